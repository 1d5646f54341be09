package com.privivan.retail.growmandi.growonline.utils;

import android.content.Context;

import com.privivan.retail.growmandi.growonline.network.NetworkUtils;

/**
 * Older name for the network check; it answers as NetworkUtils does.
 */
public class CheckConnection {

    public static boolean isNetworkAvailable(Context context) {
        // Delegates so that both names always agree. Change NetworkUtils, not this.
        return NetworkUtils.isNetworkAvailable(context);
    }
}
