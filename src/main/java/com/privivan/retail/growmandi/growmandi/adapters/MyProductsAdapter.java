/*
 * Binds a seller's own product list into RecyclerView cards. Each card can show crop name,
 * variety, price per unit, quantity, location, a status label, an availability date and an image
 * drawn in a WebView. onBindViewHolder reads one ProductModel per position and wires three taps on
 * the card. Edit opens an edit screen, or the profile screen when the profile check fails. Delete
 * asks for confirmation and then passes the record's id and row position to the EventListener
 * given at construction. The card itself opens a detail screen through showProductDetails. The
 * list given to the constructor is the same object the rows read and addAll grows, so the caller
 * and the adapter share it.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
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
 * Rows are inflated from R.layout.cardview_seller_product. Deleting is left to the listener, so
 * the adapter only reports which record and which row the user confirmed.
 */
public class MyProductsAdapter extends RecyclerView.Adapter<MyProductsAdapter.DataObjectHolder> {
    /**
     * The constructor replaces this with its argument, so this empty list only matters until then.
     */
    private ArrayList<ProductModel> mSellerProductlist = new ArrayList<>();
    private ArrayList<ProductModel> mObjects = new ArrayList<>();
    Context context;
    Activity activity;
    FragmentManager fragmentManager;
    /**
     * setPlusMinusButtons uses this holder when its holder argument is null.
     */
    SearchProductsAdapter.DataObjectHolder mHolder;
    /**
     * A row binds expanded only when its position equals selectedItem. -1 matches no position, so
     * with this starting value every row binds collapsed.
     */
    private static final int UNSELECTED = -1;
    private int selectedItem = UNSELECTED;
    String availabilityDateSplit = "";

    String buyercropname = "";
    String buyercropunit = "";
    String buyerqty = "";
    String strqualityDetails ="";
    String strqualityCertificate = "";
    String strexpirydate = "";

    String finalAvailabilityDate = "";

    /**
     * Receives confirmed deletions; the adapter never removes the item from the list itself.
     */
    EventListener listener;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up after a
     * notify call. A null list throws at the size log below.
     */
    public MyProductsAdapter(ArrayList<ProductModel> sellerProductlist, Context mcontext, EventListener listener) {
        mSellerProductlist = sellerProductlist;
        Log.i("Seller produ:",">>"+ mSellerProductlist.size());
        this.context = mcontext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself; the parent is passed only so
        // the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_seller_product, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {
        return mSellerProductlist.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than the product record.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only rebound to
        // that same position. This keeps each WebView tied to one row.
        return position;
    }


