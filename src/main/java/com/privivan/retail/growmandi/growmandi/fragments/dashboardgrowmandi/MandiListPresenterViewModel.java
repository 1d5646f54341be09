/*
 * Declares the three roles that MandiListPresenter ties together. Presenter methods are called
 * with a Context and a request, which is a JsonObject body, a string, or nothing. Model methods
 * take the same input plus an OnFinishedListener, and the listener callbacks deliver typed results
 * that the View setters display. Progress is split into a general indicator and a mandi-price one,
 * while errors go through a single onFailure and onResponseFailure path. The payload types must
 * stay aligned across the three interfaces, because the presenter forwards results without
 * converting them.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.BannerImageModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.DashBoardProducts;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.Record;
import com.privivan.retail.growmandi.growmandi.model.SendLocationResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This type serves only as a namespace for the nested interfaces and declares no members of its
 * own.
 */
public interface MandiListPresenterViewModel {

    /**
     * onDestroy is the one lifecycle method here; each other method starts one model request.
     */
    interface Presenter {

        void onDestroy();

        void requestSellerProducts(Context context,JsonObject mandi);

        void requestSellerProductsSold(Context context,JsonObject mandi);

        /**
         * This is the only request with no argument beyond the Context whose result, in
         * MandiListPresenter, goes to the mandi-price indicator and arrives as an ArrayList of
         * Record.
         */
        void requestMandiDataFromServer(Context context);
        void  requestMandiCrops(Context context);
        void  requestCount(Context context,JsonObject mandi);

        /**
         * The String parameters carry the identifier the model needs. MandiListPresenter names
         * them state_code for districts, district_code for talukas and crop_id for selected
         * categories.
         */
        void  requestVariety(Context context,String from);
        void  requestBannerImage(Context context,String from);
        void  requestState(Context context);
        void  requestDistrict(Context context,String from);
        void  requestTaluka(Context context,String from);
        void  requestCategoryListForFilter(Context context,String from);
        void  requestCategoryList(Context context,String from);
        void  requestSelectedCategoryList(Context context,String from);
        void  requestMandiFilterCrops(Context context,JsonObject filtercrops);

        void submitEnquiry(Context mContext,JsonObject submitEnquiryRequest);
        /**
         * This request and submitEnquiry both send a JsonObject body; their results come back as
         * SendLocationResponse and MessageUpdateModel respectively.
         */
        void sendLocation(Context mContext,JsonObject submitLocationRequest);

        void  requestBuyerProductsSearch(Context context,JsonObject mandi);

    }

    interface View {

        void showProgress();
        void hideProgress();
        /**
         * This is a second show and hide pair, kept separate from showProgress. In
         * MandiListPresenter it is used only around the mandi price request.
         */
        void showProgressMandiPrice();
        void hideProgressMandiPrice();

        void setDataToRecyclerView(ArrayList<Record> mandiList);
        void setCategoryToViewForFilter(List<CategoryModelList> mandiList);
        void setSellerProductsToView(List<DashBoardProducts> mandiList);
        void setBuyerProductsToViewSearch(List<DashBoardProducts> mandiList);
        void setSellerProductsToViewSold(List<DashBoardProducts> mandiList);
        void setFilterCropsToView(List<MandiCrops> mandiList);
        void setCropsToView(List<MandiCrops> mandiList);
        void setVarietyToView(List<MandiVariety> mandiVariety);
        void setStateToView(List<StateModel> state);
        void setDistrictToView(List<District> district);
        void setTalukaToView(List<TalukaModel> taluka);
        void setViewAfterEnquirySubmit(MessageUpdateModel enquiryModel);
        /**
         * The method takes no argument because the presenter drops the SendLocationResponse and
         * signals only that the update completed.
         */
        void onLocationUpdated();
        void setViewOnGetSelectedCategoryList(List<CategoryModelList> selectedcategorylist);
        void setViewOnGetCategoryList(List<AddCategoryModel> categorylist);

