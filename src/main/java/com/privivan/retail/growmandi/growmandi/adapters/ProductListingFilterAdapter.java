/*
 * Lists states as rows that can be toggled on a filter screen. Tapping a row flips that
 * StateModel's checked flag and swaps the row's background and text colours, and onBindViewHolder
 * re-applies those colours from the flag. getSelected returns the checked states, and filterList
 * swaps the displayed list.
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
import com.privivan.retail.growmandi.growonline.model.StateModel;

import java.util.ArrayList;

public class ProductListingFilterAdapter extends  RecyclerView.Adapter<ProductListingFilterAdapter.DataObjectHolder> {

    Context context;
    /**
     * Rebuilt by getSelected with one slot per state and null for each unchecked one; no method
     * here returns it.
     */
    private ArrayList<StateModel> mSelectedStatelist = new ArrayList<>();
    /**
     * The displayed list; filterList replaces it and getSelected reads whichever list is current,
     * so checked states that have been filtered out are not reported.
     */
    private ArrayList<StateModel> mStateList;

    public class DataObjectHolder extends RecyclerView.ViewHolder
    {
        TextView txtItemName;
        LinearLayout lin_main;

        void bind(final StateModel stateModelList){
            if(stateModelList.getStateName()!=null && !stateModelList.getStateName().isEmpty()) {
                // Title-cases the name by uppercasing the first character and lowercasing the
                // rest; e.g. "MAHARASHTRA" becomes "Maharashtra" and "tamil nadu" becomes "Tamil
                // nadu".
                String stateName = stateModelList.getStateName().substring(0, 1).toUpperCase() + stateModelList.getStateName().substring(1).toLowerCase();
                txtItemName.setText(stateName);
            }
            // A new listener is set on each bind, replacing the one from the holder's previous
            // state.
            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is stored on the model so it survives recycling; only this row is
                    // recoloured, with no notify call.
                    stateModelList.setChecked(!stateModelList.isChecked());
                    if(stateModelList.isChecked()){
                        lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                        txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }else{
                        lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                        txtItemName.setTextColor(context.getResources().getColor(R.color.black));
                    }
                }
            });
        }
        public DataObjectHolder(View itemView)
        {
            super(itemView);
            txtItemName=(TextView)itemView.findViewById(R.id.txtItemName);
            lin_main=(LinearLayout)itemView.findViewById(R.id.lin_main);
        }
    }

    public ProductListingFilterAdapter(Context context,ArrayList<StateModel> mStateList) {
        this.context = context;
        this.mStateList = mStateList;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_filterlist, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onViewRecycled(DataObjectHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // Colours are re-applied on every bind because holders are reused.
        if(mStateList.get(position)!=null) {
            if(mStateList.get(position).isChecked()){
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else{
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.bind(mStateList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mStateList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ArrayList<StateModel> getSelected() {
        // Returns checked states in list order, while the field gets null at unchecked positions;
        // e.g. [Bihar✓, Goa, Kerala✓] returns [Bihar, Kerala] and stores [Bihar, null, Kerala].
        ArrayList<StateModel> mSelectedCroplist = new ArrayList<>();
        mSelectedStatelist = new ArrayList<>();
        if (mStateList != null) {
            for (int i = 0; i < mStateList.size(); i++) {
                if (mStateList.get(i).isChecked()) {
                    mSelectedCroplist.add(mStateList.get(i));
                    mSelectedStatelist.add(mStateList.get(i));
                } else {
                    mSelectedStatelist.add(null);
                }
            }
        }
        return mSelectedCroplist;
    }

    public void filterList(ArrayList<StateModel> filteredList) {
        // Keeps the given list object itself, not a copy.
        mStateList = filteredList;
        notifyDataSetChanged();
    }
}
