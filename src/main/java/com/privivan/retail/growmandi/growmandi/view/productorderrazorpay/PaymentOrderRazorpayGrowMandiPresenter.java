/*
 * Relays the payment screen's four server requests from a view to a network model, and routes each
 * model callback back to the matching view method. Every request method first shows progress on
 * the view, then passes itself to the model as the listener. Every success or failure callback
 * hides progress before it hands over the result. The view reference is the only state that
 * changes: after onDestroy clears it, later callbacks are dropped, but new requests still reach
 * the model.
 */
package com.privivan.retail.growmandi.growmandi.view.productorderrazorpay;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;

public class PaymentOrderRazorpayGrowMandiPresenter implements PaymentOrderRazorpayGrowMandiPresenterViewModel.Presenter, PaymentOrderRazorpayGrowMandiPresenterViewModel.Model.OnFinishedListener{

    /**
     * Set in the constructor and cleared only by onDestroy; every method checks it, so a response
     * that arrives after destruction never touches a released view.
     */
    private PaymentOrderRazorpayGrowMandiPresenterViewModel.View razorpayPaymentCompletionView;
    /**
     * Assigned only in the constructor and never reassigned, so it is non-null for the presenter's
     * whole life.
     */
    private PaymentOrderRazorpayGrowMandiPresenterViewModel.Model razorpayPaymentCompletionModel;

    public PaymentOrderRazorpayGrowMandiPresenter(PaymentOrderRazorpayGrowMandiPresenterViewModel.View razorpayPaymentCompletionView) {
        this.razorpayPaymentCompletionView = razorpayPaymentCompletionView;
        // The presenter builds its own model, so the view only has to supply itself.
        razorpayPaymentCompletionModel = new PaymentOrderRazorpayGrowMandiUploadApiModel();
    }



    /**
     * Success path of requestPaymentUpload. The result may be null when the server answers 2xx
     * with an empty body, and it is forwarded as is.
     */
    @Override
    public void onFinished(InitialPaymentResponseModel initialPaymentResponseModel) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.hideProgress();
            razorpayPaymentCompletionView.setViewAfterPaymentDone(initialPaymentResponseModel);
        }
    }

    /**
     * Success path of requestRazorpayOrderID. The model passes the response body as it is, so it
     * may be null.
     */
    @Override
    public void onFinishedRazorpayOrderID(InitialPaymentResponseModel initialPaymentResponseModel) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.hideProgress();
            razorpayPaymentCompletionView.setViewAfterGetRazorpayID(initialPaymentResponseModel);
        }
    }

    /**
     * Transport failures and HTTP error codes of 400 and above (after the model's toast) arrive
     * here; the progress is hidden and the view is told.
     */
    @Override
    public void onFailure(Throwable t) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.hideProgress();
            razorpayPaymentCompletionView.onResponseFailure(t);
        }

    }

    /**
     * Only drops the view reference and does not cancel in-flight calls. Their callbacks still run
     * later, find the view null and do nothing.
     */
    @Override
    public void onDestroy() {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView = null;
        }
    }

    /**
     * Progress shown here is hidden again by whichever callback the model invokes: onFinished on
     * success, onFailure on error.
     */
    @Override
    public void requestPaymentUpload(Context context, JsonObject object) {

        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.showProgress();
        }
        if (razorpayPaymentCompletionModel != null) {
            razorpayPaymentCompletionModel.initialtePayment(context, this, object);
        }

    }

    @Override
    public void onFinishedRazorpayPaymentUpdateToserver(InitialPaymentResponseModel initialPaymentResponseModel) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.hideProgress();
            razorpayPaymentCompletionView.setViewAfterRazorpayPaymentUpdate(initialPaymentResponseModel);
        }
    }


    /**
     * The member ID is passed straight to the model, which puts it on the order-ID request.
     */
    @Override
    public void requestRazorpayOrderID(Context context, String MemberId) {

        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.showProgress();
        }
        if (razorpayPaymentCompletionModel != null) {
            razorpayPaymentCompletionModel.getRazorpayOrderID(context, this, MemberId);
        }

    }

    /**
     * Success ends in onFinishedRazorpayPaymentUpdateToserver, and errors end in onFailure.
     */
    @Override
    public void requestRazorpayPaymentUpdate(Context context, JsonObject object) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.showProgress();
        }
        if (razorpayPaymentCompletionModel != null) {
            razorpayPaymentCompletionModel.updateRazorpayPaymentToServer(context, this, object);
        }
    }

    /**
     * The model's request carries the member ID stored in Preferences.
     */
    @Override
    public void requestUserDetailsFromServer(Context context, String mobileNumber) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.showProgress();
        }
        if (razorpayPaymentCompletionModel != null) {
            razorpayPaymentCompletionModel.getUserDetails(context, this, mobileNumber);
        }

    }

    /**
     * The body may be null if the server returned an empty 2xx response.
     */
    @Override
    public void onFinishedUserInfo(GetMandiUserInfoModel body) {
        if (razorpayPaymentCompletionView != null) {
            razorpayPaymentCompletionView.hideProgress();
            razorpayPaymentCompletionView.setDataToViewUserInfo(body);
        }

    }
}
