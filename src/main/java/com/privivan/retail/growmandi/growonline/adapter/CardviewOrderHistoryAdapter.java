/*
 * Binds past orders to cards. Each row shows the total price, a reformatted order date, order id,
 * status, payment mode, and a product-and-quantity text rebuilt from the order's raw quantity
 * string. The product lines are hidden when the product name contains "null". Item ids and view
 * types both equal the position, with stable ids turned on.
 */
package com.privivan.retail.growmandi.growonline.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.model.OrderHistoryModel;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;

public class CardviewOrderHistoryAdapter extends RecyclerView.Adapter<CardviewOrderHistoryAdapter.DataObjectHolder> {
    private ArrayList<OrderHistoryModel> historyModelArrayList = new ArrayList<>();
    Context context;
    Activity activity;
    boolean isBackNAvigationAllowed;
    String outletId;
    String outletName;

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView date;
        TextView txtStatus;
        TextView txtpayMode;
        TextView txtorderId;
        TextView txtname;
        TextView txtqtyVal;
        TextView txtProductname;
        /**
         * Records the position this holder was last bound to; onBindViewHolder sets it.
         */
        int ref = 0;
        public DataObjectHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.txtamount);
            txtStatus = itemView.findViewById(R.id.txtOrderStatus);
            txtProductname = itemView.findViewById(R.id.txtProductname);
            txtname = itemView.findViewById(R.id.txtname);
            txtorderId = itemView.findViewById(R.id.txtorderId);
            txtpayMode = itemView.findViewById(R.id.txtpayMode);
            date = itemView.findViewById(R.id.txtdate);

        }
    }
    FragmentManager fragmentManager;
    public CardviewOrderHistoryAdapter(ArrayList<OrderHistoryModel> historyModelArrayList,
                                       Context context, FragmentManager fragmentManager) {
        this.historyModelArrayList = historyModelArrayList;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // With stable ids, RecyclerView tracks rows by getItemId. Here ids equal positions, so a
        // row's id changes whenever items shift.
        setHasStableIds(true);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_order_history, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }
    /**
     * Keeps the most recently bound holder and is overwritten on every bind.
     */
    DataObjectHolder mHolder;
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data is supplied.
        return historyModelArrayList != null ? historyModelArrayList.size():0;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.ref = position;
        this.mHolder = holder;
        holder.price.setText(historyModelArrayList.get(position).getTotalprice());
        // Both patterns use the 12-hour hh field, but only the display pattern adds the a marker
        // for AM/PM.
        holder.date.setText(Utils.parseDateTimeChange(historyModelArrayList.get(position).getOrderDate(),
                "dd-MM-yyyy hh:mm:ss","dd MMM,yy hh:mm a"));
        // Looks for the text "null" anywhere in the product name. Only the visibility depends on
        // this check; the product text is still set below.
        if (!historyModelArrayList.get(position).getProductName().contains("null")){
            holder.txtProductname.setVisibility(View.VISIBLE);
            holder.txtname.setVisibility(View.VISIBLE);
        }else{
            holder.txtname.setVisibility(View.GONE);
            holder.txtProductname.setVisibility(View.GONE);
        }
        // The replacements run in order. Example: "[{Rice:2},{Wheat:5}]" loses "[", turns "]" into
        // "}", turns all braces into spaces, breaks lines after commas, then labels quantities,
        // giving " Rice, Qty: 2 ,\n Wheat, Qty: 5  ". Commas are split before colons are replaced,
        // so the comma inside the added ", Qty: " label never starts a new line.
        String proQty = historyModelArrayList.get(position).getQty().replaceAll("\\[", "").
                replaceAll("\\]", "}").
                replaceAll("[{}]", " ").replaceAll(",", ",\n").
                replaceAll(":", ", Qty: ");
        holder.txtProductname.setText(proQty);
        holder.txtorderId.setText(historyModelArrayList.get(position).getOrderId());
        holder.price.setText(historyModelArrayList.get(position).getTotalprice());
        holder.txtStatus.setText(historyModelArrayList.get(position).getOrderStatus());
        holder.txtpayMode.setText(historyModelArrayList.get(position).getPaymentMode());

    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the stable id, which matches the view type returned below.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only between items of the same type, so returning the
        // position gives every row its own type and its own holder.
        return position;
    }

}
