/*
 * Shows one past order line using values handed over in the launching Intent; the only network
 * call is the product image load. onCreate copies each extra into fields, picks text fallbacks for
 * a missing price, total and address parts, binds the screen views through findViews and wires
 * clicks through setListner. Tapping the total calls openDialog. openDialog fills the single
 * Dialog created in onCreate with a charges breakdown computed from the price, quantity and
 * service tax strings read in onCreate.
 */
package com.privivan.retail.growmandi.growmandi.view.orderhistorydetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growmandi.view.TermsAndConditionProductwiseNewActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

public class OrderHistoryDetailsActivity extends AppCompatActivity {
    TextView txtDealIDValue, txtQuantityValue, txtProductIDValue, txtProductNameValue, txtVarietyValue, txtPrice, txtTotalAmountValue;
    TextView txtQtyUnit;
    ImageView img_backbtn;
    ImageView imgProduct;
    TextView txtSellerName, txtSellerAddressKey, txtSellerAddressValue,txtTermsAndCondition;
    String trid = "",order_id="";
    Context context;
    int position;
    String talukaCode = "";
    String districtCode = "";
    String availabilityDate = "";
    String varietyName = "";
    String cropName = "";
    String cropID = "";
    String quantity = "";
    String price = "";
    String quantityUnit = "";
    String productImageUrl = "";
    String sellerState = "",sellerDistrict ="",sellerTaluka = "",sellerVillage = "";
    String sellerName = "";
    String address = "";
    String categoryName = "",sellerPincode ="";
    String totalAmount = "";
    String serviceTax = "";
    String TermsAndCondition = "";
    String Logistics_Cost = "";
    String Other_Charges = "";
    String Taxes = "";
    String QuantityUnit = "";
    double finalAmount =0.0;
    double amountWithoutTaxes =0.0;

    Dialog dialog;
    private TextView txtLogisticsCostDialogValue, txtOtherChargesDialogValue,txtTaxOtherDialog,txtServiceChargeDialog,txtServiceChargeValueDialog;
    private TextView txtTotalAmountValueDialog,txtTotalAmountDialog;
    private ImageView imagecancel;
    Button btn_ok_dialog;
    double skuLogisticsCharges = 0, skuOtherCharges = 0, skuTaxes = 0,skuServiceCharges=0;
    private TextView lblheader;
    /**
     * Three total strings taken from the extras "SelectedProductPrice", "TotalPrice" and
     * "TotalAmount"; of these, only the "TotalAmount" value is read again, for the on-screen total
     * and for the dialog total.
     */
    String totalPriceWithoutAnyTaxes ="", totalPriceExcludingST ="",totalAmountWithAllTaxes="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_history_details);
        context = this;

        // A missing extra makes getStringExtra return null, which replaces the empty default the
        // field was declared with.
        if (getIntent() != null) {
            trid = getIntent().getStringExtra("trid");
            order_id = getIntent().getStringExtra("order_id");
            position = getIntent().getIntExtra("position", 0);
            talukaCode = getIntent().getStringExtra("talukaCode");
            districtCode = getIntent().getStringExtra("districtCode");
            cropID = getIntent().getStringExtra("cropID");
            cropName = getIntent().getStringExtra("cropName");
            quantity = getIntent().getStringExtra("quantity");
            // Two unit extras are read, "QuantityUnit" and "quantityUnit"; the quantity and price
            // text below use only the first.
            QuantityUnit = getIntent().getStringExtra("QuantityUnit");
            availabilityDate = getIntent().getStringExtra("availabilityDate");
            varietyName = getIntent().getStringExtra("varietyName");
            categoryName = getIntent().getStringExtra("categoryName");
            address = getIntent().getStringExtra("address");
            price = getIntent().getStringExtra("price");
            quantityUnit = getIntent().getStringExtra("quantityUnit");
            productImageUrl = getIntent().getStringExtra("productImageUrl");
            sellerState = getIntent().getStringExtra("sellerState");
            sellerDistrict = getIntent().getStringExtra("sellerDistrict");
            sellerTaluka = getIntent().getStringExtra("sellerTaluka");
            sellerVillage= getIntent().getStringExtra("sellerVillage");
            sellerName = getIntent().getStringExtra("sellerName");
            sellerPincode= getIntent().getStringExtra("sellerPincode");
            serviceTax =  getIntent().getStringExtra("serviceTax");
            TermsAndCondition =  getIntent().getStringExtra("TermsAndCondition");
            Logistics_Cost = getIntent().getStringExtra("Logistics_Cost");
            Other_Charges =  getIntent().getStringExtra("Other_Charges");
            Taxes =  getIntent().getStringExtra("Taxes");
            totalAmountWithAllTaxes =  getIntent().getStringExtra("TotalAmount");
            totalPriceExcludingST =  getIntent().getStringExtra("TotalPrice");
            totalPriceWithoutAnyTaxes =  getIntent().getStringExtra("SelectedProductPrice");
        }
        // The total falls back to "0.0" when the extra is absent or its text contains the word
        // null anywhere, so "null" and "1200null" both show as Rs. 0.0; any other value is shown
        // as received, unformatted.
        if (totalAmountWithAllTaxes != null && !totalAmountWithAllTaxes.contains("null")) {
            totalAmount = totalAmountWithAllTaxes;
        } else {
            totalAmount=  "0.0";
        }
        findViews();

