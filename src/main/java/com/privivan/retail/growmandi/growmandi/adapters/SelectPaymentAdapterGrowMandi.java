/*
 * Lists payment options, each row showing an option's bitmap and type label, and reports the
 * tapped option to an OnItemClickListener supplied by the caller. The click handler is attached
 * once, when the holder is created, and it relies on onBindViewHolder storing the bound position
 * in the holder's ref. Binding must therefore happen before a tap can resolve the right option.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.model.SelectPaymentModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentAdapterGrowMandi extends RecyclerView.Adapter<SelectPaymentAdapterGrowMandi.DataObjectHolder> {
    Context context;
    Activity activity;
    DataObjectHolder mHolder;
    String outletName, outletId;
    private List<SelectPaymentModel> objects = new ArrayList<>();
    /**
     * The row click calls this directly without a null check, so callers must pass a listener.
     */
    private final OnItemClickListener listener;

    public SelectPaymentAdapterGrowMandi(List<SelectPaymentModel> objects, Context context, OnItemClickListener listener, Activity activity) {
        this.listener = listener;
        this.objects = objects;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_select_payment_growmandi, viewGroup, false);
        return new SelectPaymentAdapterGrowMandi.DataObjectHolder(v);
    }



    @Override
    public void onBindViewHolder(DataObjectHolder holder, int i) {
        // Lets the click handler set in the holder's constructor find this row's model; binding
        // position 2 makes a later tap report objects.get(2).
        holder.ref = i;
        // Overwritten on every bind, so it refers to whichever holder was bound last.
        mHolder = holder;
        holder.img_option.setImageBitmap(objects.get(i).getBitmap());
        holder.txtType.setText(objects.get(i).getType());


    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives every row its own holder pool, so a holder is only
     * reused for one position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        RelativeLayout rel_main;
        ImageView img_option;
        /**
         * Starts at 0 and is reset on each bind; the click handler reads it at tap time, not at
         * creation.
         */
        int  ref=0;

        public DataObjectHolder(final View v) {
            super(v);
            txtType =  v.findViewById(R.id.txtType);
            rel_main =  v.findViewById(R.id.rel_main);
            img_option =  v.findViewById(R.id.img_option);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(objects.get(ref));
                }
            });
        }
    }
    /**
     * The callback receives the tapped SelectPaymentModel itself rather than its position.
     */
    public interface OnItemClickListener{
        void onItemClick(SelectPaymentModel productModel);
    }

}
