/*
 * Shows a seller's own product listings in a RecyclerView, filling each row in onBindViewHolder
 * from the ProductModel at that position in mSellerProductlist. The product image is drawn as a
 * small HTML page in the row's WebView, and most text fields are set only when their values are
 * present. Row taps leave the adapter. The edit icon opens the edit screen, or the profile screen
 * when Utils.isProfileUpdated is false, and the card opens the detail screen through
 * showProductDetails. The delete icon shows a confirmation dialog whose OK button passes trId and
 * position to the EventListener; the adapter removes nothing itself, so the listener's owner must
 * change the list and notify.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.editaddedproductseller.EditProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer.ProductDetailBuyerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Items are read by position from mSellerProductlist on every bind, so the list must only change
 * together with a matching notify call.
 */
public class SellerProductAdapter extends RecyclerView.Adapter<SellerProductAdapter.DataObjectHolder> {

    /**
     * The constructor replaces this with the caller's list itself, not a copy, so the caller and
     * addAll share one list.
     */
    private ArrayList<ProductModel> mSellerProductlist = new ArrayList<>();
    /**
     * This list is created non-null and nothing sets it to null. addAll appends to
     * mSellerProductlist, so items added through it change getItemCount and what gets bound.
     */
    private ArrayList<ProductModel> mObjects = new ArrayList<>();

    String buyercropname = "";
    String buyercropunit = "";
    String buyerqty = "";
    Context context;
    FragmentManager fragmentManager;
    /**
     * Each holder keeps its own WebView, and onBindViewHolder loads the image into the WebView of
     * the holder being bound. This adapter-level field is not assigned.
     */
    WebView webImage;
    Activity activity;
    EventListener listener;
    /**
     * showProductDetails writes these three on each card tap before putting them into the Intent,
     * so they keep the values of the last product opened.
     */
    String strqualityDetails = "";
    String strqualityCertificate = "";
    String strexpirydate = "";

    /**
     * selectedItem is compared with each bound position to choose expanded or collapsed.
     * UNSELECTED is -1, which no adapter position equals, and nothing in this adapter assigns
     * selectedItem, so every row is bound collapsed.
     */
    private static final int UNSELECTED = -1;
    private int selectedItem = UNSELECTED;

    /**
     * The context is used to start activities, read strings and send analytics. The delete dialog
     * casts it to Activity, so it must be an Activity for delete to work.
     */
    public SellerProductAdapter(ArrayList<ProductModel> sellerProductlist, Context ctx, FragmentManager fragmentManager, boolean fetchNewData, Activity activity,EventListener listener) {
        this.mSellerProductlist = sellerProductlist;
        this.context = ctx;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;

    }

