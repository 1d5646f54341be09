/*
 * Declares the three roles of the category screens' model-view-presenter split. The presenter
 * takes requests from the view. The model runs them and answers through OnFinishedListener. The
 * view receives progress, results and failures. The presenter implements both Presenter and
 * OnFinishedListener, so the model reports straight back to it.
 */
package com.privivan.retail.growmandi.growmandi.view.categoryseller;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public interface CategorySelectSellerPresenterViewModel {


    public interface Presenter {

        void requestCategoryList(Context context, String selectedLanguage);
       void requestAddCategory(Context context, JsonObject jsonObject);
        void onDestroy();

    }


   public interface Model {

       /**
        * Each model request ends with at most one of these calls; HTTP error statuses end with
        * onFailure.
        */
       interface OnFinishedListener {
           void onFinishedCategory(List<CategoryModelList> arrayList);

           void onFinishedAddCategory(MessageUpdateModel messageStatus);

           void onFailure(Throwable t);

       }

        void getCategoryList(Context context, OnFinishedListener onFinishedListener, String selectedLanguage);

      void submitAddCategory(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
    }

    /**
     * Implemented by both category activities. The presenter calls showProgress at the start of
     * each request and hideProgress before every result or failure it forwards.
     */
    public interface View {

        void showProgress();

        void hideProgress();

        void setCategoryToView(List<CategoryModelList> arrayList);

        void setViewAfterAddCategory(MessageUpdateModel arrayList);

        void onResponseFailure(Throwable throwable);

    }
}
