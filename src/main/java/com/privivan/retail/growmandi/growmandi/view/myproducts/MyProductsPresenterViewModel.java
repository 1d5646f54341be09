/*
 * Declares the contract of the my-products screen. MyProductsActivity calls the Presenter and
 * implements the View for progress, results and failures. MyProductApiModel implements the Model
 * that runs the search and delete requests. Each Model call reports back through
 * OnFinishedListener with its success method or with onFailure.
 */
package com.privivan.retail.growmandi.growmandi.view.myproducts;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;

import java.util.List;

public interface MyProductsPresenterViewModel {

    public interface Presenter {

        public void onDestroy();

        public void requestBuyerProductsSearch(Context context,JsonObject jsonObject);

        public void requestDeleteProductGrowMandi(Context context,JsonObject jsonObject);
    }

    //Im charge of showing and hiding progress bar and show data to screen
    public interface View {

        public void showProgress();

        public void hideProgress();

        public void setBuyerProductsToViewSearch(List<ProductModel> productModels);

        public void setDeleteProductToView(MessageUpdateModel deleteProductResponse);

        public void onResponseFailure(Throwable throwable);

    }

    //Model class
    //Here is where I get my data
    public interface Model {
        /**
         * MyProductsPresenter implements this and passes itself to each Model call.
         */
        public interface OnFinishedListener {

            void onFinishedBuyerProductsSearch(List<ProductModel> buyerProductListSearch);

            void onFinishedDeleteProduct(MessageUpdateModel messageUpdateModel);

            void onFailure(Throwable t);
        }

        public void getBuyerProductListSearch(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        /**
         * The JSON holds the product's Tr_Id, as built in MyProductsActivity.onDelete.
         */
        public void deleteProductGrowMandi(Context context,OnFinishedListener onFinishedListener,JsonObject jsonObject);
    }

}
