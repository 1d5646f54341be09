/*
 * Lists share targets as rows showing an app name and icon, binding each row by position through
 * DataObjectHolder.bind. A row tap passes that app's name and package name to
 * MandiRatesHistoryActivity.shareSub, but only when the adapter's context is that activity; with
 * any other context the tap does nothing.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory.MandiRatesHistoryActivity;
import com.privivan.retail.growmandi.growmandi.model.ShareIntentListModel;

import java.util.ArrayList;

public class ShareIntentAdapter extends RecyclerView.Adapter<ShareIntentAdapter.DataObjectHolder> {

    /**
     * The constructor stores the caller's list itself, so changes the caller makes show up after a
     * notify call.
     */
    private ArrayList<ShareIntentListModel> shareIntentListModels;
    Context context;
    DataObjectHolder mHolder;






    public ShareIntentAdapter(Context context, ArrayList<ShareIntentListModel> shareIntentListModels) {
        this.shareIntentListModels = shareIntentListModels;
        this.context = context;


    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_mandi_rates_share, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int listPosition) {
        ShareIntentListModel shareIntentListModel = shareIntentListModels.get(listPosition);
        holder.bind(shareIntentListModel);
    }

    @Override
    public int getItemCount() {
        return shareIntentListModels.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type means a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;
        ImageView img_app;
        LinearLayout ll_share;

        public DataObjectHolder(View itemView) {
            super(itemView);
            txtAppName =  itemView.findViewById(R.id.txtShare);
            img_app = itemView.findViewById(R.id.img_share);
            ll_share = itemView.findViewById(R.id.ll_share);
        }

        void bind (ShareIntentListModel shareIntentListModel) {
            txtAppName.setText(shareIntentListModel.getApp());
            // A null icon skips the load, so the ImageView keeps whatever drawable it already had.
            if(shareIntentListModel.getIcon() != null) {
                // Both the memory cache and the disk cache are skipped, so the icon is loaded
                // again on every bind.
                Glide.with(context).load(shareIntentListModel.getIcon())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(img_app);
            }

            // The listener is replaced on each bind so that it reads this row's model when tapped.
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packageName =  shareIntentListModel.getPackageName();
                    String appName = shareIntentListModel.getApp();
                    if (context instanceof MandiRatesHistoryActivity) {
                        ((MandiRatesHistoryActivity) context).shareSub(appName, packageName);
                    }
                }
            });
        }
    }
}
