/*
 * Declares the three roles of the notification screen's model-view-presenter split. The Presenter
 * takes requests from the screen. The Model fetches the data and answers through
 * OnFinishedListener. The View receives the progress, data and failure callbacks.
 */
package com.privivan.retail.growmandi.growmandi.view.notification;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.NotificationModel;

import java.util.List;

public interface NotificationGrowMandiListPresenterViewModel {

    interface Presenter {
        void onDestroy();

        void requestNotifications(Context context, String mobilenumber);

    }


    interface View {

        void showProgress();

        void hideProgress();

        void setDataToRecyclerView(List<NotificationModel> notificationModels);

        void onResponseFailure(Throwable throwable);

    }

    interface Model {

        interface OnFinishedListener {
            void onFinished(List<NotificationModel> notificationModels);

            void onFailure(Throwable t);
        }

        void getnotificationsList(Context context, OnFinishedListener onFinishedListener, String mobilnumber);
    }

}
