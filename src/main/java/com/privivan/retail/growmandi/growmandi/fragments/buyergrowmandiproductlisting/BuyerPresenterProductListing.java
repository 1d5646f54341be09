/*
 * Connects a buyer product-listing screen to a network-backed model in a presenter arrangement.
 * Each request method shows the view's progress indicator and then forwards its arguments to the
 * model, passing this presenter as the model's listener. When the model reports back, the matching
 * onFinished method or onFailure hides the progress indicator and hands the result to a view
 * setter. The only shared state is the view reference, which onDestroy clears. Each callback that
 * touches the view checks that reference first, so results that arrive after teardown are dropped.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BuyerPresenterProductListing} implements
 * {@link BuyerPresenterViewModelProductListing.Presenter}
 */
public class BuyerPresenterProductListing implements
        BuyerPresenterViewModelProductListing.Presenter,
        BuyerPresenterViewModelProductListing.Model.OnFinishedListener {

    /**
     * Set by the constructor and cleared only by onDestroy. Every use below is guarded against
     * null because model callbacks may arrive after the screen has been torn down.
     */
    private BuyerPresenterViewModelProductListing.View buyerListView;
    /**
     * Created once in the constructor and never replaced or cleared by this class, so it outlives
     * onDestroy.
     */
    private BuyerPresenterViewModelProductListing.Model buyerListModel;

    /**
     * Builds its own concrete model instead of receiving one, so every presenter talks to a fresh
     * model.
     */
    public BuyerPresenterProductListing(BuyerPresenterViewModelProductListing.View buyerView) {
        this.buyerListView = buyerView;
        this.buyerListModel = new BuyerApiModelProductListing();
    }

    /**
     * Drops only the view. The model and any work it has in progress are left alone. Responses
     * that still reach the callbacks find a null view and are discarded.
     */
    @Override
    public void onDestroy() {
        buyerListView = null;
    }

    @Override
    public void requestMandiCrops(Context context
    ) {
        // This guard covers only the progress indicator. The model call after it runs even when
        // the view is gone, so a request made after onDestroy still goes out, and its result is
        // dropped in the callback.
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Passing this as the listener is what routes the model's answer back into the onFinished
        // methods of this class. The model chooses which callback to use.
        buyerListModel.getMandiCrops(context, this);
    }

    @Override
    public void requestMandiFilterCrops(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // The filter request carries a JSON body, unlike the plain crop request. Its result has a
        // separate view setter, so the two crop lists do not overwrite each other.
        buyerListModel.getMandiFilterCrops(context, this,jsonObject);
    }

    @Override
    public void requestBuyerProducts(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.getBuyerProductList(context, this, jsonObject);
    }

    @Override
    public void requestBuyerProductsNewAPI(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Same request shape as requestBuyerProducts, but the result list holds
        // ProductModelForNewAPI items and reaches the view through its own setter.
        buyerListModel.getBuyerProductListNewAPI(context, this, jsonObject);
    }

    @Override
    public void requestBuyerProductsSold(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // The sold, coming-soon and search listings each have their own view setter. Because of
        // that, the view can keep the lists apart even though all three carry ProductModel items.
        buyerListModel.getBuyerProductListSold(context, this, jsonObject);
    }

    @Override
    public void requestBuyerProductsComingSoon(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.getBuyerProductListComingSoon(context, this, jsonObject);
    }

    @Override
    public void requestBuyerProductsSearch(Context context, JsonObject jsonObject) {
    if (buyerListView != null) {
        buyerListView.showProgress();
    }
    buyerListModel.getBuyerProductListSearch(context, this, jsonObject);
}

    @Override
    public void requestVariety(Context context, String cropName) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Varieties are looked up by the crop name string, passed through unchanged.
        buyerListModel.getVariety(context, this, cropName);
    }

    @Override
    public void requestState(Context context) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.getState(context, this);
    }

    @Override
    public void requestDistrict(Context context, String stCode) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // District lookup is keyed by the state code it receives, and taluka lookup by a district
        // code. Neither value is checked here.
        buyerListModel.getDistrict(context, this, stCode);
    }

    @Override
    public void requestTaluka(Context context, String dtCode) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.getTaluka(context, this, dtCode);
    }

    @Override
    public void requestCategoryListForFilter(Context context, String selectedCropName) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Calls the model's getCategoryListForFiler. The filter variant has its own result type
        // and view setter, separate from the plain category list.
        buyerListModel.getCategoryListForFiler(context, this, selectedCropName);
    }

    @Override
    public void requestCategoryList(Context context, String selectedCropName) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.getCategoryList(context, this, selectedCropName);
    }

    @Override
    public void requestSelectedCategoryList(Context context, String phoneNumber) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Keyed by phone number. The OnResume variant below issues the same kind of request, but
        // its result goes to a separate view setter, so the view can handle a refresh on resume
        // differently.
        buyerListModel.getSelectedCategoryList(context, this, phoneNumber);
    }

    @Override
    public void requestSelectedCategoryListOnResume(Context context, String phoneNumber) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.getSelectedCategoryListOnResume(context, this, phoneNumber);
    }


    @Override
    public void submitRequest(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Like the other submit methods, this sends the caller's JSON object to the model as is,
        // with no validation here.
        buyerListModel.submitRequest(context, this, jsonObject);
    }

    @Override
    public void onFinishedCrops(List<MandiCrops> mandiCrops) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setCropsToView(mandiCrops);
        }
    }

    @Override
    public void onFinishedFilterCrops(List<MandiCrops> mandiCrops) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setFilterCropsToView(mandiCrops);
        }
    }

    @Override
    public void submitEnquiry(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.submitEnquiry(context, this, jsonObject);
    }

    @Override
    public void submitInterest(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.submitInterest(context, this, jsonObject);
    }

    @Override
    public void getMaxRequestedPrice(Context context, String crp_code, String vrty_code, int per_id) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // The crop code, variety code and numeric id are forwarded unchanged. The answer comes
        // back as a raw string through onFinishedgetMaxRequestedPrice.
        buyerListModel.getMaxRequestedPrice(context, this, crp_code, vrty_code, per_id);
    }

    @Override
    public void submitEnquiryOrRequestToCart(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.submitEnquiryOrRequestToCart(context, this, jsonObject);
    }

    @Override
    public void requestRequirementPostSubmit(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.submitRequirementPost(context, this, jsonObject);
    }

    @Override
    public void requestAddCategory(Context context, JsonObject jsonObject) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        buyerListModel.submitAddCategory(context, this, jsonObject);
    }

    @Override
    public void onFinishedEnquiry(final MessageUpdateModel message) {

    }

    /**
     * This overload takes the raw response text rather than a parsed MessageUpdateModel, and
     * passes it straight to the view.
     */
    @Override
    public void onFinishedEnquiry(final String response) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewAfterEnquirySubmit(response);
        }
    }

    @Override
    public void onFinishedInterest(final String response) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            // Writes the raw response to the info log before passing it on. This happens only
            // while a view is attached.
            Log.i("Result :", "Buyer Presenter Model : " + response);
            buyerListView.setViewAfterInterestSubmit(response);
        }
    }

    /**
     * Passes the parsed message object to the view after a requirement post. How success or
     * failure is read from it is left to the view.
     */
    @Override
    public void onFinishedSubmitRequirement(MessageUpdateModel message) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setDataAfterSubmitRequirement(message);
        }
    }

    @Override
    public void onFinishedGetCategoryList(List<AddCategoryModel> buyerCategoryList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewOnGetCategoryList(buyerCategoryList);
        }
    }

    @Override
    public void onFinishedCategoryForFilter(List<CategoryModelList> buyerCategoryList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setCategoryToViewForFilter(buyerCategoryList);
        }
    }

    @Override
    public void onFinishedGetSelectedCategoryList(List<CategoryModelList> buyerCategoryList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewOnGetSelectedCategoryList(buyerCategoryList);
        }
    }

    /**
     * Shares its list type with onFinishedGetSelectedCategoryList. The only difference is which
     * view setter receives the result.
     */
    @Override
    public void onFinishedGetSelectedCategoryListOnResume(List<CategoryModelList> buyerCategoryList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewOnGetSelectedCategoryListOnResume(buyerCategoryList);
        }
    }

    @Override
    public void onFinishedAddCategory(MessageUpdateModel message) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewAfterAddCategory(message);
        }
    }

    @Override
    public void onFinishedAddToCart(MessageUpdateModel message) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewAfterAddToCart(message);
        }
    }

    /**
     * The maximum requested price arrives as an unparsed string, and any conversion is done by the
     * view.
     */
    @Override
    public void onFinishedgetMaxRequestedPrice(String response) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewAfterGetMaxRequestedPrice(response);
        }
    }

    @Override
    public void onFinishedInterest(MessageUpdateModel message) {

    }

    /**
     * The product callbacks follow the same pattern: hide progress, then pass the list to the
     * setter for that listing. Each listing is kept apart only by which callback the model
     * invokes.
     */
    @Override
    public void onFinishedBuyerProducts(List<ProductModel> buyerProductList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setBuyerProductsToView(buyerProductList);
        }
    }

    @Override
    public void onFinishedBuyerProductsNewAPI(List<ProductModelForNewAPI> buyerProductList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setBuyerProductsToViewNewAPI(buyerProductList);
        }
    }

    @Override
    public void onFinishedBuyerProductsSold(List<ProductModel> buyerProductList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setBuyerProductsToViewSold(buyerProductList);
        }
    }

    @Override
    public void onFinishedBuyerProductsComingSoon(List<ProductModel> buyerProductList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setBuyerProductsToViewComingSoon(buyerProductList);
        }
    }

    @Override
    public void onFinishedBuyerProductsSearch(List<ProductModel> buyerProductList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setBuyerProductsToViewSearch(buyerProductList);
        }
    }

    @Override
    public void onFinishedVariety(List<MandiVariety> varieties) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setVarietyToView(varieties);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> buyStateList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setStateToView(buyStateList);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> buyDistrictList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setDistrictToView(buyDistrictList);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> buyTalukaList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setTalukaToView(buyTalukaList);
        }
    }

    /**
     * Answers a submitted request with a MessageUpdateModel, handed to the view unchanged.
     */
    @Override
    public void onFinishedRequest(MessageUpdateModel message) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setViewAfterRequestSubmit(message);
        }
    }

    /**
     * Accepts an ArrayList rather than a List, matching the listener signature, and forwards it as
     * is.
     */
    @Override
    public void onFinishedProductListingCropsList(ArrayList<CropListModelProductListing> cropModelList) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.setProductListingCropsList(cropModelList);
        }
    }

    /**
     * The request name differs from the model method it calls, requestProductListingCropsList, and
     * the result returns through onFinishedProductListingCropsList.
     */
    @Override
    public void requestProductListingCropImageList(Context applicationContext, String cropName) {
        if (buyerListView != null) {
            buyerListView.showProgress();
        }
        // Only this request checks the model for null. Because the constructor always assigns it,
        // the check does not change behaviour here.
        if( buyerListModel != null){
            buyerListModel.requestProductListingCropsList(applicationContext,this,cropName);
        }
    }

    /**
     * One failure path is shared by every request. It hides progress and passes the Throwable
     * through unchanged, so this method alone does not tell the view which request failed.
     */
    @Override
    public void onFailure(Throwable t) {
        if (buyerListView != null) {
            buyerListView.hideProgress();
            buyerListView.onResponseFailure(t);
        }

    }
}
