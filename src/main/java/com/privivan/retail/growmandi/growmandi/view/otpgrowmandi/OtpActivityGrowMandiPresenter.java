/*
 * Connects the OTP screen to the network layer. Each request method shows the view's progress
 * indicator and passes the work to the model, with this presenter as the listener. Each listener
 * callback hides progress and forwards the result or error to the view. The view reference is the
 * only state that can change: once onDestroy clears it, calls still in flight keep running but
 * their results are dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.otpgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;

public class OtpActivityGrowMandiPresenter implements
        OtpActivityGrowMandiPresenterViewModel.Presenter,
        OtpActivityGrowMandiPresenterViewModel.Model.OnFinishedListener {

    /**
     * Cleared by onDestroy, and every method checks it for null, so requests made after that still
     * reach the model but update no screen.
     */
    private OtpActivityGrowMandiPresenterViewModel.View otpview;
    /**
     * Set only in the constructor, so this presenter always talks to OtpGrowMandiApiModel and
     * never replaces it.
     */
    private OtpActivityGrowMandiPresenterViewModel.Model otpModel;

    public OtpActivityGrowMandiPresenter(OtpActivityGrowMandiPresenterViewModel.View otpview) {
        this.otpview = otpview;
        this.otpModel = new OtpGrowMandiApiModel();
    }

    @Override
    public void onDestroy() {
        if (this.otpview!=null) this.otpview = null;
    }

    @Override
    public void requestUserUpdate(Context context, JsonObject updateUserObj) {
        // Progress goes up here and comes down only when the model calls one of the listener
        // methods below.
        if (this.otpview!=null) this.otpview.showProgress();
        if (this.otpModel!=null) this.otpModel.updateUserGrowMandi(context,this,updateUserObj);
    }

    @Override
    public void requestTokenAndVerifyDataFromServer(Context context,String mobile, String otp) {
        if (this.otpview!=null) this.otpview.showProgress();
        if (this.otpModel!=null) this.otpModel.getTokenVerifyOtp(context,this,mobile,otp);
    }

    @Override
    public void requestUserDetailsFromServer(Context context,String mobile) {
        if (this.otpview!=null) this.otpview.showProgress();
        if (this.otpModel!=null) this.otpModel.getUserDetails(context,this,mobile);
    }

    @Override
    public void requestResendFromServer(Context context,String mobile, String deviceToken) {
        if (this.otpview!=null) this.otpview.showProgress();
        if (this.otpModel!=null) this.otpModel.resendOtp(context,this,mobile,deviceToken);
    }

    @Override
    public void onFinished(ValidateOTPNewMemberModel response,String token) {
        // Checked again on the way back because the screen may have been destroyed while the
        // request was in flight.
        if (this.otpview!=null) {
            this.otpview.hideProgress();
            this.otpview.setDataToView(response,token);
        }
    }

    @Override
    public void onFinishedUserInfo(GetMandiUserInfoModel response) {
        if (this.otpview!=null) {
            this.otpview.hideProgress();
            this.otpview.setDataToViewUserInfo(response);
        }
    }

    @Override
    public void onFinishedUserUpdate(DataResponseUpdateProfileNewMemberAPIModel response) {
        if (this.otpview!=null) {
            this.otpview.hideProgress();
            this.otpview.setDataAfterUserUpdate(response);
        }
    }

    @Override
    public void onFinishedResend(MessageUpdateModel response) {
        if (this.otpview!=null) {
            this.otpview.hideProgress();
            this.otpview.setDataToViewResend(response);
        }
    }

    /**
     * Shared by all four requests, so the view cannot tell from the throwable alone which request
     * failed.
     */
    @Override
    public void onFailure(Throwable t) {
        if (this.otpview!=null) {
            this.otpview.hideProgress();
            this.otpview.onResponseFailure(t);
        }
    }
}
