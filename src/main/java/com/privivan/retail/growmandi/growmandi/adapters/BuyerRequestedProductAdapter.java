/*
 * Lists a buyer's requested offers, one row per request showing its id, price per unit and
 * quantity, with accept and reject buttons. Accept sends the presenter a JSON body with status "3"
 * and an empty reason. Reject opens a dialog offering radio reasons and a free-text field, then
 * sends status "5" with the chosen reason. The adapter fields flag and commentString carry the
 * choice between dialog listeners. Opening a dialog resets them, the radio listener sets them, and
 * the submit button reads them.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer.BuyerProductPresenter;

import java.util.List;

public class BuyerRequestedProductAdapter extends ArrayAdapter {
    List<BuyerRequestProduct> data;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * commentString holds the rejection reason; flag records the chosen option: 0 none, 1 no
     * produce, 2 price mismatch, 3 other (free text).
     */
    String commentString;
    int flag = 0;
    BuyerProductPresenter sellerProductPresenter;

    public BuyerRequestedProductAdapter(@NonNull Context context, List<BuyerRequestProduct> data, BuyerProductPresenter presenter) {
        // The same list is given to ArrayAdapter for counting and kept in data for row lookups.
        super(context, R.layout.cardview_buyer_request_list, data);
        commentString = "";
        this.context = context;
        this.data = data;
        this.sellerProductPresenter = presenter;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled rows are reused; only a missing row is inflated, without a parent.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.cardview_buyer_request_list, null);
        }

        // The holder only groups this call's lookups; views are found again on every bind.
        ViewHolder holder = new ViewHolder();

        holder.txtRequestid = (TextView) convertView.findViewById(R.id.txt_request_id);
        holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_request_price);
        holder.txtOfferText = (TextView) convertView.findViewById(R.id.txtoffertext);
        holder.btn_yes = (AppCompatButton) convertView.findViewById(R.id.btn_yes);
        holder.btn_no = (AppCompatButton) convertView.findViewById(R.id.btn_no);
        holder.txtRequestUnit = convertView.findViewById(R.id.txt_request_quantity);


        // Offers are numbered from 1, so position 0 shows the offer label followed by 1.
        holder.txtOfferText.setText(context.getResources().getString(R.string.offer) + " " + (position + 1));
        holder.txtRequestid.setText(" "+data.get(position).getReqID());
        // With reqPrice 20 and unit "kg" this reads " 20", the "per" string, then "kg", separated
        // by spaces.
        holder.txtPrice.setText(" "+data.get(position).getReqPrice() + " " + context.getResources().getString(R.string.per) + " " + data.get(position).getUnit());
        holder.txtRequestUnit.setText(" "+data.get(position).getReqQty() + " " + data.get(position).getUnit());

        // Listeners are set on each bind and capture the current position, so a recycled row
        // submits the request it now shows.
        holder.btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("reqID", data.get(position).getReqID());
                    // Status "3" marks acceptance; reason and email are sent empty.
                    jsonObject.addProperty("status", "3");
                    jsonObject.addProperty("rejectionReason", "");
                    jsonObject.addProperty("approvedByEmail", "");
                    sellerProductPresenter.submitApproval(context, jsonObject);
                }
                catch (Exception e)
                {
                    Log.i("Error:","BuyerRequestedProductAdapter : 81 - "+e.getMessage());
                }
            }
        });

        holder.btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try
               {

                   // Clears the previous dialog's choice so an earlier selection cannot be
                   // submitted with this one.
                   flag = 0;
                   commentString = "";
                   final Dialog dialog = new Dialog(context);
                   // A transparent window background lets the layout's own shape show instead of
                   // the default dialog frame.
                   dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                   dialog.setContentView(R.layout.popup_buyer_offer_rejection);
                   Button btnSubmit = (Button) dialog.findViewById(R.id.txt_submit);
                   RadioGroup rg_list = (RadioGroup) dialog.findViewById(R.id.rg_list);
                   EditText et_comments = (EditText) dialog.findViewById(R.id.et_comments);

                   final TextInputLayout textInputLayout = dialog.findViewById(R.id.inputLayout_otherComment);

                   // add a click listener to the cancel icon
                   ImageView img = dialog.findViewById(R.id.imagecancel);
                   img.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           dialog.dismiss();
                       }
                   });
                   rg_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                       @Override
                       public void onCheckedChanged(RadioGroup group, int checkedId) {
                           switch (checkedId) {
                               // Fixed reasons hide the free-text field and set commentString
                               // directly.
                               case R.id.rb_idonothaveproduce:
                                   textInputLayout.setVisibility(View.GONE);
                                   flag = 1;
                                   commentString = "I do not have the produce.";
                                   flag = 1;
                                   break;
                               case R.id.rb_pricenotmatching:
                                   textInputLayout.setVisibility(View.GONE);
                                   flag = 2;
                                   commentString = "Price not matching.";
                                   break;

                               case R.id.rb_other:
                                   textInputLayout.setVisibility(View.VISIBLE);
                                   flag = 3;
                                   // The text is usually empty when the radio is checked; submit
                                   // reads it again.
                                   commentString = et_comments.getText().toString().trim();
                                   break;
                           }
                       }
                   });

                   // add a click listener to the button
                   btnSubmit.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {

                           try {

                               // For "other", the typed text is read at submit time, when the user
                               // has finished typing.
                               if (flag == 3) {
                                   commentString = et_comments.getText().toString().trim();
                               }
                               // For "other" with blank text, the field shows an error. With no
                               // option chosen (flag 0, empty reason), a toast appears. Otherwise
                               // the request is rejected: choosing "Price not matching." sends
                               // status "5" with that reason.
                               if (flag == 3 && commentString.trim().equals("")) {
                                   et_comments.setError(context.getResources().getString(R.string.required));
                               } else if (!(flag == 3) && commentString.trim().equals("")) {
                                   Toast.makeText(context, "Please specify rejection option.", Toast.LENGTH_SHORT).show();
                               } else {
                                   // The dialog closes before the request is sent, so it closes
                                   // whether or not the submission succeeds.
                                   dialog.dismiss();
                                   JsonObject jsonObject = new JsonObject();
                                   jsonObject.addProperty("reqID", data.get(position).getReqID());
                                   jsonObject.addProperty("status", "5");
                                   jsonObject.addProperty("rejectionReason", commentString);
                                   jsonObject.addProperty("approvedByEmail", "");
                                   sellerProductPresenter.submitApproval(context, jsonObject);
                               }
                           }
                           catch (Exception e)
                           {
                               Log.i("Error:","BuyerRequestedProductAdapter : 108 - "+e.getMessage());
                           }
                       }
                   });
                   dialog.show();
               }catch (Exception e)
               {

               }
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views for the duration of a single getView call.
     */
    public class ViewHolder {
        TextView txtRequestid, txtPrice, txtOfferText,txtRequestUnit;
        AppCompatButton btn_yes, btn_no;
    }
}
