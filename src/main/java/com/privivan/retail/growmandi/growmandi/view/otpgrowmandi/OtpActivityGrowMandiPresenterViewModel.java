/*
 * Defines the three roles of the OTP flow. The View renders progress and results, and the
 * Presenter takes requests from it. The Model performs those requests and reports back through
 * OnFinishedListener, which has one callback per request kind plus a shared failure path. Each
 * Model method takes the listener as an argument, so results come back through callbacks rather
 * than as return values.
 */
package com.privivan.retail.growmandi.growmandi.view.otpgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;

public interface OtpActivityGrowMandiPresenterViewModel {
    interface Model {
        interface OnFinishedListener {
            /**
             * The token comes from the response's Token header; in the shown implementation it is
             * an empty string, never null, when that header is absent.
             */
            void onFinished(ValidateOTPNewMemberModel response,String token);
            void onFinishedUserInfo(GetMandiUserInfoModel response);
            void onFinishedUserUpdate(DataResponseUpdateProfileNewMemberAPIModel response);
            void onFinishedResend(MessageUpdateModel response);
            /**
             * Receives both transport errors and HTTP error responses that have been wrapped as
             * exceptions.
             */
            void onFailure(Throwable t);
        }
        void getTokenVerifyOtp(Context context,OnFinishedListener onFinishedListener, String mobile, String otp);
        void getUserDetails(Context context,OnFinishedListener onFinishedListener, String mobile);
        void resendOtp(Context context,OnFinishedListener onFinishedListener, String mobile, String deviceToken);
        void updateUserGrowMandi(Context context,OnFinishedListener onFinishedListener, JsonObject updateUserObj);
    }
    interface View {
        void showProgress();
        void hideProgress();
        void setDataToView(ValidateOTPNewMemberModel response,String token);
        void setDataToViewUserInfo(GetMandiUserInfoModel response);
        void setDataToViewResend(MessageUpdateModel response);
        void setDataAfterUserUpdate(DataResponseUpdateProfileNewMemberAPIModel response);
        void onResponseFailure(Throwable throwable);
    }
    interface Presenter {
        void onDestroy();
        void requestTokenAndVerifyDataFromServer(Context context, String mobile, String otp);
        void requestUserDetailsFromServer(Context context, String mobile);
        void requestResendFromServer(Context context, String mobile, String deviceToken);
        void requestUserUpdate(Context context, JsonObject updateUserObj);
    }
}