        // The dialog is built once here and reused; openDialog looks up its views and sets its
        // listeners again on every open.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_order_details_growmandi);

        txtDealIDValue.setText(order_id);
        txtProductIDValue.setText(trid);
        txtProductNameValue.setText(cropName);
        txtVarietyValue.setText(varietyName);
        // Quantity and unit are joined by a space, e.g. "50" and "Kg" give "50 Kg"; a missing
        // extra shows as the text null.
        txtQuantityValue.setText(quantity+" "+QuantityUnit);

        // The price line reads "Rs. <price> <per> <unit>", with the per word taken from resources;
        // a missing price, or one containing "null", prints 0.0 instead.
        if (price != null && !price.contains("null")) {
           txtPrice.setText("Rs. "+price+" " + getResources().getString(R.string.per) + " " + QuantityUnit);
        } else {
            txtPrice.setText("Rs. "+ "0.0" + " " + getResources().getString(R.string.per) + " " + QuantityUnit);
        }
         txtTotalAmountValue.setText("Rs. "+totalAmount);
        txtSellerName.setText(sellerName);

        // The seller address drops parts from the front as they read "null": village, district and
        // state when all are present, then district and state, then state alone, and when all
        // three are "null" both the label and the value are hidden. Other mixes match no branch
        // and leave the address view as the layout set it. Each check calls contains on the field,
        // so these three extras must be present.
        if(!sellerVillage.contains("null") && !sellerDistrict.contains("null") && !sellerState.contains("null")){
            txtSellerAddressValue.setText(sellerVillage + " " + getResources().getString(R.string.districtlbl) + " " + sellerDistrict + " " + getResources().getString(R.string.statelbl) + " " + sellerState);
        }
        else if(sellerVillage.contains("null") && !sellerDistrict.contains("null") && !sellerState.contains("null")){
            txtSellerAddressValue.setText(getResources().getString(R.string.districtlbl) + " " + sellerDistrict + " " + getResources().getString(R.string.statelbl) + " " + sellerState);
        }
        else if(sellerVillage.contains("null") && sellerDistrict.contains("null") && !sellerState.contains("null")){
            txtSellerAddressValue.setText(getResources().getString(R.string.statelbl) + " " + sellerState);
        }
        else if(sellerVillage.contains("null") && sellerDistrict.contains("null") && sellerState.contains("null")){
            txtSellerAddressKey.setVisibility(View.GONE);
            txtSellerAddressValue.setVisibility(View.GONE);
        }


        setListner();

