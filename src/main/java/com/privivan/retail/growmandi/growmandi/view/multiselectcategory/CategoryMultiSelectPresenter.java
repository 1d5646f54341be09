/*
 * Connects a category screen to its data source. Each request method shows the view's progress
 * indicator, then starts the matching CategoryMultiSelectApiModel call with this presenter as the
 * listener. Each onFinished or onFailure callback hides progress and forwards the result to the
 * matching view method. The view reference is the only shared state. After onDestroy clears it,
 * requests still reach the model, but every callback is dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.multiselectcategory;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public class CategoryMultiSelectPresenter implements
        CategoryMultiSelectPresenterViewModel.Presenter, CategoryMultiSelectPresenterViewModel.Model.OnFinishedListener {

    private CategoryMultiSelectPresenterViewModel.View categoryMultiSelectView;
    private CategoryMultiSelectPresenterViewModel.Model categoryMultiSelectModel;

    /**
     * The model is created here rather than passed in, so each presenter owns its own
     * CategoryMultiSelectApiModel.
     */
    public CategoryMultiSelectPresenter(CategoryMultiSelectPresenterViewModel.View categoryMultiSelectView) {
        this.categoryMultiSelectView = categoryMultiSelectView;
        this.categoryMultiSelectModel = new CategoryMultiSelectApiModel();
    }

    /**
     * Call this when the screen goes away, so that responses arriving later do not reach a
     * destroyed view.
     */
    @Override
    public void onDestroy() {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView = null;
        }
    }

    @Override
    public void requestCategoryList(Context context, String category_parent_id) {
        if (categoryMultiSelectView != null)
        categoryMultiSelectView.showProgress();
        if (categoryMultiSelectModel != null)
            categoryMultiSelectModel.getCategoryList(context,this, category_parent_id);
    }

    @Override
    public void requestAddCategory(Context context, JsonObject object) {
        if (categoryMultiSelectView != null)
            categoryMultiSelectView.showProgress();
        if (categoryMultiSelectModel != null)
            categoryMultiSelectModel.submitAddCategory(context,this, object);
    }

    @Override
    public void requestSelectedCategoryList(Context context, String mdid) {
        if (categoryMultiSelectView != null)
            categoryMultiSelectView.showProgress();
        if (categoryMultiSelectModel != null)
            categoryMultiSelectModel.getSelectedCategoryList(context,this, mdid);
    }

    /**
     * Same flow as requestSelectedCategoryList, but the answer comes back through
     * onFinishedGetSelectedCategoryList1 as CategoryModelList items instead of AddCategoryModel
     * items.
     */
    @Override
    public void requestSelectedCategoryList1(Context context, String mdid) {
        if (categoryMultiSelectView != null)
            categoryMultiSelectView.showProgress();
        if (categoryMultiSelectModel != null)
            categoryMultiSelectModel.getSelectedCategoryList1(context,this, mdid);
    }

    @Override
    public void onFinishedCategory(List<CategoryModelList> categoryModelList) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.setCategoryToView(categoryModelList);
        }
    }

    @Override
    public void onFinishedAddCategory(MessageUpdateModel messageUpdateModel) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.setViewAfterAddCategory(messageUpdateModel);
        }
    }

    @Override
    public void onFinishedGetSelectedCategoryList(List<AddCategoryModel> getAddCategoryModelList) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.setViewOnGetSelectedCategoryList(getAddCategoryModelList);
        }
    }

    @Override
    public void onFinishedGetSelectedCategoryList1(List<CategoryModelList> getAddCategoryModelList) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.setViewOnGetSelectedCategoryList1(getAddCategoryModelList);
        }
    }

    /**
     * All four requests share this callback, so the view cannot tell from the call alone which
     * request failed.
     */
    @Override
    public void onFailure(Throwable t) {
        if (categoryMultiSelectView != null) {
            categoryMultiSelectView.hideProgress();
            categoryMultiSelectView.onResponseFailure(t);
        }
    }
}
