/*
 * Groups the three contracts of the payment screen's model-view-presenter setup. The View receives
 * progress and result calls, the Presenter accepts requests from the view, and the Model performs
 * them and reports back through its nested OnFinishedListener. Each Presenter request maps to one
 * Model method and one success callback, with onFailure shared by all.
 */
package com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AttributesModel;
import com.privivan.retail.growmandi.growonline.model.UpdateOnlineResponseModel;

public interface SelectPaymentGrowMandiActivityPresenterViewModel {

    interface Model {

        /**
         * Callbacks the model invokes from asynchronous network replies; each success method
         * belongs to one request, while onFailure can follow any of them.
         */
        interface OnFinishedListener {
            void onFinished(AttributesModel attributesModel);
            void onFinishedUpdateToserver(UpdateOnlineResponseModel attributesModel);
            void onFinishedAddOrderRazorpay(InitialPaymentResponseModel razorPayModel);
            void onFinishedRazorpayOrderID(InitialPaymentResponseModel razorPayModel);
            void onFinishedRazorpayPaymentUpdateToserver(InitialPaymentResponseModel razorPayModel);
            void onFinishedDeleteItemFromCart(MessageUpdateModel messageUpdateModel);
            void onFinishedUpdateDealIdInCart(MessageUpdateModel messageUpdateModel);
            void onFailure(Throwable t);
        }

        /**
         * Every Model method receives the listener with each call instead of holding one, so a
         * single model can serve whichever listener is passed in.
         */
        void initiateOnlinePayment(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void updateOnlinePaymentToServer(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void initialtePayment(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        /**
         * The only Model request keyed by a plain string instead of a JSON payload.
         */
        void getRazorpayOrderID(Context context, OnFinishedListener onFinishedListener, String id);

        void updateRazorpayPaymentToServer(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void deleteItemFromCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void updateDealIdInCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
    }

    interface View {

        /**
         * Called before each request is sent; hideProgress is called when the presenter forwards a
         * reply, whether success or failure.
         */
        void showProgress();

        void hideProgress();

        void setViewAfterPaymentInitialized(AttributesModel attributesModel);
        void setViewAfterPaymentCompleted(UpdateOnlineResponseModel attributesModel);
        void setViewAfterPaymentDone(InitialPaymentResponseModel razorPayModel);
        void setViewAfterGetRazorpayID(InitialPaymentResponseModel razorPayModel);
        void setViewAfterRazorpayPaymentUpdate(InitialPaymentResponseModel razorPayModel);

        void setDeleteCartItemToView(MessageUpdateModel messageUpdateModel);
        void setUpdateDealIdInCart(MessageUpdateModel messageUpdateModel);

        /**
         * Receives both transport errors and exceptions raised while reading an error body.
         */
        void onResponseFailure(Throwable t);

    }
    interface Presenter {
        /**
         * Detaches the view so that replies arriving afterwards are not delivered to it.
         */
        void onDestroy();

        void requestOnlinePayment(Context context, JsonObject jsonObject);

        void requestOnlinePaymentUpdateToServer(Context context, JsonObject jsonObject);

        void requestPaymentUpload(Context context, JsonObject jsonObject);

        void requestRazorpayOrderID(Context context, String id);

        void requestRazorpayPaymentUpdate(Context context, JsonObject jsonObject);

        void requestDeleteCartItem(Context context, JsonObject jsonObject);

        void requestUpdateDealIdInCart(Context context, JsonObject jsonObject);
    }
}
