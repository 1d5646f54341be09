/*
 * Shows crops as tappable tiles with an image and the generic crop name, and has no selection
 * state. Tapping a tile opens the crop-wise mandi list screen. It passes the crop's name, image
 * URL and min/max prices, plus the state and mandi strings given at construction, unchanged.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise.MandiRatesMandiListCropwiseActivity;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;

import java.util.ArrayList;

public class MandiRatesCropListAdapterSingle extends RecyclerView.Adapter<MandiRatesCropListAdapterSingle.MandiRatesCropListViewHolder> {
    public Context context;
    public ArrayList<MandiRateCrop> mandiRateCropImageData;
    /**
     * Both strings are only forwarded as the "mJsonArrayState" and "mJsonArrayMandi" extras. This
     * adapter never reads them otherwise.
     */
    String stateArray,mandiArray;

    public MandiRatesCropListAdapterSingle(Context context, ArrayList<MandiRateCrop> mandiRateCropImageData,String state,String mandi) {
        this.context = context;
        this.mandiRateCropImageData = mandiRateCropImageData;
        this.stateArray = state;
        this.mandiArray = mandi;
    }

    public class MandiRatesCropListViewHolder extends RecyclerView.ViewHolder {
        ImageView crop_image;
        TextView crop_name;
        LinearLayout ll_crop;

        public MandiRatesCropListViewHolder(@NonNull View itemView) {
            super(itemView);
            crop_image = itemView.findViewById(R.id.mandi_crop_data_image);
            crop_name = itemView.findViewById(R.id.mandi_crop_name);
            ll_crop = itemView.findViewById(R.id.ll_crop);
        }
    }

    @NonNull
    @Override
    public MandiRatesCropListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mandi_rates_crop_images, parent, false);

        return new MandiRatesCropListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MandiRatesCropListViewHolder holder, int position) {
        MandiRateCrop cropImageData = mandiRateCropImageData.get(position);

        // A null or empty URL loads the placeholder drawable instead of a network image.
        if (cropImageData.getCropImageUrl() != null && !cropImageData.getCropImageUrl().isEmpty()) {
            Glide.with(context).load(cropImageData.getCropImageUrl()).into(holder.crop_image);
        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.noimage)).into(holder.crop_image);
        }

        // The generic name is used here, with no language preference lookup.
        if (cropImageData.getCropName() != null && !cropImageData.getCropName().isEmpty()) {
            holder.crop_name.setText(cropImageData.getCropName());
        }

        // The listener captures this row's crop, so each tile launches with its own data even
        // after views are recycled.
        holder.ll_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MandiRatesMandiListCropwiseActivity.class);
                intent.putExtra("cropNameToCropwiseData",cropImageData.getCropName());
                intent.putExtra("cropImageToCropwiseData",cropImageData.getCropImageUrl());
                intent.putExtra("cropMinRateToCropwiseData",cropImageData.getMinPrice());
                intent.putExtra("cropMaxRateToCropwiseData",cropImageData.getMaxPrice());
                intent.putExtra("mJsonArrayState",stateArray);
                intent.putExtra("mJsonArrayMandi",mandiArray);
                // The intent adds no FLAG_ACTIVITY_NEW_TASK, so the adapter's context is expected
                // to be an Activity.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mandiRateCropImageData.size();
    }
}
