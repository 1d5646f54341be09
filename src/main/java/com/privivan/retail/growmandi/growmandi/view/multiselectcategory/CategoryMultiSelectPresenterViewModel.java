/*
 * Declares the three roles of the multi-select category screen and how they call each other. The
 * screen calls the Presenter, and the presenter drives the View. The Model fetches data and
 * reports back through its nested OnFinishedListener. Each Model method pairs with one Presenter
 * request and one listener callback, and all of them share onFailure.
 */
package com.privivan.retail.growmandi.growmandi.view.multiselectcategory;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public interface CategoryMultiSelectPresenterViewModel {

    public interface Presenter {

        public void onDestroy();

        /**
         * The parameter is named zone_id here, but CategoryMultiSelectPresenter treats it as a
         * category parent id and hands it to Model.getCategoryList.
         */
        public void requestCategoryList(Context context, String zone_id);

        public void requestAddCategory(Context context, JsonObject object);

        public void requestSelectedCategoryList(Context context, String object);

        public void requestSelectedCategoryList1(Context context, String object);
    }

    //View class
    //Im charge of showing and hiding progress bar and show data to screen
    public interface View {

        public void showProgress();

        public void hideProgress();

        /**
         * Receives the list delivered by OnFinishedListener.onFinishedCategory.
         */
        public void setCategoryToView(List<CategoryModelList> arrayList);

        public void setViewAfterAddCategory(MessageUpdateModel modelList);

        public void setViewOnGetSelectedCategoryList(List<AddCategoryModel> arrayList);

        public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> arrayList);

        public void onResponseFailure(Throwable throwable);

    }

    //Model class
    //Here is where I get my data
    public interface Model {
        /**
         * The model calls one of these to end a request; onFailure carries no sign of which
         * request failed.
         */
        public  interface OnFinishedListener {

            void onFinishedCategory(List<CategoryModelList> categoryModelList);

            void onFinishedAddCategory(MessageUpdateModel categoryModelList);

            void onFinishedGetSelectedCategoryList(List<AddCategoryModel> categoryModelList);

            void onFinishedGetSelectedCategoryList1(List<CategoryModelList> categoryModelList);

            void onFailure(Throwable t);

        }

        public void getCategoryList(Context context, OnFinishedListener onFinishedListener,String category_parent_id);
        public void submitAddCategory(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        public void getSelectedCategoryList(Context context, OnFinishedListener onFinishedListener,String object);
        /**
         * Answers through onFinishedGetSelectedCategoryList1 rather than
         * onFinishedGetSelectedCategoryList, and yields CategoryModelList items.
         */
        public void getSelectedCategoryList1(Context context, OnFinishedListener onFinishedListener,String object);
    }

}
