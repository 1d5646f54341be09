/*
 * Declares the View, Presenter and Model contracts of the cart screen for buyer requests and
 * enquiries, nested in one interface. Calls flow from View to Presenter to Model, and results
 * return through Model.OnFinishedListener to the View setters. Each request has its own success
 * callback, and all requests share one onFailure.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModelForBuyRequest;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;

import java.util.List;

public interface CartFragmentRequestAndEnquiryPresenterViewModel {
    /**
     * showProgress and hideProgress bracket each request, and each setter receives one kind of
     * result.
     */
    interface View {

        void showProgress();

        void hideProgress();

        /**
         * Receives an empty list, not null, when the enquiry cart response has no body.
         */
        void setCartItemDataToRecyclerView(List<RequestEnquiryCartModel> catList);
        void setCartItemDataToRecyclerViewFromBuyer(List<RequestEnquiryCartModelForBuyerRequest> catList);
        void setDeleteCartItemToView(MessageUpdateModelForBuyRequest messageUpdateModelForBuyRequest);
        void setDeleteCartItemToViewEnquiry(MessageUpdateModel messageUpdateModel);
        void setDataAfterBuyerRequest(String details);
        void setViewAfterInterestSubmit(String result);
        void setViewAfterGetMaxRequestedPrice(String result);

        /**
         * Receives transport failures only; HTTP errors are shown as toasts by the model instead.
         */
        void onResponseFailure(Throwable throwable);
    }

    /**
     * Each request method starts one asynchronous operation and returns at once; its result
     * reaches the View later.
     */
    interface Presenter {
        void requestDeleteCartItem(Context context, JsonObject jsonObject);
        void requestDeleteCartItemEnquiry(Context context, JsonObject jsonObject);
        void requestCartDataFromServer(Context context, JsonObject mobileNo);
        void requestCartDataFromServerForBuyer(Context context, JsonObject mobileNo);
        /**
         * The presenter forwards this value to the model as the buyer request id.
         */
        void requestGetBuyerProductDetails(Context context, String productId);
        void submitInterest(Context context, JsonObject mobileNo);
        void getMaxRequestedPrice(Context context, String supplierId,String uniqueProductId,int promotionalId);
        void onDestroy();
    }

    /**
     * Each operation takes a Context and the listener to report to, so a Model needs no stored
     * reference to its caller.
     */
    interface Model {

        /**
         * The seven success callbacks map one-to-one onto the seven Model operations, and
         * onFailure is shared by all of them.
         */
        interface OnFinishedListener {
            void onFinishedCartList(List<RequestEnquiryCartModel> cartList);
            void onFinishedCartListForBuyer(List<RequestEnquiryCartModelForBuyerRequest> cartList);
            void onFinishedDeleteItemFromCart(MessageUpdateModelForBuyRequest messageUpdateModelForBuyRequest);
            void onFinishedDeleteItemFromCartEnquiry(MessageUpdateModel messageUpdateModel);
            void onFinishedGetBuyerRequestDetails(String details);
            void onFinishedInterest(String result);
            void onFinishedgetMaxRequestedPrice(String result);
            void onFailure(Throwable t);
        }

        void deleteItemFromCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void deleteItemFromCartEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getCartListRequestEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getCartListRequestEnquiryForBuyer(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getBuyerRequestDetails(Context context, OnFinishedListener onFinishedListener, String requestId);
        void submitInterest(Context context, OnFinishedListener onFinishedListener, JsonObject mobileNo);
        void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String supplierId,String uniqueProductId,int promotionalId);
    }
}
