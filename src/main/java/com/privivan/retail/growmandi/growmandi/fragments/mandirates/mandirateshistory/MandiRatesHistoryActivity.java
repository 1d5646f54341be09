/*
 * Screen for one crop in one mandi. It reads the crop, category, market, state and modal rate from
 * intent extras into the header, then requests that crop's history through
 * MandiRatesHistoryActivityGrowMandiPresenter. The presenter's callback fills historyList from the
 * first returned mandi entry and binds it to MandiRatesHistoryAdapter. Share lists the installed
 * apps that accept plain text in a horizontal strip; shareSub then builds the text from
 * historyList and sends it to the chosen package.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MandiRatesHistoryAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.ShareIntentAdapter;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;
import com.privivan.retail.growmandi.growmandi.model.ShareIntentListModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One crop's rate history in one mandi, newest first, opened from a row of the crop-wise mandi
 * list; the history can be shared as text to an app picked from the list of apps that take text.
 */
public class MandiRatesHistoryActivity extends AppCompatActivity implements MandiRatesHistoryActivityGrowMandiPresenterViewModel.View {

    Context context;
    MandiRatesHistoryActivityGrowMandiPresenter mandiRatesHistoryPresenter;
    TextView txtMandiCropName, txtCropCategory, txtMandiName, txtCropPrice, txtNoRates;
    ImageView img_backbtn;
    Button btnShare;
    ProgressBar pbLoading;
    RecyclerView recyclerMandiRatesHistory, recyclerShareApps;
    /**
     * These stay "" when an extra is absent, so the header shows blanks rather than null.
     */
    String cropName = "", cropCategory = "", market = "", state = "";
    /**
     * A missing rate stays 0, which shows as "₹ 0".
     */
    double modalRate;
    /**
     * Filled by the presenter callback and read by both the history list and shareSub.
     */
    ArrayList<MandiRatesMandi_List> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandi_rates_history);
        context = MandiRatesHistoryActivity.this;

        txtMandiCropName = findViewById(R.id.txtMandiCropName);
        txtCropCategory = findViewById(R.id.txtCropCategory);
        txtMandiName = findViewById(R.id.txtMandiName);
        txtCropPrice = findViewById(R.id.txtCropPrice);
        txtNoRates = findViewById(R.id.txtNoRates);
        img_backbtn = findViewById(R.id.img_backbtn);
        btnShare = findViewById(R.id.btnShare);
        pbLoading = findViewById(R.id.pb_loading);
        recyclerMandiRatesHistory = findViewById(R.id.recyclerMandiRatesHistory);
        recyclerShareApps = findViewById(R.id.recyclerShareApps);
        recyclerMandiRatesHistory.setLayoutManager(new LinearLayoutManager(context));
        recyclerShareApps.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mandiRatesHistoryPresenter = new MandiRatesHistoryActivityGrowMandiPresenter(this);

        // The row that opens this screen puts each extra only when it has a value.
        Bundle bundle = getIntent().getExtras();
        // The defaults given here keep "" and 0 for any extra the opening row left out.
        if (bundle != null) {
            cropName = bundle.getString("cropNameToMandiHistoryData", "");
            cropCategory = bundle.getString("cropCategoryNameToMandiHistoryData", "");
            market = bundle.getString("cropMarketToCropwiseData", "");
            state = bundle.getString("cropStateToCropwiseData", "");
            modalRate = bundle.getDouble("cropModalRateToCropwiseData", 0);
        }
        txtMandiCropName.setText(cropName);
        txtCropCategory.setText(cropCategory);
        txtMandiName.setText(market + ", " + state);
        // The long cast drops the fraction, so 2450.75 shows as "₹ 2450/" followed by the Qtl
        // string.
        txtCropPrice.setText("\u20B9 " + (long) modalRate + "/" + getString(R.string.Qtl));

        img_backbtn.setOnClickListener(v -> onBackPressed());
        btnShare.setOnClickListener(v -> showShareApps());

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Naming the mandi asks for that crop's whole history there.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNo", 0);
            jsonObject.addProperty("cropName", cropName);
            jsonObject.addProperty("stateName", state);
            jsonObject.addProperty("districtName", "");
            jsonObject.addProperty("mandiName", market);
            jsonObject.addProperty("mobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("date", "");
            mandiRatesHistoryPresenter.requestMandiRatesListCropwise(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        mandiRatesHistoryPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void setMandiListCropwiseToView(ArrayList<MandiRatesMandiList> mandiRatesMandiListArrayList, String cropCategory, String cropId) {
        // Cleared first so a second response replaces the history instead of adding to it; only
        // the first returned entry's mandi list is used.
        historyList.clear();
        if (mandiRatesMandiListArrayList != null && mandiRatesMandiListArrayList.size() > 0
                && mandiRatesMandiListArrayList.get(0).getMandiList() != null) {
            historyList.addAll(mandiRatesMandiListArrayList.get(0).getMandiList());
        }
        // The category from the response overrides the extra only when it is non-empty.
        if (cropCategory != null && !cropCategory.isEmpty()) {
            txtCropCategory.setText(cropCategory);
        }
        txtNoRates.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerMandiRatesHistory.setAdapter(new MandiRatesHistoryAdapter(context, historyList));
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
    }

    /**
     * Lists the apps that take plain text; a tap on one calls shareSub.
     */
    private void showShareApps() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        PackageManager packageManager = getPackageManager();
        // Flags of 0 list every activity that resolves an ACTION_SEND intent of type text/plain.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(sendIntent, 0);
        ArrayList<ShareIntentListModel> shareIntentListModels = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Each app contributes its label, icon and package name; the package name is what
            // shareSub later targets.
            shareIntentListModels.add(new ShareIntentListModel(String.valueOf(resolveInfo.loadLabel(packageManager)),
                    resolveInfo.loadIcon(packageManager), resolveInfo.activityInfo.packageName));
        }
        recyclerShareApps.setAdapter(new ShareIntentAdapter(context, shareIntentListModels));
        // The strip appears only on demand and is hidden again once an app is picked.
        recyclerShareApps.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the crop, the mandi and its dated rates as text to the chosen app.
     */
    public void shareSub(String appName, String packageName) {
        StringBuilder text = new StringBuilder();
        // Gives a first line such as "Wheat - M, S", then one line per history row of the created
        // date, ": ₹ ", the modal price, "/" and the Qtl string.
        text.append(cropName).append(" - ").append(market).append(", ").append(state);
        for (MandiRatesMandi_List rate : historyList) {
            text.append("\n").append(rate.getCreatedDate()).append(": \u20B9 ").append(rate.getModalPriceDouble())
                    .append("/").append(getString(R.string.Qtl));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Setting the package sends the intent straight to the chosen app, with no system chooser.
        shareIntent.setPackage(packageName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        recyclerShareApps.setVisibility(View.GONE);
        startActivity(shareIntent);
    }
}