    /**
     * Looks up every card view once at creation, so binding only has to set values.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView price, txtCategory, totalQuantity, txtProductID,txtAvalibilityDate,txtAddress,txtQtyUnit,txtCropStatus;
        TextView name, txtVariety;
        ImageView img_sku, delete_item,edit_item;
        CardView card;
        TextView txtDesc,txtState;
        LinearLayout llDesc;
        TextView txtDistrict, txtTaluka;
        private ExpandableLayout expandableLayout;
        ImageView ivQualityAssured;
        TextView tvQualityAssured;
        WebView webImage;

        public DataObjectHolder(View v) {
            super(v);

            price = (TextView) v.findViewById(R.id.price);
            txtCategory = (TextView) v.findViewById(R.id.txtCategory);
            totalQuantity = (TextView) v.findViewById(R.id.totalQuantity);
            txtProductID = (TextView) v.findViewById(R.id.txtProductID);
            txtAvalibilityDate = (TextView) v.findViewById(R.id.txtAvalibilityDate);
            txtAddress = (TextView) v.findViewById(R.id.txtAddress);
            txtQtyUnit = (TextView) v.findViewById(R.id.txtQtyUnit);
            txtCropStatus = (TextView) v.findViewById(R.id.txtCropStatus);
            name = (TextView) v.findViewById(R.id.txtname);
            txtVariety = v.findViewById(R.id.txtVariety);
            img_sku = (ImageView) v.findViewById(R.id.img_sku);
            delete_item = (ImageView) v.findViewById(R.id.delete_item);
            edit_item = v.findViewById(R.id.edit_item);
            card = (CardView) v.findViewById(R.id.card_view);
            txtDesc = v.findViewById(R.id.txtDesc);
            txtState = (TextView) v.findViewById(R.id.txtState);
            llDesc = v.findViewById(R.id.llDesc);
            txtDistrict = (TextView) v.findViewById(R.id.txtDistrict);
            txtTaluka = (TextView) v.findViewById(R.id.txtTaluka);
            ivQualityAssured = (ImageView) v.findViewById(R.id.ivQualityAssured);
            tvQualityAssured = (TextView) v.findViewById(R.id.tvQualityAssured);
            expandableLayout = (ExpandableLayout) v.findViewById(R.id.expandable_layout);
            // With the overshoot interpolator, expand and collapse animations go slightly past
            // their end before settling.
            expandableLayout.setInterpolator(new OvershootInterpolator());

            webImage = v.findViewById(R.id.webViewImage);
        }

    }


    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        // Any exception while binding is caught below and logged. Views set before it keep their
        // new values, and the rest keep whatever they showed before.
        try {

            final ProductModel productModel = mSellerProductlist.get(position);


            if (productModel.getSecondaryProductImage() != null) {
                Log.i("Secondary Image ", productModel.getSecondaryProductImage());
            }

            // The image is shown in a WebView; on load failure it falls back to "no-image.png" in the same folder
            if (mSellerProductlist.get(position).getProductImageUrl() != null && !mSellerProductlist.get(position).getProductImageUrl().isEmpty()) {

                String imagelink = productModel.getProductImageUrl();
                // Everything up to the last slash is kept, so "a/b/c.jpg" gives "a/b" and the
                // fallback "a/b/no-image.png". A link with no slash makes substring throw, and
                // binding stops in the catch.
                String imagePath = imagelink.substring(0, imagelink.lastIndexOf("/"));
                String defaultimageurl = imagePath + "/no-image.png";

                // The link is HTML-encoded for the src attribute. The fallback sits inside a
                // quoted script string in onerror, so it needs escapeForScriptString instead.
                // onerror is cleared first so a missing fallback cannot trigger it again.
                String data = "<html><head><meta name=\"viewport\"" +
                        "content=\"width='100%', initial-scale=0.65 \" /></head><body><center><img width=\"100%\" height='60px' src=\"" + TextUtils.htmlEncode(imagelink) + "\" onerror=\"this.onerror=null; this.src='" + escapeForScriptString(defaultimageurl) + "'\"/></center></body></html>";
                // The onerror handler only runs with JavaScript enabled.
                holder.webImage.getSettings().setJavaScriptEnabled(true);
                holder.webImage.loadData(data, "text/html", "UTF-8");

            } else if (mSellerProductlist.get(position).getSecondaryProductImage() != null && !mSellerProductlist.get(position).getSecondaryProductImage().isEmpty()) {

                // Same rendering for the secondary image, used only when the main link is null or
                // empty. When both are empty, the WebView is left untouched.
                String imagelink = productModel.getSecondaryProductImage();
                String imagePath = imagelink.substring(0, imagelink.lastIndexOf("/"));
                String defaultimageurl = imagePath + "/no-image.png";

                String data = "<html><head><meta name=\"viewport\"" +
                        "content=\"width='100%', initial-scale=0.65 \" /></head><body><center><img width=\"100%\" height='60px' src=\"" + TextUtils.htmlEncode(imagelink) + "\" onerror=\"this.onerror=null; this.src='" + escapeForScriptString(defaultimageurl) + "'\"/></center></body></html>";
                holder.webImage.getSettings().setJavaScriptEnabled(true);
                holder.webImage.loadData(data, "text/html", "UTF-8");

            }

            // These getters are called without null checks, so a null crop name, variety or unit
            // throws and ends binding in the catch. An empty value leaves the layout's text in
            // place.
            if (!productModel.getCropName().isEmpty()) {

                holder.name.setText(productModel.getCropName());


            }
            if (!productModel.getVarietyName().isEmpty()) {

                holder.txtVariety.setText(productModel.getVarietyName());
            }

            if (!productModel.getQuantityUnit().isEmpty()) {

                holder.txtQtyUnit.setText(productModel.getQuantityUnit());
            }

            // The price line needs a unit. When the price's integer part is above zero, the line
            // reads the price's text followed by "   per kg" for unit kg. Any price below 1
            // truncates to 0 and shows the help-center text instead.
            if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                if(!productModel.getQuantityUnit().isEmpty()) {
                if (productModel.getPrice().intValue() > 0) {
                    String htmlText = productModel.getPrice() + "   per " + productModel.getQuantityUnit();
                    holder.price.setText(Html.fromHtml(htmlText));
                } else {

                    holder.price.setText(context.getString(R.string.contact_help_center));
                }
            }
        }

            // Quantity is shown as given, without the unit, which has its own view in txtQtyUnit.
            if (!productModel.getQuantity().isEmpty()) {
                holder.totalQuantity.setText(productModel.getQuantity());
            }

            holder.txtCategory.setText(productModel.getFilterCategoryName());
            // getTrId is a number and is shown as text for the product id.
            holder.txtProductID.setText(String.valueOf(productModel.getTrId()));

            if (productModel.getProductAddress() != null && !productModel.getProductAddress().isEmpty()) {
                holder.txtAddress.setText(productModel.getProductAddress());
            }

            if(productModel.getStateCode()!=null && !productModel.getStateCode().isEmpty()){
                holder.txtState.setText(productModel.getStateCode());
            }
            if(productModel.getDistrictCode()!=null && !productModel.getDistrictCode().isEmpty()){
                holder.txtDistrict.setText(productModel.getDistrictCode());
            }
            if(productModel.getTalukaCode()!=null && !productModel.getTalukaCode().isEmpty()){
                holder.txtTaluka.setText(productModel.getTalukaCode());
            }
            // The whole description block is hidden when there is no text, so its label never
            // shows on its own.
            if(productModel.getProductDescription()!=null && !productModel.getProductDescription().isEmpty()){
                holder.llDesc.setVisibility(View.VISIBLE);
                holder.txtDesc.setText(productModel.getProductDescription());
            }else{
                holder.llDesc.setVisibility(View.GONE);
            }

            // Review states show the status text unchanged, e.g. "Under Review". Otherwise, text
            // containing "expire" or "Expire" maps to the expired string, and anything else, such
            // as "Active", maps to listed. A null or empty status leaves the label as it was.
            if (productModel.getCropStatus() != null && !productModel.getCropStatus().isEmpty()) {
                if (productModel.getCropStatus().contains("review") || productModel.getCropStatus().contains("Review")) {
                    holder.txtCropStatus.setText(productModel.getCropStatus());
                } else {
                    if (productModel.getCropStatus().contains("Expired") || productModel.getCropStatus().contains("expired") || productModel.getCropStatus().contains("expire") || productModel.getCropStatus().contains("Expire")) {
                        holder.txtCropStatus.setText(context.getResources().getString(R.string.expired));
                    } else {
                        holder.txtCropStatus.setText(context.getResources().getString(R.string.listed));
                    }
                }

            }


            if (productModel.getAvailabilityDate() != null && !productModel.getAvailabilityDate().isEmpty()) {

                String dateStr = productModel.getAvailabilityDate();
                Date date = null;
                String finalDate = "";

                // The pattern stops at seconds and carries no zone, so parse reads the leading
                // date-time in the device's default zone. Any trailing text after the seconds,
                // such as a zone suffix, is left unread.
                SimpleDateFormat simpleDateInputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                try {
                    date = simpleDateInputFormat.parse(dateStr.replaceAll("Z$", "+0000"));
                    // The output has two-digit day, month and year, rendered in India Standard
                    // Time by the formatter's zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    Log.i("DATE", sdf.format(date));
                    finalDate = sdf.format(date);

                } catch (ParseException e) {
                }

                // On a parse failure finalDate stays empty, so the row shows a blank date rather
                // than the raw string.
                holder.txtAvalibilityDate.setText(finalDate);
            }

            holder.edit_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Editing is allowed only when Utils.isProfileUpdated passes. Otherwise the
                    // profile screen opens with isFromCart set to true.
                    if(Utils.isProfileUpdated(context)) {

                        // A static flag on SellerFragmentGrowMandi, raised before navigating away;
                        // showProductDetails raises it too.
                        SellerFragmentGrowMandi.isBackNAvigationAllowed = true;
                        String id = "";
                        if (!String.valueOf(productModel.getTrId()).isEmpty()) {
                            id = String.valueOf(productModel.getTrId());
                        }

                        Intent editproductintent = new Intent(context, EditProductDetailSellerGrowMandi.class);
                        editproductintent.putExtra("id", id);
                        context.startActivity(editproductintent);
                    }else{
                        Intent editUserAccountActivity = new Intent(context, MyProfileActivityGrowMandi.class);
                        editUserAccountActivity.putExtra("isFromCart", true);
                        context.startActivity(editUserAccountActivity);
                    }
                }
            });

            // The first tap swaps in the real handler and fires it at once with performClick, so
            // the confirmation dialog shows on that same tap. Later taps go straight to the inner
            // handler.
            holder.delete_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    holder.delete_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The cast needs context to be an Activity; any other Context type
                            // throws ClassCastException when the icon is tapped.
                            final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((Activity) context);
                            builder.setTitle(context.getResources().getString(R.string.warning))
                                    .setMessage(context.getResources().getString(R.string.removePrompt))
                                    .setCancelable(false)
                                    .setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {
                                        @Override
                                        public void onClick() {
                                            builder.setCancelable(true);
                                            // The id and position are the ones captured when this
                                            // row was bound. The listener decides how to remove
                                            // the item and refresh the list.
                                            listener.onDelete(productModel.getTrId(), position);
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
                    // Passes the bound product and its position so the detail screen can also
                    // locate it in the full list.
                    showProductDetails(productModel,position);
                }
            });

            boolean isSelected = position == selectedItem;
            holder.card.setSelected(isSelected);
            // Passing false sets the state without animation, so scrolling back to a row does not
            // replay the expand animation.
            holder.expandableLayout.setExpanded(isSelected, false);

        } catch (Exception e) {
            Log.i("Error ", e.getMessage());

        }
    }


    /**
     * Sets the plus and minus icons on a SearchProductsAdapter row, using the quantity at position
     * in this adapter's list. A null holder falls back to mHolder.
     */
    public void setPlusMinusButtons(SearchProductsAdapter.DataObjectHolder holder,int position) {

        if (holder == null)
            holder = mHolder;

        // An empty quantity or "0" skips parsing. Otherwise Integer.parseInt needs whole-number
        // text: "12" parses, while "1.5" throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(mSellerProductlist.get(position).getQuantity()) && !mSellerProductlist.get(position).getQuantity().equals("0")) {
            int newQuantity = Integer.parseInt(mSellerProductlist.get(position).getQuantity());
            if ((newQuantity)>= 0) {

                holder.img_minus.setImageResource(R.drawable.ic_minus_line);
                holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
            } else {

                holder.img_minus.setImageResource(R.drawable.ic_minus_line);
                holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
            }
        } else {

            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        }
    }


    WebView webImage;

    /**
     * Appends to the list behind the rows, and the rows are refreshed.
     */
    public void addAll(ArrayList<ProductModel> list) {
        if (mObjects != null) {
            // The new items go into the shared list, so the caller's list grows too.
            // notifyDataSetChanged then rebinds every row, not just the new range.
            mSellerProductlist.addAll(list);
        } else {
            mSellerProductlist.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Makes text safe inside a single-quoted script string that itself sits in an HTML attribute.
     * Script escaping must come first: "a'b" becomes "a\'b" and then "a\&#39;b". The browser
     * decodes the entity back to a quote that is still escaped. In the other order the quote would
     * already be "&#39;", so the script pass would change nothing, and after decoding the quote
     * would end the string early.
     */
    private static String escapeForScriptString(String s) {
        StringBuilder sb = new StringBuilder();
        // All escaping happens in one pass per character, so backslashes added for quotes are
        // never doubled again. Raw line breaks become \n and \r because a literal line break
        // cannot sit inside a script string.
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return TextUtils.htmlEncode(sb.toString());
    }

    /**
     * Empty text gives false without parsing. "2.5" gives true, "0" gives false, non-numeric text
     * throws NumberFormatException, and a null argument throws at equals.
     */
    private boolean isvalidDouble(String s) {

        return !s.equals("") && Double.parseDouble(s) > 0;
    }


    /**
     * Implemented by the screen that owns this adapter. onDelete gets the record's trId and the
     * row position captured at bind time.
     */
    public interface EventListener {
        void onDelete(int trID, int pos);
    }

    /**
     * Gathers the product's fields as strings and starts ProductDetailBuyerGrowMandi with them,
     * the whole list and the tapped position. Any exception is swallowed, and then no screen
     * opens.
     */
    private void showProductDetails(ProductModel productModel,int position ) {
        try {
            SellerFragmentGrowMandi.isBackNAvigationAllowed = true;

            String buyertermsCondition = "";
            // These fields are null-checked before conversion, so a null terms, state, district or
            // taluka arrives as an empty string.
            if(productModel.getTermsandCondition()!=null && !productModel.getTermsandCondition().isEmpty()){
                buyertermsCondition = String.valueOf(productModel.getTermsandCondition());
            }

            String buyerstate = "";
            if(productModel.getStateCode()!=null && !productModel.getStateCode().isEmpty()){
                buyerstate = String.valueOf(productModel.getStateCode());
            }
            String buyerdistrict = "";
            if(productModel.getDistrictCode()!=null && !productModel.getDistrictCode().isEmpty()){
                buyerdistrict = String.valueOf(productModel.getDistrictCode());
            }
            String buyertaluka = "";
            if(productModel.getTalukaCode()!=null && !productModel.getTalukaCode().isEmpty()){
                buyertaluka = String.valueOf(productModel.getTalukaCode());
            }
            String buyerId = "";
            if (!String.valueOf(productModel.getTrId()).isEmpty()) {
                buyerId = String.valueOf(productModel.getTrId());
            }

            // These use String.valueOf without a null check, so a null field arrives as the text
            // "null" and only an empty value stays empty. Taluka and district also go out again
            // under the talukaCode and districtCode keys.
            String buyertaluka_code = "";
            if (!String.valueOf(productModel.getTalukaCode()).isEmpty()) {
                buyertaluka_code = String.valueOf(productModel.getTalukaCode());
            }

            String buyerdistrict_code = "";
            if (!String.valueOf(productModel.getDistrictCode()).isEmpty()) {
                buyerdistrict_code = String.valueOf(productModel.getDistrictCode());
            }

            String buyercropnameb = "";
            if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                buyercropnameb = String.valueOf(productModel.getCropName());
            }

            String cropid = "";
            if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                cropid = String.valueOf(productModel.getCropId());
            }


            String quantityc = "";
            if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                quantityc = String.valueOf(productModel.getQuantity());
            }

            String pricec = "";
            if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                pricec = String.valueOf(productModel.getPrice());
            }

            String quantityUnit = "";
            if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                quantityUnit = String.valueOf(productModel.getQuantityUnit());
            }

            String imageurl = "";
            if (!String.valueOf(productModel.getProductImageUrl()).isEmpty()) {
                imageurl = String.valueOf(productModel.getProductImageUrl());
            }

            String strAvailabilityDate = "";
            if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                strAvailabilityDate = String.valueOf(productModel.getAvailabilityDate());
            }


            String varietyName = "";
            if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                varietyName = String.valueOf(productModel.getVarietyName());
            }


            String catName = "";
            if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                catName = String.valueOf(productModel.getCategoryName());
            }

            String strAddress = "";
            if (!String.valueOf(productModel.getProductAddress()).isEmpty()) {
                strAddress = String.valueOf(productModel.getProductAddress());
            }

            // These three are instance fields, so they are cleared before each click fills them.
            strqualityDetails = "";
            strqualityCertificate = "";
            strexpirydate = "";
            if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                strqualityDetails = String.valueOf(productModel.getQualityDetail());
            }

            if (!String.valueOf(productModel.getQualityCertificate()).isEmpty()) {
                strqualityCertificate = String.valueOf(productModel.getQualityCertificate());
            }

            if (!String.valueOf(productModel.getCropEndDate()).isEmpty()) {
                strexpirydate = String.valueOf(productModel.getCropEndDate());
            }
            Intent intent = new Intent(context, ProductDetailBuyerGrowMandi.class);
            Bundle bundle = new Bundle();
            // The full list goes into a Bundle under mSKUlist alongside position, so the detail
            // screen can read other items as well as the tapped one. Each ProductModel must be
            // serializable for the Intent to be delivered.
            bundle.putSerializable("mSKUlist", mSellerProductlist);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("id", buyerId);
            intent.putExtra("position", position);
            intent.putExtra("talukaCode", buyertaluka_code);
            intent.putExtra("districtCode", buyerdistrict_code);
            intent.putExtra("cropName", buyercropnameb);
            intent.putExtra("cropID", cropid);
            intent.putExtra("quantity", quantityc);
            intent.putExtra("price", pricec);
            intent.putExtra("quantityUnit", quantityUnit);
            intent.putExtra("productImageUrl", imageurl);
            intent.putExtra("varietyName", varietyName);
            intent.putExtra("categoryName", catName);
            intent.putExtra("availabilityDate", strAvailabilityDate);
            intent.putExtra("state", buyerstate);
            intent.putExtra("district", buyerdistrict);
            intent.putExtra("taluka", buyertaluka);
            intent.putExtra("address", strAddress);
            intent.putExtra("qualitydetails",strqualityDetails);
            intent.putExtra("qualitycertificate",strqualityCertificate);
            intent.putExtra("expirydate",strexpirydate);

            context.startActivity(intent);

        } catch (Exception e) {

        }
    }


}
