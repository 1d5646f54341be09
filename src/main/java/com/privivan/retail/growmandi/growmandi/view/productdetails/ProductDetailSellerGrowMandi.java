/*
 * Shows one produce listing in detail and lets a buyer act on it: change a cart quantity that is
 * stored on the device, send an enquiry, or file a buy request with an offered price. onCreate
 * copies the starting Intent's extras into string fields, formats the price, dates and quality
 * text, and wires the click handlers, while initUi finds the views and builds the enquiry dialog.
 * Network calls go through SellerProductPresenter, which is given this activity as its View, so
 * results come back through the callback methods near the end. A successful enquiry triggers a
 * second request that adds it to the cart, using the *Cart fields that each enquiry click fills in
 * first. The buy-request path fetches the highest requested price into maxprice before opening the
 * request dialog, which compares the buyer's price against it.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetails;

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
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.QualityCertificateView;
import com.privivan.retail.growmandi.growmandi.view.TermsAndConditionProductwiseNewActivity;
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
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Acts as its own click listener only for the back arrow; every other view gets its own anonymous
 * listener.
 */
public class ProductDetailSellerGrowMandi extends BaseActivity implements View.OnClickListener, SellerProductPresenterViewModel.View {

    /**
     * Highest price already requested for this product, as returned by getMaxRequestedPrice. It is
     * written in setViewAfterGetMaxRequestedPrice just before openBuyerRequest and read when the
     * buyer submits. Being static, one value is shared by every instance of this activity.
     */
    static double maxprice;
    Button btn_buyersubmit, btn_buyerback;
    TextView txtQuantity, txtQuantityUnit, txtvariety, txtTermsAndCondition, txtAddress, txtname, txtprice, txt_buyercropname;
    Button btnViewCart, btnInterestedToBuy, btnEnquiry, txt_highestbeed_yes, txt_highestbeed_no;
    CardView card_view;
    ProgressBar pbLoading, pbLoadingDialog;
    ImageView ivQualityAssured, img_plus, img_minus, img_backbtn;
    EditText et_enquiry, et_email, et_mobiledialog, et_buyerprice, et_buyerunitqty, et_buyervaliditydate, et_buyerwantqty, et_buyerwantunit, et_buyerterms;
    Context context;
    Dialog enquiryDialog, popup_highestbeed, popup_buyerrequest;
    ProductModel productModelFromSearch;
    LinearLayout llDesc, lin_add_to_cart, lin_qty;
    GrowMandiHomeActivity growMandiHomeActivity;
    /**
     * Product list passed in as "productlist". The cart handlers read and write the entry at
     * position in this list and then save the whole list to Preferences, so the list must be
     * non-null and position must be in range before any cart button is pressed.
     */
    ArrayList<ProductModel> productModelArrayList = null;
    ProductModel productModel = null;
    int position;
    int trid_local;
    boolean isFromBuyer;
    ArrayList<ProductModel> tempSKUlist;
    String availabilityDateSplit, eavailabilityDateSplit, productName_local, sellerUnit_local, sellerQty_local, selectedQty;
    String buyerprice, buyerunitqty, buyervaliddate, buyerwantqty, buyerwantunit, buyerterms;
    TextView txtDesc, txtState, txtDistrict, txtTaluka, txtAvailabilityDate, tvQualityAssured, txtProductname;
    /**
     * These start as empty strings, but getStringExtra returns null for a missing key, so any of
     * them except secProductImageUrl can be null after onCreate reads the Intent.
     */
    String trid = "", talukaCode = "", districtCode = "", availabilityDate = "", varietyName = "", cropName = "", cropID = "", quantity = "", price = "", quantityUnit = "", productImageUrl = "", secProductImageUrl = "",
            stateName = "", districtName = "", talukaName = "",
            address = "", categoryName = "", TermsandCondition = "", strqualitydetails = "", strqualitycertificate = "", expirydate = "";
    SliderView imageSliderView;
    private ViewPager pager;
    ArrayList<String> imgNamesList;
    ArrayList<ProductModel> imageProductList;


    private ImageSliderAdapter imageSliderAdapter;
    SlideshowDialogFragmentGrowMandi newFragment;
    JsonObject jsonObject_forBuyRequest;
    TextView txt_expirydate, txt_quality_certificate, txt_qualitytext, et_value, add_cart_btn, txt_highestbeed_message, txt_myrate;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;

    TextView txtdesc, txtproductid;
    RelativeLayout rlcartoption;

    SellerProductPresenter sellerProductPresenter;

    /**
     * Tr_IdCart through Fk_InterestedProductId are filled by each enquiry click just before the
     * dialog opens. After a successful enquiry, submitEnquiryOrRequest_AddToCart reads the Tr_Id,
     * image and buyer values from these fields and takes its other values as arguments.
     */
    String Tr_IdCart = "";
    String ProductImageCart = "";
    String BuyerNameCart = "";
    String BuyerContactCart = "";
    String CartType = "";
    String Fk_EnquiryIdCart = "";
    String Fk_InterestedProductId = "";

    /**
     * Both start empty so that the trim() checks in onCreate and its click handlers work when the
     * quality extras are missing.
     */
    String data = "", certificatedata = "";
    /**
     * Kept across picker openings, so reopening the validity-date picker starts on the day chosen
     * last time.
     */
    Calendar dateSelected = Calendar.getInstance();






