/*
 * Binds each dashboard product record to a card showing its image, crop, variety, status, price,
 * quantity, location and availability date. Tapping the card opens the product detail screen with
 * the whole list, the tapped position and field values as extras. The edit icon opens the edit
 * screen with only the id, and the navigation icon opens a map at the stored coordinates. The
 * enquiry button appears only for a saved user type that contains the buyer string, and its taps
 * go to the EnquiryListener given at construction.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.DashBoardProducts;
import com.privivan.retail.growmandi.growmandi.view.editaddedproductseller.EditProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.productdetails.ProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DashboardProductAdapter extends RecyclerView.Adapter<DashboardProductAdapter.DataObjectHolder> {
    /**
     * Sentinel for selectedItem; -1 matches no adapter position, since positions start at 0.
     */
    private static final int UNSELECTED = -1;
    Context context;
    EnquiryListener listener;
    /**
     * Row data; the constructor replaces this empty list with the caller's own list object, so
     * addAll and the detail-screen extra both work on that same list.
     */
    private ArrayList<DashBoardProducts> mSellerProductlist = new ArrayList<>();
    /**
     * Position of the one expanded row; while it holds UNSELECTED every row is bound collapsed.
     */
    private int selectedItem = UNSELECTED;

    /**
     * Keeps references to the caller's list, context and listener; context is later used for
     * Glide, resources, preferences and starting activities.
     */
    public DashboardProductAdapter(ArrayList<DashBoardProducts> mSellerProductlist, Context context, EnquiryListener listener) {
        this.mSellerProductlist = mSellerProductlist;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_dashboard_product, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {
        return mSellerProductlist.size();
    }
    /**
     * Appends to the shared list without any notify call, so the new rows show only after the
     * caller notifies the adapter.
     */
    public void addAll(List<DashBoardProducts> products){
        mSellerProductlist.addAll(products);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        // Each optional field below is written only when present; a null or empty value leaves
        // that view with whatever it held before.
        DashBoardProducts dashBoardProducts = mSellerProductlist.get(position);
        if (dashBoardProducts.getProductImageUrl() != null && !dashBoardProducts.getProductImageUrl().isEmpty()) {
            // Memory and disk caching are both skipped, so the image is fetched again on every
            // bind.
            Glide.with(context)
                    .load(dashBoardProducts.getProductImageUrl())
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(holder.img_sku);
        }
        if (dashBoardProducts.getCropName() != null && !dashBoardProducts.getCropName().isEmpty()) {
            holder.name.setText(dashBoardProducts.getCropName());
        }
        if (dashBoardProducts.getVarietyName() != null && !dashBoardProducts.getVarietyName().isEmpty()) {
            holder.txtVariety.setText(dashBoardProducts.getVarietyName());
        }
        if (dashBoardProducts.getCropStatus() != null && !dashBoardProducts.getCropStatus().isEmpty()) {
            // Status is matched case-insensitively, so "SOLD" or "sold" also count. A sold product
            // shows red status text on a shaded card and sets the card, image and enquiry button
            // to disabled. Any other non-empty status restores them.
            if (dashBoardProducts.getCropStatus().equalsIgnoreCase("Sold")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.sold));
                holder.img_sku.setEnabled(false);
                holder.card.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryRed));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.card_shadow_1));
                holder.btnEnquiry.setEnabled(false);
            } else {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.available));
                holder.img_sku.setEnabled(true);
                holder.card.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(true);
            }
        }
        // Unlike most fields, the description row is hidden when empty rather than left as it was.
        if (dashBoardProducts.getProductDescription() != null && !dashBoardProducts.getProductDescription().isEmpty()) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(dashBoardProducts.getProductDescription());
        } else {
            holder.llDesc.setVisibility(View.GONE);
        }
        // String.valueOf on a non-null price is never empty, so in practice this requires a
        // non-null price and a non-empty unit.
        if (dashBoardProducts.getPrice() != null && dashBoardProducts.getQuantityUnit() != null && !String.valueOf(dashBoardProducts.getPrice()).isEmpty() && !dashBoardProducts.getQuantityUnit().isEmpty()) {
            // intValue truncates any fraction, so a price below 1 counts as zero; zero or negative
            // prices show the send_enquiry text in the primary colour with the compound drawables
            // removed.
            if (dashBoardProducts.getPrice().intValue() > 0) {
                // HTML for Html.fromHtml: a price of 25 with unit kg gives the htmltagprice
                // prefix, then a black font span with "25 ", the per string, a space, the htmlunit
                // string and "kg".
                String htmlString = context.getResources().getString(R.string.htmltagprice) + "</font><font color=#000000>" + dashBoardProducts.getPrice() + " " + context.getString(R.string.per) + " " + context.getString(R.string.htmlunit) + "" + dashBoardProducts.getQuantityUnit() + "</font>";
                holder.price.setText(Html.fromHtml(htmlString));
            } else {
                holder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.price.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.price.setText(context.getString(R.string.send_enquiry));
            }
        }
        // Quantity is shown only when a unit is present too; the unit itself goes to its own view
        // just below.
        if (dashBoardProducts.getQuantity() != null && dashBoardProducts.getQuantityUnit() != null && !dashBoardProducts.getQuantity().isEmpty() && !dashBoardProducts.getQuantityUnit().isEmpty()) {
            holder.totalQuantity.setText(dashBoardProducts.getQuantity());
        }
        if (dashBoardProducts.getQuantityUnit() != null && !dashBoardProducts.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(dashBoardProducts.getQuantityUnit());
        }
        if (dashBoardProducts.getProductAddress() != null && !dashBoardProducts.getProductAddress().isEmpty()) {
            holder.txtAddress.setText(dashBoardProducts.getProductAddress());
        }
        if (dashBoardProducts.getStateCode() != null && !dashBoardProducts.getStateCode().isEmpty()) {
            holder.txtState.setText(dashBoardProducts.getStateCode());
        }
        if (dashBoardProducts.getDistrictCode() != null && !dashBoardProducts.getDistrictCode().isEmpty()) {
            holder.txtDistrict.setText(dashBoardProducts.getDistrictCode());
        }
        if (dashBoardProducts.getGeoAddress() != null && !dashBoardProducts.getGeoAddress().isEmpty()) {
            // The listener is attached only for rows that have coordinates, and it reads the geo
            // value when tapped, not at bind time.
            holder.ivNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // geo address is stored as "lat/lng"
                    StringTokenizer st = new StringTokenizer(dashBoardProducts.getGeoAddress(), "/");
                    // The first two '/' separated tokens are taken as latitude and longitude, so
                    // "18.5/73.8" gives 18.5 and 73.8.
                    String lat = st.nextToken();
                    String lnt = st.nextToken();
                    // geo:0,0?q=lat,lng(label) asks the map app to search those coordinates and
                    // pin them with the text label, e.g. geo:0,0?q=18.5,73.8(label).
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + lat + "," + lnt + "(label)");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricting the intent to this package means only that app is offered the
                    // intent.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);
                }
            });
        }
        if (dashBoardProducts.getTalukaCode() != null && !dashBoardProducts.getTalukaCode().isEmpty()) {
            holder.txtTaluka.setText(dashBoardProducts.getTalukaCode());
        }


        if (dashBoardProducts.getAvailabilityDate() != null && !dashBoardProducts.getAvailabilityDate().isEmpty()) {
            String date = dashBoardProducts.getAvailabilityDate();
            String ourdate = "";
            // The pattern stops at seconds, and parse(String) ignores trailing text. Any zone
            // suffix left after the replacement is therefore not read, and the time is taken in
            // UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = date.replaceAll("Z$", "+0000");
                Date myDate = dateFormat.parse(date);
                //Will print in UTC
                SimpleDateFormat outputformat = new SimpleDateFormat("dd-MM-yy");
                outputformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Log.i("DATE", outputformat.format(myDate));
                ourdate = outputformat.format(myDate);
            } catch (ParseException e) {

            }
            // If parsing failed, ourdate is still empty and the field is cleared.
            holder.txtAvalibilityDate.setText(ourdate);
        }

        // The listener captures this bind's product and position; each rebind replaces it.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals start empty, so the extras built from them are always non-null
                // strings.
                String state = "";
                String district = "";
                String taluka = "";
                String id = "";
                String talukaCode = "";
                String districtCode = "";
                String cropName = "";
                String quantity = "";
                String price = "";
                String quantityUnit = "";
                String productImageUrl = "";
                String availabilityDate = "";
                String varietyName = "";

                if (dashBoardProducts.getStateCode() != null && !dashBoardProducts.getStateCode().isEmpty()) {
                    state = String.valueOf(dashBoardProducts.getStateCode());
                }
                if (dashBoardProducts.getDistrictCode() != null && !dashBoardProducts.getDistrictCode().isEmpty()) {
                    district = String.valueOf(dashBoardProducts.getDistrictCode());
                }
                if (dashBoardProducts.getTalukaCode() != null && !dashBoardProducts.getTalukaCode().isEmpty()) {
                    taluka = String.valueOf(dashBoardProducts.getTalukaCode());
                }

                // String.valueOf on a non-null id is never empty, so this only rejects null; an id
                // of 42 becomes "42".
                if (dashBoardProducts.getTrId() != null && !String.valueOf(dashBoardProducts.getTrId()).isEmpty()) {
                    id = String.valueOf(dashBoardProducts.getTrId());
                }
                // These checks use String.valueOf without a null test: a null field becomes the
                // text "null", which is not empty, so it is passed on as "null", where the checks
                // above would leave an empty string.
                if (!String.valueOf(dashBoardProducts.getTalukaCode()).isEmpty()) {
                    talukaCode = String.valueOf(dashBoardProducts.getTalukaCode());
                }

                if (!String.valueOf(dashBoardProducts.getDistrictCode()).isEmpty()) {
                    districtCode = String.valueOf(dashBoardProducts.getDistrictCode());
                }

                if (!String.valueOf(dashBoardProducts.getCropName()).isEmpty()) {
                    cropName = String.valueOf(dashBoardProducts.getCropName());
                }

                if (!String.valueOf(dashBoardProducts.getQuantity()).isEmpty()) {
                    quantity = String.valueOf(dashBoardProducts.getQuantity());
                }
                if (!String.valueOf(dashBoardProducts.getPrice()).isEmpty()) {
                    price = String.valueOf(dashBoardProducts.getPrice());
                }
                if (!String.valueOf(dashBoardProducts.getQuantityUnit()).isEmpty()) {
                    quantityUnit = String.valueOf(dashBoardProducts.getQuantityUnit());
                }
                if (!String.valueOf(dashBoardProducts.getProductImageUrl()).isEmpty()) {
                    productImageUrl = String.valueOf(dashBoardProducts.getProductImageUrl());
                }
                if (!String.valueOf(dashBoardProducts.getAvailabilityDate()).isEmpty()) {
                    availabilityDate = String.valueOf(dashBoardProducts.getAvailabilityDate());
                }
                if (!String.valueOf(dashBoardProducts.getVarietyName()).isEmpty()) {
                    varietyName = String.valueOf(dashBoardProducts.getVarietyName());
                }

                Intent i = new Intent(context, ProductDetailSellerGrowMandi.class);
                Bundle args = new Bundle();
                // The whole list is sent along with position, so the detail screen can index the
                // tapped product within it.
                args.putSerializable("mSKUlist", mSellerProductlist);
                i.putExtra("BUNDLE", args);
                i.putExtra("id", id);
                i.putExtra("position", position);
                i.putExtra("talukaCode", talukaCode);
                i.putExtra("districtCode", districtCode);
                i.putExtra("cropName", cropName);
                i.putExtra("quantity", quantity);
                i.putExtra("price", price);
                i.putExtra("quantityUnit", quantityUnit);
                i.putExtra("productImageUrl", productImageUrl);
                i.putExtra("varietyName", varietyName);
                i.putExtra("availabilityDate", availabilityDate);
                i.putExtra("state", state);
                i.putExtra("district", district);
                i.putExtra("taluka", taluka);
                // cropID goes through String.valueOf, while address, the quality fields and
                // expirydate are passed as returned, without defaults.
                i.putExtra("cropID", String.valueOf(dashBoardProducts.getCropId()));
                i.putExtra("address", dashBoardProducts.getProductAddress());
                i.putExtra("qualitydetails", dashBoardProducts.getQualityDetail());
                i.putExtra("qualitycertificate", dashBoardProducts.getQualityCertificate());
                i.putExtra("expirydate", dashBoardProducts.getCropEndDate());
                context.startActivity(i);
            }
        });

        // The edit screen needs only the id; it gets an empty id when the product has none.
        holder.edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "";
                if (dashBoardProducts.getTrId() != null && !String.valueOf(dashBoardProducts.getTrId()).isEmpty()) {
                    id = String.valueOf(dashBoardProducts.getTrId());
                }

                Intent i = new Intent(context, EditProductDetailSellerGrowMandi.class);
                i.putExtra("id", id);
                context.startActivity(i);
            }
        });


        // Expansion is set without animation on bind, so a rebound card does not animate from its
        // previous state.
        final boolean isSelected = position == selectedItem;
        holder.card.setSelected(isSelected);
        holder.expandableLayout.setExpanded(isSelected, false);

        // The enquiry button shows only when the saved user type is non-empty and contains the
        // buyer string resource; an empty or other type hides it.
        if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                holder.btnEnquiry.setVisibility(View.VISIBLE);
            } else {
                holder.btnEnquiry.setVisibility(View.GONE);
            }
        } else {
            holder.btnEnquiry.setVisibility(View.GONE);
        }

        // Hands the enquiry to the listener with the product id, the position from this bind and
        // the variety name.
        holder.btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String varietyName = dashBoardProducts.getVarietyName();
                listener.onEnquiry(dashBoardProducts.getTrId(), position, varietyName);
            }
        });
    }

    /**
     * The item id is the position, so ids shift when rows are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only at the position it
     * was created for, and inflates one holder per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface EnquiryListener {
        void onEnquiry(int productId, int position, String variety);
    }

    /**
     * Looks up every row view once at creation; onBindViewHolder only writes into these
     * references.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView price, totalQuantity, txtCropStatus, txtQtyUnit, tvQualityAssured, txtAvalibilityDate, txtDesc, name, txtVariety, txtAddress, txtState, txtDistrict, txtTaluka;
        ImageView img_sku, ivQualityAssured, ivNavigation, edit_item;
        CardView card;
        private MaterialButton btnEnquiry;
        private LinearLayout llDesc;
        private ExpandableLayout expandableLayout;

        public DataObjectHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.price);
            totalQuantity = (TextView) itemView.findViewById(R.id.totalQuantity);
            txtCropStatus = (TextView) itemView.findViewById(R.id.txtCropStatus);
            txtQtyUnit = (TextView) itemView.findViewById(R.id.txtQtyUnit);
            ivQualityAssured = (ImageView) itemView.findViewById(R.id.ivQualityAssured);
            tvQualityAssured = (TextView) itemView.findViewById(R.id.tvQualityAssured);
            txtAvalibilityDate = itemView.findViewById(R.id.txtAvalibilityDate);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            name = itemView.findViewById(R.id.txtname);
            txtVariety = itemView.findViewById(R.id.txtVariety);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtState = itemView.findViewById(R.id.txtState);
            txtDistrict = itemView.findViewById(R.id.txtDistrict);
            txtTaluka = itemView.findViewById(R.id.txtTaluka);
            img_sku = itemView.findViewById(R.id.img_sku);
            ivNavigation = itemView.findViewById(R.id.ivNavigation);
            edit_item = itemView.findViewById(R.id.edit_item);
            card = itemView.findViewById(R.id.card_view);
            btnEnquiry = itemView.findViewById(R.id.btnEnquiry);

            llDesc = itemView.findViewById(R.id.llDesc);
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            // OvershootInterpolator makes the expand and collapse animation pass its end size
            // briefly before settling.
            expandableLayout.setInterpolator(new OvershootInterpolator());
        }
    }
}
