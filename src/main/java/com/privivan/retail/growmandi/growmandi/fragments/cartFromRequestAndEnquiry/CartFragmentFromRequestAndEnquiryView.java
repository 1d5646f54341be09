/*
 * Shows the buyer's cart as two lists: open enquiries and the buyer's own buy requests, both
 * loaded through CartFragmentRequestAndEnquiryPresenter. Each resume clears the backing lists and
 * asks the presenter for both sets. The presenter answers through the View callbacks, which filter
 * the rows into the lists, attach adapters and switch between the two sections and the no-record
 * panel. Adapter events lead to checkout, deletion, or editing a buy request. Editing runs as a
 * chain: fetch the highest rate received, then fetch the request details, then open an edit popup
 * whose submission reloads both lists.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.CartItemRequestEnquiryAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.CartItemRequestEnquiryAdapterForBuyer;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModelForBuyRequest;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.cartgrowmandi.CartListActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class CartFragmentFromRequestAndEnquiryView extends Fragment implements CartFragmentRequestAndEnquiryPresenterViewModel.View, CartItemRequestEnquiryAdapter.EventListener, CartItemRequestEnquiryAdapterForBuyer.EventListener {

    /**
     * Bundle keys that newInstance uses to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Backing lists for the adapters. The callbacks only append to the enquiry list and the buyer
     * request list, so every reload path clears them before it asks the presenter again.
     */
    ArrayList<RequestEnquiryCartModel> requestEnquiryCartModelArrayListInterested = new ArrayList<>();
    ArrayList<RequestEnquiryCartModelForBuyerRequest> requestEnquiryCartModelArrayListInterestedForBuyer = new ArrayList<>();
    ArrayList<RequestEnquiryCartModel> requestEnquiryCartModelArrayListEnquiry = new ArrayList<>();
    ArrayList<RequestEnquiryCartModelForBuyerRequest> requestEnquiryCartModelArrayListEnquiryForBuyer = new ArrayList<>();
    ArrayList<RequestEnquiryCartModel> requestEnquiryCartModelArrayList = new ArrayList<>();
    Context context;
    TextView txt_buyerequesttitle, txt_buyercropname, txt_myrate;
    RelativeLayout rel_noRecord, relativeLayoutEnquiry, relativeLayoutInterested;
    Button btn_add, btn_buyersubmit, btn_buyerback;
    /**
     * Trimmed text from the edit popup, captured on submit. validatebuyerdcetails reads and checks
     * these fields, not its parameters.
     */
    String buyervaliddate, buyerprice, buyerunitqty, buyerwantqty, buyerwantunit, buyerterms;
    EditText et_buyervaliditydate, et_buyerprice, et_buyerunitqty, et_buyerwantqty, et_buyerwantunit, et_buyerterms;
    Dialog popup_buyerrequest, popup_highestbeed;
    Button txt_highestbeed_yes, txt_highestbeed_no;
    TextView txt_highestbeed_message;
    CartFragmentRequestAndEnquiryPresenter cartFragmentRequestAndEnquiryPresenter;
    /**
     * Body of the edited buy request. The submit listener builds it, and the higher-rate dialog's
     * "no" button later sends it.
     */
    JsonObject jsonObject_forBuyRequest;
    CartItemRequestEnquiryAdapterForBuyer cartItemRequestEnquiryAdapterForBuyer;
    /**
     * The productName_local and requestid_local fields are set by onGetBuyerRequestDetails and
     * read later in the chain, after the server replies.
     */
    String trid, productName_local, requestid_local;
    /**
     * Highest rate from the last max-price reply. Because it is static, every instance of this
     * fragment shares it, and it keeps its old value when a reply carries no reqPrice.
     */
    static double maxprice;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    String Productname = "", sellerQty_local, sellerUnit_local;
    private ProgressBar pb_loading;
    RecyclerView recyclerViewInterested, recyclerViewEnquiry;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Remembers the last date picked, so the picker reopens on that date.
     */
    Calendar dateSelected = Calendar.getInstance();
    CartItemRequestEnquiryAdapter cartItemRequestEnquiryAdapter;
    /**
     * requestid holds the reqID parsed in openBuyerRequest and is sent back on submit. trid_local
     * holds the numeric product id from onGetBuyerRequestDetails.
     */
    int requestid = 0, trid_local;
    public CartFragmentFromRequestAndEnquiryView() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment and puts both strings in its argument bundle. Android keeps that bundle
     * when it re-creates the fragment.
     */
    public static CartFragmentFromRequestAndEnquiryView newInstance(String param1, String param2) {
        CartFragmentFromRequestAndEnquiryView fragment = new CartFragmentFromRequestAndEnquiryView();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container; the fragment manager attaches
        // the returned view. The presenter is created here with this fragment as its view, so the
        // load calls only work after this method has run.
        View rootview = inflater.inflate(R.layout.fragment_cart_from_request_and_enquiry, null, false);
        context = getActivity();
        cartFragmentRequestAndEnquiryPresenter = new CartFragmentRequestAndEnquiryPresenter(this);
        recyclerViewInterested = rootview.findViewById(R.id.recyclerViewInterested);
        recyclerViewEnquiry = rootview.findViewById(R.id.recyclerViewEnquiry);
        relativeLayoutEnquiry = rootview.findViewById(R.id.relativeLayoutEnquiry);
        relativeLayoutInterested = rootview.findViewById(R.id.relativeLayoutInterested);
        rel_noRecord = rootview.findViewById(R.id.rel_noRecord);
        btn_add = rootview.findViewById(R.id.btn_add);
        pb_loading = rootview.findViewById(R.id.pb_loading);
        layoutManager = new LinearLayoutManager(context);
        recyclerViewInterested.setLayoutManager(layoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewEnquiry.setLayoutManager(linearLayoutManager);
        // The add button asks the host activity to switch to tab index 1. The cast throws if the
        // host is not a GrowMandiHomeActivity, and requireNonNull throws if the fragment is
        // detached.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(1);
            }
        });
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getActivity().getApplicationContext(), "Cart page");
        // Both lists are cleared before the reload because the result callbacks append to them.
        // Without this, each resume would show the rows again. If the device is offline, the two
        // load calls each show a no-internet alert.
        if (requestEnquiryCartModelArrayListEnquiry != null) {
            requestEnquiryCartModelArrayListEnquiry.clear();
        }
        if (requestEnquiryCartModelArrayListInterestedForBuyer != null) {
            requestEnquiryCartModelArrayListInterestedForBuyer.clear();
        }

        getCartListEnquiry();
        getCartListRequest();
    }

    /**
     * Asks for the buyer's own requests, keyed by the stored mobile number as buyerID. The result
     * arrives in setCartItemDataToRecyclerViewFromBuyer.
     */
    public void getCartListRequest() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("buyerID", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            if (pb_loading != null) {
                pb_loading.setVisibility(View.VISIBLE);
            }
            cartFragmentRequestAndEnquiryPresenter.requestCartDataFromServerForBuyer(context, jsonObject);

        } else {
            if (pb_loading != null) {
                pb_loading.setVisibility(View.GONE);
            }
            // When offline, this clears the window's not-touchable flag so the screen accepts
            // touches again, then shows the alert.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    /**
     * Asks for cart rows of type Enquiry for the stored mobile number. The result arrives in
     * setCartItemDataToRecyclerView.
     */
    public void getCartListEnquiry() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("CartType", "Enquiry");
            jsonObject.addProperty("BuyerContact", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            if (pb_loading != null) {
                pb_loading.setVisibility(View.VISIBLE);
            }
            cartFragmentRequestAndEnquiryPresenter.requestCartDataFromServer(context, jsonObject);

        } else {
            if (pb_loading != null) {
                pb_loading.setVisibility(View.GONE);
            }

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    public void showProgress() {
        // Relies on pb_loading having been bound in onCreateView.
        pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void setCartItemDataToRecyclerView(List<RequestEnquiryCartModel> requestEnquiryCartModelList) {
        // A null list or an empty list leaves every view unchanged. The no-record panel is only
        // shown by the buyer-request callback.
        if (requestEnquiryCartModelList != null) {
            Log.d("CartItems::", requestEnquiryCartModelList.size() + " ");
            if (requestEnquiryCartModelList.size() > 0) {
                rel_noRecord.setVisibility(View.GONE);
                relativeLayoutInterested.setVisibility(View.VISIBLE);
                relativeLayoutEnquiry.setVisibility(View.VISIBLE);

                // Keep only open enquiries (status 5 and 6 are excluded)
                for (int index = 0; index < requestEnquiryCartModelList.size(); index++) {
                    if (!requestEnquiryCartModelList.get(index).getProducStatusId().equals("5") && !requestEnquiryCartModelList.get(index).getProducStatusId().equals("6")) {
                        // Only rows whose cart type is Enquiry, in any letter case, are kept. For
                        // example, a row with status "3" and type "enquiry" is added, and a row
                        // with status "5" is skipped whatever its type.
                        if (!requestEnquiryCartModelList.get(index).getCartType().equalsIgnoreCase("InterestedProduct") && requestEnquiryCartModelList.get(index).getCartType().equalsIgnoreCase("Enquiry")) {
                            requestEnquiryCartModelArrayListEnquiry.add(requestEnquiryCartModelList.get(index));
                        }
                    }
                }

                if (requestEnquiryCartModelArrayListEnquiry != null && requestEnquiryCartModelArrayListEnquiry.size() > 0) {
                    relativeLayoutEnquiry.setVisibility(View.VISIBLE);
                    // A new adapter is built over the freshly filled list on every response rather
                    // than reusing the old one.
                    cartItemRequestEnquiryAdapter = new CartItemRequestEnquiryAdapter(requestEnquiryCartModelArrayListEnquiry, getActivity(), getFragmentManager(), false, getActivity(), this);
                    recyclerViewEnquiry.setAdapter(cartItemRequestEnquiryAdapter);
                    rel_noRecord.setVisibility(View.GONE);
                } else {
                    // If every row was filtered out, the enquiry section is hidden and the request
                    // section stays visible.
                    relativeLayoutInterested.setVisibility(View.VISIBLE);
                    relativeLayoutEnquiry.setVisibility(View.GONE);
                    rel_noRecord.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setCartItemDataToRecyclerViewFromBuyer(List<RequestEnquiryCartModelForBuyerRequest> requestEnquiryCartModelListForBuyerRequest) {
        if (requestEnquiryCartModelListForBuyerRequest != null) {
            // This clears requestEnquiryCartModelArrayListInterested, not the list it fills next.
            // requestEnquiryCartModelArrayListInterestedForBuyer depends on callers having cleared
            // it first.
            requestEnquiryCartModelArrayListInterested.clear();
            Log.d("CartItems::", "For Buyer Request : " + requestEnquiryCartModelListForBuyerRequest.size() + " ");
            if (requestEnquiryCartModelListForBuyerRequest.size() > 0) {
                rel_noRecord.setVisibility(View.GONE);
                relativeLayoutInterested.setVisibility(View.VISIBLE);
                relativeLayoutEnquiry.setVisibility(View.VISIBLE);
                for (int index = 0; index < requestEnquiryCartModelListForBuyerRequest.size(); index++) {
                    // Only rows whose cart type is BuyRequest, in any letter case, go into the
                    // buyer list.
                    if (requestEnquiryCartModelListForBuyerRequest.get(index).getCartType().equalsIgnoreCase("BuyRequest")) {
                        requestEnquiryCartModelArrayListInterestedForBuyer.add(requestEnquiryCartModelListForBuyerRequest.get(index));
                    }
                }
                if (requestEnquiryCartModelArrayListInterestedForBuyer != null && requestEnquiryCartModelArrayListInterestedForBuyer.size() > 0) {
                    relativeLayoutInterested.setVisibility(View.VISIBLE);
                    cartItemRequestEnquiryAdapterForBuyer = new CartItemRequestEnquiryAdapterForBuyer(requestEnquiryCartModelArrayListInterestedForBuyer, context, getFragmentManager(), false, getActivity(), this);
                    recyclerViewInterested.setAdapter(cartItemRequestEnquiryAdapterForBuyer);
                    rel_noRecord.setVisibility(View.GONE);
                } else {
                    relativeLayoutInterested.setVisibility(View.GONE);
                    rel_noRecord.setVisibility(View.GONE);
                    relativeLayoutEnquiry.setVisibility(View.VISIBLE);
                }
            } else if (requestEnquiryCartModelArrayListInterestedForBuyer.size() == 0 && requestEnquiryCartModelArrayListEnquiry.size() == 0) {
                rel_noRecord.setVisibility(View.VISIBLE);
                relativeLayoutEnquiry.setVisibility(View.GONE);
                relativeLayoutInterested.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckOut(int cartId, int position, String product_id, String product, String quantity, String quantityUnit, String price, String cartType, String logistics_cost, String other_charges, String taxes, String service_tax, String productImage, String sellerName, String sellerAddress, String sellerMobileNumber, String termsAndCondition) {
        // Checkout carries only the tapped row. The list is cleared and rebuilt with that single
        // model, built from the adapter's arguments.
        requestEnquiryCartModelArrayList.clear();
        RequestEnquiryCartModel requestEnquiryCartModel = new RequestEnquiryCartModel();
        requestEnquiryCartModel.setProduct_Id(product_id);
        requestEnquiryCartModel.setCartId(String.valueOf(cartId));
        requestEnquiryCartModel.setProduct(product);
        requestEnquiryCartModel.setQuantity(quantity);
        requestEnquiryCartModel.setQuantityUnit(quantityUnit);
        requestEnquiryCartModel.setPrice(price);
        requestEnquiryCartModel.setCartType(cartType);
        requestEnquiryCartModel.setLogistics_Cost(logistics_cost);
        requestEnquiryCartModel.setOther_Charges(other_charges);
        requestEnquiryCartModel.setTaxes(taxes);
        requestEnquiryCartModel.setServiceTax(service_tax);
        requestEnquiryCartModel.setProductImage(productImage);
        requestEnquiryCartModel.setSellerName(sellerName);
        requestEnquiryCartModel.setSellerAddress(sellerAddress);
        requestEnquiryCartModel.setSeller_MobileNumber(sellerMobileNumber);
        requestEnquiryCartModel.setTermsAndCondition(termsAndCondition);
        // The cart id and the one-item list are stored in Preferences, so CartListActivity can
        // read them there. The activity starts only if reading the list back gives at least one
        // item.
        Preferences.save(context, Preferences.CART_ID_CHECKOUT, String.valueOf(cartId));
        requestEnquiryCartModelArrayList.add(requestEnquiryCartModel);
        Preferences.saveCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, requestEnquiryCartModelArrayList);
        if (Preferences.getCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI) != null) {
            if (Preferences.getCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI).size() > 0) {
                startActivity(new Intent(context, CartListActivity.class));
            }
        }
    }

    @Override
    public void onDeleteEnquiry(int cartId, int position) {
        // Enquiry rows are deleted by sending CartId with StatusType "Delete". The reply comes to
        // setDeleteCartItemToViewEnquiry.
        JsonObject jsonObject_forDeleteCartItem = new JsonObject();
        jsonObject_forDeleteCartItem.addProperty("CartId", cartId);
        jsonObject_forDeleteCartItem.addProperty("StatusType", "Delete");

        Log.i("Json is ", jsonObject_forDeleteCartItem.toString());
        if (NetworkUtils.isNetworkAvailable(context)) {
            cartFragmentRequestAndEnquiryPresenter.requestDeleteCartItemEnquiry(context, jsonObject_forDeleteCartItem);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    public void onDelete(int cartIdBuyer, int position) {
        // Buy requests are deleted by reqID alone, with productID 0 and an empty buyerID. The
        // reply comes to setDeleteCartItemToView.
        JsonObject jsonObject_forDeleteCartItem_forBuyer = new JsonObject();
        jsonObject_forDeleteCartItem_forBuyer.addProperty("reqID", cartIdBuyer);
        jsonObject_forDeleteCartItem_forBuyer.addProperty("productID", 0);
        jsonObject_forDeleteCartItem_forBuyer.addProperty("buyerID", "");

        if (NetworkUtils.isNetworkAvailable(context)) {
            cartFragmentRequestAndEnquiryPresenter.requestDeleteCartItem(context, jsonObject_forDeleteCartItem_forBuyer);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    public void onGetBuyerRequestDetails(String requestId, String productId, String productName) {
        try {
            // Starts the edit chain. A productId that is not a number throws here, and the empty
            // catch ends the chain with no request and no message. The ids are kept in fields
            // because later steps run in separate callbacks.
            trid_local = Integer.parseInt(productId.trim());
            productName_local = productName;
            requestid_local = requestId;
            String buyerId = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
            // The reply comes to setViewAfterGetMaxRequestedPrice, which then asks for the request
            // details.
            cartFragmentRequestAndEnquiryPresenter.getMaxRequestedPrice(context, productId, buyerId, 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Only logs the failure. The progress bar is left unchanged here.
        Log.d("CartItems:: ", " Fail:: " + throwable.getMessage());
    }

    @Override
    public void setDeleteCartItemToView(MessageUpdateModelForBuyRequest messageUpdateModelForBuyRequest) {
        if (messageUpdateModelForBuyRequest != null && messageUpdateModelForBuyRequest.getMessage() != null) {
            String responseString = messageUpdateModelForBuyRequest.getMessage();
            Log.d("responseString::", "Delete::" + responseString);
            // The deletion counts as successful when the message contains "success" or "Success".
            // Any other text only hides the progress bar.
            if (responseString.contains("success") || responseString.contains("Success")) {
                Utils.showAlertDialogOk(getResources().getString(R.string.success), context.getResources().getString(R.string.productdeleteSuccessfully), context);
                // All three lists are cleared and both sections reloaded, because a deleted
                // request can change which sections and panels are shown.
                requestEnquiryCartModelArrayListInterested.clear();
                requestEnquiryCartModelArrayListEnquiry.clear();
                requestEnquiryCartModelArrayListInterestedForBuyer.clear();
                getCartListEnquiry();
                getCartListRequest();
                if (cartItemRequestEnquiryAdapterForBuyer != null) {
                    cartItemRequestEnquiryAdapterForBuyer.notifyDataSetChanged();
                }
            } else {
                pb_loading.setVisibility(View.GONE);
            }

        } else {
            pb_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeleteCartItemToViewEnquiry(MessageUpdateModel messageUpdateModel) {
        // Unlike the buyer delete, this assumes the model and its message are present. Success is
        // decided by the same substring test, and only the enquiry list is reloaded.
        String responseString = messageUpdateModel.getMessage();
        Log.d("responseString::", "Delete::" + responseString);
        if (responseString.contains("success") || responseString.contains("Success")) {
            Utils.showAlertDialogOk(getResources().getString(R.string.success), "" + responseString, context);
            requestEnquiryCartModelArrayListEnquiry.clear();
            getCartListEnquiry();
            if (cartItemRequestEnquiryAdapter != null) {
                cartItemRequestEnquiryAdapter.notifyDataSetChanged();
            }
        } else {
            pb_loading.setVisibility(View.GONE);
        }

    }


    @Override
    public void setDataAfterBuyerRequest(String o) {
        if (o != null) {
            // A reply containing "Not exist" stops the chain with an alert. A reply with
            // "applicationType" is parsed and opens the edit popup. Any other text, or JSON that
            // fails to parse, ends the chain silently.
            if (o.contains("Not exist")) {
                Utils.showAlertDialog(getString(R.string.error), "Buyer request details not found.", context);
                return;
            } else if (o.contains("applicationType")) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(o.trim());
                    // trid_local was stored by onGetBuyerRequestDetails. The empty strings become
                    // sellerqty, productname and sellerUnit in the popup.
                    openBuyerRequest(trid_local, "", "", "", jsonObject);
                } catch (Exception e) {
                    return;
                }
            }
        } else {
            return;
        }
    }

    @Override
    public void setViewAfterInterestSubmit(String o) {
        String responseString = "";
        if (o != null) {
            Log.i("Result :", "Update Flow Buyer Fragment Grow Mandi : " + o);
            responseString = o;
            Log.i("Response:::", responseString);
            JSONObject jsonObject = null;
            try {
                // The submit counts as successful only when the reply contains "applicationType".
                // The success alert adds the productID from the reply to the localized success
                // text.
                if (responseString.contains("applicationType")) {
                    jsonObject = new JSONObject(responseString.trim());

                    if (jsonObject.has("productID")) {
                        String productID = "";
                        if (jsonObject.getString("productID") != null) {
                            productID = jsonObject.getString("productID").toString().trim();
                            String message = getResources().getString(R.string.your_request_updated_successfully) + " " + productID;
                            Utils.showAlertDialog(context.getString(R.string.success), message, context);
                        }
                    }
                    // Clears the lists and reloads both, the same as after a buy-request delete.
                    requestEnquiryCartModelArrayListInterested.clear();
                    requestEnquiryCartModelArrayListInterested.clear();
                    requestEnquiryCartModelArrayListEnquiry.clear();
                    requestEnquiryCartModelArrayListInterestedForBuyer.clear();
                    getCartListEnquiry();
                    getCartListRequest();
                    if (cartItemRequestEnquiryAdapterForBuyer != null) {
                        cartItemRequestEnquiryAdapterForBuyer.notifyDataSetChanged();
                    }
                } else {
                    // On the failure branch, the reply must still parse as JSON. If it does not,
                    // the constructor throws before the alert, and the catch ends silently.
                    jsonObject = new JSONObject(responseString.trim());
                    Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    Utils.showAlertDialog(context.getString(R.string.information), context.getResources().getString(R.string.somethingwentwrong), context);
                    return;
                }

            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setViewAfterGetMaxRequestedPrice(String object) {
        try {
            if (object != null) {
                // Replies without "applicationType" are ignored, so the chain stops here with no
                // message.
                if (object.contains("applicationType")) {
                    String maximumrequestedprice = "";
                    JSONObject jsonObject = new JSONObject(object.trim());
                    if (jsonObject.has("reqPrice")) {
                        if (jsonObject.getString("reqPrice") != null) {
                            maximumrequestedprice = jsonObject.getString("reqPrice").toString().trim();
                            // For example, a reqPrice of "1250.5" sets maxprice to 1250.5, and a
                            // blank reqPrice resets it to 0.0. Non-numeric text throws into the
                            // empty catch, which also skips the details request below.
                            if (!maximumrequestedprice.trim().equals("")) {
                                maxprice = Double.parseDouble(maximumrequestedprice);
                            } else {
                                maxprice = 0.0;
                            }
                        }
                    }
                    // The details request goes out only when requestid_local is set. Its reply
                    // comes to setDataAfterBuyerRequest.
                    if (requestid_local != null && !requestid_local.trim().equals("")) {
                        cartFragmentRequestAndEnquiryPresenter.requestGetBuyerProductDetails(context, "" + requestid_local);
                    } else {
                        Toast.makeText(context, "Request is missing", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint({"NewApi", "SimpleDateFormat"})
    private void openBuyerRequest(int trid, String sellerqty, String productname, String sellerUnit, JSONObject jsonObjectRequest) {
        try {
            if (jsonObjectRequest != null) {
                // reqID must be numeric, or the outer catch drops the whole popup. With no JSON, a
                // toast is shown but the popup still opens, and requestid keeps its previous
                // value.
                requestid = Integer.parseInt(jsonObjectRequest.get("reqID").toString().trim());
            } else {
                Toast.makeText(context, "Missing Request Id.", Toast.LENGTH_SHORT).show();
            }

            Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            Preferences.get(context, Preferences.KEY_RETAILER_ID);
            final String buyerId = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);

            // The popup cannot be dismissed by touching outside it, so it closes only through the
            // back button or a submit.
            popup_buyerrequest = new Dialog(context);
            popup_buyerrequest.setCanceledOnTouchOutside(false);
            popup_buyerrequest.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);
            et_buyerprice = popup_buyerrequest.findViewById(R.id.et_buyerprice);
            et_buyerunitqty = popup_buyerrequest.findViewById(R.id.et_buyerperqty);
            // The unit fields start as sellerUnit. Below, they are overwritten by the server's
            // "unit" whenever request JSON is present.
            et_buyerunitqty.setText(sellerUnit);
            et_buyervaliditydate = popup_buyerrequest.findViewById(R.id.et_buyervaliddate);
            txt_buyercropname = popup_buyerrequest.findViewById(R.id.txt_buyercropname);
            txt_buyercropname.setText(productName_local);
            txt_buyerequesttitle = popup_buyerrequest.findViewById(R.id.txt_buyrequesttitle);
            txt_buyerequesttitle.setText(context.getResources().getString(R.string.change_rate));
            txt_myrate = popup_buyerrequest.findViewById(R.id.txt_myrate);
            txt_myrate.setText(context.getResources().getString(R.string.my_new_rate));
            et_buyervaliditydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDateTimeField(v);
                }
            });
            et_buyerwantqty = popup_buyerrequest.findViewById(R.id.et_buyerwantqty);
            et_buyerwantunit = popup_buyerrequest.findViewById(R.id.et_buyerwantunit);
            et_buyerwantunit.setText(sellerUnit);
            et_buyerterms = popup_buyerrequest.findViewById(R.id.et_buyerterms);
            if (jsonObjectRequest != null) {
                String dateFromServer = "";
                // org.json getString throws when the key is missing, so a reply without
                // validTillDate, reqPrice, unit, reqQty or tnC goes to the outer catch and the
                // popup is not shown.
                if (jsonObjectRequest.getString("validTillDate") != null) {

                    dateFromServer = jsonObjectRequest.getString("validTillDate").trim();
                    // Keeps only the text before "T". If there is no "T", substring throws and the
                    // popup is not shown. If the reformat below fails, the cut string is used as
                    // it is.
                    dateFromServer = dateFromServer.substring(0, dateFromServer.indexOf("T"));
                    try {
                        Date date = new SimpleDateFormat("yyyy-mm-dd").parse(dateFromServer);
                        dateFromServer = new SimpleDateFormat("dd-mm-yyyy").format(date);
                    } catch (Exception e) {

                    }

                }

                et_buyerprice.setText(jsonObjectRequest.getString("reqPrice"));
                et_buyerunitqty.setText(jsonObjectRequest.getString("unit"));
                et_buyervaliditydate.setText(dateFromServer.trim());
                et_buyerwantqty.setText(jsonObjectRequest.getString("reqQty"));
                et_buyerwantunit.setText(jsonObjectRequest.getString("unit"));
                et_buyerterms.setText(jsonObjectRequest.getString("tnC"));
            }

            btn_buyersubmit = popup_buyerrequest.findViewById(R.id.txt_buyersubmit);
            btn_buyerback = popup_buyerrequest.findViewById(R.id.txt_buyerback);
            btn_buyerback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup_buyerrequest.dismiss();
                }
            });
            btn_buyersubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read only when the button is tapped, so edits made until then are
                    // included.
                    buyerprice = et_buyerprice.getText().toString().trim();
                    buyerunitqty = et_buyerunitqty.getText().toString().trim();
                    buyervaliddate = et_buyervaliditydate.getText().toString().trim();
                    buyerwantqty = et_buyerwantqty.getText().toString().trim();
                    buyerwantunit = et_buyerwantunit.getText().toString().trim();
                    buyerterms = et_buyerterms.getText().toString().trim();

                    // The higher-rate dialog is prepared on each tap but shown only when maxprice
                    // is above the new rate.
                    popup_highestbeed = new Dialog(context);
                    popup_buyerrequest.setCanceledOnTouchOutside(false);
                    popup_highestbeed.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    popup_highestbeed.setContentView(R.layout.popup_highstbeed);
                    // The body is built and sent only when price, date and unit are filled.
                    // Otherwise the failing field shows an error and the popup stays open.
                    if (validatebuyerdcetails(sellerqty, sellerUnit, buyerunitqty)) {
                        jsonObject_forBuyRequest = new JsonObject();
                        jsonObject_forBuyRequest.addProperty("reqID", requestid);
                        jsonObject_forBuyRequest.addProperty("applicationType", "BUY REQUEST");
                        jsonObject_forBuyRequest.addProperty("productID", trid);
                        // Double.parseDouble throws on non-numeric text. The popup's outer try
                        // does not cover this listener, so an invalid price or quantity marks the
                        // field with an error and stops the submit. buyerwantqty is at least "0"
                        // here because validatebuyerdcetails replaces an empty quantity.
                        try {
                            jsonObject_forBuyRequest.addProperty("reqPrice", Double.parseDouble(buyerprice));
                        } catch (NumberFormatException e) {
                            et_buyerprice.setError(context.getResources().getString(R.string.required));
                            return;
                        }
                        try {
                            jsonObject_forBuyRequest.addProperty("reqQty", Double.parseDouble(buyerwantqty));
                        } catch (NumberFormatException e) {
                            et_buyerwantqty.setError(context.getResources().getString(R.string.required));
                            return;
                        }
                        jsonObject_forBuyRequest.addProperty("unit", buyerwantunit);
                        jsonObject_forBuyRequest.addProperty("tnC", buyerterms);
                        jsonObject_forBuyRequest.addProperty("validTillDate", buyervaliddate);
                        jsonObject_forBuyRequest.addProperty("buyerID", buyerId);

                        if (jsonObject_forBuyRequest != null) {
                            // Reads the price back from the body as a double. For example, 1100 is
                            // stored as 1100.0 and parses back to 1100.0.
                            double maxdoublevalue = Double.parseDouble(jsonObject_forBuyRequest.get("reqPrice").toString().trim());
                            // Warn the buyer when a higher rate has already been received
                            if (maxprice > maxdoublevalue) {
                                txt_highestbeed_yes = (Button) popup_highestbeed.findViewById(R.id.txt_highest_beed_yes);
                                txt_highestbeed_no = (Button) popup_highestbeed.findViewById(R.id.txt_highest_beed_no);
                                txt_highestbeed_message = (TextView) popup_highestbeed.findViewById(R.id.txt_message);
                                txt_highestbeed_message.setText(context.getResources().getString(R.string.i_have_received) + " Rs. " + maxprice + " " + context.getResources().getString(R.string.i_have_received_append));
                                // For example, with maxprice 1200 and a new rate of 1100, the
                                // warning appears. "No" closes both dialogs and submits anyway.
                                // "Yes" closes only the warning, so the rate can be changed.
                                txt_highestbeed_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup_highestbeed.dismiss();
                                        popup_buyerrequest.dismiss();
                                        cartFragmentRequestAndEnquiryPresenter.submitInterest(context, jsonObject_forBuyRequest);
                                    }
                                });
                                txt_highestbeed_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup_highestbeed.dismiss();
                                    }
                                });
                                popup_highestbeed.show();
                            } else {
                                // A new rate equal to or above maxprice is submitted right away.
                                // For example, 1200 against 1200 does not trigger the warning. The
                                // reply comes to setViewAfterInterestSubmit.
                                popup_highestbeed.dismiss();
                                popup_buyerrequest.dismiss();
                                cartFragmentRequestAndEnquiryPresenter.submitInterest(context, jsonObject_forBuyRequest);
                            }
                        }
                    }
                }
            });

            popup_buyerrequest.show();
        } catch (Exception e) {

        }
    }

    private boolean validatebuyerdcetails(String sellerqty, String sellerunit, String buyerunitqty) {

        // Quantity is optional: an empty value is replaced with "0", which the submit then parses
        // as 0.0.
        if (buyerwantqty.trim().length() == 0) {
            buyerwantqty = "0";
        }

        // Checks stop at the first failure, so only one field shows an error at a time, in the
        // order price, date, unit. For example, if both price and date are empty, only price is
        // marked.
        if (buyerprice.trim().length() == 0) {
            String strError = context.getResources().getString(R.string.required);
            et_buyerprice.setError(strError);
            return false;
        }

        if (buyervaliddate.trim().length() == 0) {
            String strError = context.getResources().getString(R.string.required);
            et_buyervaliditydate.setError(strError);
            return false;
        }

        if (buyerwantunit.trim().length() == 0) {
            String strError = context.getResources().getString(R.string.required);
            et_buyerwantunit.setError(strError);
            return false;
        }

        return true;
    }

    private void setDateTimeField(View v) {
        // The picker writes the date as day-month-year in the US locale. For example, 9 March 2025
        // becomes "09-03-2025".
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        EditText txt = (EditText) v;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from zero, like Calendar.MONTH, so it is passed on unchanged.
                // The hour and minute are set to zero.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }

        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling the picker empties the field, so the required-date check fails until
                // a date is picked.
                txt.setText("");
            }
        });
        // Days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
