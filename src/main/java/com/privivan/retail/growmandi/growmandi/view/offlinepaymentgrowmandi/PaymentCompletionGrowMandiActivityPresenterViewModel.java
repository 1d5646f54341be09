/*
 * Declares the three roles of the payment-completion screen as nested interfaces: the screen calls
 * Presenter, the presenter calls Model and receives results through Model.OnFinishedListener, and
 * the presenter drives View. Each Presenter request has a matching Model method and its own
 * success callback in OnFinishedListener, while onFailure is shared by all four requests.
 */
package com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

public interface PaymentCompletionGrowMandiActivityPresenterViewModel {

    interface Presenter {
        void onDestroy();

        void requestPaymentUpload(Context context, JsonObject offlinePaymentDataJson);

        void requestUpiPaymentUpdate(Context context, JsonObject upiPaymentResponseJson);

        void requestDeleteCartItem(Context context, JsonObject requestBody);

        void requestUpdateDealIdInCart(Context context, JsonObject requesBodyJson);
    }

    /**
     * Progress calls bracket each request: showProgress when it starts and hideProgress when a
     * success or failure callback arrives.
     */
    interface View {
        void showProgress();

        void hideProgress();

        void setViewAfterPaymentDone(InitialPaymentResponseModel initialPaymentResponseModel);

        void setViewAfterUpiPaymentUpdate(MessageUpdateModel messageUpdateModel);

        void setDeleteCartItemToView(MessageUpdateModel messageUpdateModel);

        void setUpdateDealIdInCart(MessageUpdateModel messageUpdateModel);

        void onResponseFailure(Throwable throwable);
    }

    interface Model {
        /**
         * The Model receives this listener as an argument on each call rather than storing it, so
         * one listener can serve several operations running at the same time.
         */
        interface OnFinishedListener {
            void onFinished(InitialPaymentResponseModel initialPaymentResponseModel);

            void onFinishedUpiUpdateToserver(MessageUpdateModel messageUpdateModel);

            void onFinishedDeleteItemFromCart(MessageUpdateModel messageUpdateModel);

            void onFinishedUpdateDealIdInCart(MessageUpdateModel messageUpdateModel);

            void onFailure(Throwable t);
        }

        /**
         * The shown implementation returns at once and reports later through the listener, so a
         * caller must not expect a result when this returns.
         */
        void initialtePayment(Context context, OnFinishedListener onFinishedListener, JsonObject offlinePaymentDataJson);

        void updateUpiPaymentToServer(Context context, OnFinishedListener onFinishedListener, JsonObject upiPaymentResponseJson);

        void deleteItemFromCart(Context context, OnFinishedListener onFinishedListener, JsonObject requestBody);

        void updateDealIdInCart(Context context, OnFinishedListener onFinishedListener, JsonObject requesBodyJson);
    }
}
