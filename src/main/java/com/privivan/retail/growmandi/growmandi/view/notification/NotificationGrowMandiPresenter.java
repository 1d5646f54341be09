/*
 * Connects the notification screen to NotificationGrowMandiListApiModel. requestNotifications
 * shows progress and starts the fetch with this presenter as the listener. onFinished and
 * onFailure then hide progress and pass the result or error to the view. Every call to the view is
 * guarded by a null check, so a reply that arrives after onDestroy has cleared the view is
 * dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.notification;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.NotificationModel;

import java.util.List;

public class NotificationGrowMandiPresenter implements NotificationGrowMandiListPresenterViewModel.Presenter, NotificationGrowMandiListPresenterViewModel.Model.OnFinishedListener {
    /**
     * Set in the constructor and cleared by onDestroy. While it is null, requests show no progress
     * and results are discarded.
     */
    private NotificationGrowMandiListPresenterViewModel.View notificationListView;
    private NotificationGrowMandiListPresenterViewModel.Model notificationListModel;


    public NotificationGrowMandiPresenter(NotificationGrowMandiListPresenterViewModel.View view) {
        this.notificationListView = view;
        // The model is always the API-backed one, created here, and no other can be supplied.
        notificationListModel = new NotificationGrowMandiListApiModel();

    }

    @Override
    public void onDestroy() {
        if (notificationListView != null){
            notificationListView = null;
        }
    }

    @Override
    public void requestNotifications(Context context, String mobilenumber) {
        if (notificationListView != null){
            notificationListView.showProgress();
        }
        if (notificationListModel != null){
            notificationListModel.getnotificationsList(context, this, mobilenumber);
        }
    }

    @Override
    public void onFinished(List<NotificationModel> notificationModels) {
        // Progress is hidden before the data is handed over, and the view then decides what to
        // show for null or empty lists.
        if (notificationListView != null){
            notificationListView.hideProgress();
            notificationListView.setDataToRecyclerView(notificationModels);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (notificationListView != null){
            notificationListView.hideProgress();
            notificationListView.onResponseFailure(t);
        }
    }


}
