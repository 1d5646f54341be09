/*
 * Shows each cart entry as a row with product details, price, quantity controls, a delete button
 * and a terms link, and keeps the shared cart list in step with each change. The plus, minus and
 * delete handlers edit the RequestEnquiryCartModel held in mProductList and save the whole list to
 * Preferences under the buyer cart key. They also ask the owning CartListActivity to recalculate
 * the amount and tell the product listing fragment singleton to refresh its selected quantities.
 * The activity given to the constructor must be a CartListActivity. Each bind tells
 * OnItemCheckListener whether that row's item is checked.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.view.TermsAndConditionProductwiseNewActivity;
import com.privivan.retail.growmandi.growmandi.view.cartgrowmandi.CartListActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.util.ArrayList;

public class CartListAdapterGrowMandiForActivity extends RecyclerView.Adapter<CartListAdapterGrowMandiForActivity.DataObjectHolder> {

    Activity activity;
    private ArrayList<RequestEnquiryCartModel> mProductList = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    /**
     * The most recently bound holder; setPlusMinusButtons falls back to it when it is given a null
     * holder.
     */
    DataObjectHolder mHolder;
    /**
     * Checked state applied to every row's checkbox on bind; it is false by default, so rows bind
     * unchecked until it is set.
     */
    boolean isSelectedAll;
    CartListActivity cartListActivity;
    OnItemCheckListener onItemCheck;
    FragmentManager fragmentManager;

    public CartListAdapterGrowMandiForActivity(ArrayList<RequestEnquiryCartModel> mCartList,
                                               Context mContext, Activity activity, OnItemCheckListener onItemCheck) {
        // The caller's list is kept by reference, so quantity edits and removals made here are
        // seen by the caller too.
        this.mProductList = mCartList;
        this.context = mContext;
        this.activity = activity;
        // The cast throws ClassCastException unless the activity is a CartListActivity, whose
        // calculateAmount and setSkuListAndAdapter the handlers call.
        this.cartListActivity = (CartListActivity) activity;
        layoutInflater = LayoutInflater.from(mContext);
        this.onItemCheck = onItemCheck;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.cardview_cart_list_growmandi_for_activity, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        RequestEnquiryCartModel mData = mProductList.get(position);

        // The checkbox follows the adapter-wide flag rather than the item, so every row shows the
        // same state.
        if (!isSelectedAll) {
            holder.checkbox.setChecked(false);
        } else {
            holder.checkbox.setChecked(true);
        }

        if (mData.getProduct_Id() != null && !mData.getProduct_Id().isEmpty()) {
            holder.txtProductID.setText(mData.getProduct_Id());
        }
        // Records the bound position so the plus handler writes to the item this holder is
        // showing.
        holder.ref = position;
        mHolder = holder;
        holder.txtCategory.setText(mData.getProduct());
        // The listener is called again on every bind, so a row that is bound a second time reports
        // onItemCheck or onItemUncheck again.
        if (holder.checkbox.isChecked()) {
            onItemCheck.onItemCheck(mData);
        } else if (!holder.checkbox.isChecked()) {
            onItemCheck.onItemUncheck(mData);
        }

        holder.name.setText(mData.getProduct());
        holder.txtVariety.setText(mData.getProduct());

        if (mData.getProductImage() != null && !mData.getProductImage().isEmpty()) {
            // Values containing http are loaded as given; anything else is treated as a file name
            // and appended to a fixed products-image base URL. Both paths skip Glide's memory and
            // disk caches, so each bind downloads the image again.
            if (mData.getProductImage().contains("http")){
                Glide.with(context).load(mData.getProductImage()).apply(RequestOptions.
                        skipMemoryCacheOf(true)).
                        apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.imgProduct);
            }else {
                String imageCompleteUrl = "http://shop.example/api/Images/Products/"+mData.getProductImage();
                Glide.with(context).load(imageCompleteUrl).apply(RequestOptions.
                        skipMemoryCacheOf(true)).
                        apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.imgProduct);

            }

        }

        if (mData.getQuantityUnit() != null && !mData.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(mData.getQuantityUnit());
        }

        if (mData.getSellerAddress() != null && !mData.getSellerAddress().isEmpty()) {
            holder.txtSellerAddressValue.setText(mData.getSellerAddress());
        }
        if (mData.getSellerName() != null && !mData.getSellerName().isEmpty()) {
            holder.txtSellerName.setText(mData.getSellerName());
        }
        // The price line is set only when both price and unit are present. A price of 0 or less
        // shows the send-enquiry text instead. Example: price 40 and unit kg show the rupee sign,
        // then 40, then per kg.
        if (mData.getPrice() != null && mData.getQuantityUnit() != null
                && !String.valueOf(mData.getPrice()).isEmpty() && !mData.getQuantityUnit().isEmpty()) {
            if (Double.valueOf(mData.getPrice())>0.0){
                String str_price = "\u20B9 "+mData.getPrice()+"   per "+mData.getQuantityUnit();
                holder.price.setText(Html.fromHtml(str_price));

            }else {
                holder.price.setText(context.getString(R.string.send_enquiry));

            }
        }
        // The quantity shown here at bind time is later read back by the plus handler as its upper
        // limit.
        holder.txtTotalQty.setText(mData.getQuantity());


        // The TermsAndCondition extra is added only when the item has terms, so the terms screen
        // can open without it.
        holder.txtTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TermsAndConditionProductwiseNewActivity.class);
                if (mData.getTermsAndCondition() !=null ){

                    intent.putExtra("TermsAndCondition",mData.getTermsAndCondition());
                }
                context.startActivity(intent);
            }
        });


        holder.et_value.setText(mData.getQuantity());

        if (mProductList.get(position).getQuantity() != null
                && isvalidDouble("" + mProductList.get(position).getQuantity())) {
            holder.et_value.setText(mProductList.get(position).getQuantity());
        }


        setPlusMinusButtons(holder, position);

        // Deletion runs only after the user confirms. It uses the position captured at this bind,
        // and the dialog is built from the context, which must be an Activity for the cast to
        // succeed.
        holder.delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context, "Cart Page Delete Button Click");
                OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder(((Activity) context));
                builder.setTitle(context.getResources().getString(R.string.warning))
                        .setMessage(context.getResources().getString(R.string.removePrompt))
                        .setCancelable(false)
                        .setPositiveButton(context.getResources().getString(R.string.ok), new com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                builder.setCancelable(true);

                                detetion(position);
                            }
                        })
                        .setNegativeButton(context.getResources().getString(R.string.cancel), new com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                builder.setCancelable(true);
                            }
                        })
                        .build();
            }
        });
        // Minus reads the displayed quantity, or the stored one when the display is blank, and
        // lowers it by one but never below 1. Example: shown 3 stores and shows 2, recalculates
        // and saves the cart. Shown 1 would give 0, so nothing changes and a minimum-quantity
        // warning appears.
        holder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentValue = Integer.parseInt(mProductList.get(position).getQuantity());
                currentValue = Integer.parseInt(mProductList.get(position).getQuantity());
                mProductList.get(position).setQuantity("" + currentValue);

                if (!holder.et_value.getText().toString().equals("")) {
                    currentValue = Integer.parseInt(holder.et_value.getText().toString());
                }
                currentValue--;
                if (currentValue >= 1) {

                    mProductList.get(position).setQuantity("" + currentValue);
                    holder.et_value.setText("" + currentValue);
                    setPlusMinusButtons(holder, position);
                    cartListActivity.calculateAmount();
                    Preferences.saveCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
                } else if (currentValue < 1) {

                    String minQty;
                    // For Hindi the number comes before the minimum-quantity text; for other
                    // languages it comes after.
                    if (Preferences.get(context, "lang").equals("hi")) {
                        minQty = "1 " + context.getString(R.string.minQty);

                    } else {
                        minQty = context.getString(R.string.minQty) + " 1";

                    }
                    Utils.showAlertDialog(context.getString(R.string.warning), minQty, context);

                } else {
                    String minQty;
                    if (Preferences.get(context, "lang").equals("hi")) {
                        minQty = "1 " + context.getString(R.string.minQty);

                    } else {
                        minQty = context.getString(R.string.minQty) + " 1";

                    }
                    Utils.showAlertDialog(context.getString(R.string.warning), minQty, context);
                }
                // The listing fragment is refreshed after every minus click, including ones where
                // the decrease was refused.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }

        });


        holder.img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total quantity shown when the row was bound is the upper limit for the plus
                // button; the stored quantity follows the buttons. Example: total 5 and shown 4
                // gives 5, while shown 5 gives 6, which is rejected with the max-quantity message
                // for 5. A blank or "0" display is treated as 1, so it tries 2.
                int oldQtyForComparison = Integer.parseInt(holder.txtTotalQty.getText().toString());
                int add1Qty = 1;
                if (!holder.et_value.getText().toString().equals("") && !holder.et_value.getText().toString().equals("0")) {
                    int qty = Integer.parseInt(holder.et_value.getText().toString());
                    add1Qty = qty + 1;
                } else {
                    add1Qty = 2;
                }
                if (add1Qty > oldQtyForComparison) {
                    Utils.showAlertDialog(
                            context.getString(R.string.error),
                            context.getString(R.string.max_quantity) + " " + oldQtyForComparison,
                            context
                    );
                } else {
                    // holder.ref equals the bound position, so this updates the same item the
                    // display shows. The cart is saved before the amount is recalculated.
                    holder.et_value.setText("" + add1Qty);
                    mProductList.get(holder.ref).setQuantity("" + add1Qty);
                    Preferences.saveCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
                    setPlusMinusButtons(holder, position);
                    cartListActivity.calculateAmount();
                }

                // The refresh runs whether or not the increase was accepted.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });
    }

    /**
     * Returns true only for text that parses to a number above zero. Example: "2.5" gives true;
     * "0", "" and null give false.
     */
    private boolean isvalidDouble(String value) {
        if (value != null && !value.equals("")) {
            double myDouble = Double.parseDouble(value);
            if (myDouble > 0) {
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * Lets the dialog callback start a delete without handling the checked exception that
     * deleteItemfromDB declares.
     */
    private void detetion(int position) {
        try {
            deleteItemfromDB(position);
        } catch (Exception e) {

        }
    }

    /**
     * The order matters. The quantity is first set to 0 so that calculateAmount and the fragment
     * refresh leave this item out. The list is saved while that zero entry is still in it. Only
     * after that is the item removed and the activity asked to rebuild its list and adapter.
     * Example: deleting row 1 of three leaves two rows, rebound from position 0.
     */
    private void deleteItemfromDB(int position) throws Exception {
        try {

            mProductList.get(position).setQuantity("0");
            cartListActivity.calculateAmount();
            Preferences.saveCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
            BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            mProductList.remove(position);
            cartListActivity.setSkuListAndAdapter();

            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated; ref is the last position bound
     * into it.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView  price, gstpercent, name, txtQtyUnit,
                tv_bookedBy_name, txtAvalibilityDate;
        LinearLayout lin_add_to_cart;
        RelativeLayout lin_qty;
        TextView txtSellerAddressValue, txtSellerName, txtVariety,txtTotalQty, txtTermsAndCondition;
        ImageView img_plus, img_minus, delete_item, imgProduct;
        TextView et_value;
        CheckBox checkbox;
        TextView txtProductID,  txtCategory;
        int ref = 0;


        public DataObjectHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            price = (TextView) itemView.findViewById(R.id.txtPrice);
            gstpercent = (TextView) itemView.findViewById(R.id.txtvariety);
            name = (TextView) itemView.findViewById(R.id.txtProductName);
            tv_bookedBy_name = (TextView) itemView.findViewById(R.id.tv_bookedBy_name);
            txtAvalibilityDate = (TextView) itemView.findViewById(R.id.txtAvalibilityDate);
            txtQtyUnit = (TextView) itemView.findViewById(R.id.txtQtyUnit);
            txtTotalQty = (TextView) itemView.findViewById(R.id.txtTotalQty);
            txtVariety = (TextView) itemView.findViewById(R.id.txtVariety);
            txtSellerAddressValue = (TextView) itemView.findViewById(R.id.txtSellerAddressValue);
            txtSellerName = (TextView) itemView.findViewById(R.id.txtSellerName);
            txtTermsAndCondition = (TextView) itemView.findViewById(R.id.txtTermsAndCondition);

            et_value = (TextView) itemView.findViewById(R.id.et_value);
            lin_add_to_cart = (LinearLayout) itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = (RelativeLayout) itemView.findViewById(R.id.lin_qty);

            img_plus = (ImageView) itemView.findViewById(R.id.img_plus);
            img_minus = (ImageView) itemView.findViewById(R.id.img_minus);
            delete_item = (ImageView) itemView.findViewById(R.id.delete_item);
            imgProduct = (ImageView) itemView.findViewById(R.id.imgProduct);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            txtProductID = (TextView) itemView.findViewById(R.id.txtProductID);
            txtCategory = (TextView) itemView.findViewById(R.id.txtCategory);

        }
    }

    /**
     * A null holder means the last bound holder is used. Every branch sets the same minus-line and
     * plus icons, so the quantity does not change the result. An empty or null list leaves the
     * icons as they are.
     */
    public void setPlusMinusButtons(DataObjectHolder holder, int position) {
        if (holder == null) {
            holder = mHolder;
        }
        if (mProductList != null) {
            if (mProductList.size() > 0) {
                if (TextUtils.isEmpty(mProductList.get(position).getQuantity())
                        || mProductList.get(position).getQuantity().equals("0")) {

                    holder.img_minus.setImageResource(R.drawable.ic_minus_line);
                    holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);

                } else if (Integer.parseInt(mProductList.get(position).getQuantity()) >=
                        Integer.parseInt(mProductList.get(position).getQuantity())) {
                    holder.img_minus.setImageResource(R.drawable.ic_minus_line);
                    holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
                } else {
                    holder.img_minus.setImageResource(R.drawable.ic_minus_line);
                    holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the position
     * it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Told on every bind whether that row's checkbox is checked, with the bound item.
     */
    public interface OnItemCheckListener {
        void onItemCheck(RequestEnquiryCartModel item);

        void onItemUncheck(RequestEnquiryCartModel item);
    }
}
