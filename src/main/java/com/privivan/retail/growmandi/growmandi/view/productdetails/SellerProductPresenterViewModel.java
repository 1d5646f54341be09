/*
 * Declares the contract joining the product-detail screen's view, presenter and model. The view
 * calls Presenter methods, the presenter calls Model methods passing itself as the
 * OnFinishedListener, and those listener callbacks lead to View updates.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetails;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;

public interface SellerProductPresenterViewModel {

    /**
     * Each request method takes the Context to use for the network call and its toasts, along with
     * the request data.
     */
    interface Presenter {
        void onDestroy();

        void requestSellerProductDetails(Context context, JsonObject productSpecIds);

        void onInterestToBuy(Context context, JsonObject productSpecIds);

        void submitEnquiry(Context context, JsonObject enquiry);

        void submitInterest(Context context, JsonObject interest);

        void submitEnquiryOrRequestToCart(Context context, JsonObject JsonObject);

        void getMaxRequestedPrice(Context context,String selId, String pdid , int memid);

    }

    /**
     * showProgress and hideProgress bracket each request; the set and onResponseFailure methods
     * receive the outcome.
     */
    interface View {

        void showProgress();

        void hideProgress();

        void setSellerProductToView(SellerProductDetails sellerProductDetails);

        void setInterestToView(MessageUpdateModel submit);

        void setViewAfterEnquirySubmit(String msg);

        void setViewAfterInterestSubmit(String msg);

        void setViewAfterAddToCart(MessageUpdateModel msg);

        void onResponseFailure(Throwable throwable);

        void setViewAfterGetMaxRequestedPrice(String msg);
    }

    interface Model {

        /**
         * Callbacks the model invokes when a request ends; each request kind has its own success
         * method, and all of them share onFailure.
         */
        interface OnFinishedListener {
            void onFinishedSellerProductDetails(SellerProductDetails allProductAccounts);

            void onFinishedInterest(MessageUpdateModel submit);

            void onFinishedEnquiry(String enq);

            /**
             * Overloads onFinishedInterest by parameter type; the model's submitInterest reports
             * its String result through this one.
             */
            void onFinishedInterest(String submit);
            void onFinishedgetMaxRequestedPrice(String submit);

            void onFailure(Throwable t);

            void onFinishedAddToCart(MessageUpdateModel enq);
        }

        /**
         * Implementations return at once and report the outcome later through the listener.
         */
        void getSellerProduct(Context context, OnFinishedListener onFinishedListener, JsonObject productSpecIds);

        void submitInterest(Context context, OnFinishedListener onFinishedListener, JsonObject submit);

        void submitEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject enquiry);

        void submitEnquiryOrRequestToCart(Context context, OnFinishedListener onFinishedListener, JsonObject enquiry);

        void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String selId, String pid , int memberreg);

    }

}
