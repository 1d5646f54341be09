/*
 * Shows crop listings to a buyer as cards in a RecyclerView and turns taps on a card into
 * enquiries, detail screens, purchase screens or cart changes. Each onBindViewHolder call fills
 * one card from a ProductModel, loads its image through a small HTML page in a WebView, enables or
 * disables actions by crop status, and wires click handlers that call EnquiryListener, start
 * activities with string extras, or change the selected quantity and save the whole list to
 * Preferences before refreshing the cart screen. Many adapter fields (crop name, quantity,
 * quality, expiry, last holder) are overwritten on every bind, so outside a click they hold the
 * last bound row's values. The buyer-request popup runs openBuyerRequest, then setDateTimeField
 * for its date, then validatebuyerdcetails on submit.
 */
package com.privivan.retail.growmandi.growmandi.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * RecyclerView adapter for buyer crop cards; it uses a single layout, cardview_buyer_product, for
 * every row and reads all row data from mSellerProductlist by adapter position.
 */
public class BuyerProductAdapter extends RecyclerView.Adapter<BuyerProductAdapter.DataObjectHolder> {

    /**
     * Sentinel for "no row selected". selectedItem starts at it.
     */
    static final private int UNSELECTED = -1;

    /**
     * Rows shown by the adapter. The constructors store the caller's list reference, so
     * selected-quantity changes made by the click handlers land on the caller's ProductModel
     * objects too. The whole list is what gets saved under the cart key.
     */
    private ArrayList<ProductModel> mSellerProductlist = new ArrayList<>();
    /**
     * Initialized here and only read by the null check in addAll.
     */
    private ArrayList<ProductModel> mObjects = new ArrayList<>();
    /**
     * Compared with the bound position at the end of onBindViewHolder to decide which card is
     * expanded.
     */
    private int selectedItem = UNSELECTED;
    Context context;
    /**
     * Each DataObjectHolder constructor overwrites this with its own WebView, so it points at the
     * most recently created card; onBindViewHolder looks up the row's own WebView instead of using
     * this field.
     */
    WebView webImage;
    /**
     * Scratch values for the availability-date conversion, shared by all rows. If parsing fails
     * for a row, finalAvailabilityDate still holds the previous row's formatted date and that text
     * is shown.
     */
    String availabilityDateSplit = "", finalAvailabilityDate = "";

    /**
     * popup_buyerrequest is built by openBuyerRequest; both dialogs are held as fields so their
     * views can be reached from the submit handler.
     */
    Dialog popup_buyerrequest, popup_highestbeed;
    /**
     * Input fields of the buyer-request popup, found in openBuyerRequest and read again by the
     * submit handler and validatebuyerdcetails.
     */
    EditText et_buyerprice, et_buyerunitqty, et_buyervaliditydate, et_buyerwantqty, et_buyerwantunit, et_buyerterms;
    TextView btn_buyersubmit, txt_buyercropname, txt_highestbeed_yes, txt_highestbeed_no;

    /**
     * Trimmed copies of the popup inputs, taken at submit time; validatebuyerdcetails checks these
     * rather than the EditTexts.
     */
    String buyerprice, buyerunitqty, buyervaliddate, buyerwantqty, buyerwantunit, buyerterms;

    /**
     * Recreated on every setDateTimeField call, so only the most recent picker is referenced here.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Formats picked dates as day-month-year with a US locale so digits stay ASCII whatever the
     * app language is. Only the seven-argument constructor creates it.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Date the picker opens at; each pick writes into it, so reopening the picker starts at the
     * last chosen day.
     */
    Calendar dateSelected = Calendar.getInstance();

    /**
     * buyercropname and buyerqty are set while binding rows, so they hold the last bound card's
     * crop name and quantity; buyercropunit prefills both unit fields of the request popup.
     */
    String buyercropname = "", buyercropunit = "", buyerqty = "";

    /**
     * Quality and expiry values handed to the detail screen as extras; they are shared by all rows
     * and reset or overwritten during binds and clicks.
     */
    String strqualityDetails = "", strqualityCertificate = "";
    String strexpirydate = "";

    String productid = "";

    double maxprice = 0.0;


