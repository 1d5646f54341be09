/*
 * Mediates between the seller product screen and SellerProductApiModelNew. Each request method
 * shows the view's progress indicator and forwards to the model, with itself as the listener. Each
 * listener callback hides progress and passes the result to the matching view method. The view
 * reference is the only state that changes; once onDestroy clears it, every later callback is
 * dropped, so replies that arrive after the screen is gone touch nothing.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductDetailsNew;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;

public class SellerProductPresenterNew implements SellerProductPresenterViewModelNew.Presenter,SellerProductPresenterViewModelNew.Model.OnFinishedListener {
    private SellerProductPresenterViewModelNew.View sellerDetailsView;
    private SellerProductPresenterViewModelNew.Model sellerDetailsModel;
    Context context;
    public SellerProductPresenterNew(Context context, SellerProductPresenterViewModelNew.View sellerDetailsView) {
        this.sellerDetailsView = sellerDetailsView;
        // The presenter builds its own model, so every request goes through
        // SellerProductApiModelNew.
        sellerDetailsModel = new SellerProductApiModelNew();
        this.context = context;
    }

    @Override
    public void onDestroy() {
        // Clearing the view stops callbacks from a still-running request reaching a destroyed
        // screen; requests already enqueued are not cancelled.
        if (sellerDetailsView!=null){
            sellerDetailsView=null;
        }
    }

    @Override
    public void requestSellerProductDetails(Context context,JsonObject jsonObject) {
        // showProgress runs before the model call, and the matching hideProgress comes only from
        // the listener callback.
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if (sellerDetailsModel!=null)
            sellerDetailsModel.getSellerProduct(context,this,jsonObject);

    }

    @Override
    public void requestProductDetailsNew(Context context,JsonObject jsonObject) {
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if (sellerDetailsModel!=null)
            sellerDetailsModel.getProductDetailsNew(context,this,jsonObject);

    }

    /**
     * Does the same as submitInterest: both route to the model's submitInterest, whose reply comes
     * back through onFinishedInterest(String).
     */
    @Override
    public void onInterestToBuy(Context context, JsonObject jsonObject) {
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if(sellerDetailsModel != null)
            sellerDetailsModel.submitInterest(context,this,jsonObject);

    }

    @Override
    public void submitEnquiry(Context context, JsonObject jsonObject) {
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if(sellerDetailsModel != null)
            sellerDetailsModel.submitEnquiry(context,this,jsonObject);
    }

    @Override
    public void submitInterest(Context context,JsonObject jsonObject) {
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if(sellerDetailsModel != null)
            sellerDetailsModel.submitInterest(context,this, jsonObject);
    }

    @Override
    public void submitEnquiryOrRequestToCart(Context context,JsonObject jsonObject) {
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if(sellerDetailsModel != null)
            sellerDetailsModel.submitEnquiryOrRequestToCart(context,this, jsonObject);
    }

    @Override
    public void getMaxRequestedPrice(Context context, String productCode, String variety, int quantity) {
        if (sellerDetailsView!=null)
            sellerDetailsView.showProgress();
        if(sellerDetailsModel != null)
            sellerDetailsModel.getMaxRequestedPrice(context, this,productCode, variety,quantity);
    }


    @Override
    public void onFinishedSellerProductDetails(SellerProductDetails sellerProductDetails) {
        // Every finish callback hides progress before handing over the result, and does nothing
        // once the view has been cleared.
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setSellerProductToView(sellerProductDetails);
        }
    }    @Override
    public void onFinishedProductDetailsNew(ProductDetailsNew productDetailsNew) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setProductDetailsNew(productDetailsNew);
        }
    }

    /**
     * Routes a MessageUpdateModel reply to setInterestToView, separately from the String overload
     * that goes to setViewAfterInterestSubmit.
     */
    @Override
    public void onFinishedInterest(MessageUpdateModel interestModel) {
        if (sellerDetailsView!=null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setInterestToView(interestModel);
        }

    }

    @Override
    public void onFinishedEnquiry(String message) {
        if (sellerDetailsView!=null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterEnquirySubmit(message);
        }

    }

    @Override
    public void onFinishedInterest(String message) {
        if (sellerDetailsView!=null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterInterestSubmit(message);
        }
    }

    @Override
    public void onFinishedAddToCart(MessageUpdateModel messageUpdateModel) {
        if (sellerDetailsView!=null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterAddToCart(messageUpdateModel);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Receives both HTTP error statuses, as Exception("Code N"), and transport Throwables.
        // Unlike the finish callbacks, it tells the view of the failure before hiding progress.
        if (sellerDetailsView!=null) {
            sellerDetailsView.onResponseFailure(t);
            sellerDetailsView.hideProgress();
        }
    }

    @Override
    public void onFinishedgetMaxRequestedPrice(String result) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterGetMaxRequestedPrice(result);
        }
    }



}
