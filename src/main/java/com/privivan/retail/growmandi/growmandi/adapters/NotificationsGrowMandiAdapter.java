package com.privivan.retail.growmandi.growmandi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.NotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Lists notifications as cards; a single adapter-wide flag decides whether every card is drawn in
 * the read style or the unread style.
 */
public class NotificationsGrowMandiAdapter extends RecyclerView.Adapter<NotificationsGrowMandiAdapter.DataObjectHolder> {

    private ArrayList<NotificationModel> mDataset = new ArrayList<NotificationModel>();
    Context context;
    boolean isSelectedAll;
    DataObjectHolder mHolder;


    /**
     * Constructor that initializes the dataset and context
     *
     * @param myDataset Adapter dataset
     * @param ctx       context
     */
    public NotificationsGrowMandiAdapter(ArrayList<NotificationModel> myDataset, Context ctx) {
        // Keeps the caller's list itself, so changes the caller makes must be followed by a notify
        // call before the list is shown again.
        mDataset = myDataset;
        this.context = ctx;
        // Ids come from getItemId, which returns the position, so an item's id changes whenever
        // rows are inserted or removed above it.
        setHasStableIds(true);
    }

    /**
     * Create new views (invoked by the layout manager)
     *
     * @param parent   parent Viewgroup
     * @param viewType param viewType
     */
    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_notification_growmandi, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     *
     * @param holder   holder ViewHolder
     * @param position position int
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.ref = position;
        mHolder = holder;
        NotificationModel obj = mDataset.get(position);
        holder.txtname.setText(obj.getMessage());
        // Null or empty dates skip this block and leave whatever date text the recycled holder
        // last showed.
        if (obj.getTrDate() != null && !obj.getTrDate().isEmpty()) {
            // Replace the invalid timezone offset designator "Z" with "+0000"
            String dateString = obj.getTrDate();
            // The pattern has no zone field and parsing stops after the seconds, so the "+0000"
            // put in place of a trailing "Z" is never read and the time is taken in the device's
            // default zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String TrDate = "";
            try {
                // For example "2023-05-01T10:20:30Z" becomes "2023-05-01T10:20:30+0000" and parses
                // as 10:20:30 local time.
                Date value = formatter.parse(dateString.replaceAll("Z$", "+0000"));

                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yy");
                // Formatting in UTC while parsing in local time can move the shown day by one when
                // the device is not on UTC.
                dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                Log.i("DATE", dateFormatter.format(value));
                TrDate = dateFormatter.format(value);
            } catch (ParseException e) {
            }


            // If parsing fails the empty string is shown, which clears the old date.
            holder.txtorderId.setText(TrDate);
        }
        // Both branches set every colour and typeface, because holders are reused and must not
        // keep the other state's style.
        if (isSelectedAll) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.txtname.setTextColor(ContextCompat.getColor(context, R.color.greyLight));
            // Passing the current typeface keeps its family and changes only the style.
            holder.txtname.setTypeface(holder.txtname.getTypeface(), Typeface.NORMAL);
            holder.txtorderId.setTextColor(ContextCompat.getColor(context, R.color.greyLight));
            holder.txtorderId.setTypeface(holder.txtorderId.getTypeface(), Typeface.NORMAL);

            holder.orderId.setTextColor(ContextCompat.getColor(context, R.color.greyLight));
            holder.orderId.setTypeface(holder.orderId.getTypeface(), Typeface.NORMAL);
        } else {

            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.greyLight));
            holder.txtname.setTextColor(ContextCompat.getColor(context, R.color.navyBlackBlue));
            holder.txtname.setTypeface(holder.txtname.getTypeface(), Typeface.BOLD);

            holder.txtorderId.setTextColor(ContextCompat.getColor(context, R.color.navyBlackBlue));
            holder.txtorderId.setTypeface(holder.txtorderId.getTypeface(), Typeface.BOLD);

            holder.orderId.setTextColor(ContextCompat.getColor(context, R.color.navyBlackBlue));
            holder.orderId.setTypeface(holder.orderId.getTypeface(), Typeface.BOLD);
        }

    }

    /**
     * Draws every row in the plain grey "read" style and rebinds all visible rows.
     */
    public void selectAll() {
        isSelectedAll = true;
        notifyDataSetChanged();

    }

    /**
     * Brings back the bold style on a grey card for every row.
     */
    public void unselectall() {
        isSelectedAll = false;
        notifyDataSetChanged();
    }


    /**
     * Return the size of your dataset (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        if (mDataset != null)
            return mDataset.size();
        else
            return 0;
    }

    /**
     * Works with setHasStableIds(true), but the id is only the row index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions and one
     * is created for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView txtname, txtorderId, orderId;
        CardView cardView;

        int ref = 0;


        public DataObjectHolder(View itemView) {
            super(itemView);

            txtname = (TextView) itemView.findViewById(R.id.txtProductname);
            txtorderId = (TextView) itemView.findViewById(R.id.txtorderId);
            orderId = (TextView) itemView.findViewById(R.id.orderId);

            cardView = (CardView) itemView.findViewById(R.id.cardView);


        }

    }
}
