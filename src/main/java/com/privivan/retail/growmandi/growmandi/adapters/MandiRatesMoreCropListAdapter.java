/*
 * Shows one row per MandiRateCrop, with an image loaded by Glide from the crop's URL and the
 * crop's name underneath. The list is held by reference and read directly in onBindViewHolder and
 * getItemCount. The AddMoreCropListListener passed to the constructor is stored in the listener
 * field.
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
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;

import java.util.ArrayList;

public class MandiRatesMoreCropListAdapter extends RecyclerView.Adapter<MandiRatesMoreCropListAdapter.MandiRatesCropListViewHolder> {



    public Context context;
    public ArrayList<MandiRateCrop> mandiRateCropImageData;
    AddMoreCropListListener listener;
    public MandiRatesMoreCropListAdapter(Context context, ArrayList<MandiRateCrop> mandiRateCropImageData,AddMoreCropListListener listener) {
        this.context=context;
        this.mandiRateCropImageData=mandiRateCropImageData;
        this.listener=listener;
    }

    @Override
    public MandiRatesCropListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mandi_rates_crop_images, parent, false);
        MandiRatesCropListViewHolder viewHolder = new MandiRatesCropListViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MandiRatesCropListViewHolder holder, int position) {

        // The image and the name are set only when they are non-null and non-empty; otherwise the
        // views keep their current content.
        MandiRateCrop cropImageData = mandiRateCropImageData.get(position);
        if (cropImageData.getCropImageUrl()!=null &&!cropImageData.getCropImageUrl().isEmpty()){

            // Glide ties the request to the context's lifecycle and loads the URL asynchronously
            // into the holder's image view.
            Glide.with(context)
                    .load(cropImageData.getCropImageUrl())
                    .into(holder.crop_image);
        }

        if(cropImageData.getCropName()!=null && !cropImageData.getCropName().isEmpty()){

            holder.crop_name.setText(cropImageData.getCropName());
        }

    }

    @Override
    public int getItemCount() {
        return mandiRateCropImageData.size();
    }

    public class MandiRatesCropListViewHolder extends RecyclerView.ViewHolder {

        ImageView crop_image;
        TextView crop_name;

        public MandiRatesCropListViewHolder(View view) {
            super(view);

            crop_image=(ImageView)view.findViewById(R.id.mandi_crop_data_image);
            crop_name=(TextView)view.findViewById(R.id.mandi_crop_name);

        }
    }
    /**
     * Callback type that the constructor accepts. Its single method takes no arguments and reports
     * a press of an add-more button.
     */
    public interface AddMoreCropListListener {
        public void onAddMoreButtonClick();

    }

}
