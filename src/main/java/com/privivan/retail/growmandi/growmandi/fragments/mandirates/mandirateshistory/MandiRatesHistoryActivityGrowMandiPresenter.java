/*
 * Presents the cropwise mandi rates history screen, linking a View to a
 * MandiRatesHistoryCropwiseApiModel that the presenter creates for itself. A request shows
 * progress and then hands the JSON filter to the model, with this presenter as the listener. The
 * model later calls onFinishedMandiRateListCropwise or onFailure, and both hide progress before
 * forwarding the result to the view. onDestroy drops the view, so callbacks that arrive later are
 * ignored.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;

import java.util.ArrayList;

public class MandiRatesHistoryActivityGrowMandiPresenter implements
        MandiRatesHistoryActivityGrowMandiPresenterViewModel.Presenter, MandiRatesHistoryActivityGrowMandiPresenterViewModel.Model.OnFinishedListener
{

    private MandiRatesHistoryActivityGrowMandiPresenterViewModel.View addProductView;
    private MandiRatesHistoryActivityGrowMandiPresenterViewModel.Model addProductModel;

    public MandiRatesHistoryActivityGrowMandiPresenter(MandiRatesHistoryActivityGrowMandiPresenterViewModel.View addProductView)
    {
        this.addProductView = addProductView;
        addProductModel = new MandiRatesHistoryCropwiseApiModel();
    }

    @Override
    public void onDestroy() {
        // Only the view is released. A request already handed to the model still completes, and
        // its callback finds a null view and does nothing.
        addProductView = null;
    }

    @Override
    public void requestMandiRatesListCropwise(Context context, JsonObject object) {
        if(addProductView!=null)
            addProductView.showProgress();
        addProductModel.getMandiRatesListCropwise(context,this,object);
    }

    @Override
    public void onFinishedMandiRateListCropwise(ArrayList<MandiRatesMandiList> mandiRatesMandiListArrayList,String cropCategory, String cropId) {
        if(addProductView!=null)
        {
            addProductView.hideProgress();
            addProductView.setMandiListCropwiseToView(mandiRatesMandiListArrayList,cropCategory,cropId);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if(addProductView!=null)
        {
            addProductView.hideProgress();
            addProductView.onResponseFailure(t);
        }
    }
}
