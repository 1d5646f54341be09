/*
 * Sits between a payment-completion screen and the network model: each request method shows the
 * screen's progress indicator and hands its JSON body to the model, passing itself as the
 * callback. The model later calls one of the finish methods, which hide progress and pass the
 * parsed result to the screen, or onFailure on an error. The screen reference is the only state
 * that changes; once onDestroy clears it, late callbacks are dropped silently while the model's
 * calls keep running.
 */
package com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

public class PaymentCompletionGrowMandiActivityPresenter implements PaymentCompletionGrowMandiActivityPresenterViewModel.Presenter, PaymentCompletionGrowMandiActivityPresenterViewModel.Model.OnFinishedListener {

    /**
     * Set by the constructor and cleared by onDestroy; every callback checks it for null because a
     * response can arrive after the screen is gone.
     */
    private PaymentCompletionGrowMandiActivityPresenterViewModel.View paymentCompletionView;
    private PaymentCompletionGrowMandiActivityPresenterViewModel.Model paymentCompletionModel;

    /**
     * Each presenter builds its own model, and the model keeps no per-request state, so several
     * requests may be in flight at once with no fixed order between their callbacks.
     */
    public PaymentCompletionGrowMandiActivityPresenter(PaymentCompletionGrowMandiActivityPresenterViewModel.View view) {
        this.paymentCompletionView = view;
        this.paymentCompletionModel = new PaymentGrowMandiUploadApiModel();
    }

    @Override
    public void onDestroy() {
        // Only the view is released; requests already enqueued are not cancelled, so their
        // callbacks still reach this presenter and do nothing here.
        if (paymentCompletionView != null) {
            paymentCompletionView = null;
        }
    }

    /**
     * Progress is shown before the call is queued, so the screen stays busy until a finish
     * callback or onFailure hides it.
     */
    @Override
    public void requestPaymentUpload(Context context, JsonObject offlinePaymentDataJson) {
        if (paymentCompletionView != null) {
            paymentCompletionView.showProgress();
        }
        if (paymentCompletionModel != null) {
            paymentCompletionModel.initialtePayment(context, this, offlinePaymentDataJson);
        }

    }

    @Override
    public void requestUpiPaymentUpdate(Context context, JsonObject upiPaymentResponseJson) {
        if (paymentCompletionView != null) {
            paymentCompletionView.showProgress();
        }
        if (paymentCompletionModel != null) {
            paymentCompletionModel.updateUpiPaymentToServer(context, this, upiPaymentResponseJson);
        }
    }

    @Override
    public void requestDeleteCartItem(Context context, JsonObject requestBody) {
        if (paymentCompletionView != null) {
            paymentCompletionView.showProgress();
        }
        if (paymentCompletionModel != null) {
            paymentCompletionModel.deleteItemFromCart(context, this, requestBody);
        }
    }

    @Override
    public void requestUpdateDealIdInCart(Context context, JsonObject requesBodyJson) {
        if (paymentCompletionView != null) {
            paymentCompletionView.showProgress();
        }
        if (paymentCompletionModel != null) {
            paymentCompletionModel.updateDealIdInCart(context, this, requesBodyJson);
        }
    }

    /**
     * Result of requestPaymentUpload; the model passes the body as it is, so this can be null when
     * a successful response has no body.
     */
    @Override
    public void onFinished(InitialPaymentResponseModel initialPaymentResponseModel) {
        if (paymentCompletionView != null) {
            paymentCompletionView.hideProgress();
            paymentCompletionView.setViewAfterPaymentDone(initialPaymentResponseModel);
        }
    }

    /**
     * Shared by all four requests, so the screen cannot tell from this call which one failed; the
     * error is reported before progress is hidden.
     */
    @Override
    public void onFailure(Throwable t) {
        if (paymentCompletionView != null) {
            paymentCompletionView.onResponseFailure(t);
        }
        if (paymentCompletionView != null) {
            paymentCompletionView.hideProgress();
        }
    }


    /**
     * Result of requestUpiPaymentUpdate; the model forwards the response body unchanged, so it can
     * be null.
     */
    @Override
    public void onFinishedUpiUpdateToserver(MessageUpdateModel messageUpdateModel) {
        if (paymentCompletionView != null) {
            paymentCompletionView.hideProgress();
            paymentCompletionView.setViewAfterUpiPaymentUpdate(messageUpdateModel);
        }
    }

    /**
     * Result of requestDeleteCartItem; the model substitutes an empty MessageUpdateModel for a
     * missing body, so this argument is not null.
     */
    @Override
    public void onFinishedDeleteItemFromCart(MessageUpdateModel messageUpdateModel) {
        if (paymentCompletionView != null) {
            paymentCompletionView.hideProgress();
            paymentCompletionView.setDeleteCartItemToView(messageUpdateModel);
        }
    }

    /**
     * Result of requestUpdateDealIdInCart; like the delete callback, it receives an empty model
     * rather than null when the body is missing.
     */
    @Override
    public void onFinishedUpdateDealIdInCart(MessageUpdateModel messageUpdateModel) {
        if (paymentCompletionView != null) {
            paymentCompletionView.hideProgress();
            paymentCompletionView.setUpdateDealIdInCart(messageUpdateModel);
        }
    }


}
