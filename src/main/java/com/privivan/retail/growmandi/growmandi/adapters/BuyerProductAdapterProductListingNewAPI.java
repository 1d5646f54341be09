/*
 * Turns a list of ProductModelForNewAPI listings into buyer-facing cards, each showing an image, a
 * crop name in the chosen language, a status, a price or an enquiry prompt, a location, a quantity
 * and an image-count badge. onBindViewHolder reads one model per row and wires two click paths.
 * Tapping the card, or a quality label whose row has details, opens
 * ProductDetailSellerGrowMandiNew with the listing's fields as string extras. Tapping the enquiry
 * price label, or a quality label with no details, calls EnquiryListener.onEnquiry instead. Fields
 * such as strqualityDetails, buyerqty and mHolder are shared by every row and rewritten on each
 * bind. Preferences supplies the image base URL and the language, and each bind also writes a
 * quality flag back to it.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew.ProductDetailSellerGrowMandiNew;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Row positions are indices into mSellerProductlist, which backs the count and every bind.
 */
public class BuyerProductAdapterProductListingNewAPI extends RecyclerView.Adapter<BuyerProductAdapterProductListingNewAPI.DataObjectHolder> {

    TextView txt_buyercropname;
    EditText et_buyerwantqty, et_buyerunitqty, et_buyerprice, et_buyervaliditydate, et_buyerterms, et_buyerwantunit;
    TextView btn_buyersubmit;
    String buyercropname = "", buyerwantqty, buyerwantunit, buyerunitqty, buyerprice, buyervaliddate, buyerterms;
    Dialog popup_buyerrequest, popup_highestbeed;
    String availabilityDateSplit = "";
    String finalAvailabilityDate = "";
    DataObjectHolder mHolder;
    TextView txt_highestbeed_yes, txt_highestbeed_no;
    /**
     * Both constructors store the caller's list object itself, not a copy, so addAll also grows
     * the list the caller holds.
     */
    private ArrayList<ProductModelForNewAPI> mSellerProductlist = new ArrayList<>();
    private ArrayList<ProductModelForNewAPI> mObjects = new ArrayList<>();
    /**
     * Set only by the seven-argument constructor. setDateTimeField formats with it, so that method
     * needs an adapter built that way.
     */
    private SimpleDateFormat dateFormatter;
    private static final int UNSELECTED = -1;
    /**
     * Starts at UNSELECTED (-1), which no position equals, so every bind calls setSelected(false)
     * until this changes.
     */
    private int selectedItem = UNSELECTED;
    private DatePickerDialog datePickerDialog;
    /**
     * One Calendar shared by every date picker this adapter opens, seeded with the current time.
     * onDateSet overwrites it, so the next picker opens on the last chosen day.
     */
    Calendar dateSelected = Calendar.getInstance();
    String buyercropunit = "";
    String buyerqty = "";
    double maxprice = 0.0;
    Context context;
    Activity activity;
    FragmentManager fragmentManager;
    /**
     * Null when the two-argument constructor is used. Both enquiry click paths call it directly.
     */
    EnquiryListener listener;
    LocaleListener localeListener;
    String strqualityDetails = "", strqualityCertificate = "", strexpirydate = "";
    String productid = "";

    /**
     * The formatter uses Locale.US so its digits stay ASCII whatever the device locale is.
     */
    public BuyerProductAdapterProductListingNewAPI(ArrayList<ProductModelForNewAPI> mSellerProductlist, Context context, FragmentManager fragmentManager, boolean isFragmentMyAlerts, Activity activity, EnquiryListener listener, LocaleListener localeListener) {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        this.mSellerProductlist = mSellerProductlist;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.localeListener = localeListener;
    }

