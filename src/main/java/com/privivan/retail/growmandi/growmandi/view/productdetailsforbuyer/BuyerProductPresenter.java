/*
 * Sits between the buyer product screen and BuyerProductApiModel. Each request method shows the
 * view's progress indicator, then starts the matching model call with this presenter as the
 * listener. When the model calls back, the presenter hides the progress indicator and hands the
 * result to the matching view setter. The view reference is the shared state: onDestroy clears it,
 * and every request and callback checks it first. Replies that arrive after onDestroy are
 * therefore dropped, while the network calls themselves still run to completion.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;

import java.util.List;

public class BuyerProductPresenter  implements BuyerProductPresenterViewModel.Presenter, BuyerProductPresenterViewModel.Model.OnFinishedListener{

    private BuyerProductPresenterViewModel.View sellerDetailsView;
    private BuyerProductPresenterViewModel.Model sellerDetailsModel;

    /**
     * Context kept from construction; only onFailure uses it, while each request passes on the
     * context its caller supplies.
     */
    Context context;
    /**
     * The model is always a new BuyerProductApiModel; signUpView becomes the view that receives
     * progress changes and results.
     */
    public BuyerProductPresenter(Context context, BuyerProductPresenterViewModel.View signUpView) {
        this.sellerDetailsView = signUpView;
        this.sellerDetailsModel = new BuyerProductApiModel();
        this.context = context;

    }

    /**
     * Only detaches the view; the model and any pending call are kept, and later callbacks find no
     * view and do nothing.
     */
    @Override
    public void onDestroy() {
        if(this.sellerDetailsView != null)
        {
            this.sellerDetailsView = null;
        }
    }

    @Override
    public void requestSellerProductDetails(Context context,JsonObject jsonObject) {

        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.getSellerProduct(context,this,jsonObject);
        }
    }
    @Override
    public void requestBuyerProductList(Context context, JsonObject jsonObject) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.getBuyerProductList(context, this, jsonObject);
        }
    }

    /**
     * Does the same as submitInterest below: both start the model's submitInterest with the same
     * arguments.
     */
    @Override
    public void onInterestToBuy(Context context, JsonObject jsonObject) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.submitInterest(context,this,jsonObject);
        }
    }

    @Override
    public void submitEnquiry(Context context, JsonObject jsonObject) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.submitEnquiry(context,this,jsonObject);
        }
    }

    @Override
    public void submitInterest(Context context, JsonObject jsonObject) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.submitInterest(context,this,jsonObject);
        }
    }

    @Override
    public void submitEnquiryOrRequestToCart(Context context, JsonObject jsonObject) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.submitEnquiryOrRequestToCart(context,this,jsonObject);
        }
    }

    @Override
    public void submitApproval(Context context, JsonObject jsonObject) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.showProgress();
        }

        if(this.sellerDetailsModel != null)
        {
            this.sellerDetailsModel.submitBuyerApproval(context,this,jsonObject);
        }
    }

    /**
     * Hides progress before setting the data; a null details object from an empty 2xx reply is
     * passed to the view unchanged.
     */
    @Override
    public void onFinishedSellerProductDetails(SellerProductDetails sellerProductDetails) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setSellerProductToView(sellerProductDetails);
        }
    }

    @Override
    public void onFinishedInterest(MessageUpdateModel messageUpdateModel) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setInterestToView(messageUpdateModel);
        }
    }
    @Override
    public void onFinishedEnquiry(String sellerProductEnquirySubmitState) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterEnquirySubmit(sellerProductEnquirySubmitState);
        }
    }

    @Override
    public void onFinishedInterest(String sellerProductInterestSubmitState) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterInterestSubmit(sellerProductInterestSubmitState);
        }
    }

    @Override
    public void onFinishedAddToCart(MessageUpdateModel messageUpdateModel) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setViewAfterAddToCart(messageUpdateModel);
        }
    }

    /**
     * With BuyerProductApiModel this runs only for a non-null list, since the model skips the
     * callback when the body is empty.
     */
    @Override
    public void onFinishedGetBuyerProductList(List<BuyerRequestProduct> buyerProductListResponse) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setBuyerProductListToView(buyerProductListResponse);
        }

    }

    @Override
    public void onFinishedBuyerApproval(String sellerProductInterestSubmitState) {
        if(this.sellerDetailsView != null)
        {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setApprovalToView(sellerProductInterestSubmitState);
        }

    }


    /**
     * Shows the same fixed message for every failure, whichever request failed, using the
     * construction-time context. When the view has been detached, neither the toast nor
     * hideProgress happens.
     */
    @Override
    public void onFailure(Throwable t) {
        if(this.sellerDetailsView != null)
        {
            Toast.makeText(context, context.getResources().getString(R.string.no_buyer_request_found), Toast.LENGTH_SHORT).show();
            sellerDetailsView.hideProgress();
        }
    }


}
