/*
 * Connects a payment screen to its network model. Each request method shows the view's progress
 * indicator and hands the payload to the model, with this presenter as the listener. Each model
 * callback later hides the progress and passes the result or error to the matching view method.
 * The view reference is the only state that changes. After onDestroy clears it, requests still
 * reach the model, but every reply is dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AttributesModel;
import com.privivan.retail.growmandi.growonline.model.UpdateOnlineResponseModel;

/**
 * Acts both as the Presenter that the view calls and as the OnFinishedListener that the model
 * calls back, so one instance links each request to its reply.
 */
public class SelectPaymentGrowMandiActivityPresenter implements SelectPaymentGrowMandiActivityPresenterViewModel.Presenter,
        SelectPaymentGrowMandiActivityPresenterViewModel.Model.OnFinishedListener {
    /**
     * Set to null by onDestroy and checked before every use, because model replies arrive
     * asynchronously and may come after the screen is gone.
     */
    private SelectPaymentGrowMandiActivityPresenterViewModel.View selectPaymentInitialView;
    /**
     * Assigned once in the constructor and kept for the presenter's whole life, including after
     * onDestroy.
     */
    private SelectPaymentGrowMandiActivityPresenterViewModel.Model selectPaymentInitialModel;

    /**
     * Binds the given view and creates the Retrofit-backed model; no request is sent until one of
     * the request methods is called.
     */
    public SelectPaymentGrowMandiActivityPresenter(SelectPaymentGrowMandiActivityPresenterViewModel.View loginView) {
        this.selectPaymentInitialView = loginView;
        selectPaymentInitialModel = new SelectPaymentGrowMandiApiModel();
    }

    /**
     * Only drops the view; calls already enqueued in the model still complete, but their results
     * are not delivered.
     */
    @Override
    public void onDestroy() {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView = null;
        }
    }

    @Override
    public void requestOnlinePayment(Context context, JsonObject object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.initiateOnlinePayment(context, this, object);
        }
    }

    @Override
    public void requestOnlinePaymentUpdateToServer(Context context, JsonObject object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.updateOnlinePaymentToServer(context, this, object);
        }
    }

    @Override
    public void requestPaymentUpload(Context context, JsonObject object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.initialtePayment(context, this, object);
        }
    }

    @Override
    public void requestRazorpayOrderID(Context context, String object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.getRazorpayOrderID(context, this, object);
        }
    }

    @Override
    public void requestRazorpayPaymentUpdate(Context context, JsonObject object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.updateRazorpayPaymentToServer(context, this, object);
        }
    }

    @Override
    public void requestDeleteCartItem(Context context, JsonObject object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.deleteItemFromCart(context, this, object);
        }
    }

    @Override
    public void requestUpdateDealIdInCart(Context context, JsonObject object) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.showProgress();
        }

        if(selectPaymentInitialModel != null){
            selectPaymentInitialModel.updateDealIdInCart(context, this, object);
        }
    }

    /**
     * Reply to requestOnlinePayment; the model passes only the attributes part of the response
     * body.
     */
    @Override
    public void onFinished(AttributesModel attributesModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setViewAfterPaymentInitialized(attributesModel);
        }
    }

    @Override
    public void onFinishedUpdateToserver(UpdateOnlineResponseModel attributesModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setViewAfterPaymentCompleted(attributesModel);
        }
    }

    /**
     * Shared by every request, so the view cannot tell which call failed; transport failures
     * arrive here, and so do unreadable error bodies from most model methods.
     */
    @Override
    public void onFailure(Throwable t) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.onResponseFailure(t);
        }
    }

    /**
     * Reply to requestPaymentUpload; the value is null when the server sends an empty success
     * body.
     */
    @Override
    public void onFinishedAddOrderRazorpay(InitialPaymentResponseModel razorPayModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setViewAfterPaymentDone(razorPayModel);
        }
    }

    @Override
    public void onFinishedRazorpayOrderID(InitialPaymentResponseModel razorPayModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setViewAfterGetRazorpayID(razorPayModel);
        }
    }

    /**
     * Reply to requestRazorpayPaymentUpdate; like the other InitialPaymentResponseModel replies,
     * it may be null.
     */
    @Override
    public void onFinishedRazorpayPaymentUpdateToserver(InitialPaymentResponseModel razorPayModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setViewAfterRazorpayPaymentUpdate(razorPayModel);
        }
    }

    /**
     * Reply to requestDeleteCartItem; the model substitutes an empty MessageUpdateModel for an
     * empty body, so this value is never null.
     */
    @Override
    public void onFinishedDeleteItemFromCart(MessageUpdateModel messageUpdateModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setDeleteCartItemToView(messageUpdateModel);
        }
    }

    /**
     * Reply to requestUpdateDealIdInCart, with the same non-null guarantee as the delete reply.
     */
    @Override
    public void onFinishedUpdateDealIdInCart(MessageUpdateModel messageUpdateModel) {
        if(selectPaymentInitialView != null){
            selectPaymentInitialView.hideProgress();
            selectPaymentInitialView.setUpdateDealIdInCart(messageUpdateModel);
        }
    }
}
