/*
 * Contract tying together the mandi-rates View, Presenter and Model. The presenter takes requests
 * from the screen, the model performs them asynchronously with a Context and reports to an
 * OnFinishedListener, and the view shows progress and receives each result.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListDataByState;

import java.util.ArrayList;
import java.util.List;

public interface MandiRatesPresenterViewModel {
    /**
     * Every request method needs a Context, which the model uses to build its network client.
     */
    interface Presenter {
        void requestState(Context context);

        void requestLatestUpdatesCropsList(Context context, JsonObject data);

        void requestCropImageList(Context context);
        void requestSelectedCategoryList(Context context, String mCategoryId);
    }

    interface Model {

        void getState(Context context, OnFinishedListener onFinishedListener);

        void requestMandiCropsList(Context context, OnFinishedListener onFinishedListener);

        /**
         * data is the complete JSON request body, and the model sends it without changes.
         */
        void requestLatestUpdatesCropsList(Context context, OnFinishedListener onFinishedListener, JsonObject data);

        void getSelectedCategoryList(Context context, OnFinishedListener onFinishedListener,String mCategoryId);

        /**
         * Results come back through one listener; network failures and unsuccessful HTTP
         * responses both reach onFailure.
         */
        interface OnFinishedListener {
            void onFinishedState(List<String> state);

            /**
             * mImageUrl comes with the list; MandiRatesApiModel sends an empty string when the
             * response has none.
             */
            void onFinishedLatestUpdatesList(ArrayList<MandiRatesGetMandiListDataByState> latestUpdates, String mImageUrl);

            void onFinishedMandiRateCropsList(ArrayList<MandiRateCrop> mImagePathList);

            void onFinishedGetSelectedCategoryList(List<CategoryModelList> states);

            void onFailure(Throwable t);
        }
    }

    interface View {

        /**
         * MandiRatesPresenter calls showProgress before each request and hideProgress when a
         * result or failure comes back.
         */
        void showProgress();

        void hideProgress();

        void setStateToView(List<String> state);

        void setLatestUpdatesList(ArrayList<MandiRatesGetMandiListDataByState> latestUpdates, String mImageUrl);

        void setMandiCropsList(ArrayList<MandiRateCrop> mImagePathList);

        void setViewOnGetSelectedCategoryList(List<CategoryModelList> states);
    }
}
