/*
 * Lists a crop's dated modal prices in the order given. Every row except the last also shows the
 * percentage change against the entry that follows it. A drop is shown in red and a rise or no
 * change in green. The last row shows only its date and price.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;

import java.util.ArrayList;

public class MandiRatesHistoryAdapter extends RecyclerView.Adapter<MandiRatesHistoryAdapter.MandiRatesCropListViewHolder> {
    public Context context;
    public ArrayList<MandiRatesMandi_List> mandiRateCropImageData;


    public MandiRatesHistoryAdapter(Context context, ArrayList<MandiRatesMandi_List> mandiRateCropImageData) {
        this.context = context;
        this.mandiRateCropImageData = mandiRateCropImageData;

    }

    public class MandiRatesCropListViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate, txtPercentage, txtPriceDifference;
        RelativeLayout rlHistory;

        public MandiRatesCropListViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtPercentage = itemView.findViewById(R.id.txtPercentage);
            txtPriceDifference = itemView.findViewById(R.id.txtPriceDifference);
            rlHistory = itemView.findViewById(R.id.rlHistory);
        }
    }

    @NonNull
    @Override
    public MandiRatesCropListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_mandicrop_history_data, parent, false);

        return new MandiRatesCropListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MandiRatesCropListViewHolder holder, int position) {

        MandiRatesMandi_List model = mandiRateCropImageData.get(position);

        // Each row is compared with position + 1. With current 120 and next 100: 100 * 20 / 100 =
        // 20.00%, shown in green. With current 90 and next 100 the result is -10, shown as
        // "10.00%" in red, so the colour alone carries the direction.
        if (position < mandiRateCropImageData.size()-1) {
            holder.rlHistory.setVisibility(View.VISIBLE);
            double current_rate = mandiRateCropImageData.get(position).getModalPriceDouble();
            double last_rate = mandiRateCropImageData.get(position + 1).getModalPriceDouble();

            // With a next price of 0 the double division gives Infinity (shown "Infinity%", green)
            // or, if both are 0, NaN. NaN < 0 is false, so that shows "NaN%" in green.
            Double perc = (100 * (current_rate - last_rate)) / mandiRateCropImageData.get(position + 1).getModalPriceDouble();

            if (perc < 0) {
                double value = Math.abs(perc);
                // String.format uses the default locale, so the decimal separator follows the
                // device, for example a comma.
                String formattedValue = String.format("%.2f", value);
                holder.txtPercentage.setText(formattedValue + "%");
                holder.txtPercentage.setTextColor(context.getResources().getColor(R.color.mandi_rate_red));
            } else {
                String formattedPerc = String.format("%.2f", perc);
                holder.txtPercentage.setText(formattedPerc + "%");
                holder.txtPercentage.setTextColor(context.getResources().getColor(R.color.mandi_rate_green));
            }

            holder.txtDate.setText(model.getCreatedDate());
            // Shows the row's own modal price, not a difference, as a double: 100 appears as "₹
            // 100.0".
            holder.txtPriceDifference.setText("\u20B9 " + model.getModalPriceDouble());
        }else if (position == mandiRateCropImageData.size()-1){
            // The last row has no following entry, so no percentage is computed.
            holder.rlHistory.setVisibility(View.VISIBLE);
            holder.txtDate.setText(model.getCreatedDate());
            holder.txtPriceDifference.setText("\u20B9 " + model.getModalPriceDouble());
        }else{
            holder.rlHistory.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return mandiRateCropImageData.size();
    }
}
