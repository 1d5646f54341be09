/*
 * Shows a list of shipping addresses, each with a radio button for picking one address and, for
 * addresses that are not permanent, a delete icon. The picked index is held in
 * lastSelectedPosition and mirrored into each Address's selected flag by setSelectedValue, so the
 * caller can read the choice from the models. Until the user first taps a radio, every bind
 * reapplies the index passed to the constructor. After that, taps drive the selection and the
 * whole list is rebound. A confirmed delete is only reported through EventListener; the adapter
 * does not remove the row itself.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapterGrowMandi extends RecyclerView.Adapter<ShippingAddressAdapterGrowMandi.DataObjectHolder> {

    private List<Address> mlist = new ArrayList<>();
    Context context;
    /**
     * Index whose radio is shown checked, or -1 for none; it comes from the preset until the first
     * tap, then from taps.
     */
    private int lastSelectedPosition = -1;
    /**
     * Preset index from the constructor, -1 meaning no preset; it is reapplied on each bind while
     * isSelectionChanged is false.
     */
    private int setSelectedpos = -1;
    /**
     * Holds whichever holder was bound last and is overwritten on every bind.
     */
    DataObjectHolder mHolder;
    /**
     * Stays false until the first radio tap; once true, binds stop copying the preset over the
     * user's choice.
     */
    boolean isSelectionChanged;
    EventListener listener;
    Activity activity;

    /**
     * The list is stored by reference, so the selected flags written by setSelectedValue land on
     * the caller's own Address objects.
     */
    public ShippingAddressAdapterGrowMandi(List<Address> productListGrowOnline, Context context, int selectedIemPos, EventListener listener) {
        this.mlist = productListGrowOnline;
        this.context = context;
        this.setSelectedpos = selectedIemPos;
        this.listener = listener;
    }

    @Override
    public ShippingAddressAdapterGrowMandi.DataObjectHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_shipping_address_growmandi, parent, false);
        ShippingAddressAdapterGrowMandi.DataObjectHolder dataObjectHolder = new ShippingAddressAdapterGrowMandi.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final ShippingAddressAdapterGrowMandi.DataObjectHolder holder, final int position) {
        holder.ref = position;
        mHolder = holder;

        holder.mTxtAddress.setText(mlist.get(position).getShipAddress());
        holder.mTxtCity.setText(mlist.get(position).getCity());
        holder.mTxtPin.setText(mlist.get(position).getPincode());
        holder.mTxtMobile.setText(mlist.get(position).getRetailerMobile());
        holder.mTxtEmail.setText(mlist.get(position).getEmailId());

        // A null permanent flag is handled like false: the saved receiver name is shown and the
        // address can be deleted.
        if(mlist.get(position).getIsPermanentAddress()!=null) {
            if (mlist.get(position).getIsPermanentAddress()) {
                // A permanent address shows the user name stored in Preferences instead of a
                // receiver name, and its delete icon is hidden so it cannot be removed here.
                holder.txtreceiverName.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
                holder.delete_item.setVisibility(View.GONE);
            } else {
                holder.txtreceiverName.setText(mlist.get(position).getReciverName());
                holder.delete_item.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.txtreceiverName.setText(mlist.get(position).getReciverName());
            holder.delete_item.setVisibility(View.VISIBLE);
        }

        holder.delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        AppAnalytics.getInstance().sendEvent(context,"Cart Page Delete Button Click");

                        // The dialog builder needs an Activity, so the context given to the
                        // constructor must be one or this cast throws ClassCastException.
                        final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((Activity) context);
                        builder.setTitle(context.getResources().getString(R.string.warning))
                                .setMessage(context.getResources().getString(R.string.removePrompt))
                                .setCancelable(false)
                                .setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {

                                    @Override
                                    public void onClick() {
                                        builder.setCancelable(true);
                                        // Passes the address's trId and the position captured at
                                        // bind time; the listener must update the list and notify
                                        // the adapter, because nothing here removes the row.
                                        listener.onDelete(mlist.get(position).getTrId(), position);
                                    }
                                })
                                .setNegativeButton(context.getResources().getString(R.string.cancel), new OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        builder.setCancelable(true);
                                    }
                                })
                                .build();
            }
        });

        // Example with preset 2 in a four-address list: before any tap, each bind sets
        // lastSelectedPosition to 2 and marks only address 2 as selected, so only row 2 shows a
        // checked radio.
        if (!isSelectionChanged) {
            if (setSelectedpos != -1) {
                lastSelectedPosition = setSelectedpos;
            }
            setSelectedValue(lastSelectedPosition);
        }

        // Each row's radio is set on every bind, so after a full rebind at most one row, the one
        // matching lastSelectedPosition, is checked.
        holder.mRadio_btn.setChecked(lastSelectedPosition == position);

        holder.mRadio_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    isSelectionChanged = true;
                    // If the holder has no adapter position this is -1; setSelectedValue then
                    // clears every flag and no radio ends up checked.
                    lastSelectedPosition = holder.getAdapterPosition();
                    setSelectedValue(lastSelectedPosition);
                    // A full rebind is needed so the previously checked row gets unchecked, since
                    // its radio is only updated in onBindViewHolder.
                    notifyDataSetChanged();
                } catch (Exception ignored) {
                }

            }
        });
    }

    /**
     * Sets the selected flag on the address at the given index and clears it on all others; an
     * index outside the list, such as -1, clears them all.
     */
    public void setSelectedValue(int position) {
        for (int i = 0; i < mlist.size(); i++) {
            if (i == position) {
                mlist.get(i).setSeleceted(true);
            } else {
                mlist.get(i).setSeleceted(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only recycled for the same
        // position.
        return position;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        int ref = 0;

        private RadioButton mRadio_btn;
        private RelativeLayout mLinearMaster;
        private RelativeLayout mRel_orderInfo;
        private CardView mCard_view;
        private LinearLayout mRel_top;
        private TextView mTxtAddress;
        private TextView mTxtCity;
        private TextView mTxtPin;
        private TextView mTxtMobile;
        private TextView mTxtEmail;
        private ImageView delete_item;
        private TextView txtreceiverName;


        public DataObjectHolder(View itemView) {
            super(itemView);

            mLinearMaster = itemView.findViewById(R.id.linearMaster);
            mRel_orderInfo = itemView.findViewById(R.id.rel_orderInfo);
            mCard_view = itemView.findViewById(R.id.card_view);
            mRadio_btn = itemView.findViewById(R.id.radio_btn);
            mTxtAddress = itemView.findViewById(R.id.txtAddress);
            mTxtCity = itemView.findViewById(R.id.txtCity);
            mTxtPin = itemView.findViewById(R.id.txtPin);
            mTxtMobile = itemView.findViewById(R.id.txtMobile);
            mTxtEmail = itemView.findViewById(R.id.txtEmail);
            delete_item = itemView.findViewById(R.id.delete_item);
            txtreceiverName = itemView.findViewById(R.id.txtreceiverName);

        }
    }

    /**
     * Implemented by the screen that owns the list; it receives the address's trId and its row
     * position after the user confirms the delete prompt.
     */
    public interface EventListener {
        void onDelete(int trId, int pos);
    }
}
