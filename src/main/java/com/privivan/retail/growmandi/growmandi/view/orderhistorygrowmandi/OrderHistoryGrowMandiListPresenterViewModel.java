/*
 * Defines three roles. The View shows progress, the order list or a failure. The Presenter starts
 * a request for a mobile number and is released through onDestroy. The Model fetches the list and
 * answers through OnFinishedListener with either the list or a throwable.
 */
package com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.OrderHistoryGrowMandiModel;

import java.util.List;

/**
 * Contract between the view, presenter and model of the order history screen
 */

public interface OrderHistoryGrowMandiListPresenterViewModel {
    interface View {
        void showProgress();
        void hideProgress();
        void setDataToRecyclerView(List<OrderHistoryGrowMandiModel> orderHistoryList);
        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {
        void requestOrderHistory(Context context,String MobileNo);
        void onDestroy();
    }

    interface Model {

        interface OnFinishedListener {
            void onFinished(List<OrderHistoryGrowMandiModel> orderHistoryList);
            void onFailure(Throwable throwable);
        }
        void getOrderHistoryList(Context context, OnFinishedListener onFinishedListener,String MobileNo);
    }
}
