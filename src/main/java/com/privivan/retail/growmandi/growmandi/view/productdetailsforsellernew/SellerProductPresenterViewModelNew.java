/*
 * Declares the three roles of the seller product screen's model-view-presenter split. The screen
 * implements View, SellerProductPresenterNew implements Presenter and the model's
 * OnFinishedListener, and SellerProductApiModelNew implements Model. Calls flow from View to
 * Presenter to Model, and results return from Model to the listener to View.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductDetailsNew;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;

public interface SellerProductPresenterViewModelNew {
    interface View {
        /**
         * Every Presenter request calls showProgress first. hideProgress comes only through a
         * finish or onFailure callback.
         */
        void showProgress();

        void hideProgress();

        void setSellerProductToView(SellerProductDetails sellerProductDetails);

        void setProductDetailsNew(ProductDetailsNew productDetailsNew);

        void setViewAfterEnquirySubmit(String message);

        void setViewAfterInterestSubmit(String message);

        void setViewAfterAddToCart(MessageUpdateModel messageUpdateModel);

        void setViewAfterGetMaxRequestedPrice(String message);

        /**
         * Gets either an Exception whose message is "Code " followed by the HTTP status, or the
         * Throwable from a failed transport.
         */
        void onResponseFailure(Throwable throwable);

        void setInterestToView(MessageUpdateModel s);
    }

    interface Presenter {
        void requestSellerProductDetails(Context context,JsonObject jsonObject);

        void requestProductDetailsNew(Context context,JsonObject jsonObject);

        void onInterestToBuy(Context context, JsonObject jsonObject);

        void submitEnquiry(Context context, JsonObject jsonObject);

        void submitInterest(Context context, JsonObject jsonObject);
        void submitEnquiryOrRequestToCart(Context context, JsonObject jsonObject);
        void getMaxRequestedPrice(Context context, String productCode, String variety, int quantity);

        void onDestroy();
    }

    interface Model {
        /**
         * In the shown implementation, each Model call ends in one finish callback on success or
         * in onFailure otherwise. onFinishedInterest is overloaded, and its String form is the one
         * used for submitInterest replies.
         */
        interface OnFinishedListener {
            void onFinishedSellerProductDetails(SellerProductDetails sellerProductDetails);

            void onFinishedProductDetailsNew(ProductDetailsNew productDetailsNew);

            void onFinishedInterest(MessageUpdateModel interestModel);

            void onFinishedEnquiry(String message);
            void onFinishedInterest(String message);
             void onFinishedAddToCart(MessageUpdateModel messageUpdateModel);

            void onFailure(Throwable t);

            void onFinishedgetMaxRequestedPrice(String result);
        }

        /**
         * The Context is used both to build the Retrofit client and to show error toasts. The
         * JsonObject is handed to ApiInterface as given, except that the enquiry methods add
         * MemberId first.
         */
        void getSellerProduct(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getProductDetailsNew(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitEnquiry(Context context,OnFinishedListener onFinishedListener,JsonObject jsonObject);

        void submitInterest(Context context,OnFinishedListener onFinishedListener,JsonObject jsonObject);
        void submitEnquiryOrRequestToCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        /**
         * Unlike the other Model methods, takes its inputs as separate values rather than a
         * JsonObject.
         */
        void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String productCode, String variety, int quantity);
    }
}
