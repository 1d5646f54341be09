/*
 * Sits between the category views and the API model. A request shows progress on the view, then
 * starts the model call with the presenter itself as listener. When the model reports back, each
 * callback hides progress and forwards the result or failure to the view. The view reference is
 * the only link to the screen: once onDestroy clears it, late callbacks do nothing, and new
 * requests still reach the model but show nothing.
 */
package com.privivan.retail.growmandi.growmandi.view.categoryseller;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public class CategorySelectSellerPresenter implements CategorySelectSellerPresenterViewModel.Presenter,CategorySelectSellerPresenterViewModel.Model.OnFinishedListener {

    /**
     * Null after onDestroy; every use checks it first.
     */
    private CategorySelectSellerPresenterViewModel.View categoryMultiSelectView;
    private CategorySelectSellerPresenterViewModel.Model categoryMultiSelectModel;

    public CategorySelectSellerPresenter(CategorySelectSellerPresenterViewModel.View mainView) {
        this.categoryMultiSelectView = mainView;
        // The model is always the API model created here; the constructor accepts no other.
        this.categoryMultiSelectModel = new CategorySelectSellerApiModel();
    }


    @Override
    public void onDestroy() {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView = null;
        }
    }

    @Override
    public void requestCategoryList(Context context, String selectedLanguage) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.showProgress();
        }
        // Never null as constructed, so this check always passes.
        if (categoryMultiSelectModel != null) {

            categoryMultiSelectModel.getCategoryList(context, this,selectedLanguage);
        }
    }


    @Override
    public void requestAddCategory(Context context, JsonObject jsonObject) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.showProgress();
        }
        if (categoryMultiSelectModel != null) {

            categoryMultiSelectModel.submitAddCategory(context,this,jsonObject);
        }
    }



    /**
     * hideProgress runs before the list is delivered, so the window accepts touches again when
     * setCategoryToView opens its dialog for an empty list.
     */
    @Override
    public void onFinishedCategory(List<CategoryModelList> categoryModelList) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.setCategoryToView(categoryModelList);
        }
    }

    @Override
    public void onFinishedAddCategory(MessageUpdateModel responseData) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.setViewAfterAddCategory(responseData);
        }
    }

    /**
     * Shared by both request types, so the view cannot tell from this call which request failed.
     */
    @Override
    public void onFailure(Throwable t) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.onResponseFailure(t);
        }
    }
}
