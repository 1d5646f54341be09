/*
 * Connects the cropwise filter View to MandiRatesFilterApiModelCropwise, serving as the listener
 * for every request it starts. Requests show progress when a View is attached and then call the
 * model, and callbacks hide progress and forward the state list, market array or error. onDestroy
 * clears the View reference, which every method checks, so answers to requests still in flight are
 * silently discarded.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;

//crop wise presenter
public class MandiRatesFilterPresenterCropwise implements MandiRatesFilterModelViewPresenterCropwise.Presenter,
        MandiRatesFilterModelViewPresenterCropwise.Model.OnFinishedListener {
    MandiRatesFilterModelViewPresenterCropwise.View productListingFilterView;
    /**
     * Created in the constructor as a MandiRatesFilterApiModelCropwise and never replaced.
     */
    MandiRatesFilterModelViewPresenterCropwise.Model productListingFilterModel;

    public MandiRatesFilterPresenterCropwise(MandiRatesFilterModelViewPresenterCropwise.View productMandi) {
        productListingFilterView = productMandi;
        productListingFilterModel = new MandiRatesFilterApiModelCropwise();
    }

    @Override
    public void onDestroy() {
        if (productListingFilterView != null) {
            productListingFilterView = null;
        }
    }

    @Override
    public void requestState(Context context, String cropVarietyID) {
        if (productListingFilterView != null) {
            productListingFilterView.showProgress();
        }
        // The crop variety ID passes through unchanged; the model sends it with the state request.
        productListingFilterModel.getState(context,this,cropVarietyID);
    }

    @Override
    public void requestMarketList(Context context, JsonObject requestBody) {
        if (productListingFilterView != null) {
            productListingFilterView.showProgress();
        }
        productListingFilterModel.getMarketList(context,this,requestBody);
    }

    @Override
    public void onFinishedState(List<String> stateList) {

        // Progress is hidden only while a View exists, since it is the View that shows it.
        if (productListingFilterView != null) {
            productListingFilterView.hideProgress();
            productListingFilterView.setStateToView(stateList);
        }

    }

    @Override
    public void onFinishedMarketList(JSONArray marketList) {
        if (productListingFilterView != null) {
            productListingFilterView.hideProgress();
            productListingFilterView.setMarketListToView(marketList);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (productListingFilterView != null) {
            productListingFilterView.hideProgress();
            productListingFilterView.onResponseFailure(t);
        }
    }


}
