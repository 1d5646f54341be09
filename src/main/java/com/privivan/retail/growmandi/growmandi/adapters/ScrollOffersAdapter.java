/*
 * Binds a list of ImagetextModel items into offer cards, each showing the item's name and a
 * drawable loaded by resource id, and turns a tap on a card into an activity launch.
 * onCreateViewHolder inflates the card layout, DataObjectHolder looks up its three views once, and
 * onBindViewHolder fills them and attaches a click handler for that position.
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

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.ImagetextModel;
import com.privivan.retail.growmandi.growmandi.view.MandiNewsGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.OffersGrowMandiActivity;

import java.util.ArrayList;

public class ScrollOffersAdapter extends RecyclerView.Adapter<ScrollOffersAdapter.DataObjectHolder> {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's own list, so getItemCount and
     * binding read whatever that list holds.
     */
    private ArrayList<ImagetextModel> mSellerProductlist = new ArrayList<>();

    public ScrollOffersAdapter(ArrayList<ImagetextModel> mSellerProductlist, Context context) {
        this.mSellerProductlist = mSellerProductlist;
        this.context = context;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the card's layout params resolve against it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_offers, viewGroup, false);
        return new DataObjectHolder(v);
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int i) {
        final ImagetextModel object = mSellerProductlist.get(i);
        holder.tv_android.setText(object.getName());
        // getImg is treated as a drawable resource id and resolved through the adapter's context,
        // not the parent view's.
        holder.img_android.setImageDrawable(context.getDrawable(object.getImg()));
        // The handler keeps the i passed to this bind, so it acts on the position the card had
        // when it was last bound.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The first card opens the offers screen, every other card the mandi news
                                                    if (i == 0) {
                                                        Intent intent = new Intent(context, OffersGrowMandiActivity.class);
                                                        context.startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(context, MandiNewsGrowMandiActivity.class);
                                                        context.startActivity(intent);
                                                    }

                                                }
                                            }
        );

    }

    /**
     * Ids simply mirror positions, so an item's id changes if it moves within the list.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position; five items give five view types.
     */
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {

        return mSellerProductlist.size();
    }

    /**
     * Finds the name text, offer image and card container once per inflated card, so binding does
     * no view lookups.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        private TextView tv_android;
        private ImageView img_android;
        CardView card_view;

        public DataObjectHolder(final View v) {
            super(v);
            tv_android = (TextView) v.findViewById(R.id.tv_name);
            img_android = (ImageView) v.findViewById(R.id.img_offer);
            card_view = (CardView) v.findViewById(R.id.card_view);
        }
    }

}
