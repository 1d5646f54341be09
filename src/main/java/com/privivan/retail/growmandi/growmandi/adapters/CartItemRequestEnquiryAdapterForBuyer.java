/*
 * Shows a buyer's request-enquiry cart as a RecyclerView list, one card per
 * RequestEnquiryCartModelForBuyerRequest. onBindViewHolder fills each card from its model and
 * wires three buttons: checkout, delete and change-request. None of them act on the data here;
 * each hands the row's fields to the EventListener supplied by the caller. A row's status text and
 * colour decide whether checkout is enabled. A private buyer-request popup, with a date picker and
 * quantity checks, keeps its input in adapter fields that the popup, validatebuyerdcetails and
 * setDateTimeField share.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holders are created and bound through the standard RecyclerView adapter calls. The rows come
 * from requestEnquiryCartModelArrayList, which getItemCount, onBindViewHolder and the click
 * handlers all read.
 */
public class CartItemRequestEnquiryAdapterForBuyer extends RecyclerView.Adapter<CartItemRequestEnquiryAdapterForBuyer.DataObjectHolder> {
    Context context;
    /**
     * Replaced on every bind, so it refers to whichever holder was bound most recently, not to a
     * fixed row.
     */
    DataObjectHolder mHolder;
    private ArrayList<RequestEnquiryCartModelForBuyerRequest> requestEnquiryCartModelArrayList = new ArrayList<>();
    private ArrayList<RequestEnquiryCartModelForBuyerRequest> mObjects = new ArrayList<>();
    /**
     * Compared with the bound position to set the card's selected state; UNSELECTED (-1) never
     * equals a real position.
     */
    private int selectedItem = UNSELECTED;
    private static final int UNSELECTED = -1;
    FragmentManager fragmentManager;
    Activity activity;
    Dialog popup_buyerrequest;
    EditText et_buyerprice,et_buyerunitqty,et_buyervaliditydate,et_buyerwantqty,et_buyerwantunit,et_buyerterms;
    TextView btn_buyersubmit,txt_buyercropname;
    EventListener listener;
    /**
     * Shared across date-picker openings, so the picker reopens on the last chosen date instead of
     * today.
     */
    Calendar dateSelected = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;

    /**
     * Holds the popup's text, trimmed on submit, so that validatebuyerdcetails can read it without
     * any parameters.
     */
    String buyerprice;
    String buyerunitqty;
    String buyervaliddate;
    String buyerwantqty;

    String buyerwantunit;
    String buyerterms;
    /**
     * Set up for the popup: the crop name heading, the unit appended to "per ", and buyerqty as
     * the seller's quantity limit in validation.
     */
    String buyercropname="";
    String buyercropunit="";
    String buyerqty="";

    /**
     * Stores the caller's list reference, so later addAll calls append to that same list.
     * Listener, activity, fragmentManager and dateFormatter are left unset here; the six-argument
     * constructor is the one that sets them.
     */
    public CartItemRequestEnquiryAdapterForBuyer(ArrayList<RequestEnquiryCartModelForBuyerRequest> requestEnquiryCartModelModelArrayList, Context c) {
        requestEnquiryCartModelArrayList = requestEnquiryCartModelModelArrayList;
        this.context = c;
    }

    /**
     * enableAddToCart is accepted but not stored. dateFormatter is built here as dd-MM-yyyy, the
     * format setDateTimeField writes into the validity field.
     */
    public CartItemRequestEnquiryAdapterForBuyer(ArrayList<RequestEnquiryCartModelForBuyerRequest> requestEnquiryCartModelModelArrayList, Context c, FragmentManager fragmentManager, boolean enableAddToCart,
                                              Activity activity, EventListener listener) {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        this.requestEnquiryCartModelArrayList=requestEnquiryCartModelModelArrayList;
        this.context = c;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;

    }

    /**
     * viewType is ignored, so every row inflates the same card layout.
     */
    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_cart_product_request_enquiry_for_buyer, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public int getItemCount() {
        return requestEnquiryCartModelArrayList.size();
    }

