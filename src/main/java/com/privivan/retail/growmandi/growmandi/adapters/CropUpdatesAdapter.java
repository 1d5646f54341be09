/*
 * Lists crops with their mandi rates. Each row shows a crop image built from a base URL plus the
 * row's image name, the crop name in the language stored under the lang preference, the number of
 * mandis and a min-max price range. The constructor takes the base image URL and two JSON arrays
 * of states and mandis, which are passed on as JSON text when a tapped row opens
 * MandiRatesMandiListCropwiseActivity. addAll appends rows, while filterList swaps in a different
 * list.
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
import com.google.gson.JsonArray;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise.MandiRatesMandiListCropwiseActivity;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListDataByState;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;

public class CropUpdatesAdapter extends RecyclerView.Adapter<CropUpdatesAdapter.CropUpdatesViewHolder> {
    private ArrayList<MandiRatesGetMandiListDataByState> mObjects = new ArrayList<>();
    /**
     * Base URL prefixed to each row's image name, both for loading the image and for the intent
     * extra.
     */
    String imageUrl = "";

    public CropUpdatesAdapter(Context context, ArrayList<MandiRatesGetMandiListDataByState> cropUpdatesData, String cropImageURL, JsonArray mJsonArrayState, JsonArray mJsonArrayMandi) {
        this.context = context;
        this.cropUpdatesData = cropUpdatesData;
        this.imageUrl = cropImageURL;
        this.mJsonArrayState = mJsonArrayState;
        this.mJsonArrayMandi = mJsonArrayMandi;
    }


    public Context context;

    JsonArray mJsonArrayState;
    JsonArray mJsonArrayMandi;

    /**
     * Public and reassigned by filterList, so after filtering it no longer refers to the list
     * given to the constructor.
     */
    public ArrayList<MandiRatesGetMandiListDataByState> cropUpdatesData;

    @NonNull
    @Override
    public CropUpdatesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_mandicrop_data, parent, false);
        return new CropUpdatesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CropUpdatesViewHolder holder, int position) {


        MandiRatesGetMandiListDataByState cropsData = cropUpdatesData.get(position);

        // With no image name the placeholder drawable is loaded instead, so a recycled row never
        // keeps the previous crop's picture.
        if (cropsData.getImageName() != null && !cropsData.getImageName().isEmpty()) {
            Glide.with(context).load(imageUrl + cropsData.getImageName())
                    .into(holder.crop_image);
        } else {
            Glide.with(context).load(context.getDrawable(R.drawable.noimage))
                    .into(holder.crop_image);
        }

        // Picks the name field that matches lang: en, hi, mr or te, and the plain crop name for
        // any other value; if the chosen field is empty the text is not set, so a recycled row
        // keeps its old name, with no fallback to another language.
        if (Preferences.get(context, "lang").equalsIgnoreCase("en")) {
            if (cropsData.getCropEn() != null && !cropsData.getCropEn().isEmpty()) {
                holder.crop_name.setText(cropsData.getCropEn());
            }
        } else if (Preferences.get(context, "lang").equalsIgnoreCase("hi")) {
            if (cropsData.getCropHi() != null && !cropsData.getCropHi().isEmpty()) {
                holder.crop_name.setText(cropsData.getCropHi());
            }
        } else if (Preferences.get(context, "lang").equalsIgnoreCase("mr")) {
            if (cropsData.getCropMr() != null && !cropsData.getCropMr().isEmpty()) {
                holder.crop_name.setText(cropsData.getCropMr());
            }
        } else if (Preferences.get(context, "lang").equalsIgnoreCase("te")) {
            if (cropsData.getCropTe() != null && !cropsData.getCropTe().isEmpty()) {
                holder.crop_name.setText(cropsData.getCropTe());
            }
        } else {
            if (cropsData.getCrop() != null && !cropsData.getCrop().isEmpty()) {
                holder.crop_name.setText(cropsData.getCrop());
            }
        }


        if (cropsData.getMandiCount() != null && !cropsData.getMandiCount().isEmpty()) {
            // The count must parse as an integer or parseInt throws NumberFormatException; a count
            // of 0 leaves the text untouched, while 12 shows 12 followed by the no_of_mandis
            // string.
            if (Integer.parseInt(cropsData.getMandiCount()) > 0) {
                holder.no_of_mandis.setText(cropsData.getMandiCount() + " " + (context.getString(R.string.no_of_mandis)));
            }
        }


        if (cropsData.getMin() != null && cropsData.getMax() != null) {
            // Example: a min of 1200 and a max of 1500 display as ₹1200-₹1500; if either value is
            // null the text is not updated.
            holder.min_max_price.setText("₹" + cropsData.getMin() + "-₹" + cropsData.getMax());
        }


        holder.llCropUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MandiRatesMandiListCropwiseActivity.class);
                // The plain crop name is sent whatever language is shown, and both JSON arrays
                // must be non-null, since toString is called on them.
                intent.putExtra("cropNameToCropwiseData", cropsData.getCrop());
                intent.putExtra("cropImageToCropwiseData", imageUrl + cropsData.getImageName());
                intent.putExtra("cropMinRateToCropwiseData", cropsData.getMin());
                intent.putExtra("cropMaxRateToCropwiseData", cropsData.getMax());
                intent.putExtra("mJsonArrayState", mJsonArrayState.toString());
                intent.putExtra("mJsonArrayMandi", mJsonArrayMandi.toString());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return cropUpdatesData.size();
    }


    public void addAll(ArrayList<MandiRatesGetMandiListDataByState> cropUpdates) {
        // mObjects is never null here, so incoming rows are appended to cropUpdatesData and the
        // view is refreshed.
        if (mObjects != null) {
            this.cropUpdatesData.addAll(cropUpdates);
        } else {
            this.cropUpdatesData.addAll(cropUpdates);
        }
        notifyDataSetChanged();
    }

    public class CropUpdatesViewHolder extends RecyclerView.ViewHolder {

        ImageView crop_image;
        TextView crop_name, no_of_mandis, min_max_price;
        LinearLayout llCropUpdates;


        public CropUpdatesViewHolder(View itemView) {
            super(itemView);

            crop_image = itemView.findViewById(R.id.crop_data_image);
            crop_name = itemView.findViewById(R.id.crop_name);
            no_of_mandis = itemView.findViewById(R.id.mandiCount);
            min_max_price = itemView.findViewById(R.id.min_max_price);

            llCropUpdates = itemView.findViewById(R.id.llCropUpdates);
        }
    }


    // Replaces the displayed list and refreshes the view
    public void filterList(ArrayList<MandiRatesGetMandiListDataByState> filteredList) {
        // Since the given list is kept by reference, a later addAll appends to the filtered list
        // itself.
        cropUpdatesData = filteredList;
        notifyDataSetChanged();
    }



}
