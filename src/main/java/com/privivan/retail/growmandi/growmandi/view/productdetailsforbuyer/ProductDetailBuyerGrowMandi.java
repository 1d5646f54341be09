/*
 * Shows one marketplace product to a buyer. onCreate reads the product's fields from Intent
 * extras, fills the views and builds the image slider. It then asks BuyerProductPresenter for the
 * buyer requests tied to the product id, and the presenter answers through the View callbacks
 * below, which update the screen or chain a further request. When an enquiry or an interest
 * request gets an id back from the server, submitEnquiryOrRequest_AddToCart follows and reads the
 * Cart* fields. Selected quantities are kept in the productModelArrayList entry at position and
 * saved to Preferences under the buyer cart key, which the listing fragment and home activity also
 * read.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.privivan.retail.growmandi.growmandi.adapters.BuyerRequestedProductAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.ImageSliderAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.QualityCertificateView;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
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
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements both the presenter's View and Model.OnFinishedListener interfaces. Of the listener
 * methods only onFailure has a body, so results reach the screen through the View methods.
 */
public class ProductDetailBuyerGrowMandi extends AppCompatActivity implements View.OnClickListener, BuyerProductPresenterViewModel.View, BuyerProductPresenterViewModel.Model.OnFinishedListener {
    /**
     * Created with new in onCreate rather than launched, and used here only to call setCartCount
     * after the cart list changes.
     */
    GrowMandiHomeActivity growMandiHomeActivity;
    ProductModel productModelFromSearch;
    SliderView imageSliderView;
    Context context;
    ProgressBar pbLoading;
    ImageView img_backbtn, ivQualityAssured, img_plus, img_minus;
    LinearLayout llDesc, lin_add_to_cart, lin_qty;
    SlideshowDialogFragmentGrowMandi slideshowDialogFragment;
    TextView txtvariety, txtname, txtTermsAndCondition, txtprice, txtdesc, et_value, txtproductid, txt_expirydate, txt_quality_certificate;
    TextView tvQualityAssured;
    ArrayList<String> imgNamesList;
    Button btnViewCart, btnInterestedToBuy, btnEnquiry;
    CardView card_view;
    ListView listView;
    TextView txt_qualitytext;
    TextView txtProductname, txtQuantity, txtQuantityUnit, txtDesc, txtAvailabilityDate, txtState, txtDistrict, txtTaluka, txtAddress;
    TextView add_cart_btn;
    /**
     * List passed in by the caller. The entry at position is the product on screen, and the whole
     * list is written to Preferences as the cart after each quantity change.
     */
    ArrayList<ProductModel> productModelArrayList = null;
    ProductModel productModel = null;
    RelativeLayout rlcartoption;
    ArrayList<ProductModel> tempSKUlist;
    ArrayList<ProductModel> imageProductList;
    /**
     * Index of the shown product in productModelArrayList, taken from the "position" extra with a
     * default of 0. It must be a valid index whenever the list is non-empty.
     */
    int position;
    Dialog EnquiryDialog;
    EditText et_enquiry, et_email, et_mobiledialog;
    private ProgressBar pbLoadingDialog;
    BuyerProductPresenter sellerProductPresenter;
    //vars
    private ImageSliderAdapter imageSliderAdapter;
    private ViewPager pager;
    /**
     * trid is the product id from the "id" extra. It is parsed as an int for the buyer request
     * query and sent as text in the enquiry and interest bodies.
     */
    String trid = "", selectedQty,talukaCode="",districtCode="",availabilityDate="",availabilityDateSplit,varietyName="",cropName="",cropID="",quantity="",price="",quantityUnit="",productImageUrl="",
            secProductImageUrl="",stateName="",districtName="",talukaName="",address="",categoryName="";
    String expirydate="";

    String eavailabilityDateSplit;
    boolean isFromBuyer;
    String data = "";
    String certificatedata ="";

    String TermsandCondition = "";
    String strqualitydetails="";
    String strqualitycertificate="";


