/*
 * Runs a multi-select list of StateModelMandiRates entries. Tapping a row flips the entry's
 * checked flag, recolors the row and reports a running selection count to
 * SelectedDistrictCountListener. The checked flag lives on the model objects, so onBindViewHolder
 * restores the selected or unselected colors from it when a row is rebound, and getSelected later
 * gathers the checked entries. filterList swaps in a new list by reference and leaves the count
 * alone.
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

public class MarketListingMandiRatesFilterAdapter  extends RecyclerView.Adapter<MarketListingMandiRatesFilterAdapter.DataObjectHolder> {
        private ArrayList<StateModelMandiRates> mMarketList;
        private ArrayList<StateModelMandiRates> mSelectedMarketlist = new ArrayList<>();
        Context context;
    /**
     * Running selection count that goes up or down by one per tap. It starts at 0 and is not
     * recomputed from the entries' checked flags, so entries that are already checked when the
     * list arrives are not counted.
     */
    int counter=0;
   SelectedDistrictCountListener selectedItemCountListener;
        public MarketListingMandiRatesFilterAdapter(Context context, ArrayList<StateModelMandiRates> myDataset, SelectedDistrictCountListener selectedItemCountListener) {
            this.context=context;
            mMarketList = myDataset;
            this.selectedItemCountListener=selectedItemCountListener;
        }

        @Override
        public  MarketListingMandiRatesFilterAdapter.DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_filterlist, viewGroup, false);
            DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
            return dataObjectHolder;
        }

        public class DataObjectHolder extends RecyclerView.ViewHolder {

            TextView txtItemName;
            LinearLayout lin_main;

            /**
             * Called at the end of every bind, so the click listener always refers to the entry
             * now at this holder's position.
             */
            void bind(StateModelMandiRates stateModelList) {

                if (stateModelList.getStateName()!=null && !stateModelList.getStateName().isEmpty()){
                    String input;
                    input = stateModelList.getStateName();
                    // Capitalizes the first letter and lowercases the rest, e.g. "NEW DELHI"
                    // becomes "New delhi". The empty check above keeps substring(0, 1) from
                    // failing.
                    String output = input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
                    txtItemName.setText(output);
                }
                lin_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                // The flag is flipped on the model first, and its new value decides both the count
                // change and the colors. For example, a tap on an unchecked entry with counter at
                // 2 checks it and makes counter 3.
                stateModelList.setChecked(!stateModelList.isChecked());
                        if(stateModelList.isChecked()){
                            counter++;
                            lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                            txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                        else{

                            counter--;
                            lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                            txtItemName.setTextColor(context.getResources().getColor(R.color.black));
                        }
                        selectedItemCountListener.onDistrictItemClicked(counter);

                    }
                });

            }


            public DataObjectHolder(View view) {
                super(view);
                txtItemName=(TextView)view.findViewById(R.id.txtItemName);
                lin_main=(LinearLayout)view.findViewById(R.id.lin_main);
            }
        }

        @Override
        public void onViewRecycled(DataObjectHolder holder) {
            super.onViewRecycled(holder);

        }

        @Override
        public void onBindViewHolder(final MarketListingMandiRatesFilterAdapter.DataObjectHolder holder, final int positionPsition) {

            // A null entry is skipped, and the holder keeps its previous colors, text and click
            // listener.
            if (mMarketList.get(positionPsition) != null) {
                // The listener hears the current count on every bind as well as on every tap.
                selectedItemCountListener.onDistrictItemClicked(counter);
                if (mMarketList.get(positionPsition).isChecked()){
                    holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.filter_selected_background));
                    holder.txtItemName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
                else{
                    holder.lin_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.txtItemName.setTextColor(context.getResources().getColor(R.color.black));
                }
                holder.bind(mMarketList.get(positionPsition));


            }


        }
        @Override
        public int getItemCount() {
            return mMarketList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return position;
        }

        /**
         * Rebuilds both lists from the checked flags. With flags [true, false, true] over entries
         * A, B, C it returns [A, C] and leaves mSelectedMarketlist as [A, null, C]; when
         * mMarketList is null, both lists are empty.
         */
        public ArrayList<StateModelMandiRates> getSelected() {
            ArrayList<StateModelMandiRates> selected = new ArrayList<>();
            mSelectedMarketlist = new ArrayList<>();
            if(mMarketList!=null){
                for (int i = 0; i < mMarketList.size(); i++) {
                    if (mMarketList.get(i).isChecked()) {
                        selected.add(mMarketList.get(i));
                        mSelectedMarketlist.add(mMarketList.get(i));
                    }
                    else{
                        // keeps positions aligned with mMarketList
                        mSelectedMarketlist.add(null);
                    }
                }}
            return selected;
        }

        /**
         * Only the displayed list changes; counter and the entries' checked flags stay as they
         * were.
         */
        public void filterList(ArrayList<StateModelMandiRates> filterdNames) {
            this.mMarketList = filterdNames;
            notifyDataSetChanged();
        }
    public interface SelectedDistrictCountListener{

           void onDistrictItemClicked(int selectedCount);
    }
    }
