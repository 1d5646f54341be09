/*
 * Shows the GrowMandi buyer cart as a RecyclerView list of ProductModel rows, each with a
 * selection checkbox, crop details, price, and plus, minus and delete controls. Binding fills a
 * row from its model and reports its checked state to an OnItemCheckListener. Quantity taps and
 * deletions change the shared product list first. They then recalculate the cart total through the
 * cart fragment, save the list under the buyer-cart preference key, and refresh the cart count and
 * the product listing screen. Click handlers capture the bind-time position, so the data must be
 * rebound after any removal.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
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

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi.CartFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Binds rows from a list it holds by reference rather than a copy, so quantity changes and
 * removals made here are seen by whoever passed the list in.
 */
public class CartListAdapterGrowMandi extends RecyclerView.Adapter<CartListAdapterGrowMandi.DataObjectHolder> {
    LayoutInflater layoutInflater;
    /**
     * Replaced by the constructor argument, so removals made here affect the caller's list too.
     */
    private ArrayList<ProductModel> mProductList = new ArrayList<>();
    CartFragmentGrowMandi fragment;
    FragmentManager fragmentManager;
    Context context;
    Activity activity;
    /**
     * Holds the most recently bound holder; setPlusMinusButtons uses it when it is passed a null
     * holder.
     */
    DataObjectHolder mHolder;
    /**
     * When true, every bind checks the row and marks its model selected, whatever the user chose
     * before.
     */
    boolean isSelectedAll;
    /**
     * Receives onItemCheck or onItemUncheck for a row's model on every bind, so the same model can
     * be reported many times as rows scroll back into view.
     */
    OnItemCheckListener onItemCheck;