    /**
     * The owner implements this to carry out a removal. onDelete receives the product's trId and
     * the position the row had when it was last bound.
     */
    public interface EventListener{
        void onDelete(int trId,int position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_seller_product, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public int getItemCount() { return mSellerProductlist.size(); }

    /**
     * Appends without a notify call, so the caller must notify the RecyclerView afterwards for the
     * new rows to show.
     */
    public void addAll (ArrayList<ProductModel> sellerProductlist) {
        if (mObjects != null)
            this.mSellerProductlist.addAll (sellerProductlist);
        else
            this.mSellerProductlist.addAll (sellerProductlist);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView price,txtDesc,txtCategory,totalQuantity,txtVariety,txtAvalibilityDate,txtAddress,txtProductID,txtQtyUnit,txtCropStatus,txtState,txtDistrict,txtTaluka;
        ImageView img_sku,delete_item,edit_item;
        LinearLayout llDesc;
        CardView card;
        TextView name;
        ImageView ivQualityAssured;
        TextView tvQualityAssured;
        WebView webImage;
        private ExpandableLayout expandableLayout;


        /**
         * Each view is looked up once per holder. The OvershootInterpolator only shows when a row
         * expands with animation, and binding here never animates.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            txtCategory = itemView.findViewById(R.id.txtCategory);
            totalQuantity = itemView.findViewById(R.id.totalQuantity);
            txtProductID = itemView.findViewById(R.id.txtProductID);
            txtAvalibilityDate = itemView.findViewById(R.id.txtAvalibilityDate);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtQtyUnit = itemView.findViewById(R.id.txtQtyUnit);
            txtCropStatus = itemView.findViewById(R.id.txtCropStatus);
            name = itemView.findViewById(R.id.txtname);
            txtVariety = itemView.findViewById(R.id.txtVariety);

            img_sku = itemView.findViewById(R.id.img_sku);
            delete_item = itemView.findViewById(R.id.delete_item);
            edit_item = itemView.findViewById(R.id.edit_item);
            card = itemView.findViewById(R.id.card_view);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            txtState = itemView.findViewById(R.id.txtState);
            llDesc = itemView.findViewById(R.id.llDesc);
            txtDistrict = itemView.findViewById(R.id.txtDistrict);
            txtTaluka = itemView.findViewById(R.id.txtTaluka);
            ivQualityAssured = itemView.findViewById(R.id.ivQualityAssured);
            tvQualityAssured = itemView.findViewById(R.id.tvQualityAssured);

            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
            expandableLayout.setInterpolator(new OvershootInterpolator());

            webImage = itemView.findViewById(R.id.webViewImage);


        }
    }


    @Override
    public void onBindViewHolder(DataObjectHolder holder, int listPosition) {
        // Any exception while binding, such as a null quantity or an image URL with no slash, is
        // caught and logged at the end of this method. The fields after the failing step and the
        // click listeners are then not updated for this bind.
        try {
            ProductModel sellerProductModel = mSellerProductlist.get(listPosition);
            WebView webImage = holder.webImage;
            if(sellerProductModel.getSecondaryProductImage()!=null){
                Log.i("Secondary Image ",sellerProductModel.getSecondaryProductImage());
            }
            // The primary image is used first, then the secondary one. Each branch writes a page
            // whose img tag falls back to no-image.png in the same folder as the chosen URL.
            if (mSellerProductlist.get(listPosition).getProductImageUrl() != null && !mSellerProductlist.get(listPosition).getProductImageUrl().isEmpty()) {
                String imageUrl = sellerProductModel.getProductImageUrl();
                // The fallback keeps everything up to the last slash, so a/b/c.jpg gives
                // a/b/no-image.png. A URL with no slash makes lastIndexOf return -1 and substring
                // throw, which ends the bind in the catch below.
                String fallbackUrl = imageUrl.substring(0, imageUrl.lastIndexOf("/")) + "/no-image.png";

                // The URLs go through htmlEncode so a quote in them cannot end the attribute.
                // onerror clears itself before switching to the fallback, so a missing fallback
                // image cannot fire it again.
                String newdata = "<html><head>"
                        + "<meta name=\"viewport\"\"content=\"width='100%', initial-scale=0.65 \" /></head>"
                        + "<body><center><img width=\"100%\" height='60px' src=\""
                        + TextUtils.htmlEncode(imageUrl) + "\" data-fallback=\"" + TextUtils.htmlEncode(fallbackUrl) + "\" "
                        + "onerror=\"this.onerror=null; this.src=this.getAttribute('data-fallback')\"/>"
                        + "</center></body></html>";
                // JavaScript must be on for the page's onerror handler to run; without it a broken
                // URL shows no fallback.
                webImage.getSettings().setJavaScriptEnabled(true);
                webImage.loadData(newdata, "text/html", "UTF-8");
            } else if( mSellerProductlist.get(listPosition).getSecondaryProductImage() != null && !mSellerProductlist.get(listPosition).getSecondaryProductImage().isEmpty()){
                String imageUrl = sellerProductModel.getSecondaryProductImage();
                String fallbackUrl = imageUrl.substring(0, imageUrl.lastIndexOf("/")) + "/no-image.png";

                String newdata = "<html><head>"
                        + "<meta name=\"viewport\"\"content=\"width='100%', initial-scale=0.65 \" /></head>"
                        + "<body><center><img width=\"100%\" height='60px' src=\""
                        + TextUtils.htmlEncode(imageUrl) + "\" data-fallback=\"" + TextUtils.htmlEncode(fallbackUrl) + "\" "
                        + "onerror=\"this.onerror=null; this.src=this.getAttribute('data-fallback')\"/>"
                        + "</center></body></html>";
                webImage.getSettings().setJavaScriptEnabled(true);
                webImage.loadData(newdata, "text/html", "UTF-8");
            }else{
                // This branch is reached when the secondary image is null or empty. There is then
                // no folder to take the fallback from, so an empty source is loaded instead.
                String imageUrl = sellerProductModel.getSecondaryProductImage();
                String fallbackUrl = imageUrl == null || imageUrl.lastIndexOf("/") < 0 ? "" : imageUrl.substring(0, imageUrl.lastIndexOf("/")) + "/no-image.png";

                String newdata = "<html><head>"
                        + "<meta name=\"viewport\"\"content=\"width='100%', initial-scale=0.65 \" /></head>"
                        + "<body><center><img width=\"100%\" height='60px' src=\""
                        + TextUtils.htmlEncode(fallbackUrl) + "\" data-fallback=\"" + TextUtils.htmlEncode(fallbackUrl) + "\" "
                        + "onerror=\"this.onerror=null; this.src=this.getAttribute('data-fallback')\"/>"
                        + "</center></body></html>";
                webImage.getSettings().setJavaScriptEnabled(true);
                webImage.loadData(newdata, "text/html", "UTF-8");
            }

            // The name, variety and unit are set only when they are neither null nor empty.
            if (sellerProductModel.getCropName() != null && !sellerProductModel.getCropName().isEmpty())
                holder.name.setText(sellerProductModel.getCropName());

            if(sellerProductModel.getVarietyName() != null && !sellerProductModel.getVarietyName().isEmpty())
                holder.txtVariety.setText(sellerProductModel.getVarietyName());

            if(sellerProductModel.getQuantityUnit() != null && !sellerProductModel.getQuantityUnit().isEmpty())
                holder.txtQtyUnit.setText(sellerProductModel.getQuantityUnit());

            // String.valueOf of an object is never empty (a null price gives "null"), so only the
            // unit decides this branch. A price whose intValue is 0 or less, such as 0.75, which
            // truncates to 0, shows the contact-help-center text. A null price throws at intValue
            // and ends the bind.
            if (!String.valueOf(sellerProductModel.getPrice()).isEmpty() && sellerProductModel.getQuantityUnit() != null && !sellerProductModel.getQuantityUnit().isEmpty()) {
                if(sellerProductModel.getPrice().intValue()>0){
                    // For example, price 120 and unit kg give "120   per kg" before Html.fromHtml.
                    String unitPrice = sellerProductModel.getPrice() + "   per " + sellerProductModel.getQuantityUnit();
                    holder.price.setText(Html.fromHtml(unitPrice));
                }else{
                    holder.price.setText(context.getString(R.string.contact_help_center));
                }
            }

            // getQuantity is not null-checked, so a null here throws and ends the bind through the
            // catch below.
            if (!sellerProductModel.getQuantity().isEmpty()) {
                holder.totalQuantity.setText(sellerProductModel.getQuantity());
            }

            // Category and trId are set on every bind, unlike the checked fields around them, so a
            // null category is passed straight to setText.
            holder.txtCategory.setText(sellerProductModel.getFilterCategoryName());

            holder.txtProductID.setText(String.valueOf(sellerProductModel.getTrId()));

            if(sellerProductModel.getProductAddress()!=null && !sellerProductModel.getProductAddress().isEmpty()) {
                holder.txtAddress.setText(sellerProductModel.getProductAddress());
            }
            if(sellerProductModel.getStateCode()!=null && !sellerProductModel.getStateCode().isEmpty()){
                holder.txtState.setText(sellerProductModel.getStateCode());
            }
            if(sellerProductModel.getDistrictCode()!=null && !sellerProductModel.getDistrictCode().isEmpty()){
                holder.txtDistrict.setText(sellerProductModel.getDistrictCode());
            }
            if(sellerProductModel.getTalukaCode()!=null && !sellerProductModel.getTalukaCode().isEmpty()){
                holder.txtTaluka.setText(sellerProductModel.getTalukaCode());
            }

            //product description
            if(sellerProductModel.getProductDescription()!=null && !sellerProductModel.getProductDescription().isEmpty()) {
                holder.llDesc.setVisibility(View.VISIBLE);
                holder.txtDesc.setText(sellerProductModel.getProductDescription());
            }else{
                holder.llDesc.setVisibility(View.GONE);
            }

            //crop status
            if(sellerProductModel.getCropStatus()!=null && !sellerProductModel.getCropStatus().isEmpty()) {
                // A status containing review or Review is shown as it arrives. Otherwise a status
                // containing an expire spelling shows the expired string, and any other non-empty
                // status shows listed. A null or empty status leaves the previous text.
                if(sellerProductModel.getCropStatus().contains("review") || sellerProductModel.getCropStatus().contains("Review")){
                    holder.txtCropStatus.setText(sellerProductModel.getCropStatus());
                }else{
                    if(sellerProductModel.getCropStatus().contains("Expired") || sellerProductModel.getCropStatus().contains("expired") || sellerProductModel.getCropStatus().contains("expire")|| sellerProductModel.getCropStatus().contains("Expire")){
                        holder.txtCropStatus.setText(context.getResources().getString(R.string.expired));
                    }else{
                        holder.txtCropStatus.setText(context.getResources().getString(R.string.listed));
                    }
                }

            }

            //avalibility date
            if (sellerProductModel.getAvailabilityDate() != null && !sellerProductModel.getAvailabilityDate().isEmpty()) {
                String availableDate = sellerProductModel.getAvailabilityDate();
                String outputDateStr="";
                // The pattern has no zone field, so parsing stops after the seconds and the +0000
                // written in place of a trailing Z is never read. The time is taken in the
                // device's default zone and then formatted as dd-MM-yy in Asia/Kolkata.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    Date date = dateFormat.parse(availableDate.replaceAll("Z$", "+0000"));
                    SimpleDateFormat s = new SimpleDateFormat("dd-MM-yy");
                    s.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    Log.i("DATE",s.format(date));
                    outputDateStr = s.format(date);

                } catch (ParseException e) {
                }

                // When parsing fails outputDateStr is still empty, so the date view is cleared
                // rather than keeping an older date.
                holder.txtAvalibilityDate.setText(outputDateStr);
            }
            // Listeners are set again on every bind so that each one captures this row's model and
            // position.
            holder.edit_item.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick (View view) {

                    AppAnalytics mAppAnalytics;
                    mAppAnalytics = AppAnalytics.getInstance ();
                    mAppAnalytics.sendEvent (context, "Sell page edit products");
                    // Editing needs a completed profile. Otherwise the profile screen opens with
                    // isFromCart set to true, and the edit screen is not started.
                    if (Utils.isProfileUpdated(context)){
                        SellerFragmentGrowMandi.isBackNAvigationAllowed = true;
                        String strID = "";

                        // String.valueOf never returns an empty string, so strID always gets the
                        // trId text and the empty default is never kept.
                        strID = !String.valueOf(sellerProductModel.getTrId()).isEmpty() ? String.valueOf(sellerProductModel.getTrId())  : "";

                    Intent intentManageCrop = new Intent(context, EditProductDetailSellerGrowMandi.class);
                    intentManageCrop.putExtra("id", strID);

                    context.startActivity(intentManageCrop);

                   } else {
                        Intent intentProfile = new Intent(context, MyProfileActivityGrowMandi.class);
                        intentProfile.putExtra("isFromCart", true);
                        context.startActivity(intentProfile);
                    }

                }
            });

            holder.delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap installs this inner listener and runs it at once, so the
                    // delete dialog appears from the first tap.
                    holder.delete_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppAnalytics mAppAnalytics;
                            mAppAnalytics = AppAnalytics.getInstance();
                            mAppAnalytics.sendEvent(context, "Sell page Delete products");
                            // The cast needs the adapter's context to be an Activity. Otherwise
                            // ClassCastException is thrown inside this click handler, where no
                            // catch surrounds it.
                            final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((Activity) context);


                            builder.setTitle(context.getResources().getString(R.string.warning))
                                    .setMessage(context.getResources().getString(R.string.removePrompt))
                                    .setCancelable(false)
                                    .setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            AppAnalytics mAppAnalytics;
                                            mAppAnalytics = AppAnalytics.getInstance();
                                            mAppAnalytics.sendEvent(context, "Sell page Delete products");
                                            builder.setCancelable(true);
                                            // The position passed is the one captured at bind
                                            // time. The adapter changes nothing here, so the
                                            // listener must update the list and notify.
                                            listener.onDelete(sellerProductModel.getTrId(),listPosition);
                                        }
                                    })
                                    .setNegativeButton(context.getResources().getString(R.string.cancel), new OnClickListener() {

                                        @Override
                                        public void onClick() {
                                            builder.setCancelable(true);
                                        }
                                    })

                                    .build();

                        }
                    });
                    holder.delete_item.performClick();
                }
            });


            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProductDetails(sellerProductModel,listPosition);
                }

            });

            // The second argument false sets the state without animation, so a rebound row takes
            // its state at once instead of animating into it.
            if (listPosition == selectedItem) {
                holder.card.setSelected(true);
                holder.expandableLayout.setExpanded(true, false);
            } else {
                holder.card.setSelected(false);
                holder.expandableLayout.setExpanded(false, false);
            }

        } catch (Exception e) {
            Log.i("Error ",e.getMessage());
        }
    }

    /**
     * Copies the model into String extras for ProductDetailBuyerGrowMandi, plus the position as an
     * int. Any exception is swallowed, and in that case no screen opens.
     */
    private void showProductDetails(ProductModel productModel, int listPosition) {
        try {
            SellerFragmentGrowMandi.isBackNAvigationAllowed = true;

            String tc = "",strID = "",districtCode="",talukaCode="",cropName="",cropId="",quantity="",price="",quantityUnit="",productImageUrl="",availabilityDate="",varietyName="",categoryName="",address="",state="",district="",taluka="";
            if( productModel.getTermsandCondition()!=null && !productModel.getTermsandCondition().isEmpty()) {
                 tc = String.valueOf(productModel.getTermsandCondition());
            }

            // State, district and taluka are null-checked first, so a missing code stays an empty
            // string.
            if (productModel.getStateCode() != null && !productModel.getStateCode().isEmpty()) {
                state= String.valueOf(productModel.getStateCode());
            }
            if (productModel.getDistrictCode() != null && !productModel.getDistrictCode().isEmpty()) {
                district = String.valueOf(productModel.getDistrictCode());
            }

            if (productModel.getTalukaCode() != null && !productModel.getTalukaCode().isEmpty()) {
                taluka= String.valueOf(productModel.getTalukaCode());
            }

            // These checks only test the text from String.valueOf, which is "null" for a null
            // getter result. Such fields reach the detail screen as the text null, not as empty.
            strID = !String.valueOf(productModel.getTrId()).isEmpty() ? String.valueOf(productModel.getTrId())  : "";
            talukaCode = !String.valueOf(productModel.getTalukaCode()).isEmpty() ? String.valueOf(productModel.getTalukaCode())  : "";
            districtCode= !String.valueOf(productModel.getDistrictCode()).isEmpty() ? String.valueOf(productModel.getDistrictCode())  : "";
            cropName =  !String.valueOf(productModel.getCropName()).isEmpty() ? String.valueOf(productModel.getCropName())  : "";
            cropId = !String.valueOf(productModel.getCropId()).isEmpty() ? String.valueOf(productModel.getCropId())  : "";
            quantity = !String.valueOf(productModel.getQuantity()).isEmpty() ? String.valueOf(productModel.getQuantity())  : "";
            price= !String.valueOf(productModel.getPrice()).isEmpty() ? String.valueOf(productModel.getPrice()) : "";
            quantityUnit = !String.valueOf(productModel.getQuantityUnit()).isEmpty() ? String.valueOf(productModel.getQuantityUnit()) : "";
            productImageUrl = !String.valueOf(productModel.getProductImageUrl()).isEmpty() ? String.valueOf(productModel.getProductImageUrl()) : "";
            availabilityDate= !String.valueOf(productModel.getAvailabilityDate()).isEmpty() ? String.valueOf(productModel.getAvailabilityDate()) : "";
            varietyName= !String.valueOf(productModel.getVarietyName()).isEmpty() ? String.valueOf(productModel.getVarietyName()) : "";
            categoryName = !String.valueOf(productModel.getCategoryName()).isEmpty() ? String.valueOf(productModel.getCategoryName()) : "";
            address = !String.valueOf(productModel.getProductAddress()).isEmpty() ? String.valueOf(productModel.getProductAddress()) : "";
            strqualityDetails = !String.valueOf(productModel.getQualityDetail()).isEmpty() ? String.valueOf(productModel.getQualityDetail()) : "";
            strqualityCertificate = !String.valueOf(productModel.getQualityCertificate()).isEmpty() ? String.valueOf(productModel.getQualityCertificate()) : "";
            strexpirydate = !String.valueOf(productModel.getCropEndDate()).isEmpty() ? String.valueOf(productModel.getCropEndDate()) : "";


            Intent intentManageCrop = new Intent(context, ProductDetailBuyerGrowMandi.class);
            intentManageCrop.putExtra("id", strID);
            // position is the row's bound position and is the only int extra; every other value is
            // a String.
            intentManageCrop.putExtra("position", listPosition);
            intentManageCrop.putExtra("talukaCode",talukaCode);
            intentManageCrop.putExtra("districtCode",districtCode);
            intentManageCrop.putExtra("cropName",cropName);
            intentManageCrop.putExtra("cropID",cropId);
            intentManageCrop.putExtra("quantity",quantity);
            intentManageCrop.putExtra("price",price);
            intentManageCrop.putExtra("quantityUnit",quantityUnit);
            intentManageCrop.putExtra("productImageUrl",productImageUrl);
            intentManageCrop.putExtra("varietyName",varietyName);
            intentManageCrop.putExtra("categoryName",categoryName);
            intentManageCrop.putExtra("availabilityDate",availabilityDate);
            intentManageCrop.putExtra("state",state);
            intentManageCrop.putExtra("district",district);
            intentManageCrop.putExtra("taluka",taluka);
            intentManageCrop.putExtra("address",address);
            intentManageCrop.putExtra("qualitydetails",strqualityDetails);
            intentManageCrop.putExtra("qualitycertificate",strqualityCertificate);
            intentManageCrop.putExtra("expirydate",strexpirydate);

            // The secondary image is null-checked before String.valueOf, so a missing one is sent
            // as an empty string, not the text null.
            String secondaryImageUrl = productModel.getSecondaryProductImage()!=null && !String.valueOf(productModel.getSecondaryProductImage()).isEmpty() ? String.valueOf(productModel.getSecondaryProductImage()) : "";
            intentManageCrop.putExtra("secProductImageUrl",secondaryImageUrl);
            context.startActivity(intentManageCrop);

        } catch (Exception e) {

        }
    }

    /**
     * Ids equal positions, so an id names a slot in the list, not a product; after an insert or
     * removal the same id points at another product.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



}
