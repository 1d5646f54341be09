/*
 * Shows the buyer's cart stored in Preferences, totals it with a stored service-charge percentage,
 * lists the buyer's shipping addresses and leads to a payment screen. On each resume,
 * setSkuListAndAdapter reloads the cart, keeps only items with a positive quantity, writes that
 * filtered list back and calls calculateAmount, which sets finalAmount through
 * getTotalamountDetails. Addresses are requested through AddressListPresenterGrowMandi, which
 * reports back through the View callbacks such as setDataToRecyclerView and onResponseFailure. The
 * confirm button needs a non-empty cart, a selected address and an updated profile before
 * openDialog shows the summary popup, whose own button starts the payment activity with the
 * amounts as extras.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.CartListAdapterGrowMandi;
import com.privivan.retail.growmandi.growmandi.adapters.ShippingAddressAdapterGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline.SelectPaymentActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.shipping_growmandi.AddShippingGrowmandiActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view, the address adapter's event listener and the cart adapter's check
 * listener, so all of their callbacks land in this one object.
 */
public class CartFragmentGrowMandi extends Fragment implements View.OnClickListener, AddressListGrowMandiPresenterViewModel.View, ShippingAddressAdapterGrowMandi.EventListener, CartListAdapterGrowMandi.OnItemCheckListener {

    RecyclerView recyclerList;
    CartListAdapterGrowMandi mCartListAdapter;
    RecyclerView recyclerShipping;
    RelativeLayout bottom_sheet, rel_bottom, rel_noRecord;
    Button confirm_button, btn_add, btnAddAddress, btnAddmore;
    Context context;
    ShippingAddressAdapterGrowMandi mShippingAddressAdapter;
    Dialog dialog;
    TextView noaddressfound;
    TextView txtTotal, txtTax, txtTotalWithTax;
    private ProgressBar pbLoading;
    AddressListPresenterGrowMandi addressListPresenter;
    /**
     * Holds the most recently created fragment, set in onCreateView and exposed through
     * getInstance; it stays null until a view has been created.
     */
    private static CartFragmentGrowMandi instance;
    private ImageView imagecancel;
    TextView tax;
    private TextView txtQuantity;
    private TextView txtAddress;
    private TextView txtTotalAmountValue;
    private TextView txtTotalAmountDialog;
    LinearLayout llbuttons;
    BottomSheetBehavior<RelativeLayout> sheetBehavior;
    View view;
    private Button confirmdialog;
    /**
     * Cart items whose selected quantity is positive; it backs the cart adapter and is the list
     * the totals, quantity check and quality/logistics lookups read.
     */
    ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
    /**
     * Raw cart as last read from Preferences, before filtering; confirm_button only checks that it
     * is non-empty.
     */
    ArrayList<ProductModel> cartList = new ArrayList<>();