    /**
     * Results go to the list that getItemCount and onBindViewHolder read, and the rows are
     * refreshed.
     */
    public void addAll(ArrayList<RequestEnquiryCartModelForBuyerRequest> results) {
        // Both branches append results in the same way; the only difference is that the else
        // branch also logs the count.
        if (mObjects != null) {
            requestEnquiryCartModelArrayList.addAll(results);
        } else {
            Log.i("AddAll:", "Pass"+results.size());
            requestEnquiryCartModelArrayList.addAll(results);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder mHolder, int position) {
        // ref records the position this holder was last bound to.
        mHolder.ref = position;
        this.mHolder = mHolder;
        final RequestEnquiryCartModelForBuyerRequest productModel = requestEnquiryCartModelArrayList.get(position);
        Log.i("Values:", "===>" + productModel.price);
        // Each field below is written only when the model has a non-empty value for it.
        if (productModel.getProduct() != null && !productModel.getProduct().isEmpty()) {
            mHolder.name.setText(productModel.getProduct());
        }
        if (productModel.getProductImage() != null && !productModel.getProductImage().isEmpty())
        {
            // Values containing "http" are loaded as full URLs; any other value is treated as a
            // file name and appended to a fixed product-image path. Both loads skip the memory and
            // disk caches.
            if (productModel.getProductImage().contains("http")) {
                Glide.with(context).load(productModel.getProductImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(mHolder.img_sku);
            } else {
                Glide.with(context).load("http://shop.example/api/Images/Products/" + productModel.getProductImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(mHolder.img_sku);
            }

        } else {
            // With no image name the card shows the noimage placeholder.
            mHolder.img_sku
                    .setImageDrawable(context.getResources().getDrawable(
                            R.drawable.noimage));
        }

        // The seller price line needs three things: a non-null seller price and unit, a non-empty
        // buyer price (getPrice) and a non-empty seller unit.
        if (productModel.getSellerPrice() != null && productModel.getSellerUnit() != null) {
            if (!String.valueOf(productModel.getPrice()).isEmpty() && !productModel.getSellerUnit().isEmpty()) {
                // A seller price of "0" or an empty one shows "-" with the compound drawables
                // removed. Otherwise the HTML string combines the price label resource, the seller
                // price, "per" and the unit, giving for example "... 250 per ... Kg".
                if (productModel.getSellerPrice().length() > 0 && !String.valueOf(productModel.getSellerPrice()).equalsIgnoreCase("0")) {
                    String text = context.getResources().getString(R.string.htmltagprice) + "</font>"
                            + "<font color=#000000>" + productModel.getSellerPrice() +
                            "   " + context.getString(R.string.per) + " " +
                            context.getString(R.string.htmlunit) + productModel.getSellerUnit() + "</font>";

                    mHolder.pricepp.setText(Html.fromHtml(text));
                } else {
                    mHolder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    mHolder.pricepp.setText("-");
                }
            }
        }

        if (productModel.getSellerUnit() != null && !productModel.getSellerUnit().isEmpty()) {
            mHolder.txtQtyUnit.setText(productModel.getSellerUnit());
        }


        if (productModel.getSellerQuantity() != null && !productModel.getSellerQuantity().isEmpty()) {
            mHolder.totalQuantity.setText(productModel.getSellerQuantity());
        }


        // Price and unit are built in two steps: the price is set first, then " Per <unit>" is
        // appended to the current text. For example, price "120" with unit "Kg" gives "120 Per
        // Kg".
        if (productModel.getPrice() != null && !productModel.getPrice().isEmpty()) {
            mHolder.mypriceApp.setText(productModel.getPrice());
        }

        if (productModel.getQuantityUnit() != null && !productModel.getQuantityUnit().isEmpty()) {
            mHolder.mypriceApp.setText(mHolder.mypriceApp.getText() + " Per " + productModel.getQuantityUnit());
        }


        // The trailing space makes a null product id show as "null " and not throw.
        mHolder.txtProductID.setText(productModel.getProduct_Id()+" ");

        // Status is matched by lowercased substring, so values such as "Rejected by seller" also
        // land here. A rejected row has checkout disabled and the grey background.
        if (productModel.getBuyerStatus() != null && productModel.getBuyerStatus().toLowerCase().trim().contains("reject")) {

            mHolder.txtStatus.setText("Rejected");
            mHolder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.rounded_layout_bg_dark));
            mHolder.relCheckout.setEnabled(false);
            mHolder.relCheckout.setBackground(context.getResources().getDrawable(R.drawable.rounded_layout_bg_grey));

        }
        else if (productModel.getBuyerStatus() != null && productModel.getBuyerStatusId()!=null && productModel.getBuyerStatusId().trim().equals("8")) {
            // Only status id 8 allows checkout
            mHolder.txtStatus.setText(productModel.getBuyerStatus());
            // Status id "8" shows the status text on an orange badge and enables checkout with the
            // dark background.
            mHolder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.rounded_layout_bg_orange));
            mHolder.relCheckout.setEnabled(true);
            mHolder.relCheckout.setBackground(context.getResources().getDrawable(R.drawable.rounded_layout_bg_dark));

        }
        else {
            // Any other status shows the raw text, including a null one, with checkout disabled
            // and greyed out.
            mHolder.txtStatus.setText(productModel.getBuyerStatus());
            mHolder.txtStatus.setBackground(context.getResources().getDrawable(R.drawable.rounded_layout_bg_dark));
            mHolder.relCheckout.setEnabled(false);
            mHolder.relCheckout.setBackground(context.getResources().getDrawable(R.drawable.rounded_layout_bg_grey));
        }




