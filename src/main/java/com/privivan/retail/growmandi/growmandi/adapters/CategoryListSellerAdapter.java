/*
 * Shows categories as cards for the seller flow; tapping one opens SelectCropSellerActivity with
 * the category's name and ID, saves both in Preferences, and then sends a "Category Selection"
 * analytics event. The rows come from the caller's list, held by reference. Images load through
 * Glide with memory and disk caching turned off, and an absent or empty URL leaves the image view
 * as it was.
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
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.view.cropseller.SelectCropSellerActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListSellerAdapter extends RecyclerView.Adapter<CategoryListSellerAdapter.DataObjectHolder> {
    private ArrayList<CategoryModelList> mCategorylist;
    CategoryListSellerAdapter.DataObjectHolder mHolder;

    /**
     * The context field is declared below, but it has no initializer, so the value assigned here
     * stays.
     */
    public CategoryListSellerAdapter(Context context, ArrayList<CategoryModelList> mCategorylist) {
        this.mCategorylist = mCategorylist;
        this.context = context;
    }

    Context context;

    @Override
    public CategoryListSellerAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_categorylist, parent, false);
        return new CategoryListSellerAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryListSellerAdapter.DataObjectHolder holder, final int position) {
        // bind sets a fresh click listener each time, so the tap always uses the item now at this
        // position.
        holder.bind(mCategorylist.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategorylist.size();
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

        void bind(final CategoryModelList categoryModelList) {

            // Unlike the filter adapters, the name is set even when null or empty.
            txtCategoryName.setText(categoryModelList.getCategoryName());

            card_view.setBackgroundResource(R.drawable.rounded_outline);

            // Memory and disk caching are both off, so each bind loads the image from its source
            // again.
            if (categoryModelList.getCategoryImage() != null && !categoryModelList.getCategoryImage().isEmpty()) {
                Glide.with(context)
                        .load(categoryModelList.getCategoryImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(img_Category);
            }

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both name checks below write the same key, and the later putExtra replaces
                    // the earlier one.
                    Intent intent = new Intent(context, SelectCropSellerActivity.class);
                    if (categoryModelList.getCategoryName() != null && !categoryModelList.getCategoryName().isEmpty()) {
                        intent.putExtra("selectedCategoryName", categoryModelList.getCategoryName());
                    }
                    // So the English name wins when present, the display name is used otherwise,
                    // and with both empty no name extra is sent.
                    if (categoryModelList.getEnCategoryName() != null && !categoryModelList.getEnCategoryName().isEmpty()) {
                        intent.putExtra("selectedCategoryName", categoryModelList.getEnCategoryName());
                    }
                    intent.putExtra("selectedCategoryID", categoryModelList.getCategoryId());
                    // Preferences always get the display name, even when the intent carried the
                    // English one.
                    Preferences.save(context, Preferences.KEY_CATEGORY_NAME, categoryModelList.getCategoryName());
                    Preferences.save(context, Preferences.KEY_CATEGORY_ID, categoryModelList.getCategoryId());
                    context.startActivity(intent);
                    // The event is sent after startActivity and records the display name under the
                    // "Category" property.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("Category", categoryModelList.getCategoryName());
                    AppAnalytics.getInstance().sendEventWithProperty(context, "Category Selection", params);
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
     * Every position is a distinct view type, so holders are never shared across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
