/*
 * Shows a searchable list of crops in which tapping a crop image toggles that crop's checked flag,
 * redraws its tick and name colour, and calls the listener. mandiRateCropImageData holds the full
 * list and mSearchCroplist holds the visible one. Both start as the same list object, so checked
 * flags are shared until a filter result or filterList swaps in a different list. getFilter,
 * filterList, selectAll and notifyDataSetChanged(list) change what is shown. getSelectedCrops
 * copies checked state from the visible list back into the full list by crop id and returns a
 * result with one slot per full-list entry.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class ProductListingCropListAdapter extends RecyclerView.Adapter<ProductListingCropListAdapter.MandiRatesCropListViewHolder> implements Filterable{

    /**
     * Rebuilt on every getSelectedCrops call, with one slot per full-list entry.
     */
    private ArrayList<CropListModelProductListing> mSelectedCroplist = new ArrayList<>();
    /**
     * The list actually displayed; getItemCount, onBindViewHolder and selectAll read only this
     * one, and null means no rows are shown.
     */
    private ArrayList<CropListModelProductListing> mSearchCroplist = new ArrayList<>();
    /**
     * Full crop list; the filter searches this list and getSelectedCrops returns entries from it.
     */
    public ArrayList<CropListModelProductListing> mandiRateCropImageData;
    public Context context;
    /**
     * Passed to the listener on every image tap; selectAll sets it back to 0.
     */
    int counter = 0;

    SelectedItemCountListener selectedItemCountListener;
    /**
     * Implemented by the host to react after a selection change; it receives counter on taps and 0
     * after filterList, selectAll and notifyDataSetChanged(list).
     */
    public interface SelectedItemCountListener {
        void onItemClicked(int count);
    }

    public ProductListingCropListAdapter(Context context, ArrayList<CropListModelProductListing> mandiRateCropImageData, SelectedItemCountListener selectedItemCountListener) {
        this.context=context;
        this.mandiRateCropImageData =  mandiRateCropImageData;
        // Aliases the same list object, so until a filter result or filterList replaces it,
        // toggling a visible item also toggles the full list's item.
        this.mSearchCroplist = mandiRateCropImageData;
        this.selectedItemCountListener =selectedItemCountListener;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<CropListModelProductListing> tempList = new ArrayList<>();
                // Restores the alias if an earlier empty result left the visible list null.
                if (mSearchCroplist == null) {
                    mSearchCroplist = mandiRateCropImageData;
                }
                // With a null query, or a null or empty full list, values stays null, so
                // publishResults makes the visible list null and getItemCount reports 0.
                if (charSequence != null) {
                    if (mandiRateCropImageData != null && mandiRateCropImageData.size()>0) {
                        for (CropListModelProductListing myModel : mandiRateCropImageData) {
                            // An item missing any one of the five names is never matched, even if
                            // one of its other names would match.
                            if (myModel != null && myModel.getCropName() != null && myModel.getCropNameEn() != null && myModel.getCropNameHi() != null && myModel.getCropNameMr() != null && myModel.getCropNameTe() != null) {
                                // Each name is lowercased and trimmed but the query is only
                                // lowercased, then a substring test runs; e.g. "whe" matches a
                                // crop named "Wheat " but " whe" does not, and an empty query
                                // matches every fully named item.
                                if (myModel.getCropName().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || myModel.getCropNameEn().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || myModel.getCropNameHi().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || myModel.getCropNameMr().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || myModel.getCropNameTe().toLowerCase().trim().contains(charSequence.toString().toLowerCase())) {
                                    tempList.add(myModel);
                                }
                            }

                        }
                        filterResults.values = tempList;
                    }
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the visible list with the result list (or null); the matched models are
                // the same objects as in the full list, so their checked flags stay in sync.
                mSearchCroplist= (ArrayList<CropListModelProductListing>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public MandiRatesCropListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_product_listing_crop_list, viewGroup, false);
        return new MandiRatesCropListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MandiRatesCropListViewHolder holder, final int position) {
        // Checked state is re-applied on every bind because holders are reused for other
        // positions.
        if(mSearchCroplist !=null && mSearchCroplist.get(position)!=null) {

            final CropListModelProductListing cropImageData = mSearchCroplist.get(position);
            if (cropImageData != null) {
                if(cropImageData.isChecked()){
                    holder.img_check.setVisibility(View.VISIBLE);
                    holder.crop_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }else{
                    holder.img_check.setVisibility(View.INVISIBLE);
                    holder.crop_name.setTextColor(context.getResources().getColor(R.color.crop_list_item_name));
                }
                // bind also replaces any earlier click listener with one tied to this model.
                holder.bind(cropImageData);
            }
        }
    }

    public class MandiRatesCropListViewHolder extends RecyclerView.ViewHolder {
        CircularImageView crop_image;
        TextView crop_name;
        ImageView img_check;

        void bind(final CropListModelProductListing cropImageData){
            // A null or empty URL falls back to the bundled noimage drawable.
            if(cropImageData.getImageUrl()!=null && !cropImageData.getImageUrl().isEmpty())
            {
                Glide.with(context).load(cropImageData.getImageUrl()).into(crop_image);
            }
            else
            {
                Glide.with(context).load(context.getResources().getDrawable(R.drawable.noimage)).into(crop_image);
            }
            // The name is written only when it is non-empty.
            if(cropImageData.getCropName()!=null && !cropImageData.getCropName().isEmpty())
            {
                crop_name.setText(cropImageData.getCropName());
            }
            crop_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the model, so it survives scrolling and is what
                    // getSelectedCrops reads; only this row is redrawn, with no notify call.
                    cropImageData.setChecked(!cropImageData.isChecked());
                    if(cropImageData.isChecked()){
                        // The listener is called with counter in both branches; the branches
                        // differ only in tick visibility and name colour.
                        selectedItemCountListener.onItemClicked(counter);
                        img_check.setVisibility(View.VISIBLE);
                        crop_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }else{
                        selectedItemCountListener.onItemClicked(counter);
                        img_check.setVisibility(View.INVISIBLE);
                        crop_name.setTextColor(context.getResources().getColor(R.color.crop_list_item_name));
                    }
                }
            });
        }
        public MandiRatesCropListViewHolder(View view) {
            super(view);
            crop_image = (CircularImageView)view.findViewById(R.id.img_crop);
            crop_name = (TextView) view.findViewById(R.id.txt_crop_name);
            img_check = (ImageView) view.findViewById(R.id.img_check);
        }
    }


    @Override
    public int getItemCount() {
        // A null visible list, as left by an empty filter result, shows no rows.
        if(mSearchCroplist!=null){return mSearchCroplist.size();}
        else{return 0;}

    }

    /**
     * Shows the filtered list while keeping mandiRateCropImageData as the full list, and the
     * listener is told a count of 0.
     */
    public void filterList(ArrayList<CropListModelProductListing> filteredList) {
        // Unlike notifyDataSetChanged(list), this leaves the full list as it is, so
        // getSelectedCrops still maps selections back onto it.
        mSearchCroplist = filteredList;
        notifyDataSetChanged();
        selectedItemCountListener.onItemClicked(0);
    }

    /**
     * Both branches set the same value, isTrue. counter is reset before 0 is reported.
     */
    public void selectAll(boolean isTrue) {
        counter = 0;
        // Only visible items change; items hidden by a filter keep their flags.
        for (int i = 0; i < mSearchCroplist.size(); i++) {
            if (isTrue) {
                mSearchCroplist.get(i).setChecked(isTrue);
            } else {
                mSearchCroplist.get(i).setChecked(isTrue);
            }

        }

        notifyDataSetChanged();
        selectedItemCountListener.onItemClicked(0);

    }

    /**
     * Replaces both lists with the same new object, which restores the alias, and reports 0 to the
     * listener.
     */
    public void notifyDataSetChanged(ArrayList<CropListModelProductListing> mandiRateCropImageData) {
        this.mandiRateCropImageData = mandiRateCropImageData;
        this.mSearchCroplist = mandiRateCropImageData;
        notifyDataSetChanged();
        selectedItemCountListener.onItemClicked(0);
    }

    public ArrayList<CropListModelProductListing> getSelectedCrops() {
        // A fresh list on every call, so a result returned earlier is not altered by later calls.
        mSelectedCroplist = new ArrayList<>();
        // Marks each full-list entry checked if a checked visible entry has the same cropId,
        // compared as case-insensitive strings; this pass only ever sets flags to true, and its
        // cost is full size times visible size.
        for(int j=0;j<mandiRateCropImageData.size();j++) {
            for(int i=0;i<mSearchCroplist.size();i++){
            if(mSearchCroplist.get(i).isChecked()){
                if (mandiRateCropImageData.get(j).getCropId().toString().equalsIgnoreCase(mSearchCroplist.get(i).getCropId().toString())) {
                    mandiRateCropImageData.get(j).setChecked(true);
                }
            }
        }}
        // The result matches the full list by position, with null where an entry is unchecked;
        // e.g. [Rice, Wheat, Maize] with only Wheat checked gives [null, Wheat, null].
        for (int i = 0; i < mandiRateCropImageData.size(); i++) {
            if (mandiRateCropImageData.get(i).isChecked()) {
                this.mSelectedCroplist.add(mandiRateCropImageData.get(i));
            } else {
                this.mSelectedCroplist.add(null);
            }
        }
        return mSelectedCroplist;
    }
}
