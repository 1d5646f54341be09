/*
 * Lists crops as toggleable chips on a filter screen, in the same way the category filter does.
 * Each MandiCrops object carries its own checked flag, so the state is shared with whoever holds
 * the list and survives rebinding. A tap flips the flag, restyles the row at once and logs an
 * analytics event; onBindViewHolder restores the look from the flag on each bind. getSelected
 * gathers the checked crops when the filter is applied.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;

import java.util.ArrayList;

public class CropListAdapterForFilter extends RecyclerView.Adapter<CropListAdapterForFilter.DataObjectHolder> {
    private ArrayList<MandiCrops> mCategorylist;
    CropListAdapterForFilter.DataObjectHolder mHolder;
    /**
     * Rebuilt by getSelected, index for index with mCategorylist: the crop where checked, null
     * where not.
     */
    private ArrayList<MandiCrops> mSelectedCategorylist = new ArrayList<>();

    Context context;

    public CropListAdapterForFilter(Context context, ArrayList<MandiCrops> mCategorylist) {
        // The list is kept by reference, so checked flags set here are visible to the caller.
        this.mCategorylist = mCategorylist;
        this.context = context;
    }

    @Override
    public CropListAdapterForFilter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_categorylist_filter, parent, false);
        return new CropListAdapterForFilter.DataObjectHolder(view);
    }

    @Override
    public void onViewRecycled(DataObjectHolder holder) {
        // Only calls super; the next bind resets the row's styling.
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(CropListAdapterForFilter.DataObjectHolder holder, final int position) {
        // On bind the row, lin_main included, is styled from the crop's checked flag.
        if (mCategorylist.get(position) != null) {
            // Both branches set every style because a reused view may carry the other state's
            // look.
            if (mCategorylist.get(position).isChecked()) {
                holder.lin_main.setBackgroundResource(R.drawable.rounded_blue_inverted);
                holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.white));
                holder.txtCategoryName.setBackground(context.getResources().getDrawable(R.drawable.rounded_blue_inverted));
            } else {
                holder.lin_main.setBackgroundResource(R.drawable.rounded_layout_bg);
                holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.black));
                holder.txtCategoryName.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        // bind sets the text and click listener; the styling was already applied above.
        holder.bind(mCategorylist.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategorylist.size();
    }

    /**
     * Builds a new list of the checked crops in list order, empty if none is checked. For flags
     * [false, true] on crops X and Y it returns [Y] and stores [null, Y] in mSelectedCategorylist.
     */
    public ArrayList<MandiCrops> getSelected() {
        ArrayList<MandiCrops> arrayList = new ArrayList<>();
        mSelectedCategorylist = new ArrayList<>();
        for (int i = 0; i < mCategorylist.size(); i++) {
            if (mCategorylist.get(i).isChecked()) {
                arrayList.add(mCategorylist.get(i));
                mSelectedCategorylist.add(mCategorylist.get(i));
            } else {
                mSelectedCategorylist.add(null);
            }
        }
        return arrayList;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView txtCategoryName;
        ImageView img_Category;

        CardView card_view;
        LinearLayout lin_main;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            img_Category = itemView.findViewById(R.id.img_category);
            card_view = itemView.findViewById(R.id.card_view);
            // lin_main is the clickable and styled container; the click listener in bind is set on
            // it.
            lin_main = itemView.findViewById(R.id.lin_main);

        }

        void bind(final MandiCrops categoryModelList) {
            // A null or empty crop name leaves the text from the view's earlier use.
            if (categoryModelList.getCropName() != null && !categoryModelList.getCropName().isEmpty()) {
                txtCategoryName.setText(categoryModelList.getCropName());
            }

            if (categoryModelList.getCropImage() != null) {
                if (!categoryModelList.getCropImage().isEmpty()) {
                }
            }

            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is logged before the toggle, on every tap, whether the crop
                    // becomes checked or unchecked.
                    AppAnalytics.getInstance().sendEvent(context, "Filter Page Crop Select Click");
                    // The flag is written on the shared model and read by getSelected, so the
                    // adapter is not notified; the row is restyled here directly.
                    categoryModelList.setChecked(!categoryModelList.isChecked());
                    if (categoryModelList.isChecked()) {
                        lin_main.setBackgroundResource(R.drawable.rounded_blue_inverted);
                        txtCategoryName.setTextColor(context.getResources().getColor(R.color.white));
                        txtCategoryName.setBackground(context.getResources().getDrawable(R.drawable.rounded_blue_inverted));
                    } else {
                        lin_main.setBackgroundResource(R.drawable.rounded_layout_bg);
                        txtCategoryName.setTextColor(context.getResources().getColor(R.color.black));
                        txtCategoryName.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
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
     * Each position has its own view type; onCreateViewHolder inflates the same layout for every
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