    /**
     * The context is later cast to Activity for the delete dialog and to GrowMandiHomeActivity for
     * the cart count, so it must be that activity or those taps throw ClassCastException.
     */
    public CartListAdapterGrowMandi(ArrayList<ProductModel> productList, Context cartFragmentOnline, CartFragmentGrowMandi fragment, FragmentManager fragmentManager, Activity activity, OnItemCheckListener onItemCheck) {
        this.fragment = fragment;
        this.mProductList = productList;
        this.fragmentManager = fragmentManager;
        this.context = cartFragmentOnline;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(context);
        this.onItemCheck = onItemCheck;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.cardview_cart_list_growmandi, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        ProductModel s = mProductList.get(position);
        // Every bind shows the model's selected flag, or checks the row under isSelectedAll; a tap
        // on the checkbox is kept in the model, so a rebound row keeps it.
        holder.checkbox.setOnCheckedChangeListener(null);
        if (!isSelectedAll) {
            holder.checkbox.setChecked(s.isSelected());
        } else {
            holder.checkbox.setChecked(true);
            s.setSelected(true);
        }
        // A tap only updates the model; the check listener is notified on the next bind, not here.
        holder.checkbox.setOnCheckedChangeListener((button, checked) -> s.setSelected(checked));
        holder.txtProductID.setText(String.valueOf(s.getTrId()));
        holder.ref = position;
        mHolder = holder;
        holder.txtCategory.setText(s.getCategoryName());

        // Reports the state just applied above, which under isSelectedAll is always checked.
        if (holder.checkbox.isChecked()) {
            onItemCheck.onItemCheck(s);
        } else if (!holder.checkbox.isChecked()) {
            onItemCheck.onItemUncheck(s);
        }
        holder.name.setText(s.getCropName());
        // A parse failure is swallowed and leaves the empty string, so the row then shows a blank
        // date; for example, "2023-05-01T10:00:00Z" shows as "01-05-23".
        if (s.getAvailabilityDate() != null && !s.getAvailabilityDate().isEmpty()) {
            String date = s.getAvailabilityDate();
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            String formatteddate = "";
            try {
                // A trailing "Z" is rewritten to "+0000", but the pattern has no zone field, so
                // parse reads only the leading date-time in UTC and ignores what follows. For
                // example "2023-05-01T10:00:00Z" parses the 10:00 part as UTC.
                Date d = input.parse(date.replaceAll("Z$", "+0000"));
                SimpleDateFormat outputformat = new SimpleDateFormat("dd-MM-yy");
                // Output is rendered in UTC, the same zone the input was read in, so the shown
                // day matches the given date.
                outputformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Log.i("DATE", outputformat.format(d));
                formatteddate = outputformat.format(d);
            } catch (ParseException e) {
            }
            holder.txtAvalibilityDate.setText(formatteddate);
        }
        holder.txtVariety.setText(s.getVarietyName());
        // The null check runs before isEmpty. The string holds Base64 image bytes;
        // decodeByteArray returns null for data that is not an image, which clears the view. A
        // file name or URL is not valid Base64 and leaves the view as it is.
        if ((s.getProductImageUrl() != null) && (!s.getProductImageUrl().isEmpty())) {
            try {
                byte[] decodedString = Base64.decode(s.getProductImageUrl(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.imgProduct.setImageBitmap(decodedByte);
            } catch (IllegalArgumentException e) {
            }
        }
        if (s.getQuantityUnit() != null && !s.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(s.getQuantityUnit());
        }
        // The price line is written only when both the price and the unit are present; otherwise
        // the view keeps whatever it showed before.
        if (s.getPrice() != null && (s.getQuantityUnit() != null && (!String.valueOf(s.getPrice()).isEmpty())) && (!s.getQuantityUnit().isEmpty())) {
            if (s.getPrice() > 0) {
                // Builds HTML from the colour prefix resource, the rupee sign, the price, "per",
                // the unit resource and the unit; for example, price 40 and unit "kg" read roughly
                // as "₹ 40 per kg". A zero or negative price shows the help-centre text instead.
                String html = context.getResources().getString(R.string.htmltagprice) + "\u20B9 </font>" + "<font color=#000000>" + s.getPrice() + "   per " + context.getString(R.string.htmlunit) + s.getQuantityUnit() + "</font>";
                holder.price.setText(Html.fromHtml(html));
            } else {
                holder.price.setText(context.getString(R.string.contact_help_center));
            }
        }
        // The total quantity is the row's upper bound for the plus button; the selected quantity
        // goes in et_value.
        holder.txtTotalQty.setText(s.getQuantity());
        holder.et_value.setText(s.getSelectedquantity());
        if (mProductList.get(position).getSelectedquantity() != null) {
            if (isvalidDouble("" + mProductList.get(position).getSelectedquantity()))
                holder.et_value.setText(mProductList.get(position).getSelectedquantity());
        }
        setPlusMinusButtons(holder, position);
        holder.delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context, "Cart Page Delete Button Click");
                // Deletion only happens after the user confirms; cancel merely re-enables
                // cancelling and leaves the row in place.
                final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((Activity) context);
                builder.setTitle(context.getResources().getString(R.string.warning))
                        .setMessage(context.getResources().getString(R.string.removePrompt))
                        .setCancelable(false)
                        .setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {
                            @Override
                            public void onClick() {
                                builder.setCancelable(true);
                                detetion(position);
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
        holder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or missing selection counts as 0 and a decimal selection, stored or
                // typed, is truncated.
                String storedSelectedQty = mProductList.get(position).getSelectedquantity();
                // For example, a stored "3.5" is saved back as "3". If the field shows "3", the
                // next step stores and shows 2.
                int selectedQty = TextUtils.isEmpty(storedSelectedQty) ? 0 : (int) Double.parseDouble(storedSelectedQty);
                mProductList.get(position).setSelectedquantity("" + selectedQty);
                int updatedValue = !holder.et_value.getText().toString().equals("") ? (int) Double.parseDouble(holder.et_value.getText().toString()) - 1 : selectedQty - 1;

                // Below 1, only an alert is shown; the stored value has still been rewritten in
                // its truncated form, but nothing is saved to preferences.
                if ((updatedValue) >= 1) {
                    mProductList.get(position).setSelectedquantity("" + updatedValue);

                    holder.et_value.setText("" + updatedValue);
                    setPlusMinusButtons(holder, position);
                    fragment.calculateAmount();
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
                } else {
                    if (updatedValue < 1) {
                        // For Hindi the number comes before the message text; for other languages
                        // it comes after.
                        String strMessage = Preferences.get(context, "lang").equals("hi") ? "1 " + context.getString(R.string.minQty) : context.getString(R.string.minQty) + " 1";
                        Utils.showAlertDialog(context.getString(R.string.warning), strMessage, context);

                    } else if ((updatedValue) < 1) {
                        String strMessage = Preferences.get(context, "lang").equals("hi") ? "1 " + context.getString(R.string.minQty) : context.getString(R.string.minQty) + " 1";
                        Utils.showAlertDialog(context.getString(R.string.warning), strMessage, context);
                    }
                }
                ((GrowMandiHomeActivity) context).setCartCount(mProductList);
                // Runs after both outcomes, so the listing screen refreshes even when the
                // decrement was refused.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });
        holder.img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total quantity must be an integer string; a decimal or empty value throws
                // NumberFormatException here.
                int oraginalQty = Integer.parseInt(mProductList.get(position).getQuantity());
                // Integer.parseInt is used on the field, so a decimal shown there, such as "2.5",
                // throws instead of being truncated as the minus button does.
                if ((!holder.et_value.getText().toString().equals("")) && !holder.et_value.getText().toString().equals("0")) {
                    int updatedValue = Integer.parseInt((holder.et_value.getText().toString())) + 1;
                    // For example, with a total of 5, a field of "4" becomes 5 and is saved, while
                    // a field of "5" gives 6 and only shows the maximum alert.
                    if (updatedValue > oraginalQty) {
                        Utils.showAlertDialog(context.getString(R.string.error), context.getString(R.string.max_quantity) + " " + oraginalQty, context);
                    } else {
                        holder.et_value.setText("" + updatedValue);
                        mProductList.get(holder.ref).setSelectedquantity("" + (updatedValue));
                        Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
                        setPlusMinusButtons(holder, position);
                        fragment.calculateAmount();
                    }
                } else {
                    // an empty or zero field jumps straight to 2
                    int updatedValue = 2;
                    // A total quantity of 1 cannot reach 2, so an empty field on such a row only
                    // produces the maximum alert.
                    if (updatedValue > oraginalQty) {
                        Utils.showAlertDialog(context.getString(R.string.error), context.getString(R.string.max_quantity) + " " + oraginalQty, context);
                    } else {
                        holder.et_value.setText("" + updatedValue);
                        mProductList.get(holder.ref).setSelectedquantity("" + (updatedValue));
                        Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
                        setPlusMinusButtons(holder, position);
                        fragment.calculateAmount();
                    }
                }
                ((GrowMandiHomeActivity) context).setCartCount(mProductList);
                // As with minus, this runs whether or not the increment was accepted.
                BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            }
        });
    }

