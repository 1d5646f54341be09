/*
 * Sits between a crop-list view and SelectCropSellerApiModel. requestMandiCrops shows progress and
 * starts the model call with itself as listener, and the listener callbacks hide progress before
 * handing the crops or the error to the view. onDestroy drops the view reference, after which
 * callbacks are ignored.
 */
package com.privivan.retail.growmandi.growmandi.view.cropseller;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.MandiCrops;

import java.util.List;

public class SelectCropSellerGrowMandiPresenter implements SelectCropSellerGrowMandiPresenterViewModel.Presenter,
        SelectCropSellerGrowMandiPresenterViewModel.Model.OnFinishedListener {

    private SelectCropSellerGrowMandiPresenterViewModel.View addProductView;
    private SelectCropSellerGrowMandiPresenterViewModel.Model addProductModel;

    public SelectCropSellerGrowMandiPresenter(SelectCropSellerGrowMandiPresenterViewModel.View addProductView) {

        this.addProductView = addProductView;
        // The model is always the API-backed one; the constructor accepts no other.
        this.addProductModel = new SelectCropSellerApiModel();

    }

    @Override
    public void onDestroy() {

        if (addProductView != null) {

            addProductView = null;

        }
    }

    @Override
    public void requestMandiCrops(Context context, String categoryID, int pageIndex, String selectedLanguage) {

        if (addProductView != null) {

            addProductView.showProgress();

        }
        if (addProductModel != null) {
            addProductModel.getMandiCrops(context, this, categoryID, pageIndex, selectedLanguage);
        }
    }

    @Override
    public void onFinishedCrops(List<MandiCrops> mandiCrops) {

        if (addProductView != null) {

            // Runs before setCropsToView, so the loaders are gone before the grid updates.
            addProductView.hideProgress();

            addProductView.setCropsToView(mandiCrops);

        }
    }

    @Override
    public void onFailure(Throwable t) {

        if (addProductView != null) {

            addProductView.hideProgress();

            addProductView.onResponseFailure(t);

        }

    }
}
