/*
 * Binds each request-enquiry cart entry to a card row that shows product name, image, price per
 * unit, quantity, product id and status, and passes its buttons' actions to the host. Checkout and
 * delete clicks reach the host's EventListener with the row's cart id parsed to int. Checkout
 * first needs the profile check to pass, and delete first needs a confirmation dialog. The change
 * link opens a buyer-request dialog. Its widgets and values live in adapter-wide fields shared by
 * openBuyerRequest, validatebuyerdcetails and setDateTimeField, so one dialog's state is tracked
 * at a time. Rows come from the constructor's list and grow through addAll.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CartItemRequestEnquiryAdapter extends RecyclerView.Adapter<CartItemRequestEnquiryAdapter.DataObjectHolder> {

    Activity activity;
    FragmentManager fragmentManager;
    private ArrayList<RequestEnquiryCartModel> requestEnquiryCartModelArrayList = new ArrayList<>();
    private ArrayList<RequestEnquiryCartModel> mObjects = new ArrayList<>();
    /**
     * Compared with each bound position to mark the card selected. It starts at UNSELECTED (-1),
     * which no adapter position can equal.
     */
    private int selectedItem = UNSELECTED;
    private final static int UNSELECTED = -1;
    Context context;
    CartItemRequestEnquiryAdapter.EventListener listener;
    /**
     * Overwritten on every bind, so it refers to whichever holder was bound last, not to any
     * particular row.
     */
    DataObjectHolder mHolder;
    Dialog popup_buyerrequest;
    /**
     * Widgets of the buyer-request dialog, looked up again each time openBuyerRequest builds a new
     * dialog.
     */
    EditText et_buyerprice,et_buyerunitqty,et_buyervaliditydate,et_buyerwantqty,et_buyerwantunit,et_buyerterms;
    TextView btn_buyersubmit,txt_buyercropname;
    /**
     * Kept across dialog openings, so the date picker reopens on the last chosen day rather than
     * on today.
     */
    Calendar dateSelected = Calendar.getInstance();
    /**
     * Crop name, unit and seller quantity start empty. The unit fills the "per " labels in the
     * dialog, and buyerqty is the cap that validatebuyerdcetails checks the wanted quantity
     * against.
     */
    String buyercropname ="";
    String buyercropunit = "";
    String buyerqty = "";
    /**
     * Filled from the dialog's trimmed inputs when submit is pressed, then read by
     * validatebuyerdcetails and logged if it passes.
     */
    String buyerprice ;
    String buyerunitqty ;
    String buyervaliddate ;
    String buyerwantqty ;
    String buyerwantunit ;
    String buyerterms ;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Sets only the list and context. The listener, activity and dateFormatter stay unassigned
     * here, although the click handlers and the date picker read listener and dateFormatter.
     */
    public CartItemRequestEnquiryAdapter(ArrayList<RequestEnquiryCartModel> cartModelArrayList,
                                         Context context) {
        this.requestEnquiryCartModelArrayList = cartModelArrayList;
        this.context = context;
    }

    public CartItemRequestEnquiryAdapter(ArrayList<RequestEnquiryCartModel> cartModelArrayList,
                                         Context context, FragmentManager fragmentManager
            , boolean showAddTocart, Activity activity, CartItemRequestEnquiryAdapter.EventListener listener) {
        // Day-month-year pattern with two-digit day and month, for example day 5 of the third
        // month is written as 05-03 followed by the four-digit year.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        this.requestEnquiryCartModelArrayList = cartModelArrayList;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    public CartItemRequestEnquiryAdapter.DataObjectHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_cart_product_request_enquiry, parent, false);

        return new CartItemRequestEnquiryAdapter.DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(
            final CartItemRequestEnquiryAdapter.DataObjectHolder mHolder, final int position) {
        mHolder.ref = position;
        this.mHolder = mHolder;
        // Each view is set only when its value is present. A recycled holder keeps its old text
        // otherwise, but getItemViewType gives each position its own type, so a holder is only
        // reused for the same position.
        final RequestEnquiryCartModel productModel = requestEnquiryCartModelArrayList.get(position);
        if (productModel.getProduct() != null && !productModel.getProduct().isEmpty()) {
            mHolder.name.setText(productModel.getProduct());
        }
        if (productModel.getProductImage() != null && !productModel.getProductImage().isEmpty()) {
            // Values that already contain "http" are loaded as full URLs. Anything else is treated
            // as a file name and appended to a fixed image path. Both skip memory and disk
            // caching, so the image is fetched again on each bind.
            if (productModel.getProductImage().contains("http")) {
                Glide.with(context).load(productModel.getProductImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(mHolder.img_sku);
            } else {
                Glide.with(context)
                        .load("http://shop.example/api/Images/Products/" + productModel.getProductImage())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mHolder.img_sku);
            }
        } else {
            mHolder.img_sku.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
        }

        // If the price or unit is null or empty, pricepp is left as it was. A price of "0" counts
        // as unpriced and shows the in-review text instead.
        if (productModel.getPrice() != null && productModel.getQuantityUnit() != null &&
                !String.valueOf(productModel.getPrice()).isEmpty() && !productModel.getQuantityUnit().isEmpty()) {
            if (productModel.getPrice().length() > 0 && !String.valueOf(productModel.getPrice()).equalsIgnoreCase("0")) {
                // Builds HTML markup for Html.fromHtml: the label string, the price in black,
                // three spaces, the per string, the unit label string, then the unit. For price
                // "250" and unit "kg", the row reads the label, 250, per and kg.
                String pricettrr = context.getResources().getString(R.string.htmltagprice) + "</font><font color=#000000>" + productModel.getPrice() +
                        "   " + context.getString(R.string.per) + " " + context.getString(R.string.htmlunit) + productModel.getQuantityUnit() + "</font>";
                mHolder.pricepp.setText(Html.fromHtml(pricettrr));
            } else {
                mHolder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mHolder.pricepp.setText(context.getString(R.string.in_review));
            }
        }


        if (productModel.getQuantityUnit() != null && !productModel.getQuantityUnit().isEmpty()) {
            mHolder.txtQtyUnit.setText(productModel.getQuantityUnit());
        }

        if (productModel.getQuantity() != null && !productModel.getQuantity().isEmpty()) {
            mHolder.totalQuantity.setText(productModel.getQuantity());
        }

        mHolder.txtProductID.setText(productModel.getProduct_Id() + " ");

        // Only status id "1" enables checkout with the dark background. Any other id disables the
        // checkout button, greys it, and gives the status badge an orange background.
        if (!productModel.getProducStatusId().equalsIgnoreCase("1")) {
            mHolder.txtStatus.setText(productModel.getProductStatus());
            mHolder.txtStatus.setBackground(context.getResources().
                    getDrawable(R.drawable.rounded_layout_bg_orange));
            mHolder.relCheckout.setEnabled(false);
            mHolder.relCheckout.setBackground(context.getResources().
                    getDrawable(R.drawable.rounded_layout_bg_grey));


        } else {
            mHolder.txtStatus.setText(productModel.getProductStatus());
            mHolder.txtStatus.setBackground(context.getResources().
                    getDrawable(R.drawable.rounded_layout_bg_dark));
            mHolder.relCheckout.setEnabled(true);
            mHolder.relCheckout.setBackground(context.getResources().
                    getDrawable(R.drawable.rounded_layout_bg_dark));

        }

        // The click handlers capture the position and model as they were at bind time, so they act
        // on that row's data.
        mHolder.relCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before the profile check, so it is recorded whether
                // or not checkout proceeds.
                AppAnalytics.getInstance().sendEvent(context, "Cart Page Checkout Button Click");

                if (Utils.isProfileUpdated(context)) {
                    // The arguments are matched to EventListener.onCheckOut by order alone. The cart
                    // id must be a numeric string or parseInt throws.
                    listener.onCheckOut(Integer.parseInt(requestEnquiryCartModelArrayList.get(position).getCartId()),
                            position, requestEnquiryCartModelArrayList.get(position).getProduct_Id()
                            , requestEnquiryCartModelArrayList.get(position).getProduct()
                            , requestEnquiryCartModelArrayList.get(position).getQuantity(),
                            requestEnquiryCartModelArrayList.get(position).getQuantityUnit(),
                            requestEnquiryCartModelArrayList.get(position).getPrice(),
                            requestEnquiryCartModelArrayList.get(position).getCartType(),
                            requestEnquiryCartModelArrayList.get(position).getLogistics_Cost(),
                            requestEnquiryCartModelArrayList.get(position).getOther_Charges(),
                            requestEnquiryCartModelArrayList.get(position).getTaxes(),
                            requestEnquiryCartModelArrayList.get(position).getServiceTax(),
                            requestEnquiryCartModelArrayList.get(position).getProductImage(),
                            requestEnquiryCartModelArrayList.get(position).getSellerName(),
                            requestEnquiryCartModelArrayList.get(position).getSellerAddress(),
                            requestEnquiryCartModelArrayList.get(position).getSeller_MobileNumber(),
                            requestEnquiryCartModelArrayList.get(position).getTermsAndCondition());
                } else {
                    // Casts the context to AppCompatActivity, so this adapter must be given such
                    // an activity as its context. The OK button opens the profile screen and the
                    // No button does nothing.
                    OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) context);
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
                            }).build();
                }
            }
        });

        mHolder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog casts the context to Activity. Confirming deletes only when the cart
                // id is non-blank, so a missing id simply closes the dialog without a callback.
                final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((Activity) context);
                builder.setTitle(context.getResources().getString(R.string.warning))
                        .setMessage(context.getResources().getString(R.string.removePrompt))
                        .setCancelable(false)
                        .setPositiveButton(context.getResources().getString(R.string.ok), new OnClickListener() {
                            @Override
                            public void onClick() {
                                builder.setCancelable(true);
                                if (productModel.getCartId() != null && productModel.getCartId().trim().length() > 0) {
                                    listener.onDeleteEnquiry(Integer.parseInt(productModel.getCartId()), position);
                                }
                            }
                        })
                        .setNegativeButton(context.getResources().getString(R.string.cancel), new OnClickListener() {
                            @Override
                            public void onClick() {
                                builder.setCancelable(true);
                            }
                        }).build();
            }
        });

        // With selectedItem never moved off UNSELECTED in this class, every card is bound as not
        // selected.
        boolean isSelected = position == selectedItem;
        mHolder.txt_changebuyerrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"Change Click",Toast.LENGTH_SHORT).show();
              // Each tap builds and shows a fresh dialog and replaces the shared widget fields
              // with the new dialog's views.
              openBuyerRequest();
            }
        });
        mHolder.card.setSelected(isSelected);

    }

    private void openBuyerRequest(){
        // Any exception while building the dialog is swallowed, and the dialog is then not shown.
        try{
        popup_buyerrequest = new Dialog(context);
        popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);
        et_buyerprice = popup_buyerrequest.findViewById(R.id.et_buyerprice);
        et_buyerunitqty = popup_buyerrequest.findViewById(R.id.et_buyerperqty);
        // Both unit fields are prefilled from buyercropunit, so with the empty default they read
        // "per " followed by nothing.
        et_buyerunitqty.setText("per "+buyercropunit);
        et_buyervaliditydate = popup_buyerrequest.findViewById(R.id.et_buyervaliddate);
        et_buyervaliditydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField(view);
            }
        });
        et_buyerwantqty = popup_buyerrequest.findViewById(R.id.et_buyerwantqty);
        et_buyerwantunit = popup_buyerrequest.findViewById(R.id.et_buyerwantunit);
        et_buyerwantunit.setText("per "+buyercropunit);
        et_buyerterms = popup_buyerrequest.findViewById(R.id.et_buyerterms);
        btn_buyersubmit = popup_buyerrequest.findViewById(R.id.txt_buyersubmit);
        txt_buyercropname = popup_buyerrequest.findViewById(R.id.txt_buyercropname);
        txt_buyercropname.setText(""+buyercropname);
        btn_buyersubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyerprice = et_buyerprice.getText().toString().trim();
                buyerunitqty = et_buyerunitqty.getText().toString().trim();
                buyervaliddate = et_buyervaliditydate.getText().toString().trim();
                buyerwantqty = et_buyerwantqty.getText().toString().trim();
                buyerwantunit = et_buyerwantunit.getText().toString().trim();
                buyerterms = et_buyerterms.getText().toString().trim();

                // On failure, validatebuyerdcetails has already set an error on the offending
                // field and the dialog stays open. On success the values are only logged.
                if(validatebuyerdcetails()){

                    Log.i("buyerprice :",buyerprice);
                    Log.i("buyerpunit :",buyerunitqty);
                    Log.i("buyervaliddate :",buyervaliddate);
                    Log.i("buyerwantqty :",buyerwantqty);
                    Log.i("buyerwantunit :",buyerwantunit);
                    Log.i("buyerterms :",buyerterms);
                }

            }
        });
        popup_buyerrequest.show();
        }catch (Exception e){

        }
    }

    /**
     * Checks run in order and return at the first failure, so only one field shows an error at a
     * time. Price and validity date are required, while the wanted quantity is optional.
     */
    private boolean validatebuyerdcetails(){
        if(buyerprice.trim().length()==0){
            et_buyerprice.setError(context.getResources().getString(R.string.required));
            return false;
        }
        if(buyervaliddate.trim().length()==0){
            et_buyervaliditydate.setError(context.getResources().getString(R.string.required));
            return false;
        }
        try{
            // The cap only applies when a wanted quantity is entered. With buyerqty "50" and
            // wanted "60", the field shows "Seller having only 50" plus the unit and returns
            // false. If either value is not a whole number, parseInt throws, the catch swallows
            // it, and validation passes.
            if(buyerwantqty.trim().length()>0){
                int vendor_qty = Integer.parseInt(buyerqty.trim());
                int buyer_qty =Integer.parseInt(buyerwantqty.trim());
                if(buyer_qty>vendor_qty){
                    et_buyerwantqty.setError("Seller having only "+vendor_qty+" "+buyercropunit);
                    return false;
                }
            }
        }catch (Exception e){

        }
    return true;
    }

    /**
     * The passed view must be an EditText, since the chosen date is written into it.
     */
    private void setDateTimeField(View et_deliverydate) {
        final EditText txt = (EditText)et_deliverydate;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, matching Calendar. The time is set to 00:00, but
                // seconds and milliseconds keep their earlier values.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }

        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling clears the field, so a later submit reports the validity date as
                // required.
                txt.setText("");
            }
        });
        // Using the current time as the minimum keeps days before today from being picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Contract the host implements. onCheckOut receives the row's fields as strings in this exact
     * parameter order, plus its adapter position, and onDeleteEnquiry receives the parsed cart id
     * and position.
     */
    public interface EventListener {
        void onCheckOut(int cartId, int pos, String productId, String productName,
                        String qty, String qtyUnit, String price,
                        String cartType, String logisticsCost, String otherCharges, String taxes, String serviceTax, String img, String sellerName, String sellerAddress, String mobNumber, String acceptTerms);

        void onDeleteEnquiry(int cartId, int position);

    }

    /**
     * The id is the position itself, so ids shift when rows are inserted before an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never rebinds a
     * holder to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each row's views once per inflated card. ref holds the position of the last bind.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView price;
        TextView pricepp;
        TextView txtProductID;
        TextView name, totalQuantity, txtQtyUnit, txtStatus;
        int ref = 0;
        ImageView img_sku;
        LinearLayout lin_add_to_cart, llDesc;
        LinearLayout lin_qty;
        CardView card ;
        RelativeLayout relCheckout;
        TextView txt_changebuyerrequest;
        RelativeLayout relDelete;

        public DataObjectHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            txtProductID = itemView.findViewById(R.id.txtProductID);
            totalQuantity = itemView.findViewById(R.id.totalQuantity);
            txtQtyUnit = itemView.findViewById(R.id.txtQtyUnit);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            name = itemView.findViewById(R.id.txtname);
            img_sku = itemView.findViewById(R.id.img_sku);
            pricepp = itemView.findViewById(R.id.pricepp);
            llDesc = itemView.findViewById(R.id.llDesc);
            card = itemView.findViewById(R.id.card_view);
            lin_add_to_cart = itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = itemView.findViewById(R.id.lin_qty_cart);
            relCheckout = itemView.findViewById(R.id.relCheckout);
            relDelete = itemView.findViewById(R.id.relDelete);
            txt_changebuyerrequest = itemView.findViewById(R.id.txt_changebuyerrequest);
        }
    }

    /**
     * Items added here go to the list that getItemCount and binding read, and the rows are
     * refreshed.
     */
    public void addAll(ArrayList<RequestEnquiryCartModel> list) {
        if (mObjects != null) {
            requestEnquiryCartModelArrayList.addAll(list);
        } else {
            requestEnquiryCartModelArrayList.addAll(list);
        }
        // Rebinds every row, since only the appended count, not a range, is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the list that addAll appends to and that onBindViewHolder reads, so the row count
        // matches what binding can index.
        return requestEnquiryCartModelArrayList.size();
    }
}