    /**
     * Holds the views of one card. ref is the adapter position the holder was last bound to; the
     * plus, add-to-cart and checkout handlers use it to find the row's ProductModel.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder {

        int ref = 0;
        TextView price, txtCategory, txtProductID, totalQuantity, txtQtyUnit, txtAvalibilityDate, name, txtVariety, tvQualityAssured, et_value;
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


        public DataObjectHolder(View itemView) {
            super(itemView);

            price = itemView.findViewById(R.id.price);
            txtCategory = itemView.findViewById(R.id.txtCategory);

            txtProductID = itemView.findViewById(R.id.txtProductID);

            totalQuantity = itemView.findViewById(R.id.totalQuantity);
            txtQtyUnit = itemView.findViewById(R.id.txtQtyUnit);
            txtAvalibilityDate = itemView.findViewById(R.id.txtAvalibilityDate);
            name = itemView.findViewById(R.id.txtname);
            txtVariety = itemView.findViewById(R.id.txtVariety);
            tvQualityAssured = itemView.findViewById(R.id.tvQualityAssured);
            et_value = itemView.findViewById(R.id.et_value);
            img_sku = itemView.findViewById(R.id.img_sku);
            img_minus = itemView.findViewById(R.id.img_minus);
            img_plus = itemView.findViewById(R.id.img_plus);
            ivQualityAssured = itemView.findViewById(R.id.ivQualityAssured);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            pricepp = itemView.findViewById(R.id.pricepp);
            llDesc = itemView.findViewById(R.id.llDesc);
            ivcheckout_item = itemView.findViewById(R.id.ivcheckout_item);
            ivadd_item = itemView.findViewById(R.id.ivadd_item);
            card = itemView.findViewById(R.id.card_view);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtCropStatus = itemView.findViewById(R.id.txtCropStatus);
            txtState = itemView.findViewById(R.id.txtState);
            txtDistrict = itemView.findViewById(R.id.txtDistrict);
            txtTaluka = itemView.findViewById(R.id.txtTaluka);
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            // Gives animated expand/collapse an overshoot; onBindViewHolder itself expands without
            // animation.
            expandableLayout.setInterpolator(new OvershootInterpolator());
            lin_add_to_cart = itemView.findViewById(R.id.lin_add_to_cart);
            lin_qty = itemView.findViewById(R.id.lin_qty_cart);
            add_cart_btn = itemView.findViewById(R.id.add_cart_btn);
            btnEnquiry = itemView.findViewById(R.id.btnEnquiry);
            btnInterestedToBuy = itemView.findViewById(R.id.btnInterestedToBuy);
            btnPurchaseProduct = itemView.findViewById(R.id.btnPurchaseProduct);

            // Writes the adapter-wide webImage field, not a holder field.
            webImage = itemView.findViewById(R.id.webViewImage);

            qualityText = itemView.findViewById(R.id.qualityText);
        }


    }

    Activity activity;
    FragmentManager fragmentManager;
    /**
     * Receives enquiry and interest callbacks; the click handlers call it without a null check, so
     * it has to be supplied through the seven-argument constructor.
     */
    EnquiryListener listener;
    /**
     * Optional; when set, it is called at the start of every bind with the stored language code.
     */
    LocaleListener localeListener;

    /**
     * Leaves listener, localeListener and dateFormatter null, so with this constructor the enquiry
     * buttons and the date picker have nothing to call or format with.
     */
    public BuyerProductAdapter(ArrayList<ProductModel> myDataset, Context context) {
        mSellerProductlist = myDataset;
        this.context = context;
    }


    /**
     * Full constructor used when cards must report enquiries: it keeps the list reference, the
     * callbacks, the host activity and fragment manager, and creates the date formatter used by
     * the request popup.
     */
    public BuyerProductAdapter(ArrayList<ProductModel> myDataset, Context context, FragmentManager fm, boolean b, Activity activity, EnquiryListener listener, LocaleListener localeListener) {
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        mSellerProductlist = myDataset;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fm;
        this.listener = listener;
        this.localeListener = localeListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_buyer_product, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id changes whenever rows are inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView only reuses a holder for the same
        // position, and each row that comes into view gets a freshly inflated card.
        return position;
    }

    @Override
    public int getItemCount() {
        return mSellerProductlist.size();
    }


