/*
 * Connects the filter View to MandiRatesFilterApiModel and acts as its own OnFinishedListener.
 * Each request shows progress and then calls the model, and each callback hides progress and
 * passes the result or error to the View. The View field is the only shared state, and onDestroy
 * clears it so responses arriving afterwards are discarded.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;

public class MandiRatesFilterPresenter implements MandiRatesFilterModelViewPresenter.Presenter,
        MandiRatesFilterModelViewPresenter.Model.OnFinishedListener {
    /**
     * Null after onDestroy; every use checks it first.
     */
    MandiRatesFilterModelViewPresenter.View productListingFilterView;
    MandiRatesFilterModelViewPresenter.Model productListingFilterModel;

    public MandiRatesFilterPresenter(MandiRatesFilterModelViewPresenter.View productMandi) {
        productListingFilterView = productMandi;
        productListingFilterModel = new MandiRatesFilterApiModel();
    }

    @Override
    public void onDestroy() {
        if (productListingFilterView != null) {
            productListingFilterView = null;
        }
    }

    @Override
    public void requestState(Context context) {
        // The request is sent even when no View is attached; only the progress indicator is
        // skipped.
        if (productListingFilterView != null) {
            productListingFilterView.showProgress();
        }
        productListingFilterModel.getState(context,this);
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

        // With the View gone, the state list is dropped without being stored.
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
        // Hiding progress before reporting keeps the indicator from staying visible after a
        // failure.
        if (productListingFilterView != null) {
            productListingFilterView.hideProgress();
            productListingFilterView.onResponseFailure(t);
        }
    }


}
