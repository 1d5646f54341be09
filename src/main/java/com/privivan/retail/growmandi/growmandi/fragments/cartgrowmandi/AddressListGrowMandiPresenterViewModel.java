/*
 * Groups the three contracts of the address list screen. The View shows progress, results and
 * errors, the Presenter accepts requests from the screen, and the Model carries them out and
 * answers through OnFinishedListener.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public interface AddressListGrowMandiPresenterViewModel {
    interface View {
        void showProgress();
        void hideProgress();
        void setDataToRecyclerView(List<Address> cartArrayList);
        void setDeleteAddressToView(MessageUpdateModel messageUpdateModel);
        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {
        void onDestroy();
        void requestDataFromServer( Context context,String mobileNumber);
        void requestDeleteAddress( Context context,JsonObject JsonObject);
    }

    interface Model {
        /**
         * One listener serves both requests, so onFailure does not say whether the list load or
         * the delete failed.
         */
        interface OnFinishedListener {
            void onFinished(List<Address> cartArrayList);
            void onFinishedDeleteAddress(MessageUpdateModel messageUpdateModel);
            void onFailure(Throwable t);
        }
        void deleteAddress(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getAddressList(Context context,OnFinishedListener onFinishedListener, String mobileNumber);
    }
}
