/*
 * Contracts for a presenter, view and model split: the presenter receives requests and hands them
 * to the model together with an OnFinishedListener. The listener's callbacks carry either a result
 * list or a Throwable back, and the view displays them.
 */
package com.privivan.retail.growmandi.growmandi.fragments.croplistproductlisting;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;

import java.util.ArrayList;
import java.util.List;

public interface CropListProductListingPresenterViewModel {

    interface Presenter {

        void onDestroy();

        void  requestProductListingCropImageList(Context context, String from);

        void requestSelectedCategoryList1(Context context,String crop_id);




    }

    interface View {

        void showProgress();

        void hideProgress();

        void setProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropImageList);



        void setViewOnGetSelectedCategoryList1(List<CategoryModelList> productListingCropImageList);

        void onResponseFailure(Throwable throwable);
    }

    interface Model {

        /**
         * Each Model method takes one of these. The result callbacks use the same element types as
         * the matching View setters, so a presenter that implements this listener can forward
         * lists unchanged.
         */
        interface OnFinishedListener {
            void onFailure(Throwable t);

            void onFinishedProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropImageList);


            void onFinishedGetSelectedCategoryList1(List<CategoryModelList> productListingCropImageList);
        }

        void requestProductListingCropsList(Context context, OnFinishedListener onFinishedListener, String from);



        void getSelectedCategoryList1(Context context, CropListProductListingPresenterViewModel.Model.OnFinishedListener finishedListener, String crop_id);

     }



}
