package com.privivan.retail.growmandi.growonline.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when the device has a connected (or connecting) network; callers skip the request and
     * show an alert otherwise.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connecting network counts as available, so the request can still fail for lack of a
        // network.
        return info != null && info.isConnectedOrConnecting();
    }
}
