/*
 * Binds a list of ProductModel items to buyer product cards in a RecyclerView, filling each row's
 * text, image, crop status, price label and availability date, and wiring each row's buttons.
 * Enquiry and interest clicks go to the EnquiryListener given by the host screen. Card and
 * purchase clicks start the detail and order activities, passing the item's fields as intent
 * extras. The quantity controls change each item's selected quantity in the shared list, save the
 * whole list to Preferences under the buyer cart key, and then ask the CartFragmentGrowMandi
 * instance to rebuild its list. The list given to the constructor is the one the adapter reads and
 * changes, and addAll appends to it.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi.CartFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.productdetails.ProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.productorderrazorpay.ProductOrderRazorpayActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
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
 * Click listeners are set again on every bind, so each one captures the position and item of that
 * bind. holder.ref holds the same position, so reading either gives the row index current at that
 * bind.
 */
public class FilterProductsAdapter extends RecyclerView.Adapter<FilterProductsAdapter.DataObjectHolder> {

    /**
     * The last holder bound by onBindViewHolder. setPlusMinusButtons falls back to it when given
     * null, so it points at whichever row was bound most recently, and that need not be the row
     * being edited.
     */
    DataObjectHolder mHolder;
    FragmentManager fragmentManager;
    Activity activity;
    /**
     * Positions start at 0, so -1 matches no row.
     */
    private static final int UNSELECTED = -1;
    private ArrayList<ProductModel> mSellerProductlist = new ArrayList<>();
    private ArrayList<ProductModel> mObjects = new ArrayList<>();
    /**
     * Compared with each bound position to set the card's selected state and the expansion of its
     * ExpandableLayout. While it equals UNSELECTED, every row is bound collapsed and unselected.
     */
    private int selectedItem = UNSELECTED;
    Context context;
    EnquiryListener listener;
    /**
     * These two fields are shared by all rows, not held per holder. Each bind whose date contains
     * "T" overwrites them, and a failed parse leaves finalAvailabilityDate holding the text from
     * the last bind that parsed.
     */
    String availabilityDateSplit = "";
    String finalAvailabilityDate = "";
    /**
     * Implemented by the host screen. Both callbacks get the item's id unboxed to int, the bound
     * position, the price unboxed to int, and a location built as "taluka district". Only
     * onInterestToBuy also gets a language code.
     */
    public interface EnquiryListener {
        public void onEnquiry(int skuId, int position, String varietyName, String productType, String cropName,
                              String quantity, String categoryName, int price, String buyerLocation, String quantityUnit, String imageUrl);
        public void onInterestToBuy(int skuId, int position, String varietyName, String productType, String cropName, String quantity, String categoryName, int price, String buyerLocation, String quantityUnit, String language, String imageUrl);
    }
    /**
     * Looks up every row view once, when the holder is built. If cardview_buyer_product lacks one
     * of these ids, findViewById returns null, and the call that touches that view throws: at once
     * for expandableLayout, later at bind time for the others.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView name, price, txtCategory, txtProductID, totalQuantity, txtQtyUnit, txtAvalibilityDate,
                txtVariety, et_value, txtDesc;
        TextView pricepp, txtAddress, txtCropStatus, txtState, txtDistrict, txtTaluka;
        Button btnEnquiry, btnInterestedToBuy, btnPurchaseProduct;
        ImageView img_sku, img_minus, img_plus, ivQualityAssured, ivcheckout_item, ivadd_item;
        LinearLayout llDesc, lin_add_to_cart,lin_qty;
        CardView card;
        ExpandableLayout expandableLayout;
        TextView tvQualityAssured,add_cart_btn;
        /**
         * Position of the last bind, read by the plus, add-to-cart and checkout clicks to find the
         * item to change.
         */
        int ref = 0;

