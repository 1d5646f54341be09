/*
 * Mediates between the address list view and AddressListApiModelGrowMandi. Request methods show
 * progress and start a model call with this presenter as the listener. Listener methods hide the
 * progress and pass the result or the failure to the view. onDestroy drops the view reference, so
 * results that arrive afterwards are discarded while the underlying requests still complete.
 */
package com.privivan.retail.growmandi.growmandi.view.cartgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public class AddressListPresenterGrowMandi implements AddressListGrowMandiPresenterViewModel.Presenter, AddressListGrowMandiPresenterViewModel.Model.OnFinishedListener {

    /**
     * Every access is null-checked because network callbacks can arrive after onDestroy has
     * cleared this field.
     */
    private AddressListGrowMandiPresenterViewModel.View addressListView;
    private AddressListGrowMandiPresenterViewModel.Model addressListModel;

    public AddressListPresenterGrowMandi(AddressListGrowMandiPresenterViewModel.View addressListView) {
        this.addressListView = addressListView;
        addressListModel = new AddressListApiModelGrowMandi();
    }

    @Override
    public void onDestroy() {
        if (addressListView != null) {
            addressListView = null;
        }
    }

    @Override
    public void requestDataFromServer(Context context,String mobileNumber) {
        if (addressListView != null) {
            addressListView.showProgress();
        }
        if (addressListModel != null) {
            addressListModel.getAddressList(context,this, mobileNumber);
        }
    }


    @Override
    public void onFinished(List<Address> items) {
        if (addressListView != null) {
            addressListView.hideProgress();
            addressListView.setDataToRecyclerView(items);
        }
    }

    @Override
    public void onFinishedDeleteAddress(MessageUpdateModel items) {
        if (addressListView != null) {
            addressListView.hideProgress();
            addressListView.setDeleteAddressToView(items);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Unlike the buy-request presenter, a failure here reaches the view through
        // onResponseFailure as well as hiding the progress.
        if (addressListView != null) {
            addressListView.hideProgress();
            addressListView.onResponseFailure(t);
        }
    }

    @Override
    public void requestDeleteAddress(Context context, JsonObject jo) {
        if (addressListView != null) {
            // Progress is shown before the delete is sent; the model's reply hides it through
            // onFinishedDeleteAddress or onFailure.
            addressListView.showProgress();
        }
        if (addressListModel != null) {
            addressListModel.deleteAddress(context,this, jo);
        }
    }
}