        // An empty or missing file name shows the bundled noimage drawable; otherwise Glide is
        // told to skip its memory cache and store nothing on disk, so the image is fetched again
        // on each visit.
        if (productImageUrl != null && !productImageUrl.isEmpty()) {
            // The stored file name is appended to the address that ApiClient.baseUrl builds from
            // the product image path.
            Glide.with(context)
                    .load(ApiClient.baseUrl("http://shop.example/api/Images/Products/") + productImageUrl)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imgProduct);
        } else {
            imgProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.noimage));
        }
    }

    /**
     * onCreate calls setText on these fields right after this method, so each id must exist in
     * activity_order_history_details.
     */
    private void findViews() {
        txtDealIDValue = findViewById(R.id.txtDealIDValue);
        txtQuantityValue = findViewById(R.id.txtQuantityValue);
        txtProductIDValue = findViewById(R.id.txtProductIDValue);
        txtProductNameValue = findViewById(R.id.txtProductNameValue);
        txtVarietyValue = findViewById(R.id.txtVarietyValue);
        txtQtyUnit = findViewById(R.id.txtQtyUnit);
        txtPrice = findViewById(R.id.txtPrice);
        txtTotalAmountValue = findViewById(R.id.txtTotalAmountValue);
        imgProduct = findViewById(R.id.imgProduct);
        img_backbtn = findViewById(R.id.img_backbtn);
        txtSellerAddressKey = findViewById(R.id.txtSellerAddressKey);
        txtSellerAddressValue = findViewById(R.id.txtSellerAddressValue);
        txtSellerName = findViewById(R.id.txtSellerName);
        txtTermsAndCondition= findViewById(R.id.txtTermsAndCondition);
    }

    /**
     * The back image acts like the system back action, the terms text opens
     * TermsAndConditionProductwiseNewActivity with no extras, and the total amount opens the
     * charges dialog.
     */
    private void setListner() {
        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TermsAndConditionProductwiseNewActivity.class);
                startActivity(intent);

            }
        });
        txtTotalAmountValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });
    }
    /**
     * An exception anywhere in the try block, such as a number parse failure, stops filling the
     * dialog at that point. The dialog is still shown afterwards, so views not yet reached keep
     * their earlier text.
     */
    private void openDialog() {
        try {
            lblheader= dialog.findViewById(R.id.lblheader);
            txtLogisticsCostDialogValue = dialog.findViewById(R.id.txtLogisticsCostDialogValue);
            txtOtherChargesDialogValue = dialog.findViewById(R.id.txtOtherChargesDialogValue);
            txtTaxOtherDialog = dialog.findViewById(R.id.txtTaxOtherDialog);
            txtTotalAmountValue = dialog.findViewById(R.id.txtTotalAmountValue);
            txtServiceChargeDialog = dialog.findViewById(R.id.txtServiceCharge);
            txtServiceChargeValueDialog =dialog.findViewById(R.id.txtServiceChargeValue) ;
            txtTotalAmountDialog =dialog.findViewById(R.id.txtTotalAmountDialog);
            imagecancel = dialog.findViewById(R.id.imagecancel);
            btn_ok_dialog =  dialog.findViewById(R.id.btn_ok_dialog);
            dialog.setCancelable(true);

            // The base amount is price times quantity, both parsed from the extras, e.g. price
            // "40" and quantity "3" give 120.0, shown unrounded. A null or non-numeric value
            // throws here, before any dialog text is set.
            amountWithoutTaxes =  Double.parseDouble(price) * Double.parseDouble(quantity) ;
            txtTotalAmountDialog.setText(String.valueOf(amountWithoutTaxes));

            Preferences.getFloat(context, Preferences.KEY_SERVICE_TAX);
            // The service charge is a fraction of the base amount, for example 102.0 × 0.02 =
            // 2.04, shown with two decimals.
            double servicePriceTemp = amountWithoutTaxes * (Double.parseDouble(serviceTax));

            txtServiceChargeValueDialog.setText(String.format("%.2f", servicePriceTemp));
            txtServiceChargeDialog.setText(String.valueOf(getResources().getString(R.string.service_charge)));

            // Other charges, logistics cost and taxes are shown exactly as the extras gave them;
            // they take no part in the base or service amounts computed above.
            txtOtherChargesDialogValue.setText(Other_Charges);
            txtLogisticsCostDialogValue.setText(Logistics_Cost);
            txtTaxOtherDialog.setText(Taxes);
            // The dialog total is the "TotalAmount" extra reformatted to two decimals, e.g.
            // "1234.5" becomes "1234.50"; it is not recomputed from the parts above.
            txtTotalAmountValue.setText((String.format("%.2f", Double.parseDouble(totalAmountWithAllTaxes))));
            // The cancel image and the OK button only dismiss the dialog; setCancelable above also
            // lets the back key close it.
            imagecancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_ok_dialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        catch (Exception ignored)
        {

        }
        dialog.show();
    }

}