    /**
     * Appends the given rows to the shown list; both branches do the same append. RecyclerView
     * only redraws after the caller sends a notify call.
     */
    public void addAll(ArrayList<ProductModel> list) {
        if (mObjects != null) {
            this.mSellerProductlist.addAll(list);
        } else {
            this.mSellerProductlist.addAll(list);
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * True only for a non-empty string whose value is above zero: "0" and "-1" give false, "2.5"
     * gives true. A string that is not a number, such as "abc", throws NumberFormatException
     * instead of returning false, and null throws on equals.
     */
    private boolean isvalidDouble(String str) {
        if (!str.equals("") && Double.parseDouble(str) > 0)
            return true;
        else
            return false;
    }

    DataObjectHolder mHolder;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(final DataObjectHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Runs before any string resource is read, so the host can switch the language stored
        // under "lang" before this card's labels are fetched.
        if (localeListener != null) {
            localeListener.setLocale(Preferences.get(context, "lang"));
        }
        holder.ref = position;
        // Remembered so setPlusMinusButtons can fall back to the last bound holder when called
        // with null.
        mHolder = holder;
        final ProductModel productModel = mSellerProductlist.get(position);


        // Loading Product Image

        if (productModel.getProductImageUrl() != null && !productModel.getProductImageUrl().isEmpty()) {

            try {
                String urlImage = productModel.getProductImageUrl();

                String lastString = urlImage.substring(0, urlImage.lastIndexOf("/"));

                String errorImage = lastString + "/no-image.png";

                // The image URL is HTML-encoded because it sits in a double-quoted src attribute;
                // the fallback URL is JavaScript-escaped because it sits in a single-quoted string
                // inside the onerror attribute. onerror clears itself before swapping src, so a
                // missing fallback image does not fire the handler again and loop.
                String html = "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\"" +
                        "\"content=\"width='100%', initial-scale=0.65 \" />" +
                        "</head>" +
                        "<body><center><img width=\"100%\" height='60px' " +
                        "src=\"" + TextUtils.htmlEncode(urlImage) + "\" " +
                        "onerror=\"this.onerror=null; this.src='" + escapeJsString(errorImage) + "'\"/>" +
                        "</center></body></html>";

                WebView rowWebImage = holder.itemView.findViewById(R.id.webViewImage);
                // Needed because the fallback swap is done by the inline onerror script.
                rowWebImage.getSettings().setJavaScriptEnabled(true);
                rowWebImage.loadData(html, "text/html", "UTF-8");

            } catch (Exception e) {
                Log.i("BuyerProductAdapter", " Error :" + e.getMessage());
            }

        } else {

            // Without an image URL the static ImageView gets the placeholder and the WebView is
            // not touched.
            holder.img_sku.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
        }

        // EXPIRY
        strexpirydate = "" + productModel.getCropEndDate();

        if (productModel.getCropEndDate() != null && !productModel.getCropEndDate().isEmpty()) {
            strexpirydate = productModel.getCropEndDate();
        }

        if (productModel.getCropName() != null && !productModel.getCropName().isEmpty()) {
            holder.name.setText(productModel.getCropName());
            buyercropname = productModel.getCropName();
        }

        if (productModel.getVarietyName() != null && !productModel.getVarietyName().isEmpty()) {

            holder.txtVariety.setText(productModel.getVarietyName());

            // A variety of "NA" (after trimming) leaves the crop name alone; otherwise the variety
            // is appended, e.g. name "Wheat" and variety "Lokwan" give "Wheat ( Lokwan )". The
            // name text is read back from the view, so a row with no crop name appends to whatever
            // text the card already had.
            if (productModel.getVarietyName().trim().equals("NA")) {
                holder.name.setText(holder.name.getText().toString().trim());
            } else
                holder.name.setText(holder.name.getText().toString().trim() + " ( " + productModel.getVarietyName() + " )");
        }


        // Status is matched without regard to case. Sold and Expired disable the card, image and
        // enquiry/interest buttons (Sold also greys the card and shows red text); Coming Soon and
        // any other value enable them. A null or empty status leaves the views as inflated.
        if (productModel.getCropStatus() != null && !productModel.getCropStatus().isEmpty()) {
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

            } else if (productModel.getCropStatus().equalsIgnoreCase("Expired")) {
                holder.txtCropStatus.setText(context.getResources().getString(R.string.expired));
                holder.img_sku.setEnabled(false);
                holder.txtCropStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.card.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.btnEnquiry.setEnabled(false);
                holder.btnInterestedToBuy.setEnabled(false);
                holder.card.setEnabled(false);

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

        if (productModel.getProductAddress() != null && !productModel.getProductAddress().isEmpty()) {
            holder.txtAddress.setText(productModel.getProductAddress());
        }

        if (productModel.getStateCode() != null && !productModel.getStateCode().isEmpty()) {
            holder.txtState.setText(productModel.getStateCode());
        }


        if (productModel.getCategoryName() != null && !productModel.getCategoryName().isEmpty()) {
            holder.txtCategory.setText(productModel.getCategoryName());
        }

        if (productModel.getTrId() != null) {
            holder.txtProductID.setText((String.valueOf(productModel.getTrId())));
        }


        // Price is tested for null before any use because it is unboxed for the > 0 comparison. A
        // positive price is shown as an HTML label of amount per unit; zero or negative turns the
        // label into a send-enquiry prompt with no drawables.
        if (productModel.getPrice() != null && productModel.getQuantityUnit() != null) {
            if (!String.valueOf(productModel.getPrice()).isEmpty() && !productModel.getQuantityUnit().isEmpty()) {

                if (productModel.getPrice() > 0) {
                    String s1 = context.getResources()
                            .getString(R.string.htmltagprice)
                            + "</font><font color=#000000>"
                            + productModel.getPrice()
                            + "   "
                            + context.getString(R.string.per)
                            + " "
                            + context.getString(R.string.htmlunit)

                            + productModel.getQuantityUnit()
                            + "</font>";
                    holder.pricepp.setText(Html.fromHtml(s1));
                } else {
                    holder.pricepp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.pricepp.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.pricepp.setText(context.getString(R.string.send_enquiry));
                }
            }
        }


        holder.pricepp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when the label shows the send-enquiry text, which happens for rows
                // whose price is not positive; a tap on a real price does nothing.
                if (holder.pricepp.getText().equals(context.getString(R.string.send_enquiry))) {

                    String productName = productModel.getCropName();
                    // Location is "taluka district"; a null part appears as the word "null"
                    // because of string concatenation.
                    String location = productModel.getTalukaCode() + " " + productModel.getDistrictCode();
                    listener.onEnquiry(productModel.getTrId(), position, productName, productModel.getCropId(), productModel.getCropName(), productModel.getQuantity(), productModel.getCategoryName(), productModel.getPrice(), location, productModel.getQuantityUnit(), productModel.getProductImageUrl());
                }
            }
        });


        if (productModel.getDistrictCode() != null && !productModel.getDistrictCode().isEmpty()) {

            holder.txtDistrict.setText(productModel.getDistrictCode());
        }

        if (productModel.getQuantityUnit() != null && !productModel.getQuantityUnit().isEmpty()) {
            holder.txtQtyUnit.setText(productModel.getQuantityUnit());
        }


        if (productModel.getTalukaCode() != null && !productModel.getTalukaCode().isEmpty()) {
            holder.txtTaluka.setText((productModel.getTalukaCode()));
        }

        if (productModel.getQuantity() != null && !productModel.getQuantity().isEmpty()) {
            holder.totalQuantity.setText((productModel.getQuantity()));

            // Kept trimmed because validatebuyerdcetails parses it as the seller's available
            // quantity.
            buyerqty = productModel.getQuantity().trim();
        }

        if (productModel.getProductDescription() != null && !productModel.getProductDescription().isEmpty()) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText((productModel.getProductDescription()));
        } else {
            holder.llDesc.setVisibility(View.GONE);
        }

        // Both branches hide the add-to-cart and quantity controls; a positive saved selection
        // only additionally restores the number in et_value.
        if (mSellerProductlist.get(position).getSelectedquantity() != null &&
                isvalidDouble((mSellerProductlist.get(position).getSelectedquantity() + ""))) {
            holder.et_value.setText(mSellerProductlist.get(position).getSelectedquantity());
            holder.lin_add_to_cart.setVisibility(View.GONE);
            holder.lin_qty.setVisibility(View.GONE);
        } else {
            holder.lin_add_to_cart.setVisibility(View.GONE);
            holder.lin_qty.setVisibility(View.GONE);
        }