    /**
     * Returns true only for a non-empty string that parses to a value above zero; a non-numeric
     * string throws NumberFormatException rather than returning false.
     */
    private boolean isvalidDouble(String strNum) {
        boolean ret = false;
        if (strNum != null && !strNum.equals("") && Double.parseDouble(strNum) > 0)
            ret = true;
        return ret;
    }

    /**
     * Any exception from the deletion is swallowed here, so a failed delete leaves no trace beyond
     * whatever steps had already run.
     */
    private void detetion(int position) {
        try {
            deleteItemfromDB(position);
        } catch (Exception e) {

        }
    }

    /**
     * Order matters: the quantity is zeroed, totalled, saved and pushed to the listing screen
     * before the row is removed. As a result, the list saved at that point still holds the row
     * with quantity "0".
     */
    private void deleteItemfromDB(int position) throws Exception {
        try {
            mProductList.get(position).setSelectedquantity("0");
            fragment.calculateAmount();
            Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mProductList);
            BuyerFragmentGrowMandiProductListingNewApi.getInstance().addSelectedQtytoView();
            // Shifts every later row down by one, which makes the positions captured by other
            // rows' click handlers stale until the rebind below.
            mProductList.remove(position);
            ((GrowMandiHomeActivity) context).setCartCount(mProductList);
            CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
            // A full rebind is needed because each handler captured its row's position at bind
            // time; without it, later rows would act on the wrong index.
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * The id is the position, so a row's id changes whenever an earlier row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Reads the current and total quantities as integers and sets the minus and plus icons. An
     * empty list leaves the icons untouched, and a non-integer quantity throws
     * NumberFormatException.
     */
    public void setPlusMinusButtons(DataObjectHolder holder, int position) {
        // Falls back to the last bound holder, which may belong to a different row than position.
        if (holder == null) holder = mHolder;
        if (mProductList != null && mProductList.size() > 0) {
            if (!TextUtils.isEmpty(mProductList.get(position).getCurrentQuanity()) && !mProductList.get(position).getCurrentQuanity().equals("0")) {
                if (Integer.parseInt(mProductList.get(position).getCurrentQuanity()) < Integer.parseInt(mProductList.get(position).getQuantity())) {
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
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView price, gstpercent, name, txtTotalQty, txtVariety, txtAvalibilityDate, txtQtyUnit, txtProductID, txtCategory, et_value;
        ImageView delete_item, img_plus, img_minus, imgProduct;
        RelativeLayout lin_qty;
        LinearLayout lin_add_to_cart;
        CheckBox checkbox;
        TextView tv_bookedBy_name;
        /**
         * Set to the bound position on each bind; the plus handler indexes the list through it.
         */
        int ref = 0;
        View itemView;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            price = (TextView) itemView.findViewById(R.id.txtPrice);
            gstpercent = (TextView) itemView.findViewById(R.id.txtvariety);
            name = (TextView) itemView.findViewById(R.id.txtProductName);
            tv_bookedBy_name = itemView.findViewById(R.id.tv_bookedBy_name);
            txtAvalibilityDate = (TextView) itemView.findViewById(R.id.txtAvalibilityDate);
            txtQtyUnit = (TextView) itemView.findViewById(R.id.txtQtyUnit);
            txtTotalQty = (TextView) itemView.findViewById(R.id.txtTotalQty);
            txtVariety = (TextView) itemView.findViewById(R.id.txtVariety);
            et_value = (TextView) itemView.findViewById(R.id.et_value);
            lin_add_to_cart = itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = itemView.findViewById(R.id.lin_qty);
            img_plus = itemView.findViewById(R.id.img_plus);
            img_minus = itemView.findViewById(R.id.img_minus);
            delete_item = itemView.findViewById(R.id.delete_item);
            imgProduct = (ImageView) itemView.findViewById(R.id.imgProduct);
            checkbox = itemView.findViewById(R.id.checkbox);
            txtProductID = itemView.findViewById(R.id.txtProductID);
            txtCategory = itemView.findViewById(R.id.txtCategory);
        }

    }

    /**
     * Implemented by the caller to track which cart models are currently checked; both methods are
     * called from binding only.
     */
    public interface OnItemCheckListener {
        void onItemCheck(ProductModel item);

        void onItemUncheck(ProductModel item);
    }
}
