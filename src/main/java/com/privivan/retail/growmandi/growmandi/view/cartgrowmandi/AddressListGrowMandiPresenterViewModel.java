/*
 * Declares the contract for the address list screen. The presenter invokes Model requests with
 * itself as OnFinishedListener, and the Model answers asynchronously through that listener. The
 * presenter then relays results and failures to the View, which receives onResponseFailure with
 * the Throwable.
 */
package com.privivan.retail.growmandi.growmandi.view.cartgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public interface AddressListGrowMandiPresenterViewModel {

    interface Model {
        interface OnFinishedListener {
            void onFinished(List<Address> items);

            void onFinishedDeleteAddress(MessageUpdateModel items);

            void onFailure(Throwable t);
        }

        void getAddressList(Context context, OnFinishedListener listener, String mobileNumber);
        /**
         * The caller-built JsonObject becomes the request body as is.
         */
        void deleteAddress(Context context,OnFinishedListener onFinishedListener,JsonObject jo);

    }

    interface View {
        void showProgress();

        void hideProgress();

        void setDataToRecyclerView(List<Address> addresses);

        void setDeleteAddressToView(MessageUpdateModel messageUpdateModel);

        void onResponseFailure(Throwable throwable);


    }

    interface Presenter {
        void onDestroy();

        void requestDataFromServer(Context context,String mobileNumber);
        void requestDeleteAddress(Context context,JsonObject jo);


    }
}