        if (productModel.getAvailabilityDate() != null && !productModel.getAvailabilityDate().isEmpty()) {
            String receivedDate = productModel.getAvailabilityDate();
            String resultDate = "";
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date date = inputFormat.parse(receivedDate.replaceAll("Z$", "+0000"));
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy");
                outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                resultDate = outputFormat.format(date);
            } catch (ParseException e) {
            }
            if (productModel.getAvailabilityDate() != null) {
                // A value containing "T" is treated as yyyy-MM-ddTHH:mm:ss: the date part before
                // "T" is reparsed and shown as dd-MM-yyyy. A value without "T" is shown exactly as
                // received.
                if (productModel.getAvailabilityDate().contains("T")) {
                    availabilityDateSplit = productModel.getAvailabilityDate().split("T")[0];

                    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = inputFormatter.parse(availabilityDateSplit);
                        SimpleDateFormat outputFormatter = new SimpleDateFormat("dd-MM-yyyy");
                        finalAvailabilityDate = outputFormatter.format(date);
                    } catch (ParseException e) {
                    }

                    holder.txtAvalibilityDate.setText((finalAvailabilityDate));
                } else
                    holder.txtAvalibilityDate.setText((productModel.getAvailabilityDate()));
            }
        }

        holder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing the stock quantity here throws NumberFormatException when it is null or
                // not a whole number (for example "10.5"), so the tap fails before any change.
                int productCount = Integer.parseInt(mSellerProductlist.get(position).getQuantity());
                // The selection is zeroed first and only replaced when the decrement stays at 1 or
                // more; when it would fall below 1 the in-memory selection is left at "0" but the
                // list is not saved in that branch.
                mSellerProductlist.get(position).setSelectedquantity(0 + "");

                // An empty box counts as 0. Example: "3" gives 2, which is stored, shown and
                // saved; "1" gives 0, which triggers the minimum-quantity warning.
                int value = holder.et_value.getText().toString().equals("")
                        ? 0 : Integer.parseInt(holder.et_value.getText().toString());
                int newValue = value - 1;

                if (newValue >= 1) {
                    mSellerProductlist.get(position).setSelectedquantity(newValue + "");
                    holder.et_value.setText(newValue + "");
                    setPlusMinusButtons(holder, position);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                } else if (newValue < 1) {
                    String message = "";
                    // Hindi puts the number before the minimum-quantity text; other languages put
                    // it after.
                    if (Preferences.get(context, "lang").equals("hi")) {
                        message = "1 " + context.getString(R.string.minQty);
                    } else {
                        message = context.getString(R.string.minQty) + " 1";
                    }
                    Utils.showAlertDialog(context.getString(R.string.warning), message, context);
                } else {
                    holder.lin_add_to_cart.setVisibility(View.GONE);
                    holder.lin_qty.setVisibility(View.GONE);
                    setPlusMinusButtons(holder, position);
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    String message = "";
                    if (Preferences.get(context, "lang").equals("hi")) {
                        message = "1 " + context.getString(R.string.minQty);
                    } else {
                        message = context.getString(R.string.minQty) + " 1";
                    }
                    Utils.showAlertDialog(context.getString(R.string.warning), message, context);
                }
                if (mSellerProductlist != null && mSellerProductlist.size() > 0) {
                    // After any decrement attempt the cart screen is asked to rebuild from the
                    // saved items, as long as the list has rows.
                    CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                }
            }
        });

        holder.img_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock limit for this row; a non-integer quantity throws here as in the minus
                // handler.
                int productCount = Integer.parseInt(mSellerProductlist.get(position).getQuantity());

                int value;
                // An empty box or "0" jumps straight to 2 rather than 1. Otherwise the shown
                // number is increased by one: with stock 5, "4" becomes 5 and is saved, while "5"
                // would become 6 and shows the maximum-quantity error with nothing changed.
                if (holder.et_value.getText().toString().equals("") || holder.et_value.getText().toString().equals("0")) {
                    value = 2;
                } else {
                    value = Integer.parseInt(holder.et_value.getText().toString());
                    value = value + 1;
                }
                if (value > productCount) {
                    Utils.showAlertDialog(context.getString(R.string.error), context.getString(R.string.max_quantity) + " " + productCount, context);
                } else {
                    holder.et_value.setText(value + "");
                    mSellerProductlist.get(holder.ref).setSelectedquantity(value + "");
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    setPlusMinusButtons(holder, position);
                }
                if (mSellerProductlist != null && mSellerProductlist.size() > 0) {
                    CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                }
            }
        });


        holder.add_cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding to the cart needs a completed profile. When it is complete, the selection
                // starts at the full available quantity, the quantity controls appear and the list
                // is saved and pushed to the cart screen.
                if (Utils.isProfileUpdated(context)) {
                    holder.lin_add_to_cart.setVisibility(View.GONE);
                    holder.lin_qty.setVisibility(View.VISIBLE);
                    holder.et_value.setText(mSellerProductlist.get(holder.ref).getQuantity());
                    mSellerProductlist.get(holder.ref).setSelectedquantity(mSellerProductlist.get(holder.ref).getQuantity());
                    Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    setPlusMinusButtons(holder, position);
                    if (mSellerProductlist != null && mSellerProductlist.size() > 0) {
                        CartFragmentGrowMandi.getInstance().setSkuListAndAdapter();
                    }
                } else {
                    // The cast requires the adapter's context to be an AppCompatActivity; any
                    // other context throws ClassCastException here.
                    final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) context);
                    builder.setTitle(context.getString(R.string.warning))
                            .setMessage("Your profile is not updated,Do you want to update it")
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new OnClickListener() {
                                @Override
                                public void onClick() {
                                    builder.setCancelable(true);
                                    // The OK button opens the profile screen so the buyer can
                                    // complete it before adding to the cart; the No button just
                                    // closes the dialog.
                                    Intent i = new Intent(context, MyProfileActivityGrowMandi.class);
                                    context.startActivity(i);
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


        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Every card tap is recorded as an analytics event before the detail screen opens.
                AppAnalytics.getInstance().sendEvent(context, "Buy Page Product Click");
                // Static flag set before leaving so SellerFragmentGrowMandi reads it when control
                // comes back.
                SellerFragmentGrowMandi.isBackNAvigationAllowed = true;

                String terms = "";
                if (productModel.getTermsandCondition() != null && !productModel.getTermsandCondition().isEmpty()) {
                    terms = String.valueOf(productModel.getTermsandCondition());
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
                // String.valueOf on a null value returns "null", which is not empty, so these
                // checks only skip values that are already "", and a missing field reaches the
                // detail screen as the text "null".
                if (!String.valueOf(productModel.getTrId()).isEmpty()) {
                    id = String.valueOf(productModel.getTrId());
                }
                String talukaCode = "";
                if (!String.valueOf(productModel.getTalukaCode()).isEmpty()) {
                    talukaCode = String.valueOf(productModel.getTalukaCode());
                }
                String districtCode = "";
                if (!String.valueOf(productModel.getDistrictCode()).isEmpty()) {
                    districtCode = String.valueOf(productModel.getDistrictCode());
                }
                String cropName = "";
                if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                    cropName = String.valueOf(productModel.getCropName());
                }
                String cropId = "";
                if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                    cropId = String.valueOf(productModel.getCropId());

                }
                String quantity = "";
                if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                    quantity = String.valueOf(productModel.getQuantity());
                }
                String price = "";
                if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                    price = String.valueOf(productModel.getPrice());
                }
                String quantityUnOt = "";
                if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                    quantityUnOt = String.valueOf(productModel.getQuantityUnit());
                }
                String productImgCode = "";
                if (!String.valueOf(productModel.getProductImageUrl()).isEmpty()) {
                    productImgCode = String.valueOf(productModel.getProductImageUrl());
                }
                String availabilityDate = "";
                if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                    availabilityDate = String.valueOf(productModel.getAvailabilityDate());
                }
                String varietyName = "";
                if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                    varietyName = String.valueOf(productModel.getVarietyName());
                }
                String categoryName = "";
                if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                    categoryName = String.valueOf(productModel.getCategoryName());
                }
                String address = "";
                if (!String.valueOf(productModel.getProductAddress()).isEmpty()) {
                    address = String.valueOf(productModel.getProductAddress());
                }

                // These write to adapter fields shared by all rows, not to locals. The quality
                // fields are cleared first; the expiry date can stay over from another row when
                // this product's field is empty.
                strqualityDetails = "";
                if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                    strqualityDetails = String.valueOf(productModel.getQualityDetail());
                }
                strqualityCertificate = "";
                if (!String.valueOf(productModel.getQualityCertificate()).isEmpty()) {
                    strqualityCertificate = String.valueOf(productModel.getQualityCertificate());
                }
                if (!String.valueOf(productModel.getCropEndDate()).isEmpty()) {
                    strexpirydate = String.valueOf(productModel.getCropEndDate());
                }

                String secProductImageurl = "";
                if (!String.valueOf(productModel.getSecondaryProductImage()).isEmpty()) {
                    secProductImageurl = String.valueOf(productModel.getSecondaryProductImage());

                }
                // Every value goes to the detail screen as a String extra except position, which
                // is an int.
                Intent intent = new Intent(context, ProductDetailSellerGrowMandi.class);
                intent.putExtra("id", id);
                intent.putExtra("position", position);
                intent.putExtra("talukaCode", talukaCode);
                intent.putExtra("districtCode", districtCode);
                intent.putExtra("cropName", cropName);
                intent.putExtra("cropID", cropId);
                intent.putExtra("quantity", quantity);
                intent.putExtra("price", price);
                intent.putExtra("quantityUnit", quantityUnOt);
                intent.putExtra("productImageUrl", productImgCode);
                intent.putExtra("secProductImageUrl", secProductImageurl);
                intent.putExtra("varietyName", varietyName);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("availabilityDate", availabilityDate);
                intent.putExtra("state", state);
                intent.putExtra("district", district);
                intent.putExtra("taluka", taluka);
                intent.putExtra("address", address);

                Log.i("???0", strqualityDetails + "  " + strqualityCertificate);

                intent.putExtra("qualitydetails", strqualityDetails);
                intent.putExtra("qualitycertificate", strqualityCertificate);
                // Expiry comes from the shared field; see the note above on values kept from
                // another row.
                intent.putExtra("expirydate", strexpirydate);


                // Launched from the adapter's context, which is expected to be an Activity since
                // no new-task flag is added.
                context.startActivity(intent);
            }
        });

        holder.btnEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String productName = productModel.getCropName();
                String location = productModel.getTalukaCode() + " " + productModel.getDistrictCode();
                // Same callback and arguments as the send-enquiry price label; the int price
                // parameter means a null price throws when unboxed.
                listener.onEnquiry(productModel.getTrId(), position, productName, productModel.getCropId(), productModel.getCropName(), productModel.getQuantity(), productModel.getCategoryName(), productModel.getPrice(), location, productModel.getQuantityUnit(), productModel.getProductImageUrl());
            }
        });

        holder.btnInterestedToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Read with no null check, so a missing "lang" preference throws on the first
                // comparison below.
                String lang = Preferences.get(context, "lang");

                if (lang.equalsIgnoreCase("en")){


                } else if(lang.equalsIgnoreCase("hi")){


                }else if(lang.equalsIgnoreCase("mr")){



                }else if(lang.equalsIgnoreCase("te")){



                }


                String varietyName = productModel.getVarietyName();
                String taluka = productModel.getTalukaCode();
                String district = productModel.getDistrictCode();

                Log.i("data:", productModel.getTrId() + " " +
                        productModel.getCropName() + " " +
                        productModel.getPrice() + " " +
                        productModel.getQuantity() + " "+
                        productModel.getQuantityUnit());

                // Price is turned into text here, so a null price arrives as "null" instead of
                // failing; the id is unboxed to int and a null id throws.
                listener.onInterestToBuy(productModel.getTrId(),productModel.getCropName(),productModel.getPrice()+"", productModel.getQuantity(),productModel.getQuantityUnit());
            }
        });

        holder.btnPurchaseProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String productName = "";
                String productID = "";
                String serviceTax = "";
                String category = "";
                String variety = "";
                String pricePerQty = "";
                String totalQty = "";
                String quantityUnit = "";
                String address = "";

                // String.valueOf never returns null, so the null tests in this handler always
                // pass, and a missing address, category or variety becomes the text "null".
                address = String.valueOf(productModel.getGeoAddress());
                if (address != null && !String.valueOf(productModel.getGeoAddress()).isEmpty()) {
                    address = String.valueOf(productModel.getGeoAddress());
                }

                category = String.valueOf(productModel.getCategoryName());
                if (category != null && !String.valueOf(productModel.getCategoryName()).isEmpty()) {
                    category = String.valueOf(productModel.getCategoryName());
                }

                variety = String.valueOf(productModel.getVarietyName());
                if (variety != null && !String.valueOf(productModel.getVarietyName()).isEmpty()) {
                    variety = String.valueOf(productModel.getVarietyName());
                }

                if (String.valueOf(productModel.getServiceTax()) != null && !String.valueOf(productModel.getCropName()).isEmpty()) {
                    serviceTax = String.valueOf(productModel.getServiceTax());
                }

                if (productModel.getCropName() != null && !String.valueOf(productModel.getCropName()).isEmpty()) {
                    productName = String.valueOf(productModel.getCropName());
                }

                if (productModel.getTrId() != null && !String.valueOf(productModel.getTrId()).isEmpty()) {
                    productID = String.valueOf(productModel.getTrId());
                }

                // Purchase details are passed as text; empty strings stand for missing crop name,
                // id, price, quantity and unit.
                if (productModel.getPrice() != null && !String.valueOf(productModel.getPrice()).isEmpty()) {
                    pricePerQty = String.valueOf(productModel.getPrice());
                }

                if (productModel.getQuantity() != null && !String.valueOf(productModel.getQuantity()).isEmpty()) {
                    totalQty = String.valueOf(productModel.getQuantity());
                }

                quantityUnit = "";
                if (productModel.getQuantityUnit() != null && !String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                    quantityUnit = String.valueOf(productModel.getQuantityUnit());
                }

                if (productModel.getProductImageUrl() != null && !productModel.getProductImageUrl().isEmpty()) {

                    // An ordinary URL is not valid Base64 and is left undecoded.
                    try {
                        byte[] decodedString = Base64.decode(mSellerProductlist.get(position).getProductImageUrl(), Base64.DEFAULT);
                        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    } catch (IllegalArgumentException e) {
                    }
                }

                // Opens the order screen; all extras are Strings, so the receiving activity has to
                // parse price and quantity itself.
                Intent cropIntent = new Intent(context, ProductOrderRazorpayActivity.class);
                cropIntent.putExtra("productName", productName);
                cropIntent.putExtra("productID", productID);
                cropIntent.putExtra("pricePerQty", pricePerQty);
                cropIntent.putExtra("totalQty", totalQty);
                cropIntent.putExtra("quantityUnit", quantityUnit);
                cropIntent.putExtra("serviceTax", serviceTax);
                cropIntent.putExtra("category", category);
                cropIntent.putExtra("variety", variety);
                cropIntent.putExtra("address", address);

                context.startActivity(cropIntent);

            }
        });


        holder.ivcheckout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on the checkout icon only installs this inner listener; from the
                // next tap on, each tap sets the row's selection to 0 and saves the list, without
                // calling the cart refresh.
                holder.ivcheckout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.et_value.setText(0 + "");
                        mSellerProductlist.get(holder.ref).setSelectedquantity(0 + "");
                        Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, mSellerProductlist);
                    }
                });
            }
        });

        if (productModel.getQualityCertificate() != null && !productModel.getQualityCertificate().trim().isEmpty()) {
            // Only a non-blank certificate replaces the shared field, so a row without one leaves
            // the previous row's certificate in place until a click resets it.
            strqualityCertificate = productModel.getQualityCertificate().trim();
        }



        String isQualityDetails = "No";
        // Blank or null quality details clear the shared field and choose the enquiry label
        // instead of the view-details label.
        if (productModel.getQualityDetail() != null && !productModel.getQualityDetail().trim().isEmpty()) {
            strqualityDetails = productModel.getQualityDetail().trim();
            isQualityDetails = "Yes";

        } else
            strqualityDetails = "";

        if (isQualityDetails.equals("Yes")) {
            // This flag is a single preference key, so it is overwritten on every bind and only
            // reflects the last bound card, not the card that is later tapped.
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "1");
            holder.qualityText.setText(context.getResources().getString(R.string.clickhear));
        } else {
            Preferences.save(context, Preferences.IS_PRODUCT_HAVE_QUALITY_DETAILS, "0");
            holder.qualityText.setText(context.getResources().getString(R.string.checkonenquiry));
        }

        holder.qualityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null quality detail throws inside the try and is swallowed. strqualityDetails
                // is then cleared, so an enquiry is sent.
                try {
                    strqualityDetails = productModel.getQualityDetail().trim() + "";
                } catch (Exception e) {
                    strqualityDetails = "";
                }

                // No quality text means there is nothing to show, so the tap falls back to sending
                // an enquiry with the same arguments as the enquiry button.
                if (strqualityDetails.trim().length() == 0) {
                    // Send Enquiry
                    String productName = productModel.getCropName();
                    String location = productModel.getTalukaCode() + " " + productModel.getDistrictCode();
                    listener.onEnquiry(productModel.getTrId(), position, productName, productModel.getCropId(), productModel.getCropName(), productModel.getQuantity(), productModel.getCategoryName(), productModel.getPrice(), location, productModel.getQuantityUnit(), productModel.getProductImageUrl());

                } else {

                    // Otherwise the tap opens the detail screen with the same extras as a card
                    // tap, including the untrimmed quality detail.
                    SellerFragmentGrowMandi.isBackNAvigationAllowed = true;

                    String terms = "";
                    if (productModel.getTermsandCondition() != null && !productModel.getTermsandCondition().isEmpty()) {
                        terms = String.valueOf(productModel.getTermsandCondition());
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
                    String talukaCode = "";
                    if (!String.valueOf(productModel.getTalukaCode()).isEmpty()) {
                        talukaCode = String.valueOf(productModel.getTalukaCode());
                    }
                    String districtCode = "";
                    if (!String.valueOf(productModel.getDistrictCode()).isEmpty()) {
                        districtCode = String.valueOf(productModel.getDistrictCode());
                    }
                    String cropName = "";
                    if (!String.valueOf(productModel.getCropName()).isEmpty()) {
                        cropName = String.valueOf(productModel.getCropName());
                    }
                    String cropId = "";
                    if (!String.valueOf(productModel.getCropId()).isEmpty()) {
                        cropId = String.valueOf(productModel.getCropId());

                    }
                    String quantity = "";
                    if (!String.valueOf(productModel.getQuantity()).isEmpty()) {
                        quantity = String.valueOf(productModel.getQuantity());
                    }
                    String price = "";
                    if (!String.valueOf(productModel.getPrice()).isEmpty()) {
                        price = String.valueOf(productModel.getPrice());
                    }
                    String quantityUnOt = "";
                    if (!String.valueOf(productModel.getQuantityUnit()).isEmpty()) {
                        quantityUnOt = String.valueOf(productModel.getQuantityUnit());
                    }
                    String productImgCode = "";
                    if (!String.valueOf(productModel.getProductImageUrl()).isEmpty()) {
                        productImgCode = String.valueOf(productModel.getProductImageUrl());
                    }
                    String secProductImageurl = "";
                    // Unlike the card tap, a null secondary image is caught here and sent as an
                    // empty string rather than "null".
                    if (productModel.getSecondaryProductImage() != null && !String.valueOf(productModel.getSecondaryProductImage()).isEmpty()) {
                        secProductImageurl = String.valueOf(productModel.getSecondaryProductImage());
                    }
                    String availabilityDate = "";
                    if (!String.valueOf(productModel.getAvailabilityDate()).isEmpty()) {
                        availabilityDate = String.valueOf(productModel.getAvailabilityDate());
                    }
                    String varietyName = "";
                    if (!String.valueOf(productModel.getVarietyName()).isEmpty()) {
                        varietyName = String.valueOf(productModel.getVarietyName());
                    }
                    String categoryName = "";
                    if (!String.valueOf(productModel.getCategoryName()).isEmpty()) {
                        categoryName = String.valueOf(productModel.getCategoryName());
                    }
                    String address = "";
                    if (!String.valueOf(productModel.getProductAddress()).isEmpty()) {
                        address = String.valueOf(productModel.getProductAddress());
                    }

                    if (!String.valueOf(productModel.getQualityDetail()).isEmpty()) {
                        strqualityDetails = String.valueOf(productModel.getQualityDetail());
                    }
                    // A null certificate turns into the text "null" here, since String.valueOf
                    // never returns an empty value for null.
                    if (!String.valueOf(productModel.getQualityCertificate()).isEmpty()) {
                        strqualityCertificate = String.valueOf(productModel.getQualityCertificate());
                    }
                    if (!String.valueOf(productModel.getCropEndDate()).isEmpty()) {
                        strexpirydate = String.valueOf(productModel.getCropEndDate());
                    }

                    Intent intent = new Intent(context, ProductDetailSellerGrowMandi.class);
                    intent.putExtra("id", id);
                    intent.putExtra("position", position);
                    intent.putExtra("talukaCode", talukaCode);
                    intent.putExtra("districtCode", districtCode);
                    intent.putExtra("cropName", cropName);
                    intent.putExtra("cropID", cropId);
                    intent.putExtra("quantity", quantity);
                    intent.putExtra("price", price);
                    intent.putExtra("quantityUnit", quantityUnOt);
                    intent.putExtra("productImageUrl", productImgCode);
                    intent.putExtra("secProductImageUrl", secProductImageurl);
                    intent.putExtra("varietyName", varietyName);
                    intent.putExtra("categoryName", categoryName);
                    intent.putExtra("availabilityDate", availabilityDate);
                    intent.putExtra("state", state);
                    intent.putExtra("district", district);
                    intent.putExtra("taluka", taluka);
                    intent.putExtra("address", address);

                    intent.putExtra("qualitydetails", strqualityDetails);
                    intent.putExtra("qualitycertificate", strqualityCertificate);
                    intent.putExtra("expirydate", strexpirydate);

                    context.startActivity(intent);
                }


            }
        });

        // Only the row at selectedItem is expanded. With the initial UNSELECTED, no row is. The
        // change is applied without animation, so rebinding does not replay it.
        boolean isExpanded = position == selectedItem;
        // Selection state follows expansion so the card's selected background matches the expanded
        // state.
        holder.card.setSelected(isExpanded);
        holder.expandableLayout.setExpanded(isExpanded, false);
    }


    /**
     * Builds and shows the buyer-request popup. Both unit fields are prefilled from buyercropunit
     * and the title from buyercropname, which holds the last bound row's crop name, not
     * necessarily the one tapped. The validity-date field opens the date picker; submit copies
     * trimmed inputs into fields and runs validation. Any exception while building the dialog is
     * caught, and the popup is then not shown.
     */
    private void openBuyerRequest(int position) {
        try {
            popup_buyerrequest = new Dialog(context);
            popup_buyerrequest.setContentView(R.layout.popup_buy_request_paramters);
            et_buyerprice = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerprice);
            et_buyerunitqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerperqty);
            et_buyerunitqty.setText(buyercropunit);
            et_buyervaliditydate = (EditText) popup_buyerrequest.findViewById(R.id.et_buyervaliddate);
            et_buyervaliditydate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDateTimeField(view);
                }
            });
            et_buyerwantqty = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantqty);
            et_buyerwantunit = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerwantunit);
            et_buyerwantunit.setText(buyercropunit);
            et_buyerterms = (EditText) popup_buyerrequest.findViewById(R.id.et_buyerterms);
            btn_buyersubmit = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyersubmit);

            txt_buyercropname = (TextView) popup_buyerrequest.findViewById(R.id.txt_buyercropname);
            txt_buyercropname.setText("" + buyercropname);

            btn_buyersubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inputs are copied into fields before validation because
                    // validatebuyerdcetails reads the fields, not the EditTexts.
                    buyerprice = et_buyerprice.getText().toString().trim();
                    buyerunitqty = et_buyerunitqty.getText().toString().trim();
                    buyervaliddate = et_buyervaliditydate.getText().toString().trim();
                    buyerwantqty = et_buyerwantqty.getText().toString().trim();
                    buyerwantunit = et_buyerwantunit.getText().toString().trim();
                    buyerterms = et_buyerterms.getText().toString().trim();
                    validatebuyerdcetails();
                }
            });

            popup_buyerrequest.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Checks in order and returns false at the first failure it marks: a blank price, otherwise a
     * blank validity date, otherwise a wanted quantity above buyerqty. Example: with buyerqty "50"
     * and a wanted "60", the wanted field shows "Seller having only 50 " plus the unit. An empty
     * wanted quantity passes; a non-integer in either quantity throws inside the try, is
     * swallowed, and leaves the result true.
     */
    private boolean validatebuyerdcetails() {
        boolean bRet = true;

        if (buyerprice.trim().length() == 0) {
            et_buyerprice.setError(context.getResources().getString(R.string.required));
            bRet = false;
        } else if (buyervaliddate.trim().length() == 0) {
            et_buyervaliditydate.setError(context.getResources().getString(R.string.required));
            bRet = false;
        } else {
            try {
                if (buyerwantqty.trim().length() > 0) {
                    int availableqty = Integer.parseInt(buyerqty.trim());
                    if (Integer.parseInt(buyerwantqty.trim()) > availableqty) {
                        et_buyerwantqty.setError("Seller having only " + availableqty + " " + buyercropunit);
                        bRet = false;
                    }
                }
            } catch (Exception ex) {

            }
        }

        return bRet;
    }

    /**
     * Opens a date picker at dateSelected. Calendar and DatePicker both count months from zero, so
     * monthOfYear is passed straight through with no +1. A chosen day is stored at 00:00 and
     * written to the tapped field as dd-MM-yyyy; cancelling clears the field, which then fails the
     * required-date check on submit.
     */
    private void setDateTimeField(View view) {
        final EditText txt = (EditText) view;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }
        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt.setText("");
            }
        });
        // The minimum is the current moment, so today and later days can be chosen but not earlier
        // ones.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    /**
     * Sets the minus and plus icons for a row. A null holder falls back to mHolder, the last bound
     * card, which need not be the card at position. The quantity tests run in order, so an empty
     * or "0" quantity never reaches parseInt, while any other non-integer quantity makes parseInt
     * throw NumberFormatException.
     */
    public void setPlusMinusButtons(DataObjectHolder holder, int position) {
        if (holder == null) {
            holder = mHolder;
        }

        if (TextUtils.isEmpty(mSellerProductlist.get(position).getQuantity())
                || mSellerProductlist.get(position).getQuantity().equals("0")
                || Integer.parseInt(mSellerProductlist.get(position).getQuantity()) < 0) {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        } else {
            holder.img_minus.setImageResource(R.drawable.ic_minus_line);
            holder.img_plus.setImageResource(R.drawable.ic_add_plus_button);
        }
    }


    /**
     * Callback run at the start of each bind with the stored language code, so the host can apply
     * it before the card's strings are loaded.
     */
    public interface LocaleListener {

        public void setLocale(String lang);
    }

    /**
     * Host callbacks for buyer actions on a card.
     */
    public interface EnquiryListener {


        /**
         * Sent by the price label, the enquiry button and the quality label when a card has no
         * quality details. id and price are int, so a row with a null id or price throws while the
         * arguments are unboxed. location is "taluka district".
         */
        public void onEnquiry(int id, int position, String productName, String cropId, String cropName, String cropQuantity, String categoryName, int price, String location, String quantityUnit, String productImageUrl);

        public double onInterestHighPrice(int position);

        /**
         * Sent by the interested-to-buy button; price arrives as text, while crop name, quantity
         * and unit are passed as stored.
         */
        public void onInterestToBuy(int id, String cropName, String price, String quantity, String quantityUnit);


    }


}
