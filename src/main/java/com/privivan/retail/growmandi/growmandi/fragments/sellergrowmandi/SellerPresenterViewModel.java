/*
 * Defines the model-view-presenter contract for the seller mandi screen. A Presenter exposes
 * request methods, a Model performs the matching fetch or delete and reports back through
 * OnFinishedListener, and a View receives each result through a setter. Each request pairs by
 * payload type: requestState goes to getState, then onFinishedState, then setStateToView, and the
 * same holds for district, taluka, crops, filter crops, variety, seller products and deletion. The
 * location lookups cascade: getDistrict needs a state id and getTaluka a district id, so a state
 * must be loaded and chosen first. getVariety likewise needs a crop id.
 */
package com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public interface SellerPresenterViewModel {

    interface Model {

        /**
         * Every result type has its own callback, but onFailure receives only a Throwable, so a
         * failure does not say which of the eight requests produced it.
         */
        interface OnFinishedListener {
            void onFinishedSellerProducts(List<ProductModel> sellerProductModel);

            void onFinishedState(List<StateModel> stateModel);

            void onFinishedDistrict(List<District> districts);

            void onFinishedTaluka(List<TalukaModel> talukaModel);

            void onFinishedCrops(List<MandiCrops> mandiCrops);

            void onFinishedVariety(List<MandiVariety> mandiVariety);

            /**
             * Filter results carry the same List<MandiCrops> type as onFinishedCrops; the separate
             * callback lets the two lists reach different View setters.
             */
            void onFinishedFilterCrops(List<MandiCrops> mandiCrops);

            void onFinishedDeleteProduct(MessageUpdateModel mesUpdateModel);

            void onFailure(Throwable t);


        }

        void getState(Context context, OnFinishedListener onFinishedListener);

        void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId);

        void getTaluka(Context context, OnFinishedListener onFinishedListener, String districtId);

        void getMandiCrops(Context context, OnFinishedListener onFinishedListener);

        /**
         * The JsonObject request bodies here and below are built by the caller, and this contract
         * fixes no keys for them.
         */
        void getMandiFilterCrops(Context context, OnFinishedListener onFinishedListener, JsonObject callFilterCropRequest);

        void getVariety(Context context, OnFinishedListener onFinishedListener, String cropId);

        void getSellerProductList(Context context, OnFinishedListener onFinishedListener, JsonObject mandiProductSearchRequest);

        void deleteProductGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject callDeleteProductGrowMandi);


    }


    interface View {

        void showProgress();

        void hideProgress();

        void setDistrictToView(List<District> district);

        void setTalukaToView(List<TalukaModel> taluka);

        void setStateToView(List<StateModel> stateModels);

        void setCropsToView(List<MandiCrops> mandiCrops);

        void setFilterCropsToView(List<MandiCrops> mandiCrops);

        void setDeleteProductToView(MessageUpdateModel mesUpdateModel);

        void setVarietyToView(List<MandiVariety> mandiVariety);

        void setSellerProductsToView(List<ProductModel> sellerProductModel);

        void onResponseFailure(Throwable t);


    }


    interface Presenter {
        void onDestroy();

        void requestState(Context contextSellerGrowMandi);

        void requestDistrict(Context context, String id);

        void requestTaluka(Context context, String id);

        void requestMandiCrops(Context context);

        void requestMandiFilterCrops(Context contextSellerGrowMandi, JsonObject getCallMandiFilterCropsRequest);

        void requestVariety(Context contextSellerGrowMandi, String id);

        void requestSellerProducts(Context uActivity, JsonObject mandiProductSearchRequest);

        void requestDeleteProductGrowMandi(Context uActivity, JsonObject callDeleteProductGrowMandi);


    }

}
