/*
 * Mediates between the feedback screen and FeedbackApiModel. Each request method first asks the
 * view to show progress, then passes the call to the model with this presenter as the listener.
 * Each listener callback hides progress before passing the result or error on to the view. The
 * view reference is the only state that changes: after onDestroy clears it, late results are
 * dropped silently.
 */
package com.privivan.retail.growmandi.growmandi.view.feedback;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;

import java.util.List;

public class FeedbackPresenter implements FeedbackPresenterViewModel.Presenter, FeedbackPresenterViewModel.Model.OnFinishedListener {

    /**
     * Becomes null after onDestroy; every use checks for this.
     */
    private FeedbackPresenterViewModel.View buyerListView;
    /**
     * Created in the constructor and never reassigned, so each presenter uses its own
     * FeedbackApiModel.
     */
    private FeedbackPresenterViewModel.Model buyerListModel;

    public FeedbackPresenter(FeedbackPresenterViewModel.View buyerListView) {
        this.buyerListView = buyerListView;
        this.buyerListModel = new FeedbackApiModel();
    }
    @Override
    public void onDestroy() {
        // Only detaches the view; a request already enqueued still completes, but its result is
        // discarded by the null checks below.
        if (buyerListView != null) {
            buyerListView = null;
        }
    }

    @Override
    public void submitFeedbackGrowMandi(Context context,JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }

        if (buyerListModel != null) {
            buyerListModel.submitFeedbackGrowMandi(context,this,jsonObject);
        }
    }

    @Override
    public void requestBuyerProducts(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }

        if (buyerListModel != null) {
            buyerListModel.getBuyerProductList(context,this,jsonObject);
        }
    }

    @Override
    public void onFinishedBuyerProducts(List<ProductModel> buyerProductModels) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            // Progress is hidden before the list is handed over, so any alert shown by the view
            // appears without the bar.
            buyerListView.setBuyerProductsToView(buyerProductModels);
        }
    }

    @Override
    public void onFinishedFeedback(MessageUpdateModel messageUpdateModel) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewAfterFeedbackSubmit(messageUpdateModel);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures follow the same order: hide progress first, then let the view report the error.
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.onResponseFailure(t);
        }
    }


}
