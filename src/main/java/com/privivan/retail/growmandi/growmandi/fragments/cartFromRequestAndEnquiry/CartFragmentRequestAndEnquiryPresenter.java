/*
 * Mediates between the cart view and the network model. Each request method shows progress on the
 * view and delegates to a CartFragmentRequestAndEnquiryModel that the presenter created itself,
 * passing itself as the OnFinishedListener. When the model calls back, the matching handler hides
 * progress and forwards the result to one View setter, or to onResponseFailure for a transport
 * failure. Every view access is guarded by a null check on cartFragmentView, which is set once in
 * the constructor.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModelForBuyRequest;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;

import java.util.List;

public class CartFragmentRequestAndEnquiryPresenter implements CartFragmentRequestAndEnquiryPresenterViewModel.Presenter, CartFragmentRequestAndEnquiryPresenterViewModel.Model.OnFinishedListener {

    /**
     * Set once in the constructor and never cleared in this class. Each callback checks it for
     * null before touching the view.
     */
    private CartFragmentRequestAndEnquiryPresenterViewModel.View cartFragmentView;
    /**
     * Always a new CartFragmentRequestAndEnquiryModel; no other Model can be supplied from
     * outside.
     */
    private CartFragmentRequestAndEnquiryPresenterViewModel.Model cartFragmentModel;

    public CartFragmentRequestAndEnquiryPresenter(CartFragmentRequestAndEnquiryPresenterViewModel.View cartFragmentView) {
        this.cartFragmentView = cartFragmentView;
        this.cartFragmentModel = new CartFragmentRequestAndEnquiryModel();
    }

    @Override
    public void requestDeleteCartItem(Context context, JsonObject jsonObject) {
        // Each request shows progress before calling the model. The matching onFinished
        // callback, or onFailure, hides it again.
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        cartFragmentModel.deleteItemFromCart(context,this, jsonObject);
    }

    @Override
    public void requestDeleteCartItemEnquiry(Context context, JsonObject jsonObject) {
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        // The result comes back through onFinishedDeleteItemFromCartEnquiry, which the model calls
        // only on success.
        cartFragmentModel.deleteItemFromCartEnquiry(context,this, jsonObject);
    }

    @Override
    public void requestCartDataFromServer(Context context, JsonObject mobileNo) {
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        // The JsonObject is forwarded unchanged as the request body for the enquiry cart list.
        cartFragmentModel.getCartListRequestEnquiry(context,this, mobileNo);
    }

    @Override
    public void requestCartDataFromServerForBuyer(Context context, JsonObject mobileNo) {
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        cartFragmentModel.getCartListRequestEnquiryForBuyer(context,this, mobileNo);
    }

    @Override
    public void requestGetBuyerProductDetails(Context context, String requestId) {
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        // The requestId is forwarded to getBuyerRequestDetails, whose raw String result returns
        // through onFinishedGetBuyerRequestDetails.
        cartFragmentModel.getBuyerRequestDetails(context,this, requestId);
    }

    @Override
    public void submitInterest(Context context, JsonObject mobileNo) {
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        cartFragmentModel.submitInterest(context,this, mobileNo);
    }

    @Override
    public void getMaxRequestedPrice(Context context, String supplierId, String uniqueProductId, int promotionalId) {
        if (cartFragmentView != null) {
            cartFragmentView.showProgress();
        }
        // Arguments keep their order, so supplierId becomes the model's tehsil argument and
        // uniqueProductId becomes its productId argument.
        cartFragmentModel.getMaxRequestedPrice(context,this, supplierId, uniqueProductId, promotionalId);
    }

    /**
     * Has no body, so calls still in flight will still report back to the same view reference.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onFinishedCartList(List<RequestEnquiryCartModel> cartItemList) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.setCartItemDataToRecyclerView(cartItemList);
        }
    }

    @Override
    public void onFinishedCartListForBuyer(List<RequestEnquiryCartModelForBuyerRequest> cartItemList) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.setCartItemDataToRecyclerViewFromBuyer(cartItemList);
        }
    }

    @Override
    public void onFinishedDeleteItemFromCart(MessageUpdateModelForBuyRequest messageUpdateModelForBuyRequest) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.setDeleteCartItemToView(messageUpdateModelForBuyRequest);
        }
    }

    @Override
    public void onFinishedDeleteItemFromCartEnquiry(MessageUpdateModel messageUpdateModel) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.setDeleteCartItemToViewEnquiry(messageUpdateModel);
        }
    }

    @Override
    public void onFinishedGetBuyerRequestDetails(String details) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.setDataAfterBuyerRequest(details);
        }
    }

    @Override
    public void onFinishedInterest(String result) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            // Logs the raw result before the view gets it, even when the result is null.
            Log.i("Result :","Buyer Presenter Model : "+result);
            cartFragmentView.setViewAfterInterestSubmit(result);
        }
    }

    /**
     * Network failures are logged, progress is hidden and view.onResponseFailure is called.
     */
    @Override
    public void onFailure(Throwable t) {
        Log.d("onFailure: " , " Cart: " + t.getMessage());
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.onResponseFailure(t);
        }
    }

    @Override
    public void onFinishedgetMaxRequestedPrice(String result) {
        if (cartFragmentView != null) {
            cartFragmentView.hideProgress();
            cartFragmentView.setViewAfterGetMaxRequestedPrice(result);
        }
    }

}
