package com.privivan.retail.growmandi.growmandi.view.productorderrazorpay;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;

/**
 * Payment Activity View-Presenter-Model(API call) Communication Interfaces
 *
 */

public interface PaymentOrderRazorpayGrowMandiPresenterViewModel {
    /**
     * View Required Functions to be implemented by Android Class Activity
     *
     */
    interface View {
        void showProgress();

        void hideProgress();

        void setViewAfterPaymentDone(InitialPaymentResponseModel result);

        void setViewAfterGetRazorpayID(InitialPaymentResponseModel result);

        void setViewAfterRazorpayPaymentUpdate(InitialPaymentResponseModel result);

        void setDataToViewUserInfo(GetMandiUserInfoModel body);

        void onResponseFailure(Throwable t);
    }

    /**
     * Presenter Required Functions to be implemented by PaymentOrderRazorpayGrowMandiPresenter Class
     *
     */
    interface Presenter {

        void onDestroy();

        void requestPaymentUpload(Context context, JsonObject object);

        /**
         * The member id is sent to the server as given.
         */
        void requestRazorpayOrderID(Context context, String MemberId);

        void requestRazorpayPaymentUpdate(Context context, JsonObject object);

        void requestUserDetailsFromServer(Context context, String mobileNumber);


    }

    /**
     * Interactor Required Functions to be implemented by PaymentOrderRazorpayGrowMandiUploadApiModel Class
     *
     */
    interface Model {
        /**
         * Callbacks the model calls back on the presenter, one per request type, plus a shared
         * onFailure for transport and HTTP errors.
         */
        interface OnFinishedListener {
            void onFinished(InitialPaymentResponseModel result);

            void onFailure(Throwable t);

            void onFinishedRazorpayOrderID(InitialPaymentResponseModel result);

            void onFinishedRazorpayPaymentUpdateToserver(InitialPaymentResponseModel result);

            void onFinishedUserInfo(GetMandiUserInfoModel body);
        }

        /**
         * Callers need not set a member id in the object: the model adds it from preferences.
         */
        void initialtePayment(Context context, OnFinishedListener onFinishedListener, JsonObject object);

        void getRazorpayOrderID(Context context, OnFinishedListener onFinishedListener, String MemberID);

        void updateRazorpayPaymentToServer(Context context, OnFinishedListener onFinishedListener, JsonObject object);

        /**
         * The last parameter carries the value the presenter passes as mobileNumber; only the
         * stored member id goes to the server request.
         */
        void getUserDetails(Context context, OnFinishedListener onFinishedListener, String MemberId);
    }
}
