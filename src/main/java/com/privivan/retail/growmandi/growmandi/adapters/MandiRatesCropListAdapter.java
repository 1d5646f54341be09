/*
 * Backs a multi-select crop grid with text search. Two list fields are used: the source list and
 * the displayed list that the filter replaces. Selection lives on the MandiRateCrop objects
 * themselves through setChecked, so a check survives filtering and rebinding. getSelectedCrops
 * reads it back from the source list. A SelectedItemCountListener is called on each toggle and
 * after bulk changes.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;

public class MandiRatesCropListAdapter extends RecyclerView.Adapter<MandiRatesCropListAdapter.MandiRatesCropListViewHolder> implements Filterable {
    public Context context;
    /**
     * This is the displayed list. It starts as the same reference as the source list, so both
     * fields point at one list until a filter result is published.
     */
    private ArrayList<MandiRateCrop> mSearchCroplist = new ArrayList<>();
    public ArrayList<MandiRateCrop> mandiRateCropImageData;
    private ArrayList<MandiRateCrop> mSelectedCroplist = new ArrayList<>();
    /**
     * Passed to the listener on each toggle; selectAll resets it to 0.
     */
    int counter = 0;
    SelectedItemCountListener selectedItemCountListener;

    public MandiRatesCropListAdapter(Context context, ArrayList<MandiRateCrop> mandiRateCropImageData, SelectedItemCountListener selectedItemCountListener) {
        this.context = context;
        this.mandiRateCropImageData = mandiRateCropImageData;
        this.mSearchCroplist = mandiRateCropImageData;
        this.selectedItemCountListener = selectedItemCountListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<MandiRateCrop> tempList = new ArrayList<>();

                // publishResults stores null when the previous run skipped the loop (null query or
                // empty source), so the displayed list is restored before this run.
                if (mSearchCroplist == null) {
                    mSearchCroplist = mandiRateCropImageData;
                }
                // When this fails, values stays null and publishResults sets the displayed list to
                // null, so getItemCount reports 0 rows.
                if (charSequence != null && mandiRateCropImageData != null && mandiRateCropImageData.size() > 0) {
                    // Filtering runs over the source list, so shortening or clearing the query
                    // brings back items that an earlier query had hidden.
                    for (MandiRateCrop mCrop : mandiRateCropImageData) {
                        // A crop missing any of the five names is skipped entirely, even if
                        // another of its names would match.
                        if (mCrop != null && mCrop.getCropName() != null && mCrop.getCropNameEn() != null && mCrop.getCropNameHi() != null && mCrop.getCropNameMr() != null && mCrop.getCropNameTe() != null) {
                            // Names are lowercased and trimmed, but the query is only lowercased.
                            // "Whe" matches "Wheat", while "wheat " with a trailing space does
                            // not. An empty query matches every item because contains("") is true.
                            if (mCrop.getCropName().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || mCrop.getCropNameEn().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || mCrop.getCropNameHi().toLowerCase().trim().contains(charSequence.toString().toLowerCase())
                                    || mCrop.getCropNameMr().toLowerCase().trim().contains(charSequence.toString().toLowerCase())
                                    || mCrop.getCropNameTe().toLowerCase().trim().contains(charSequence.toString().toLowerCase())) {
                                tempList.add(mCrop);
                            }
                        }
                    }
                    filterResults.values = tempList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter delivers results on the main thread, so the list swap and
                // notifyDataSetChanged happen on the UI thread.
                mSearchCroplist = (ArrayList<MandiRateCrop>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MandiRatesCropListViewHolder extends RecyclerView.ViewHolder {
        ImageView img_crop, img_check;
        TextView txt_crop_name;

        public MandiRatesCropListViewHolder(@NonNull View itemView) {
            super(itemView);
            img_crop = itemView.findViewById(R.id.img_crop);
            img_check = itemView.findViewById(R.id.img_check);

            txt_crop_name = itemView.findViewById(R.id.txt_crop_name);


        }

        void bind(MandiRateCrop cropImageData) {
            if (cropImageData.getCropImageUrl() != null && !cropImageData.getCropImageUrl().isEmpty()) {
                Glide.with(context).load(cropImageData.getCropImageUrl()).into(img_crop);
            } else {
                Glide.with(context).load(
                        context.getResources().getDrawable(R.drawable.noimage))
                        .into(img_crop);
            }

            // The stored "lang" code picks the name field: "en", "hi", "mr" and "te" map to their
            // own names, and any other code uses the generic crop name. An empty chosen name
            // leaves the text untouched.
            if (Preferences.get(context,"lang").equalsIgnoreCase("en")) {
                if (cropImageData.getCropNameEn() != null && !cropImageData.getCropNameEn().isEmpty()) {
                    txt_crop_name.setText(cropImageData.getCropNameEn());
                }
            } else if (Preferences.get(context,"lang").equalsIgnoreCase("hi")) {
                if (cropImageData.getCropNameHi() != null && !cropImageData.getCropNameHi().isEmpty()) {
                    txt_crop_name.setText(cropImageData.getCropNameHi());
                }
            } else if (Preferences.get(context,"lang").equalsIgnoreCase("mr")) {
                if (cropImageData.getCropNameMr() != null && !cropImageData.getCropNameMr().isEmpty()) {
                    txt_crop_name.setText(cropImageData.getCropNameMr());
                }
            } else if (Preferences.get(context,"lang").equalsIgnoreCase("te")) {
                if (cropImageData.getCropNameTe() != null && !cropImageData.getCropNameTe().isEmpty()) {
                    txt_crop_name.setText(cropImageData.getCropNameTe());
                }
            } else {
                if (cropImageData.getCropName() != null && !cropImageData.getCropName().isEmpty()) {
                    txt_crop_name.setText(cropImageData.getCropName());
                }
            }

            // Only the image toggles selection. Flipping the model's flag makes the state follow
            // the item, not the recycled view.
            img_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropImageData.setChecked(!cropImageData.isChecked());
                    if (cropImageData.isChecked()) {
                        // Both branches report the counter field, not a count of checked items
                        // computed here.
                        selectedItemCountListener.onItemClicked(counter);
                        img_check.setVisibility(View.VISIBLE);
                        txt_crop_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        selectedItemCountListener.onItemClicked(counter);
                        img_check.setVisibility(View.INVISIBLE);
                        txt_crop_name.setTextColor(context.getResources().getColor(R.color.crop_list_item_name));
                    }
                }
            });
        }
    }

    public interface SelectedItemCountListener {
        void onItemClicked(int selectedItemCount);
    }

    @NonNull
    @Override
    public MandiRatesCropListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_product_listing_crop_list, parent, false);

        return new MandiRatesCropListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MandiRatesCropListViewHolder holder, int position) {
        if (mSearchCroplist != null && mSearchCroplist.size() > 0) {
            MandiRateCrop cropImageData = mSearchCroplist.get(position);
            // Check mark and colour are reset from the model on every bind, because a recycled
            // holder would otherwise show the previous item's state.
            if(cropImageData.isChecked()){
                holder.img_check.setVisibility(View.VISIBLE);
                holder.txt_crop_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else{
                holder.img_check.setVisibility(View.INVISIBLE);
                holder.txt_crop_name.setTextColor(context.getResources().getColor(R.color.crop_list_item_name));
            }

            holder.bind(cropImageData);
        }
    }

    @Override
    public int getItemCount() {
        if (mSearchCroplist != null) {
            return mSearchCroplist.size();
        } else {
            return 0;
        }
    }

    public void filterList(ArrayList<MandiRateCrop> filteredList) {
        // The helper below assigns both list fields anyway, so this first assignment is
        // overwritten.
        mSearchCroplist = filteredList;
        notifyDataSetChanged(filteredList);
    }

    public void notifyDataSetChanged(ArrayList<MandiRateCrop> filteredList) {
        // Replacing the source list means getSelectedCrops afterwards only sees items in the new
        // list. Any flags on dropped items stay set on those objects.
        mandiRateCropImageData = filteredList;
        mSearchCroplist = filteredList;
        notifyDataSetChanged();
        selectedItemCountListener.onItemClicked(0);
    }

    /**
     * Checks or unchecks only the items currently shown; the source list is kept.
     */
    public void selectAll(boolean isCheckAll) {
        counter = 0;
        if (mSearchCroplist != null) {
            // For example, if "rice" shows 2 of 10 crops, selectAll(true) checks only those 2.
            // getSelectedCrops then returns 2, because the filtered list holds the same objects as
            // the source.
            for (int i = 0; i < mSearchCroplist.size(); i++) {
                mSearchCroplist.get(i).setChecked(isCheckAll);
            }
            notifyDataSetChanged();
            selectedItemCountListener.onItemClicked(0);
        }
    }

    /* Get Selected Crops */
    public ArrayList<MandiRateCrop> getSelectedCrops() {
        ArrayList<MandiRateCrop> selectedCropList = new ArrayList<>();
        // This scans the source, not the displayed list, so items checked and then hidden by a
        // filter are still returned.
        for (int i = 0; i < mandiRateCropImageData.size(); i++) {
            if (mandiRateCropImageData.get(i).isChecked()) {
                selectedCropList.add(mandiRateCropImageData.get(i));
            }
        }
        return selectedCropList;
    }
}
