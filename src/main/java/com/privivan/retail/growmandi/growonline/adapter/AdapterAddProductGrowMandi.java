/*
 * A RecyclerView adapter that shows one list of names, chosen by the isSelected code passed at
 * construction: 1 crops, 7 categories, 2 varieties, 3 states, 4 districts, 5 talukas. Each row
 * inflates cardview_spinner_item and fills only its name text. Binding and counting switch on the
 * same code, so row count and content stay in step; any other code produces an empty list.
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
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterAddProductGrowMandi extends RecyclerView.Adapter<AdapterAddProductGrowMandi.DataObjectHolder> {
    private String LOG_TAG = "MyRecyclerViewAdapter";
    private List<StateModel> mStatelist = new ArrayList<>();
    private List<District> mDistrictModel = new ArrayList<>();
    private List<TalukaModel> mTalukaModel = new ArrayList<>();
    List<MandiCrops> mandiCrops=new ArrayList<>();
    List<MandiVariety> mandiVarieties=new ArrayList<>();
    List<CategoryModelList> mandiCategoryList=new ArrayList<>();
    Context context;
    /**
     * Selects which list drives the adapter. It is set only by the constructor, so the mode is
     * fixed for the adapter's lifetime.
     */
    private int isSelected;

    /**
     * The lists are stored as the given references, so later changes to them by the caller show up
     * here after a notify call. Only the list for the active mode is ever read, so the others may
     * be null.
     */
    public AdapterAddProductGrowMandi(int isSelected, List<MandiCrops> mandiCrops,List<CategoryModelList> mandiCategoryList,List<MandiVariety> mandiVarieties
            ,List<District> mDistrictModel,List<TalukaModel> mTalukaModel,Context context) {
        this.mandiVarieties = mandiVarieties;
        this.context = context;
        this.isSelected = isSelected;
        this.mTalukaModel = mTalukaModel;
        this.mDistrictModel = mDistrictModel;
        this.mandiCrops = mandiCrops;
        this.mandiCategoryList = mandiCategoryList;

    }

    /**
     * Caches the name text and the row container so binding does not repeat view lookups.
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


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still applies the layout params defined in XML.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_spinner_item, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }



    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // For example, with isSelected 4 and position 2, the row shows the name of the third
        // district.
        if(isSelected==1){
            holder.name.setText(mandiCrops.get(position).getCropName());
        }else if(isSelected==7){
            holder.name.setText(mandiCategoryList.get(position).getCategoryName());
        }else if(isSelected==2){
            holder.name.setText(mandiVarieties.get(position).getVarietyName());
        } else if(isSelected==3){
            holder.name.setText(mStatelist.get(position).getStateName());
        }else if(isSelected==4){
            holder.name.setText(mDistrictModel.get(position).getDistrictName());
        }else if(isSelected==5){
            holder.name.setText(mTalukaModel.get(position).getTalukaName());
        }

        holder.linearMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // Must return the size of the same list that onBindViewHolder reads for this code;
        // otherwise get(position) there would go out of range.
        if(isSelected==1){
            return mandiCrops.size();
        }else if(isSelected==7){
            return mandiCategoryList.size();
        }else if(isSelected==2){
            return mandiVarieties.size();
        }else if(isSelected==3){
            return mStatelist.size();
        }else if(isSelected==4){
            return mDistrictModel.size();
        }else if(isSelected==5){
            return mTalukaModel.size();
        }
        return 0;
    }


}