    /**
     * Builds the whole screen from the Intent, because no details request is made here. Views must
     * exist before the extras are applied, and the cart views are refreshed from Preferences
     * before the click handlers are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sellerproduct_details);
        // initUi builds the enquiry Dialog with context, so context must be assigned before it is
        // called.
        context = this;
        Log.i("Pass","s1");
        initUi();
        Log.i("Pass","s2");

        sellerProductPresenter = new SellerProductPresenter(this, this);
        // Created with new, not looked up. Every cart change calls setCartCount on this instance
        // with the updated list.
        growMandiHomeActivity = new GrowMandiHomeActivity();

        Log.i("Pass","s3");

        productModelArrayList = new ArrayList<>();
        Log.i("Pass","s4");

        imgNamesList = new ArrayList<>();
        Log.i("Pass","s5");
        if (getIntent() != null) {
            // Any exception while reading the extras is only logged. The rest of onCreate then
            // runs with whatever fields were set before the failure.
            try {

                Log.i("Pass","s6");
                trid = getIntent().getStringExtra("id");
                Log.i("Pass","s7");
                selectedQty = getIntent().getStringExtra("selectedqty");

                Log.i("Pass","s8");
                isFromBuyer = getIntent().getBooleanExtra("isFromBuyer", false);

                Log.i("Pass","s9");
                position = getIntent().getIntExtra("position", 0);

                Log.i("Pass","s10");
                talukaCode = getIntent().getStringExtra("talukaCode");

                Log.i("Pass","s11");
                districtCode = getIntent().getStringExtra("districtCode");

                Log.i("Pass","s12");
                stateName = getIntent().getStringExtra("state");

                Log.i("Pass","s13");
                districtName = getIntent().getStringExtra("district");

                Log.i("Pass","s14");
                talukaName = getIntent().getStringExtra("taluka");

                Log.i("Pass","s15");
                cropName = getIntent().getStringExtra("cropName");

                Log.i("Pass","s16");
                cropID = getIntent().getStringExtra("cropID");

                Log.i("Pass","s17");
                quantity = getIntent().getStringExtra("quantity");

                Log.i("Pass","s18");
                availabilityDate = getIntent().getStringExtra("availabilityDate");

                Log.i("Pass","s19");
                varietyName = getIntent().getStringExtra("varietyName");

                Log.i("Pass","s20");
                categoryName = getIntent().getStringExtra("categoryName");

                Log.i("Pass","s21");
                address = getIntent().getStringExtra("address");

                Log.i("Pass","s22");
                price = getIntent().getStringExtra("price");

                Log.i("Pass","s23");
                quantityUnit = getIntent().getStringExtra("quantityUnit");

                Log.i("Pass","s24");
                productImageUrl = getIntent().getStringExtra("productImageUrl");

                Log.i("Pass","s25");
                // Only overwritten when present, so secProductImageUrl stays non-null and
                // setSliderViews can call trim() on it.
                if (getIntent().getStringExtra("secProductImageUrl") != null)
                    secProductImageUrl = getIntent().getStringExtra("secProductImageUrl");
                Log.i("Pass","s25-1"+secProductImageUrl);

                TermsandCondition = getIntent().getStringExtra("TermsandCondition");
                Log.i("Pass","s26 >>"+TermsandCondition);

                strqualitydetails = getIntent().getStringExtra("qualitydetails");
                Log.i("Pass","s27");
                strqualitycertificate = getIntent().getStringExtra("qualitycertificate");
                Log.i("Pass","s28");
                expirydate = getIntent().getStringExtra("expirydate");
                Log.i("Pass","s29");



                // The extra is cast without a check. productModel is taken only from a non-empty
                // list, using position (0 when the extra is absent).
                productModelArrayList = (ArrayList<ProductModel>) getIntent().getSerializableExtra("productlist");
                Log.i("Pass","s30");
                if(productModelArrayList!=null && productModelArrayList.size()>0) {
                    productModel = productModelArrayList.get(position);
                }
                Log.i("Pass","s31");




                getIntent().getBundleExtra("BUNDLE");


            } catch (Exception e) {
                Log.i("Error is ",e.getMessage());
            }
        }

        // Restores the quantity saved for this trid into et_value before the handlers that read
        // et_value are set up.
        addSelectedQtytoView();

        // The cart controls are shown only when the screen was opened from the buyer side.
        if (isFromBuyer)
            rlcartoption.setVisibility(View.VISIBLE);
        else
            rlcartoption.setVisibility(View.GONE);

        txtname.setText(cropName);
        txt_expirydate.setText(expirydate);

        // A real price shows as the rupee sign, the price, the "per" string and the unit. For
        // example, "1200" with unit "Kg" gives "₹ 1200  <per> Kg". A null, empty or "0" price
        // instead turns the price label into a plain "send enquiry" link in the primary colour,
        // with its drawables removed.
        if (price != null && !price.isEmpty() && !price.equalsIgnoreCase("0"))
            txtprice.setText("\u20B9" + ' ' + price + "  " + getResources().getString(R.string.per) + ' ' + quantityUnit);

        else {
            txtprice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtprice.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            txtprice.setText(context.getString(R.string.send_enquiry));

        }

        txtproductid.setText("" + trid);

        txtprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the label shows the send_enquiry text, which happens when no
                // usable price was given here or when setSellerProductToView sets that text for a
                // zero price.
                if (txtprice.getText().equals(context.getString(R.string.send_enquiry))) {
                    // The cart fields are set before the dialog opens because a successful enquiry
                    // later sends a cart request built from them.
                    CartType = "Enquiry";
                    Fk_EnquiryIdCart = "";
                    Fk_InterestedProductId = "";
                    Tr_IdCart = String.valueOf(trid);
                    ProductImageCart = productImageUrl;
                    BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);

                    openEnquiryDialog(trid, cropName, cropID, cropName, quantity, categoryName, price, address,quantityUnit);
                }


            }
        });

        txtQuantityUnit.setText(" " + quantityUnit);
        txtQuantity.setText(quantity);

        // A value containing "T" is cut at the first "T" and reformatted from yyyy-MM-dd to
        // dd-MM-yyyy, and it becomes empty text if the part before "T" does not parse. A value
        // without "T" is shown as it is. The else belongs to the contains("T") test, so a null
        // value leaves the view unchanged.
        if (availabilityDate != null )
            if (availabilityDate.contains("T")){
                 availabilityDateSplit = availabilityDate.split("T")[0];
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat f1=new SimpleDateFormat("dd-MM-yyyy");
                String date ="";
                Date d = null;
                try {

                    d = f.parse(availabilityDateSplit);
                    date = f1.format(d);

                } catch (ParseException e) {
                    date = "";
                }

                txtAvailabilityDate.setText(date);
            } else {
                txtAvailabilityDate.setText(availabilityDate);
            }
        

        // Same conversion for the expiry date. The else again pairs with contains("T"), so a value
        // without "T" is shown raw, and a null value keeps the raw text set on txt_expirydate
        // earlier.
        if(expirydate != null)
            if (expirydate.contains("T")){
                eavailabilityDateSplit = expirydate.split("T")[0];
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat f1=new SimpleDateFormat("dd-MM-yyyy");
                String date ="";
                Date d = null;
                try {

                    d = f.parse(eavailabilityDateSplit);
                    date = f1.format(d);

                } catch (ParseException e) {
                    date = "";
                }

                txt_expirydate.setText(date);
            }
        else {
            txt_expirydate.setText(expirydate);
        }

        txtvariety.setText(varietyName);
        // Builds one location line in the form "taluka, <district label> district, <state label>
        // state". Null names appear as the text "null".
        txtState.setText(talukaName+", "+getResources().getString(R.string.districtlbl)+" "+districtName +", "+getResources().getString(R.string.statelbl)+" "+stateName);




        // Called after the Intent is read because it builds the slides from productImageUrl and
        // secProductImageUrl.
        setSliderViews();

        // With an updated profile, puts the full available quantity into the cart: it writes the
        // quantity to the model, saves the list, then refreshes the cart count, the button icons
        // and the listing fragment. Without an updated profile, it offers to open the profile
        // screen instead.
        add_cart_btn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isProfileUpdated(context)){
                    lin_add_to_cart.setVisibility(View.GONE);
                    lin_qty.setVisibility(View.GONE);
                    if (et_value.getText().toString().isEmpty()) {
                        // The parsed value is discarded. The call only matters if the stored
                        // quantity is not an integer, in which case it throws and the cart is not
                        // changed.
                        Integer.parseInt(productModelArrayList.get(position).getQuantity());
                    }

                    // Selected quantity is set to the whole listed quantity. For example, quantity
                    // "50" makes the selected quantity "50" and et_value shows 50.
                    productModelArrayList.get(position).setSelectedquantity(productModelArrayList.get(position).getQuantity());
                    et_value.setText(productModelArrayList.get(position).getSelectedquantity());
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);

                    growMandiHomeActivity.setCartCount(productModelArrayList);

                    setPlusMinusButtons(position);
                    BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();

                } else {

                    // The dialog cannot be cancelled by the user. OK opens
                    // MyProfileActivityGrowMandi and "no" only closes it, so nothing is added to
                    // the cart in either case.
                    final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) context);
                    builder.setTitle(context.getString(R.string.warning)).setMessage("Your profile is not updated,Do you want to update it").setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                @Override public void onClick() {

                                    builder.setCancelable(true);
                                    Intent intent = new Intent(context, MyProfileActivityGrowMandi.class);

                                    context.startActivity(intent);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.no), new OnClickListener() {
                                @Override public void onClick() {
                                }
                            })
                            .build();
                }
            }
        });



        // Does the same cart update as add_cart_btn but without the profile check.
        lin_add_to_cart.setOnClickListener(new android.view.View.OnClickListener() {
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


        // Decrements the selected quantity with a floor of 1. For example, et_value "3" gives 2,
        // which is stored, saved and shown. et_value "1" gives 0, which shows the minimum-quantity
        // warning without saving. In that case the in-memory model keeps the "0" set at the start
        // while et_value still shows 1.
        img_minus.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Integer.parseInt(productModelArrayList.get(position).getQuantity());

                // The model is zeroed before the new value is known. Only the branch for a value
                // of 1 or more stores a real value over it and saves the list.
                productModelArrayList.get(position).setSelectedquantity(0 + "");
                int sampleSelectedQty = 0;
                if (!et_value.getText().toString().equals("")) {
                    sampleSelectedQty = Integer.parseInt(et_value.getText().toString());
                }
                sampleSelectedQty = sampleSelectedQty - 1;
                if (sampleSelectedQty >= 1) {
                    productModelArrayList.get(position).setSelectedquantity(sampleSelectedQty + "");
                    et_value.setText(sampleSelectedQty + "");
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);

                    growMandiHomeActivity.setCartCount(productModelArrayList);
                } else if (sampleSelectedQty < 1) {
                    Utils.showAlertDialog("Warning" , context.getString(R.string.minQty) + " 1", context);


                } else {
                    lin_add_to_cart.setVisibility(View.GONE);
                    lin_qty.setVisibility(View.GONE);
                    growMandiHomeActivity.setCartCount(productModelArrayList);
                    Utils.showAlertDialog(getString(R.string.warning),
                            context.getString(R.string.minQty) + 1, context);


                }
                setPlusMinusButtons(position);

                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });


        // Increments the selected quantity, capped at the listed quantity. For example, quantity
        // 10 with et_value "9" stores and saves 10, while et_value "10" gives 11 and shows the
        // maximum-quantity error without changing anything. The listing fragment is refreshed in
        // both cases.
        img_plus.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-integer listed quantity throws here and ends the handler before et_value
                // is read.
                int quantityCheck = Integer.parseInt(productModelArrayList.get(position).getQuantity());
                int sampleSelectedQty = 0;
                if (et_value.getText().toString().equals("") || et_value.getText().toString().equals("0")) {
                    // an empty or zero value steps straight to 2
                    sampleSelectedQty = 1;
                } else {

                    sampleSelectedQty = Integer.parseInt(et_value.getText().toString());
                }

                sampleSelectedQty = sampleSelectedQty + 1;

                if (sampleSelectedQty > quantityCheck) {
                    Utils.showAlertDialog(getString(R.string.error),getString(R.string.max_quantity) + quantityCheck, context);
                } else {

                    et_value.setText(sampleSelectedQty + "");
                    productModelArrayList.get(position).setSelectedquantity(sampleSelectedQty + "");
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                    setPlusMinusButtons(position);

                    growMandiHomeActivity.setCartCount(productModelArrayList);

                }

                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });

        // Only the quality-details extra feeds data. When the extra is missing, data stays empty
        // and the quality view keeps its layout text.
        if(strqualitydetails!=null)
            data = strqualitydetails;


        if (!data.trim().equals("")) {
            String Authorspecified_data = "";

            // entries are separated by '|', each as "name:value"
            String[] spdataarray = data.split("\\|");
            Log.i("Data Lengh::","-"+spdataarray.length);

            if (spdataarray.length>=1){
                try {
                    for (int i = 0; i < spdataarray.length; i++) {
                        Log.i("Data ::","-"+spdataarray[i]);
                        // An entry without ':' has no index 1 and throws. The catch below ends the
                        // loop and keeps the lines built before that entry.
                        String[] spdataarray1 = spdataarray[i].split(":");

                        Authorspecified_data = Authorspecified_data + (i + 1) + ". " + spdataarray1[0] + " - " + spdataarray1[1] + "\n";
                    }
                }
                catch (Exception error){

                }


            }

               // When no entry parsed, the view shows the "check on enquiry" text in the primary
               // colour. Its click handler below then opens the enquiry dialog. Otherwise the
               // numbered lines are shown under a "(Specified By Seller)" heading.
               if (Authorspecified_data.trim().equals(""))
                {
                    txt_qualitytext.setText(context.getResources().getString(R.string.checkonenquiry));
                    txt_qualitytext.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                else {
                    Authorspecified_data = "(Specified By Seller)\n" + Authorspecified_data;
                    txt_qualitytext.setText(Authorspecified_data);
                }
        }

        // Parses data again to decide whether the click should open an enquiry. Here the split
        // must give more than one entry, so a single "name:value" entry, or no parsable entry,
        // opens the enquiry dialog. A click does nothing when data is empty.
        txt_qualitytext.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!data.trim().equals("")) {

                    String Authorspecified_data = "";

                    String[] spdataarray = data.split("\\|");
                    Log.i("Data Lengh::","-"+spdataarray.length);
                    if (spdataarray.length>1){
                        try {
                            for (int i = 0; i < spdataarray.length; i++) {
                                Log.i("Data ::","-"+spdataarray[i]);
                                String[] spdataarray1 = spdataarray[i].split(":");
                                    Authorspecified_data = Authorspecified_data + (i + 1) + ". " + spdataarray1[0] + " - " + spdataarray1[1] + "\n";
                            }
                        }
                        catch (Exception error){

                        }

                    }

                    if (Authorspecified_data.trim().equals(""))
                    {
                        // The cart fields are filled in the same way as the other enquiry entry
                        // points before the dialog opens.
                        CartType = "Enquiry";
                        Fk_EnquiryIdCart = "";
                        Fk_InterestedProductId = "";
                        Tr_IdCart = String.valueOf(trid);
                        ProductImageCart = productImageUrl;
                        BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                        BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                        openEnquiryDialog(trid, cropName, cropID, cropName, quantity, categoryName, price, address,quantityUnit);
                    }
                }
            }
        });

        // A non-blank value other than the literal text "null" shows the "click here" label. Blank
        // or "null" shows "not available" in black. A missing extra leaves the layout text.
        if(strqualitycertificate!=null) {
            certificatedata = strqualitycertificate;
            if (strqualitycertificate != null && !strqualitycertificate.trim().equals("") && !certificatedata.trim().equals("null")) {
                txt_quality_certificate.setText(getString(R.string.clickhear));
            } else {
                txt_quality_certificate.setText(getResources().getString(R.string.not_Available));
                txt_quality_certificate.setTextColor(Color.BLACK);

            }
        }

        // Logs an analytics event on every click. The viewer opens only when the certificate text
        // is non-blank and contains a '.'. It receives the text under the "TermsAndCondition" key
        // with an empty file path and flag "1". Any other non-null value switches the label to
        // "not available".
        txt_quality_certificate.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {



                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Quality Certificate Click");

                if (strqualitycertificate!= null) {
                    if (!strqualitycertificate.trim().equals("") && strqualitycertificate.contains(".")) {
                        Intent intent = new Intent(context, QualityCertificateView.class);

                        intent.putExtra("TermsAndCondition", certificatedata);
                        intent.putExtra("filepath", "");
                        intent.putExtra("flag", "1");
                        startActivity(intent);


                    }
                    else {
                        txt_quality_certificate.setText(getResources().getString(R.string.not_Available));
                    }
                }
            }

        });
        txt_expirydate.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Looks up this product in the cart saved in Preferences and copies its selected quantity into
     * et_value through setQtyFromPref. An empty or missing cart hides both cart layouts. A cart
     * without this product leaves them unchanged.
     */
    public void addSelectedQtytoView() {
        ArrayList<ProductModel> itemsList = Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        if (itemsList != null && itemsList.size() > 0) {
            for (int i = 0; i < itemsList.size(); i++) {
                // trId is turned into a string so it can be compared with the string trid from the
                // Intent.
                setQtyFromPref(String.valueOf(itemsList.get(i).getTrId()), itemsList.get(i).getSelectedquantity());
            }
        } else {
            lin_add_to_cart.setVisibility(View.GONE);
            lin_qty.setVisibility(View.GONE);
        }

    }


