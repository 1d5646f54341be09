/*
 * Binds a list of MandiRatesMandi_List entries into RecyclerView cards, one card per entry,
 * showing the market, the rate date, the minimum, maximum and modal prices, and the distance. The
 * adapter keeps the caller's list by reference and reads it in getItemCount and onBindViewHolder.
 * Because of that, addAll and notifyDataSetChangedCustom change what is shown by mutating or
 * swapping that list and then calling notifyDataSetChanged. Tapping a card opens
 * MandiRatesHistoryActivity and passes that entry's crop, category, market, state and modal price
 * as intent extras.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory.MandiRatesHistoryActivity;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;

public class MandiRatesMandiListCropwiseAdapter extends RecyclerView.Adapter<MandiRatesMandiListCropwiseAdapter.MandiRatesCropListViewHolder> {

    private ArrayList<MandiRatesMandi_List> mObjects = new ArrayList<>();
    public Context context;
    /**
     * Backing list for every position. The constructor keeps the reference it is given, so edits
     * the caller later makes to that list show up once the adapter is notified.
     */
    public ArrayList<MandiRatesMandi_List> mandiRateCropImageData;
    public MandiRatesMandiListCropwiseAdapter(Context context, ArrayList<MandiRatesMandi_List> mandiRateCropImageData) {
        this.context=context;
        this.mandiRateCropImageData=mandiRateCropImageData;

    }

    @Override
    public MandiRatesCropListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_mandi_rates_mandi_list_cropwise, parent, false);
        MandiRatesCropListViewHolder viewHolder = new MandiRatesCropListViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(MandiRatesCropListViewHolder holder, int position) {
        // Each field below is written only when it is non-null; a null field leaves its view as it
        // was.
        if (mandiRateCropImageData!=null){

                MandiRatesMandi_List cropImageData = mandiRateCropImageData.get(position);
                if (cropImageData.getMarket()!=null){
                    holder.txtMandiName.setText(cropImageData.getMarket());
                }
                if (cropImageData.getCreatedDate()!=null){
                    // Word order depends on the stored language. For "en" in any case the text
                    // reads rate, on, then the date, e.g. the rate string, a space, the on string
                    // and the created date. For any other value the on string comes after the
                    // date.
                    if (Preferences.get(context, "lang").equalsIgnoreCase("en")){
                        holder.txtRatePerUnit.setText(context.getResources().getString(R.string.rate)+" "+context.getResources().getString(R.string.on)+" "+cropImageData.getCreatedDate());
                    }else {
                        holder.txtRatePerUnit.setText(context.getResources().getString(R.string.rate)+" "+cropImageData.getCreatedDate()+" "+context.getResources().getString(R.string.on));
                    }
                }

                if (cropImageData.getMinPrice()!=null) {
                    String minimum = context.getResources().getString(R.string.minimum);
                    holder.txtMinPrice.setText(minimum + " - ₹ " + cropImageData.getMinPrice());
                }

                if (cropImageData.getMaxPrice()!=null) {
                    String maximum = context.getResources().getString(R.string.maximum);
                    holder.txtMaxPrice.setText(maximum + " - ₹ " + cropImageData.getMaxPrice());
                }

                if (cropImageData.getModalPriceDouble()!=null){
                    // longValue drops the fraction, so a modal price of 2150.75 shows as " ₹
                    // 2150/" followed by the quintal string.
                    holder.txtCropPrice.setText(" ₹ "+cropImageData.getModalPriceDouble().longValue() +"/"+ context.getResources().getString(R.string.Qtl));
                }

                // Color rule: "y" or "Y" turns the price green, any other non-empty value turns it
                // red, and a null or empty flag falls back to green.
                if (cropImageData.getperInc()!=null && !cropImageData.getperInc().isEmpty()){

                    if(cropImageData.getperInc().equalsIgnoreCase("y")){
                        holder.txtCropPrice.setTextColor(context.getResources().getColor(R.color.mandi_rate_green));
                    }else{
                        holder.txtCropPrice.setTextColor(context.getResources().getColor(R.color.mandi_rate_red));
                    }
                }else {

                    holder.txtCropPrice.setTextColor(context.getResources().getColor(R.color.mandi_rate_green));
                }
                if (cropImageData.getDistance() != null) {
                    // a distance of 1000000 hides the distance row
                    if (cropImageData.getDistance() == 1000000) {
                        holder.lyt_distance.setVisibility(View.GONE);
                    } else {
                        holder.lyt_distance.setVisibility(View.VISIBLE);
                        // Any other distance is shown as it is, e.g. 12 becomes "12 km".
                        holder.txtDistance.setText(cropImageData.getDistance() + " km");
                    }
                }
                // Every bind sets a new listener, which replaces the one from the holder's
                // previous item and captures this position's cropImageData.
                holder.llMandiRates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MandiRatesHistoryActivity.class);


                            // Each extra is added only when its value is non-null, so the history
                            // screen receives only the keys whose values were present.
                            if(cropImageData.getCommodityName()!=null){
                                intent.putExtra("cropNameToMandiHistoryData", cropImageData.getCommodityName());
                            }
                            if(cropImageData.getCropCatergory()!=null){
                                intent.putExtra("cropCategoryNameToMandiHistoryData", cropImageData.getCropCatergory());
                            }
                            if(cropImageData.getMarket()!=null){
                                intent.putExtra("cropMarketToCropwiseData", cropImageData.getMarket());
                            }
                            if(cropImageData.getState()!=null){
                                intent.putExtra("cropStateToCropwiseData", cropImageData.getState());
                            }
                            if(cropImageData.getModalPriceDouble()!=null){
                                intent.putExtra("cropModalRateToCropwiseData", cropImageData.getModalPriceDouble());
                            }

                        context.startActivity(intent);
                        }

                });

        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the backing list, not from mObjects.
        return mandiRateCropImageData.size();
    }

    /**
     * Looks up each card's views once, when the holder is created, so binding only sets text,
     * colors and visibility.
     */
    public class MandiRatesCropListViewHolder extends RecyclerView.ViewHolder {

        TextView txtMandiName,txtRatePerUnit,txtMinPrice,txtMaxPrice,txtCropPrice,txtDistance;
        LinearLayout llMandiRates,lyt_distance;
        public MandiRatesCropListViewHolder(View view) {
            super(view);
            txtMandiName = (TextView) view.findViewById(R.id.txtMandiName);
            txtRatePerUnit = (TextView) view.findViewById(R.id.txtRatePerUnit);
            txtMinPrice = (TextView) view.findViewById(R.id.txtMinPrice);
            txtMaxPrice=(TextView) view.findViewById(R.id.txtMaxPrice);
            txtCropPrice=(TextView) view.findViewById(R.id.txtCropPrice);
            llMandiRates = (LinearLayout) view.findViewById(R.id.llMandiRates);
            lyt_distance = (LinearLayout) view.findViewById(R.id.lyt_distance);
            txtDistance = (TextView) view.findViewById(R.id.txtDistance);

        }
    }
    /**
     * mObjects is set at declaration and never reassigned, so the list always goes into the
     * displayed list, and the adapter is then notified.
     */
    public void addAll(ArrayList<MandiRatesMandi_List> list) {
        if (mObjects != null){
            mandiRateCropImageData.addAll(list);
        }
        else{
            mandiRateCropImageData.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * The old list is cleared before it is replaced, unless the same list is passed again. If the
     * caller still holds that old list, its contents are wiped as well.
     */
    public void notifyDataSetChangedCustom(ArrayList<MandiRatesMandi_List> listChange){
        if (mandiRateCropImageData != listChange){
            mandiRateCropImageData.clear();
        }
        // After the swap the adapter reads listChange by reference, the same way it reads the list
        // passed to the constructor.
        mandiRateCropImageData=listChange;
        notifyDataSetChanged();
    }
}
