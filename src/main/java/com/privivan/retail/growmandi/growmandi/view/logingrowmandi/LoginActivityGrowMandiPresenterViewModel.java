/*
 * Groups the three roles of the login screen. The View shows progress and results, the Presenter
 * receives requests and the end of the screen's life, and the Model performs the calls and reports
 * back through OnFinishedListener.
 */
package com.privivan.retail.growmandi.growmandi.view.logingrowmandi;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

public interface LoginActivityGrowMandiPresenterViewModel {

    interface View {
        void showProgress();

        void hideProgress();

        void setDataToView(MessageUpdateModel messageUpdateModel);

        void setDataAfterLogout(MessageUpdateModel messageUpdateModel);

        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {
        void onDestroy();

        void requestLoginFromServer(Context context, String mobileNo, String fcmToken);
    }

    interface Model {
        /**
         * LoginActivityGrowMandiPresenter implements this listener and passes itself to
         * getUserData, so results reach the presenter rather than the view directly.
         */
        interface OnFinishedListener {
            void onFinished(MessageUpdateModel messageUpdateModel);

            void onFinishedLogout(MessageUpdateModel messageUpdateModel);

            void onFailure(Throwable t);
        }

        void getUserData(Context context, OnFinishedListener onFinishedListener, String mobileNo, String fcmToken);

        void logOutUser(Context context, OnFinishedListener onFinishedListener, String userId);

    }

}
