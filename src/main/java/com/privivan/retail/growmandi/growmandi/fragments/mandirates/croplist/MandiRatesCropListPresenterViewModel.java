/*
 * Declares the crop-list screen's contract. The model fetches crops and the user's selected
 * categories and reports back through OnFinishedListener, the presenter starts those fetches, and
 * the view receives progress changes, results and failures.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;

import java.util.ArrayList;
import java.util.List;

public interface MandiRatesCropListPresenterViewModel {

    interface Model {
        /**
         * The model reports its results and errors through these callbacks; the presenter
         * implements them.
         */
        interface OnFinishedListener {
            void onFinishedMandiRateCropsList(ArrayList<MandiRateCrop> mandiRateCropList);

            void onFinishedGetSelectedCategoryList1(List<CategoryModelList> categoryModelList);

            void onFailure(Throwable t);
        }

        void requestMandiCropsList(Context context, OnFinishedListener onFinishedListener);

        /**
         * The mobile number identifies whose saved categories are fetched.
         */
        void getSelectedCategoryList1(Context context, OnFinishedListener onFinishedListener, String MobileNumber);
    }

    /**
     * Implemented by the dialog, which shows the progress bar, the crop grid and the category
     * count.
     */
    interface View {
        void showProgress();

        void hideProgress();

        void onResponseFailure(Throwable throwable);

        void setMandiCropsList(ArrayList<MandiRateCrop> mandiRateCropList);

        void setViewOnGetSelectedCategoryList1(List<CategoryModelList> categoryModelList);

    }

    interface Presenter {
        void onDestroy();

        void requestCropImageList(Context context);

        void requestSelectedCategoryList1(Context context, String MobileNumber);
    }


}