    /**
     * Items the cart adapter reports as checked, kept through onItemCheck and onItemUncheck.
     */
    ArrayList<ProductModel> currentSelectedItems = new ArrayList<>();
    /**
     * Addresses from the last successful server response; getShippingAddressID, getAddress and
     * getAddressPosition all search this list.
     */
    private ArrayList<Address> mAddressList = new ArrayList<>();
    private TextView txtServiceCharge;
    private TextView txtServiceChargeValue;
    private TextView lblTransportationCharge;
    private TextView txtTransportationCharge;
    private TextView lblQualityCharges;
    private TextView txtQualityCharges;
    private TextView slblQualityCharges;
    private TextView lblheader;
    private TextView txtLogisticsNeeded;
    private TextView txtTaxOther;
    private TextView txtLocation;
    private Button btnContinueLocation;
    String GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    int GOOGLE_PAY_REQUEST_CODE = 123;

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //specify the fragment Layout
        View root = inflater.inflate(R.layout.fragment_cart_growmandi, null, false);
        // Stops the soft keyboard from resizing or panning the window, so the bottom sheet keeps
        // its place when a quantity field gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        instance = this;
        context = getActivity();
        // The presenter is created before init and before the first address request, since
        // getShippingAddressList calls it right away.
        addressListPresenter = new AddressListPresenterGrowMandi(this);
        init(root);
        // On a first creation cartList is still the empty list from its initializer, so this
        // request only runs when the fragment already holds cart data from an earlier view;
        // onResume makes the same request after reloading the cart.
        if (cartList != null && cartList.size() > 0) {
            getShippingAddressList();
        }
        return root;
    }

    public static CartFragmentGrowMandi getInstance() {
        return instance;
    }

    public void init(View v) {
        // The bottom-sheet layout is inflated only once per fragment instance and kept in the view
        // field.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.cart_bottom_sheet_growmandi, null);
        }
        //create a Dialog component
        dialog = new Dialog(context);

        //tell the Dialog to use the payment popup as its layout description
        dialog.setContentView(R.layout.popup_payment_growmandi);

        bottom_sheet = v.findViewById(R.id.bottom_sheet);
        confirm_button = v.findViewById(R.id.confirm_button);
        btn_add = v.findViewById(R.id.btn_add);
        btnAddAddress = v.findViewById(R.id.btnAddAddress);
        rel_noRecord = v.findViewById(R.id.rel_noRecord);
        rel_bottom = v.findViewById(R.id.rel_bottom);
        // Ties the sheet behaviour to the bottom_sheet layout; the layout must have a behaviour
        // attached, or BottomSheetBehavior.from throws.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        pbLoading = v.findViewById(R.id.pb_loading);
        btnAddmore = v.findViewById(R.id.btnAddmore);
        tax = (TextView) v.findViewById(R.id.tax);
        // Label is the service_charge string followed by the stored rate in parentheses; a stored
        // 2.0 shows as "(2.0%)".
        tax.setText(String.valueOf( getResources().getString(R.string.service_charge)+" (" + Preferences.getFloat(getContext(), Preferences.KEY_SERVICE_TAX))+"%)");

        llbuttons = v.findViewById(R.id.llbuttons);
        txtTax = (TextView) v.findViewById(R.id.txt_tax);
        txtTotal = (TextView) v.findViewById(R.id.txt_total);
        txtTotalWithTax = (TextView) v.findViewById(R.id.txt_total_with_tax);

        pbLoading.setIndeterminate(true);
        bottom_sheet.setOnClickListener(this);
        confirm_button.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);
        btnAddmore.setOnClickListener(this);

        // The state callback only inspects an expanded sheet with an empty cart and takes no
        // action; onSlide does nothing.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED && cartList != null) {
                    if (cartList.size() == 0) {

                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        recyclerList = v.findViewById(R.id.recyclerList);
        recyclerShipping = v.findViewById(R.id.recycler);
        noaddressfound = (TextView) v.findViewById(R.id.norecordfound);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerList.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManagerShipping = new LinearLayoutManager(getActivity());
        recyclerShipping.setLayoutManager(layoutManagerShipping);

    }

    /**
     * The address list is requested for the mobile number saved in Preferences; with no network
     * the alert is shown and the "no address" text is made visible instead.
     */
    private void getShippingAddressList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            String mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
            addressListPresenter.requestDataFromServer(context, mobileNumber);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            pbLoading.setVisibility(View.GONE);
            noaddressfound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the cart from Preferences each time the fragment resumes, so the list matches
        // whatever the stored cart holds at that moment.
        setSkuListAndAdapter();

        if (mCartListAdapter != null) {
            mCartListAdapter.notifyDataSetChanged();
        }

        // Addresses are fetched only when the reloaded cart is non-empty, because the address list
        // is only used for checkout.
        if (cartList != null && cartList.size() > 0) {
            getShippingAddressList();
        }

    }
    /**
     * Returns the index in mAddressList whose TrId equals shipAddId, or -1 when there is no match.
     * It also returns -1 without searching whenever the stored shipping-address id preference is
     * empty, whatever is passed in.
     */
    public int getAddressPosition(String shipAddId) {
        // check in address book
        int addressPosition = -1;
        if (!Preferences.get(context, Preferences.KEY_SHIPPING_ADD_ID_GROWMANDI).equals("")) {
            for (int i =0; i< mAddressList.size(); i++) {
                if (mAddressList.get(i).getTrId().equals(shipAddId)) {
                    addressPosition =i;
                    break;
                }
            }
        }
        return addressPosition;
    }


    public void setSkuListAndAdapter() {

        if (cartList != null) {
            // Both lists are cleared before the reload; cartList is then replaced by the list read
            // from Preferences.
            cartList.clear();
            productModelArrayList.clear();
        }


        cartList = Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);

        if (cartList != null && cartList.size() > 0) {


            for (int i = 0; i < cartList.size(); i++) {

                // Only items whose quantity string is non-empty and parses to an integer above
                // zero are kept. For example, quantities "3", "0" and "" keep only the first item;
                // a non-integer string such as "1.5" makes Integer.parseInt throw here.
                if (!TextUtils.isEmpty(cartList.get(i).getSelectedquantity()) && Integer.parseInt(cartList.get(i).getSelectedquantity()) > 0) {
                    productModelArrayList.add(cartList.get(i));
                }
                // Runs on every pass, so the stored cart is rewritten with the filtered list so
                // far; after the last pass it holds only the kept items, and items with zero or
                // empty quantity are dropped from storage.
                Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
            }


            if (productModelArrayList != null && productModelArrayList.size() > 0) {
                ((GrowMandiHomeActivity)Objects.requireNonNull(getActivity())).setCartCount(productModelArrayList);
                bottom_sheet.setVisibility(View.VISIBLE);
                rel_bottom.setVisibility(View.VISIBLE);
                rel_noRecord.setVisibility(View.GONE);
                llbuttons.setVisibility(View.VISIBLE);

                // A new adapter is created on every reload and given the filtered list, with this
                // fragment passed both as a listener and as the item-check callback.
                mCartListAdapter = new CartListAdapterGrowMandi(productModelArrayList, getActivity(), this, getFragmentManager(), getActivity(),this);
                recyclerList.setAdapter(mCartListAdapter);
                mCartListAdapter.notifyDataSetChanged();
                // Totals are computed only when at least one item was kept; the else branches show
                // the empty-cart layout and hide the sheet and buttons instead.
                calculateAmount();
            } else {
                bottom_sheet.setVisibility(View.GONE);
                rel_bottom.setVisibility(View.GONE);
                rel_noRecord.setVisibility(View.VISIBLE);
                llbuttons.setVisibility(View.GONE);
            }
        } else {
            bottom_sheet.setVisibility(View.GONE);
            rel_bottom.setVisibility(View.GONE);
            rel_noRecord.setVisibility(View.VISIBLE);
            llbuttons.setVisibility(View.GONE);
        }

    }

    /**
     * Sums price times selected quantity over the kept items and passes the sum, with a zero tax
     * value, to getTotalamountDetails. Any exception from parsing or from a null price is caught
     * below and ignored, so the totals on screen stay as they were.
     */
    public void calculateAmount() {
        try {
            if (productModelArrayList != null && productModelArrayList.size() > 0) {
                bottom_sheet.setVisibility(View.VISIBLE);
                rel_noRecord.setVisibility(View.GONE);
                rel_bottom.setVisibility(View.VISIBLE);

                Double amount = 0.0;


                for (int i = 0; i < productModelArrayList.size(); i++) {
                    // ProductModel's price is a whole-rupee Integer, so price × quantity is exact.
                    Double price = Double.valueOf(productModelArrayList.get(i).getPrice().intValue());
                    Double quantity = Double.parseDouble(productModelArrayList.get(i).getSelectedquantity());

                    Double price_ = Double.valueOf(price * quantity);
                    amount += price_;

                }

                // The sum goes through BigDecimal to a two-decimal string. For example, items at
                // 120 × 2 and 10 × 1 give 250.0, which is passed as "250.00".
                getTotalamountDetails(String.format("%.2f", new BigDecimal(String.valueOf(amount))), "0");
            } else {
                bottom_sheet.setVisibility(View.GONE);
                rel_noRecord.setVisibility(View.VISIBLE);
                rel_bottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pre-service-charge cart total, written by getTotalamountDetails and read by confirm_button
     * and openDialog. It is 0 until calculateAmount succeeds.
     */
    double finalAmount = 0;

    /**
     * Empty strings for amount or tax are treated as "0", and their sum becomes finalAmount. The
     * service charge is the stored percentage divided by 100, applied to finalAmount. Worked
     * example: amount "250.00", tax "0", stored rate 2.0 gives serviceTAX 0.02, a service charge
     * of 5.00 and a total of 255.00.
     */
    private void getTotalamountDetails(String amount, String taxValues) throws Exception {
        if (amount.equals("")) {
            amount = "0";
        }

        if (taxValues.equals("")) {
            taxValues = "0";
        }
        finalAmount = (Double.parseDouble(amount) + Double.parseDouble(taxValues));
        if (taxValues.equals("")) {
            taxValues = "0";
        }
        txtTotal.setText(String.format("%.2f", new BigDecimal(String.valueOf(amount))));
        float serviceTAX = Preferences.getFloat(this.getContext(), Preferences.KEY_SERVICE_TAX)/(float)100;

        Double amt = finalAmount + (finalAmount * serviceTAX);
        txtTotalWithTax.setText(String.format("%.2f", (amt)));

        txtTax.setText(String.format("%.2f", (finalAmount * serviceTAX)));
        // Saves the pre-charge amount, with two decimals, under KEY_AMOUNT_GROWMANDI;
        // confirm_button later overwrites it with a whole-number string.
        Preferences.save(context, String.format("%.2f", new BigDecimal(String.valueOf(amount))), Preferences.KEY_AMOUNT_GROWMANDI);
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
        //Makes the window touchable again.
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setDataToRecyclerView(List<Address> addresses) {

        // An empty or null result empties the previous address list and shows the "not found"
        // text.
        if (addresses != null && addresses.size() > 0) {

            mAddressList.clear();
            mAddressList.addAll(addresses);
            // The position of the address whose id is saved in Preferences is handed to the
            // adapter as its starting selection; it is -1 when none matches.
            int shipAddPosition = getAddressPosition(Preferences.get(context, Preferences.KEY_SHIPPING_ADD_ID_GROWMANDI));
            mShippingAddressAdapter = new ShippingAddressAdapterGrowMandi(mAddressList, getActivity(),  shipAddPosition, this);

            recyclerShipping.setAdapter(mShippingAddressAdapter);
            mShippingAddressAdapter.notifyDataSetChanged();
            noaddressfound.setVisibility(View.GONE);
        } else {
            mAddressList.clear();
            if (mShippingAddressAdapter != null) {
                mShippingAddressAdapter.notifyDataSetChanged();
            }
            noaddressfound.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the TrId of the first address marked selected, or null when none is selected or the
     * list is empty. An exception while reading an entry skips that entry.
     */
    public String getShippingAddressID() {
        String addressID = null;
        for (int i = 0; i < mAddressList.size(); i++) {
            try {
                if (mAddressList.get(i).isSeleceted()) {
                    return mAddressList.get(i).getTrId().toString();
                }
            } catch (Exception e) {
            }
        }
        return addressID;
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Any failure reported by the presenter shows a generic warning and hides the spinner; the
        // address list on screen is left unchanged.
        Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void setDeleteAddressToView(MessageUpdateModel messageResponse) {
        // Success is detected only by this exact, case-sensitive text appearing in the server
        // message. On a match the list is fetched again; any other message just hides the spinner.
        if (messageResponse.getMessage().contains("address Deactivated successfully")) {
            getShippingAddressList();
            mShippingAddressAdapter.notifyDataSetChanged();
        } else {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false as soon as any kept item's quantity is empty or parses to a number at or below
     * zero. An empty list counts as valid.
     */
    public boolean isQtyValid() {
        for (int i = 0; i < productModelArrayList.size(); i++) {
            if (productModelArrayList.get(i).getSelectedquantity().equals("") || Double.parseDouble(productModelArrayList.get(i).getSelectedquantity()) <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the sheet toggles it between expanded and collapsed, but only while every
            // quantity is valid; otherwise a warning is shown and the sheet stays as it is.
            case R.id.bottom_sheet:
                if (isQtyValid()) {
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.warning), getString(R.string.quantity_is_Invalid), context);
                }

                break;
            case R.id.btnAddAddress:

                AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Cart Page Address Submit Button Click");

                startActivity(new Intent(getActivity(), AddShippingGrowmandiActivity.class));
                break;
            case R.id.btnAddmore:
                ((GrowMandiHomeActivity)Objects.requireNonNull(getActivity())).setTabBarSelection(1);
                break;
            case R.id.btn_add:
                ((GrowMandiHomeActivity)Objects.requireNonNull(getActivity())).setTabBarSelection(1);
                break;
            case R.id.confirm_button:
                // Checkout requires, in this order, a non-empty stored cart, a selected address
                // and an updated profile. Without a profile, the profile screen opens with
                // isFromCart set; without an address or cart items, an alert is shown.
                if (cartList != null && cartList.size() > 0) {

                    if (getShippingAddressID() != null) {

                        if (Utils.isProfileUpdated(context)) {
                            // Rounds finalAmount to a whole number with HALF_UP rounding through
                            // BigDecimal; for example, 250.50 becomes "251". This replaces the
                            // two-decimal value saved earlier.
                            String amount= String.format("%.0f", new BigDecimal(String.valueOf(finalAmount)));
                            Preferences.save(context, amount, Preferences.KEY_AMOUNT_GROWMANDI);
                            openDialog(amount);
                        }else {
                            Intent intent = new Intent(getActivity(), MyProfileActivityGrowMandi.class);
                            //passing data to 2nd activity
                            intent.putExtra("isFromCart", true);
                            startActivity(intent);
                        }

                    } else {
                        Utils.showAlertDialog(getString(R.string.warning), getString(R.string.addNewAddress), context);
                    }

                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.present_in_cart), context);
                }
                pbLoading.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Looks up the ship address text for the given id, ignoring case. When several entries match,
     * the last one wins; with no match it returns an empty string.
     */
    private String getAddress(String shipAddressId) {
        String address = "";
        if (mAddressList != null && mAddressList.size() > 0) {
            for (int i = 0; i < mAddressList.size(); i++) {

                if (shipAddressId.equalsIgnoreCase(String.valueOf(mAddressList.get(i).getTrId()))) {
                    address = String.valueOf(mAddressList.get(i).getShipAddress());
                }
            }
        }
        return address;
    }

    /**
     * Returns the quality-test flag of the last item in productModelArrayList, because each pass
     * overwrites the result; an empty list gives false.
     */
    private boolean getQualityTested() {
        boolean isQualityTestedSKUPresent = false;
        if (productModelArrayList != null && productModelArrayList.size() > 0) {
            for (int i = 0; i < productModelArrayList.size(); i++) {
                isQualityTestedSKUPresent = productModelArrayList.get(i).getIsQualityTestNeeded();
            }
        }
        return isQualityTestedSKUPresent;
    }

    /**
     * Returns the logistics flag of the last item in productModelArrayList, in the same way as
     * getQualityTested; an empty list gives false.
     */
    private boolean getLogistics() {
        boolean isLogisticsSKUPresent = false;
        if (productModelArrayList != null && productModelArrayList.size() > 0) {
            for (int i = 0; i < productModelArrayList.size(); i++) {
                isLogisticsSKUPresent = productModelArrayList.get(i).getIsLogisticNeeded();
            }
        }
        return isLogisticsSKUPresent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for GOOGLE_PAY_REQUEST_CODE are handled, by showing the returned Status and
        // response extras in an alert.
        if (requestCode == GOOGLE_PAY_REQUEST_CODE) {
            if (data != null) {
                Utils.showAlertDialog("Response " + data.getStringExtra("Status"), data.getStringExtra("response"), context);
            } else {
                Utils.showAlertDialog("Response NULL", "NO Response", context);
            }
        }
    }

    /**
     * Counts stored cart items whose quantity string is non-empty and parses to an integer above
     * zero. The count is read fresh from Preferences, not from the fragment's lists.
     */
    public int getTotalCount() {
        int totalCount = 0;
        ArrayList<ProductModel> cartList = Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        for (int i = 0; i < cartList.size(); i++) {
            if (!TextUtils.isEmpty(cartList.get(i).getSelectedquantity()) && Integer.parseInt(cartList.get(i).getSelectedquantity()) > 0 && Integer.parseInt(cartList.get(i).getSelectedquantity()) >= 0) {
                totalCount = totalCount + 1;
            }
        }
        return totalCount;
    }

    /**
     * Fills the payment popup created in init with the address, the rounded amount and the
     * service-charge breakdown, then shows it. An exception while filling the views is ignored and
     * the popup is still shown.
     */
    private void openDialog(final String amount) {

        try {
            lblheader = dialog.findViewById(R.id.lblheader);
            txtQuantity = dialog.findViewById(R.id.txtQuantity);
            txtAddress = dialog.findViewById(R.id.txtAddress);
            txtTotalAmountValue = dialog.findViewById(R.id.txtTotalAmountValue);
            txtServiceCharge = dialog.findViewById(R.id.txtServiceCharge);
            txtServiceChargeValue = dialog.findViewById(R.id.txtServiceChargeValue);
            txtLogisticsNeeded = dialog.findViewById(R.id.txtLogisticsNeeded);
            txtTransportationCharge = dialog.findViewById(R.id.txtTransportationCharge);
            txtTaxOther = dialog.findViewById(R.id.txtTaxOther);
            txtQualityCharges = dialog.findViewById(R.id.txtQualityCharges);
            lblQualityCharges = dialog.findViewById(R.id.lblQualityCharges);
            slblQualityCharges = dialog.findViewById(R.id.slblQualityCharges);
            lblTransportationCharge = dialog.findViewById(R.id.lblTransportationCharge);
            txtTotalAmountDialog = dialog.findViewById(R.id.txtTotalAmountDialog);
            imagecancel = dialog.findViewById(R.id.imagecancel);
            confirmdialog = dialog.findViewById(R.id.confirmdialog);
            dialog.setCancelable(true);
            // String.valueOf turns a null id into the text "null", which matches no address and
            // leaves the field empty; confirm_button only calls this after checking that an id
            // exists.
            txtAddress.setText(getAddress(String.valueOf(getShippingAddressID())));
            txtTotalAmountDialog.setText(amount);
            float serviceTAX = Preferences.getFloat(this.getContext(), Preferences.KEY_SERVICE_TAX)/(float)100;

            // Recomputes the same total and charge as getTotalamountDetails from the current
            // finalAmount and stored rate, so the popup matches the values on screen.
            Double amt = finalAmount + (finalAmount * serviceTAX);
            txtTotalAmountValue.setText(String.format("%.2f", amt));
            txtServiceChargeValue.setText(String.format("%.2f", (finalAmount * serviceTAX)));
            txtServiceCharge.setText(String.valueOf(getResources().getString(R.string.service_charge)+" (" + Preferences.getFloat(getContext(), Preferences.KEY_SERVICE_TAX))+"%):");

            imagecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            confirmdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Cart Page Proceed to pay Button Click");

                    // The address id is read again on tap, so the payment screen gets whichever
                    // address is selected at that moment.
                    String addressId = getShippingAddressID();

                    Intent intent = new Intent(getActivity(), SelectPaymentActivityGrowMandi.class);
                    //passing data to 2nd activity
                    intent.putExtra("shippingAddressId", addressId);
                    // amount is the rounded pre-charge total, totalAmount is the two-decimal total
                    // with the charge, and serviceTAX is the rate as a fraction, e.g. "0.02".
                    intent.putExtra("amount", amount);
                    intent.putExtra("totalAmount", String.format("%.2f", (amt)));
                    intent.putExtra("serviceTAX", String.valueOf(serviceTAX));
                    //starting 2nd activity
                    startActivity(intent);

                }
            });
        } catch (Exception e) {
        }

        dialog.show();
    }

    @Override
    public void onDelete(int id, int position) {

        // The delete request body is a JSON object holding only Tr_Id set to the address id; with
        // no network, an alert is shown and no request is sent.
        JsonObject jObjError = new JsonObject();
        jObjError.addProperty("Tr_Id", id);
        if (NetworkUtils.isNetworkAvailable(context)) {
            addressListPresenter.requestDeleteAddress(context, jObjError);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }


    }

    @Override
    public void onItemCheck(ProductModel item) {
        // Duplicate checks add the same item again; onItemUncheck removes only one matching entry,
        // found by equals.
        currentSelectedItems.add(item);
    }

    @Override
    public void onItemUncheck(ProductModel item) {
        currentSelectedItems.remove(item);
    }
}
