/*
 * Lists districts as tappable filter rows whose checked state lives on each DistrictNew item
 * itself. A tap flips that flag, recolours the row and moves counter up or down. The count is
 * pushed to SelectedDistrictCountListener on every tap and also on every bind. filterList swaps in
 * a new list and redraws, and getSelected scans whichever list is current to collect the checked
 * items.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;

import java.util.ArrayList;

public class DistrictListingFilterAdapter extends RecyclerView.Adapter<DistrictListingFilterAdapter.DataObjectHolder> {
    Context context;
    SelectedDistrictCountListener selectedItemCountListener;
    private ArrayList<DistrictNew> mStateList;
    /**
     * Rebuilt by getSelected as a copy aligned by index with the current list, holding the
     * district where it is checked and null where it is not.
     */
    private ArrayList<DistrictNew> mSelectedStatelist = new ArrayList<>();
    /**
     * counter starts at the number of items already checked when the list is passed to the
     * constructor, then moves with clicks made through this adapter.
     */
    int counter = 0;

    /**
     * Only non-null checked items are counted, so null entries do not affect the starting count.
     */
    public DistrictListingFilterAdapter(Context context, ArrayList<DistrictNew> mStateList, SelectedDistrictCountListener selectedItemCountListener) {
        this.context = context;
        this.mStateList = mStateList;
        this.selectedItemCountListener = selectedItemCountListener;
        if (mStateList != null) {
            for (DistrictNew district : mStateList) {
                if (district != null && district.isChecked()) {
                    counter++;
                }
            }
        }
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_filterlist, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull DataObjectHolder holder) {
        super.onViewRecycled(holder);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        // Null entries are skipped, so their holder keeps whatever it last showed.
        if (mStateList.get(position) != null) {
            // The count is sent on each bind, not only on taps, so the listener hears it again
            // whenever rows are bound.
            selectedItemCountListener.onDistrictItemClicked(counter);
            // Colours come from the model flag on every bind, so a reused holder does not keep
            // another row's highlight.
            if (mStateList.get(position).isChecked()) {
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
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

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface SelectedDistrictCountListener {
        void onDistrictItemClicked(int selectedItemCount);
    }

    /**
     * Returns only the checked districts, in list order; flags [false, true, true] return the
     * second and third items and leave mSelectedStatelist as [null, second, third].
     */
    public ArrayList<DistrictNew> getSelected() {
        ArrayList<DistrictNew> selectedItems = new ArrayList<>();
        mSelectedStatelist = new ArrayList<>();
        if (mStateList != null) {
            for (int i = 0; i < mStateList.size(); i++) {
                if (mStateList.get(i).isChecked()) {
                    selectedItems.add(mStateList.get(i));
                    mSelectedStatelist.add(mStateList.get(i));
                } else {
                    mSelectedStatelist.add(null);
                }
            }
        }
        return selectedItems;
    }

    /**
     * Swaps the list reference and redraws everything. counter carries over unchanged, and because
     * checked flags live on the items, an item present in both lists keeps its state.
     */
    public void filterList(ArrayList<DistrictNew> filterdNames) {
        this.mStateList = filterdNames;
        notifyDataSetChanged();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView txtItemName;
        LinearLayout lin_main;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            lin_main = itemView.findViewById(R.id.lin_main);
        }

        void bind(DistrictNew stateModelList) {
            if (stateModelList.getDistrictName() != null && !stateModelList.getDistrictName().isEmpty()) {
                // Capitalises the first letter and lowercases the rest, so "NORTH ZONE" becomes
                // "North zone".
                String name = stateModelList.getDistrictName().substring(0, 1).toUpperCase() + stateModelList.getDistrictName().substring(1).toLowerCase();
                txtItemName.setText(name);
            }
            // The click handler closes over this item, so each bind retargets the row's listener.
            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped on the item first, and counter then follows its new
                    // value, so one tap moves the count by exactly one.
                    stateModelList.setChecked(!stateModelList.isChecked());
                    if (stateModelList.isChecked()) {
                        counter++;
                        lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                        txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        counter--;
                        lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                        txtItemName.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    selectedItemCountListener.onDistrictItemClicked(counter);
                }
            });
        }

    }
}
