/*
 * Turns a list of ProductModel records into product cards in a RecyclerView and wires every button
 * on each card. onBindViewHolder fills the card's text, loads the image into a WebView page,
 * styles the card by crop status, formats the price and availability date, and attaches click
 * handlers. Handlers take one of three routes: call the EnquiryListener given to the constructor,
 * start a detail or order activity with the product's fields as intent extras, or change the
 * selected quantity, save the whole list to Preferences and refresh the cart fragment. Several
 * adapter fields are shared by all cards and overwritten on each bind or click, so they hold the
 * latest card's values.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi.CartFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.productdetails.ProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.productorderrazorpay.ProductOrderRazorpayActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;


/**
 * Each row inflates the same card layout; the data list, context and listener all come from the
 * constructor.
 */
public class SearchProductsAdapter extends RecyclerView.Adapter<SearchProductsAdapter.DataObjectHolder> {
    /**
     * Positions are never negative, so while selectedItem holds this value no card is selected and
     * every expandable layout is collapsed.
     */
    private final static int UNSELECTED = -1;
    FragmentManager fragmentManager;
    Activity activity;
    /**
     * Assigned inside every DataObjectHolder constructor rather than in onBindViewHolder, so it
     * points at the WebView of the most recently created holder.
     */
    WebView webImage;
    /**
     * Overwritten on every bind; setPlusMinusButtons falls back to it when it is passed a null
     * holder.
     */
    DataObjectHolder mHolder;
    /**
     * Used for resources, Preferences and starting activities. The profile dialog casts it to
     * AppCompatActivity, so on that path it must be one.
     */
    Context context;
    /**
     * Called without a null check by the enquiry, price and quality handlers, so the constructor
     * must receive a non-null listener.
     */
    EnquiryListener listener;
    /**
     * The constructor replaces this empty list with the caller's list reference. Selected-quantity
     * changes made by the handlers are therefore visible to the caller, and the same list is what
     * gets persisted to Preferences.
     */
    private ArrayList<ProductModel> mSellerProductlist = new ArrayList<ProductModel>();
    private ArrayList<ProductModel> mObjects = new ArrayList<ProductModel>();
    /**
     * Compared with each position at the end of onBindViewHolder to decide whether that card is
     * marked selected and expanded.
     */
    private int selectedItem = UNSELECTED;
    /**
     * The string fields below belong to the adapter, not to a card, so each bind or click
     * overwrites them with the values of the card that was handled last.
     */
    String availabilityDateSplit = "";
    String buyercropname = "";
    String buyercropunit = "";
    String buyerqty = "";
    /**
     * Both are read into the detail intent extras. The bind code and the click handlers can both
     * reassign them.
     */
    String strqualityDetails = "", strqualityCertificate = "";
    /**
     * Starts from the text "null" when a product's end date is null, because the bind log line
     * assigns "" plus the value before checking it.
     */
    String strexpirydate = "";
    String finalAvailabilityDate = "";


    /**
     * Keeps the caller's list by reference rather than copying it, so getItemCount always follows
     * that list's current size.
     */
    public SearchProductsAdapter(ArrayList<ProductModel> mSellerProductlist, Context context, EnquiryListener listener) {
        this.mSellerProductlist = mSellerProductlist;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SearchProductsAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes false for attachToRoot because the RecyclerView attaches the inflated card
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_buyer_product, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }


    @Override
    public int getItemCount() {
        // Counts only mSellerProductlist; mObjects plays no part in the row count.
        return mSellerProductlist.size();
    }


    /**
     * The parameter shadows the field, so this.mObjects is the adapter's field. Both branches
     * append the given items to the displayed list, and then every row is redrawn.
     */
    public void addAll(ArrayList<ProductModel> mObjects) {
        if (this.mObjects != null)
            this.mSellerProductlist.addAll(mObjects);
        else
            this.mSellerProductlist.addAll(mObjects);
        // Redraws all rows instead of only the new range, so every visible card is bound again.
        notifyDataSetChanged();
    }

    /**
     * Caches the card's view lookups. ref records the position of the latest bind, and the plus,
     * add and checkout handlers use it to index the list.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView price, txtCategory, txtProductID, totalQuantity, txtQtyUnit, txtAvalibilityDate;
        TextView name, txtVariety, tvQualityAssured, et_value;
        ImageView img_sku, img_minus, img_plus, ivQualityAssured;
        TextView txtDesc, pricepp;
        LinearLayout llDesc;
        ImageView ivcheckout_item, ivadd_item;
        CardView card;
        TextView txtAddress, txtCropStatus, txtState, txtDistrict, txtTaluka;
        ExpandableLayout expandableLayout;
        LinearLayout lin_add_to_cart, lin_qty;
        TextView add_cart_btn;
        Button btnEnquiry, btnInterestedToBuy, btnPurchaseProduct;
        TextView qualityText;

        /**
         * Rewritten at the start of every onBindViewHolder call for this holder.
         */
        int ref = 0;


