/*
 * Shows a state filter for mandi rates where each tap toggles a state model's checked flag,
 * recolors the row in place and reports the running count of checked states to
 * SelectedStateCountListener. The count is seeded in the constructor from states already checked,
 * then adjusted by taps. Row colors follow the model flag when bound. getSelected collects the
 * checked models, and filterList swaps the list without touching the count.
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
import com.privivan.retail.growmandi.growonline.model.StateModelMandiRates;

import java.util.ArrayList;

public class StateListingFilterMandiRatesAdapter extends RecyclerView.Adapter<StateListingFilterMandiRatesAdapter.DataObjectHolder> {
    Context context;
    private ArrayList<StateModelMandiRates> mStateList;
    private ArrayList<StateModelMandiRates> mSelectedStatelist = new ArrayList<>();
    /**
     * Starts from the states already checked when the list was supplied, then changes on taps here.
     */
    int counter = 0;
    String selectedStateName = "";
    SelectedStateCountListener selectedStateCountListener;

    public StateListingFilterMandiRatesAdapter(Context context, ArrayList<StateModelMandiRates> mStateList, SelectedStateCountListener selectedStateCountListener) {
        this.context = context;
        this.mStateList = mStateList;
        this.selectedStateCountListener = selectedStateCountListener;
        // Counts the states already checked so the first reported count continues from them.
        // Example: five states with two checked give counter 2, and a tap on an unchecked state
        // then reports 3. Null entries and a null list are skipped.
        if (mStateList != null) {
            for (StateModelMandiRates state : mStateList) {
                if (state != null && state.isChecked()) {
                    counter++;
                }
            }
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_filterlist, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    public void onViewRecycled(DataObjectHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        // A null entry gets neither colors nor a binding, so its row keeps whatever the holder
        // last showed.
        StateModelMandiRates stateModelList = mStateList.get(position);
        if (mStateList.get(position) != null) {
            if (mStateList.get(position).isChecked()) {
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.bind(stateModelList);
        }
    }

    @Override
    public int getItemCount() {
        return mStateList.size();
    }

    /**
     * Returns only the checked states, in list order. The field copy holds one slot per state,
     * with null where a state is unchecked, so its indexes match mStateList.
     */
    public ArrayList<StateModelMandiRates> getSelected() {
        ArrayList<StateModelMandiRates> mSelectedStatelist = new ArrayList<>();
        this.mSelectedStatelist = new ArrayList<>();
        if (mStateList != null) {
            for (int i = 0; i < mStateList.size(); i++) {
                if (mStateList.get(i).isChecked()) {
                    mSelectedStatelist.add(mStateList.get(i));
                    this.mSelectedStatelist.add(mStateList.get(i));
                } else {
                    this.mSelectedStatelist.add(null);
                }
            }

        }
        return mSelectedStatelist;
    }

    /**
     * The new list replaces the reference and all rows rebind, but counter keeps its value from
     * before the swap rather than being counted again.
     */
    public void filterList(ArrayList<StateModelMandiRates> mStateList) {
        this.mStateList = mStateList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only recycled for the same
        // position.
        return position;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView txtItemName;
        LinearLayout lin_main;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            lin_main = itemView.findViewById(R.id.lin_main);

        }

        void bind(final StateModelMandiRates stateModelList) {
            // The first letter is uppercased and the rest lowercased, so "TAMIL NADU" is shown as
            // "Tamil nadu"; an empty name leaves the text unchanged.
            if (stateModelList != null && !stateModelList.getStateName().isEmpty()) {
                String dist = stateModelList.getStateName().substring(0, 1).toUpperCase() + stateModelList.getStateName().substring(1).toLowerCase();
                txtItemName.setText(dist);
            }
            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag on the model keeps the choice across rebinds, and
                    // getSelected reads it from there.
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
                    // The listener gets the updated total after every tap, for example 3 after
                    // checking one more state when two were checked before.
                    selectedStateCountListener.onStateItemClicked(counter);
                }
            });
        }

    }

    public interface SelectedStateCountListener {
        void onStateItemClicked(int count);
    }
}
