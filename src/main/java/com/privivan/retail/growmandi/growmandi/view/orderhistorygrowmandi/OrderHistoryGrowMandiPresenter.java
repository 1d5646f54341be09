/*
 * The constructor attaches the view and creates a fresh OrderHistoryGrowMandiListApiModel.
 * requestOrderHistory shows progress and asks the model for the orders of a mobile number, passing
 * the presenter as the listener. onFinished or onFailure then hide the progress and hand the list
 * or the error to the view.
 */
package com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.OrderHistoryGrowMandiModel;

import java.util.List;

/**
 * Sits between the order history screen and its API model, forwarding results only while a view
 * is still attached.
 */
public class OrderHistoryGrowMandiPresenter implements OrderHistoryGrowMandiListPresenterViewModel.Presenter, OrderHistoryGrowMandiListPresenterViewModel.Model.OnFinishedListener {
    private OrderHistoryGrowMandiListPresenterViewModel.View orderHistoryView;
    private OrderHistoryGrowMandiListPresenterViewModel.Model orderHistoryModel;


    public OrderHistoryGrowMandiPresenter(OrderHistoryGrowMandiListPresenterViewModel.View view) {
        this.orderHistoryView = view;
        orderHistoryModel = new OrderHistoryGrowMandiListApiModel();
    }

    @Override
    public void onDestroy() {
        // Once the view is null, late model callbacks do nothing, so a request that finishes after
        // the screen is gone never touches it.
        orderHistoryView = null;
    }

    @Override
    public void requestOrderHistory(Context context, String MobileNo) {
        if (orderHistoryView != null) {
            orderHistoryView.showProgress();
        }
        // The progress indicator is shown before the model call, so both callbacks hide it again.
        if (orderHistoryModel != null) {
            orderHistoryModel.getOrderHistoryList(context, this, MobileNo);
        }
    }

    @Override
    public void onFinished(List<OrderHistoryGrowMandiModel> orderHistoryList) {
        if (orderHistoryView != null) {
            orderHistoryView.hideProgress();
            orderHistoryView.setDataToRecyclerView(orderHistoryList);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (orderHistoryView != null) {
            orderHistoryView.hideProgress();
            orderHistoryView.onResponseFailure(throwable);
        }
    }
}
