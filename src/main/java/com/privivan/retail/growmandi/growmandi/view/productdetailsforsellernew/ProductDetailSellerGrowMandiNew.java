/*
 * Shows one product to a buyer, fetched by the intent's id extra, and runs the cart, enquiry and
 * buy-request flows from that screen. onCreate binds views in initUi, builds the presenter and
 * sends the details request. Answers come back through the View callbacks, and
 * fillProductDetailsNew copies the data into string fields, fills the views and installs the
 * handlers. Cart changes edit the list from the productlist extra and save it to preferences.
 * Enquiry clicks first set the *Cart fields, which the add-to-cart request reads after the enquiry
 * reply. The highest requested price lands in the static maxprice and is later compared with a
 * buyer's offer.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.SlideshowDialogFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.adapters.ImageSliderAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductDetailsData;
import com.privivan.retail.growmandi.growmandi.model.ProductDetailsNew;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.QualityCertificateView;
import com.privivan.retail.growmandi.growmandi.view.TermsAndConditionProductwiseNewActivity;
import com.privivan.retail.growmandi.growmandi.view.buyrequest.BuyRequestActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as the presenter's View. The set… methods and onResponseFailure are where presenter results
 * reach this screen, and the activity is also its own click listener, registered for the back
 * arrow.
 */
public class ProductDetailSellerGrowMandiNew extends BaseActivity implements View.OnClickListener, SellerProductPresenterViewModelNew.View {

    Button btnViewCart, btnInterestedToBuy, btnEnquiry;
    /**
     * Cart-side product list. fillProductDetailsNew replaces it with the productlist extra. The
     * cart handlers read and write the entry at position, then save the whole list under the buyer
     * cart key.
     */
    ArrayList<ProductModel> productModelArrayList = null;
    ProductModel productModel = null;
    ArrayList<ProductModel> imageProductList;
    ArrayList<ProductModel> tempSKUlist;

    TextView txtname, txtvariety, txtQuantity, txtQuantityUnit, txtAvailabilityDate, txt_expirydate;
    ProgressBar pbLoading;
    String productName_local, sellerQty_local, sellerUnit_local;
    TextView txtTermsAndCondition, add_cart_btn;
    int trid_local;
    SliderView imageSliderView;
    TextView txt_qualitytext, txtdesc, txt_quality_certificate, txt_myrate;
    ImageView ivQualityAssured;
    TextView tvQualityAssured;
    /**
     * Shared analytics property map. The enquiry submit adds Enquiry and mobile No to it without
     * clearing them. The buy-request submit adds its own keys, sends, then clears the map, so
     * enquiry entries can ride along with a later buy-request event.
     */
    private HashMap<String, Object> cleverTapProperty = new HashMap<String, Object>();

    LinearLayout lin_add_to_cart, lin_qty, llDesc;
    Dialog enquiryDialog;
    EditText et_enquiry, et_email, et_mobiledialog;
    Dialog popup_highestbeed, popup_buyerrequest;
    CardView card_view;
    TextView txtDesc, txtproductid, txtProductname, txtState, txtDistrict, txtTaluka, txtAddress;
    ImageView img_backbtn, img_minus, img_plus;
    TextView et_value, txtprice;
    RelativeLayout rlcartoption;
    TextView txt_highestbeed_message;
    Button txt_highestbeed_yes, txt_highestbeed_no;

    private ViewPager pager;
    private ImageSliderAdapter imageSliderAdapter;
    private ProgressBar pbLoadingDialog;
    SlideshowDialogFragmentGrowMandi newFragment;

    GrowMandiHomeActivity growMandiHomeActivity;
    Context context;
    ProductModel productModelFromSearch;

    /**
     * Product id as text from the id extra. It must parse as an integer for the details request,
     * and it is matched against the tr ids of saved cart entries in setQtyFromPref.
     */
    String productId = "";
    String talukaCode = "";
    String districtCode = "";
    String availabilityDate = "";

    String availabilityDateSplit;
    String varietyName = "";
    String cropName = "";
    String cropID = "";
    String quantity = "";
    String price = "";
    String quantityUnit = "";
    String productImageUrl = "";
    String secProductImageUrl = "";
    ArrayList<String> imgNamesList;
    String stateName = "", districtName = "", talukaName = "", address = "";
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    String categoryName = "";
    String TermsandCondition = "";
    String strqualitydetails = "", strqualitycertificate = "";
    String data = "";
    String certificatedata = "";
    String selectedQty;
    boolean isFromBuyer;
    int position;
    /**
     * Static, so the value from the last max-price reply outlives this activity instance.
     * openBuyerRequest compares offers against it, and it stays at the default 0.0 until a reply
     * sets it.
     */
    static double maxprice;
    /**
     * Kept in a field so the warning dialog's no button can submit the same body after the submit
     * handler that built it has returned.
     */
    JsonObject jsonObject_forBuyRequest;

    EditText et_buyerprice, et_buyerunitqty, et_buyervaliditydate, et_buyerwantqty, et_buyerwantunit, et_buyerterms;
    Button btn_buyersubmit, btn_buyerback;


    String eavailabilityDateSplit;
    /**
     * Picker state shared by every date dialog opened here, so a reopened picker starts at the
     * last chosen day. Before any choice it holds the time of creation.
     */
    Calendar dateSelected = Calendar.getInstance();
    String buyerprice, buyerunitqty, buyervaliddate, buyerwantqty, buyerwantunit, buyerterms;
    TextView txt_buyercropname;

    String expirydate = "";

    /**
     * Cart context filled just before an enquiry dialog opens. submitEnquiryOrRequest_AddToCart
     * reads Tr_IdCart, ProductImageCart, BuyerNameCart and BuyerContactCart after the server
     * accepts the enquiry, so these must be set before the dialog is shown.
     */
    String CartType = "";
    String Fk_EnquiryIdCart = "";
    String Fk_InterestedProductId = "";
    String Tr_IdCart = "";
    String ProductImageCart = "";
    String BuyerNameCart = "";
    String BuyerContactCart = "";

    /**
     * Payload of the details reply. fillProductDetailsNew reads it only after setProductDetailsNew
     * has confirmed it is non-null.
     */
    private ProductDetailsData productDetailsData;