    /**
     * Cart fields are filled just before openEnquiryDialog runs. submitEnquiryOrRequest_AddToCart
     * reads them once the server has returned an id.
     */
    String CartType = "", Fk_EnquiryIdCart = "", Fk_InterestedProductId = "", Tr_IdCart = "", ProductImageCart = "",
            BuyerNameCart = "", BuyerContactCart = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_buyer_grow_mandi);
        // context must be set before initUi, because initUi builds EnquiryDialog with it.
        context = this;
        initUi();
        // The same value is saved again in onBackPressed.
        Preferences.save(context, Preferences.IS_FROM_WHICH_PAGE, "1");
        sellerProductPresenter = new BuyerProductPresenter(context, this);
        growMandiHomeActivity = new GrowMandiHomeActivity();
        productModelArrayList = new ArrayList<>();
        imgNamesList = new ArrayList<>();

        // getStringExtra returns null for an absent extra, so fields that start as "" can become
        // null here. availabilityDate, expirydate, strqualitydetails and strqualitycertificate are
        // null-checked later. secProductImageUrl is guarded here because setSliderViews trims it
        // without a check.
        if (getIntent() != null) {
            trid = getIntent().getStringExtra("id");
            selectedQty = getIntent().getStringExtra("selectedqty");
            isFromBuyer = getIntent().getBooleanExtra("isFromBuyer", false);
            position = getIntent().getIntExtra("position", 0);
            talukaCode = getIntent().getStringExtra("talukaCode");
            districtCode = getIntent().getStringExtra("districtCode");
            stateName = getIntent().getStringExtra("state");
            districtName = getIntent().getStringExtra("district");
            talukaName = getIntent().getStringExtra("taluka");
            cropName = getIntent().getStringExtra("cropName");
            cropID = getIntent().getStringExtra("cropID");
            quantity = getIntent().getStringExtra("quantity");
            availabilityDate = getIntent().getStringExtra("availabilityDate");
            varietyName = getIntent().getStringExtra("varietyName");
            categoryName = getIntent().getStringExtra("categoryName");
            address = getIntent().getStringExtra("address");
            price = getIntent().getStringExtra("price");
            quantityUnit = getIntent().getStringExtra("quantityUnit");
            productImageUrl = getIntent().getStringExtra("productImageUrl");
            if(getIntent().getStringExtra("secProductImageUrl")!=null) {
                secProductImageUrl = getIntent().getStringExtra("secProductImageUrl");
            }
            TermsandCondition = getIntent().getStringExtra("TermsandCondition");
            strqualitydetails = getIntent().getStringExtra("qualitydetails");
            strqualitycertificate= getIntent().getStringExtra("qualitycertificate");
            expirydate= getIntent().getStringExtra("expirydate");
            // MyProductsAdapter sends the list as "mSKUlist" inside the "BUNDLE" extra.
            productModelArrayList = (ArrayList<ProductModel>) (getIntent().getBundleExtra("BUNDLE") != null
                    ? getIntent().getBundleExtra("BUNDLE").getSerializable("mSKUlist") : getIntent().getSerializableExtra("productlist"));

            // productModel stays null when no list arrived or the list is empty.
            if (productModelArrayList != null && productModelArrayList.size() > 0) {
                productModel = productModelArrayList.get(position);
            }
            getIntent().getBundleExtra("BUNDLE");

        }
        // Restores any quantity saved in the cart for this trid into et_value before the listeners
        // are attached. Both outcomes hide lin_add_to_cart and lin_qty.
        addSelectedQtytoView();
        // The cart controls in rlcartoption are shown only when the caller passed isFromBuyer
        // true.
        if (isFromBuyer) {
            rlcartoption.setVisibility(View.VISIBLE);
        } else
            rlcartoption.setVisibility(View.GONE);

        txtname.setText(cropName);
        txt_expirydate.setText(expirydate);
        // The label is "₹ ", the price, two spaces, the per string resource, a space and the unit.
        // For price 500 and unit Kg it reads "₹ 500  <per> Kg". setSellerProductToView overwrites
        // it when it runs.
        if (price != null && !price.isEmpty() && !price.equalsIgnoreCase("0"))
            txtprice.setText("₹ " + price + "  " + getResources().getString(R.string.per) + " " + quantityUnit);
        else
            txtprice.setText("₹ " + price + "  " + getResources().getString(R.string.per) + " " + quantityUnit);


        txtproductid.setText("" + trid);
        // Acts only when the label text equals the send_enquiry string, which
        // setSellerProductToView sets for a price of 0 or less. It then fills the Cart* fields and
        // opens the enquiry dialog.
        txtprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtprice.getText().equals(context.getString(R.string.send_enquiry))) {
                    CartType = "Enquiry";
                    Fk_EnquiryIdCart = "";
                    Fk_InterestedProductId = "";
                    Tr_IdCart = String.valueOf(trid);
                    ProductImageCart = productImageUrl;
                    BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                    openEnquiryDialog(trid, cropName, cropID, cropName, quantity, categoryName, price, address, quantityUnit);
                }

            }

        });
        txtQuantityUnit.setText(" " + quantityUnit);
        txtQuantity.setText(quantity);

        // An ISO-style value such as yyyy-MM-ddTHH:mm:ss keeps only the part before T and is
        // reshown as dd-MM-yyyy. A parse failure leaves the field empty, and a value without T is
        // shown unchanged.
        if( availabilityDate!=null) {
            if (availabilityDate.contains("T")) {
                availabilityDateSplit = availabilityDate.split("T")[0];
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                String inputDateStr = availabilityDateSplit;
                String outputDateStr = "";
                try {
                    Date date = inputFormat.parse(inputDateStr);
                    outputDateStr = outputFormat.format(date);
                } catch (ParseException e) {

                }
                txtAvailabilityDate.setText(outputDateStr);
            }
            else
                txtAvailabilityDate.setText(availabilityDate);
        }

        // Overwrites the raw text set earlier in onCreate, using the same T-split and dd-MM-yyyy
        // reformatting as the availability date.
        if( expirydate!=null) {
            if (expirydate.contains("T")) {
                eavailabilityDateSplit = expirydate.split("T")[0];
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                String inputDateStr = eavailabilityDateSplit;
                String outputDateStr = "";
                try {
                    Date date = inputFormat.parse(inputDateStr);
                    outputDateStr = outputFormat.format(date);
                } catch (ParseException e) {

                }
                txt_expirydate.setText(outputDateStr);
            }
            else
                txt_expirydate.setText(expirydate);
        }
        txtvariety.setText(varietyName);
        // Taluka, district and state go into one line with the districtlbl and statelbl labels.
        // txtDistrict and txtTaluka are not filled here.
        txtState.setText(talukaName+", "+getResources().getString(R.string.districtlbl)+" "+districtName+", "+getResources().getString(R.string.statelbl)+" "+stateName);
        // Builds the slider from productImageUrl and secProductImageUrl read from the intent.
        setSliderViews();

        // Add to cart needs an updated profile; otherwise a warning dialog offers to open
        // MyProfileActivityGrowMandi. On success the whole available quantity is selected, the
        // list is saved, the cart count is updated and the listing fragment refreshes its own
        // quantities.
        add_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Utils.isProfileUpdated(context)) {

                    lin_add_to_cart.setVisibility(View.GONE);
                lin_qty.setVisibility(View.GONE);
                int quantity = 0;
                    if (et_value.getText().toString().isEmpty()) {
                        quantity = Integer.parseInt(productModelArrayList.get(position).getQuantity());
                    }

                // The selected quantity is set to the full stock: if getQuantity is "20", the
                // selected quantity becomes "20" and et_value shows 20.
                productModelArrayList.get(position).setSelectedquantity(productModelArrayList.get(position).getQuantity());
                et_value.setText(productModelArrayList.get(position).getSelectedquantity());
                // The whole productModelArrayList, not only this product, is stored under the cart
                // key, replacing what was saved before.
                Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                growMandiHomeActivity.setCartCount(productModelArrayList);
                setPlusMinusButtons(position);
                // Keeps the listing screen's quantity display in step with this one.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
                }
                else {

                    // The cast relies on context being this activity, which onCreate sets.
                    OoOAlertDialog.Builder builder= (new OoOAlertDialog.Builder((AppCompatActivity)ProductDetailBuyerGrowMandi.this.context));
                    builder.setTitle(ProductDetailBuyerGrowMandi.this.context.getString(R.string.warning))
                            .setMessage("Your profile is not updated,Do you want to update it")
                            .setCancelable(false)
                            .setPositiveButton(ProductDetailBuyerGrowMandi.this.context.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick() {
                                    builder.setCancelable(true);
                                    Intent intent = new Intent(ProductDetailBuyerGrowMandi.this.context, MyProfileActivityGrowMandi.class);
                                    ProductDetailBuyerGrowMandi.this.context.startActivity(intent);
                                }
                            })
                            .setNegativeButton(ProductDetailBuyerGrowMandi.this.context.getString(R.string.no), new OnClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .build();
                }

            }
        });

        // Same steps as add_cart_btn but without the profile check.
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

        // Minus reads et_value, counting empty as 0, and subtracts one. A result of 1 or more is
        // stored, saved and counted. Below 1 the minimum-quantity warning shows. For example,
        // et_value 3 saves 2, and et_value 1 gives 0 and shows the warning.
        img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int avatqty = Integer.parseInt(productModelArrayList.get(position).getQuantity());
                productModelArrayList.get(position).setSelectedquantity("" + 0);
                int qty = 0;
                if(!et_value.getText().toString().equals("")) {
                    qty = Integer.parseInt(et_value.getText().toString());
                }
                int newQTY = qty - 1;
                if (newQTY >= 1) {
                    productModelArrayList.get(position).setSelectedquantity("" + newQTY);
                    et_value.setText("" + newQTY);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                    growMandiHomeActivity.setCartCount(productModelArrayList);

                }
                else if(newQTY<1){
                    Utils.showAlertDialog("Warning", context.getString(R.string.minQty) + " 1", context);
                }

                else {
                    lin_add_to_cart.setVisibility(View.GONE);
                    lin_qty.setVisibility(View.GONE);
                    growMandiHomeActivity.setCartCount(productModelArrayList);
                    Utils.showAlertDialog(getString(R.string.warning), context.getString(R.string.minQty) + "1", context);
                }
                setPlusMinusButtons(position);
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });

        // Plus adds one to et_value, but an empty field or "0" jumps straight to 2. A result above
        // getQuantity shows the max_quantity error and nothing is saved. With stock 5 and et_value
        // 5, the result 6 is refused; with stock 1 and an empty field, the result 2 is refused.
        img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getQuantity must be integer text, or parseInt throws NumberFormatException out
                // of the click handler.
                int maxQty = Integer.parseInt(productModelArrayList.get(position).getQuantity());
                int qty = 0;
                if(!et_value.getText().toString().equals("") && !et_value.getText().toString().equals("0"))
                    qty = Integer.parseInt(et_value.getText().toString()) + 1;
                else
                    qty = 0 + 2;
                if (qty > maxQty) {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.max_quantity) + (maxQty), context);
                } else {
                    et_value.setText("" + qty);
                    productModelArrayList.get(position).setSelectedquantity("" + qty);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, productModelArrayList);
                    setPlusMinusButtons(position);
                    growMandiHomeActivity.setCartCount(productModelArrayList);


                }
                // Runs whether or not the increase was accepted.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();

            }
        });

        // data keeps its "" start value when the extra is null, so the trim below never sees null.
        if (strqualitydetails!= null) {
            data=strqualitydetails;
        }

        if(!data.trim().equals("")) {

            // quality details come as "name:value|name:value|..."
            String[] dataResponse = data.split("\\|");

            Log.i("Data Lengh::", "-" + dataResponse.length);
            String formatedData = "";
            // Only two or more pairs are formatted. A single pair has no "|", gives length 1, and
            // falls to the "Checked on Enquiry" text. "Moisture:12|Grade:A" becomes "1. Moisture -
            // 12" and "2. Grade - A" on separate lines.
            if (dataResponse.length > 1) {

                int index = 0;
                int i = 0;
                // A segment without ":" makes data_i[1] throw. The catch ends the loop and keeps
                // the lines built so far.
                try {
                    for (i = 0; i < dataResponse.length; i++) {
                        Log.i("Data ::", "-" + dataResponse[i]);
                        String[] data_i = dataResponse[i].split(":");
                        index = i + 1;
                        formatedData += index + ". " + data_i[0] + " - " + data_i[1] + "\n";
                    }
                } catch (Exception ee) {

                }

            }
            // Empty formatted text shows "Checked on Enquiry" in the primary colour, and tapping
            // it then opens the enquiry dialog.
            if (formatedData.trim().equals("")) {
                txt_qualitytext.setText("Checked on Enquiry");
                txt_qualitytext.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                txt_qualitytext.setText("(Specified By Seller)\n" + formatedData);
            }
        }

        // Repeats the same parse on click and opens the enquiry dialog only when it yields no
        // lines. With empty data the tap does nothing.
        txt_qualitytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!data.trim().equals("")) {

                    String[] dataResponse = data.split("\\|");

                    Log.i("Data Lengh::", "-" + dataResponse.length);
                    String formatedData = "";


                    if (dataResponse.length > 1) {

                        int index = 0;
                        int i = 0;
                        try {
                            for (i = 0; i < dataResponse.length; i++) {
                                Log.i("Data ::", "-" + dataResponse[i]);
                                String[] data_i = dataResponse[i].split(":");
                                index = i + 1;
                                formatedData += index + ". " + data_i[0] + " - " + data_i[1] + "\n";
                            }
                        } catch (Exception ee) {

                        }

                    }
                    if (formatedData.trim().equals("")) {

                        CartType = "Enquiry";
                        Fk_EnquiryIdCart = "";
                        Fk_InterestedProductId = "";
                        Tr_IdCart = String.valueOf(trid);
                        ProductImageCart = productImageUrl;
                        BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                        BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                        openEnquiryDialog(trid, cropName, cropID, cropName, quantity, categoryName, price, address, quantityUnit);
                    }
                }
            }
        });
            // A null extra leaves the layout's own text. Blank or literal "null" shows
            // not_Available in black, and any other value shows the clickhear text.
            if (strqualitycertificate!= null) {
                certificatedata = strqualitycertificate;
                if(strqualitycertificate==null ||strqualitycertificate.trim().equals("") || certificatedata.trim().equals("null")){
                    txt_quality_certificate.setText(getResources().getString(R.string.not_Available));
                    txt_quality_certificate.setTextColor(Color.BLACK);
                }
                else {
                    txt_quality_certificate.setText(getString(R.string.clickhear));
                }
            }
        // The certificate opens in QualityCertificateView only when the value contains a dot. It
        // is passed under the "TermsAndCondition" extra with flag "1" and an empty filepath.
        // Otherwise the label switches to not_Available.
        txt_quality_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Quality Certificate Click");
                if (strqualitycertificate != null) {
                    if (!strqualitycertificate.trim().equals("") && strqualitycertificate.contains(".")) {
                        Intent in = new Intent(context, QualityCertificateView.class);
                        in.putExtra("TermsAndCondition", certificatedata);
                        in.putExtra("filepath", "");
                        in.putExtra("flag", "1");
                        startActivity(in);
                    } else {
                        txt_quality_certificate.setText(getResources().getString(R.string.not_Available));
                    }
                }
            }
        });

        // Asks for the buyer requests on this product with productId as an int and an empty
        // buyerId. A null trid skips the request, a blank one shows a toast, and non-numeric text
        // throws NumberFormatException into the catch, which only logs.
        try {
            if (trid != null) {

                if (trid.trim().equals("")) {
                    Toast.makeText(context, "Product id missing.", Toast.LENGTH_SHORT).show();
                } else {


                    JsonObject jsonObject1 = new JsonObject();
                    jsonObject1.addProperty("productId", Integer.parseInt(trid.trim()));
                    jsonObject1.addProperty("buyerId", "");


                    sellerProductPresenter.requestBuyerProductList(context, jsonObject1);
                }

            }
        } catch (Exception e) {
            Log.i("BuyerProductRequest:", e.getMessage());
        }


    }


    /**
     * Copies saved cart quantities into the view by calling setQtyFromPref for every stored item,
     * with its trId as text. Only the item whose id matches trid changes et_value.
     */
    public void addSelectedQtytoView() {

        ArrayList<ProductModel> arrayListbuyercartitems = Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        if (arrayListbuyercartitems != null && arrayListbuyercartitems.size() > 0) {
            for (int i = 0; i < arrayListbuyercartitems.size(); i++) {
                setQtyFromPref(String.valueOf(arrayListbuyercartitems.get(i).getTrId()), arrayListbuyercartitems.get(i).getSelectedquantity());
            }
        } else {
            lin_add_to_cart.setVisibility(View.GONE);
            lin_qty.setVisibility(View.GONE);
        }


    }

    /**
     * Matches by string equality against trid, so trid must be non-null when a non-empty cart
     * exists. A match puts the saved quantity in et_value.
     */
    public void setQtyFromPref(String mId, String mqty) {
        if (trid.equals(mId)) {

            et_value.setText(mqty);
            lin_add_to_cart.setVisibility(View.GONE);
            lin_qty.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the views and attaches the fixed listeners. It must run after setContentView, since
     * findViewById searches that layout, and after context is set, since the enquiry Dialog is
     * built with it.
     */
    public void initUi(){

        imageSliderView =findViewById(R.id.imageSlider);
        imageSliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Back-and-forth direction and a 4-second interval make the slider auto-cycle through the
        // product images.
        imageSliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSliderView.setIndicatorSelectedColor(Color.WHITE);
        imageSliderView.setIndicatorUnselectedColor(Color.GRAY);
        imageSliderView.setScrollTimeInSec(4);
        imageSliderView.startAutoCycle();

        btnViewCart = findViewById(R.id.btnViewCart);
        btnInterestedToBuy = findViewById(R.id.btnInterestedToBuy);
        btnEnquiry = findViewById(R.id.btnEnquiry);
        // One Dialog is built and reused. openEnquiryDialog looks up its views and replaces its
        // send listener on each call.
        EnquiryDialog = new Dialog(context);
        EnquiryDialog.setContentView(R.layout.popup_product_enquiry);

        pbLoading = findViewById(R.id.pb_loading);
        card_view = findViewById(R.id.card_view);
        txtname = (TextView) findViewById(R.id.txtName);
        txtDesc = (TextView) findViewById(R.id.txtDesc);
        txtprice = (TextView) findViewById(R.id.price);
        txtdesc = (TextView) findViewById(R.id.desc);
        txtQuantity = (TextView) findViewById(R.id.txtQuantity);
        txtQuantityUnit = (TextView) findViewById(R.id.txtQuantityUnit);
        txtvariety=(TextView) findViewById(R.id.txtvariety);
        txtAvailabilityDate=(TextView) findViewById(R.id.txtAvailabilityDate);
        txtTermsAndCondition=(TextView) findViewById(R.id.txtTermsAndCondition);
        tvQualityAssured=(TextView) findViewById(R.id.tvQualityAssured);
        txtState=(TextView) findViewById(R.id.txtState);
        txtDistrict=(TextView) findViewById(R.id.txtDistrict);
        txtTaluka=(TextView) findViewById(R.id.txtTaluka);
        txtAddress=(TextView) findViewById(R.id.txtAddress);
        ivQualityAssured = findViewById(R.id.ivQualityAssured);
        img_backbtn = findViewById(R.id.img_backbtn);
        rlcartoption = findViewById(R.id.rlcartoption);
        lin_add_to_cart = findViewById(R.id.lin_add_to_cart);
        lin_qty = findViewById(R.id.lin_qty_cart);
        llDesc = findViewById(R.id.llDesc);
        add_cart_btn = findViewById(R.id.add_cart_btn);
        img_plus = findViewById(R.id.img_plus);
        img_minus = findViewById(R.id.img_minus);
        et_value = findViewById(R.id.et_value);
        txt_qualitytext = (TextView) findViewById(R.id.txtQuality);
        txt_quality_certificate = (TextView) findViewById(R.id.txtQualitycertificate);
        txtproductid=(TextView)findViewById(R.id.txtproductid);
        txt_expirydate=(TextView)findViewById(R.id.txtExpiryDate);
        listView=(ListView)findViewById(R.id.lv_request);

        img_backbtn.setOnClickListener(this);


        // A tap on terms and conditions only sends an analytics event.
        txtTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(),"Deals T&C Click");
            }
        });

        // Sends an interest-to-buy request when online, otherwise shows the no-internet error. The
        // saved mobile number fills MobileNumber, BuyerId and BuyerContact, and BuyerAddress is
        // the taluka code and district code joined by a space. Rate is the price text, " per ",
        // and the unit.
        btnInterestedToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(),"Buy Page Buy Request Click");
                String lang = Preferences.get(context, "lang");
                if (lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("hi") || lang.equalsIgnoreCase("mr") || lang.equalsIgnoreCase("te")) {
                    // no language-specific handling
                }

                String buyerName = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                String buyerId = Preferences.get(context, Preferences.KEY_RETAILER_ID);
                String buyerContact = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                if (NetworkUtils.isNetworkAvailable(context)) {

                    String buyerAddress = talukaCode+" "+ districtCode;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("ProductId", trid);
                    jsonObject.addProperty("Tr_Id",trid);
                    jsonObject.addProperty("EmailId","");
                    jsonObject.addProperty("MobileNumber", buyerContact);
                    jsonObject.addProperty("BuyerId", buyerContact);
                    jsonObject.addProperty("BuyerContact", buyerContact);
                    jsonObject.addProperty("BuyerName",buyerName );
                    jsonObject.addProperty("BuyerAddress", buyerAddress);
                    jsonObject.addProperty("CropName",cropName);
                    jsonObject.addProperty("Qty", quantity);
                    jsonObject.addProperty("Rate", price + " per " + quantityUnit);
                    jsonObject.addProperty("Culture", "En");


                    // The reply arrives in setViewAfterInterestSubmit, which adds the product to
                    // the cart as "InterestedProduct".
                    sellerProductPresenter.onInterestToBuy(context, jsonObject);

                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                }


            }
        });
        btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(),"Buy Page Enquiry Click");
                CartType = "Enquiry";
                Fk_EnquiryIdCart = "";
                Fk_InterestedProductId = "";
                Tr_IdCart = String.valueOf(trid);
                ProductImageCart = productImageUrl;
                BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
                openEnquiryDialog(trid, cropName, cropID, cropName, quantity, categoryName, price, address, quantityUnit);

            }
        });

    }

    /**
     * Checks that the enquiry text is non-empty and that the mobile field holds exactly 10
     * characters. Only the first failing field gets focus and an error, and email is not checked.
     */
    public boolean validationEnquiry() {

        if (et_enquiry.getText().length() == 0) {
            et_enquiry.requestFocus();
            et_enquiry.setError(getString(R.string.required));
            return false;
        } else if (et_mobiledialog.getText().length() != 10) {
            et_mobiledialog.requestFocus();
            et_mobiledialog.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    /**
     * Prepares and shows the reused dialog with productName in its header. The send listener
     * captures the final parameters, so each open sends the values it was called with. Any
     * exception while setting it up is swallowed, and the dialog may not show.
     */
    public void openEnquiryDialog(final String trid, String productName, final String cropId, final String cropName, final String quantity, final String categoryName, final String price, final String address, final String quantityUnit){

        try {


            TextView lblheader = (TextView) EnquiryDialog.findViewById(R.id.lblheader);
            txtProductname = (TextView) EnquiryDialog.findViewById(R.id.txtProductname);
            ImageView imagecancel = (ImageView) EnquiryDialog.findViewById(R.id.imagecancel);
            et_enquiry = EnquiryDialog.findViewById(R.id.et_enquiry);
            et_email = EnquiryDialog.findViewById(R.id.et_email);
            et_mobiledialog = EnquiryDialog.findViewById(R.id.et_mobile);
            Button btnSend = EnquiryDialog.findViewById(R.id.btnSendDailog);
            pbLoadingDialog = EnquiryDialog.findViewById(R.id.pbLoadingDialog);
            txtProductname.setText(productName);


            EnquiryDialog.setCancelable(true);
            EnquiryDialog.show();

//from pref
            et_mobiledialog.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            String buyerName = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            String buyerId = Preferences.get(context, Preferences.KEY_RETAILER_ID);
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (validationEnquiry()) {
                            // The contact is read when send is tapped, so edits to the mobile
                            // field are both validated and sent.
                            String buyerContact = et_mobiledialog.getText().toString().trim();

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("AppCode", "GMANRD");
                            jsonObject.addProperty("ProductId", trid);
                            jsonObject.addProperty("Enquiry", et_enquiry.getText().toString());
                            jsonObject.addProperty("EmailId","");
                            jsonObject.addProperty("MobileNumber", buyerContact);
                            jsonObject.addProperty("BuyerId", buyerContact);
                            jsonObject.addProperty("BuyerContact", buyerContact);
                            jsonObject.addProperty("BuyerName",buyerName );
                            jsonObject.addProperty("BuyerAddress", address);
                            jsonObject.addProperty("CropName",cropName);
                            jsonObject.addProperty("Qty", quantity);
                            jsonObject.addProperty("Rate", price + " per " + quantityUnit);




                            sellerProductPresenter.submitEnquiry(context, jsonObject);
                            // The spinner stays visible until setViewAfterEnquirySubmit hides it.
                            pbLoadingDialog.setVisibility(View.VISIBLE);


                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoadingDialog.setVisibility(View.GONE);
                    }
                }
            });


            imagecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the spinner before dismissing so it is not left visible when the
                    // reused dialog next opens.
                    pbLoadingDialog.setVisibility(View.GONE);
                    EnquiryDialog.dismiss();
                }
            });
        } catch (Exception ex) {
        }
    }

    public void setPlusMinusButtons(int position) {

        if (!TextUtils.isEmpty(productModelArrayList.get(position).getSelectedquantity()) && !productModelArrayList.get(position).getSelectedquantity().equals("0")) {

            img_minus.setImageResource(R.drawable.ic_minus_line);
            img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else {
            img_minus.setImageResource(R.drawable.ic_minus_line);
            img_plus.setImageResource(R.drawable.ic_add_plus_button);

        }
    }

    //slide show images method
    private void setSliderViews() {

        // The main and secondary URLs are joined with a comma and split again. With "a.jpg" and
        // "b.jpg" this gives two slides; an empty secondary gives one. Each URL is wrapped in a
        // ProductModel because ImageSliderAdapter takes that list.
        String imagenew = "";
        // secProductImageUrl is non-null here because onCreate assigns the extra only when
        // present.
        if (!secProductImageUrl.trim().equals(""))
            imagenew = productImageUrl+","+secProductImageUrl;
        else
            imagenew = productImageUrl;
        List<String> items = Arrays.asList(imagenew.split(","));
        imgNamesList = new ArrayList<>(items);

        ArrayList<ProductModel> imageProductList = new ArrayList<>();
        for(int i = 0 ;i < imgNamesList.size(); i++){
            ProductModel productModel = new ProductModel();
            productModel.setProductImageUrl(imgNamesList.get(i));
            imageProductList.add(productModel);
        }

        imageSliderAdapter = new ImageSliderAdapter(context,imageProductList);
        imageSliderView.setSliderAdapter(imageSliderAdapter);
    }

    /**
     * Decodes Base64 text into a new temp file in the app cache directory whose name starts with
     * "image". Base64.decode throws IllegalArgumentException on bad input and createTempFile can
     * throw IOException. A failure to open or write returns null.
     */
    public static File saveImage(Context context, String b64) throws IOException {
        byte[] bytes= Base64.decode(b64, Base64.DEFAULT);

        File f = File.createTempFile("image", null, context.getCacheDir());

        FileOutputStream fo;
        try {
            fo = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            return null;
        }

        BufferedOutputStream bos = new BufferedOutputStream(fo);
        try {
            bos.write(bytes);
        } catch (IOException e) {
            // Returning from the catch still runs the finally block, so the stream is closed on
            // that path too.
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {

            }
        }
        return f;
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
        // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again once loading ends.
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setSellerProductToView(SellerProductDetails sellerProductDetails) {
        if (sellerProductDetails != null) {
            txtname.setText(sellerProductDetails.getCropName());
            txtvariety.setText(sellerProductDetails.getVarietyName());
            String str="";
            if (!String.valueOf(sellerProductDetails.getPrice()).isEmpty() && sellerProductDetails.getQuantityUnit() != null && !sellerProductDetails.getQuantityUnit().isEmpty()) {
                // intValue truncates, so a price under 1 counts as 0 and the label becomes
                // send_enquiry, which turns the txtprice tap into an enquiry. Positive prices use
                // the HTML resources to colour the price and unit.
                if (sellerProductDetails.getPrice().intValue() > 0)
                {str=context.getResources().getString(R.string.htmltagprice)+"</font><font color=#000000>"+sellerProductDetails.getPrice()+"  "+getResources().getString(R.string.per)+context.getString(R.string.htmlunit)+sellerProductDetails.getQuantityUnit() +"</font>";
                    txtprice.setText(Html.fromHtml(str));}
                else
                    txtprice.setText(context.getString(R.string.send_enquiry));
            }

            if (sellerProductDetails.getAvailabilityDate()!=null && !sellerProductDetails.getAvailabilityDate().isEmpty()) {


                String inputDate = sellerProductDetails.getAvailabilityDate();
                String newDate;

                // The server date is parsed and formatted in UTC, so the shown day matches the
                // server's date; a parse failure leaves the field blank.
                SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    // Swapping a trailing Z for +0000 leaves the first 19 characters intact. The
                    // pattern has no zone field, so parse reads only that prefix in UTC, and the
                    // output uses a two-digit year.
                    Date mDate = isoFormat.parse(inputDate.replaceAll("Z$", "+0000"));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Log.i("DATE",dateFormat.format(mDate));
                    newDate=dateFormat.format(mDate);

                } catch (java.text.ParseException e) {
                    newDate="";
                }
                txtAvailabilityDate.setText(newDate);
            }

            if (sellerProductDetails.getQuantity() != null && !sellerProductDetails.getQuantity().isEmpty()) {
                txtQuantity.setText(String.valueOf(sellerProductDetails.getQuantity()));
            }

            if (sellerProductDetails.getQuantityUnit() != null && !sellerProductDetails.getQuantityUnit().isEmpty()) {
                txtQuantityUnit.setText(String.valueOf(sellerProductDetails.getQuantityUnit()));
            }


            if (sellerProductDetails.getVarietyName() != null && !sellerProductDetails.getVarietyName().isEmpty()) {
                txtvariety.setText(String.valueOf(sellerProductDetails.getVarietyName()));
            }

            //set images from sellerProductDetails objects
            if (sellerProductDetails.getProductImageUrl() != null && !sellerProductDetails.getProductImageUrl().isEmpty()){
                // A server primary image replaces the intent's image names, and a secondary one is
                // appended after it.
                imgNamesList.clear();
                imgNamesList.add(sellerProductDetails.getProductImageUrl());
            }
            if (sellerProductDetails.getSecondaryProductImage() != null && !sellerProductDetails.getSecondaryProductImage().isEmpty()) {
                imgNamesList.add(sellerProductDetails.getSecondaryProductImage());
            }

            if (sellerProductDetails.getProductDescription() != null && !sellerProductDetails.getProductDescription().isEmpty()) {
                llDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(sellerProductDetails.getProductDescription());
            }else{
                llDesc.setVisibility(View.GONE);
            }

            //check for quality assured flag
            if (sellerProductDetails.getIsQualityTestNeeded()) {
                ivQualityAssured.setVisibility(View.VISIBLE);
                tvQualityAssured.setVisibility(View.GONE);
            } else {
                ivQualityAssured.setVisibility(View.GONE);
                tvQualityAssured.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setBuyerProductListToView(List<BuyerRequestProduct> list) {

        try {
            if (listView != null) {
                listView.setAdapter(null);
            }
        }catch (Exception e){

        }
        BuyerRequestedProductAdapter buyerRequestedProductAdapter = new BuyerRequestedProductAdapter(ProductDetailBuyerGrowMandi.this, list, sellerProductPresenter);
        listView.setAdapter(buyerRequestedProductAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    @Override
    public void setInterestToView(MessageUpdateModel messageUpdateModel) {


        // The server message is shown under the success title as is.
        Utils.showAlertDialog(getString(R.string.success), messageUpdateModel.getMessage(), context);

    }

    @Override
    public void setViewAfterEnquirySubmit(String response) {

        String responseString = response.replace("\"", "");
        Log.d("responseString::", responseString);

        pbLoadingDialog.setVisibility(View.GONE);
        if (responseString.length() > 0 && !responseString.contains("already")) {
            EnquiryDialog.dismiss();
            et_enquiry.setText("");
            et_email.setText("");
            submitEnquiryOrRequest_AddToCart("Enquiry", responseString, "");
        }
        else if (responseString.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.warning), responseString, context);
        }
        else {
            pbLoadingDialog.setVisibility(View.GONE);
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);

        }


    }


    /**
     * The CartType parameter hides the field of the same name. Exactly one of enquiryId and
     * buyerRequestId is passed non-empty by the callers here. Product and buyer values come from
     * the Cart* fields, which are set only on the enquiry paths.
     */
    public void submitEnquiryOrRequest_AddToCart(String CartType, String enquiryId, String buyerRequestId) {

        if (NetworkUtils.isNetworkAvailable(context)) {


            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("AppCode", "GMANRD");
            jsonObject.addProperty("CartType", CartType);
            jsonObject.addProperty("Fk_EnquiryId", enquiryId);
            jsonObject.addProperty("Fk_InterestedProductId", buyerRequestId);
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
    public void setViewAfterInterestSubmit(String s) {

        String responseString = s.replace("\"", "");


        if (responseString.length() > 0 && !responseString.contains("already")) {

            submitEnquiryOrRequest_AddToCart("InterestedProduct", "", responseString);


        }
        else if (responseString.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.warning), responseString, context);

        }
        else {

            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);

        }

    }


    @Override
    public void setViewAfterAddToCart(MessageUpdateModel messageUpdateModel) {
        // The reply is classed by case-sensitive substring: "success" or "Thank you" counts as
        // success, and "already" as information. Anything else shows the generic error in place of
        // the server text.
        String responseString = messageUpdateModel.getMessage();
        if (responseString.contains("success") || responseString.contains("Thank you")) {


            Utils.showAlertDialog(context.getString(R.string.success), responseString, context);

        } else if (responseString.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.information), responseString, context);

        } else {

            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);

        }
    }

    @Override
    public void setApprovalToView(String message) {

        if (message != null) {
            if (message.contains("successfully") || message.contains("Thank you")) {


                Utils.showAlertDialog(context.getString(R.string.success), message, context);
            } else if (message.contains("Not exist")) {
                Utils.showAlertDialog(context.getString(R.string.information), message, context);

            } else {

                Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);

            }

            try {

                JsonObject jsonObject1 = new JsonObject();
                jsonObject1.addProperty("buyerId", Integer.parseInt(trid.trim()));
                jsonObject1.addProperty("productId", Integer.parseInt(trid.trim()));

                sellerProductPresenter.requestBuyerProductList(context, jsonObject1);
            } catch (Exception e) {

            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the return from the profile or certificate screens.
        AppAnalytics.getInstance().sendPageView(getApplicationContext(),"Product details page with crop name");
    }

    @Override
    public void onResponseFailure(Throwable t) {
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity and returns, so the two saves below
        // still run.
        super.onBackPressed();
        Preferences.save(context, Preferences.IS_FROM_WHICH_PAGE, "1");
        Preferences.saveBool(context,"isFromProductDetails",true);

    }

    @Override
    public void onClick(View view) {
        // Only img_backbtn is registered with this listener, in initUi.
        switch (view.getId()) {

            case R.id.img_backbtn:
                onBackPressed();
                break;
        }
    }

    /**
     * These listener callbacks have empty bodies; the screen changes only through the View
     * methods.
     */
    @Override
    public void onFinishedEnquiry(String s) {

    }

    @Override
    public void onFinishedInterest(String s) {

    }

    @Override
    public void onFinishedAddToCart(MessageUpdateModel messageUpdateModel) {

    }

    @Override
    public void onFinishedBuyerApproval(String s) {

    }

    @Override
    public void onFinishedInterest(MessageUpdateModel messageUpdateModel) {

    }

    @Override
    public void onFinishedSellerProductDetails(SellerProductDetails sellerProductDetails) {

    }

    @Override
    public void onFinishedGetBuyerProductList(List<BuyerRequestProduct> buyerRequestProducts) {
    }

    @Override
    public void onFailure(Throwable t) {
        // Every failure passed here shows the same "No buyer requests" toast, whatever its cause.
        Toast.makeText(context, "No buyer requests for this product.", Toast.LENGTH_SHORT).show();
    }
}
