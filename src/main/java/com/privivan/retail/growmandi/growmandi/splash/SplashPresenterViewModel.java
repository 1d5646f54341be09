/*
 * Groups the model, view, presenter and listener contracts for the splash token flow. The
 * presenter calls the model with itself as TokenExpiryListener, and the view receives the same two
 * callbacks.
 */
package com.privivan.retail.growmandi.growmandi.splash;

import android.content.Context;

public interface SplashPresenterViewModel {

    interface Model{
        void renewToken(Context context, TokenExpiryListener tokenExpiryListener);
        void checkTokenExpiry(Context context, TokenExpiryListener tokenExpiryListener);
    }

    interface View {
        void onTokenUpdated(boolean tokenStatus);
        void onTokenExpired();
    }

    interface Presenter{
        void renewToken(Context context);
        void checkTokenExpiry(Context context);
    }

    interface TokenExpiryListener {
        void onTokenUpdated(boolean tokenStatus);
        void onTokenExpired();
    }
}
