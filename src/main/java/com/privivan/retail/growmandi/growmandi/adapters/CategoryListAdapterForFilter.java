/*
 * Lists categories as toggleable chips on a filter screen, so more than one can be chosen. The
 * checked state lives in each CategoryModelList's flag, not in the adapter, so it survives
 * rebinding and is seen by anyone holding the same list. A tap flips the flag, restyles that row
 * at once and logs an analytics event. onBindViewHolder restyles rows from the flag, and
 * getSelected later walks the list to collect the checked items.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;

import java.util.ArrayList;

public class CategoryListAdapterForFilter extends RecyclerView.Adapter<CategoryListAdapterForFilter.DataObjectHolder> {
    private ArrayList<CategoryModelList> mCategorylist;
    CategoryListAdapterForFilter.DataObjectHolder mHolder;
    /**
     * Rebuilt by each getSelected call to match mCategorylist index for index: the item where
     * checked, null where not.
     */
    private ArrayList<CategoryModelList> mSelectedCategorylist = new ArrayList<>();

    Context context;

    public CategoryListAdapterForFilter(Context context, ArrayList<CategoryModelList> mCategorylist) {
        this.mCategorylist = mCategorylist;
        this.context = context;
    }

    @Override
    public CategoryListAdapterForFilter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_categorylist_filter, parent, false);
        return new CategoryListAdapterForFilter.DataObjectHolder(view);
    }

    /**
     * Only calls super; any leftover styling on the holder is overwritten by the next
     * onBindViewHolder.
     */
    @Override
    public void onViewRecycled(DataObjectHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(CategoryListAdapterForFilter.DataObjectHolder holder, final int position) {
        // A null entry skips the styling, so the reused view keeps its previous look.
        if (mCategorylist.get(position) != null) {
            // Both branches set every style because views are reused: checked uses the blue
            // inverted shape with white text, unchecked uses the outlined background with black
            // text on white.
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
        // bind only sets the text and the click listener; the look was set just above.
        holder.bind(mCategorylist.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategorylist.size();
    }

    /**
     * Returns the checked items in list order, or an empty list when none is checked. For flags
     * [true, false, true] on items A, B, C it returns [A, C] and leaves mSelectedCategorylist as
     * [A, null, C].
     */
    public ArrayList<CategoryModelList> getSelected() {
        ArrayList<CategoryModelList> arrayList = new ArrayList<>();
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
        LinearLayout lin_main;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            lin_main = itemView.findViewById(R.id.lin_main);

        }

        void bind(final CategoryModelList categoryModelList) {
            // A null or empty name leaves the text the reused view already had.
            if (categoryModelList.getCategoryName() != null && !categoryModelList.getCategoryName().isEmpty()) {
                txtCategoryName.setText(categoryModelList.getCategoryName());
            }


            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppAnalytics.getInstance().sendEvent(context, "Filter Page Category Select Click");
                    // The flag is flipped on the shared model object, so getSelected sees it with
                    // no adapter notify; the row is then restyled directly with the same two looks
                    // onBindViewHolder uses.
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
     * IDs equal positions and shift when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position, so holders are reused only for their own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
