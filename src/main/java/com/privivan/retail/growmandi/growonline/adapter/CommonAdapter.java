/*
 * A RecyclerView adapter for a dialog list of choices, with a constructor for each data source: a
 * plain string list (mode 0) or state, district and taluka lists (modes 1 to 3). Rows inflate
 * cardview_dialog, and binding fills only the name text. Count and content switch on the same
 * isSelected code, so any other code shows nothing.
 */
package com.privivan.retail.growmandi.growonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.DataObjectHolder> {
    private String LOG_TAG = "MyRecyclerViewAdapter";
    private List<StateModel> mStatelist = new ArrayList<>();
    private List<District> mDistrictModel = new ArrayList<>();
    private List<TalukaModel> mTalukaModel = new ArrayList<>();
    private List<String> getNumberOfFarmersList = new ArrayList<>();
        Context context;
    private int isSelected;

    /**
     * Fills only the string list; the location lists keep their empty defaults. Use it with
     * isSelected 0, since any location code with this constructor yields zero rows.
     */
    public CommonAdapter(int isSelected,List<String> getNumberOfFarmersList,Context context) {
        this.getNumberOfFarmersList = getNumberOfFarmersList;
        this.context = context;
        this.isSelected = isSelected;
    }

    /**
     * Leaves the string list empty, so isSelected 0 with this constructor yields zero rows. Only
     * the list for the active code is read, so the others may be null.
     */
    public CommonAdapter(int isSelected,List<StateModel> mStatelist,List<District> mDistrictModel,
                         List<TalukaModel> mTalukaModel,Context context) {
        this.mStatelist = mStatelist;
        this.context = context;
        this.isSelected = isSelected;
        this.mTalukaModel = mTalukaModel;
        this.mDistrictModel = mDistrictModel;

    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView name;
        RadioButton RadioButton;
        LinearLayout linearMaster;
        public DataObjectHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            RadioButton = (RadioButton) itemView.findViewById(R.id.RadioButton);
            linearMaster = (LinearLayout) itemView.findViewById(R.id.linearMaster);
        }
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_dialog, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }



    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // For example, with isSelected 2 and position 0, the row shows the first district's name.
        if(isSelected==0){
            holder.name.setText(getNumberOfFarmersList.get(position));
        }else if(isSelected==1){
            holder.name.setText(mStatelist.get(position).getStateName());
        }else if(isSelected==2){
            holder.name.setText(mDistrictModel.get(position).getDistrictName());
        }else if(isSelected==3){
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
        // Must mirror the branches in onBindViewHolder so that every position it binds exists in
        // the list it reads.
        if(isSelected==0){
            return getNumberOfFarmersList.size();
        }else if(isSelected==1){
            return mStatelist.size();
        }else if(isSelected==2){
            return mDistrictModel.size();
        }else if(isSelected==3){
            return mTalukaModel.size();
        }
        return 0;
    }


}