    /**
     * Sets only the list and the context. listener, localeListener, activity, fragmentManager and
     * dateFormatter stay null, and the enquiry taps and the date picker read two of them.
     */
    public BuyerProductAdapterProductListingNewAPI(ArrayList<ProductModelForNewAPI> mSellerProductlist, Context context) {
        this.mSellerProductlist = mSellerProductlist;
        this.context = context;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_buyer_product_listing, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {

        // mSellerProductlist must be non-null here. filterList can replace it with whatever list
        // the caller passes.
        return mSellerProductlist.size();
    }

    /**
     * Looks up each card's child views once when the card is inflated, so that binding can reuse
     * them. ref records the position the holder was last bound to.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView pricepp;
        TextView txtCropStatus;

        CardView card;
        ImageView img_sku;
        int ref = 0;
        TextView qualityText, txtProductID, totalQuantity, txtQtyUnit, txtLocation, txtImageCount;
        RelativeLayout rlImageCount;


        public DataObjectHolder(View itemView) {
            super(itemView);

            rlImageCount = itemView.findViewById(R.id.rlImageCount);
            txtProductID = itemView.findViewById(R.id.txtProductID);
            txtImageCount = itemView.findViewById(R.id.txtImageCount);
            totalQuantity = itemView.findViewById(R.id.totalQuantity);
            txtQtyUnit = itemView.findViewById(R.id.txtQtyUnit);
            txtLocation = itemView.findViewById(R.id.txtLocation);

            name = itemView.findViewById(R.id.txtname);
            img_sku = itemView.findViewById(R.id.img_sku);
            pricepp = itemView.findViewById(R.id.pricepp);

            card = itemView.findViewById(R.id.card_view);
            txtCropStatus = itemView.findViewById(R.id.txtCropStatus);
            qualityText = itemView.findViewById(R.id.qualityText);


        }
    }


    /**
     * Both branches append to mSellerProductlist, so the mObjects check does not change the
     * result. No notify call is made, so the caller must notify the adapter before new rows
     * appear.
     */
    public void addAll(ArrayList<ProductModelForNewAPI> sellerList) {
        if (mObjects != null) {
            mSellerProductlist.addAll(sellerList);
        } else {
            mSellerProductlist.addAll(sellerList);
        }
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        holder.ref = position;
        mHolder = holder;
        // Every click listener below captures this model and position, so a tap acts on the row as
        // it was when last bound.
        final ProductModelForNewAPI productModel = mSellerProductlist.get(position);

        // The URL is the stored prefix followed by the primary image path. For example, a prefix
        // "P/" and an image "a.jpg" load "P/a.jpg". If no prefix is stored, no load starts for
        // this row.
        if (productModel.getPrimaryImage() != null && !productModel.getPrimaryImage().isEmpty()) {
            try {
                if (Preferences.get(context, Preferences.GET_IMAGE_URL_PRODUCT_LISTING) != null) {

                    String url_prevfix = Preferences.get(context, Preferences.GET_IMAGE_URL_PRODUCT_LISTING);
                    String img_postfix = productModel.getPrimaryImage();
                    String imageUrl = url_prevfix + img_postfix;

                    Glide.with(context)
                            .load(imageUrl)
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.img_sku);
                }
            } catch (Exception e) {
                // Any exception from reading preferences or from setting up Glide is logged, and
                // the row goes on binding.
                Log.i("BuyerProductAdapter", " Error :" + e.getMessage());
            }
        } else {
            // With no primary image, the bundled noimage drawable is shown with the same circle
            // crop.
            Glide.with(context)
                    .load(context.getResources().getDrawable(R.drawable.noimage))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.img_sku);
        }


        // The base cropName is set first. It is replaced only when the "lang" preference matches
        // en, hi, mr or te (ignoring case) and that language's name is non-empty. For example,
        // "HI" with an empty Hindi name keeps cropName. If cropName itself is null or empty, no
        // name is set, whatever localized names exist.
        if (productModel.getCropName() != null && !productModel.getCropName().isEmpty()) {
            holder.name.setText(productModel.getCropName());

            if (Preferences.get(context, "lang") != null) {
                if (Preferences.get(context, "lang").equalsIgnoreCase("en")) {
                    if (productModel.getCropNameEn() != null && !productModel.getCropNameEn().isEmpty()) {
                        holder.name.setText(productModel.getCropNameEn());
                    }

                } else if (Preferences.get(context, "lang").equalsIgnoreCase("hi")) {
                    if (productModel.getCropNameHi() != null && !productModel.getCropNameHi().isEmpty()) {
                        holder.name.setText(productModel.getCropNameHi());
                    }

                } else if (Preferences.get(context, "lang").equalsIgnoreCase("mr")) {
                    if (productModel.getCropNameMr() != null && !productModel.getCropNameMr().isEmpty()) {
                        holder.name.setText(productModel.getCropNameMr());
                    }

                } else if (Preferences.get(context, "lang").equalsIgnoreCase("te")) {
                    if (productModel.getCropNameTe() != null && !productModel.getCropNameTe().isEmpty()) {
                        holder.name.setText(productModel.getCropNameTe());
                    }

                }

            }
        }

