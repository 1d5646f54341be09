/*
 * Shows the crop names from a list of MandiCrops as rows, where a tap only records an analytics
 * event. The adapter keeps no selection state, and the list is held by reference as passed to the
 * constructor.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;

import java.util.ArrayList;
import java.util.List;

public class RequestPostGrowMandiAdapter extends RecyclerView.Adapter<RequestPostGrowMandiAdapter.DataObjectHolder>
{
    private String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * Replaced by the constructor argument; the empty default is only the initial value.
     */
    List<MandiCrops> mandiCrops = new ArrayList<>();
    Context context;

    public class DataObjectHolder extends RecyclerView.ViewHolder
    {
        TextView name;
        LinearLayout linearMaster;

        public DataObjectHolder(View itemView)
        {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.name);
            linearMaster=(LinearLayout)itemView.findViewById(R.id.linearMaster);
        }
    }

    public RequestPostGrowMandiAdapter(List<MandiCrops> mandiCrops, Context context) {
        this.context=context;
        this.mandiCrops=mandiCrops;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_spinner_item, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // Each row shows only the crop name of the item at its position.
        holder.name.setText(mandiCrops.get(position).getCropName());
        // A new listener is set on each bind; it uses neither the position nor the crop, so every
        // row sends the same event name.
        holder.linearMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context,"Requirements page crop category Click");
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per crop in the list.
        return mandiCrops.size();
    }
}
