/*
 * Connects a View to MandiRatesMandiListCropwiseApiModel, which the presenter creates itself. Each
 * request method shows progress on the view and passes the call to the model, with this presenter
 * as the listener. The model answers through one of the onFinished methods or onFailure. Each of
 * these hides the progress and hands the data or the error to the view. After onDestroy drops the
 * view, requests still go out but their results are ignored.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growonline.model.DistrictMandiRatesModel;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesModel;

import java.util.ArrayList;
import java.util.List;

public class MandiRatesMandiListCropwiseActivityGrowMandiPresenter implements MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.Presenter,
        MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.Model.OnFinishedListener {
    /**
     * Null after onDestroy. Every use is null-checked, so late network callbacks do nothing.
     */
    private MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.View addProductView;
    private MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.Model addProductModel;

    public MandiRatesMandiListCropwiseActivityGrowMandiPresenter(MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.View addProductView){
        this.addProductView = addProductView;
        // The model is created here rather than passed in, so every presenter makes its own API
        // calls through MandiRatesMandiListCropwiseApiModel.
        addProductModel = new MandiRatesMandiListCropwiseApiModel();
    }

    @Override
    public void onDestroy() {
        // Calls already enqueued still finish and reach the callbacks below, which then skip the
        // view.
        addProductView = null;
    }


    @Override
    public void requestMandiCrops(Context context,String cropCategory) {
        if(addProductView != null) addProductView.showProgress();
        // The category string goes to the model unchanged, and the model uses it as the request
        // argument.
        addProductModel.getMandiCrops(context, this,cropCategory);
    }

    @Override
    public void requestMarketList(Context context, JsonObject jsonObject) {
        if(addProductView != null)
            addProductView.showProgress();
      // The JSON object is forwarded exactly as the caller built it; this presenter adds nothing.
      addProductModel.getMarketList(context, this,jsonObject);
    }

    @Override
    public void requestMandiRatesListCropwise(Context context, JsonObject jsonObject) {
        if(addProductView != null)
            addProductView.showProgress();
        addProductModel.getMandiRatesListCropwise(context, this,jsonObject);
    }

    @Override
    public void requestStateMarketList(Context context, JsonObject jsonObject) {
        if(addProductView != null)
            addProductView.showProgress();
      // The state list or a failure ends the progress shown above.
      addProductModel.getStateMarketList(context,this,jsonObject);
    }


    @Override
    public void onFinishedCrops(List<MandiCrops> mandiCropsList) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setCropsToView(mandiCropsList);
        }
    }

    @Override
    public void onFinishedMarket(List<DistrictMandiRatesModel> marketLists) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setMarketToView(marketLists);
        }
    }

    @Override
    public void onFinishedMandiRateListCropwise(ArrayList<MandiRatesMandiList> marketLists, String cropCategory, String cropId) {
        // The category and id passed to the view come from the response body, not from the
        // request.
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setMandiListCropwiseToView(marketLists,cropCategory,cropId);
        }
    }

    @Override
    public void onFinishedStateMarketList(ArrayList<StateMandiRatesModel> marketLists) {
        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.setStateMarketListToView(marketLists);
        }
    }


    /**
     * Network failures and unsuccessful responses come here.
     */
    @Override
    public void onFailure(Throwable t) {

        if(addProductView != null){
            addProductView.hideProgress();
            addProductView.onResponseFailure(t);
        }

    }
}
