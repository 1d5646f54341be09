/*
 * Declares the contract among the edit-seller-product screen, its presenter and its data model.
 * The screen calls Presenter methods, and the presenter forwards each one to a Model method. The
 * Model reports back through OnFinishedListener, and the presenter passes each result on through
 * the matching View method. EditSellerProductPresenter implements both Presenter and
 * OnFinishedListener.
 */
package com.privivan.retail.growmandi.growmandi.view.editaddedproductseller;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public interface EditSellerProductPresenterViewModel {

    /**
     * Called by the screen, with one method per request and onDestroy.
     */
    public interface Presenter {

        void requestAddBankDetails(Context context, JsonObject body);
        void requestEditBankDetails(Context context, String sellerId);
        void requestGetProductQualityParameters(Context context, JsonObject jsonObject);

        void requestMandiCategory(Context context, String token);

        /**
         * Lets the presenter drop its screen reference, so that late results are discarded.
         */
        void onDestroy();

        void requestSellerProductDetails(Context context, JsonObject jsonObject);

        void requestEditProductGrowMandi(Context context, JsonObject jsonObject);

        void requestUploadProductImageGrowMandi(Context context, String imagePath);

        /**
         * The format is a label sent along with the file path; the presenter's comment names
         * "Image" and "Doc" as the values.
         */
        void requestUploadProductQualityImageGrowMandi(Context context, String filePath,String format);

        void requestMandiCrops(Context context, String token);

        void requestVariety(Context context, String token);

        void requestState(Context context);

        void requestDistrict(Context context, String stateId);

        void requestTaluka(Context context, String districtId);

    }

    /**
     * Implemented by the screen. showProgress and hideProgress bracket each request, and each
     * setter or onResponseFailure receives one result.
     */
    public interface View {

        void setDataAfterAddBankDetails(MessageUpdateModel messageUpdateModel);

        void setGetBankDetails(AddBankModel addBankModel);

        void setDataAfterQualityParameters(List<QualityParameterModel> qualityParametersModel);

        void setCropsToView(List<MandiCrops> data);

        void setCategoryToView(List<CategoryModelList> data);

        void showProgress();

        void hideProgress();

        void setSellerProductToView(SellerProductDetails sellerProductDetails);

        void setDataAfterEditProduct(MessageUpdateModel messageUpdateModel);

        void setDataAfterUploadProductImage(MessageUpdateModel messageUpdateModel);

        void setDataAfterUploadProductQualityImage(MessageUpdateModel messageUpdateModel);

        void setVarietyToView(List<MandiVariety> data);

        void setStateToView(List<StateModel> data);

        void setDistrictToView(List<District> data);

        void setTalukaToView(List<TalukaModel> data);

        /**
         * This single method receives errors from every request type.
         */
        void onResponseFailure(Throwable throwable);

    }

    /**
     * Every method takes the listener as its second argument and reports the outcome to it,
     * instead of returning a value.
     */
    public interface Model {

        void addBankGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject body);

        void editBankGrowMandi(Context context, OnFinishedListener onFinishedListener, String sellerId);

        void getProductQualityParameters(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getMandiCategory(Context context, OnFinishedListener onFinishedListener, String token);

        void getSellerProduct(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void editProductGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void uploadProductImageGrowMandi(Context context, OnFinishedListener onFinishedListener, String imagePath);

        void uploadProductQualityImageGrowMandi(Context context, OnFinishedListener onFinishedListener, String filePath,String format);

        void getMandiCrops(Context context, OnFinishedListener onFinishedListener, String token);

        void getVariety(Context context, OnFinishedListener onFinishedListener, String token);

        /**
         * This is the only lookup that needs no id or token, so it starts the state, district and
         * taluka chain.
         */
        void getState(Context context, OnFinishedListener onFinishedListener);

        void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId);

        void getTaluka(Context context, OnFinishedListener onFinishedListener, String districtId);

        /**
         * There is one success method per result type, plus a single onFailure for every
         * operation. Both onFinishFetchQualityParameter and onFinishesCategory are spelled
         * differently from the other methods, so implementers must use exactly these names.
         */
        interface OnFinishedListener {

            void onFinishedAddBankDetails(MessageUpdateModel messageUpdateModel);

            void onFinishedGetBankDetails(AddBankModel addBankModel);

            void onFinishFetchQualityParameter(List<QualityParameterModel> qualityParametersModel);

            void onFinishesCategory(List<CategoryModelList> data);

            void onFinishedSellerProductDetails(SellerProductDetails sellerProductDetails);

            void onFinishedCrops(List<MandiCrops> data);

            void onFinishedVariety(List<MandiVariety> data);

            void onFinishedState(List<StateModel> data);

            void onFinishedEditProduct(MessageUpdateModel messageUpdateModel);

            void onFinishedUploadProductImage(MessageUpdateModel messageUpdateModel);

            void onFinishedUploadProductQualityImage(MessageUpdateModel messageUpdateModel);

            void onFinishedDistrict(List<District> data);

            void onFinishedTaluka(List<TalukaModel> data);

            void onFailure(Throwable t);
        }

    }

}
