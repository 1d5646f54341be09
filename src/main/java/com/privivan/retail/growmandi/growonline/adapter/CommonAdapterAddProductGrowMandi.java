/*
 * Fills a RecyclerView with one text row per item, taken from whichever of five lists the mode
 * number picks: crops, varieties, states, districts or talukas. The constructor receives every
 * list plus the mode. getItemCount and onBindViewHolder both branch on that same mode, so the row
 * count and the bound text come from one list. Each row inflates cardview_spinner_item and shows
 * only a name.
 */
package com.privivan.retail.growmandi.growonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapterAddProductGrowMandi extends RecyclerView.Adapter<CommonAdapterAddProductGrowMandi.DataObjectHolder> {

    private String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * These defaults are replaced by the caller's references in the constructor, so a null
     * argument is stored as null; only the list matching the mode is ever read, so only that one
     * must be non-null.
     */
    private List<StateModel> mStatelist = new ArrayList<>();
    private List<District> mDistrictModel = new ArrayList<>();
    private List<TalukaModel> mTalukaModel = new ArrayList<>();
    List<MandiCrops> mandiCrops = new ArrayList<>();
    List<MandiVariety> mandiVarieties = new ArrayList<>();

    /**
     * Mode number: 1 and 7 select crops, 2 varieties, 3 states, 4 districts and 5 talukas; any
     * other value gives zero rows.
     */
    private int isSelected;

    Context context;

    /**
     * The lists are kept by reference, so later changes the caller makes to the chosen list are
     * what the adapter counts and binds.
     */
    public CommonAdapterAddProductGrowMandi(int isSelected, List<MandiCrops> mandiCrops, List<MandiVariety> mandiVarieties,
                                            List<StateModel> mStatelist, List<District> mDistrictModel, List<TalukaModel> mTalukaModel, Context context) {

        this.mStatelist = mStatelist;
        this.context = context;
        this.isSelected = isSelected;
        this.mTalukaModel = mTalukaModel;
        this.mDistrictModel = mDistrictModel;
        this.mandiCrops = mandiCrops;
        this.mandiVarieties = mandiVarieties;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_spinner_item, parent, false);
        return new DataObjectHolder(view);
    }

    /**
     * position indexes the list chosen by the mode, and it stays in range because getItemCount
     * reported that same list's size; for an unknown mode there are no rows, so this is not
     * called.
     */
    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        // Mode 7 shows crop names, the same as mode 1
        if (isSelected == 1 || isSelected == 7)
            holder.name.setText(mandiCrops.get(position).getCropName());
        else if (isSelected == 2)
            holder.name.setText(mandiVarieties.get(position).getVarietyName());
        else if (isSelected == 3)
            holder.name.setText(mStatelist.get(position).getStateName());
        else if (isSelected == 4)
            holder.name.setText(mDistrictModel.get(position).getDistrictName());
        else if (isSelected == 5)
            holder.name.setText(mTalukaModel.get(position).getTalukaName());

        // A listener is set on every bind, so a recycled row never keeps one from an earlier
        // position.
        holder.linearMaster.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * In mode 7 this returns the crop count, and onBindViewHolder binds those rows with crop
     * names, as in mode 1.
     */
    @Override
    public int getItemCount() {

        // Example: mode 4 with three districts returns 3, and rows 0 to 2 then show those district
        // names in list order.
        if (isSelected == 1)
            return mandiCrops.size();
        if (isSelected == 7)
            return mandiCrops.size();
        else if (isSelected == 2)
            return mandiVarieties.size();
        else if (isSelected == 3)
            return mStatelist.size();
        else if (isSelected == 4)
            return mDistrictModel.size();
        else if (isSelected == 5)
            return mTalukaModel.size();
        else
            return 0;
    }

    /**
     * Looks up the name text and row container once per inflated view so each bind reuses them
     * instead of searching the view tree.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout linearMaster;

        public DataObjectHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            linearMaster = (LinearLayout) itemView.findViewById(R.id.linearMaster);
        }
    }
}
