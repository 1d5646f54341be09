/*
 * Shows a RecyclerView list of crops for a seller, each card displaying the crop name and, when a
 * URL is present, the crop image loaded through Glide. The adapter keeps a reference to the
 * caller's crop list plus the category name and id chosen earlier, and addAll appends to that list
 * and redraws. Tapping a card starts AddProductsActivityGrowMandi, passing the crop's name, id and
 * image and the category name and id as extras.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.view.addproducts.AddProductsActivityGrowMandi;

import java.util.ArrayList;

public class CropListSellerAdapter extends RecyclerView.Adapter<CropListSellerAdapter.DataObjectHolder> {
    private ArrayList<MandiCrops> mObjects = new ArrayList<>();

    /**
     * Holds the list passed to the constructor by reference, not a copy, so additions made here or
     * by the caller show up in both.
     */
    private ArrayList<MandiCrops> mCategorylist;

    /**
     * Category the crops belong to; forwarded unchanged with every card tap.
     */
    String categoryName,categoryID;


    public CropListSellerAdapter(Context context, ArrayList<MandiCrops> categoryList,String categoryName,String categoryID) {
        this.mCategorylist = categoryList;
        this.context = context;
        this.categoryName = categoryName;
        this.categoryID = categoryID;
    }

    Context context;


    DataObjectHolder mHolder;

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_categorylist, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        holder.bind(mCategorylist.get(position));


    }

    @Override
    public int getItemCount() {
        return mCategorylist.size();
    }

    /**
     * Both branches append the new crops to mCategorylist, the list shared with the caller, then
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addAll(ArrayList<MandiCrops> mCategorylist) {
        if (mObjects != null) {
            this.mCategorylist.addAll(mCategorylist);
        } else {
            this.mCategorylist.addAll(mCategorylist);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so the ids shift whenever rows are inserted before
        // others.
        return position;
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView txtCategoryName;
        ImageView img_Category;
        CardView card_view;

        void bind(final MandiCrops categoryModelList) {
            txtCategoryName.setText(categoryModelList.getCropName());
            card_view.setBackgroundResource(R.drawable.rounded_outline);

            // Glide loads only a non-empty URL, and because memory and disk caching are both
            // turned off, the image is fetched again on every bind; with no URL the ImageView
            // keeps whatever drawable it already had.
            if (categoryModelList.getCropImage() != null && !categoryModelList.getCropImage().isEmpty()) {
                Glide.with(context).load(categoryModelList.getCropImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(img_Category);
            }

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AddProductsActivityGrowMandi.class);
                    // The English name, when non-empty, is written second under the same key and
                    // so replaces the local name; for example, a local name plus the English name
                    // Wheat sends Wheat.
                    if (categoryModelList.getCropName() != null && !categoryModelList.getCropName().isEmpty()) {
                        intent.putExtra("selectedCropName", categoryModelList.getCropName());
                    }
                    if (categoryModelList.getEnCropName() != null && !categoryModelList.getEnCropName().isEmpty()) {
                        intent.putExtra("selectedCropName", categoryModelList.getEnCropName());
                    }

                    intent.putExtra("cropImage", categoryModelList.getCropImage());
                    // getCropId must be non-null here, since toString is called on it directly;
                    // the image URL is sent under two keys, cropImage and selectedCropImage.
                    intent.putExtra("selectedCropId", categoryModelList.getCropId().toString());
                    intent.putExtra("selectedCropImage", categoryModelList.getCropImage());
                    intent.putExtra("selectedCategoryName", categoryName);
                    intent.putExtra("selectedCategoryID", categoryID);
                    context.startActivity(intent);
                }
            });

        }

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            img_Category = itemView.findViewById(R.id.img_category);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }


}
