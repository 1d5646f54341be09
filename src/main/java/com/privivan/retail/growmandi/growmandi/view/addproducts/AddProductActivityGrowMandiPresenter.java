/*
 * Connects the add-product screen to its data model. Each request method shows the view's progress
 * indicator, then hands the call to the model with this presenter as listener. Each listener
 * callback hides the indicator and passes the result or the failure to the matching view setter.
 * The view reference is the only state the two halves share. After onDestroy clears it, requests
 * still reach the model but their results are dropped rather than touching the view. The model is
 * set once in the constructor and never replaced, so every request goes through the same model
 * instance.
 */
package com.privivan.retail.growmandi.growmandi.view.addproducts;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public class AddProductActivityGrowMandiPresenter implements AddProductActivityGrowMandiPresenterViewModel.Presenter, AddProductActivityGrowMandiPresenterViewModel.Model.OnFinishedListener{

    /**
     * Screen that receives progress changes and results. onDestroy sets it to null, and every
     * method checks it first, so after teardown nothing is shown, hidden or delivered.
     */
    private AddProductActivityGrowMandiPresenterViewModel.View addProductView;
    /**
     * Model that performs each request; the presenter passes itself as the OnFinishedListener on
     * every call, so answers come back to the callbacks below.
     */
    private AddProductActivityGrowMandiPresenterViewModel.Model addProductModel;

    /**
     * Builds its own AddProductSellerApiModel, so callers cannot supply a different model. A null
     * view is accepted and simply turns every view call into a no-op.
     */
    public AddProductActivityGrowMandiPresenter(AddProductActivityGrowMandiPresenterViewModel.View addProductView){
        this.addProductView = addProductView;
        this.addProductModel = new AddProductSellerApiModel();
    }

    /**
     * Only the view reference is dropped; the model is kept, so a request already handed to it can
     * still call back here, where the null view makes the result a no-op.
     */
    @Override
    public void onDestroy() {
        if (addProductView != null){
            addProductView = null;
        }
    }

    /**
     * Progress is shown before the model call. If the model answered synchronously, the reverse
     * order would run hideProgress before showProgress and leave the indicator up. The JsonObject
     * is forwarded unchanged; nothing here checks its fields.
     */
    @Override
    public void requestAddBankDetails(Context context, JsonObject object) {

        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.addBankGrowMandi(context,this,object);
        }
    }

    /**
     * Takes only the user id. Which listener method carries the answer is decided by the model,
     * not here.
     */
    @Override
    public void requestEditBankDetails(Context context, String userId) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.editBankGrowMandi(context,this,userId);
        }
    }

    /**
     * The view learns the outcome only when the model calls a listener method; nothing here times
     * out or retries.
     */
    @Override
    public void requestAddProductGrowMandi(Context context, JsonObject object) {

        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.addProductGrowMandi(context,this,object);
        }
    }

    @Override
    public void requestAddNewVarietyGrowMandi(Context context, JsonObject object) {

        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.addNewVarietyGrowMandi(context,this,object);
        }
    }

    /**
     * The upload methods pass their file paths, and for the quality upload the file type, straight
     * on to the model.
     */
    @Override
    public void requestUploadProductImageGrowMandi(Context context, String primaryImagePath, String secondaryImagePath) {

        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.uploadProductImageGrowMandi(context,this,primaryImagePath,secondaryImagePath);
        }

    }
    @Override
    public void requestUploadProductQualityImageGrowMandi(Context context, String filePath, String fileType) {

        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.uploadProductQualityImageGrowMandi(context,this,filePath,fileType);
        }

    }

    /**
     * The id is forwarded as is, and there is no cache, so every call starts a fresh model request
     * even for an id fetched before.
     */
    @Override
    public void requestMandiCrops(Context context, String category_id) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getMandiCrops(context,this,category_id);
        }
    }

    @Override
    public void requestMandiCategory(Context context, String category_id) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getMandiCategory(context,this,category_id);
        }
    }

    @Override
    public void requestVariety(Context context, String crop_id) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getVariety(context,this,crop_id);
        }
    }

    /**
     * States need no id. requestDistrict passes a state id and requestTaluka a district id, which
     * the caller takes from earlier lookup results.
     */
    @Override
    public void requestState(Context context) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getState(context,this);
        }
    }

    @Override
    public void requestDistrict(Context context, String stateID) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getDistrict(context,this,stateID);
        }
    }

    @Override
    public void requestTaluka(Context context, String districtID) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getTaluka(context,this,districtID);
        }
    }

    @Override
    public void requestAddAddress(Context context, JsonObject object) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.addProductAddress(context,this,object);
        }
    }

    /**
     * Unlike the other lookups, fetching addresses sends a JsonObject rather than a single id.
     */
    @Override
    public void requestGetProductAddress(Context context, JsonObject object) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getProductAddress(context,this,object);
        }
    }

    /**
     * Every callback keeps the same order: hide progress, then hand the result to the view. Once
     * onDestroy has run, both steps are skipped and the result is discarded.
     */
    @Override
    public void onFinishedAddBankDetails(MessageUpdateModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterAddBankDetails(model);
        }
    }

    /**
     * Bank details arrive as an AddBankModel, while the write operations report a
     * MessageUpdateModel.
     */
    @Override
    public void onFinishedGetBankDetails(AddBankModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setGetBankDetails(model);
        }
    }

    @Override
    public void onFinishedAddProduct(MessageUpdateModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterAddProduct(model);
        }
    }

    @Override
    public void onFinishedAddNewVariety(MessageUpdateModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterAddNewVariety(model);
        }
    }

    @Override
    public void onFinishedUploadProductImage(MessageUpdateModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterUploadProductImage(model);
        }
    }
    @Override
    public void onFinishedUploadProductQualityImage(MessageUpdateModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterUploadProductQualityImage(model);
        }
    }

    @Override
    public void onFinishedCrops(List <MandiCrops> cropsList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setCropsToView(cropsList);
        }
    }

    @Override
    public void onFinishesCategory(List <CategoryModelList> categoryList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setCategoryToView(categoryList);
        }
    }

    @Override
    public void onFinishedVariety(List <MandiVariety> varietyList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setVarietyToView(varietyList);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> stateModelList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setStateToView(stateModelList);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> districtList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDistrictToView(districtList);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> talukaList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setTalukaToView(talukaList);
        }
    }

    @Override
    public void onFinishedAddressAddition(MessageUpdateModel model) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterAddressAddition(model);
        }
    }

    @Override
    public void onFinishedGetAddress(List<Address> addressList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataAfterAddressGet(addressList);
        }
    }

    /**
     * Shared failure path for all requests: the view gets the throwable alone, with nothing saying
     * which request failed, and progress is hidden just as on success.
     */
    @Override
    public void onFailure(Throwable t) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.onResponseFailure(t);
        }
    }

    /**
     * Delivers the list for the JsonObject query sent by requestGetProductQualityParameters.
     */
    @Override
    public void onFinishFetchQualityParameter(List<QualityParameterModel> parameterModelList) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.setDataAfterQualityParameters(parameterModelList);
        }
    }

    /**
     * Same show-then-delegate pattern as the other requests, keyed by a single user id.
     */
    @Override
    public void requestUserDetailsFromServer(Context context, String user_id) {
        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getUserDetails(context,this,user_id);
        }
    }

    @Override
    public void requestGetProductQualityParameters(Context context, JsonObject jsonObject) {

        if(addProductView != null){
            addProductView.showProgress();
        }
        if(addProductModel != null){
            addProductModel.getProductQualityParameters(context,this,jsonObject);
        }
    }

    @Override
    public void onFinishedUserInfo(GetMandiUserInfoModel getMandiUserInfoModel) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setDataToViewUserInfo(getMandiUserInfoModel);
        }
    }
}
