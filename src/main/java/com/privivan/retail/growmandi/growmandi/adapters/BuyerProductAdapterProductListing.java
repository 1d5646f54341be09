/*
 * Shows a list of ProductModel entries as buyer-facing product cards in a RecyclerView. Each bind
 * fills one card with image, name, status, price or enquiry prompt, location, quantity,
 * extra-image badge and a quality note, and wires its click handlers. A card click, or a
 * quality-note click when the entry has quality details, opens ProductDetailSellerGrowMandi with
 * the entry's fields as string extras. A price or quality-note click showing the enquiry prompt
 * calls EnquiryListener.onEnquiry instead. Binding and clicks write shared fields such as
 * buyercropname, buyerqty and strqualityDetails, which the buyer-request dialog, date picker and
 * validation helpers read later.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.productdetails.ProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Rows come only from mSellerProductlist, and each row's item id and view type are both its
 * position.
 */
public class BuyerProductAdapterProductListing extends RecyclerView.Adapter<BuyerProductAdapterProductListing.DataObjectHolder> {

    /**
     * Views of the buyer-request dialog, looked up afresh each time openBuyerRequest builds it.
     */
    TextView btn_buyersubmit;
    EditText et_buyerprice, et_buyerunitqty, et_buyervaliditydate, et_buyerwantqty, et_buyerwantunit, et_buyerterms;
    TextView txt_highestbeed_yes, txt_highestbeed_no;
    LocaleListener localeListener;
    Dialog popup_highestbeed;
    TextView txt_buyercropname;
    Dialog popup_buyerrequest;
    /**
     * The buyer* request values are filled from the dialog when its submit text is clicked;
     * buyercropname and buyerqty are instead overwritten by every bind, so they hold the most
     * recently bound row's values.
     */
    String buyerprice, buyerunitqty, buyervaliddate, buyerwantqty, buyerwantunit, buyerterms, buyercropname = "", buyercropunit = "", buyerqty = "",
            strqualityDetails = "", strqualityCertificate = "", strexpirydate = "";
    String availabilityDateSplit = "", finalAvailabilityDate = "";
    Context context;
    Activity activity;
    EnquiryListener listener;
    FragmentManager fragmentManager;
    /**
     * Assigned the caller's list by reference in both constructors, so addAll appends to that same
     * list object.
     */
    private ArrayList<ProductModel> mSellerProductlist = new ArrayList<>();
    private ArrayList<ProductModel> mObjects = new ArrayList<>();
    /**
     * Compared with the position at the end of every bind; starting at -1, it matches no position,
     * so no card starts selected.
     */
    private int selectedItem = UNSELECTED;
    private static final int UNSELECTED = -1;

    /**
     * One Calendar shared by every date picker: it starts at the current time and keeps the last
     * picked day, so the next picker opens on that day.
     */
    Calendar dateSelected = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    /**
     * Created only by the long constructor; the date picker's callback formats through it, so that
     * path needs this constructor.
     */
    private SimpleDateFormat dateFormatter;
    double maxprice = 0.00;
    /**
     * Holds the holder of whichever row was bound last, not a particular row.
     */
    DataObjectHolder mHolder;
    String productid = "";

    /**
     * Host callbacks; of these, only onEnquiry is called here, from the price text and the quality
     * note.
     */
    public interface EnquiryListener {
        double onInterestHighPrice(int trID);

        void onInterestToBuy(int trID, String price, String unit, String expirydate, String specification);

        /**
         * Here price receives the entry's integer price, and deliveryLocation receives the taluka
         * and district codes joined by one space.
         */
        void onEnquiry(int trId, int position, String availabalbeDate, String cropID, String cropName,
                       String quantity, String categoryName, int price, String deliveryLocation
                ,String qtyUnit,String productImageUrl);
    }

    /**
     * Called at the start of every bind with the value saved under the "lang" preference.
     */
    public interface LocaleListener {
        void setLocale(String lang);
    }


