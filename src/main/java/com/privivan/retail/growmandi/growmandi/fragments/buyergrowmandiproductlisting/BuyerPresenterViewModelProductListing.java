/*
 * Defines the buyer product listing screen's contract as three nested roles: a display side, a
 * data side and a coordinator between them. Each Presenter call takes the inputs of a Model call
 * of similar name, minus the listener. The Model reports every outcome through one
 * OnFinishedListener method, and each listener method has a View method that takes the same
 * argument type. Each side declares exactly one failure method: onFailure on the listener and
 * onResponseFailure on the view. Only signatures are declared, so call order and threading rest
 * with the implementing classes.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import android.content.Context;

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

public interface BuyerPresenterViewModelProductListing {

    /**
     * Rendering side. Every method here either receives one result or toggles progress.
     * showProgress and hideProgress carry no data, so pairing them around a request is left to
     * whoever calls them.
     */
    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Each listing variant (plain, Sold, ComingSoon, Search, NewAPI) has its own setter, so
         * their results never share a callback. Only NewAPI carries ProductModelForNewAPI, the
         * type the sorting comparators in this package order.
         */
        void setBuyerProductsToView(List<ProductModel> products);

        void setBuyerProductsToViewSold(List<ProductModel> products);

        void setBuyerProductsToViewComingSoon(List<ProductModel> products);

        void setBuyerProductsToViewSearch(List<ProductModel> products);

        void setBuyerProductsToViewNewAPI(List<ProductModelForNewAPI> products);

        void setCategoryToViewForFilter(List<CategoryModelList> categoryModelLists);

        /**
         * Overloaded on MessageUpdateModel and String, so passing a bare null literal does not
         * compile because both overloads match. Callers must pass a typed value or a cast. The
         * same holds for setViewAfterEnquirySubmit and the listener's onFinishedInterest and
         * onFinishedEnquiry.
         */
        void setViewAfterInterestSubmit(MessageUpdateModel messageUpdateModel);

        void setViewAfterInterestSubmit(String success);

        void setViewAfterRequestSubmit(MessageUpdateModel messageUpdateModel);

        void setViewAfterEnquirySubmit(MessageUpdateModel messageUpdateModel);

        void setViewAfterEnquirySubmit(String success);

        /**
         * The only failure method on the view for every request. The Throwable alone does not say
         * which request failed, so a caller that needs to know must track that itself.
         */
        void onResponseFailure(Throwable throwable);

        void setViewAfterGetMaxRequestedPrice(String success);

        void setCropsToView(List<MandiCrops> cropsList);

        /**
         * Takes ArrayList rather than List, unlike its neighbours. An implementation must declare
         * exactly this parameter type to override it, and the matching listener method uses the
         * same type.
         */
        void setProductListingCropsList(ArrayList<CropListModelProductListing> cropsList);

        void setFilterCropsToView(List<MandiCrops> cropsList);

        void setVarietyToView(List<MandiVariety> varietyList);

        void setStateToView(List<StateModel> stateList);

        void setDistrictToView(List<District> districtList);

        void setTalukaToView(List<TalukaModel> talukaList);

        void setDataAfterSubmitRequirement(MessageUpdateModel message);

        void setViewOnGetCategoryList(List<AddCategoryModel> categoryModelLists);

        void setViewOnGetSelectedCategoryList(List<CategoryModelList> categoryModelLists);

        void setViewOnGetSelectedCategoryListOnResume(List<CategoryModelList> categoryModelLists);

        void setViewAfterAddCategory(MessageUpdateModel message);

        void setViewAfterAddToCart(MessageUpdateModel messageUpdateModel);
    }

    /**
     * Data side. Every method returns void and takes the listener to call back, so results arrive
     * only through OnFinishedListener, never as return values.
     */
    interface Model {

        /**
         * The callback set handed to each Model call. A single object implementing it can receive
         * the outcomes of all requests and must route each one itself.
         */
        interface OnFinishedListener {
            void onFinishedBuyerProducts(List<ProductModel> products);

            void onFinishedBuyerProductsSold(List<ProductModel> products);

            void onFinishedBuyerProductsComingSoon(List<ProductModel> products);

            void onFinishedBuyerProductsSearch(List<ProductModel> products);

            void onFinishedBuyerProductsNewAPI(List<ProductModelForNewAPI> products);

            void onFailure(Throwable t);

            void onFinishedCategoryForFilter(List<CategoryModelList> categoryModelLists);

            void onFinishedInterest(MessageUpdateModel messageUpdateModel);

            void onFinishedInterest(String success);

            void onFinishedRequest(MessageUpdateModel messageUpdateModel);

            void onFinishedEnquiry(MessageUpdateModel messageUpdateModel);

            void onFinishedEnquiry(String success);

            void onFinishedgetMaxRequestedPrice(String message);

            void onFinishedCrops(List<MandiCrops> cropsList);

            void onFinishedProductListingCropsList(ArrayList<CropListModelProductListing> cropsList);

            void onFinishedFilterCrops(List<MandiCrops> cropsList);

            void onFinishedVariety(List<MandiVariety> varietyList);

            void onFinishedState(List<StateModel> stateList);

            void onFinishedDistrict(List<District> districtList);

            void onFinishedTaluka(List<TalukaModel> talukaList);

            void onFinishedSubmitRequirement(MessageUpdateModel message);

            void onFinishedGetCategoryList(List<AddCategoryModel> categoryModelLists);

            void onFinishedGetSelectedCategoryList(List<CategoryModelList> categoryModelLists);

            void onFinishedGetSelectedCategoryListOnResume(List<CategoryModelList> categoryModelLists);

            void onFinishedAddCategory(MessageUpdateModel message);

            void onFinishedAddToCart(MessageUpdateModel messageUpdateModel);
        }

        /**
         * Filters travel as a Gson JsonObject built by the caller. The interface fixes no keys, so
         * the body's shape is agreed with the implementation rather than checked here.
         */
        void getBuyerProductList(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getBuyerProductListNewAPI(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getBuyerProductListSold(Context applicationContext, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getBuyerProductListComingSoon(Context applicationContext, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getBuyerProductListSearch(Context applicationContext, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        /**
         * Takes its request as a String even though the parameter is named jsonObject, so the
         * caller passes already serialised text, not a JsonObject.
         */
        void requestProductListingCropsList(Context context, OnFinishedListener onFinishedListener, String jsonObject);

        void getCategoryListForFiler(Context applicationContext, OnFinishedListener onFinishedListener, String s);

        /**
         * The status is a primitive int, so it can never be null, while mandiId and buyerId are
         * Strings that may be.
         */
        void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String mandiId, String buyerId, int status);

        void getMandiCrops(Context context, OnFinishedListener onFinishedListener);

        void getMandiFilterCrops(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getVariety(Context context, OnFinishedListener onFinishedListener, String upcomming);

        void getState(Context context, OnFinishedListener onFinishedListener);

        void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId);

        void getTaluka(Context context, OnFinishedListener onFinishedListener, String distId);

        void submitRequest(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitInterest(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitRequirementPost(Context applicationContext, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getCategoryList(Context applicationContext, OnFinishedListener onFinishedListener, String s);

        void getSelectedCategoryList(Context applicationContext, OnFinishedListener onFinishedListener, String productId);

        void getSelectedCategoryListOnResume(Context applicationContext, OnFinishedListener onFinishedListener, String productId);

        void submitAddCategory(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void submitEnquiryOrRequestToCart(Context applicationContext, OnFinishedListener onFinishedListener, JsonObject jsonObject);
    }

    /**
     * Coordinator the screen calls into. Its methods return nothing, so any outcome has to reach
     * the screen through View methods.
     */
    interface Presenter {
        void onDestroy();

        void requestBuyerProducts(Context context, JsonObject jsonObject);

        void requestBuyerProductsSold(Context context, JsonObject jsonObject);

        void requestBuyerProductsComingSoon(Context context, JsonObject jsonObject);

        void requestBuyerProductsSearch(Context context, JsonObject jsonObject);

        void requestBuyerProductsNewAPI(Context context, JsonObject jsonObject);

        /**
         * Pairs with Model.requestProductListingCropsList despite the different name. Its result
         * type matches setProductListingCropsList.
         */
        void requestProductListingCropImageList(Context context, String jsonObject);

        void requestCategoryListForFilter(Context applicationContext, String json);

        /**
         * Same name and arguments as the Model method apart from the listener. Its String result
         * matches setViewAfterGetMaxRequestedPrice.
         */
        void getMaxRequestedPrice(Context applicationContext, String mandiId, String buyerId, int status);

        void requestMandiCrops(Context context);

        void requestMandiFilterCrops(Context context, JsonObject jsonObject);

        void requestVariety(Context context, String upcomming);

        void requestState(Context context);

        void requestDistrict(Context context, String stateId);

        void requestTaluka(Context context, String distId);

        void submitRequest(Context context, JsonObject jsonObject);

        void submitEnquiry(Context context, JsonObject jsonObject);

        void submitInterest(Context context, JsonObject jsonObject);

        void requestRequirementPostSubmit(Context applicationContext, JsonObject jsonObject);

        void requestCategoryList(Context applicationContext, String linksArray);

        void requestSelectedCategoryList(Context applicationContext, String productId);

        /**
         * The OnResume variant has its own listener and View methods, so its results can be told
         * apart from requestSelectedCategoryList even though both take the same productId.
         */
        void requestSelectedCategoryListOnResume(Context applicationContext, String productId);

        void requestAddCategory(Context context, JsonObject jsonObject);

        void submitEnquiryOrRequestToCart(Context applicationContext, JsonObject jsonObject);
    }
}
