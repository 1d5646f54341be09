/*
 * Sits between the address list view and AddressListApiModelGrowMandi. Each request shows progress
 * and hands the presenter itself to the model as the listener, and the matching callback hides
 * progress and forwards the result or error to the view. The view reference is the only state that
 * changes: onDestroy clears it, and later replies are then dropped.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

import java.util.List;

public class AddressListPresenterGrowMandi implements AddressListGrowMandiPresenterViewModel.Presenter, AddressListGrowMandiPresenterViewModel.Model.OnFinishedListener {
    private AddressListGrowMandiPresenterViewModel.View addressListView;
    private AddressListGrowMandiPresenterViewModel.Model addressListModel;
    public AddressListPresenterGrowMandi(AddressListGrowMandiPresenterViewModel.View addressListView) {
        this.addressListView=addressListView;
        // The model is created here rather than passed in, so every presenter uses the
        // network-backed implementation.
        this.addressListModel=new AddressListApiModelGrowMandi();
    }
    @Override
    public void onDestroy() {
        // Pending requests are not cancelled. Their callbacks still arrive, but each one checks
        // for a null view and does nothing.
        addressListView = null;
    }

    @Override
    public void requestDataFromServer(Context context, String mobileNumber) {
        if(addressListView != null){
            addressListView.showProgress();
        }
        // The request is sent even when the view is already gone; only the progress call is
        // skipped.
        this.addressListModel.getAddressList(context, this, mobileNumber);
    }

    @Override
    public void onFinished(List<Address> cartArrayList) {
        if(addressListView != null) {
            addressListView.hideProgress();
            this.addressListView.setDataToRecyclerView(cartArrayList);
        }
    }
    @Override
    public void onFinishedDeleteAddress(MessageUpdateModel messageUpdateModel) {
        if(addressListView != null) {
            addressListView.hideProgress();
            this.addressListView.setDeleteAddressToView(messageUpdateModel);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if(addressListView != null) {
            addressListView.hideProgress();
            this.addressListView.onResponseFailure(t);
        }
    }

    @Override
    public void requestDeleteAddress(Context context,JsonObject JsonObject) {
        if(addressListView != null){
            addressListView.showProgress();
        }
        // Progress is hidden by onFinishedDeleteAddress or onFailure; an HTTP error status
        // reports onFailure.
        this.addressListModel.deleteAddress(context,this, JsonObject);
    }
}
