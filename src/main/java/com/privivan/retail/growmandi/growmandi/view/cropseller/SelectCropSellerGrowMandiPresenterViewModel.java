/*
 * Declares the contracts of the crop-list feature. The View receives progress, crops and errors.
 * The Presenter accepts requests and an onDestroy call. The Model fetches a page and answers
 * through its OnFinishedListener with either crops or a Throwable.
 */
package com.privivan.retail.growmandi.growmandi.view.cropseller;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.MandiCrops;

import java.util.List;

public interface SelectCropSellerGrowMandiPresenterViewModel {

    interface View {

        void showProgress();

        void hideProgress();

        void setCropsToView(List<MandiCrops> mandiCrops);


        void onResponseFailure(Throwable throwable);

    }

    interface Presenter {

        void requestMandiCrops(Context context, String categoryID, int pageIndex, String selectedLanguage);

        void onDestroy();

    }

    interface Model {

        void getMandiCrops(Context context, OnFinishedListener onFinishedListener, String categoryID, int pageIndex, String selectedLanguage);


        interface OnFinishedListener {

            void onFinishedCrops(List<MandiCrops> mandiCrops);

            void onFailure(Throwable t);

        }
    }

}