        void setViewAfterBannerImage(ArrayList<BannerImageModel> bannerModel);
        void setViewAfterCount(MessageUpdateModel messageUpdateModel);

        /**
         * The Throwable arrives here after hideProgress; the view decides how to present it.
         */
        void onResponseFailure(Throwable throwable);
    }

    interface Model {

        /**
         * One listener receives every result kind. MandiListPresenter implements it and passes
         * itself into each Model method.
         */
        interface OnFinishedListener {
            void onFailure(Throwable t);

            /**
             * The name does not say which request this answers; MandiListPresenter treats it as
             * the mandi price result.
             */
            void onFinished(ArrayList<Record> mandiList);

            void onFinishedCrops(List<MandiCrops> mandiCrops);
            void onFinishedCategoryForFilter(List<CategoryModelList> mandiCrops);
            void onFinishedFilterCrops(List<MandiCrops> mandiCrops);
            void onFinishedSellerProducts(List<DashBoardProducts> mandiCrops);
            void onFinishedBuyerProductsSearch(List<DashBoardProducts> mandiCrops);
            void onFinishedSellerProductsSold(List<DashBoardProducts> mandiCrops);

            void onFinishedVariety(List<MandiVariety> mandiVariety);
            void onFinishedBannerImage(ArrayList<BannerImageModel> bannnerModel);
            /**
             * onFinishedEnquiry also carries a MessageUpdateModel, so the callback chosen is the
             * only thing that tells the two results apart.
             */
            void onFinishedCount(MessageUpdateModel messageUpdateModel);
            void onFinishedState(List<StateModel> stateModel);
            void onFinishedDistrict(List<District> districtModel);
            void onFinishedTaluka(List<TalukaModel> talukaModel);
            void onFinishedEnquiry(MessageUpdateModel enquiryModel);
            void onFinishedLocationUpdate(SendLocationResponse sendLocationResponse);
            void onFinishedGetSelectedCategoryList(List<CategoryModelList> categorylist);
            void onFinishedGetCategoryList(List<AddCategoryModel> categorylist);


        }

        /**
         * Each method receives the listener on every call rather than at construction, so one
         * Model instance can report to any listener.
         */
        void getMandiList(Context context,OnFinishedListener onFinishedListener);

        void getMandiCrops(Context context,OnFinishedListener onFinishedListener);
        void getCount(Context context,OnFinishedListener onFinishedListener,JsonObject mandi);
        void getCategoryListForFiler(Context context,OnFinishedListener onFinishedListener,String from);
        void getBuyerProductListSearch(Context context,OnFinishedListener onFinishedListener,JsonObject mandi);



        void getVariety(Context context,OnFinishedListener onFinishedListener,String from);
        void getBannerImage(Context context,OnFinishedListener onFinishedListener,String from);
        void getState(Context context,OnFinishedListener onFinishedListener);
        void getDistrict(Context context,OnFinishedListener onFinishedListener,String from);
        void getTaluka(Context context,OnFinishedListener onFinishedListener,String from);
        void getSelectedCategoryList(Context context,OnFinishedListener onFinishedListener,String from);
        void getCategoryList(Context context,OnFinishedListener onFinishedListener,String from);
        void getMandiFilterCrops(Context context,OnFinishedListener onFinishedListener,JsonObject filtercrops);

        /**
         * The seller list, sold list and buyer search methods all take a JsonObject filter and
         * report DashBoardProducts through three separate callbacks.
         */
        void getSellerProductList(Context context,OnFinishedListener onFinishedListener,JsonObject filtercrops);

        void getSellerProductListSold(Context context,OnFinishedListener onFinishedListener,JsonObject filtercrops);

        void submitEnquiry(Context mContext,OnFinishedListener onFinishedListener,JsonObject submitEnquiryRequest);
        /**
         * This method gets the listener like the others, and its result comes back through
         * onFinishedLocationUpdate.
         */
        void sendLocation(Context mContext,OnFinishedListener onFinishedListener,JsonObject submitLocationRequest);
    }
}
