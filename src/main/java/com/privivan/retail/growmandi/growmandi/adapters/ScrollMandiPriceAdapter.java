/*
 * Shows market price records as read-only rows. Each row displays the commodity, minimum, maximum
 * and modal price, state, an optional district, market, variety and arrival date, with no click
 * handling or selection.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.Record;

import java.util.ArrayList;
import java.util.List;

public class ScrollMandiPriceAdapter  extends RecyclerView.Adapter<ScrollMandiPriceAdapter.StockViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor argument, which may be null; getItemCount handles that case.
     */
    private List<Record> marketPriceList = new ArrayList<>();


    public ScrollMandiPriceAdapter(Context context, List<Record> marketPriceModels) {
        this.context = context;
        this.marketPriceList = marketPriceModels;
    }

    @Override
    public StockViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so the layout root's layout_ attributes from XML are not
        // applied and RecyclerView gives the row default layout params.
        View contactView = inflater.inflate(R.layout.layout_scroll_mandi, null);
        StockViewHolder viewHolder = new StockViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StockViewHolder holder, final int position) {
        final Record record;
        record = marketPriceList.get(position);
        holder.txt_commodity.setText(record.getCommodity());
        holder.txt_min_price.setText(record.getMinPrice());
        holder.txt_max_price.setText(record.getMaxPrice());
        holder.txt_modal_price.setText(record.getModalPrice());
        holder.txt_state.setText(record.getState());

        // A null or empty district hides the line with GONE so it takes no space; otherwise it is
        // prefixed, e.g. "Pune" shows as "District: Pune". Both branches set the visibility
        // because a recycled row may come from a record with a different district.
        if(record.getDistrict()!=null && record.getDistrict().length()>0){
            holder.txt_district.setVisibility(View.VISIBLE);
            holder.txt_district.setText("District: "+record.getDistrict());
        }
        else{
            holder.txt_district.setVisibility(View.GONE);
        }
        holder.txt_marketname.setText(record.getMarket());
        holder.txt_variety.setText(record.getVariety());
        holder.txt_arrival_date.setText(record.getArrivalDate());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(marketPriceList!=null) return marketPriceList.size();
        else return 0;
    }

    class StockViewHolder extends RecyclerView.ViewHolder {
        TextView txt_commodity,txt_min_price,txt_max_price,txt_modal_price,txt_state,txt_district,txt_marketname,txt_variety,txt_arrival_date;
        ImageView img_up;
        public StockViewHolder(View itemView) {
            super(itemView);

            // Every view is looked up once per holder from layout_scroll_mandi and reused on each
            // bind.
            txt_commodity = (TextView) itemView.findViewById(R.id.txt_commodity);
            txt_min_price = (TextView) itemView.findViewById(R.id.txt_min_price);
            txt_max_price = (TextView) itemView.findViewById(R.id.txt_max_price);
            txt_modal_price = (TextView) itemView.findViewById(R.id.txt_modal_price);
            txt_state = (TextView) itemView.findViewById(R.id.txt_state);
            txt_district = (TextView) itemView.findViewById(R.id.txt_district);
            txt_marketname = (TextView) itemView.findViewById(R.id.txt_marketname);
            txt_variety = (TextView) itemView.findViewById(R.id.txt_variety);
            txt_arrival_date = (TextView) itemView.findViewById(R.id.txt_arrival_date);

        }
    }
}
