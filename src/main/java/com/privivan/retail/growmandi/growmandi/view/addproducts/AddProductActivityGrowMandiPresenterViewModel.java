/*
 * Defines the add-product screen's contract as three nested roles. The View shows progress and
 * results. The Presenter receives the view's user actions. The Model runs each request and reports
 * back through its nested OnFinishedListener. Calls flow from view to presenter to model, and
 * results flow back from model to listener to view. Each kind of result has one listener method
 * and one view setter, and all requests share a single failure method. Every model method receives
 * the listener as an argument, so a model need not keep a presenter reference between calls.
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

public interface AddProductActivityGrowMandiPresenterViewModel {
    /**
     * Every method is void and takes a Context and a listener before the request data, so results
     * can only come back through the listener, never as return values.
     */
    interface Model{

        /**
         * Callbacks the model invokes when a request completes. In the presenter shown, each one
         * hides progress and forwards to the matching View method; onFailure is the single error
         * channel for all requests.
         */
        interface OnFinishedListener{
            void onFinishedAddBankDetails(MessageUpdateModel messageUpdateModel);

            /**
             * Unlike the add operations, this callback carries an AddBankModel rather than a
             * MessageUpdateModel.
             */
            void onFinishedGetBankDetails(AddBankModel messageUpdateModel);

            void onFinishedAddProduct(MessageUpdateModel messageUpdateModel);

            void onFinishedAddNewVariety(MessageUpdateModel messageUpdateModel);

            void onFinishedUploadProductImage(MessageUpdateModel messageUpdateModel);
            void onFinishedUploadProductQualityImage(MessageUpdateModel messageUpdateModel);

            void onFinishedCrops(List <MandiCrops> cropsList);

            void onFinishesCategory(List <CategoryModelList> categoryList);

            void onFinishedVariety(List <MandiVariety> varietyList);

            void onFinishedState(List <StateModel> stateModelList);

            void onFinishedDistrict(List <District> districtModelList);

            void onFinishedTaluka(List <TalukaModel> talukaModelList);

            void onFinishedAddressAddition(MessageUpdateModel messageUpdateModel);

            void onFinishedGetAddress(List <Address> addressList);
            void onFinishFetchQualityParameter(List <QualityParameterModel> parameterModelList);

            void onFailure(Throwable t);

            void onFinishedUserInfo(GetMandiUserInfoModel getMandiUserInfoModel);
        }

        /**
         * Write operations take a JsonObject body that the caller assembles; the interface puts no
         * constraint on its fields.
         */
        void addBankGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void editBankGrowMandi(Context context, OnFinishedListener onFinishedListener, String userId);

        void addProductGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void addNewVarietyGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        /**
         * Both uploads take paths of files on disk. The quality upload's fileType is "Image" or
         * "Doc".
         */
        void uploadProductImageGrowMandi(Context context,OnFinishedListener onFinishedListener, String primaryImagePath,String secondaryImagePath);
        void uploadProductQualityImageGrowMandi(Context context, OnFinishedListener onFinishedListener, String filePath, String fileType);

        /**
         * Each single-id lookup has a matching listener method that receives a list.
         */
        void getMandiCrops(Context context, OnFinishedListener onFinishedListener, String id);

        void getMandiCategory(Context context, OnFinishedListener onFinishedListener, String id);

        void getVariety(Context context, OnFinishedListener onFinishedListener, String id);

        /**
         * getState takes no id. The presenter calls getDistrict with a state id and getTaluka with
         * a district id.
         */
        void getState(Context context, OnFinishedListener onFinishedListener);

        void getDistrict(Context context, OnFinishedListener onFinishedListener, String id);

        void getTaluka(Context context, OnFinishedListener onFinishedListener, String id);

        void addProductAddress(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getProductAddress(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getProductQualityParameters(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getUserDetails(Context context,OnFinishedListener onFinishedListener, String user_id);

    }

    /**
     * Implemented by the screen. showProgress and hideProgress bracket each request, and each
     * setter receives exactly one result type, forwarded from its matching listener callback.
     */
    interface View{

        void showProgress();

        void hideProgress();

        void setDataAfterAddBankDetails(MessageUpdateModel messageUpdateModel);

        void setGetBankDetails(AddBankModel addBankModel);

        void setDataAfterAddProduct(MessageUpdateModel messageUpdateModel);

        void setDataAfterAddNewVariety(MessageUpdateModel messageUpdateModel);

        void setDataAfterUploadProductImage(MessageUpdateModel messageUpdateModel);
        void setDataAfterUploadProductQualityImage(MessageUpdateModel messageUpdateModel);

        void setCropsToView(List <MandiCrops> cropsList);

        void setCategoryToView(List <CategoryModelList> categoryList);

        void setVarietyToView(List <MandiVariety> varietyList);

        void setStateToView(List <StateModel> stateModelList);

        void setDistrictToView(List <District> districtList);

        void setTalukaToView(List <TalukaModel> talukaList);

        void setDataAfterAddressAddition(MessageUpdateModel messageUpdateModel);

        void setDataAfterAddressGet(List <Address> addressList);
        void setDataAfterQualityParameters(List <QualityParameterModel> parameterModelList);

        /**
         * Receives failures from every request, with no marker of which request failed.
         */
        void onResponseFailure(Throwable t);

        void setDataToViewUserInfo(GetMandiUserInfoModel getMandiUserInfoModel);

    }

    /**
     * Called by the view. In the presenter shown, onDestroy clears the view reference, so results
     * that arrive after it are dropped.
     */
    interface Presenter{

        void onDestroy();

        void requestAddBankDetails(Context context, JsonObject jsonObject);

        void requestEditBankDetails(Context context, String userId);

        void requestAddProductGrowMandi(Context context, JsonObject jsonObject);

        void requestAddNewVarietyGrowMandi(Context context, JsonObject jsonObject);

        void requestUploadProductImageGrowMandi(Context context, String primaryImagePath, String secondaryImagePath);
        void requestUploadProductQualityImageGrowMandi(Context context, String filePath, String fileType);

        /**
         * The presenter forwards these ids as a category id for crops and categories, a crop id
         * for varieties, a state id for districts and a district id for talukas.
         */
        void requestMandiCrops(Context context, String user_id);

        void requestMandiCategory(Context context, String user_id);

        void requestVariety(Context context, String user_id);

        void requestState(Context context);

        void requestDistrict(Context context, String user_id);

        void requestTaluka(Context context, String user_id);

        void requestAddAddress(Context context, JsonObject jsonObject);

        void requestGetProductAddress(Context context, JsonObject jsonObject);

        /**
         * Quality parameters are queried with a JsonObject rather than a single id.
         */
        void requestGetProductQualityParameters(Context context, JsonObject jsonObject);

        void requestUserDetailsFromServer(Context context,String user_id);
    }
}
