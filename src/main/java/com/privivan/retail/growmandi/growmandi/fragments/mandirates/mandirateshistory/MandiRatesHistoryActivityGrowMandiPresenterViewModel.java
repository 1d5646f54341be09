/*
 * Defines the cropwise mandi rates history screen as Model, View and Presenter roles. The
 * Presenter starts a request and the Model fetches it asynchronously, reporting to its
 * OnFinishedListener. The View then receives progress changes and either the mandi list with its
 * crop category and crop id, or the failure.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;

import java.util.ArrayList;

public interface MandiRatesHistoryActivityGrowMandiPresenterViewModel
{

    interface Model {

        interface OnFinishedListener
        {
            void onFinishedMandiRateListCropwise(ArrayList<MandiRatesMandiList> mandiRatesMandiListCropwiseArrayList, String cropCategory, String cropId);

            void onFailure(Throwable t);
        }

        /**
         * The result comes back through onFinishedListener, not as a return value, so it is not
         * available when this method returns.
         */
        void getMandiRatesListCropwise(Context context, MandiRatesHistoryActivityGrowMandiPresenterViewModel.Model.OnFinishedListener onFinishedListener,JsonObject object);
    }

    interface View
    {


        void showProgress();

        void hideProgress();

        void setMandiListCropwiseToView(ArrayList<MandiRatesMandiList> mandiRatesMandiListArrayList, String cropCategory, String cropId);

        void onResponseFailure(Throwable throwable);
    }

    interface Presenter
    {
        void requestMandiRatesListCropwise(Context context,JsonObject object);

        void onDestroy();
    }

}
