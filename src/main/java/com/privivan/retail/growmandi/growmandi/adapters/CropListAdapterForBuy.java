/*
 * Shows the crops of one category as cards and, on tap, opens RequirementPostActivity to post a
 * requirement for that crop. The category name comes from the constructor and is sent unchanged
 * from every row, together with the crop's image URL, English name and ID as a string. addAll
 * appends more crops to the shared list and rebinds everything.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.view.requirementpost.RequirementPostActivity;

import java.util.ArrayList;

public class CropListAdapterForBuy extends RecyclerView.Adapter<CropListAdapterForBuy.DataObjectHolder> {
    private ArrayList<MandiCrops> mCategorylist;
    CropListAdapterForBuy.DataObjectHolder mHolder;
    private ArrayList<MandiCrops> mObjects = new ArrayList<>();


    /**
     * One value for the whole adapter; each row forwards it as "selectedCategoryName".
     */
    String categoryName = "";
    Context context;

    public CropListAdapterForBuy(Context context, ArrayList<MandiCrops> mCategorylist, String categoryName) {
        this.mCategorylist = mCategorylist;
        this.context = context;
        this.categoryName = categoryName;
    }

    @Override
    public CropListAdapterForBuy.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_categorylist, parent, false);
        return new CropListAdapterForBuy.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(CropListAdapterForBuy.DataObjectHolder holder, final int position) {
        // The list is read by position on each bind, so items added through addAll show after the
        // notify call.
        holder.bind(mCategorylist.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategorylist.size();
    }

    /**
     * Adds to mCategorylist, which the adapter shows, and refreshes the rows.
     */
    public void addAll(ArrayList<MandiCrops> objects) {
        // Appending to mCategorylist also changes the caller's list, since both hold the same
        // object; a null argument makes ArrayList.addAll throw.
        if (mObjects != null)
            mCategorylist.addAll(objects);
        else
            mCategorylist.addAll(objects);
        // notifyDataSetChanged rebinds every row, not only the appended ones.
        notifyDataSetChanged();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView txtCategoryName;
        ImageView img_Category;

        CardView card_view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            img_Category = itemView.findViewById(R.id.img_category);
            card_view = itemView.findViewById(R.id.card_view);

        }

        void bind(final MandiCrops categoryModelList) {
            // The card shows getCropName while the tap sends getEnCropName.
            txtCategoryName.setText(categoryModelList.getCropName());

            card_view.setBackgroundResource(R.drawable.rounded_outline);

            if (categoryModelList.getCategoryImage() != null) {
                if (!categoryModelList.getCategoryImage().isEmpty()) {
                }
            }

            // Only the crop image is loaded; with a null or empty URL the view keeps its earlier
            // image.
            if (categoryModelList.getCropImage() != null && !categoryModelList.getCropImage().isEmpty()) {
                Glide.with(context)
                        .load(categoryModelList.getCropImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(img_Category);
            }

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RequirementPostActivity.class);
                    intent.putExtra("selectedCategoryName", categoryName);
                    intent.putExtra("selectedCropImage", categoryModelList.getCropImage());
                    intent.putExtra("selectedCropName", categoryModelList.getEnCropName());
                    // getCropId must be non-null here, or the tap throws a NullPointerException
                    // when toString is called.
                    intent.putExtra("selectedCropId", categoryModelList.getCropId().toString());
                    // No result is awaited; the next screen works only from these four extras.
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * IDs equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position, so holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