        public DataObjectHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.price);
            txtCategory = (TextView) itemView.findViewById(R.id.txtCategory);
            txtProductID = (TextView) itemView.findViewById(R.id.txtProductID);
            totalQuantity = (TextView) itemView.findViewById(R.id.totalQuantity);
            txtQtyUnit = (TextView) itemView.findViewById(R.id.txtQtyUnit);
            txtAvalibilityDate = (TextView) itemView.findViewById(R.id.txtAvalibilityDate);
            name = (TextView) itemView.findViewById(R.id.txtname);
            txtVariety = (TextView) itemView.findViewById(R.id.txtVariety);
            tvQualityAssured = (TextView) itemView.findViewById(R.id.tvQualityAssured);
            et_value = (TextView) itemView.findViewById(R.id.et_value);

            img_sku = (ImageView) itemView.findViewById(R.id.img_sku);
            img_minus = (ImageView) itemView.findViewById(R.id.img_minus);
            img_plus = (ImageView) itemView.findViewById(R.id.img_plus);
            ivQualityAssured = (ImageView) itemView.findViewById(R.id.ivQualityAssured);

            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            pricepp = (TextView) itemView.findViewById(R.id.pricepp);
            llDesc = (LinearLayout) itemView.findViewById(R.id.llDesc);

            ivcheckout_item = (ImageView) itemView.findViewById(R.id.ivcheckout_item);
            ivadd_item = (ImageView) itemView.findViewById(R.id.ivadd_item);

            card = (CardView) itemView.findViewById(R.id.card_view);
            txtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
            txtCropStatus = (TextView) itemView.findViewById(R.id.txtCropStatus);
            txtState = (TextView) itemView.findViewById(R.id.txtState);
            txtDistrict = (TextView) itemView.findViewById(R.id.txtDistrict);
            txtTaluka = (TextView) itemView.findViewById(R.id.txtTaluka);

            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
            // Overshoot makes the expand and collapse animations go briefly past their final size
            // before settling.
            expandableLayout.setInterpolator(new OvershootInterpolator());

            lin_add_to_cart = (LinearLayout) itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = (LinearLayout) itemView.findViewById(R.id.lin_qty_cart);
            add_cart_btn = (TextView) itemView.findViewById(R.id.add_cart_btn);

            btnEnquiry = (Button) itemView.findViewById(R.id.btnEnquiry);
            btnInterestedToBuy = (Button) itemView.findViewById(R.id.btnInterestedToBuy);
            btnPurchaseProduct = (Button) itemView.findViewById(R.id.btnPurchaseProduct);

        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so changes made by either side are
     * seen by both. A null list makes getItemCount throw.
     */
    public FilterProductsAdapter(ArrayList<ProductModel> myDataset, Context context, EnquiryListener listener) {
        mSellerProductlist = myDataset;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FilterProductsAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the layout params from the XML apply, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_buyer_product, parent, false);

        return new FilterProductsAdapter.DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {
        return mSellerProductlist.size();
    }

    /**
     * The items go into the list that getItemCount reads, and the rows are refreshed.
     */
    public void addAll(ArrayList<ProductModel> objects) {
        // Both branches append to the bound list, which is the caller's own list object, and
        // mObjects plays no part in what is stored. notifyDataSetChanged is given no range, so
        // every row is rebound.
        if (mObjects != null) {
            mSellerProductlist.addAll(objects);
        } else {
            mSellerProductlist.addAll(objects);
        }
        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {

        // Position and holder are recorded before any listener is set, because the click handlers
        // and setPlusMinusButtons read them.
        holder.ref = position;
        mHolder = holder;
        ProductModel item = mSellerProductlist.get(position);
        // Memory and disk caching are both turned off, so every bind fetches the image again. A
        // null or empty URL shows the noimage drawable instead.
        if (item.getProductImageUrl() != null && !item.getProductImageUrl().isEmpty()&&!item.getProductImageUrl().isEmpty()) {
            Glide.with(context).load(item.getProductImageUrl()).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.img_sku);
        } else {
            holder.img_sku.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
        }


        // Text fields are set only when the value is non-empty. Otherwise the view keeps whatever
        // text it already held.
        if (item.getCropName() != null && !item.getCropName().isEmpty()) {
            holder.name.setText(item.getCropName());
        }
        if (item.getVarietyName() != null && !item.getVarietyName().isEmpty()) {
            holder.txtVariety.setText(item.getVarietyName());
        }
        // Status is matched ignoring case. "Sold" greys the card and disables the image, both
        // buttons and the card. "Available" enables all of them. "Coming Soon" and any other value
        // keep a white card but disable both buttons and the card, and an unrecognised value is
        // still labelled as available. A null or empty status leaves the views as they were.
        if (item.getCropStatus() != null && !item.getCropStatus().isEmpty()) {

            if (item.getCropStatus().equalsIgnoreCase("Sold")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.sold));
                holder.img_sku.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryRed));
                holder.card.setEnabled(false);
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.card_shadow_1));
                holder.btnEnquiry.setEnabled(false);
                holder.btnInterestedToBuy.setEnabled(false);

            } else if (item.getCropStatus().equalsIgnoreCase("Available")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.available));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(true);
                holder.btnInterestedToBuy.setEnabled(true);
                holder.card.setEnabled(true);

            } else if (item.getCropStatus().equalsIgnoreCase("Coming Soon")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.coming_soon));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(false);
                holder.btnInterestedToBuy.setEnabled(false);
                holder.card.setEnabled(false);

            } else {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.available));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(false);
                holder.btnInterestedToBuy.setEnabled(false);
                holder.card.setEnabled(false);
            }
        }

        if (item.getProductAddress() != null && !item.getProductAddress().isEmpty()) {
            holder.txtAddress.setText(item.getProductAddress());
        }
        if (item.getStateCode() != null && !item.getStateCode().isEmpty()) {
            holder.txtState.setText(item.getStateCode());
        }
        if (item.getCategoryName() != null && !item.getCategoryName().isEmpty()) {
            holder.txtCategory.setText(item.getCategoryName());
        }
        // getTrId is boxed. The listener calls unbox it to int, so a null id shows nothing here
        // but makes those clicks throw.
        if (item.getTrId() != null) {
            holder.txtProductID.setText(String.valueOf(item.getTrId()));
        }

        // String.valueOf of a non-null number is never empty, so this test really requires a
        // non-null price and a non-empty unit. If either is missing, pricepp is left untouched.
        if (item.getPrice() != null && item.getQuantityUnit() != null && !String.valueOf(item.getPrice()).isEmpty() && !item.getQuantityUnit().isEmpty()) {

            // Example: price 40 with unit "kg" gives the htmltagprice resource, a closing font
            // tag, then 40, spaces, the per string, the htmlunit string and kg in black. A price
            // of 0 or below instead clears the side drawables and shows the send_enquiry text.
            if (item.getPrice() > 0) {
                String lblprice = context.getResources().getString(R.string.htmltagprice) + "</font>"
                        + "<font color=#000000>" + item.getPrice() + "   " + context.getString(R.string.per) + " " +
                        context.getString(R.string.htmlunit) + item.getQuantityUnit() + "</font>";
                holder.pricepp.setText(Html.fromHtml(lblprice));
            } else {
                holder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.pricepp.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.pricepp.setText(context.getString(R.string.send_enquiry));
            }
        }

        // Acts only while the label reads send_enquiry, which this bind sets only for a
        // non-positive price. It fires the same onEnquiry call as btnEnquiry, but sends no
        // analytics event.
        holder.pricepp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.pricepp.getText().equals(context.getString(R.string.send_enquiry))) {
                    String varietyName = item.getCropName();
// String concatenation turns a null taluka or district into the text "null".
final String  buyerLocation = item.getTalukaCode() + " " + item.getDistrictCode();
                    listener.onEnquiry(
                            item.getTrId(),
                            position,
                            varietyName,
                            item.getCropId(),
                            item.getCropName(),
                            item.getQuantity(),
                            item.getCategoryName(),
                            item.getPrice(),
                            buyerLocation,
                            item.getQuantityUnit(),
                            item.getProductImageUrl());
                }
            }
        });


        if (item.getDistrictCode() != null && !item.getDistrictCode().isEmpty()) {
            holder.txtDistrict.setText(item.getDistrictCode());
        }
        if (item.getQuantityUnit() != null && !item.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(item.getQuantityUnit());
        }
        if (item.getTalukaCode() != null && !item.getTalukaCode().isEmpty()) {
            holder.txtTaluka.setText(item.getTalukaCode());
        }
        if (item.getQuantity() != null && !item.getQuantity().isEmpty()) {
            holder.totalQuantity.setText(item.getQuantity());
        }
        // The description row is shown only when there is text and hidden otherwise, so a row
        // without a description takes no space.
        if (item.getProductDescription() != null && !item.getProductDescription().isEmpty()) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(item.getProductDescription());
        } else {
            holder.llDesc.setVisibility(View.GONE);
        }

        // isvalidDouble accepts only a number above zero. The quantity field is filled only in
        // that case, but both the add-to-cart and quantity rows end up hidden whichever branch
        // runs.
        if (mSellerProductlist.get(position).getSelectedquantity() != null && isvalidDouble("" + mSellerProductlist.get(position).getSelectedquantity())) {
            holder.et_value.setText(mSellerProductlist.get(position).getSelectedquantity());
            holder.lin_add_to_cart.setVisibility(View.GONE);
            holder.lin_qty.setVisibility(View.GONE);
        } else {
            holder.lin_add_to_cart.setVisibility(View.GONE);
            holder.lin_qty.setVisibility(View.GONE);
        }

        if (item.getAvailabilityDate() != null && !item.getAvailabilityDate().isEmpty()) {
            String str = item.getAvailabilityDate();
            // The trailing Z is replaced with +0000 before parsing. The pattern has no zone field,
            // so parsing ignores the offset, and the reformatted dd-MM-yy text is only logged. A
            // parse failure is ignored.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date d = sdf2.parse(str.replaceAll("Z$", "+0000"));
                SimpleDateFormat outputFmt = new SimpleDateFormat("dd-MM-yy");
                outputFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                Log.i("DATE", outputFmt.format(d));
                outputFmt.format(d);

            } catch (ParseException e) {
            }


            // A value containing "T" keeps only the text before the first "T". That text is read
            // as yyyy-MM-dd and shown as dd-MM-yyyy, which swaps the day and year ends. A value
            // without "T" is shown as received.
            if (item.getAvailabilityDate() != null) {
                if (item.getAvailabilityDate().contains("T")) {
                    availabilityDateSplit = item.getAvailabilityDate().split("T")[0];
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdfg = new SimpleDateFormat("dd-MM-yyyy");

                    try {
                        finalAvailabilityDate = sdfg.format(sdf.parse(availabilityDateSplit));
                    } catch (ParseException e) {
                    }

                    holder.txtAvalibilityDate.setText(finalAvailabilityDate);
                } else {
                    holder.txtAvalibilityDate.setText(item.getAvailabilityDate());
                }
            }

        }
        // Lowers the selected quantity by one, but never below 1.
        holder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adQuantity;
                // This parse runs first, so a null or non-integer stock quantity makes the click
                // throw before anything else happens.
                int maxQuantity = Integer.parseInt(mSellerProductlist.get(position).getQuantity());
                // The model's selection is reset to "0" before the new value is worked out. Only
                // the branch for a result of 1 or more writes a new value and saves the list.
                mSellerProductlist.get(position).setSelectedquantity("" + 0);
                int q = !holder.et_value.getText().toString().equals("") ? Integer.parseInt(holder.et_value.getText().toString()) : 0;
                adQuantity = q - 1;

                // Example: a field showing "3" becomes 2, and 2 is stored and saved. A field
                // showing "1" gives 0, and an empty field gives -1. Either way a warning appears,
                // the model holds "0" and nothing is saved.
                if (adQuantity >= 1) {
                    mSellerProductlist.get(position).setSelectedquantity(adQuantity + "");
                    holder.et_value.setText(adQuantity + "");
                    setPlusMinusButtons(holder, position);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                } else if (adQuantity < 1) {
                    // For Hindi the number comes before the minQty text. For any other language it
                    // comes after.
                    String minQuantityMessage = Preferences.get(context, "lang").equals("hi") ? ("1 " + context.getString(R.string.minQty)) : (context.getString(R.string.minQty) + " 1");
                    Utils.showAlertDialog(context.getString(R.string.warning), minQuantityMessage, context);
                } else {
                    holder.lin_add_to_cart.setVisibility(View.GONE);
                    holder.lin_qty.setVisibility(View.GONE);
                    setPlusMinusButtons(holder, position);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    String minQuantityMessage = Preferences.get(context, "lang").equals("hi") ? ("1 " + context.getString(R.string.minQty)) : (context.getString(R.string.minQty) + " 1");
                    Utils.showAlertDialog(context.getString(R.string.warning), minQuantityMessage, context);
                }

                // The cart screen is asked to rebuild after every press while the list is
                // non-empty, whether the quantity changed or not.
                if (mSellerProductlist != null && mSellerProductlist.size() > 0) {
                    CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                }
            }
        });

        holder.img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adQuantity;
                // The stock quantity sets the upper bound. As in the minus handler, a non-integer
                // value makes the click throw.
                int maxQuantity = Integer.parseInt(mSellerProductlist.get(position).getQuantity());

                // An empty field or "0" is treated as 1 and then raised, so the result is 2.
                if (holder.et_value.getText().toString().equals("") || holder.et_value.getText().toString().equals("0")) {
                    adQuantity = 1 + 1;
                } else {
                    adQuantity = Integer.parseInt(holder.et_value.getText().toString()) + 1;
                }

                // Example: a field showing "5" with a stock of 5 gives 6. That exceeds the stock,
                // so an error naming the maximum is shown and nothing is changed or saved.
                if (adQuantity > maxQuantity) {
                    Utils.showAlertDialog(context.getString(R.string.error), context.getString(R.string.max_quantity) + " " + maxQuantity, context);
                } else {
                    holder.et_value.setText(adQuantity + "");
                    mSellerProductlist.get(holder.ref).setSelectedquantity(adQuantity + "");
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    setPlusMinusButtons(holder, position);

                }
                if (mSellerProductlist != null && mSellerProductlist.size() > 0) {
                    CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                }
            }
        });
        holder.add_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an updated profile, the quantity row is shown and the selection is set to
                // the item's full stock quantity. The whole list is then saved under the cart key
                // and the cart screen is rebuilt.
                if (Utils.isProfileUpdated(context)) {
                    holder.lin_add_to_cart.setVisibility(View.GONE);
                    holder.lin_qty.setVisibility(View.VISIBLE);
                    holder.et_value.setText(mSellerProductlist.get(holder.ref).getQuantity());
                    mSellerProductlist.get(holder.ref).setSelectedquantity(mSellerProductlist.get(holder.ref).getQuantity());
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    setPlusMinusButtons(holder, position);
                    if (mSellerProductlist != null && mSellerProductlist.size() > 0) {
                        CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                    }
                } else {
                    // The cast requires the adapter's context to be an AppCompatActivity. Any
                    // other context makes this branch throw ClassCastException.
                    OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) context);
                    builder.setTitle(context.getString(R.string.warning))
                            .setMessage("Your profile is not updated,Do you want to update it")
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick() {
                                    // OK opens the profile screen. The No button does nothing
                                    // beyond what the dialog itself does on a press.
                                    builder.setCancelable(true);
                                    Intent intent = new Intent(context, MyProfileActivityGrowMandi.class);
                                    context.startActivity(intent);
                                }
                            })
                            .setNegativeButton(context.getString(R.string.no), new OnClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .build();
                }

            }
        });

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static flag on SellerFragmentGrowMandi before the detail screen starts.
                AppAnalytics.getInstance().sendEvent(context, "Filter Page Product Click");
                SellerFragmentGrowMandi.isBackNAvigationAllowed = true;


                // String.valueOf turns a null value into the text "null", so these ternaries map
                // only an empty string to "". A null field reaches the extras as "null".
                String address = String.valueOf(item.getProductAddress()).isEmpty() ? "" : String.valueOf(item.getProductAddress());
                String certificateName = item.getTermsandCondition() == null || item.getTermsandCondition().isEmpty() ? "" : String.valueOf(item.getTermsandCondition());
                String state = item.getStateCode() == null || item.getStateCode().isEmpty() ? "" : String.valueOf(item.getStateCode());
                String district = item.getDistrictCode() == null || item.getDistrictCode().isEmpty() ? "" : String.valueOf(item.getDistrictCode());
                String taluka = item.getTalukaCode() == null || item.getTalukaCode().isEmpty() ? "" : String.valueOf(item.getTalukaCode());

                String skuId = String.valueOf(item.getTrId()).isEmpty() ? "" : String.valueOf(item.getTrId());
                String talukaCode = String.valueOf(item.getTalukaCode()).isEmpty() ? "" : String.valueOf(item.getTalukaCode());
                String districtCode = String.valueOf(item.getDistrictCode()).isEmpty() ? "" : String.valueOf(item.getDistrictCode());
                String cropName = String.valueOf(item.getCropName()).isEmpty() ? "" : String.valueOf(item.getCropName());
                String quantity = String.valueOf(item.getQuantity()).isEmpty() ? "" : String.valueOf(item.getQuantity());
                String price = String.valueOf(item.getPrice()).isEmpty() ? "" : String.valueOf(item.getPrice());
                String quantityUnit = String.valueOf(item.getQuantityUnit()).isEmpty() ? "" : String.valueOf(item.getQuantityUnit());
                String imageUrl = String.valueOf(item.getProductImageUrl()).isEmpty() ? "" : String.valueOf(item.getProductImageUrl());
                String availabilityDate = String.valueOf(item.getAvailabilityDate()).isEmpty() ? "" : String.valueOf(item.getAvailabilityDate());
                String variety = String.valueOf(item.getVarietyName()).isEmpty() ? "" : String.valueOf(item.getVarietyName());

                // Every extra is a String except position, which is an int. The id extra is named
                // "id", not skuId.
                Intent intent = new Intent(context, ProductDetailSellerGrowMandi.class);
                intent.putExtra("id", skuId);
                intent.putExtra("position", position);
                intent.putExtra("talukaCode", talukaCode);
                intent.putExtra("districtCode", districtCode);
                intent.putExtra("cropName", cropName);
                intent.putExtra("quantity", quantity);
                intent.putExtra("price", price);
                intent.putExtra("quantityUnit", quantityUnit);
                intent.putExtra("productImageUrl", imageUrl);
                intent.putExtra("varietyName", variety);
                intent.putExtra("availabilityDate", availabilityDate);
                intent.putExtra("state", state);
                intent.putExtra("district", district);
                intent.putExtra("taluka", taluka);
                intent.putExtra("address", address);
                context.startActivity(intent);
            }
        });

        holder.btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context, "Enquiry Click Buyer");
                String varietyName = item.getCropName();
                final String  buyerLocation = item.getTalukaCode() + " " + item.getDistrictCode();
                listener.onEnquiry(
                        item.getTrId(),
                        position,
                        varietyName,
                        item.getCropId(),
                        item.getCropName(),
                        item.getQuantity(),
                        item.getCategoryName(),
                        item.getPrice(),
                        buyerLocation,
                        item.getQuantityUnit(),
                        item.getProductImageUrl());
            }
        });

        holder.btnInterestedToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the language codes en, hi, mr and te to a capitalised form, ignoring
                // case. Example: "HI" becomes "Hi". Any other code is passed on as stored.
                String lang = Preferences.get(context, "lang");
                if (lang.equalsIgnoreCase("en")) {
                    lang = "En";
                } else if (lang.equalsIgnoreCase("hi")) {
                    lang = "Hi";
                } else if (lang.equalsIgnoreCase("mr")) {
                    lang = "Mr";
                } else if (lang.equalsIgnoreCase("te")) {
                    lang = "Te";
                }

                // This call sends the variety name as varietyName, where the enquiry calls send
                // the crop name. In both, the crop id goes in the productType slot.
                String varietyName = item.getVarietyName();
                final String  buyerLocation = item.getTalukaCode() + " " + item.getDistrictCode();
                listener.onInterestToBuy(
                        item.getTrId(),
                        position,
                        varietyName,
                        item.getCropId(),
                        item.getCropName(),
                        item.getQuantity(),
                        item.getCategoryName(),
                        item.getPrice(),
                        buyerLocation,
                        item.getQuantityUnit(),
                        lang,
                        item.getProductImageUrl());
            }
        });

        holder.btnPurchaseProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                byte[] decodedString;
                Bitmap decodeByte ;
                String address = (String.valueOf(item.getGeoAddress()) != null && !String.valueOf(item.getGeoAddress()).isEmpty()) ? String.valueOf(item.getGeoAddress()) : "";
                String categoryName = (String.valueOf(item.getCategoryName()) != null && !String.valueOf(item.getCategoryName()).isEmpty()) ? String.valueOf(item.getCategoryName()) : "";
                String varietyName = (String.valueOf(item.getVarietyName()) != null && !String.valueOf(item.getVarietyName()).isEmpty()) ? String.valueOf(item.getVarietyName()) : "";
                String serviceTax = (String.valueOf(item.getServiceTax()) != null && !String.valueOf(item.getCropName()).isEmpty()) ? String.valueOf(item.getServiceTax()) : "";

                // Each of these becomes "" when the field is null or empty, and the text of its
                // value otherwise.
                String productName = (item.getCropName() != null && !String.valueOf(item.getCropName()).isEmpty()) ? String.valueOf(item.getCropName()) : "";
                String skuId = (item.getTrId() != null && !String.valueOf(item.getTrId()).isEmpty()) ? String.valueOf(item.getTrId()) : "";
                String price = (item.getPrice() != null && !String.valueOf(item.getPrice()).isEmpty()) ? String.valueOf(item.getPrice()) : "";
                String totalQuantity = (item.getQuantity() != null && !String.valueOf(item.getQuantity()).isEmpty()) ? String.valueOf(item.getQuantity()) : "";
                String quantityUnit = (item.getQuantityUnit() != null && !String.valueOf(item.getQuantityUnit()).isEmpty()) ? String.valueOf(item.getQuantityUnit()) : "";
                String imageUrl;
                if (item.getProductImageUrl() != null && !item.getProductImageUrl().isEmpty()&&!item.getProductImageUrl().isEmpty()) {
                    imageUrl = mSellerProductlist.get(position).getProductImageUrl();

                    // The image field is treated as Base64 image data. An ordinary URL is not
                    // valid Base64, so it leaves no bitmap. The decoded bitmap is not attached to
                    // the intent.
                    try {
                        decodedString = Base64.decode(imageUrl,Base64.DEFAULT);
                        decodeByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    } catch (IllegalArgumentException e) {
                        decodeByte = null;
                    }
                } else {
                    decodeByte = null;
                }

               // The order screen gets only String extras, and none of them carries the image.
               Intent i =new Intent(context, ProductOrderRazorpayActivity.class);
               i.putExtra("productName",productName);
               i.putExtra("productID",skuId);
               i.putExtra("pricePerQty",price);
               i.putExtra("totalQty",totalQuantity);
               i.putExtra("quantityUnit",quantityUnit);
               i.putExtra("serviceTax",serviceTax);
                i.putExtra("category",categoryName);
                i.putExtra("variety",varietyName);
               i.putExtra("address",address);
                context.startActivity(i);
            }
        });

        holder.ivcheckout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap only installs this inner listener. From the second tap on, it
                // resets the field and the item's selection to "0" and saves the list, without
                // rebuilding the cart screen.
                holder.ivcheckout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.et_value.setText(0 + "");
                        mSellerProductlist.get(holder.ref).setSelectedquantity(0 + "");
                        Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    }
                });
            }
        });
        // Selection and expansion are reapplied on every bind. Expansion is set without animation
        // so that a rebound row does not animate its old state.
        final boolean isSelected = position == selectedItem;
        holder.card.setSelected(isSelected);
        holder.expandableLayout.setExpanded(isSelected, false);  // set without animation
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its current position, so ids change when items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so RecyclerView reuses a holder only for that same
        // position.
        return position;
    }

    /**
     * A null holder falls back to mHolder, the last row bound. Every branch sets the same minus
     * and plus icons. Reaching the third branch parses the stock quantity, so a non-integer value
     * throws NumberFormatException.
     */
    public void setPlusMinusButtons(DataObjectHolder holder, int position) {
        if (holder == null)
            holder = mHolder;
        if (TextUtils.isEmpty(mSellerProductlist.get(position).getQuantity())) {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else if (mSellerProductlist.get(position).getQuantity().equals("0")) {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else if (Integer.parseInt(mSellerProductlist.get(position).getQuantity()) < 0) {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        }
    }

    /**
     * Example: "" gives false, "0" gives false and "2.5" gives true. Text that is not a number
     * throws NumberFormatException rather than returning false.
     */
    private boolean isvalidDouble(String quantity) {
        if (quantity.equals(""))
            return false;
        return Double.parseDouble(quantity) > 0.0;
    }

}