    SellerProductPresenterNew sellerProductPresenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellerproduct_details);
        context = ProductDetailSellerGrowMandiNew.this;
        Log.i("Pass", "s1");
        // Views must exist before any callback fills them, so initUi runs before the presenter is
        // built and the request is sent.
        initUi();
        sellerProductPresenter = new SellerProductPresenterNew(context, this);
        growMandiHomeActivity = new GrowMandiHomeActivity();
        getProductDetailsNew();

        productModelArrayList = new ArrayList<>();
        // imgNamesList must be non-null before setSellerProductToView clears and refills it.
        imgNamesList = new ArrayList<>();
    }

    private void getProductDetailsNew() {
        // The id extra must hold an integer in text form. Integer.valueOf below throws
        // NumberFormatException for null or for text such as "12a", so no request goes out in that
        // case.
        productId = getIntent().getStringExtra("id");
        // Request body keyed by the server's field names. Culture carries the saved language code,
        // and mobile number and member id come from preferences.
        JsonObject obj = new JsonObject();
        obj.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        obj.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        obj.addProperty("IsAllActiveProducts", true);
        obj.addProperty("Culture", Preferences.get(context, "lang"));
        obj.addProperty("ProductId", Integer.valueOf(productId));
        sellerProductPresenter.requestProductDetailsNew(this,obj);
    }

    @Override
    public void setProductDetailsNew(ProductDetailsNew productDetailsNew) {
        // Each level is checked, so a missing wrapper or data payload just leaves the layout's
        // default texts. fillProductDetailsNew runs only when data is present.
        if(productDetailsNew != null){
            if (productDetailsNew.getProductDetailsData() != null){
                productDetailsData = productDetailsNew.getProductDetailsData();
                if (productDetailsData != null){
                    fillProductDetailsNew();
                }
            }
        }
    }

    /**
     * Copies the product data and intent extras into fields, then fills the views and attaches the
     * cart, price, quality and certificate handlers. setOnClickListener replaces any earlier
     * listener, so a repeated reply rebinds the handlers instead of stacking them.
     */
    private void fillProductDetailsNew() {
        if (getIntent() != null) {
            // Any exception while reading extras or data, such as a position past the end of the
            // product list, is logged. The rest of the method still fills the views with the
            // values copied so far.
            try {
                Log.i("Pass", "s6");
                productId = getIntent().getStringExtra("id");
                isFromBuyer = getIntent().getBooleanExtra("isFromBuyer", false);
                Log.i("Pass", "s9");
                position = getIntent().getIntExtra("position", 0);
                if (productDetailsData != null) {
                    stateName = productDetailsData.getState();
                    districtName = productDetailsData.getDistrict();
                    talukaName = productDetailsData.getTaluka();
                    cropName = productDetailsData.getCropName();
                    cropID = String.valueOf(productDetailsData.getCropId());
                    quantity = productDetailsData.getQuantity();
                    availabilityDate = productDetailsData.getAvailabilityDate();
                    varietyName = productDetailsData.getVarietyName();
                    categoryName = productDetailsData.getCategoryName();
                    // The address comes from the intent, not from the reply. It is later sent as
                    // BuyerAddress with an enquiry.
                    address = getIntent().getStringExtra("address");
                    price = String.valueOf(productDetailsData.getPrice());
                    quantityUnit = productDetailsData.getQuantityUnit();
                    productImageUrl = productDetailsData.getPrimaryImage();
                    Log.d("categoryName:::", productImageUrl);
                    // secProductImageUrl stays "" when the reply has no secondary image, which
                    // setSliderViews turns into a single slide.
                    if (productDetailsData.getSecondaryImage() != null) {
                        secProductImageUrl = productDetailsData.getSecondaryImage();
                    }

                    TermsandCondition = productDetailsData.getTnC();
                    strqualitydetails = productDetailsData.getQualityDetail();
                    strqualitycertificate = productDetailsData.getQualityCertificate();

                    expirydate = productDetailsData.getCropEndDate();
                    // productlist and position come from the launching screen. The cart handlers
                    // below call get(position) on this list, so both extras are needed for those
                    // handlers to work.
                    productModelArrayList = (ArrayList<ProductModel>) getIntent().getSerializableExtra("productlist");

                    if (productModelArrayList != null && productModelArrayList.size() > 0) {
                        productModel = productModelArrayList.get(position);
                    }
                }
                // Page-view analytics fire only when the launcher put a BUNDLE extra. The map used
                // here is a new local one, separate from the shared field map.
                if (getIntent().getBundleExtra("BUNDLE") != null) {
                    HashMap<String, Object> cleverTapProperty = new HashMap<String, Object>();
                    cleverTapProperty.put("Crop ID", cropID);
                    cleverTapProperty.put("Variety", varietyName);
                    cleverTapProperty.put("Quantity", quantity);
                    cleverTapProperty.put("Price", price);
                    cleverTapProperty.put("Availability Date", availabilityDate);
                    cleverTapProperty.put("Expiry Date", expirydate);
                    cleverTapProperty.put("Quality", strqualitydetails);

                    if (certificatedata == null || certificatedata.trim().equals("") || certificatedata.trim().equals("null"))
                        cleverTapProperty.put("Quality Certificate", "available");
                    else
                        cleverTapProperty.put("Quality Certificate", "Not available");


                    AppAnalytics.getInstance().sendEventWithProperty(context, "Buy Product Detail Page View", cleverTapProperty);
                }
            } catch (Exception e) {
                Log.i("Error is ", e.getMessage());
            }
        }
        // Restores any quantity already saved in the cart for this product into et_value before
        // the handlers are attached.
        addSelectedQtytoView();
        // Cart controls show only for buyer launches; the isFromBuyer extra defaults to false.
        if (isFromBuyer) {
            rlcartoption.setVisibility(View.VISIBLE);
        } else {
            rlcartoption.setVisibility(View.GONE);
        }
        txtname.setText(cropName);
        txt_expirydate.setText(expirydate);
        // A null, empty or "0" price switches the label to the send-enquiry prompt, in primary
        // colour and with no icon. Otherwise, for price 1200 and unit kg, it reads "₹ 1200  <per>
        // kg".
        if (price != null && !price.isEmpty() && !price.equalsIgnoreCase("0")) {
            txtprice.setText("₹ " + price + "  " + getResources().getString(R.string.per) + " " + quantityUnit);

        } else {
            txtprice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtprice.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            txtprice.setText(context.getString(R.string.send_enquiry));
        }
        txtproductid.setText("" + productId);
        // The price label doubles as an enquiry button, but only while it shows the send-enquiry
        // prompt. With a real price a tap does nothing.
        txtprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (txtprice.getText().equals(context.getString(R.string.send_enquiry))) {
                    // The cart fields are set before the dialog opens because the add-to-cart
                    // request that follows a successful enquiry reads them.
                    CartType = "Enquiry";
                    Fk_EnquiryIdCart = "";
                    Fk_InterestedProductId = "";
                    Tr_IdCart = String.valueOf(productId);
                    ProductImageCart =productImageUrl;
                    BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                    openEnquiryDialog(productId, cropName, cropID, cropName, quantity, categoryName, price, address, quantityUnit);
                }

            }
        });

        // The leading space separates quantity and unit on screen. openBuyerRequest later copies
        // this text, and its submit trims the space off.
        txtQuantityUnit.setText(" " + quantityUnit);
        txtQuantity.setText(quantity);

        // Server dates shaped like YYYY-MM-DDThh:mm:ss are cut at T and reordered from
        // year-month-day to day-month-year. Text without T is shown as sent, and a part that fails
        // to parse leaves the label blank.
        if (availabilityDate != null) {
            if (availabilityDate.contains("T")) {
                availabilityDateSplit = availabilityDate.split("T")[0];
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                String date = "";
                try {
                    date = outputFormat.format(inputFormat.parse(availabilityDateSplit));
                } catch (ParseException e) {
                }
                txtAvailabilityDate.setText(date);
            } else {
                txtAvailabilityDate.setText(availabilityDate);
            }
        }

        // Same conversion for the expiry date. It overwrites the raw value set on txt_expirydate
        // earlier, unless expirydate is null, in which case the earlier setText of null stands.
        if (expirydate != null) {
            if (expirydate.contains("T")) {
                eavailabilityDateSplit = expirydate.split("T")[0];
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                String date = "";
                try {
                    date = outputFormat.format(inputFormat.parse(eavailabilityDateSplit));
                } catch (ParseException e) {
                }
                txt_expirydate.setText(date);
            } else {
                txt_expirydate.setText(expirydate);
            }
        }
        txtvariety.setText(varietyName);
        // Builds one location line: the taluka first, then the district and the state, each
        // preceded by its label string.
        txtState.setText(talukaName + ", " + getResources().getString(R.string.districtlbl) + " " + districtName + ", " + getResources().getString(R.string.statelbl) + " " + stateName);
        // The slider is rebuilt from the primary and secondary image URLs copied above.
        setSliderViews();
        add_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding to the cart needs a completed profile. Otherwise a non-cancelable warning
                // offers to open the profile screen, and its no button just closes the warning.
                if (Utils.isProfileUpdated(context)) {
                    lin_add_to_cart.setVisibility(View.GONE);
                    lin_qty.setVisibility(View.GONE);
                    if (et_value.getText().toString().isEmpty()) {
                        Integer.parseInt(productModelArrayList.get(position).getQuantity());
                    }
                    // Adding selects the whole available quantity: with quantity "20" the entry's
                    // selected quantity becomes "20". The full list is then saved under the buyer
                    // cart key, the cart count is updated and the listing fragment refreshes its
                    // own quantities.
                    productModelArrayList.get(position).setSelectedquantity(productModelArrayList.get(position).getQuantity());
                    et_value.setText(productModelArrayList.get(position).getSelectedquantity());
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                    growMandiHomeActivity.setCartCount(productModelArrayList);
                    setPlusMinusButtons(position);
                    BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
                } else {
                    OoOAlertDialog.Builder alertdialog = new OoOAlertDialog.Builder((AppCompatActivity) context);
                    alertdialog.setTitle(context.getString(R.string.warning))
                            .setMessage("Your profile is not updated,Do you want to update it")
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick() {
                                    alertdialog.setCancelable(true);
                                    Intent intent = new Intent(context, MyProfileActivityGrowMandi.class);
                                    context.startActivity(intent);
                                }
                            }).setNegativeButton(context.getString(R.string.no), new OnClickListener() {
                                @Override
                                public void onClick() {

                                }
                            }).build();
                }
            }
        });

        // Same add path as add_cart_btn, but without the profile check.
        lin_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_add_to_cart.setVisibility(View.GONE);
                lin_qty.setVisibility(View.GONE);
                productModelArrayList.get(position).setSelectedquantity(productModelArrayList.get(position).getQuantity());
                et_value.setText(productModelArrayList.get(position).getSelectedquantity());
                Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                growMandiHomeActivity.setCartCount(productModelArrayList);
                setPlusMinusButtons(position);
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });

        img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer.parseInt(productModelArrayList.get(position).getQuantity());
                productModelArrayList.get(position).setSelectedquantity(0 + "");
                // Takes the displayed quantity, treating an empty field as 0, and lowers it by
                // one. A 3 becomes 2, which is stored in the entry and saved. A 1 would become 0,
                // so the minimum-quantity warning is shown and the saved cart is left as it was.
                int qty = TextUtils.isEmpty(et_value.getText().toString()) ? 0 : Integer.parseInt(et_value.getText().toString());
                qty--;
                if (qty >= 1) {
                    productModelArrayList.get(position).setSelectedquantity(qty + "");
                    et_value.setText(qty + "");
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                    growMandiHomeActivity.setCartCount(productModelArrayList);
                } else if (qty < 1) {
                    Utils.showAlertDialog("Warning", context.getString(R.string.minQty) + " 1", context);
                } else {
                    lin_add_to_cart.setVisibility(View.GONE);
                    lin_qty.setVisibility(View.GONE);
                    growMandiHomeActivity.setCartCount(productModelArrayList);
                    Utils.showAlertDialog(getString(R.string.warning), context.getString(R.string.minQty) + "1", context);
                }
                setPlusMinusButtons(position);
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });
        img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ceiling is the product's available quantity, so that value must be integer
                // text; "12.5" throws NumberFormatException here.
                int maxQty = Integer.parseInt(productModelArrayList.get(position).getQuantity());

                // An empty or "0" field jumps straight to 2; any other value goes up by one. With
                // a maximum of 10, a 9 becomes 10 and is saved, while a 10 would become 11 and
                // shows the max-quantity error with 10 appended.
                int qty = ((et_value.getText().toString().equals(""))||et_value.getText().toString().equals("0")) ? 2 : Integer.parseInt(et_value.getText().toString()) + 1;
                if (qty > maxQty) {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.max_quantity)+maxQty , context);
                } else {
                    et_value.setText(qty + "");
                    productModelArrayList.get(position).setSelectedquantity( qty+"");
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                    setPlusMinusButtons(position);
                    growMandiHomeActivity.setCartCount(productModelArrayList);
                }
                // The listing fragment is refreshed even when the increase was refused.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });
        // With no quality details, data stays "" and the label keeps its layout text.
        if (strqualitydetails != null) {
            data = strqualitydetails;
        }
        // Quality detail is pipe-separated name:value pairs, and the pipe is escaped because split
        // takes a regular expression. "Moisture:12|Grade:A" renders as "1. Moisture - 12" and "2.
        // Grade - A" on separate lines under the seller label.
        if (!data.trim().equals("")) {
            String[] strings = data.split("\\|");
            Log.i("Data Lengh::", "-" + strings.length);
            String StrData = "";
            // A segment with no colon throws ArrayIndexOutOfBoundsException, which is swallowed.
            // Lines built before it are kept and later ones are dropped, and if none were built
            // the label asks the buyer to check by enquiry.
            if (strings != null && strings.length >= 1) {
                try {
                    for (int i = 0; i < strings.length; i++) {
                        Log.i("Data ::", "-" + strings[i]);
                        String[] strings2 = strings[i].split(":");
                        StrData += (i + 1) + ". " + strings2[0] + " - " + strings2[1] + "\n";
                    }
                } catch (Exception e) {
                }
            }
            if (StrData.trim().equals("")) {
                txt_qualitytext.setText(context.getResources().getString(R.string.checkonenquiry));
                txt_qualitytext.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                txt_qualitytext.setText("(Specified By Seller)" + "\n" + StrData);
            }
        }

        txt_qualitytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!data.trim().equals("")) {
                    String[] strings = data.split("\\|");
                    Log.i("Data Lengh::", "-" + strings.length);
                    String StrData = "";
                    // The tap reparses the data but needs at least two segments. A single pair
                    // such as "Grade:A", or data whose first segment lacks a colon, leaves StrData
                    // empty, so the tap opens the enquiry dialog.
                    if (strings.length > 1) {
                        try {
                            for (int i = 0; i < strings.length; i++) {
                                Log.i("Data ::", "-" + strings[i]);
                                String[] strings2 = strings[i].split(":");
                                StrData += (i + 1) + ". " + strings2[0] + " - " + strings2[1] + "\n";
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (StrData.trim().equals("")) {
                        // Same cart setup as the price label's enquiry path, for the same
                        // add-to-cart request after the reply.
                        CartType = "Enquiry";
                        Fk_EnquiryIdCart = "";
                        Fk_InterestedProductId = "";
                        Tr_IdCart = String.valueOf(productId);
                        ProductImageCart = productImageUrl;
                        BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                        BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                        openEnquiryDialog(productId, cropName, cropID, cropName, quantity, categoryName, price, address, quantityUnit);
                    }
                }
            }
        });
        // Certificate text counts as present unless it is blank or the literal "null". A null
        // certificate leaves both certificatedata and the label unchanged.
        if (strqualitycertificate != null) {
            certificatedata = strqualitycertificate;
            if (!certificatedata.trim().equals("") && !certificatedata.trim().equals("null")) {
                txt_quality_certificate.setText(getString(R.string.Quality_details_added));
            } else {
                txt_quality_certificate.setText(getResources().getString(R.string.not_Available));
                txt_quality_certificate.setTextColor(Color.parseColor("#000000"));
            }
        }
        txt_quality_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Quality Certificate Click");
                if (strqualitycertificate != null) {
                    // The viewer opens only for text containing a dot. The certificate text is
                    // passed under the TermsAndCondition key, with an empty filepath and flag "1";
                    // any other text flips the label to not-available.
                    if (!strqualitycertificate.trim().equals("") && strqualitycertificate.contains(".")) {
                        Intent intent = new Intent(context, QualityCertificateView.class);
                        intent.putExtra("TermsAndCondition", certificatedata);
                        intent.putExtra("filepath", "");
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                    } else {
                        txt_quality_certificate.setText(getResources().getString(R.string.not_Available));
                    }
                }
            }
        });
        txt_expirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Reads the saved cart rather than the in-memory list. For each entry whose tr id matches this
     * product, it copies the selected quantity into et_value. A missing or empty cart hides the
     * add and quantity rows.
     */
    public void addSelectedQtytoView() {
        ArrayList<ProductModel> productModelArrayList = Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        if (productModelArrayList != null && productModelArrayList.size() > 0) {
            for (int i = 0; i < productModelArrayList.size(); i++) {
                setQtyFromPref(String.valueOf(productModelArrayList.get(i).getTrId()), productModelArrayList.get(i).getSelectedquantity());
            }
        } else {
            lin_add_to_cart.setVisibility(View.GONE);
            lin_qty.setVisibility(View.GONE);
        }
    }

    /**
     * Ids are compared as strings, so tr id 42 matches productId "42" but not "042".
     */
    public void setQtyFromPref(String id, String qty) {
        if (productId.equals(id)) {
            et_value.setText(qty);
            lin_add_to_cart.setVisibility(View.GONE);
            lin_qty.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the layout's views and attaches the listeners that do not depend on product data. The
     * product-dependent listeners are attached in fillProductDetailsNew.
     */
    public void initUi() {

        imageSliderView = (SliderView) findViewById(R.id.imageSlider);

        imageSliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation by using SliderAnimations.WORM
        imageSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Cycling runs back and forth and starts at once, before setSliderViews gives the slider
        // an adapter.
        imageSliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSliderView.setIndicatorSelectedColor(Color.WHITE);
        imageSliderView.setIndicatorUnselectedColor(Color.GRAY);
        imageSliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        imageSliderView.startAutoCycle();

        btnViewCart = findViewById(R.id.btnViewCart);
        btnInterestedToBuy = findViewById(R.id.btnInterestedToBuy);
        btnEnquiry = findViewById(R.id.btnEnquiry);
        // The enquiry dialog is created once here and reused. openEnquiryDialog looks up its views
        // each time it opens, so it must not be called before initUi.
        enquiryDialog = new Dialog(context);
        enquiryDialog.setContentView(R.layout.popup_product_enquiry);
        pbLoading = findViewById(R.id.pb_loading);
        card_view = (CardView) findViewById(R.id.card_view);
        txtname = (TextView) findViewById(R.id.txtName);
        txtDesc = (TextView) findViewById(R.id.txtDesc);
        txtprice = (TextView) findViewById(R.id.price);
        txtdesc = (TextView) findViewById(R.id.desc);
        txtQuantity = (TextView) findViewById(R.id.txtQuantity);
        txtQuantityUnit = (TextView) findViewById(R.id.txtQuantityUnit);
        txtvariety = (TextView) findViewById(R.id.txtvariety);
        txtAvailabilityDate = (TextView) findViewById(R.id.txtAvailabilityDate);
        txtTermsAndCondition = (TextView) findViewById(R.id.txtTermsAndCondition);
        tvQualityAssured = (TextView) findViewById(R.id.tvQualityAssured);
        txtState = (TextView) findViewById(R.id.txtState);
        txtDistrict = (TextView) findViewById(R.id.txtDistrict);
        txtTaluka = (TextView) findViewById(R.id.txtTaluka);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        ivQualityAssured = (ImageView) findViewById(R.id.ivQualityAssured);
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        rlcartoption = (RelativeLayout) findViewById(R.id.rlcartoption);
        lin_add_to_cart = (LinearLayout) findViewById(R.id.lin_add_to_cart);
        lin_qty = (LinearLayout) findViewById(R.id.lin_qty_cart);
        llDesc = (LinearLayout) findViewById(R.id.llDesc);
        add_cart_btn = (TextView) findViewById(R.id.add_cart_btn);
        img_plus = (ImageView) findViewById(R.id.img_plus);
        img_minus = (ImageView) findViewById(R.id.img_minus);
        et_value = (TextView) findViewById(R.id.et_value);
        txt_qualitytext = (TextView) findViewById(R.id.txtQuality);
        txt_quality_certificate = (TextView) findViewById(R.id.txtQualitycertificate);
        txtproductid = (TextView) findViewById(R.id.txtproductid);

        txt_expirydate = (TextView) findViewById(R.id.txtExpiryDate);

        img_backbtn.setOnClickListener(this);
        txtTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Deals T&C Click");
                Intent intent = new Intent(context, TermsAndConditionProductwiseNewActivity.class);
                startActivity(intent);
            }
        });
        btnInterestedToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String lang = Preferences.get(context, "lang");
                if (!lang.equalsIgnoreCase("en") && !lang.equalsIgnoreCase("hi") && !lang.equalsIgnoreCase("mr")) {
                    lang.equalsIgnoreCase("te");
                }
                Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                Preferences.get(context, Preferences.KEY_RETAILER_ID);
                String sellerCont = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                // Needs a connection. It asks the presenter for the highest price already
                // requested for this product, passing the saved mobile number, and
                // setViewAfterGetMaxRequestedPrice decides what happens next.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    sellerProductPresenter.getMaxRequestedPrice(context, productId, sellerCont, 0);
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                }
            }
        });


        // Same cart setup and dialog as the price label's enquiry path, but available whatever the
        // price.
        btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartType = "Enquiry";
                Fk_EnquiryIdCart = "";
                Fk_InterestedProductId = "";
                Tr_IdCart = String.valueOf(productId);
                ProductImageCart = productImageUrl;
                BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);

                openEnquiryDialog(productId, cropName, cropID, cropName, quantity, categoryName, price, address, quantityUnit);

            }
        });
    }

    /**
     * Checks in order and stops at the first failure. The enquiry text must be non-empty, then the
     * mobile field must be exactly 10 characters: "12345" fails, while any 10 characters pass. The
     * failing field gets focus and a required error.
     */
    public boolean validationEnquiry() {
        if (et_enquiry.getText().length() == 0) {
            et_enquiry.requestFocus();
            et_enquiry.setError(getString(R.string.required));
            return false;
        }
        if (et_mobiledialog.getText().length() != 10) {
            et_mobiledialog.requestFocus();
            et_mobiledialog.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    /**
     * Shows the shared enquiry dialog for the given product and installs a fresh send listener
     * bound to these arguments. trid becomes ProductId and productName the header text, and
     * quantity, price and unit fill Qty and a Rate such as "1200 per kg". Any exception while
     * wiring the dialog is swallowed.
     */
    public void openEnquiryDialog(String trid, String productName, String cropId, String cropName, String quantity, String categoryName, String price, String address, String quantityUnit) {
        try {
            TextView lblheader = (TextView) enquiryDialog.findViewById(R.id.lblheader);
            txtProductname = (TextView) enquiryDialog.findViewById(R.id.txtProductname);
            ImageView imagecancel = (ImageView) enquiryDialog.findViewById(R.id.imagecancel);
            et_enquiry = (EditText) enquiryDialog.findViewById(R.id.et_enquiry);
            et_email = (EditText) enquiryDialog.findViewById(R.id.et_email);
            et_mobiledialog = (EditText) enquiryDialog.findViewById(R.id.et_mobile);
            Button btnsend = (Button) enquiryDialog.findViewById(R.id.btnSendDailog);
            pbLoadingDialog = (ProgressBar) enquiryDialog.findViewById(R.id.pbLoadingDialog);

            txtProductname.setText(productName);
            enquiryDialog.setCancelable(true);
            enquiryDialog.show();
            // The mobile field is refilled from preferences each time the dialog opens, and the
            // buyer name is captured now rather than at send time.
            et_mobiledialog.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            String buyername = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            Preferences.get(context, Preferences.KEY_RETAILER_ID);
            btnsend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        AppAnalytics.getInstance().sendEvent(context, "Submit Enquiry Click");
                        // Without a connection, a tap only shows an error. With one, the submit
                        // analytics event fires before validation, so failed attempts are counted
                        // too.
                        if (validationEnquiry()) {
                            // The number is read at send time, so an edited number is both
                            // validated and sent.
                            String mobilenumber = et_mobiledialog.getText().toString().trim();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("AppCode", "GMANRD");
                            jsonObject.addProperty("ProductId", trid);
                            jsonObject.addProperty("Enquiry", et_enquiry.getText().toString());
                            jsonObject.addProperty("EmailId", "");
                            jsonObject.addProperty("MobileNumber", mobilenumber);
                            jsonObject.addProperty("BuyerId", mobilenumber);
                            jsonObject.addProperty("BuyerContact", mobilenumber);
                            jsonObject.addProperty("BuyerName", buyername);
                            jsonObject.addProperty("BuyerAddress", address);
                            jsonObject.addProperty("CropName", cropName);
                            jsonObject.addProperty("Qty", quantity);
                            jsonObject.addProperty("Rate", price + " per " + quantityUnit);
                            // setViewAfterEnquirySubmit hides the progress bar shown below and
                            // closes the dialog on success.
                            sellerProductPresenter.submitEnquiry(context, jsonObject);
                            // These entries go into the shared field map and are not cleared here.
                            cleverTapProperty.put("Enquiry", et_enquiry.getText().toString());
                            cleverTapProperty.put("mobile No", mobilenumber);
                            AppAnalytics.getInstance().sendEventWithProperty(context, "Send Crop Enquiry", cleverTapProperty);

                            pbLoadingDialog.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoadingDialog.setVisibility(View.GONE);
                    }
                }
            });
            // Closing with the cancel icon also hides a progress bar left visible by a pending
            // send. Text typed so far stays for the next opening.
            imagecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pbLoadingDialog.setVisibility(View.GONE);
                    enquiryDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    public void setPlusMinusButtons(int pos) {
        if (!TextUtils.isEmpty(productModelArrayList.get(pos).getSelectedquantity()) && !productModelArrayList.get(pos).getSelectedquantity().equals("0")) {
            img_minus.setImageResource(R.drawable.ic_minus_line);
            img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else {
            img_minus.setImageResource(R.drawable.ic_minus_line);
            img_plus.setImageResource(R.drawable.ic_add_plus_button);
        }
    }

    /**
     * Builds slides from the primary URL, plus the secondary one when present, by joining them and
     * then splitting on commas. "a.jpg" and "b.jpg" give two slides, and a URL that itself
     * contains a comma would become separate entries.
     */
    private void setSliderViews() {
        Log.i("Image Path : ", productImageUrl);
        String strImageSource = "";
        if (!secProductImageUrl.trim().equals("")) {
            strImageSource = productImageUrl + "," + secProductImageUrl;
        }
        else
            strImageSource = productImageUrl;

        List<String> SelectedImagesList = Arrays.asList(strImageSource.split(","));
        imgNamesList = new ArrayList<>(SelectedImagesList);
        // A local list of ProductModel holders, one per URL, is what the slider adapter takes. It
        // is separate from the cart list field.
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        for (int i = 0; i < imgNamesList.size(); i++) {
            ProductModel productModel = new ProductModel();
            productModel.setProductImageUrl(imgNamesList.get(i));
            productModelArrayList.add(productModel);
        }
        imageSliderAdapter = new ImageSliderAdapter(context, productModelArrayList);
        imageSliderView.setSliderAdapter(imageSliderAdapter);
    }

    /**
     * Decodes Base64 text and writes the bytes to a new temp file in the app cache. A failure
     * opening or writing the file returns null, and the stream is closed in finally either way.
     * createTempFile errors propagate as IOException, and malformed Base64 makes decode throw
     * IllegalArgumentException.
     */
    public static File saveImage(Context context, String b64) throws IOException {
        byte[] imageAsBytes = Base64.decode(b64, Base64.DEFAULT);
        File file = File.createTempFile("image", null, context.getCacheDir());
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            bos.write(imageAsBytes);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
            }
        }
        return file;
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the bar, it clears the not-touchable window flag so touch input works again
     * if it was blocked. Clearing a flag that is not set changes nothing.
     */
    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Fills the views from a seller-details reply. Name and variety are set directly; the other
     * fields are applied only when present and non-empty, so missing ones keep what is already
     * shown.
     */
    @Override
    public void setSellerProductToView(SellerProductDetails response) {
        if (response != null) {
            txtname.setText(response.getCropName());
            txtvariety.setText(response.getVarietyName());
            if (!String.valueOf(response.getPrice()).isEmpty() && response.getQuantityUnit() != null && !response.getQuantityUnit().isEmpty()) {
                // intValue truncates, so a price of 0.5 counts as 0 and shows the send-enquiry
                // text. String.valueOf never yields an empty string, so only the unit emptiness
                // really gates this block.
                if (response.getPrice().intValue() > 0) {
                    // Built as HTML so the price and unit render in black after the resource
                    // prefix. Html.fromHtml turns the font tags into styled spans.
                    String priceTag = context.getResources().getString(R.string.htmltagprice) + "</font><font color=#000000>" + response.getPrice() + "  " + getResources().getString(R.string.per) + context.getString(R.string.htmlunit) + response.getQuantityUnit() + "</font>";
                    txtprice.setText(Html.fromHtml(priceTag));
                } else {
                    txtprice.setText(context.getString(R.string.send_enquiry));
                }
            }
            if (response.getAvailabilityDate() != null) {
                if (!response.getAvailabilityDate().isEmpty()) {
                    String dateforrow = response.getAvailabilityDate();
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String date = "";
                    try {
                        // The pattern has no zone field, so parsing stops after the seconds and
                        // the replaced suffix is not read. Output uses a two-digit year:
                        // "2024-05-01T10:30:00Z" gives "01-05-24", as both formats use UTC.
                        Date parsingDate = inputFormat.parse(dateforrow.replaceAll("Z$", "+0000"));
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy");
                        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Log.i("DATE", outputFormat.format(parsingDate));

                        date = (outputFormat.format(parsingDate));
                    } catch (ParseException e) {
                    }
                    txtAvailabilityDate.setText(date);
                }
            }
            if (response.getQuantity() != null) {
                if (!response.getQuantity().isEmpty()) {
                    txtQuantity.setText(String.valueOf(response.getQuantity()));
                }
            }
            if (response.getQuantityUnit() != null) {
                if (!response.getQuantityUnit().isEmpty()) {
                    txtQuantityUnit.setText(String.valueOf(response.getQuantityUnit()));
                }
            }
            if (response.getVarietyName() != null) {
                if (!response.getVarietyName().isEmpty()) {
                    txtvariety.setText(String.valueOf(response.getVarietyName()));
                }
            }

            if (response.getProductImageUrl() != null) {
                if (!response.getProductImageUrl().isEmpty()) {
                    // The primary image replaces the whole list and the secondary one is appended
                    // after it. If only a secondary image is present, it is added to whatever the
                    // list already held.
                    imgNamesList.clear();
                    imgNamesList.add(response.getProductImageUrl());
                }
            }
            if (response.getSecondaryProductImage() != null) {
                if (!response.getSecondaryProductImage().isEmpty()) {
                    imgNamesList.add(response.getSecondaryProductImage());
                }
            }


            // The description row is visible only for non-null, non-empty text.
            if (response.getProductDescription() != null) {
                if (!response.getProductDescription().isEmpty()) {
                    llDesc.setVisibility(View.VISIBLE);
                    txtDesc.setText(response.getProductDescription());
                } else {
                    llDesc.setVisibility(View.GONE);
                }
            } else {
                llDesc.setVisibility(View.GONE);
            }

            // When a quality test is needed only the icon shows. The text label stays hidden in
            // both cases.
            if (response.getIsQualityTestNeeded()) {
                ivQualityAssured.setVisibility(View.VISIBLE);
                tvQualityAssured.setVisibility(View.GONE);
            } else {
                ivQualityAssured.setVisibility(View.GONE);
                tvQualityAssured.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the server's message as a success dialog.
     */
    @Override
    public void setInterestToView(MessageUpdateModel response) {
        Utils.showAlertDialog(getString(R.string.success), response.getMessage(), context);
    }

    @Override
    public void setViewAfterEnquirySubmit(String response) {
        // Quotes are stripped because the body arrives as a JSON string: a quoted 57 becomes 57. A
        // non-empty reply without "already" counts as success and is passed on as the enquiry id.
        // One containing "already" is shown as a warning, and an empty one gives the generic
        // error.
        String responseString = response.replace("\"", "");
        Log.d("responseString::", responseString);
        pbLoadingDialog.setVisibility(View.GONE);
        if (responseString.length() > 0 && !responseString.contains("already")) {

            // On success the dialog closes and its text fields are cleared. The next opening
            // starts empty except for the mobile number, which is prefilled again.
            enquiryDialog.dismiss();
            et_enquiry.setText("");
            et_email.setText("");


            // The reply text becomes Fk_EnquiryId, and the interested-product id is left empty.
            submitEnquiryOrRequest_AddToCart("Enquiry",responseString,"");
        } else if (responseString.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.warning), responseString, context);
        } else {
            pbLoadingDialog.setVisibility(View.GONE);
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    /**
     * Sends the cart request for an enquiry or request. The id arguments come from the caller,
     * while Tr_Id, image, buyer name and contact come from the *Cart fields set before the enquiry
     * dialog opened. Without a connection it only shows an error.
     */
    public void submitEnquiryOrRequest_AddToCart(String cartype,String fk_EnquiryId, String fk_InterestedProductId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("AppCode", "GMANRD");
            jsonObject.addProperty("CartType", cartype);
            jsonObject.addProperty("Fk_EnquiryId", fk_EnquiryId);
            jsonObject.addProperty("Fk_InterestedProductId", fk_InterestedProductId);
            jsonObject.addProperty("Tr_Id", Tr_IdCart);
            jsonObject.addProperty("ProductImage", ProductImageCart);
            jsonObject.addProperty("BuyerName", BuyerNameCart);
            jsonObject.addProperty("BuyerContact", BuyerContactCart);
            sellerProductPresenter.submitEnquiryOrRequestToCart(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    public void setViewAfterInterestSubmit(String response) {
        try {
            // A reply containing applicationType is treated as the saved request. Its productID is
            // appended to the success text, and any open buy-request or warning dialog is closed.
            // Any exception, such as a missing key, is swallowed.
            if (response.contains("applicationType")) {
                JSONObject responce = new JSONObject(response.trim());
                String responceString = getResources().getString(R.string.your_request_added_successfully) + " " + responce.getString("productID").toString().trim();
                Utils.showAlertDialog(context.getString(R.string.success), responceString, context);
                if (popup_highestbeed != null)
                    if (popup_highestbeed.isShowing()) {
                        popup_highestbeed.dismiss();
                    }
                if (popup_buyerrequest != null) {
                    if (popup_buyerrequest.isShowing())
                        popup_buyerrequest.dismiss();
                }
            } else {
                // Other replies are parsed only as a check. A non-JSON body throws into the silent
                // catch and shows nothing, while valid JSON shows the already-sent notice
                // addressed to the saved user name.
                new JSONObject(response.trim());
                String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                Utils.showAlertDialog(context.getString(R.string.information), context.getResources().getString(R.string.dear) + name + "," + context.getResources().getString(R.string.already_request_has_beed_sent), context);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setViewAfterAddToCart(MessageUpdateModel response) {
        String responseString = response.getMessage();
        // Classified by substrings of the message: "success" or "Thank you" gives a success
        // dialog, "already" an information notice, and anything else the generic error.
        if (responseString.contains("success") || responseString.contains("Thank you")){
            Utils.showAlertDialog(context.getString(R.string.success), responseString, context);
        } else if (responseString.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.information), responseString, context);
        } else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen logs a page view.
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Product details page with crop name");
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Resets the same loading state as hideProgress before showing the generic error.
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
    }

    @Override
    public void setViewAfterGetMaxRequestedPrice(String response) {
        try {
            // Replies without applicationType are ignored, and JSON errors are swallowed silently.
            // isAlreadyExist "1" means a request was already sent, so only a notice is shown.
            // Otherwise reqPrice is stored for the later offer comparison: "1500" becomes 1500.0
            // and "" becomes 0.
            if (response.contains("applicationType")){
                JSONObject responce = new JSONObject(response.trim());
                String maxprice1 = responce.getString("reqPrice").toString().trim();
                String exist = responce.getString("isAlreadyExist").toString().trim();
                if (exist.trim().equals("1")) {
                    String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    Utils.showAlertDialog(context.getString(R.string.information), context.getResources().getString(R.string.dear) + " " + name + "," + context.getResources().getString(R.string.already_request_has_beed_sent), context);
                } else {
                    if (!maxprice1.trim().equals("")) {
                        maxprice = Double.parseDouble(maxprice1);
                    } else {
                        maxprice = 0;
                    }
                    // The buy-request screen opens only when productId parses to a non-zero
                    // integer. "0" or non-numeric text shows the missing-id toast instead.
                    int productid = 0;
                    try {
                        productid = Integer.parseInt(productId.trim());
                    } catch (Exception e) {

                    }
                    if (productid != 0) {
                        Preferences.get(context, Preferences.GET_IMAGE_URL_PRODUCT_LISTING);
                        // Category, image, crop name and id, product id and terms go to the
                        // buy-request screen as extras.
                        Intent intent = new Intent(context, BuyRequestActivity.class);
                        intent.putExtra("selectedCategoryName", categoryName);
                        intent.putExtra("selectedCropImage", productImageUrl);
                        intent.putExtra("selectedCropName", cropName);
                        intent.putExtra("selectedCropId", cropID);
                        intent.putExtra("productId", productId);
                        intent.putExtra("TermsandCondition", TermsandCondition);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Missing product id", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed requests the finish, but the method still continues here, so the
        // isFromProductDetails flag is saved afterwards.
        Preferences.saveBool(context, "isFromProductDetails", true);
    }

    @Override
    public void onClick(final View view) {
        // Only the back arrow is registered with this listener, in initUi. Other ids fall through
        // with no action.
        switch (view.getId()) {
            case R.id.img_backbtn:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds a new buy-request dialog on each call, prefilled with the crop name and the displayed
     * unit. Its submit validates the form and builds the request body. It then submits the body,
     * or first warns that a higher price was already requested. Exceptions while building the
     * dialog are swallowed.
     */
    private void openBuyerRequest(int trid, String sellerqty, String sellerPrice, String sellerUnit) {
        try {
            Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            Preferences.get(context, Preferences.KEY_RETAILER_ID);
            String mobilenumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
            popup_buyerrequest = new Dialog(context);
            popup_buyerrequest.setCanceledOnTouchOutside(false);
            ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
            popup_buyerrequest.getWindow().setBackgroundDrawable(dialogColor);
            popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);
            et_buyerprice = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerprice);
            et_buyerunitqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerperqty);
            // The unit text carries the leading space from txtQuantityUnit, such as " kg"; submit
            // trims it.
            if (txtQuantityUnit != null)
                et_buyerunitqty.setText(txtQuantityUnit.getText());
            et_buyervaliditydate = (EditText) popup_buyerrequest.findViewById(R.id.et_buyervaliddate);
            // The validity date is chosen from a picker rather than typed.
            et_buyervaliditydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDateTimeField(v);
                }
            });
            et_buyerwantqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantqty);
            et_buyerwantunit = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantunit);
            if (txtQuantityUnit != null)
                et_buyerwantunit.setText(txtQuantityUnit.getText());
            et_buyerterms = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerterms);
            btn_buyersubmit = (Button) popup_buyerrequest.findViewById(R.id.txt_buyersubmit);
            btn_buyerback = (Button) popup_buyerrequest.findViewById(R.id.txt_buyerback);
            txt_myrate = (TextView) popup_buyerrequest.findViewById(R.id.txt_myrate);
            txt_myrate.setText(context.getResources().getString(R.string.i_want_buy_this_product));
            btn_buyerback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppAnalytics.getInstance().sendEvent(context, "Crop Buy Request Back Button Click");
                    popup_buyerrequest.dismiss();
                }
            });
            txt_buyercropname = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyercropname);
            if (txtname.getText() != null)
                txt_buyercropname.setText("" + txtname.getText());
            btn_buyersubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All inputs are trimmed once here and held in fields, which
                    // validatebuyerdcetails also reads and may change.
                    buyerprice = et_buyerprice.getText().toString().trim();
                    buyerunitqty = et_buyerunitqty.getText().toString().trim();
                    buyervaliddate = et_buyervaliditydate.getText().toString().trim();
                    buyerwantqty = et_buyerwantqty.getText().toString().trim();
                    buyerwantunit = et_buyerwantunit.getText().toString().trim();
                    buyerterms = et_buyerterms.getText().toString().trim();
                    // A fresh warning dialog is prepared on every submit, before validation, so
                    // each attempt gets its own.
                    popup_highestbeed = new Dialog(context);
                    popup_buyerrequest.setCanceledOnTouchOutside(false);
                    ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
                    popup_highestbeed.getWindow().setBackgroundDrawable(dialogColor);
                    popup_highestbeed.setContentView(R.layout.popup_highstbeed);
                    cleverTapProperty.put("Price", buyerprice);
                    cleverTapProperty.put("Per Unit", buyerunitqty);
                    cleverTapProperty.put("Date", buyervaliddate);
                    cleverTapProperty.put("Qty", buyerwantqty);
                    cleverTapProperty.put("Qty / Unit", buyerwantunit);
                    cleverTapProperty.put("Terms", buyerterms);
                    AppAnalytics.getInstance().sendEventWithProperty(context, "Crop Buy Request", cleverTapProperty);
                    // The analytics event goes out before validation, so incomplete forms are
                    // recorded too. Clearing afterwards empties the shared map, including any
                    // entries an enquiry left there.
                    cleverTapProperty.clear();
                    if (validatebuyerdcetails(sellerqty, sellerUnit, buyerunitqty)) {
                        jsonObject_forBuyRequest = new JsonObject();
                        jsonObject_forBuyRequest.addProperty("AppCode", "GMANRD");
                        jsonObject_forBuyRequest.addProperty("reqID", 0);
                        jsonObject_forBuyRequest.addProperty("applicationType", "BUY REQUEST");
                        jsonObject_forBuyRequest.addProperty("productID", trid);
                        int buyerPrice = 0;
                        try {
                            // Price and quantity must be whole numbers: "1500.50" or any other
                            // non-integer text is sent as 0. An empty quantity was already turned
                            // into "0" by validation.
                            buyerPrice = Integer.parseInt(buyerprice.trim());
                        } catch (NumberFormatException e) {
                            buyerPrice = 0;
                        }
                        jsonObject_forBuyRequest.addProperty("reqPrice", buyerPrice);
                        int buyerReqQty = 0;
                        try {
                            buyerReqQty = Integer.parseInt(buyerwantqty.trim());
                        } catch (NumberFormatException e) {
                            buyerReqQty = 0;
                        }
                        jsonObject_forBuyRequest.addProperty("reqQty", buyerReqQty);
                        jsonObject_forBuyRequest.addProperty("unit", buyerwantunit);
                        jsonObject_forBuyRequest.addProperty("tnC", buyerterms);
                        jsonObject_forBuyRequest.addProperty("validTillDate", buyervaliddate);
                        jsonObject_forBuyRequest.addProperty("buyerID", mobilenumber);
                        Log.i("details", jsonObject_forBuyRequest.toString());
                        if (jsonObject_forBuyRequest != null) {
                            // Compares the stored highest price with the offer. With maxprice
                            // 1500.0 and an offer of 1200, the warning shows "Rs. 1500.0" and
                            // invites a higher offer. An offer of 1500 or more, or a maxprice of
                            // 0, goes straight to submission.
                            if (maxprice > Double.parseDouble(jsonObject_forBuyRequest.get("reqPrice").toString().trim())) {
                                txt_highestbeed_yes = (Button) popup_highestbeed.findViewById(R.id.txt_highest_beed_yes);
                                txt_highestbeed_no = (Button) popup_highestbeed.findViewById(R.id.txt_highest_beed_no);
                                txt_highestbeed_message = (TextView) popup_highestbeed.findViewById(R.id.txt_message);
                                txt_highestbeed_message.setText(context.getResources().getString(R.string.i_have_received) + " Rs. " + maxprice + " "+context.getResources().getString(R.string.i_have_received_append));
                                // No keeps the offer: both dialogs close and the same body is
                                // submitted. Yes closes only the warning and leaves the form open
                                // so the price can be raised.
                                txt_highestbeed_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup_highestbeed.dismiss();
                                        popup_buyerrequest.dismiss();
                                        sellerProductPresenter.submitInterest(context, jsonObject_forBuyRequest);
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
                                // The warning was never shown on this path; the form closes and
                                // the request is sent straight away.
                                popup_highestbeed.dismiss();
                                popup_buyerrequest.dismiss();
                                sellerProductPresenter.submitInterest(context, jsonObject_forBuyRequest);
                            }
                        }
                    }
                }
            });
            popup_buyerrequest.show();
        } catch (Exception e) {

        }
    }

    /**
     * An empty wanted quantity becomes "0" instead of an error. Then price, validity date and
     * wanted unit are checked in that order, and only the first missing one gets an error mark.
     */
    private boolean validatebuyerdcetails(String sellerqty, String sellerUnit, String unitQty) {
        boolean flag = true;
        if (buyerwantqty.trim().length() == 0) {
            buyerwantqty = "0";
        }
        if (buyerprice.trim().length() == 0) {
            et_buyerprice.setError(context.getResources().getString(R.string.required));
            flag = false;
        } else if (buyervaliddate.trim().length() == 0) {
            et_buyervaliditydate.setError(context.getResources().getString(R.string.required));
            flag = false;
        } else if (buyerwantunit.trim().length() == 0) {
            et_buyerwantunit.setError(context.getResources().getString(R.string.required));
            flag = false;
        }
        return flag;
    }

    /**
     * Opens a picker on the tapped field, starting at the last chosen day.
     */
    private void setDateTimeField(View view) {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        final EditText txt = (EditText) view;
        final Calendar newCalendar = dateSelected;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Stores the choice with hour and minute set to 0 and writes it as dd-MM-yyyy with
                // US formatting. monthOfYear is zero-based, so month index 5 prints as 06.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancelling the picker clears the field, so validatebuyerdcetails then reports the date
        // as required.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt.setText("");
            }
        });
        // The current time is the minimum, so days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
