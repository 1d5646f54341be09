/*
 * Defines the contract for the buyer product screen, split into a view, a presenter and a model.
 * The View shows progress and results, and the Presenter takes user requests, each with a Context
 * and a JSON request body. The Model makes the network calls and answers through its nested
 * OnFinishedListener. BuyerProductPresenter implements both Presenter and OnFinishedListener, so
 * it sits in the middle of every round trip.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;

import java.util.List;

public interface BuyerProductPresenterViewModel {
    /**
     * Implemented by the screen. BuyerProductPresenter calls showProgress as each request starts
     * and hideProgress when a result or failure arrives, and each setter receives one kind of
     * result.
     */
    interface View {

        void showProgress();

        void hideProgress();

        void setSellerProductToView(SellerProductDetails sellerProductDetailsList);

        void setViewAfterEnquirySubmit(String sellerProductAfterEnquiry);

        void setViewAfterInterestSubmit(String sellerProductAfterInterest);

        void setInterestToView(MessageUpdateModel messageUpdateModel);

        void onResponseFailure(Throwable throwable);

        void setViewAfterAddToCart(MessageUpdateModel messageUpdateModel);

        void setBuyerProductListToView(List<BuyerRequestProduct> buyerProductList);

        void setApprovalToView(String sellerProductAfterInterest);
    }

    /**
     * Each request method takes the caller's Context and the request JSON; in
     * BuyerProductPresenter, onInterestToBuy and submitInterest reach the same model call.
     */
    interface Presenter {

        void onDestroy();

        void requestSellerProductDetails(Context context, JsonObject jsonObject);

        void onInterestToBuy(Context context, JsonObject jsonObject);

        void submitInterest(Context context, JsonObject jsonObject);

        void submitEnquiryOrRequestToCart(Context context, JsonObject jsonObject);

        void submitEnquiry(Context context, JsonObject jsonObject);


        void requestBuyerProductList(Context context, JsonObject jsonObject);

        void submitApproval(Context context, JsonObject jsonObject);
    }

    /**
     * Every method is asynchronous: it starts one call and reports later through the listener it
     * is given, not through a return value.
     */
    interface Model {
        void getSellerProduct(Context context,BuyerProductPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject jsonObject);


        void submitInterest(Context context,BuyerProductPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitEnquiry(Context context,BuyerProductPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitEnquiryOrRequestToCart(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getBuyerProductList(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitBuyerApproval(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);

        /**
         * Has two onFinishedInterest overloads, one for a parsed MessageUpdateModel and one for
         * raw reply text; BuyerProductApiModel reports through the String one.
         */
        interface OnFinishedListener {

            void onFinishedSellerProductDetails(SellerProductDetails sellerProductDetailsList);

            void onFinishedAddToCart(MessageUpdateModel messageUpdateModel);

            void onFailure(Throwable t);

            void onFinishedInterest(MessageUpdateModel status);

            void onFinishedInterest(String sellerProductInterestSubmitState);

            void onFinishedEnquiry(String sellerProductEnquirySubmitState);

            void onFinishedGetBuyerProductList(List<BuyerRequestProduct> listItems);

            void onFinishedBuyerApproval(String sellerProductInterestSubmitState);

        }
    }
}
