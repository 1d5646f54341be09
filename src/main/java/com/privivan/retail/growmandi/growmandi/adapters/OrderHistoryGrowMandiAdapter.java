/*
 * Shows a list of order-history records as cards in a RecyclerView and opens a details screen when
 * a card is tapped. The constructor keeps the caller's list and context. onCreateViewHolder
 * inflates a card, and DataObjectHolder looks up its views. onBindViewHolder fills those views
 * from the record at the row's position and attaches a click handler. That handler copies the
 * record's fields into Intent extras and starts OrderHistoryDetailsActivity. Both binding and
 * clicking read the list by position, so the list must still hold that index when either runs.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growmandi.model.OrderHistoryGrowMandiModel;
import com.privivan.retail.growmandi.growmandi.view.orderhistorydetails.OrderHistoryDetailsActivity;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;

public class OrderHistoryGrowMandiAdapter extends RecyclerView.Adapter<OrderHistoryGrowMandiAdapter.DataObjectHolder> {

    /**
     * The empty list created here is replaced by the constructor argument, so the adapter works on
     * the caller's own list object.
     */
    private ArrayList<OrderHistoryGrowMandiModel> mDataset = new ArrayList<>();
    Context context;
    /**
     * Holds whichever holder was bound most recently; each call to onBindViewHolder overwrites it.
     */
    DataObjectHolder mHolder;


    /**
     * Constructor that initializes the dataset and context
     *
     * @param myDataset Adapter dataset
     * @param ctx       context
     */
    public OrderHistoryGrowMandiAdapter(ArrayList<OrderHistoryGrowMandiModel> myDataset, Context ctx) {
        // The list is stored by reference, not copied, so later changes to it show up on the next
        // bind.
        mDataset = myDataset;
        this.context = ctx;
        // With stable ids on, RecyclerView uses getItemId, which returns the position itself, so
        // an item's id changes if it moves to another index.
        setHasStableIds(true);
    }

    /**
     * Create new views (invoked by the layout manager)
     *
     * @param parent   parent Viewgroup
     * @param viewType param viewType
     */
    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_order_history_growmandi, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     *
     * @param holder   holder ViewHolder
     * @param position position int
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Records the position this holder was last bound to.
        holder.ref = position;
        mHolder = holder;
        holder.price.setText(mDataset.get(position).getTotalPrice());
        // Reformats the order date from the "dd-MM-yyyy hh:mm:ss" pattern into the "dd MMM,yy
        // hh:mm a" pattern. The date view and txtdate point to the same TextView, so the step at
        // the order-date check below replaces this text unless the raw date contains "null".
        holder.date.setText(Utils.parseDateTimeChange(mDataset.get(position).getOrderDate(), "dd-MM-yyyy hh:mm:ss", "dd MMM,yy hh:mm a"));

        // A null crop name hides both the label and the value. Any non-null name, even an empty
        // one, shows both.
        if (mDataset.get(position).getCropName() != null) {
            holder.txtProductname.setVisibility(View.VISIBLE);
            holder.txtname.setVisibility(View.VISIBLE);
            holder.txtProductname.setText(mDataset.get(position).getCropName());
        } else {
            holder.txtname.setVisibility(View.GONE);
            holder.txtProductname.setVisibility(View.GONE);
        }

        // When the total amount is null, the view keeps whatever text it already had.
        if (mDataset.get(position).getTotalAmount() != null) {
            holder.txtTotalAmount.setText(mDataset.get(position).getTotalAmount());
        }
        // The service tax is read as a fraction and shown as a percentage. For example, 0.5
        // becomes "50.0%".
        holder.txtServiceCharge.setText(String.valueOf(mDataset.get(position).getServiceTax() * 100.0f) + "%");
        // The raw order date is shown only when its text does not contain the substring "null". It
        // then overwrites the formatted date set above on the same view.
        if (!mDataset.get(position).getOrderDate().contains("null"))
            holder.txtdate.setText(mDataset.get(position).getOrderDate());

        mDataset.get(position).getSelectedQuantity().replaceAll("\\[", "").replaceAll("\\]", "}").replaceAll("[{}]", " ").replaceAll(",",",\n").replaceAll(":",", Qty: ");
        holder.txtorderId.setText(mDataset.get(position).getOrderId());
        holder.price.setText(mDataset.get(position).getTotalPrice());
        holder.txtStatus.setText(mDataset.get(position).getOrderStatus());
        holder.txtpayMode.setText(mDataset.get(position).getPaymentMode());

        // Loads the product image from the base URL plus the record's relative path. Memory and
        // disk caching are both turned off, so Glide fetches the image again on every bind.
        if (mDataset.get(position).getProductImageUrl() != null && !mDataset.get(position).getProductImageUrl().isEmpty()) {

            Glide.with(context)
                    .load(ApiClient.baseUrl("http://images.example/api/Images/Products/") + mDataset.get(position).getProductImageUrl())

                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))

                    .into(holder.img_sku);
        } else {
            // Falls back to the bundled no-image drawable when the image path is null or empty.
            holder.img_sku.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));

        }

        // The listener captures the position from bind time and reads the record at that index
        // from the list when the card is tapped.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each value starts as an empty string and is replaced only when the record's
                // field converts to non-empty text.
                String productPrice = "", selectedProductPrice = "", productId = "", productImageUrl = "";
                String cropName = "", quantity = "", quantityUnit = "", price = "";
                String TotalPrice = "", varietyName = "", sellerState = "";
                String sellerDistrict = "", availabilityDate = "", sellerVillage = "";
                String sellerPinCode = "", sellerName = "", sellerTaluka = "", orderId = "", termsAndCondition = "";
                String TotalAmount = "", serviceTax = "", Logistics_Cost = "", Other_Charges="",Taxes = "";

                // String.valueOf turns a null field into the text "null", which is not empty. Null
                // fields are therefore passed on as "null", not as the empty default.
                if (!String.valueOf(mDataset.get(position).getTotalPrice()).isEmpty()) {
                    TotalPrice = String.valueOf(mDataset.get(position).getTotalPrice());
                }
                if (!String.valueOf(mDataset.get(position).getTotalAmount()).isEmpty()) {
                    TotalAmount = String.valueOf(mDataset.get(position).getTotalAmount());
                }
                if (!String.valueOf(mDataset.get(position).getSelectedProductPrice()).isEmpty()) {
                    selectedProductPrice = String.valueOf(mDataset.get(position).getSelectedProductPrice());
                }
                if (!String.valueOf(mDataset.get(position).getQuantityUnit()).isEmpty()) {
                    quantityUnit = String.valueOf(mDataset.get(position).getQuantityUnit());
                }
                if (!String.valueOf(mDataset.get(position).getTermsAndCondition()).isEmpty()) {
                    termsAndCondition = String.valueOf(mDataset.get(position).getTermsAndCondition());
                }
                if (!String.valueOf(mDataset.get(position).getProductId()).isEmpty()) {
                    productId = String.valueOf(mDataset.get(position).getProductId());
                }
                if (!String.valueOf(mDataset.get(position).getProductImageUrl()).isEmpty()) {

                    productImageUrl = String.valueOf(mDataset.get(position).getProductImageUrl());
                }
                if (!String.valueOf(mDataset.get(position).getOrderId()).isEmpty()) {
                    orderId = String.valueOf(mDataset.get(position).getOrderId());
                }

                if (!String.valueOf(mDataset.get(position).getCropName()).isEmpty()) {
                    cropName = String.valueOf(mDataset.get(position).getCropName());
                }
                if (!String.valueOf(mDataset.get(position).getSelectedTotalQty()).isEmpty()) {
                    quantity = String.valueOf(mDataset.get(position).getSelectedTotalQty());
                }
                if (!String.valueOf(mDataset.get(position).getPrice()).isEmpty()) {
                    price = String.valueOf(mDataset.get(position).getPrice());
                }
                if (!String.valueOf(mDataset.get(position).getOrderDate()).isEmpty()) {
                    availabilityDate = String.valueOf(mDataset.get(position).getOrderDate());
                }
                if (!String.valueOf(mDataset.get(position).getVarietyName()).isEmpty()) {
                    varietyName = String.valueOf(mDataset.get(position).getVarietyName());
                }

                if (!String.valueOf(mDataset.get(position).getSellerVillage()).isEmpty()) {
                    sellerVillage = String.valueOf(mDataset.get(position).getSellerVillage());
                }
                if (!String.valueOf(mDataset.get(position).getSellerDistrict()).isEmpty()) {
                    sellerDistrict = String.valueOf(mDataset.get(position).getSellerDistrict());
                }
                if (!String.valueOf(mDataset.get(position).getSelletTaluka()).isEmpty()) {
                    sellerTaluka = String.valueOf(mDataset.get(position).getSelletTaluka());
                }
                if (!String.valueOf(mDataset.get(position).getSellerState()).isEmpty()) {
                    sellerState = String.valueOf(mDataset.get(position).getSellerState());
                }
                if (!String.valueOf(mDataset.get(position).getSellerPinCode()).isEmpty()) {
                    sellerPinCode = String.valueOf(mDataset.get(position).getSellerPinCode());
                }
                if (!String.valueOf(mDataset.get(position).getSellerName()).isEmpty()) {
                    sellerName = String.valueOf(mDataset.get(position).getSellerName());
                }
                // The service tax is numeric, so its text is never empty. It is passed as the raw
                // fraction, for example "0.5", not as the percentage shown on the card.
                if (!String.valueOf(mDataset.get(position).getServiceTax()).isEmpty()) {
                    serviceTax = String.valueOf(mDataset.get(position).getServiceTax());
                }
                if (!String.valueOf(mDataset.get(position).getLogistics_Cost()).isEmpty()) {
                    Logistics_Cost = String.valueOf(mDataset.get(position).getLogistics_Cost());
                }
                if (!String.valueOf(mDataset.get(position).getOther_Charges()).isEmpty()) {
                    Other_Charges = String.valueOf(mDataset.get(position).getOther_Charges());
                }
                if (!String.valueOf(mDataset.get(position).getTaxes()).isEmpty()) {
                    Taxes = String.valueOf(mDataset.get(position).getTaxes());
                }

                // Every value is sent as a string extra except position, which is sent as an int.
                Intent intent = new Intent(context, OrderHistoryDetailsActivity.class);
                intent.putExtra("trid", productId);
                intent.putExtra("order_id", orderId);
                intent.putExtra("position", position);
                // Taluka and district codes are always sent as empty strings.
                intent.putExtra("talukaCode", "");
                intent.putExtra("districtCode", "");
                intent.putExtra("cropName", cropName);
                intent.putExtra("quantity", quantity);
                // The quantity unit is sent under two keys that differ only in case,
                // "QuantityUnit" and "quantityUnit".
                intent.putExtra("QuantityUnit", quantityUnit);
                intent.putExtra("price", price);
                intent.putExtra("TotalAmount", TotalAmount);
                intent.putExtra("TotalPrice", TotalPrice);
                intent.putExtra("SelectedProductPrice", selectedProductPrice);
                intent.putExtra("quantityUnit", quantityUnit);
                intent.putExtra("productImageUrl", productImageUrl);
                intent.putExtra("varietyName", varietyName);
                // The availabilityDate extra carries the raw order date, not the formatted one.
                intent.putExtra("availabilityDate", availabilityDate);
                intent.putExtra("sellerState", sellerState);
                intent.putExtra("sellerDistrict", sellerDistrict);
                intent.putExtra("sellerTaluka", sellerTaluka);
                intent.putExtra("sellerVillage", sellerVillage);
                intent.putExtra("sellerName", sellerName);
                intent.putExtra("sellerPincode", sellerPinCode);
                intent.putExtra("serviceTax", serviceTax);
                intent.putExtra("Logistics_Cost", Logistics_Cost);
                intent.putExtra("Other_Charges", Other_Charges);
                intent.putExtra("Taxes", Taxes);
                context.startActivity(intent);

            }
        });
    }


    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        // Reports zero rows when no list was given.
        if (mDataset != null)
            return mDataset.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position and creates a new holder for every new position.
        return position;
    }

    /**
     * Caches the card's child views once, when the holder is created, so binding does not look
     * them up again.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView price, txtname, txtProductname, txtdate, txtServiceCharge, txtTotalAmount, txtorderId, txtStatus, txtpayMode,txtqtyVal;
        ImageView img_sku;
        CardView cardView;
        TextView date;
        /**
         * The position last bound to this holder, set at the start of each bind.
         */
        int ref = 0;


        public DataObjectHolder(View itemView) {
            super(itemView);

            price = itemView.findViewById(R.id.txtamount);
            txtStatus = itemView.findViewById(R.id.txtOrderStatus);
            txtProductname = itemView.findViewById(R.id.txtProductname);
            txtname = itemView.findViewById(R.id.txtname);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtServiceCharge = itemView.findViewById(R.id.txtServiceCharge);
            txtTotalAmount = itemView.findViewById(R.id.txtTotalAmount);
            cardView = (CardView) itemView.findViewById(R.id.cardView);


            img_sku = itemView.findViewById(R.id.img_sku);
            txtorderId = itemView.findViewById(R.id.txtorderId);
            txtpayMode = itemView.findViewById(R.id.txtpayMode);
            // Looks up the same view ID as txtdate, so date and txtdate are one TextView.
            date = (TextView) itemView.findViewById(R.id.txtdate);

        }

    }
}
