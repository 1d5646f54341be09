/*
 * Defines the contract between the three parts of the crop-listing screen. The activity implements
 * View, the presenter implements Presenter and OnFinishedListener, and the model implements Model
 * and runs the network calls.
 */
package com.privivan.retail.growmandi.growmandi.view.productlistingcropslist;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;

import java.util.ArrayList;
import java.util.List;

public interface CropListProductListingPresenterViewModel {

    interface Presenter{

        void onDestroy();

        void requestSelectedCategoryList1(Context context, String mandiUserMobileNumber);

        void requestProductListingCropImageList(Context context, String requestBy);

    }

    interface Model{

        void getSelectedCategoryList1(Context context,
                                      CropListProductListingPresenterViewModel.Model.OnFinishedListener onFinishedListener, String mandiUserMobileNumber);

        void requestProductListingCropsList(Context context, OnFinishedListener onFinishedListener, String type );

        /**
         * Model methods report back through this listener asynchronously. onFailure carries
         * transport errors from either request.
         */
        interface OnFinishedListener {
            void onFinishedGetSelectedCategoryList1(List<CategoryModelList> getSelectedCategoryList);

            void onFinishedProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropsList);

            void onFailure(Throwable t);
        }
    }

    /**
     * These methods are called from presenter callbacks, which Retrofit's enqueue delivers on
     * Android's main thread, so implementations may touch views directly.
     */
    interface View {
        void showProgress();

        void hideProgress();

        void setViewOnGetSelectedCategoryList1(List<CategoryModelList> getSelectedCategoryList);

        void setProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropsList);

        void onResponseFailure(Throwable throwable);

    }

}
