/*
 * Mediates between the login screen and LoginGrowMandiApiModel. Requests flow from the view
 * through requestLoginFromServer to the model, and the model's callbacks return here to hide
 * progress and update the view. The view reference is cleared in onDestroy, and every callback
 * checks it first, so late responses are dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.logingrowmandi;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

public class LoginActivityGrowMandiPresenter implements LoginActivityGrowMandiPresenterViewModel.Presenter, LoginActivityGrowMandiPresenterViewModel.Model.OnFinishedListener {

    private LoginActivityGrowMandiPresenterViewModel.View loginView;
    private LoginActivityGrowMandiPresenterViewModel.Model loginModel;

    public LoginActivityGrowMandiPresenter(LoginActivityGrowMandiPresenterViewModel.View loginView) {
        this.loginView = loginView;
        loginModel = new LoginGrowMandiApiModel();
    }

    @Override
    public void onDestroy() {
        if (loginView != null) {
            loginView = null;
        }
    }

    @Override
    public void requestLoginFromServer(Context context, String mobileNo, String fcmToken) {

        // Progress is shown before the model call, so the hideProgress in each callback has a
        // matching show.
        if (loginView != null) {
            loginView.showProgress();

        }
        if (loginModel != null) {
            loginModel.getUserData(context, this, mobileNo, fcmToken);
        }
    }

    @Override
    public void onFinished(MessageUpdateModel messageUpdateModel) {

        // A null response hides the progress dialog but does not update the view.
        if (loginView != null) {
            loginView.hideProgress();
            if (messageUpdateModel != null) {
                loginView.setDataToView(messageUpdateModel);
            }
        }
    }

    @Override
    public void onFinishedLogout(MessageUpdateModel messageUpdateModel) {
        // Unlike onFinished, this passes a null logout model on to the view, and hides progress
        // only afterwards.
        if (loginView != null) {
            loginView.setDataAfterLogout(messageUpdateModel);
            loginView.hideProgress();

        }
    }

    @Override
    public void onFailure(Throwable t) {

        if (loginView != null) {
            loginView.hideProgress();
            loginView.onResponseFailure(t);
        }
    }

}