        //Here we flag the product status based on product status
        if (productModel.getProductStatus() != null && !productModel.getProductStatus().isEmpty()) {
            // The comparisons ignore case. Any other non-empty status, for example "Active", is
            // shown as available. Each branch sets the text, colour, enabled state and background
            // because holders are reused between rows. Sold and Expired disable the card, and a
            // disabled view does not deliver the card click below.
            if (productModel.getProductStatus().equalsIgnoreCase("Sold")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.sold));
                holder.img_sku.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryRed));
                holder.card.setEnabled(false);
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.card_shadow_1));
            } else if (productModel.getProductStatus().equalsIgnoreCase("Coming Soon")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.coming_soon));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.card.setEnabled(true);
            } else if (productModel.getProductStatus().equalsIgnoreCase("Expired")) {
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

        //here we set the product id
        if (productModel.getProductId() != null) {
            // The id is compared with null, so it is a boxed value. It is shown as its decimal
            // string.
            holder.txtProductID.setText(String.valueOf(productModel.getProductId()));
        }

        //Here we set price
        if (productModel.getPrice() != null && productModel.getQuantityUnit() != null && !String.valueOf(productModel.getPrice()).isEmpty() && !productModel.getQuantityUnit().isEmpty()) {
            // String.valueOf of a non-null price is never empty, so this test comes down to the
            // two null checks and a non-empty unit. A price of 250 with unit "Kg" renders the
            // price markup "250", three spaces, the "per" string and then "Kg". A price of zero or
            // below shows the send-enquiry text in the primary colour with no drawables.
            if (productModel.getPrice() > 0) {

                String buyerQty = context.getResources().getString(R.string.htmltagprice) + "</font>" + "<font color=#000000>" + productModel.getPrice() + "   " + context.getString(R.string.per) + " " + context.getString(R.string.htmlunit) + productModel.getQuantityUnit() + "</font>";

                holder.pricepp.setText(Html.fromHtml(buyerQty));
            } else {
                holder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.pricepp.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.pricepp.setText(
                        context.getString(R.string.send_enquiry));
            }
        }


        holder.pricepp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An enquiry goes out only while the label reads the send-enquiry string, which
                // happens only when the price was not above zero at bind time.
                if (holder.pricepp.getText().equals(context.getString(R.string.send_enquiry))) {

                    // The location is the taluka and the district joined by one space. A null part
                    // becomes the text "null".
                    String strcropname = productModel.getCropName(), strlocation = productModel.getTaluka() + " " + productModel.getDistrict();

                    // The crop name fills both the cropName and the varietyName arguments of
                    // onEnquiry.
                    listener.onEnquiry(productModel.getProductId(), position, strcropname, String.valueOf(productModel.getCropId()), productModel.getCropName(), productModel.getQuantity(), productModel.getCategoryName(), productModel.getPrice(), strlocation, productModel.getQuantityUnit(), productModel.getPrimaryImage());

                }
            }
        });


        if (productModel.getQuantityUnit() != null && !productModel.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(productModel.getQuantityUnit());
        }

        //Here we set and concatinate locations of seller
        if (productModel.getState() != null && productModel.getDistrict() != null && productModel.getTaluka() != null && productModel.getDistance() != null) {

            // Parses the distance string, so a non-numeric value throws NumberFormatException. A
            // distance of exactly 1000000 leaves the km suffix off. A value such as "12.5" shows
            // as "T, D, S (12.5 Km)". All four fields must be non-null, or the label is not set.
            if (Double.valueOf(productModel.getDistance()) == 1000000d) {
                holder.txtLocation.setText(productModel.getTaluka() + ", " + productModel.getDistrict() + ", " + productModel.getState());

            } else {
                holder.txtLocation.setText(productModel.getTaluka() + ", " + productModel.getDistrict() + ", " + productModel.getState() + " (" + productModel.getDistance() + " Km)");
            }
        }


        if (productModel.getQuantity() != null && !productModel.getQuantity().isEmpty()) {
            holder.totalQuantity.setText(String.valueOf(productModel.getQuantity()));
            // buyerqty is one field shared by all rows, so it holds the trimmed quantity of
            // whichever row was bound last.
            buyerqty = String.valueOf(productModel.getQuantity().trim());
        }

        String primary_image = productModel.getPrimaryImage();
        String secondaryImage = productModel.getSecondaryImage();


        // An image counts as valid when it is non-empty and contains neither "null" nor
        // "no-image". Two valid images give "+2". A valid primary with a present but invalid
        // secondary gives "+1". The third test accepts almost any non-null primary, so primary
        // "no-image.png" with secondary "b.jpg" also gives "+1". Two non-null images that match
        // none of these hide the badge. If either image is null, as in primary "a.jpg" with
        // secondary null, no branch runs and the badge is left as it was.
        if (primary_image != null && !primary_image.isEmpty() && !primary_image.contains("null") && !primary_image.contains("no-image") && secondaryImage != null && !secondaryImage.isEmpty() && !secondaryImage.contains("null") && !secondaryImage.contains("no-image")) {

            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.txtImageCount.setText("+2");
        } else if (primary_image != null && !primary_image.isEmpty() && !primary_image.contains("null") && !primary_image.contains("no-image") && secondaryImage != null && (secondaryImage.isEmpty() || secondaryImage.contains("null") || secondaryImage.contains("no-image"))) {

            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.txtImageCount.setText("+1");

        } else if (primary_image != null && (primary_image.isEmpty() || !primary_image.contains("null") || !primary_image.contains("no-image")) && secondaryImage != null && !secondaryImage.isEmpty() && !secondaryImage.contains("null") && !secondaryImage.contains("no-image")) {

            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.txtImageCount.setText("+1");

        } else if (primary_image != null && secondaryImage != null) {

            holder.rlImageCount.setVisibility(View.GONE);
            holder.txtImageCount.setText("0");
        }

        ///here we setting product details
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context, "Buy Page Product Click");
                SellerFragmentGrowMandi.isBackNAvigationAllowed = true;


                // Each value defaults to "". String.valueOf turns a null into the text "null",
                // which is not empty, so the unguarded copies below send "null" rather than "" for
                // missing fields.
                String productId = "", cropName = "", cropID = "", quantity = "", state = "", district = "", taluka = "", price = "", quantityUnit = "", productImageUrl = "", availabilityDate = "", varietyName = "", categoryName = "", talukaCode = "", districtCode = "";

                if (productModel.getState() != null && !productModel.getState().isEmpty()) {
                    state = String.valueOf(productModel.getState());
                }
                if (productModel.getDistrict() != null && !productModel.getDistrict().isEmpty()) {
                    district = String.valueOf(productModel.getDistrict());
                }
                if (productModel.getTaluka() != null && !productModel.getTaluka().isEmpty()) {
                    taluka = String.valueOf(productModel.getTaluka());
                }


                if (!String.valueOf(productModel.getProductId()).isEmpty()) {
                    productId = String.valueOf(productModel.getProductId());
                }

                // talukaCode and districtCode are copied from the taluka and district names,
                // without the null check used for the taluka and district extras above.
                if (!String.valueOf(productModel.getTaluka()).isEmpty()) {
                    talukaCode = String.valueOf(productModel.getTaluka());
                }

                if (!String.valueOf(productModel.getDistrict()).isEmpty()) {
                    districtCode = String.valueOf(productModel.getDistrict());
                }

                if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                    cropName = String.valueOf(productModel.getCropName());
                }

                if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                    cropID = String.valueOf(productModel.getCropId());
                }

                if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                    quantity = String.valueOf(productModel.getQuantity());
                }

                if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                    price = String.valueOf(productModel.getPrice());
                }

                if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                    quantityUnit = String.valueOf(productModel.getQuantityUnit());
                }

                if (!String.valueOf(productModel.getPrimaryImage()).isEmpty()) {
                    productImageUrl = String.valueOf(productModel.getPrimaryImage());
                }

                if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                    availabilityDate = String.valueOf(productModel.getAvailabilityDate());
                }

                if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                    varietyName = String.valueOf(productModel.getVarietyName());
                }

                if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                    categoryName = String.valueOf(productModel.getCategoryName());
                }

                // The shared field is cleared first, so a row with no quality detail sends "".
                strqualityDetails = "";
                if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                    strqualityDetails = String.valueOf(productModel.getQualityDetail());
                }

                // A card tap sends two analytics events: one at the start of the handler and this
                // one before the screen opens.
                AppAnalytics.getInstance().sendEvent(context, "Buy Product List Click");


                Intent intent = new Intent(context, ProductDetailSellerGrowMandiNew.class);
                intent.putExtra("id", productId);
                intent.putExtra("position", position);
                intent.putExtra("talukaCode", talukaCode);
                intent.putExtra("districtCode", districtCode);
                intent.putExtra("cropName", cropName);
                intent.putExtra("cropID", cropID);
                intent.putExtra("quantity", quantity);
                intent.putExtra("price", price);
                intent.putExtra("quantityUnit", quantityUnit);
                intent.putExtra("productImageUrl", productImageUrl);
                // secProductImageUrl and address are always sent empty. qualitycertificate and
                // expirydate send fields that start as empty strings.
                intent.putExtra("secProductImageUrl", "");
                intent.putExtra("varietyName", varietyName);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("availabilityDate", availabilityDate);
                intent.putExtra("state", state);
                intent.putExtra("district", district);
                intent.putExtra("taluka", taluka);
                intent.putExtra("address", "");
                intent.putExtra("qualitydetails", strqualityDetails);
                intent.putExtra("qualitycertificate", strqualityCertificate);
                intent.putExtra("expirydate", strexpirydate);

                context.startActivity(intent);
            }
        });


        boolean hasQualityDetails;
        // A detail counts only when it is non-blank after trimming and is not "no", ignoring case.
        // For example, " No " trims to "No" and shows the check-on-enquiry label instead. Both
        // branches also set the shared strqualityDetails.
        if (productModel.getQualityDetail() != null && !productModel.getQualityDetail().trim().isEmpty() && !productModel.getQualityDetail().trim().equalsIgnoreCase("no")) {

            strqualityDetails = productModel.getQualityDetail().trim();
            hasQualityDetails = true;

            holder.qualityText.setText(context.getResources().getString(R.string.Quality_details_added));
        } else {
            strqualityDetails = "";
            hasQualityDetails = false;
            holder.qualityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.qualityText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.qualityText.setText(context.getResources().getString(R.string.checkonenquiry));
        }

        // The flag is saved on every bind. Since each visible row is bound in turn, the stored
        // value reflects the last bound row, not the one the user taps.
        if (hasQualityDetails) {
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "1");
        } else {
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "0");
        }
        holder.qualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail is read again on tap because the shared field may have been
                // overwritten by other rows. A null detail throws here and clears the field, so an
                // enquiry is sent.
                try {
                    strqualityDetails = productModel.getQualityDetail().trim() + "";
                } catch (Exception e) {
                    strqualityDetails = "";
                }
                // A whitespace-only detail such as "  " trims to length 0 and takes the enquiry
                // path. A detail of "no" is non-empty, so it opens the detail screen even though
                // its label shows the check-on-enquiry text.
                if (strqualityDetails.trim().length() == 0) {
                    String strcropname = productModel.getCropName(), strlocation = productModel.getTaluka() + " " + productModel.getDistrict();
                    listener.onEnquiry(productModel.getProductId(), position, strcropname, String.valueOf(productModel.getCropId()), productModel.getCropName(), productModel.getQuantity(), productModel.getCategoryName(), productModel.getPrice(), strlocation, productModel.getQuantityUnit(), productModel.getPrimaryImage());

                } else {
                    SellerFragmentGrowMandi.isBackNAvigationAllowed = true;

                    String productId = "", cropName = "", cropID = "", quantity = "", state = "", district = "", taluka = "", price = "", quantityUnit = "", productImageUrl = "", availabilityDate = "", varietyName = "", categoryName = "", talukaCode = "", districtCode = "";

                    if (productModel.getState() != null && !productModel.getState().isEmpty()) {
                        state = String.valueOf(productModel.getState());
                    }
                    if (productModel.getDistrict() != null && !productModel.getDistrict().isEmpty()) {
                        district = String.valueOf(productModel.getDistrict());
                    }
                    if (productModel.getTaluka() != null && !productModel.getTaluka().isEmpty()) {
                        taluka = String.valueOf(productModel.getTaluka());
                    }


                    if (!String.valueOf(productModel.getProductId()).isEmpty()) {
                        productId = String.valueOf(productModel.getProductId());
                    }

                    if (!String.valueOf(productModel.getTaluka()).isEmpty()) {
                        talukaCode = String.valueOf(productModel.getTaluka());
                    }

                    if (!String.valueOf(productModel.getDistrict()).isEmpty()) {
                        districtCode = String.valueOf(productModel.getDistrict());
                    }

                    if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                        cropName = String.valueOf(productModel.getCropName());
                    }

                    if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                        cropID = String.valueOf(productModel.getCropId());
                    }

                    if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                        quantity = String.valueOf(productModel.getQuantity());
                    }

                    if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                        price = String.valueOf(productModel.getPrice());
                    }

                    if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                        quantityUnit = String.valueOf(productModel.getQuantityUnit());
                    }

                    if (!String.valueOf(productModel.getPrimaryImage()).isEmpty()) {
                        productImageUrl = String.valueOf(productModel.getPrimaryImage());
                    }

                    if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                        availabilityDate = String.valueOf(productModel.getAvailabilityDate());
                    }

                    if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                        varietyName = String.valueOf(productModel.getVarietyName());
                    }

                    if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                        categoryName = String.valueOf(productModel.getCategoryName());
                    }

                    // This replaces the trimmed value with the raw detail, so the extra keeps any
                    // surrounding spaces. For example, " good " is sent with its spaces.
                    if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                        strqualityDetails = String.valueOf(productModel.getQualityDetail());
                    }


                    Intent intent = new Intent(context, ProductDetailSellerGrowMandiNew.class);
                    intent.putExtra("id", productId);
                    intent.putExtra("position", position);
                    intent.putExtra("talukaCode", talukaCode);
                    intent.putExtra("districtCode", districtCode);
                    intent.putExtra("cropName", cropName);
                    intent.putExtra("cropID", cropID);
                    intent.putExtra("quantity", quantity);
                    intent.putExtra("price", price);
                    intent.putExtra("quantityUnit", quantityUnit);
                    intent.putExtra("productImageUrl", productImageUrl);
                    intent.putExtra("secProductImageUrl", "");
                    intent.putExtra("varietyName", varietyName);
                    intent.putExtra("categoryName", categoryName);
                    intent.putExtra("availabilityDate", availabilityDate);
                    intent.putExtra("state", state);
                    intent.putExtra("district", district);
                    intent.putExtra("taluka", taluka);
                    intent.putExtra("address", "");
                    intent.putExtra("qualitydetails", strqualityDetails);
                    intent.putExtra("qualitycertificate", strqualityCertificate);
                    intent.putExtra("expirydate", strexpirydate);

                    context.startActivity(intent);
                }
            }
        });

        // The card is marked selected only when this position equals selectedItem.
        boolean isSelected = position == selectedItem;
        holder.card.setSelected(isSelected);

    }

    /**
     * The id is just the index, so after filterList or addAll reorders the data, the same id can
     * point to a different product.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. onCreateViewHolder ignores the type and inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }


    public void setPlusMinusButtons(DataObjectHolder mHolder, int position) {

    }

    /**
     * The view must be an EditText, or the cast throws ClassCastException. The picker opens on
     * dateSelected. Its minimum date is the current time, so past days cannot be chosen.
     */
    private void setDateTimeField(View v) {

        final EditText txt = (EditText) v;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar expects, and the dd-MM-yyyy pattern
                // prints it one-based. Hour and minute become zero, while seconds and milliseconds
                // keep their earlier values.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));

            }

        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog clears the field rather than keeping an earlier date.
                txt.setText("");
            }
        });
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();


    }

    private boolean isvalidDouble(String price) {
        // An empty string returns false without parsing. A null throws NullPointerException, and a
        // non-numeric string throws NumberFormatException. For example, "12.5" gives true, while
        // "0" and "-3" give false.
        return !price.equals("") && Double.parseDouble(price) > 0;

    }

    public void filterList(ArrayList<ProductModelForNewAPI> filterdNames) {
        // Uses the caller's list object directly and redraws every row. A later addAll appends to
        // this filtered list.
        this.mSellerProductlist = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Of these methods, the adapter itself calls only onEnquiry, from the price label and from the
     * quality label.
     */
    public interface EnquiryListener {
        void onInterestToBuy(int productId, String cropId, String quantity, String cropName, String quantityUnit);

        double onInterestHighPrice(int productId);

        void onEnquiry(int productId, int position, String cropName, String cropId, String varietyName, String quantity, String categoryName, int price, String location, String quantityUnit, String primaryImage);

    }

    public interface LocaleListener {
        void setLocale(String lang);
    }

}
