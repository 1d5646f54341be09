/*
 * Shows a filter list of states where each tap toggles a state's checked flag on its model,
 * recolors the row and reports a running count to SelectedStateCountListener. Row colors come from
 * the model flag when bound and are updated in place on tap, without a rebind. getSelected later
 * collects the checked models, and filterList swaps in a new list.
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

public class StateListingFilterAdapter extends RecyclerView.Adapter<StateListingFilterAdapter.DataObjectHolder> {
    Context context;
    private ArrayList<StateModel> mStateList;
    private ArrayList<StateModel> mSelectedStatelist = new ArrayList<>();
    /**
     * Running count of checked states that the listener receives. It starts at zero, changes only
     * through taps made in this adapter, and is kept when filterList swaps the list.
     */
    int counter = 0;
    String selectedStateName = "";
    SelectedStateCountListener selectedStateCountListener;

    public StateListingFilterAdapter(Context context, ArrayList<StateModel> mStateList, SelectedStateCountListener selectedStateCountListener) {
        this.context = context;
        this.mStateList = mStateList;
        this.selectedStateCountListener = selectedStateCountListener;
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
        // A null entry is neither recolored nor bound, so its row shows no name and has no click
        // handler set here.
        if (mStateList.get(position) != null) {
            if (mStateList.get(position).isChecked()) {
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.txtItemName.setTextColor(context.getResources().getColor(R.color.black));
            }
            // bind sets the display name and the click handler; the colors are already set above
            // to match the model's current flag.
            holder.bind(mStateList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mStateList.size();
    }

    /**
     * Returns only the checked states, in list order. The field copy keeps one slot per state,
     * with null where a state is unchecked, so its indexes line up with mStateList.
     */
    public ArrayList<StateModel> getSelected() {
        ArrayList<StateModel> mSelectedStatelist = new ArrayList<>();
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
     * Replaces the list reference and rebinds every row; the counter is not recomputed for the new
     * list.
     */
    public void filterList(ArrayList<StateModel> mStateList) {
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

        void bind(final StateModel stateModelList) {
            if (stateModelList.getStateName() != null && !stateModelList.getStateName().isEmpty()) {
                // The first letter is uppercased and the rest lowercased, so "UTTAR PRADESH" is
                // shown as "Uttar pradesh"; a null or empty name leaves the text unchanged.
                String dist = stateModelList.getStateName().substring(0, 1).toUpperCase() + stateModelList.getStateName().substring(1).toLowerCase();
                txtItemName.setText(dist);
            }
            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the model itself, so the choice survives scrolling
                    // and is what getSelected reads.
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
                    // Example: tapping two unchecked states reports 1, then 2; tapping one of them
                    // again reports 1.
                    selectedStateCountListener.onStateItemClicked(counter);
                }
            });
        }

    }

    public interface SelectedStateCountListener {
        void onStateItemClicked(int count);
    }
}
