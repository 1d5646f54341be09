/*
 * Connects MyProductsActivity to MyProductApiModel. Each request shows progress and starts the
 * model call with this presenter as the listener; each callback hides progress and passes the
 * result to the view. After onDestroy clears the view, later callbacks do nothing, while the
 * request itself still runs.
 */
package com.privivan.retail.growmandi.growmandi.view.myproducts;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;

import java.util.List;

public class MyProductsPresenter implements
        MyProductsPresenterViewModel.Presenter, MyProductsPresenterViewModel.Model.OnFinishedListener {

    private MyProductsPresenterViewModel.View myProductsView;
    private MyProductsPresenterViewModel.Model myProductsModel;

    public MyProductsPresenter(MyProductsPresenterViewModel.View myProductsView) {
        this.myProductsView = myProductsView;
        this.myProductsModel = new MyProductApiModel();
    }

    /**
     * The model calls this only for a success status; it passes on whatever products list the
     * response held.
     */
    @Override
    public void onFinishedBuyerProductsSearch(List<ProductModel> buyerProductListSearch) {
        if (myProductsView != null) {
            myProductsView.hideProgress();
            myProductsView.setBuyerProductsToViewSearch(buyerProductListSearch);
        }
    }
    @Override
    public void onFinishedDeleteProduct(MessageUpdateModel messageUpdateModel) {
        if (myProductsView != null) {
            myProductsView.hideProgress();
            myProductsView.setDeleteProductToView(messageUpdateModel);
        }
    }

    /**
     * Receives both network errors and statuses of 400 and above, the latter wrapped as "HTTP
     * <code>" exceptions.
     */
    @Override
    public void onFailure(Throwable t) {
        if (myProductsView != null) {
           myProductsView.hideProgress();
           myProductsView.onResponseFailure(t);
        }
    }

    @Override
    public void onDestroy() {
        if (myProductsView != null) {
            myProductsView = null;
        }
    }

    /**
     * The separate null checks let a request made after onDestroy still reach the model without
     * touching the view.
     */
    @Override
    public void requestBuyerProductsSearch(Context context,JsonObject jsonObject) {
        if (myProductsView != null)
            myProductsView.showProgress();
        if (myProductsModel != null)
            myProductsModel.getBuyerProductListSearch(context,this, jsonObject);
    }

    @Override
    public void requestDeleteProductGrowMandi(Context context, JsonObject jsonObject) {
        if (myProductsView != null)
            myProductsView.showProgress();
        if (myProductsModel != null)
            myProductsModel.deleteProductGrowMandi(context,this,jsonObject);
    }

}