        // This step runs after the branches above and changes only the text. For example, status
        // "Approved" with id "8" reads "Approved" but keeps the orange badge and enabled checkout
        // set by the "8" branch.
        if (productModel.getBuyerStatus() !=null && productModel.getBuyerStatus().toLowerCase().trim().contains("approve")){

            mHolder.txtStatus.setText("Approved");

        }

        // Each listener captures the position at bind time and reads the list again on click.
        mHolder.relCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context,"Cart Page Checkout Button Click");
                // Checkout goes ahead only when Utils.isProfileUpdated returns true; otherwise the
                // user is asked to open the profile screen.
                if(Utils.isProfileUpdated(context)){
                    try {

                        Log.i("data cartid",requestEnquiryCartModelArrayList.get(position).getCartId());
                        // The cart id is parsed as an int, so a non-numeric id throws. That
                        // exception is swallowed by the empty catch, so no callback is made. For
                        // example, cartId "42" calls onCheckOut(42, position, ...) with the row's
                        // remaining fields.
                        listener.onCheckOut(Integer.parseInt(requestEnquiryCartModelArrayList.get(position).getCartId()), position,
                                requestEnquiryCartModelArrayList.get(position).getProduct_Id(),
                                requestEnquiryCartModelArrayList.get(position).getProduct(),
                                requestEnquiryCartModelArrayList.get(position).getQuantity(),
                                requestEnquiryCartModelArrayList.get(position).getQuantityUnit(),
                                requestEnquiryCartModelArrayList.get(position).getPrice(),
                                requestEnquiryCartModelArrayList.get(position).getCartType(),
                                requestEnquiryCartModelArrayList.get(position).getLogistics_Cost(),
                                requestEnquiryCartModelArrayList.get(position).getOther_Charges(),
                               requestEnquiryCartModelArrayList.get(position).getTaxes(),
                                requestEnquiryCartModelArrayList.get(position).getServiceTax()
                                ,requestEnquiryCartModelArrayList.get(position).getProductImage()
                                ,requestEnquiryCartModelArrayList.get(position).getSellerName()
                                ,requestEnquiryCartModelArrayList.get(position).getSellerAddress()
                                ,requestEnquiryCartModelArrayList.get(position).getSeller_MobileNumber(),
                                requestEnquiryCartModelArrayList.get(position).getTermsAndCondition()
                                );
                    } catch (Exception e) {
                    }
                }else {
                    // The builder casts context to AppCompatActivity, so the adapter must be
                    // created with such an activity for this dialog to open.
                    OoOAlertDialog.Builder builder= new OoOAlertDialog
                            .Builder((AppCompatActivity) context);

                    builder.setTitle(context.getString(R.string.warning))
                            .setMessage("Your profile is not updated,Do you want to update it")
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick() {
                                    builder.setCancelable(true);
                                    Intent intent = new Intent(context, MyProfileActivityGrowMandi.class);
                                    context.startActivity(intent);
                                }
                            })

                            .setNegativeButton(context.getString(R.string.no), new OnClickListener() {
                                @Override
                                public void onClick() {

                                }
                            })
                            .build();
                }

            }
        });


        // Delete asks for confirmation first. The adapter does not remove the row itself; the
        // listener receives the parsed cart id and the position and must update the list.
        mHolder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast needs context to be an Activity.
                OoOAlertDialog.Builder builder= new OoOAlertDialog
                        .Builder((Activity) context);

                builder.setTitle(context.getResources().getString(R.string.warning))
                        .setMessage(context.getResources().getString(R.string.removePrompt))
                        .setCancelable(false)
                        .setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {
                            @Override
                            public void onClick() {
                                    builder.setCancelable(true);
                                try {
                                    // A cart id that cannot be parsed throws inside the try, so
                                    // nothing is deleted and no message is shown.
                                    listener.onDelete(Integer.parseInt(requestEnquiryCartModelArrayList.get(position).getCartId()), position);
                                } catch (Exception e) {
                                }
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

        // Selected State
        boolean isSelected = position == selectedItem;

        // The change-request control is hidden whenever a status id is present and is not "1". A
        // row with a null status id, or with id "1", does not reach this hiding step.
        if (productModel.getBuyerStatusId()!=null && !productModel.getBuyerStatusId().trim().equals("1")) {
            mHolder.txt_changebuyerrequest.setVisibility(View.GONE);
        } else {
            if (productModel.getBuyerStatus()!=null) {
                String buyerstatus = productModel.getBuyerStatus().toLowerCase();

            } else {
                String buyerstatus = productModel.getBuyerStatus();

            }
        }

        // The request identifiers are read straight from the model's fields, cartId and
        // product_Id, not from a getter.
        mHolder.txt_changebuyerrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGetBuyerRequestDetails(productModel.cartId,productModel.product_Id,productModel.getProduct());
            }
        });
        // Applied on every bind, so a recycled card also drops a selected state left over from an
        // earlier row.
        mHolder.card.setSelected(isSelected);
    }





    /**
     * Builds a new Dialog on each call and rebinds every EditText field to it. The crop name and
     * unit come from buyercropname and buyercropunit, as they stand when the popup opens.
     * Exceptions during setup are swallowed, so a missing view means the popup does not appear.
     */
    private void openBuyerRequest() {

        try {
            popup_buyerrequest = new Dialog(context);
            popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);
            et_buyerprice = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerprice);
            et_buyerunitqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerperqty);
            // Both unit fields are prefilled as "per " plus the unit; for example, unit "Kg" shows
            // "per Kg".
            et_buyerunitqty.setText("per "+buyercropunit);
            et_buyervaliditydate = (EditText) popup_buyerrequest.findViewById(R.id.et_buyervaliddate);
            // Tapping the validity field opens the date picker rather than taking typed text.
            et_buyervaliditydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDateTimeField(view);

                }
            });

            et_buyerwantqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantqty);
            et_buyerwantunit = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantunit);
            et_buyerwantunit.setText("per "+buyercropunit);
            et_buyerterms = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerterms);
            btn_buyersubmit = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyersubmit);
            txt_buyercropname=(TextView) popup_buyerrequest.findViewById(R.id.txt_buyercropname);
            txt_buyercropname.setText(""+buyercropname);

            // Submit first copies all six fields, trimmed, into the adapter strings, since
            // validatebuyerdcetails reads those strings and not the views.
            btn_buyersubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyerprice=et_buyerprice.getText().toString().trim();
                    buyerunitqty=et_buyerunitqty.getText().toString().trim();
                    buyervaliddate=et_buyervaliditydate.getText().toString().trim();
                    buyerwantqty=et_buyerwantqty.getText().toString().trim();
                    buyerwantunit=et_buyerwantunit.getText().toString().trim();
                    buyerterms=et_buyerterms.getText().toString().trim();
                    // On success the values are only written to the log; the shown code makes no
                    // callback or network call from here.
                    if(validatebuyerdcetails()) {

                        Log.i("buyerprice :", buyerprice);
                        Log.i("buyerpunit :", buyerunitqty);
                        Log.i("buyervaliddate :", buyervaliddate);
                        Log.i("buyerwantqty :", buyerwantqty);
                        Log.i("buyerwantunit :", buyerwantunit);
                        Log.i("buyerterms :", buyerterms);
                    }
                }
            });


            popup_buyerrequest.show();

        } catch (Exception e) {
        }
    }


    /**
     * Checks run in order and stop at the first failure. That failing field gets the error, and
     * false is returned.
     */
    private boolean validatebuyerdcetails() {
        boolean valid = true;

         // The price is required first, then the validity date; the date is checked only when a
         // price is present.
         if (buyerprice.trim().length()==0)
        {
            et_buyerprice.setError(context.getResources().getString(R.string.required));
            valid=false;
            return valid;
        }
         else if (buyervaliddate.trim().length()==0)
        {
            et_buyervaliditydate.setError(context.getResources().getString(R.string.required));
            valid=false;
            return valid;
        }
        // The wanted quantity is optional. When it is given, both it and buyerqty must parse as
        // ints, and the wanted amount may not exceed buyerqty. For example, buyerqty "50" and
        // wanted "60" show "Seller having only 50 Kg" when the unit is "Kg", and return false. A
        // parse failure is caught and leaves valid true.
        try {
            if (buyerwantqty.trim().length() > 0) {
                int qty = Integer.parseInt(buyerqty.trim());
                int wqty = Integer.parseInt(buyerwantqty.trim());
                if (wqty > qty) {
                    valid = false;
                    et_buyerwantqty.setError("Seller having only " + qty +" "+ buyercropunit);
                    return valid;

                }
            }
        }catch (Exception e){

        }
        return valid;
    }
    /**
     * view must be an EditText, because the cast on the next line fails otherwise. The chosen date
     * is written into it.
     */
    private void setDateTimeField(View view) {

        final EditText txt = (EditText) view;
        // newCalendar is the same object as dateSelected, not a copy, so it supplies the picker's
        // starting year, month and day.
        Calendar newCalendar = dateSelected;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker and Calendar both count months from zero, so the value passes
                // straight through. The time is set to midnight, and a chosen 5 March 2025 is
                // shown as "05-03-2025".
                dateSelected.set(year, monthOfYear, dayOfMonth,0,0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Cancelling clears the field, so a dismissed picker leaves no stale date and the next
        // submit fails the required-date check.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt.setText("");
            }
        });

        // The current instant is the minimum, so past days cannot be picked; today stays
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Ids are positions, so an id follows the slot and not the cart entry once the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position returns its own view type, so a holder is reused only for the position it was
     * created for. Each position also calls onCreateViewHolder separately.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callbacks through which the hosting screen carries out the row actions; the adapter only
     * collects the values. Cart ids arrive as ints parsed from the model's strings, and positions
     * are those captured at bind time.
     */
    public interface EventListener {
        void onCheckOut(int cartId, int position, String product_id, String product, String quantity, String quantityUnit, String price, String cartType, String logistics_cost, String other_charges,
                        String taxes, String service_tax, String productImage, String sellerName, String sellerAddress, String sellerMobileNumber,String termsAndCondition);
        void onDelete(int cartId, int position);
        void onGetBuyerRequestDetails(String cartId,String productid,String productname);
    }
    /**
     * Looks up each card view once, when the holder is created, so that onBindViewHolder can set
     * them directly.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder{
        TextView price, txtStatus, name, pricepp, totalQuantity, txtQtyUnit, mypriceApp,txtProductID,txt_changebuyerrequest;
        ImageView img_sku;
        LinearLayout llDesc;
        CardView card;
        LinearLayout lin_add_to_cart;
        LinearLayout lin_qty;
        /**
         * Written by onBindViewHolder to record the bound position; nothing in the shown code
         * reads it.
         */
        int ref = 0;
        RelativeLayout relCheckout,relDelete;

        public DataObjectHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.price);
            txtProductID = (TextView) itemView.findViewById(R.id.txtProductID);
            totalQuantity = (TextView) itemView.findViewById(R.id.totalQuantity);
            mypriceApp = (TextView) itemView.findViewById(R.id.mypricepp);
            txtQtyUnit = (TextView) itemView.findViewById(R.id.txtQtyUnit);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            name = (TextView) itemView.findViewById(R.id.txtname);
            img_sku = (ImageView) itemView.findViewById(R.id.img_sku);
            pricepp = (TextView) itemView.findViewById(R.id.pricepp);
            llDesc = itemView.findViewById(R.id.llDesc);
            card = (CardView) itemView.findViewById(R.id.card_view);
            lin_add_to_cart = itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = itemView.findViewById(R.id.lin_qty_cart);
            relCheckout = itemView.findViewById(R.id.relCheckout);
            relDelete = itemView.findViewById(R.id.relDelete);
            txt_changebuyerrequest=(TextView) itemView.findViewById(R.id.txt_changebuyerrequest);
        }
    }
}
