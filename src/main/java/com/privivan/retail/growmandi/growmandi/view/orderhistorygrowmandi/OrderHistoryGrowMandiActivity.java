/*
 * Lists the signed-in buyer's non-pending market orders, one row per order id. onResume reloads
 * each time the screen shows: it reads the mobile number from Preferences and, when a network is
 * available, asks OrderHistoryGrowMandiPresenter for the history. Results come back through the
 * View contract. setDataToRecyclerView collapses rows that share an order id into one row, which
 * it hands to a new adapter; onResponseFailure shows an alert. onCreate creates the presenter
 * after initUI, before the first onResume uses it.
 */
package com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.OrderHistoryGrowMandiAdapter;
import com.privivan.retail.growmandi.growmandi.model.OrderHistoryGrowMandiModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryGrowMandiActivity extends BaseActivity implements View.OnClickListener, OrderHistoryGrowMandiListPresenterViewModel.View {

    ImageView img_backbtn;
     Context context;
     private ProgressBar pbLoading;
    String TAG = "OrderHistoryGrowMandiActivity";
     RecyclerView recycler;
     TextView noorder;
     OrderHistoryGrowMandiAdapter cardviewOrderHistoryAdapter;
     OrderHistoryGrowMandiPresenter orderHistoryListPresenter;
     int position;
    private ViewPager pager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_growmandi);
        context = this;
        initUI();

        // The first request is not made here but in onResume, which runs after onCreate.
        orderHistoryListPresenter = new OrderHistoryGrowMandiPresenter(this);
    }

    public void initUI() {
        recycler = (RecyclerView) findViewById(R.id.recyclerList);
        noorder = (TextView) findViewById(R.id.norecordfound);
        noorder.setText(getString(R.string.norecords));
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        img_backbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_backbtn:
                onBackPressed();
                break;
        }
    }

    /**
     * Called from every onResume, so returning to this screen reloads the list. The no-records
     * text is hidden before the request; when offline, an alert and the no-records text are shown
     * and the spinner is hidden instead.
     */
    public void getInitialValueFromServer() {
        String MobileNo = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        if (NetworkUtils.isNetworkAvailable(context)) {
            orderHistoryListPresenter.requestOrderHistory(context, MobileNo);
            noorder.setVisibility(View.GONE);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            noorder.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search that returns the first model whose order id equals the given one, or null when
     * none matches; the caller uses the result to decide whether an order already has a display
     * row.
     */
    public OrderHistoryGrowMandiModel checkIfAlreadyExist(ArrayList<OrderHistoryGrowMandiModel> mListModels, String order_id) {
        for (int z = 0; z < mListModels.size(); z++) {
            if (mListModels.get(z).getOrderId().equals(order_id))
                return mListModels.get(z);
        }
        return null;
    }

    /**
     * Builds a JSON array holding one single-key object per row of the given order, mapping
     * variety name to selected quantity in row order. For example, two rows of one order for wheat
     * 10 and rice 5 give two objects, wheat to 10 and rice to 5. Repeated variety names stay as
     * separate objects.
     */
    public String getQtyArray(ArrayList<OrderHistoryGrowMandiModel> allItemsList, String order_id) {
        JsonArray jsonArray = new JsonArray();
        for (int z = 0; z < allItemsList.size(); z++) {
            OrderHistoryGrowMandiModel temp = new OrderHistoryGrowMandiModel();
            JsonObject jsonObject = new JsonObject();
            if (allItemsList.get(z).getOrderId().equals(order_id)) {
                jsonObject.addProperty(allItemsList.get(z).getVarietyName(), allItemsList.get(z).getSelectedQuantity());
                jsonArray.add(jsonObject);
            }
        }
        return jsonArray.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Deal History Page");
        getInitialValueFromServer();

    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility((View.VISIBLE));
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility((View.GONE));
    }

    @Override
    public void setDataToRecyclerView(List<OrderHistoryGrowMandiModel> orderHistoryList) {
        // mListAllModels keeps every row for the quantity lookup, while mListModels keeps one row
        // per order for display.
        ArrayList<OrderHistoryGrowMandiModel> mListModels = new ArrayList<>();
        ArrayList<OrderHistoryGrowMandiModel> mListAllModels = new ArrayList<>();


        if (orderHistoryList != null && orderHistoryList.size() > 0) {
            mListModels.clear();
            mListAllModels.clear();
            pbLoading.setVisibility(View.GONE);
            noorder.setVisibility(View.GONE);

            recycler.setVisibility(View.VISIBLE);

            for (int i = 0; i < orderHistoryList.size(); i++) {
                // Each row is copied field by field into a new model, so the models given to the
                // adapter are separate objects from the list the presenter passed in.
                OrderHistoryGrowMandiModel temp = new OrderHistoryGrowMandiModel();
                temp.setSelectedQuantity(orderHistoryList.get(i).getSelectedQuantity());
                temp.setSelectedTotalQty(orderHistoryList.get(i).getSelectedTotalQty());
                temp.setProductImageUrl(orderHistoryList.get(i).getProductImageUrl());
                temp.setServiceTax(orderHistoryList.get(i).getServiceTax());
                temp.setProductId(orderHistoryList.get(i).getProductId());
                temp.setTotalAmount(orderHistoryList.get(i).getTotalAmount());
                temp.setVarietyName(orderHistoryList.get(i).getVarietyName());
                temp.setCropName(orderHistoryList.get(i).getCropName());
                temp.setOrderId(orderHistoryList.get(i).getOrderId());
                temp.setBuyerName(orderHistoryList.get(i).getBuyerName());
                temp.setPaymentMode(orderHistoryList.get(i).getPaymentMode());
                temp.setShipAddress(orderHistoryList.get(i).getShipAddress());
                temp.setTotalPrice(orderHistoryList.get(i).getTotalPrice());
                temp.setPrice(orderHistoryList.get(i).getPrice());
                temp.setOrderDate(orderHistoryList.get(i).getOrderDate());
                temp.setOrderStatus(orderHistoryList.get(i).getOrderStatus());
                temp.setLogistics_Cost(orderHistoryList.get(i).getLogistics_Cost());
                temp.setOther_Charges(orderHistoryList.get(i).getOther_Charges());
                temp.setTaxes(orderHistoryList.get(i).getTaxes());
                temp.setTermsAndCondition(orderHistoryList.get(i).getTermsAndCondition());
                temp.setSellerState(orderHistoryList.get(i).getSellerState());
                temp.setSellerDistrict(orderHistoryList.get(i).getSellerDistrict());
                temp.setSelletTaluka(orderHistoryList.get(i).getSelletTaluka());
                temp.setSellerVillage(orderHistoryList.get(i).getSellerVillage());
                temp.setSellerPinCode(orderHistoryList.get(i).getSellerPinCode());
                temp.setSellerName(orderHistoryList.get(i).getSellerName());
                temp.setQuantityUnit(orderHistoryList.get(i).getQuantityUnit());
                mListAllModels.add(temp);
                // An order gets its display row from its first row whose status is non-null and
                // not "Pending" in any letter case; later rows of an order that is already listed
                // are skipped. An order whose rows are all pending or have no status is not shown.
                if (checkIfAlreadyExist(mListModels, String.valueOf(orderHistoryList.get(i).getOrderId())) == null) {
                    if (orderHistoryList.get(i).getOrderStatus()!=null&&!orderHistoryList.get(i).getOrderStatus().equalsIgnoreCase("Pending")) {
                        mListModels.add(temp);
                    }
                }
            }

            // Each display row's selected quantity is then replaced by the JSON text for all rows
            // of its order, pending rows included, so an order with wheat and rice rows carries
            // both. The display row is the same object as its entry in mListAllModels, so that
            // entry changes too, but only after its own order's array has been built.
            for (int z = 0; z < mListModels.size(); z++) {
                String qtyArray = getQtyArray(mListAllModels, mListModels.get(z).getOrderId());
                mListModels.get(z).setSelectedQuantity(qtyArray);
            }
            // A new adapter is created on each result instead of updating the old one.
            cardviewOrderHistoryAdapter = new OrderHistoryGrowMandiAdapter(mListModels, context);
            recycler.setAdapter(cardviewOrderHistoryAdapter);
            cardviewOrderHistoryAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list shows the no-records text and hides the list and the spinner.
            noorder.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Whatever the throwable, the same no-internet message is shown, followed by the
        // no-records text.
        Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.No_internet_connection), context);
        pbLoading.setVisibility(View.GONE);
        noorder.setVisibility(View.VISIBLE);
    }


}
