/*
 * Hands the splash token work to a SplashApiModel and relays the model's listener callbacks
 * unchanged to the view. It passes itself as the listener, so results come back through
 * onTokenUpdated and onTokenExpired.
 */
package com.privivan.retail.growmandi.growmandi.splash;

import android.content.Context;

public class SplashPresenter implements SplashPresenterViewModel.Presenter, SplashPresenterViewModel.TokenExpiryListener{

    private SplashPresenterViewModel.View view;
    private SplashApiModel apiModel;

    public SplashPresenter(SplashPresenterViewModel.View view) {
        this.view = view;
        this.apiModel = new SplashApiModel();
    }

    @Override
    public void renewToken(Context context) {
        // The result arrives later, asynchronously, through onTokenUpdated.
        apiModel.renewToken(context, this);
    }

    @Override
    public void checkTokenExpiry(Context context) {
        apiModel.checkTokenExpiry(context,this);
    }

    @Override
    public void onTokenExpired() {
        view.onTokenExpired();
    }

    @Override
    public void onTokenUpdated(boolean tokenStatus) {
        view.onTokenUpdated(tokenStatus);
    }
}
