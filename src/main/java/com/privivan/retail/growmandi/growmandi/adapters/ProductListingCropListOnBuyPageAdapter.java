/*
 * Shows a fixed crop list without search, in which tapping a crop image flips that model's checked
 * flag, redraws its tick and name colour, and calls the listener with counter. The adapter keeps
 * the caller's list by reference and stores selection on the models themselves, so the caller's
 * list reflects every toggle. getSelectedCrops returns only the checked models, in list order.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class ProductListingCropListOnBuyPageAdapter extends RecyclerView.Adapter<ProductListingCropListOnBuyPageAdapter.MandiRatesCropListViewHolder> {

    public ArrayList<CropListModelProductListing> mandiRateCropImageData;
    public Context context;
    /**
     * Passed to the listener on every tap; nothing in this class changes it from 0.
     */
    int counter = 0;

    SelectedItemCountListener selectedItemCountListener;
    /**
     * Implemented by the host to be told after each tap on a crop image.
     */
    public interface SelectedItemCountListener {
        void onItemClicked(int count);
    }

    public ProductListingCropListOnBuyPageAdapter(Context context, ArrayList<CropListModelProductListing> mandiRateCropImageData, SelectedItemCountListener selectedItemCountListener) {
        this.context=context;
        this.mandiRateCropImageData =  mandiRateCropImageData;
        this.selectedItemCountListener =selectedItemCountListener;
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
        if(mandiRateCropImageData !=null && mandiRateCropImageData.get(position)!=null) {
            final CropListModelProductListing cropImageData = mandiRateCropImageData.get(position);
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
                    // getSelectedCrops reads; only this row is redrawn.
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
        // The row count is the size of the whole list, since there is no filtered view here.
        return mandiRateCropImageData.size();
    }

    /**
     * Unlike the searchable adapter, the result holds only checked items with no null
     * placeholders; e.g. [Rice, Wheat✓, Maize✓] gives [Wheat, Maize].
     */
    public ArrayList<CropListModelProductListing> getSelectedCrops() {
        ArrayList<CropListModelProductListing> mSelectedCroplist = new ArrayList<>();
        for (int i = 0; i < mandiRateCropImageData.size(); i++) {
            if (mandiRateCropImageData.get(i).isChecked()) {
                mSelectedCroplist.add(mandiRateCropImageData.get(i));
            }
        }
        return mSelectedCroplist;
    }
}