    /**
     * Short form that leaves listener, localeListener and dateFormatter null; onBindViewHolder
     * then skips the saved language.
     */
    public BuyerProductAdapterProductListing(ArrayList<ProductModel> productlist, Context activity) {
        this.mSellerProductlist = productlist;
        this.context = activity;
    }

    /**
     * Keeps both the Context and the Activity and builds the dd-MM-yyyy formatter with the US
     * locale, so digits format the same whatever the device locale.
     */
    public BuyerProductAdapterProductListing(ArrayList<ProductModel> productlist, Context activity, FragmentManager fragmentManager, boolean isenabledLayout, Activity acitivity, EnquiryListener listener, LocaleListener localeListener) {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        this.mSellerProductlist = productlist;
        this.context = activity;
        this.activity = acitivity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.localeListener = localeListener;
    }


    @Override
    public BuyerProductAdapterProductListing.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the card's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_buyer_product_listing, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, so the list must be non-null and changed
        // only through addAll or with a matching notify call.
        return mSellerProductlist.size();
    }


    /**
     * The appended items go to the displayed list, and the rows are refreshed.
     */
    public void addAll(ArrayList<ProductModel> productModels) {

        if (mObjects != null) {
            mSellerProductlist.addAll(productModels);
        } else {
            mSellerProductlist.addAll(productModels);
        }
        // Rebinds every row instead of notifying an inserted range, so every visible card runs
        // onBindViewHolder again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BuyerProductAdapterProductListing.DataObjectHolder holder, final int position) {
        // Runs before any resource string is read in this bind; with the short constructor
        // localeListener is null and this step is skipped.
        if (localeListener != null) {
            localeListener.setLocale(Preferences.get(context, "lang"));
        }
        holder.ref = position;
        mHolder = holder;
        final ProductModel entry = mSellerProductlist.get(position);
        // Glide loads the crop image with a circular crop; any exception thrown while starting the
        // load is only logged, and the image view is not reset.
        if (entry.getCropImage() != null && !entry.getCropImage().isEmpty()) {

            try {

                String cropImageUrl = entry.getCropImage();

                Glide.with(context)
                        .load(cropImageUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.img_sku);


            } catch (Exception e) {
                Log.i("BuyerProductAdapter", " Error :" + e.getMessage());
            }

        } else {
            // An entry with no crop image gets the bundled noimage drawable, cropped to a circle
            // the same way.
            Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.noimage))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img_sku);
        }
        // String concatenation turns a null end date into the text "null", so strexpirydate holds
        // "null" for such an entry, and the real value for a non-empty one.
        strexpirydate = "" + entry.getCropEndDate();
        if (entry.getCropEndDate() != null && !entry.getCropEndDate().isEmpty()) {
            strexpirydate = entry.getCropEndDate();
        }

        if (entry.getCropName() != null && !entry.getCropName().isEmpty()) {
            holder.name.setText(entry.getCropName());
            buyercropname = entry.getCropName();
        }

        String cropStatus = entry.getCropStatus();


        // Status matching ignores case. "Sold" and "Expired" disable the card and image, "Sold"
        // also using red text on the shadow background. "Coming Soon" and any other non-empty
        // value enable them on white. A null or empty status changes nothing.
        if (cropStatus != null && !entry.getCropStatus().isEmpty()) {

            if (entry.getCropStatus().equalsIgnoreCase("Sold")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.sold));
                holder.img_sku.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryRed));
                holder.card.setEnabled(false);
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.card_shadow_1));
            } else if (entry.getCropStatus().equalsIgnoreCase("Coming Soon")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.coming_soon));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.card.setEnabled(true);
            } else if (entry.getCropStatus().equalsIgnoreCase("Expired")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.expired));
                holder.img_sku.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.card.setEnabled(false);
            } else {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.available));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.card.setEnabled(true);
            }
        }

        if (entry.getTrId() != null) {
            holder.txtProductID.setText(String.valueOf(entry.getTrId()));
        }

        // For a positive price such as 40 with unit "kg", the string is the htmltagprice resource,
        // a closing font tag, then black "40", three spaces, "per", the htmlunit resource and
        // "kg". Html.fromHtml turns this into styled text.
        if (entry.getPrice() != null && entry.getQuantityUnit() != null && !String.valueOf(entry.getPrice()).isEmpty() && !entry.getQuantityUnit().isEmpty()) {

            if (entry.getPrice() > 0) {
                String price = context.getResources().getString(R.string.htmltagprice) + "</font><font color=#000000>" +
                        entry.getPrice()
                        + "   " + context.getString(R.string.per) + " " + context.getString(R.string.htmlunit) + entry.getQuantityUnit() + "</font>";

                holder.pricepp.setText(Html.fromHtml(price));
            } else {
                holder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.pricepp.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.pricepp.setText(context.getString(R.string.send_enquiry));
            }
        }
        holder.pricepp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the plain send_enquiry text set above can equal this String; the styled
                // text set for a positive price never does, so clicking a priced card's price does
                // nothing.
                if (holder.pricepp.getText().equals(context.getString(R.string.send_enquiry))) {
                    String locaitonSeller = "";
                    String cropName = entry.getCropName();
                    // String concatenation turns null codes into "null", so a row with no taluka
                    // and no district sends "null null".
                    locaitonSeller = entry.getTalukaCode() + " " + entry.getDistrictCode();

                    listener.onEnquiry(entry.getTrId(), position, cropName, entry.getCropId()
                            , entry.getCropName(), entry.getQuantity(), entry.getCategoryName(),
                            entry.getPrice(), locaitonSeller, entry.getQuantityUnit(), entry.getProductImageUrl());

                }
            }
        });

        if (entry.getQuantityUnit() != null && !entry.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(entry.getQuantityUnit());
        }

        // The isEmpty checks guarantee at least one character, which substring(0, 1) needs. Each
        // code is then title-cased, so "NASHIK" becomes "Nashik".
        if (!TextUtils.isEmpty(entry.getStateCode()) && !TextUtils.isEmpty(entry.getDistrictCode())
                && !TextUtils.isEmpty(entry.getTalukaCode()) && entry.getDistance() != null) {


            String talukaName = entry.getTalukaCode().substring(0, 1).toUpperCase() + entry.getTalukaCode().substring(1).toLowerCase(); //making first letter uppercase
            String districtName = entry.getDistrictCode().substring(0, 1).toUpperCase() + entry.getDistrictCode().substring(1).toLowerCase(); //making first letter uppercase
            String stateName = entry.getStateCode().substring(0, 1).toUpperCase() + entry.getStateCode().substring(1).toLowerCase(); //making first letter uppercase

            // a distance of exactly 1000000 is shown without the km suffix
            if (entry.getDistance() == 1000000.00) {
                String location = talukaName + ", " + districtName + ", " + stateName;
                holder.txtLocation.setText(location);
            } else {
                // For codes "ABC", "DEF", "GHI" and a distance of 12.5, this shows "Abc, Def, Ghi
                // (12.5 Km)".
                String location = talukaName + ", " + districtName + ", " + stateName + " (" + entry.getDistance() + " Km)";
                holder.txtLocation.setText(location);
            }
        }


        if (entry.getQuantity() != null && !entry.getQuantity().isEmpty()) {
            holder.totalQuantity.setText(entry.getQuantity());
            // Kept trimmed because validatebuyerdcetails parses it as an int.
            buyerqty = entry.getQuantity().trim();
        }

        String productImageUrl = entry.getProductImageUrl();
        String secProductImageUrl = entry.getSecondaryProductImage();

        // An image URL counts as present when it is non-null, non-empty and contains neither
        // "null" nor "no-image". With both present the badge shows "+2"; with only the primary
        // present it shows "+1".
        if (productImageUrl != null && !productImageUrl.isEmpty() && !productImageUrl.contains("null") && !productImageUrl.contains("no-image")
                && secProductImageUrl != null && !secProductImageUrl.isEmpty() && !secProductImageUrl.contains("null") && !secProductImageUrl.contains("no-image")) {

            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.txtImageCount.setText("+2");

        } else if (productImageUrl != null && !productImageUrl.isEmpty() && !productImageUrl.contains("null") && !productImageUrl.contains("no-image")
                && secProductImageUrl != null && (secProductImageUrl.isEmpty() || secProductImageUrl.contains("null") || secProductImageUrl.contains("no-image"))) {
            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.txtImageCount.setText("+1");
        } else if (productImageUrl != null && (productImageUrl.isEmpty() || !productImageUrl.contains("null") || !productImageUrl.contains("no-image"))
                && secProductImageUrl != null && !secProductImageUrl.isEmpty() && !secProductImageUrl.contains("null") && !secProductImageUrl.contains("no-image")) {
            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.txtImageCount.setText("+1");
        } else if (productImageUrl != null && secProductImageUrl != null) {
            holder.rlImageCount.setVisibility(View.GONE);
            holder.txtImageCount.setText("0");
        }


        // Records an analytics event and sets the static back-navigation flag on
        // SellerFragmentGrowMandi before building the detail screen's intent.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppAnalytics.getInstance().sendEvent(context, "Buy Page Product Click");
                SellerFragmentGrowMandi.isBackNAvigationAllowed = true;
                String tnc = "", stateName = "", districtName = "", talukaName = "", trIdNo = "", talukaCodeID = "", districtCodeID = "", cropNameID = "", cropIDID = "",
                        quantityID = "", priceID = "", quantityUnitID = "", productImageUrlID = "", availabilityDateID = "", varietyNameID = "", categoryNameID = "", productAddressID = "", secondaryProductImage = "";
                if (entry.getTermsandCondition() != null && !entry.getTermsandCondition().isEmpty()) {
                    tnc = String.valueOf(entry.getTermsandCondition());
                }
                if (entry.getStateCode() != null && !entry.getStateCode().isEmpty()) {
                    stateName = String.valueOf(entry.getStateCode());
                }
                if (entry.getDistrictCode() != null && !entry.getDistrictCode().isEmpty()) {
                    districtName = String.valueOf(entry.getDistrictCode());
                }
                if (entry.getTalukaCode() != null && !entry.getTalukaCode().isEmpty()) {
                    talukaName = String.valueOf(entry.getTalukaCode());
                }
                // String.valueOf(null) returns "null", which is never empty, so these checks pass
                // for missing values and the extra carries the text "null". A null crop id, for
                // example, is sent as "null".
                if (!String.valueOf(entry.getTrId()).isEmpty()) {
                    trIdNo = String.valueOf(entry.getTrId());
                }
                if (!String.valueOf(entry.getTalukaCode()).isEmpty()) {
                    talukaCodeID = String.valueOf(entry.getTalukaCode());
                }
                if (!String.valueOf(entry.getDistrictCode()).isEmpty()) {
                    districtCodeID = String.valueOf(entry.getDistrictCode());
                }
                if (!String.valueOf(entry.getCropName()).isEmpty()) {
                    cropNameID = String.valueOf(entry.getCropName());
                }
                if (!String.valueOf(entry.getCropId()).isEmpty()) {
                    cropIDID = String.valueOf(entry.getCropId());
                }
                if (!String.valueOf(entry.getQuantity()).isEmpty()) {
                    quantityID = String.valueOf(entry.getQuantity());
                }
                if (!String.valueOf(entry.getPrice()).isEmpty()) {
                    priceID = String.valueOf(entry.getPrice());
                }
                if (!String.valueOf(entry.getQuantityUnit()).isEmpty()) {
                    quantityUnitID = String.valueOf(entry.getQuantityUnit());
                }
                if (!String.valueOf(entry.getProductImageUrl()).isEmpty()) {
                    productImageUrlID = String.valueOf(entry.getProductImageUrl());
                }
                if (!String.valueOf(entry.getAvailabilityDate()).isEmpty()) {
                    availabilityDateID = String.valueOf(entry.getAvailabilityDate());
                }
                if (!String.valueOf(entry.getVarietyName()).isEmpty()) {
                    varietyNameID = String.valueOf(entry.getVarietyName());
                }
                if (!String.valueOf(entry.getCategoryName()).isEmpty()) {
                    categoryNameID = String.valueOf(entry.getCategoryName());
                }

                if (!String.valueOf(entry.getProductAddress()).isEmpty()) {
                    productAddressID = String.valueOf(entry.getProductAddress());
                }
                if (!String.valueOf(entry.getQualityDetail()).isEmpty()) {
                    // These write the shared quality and expiry fields from the clicked entry,
                    // replacing whatever the last bind stored there, just before they go into the
                    // intent.
                    strqualityDetails = String.valueOf(entry.getQualityDetail());
                }
                if (!String.valueOf(entry.getQualityCertificate()).isEmpty()) {
                    strqualityCertificate = String.valueOf(entry.getQualityCertificate());
                }
                if (!String.valueOf(entry.getCropEndDate()).isEmpty()) {
                    strexpirydate = String.valueOf(entry.getCropEndDate());
                }

                if (!String.valueOf(entry.getSecondaryProductImage()).isEmpty()) {
                    secondaryProductImage = String.valueOf(entry.getSecondaryProductImage());
                }

                // Every extra is a String except "position", which is the row's int position.
                Intent in = new Intent(context, ProductDetailSellerGrowMandi.class);

                in.putExtra("id", trIdNo);
                in.putExtra("position", position);
                in.putExtra("talukaCode", talukaCodeID);
                in.putExtra("districtCode", districtCodeID);
                in.putExtra("cropName", cropNameID);
                in.putExtra("cropID", cropIDID);
                in.putExtra("quantity", quantityID);
                in.putExtra("price", priceID);
                in.putExtra("quantityUnit", quantityUnitID);
                in.putExtra("productImageUrl", productImageUrlID);
                in.putExtra("secProductImageUrl", secondaryProductImage);
                in.putExtra("varietyName", varietyNameID);
                in.putExtra("categoryName", categoryNameID);
                in.putExtra("availabilityDate", availabilityDateID);
                in.putExtra("state", stateName);
                in.putExtra("district", districtName);
                in.putExtra("taluka", talukaName);
                in.putExtra("address", productAddressID);
                in.putExtra("qualitydetails", strqualityDetails);
                in.putExtra("qualitycertificate", strqualityCertificate);
                in.putExtra("expirydate", strexpirydate);

                context.startActivity(in);
            }
        });

        // Keeps the trimmed certificate in the shared field; a null or blank certificate leaves
        // the previous value there.
        if (entry.getQualityCertificate() != null && !entry.getQualityCertificate().trim().isEmpty()) {
            strqualityCertificate = entry.getQualityCertificate().trim();
        }

        String qualityDetail = "";
        if (entry.getQualityDetail() != null && !entry.getQualityDetail().trim().isEmpty()) {
            strqualityDetails = entry.getQualityDetail().trim();
            qualityDetail = "Yes";
        } else {
            strqualityDetails = "";
            qualityDetail = "No";
        }

        // A single preference key is overwritten on every bind, so it holds "1" or "0" for
        // whichever row was bound last.
        if (qualityDetail.equals("Yes")) {
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "1");
            holder.qualityText.setText(context.getResources().getString(R.string.Quality_details_added));
        } else {
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "0");
            // With no quality details, the note loses its icons and shows the checkonenquiry text
            // instead.
            holder.qualityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.qualityText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.qualityText.setText(context.getResources().getString(R.string.checkonenquiry));
        }
        holder.qualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The catch covers null quality details; strqualityDetails is then cleared, so
                // an enquiry is sent.
                try {
                    strqualityDetails = entry.getQualityDetail().trim() + "";
                } catch (Exception e) {
                    strqualityDetails = "";
                }
                // A blank quality detail sends an enquiry exactly as the price text does;
                // otherwise the same detail screen as the card click is opened.
                if (strqualityDetails.trim().length() == 0) {
                    String locaitonSeller = "";
                    String cropName = entry.getCropName();
                    locaitonSeller = entry.getTalukaCode() + " " + entry.getDistrictCode();

                    listener.onEnquiry(entry.getTrId(), position, cropName, entry.getCropId()
                            , entry.getCropName(), entry.getQuantity(), entry.getCategoryName(),
                            entry.getPrice(), locaitonSeller, entry.getQuantityUnit(), entry.getProductImageUrl());

                } else {
                    SellerFragmentGrowMandi.isBackNAvigationAllowed = true;
                    String tnc = "", stateName = "", districtName = "", talukaName = "", trIdNo = "", talukaCodeID = "", districtCodeID = "", cropNameID = "", cropIDID = "",
                            quantityID = "", priceID = "", quantityUnitID = "", productImageUrlID = "", availabilityDateID = "", varietyNameID = "", categoryNameID = "", productAddressID = "", strSecProductImageUrl = "";
                    if (entry.getTermsandCondition() != null && !entry.getTermsandCondition().isEmpty()) {
                        tnc = String.valueOf(entry.getTermsandCondition());
                    }
                    if (entry.getStateCode() != null && !entry.getStateCode().isEmpty()) {
                        stateName = String.valueOf(entry.getStateCode());
                    }
                    if (entry.getDistrictCode() != null && !entry.getDistrictCode().isEmpty()) {
                        districtName = String.valueOf(entry.getDistrictCode());
                    }
                    if (entry.getTalukaCode() != null && !entry.getTalukaCode().isEmpty()) {
                        talukaName = String.valueOf(entry.getTalukaCode());
                    }
                    if (!String.valueOf(entry.getTrId()).isEmpty()) {
                        trIdNo = String.valueOf(entry.getTrId());
                    }
                    if (!String.valueOf(entry.getTalukaCode()).isEmpty()) {
                        talukaCodeID = String.valueOf(entry.getTalukaCode());
                    }
                    if (!String.valueOf(entry.getDistrictCode()).isEmpty()) {
                        districtCodeID = String.valueOf(entry.getDistrictCode());
                    }
                    if (!String.valueOf(entry.getCropName()).isEmpty()) {
                        cropNameID = String.valueOf(entry.getCropName());
                    }
                    if (!String.valueOf(entry.getCropId()).isEmpty()) {
                        cropIDID = String.valueOf(entry.getCropId());
                    }
                    if (!String.valueOf(entry.getQuantity()).isEmpty()) {
                        quantityID = String.valueOf(entry.getQuantity());
                    }
                    if (!String.valueOf(entry.getPrice()).isEmpty()) {
                        priceID = String.valueOf(entry.getPrice());
                    }
                    if (!String.valueOf(entry.getQuantityUnit()).isEmpty()) {
                        quantityUnitID = String.valueOf(entry.getQuantityUnit());
                    }
                    if (!String.valueOf(entry.getProductImageUrl()).isEmpty()) {
                        productImageUrlID = String.valueOf(entry.getProductImageUrl());
                    }
                    // Unlike the card click, which sends "null" for a missing secondary image,
                    // this null check keeps the extra as an empty string.
                    if (entry.getSecondaryProductImage() != null && !String.valueOf(entry.getSecondaryProductImage()).isEmpty()) {
                        strSecProductImageUrl = String.valueOf(entry.getSecondaryProductImage());
                    }

                    if (!String.valueOf(entry.getAvailabilityDate()).isEmpty()) {
                        availabilityDateID = String.valueOf(entry.getAvailabilityDate());
                    }
                    if (!String.valueOf(entry.getVarietyName()).isEmpty()) {
                        varietyNameID = String.valueOf(entry.getVarietyName());
                    }
                    if (!String.valueOf(entry.getCategoryName()).isEmpty()) {
                        categoryNameID = String.valueOf(entry.getCategoryName());
                    }

                    if (!String.valueOf(entry.getProductAddress()).isEmpty()) {
                        productAddressID = String.valueOf(entry.getProductAddress());
                    }
                    if (!String.valueOf(entry.getQualityDetail()).isEmpty()) {
                        strqualityDetails = String.valueOf(entry.getQualityDetail());
                    }
                    if (!String.valueOf(entry.getQualityCertificate()).isEmpty()) {
                        strqualityCertificate = String.valueOf(entry.getQualityCertificate());
                    }
                    if (!String.valueOf(entry.getCropEndDate()).isEmpty()) {
                        strexpirydate = String.valueOf(entry.getCropEndDate());
                    }

                    Intent in = new Intent(context, ProductDetailSellerGrowMandi.class);

                    in.putExtra("id", trIdNo);
                    in.putExtra("position", position);
                    in.putExtra("talukaCode", talukaCodeID);
                    in.putExtra("districtCode", districtCodeID);
                    in.putExtra("cropName", cropNameID);
                    in.putExtra("cropID", cropIDID);
                    in.putExtra("quantity", quantityID);
                    in.putExtra("price", priceID);
                    in.putExtra("quantityUnit", quantityUnitID);
                    in.putExtra("productImageUrl", productImageUrlID);
                    in.putExtra("secProductImageUrl", strSecProductImageUrl);
                    in.putExtra("varietyName", varietyNameID);
                    in.putExtra("categoryName", categoryNameID);
                    in.putExtra("availabilityDate", availabilityDateID);
                    in.putExtra("state", stateName);
                    in.putExtra("district", districtName);
                    in.putExtra("taluka", talukaName);
                    in.putExtra("address", productAddressID);
                    in.putExtra("qualitydetails", strqualityDetails);
                    in.putExtra("qualitycertificate", strqualityCertificate);
                    in.putExtra("expirydate", strexpirydate);

                    context.startActivity(in);
                }
            }
        });
        // selectedItem is never equal to a real position here, so this always clears the card's
        // selected state.
        boolean isSelected = position == selectedItem;
        holder.card.setSelected(isSelected);
    }

    /**
     * Looks up the card's views once when the row is inflated; onBindViewHolder then only writes
     * to them.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView img_sku;
        TextView pricepp;
        CardView card;
        /**
         * Set by each bind to the position the holder was last bound to.
         */
        int ref = 0;
        TextView qualityText;
        TextView txtLocation, txtQtyUnit;
        TextView totalQuantity;
        TextView txtImageCount, txtProductID;
        RelativeLayout rlImageCount;
        TextView txtCropStatus;


        public DataObjectHolder(View itemView) {
            super(itemView);

            rlImageCount = itemView.findViewById(R.id.rlImageCount);
            txtProductID = itemView.findViewById(R.id.txtProductID);
            txtImageCount = itemView.findViewById(R.id.txtImageCount);

            txtLocation = itemView.findViewById(R.id.txtLocation);
            totalQuantity = itemView.findViewById(R.id.totalQuantity);
            txtQtyUnit = itemView.findViewById(R.id.txtQtyUnit);

            name = (TextView) itemView.findViewById(R.id.txtname);
            img_sku = (ImageView) itemView.findViewById(R.id.img_sku);
            pricepp = (TextView) itemView.findViewById(R.id.pricepp);
            card = (CardView) itemView.findViewById(R.id.card_view);
            txtCropStatus = (TextView) itemView.findViewById(R.id.txtCropStatus);
            qualityText = (TextView) itemView.findViewById(R.id.qualityText);
        }
    }


    /**
     * Builds the buyer-request dialog and prefills the unit fields and crop name from the shared
     * fields, so they show the last bound row's crop rather than the row at pos. Clicking the date
     * field opens the date picker. Clicking submit only copies the trimmed texts into the buyer*
     * fields, and the dialog stays open. Any exception while building it is swallowed, so no
     * dialog appears.
     */
    private void openBuyerRequest(int pos) {
        try {
            popup_buyerrequest = new Dialog(context);
            popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);

            et_buyerprice = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerprice);
            et_buyerunitqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerperqty);
            et_buyerunitqty.setText(buyercropunit);
            et_buyervaliditydate = (EditText) popup_buyerrequest.findViewById(R.id.et_buyervaliddate);
            et_buyervaliditydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDateTimeField(view);
                }
            });
            et_buyerwantqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantqty);
            et_buyerwantunit = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantunit);
            et_buyerwantunit.setText(buyercropunit);
            et_buyerterms = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerterms);
            btn_buyersubmit = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyersubmit);
            txt_buyercropname = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyercropname);
            txt_buyercropname.setText(buyercropname + "");

            btn_buyersubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyerprice = et_buyerprice.getText().toString().trim();
                    buyerunitqty = et_buyerunitqty.getText().toString().trim();
                    buyervaliddate = et_buyervaliditydate.getText().toString().trim();
                    buyerwantqty = et_buyerwantqty.getText().toString().trim();
                    buyerwantunit = et_buyerwantunit.getText().toString().trim();
                    buyerterms = et_buyerterms.getText().toString().trim();
                }
            });
            popup_buyerrequest.show();
        } catch (Exception e) {
        }
    }

    /**
     * Needs buyerprice and buyervaliddate to be filled by a submit click first, because they start
     * null. Only the first empty required field gets an error. If the seller has 50 and the buyer
     * wants 60, the quantity field shows "Seller having only 50" plus the unit, and the method
     * returns false. Non-integer quantities such as "12.5" throw inside the try, and the check
     * passes.
     */
    private boolean validatebuyerdcetails() {
        if (buyerprice.trim().length() == 0) {
            et_buyerprice.setError(context.getResources().getString(R.string.required));
            return false;
        } else if (buyervaliddate.trim().length() == 0) {
            et_buyervaliditydate.setError(context.getResources().getString(R.string.required));
            return false;
        }
        try {
            if (buyerwantqty.trim().length() > 0) {
                int qtyseller = Integer.parseInt(buyerqty.trim());
                int qtybuyer = Integer.parseInt(buyerwantqty.trim());
                if (qtybuyer > qtyseller) {
                    et_buyerwantqty.setError("Seller having only " + qtyseller + " " + buyercropunit);
                    return false;
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * The clicked view must be an EditText, since the result is written into it. The picker opens
     * on dateSelected and blocks days before now. A picked day is stored at 00:00 and written as
     * dd-MM-yyyy, and cancelling clears the field.
     */
    private void setDateTimeField(View v) {

        final EditText txt = (EditText) v;

        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));

            }

        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt.setText("");
            }
        });


        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Empty text gives false, "0" or a negative number gives false, and "2.5" gives true.
     * Non-numeric text makes parseDouble throw NumberFormatException, and null makes equals throw.
     */
    private boolean isvalidDouble(String balance) {
        return !(balance.equals("")) && Double.parseDouble(balance) > 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay stable only while rows are just appended, as addAll
        // does.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position for another; it inflates a new card per position.
        return position;
    }

    public void setPlusMinusButtons(DataObjectHolder holderPM, int posToBet) {
    }


}
