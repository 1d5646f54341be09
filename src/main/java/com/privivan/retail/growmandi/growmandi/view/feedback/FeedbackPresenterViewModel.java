/*
 * Defines the contract between the three roles of the feedback screen: Model does the network work
 * and reports back through OnFinishedListener, View shows progress and results, and Presenter sits
 * between them. FeedbackActivityGrowMandi implements View, FeedbackApiModel implements Model, and
 * FeedbackPresenter implements both Presenter and OnFinishedListener.
 */
package com.privivan.retail.growmandi.growmandi.view.feedback;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;

import java.util.List;

public interface FeedbackPresenterViewModel {

    public interface Model {

        /**
         * The model answers each request through one of these; successful results may be null.
         */
        public interface OnFinishedListener {
            void onFinishedBuyerProducts(List<ProductModel> buyerProductModelList);
            void onFinishedFeedback(MessageUpdateModel messageUpdateModel);
            void onFailure(Throwable t);

        }

        /**
         * The context is used to build the API client, read stored preferences and show toasts.
         */
        void submitFeedbackGrowMandi(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getBuyerProductList(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);
    }

    public interface View {

        /**
         * Called by the presenter before each request; hideProgress is called before each result
         * or failure is delivered.
         */
        void showProgress();

        void hideProgress();

        void setBuyerProductsToView(List<ProductModel> buyerProductModels);

        void setViewAfterFeedbackSubmit(MessageUpdateModel messageUpdateModel);

        void onResponseFailure(Throwable throwable);

    }

    public interface Presenter {
        /**
         * Detaches the view so that later callbacks do not touch it.
         */
        void onDestroy();

        void submitFeedbackGrowMandi(Context context, JsonObject jsonObject);

        void requestBuyerProducts(Context context,JsonObject jsonObject);
    }
}
