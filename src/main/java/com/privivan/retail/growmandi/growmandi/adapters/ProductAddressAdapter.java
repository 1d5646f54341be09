/*
 * Fills a spinner or list with address rows, each showing only the address's city. getView reuses
 * a recycled row when one is passed in and otherwise inflates a new card. It then looks up the
 * text view again on every call and sets it to the city with a leading space.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.Address;

import java.util.List;

public class ProductAddressAdapter extends ArrayAdapter<Address> {

    Context context;
    List<Address> data;
    LayoutInflater layoutInflater;


    public ProductAddressAdapter(Context context, List<Address> list) {
        super(context, R.layout.cardview_product_address_growmandi, list);
        this.context = context;
        this.data = list;
    }


    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent, so layout parameters from the row's XML root
            // are not applied.
            view = layoutInflater.inflate(R.layout.cardview_product_address_growmandi, null);
        }

        ViewHolder holder = new ViewHolder();

        holder.txtAddress = (TextView) view.findViewById(R.id.txtAddress);

        holder.txtAddress.setText(" " + data.get(position).getCity());

        return view;
    }

    public class ViewHolder {
        TextView txtAddress;

    }


}