    /**
     * Matches on string equality. For example, trid "245" matches an item whose trId gives "245",
     * and that item's quantity is shown. Both cart layouts are hidden on a match.
     */
    public void setQtyFromPref(String TradeID,String SelectedQty)
    {
       if(trid.equals(TradeID))
       {
           et_value.setText(SelectedQty);
           lin_add_to_cart.setVisibility(View.GONE);
           lin_qty.setVisibility(View.GONE);
       }
    }

    /**
     * Binds the views and starts the image slider before onCreate fills them. It also builds the
     * enquiry dialog once and attaches the back, terms, interest and enquiry listeners, and those
     * listeners read fields that onCreate sets later.
     */
    public void initUi() {

        imageSliderView = (SliderView) findViewById(R.id.imageSlider);
        imageSliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // The slider cycles forward to the last slide and then back, instead of wrapping around to
        // the first.
        imageSliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSliderView.setIndicatorSelectedColor(Color.WHITE);
        imageSliderView.setIndicatorUnselectedColor(Color.GRAY);
        imageSliderView.setScrollTimeInSec(4); // scroll delay in seconds
        imageSliderView.startAutoCycle();

        btnViewCart = (Button) findViewById(R.id.btnViewCart);
        btnInterestedToBuy = (Button) findViewById(R.id.btnInterestedToBuy);
        btnEnquiry = (Button) findViewById(R.id.btnEnquiry);

        // Created once here and reused. Each openEnquiryDialog call finds its views again and
        // replaces the send listener.
        enquiryDialog = new Dialog(context);
        enquiryDialog.setContentView(R.layout.popup_product_enquiry);

        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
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
        txt_qualitytext= (TextView) findViewById(R.id.txtQuality);
        txt_quality_certificate = (TextView) findViewById(R.id.txtQualitycertificate);

        txtproductid = (TextView) findViewById(R.id.txtproductid);
        txt_expirydate = (TextView) findViewById(R.id.txtExpiryDate);


        img_backbtn.setOnClickListener(this);

        txtTermsAndCondition.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Deals T&C Click");
                Intent i = new Intent(context, TermsAndConditionProductwiseNewActivity.class);
                startActivity(i);
            }
        });


        // Starts the buy-request flow. A click only asks for the highest price already requested
        // for trid by the stored mobile number. The request dialog opens later from
        // setViewAfterGetMaxRequestedPrice if no request exists yet.
        btnInterestedToBuy.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                final String langShort = Preferences.get(context, "lang");
                if (langShort.equalsIgnoreCase("en") || langShort.equalsIgnoreCase("hi") || langShort.equalsIgnoreCase("mr") || langShort
                        .equalsIgnoreCase("te")) {
                }
                Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                Preferences.get(context, Preferences.KEY_RETAILER_ID);
                final String mobileNo = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                // Without a network, only an error dialog is shown and no request is made.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    sellerProductPresenter.getMaxRequestedPrice(context,trid,mobileNo,0);
                }else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                }
            }
        });

        // Fills the cart fields for an enquiry and then opens the dialog with this screen's
        // product values.
        btnEnquiry.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                CartType = "Enquiry";
                Fk_EnquiryIdCart = "";
                Fk_InterestedProductId = "";
                Tr_IdCart = String.valueOf(trid);
                ProductImageCart = productImageUrl;
                BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                openEnquiryDialog(trid, cropName, cropID, cropName, quantity, categoryName, price, address,quantityUnit);

            }
        });
    }

    /**
     * Requires a non-empty enquiry and a mobile number of exactly 10 characters. The enquiry is
     * checked first, so only one field gets an error at a time. For example, a 9-digit number with
     * text in the enquiry marks the mobile field.
     */
    public boolean validationEnquiry() {
        if (et_enquiry.getText().length() == 0) {
            et_enquiry.requestFocus();
            et_enquiry.setError(getString(R.string.required));
            return false;
        } else if (et_mobiledialog.getText().length() == 10) {

            return true;
        } else {
            et_mobiledialog.requestFocus();
            et_mobiledialog.setError(getString(R.string.required));
            return false;
        }

    }

    /**
     * The parameters shadow the same-named fields, and the send listener captures these parameter
     * values, not the fields. Any exception while setting up or showing the dialog is swallowed,
     * so the dialog may simply not appear.
     */
    public void openEnquiryDialog(String trid, String productName, String cropId, String cropName, String quantity, String categoryName, String price, String address,String quantityUnit) {

        try {
            TextView lblHeader = (TextView) enquiryDialog.findViewById(R.id.lblheader);
            txtProductname = (TextView) enquiryDialog.findViewById(R.id.txtProductname);
            final ImageView img_canceldialog = (ImageView) enquiryDialog.findViewById(R.id.imagecancel);
            et_enquiry = (EditText) enquiryDialog.findViewById(R.id.et_enquiry);
            et_email = (EditText) enquiryDialog.findViewById(R.id.et_email);
            et_mobiledialog = (EditText) enquiryDialog.findViewById(R.id.et_mobile);
            Button btnSendDailog = (Button) enquiryDialog.findViewById(R.id.btnSendDailog);
            pbLoadingDialog = (ProgressBar) enquiryDialog.findViewById(R.id.pbLoadingDialog);

            txtProductname.setText(productName);
            enquiryDialog.setCancelable(true);
            enquiryDialog.show();
            et_mobiledialog.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            final String retailerName = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            Preferences.get(context, Preferences.KEY_RETAILER_ID);
            // The mobile number is prefilled when the dialog opens; the request and validation
            // both use the field as it is at send time.

            btnSendDailog.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // The network is checked before validation, so an offline send shows the error
                    // even when the form is incomplete.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        AppAnalytics.getInstance().sendEvent(context, "Submit Enquiry Click");
                        if (validationEnquiry()) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("AppCode", "GMANRD");
                            jsonObject.addProperty("ProductId", trid);
                            jsonObject.addProperty("Enquiry", et_enquiry.getText().toString());
                            jsonObject.addProperty("EmailId", "");
                            // The same trimmed mobile text is sent as MobileNumber, BuyerId and
                            // BuyerContact. EmailId is always sent empty.
                            jsonObject.addProperty("MobileNumber", et_mobiledialog.getText().toString().trim());
                            jsonObject.addProperty("BuyerId", et_mobiledialog.getText().toString().trim());
                            jsonObject.addProperty("BuyerContact", et_mobiledialog.getText().toString().trim());
                            jsonObject.addProperty("BuyerName", retailerName);
                            jsonObject.addProperty("BuyerAddress", address);
                            jsonObject.addProperty("CropName", cropName);
                            jsonObject.addProperty("Qty", quantity);
                            // Rate is free text such as "1200 per Kg", built from the price and
                            // unit arguments.
                            jsonObject.addProperty("Rate", price+" per "+quantityUnit);

                            sellerProductPresenter.submitEnquiry(context, jsonObject);
                            // The spinner is shown after the request is handed to the presenter.
                            // setViewAfterEnquirySubmit hides it when the reply arrives.
                            pbLoadingDialog.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoadingDialog.setVisibility(View.GONE);
                    }
                }
            });

            // Closing the dialog hides the spinner but leaves the typed text in place for the next
            // opening.
            img_canceldialog.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    pbLoadingDialog.setVisibility(View.GONE);
                    enquiryDialog.dismiss();

                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Sets the minus and plus icons for the item at position. It reads the selected quantity from
     * productModelArrayList, so the list and index must be valid.
     */
    public void setPlusMinusButtons(int position) {
        if (TextUtils.isEmpty(productModelArrayList.get(position).getSelectedquantity()) || productModelArrayList.get(position).getSelectedquantity().equals("0")) {
            img_minus.setImageResource(R.drawable.ic_minus_line);
            img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else {
            img_minus.setImageResource(R.drawable.ic_minus_line);
            img_plus.setImageResource(R.drawable.ic_add_plus_button);
        }

    }

    /**
     * Joins the primary and secondary URLs with a comma and splits on commas. For example, "a.jpg"
     * and "b.jpg" make two slides, and a comma inside either URL produces extra slides. The local
     * list shadows the cart field, so building slides never touches the cart.
     */
    private void setSliderViews() {
        Log.i("Image Path : ",productImageUrl);
        String imageUrls = productImageUrl;
        // A null productImageUrl with an empty secondary URL reaches split as null. The secondary
        // URL is known to be non-null here.
        if (!secProductImageUrl.trim().equals("")) {
            imageUrls = productImageUrl + "," + secProductImageUrl;
        }

        List<String> imgList = (Arrays.asList(imageUrls.split(",")));
        imgNamesList = new ArrayList<>(imgList);
        ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
        for (int i = 0; i < imgNamesList.size(); i++) {
            ProductModel productModel = new ProductModel();
            productModel.setProductImageUrl(imgNamesList.get(i));
            productModelArrayList.add(productModel);
        }
        imageSliderAdapter = new ImageSliderAdapter(context,productModelArrayList);
        imageSliderView.setSliderAdapter(imageSliderAdapter);

    }


    /**
     * Decodes the Base64 text and writes the bytes to a new temporary file in the app's cache
     * directory. It returns that file, or null if the file cannot be opened or written. Errors
     * from creating the temp file are thrown to the caller.
     */
    public static File saveImage(Context context, String base64Img) throws IOException {
        byte[] imageAsBytes = Base64.decode(base64Img, Base64.DEFAULT);
        File file = File.createTempFile("image", null, context.getCacheDir());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
        // Closing the buffered stream also closes the FileOutputStream it wraps, so the finally
        // block releases both.
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        try {
            bos.write(imageAsBytes);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                // a failed close does not change the result
            }
        }
        return file;
    }



    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the not-touchable window flag whether or not it was set, so touches reach the screen
     * again once loading ends.
     */
    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Overwrites the fields shown by onCreate with server details whenever a non-null product
     * arrives. Fields that are empty in the response keep their current text.
     */
    @Override
    public void setSellerProductToView(SellerProductDetails product) {
        if(product!=null){
            txtname.setText(product.getCropName());

            txtvariety.setText(product.getVarietyName());

            if (!String.valueOf(product.getPrice()).isEmpty() && product.getQuantityUnit() != null && !product.getQuantityUnit().isEmpty()) {
                // intValue() drops the fraction. For example, a price of 0.5 gives 0 and shows the
                // enquiry label, while 1200 shows the HTML-coloured price and unit.
                if (product.getPrice().intValue() > 0) {
                    String price = context.getResources().getString(R.string.htmltagprice) +
                            "</font><font color=#000000>" + product.getPrice() + "  " + getResources().getString(R.string.per) + context.getString(R.string.htmlunit) + product.getQuantityUnit() + "</font>";
                    txtprice.setText(Html.fromHtml(price));
                } else {
                    txtprice.setText(context.getString(R.string.send_enquiry));
                }
            }

            // Unlike onCreate, this shows a two-digit year (dd-MM-yy). A parse failure shows empty
            // text.
            if (product.getAvailabilityDate()!=null && !product.getAvailabilityDate().isEmpty()) {
                String dtStart = product.getAvailabilityDate();
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                format1.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = null;
                String outputDate = "";
                try {
                    // A trailing "Z" is rewritten to "+0000", but the pattern has no zone field,
                    // so the text is parsed and formatted in UTC and the shown day matches the
                    // date part of the text.
                    date = format1.parse(dtStart.replaceAll("Z$", "+0000"));
                    SimpleDateFormat format2 = new SimpleDateFormat("dd-MM-yy");
                    format2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String finalDay = format2.format(date);
                    Log.i("DATE",finalDay);
                    outputDate = format2.format(date);
                } catch (ParseException e) {
                }

                txtAvailabilityDate.setText(outputDate);
            }


            if (product.getQuantity()!=null && !product.getQuantity().isEmpty())
                txtQuantity.setText(String.valueOf(product.getQuantity()));


            if (product.getQuantityUnit()!= null && !product.getQuantityUnit().isEmpty() )
                txtQuantityUnit.setText(String.valueOf(product.getQuantityUnit()));
            if (product.getVarietyName()!= null && !product.getVarietyName().isEmpty())
                txtvariety.setText(String.valueOf(product.getVarietyName()));


            // A new primary URL replaces the list before the secondary one is appended. A
            // secondary URL alone is added after the existing entries.
            if(product.getProductImageUrl()!=null && !product.getProductImageUrl().isEmpty()) {
                imgNamesList.clear();
                imgNamesList.add(product.getProductImageUrl());
            }

            if(product.getSecondaryProductImage()!=null && !product.getSecondaryProductImage().isEmpty()) {
                imgNamesList.add(product.getSecondaryProductImage());
            }

            if (product.getProductDescription()!= null && !product.getProductDescription().isEmpty()) {
                llDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(product.getProductDescription());
            } else {
                llDesc.setVisibility(View.GONE);
            }


            // The quality badge image appears only when a quality test is needed. The text label
            // is hidden in both cases.
            if (product.getIsQualityTestNeeded()) {
                ivQualityAssured.setVisibility(View.VISIBLE);
                tvQualityAssured.setVisibility(View.GONE);
            } else {
                ivQualityAssured.setVisibility(View.GONE);
                tvQualityAssured.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setInterestToView(MessageUpdateModel messageUpdateModel) {

        Utils.showAlertDialog(getString(R.string.success), messageUpdateModel.getMessage(), context);
    }

    /**
     * Strips the quotes from the reply. Any other non-empty text without "already" is taken as the
     * new enquiry id: for example, "\"57\"" becomes "57". It then closes and clears the dialog and
     * sends the cart request with CartType "Enquiry". A reply containing "already" shows the
     * server text and keeps the dialog open.
     */
    @Override
    public void setViewAfterEnquirySubmit(String response) {
        String responseString = response.replace("\"", "");
        Log.d("responseString::", responseString);
        pbLoadingDialog.setVisibility(View.GONE);
        if (responseString.length() > 0 && !responseString.contains("already")) {

            enquiryDialog.dismiss();
            et_enquiry.setText("");
            et_email.setText("");
            submitEnquiryOrRequest_AddToCart("Enquiry", responseString, "");
        } else if (responseString.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.warning), responseString, context);
        } else {
            pbLoadingDialog.setVisibility(View.GONE);
           Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }


    /**
     * The parameters shadow the same-named fields. Tr_Id, the image and the buyer name and contact
     * still come from the *Cart fields set before the enquiry dialog opened. The reply is handled
     * by setViewAfterAddToCart.
     */
    public void submitEnquiryOrRequest_AddToCart(String CartType, String Fk_EnquiryId, String Fk_InterestedProductId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("AppCode", "GMANRD");
            jsonObject.addProperty("CartType", CartType);
            jsonObject.addProperty("Fk_EnquiryId", Fk_EnquiryId);
            jsonObject.addProperty("Fk_InterestedProductId", Fk_InterestedProductId);
            jsonObject.addProperty("Tr_Id", Tr_IdCart);
            jsonObject.addProperty("ProductImage", ProductImageCart);
            jsonObject.addProperty("BuyerName", BuyerNameCart);
            jsonObject.addProperty("BuyerContact", BuyerContactCart);

            sellerProductPresenter.submitEnquiryOrRequestToCart(context, jsonObject);

        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    /**
     * A reply containing "applicationType" is parsed as JSON, its productID is shown in a success
     * message, and both request dialogs are closed. Any other reply must still parse as a JSON
     * object before the "already sent" notice appears. For example, plain text throws, the
     * exception is swallowed, and nothing is shown.
     */
    @Override
    public void setViewAfterInterestSubmit(String response) {
        try {

            if (response.contains("applicationType")) {
                JSONObject jobj = new JSONObject(response.trim());
                String message = context.getResources().getString(R.string.your_request_added_successfully) + " " + jobj.getString("productID").toString().trim();
                Utils.showAlertDialog(context.getString(R.string.success), message, context);
                if (popup_highestbeed != null && popup_highestbeed.isShowing())
                    popup_highestbeed.dismiss();

                if (popup_buyerrequest != null && popup_buyerrequest.isShowing())
                    popup_buyerrequest.dismiss();

            } else {
                new JSONObject(response.trim());
                String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                String message = context.getResources().getString(R.string.dear)+name+","+ context.getResources().getString(R.string.already_request_has_beed_sent);
                Utils.showAlertDialog(context.getString(R.string.information),message,context);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Matches substrings case-sensitively, and the success test comes first. For example, "Added
     * successfully" gets the success title, a message with "already" gets the information title,
     * and anything else shows a generic warning.
     */
    @Override
    public void setViewAfterAddToCart(MessageUpdateModel messageUpdateModel) {
        String message = messageUpdateModel.getMessage();
        if (message.contains("success") || message.contains("Thank you"))
            Utils.showAlertDialog(context.getString(R.string.success), message, context);

        else if (message.contains("already"))
            Utils.showAlertDialog(context.getString(R.string.information), message, context);
        else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view on every resume, so returning from the profile or certificate screens
        // counts again.
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Product details page with crop name");
    }

    /**
     * Undoes hideProgress's work by hand and shows a generic error. The enquiry dialog's own
     * spinner is not touched here.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong),context);
    }

    /**
     * Acts only on replies containing "applicationType". If isAlreadyExist is "1", it shows the
     * "already sent" notice. Otherwise it stores reqPrice in maxprice (blank gives 0) and opens
     * the buy-request dialog. For example, trid "245" opens it for 245, while an unparsable or
     * zero id shows a toast. A missing JSON key throws into the silent catch.
     */
    @Override
    public void setViewAfterGetMaxRequestedPrice(String result) {
        Log.i("Result :","Data Highest Price : "+result);
        Log.i("Response:::", result);
        try {
            if (result.contains("applicationType")) {
                JSONObject jobj = new JSONObject(result.trim());
                String reqPrice = jobj.getString("reqPrice").toString().trim();
                if (jobj.getString("isAlreadyExist").toString().trim().trim().equals("1")) {
                    String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    String message = context.getResources().getString(R.string.dear)+" "+name+","+ context.getResources().getString(R.string.already_request_has_beed_sent);
                    Utils.showAlertDialog(context.getString(R.string.information),message,context);
                } else {
                    if (!reqPrice.trim().equals(""))
                        maxprice = Double.parseDouble(reqPrice);
                    else
                        maxprice = 0;
                    int trd_id = 0;
                    try {
                        // The buy request needs a numeric product id, so the string trid from the
                        // Intent is parsed here.
                        trd_id = Integer.parseInt(trid.trim());
                    } catch (Exception error) {
                        trd_id = 0;
                    }
                    if (trd_id != 0)
                        openBuyerRequest(trd_id, sellerQty_local, productName_local, sellerUnit_local);
                    else
                        Toast.makeText(context, "Missing product id", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception error) {

        }
    }

    /**
     * The flag is saved after super.onBackPressed(), which finishes this activity, so the screen
     * underneath can tell that the user came back from product details.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Preferences.saveBool(context, "isFromProductDetails", true);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in initUi.
        if (v.getId() == R.id.img_backbtn) {
            onBackPressed();
        }
    }

    /**
     * Builds a new request dialog on each call. It prefills both unit fields with the shown
     * quantity unit and the crop name from the screen, and the validity field opens a date picker.
     * Submit validates the form, builds the request JSON and either submits it or first warns that
     * a higher price was already requested. Any setup exception is swallowed.
     */
    private void openBuyerRequest(int trid, String sellerqty, String productName, String unit)  {
        try {

            Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            Preferences.get(context, Preferences.KEY_RETAILER_ID);
            final String mobileNo = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
            popup_buyerrequest = new Dialog(context);
            popup_buyerrequest.setCanceledOnTouchOutside(false);
            popup_buyerrequest.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);

            et_buyerprice = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerprice);
            et_buyerunitqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerperqty);
            if (txtQuantityUnit != null)
                et_buyerunitqty.setText(txtQuantityUnit.getText());

            et_buyervaliditydate = (EditText) popup_buyerrequest.findViewById(R.id.et_buyervaliddate);

            et_buyervaliditydate.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDateTimeField(view);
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
            btn_buyerback.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup_buyerrequest.dismiss();
                }
            });
            txt_buyercropname = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyercropname);
            if (txtname.getText() != null)
                txt_buyercropname.setText("" + txtname.getText());

            btn_buyersubmit.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed inputs go into fields because validatebuyerdcetails reads the same
                    // fields and may rewrite buyerwantqty.
                    buyerprice = et_buyerprice.getText().toString().trim();
                    buyerunitqty = et_buyerunitqty.getText().toString().trim();
                    buyervaliddate = et_buyervaliditydate.getText().toString().trim();
                    buyerwantqty = et_buyerwantqty.getText().toString().trim();
                    buyerwantunit = et_buyerwantunit.getText().toString().trim();
                    buyerterms = et_buyerterms.getText().toString().trim();

                    // The warning dialog is rebuilt on every submit click, before validation, so
                    // its buttons are always wired to the current request JSON.
                    popup_highestbeed = new Dialog(context);
                    popup_buyerrequest.setCanceledOnTouchOutside(false);
                    popup_highestbeed.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popup_highestbeed.setContentView(R.layout.popup_highstbeed);
                    if (validatebuyerdcetails(sellerqty,unit,buyerunitqty)) {

                        jsonObject_forBuyRequest = new JsonObject();
                        jsonObject_forBuyRequest.addProperty("AppCode", "GMANRD");
                        // reqID is 0 for a new request. productID is the parsed int id.
                        jsonObject_forBuyRequest.addProperty("reqID", 0);
                        jsonObject_forBuyRequest.addProperty("applicationType", "BUY REQUEST");
                        jsonObject_forBuyRequest.addProperty("productID", trid);
                        int request_price = 0;
                        try {
                            // Only whole numbers are kept. For example, "1400" gives 1400, while
                            // "1400.5" fails to parse and sends 0.
                            request_price = Integer.parseInt(buyerprice.trim());
                        } catch (NumberFormatException ex) {
                            request_price = 0;
                        }
                        jsonObject_forBuyRequest.addProperty("reqPrice", request_price);
                        int request_qty = 0;
                        try {
                            // A blank quantity was already turned into "0" by validation, so it
                            // sends 0. A non-integer quantity also sends 0.
                            request_qty = Integer.parseInt(buyerwantqty.trim());
                        } catch (NumberFormatException ex1) {
                            request_qty = 0;
                        }
                        jsonObject_forBuyRequest.addProperty("reqQty", request_qty);
                        jsonObject_forBuyRequest.addProperty("unit", buyerwantunit);
                        jsonObject_forBuyRequest.addProperty("tnC", buyerterms);
                        // Sent as typed in the picker field, in dd-MM-yyyy form.
                        jsonObject_forBuyRequest.addProperty("validTillDate", buyervaliddate);
                        jsonObject_forBuyRequest.addProperty("buyerID", mobileNo);
                        Log.i("details",jsonObject_forBuyRequest.toString());
                        if(jsonObject_forBuyRequest != null) {
                            // a higher bid already exists: ask before submitting
                            if (maxprice > Double.parseDouble(jsonObject_forBuyRequest.get("reqPrice").toString().trim())) {
                                txt_highestbeed_yes = (Button) popup_highestbeed.findViewById(R.id.txt_highest_beed_yes);
                                txt_highestbeed_no = (Button) popup_highestbeed.findViewById(R.id.txt_highest_beed_no);

                                txt_highestbeed_message = (TextView) popup_highestbeed.findViewById(R.id.txt_message);
                                // maxprice is a double, so the text shows it with a decimal part,
                                // for example "Rs. 1500.0".
                                txt_highestbeed_message.setText(context.getResources().getString(R.string.i_have_received) + " Rs. "+maxprice +" " +context.getResources().getString(R.string.i_have_received_append));
                                // "No" submits the request at the lower price anyway and closes
                                // both dialogs.
                                txt_highestbeed_no.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup_highestbeed.dismiss();
                                        popup_buyerrequest.dismiss();
                                        sellerProductPresenter.submitInterest(context,jsonObject_forBuyRequest);
                                    }
                                });
                                // "Yes" only closes the warning and leaves the request dialog open
                                // so the price can be changed.
                                txt_highestbeed_yes.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popup_highestbeed.dismiss();
                                    }
                                });
                                popup_highestbeed.show();
                            } else {
                                popup_highestbeed.dismiss();
                                popup_buyerrequest.dismiss();
                                sellerProductPresenter.submitInterest(context,jsonObject_forBuyRequest);
                            }
                        }
                    }
                }
            });
            popup_buyerrequest.show();
        } catch (Exception ex) {

        }

    }



    /**
     * Checks only the fields read on submit. The seller quantity and unit arguments are not
     * consulted here. A blank wanted quantity becomes "0" before any check. Price, validity date
     * and unit are then required in that order, and only the first missing one is marked before
     * returning false.
     */
    private boolean validatebuyerdcetails(String seller_qty, String seller_unit, String buyer_unit) {
        if (buyerwantqty.trim().length() == 0)
            buyerwantqty = "0";

        if (buyerprice.trim().length() == 0) {
            et_buyerprice.setError(context.getResources().getString(R.string.required));
            return false;
        }

        if (buyervaliddate.trim().length() == 0) {
            et_buyervaliditydate.setError(context.getResources().getString(R.string.required));
            return false;
        }
        if (buyerwantunit.trim().length() == 0) {
            et_buyerwantunit.setError(context.getResources().getString(R.string.required));
            return false;
        }

        return true;
    }

    /**
     * Opens a picker on the tapped field, starting from dateSelected, with past days blocked from
     * today's time onward. Picking a day stores it in dateSelected at 00:00 and writes it as
     * dd-MM-yyyy, with the US locale keeping the digits ASCII. Cancelling clears the field, which
     * then fails the required-date check.
     */
    private void setDateTimeField(View view) {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

        final EditText txt = (EditText) view;

        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }

        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DATE));


        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                txt.setText("");
            }
        });
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }













}
