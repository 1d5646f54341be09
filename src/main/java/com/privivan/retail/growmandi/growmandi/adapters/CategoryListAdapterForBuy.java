/*
 * Shows each category as a card with its name and, when a URL is present, a remote image; tapping
 * a card opens SelectCropBuyerActivity for that category and saves the category in Preferences.
 * Rows are read straight from the list handed to the constructor, so the caller and the adapter
 * share one list, and getItemCount follows its current size. Glide loads each image with both
 * memory and disk caching turned off, so every bind fetches the image from its source again.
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
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.view.cropbuyer.SelectCropBuyerActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;

public class CategoryListAdapterForBuy extends RecyclerView.Adapter<CategoryListAdapterForBuy.DataObjectHolder> {
    /**
     * Held by reference, not copied: changes the caller makes appear after a notify call on this
     * adapter.
     */
    private ArrayList<CategoryModelList> mCategorylist;
    CategoryListAdapterForBuy.DataObjectHolder mHolder;

    Context context;

    /**
     * The context is used for Glide, for building and starting the intent, and for
     * Preferences.save.
     */
    public CategoryListAdapterForBuy(Context context, ArrayList<CategoryModelList> mCategorylist) {
        this.mCategorylist = mCategorylist;
        this.context = context;
    }

    @Override
    public CategoryListAdapterForBuy.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView itself
        // attaches the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_categorylist, parent, false);
        return new CategoryListAdapterForBuy.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryListAdapterForBuy.DataObjectHolder holder, final int position) {
        // bind sets a new click listener on every call, so a reused holder always acts on the
        // category now at this position.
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
            txtCategoryName.setText(categoryModelList.getCategoryName());

            card_view.setBackgroundResource(R.drawable.rounded_outline);

            // A null or empty image URL skips Glide, and the ImageView keeps whatever it showed
            // before.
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
                    Intent intent = new Intent(context, SelectCropBuyerActivity.class);
                    // The extra carries getEnCategoryName while Preferences gets getCategoryName,
                    // so the screen and the saved name can differ.
                    intent.putExtra("selectedCategoryName", categoryModelList.getEnCategoryName());
                    intent.putExtra("selectedCategoryID", categoryModelList.getCategoryId());
                    Preferences.save(context, Preferences.KEY_CATEGORY_NAME, categoryModelList.getCategoryName());
                    // Preferences are written before startActivity, so they are already saved when
                    // the next screen starts.
                    Preferences.save(context, Preferences.KEY_CATEGORY_ID, categoryModelList.getCategoryId());
                    context.startActivity(intent);
                }
            });
        }


    }

    /**
     * IDs equal positions, so an item's ID changes when rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a pooled holder is reused only for the same position;
     * onCreateViewHolder ignores viewType and inflates the same layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
