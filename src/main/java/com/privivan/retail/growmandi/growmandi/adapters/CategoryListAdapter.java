/*
 * Shows categories as selectable cards and keeps a count of how many are selected. Tapping a card
 * flips the item's checked flag, moves the counter by one, reports the new count through
 * SelectedItemCountListener and swaps the card outline. Each bind recounts the checked items in
 * the list and reports that total as well. getSelected returns the checked items and saves a
 * position-aligned copy to Preferences.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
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
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.DataObjectHolder> {

    DataObjectHolder mHolder;
    /**
     * Rebuilt by getSelected with one slot per category and null where the category is unchecked.
     */
    private ArrayList<CategoryModelList> mSelectedCategorylist = new ArrayList<>();
    /**
     * The caller's list, kept by reference; the checked flags live on its items.
     */
    private ArrayList<CategoryModelList> mCategorylist;
    Context context;
    /**
     * counter is recomputed from the checked items on every bind and adjusted on each click.
     */
    int counter = 0;
    SelectedItemCountListener selectedItemCountListener;

    public CategoryListAdapter(Context context,
                               ArrayList<CategoryModelList> categorylist,
                               SelectedItemCountListener selectedItemCountListener) {
        this.mCategorylist = categorylist;
        this.context = context;
        this.selectedItemCountListener = selectedItemCountListener;

    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryName;
        ImageView img_Category;
        CardView card_view;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            img_Category = (ImageView) itemView.findViewById(R.id.img_category);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
        }

        /**
         * Name and image are set only when non-empty. Glide skips both caches, so the image is
         * fetched again on each bind.
         */
        void bind(final CategoryModelList categoryModelList) {
            if (categoryModelList.getCategoryName() != null && !categoryModelList.getCategoryName().isEmpty()) {
                txtCategoryName.setText(categoryModelList.getCategoryName());
            }
            if (categoryModelList.getCategoryImage() != null && !categoryModelList.getCategoryImage().isEmpty()) {
                Glide.with(context).load(categoryModelList.getCategoryImage()).
                        apply(RequestOptions.skipMemoryCacheOf(true)).
                        apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(img_Category);
            }

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppAnalytics.getInstance().sendEvent(context,"Add product category selection");
                    // The flag is flipped on the model itself, so onBindViewHolder and getSelected
                    // see the choice later. Example: with 2 checked, tapping an unchecked card
                    // makes counter 3 and reports 3.
                    categoryModelList.setChecked(!categoryModelList.isChecked());
                    if (categoryModelList.isChecked()) {
                        counter++;
                        selectedItemCountListener.onItemClicked(counter);
                        card_view.setBackgroundResource(R.drawable.rounded_outline);
                    } else {
                        counter--;
                        selectedItemCountListener.onItemClicked(counter);
                        card_view.setBackgroundResource(R.drawable.rounded_outline_grey);
                    }
                }
            });

        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_categorylist, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onViewRecycled(DataObjectHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // The background is set from the item's flag so that a rebound card shows its current
        // state.
        if (mCategorylist != null && mCategorylist.get(position) != null) {
            if (mCategorylist.get(position).isChecked()) {
                holder.card_view.setBackgroundResource(R.drawable.rounded_outline);
            } else {
                holder.card_view.setBackgroundResource(R.drawable.rounded_outline_grey);
            }
        }
        // Recounting from the list replaces whatever value the clicks left in counter, and the
        // total is reported on every bind.
        counter = countChecked();
        selectedItemCountListener.onItemClicked(counter);
        holder.bind(mCategorylist.get(position));
    }


    @Override
    public int getItemCount() {
        return mCategorylist.size();
    }

    /**
     * Null and unchecked items are skipped; a null list gives 0.
     */
    private int countChecked() {
        int count = 0;
        if (mCategorylist != null) {
            for (CategoryModelList item : mCategorylist) {
                if (item != null && item.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Example: A checked, B unchecked, C checked returns [A, C] and saves [A, null, C], so the
     * saved indexes line up with mCategorylist.
     */
    public ArrayList<CategoryModelList> getSelected() {
        ArrayList<CategoryModelList> selectedCategoryList = new ArrayList<>();
        mSelectedCategorylist = new ArrayList<>();
        for (int i = 0; i < mCategorylist.size(); i++) {
            if (mCategorylist.get(i).isChecked()) {
                selectedCategoryList.add(mCategorylist.get(i));
                mSelectedCategorylist.add(mCategorylist.get(i));
            }else {
                mSelectedCategorylist.add(null);
            }
        }
        Preferences.saveSelectedCategoryArrayList(context, Preferences.KEY_SELECTED_CATEGORY_LIST, mSelectedCategorylist);
        return selectedCategoryList;
    }

    /**
     * Called with the current checked count after each click and each bind.
     */
    public interface SelectedItemCountListener {
        void onItemClicked(int count);
    }


}
