/*
 * Groups the three contracts of the bank-details screen: the View the activity implements, the
 * Presenter it calls, and the Model that performs the network calls. The Model reports each
 * outcome through its nested OnFinishedListener, which the presenter implements alongside
 * Presenter, so results flow from model to presenter to view.
 */
package com.privivan.retail.growmandi.growmandi.view.MyBankAccount;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;

public interface MyBankActivityGrowMandiPresenterViewModel {

    interface Model {
        interface OnFinishedListener {
            void onFinishedAddBankDetails(MessageUpdateModel messageUpdateModel);

            void onFinishedGetBankDetails(AddBankModel productListModels);

            void onFailure(Throwable t);
        }
        /**
         * Takes the listener on each call instead of holding one, so each request reports to
         * whoever started it.
         */
        void addBankGrowMandi(Context context, MyBankActivityGrowMandiPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject jsonObject);

        /**
         * Loads the saved details for the given mobile number and reports them through
         * onFinishedGetBankDetails.
         */
        void editBankGrowMandi(Context context, MyBankActivityGrowMandiPresenterViewModel.Model.OnFinishedListener onFinishedListener,String mobileNumber);
    }

    interface View {

        void showProgress();

        void hideProgress();

        void setDataAfterAddBankDetails(MessageUpdateModel messageUpdateModel);

        void setGetBankDetails(AddBankModel productListModels);

        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {
        void onDestroy();

        void requestAddBankDetails(Context context, JsonObject jsonObject);

        void requestEditBankDetails(Context context, String mobileNumber);

    }
}
