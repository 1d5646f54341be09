/*
 * Presenter for the product-detail screen: it forwards each view request to a
 * SellerProductApiModel and, as that model's OnFinishedListener, turns the asynchronous results
 * back into view calls. Each request first shows progress on the view, and the model's success or
 * failure callback later hides it and passes the result on. The view reference is the only mutable
 * shared state; onDestroy clears it, after which late callbacks are dropped silently while already
 * enqueued requests still complete.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetails;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;

public class SellerProductPresenter implements SellerProductPresenterViewModel.Presenter,
        SellerProductPresenterViewModel.Model.OnFinishedListener {

    /**
     * Nulled by onDestroy; every method checks it before use, so callbacks that arrive after the
     * screen is gone do nothing.
     */
    private SellerProductPresenterViewModel.View sellerDetailsView;
    private SellerProductPresenterViewModel.Model sellerDetailsModel;
    Context context;
    public SellerProductPresenter(Context context, SellerProductPresenterViewModel.View sellerDetailsView) {

        this.sellerDetailsView = sellerDetailsView;
        // The model is assigned only here and never reassigned in this class, so the null checks
        // on it below always pass.
        this.sellerDetailsModel = new SellerProductApiModel();
        this.context = context;

    }

    @Override
    public void onDestroy() {
        if (sellerDetailsView != null) {
            sellerDetailsView = null;
        }
    }

    @Override
    public void requestSellerProductDetails(Context context, JsonObject productSpecIds) {

        if (sellerDetailsView != null) {
            this.sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            this.sellerDetailsModel.getSellerProduct(context,this, productSpecIds);
        }
    }

    @Override
    public void onInterestToBuy(Context context, JsonObject productSpecIds) {


        if (sellerDetailsView != null) {
            this.sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            this.sellerDetailsModel.submitInterest(context,this, productSpecIds);
        }

    }

    @Override
    public void submitEnquiry(Context context, JsonObject enquiry) {

        if (sellerDetailsView != null) {
            this.sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            this.sellerDetailsModel.submitEnquiry(context,this, enquiry);
        }
    }

    @Override
    public void submitInterest(Context context, JsonObject interest) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            this.sellerDetailsModel.submitInterest(context,this, interest);
        }
    }

    @Override
    public void submitEnquiryOrRequestToCart(Context context, JsonObject JsonObject) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            this.sellerDetailsModel.submitEnquiryOrRequestToCart(context,this, JsonObject);
        }
    }

    @Override
    public void getMaxRequestedPrice(Context context, String selId, String pdid, int memid) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            this.sellerDetailsModel.getMaxRequestedPrice(context,this, selId, pdid, memid);
        }
    }

    @Override
    public void onFinishedSellerProductDetails(SellerProductDetails allProductAccounts) {

        if (sellerDetailsView != null) {
            this.sellerDetailsView.hideProgress();
            this.sellerDetailsView.setSellerProductToView(allProductAccounts);
        }
    }

    @Override
    public void onFinishedInterest(MessageUpdateModel submit) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.hideProgress();
            this.sellerDetailsView.setInterestToView(submit);
        }
    }

    @Override
    public void onFinishedEnquiry(String enq) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.hideProgress();
            this.sellerDetailsView.setViewAfterEnquirySubmit(enq);
        }
    }

    @Override
    public void onFinishedInterest(String enq) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.hideProgress();
            this.sellerDetailsView.setViewAfterInterestSubmit(enq);
        }
    }

    @Override
    public void onFinishedAddToCart(MessageUpdateModel enq) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.hideProgress();
            this.sellerDetailsView.setViewAfterAddToCart(enq);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.onResponseFailure(t);
            this.sellerDetailsView.hideProgress();
        }
    }

    @Override
    public void onFinishedgetMaxRequestedPrice(String enq) {
        if (sellerDetailsView != null) {
            this.sellerDetailsView.hideProgress();
            this.sellerDetailsView.setViewAfterGetMaxRequestedPrice(enq);
        }
    }
}
