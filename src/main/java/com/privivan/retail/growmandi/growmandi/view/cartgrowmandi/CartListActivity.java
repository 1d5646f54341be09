/*
 * The activity keeps two lists and a total, and the UI and the checkout are both built from them.
 * onResume rebuilds productModelArrayList from Preferences. When an item remains, it asks the
 * address presenter for the user's addresses. The presenter answers through the View callbacks,
 * which fill mAddressList and the address adapter. calculateAmount sets finalAmount, which the
 * confirm button and the dialog read later. The confirm button works only with an item, a selected
 * address and a complete profile, in that order.
 */
package com.privivan.retail.growmandi.growmandi.view.cartgrowmandi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.CartListAdapterGrowMandiForActivity;
import com.privivan.retail.growmandi.growmandi.adapters.ShippingAddressAdapterGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline.SelectPaymentActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.shipping_growmandi.AddShippingGrowmandiActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Checkout of the cart item chosen in the cart tab (CartFragmentFromRequestAndEnquiryView saves it
 * under KEY_BUYER_CART_ITEMS_GROWMANDI): the item, its total with the service tax, the delivery
 * address, a confirmation, then SelectPaymentActivityGrowMandi.
 */
public class CartListActivity extends BaseActivity implements View.OnClickListener, AddressListGrowMandiPresenterViewModel.View,
        ShippingAddressAdapterGrowMandi.EventListener, CartListAdapterGrowMandiForActivity.OnItemCheckListener {

    Context context;
    RecyclerView recyclerList, recyclerShipping;
    View bottom_sheet, rel_noRecord;
    TextView tax, txtTotal, txtTax, txtTotalWithTax, noaddressfound;
    Button confirm_button, btnAddAddress;
    ImageView img_backbtn;
    ProgressBar pbLoading;
    Dialog dialog;
    AddressListPresenterGrowMandi addressListPresenter;
    CartListAdapterGrowMandiForActivity mCartListAdapter;
    ShippingAddressAdapterGrowMandi mShippingAddressAdapter;
    /**
     * Filtered cart items that are shown here. The list is refilled on every resume, and
     * calculateAmount, onResume and the confirm button read it.
     */
    ArrayList<RequestEnquiryCartModel> productModelArrayList = new ArrayList<>();
    /**
     * Addresses from the last server reply. getShippingAddressID reads the current choice from the
     * isSeleceted flag of these entries.
     */
    private final ArrayList<Address> mAddressList = new ArrayList<>();
    /**
     * Pre-tax sum of price times quantity. It stays 0 until calculateAmount first runs with an
     * item, and the confirm path and the dialog read it.
     */
    double finalAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        context = this;
        // The presenter gets this activity as its view, so address results, delete results and
        // failures come back to the callbacks below.
        addressListPresenter = new AddressListPresenterGrowMandi(this);
        // The dialog is built once and reused. openDialog refills its texts and listeners each
        // time it opens.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_payment_growmandi);
        img_backbtn = findViewById(R.id.img_backbtn);
        pbLoading = findViewById(R.id.pb_loading);
        rel_noRecord = findViewById(R.id.rel_noRecord);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        recyclerList = findViewById(R.id.recyclerList);
        recyclerShipping = findViewById(R.id.recycler);
        noaddressfound = findViewById(R.id.norecordfound);
        tax = findViewById(R.id.tax);
        txtTotal = findViewById(R.id.txt_total);
        txtTax = findViewById(R.id.txt_tax);
        txtTotalWithTax = findViewById(R.id.txt_total_with_tax);
        confirm_button = findViewById(R.id.confirm_button);
        btnAddAddress = findViewById(R.id.btnAddAddress);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerShipping.setLayoutManager(new LinearLayoutManager(this));
        img_backbtn.setOnClickListener(this);
        confirm_button.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that coming back from the add-address or
        // profile screen reloads both the items and the addresses.
        setSkuListAndAdapter();
        // Addresses are requested only when an item survives the filter. With an empty cart,
        // mAddressList keeps whatever it held before.
        if (productModelArrayList.size() > 0) {
            getShippingAddressList();
        }
    }

    /** Reads the stored cart, keeps the items with a quantity above 0 and shows them with their total. */
    public void setSkuListAndAdapter() {
        // Clearing first stops repeated resumes from adding the same items again.
        productModelArrayList.clear();
        ArrayList<RequestEnquiryCartModel> cartList = Preferences.getCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        if (cartList != null) {
            for (RequestEnquiryCartModel item : cartList) {
                // Items with an empty quantity or a quantity of 0 or less are dropped. A quantity
                // that is not numeric makes parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(item.getQuantity()) && Double.parseDouble(item.getQuantity()) > 0) {
                    productModelArrayList.add(item);
                }
            }
            // The filtered list is written back, so zero-quantity rows are also removed from the
            // stored cart. This happens only when a stored list exists.
            Preferences.saveCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
        }
        if (productModelArrayList.size() > 0) {
            // The service tax (%) of the item is kept as the seller tab keeps the one of its products.
            if (!TextUtils.isEmpty(productModelArrayList.get(0).getServiceTax())) {
                Preferences.saveFloat(context, Preferences.KEY_SERVICE_TAX, Float.parseFloat(productModelArrayList.get(0).getServiceTax()));
            }
            mCartListAdapter = new CartListAdapterGrowMandiForActivity(productModelArrayList, context, this, this);
            recyclerList.setAdapter(mCartListAdapter);
            calculateAmount();
        } else {
            // Removing the adapter clears rows left from an earlier resume when the cart is now
            // empty.
            recyclerList.setAdapter(null);
            bottom_sheet.setVisibility(View.GONE);
            rel_noRecord.setVisibility(View.VISIBLE);
        }
    }

    /** Total = price x quantity of each item; the service tax is shown apart and added. */
    public void calculateAmount() {
        if (productModelArrayList.size() > 0) {
            bottom_sheet.setVisibility(View.VISIBLE);
            rel_noRecord.setVisibility(View.GONE);
            double amount = 0;
            for (RequestEnquiryCartModel item : productModelArrayList) {
                // For example, items priced "50" with quantity "3" and "20" with quantity "2" give
                // 150 + 40 = 190.
                amount += Double.parseDouble(item.getPrice()) * Double.parseDouble(item.getQuantity());
            }
            finalAmount = amount;
            float serviceTaxPercent = Preferences.getFloat(context, Preferences.KEY_SERVICE_TAX);
            tax.setText(getString(R.string.service_charge) + " (" + serviceTaxPercent + "%)");
            txtTotal.setText(String.format("%.2f", finalAmount));
            // With finalAmount 190 and a 2.5 percent tax, the three fields show 190.00, 4.75 and
            // 194.75.
            txtTax.setText(String.format("%.2f", finalAmount * serviceTaxPercent / 100));
            txtTotalWithTax.setText(String.format("%.2f", finalAmount + finalAmount * serviceTaxPercent / 100));
        } else {
            bottom_sheet.setVisibility(View.GONE);
            rel_noRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the addresses for the stored mobile number. The reply arrives later through
     * setDataToRecyclerView or onResponseFailure. Without a network it shows an alert and the
     * no-address text, and leaves any earlier list and adapter in place.
     */
    private void getShippingAddressList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            addressListPresenter.requestDataFromServer(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            noaddressfound.setVisibility(View.VISIBLE);
        }
    }

    /** The row of the address last used for an order, or -1. */
    public int getAddressPosition(String shipAddId) {
        // Compares each trId as a string with the stored id. For ids 7 and 12 and a stored "12" it
        // returns 1. A null or unmatched id gives -1.
        for (int i = 0; i < mAddressList.size(); i++) {
            if (String.valueOf(mAddressList.get(i).getTrId()).equals(shipAddId)) {
                return i;
            }
        }
        return -1;
    }

    /** The id of the chosen address, or null when none is chosen. */
    public String getShippingAddressID() {
        // When several entries are flagged, the first one in list order wins.
        for (Address address : mAddressList) {
            if (address.isSeleceted()) {
                return String.valueOf(address.getTrId());
            }
        }
        return null;
    }

    /**
     * Looks up the address text for the dialog. An id with no match, including null, gives an
     * empty string, so the dialog shows a blank address.
     */
    private String getAddress(String shipAddressId) {
        for (Address address : mAddressList) {
            if (String.valueOf(address.getTrId()).equals(shipAddressId)) {
                return address.getShipAddress();
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backbtn:
                onBackPressed();
                break;
            case R.id.btnAddAddress:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Cart Page Address Submit Button Click");
                startActivity(new Intent(context, AddShippingGrowmandiActivity.class));
                break;
            case R.id.confirm_button:
                // The checks run in a fixed order: there must be an item, then a selected address,
                // then a complete profile. Each failing check shows its own message or screen and
                // stops there.
                if (productModelArrayList.size() > 0) {
                    if (getShippingAddressID() != null) {
                        if (Utils.isProfileUpdated(context)) {
                            // The amount passed on excludes tax and is rounded to a whole number.
                            // BigDecimal formatting rounds half up, so 190.5 becomes "191" and
                            // 190.49 becomes "190".
                            String amount = String.format("%.0f", new BigDecimal(String.valueOf(finalAmount)));
                            Preferences.save(context, Preferences.KEY_AMOUNT_GROWMANDI, amount);
                            openDialog(amount);
                        } else {
                            // An incomplete profile sends the user to the profile screen with
                            // isFromCart set. Coming back runs onResume again.
                            Intent intent = new Intent(context, MyProfileActivityGrowMandi.class);
                            intent.putExtra("isFromCart", true);
                            startActivity(intent);
                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.warning), getString(R.string.addNewAddress), context);
                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.norecord), context);
                }
                break;
        }
    }

    /** Confirmation of address and amounts; "confirm" opens the payment choice. */
    private void openDialog(final String amount) {
        // The stored percentage becomes a fraction here, so 2.5 becomes 0.025.
        final float serviceTAX = Preferences.getFloat(context, Preferences.KEY_SERVICE_TAX) / (float) 100;
        // Total including tax. For example, 190 + 190 × 0.025 = 194.75.
        final double amt = finalAmount + (finalAmount * serviceTAX);
        // The id is captured when the dialog opens, so the payment screen gets the address that
        // was selected at that moment.
        final String addressId = getShippingAddressID();
        ((TextView) dialog.findViewById(R.id.txtAddress)).setText(getAddress(addressId));
        ((TextView) dialog.findViewById(R.id.txtTotalAmountDialog)).setText(amount);
        ((TextView) dialog.findViewById(R.id.txtServiceCharge)).setText(getString(R.string.service_charge) + " ("
                + Preferences.getFloat(context, Preferences.KEY_SERVICE_TAX) + "%):");
        ((TextView) dialog.findViewById(R.id.txtServiceChargeValue)).setText(String.format("%.2f", finalAmount * serviceTAX));
        ((TextView) dialog.findViewById(R.id.txtTotalAmountValue)).setText(String.format("%.2f", amt));
        // setOnClickListener replaces the earlier listener, so reopening the dialog does not stack
        // handlers.
        dialog.findViewById(R.id.imagecancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirmdialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Cart Page Proceed to pay Button Click");
                dialog.dismiss();
                // The payment screen receives the rounded pre-tax amount, the two-decimal total
                // with tax, and the tax as a fraction such as "0.025", not as a percentage.
                Intent intent = new Intent(context, SelectPaymentActivityGrowMandi.class);
                intent.putExtra("shippingAddressId", addressId);
                intent.putExtra("amount", amount);
                intent.putExtra("totalAmount", String.format("%.2f", amt));
                intent.putExtra("serviceTAX", String.valueOf(serviceTAX));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void setDataToRecyclerView(List<Address> addresses) {
        if (addresses != null && addresses.size() > 0) {
            mAddressList.clear();
            mAddressList.addAll(addresses);
            // The address last used for an order is preselected through its stored id. When it is
            // not found, -1 is passed on.
            int shipAddPosition = getAddressPosition(Preferences.get(context, Preferences.KEY_SHIPPING_ADD_ID_GROWMANDI));
            mShippingAddressAdapter = new ShippingAddressAdapterGrowMandi(mAddressList, this, shipAddPosition, this);
            recyclerShipping.setAdapter(mShippingAddressAdapter);
            noaddressfound.setVisibility(View.GONE);
        } else {
            // An empty or null reply clears the list and the adapter, so getShippingAddressID then
            // returns null and the confirm button asks for an address.
            mAddressList.clear();
            recyclerShipping.setAdapter(null);
            noaddressfound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDeleteAddressToView(MessageUpdateModel messageUpdateModel) {
        // The list is fetched again only when the reply message contains that exact phrase. Any
        // other reply leaves the screen unchanged.
        if (messageUpdateModel.getMessage() != null && messageUpdateModel.getMessage().contains("address Deactivated successfully")) {
            getShippingAddressList();
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // One generic alert covers every failed presenter request: the address list and the
        // delete.
        Utils.showAlertDialog(getString(R.string.warning), getString(R.string.somethingwentwrong), context);
    }

    @Override
    public void onDelete(int id, int position) {
        // The delete request identifies the address by its Tr_Id. The result comes back through
        // setDeleteAddressToView.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Tr_Id", id);
        if (NetworkUtils.isNetworkAvailable(context)) {
            addressListPresenter.requestDeleteAddress(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    public void onItemCheck(RequestEnquiryCartModel item) {
    }

    @Override
    public void onItemUncheck(RequestEnquiryCartModel item) {
    }

    @Override
    protected void onDestroy() {
        addressListPresenter.onDestroy();
        super.onDestroy();
    }
}