        public DataObjectHolder(View itemView) {
            super(itemView);
            price = (TextView) itemView.findViewById(R.id.price);
            txtCategory = (TextView) itemView.findViewById(R.id.txtCategory);
            txtProductID = (TextView) itemView.findViewById(R.id.txtProductID);
            totalQuantity = (TextView) itemView.findViewById(R.id.totalQuantity);
            txtQtyUnit = (TextView) itemView.findViewById(R.id.txtQtyUnit);
            txtAvalibilityDate = (TextView) itemView.findViewById(R.id.txtAvalibilityDate);
            name = (TextView) itemView.findViewById(R.id.txtname);
            txtVariety = (TextView) itemView.findViewById(R.id.txtVariety);
            tvQualityAssured = (TextView) itemView.findViewById(R.id.tvQualityAssured);
            et_value = (TextView) itemView.findViewById(R.id.et_value);
            img_sku = (ImageView) itemView.findViewById(R.id.img_sku);
            img_minus = (ImageView) itemView.findViewById(R.id.img_minus);
            img_plus = (ImageView) itemView.findViewById(R.id.img_plus);
            ivQualityAssured = (ImageView) itemView.findViewById(R.id.ivQualityAssured);
            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            pricepp = (TextView) itemView.findViewById(R.id.pricepp);
            llDesc = (LinearLayout) itemView.findViewById(R.id.llDesc);
            ivcheckout_item = (ImageView) itemView.findViewById(R.id.ivcheckout_item);
            ivadd_item = (ImageView) itemView.findViewById(R.id.ivadd_item);
            card = (CardView) itemView.findViewById(R.id.card_view);
            txtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
            txtCropStatus = (TextView) itemView.findViewById(R.id.txtCropStatus);
            txtState = (TextView) itemView.findViewById(R.id.txtState);
            txtDistrict = (TextView) itemView.findViewById(R.id.txtDistrict);
            txtTaluka = (TextView) itemView.findViewById(R.id.txtTaluka);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
            // With an overshoot interpolator the expand animation goes slightly past its end size
            // and then settles.
            expandableLayout.setInterpolator(new OvershootInterpolator());
            lin_add_to_cart = (LinearLayout) itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = (LinearLayout) itemView.findViewById(R.id.lin_qty_cart);
            add_cart_btn = (TextView) itemView.findViewById(R.id.add_cart_btn);
            btnEnquiry = (Button) itemView.findViewById(R.id.btnEnquiry);
            btnInterestedToBuy = (Button) itemView.findViewById(R.id.btnInterestedToBuy);
            btnPurchaseProduct = (Button) itemView.findViewById(R.id.btnPurchaseProduct);
            // Writes the outer adapter field, not a holder field, so every new holder replaces the
            // WebView the adapter loads images into.
            webImage = itemView.findViewById(R.id.webViewImage);
            qualityText = (TextView) itemView.findViewById(R.id.qualityText);

        }
    }

    /**
     * The '&' is replaced first so the entities added afterwards are not escaped a second time.
     * For example, "a<b" becomes "a&lt;b" rather than "a&amp;lt;b".
     */
    private static String escapeHtmlAttribute(String value) {
        // The result is placed inside a double-quoted src attribute, so escaping both kinds of
        // quote keeps the URL from ending the attribute early.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Prepares text for a single-quoted JavaScript literal. The backslash is replaced first so the
     * backslashes added for quotes are not doubled; "it's" becomes "it\'s". Line breaks become \n
     * and \r escapes so the literal stays on one line.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * An empty string counts as 0 and gives false. "2.5" gives true, while "0" and negative
     * numbers give false. Text that is not a number makes Double.parseDouble throw
     * NumberFormatException, which is not caught here.
     */
    private boolean isvalidDouble(String price) {
        Double qty = 0D;
        if (!price.equals(""))
            qty = Double.parseDouble(price);
        if (qty > 0.0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Updated on every bind because holders are reused, so the handlers that read ref index
        // the product this holder now shows.
        holder.ref = position;
        mHolder = holder;

        // The handlers below capture this productModel, so each one acts on the product from this
        // bind.
        ProductModel productModel = mSellerProductlist.get(position);


        //Set Image
        if (productModel.getProductImageUrl() != null && !productModel.getProductImageUrl().isEmpty()) {
            // If the URL contains no "/", lastIndexOf gives -1 and substring throws. The catch
            // below logs the error and no image page is loaded.
            try {
                String url = productModel.getProductImageUrl();
                String baseUrl = url.substring(0, url.lastIndexOf("/"));
                // The fallback sits in the same folder as the image; "a/b/c.jpg" gives a base of
                // "a/b" and a fallback of "a/b/no-image.png".
                String noImageUrl = baseUrl + "/" + "no-image.png";
                String imageSrc = escapeHtmlAttribute(url);
                // JavaScript escaping is applied first and HTML escaping second. The value lies in
                // a JS string inside an HTML attribute, and the browser undoes the HTML escaping
                // before it runs the script.
                String fallbackSrc = escapeHtmlAttribute(escapeJsString(noImageUrl));
                // The onerror handler sets itself to null before switching src, so a fallback
                // image that also fails to load does not fire the handler again.
                String data = "<html><head><meta name=\"viewport\"\"" +
                        "content=\"width='100%', initial-scale=0.65 \" /></head>" +
                        "<body><center><img width=\"100%\" height='60px' src=\"" + imageSrc + "\""
                        + " onerror=\"this.onerror=null; this.src='" + fallbackSrc + "'\"/></center></body>" +
                        "</html>";

                // Enable JavaScript
                webImage.getSettings().setJavaScriptEnabled(true);
                // JavaScript is enabled just above because the onerror fallback in the page is a
                // script.
                webImage.loadData(data, "text/html", "UTF-8");
            } catch (Exception e) {
                // Any failure here is only logged, and the card shows no image from this bind.
                Log.i("BuyerProductAdapter", " Error :" + e.getMessage());
            }
        } else {
            // The drawable placeholder goes on img_sku only when the product has no image URL at
            // all.
            holder.img_sku.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
        }


        //Set Expiry Date
        Log.i("CropEndDate::", strexpirydate = "" + productModel.getCropEndDate());
        // The log line above has already set the field, so for a null end date it keeps the text
        // "null"; a non-empty date replaces it.
        if (productModel.getCropEndDate() != null && !productModel.getCropEndDate().isEmpty()) {
            strexpirydate = productModel.getCropEndDate();
        }

        //Set CropName
        if (productModel.getCropName() != null
                && !productModel.getCropName().isEmpty()) {
            holder.name.setText(productModel.getCropName());
            // A shared field, so it ends up holding the crop name of the last bound card.
            buyercropname = productModel.getCropName();
        }


        //set Variety
        if (productModel.getVarietyName() != null
                && !productModel.getVarietyName().isEmpty()) {
            holder.txtVariety.setText(productModel.getVarietyName());

            // A variety of "NA" adds nothing. Any other variety is appended in brackets, so crop
            // "Wheat" with variety "V1" shows "Wheat ( V1 )".
            if (productModel.getVarietyName().trim().equals("NA")) {
                holder.name.setText(holder.name.getText().toString().trim());
            } else {
                holder.name.setText(holder.name.getText().toString().trim() + " ( " + productModel.getVarietyName() + " )");
            }
        }


        //set CropStatus
        if (productModel.getCropStatus() != null && !productModel.getCropStatus().isEmpty()) {
            // Compared case-insensitively. Each branch sets every status property, label, colour,
            // enabled flags and background, so a reused card that showed Sold is re-enabled when
            // it binds an available product.
            if (productModel.getCropStatus().equalsIgnoreCase("Sold")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.sold));
                holder.img_sku.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryRed));
                holder.card.setEnabled(false);
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.card_shadow_1));
                holder.btnEnquiry.setEnabled(false);
                holder.btnInterestedToBuy.setEnabled(false);
            } else if (productModel.getCropStatus().equalsIgnoreCase("Coming Soon")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.coming_soon));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(true);
                holder.btnInterestedToBuy.setEnabled(true);
                holder.card.setEnabled(true);
            } else {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.available));
                holder.img_sku.setEnabled(true);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(true);
                holder.btnInterestedToBuy.setEnabled(true);
                holder.card.setEnabled(true);
            }
        }

        //set Address
        if (productModel.getProductAddress() != null && !productModel.getProductAddress().isEmpty()) {
            holder.txtAddress.setText(productModel.getProductAddress());
        }

        //set state
        if (productModel.getStateCode() != null && !productModel.getStateCode().isEmpty()) {
            holder.txtState.setText(productModel.getStateCode());
        }

        //set Category
        if (productModel.getCategoryName() != null && !productModel.getCategoryName().isEmpty()) {
            holder.txtCategory.setText(productModel.getCategoryName());
        }

        //set Product ID
        if (productModel.getTrId() != null) {
            // The id is an object tested for null and converted to text before display.
            holder.txtProductID.setText(String.valueOf(productModel.getTrId()));
        }

        //set Price
        if (productModel.getPrice() != null && productModel.getQuantityUnit() != null
                && !String.valueOf(productModel.getPrice()).isEmpty()
                && !productModel.getQuantityUnit().isEmpty()) {
            // A positive price is shown as HTML: the htmltagprice resource, then a black font run
            // with the price, the per text, the htmlunit resource and the unit. For example, price
            // 40 with unit "Kg" puts "40", then per, then "Kg" in that run.
            if (productModel.getPrice() > 0) {
                String text = context.getResources().getString(R.string.htmltagprice) + "</font><font color=#000000>"
                        + productModel.getPrice() + "   " + context.getString(R.string.per) + " " + context.getString(R.string.htmlunit)
                        + productModel.getQuantityUnit()
                        + "</font>";
                holder.pricepp.setText(Html.fromHtml(text));
            } else {


                // A zero or negative price drops any compound drawables and replaces the price
                // with the send_enquiry text. The click handler below recognises this case by
                // matching exactly that text.
                holder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.pricepp.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.pricepp.setText(context.getString(R.string.send_enquiry));
            }
        }

        holder.pricepp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enquiry is sent only while the label shows the send_enquiry text that the
                // non-positive price branch sets; a priced label was built with Html.fromHtml
                // instead.
                if (holder.pricepp.getText().equals(context.getString(R.string.send_enquiry))) {
                    String category = productModel.getCropName();
                    String cropName = productModel.getCropName();
                    // Plain concatenation, so a missing taluka or district appears as the text
                    // "null" in the location; taluka T1 with district D1 gives "T1 D1".
                    String location = productModel.getTalukaCode() + " " + productModel.getDistrictCode();
                    // Sends the crop name as both category and crop name. The category name is
                    // passed separately, and the price is passed as the listener's int parameter.
                    listener.onEnquiry(productModel.getTrId(),
                            position, category, productModel.getCropId(), cropName, productModel.getQuantity(),
                            productModel.getCategoryName(), productModel.getPrice(), location,productModel.getQuantityUnit(),productModel.getProductImageUrl());
                }
            }
        });


        //set district
        if (productModel.getDistrictCode() != null && !productModel.getDistrictCode().isEmpty()) {
            holder.txtDistrict.setText(productModel.getDistrictCode());
        }

        //set qunityUnit
        if (productModel.getQuantityUnit() != null && !productModel.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(productModel.getQuantityUnit());
        }

        //set taluka

        if (productModel.getTalukaCode() != null && !productModel.getTalukaCode().isEmpty()) {
            holder.txtTaluka.setText(productModel.getTalukaCode());
        }


        //set seller quantity
        if (productModel.getQuantity() != null && !productModel.getQuantity().isEmpty()) {
            holder.totalQuantity.setText(productModel.getQuantity() );
            // Stored trimmed in a shared field, so it holds the quantity of the last bound card.
            buyerqty = productModel.getQuantity().trim();
        }

        //Set Description
        if (productModel.getProductDescription() != null && !productModel.getProductDescription().isEmpty()) {
            // The description row is hidden when there is no description, so a reused card does
            // not keep showing the previous product's text.
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(productModel.getProductDescription());
        } else {
            holder.llDesc.setVisibility(View.GONE);
        }

        //Show Quantity Needed

        if (mSellerProductlist.get(position).getSelectedquantity() != null && isvalidDouble("" + mSellerProductlist.get(position).getSelectedquantity())) {
            // The quantity box is filled only when the selected quantity parses to a positive
            // number. Both branches hide the add-to-cart and quantity rows, so after a bind only
            // et_value's text differs between them.
            holder.et_value.setText(mSellerProductlist.get(position).getSelectedquantity());
            holder.lin_add_to_cart.setVisibility(View.GONE);
            holder.lin_qty.setVisibility(View.GONE);
        } else {
            holder.lin_add_to_cart.setVisibility(View.GONE);
            holder.lin_qty.setVisibility(View.GONE);
        }

        if (productModel.getAvailabilityDate() != null
                && !productModel.getAvailabilityDate().isEmpty()) {

            String availabilityDate = productModel.getAvailabilityDate();

            // The input pattern has no zone field. The "+0000" that replaces a trailing Z is extra
            // text that parse(String) ignores, so the time is read in the device's zone and then
            // formatted in UTC as dd-MM-yy.
            String inputPattarn = "yyyy-MM-dd'T'HH:mm:ss";
            SimpleDateFormat inputformat = new SimpleDateFormat(inputPattarn);
            Date inputdate = null;
            try {
                availabilityDate = availabilityDate.replaceAll("Z$", "+0000");
                inputdate = inputformat.parse(availabilityDate);
                String outputPattarn = "dd-MM-yy";
                SimpleDateFormat outputformat = new SimpleDateFormat(outputPattarn);

                outputformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Log.i("DATE", outputformat.format(inputdate));
                // This reformatted value stays in a local variable and is only logged; the text
                // shown on the card comes from the next block, which starts again from the raw
                // string.
                availabilityDate = outputformat.format(inputdate);
            } catch (ParseException e) {
            }


            if (productModel.getAvailabilityDate() != null) {

                // For timestamps containing "T", only the part before the first "T" is kept and
                // reordered from year-month-day to day-month-year. Text without a "T" is shown
                // unchanged.
                if (productModel.getAvailabilityDate().contains("T")) {
                    availabilityDateSplit = productModel.getAvailabilityDate().split("T")[0];

                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");

                    Date date = null;
                    try {
                        date = originalFormat.parse(availabilityDateSplit);
                        finalAvailabilityDate = targetFormat.format(date);
                    } catch (ParseException e) {
                    }

                    // finalAvailabilityDate is an adapter field shared by all cards, and it is
                    // only reassigned when the parse succeeds.
                    holder.txtAvalibilityDate.setText(finalAvailabilityDate);

                } else {
                    holder.txtAvalibilityDate.setText(productModel.getAvailabilityDate());
                }
            }
        }

        holder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product's quantity must be an integer string; text such as "2.5" makes
                // Integer.parseInt throw on this click.
                int qty = Integer.parseInt(mSellerProductlist.get(position).getQuantity());
                // Clears the selection before the new value is worked out. When the decrement is
                // refused, the product is left with a selected quantity of "0".
                mSellerProductlist.get(position).setSelectedquantity("" + 0);
                // An empty box counts as 0. With "3" the value becomes 2 and is stored; with "1"
                // it becomes 0 and only the minimum-quantity warning is shown.
                int value = (holder.et_value.getText().toString().equals("")) ? 0 : Integer.parseInt(holder.et_value.getText().toString());
                value = value - 1;// decrement
                if (value >= 1) {
                    mSellerProductlist.get(position).setSelectedquantity("" + value);
                    holder.et_value.setText("" + value);
                    setPlusMinusButtons(holder, position);
                    // Saves the whole list, not just this product, under the buyer cart key.
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                } else if (value < 1) {

                    // The Hindi message puts the number before the text; other languages put it
                    // after.
                    String minQtyMessage = (Preferences.get(context, "lang").equals("hi")) ? ("1 " + context.getString(R.string.minQty)) : (context.getString(R.string.minQty) + " 1");
                    Utils.showAlertDialog(context.getString(R.string.warning), minQtyMessage, context);

                } else {
                    holder.lin_add_to_cart.setVisibility(View.GONE);
                    holder.lin_qty.setVisibility(View.GONE);
                    setPlusMinusButtons(holder, position);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    String minQtyMessage = (Preferences.get(context, "lang").equals("hi")) ? ("1 " + context.getString(R.string.minQty)) : (context.getString(R.string.minQty) + " 1");
                    Utils.showAlertDialog(context.getString(R.string.warning), minQtyMessage, context);
                }
                if(mSellerProductlist!=null && mSellerProductlist.size() > 0){
                    // Refreshes the cart fragment through its static instance after every change,
                    // but only when the list is not empty.
                    CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                }

            }
        });
        holder.img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product's total quantity is the cap and must be an integer string or
                // parseInt throws.
                int maxQty = Integer.parseInt(mSellerProductlist.get(position).getQuantity());
                // An empty box or "0" counts as 1, so the first tap shows 2. With a cap of 5 and
                // "5" in the box, the tap gives 6 and only the maximum-quantity error is shown.
                int value = (holder.et_value.getText().toString().equals("")||holder.et_value.getText().toString().equals("0")) ? 1 : Integer.parseInt(holder.et_value.getText().toString());
                value = value + 1;
                if (value > maxQty) {
                    Utils.showAlertDialog(context.getString(R.string.error), context.getString(R.string.max_quantity) + " " + maxQty, context);
                } else {
                    holder.et_value.setText("" + value);
                    // The value is written through holder.ref, while the cap above is read through
                    // the captured position.
                    mSellerProductlist.get(holder.ref).setSelectedquantity("" + value);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    setPlusMinusButtons(holder, position);
                }
                if(mSellerProductlist!=null && mSellerProductlist.size() > 0){
                    CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                }

            }
        });
        holder.add_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Adding to the cart first needs an updated profile; otherwise a dialog offers to
                // open the profile screen.
                if (Utils.isProfileUpdated(context)) {
                    holder.lin_add_to_cart.setVisibility(View.GONE);
                    holder.lin_qty.setVisibility(View.VISIBLE);
                    // Starts the selection at the product's whole available quantity and saves it
                    // at once.
                    holder.et_value.setText(mSellerProductlist.get(holder.ref).getQuantity());
                    mSellerProductlist.get(holder.ref).setSelectedquantity(mSellerProductlist.get(holder.ref).getQuantity());
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    setPlusMinusButtons(holder, position);
                    if(mSellerProductlist!=null && mSellerProductlist.size() > 0){
                        CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                    }
                } else {
                    // The context cast means this dialog path only works when the adapter was
                    // built with an AppCompatActivity.
                    final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) context);
                    builder.setTitle(context.getString(R.string.warning))
                            .setMessage("Your profile is not updated,Do you want to update it")
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick() {

                                    // The positive button opens MyProfileActivityGrowMandi; the
                                    // negative button does nothing.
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
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a static flag on the seller fragment before the detail screen opens.
                SellerFragmentGrowMandi.isBackNAvigationAllowed=true;
                String isvalidcropname = null;

                // Fields with an explicit null test fall back to "". In the checks that follow,
                // which lack one, String.valueOf turns null into the non-empty text "null", and
                // that text is what goes into the extras.
                if (productModel.getTermsandCondition() != null && !productModel.getTermsandCondition().isEmpty()) {
                    isvalidcropname = String.valueOf(productModel.getTermsandCondition());
                }

                String state = "";
                if (productModel.getStateCode() != null && !productModel.getStateCode().isEmpty()) {
                    state = String.valueOf(productModel.getStateCode());
                }

                String district = "";
                if (productModel.getDistrictCode() != null && !productModel.getDistrictCode().isEmpty()) {
                    district = String.valueOf(productModel.getDistrictCode());
                }

                String taluka = "";
                if (productModel.getTalukaCode() != null && !productModel.getTalukaCode().isEmpty()) {
                    taluka = String.valueOf(productModel.getTalukaCode());
                }

                String id = "";
                if (!String.valueOf(productModel.getTrId()).isEmpty()) {
                    id = String.valueOf(productModel.getTrId());
                }

                String strTalukaCode = "";
                if (!String.valueOf(productModel.getTalukaCode()).isEmpty()) {
                    strTalukaCode = String.valueOf(productModel.getTalukaCode());
                }

                String strDistrictCode = "";
                if (!String.valueOf(productModel.getDistrictCode()).isEmpty()) {
                    strDistrictCode = String.valueOf(productModel.getDistrictCode());
                }

                String strcropName = "";
                if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                    strcropName = String.valueOf(productModel.getCropName());
                }

                String strcropId = "";
                if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                    strcropId = String.valueOf(productModel.getCropId());
                }

                String strquantity = "";
                if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                    strquantity = String.valueOf(productModel.getQuantity());
                }

                String strprice = "";
                if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                    strprice = String.valueOf(productModel.getPrice());
                }

                String strquantityUnit = "";
                if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                    strquantityUnit = String.valueOf(productModel.getQuantityUnit());
                }

                String strproductImageUrl = "";
                if (!String.valueOf(productModel.getProductImageUrl()).isEmpty()) {
                    strproductImageUrl = String.valueOf(productModel.getProductImageUrl());
                }

                String strvarietyName = "";
                if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                    strvarietyName = String.valueOf(productModel.getVarietyName());
                }

                String strcategoryName = "";
                if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                    strcategoryName = String.valueOf(productModel.getCategoryName());
                }

                String address = "";
                if (!String.valueOf(productModel.getProductAddress()).isEmpty()) {
                    address = String.valueOf(productModel.getProductAddress());
                }


                String strAvalibilityDate = "";
                if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                    strAvalibilityDate = String.valueOf(productModel.getAvailabilityDate());
                }

                // The quality and expiry values go into the shared adapter fields instead of
                // locals, so they replace whatever the last bind left there.
                if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                    strqualityDetails = String.valueOf(productModel.getQualityDetail());
                }

                if (!String.valueOf(productModel.getQualityCertificate()).isEmpty()) {
                    strqualityCertificate = String.valueOf(productModel.getQualityCertificate());
                }

                if (!String.valueOf(productModel.getCropEndDate()).isEmpty()) {
                    strexpirydate = String.valueOf(productModel.getCropEndDate());
                }


                Log.i("Pass", "1");

                // Every extra is a string except "position", which is the int adapter position
                // this card was bound at.
                Intent intent = new Intent(context, ProductDetailSellerGrowMandi.class);
                intent.putExtra("id", id);
                Log.i("Pass", "4");
                intent.putExtra("position", position);
                Log.i("Pass", "5");
                intent.putExtra("talukaCode", strTalukaCode);
                Log.i("Pass", "6");
                intent.putExtra("districtCode", strDistrictCode);
                Log.i("Pass", "7");
                intent.putExtra("cropName", strcropName);
                Log.i("Pass", "8");
                intent.putExtra("cropID", strcropId);
                Log.i("Pass", "9");
                intent.putExtra("quantity", strquantity);
                Log.i("Pass", "10");
                intent.putExtra("price", strprice);
                Log.i("Pass", "11");
                intent.putExtra("quantityUnit", strquantityUnit);
                Log.i("Pass", "12");
                intent.putExtra("productImageUrl", strproductImageUrl);
                Log.i("Pass", "13");
                intent.putExtra("varietyName", strvarietyName);
                Log.i("Pass", "14");
                intent.putExtra("categoryName", strcategoryName);
                Log.i("Pass", "15");
                intent.putExtra("availabilityDate", strAvalibilityDate);
                Log.i("Pass", "16");
                intent.putExtra("state", state);
                Log.i("Pass", "17");
                intent.putExtra("district", district);
                Log.i("Pass", "18");
                intent.putExtra("taluka", taluka);
                Log.i("Pass", "19");
                intent.putExtra("address", address);
                Log.i("Pass", "20");
                Log.i("Pass", "21");
                Log.i("???0", strqualityDetails + "  " + strqualityCertificate);
                intent.putExtra("qualitydetails", strqualityDetails);
                Log.i("Pass", "22");
                intent.putExtra("qualitycertificate", strqualityCertificate);
                Log.i("Pass", "23");
                intent.putExtra("expirydate", strexpirydate);
                Log.i("Pass", "25");


                context.startActivity(intent);
                Log.i("Pass", "26");

            }
        });
        // Sends the same enquiry arguments as the price label handler does, but without checking
        // the label text first.
        holder.btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = productModel.getCropName();
                String cropName = productModel.getCropName();
                String location = productModel.getTalukaCode() + " " + productModel.getDistrictCode();
                listener.onEnquiry(productModel.getTrId(), position,
                        category, productModel.getCropId(),
                        cropName, productModel.getQuantity(), productModel.getCategoryName(),
                        productModel.getPrice(), location,productModel.getQuantityUnit(),productModel.getProductImageUrl());

            }
        });

        holder.btnInterestedToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = Preferences.get(context, "lang");

                // Lower-cases the four listed language codes and leaves any other value as it is.
                if (language.equalsIgnoreCase("en")) {
                    language = "en";
                } else if (language.equalsIgnoreCase("hi")) {
                    language = "hi";
                } else if (language.equalsIgnoreCase("mr")) {
                    language = "mr";
                } else if (language.equalsIgnoreCase("te")) {
                    language = "te";
                }

                String strCategoryName = productModel.getVarietyName();
                String strTalukaCode = productModel.getTalukaCode();
                String strDisCode = productModel.getDistrictCode();

                // Only the id, crop name, price as text, quantity and unit reach the listener; a
                // null price becomes the text "null" through concatenation.
                listener.onInterestToBuy(productModel.getTrId(), productModel.getCropName(), productModel.getPrice()+"", productModel.getQuantity(), productModel.getQuantityUnit());
            }
        });


        holder.btnPurchaseProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = "";
                // String.valueOf never returns null, so these checks reduce to "not empty", and a
                // null field is passed on as the text "null".
                if (String.valueOf(productModel.getGeoAddress()) != null && !String.valueOf(productModel.getGeoAddress()).isEmpty()) {
                    address = String.valueOf(productModel.getGeoAddress());
                }

                String category = "";
                if (String.valueOf(productModel.getCategoryName()) != null && !String.valueOf(productModel.getCategoryName()).isEmpty()) {
                    category = String.valueOf(productModel.getCategoryName());
                }

                String variety = "";
                if (String.valueOf(productModel.getVarietyName()) != null && !String.valueOf(productModel.getVarietyName()).isEmpty()) {
                    variety = String.valueOf(productModel.getVarietyName());
                }

                String serviceTax = "";
                // The service tax is taken whenever the crop name text is not empty.
                if (String.valueOf(productModel.getServiceTax()) != null && !String.valueOf(productModel.getCropName()).isEmpty()) {
                    serviceTax = String.valueOf(productModel.getServiceTax());
                }

                String productName = "";
                if (productModel.getCropName() != null && !String.valueOf(productModel.getCropName()).isEmpty())
                    productName = String.valueOf(productModel.getCropName());

                String productID = "";
                if (productModel.getTrId() != null && !String.valueOf(productModel.getTrId()).isEmpty())
                    productID = String.valueOf(productModel.getTrId());

                String price = "";
                if (productModel.getPrice() != null && !String.valueOf(productModel.getPrice()).isEmpty())
                    price = String.valueOf(productModel.getPrice());

                String totalQty = "";
                if (productModel.getQuantity() != null && !String.valueOf(productModel.getQuantity()).isEmpty())
                    totalQty = String.valueOf(productModel.getQuantity());

                String quantityUnit = "";
                if (productModel.getQuantityUnit() != null && !String.valueOf(productModel.getQuantityUnit()).isEmpty())
                    quantityUnit = String.valueOf(productModel.getQuantityUnit());

                if (productModel.getProductImageUrl() != null && !productModel.getProductImageUrl().isEmpty()) {
                    // An ordinary URL is not valid Base64 and is left undecoded.
                    try {
                        byte[] decodedString = Base64.decode(mSellerProductlist.get(position).getProductImageUrl(),
                                Base64.DEFAULT);

                        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    } catch (IllegalArgumentException e) {
                    }
                }

                // Starts the order screen with nine string extras; the price goes in as
                // "pricePerQty".
                Intent intent = new Intent(context, ProductOrderRazorpayActivity.class);
                intent.putExtra("productName", productName);
                intent.putExtra("productID", productID);
                intent.putExtra("pricePerQty", price);
                intent.putExtra("totalQty", totalQty);
                intent.putExtra("quantityUnit", quantityUnit);
                intent.putExtra("serviceTax", serviceTax);
                intent.putExtra("category", category);
                intent.putExtra("variety", variety);
                intent.putExtra("address", address);
                context.startActivity(intent);


            }
        });

        holder.ivcheckout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only installs this inner listener in place of the outer one. From
                // the second tap onward, each tap sets the quantity to 0 and saves the list.
                holder.ivcheckout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.et_value.setText("" + 0);
                        mSellerProductlist.get(holder.ref).setSelectedquantity("" + 0);
                        Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    }
                });


            }
        });

        Log.i("CertImg:", productModel.getQualityCertificate() + "");


        // Overwrites the shared certificate field only when this product has a certificate;
        // otherwise it keeps the earlier value.
        if (productModel.getQualityCertificate() != null && !productModel.getQualityCertificate().isEmpty()) {
            strqualityCertificate = productModel.getQualityCertificate();
        }


        String isproductavailablerityassuredornot = "";
        // The presence of a non-empty quality detail decides the flag, the label text and what a
        // tap on the label does.
        if (productModel.getQualityDetail() != null && !productModel.getQualityDetail().isEmpty()) {
            Log.i("QualityFet ::", productModel.getQualityDetail());
            isproductavailablerityassuredornot = "Yes";
            strqualityDetails = productModel.getQualityDetail();

        } else {
            isproductavailablerityassuredornot = "No";
            strqualityDetails = "";
        }
        if (isproductavailablerityassuredornot.equals("Yes")) {
            // This is a single app-wide preference that every bind overwrites, so it ends up
            // holding the flag of the last bound card.
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "1");
            holder.qualityText.setText(context.getResources().getString(R.string.clickhear));
        } else {
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "0");
            holder.qualityText.setText(context.getResources().getString(R.string.checkonenquiry));
        }


        holder.qualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null quality detail throws in trim(), and the catch clears the shared
                    // field, so an enquiry is sent.
                    strqualityDetails = "" + productModel.getQualityDetail().trim();
                } catch (Exception e) {
                    strqualityDetails = "";
                }


                // A blank detail sends an enquiry through the listener; otherwise the detail
                // screen opens with the same extras as a card tap.
                if (strqualityDetails.trim().length() == 0) {//call enquiry

                    String category = productModel.getCropName();
                    String cropName = productModel.getCropName();
                    String location = productModel.getTalukaCode() + " " + productModel.getDistrictCode();
                    listener.onEnquiry(productModel.getTrId(), position,
                            category, productModel.getCropId(),
                            cropName, productModel.getQuantity(), productModel.getCategoryName(),
                            productModel.getPrice(), location,productModel.getQuantityUnit(),productModel.getProductImageUrl());

                } else {
                    // Repeats the card-tap flow, including the static back-navigation flag and the
                    // "null" text for missing fields.
                    SellerFragmentGrowMandi.isBackNAvigationAllowed=true;
                    String isvalidcropname = null;

                    if (productModel.getTermsandCondition() != null && !productModel.getTermsandCondition().isEmpty()) {
                        isvalidcropname = String.valueOf(productModel.getTermsandCondition());
                    }

                    String state = "";
                    if (productModel.getStateCode() != null && !productModel.getStateCode().isEmpty()) {
                        state = String.valueOf(productModel.getStateCode());
                    }

                    String district = "";
                    if (productModel.getDistrictCode() != null && !productModel.getDistrictCode().isEmpty()) {
                        district = String.valueOf(productModel.getDistrictCode());
                    }

                    String taluka = "";
                    if (productModel.getTalukaCode() != null && !productModel.getTalukaCode().isEmpty()) {
                        taluka = String.valueOf(productModel.getTalukaCode());
                    }

                    String id = "";
                    if (!String.valueOf(productModel.getTrId()).isEmpty()) {
                        id = String.valueOf(productModel.getTrId());
                    }

                    String strTalukaCode = "";
                    if (!String.valueOf(productModel.getTalukaCode()).isEmpty()) {
                        strTalukaCode = String.valueOf(productModel.getTalukaCode());
                    }

                    String strDistrictCode = "";
                    if (!String.valueOf(productModel.getDistrictCode()).isEmpty()) {
                        strDistrictCode = String.valueOf(productModel.getDistrictCode());
                    }

                    String strcropName = "";
                    if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                        strcropName = String.valueOf(productModel.getCropName());
                    }

                    String strcropId = "";
                    if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                        strcropId = String.valueOf(productModel.getCropId());
                    }

                    String strquantity = "";
                    if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                        strquantity = String.valueOf(productModel.getQuantity());
                    }

                    String strprice = "";
                    if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                        strprice = String.valueOf(productModel.getPrice());
                    }

                    String strquantityUnit = "";
                    if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                        strquantityUnit = String.valueOf(productModel.getQuantityUnit());
                    }

                    String strproductImageUrl = "";
                    if (!String.valueOf(productModel.getProductImageUrl()).isEmpty()) {
                        strproductImageUrl = String.valueOf(productModel.getProductImageUrl());
                    }

                    String strvarietyName = "";
                    if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                        strvarietyName = String.valueOf(productModel.getVarietyName());
                    }

                    String strcategoryName = "";
                    if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                        strcategoryName = String.valueOf(productModel.getCategoryName());
                    }

                    String address = "";
                    if (!String.valueOf(productModel.getProductAddress()).isEmpty()) {
                        address = String.valueOf(productModel.getProductAddress());
                    }


                    String strAvalibilityDate = "";
                    if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                        strAvalibilityDate = String.valueOf(productModel.getAvailabilityDate());
                    }

                    if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                        strqualityDetails = String.valueOf(productModel.getQualityDetail());
                    }

                    if (!String.valueOf(productModel.getQualityCertificate()).isEmpty()) {
                        strqualityCertificate = String.valueOf(productModel.getQualityCertificate());
                    }

                    if (!String.valueOf(productModel.getCropEndDate()).isEmpty()) {
                        strexpirydate = String.valueOf(productModel.getCropEndDate());
                    }


                    Intent intent = new Intent(context, ProductDetailSellerGrowMandi.class);
                    intent.putExtra("id", id);
                    intent.putExtra("position", position);
                    intent.putExtra("talukaCode", strTalukaCode);
                    intent.putExtra("districtCode", strDistrictCode);
                    intent.putExtra("cropName", strcropName);
                    intent.putExtra("cropID", strcropId);
                    intent.putExtra("quantity", strquantity);
                    intent.putExtra("price", strprice);
                    intent.putExtra("quantityUnit", strquantityUnit);
                    intent.putExtra("productImageUrl", strproductImageUrl);
                    intent.putExtra("varietyName", strvarietyName);
                    intent.putExtra("categoryName", strcategoryName);
                    intent.putExtra("availabilityDate", strAvalibilityDate);
                    intent.putExtra("state", state);
                    intent.putExtra("district", district);
                    intent.putExtra("taluka", taluka);
                    intent.putExtra("address", address);
                    Log.i("???1", strqualityDetails + "  " + strqualityCertificate);
                    intent.putExtra("qualitydetails", strqualityDetails);
                    intent.putExtra("qualitycertificate", strqualityCertificate);
                    intent.putExtra("expirydate", strexpirydate);


                    context.startActivity(intent);
                }

            }
        });
        // Marks and expands only the card at selectedItem. Passing false to setExpanded applies
        // the state without animating, so recycled cards do not animate when they bind.
        final boolean isSelected = position == selectedItem;
        holder.card.setSelected(isSelected);
        holder.expandableLayout.setExpanded(isSelected, false);


    }

    /**
     * A null holder falls back to mHolder, the last bound holder, which may show a different
     * position than the one given.
     */
    public void setPlusMinusButtons(DataObjectHolder holder, int position) {
        if (holder == null) {
            holder = mHolder;
        }
        // Both branches set the same minus and plus icons. The parseInt in the condition runs only
        // for quantities that are not empty and not "0", and it throws on non-integer text.
        if (!TextUtils.isEmpty(mSellerProductlist.get(position).getQuantity()) &&
                !mSellerProductlist.get(position).getQuantity().equals("0") &&
                Integer.parseInt(mSellerProductlist.get(position).getQuantity()) >= 0) {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        }

    }

    @Override
    public long getItemId(int position) {
        // Each item's id is simply its position, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }


    /**
     * Implemented by the screen that owns the adapter, which receives enquiry and interest-to-buy
     * taps from the cards.
     */
    public interface EnquiryListener {
        /**
         * The price arrives as text built by concatenation, so a null price comes through as
         * "null".
         */
        void onInterestToBuy(int tranId, String cropName, String priceFix, String totalQuantity, String quantityUnit);

        /**
         * The adapter passes the crop name as both category and cropName, the price as priceFix,
         * and the location as "taluka district".
         */
        void onEnquiry(int tranId, int position, String category, String cropId, String cropName, String totalQuantity, String categoryName, int priceFix, String location,String quantityUnit,String strproductImageUrl);
    }
}
