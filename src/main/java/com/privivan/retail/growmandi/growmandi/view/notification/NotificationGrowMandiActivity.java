/*
 * Shows the member's notifications in a vertical list and reloads them from the server each time
 * the screen resumes. onResume calls getInitialValueFromServer, which passes the stored mobile
 * number to NotificationGrowMandiPresenter. The result returns through setDataToRecyclerView or
 * onResponseFailure, which switch between the list, the "no records" text and the progress bar.
 * The read-all button marks every row through the adapter and logs an analytics event. onCreate
 * must create the presenter and the backing list, because the reload path and the click handler
 * use them.
 */
package com.privivan.retail.growmandi.growmandi.view.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.NotificationsGrowMandiAdapter;
import com.privivan.retail.growmandi.growmandi.model.NotificationModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationGrowMandiActivity extends BaseActivity implements View.OnClickListener,NotificationGrowMandiListPresenterViewModel.View {
    /**
     * The activity itself. It is set in onCreate only after the unverified-link check and is used
     * for preferences, dialogs and analytics.
     */
    Context context;
    ImageView img_backbtn, img_readall;
    private ViewPager pager;
    RecyclerView recycler;
    TextView noorder;
    /**
     * Backing list given to the adapter. It is created once in onCreate and refilled in place on
     * each non-empty load.
     */
    ArrayList<NotificationModel> notificationModelsList;
    NotificationGrowMandiPresenter notificationGrowMandiPresenter;
    /**
     * Stays null until the first non-empty result arrives. Each later non-empty load replaces it
     * with a new adapter.
     */
    NotificationsGrowMandiAdapter notificationsGrowMandiAdapter;
    private ProgressBar pbLoading;
    String TAG = "NotificationGrowMandiActivity";
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_growmandi);

        // A link opened before the user is verified is sent to the splash screen in a fresh task
        // instead, and this screen finishes before any later step.
        if (!Preferences.getBool(NotificationGrowMandiActivity.this, Preferences.KEY_IS_VERIFIED) && getIntent().getData() != null) {
            Intent intent = new Intent(NotificationGrowMandiActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // This assignment comes after the redirect branch, so that early-return path leaves
        // context unset.
        context = NotificationGrowMandiActivity.this;

        Uri appLinkData = getIntent().getData();
        if (appLinkData != null) {
            String lastSegment = appLinkData.toString();
        }

        // The views must be looked up before the presenter can call back into showProgress or
        // setDataToRecyclerView.
        initUI();

        notificationGrowMandiPresenter = new NotificationGrowMandiPresenter(NotificationGrowMandiActivity.this);
        notificationModelsList = new ArrayList<>();
    }

    /**
     * Finds the views, gives the list a vertical LinearLayoutManager and sends both image buttons
     * to onClick.
     */
    public void initUI() {
        recycler = findViewById(R.id.recyclerList);
        noorder = findViewById(R.id.norecordfound);
        noorder.setText(getString(R.string.norecords));
        img_backbtn = findViewById(R.id.img_backbtn);
        img_readall = findViewById(R.id.img_readall);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        recycler.setHasFixedSize(true);
        pbLoading = findViewById(R.id.pb_loading);

        img_backbtn.setOnClickListener(this);
        img_readall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_backbtn) {
            onBackPressed();
        } else if (v.getId() == R.id.img_readall) {
            // The adapter only exists once notifications have been loaded
            if (notificationsGrowMandiAdapter != null) {
                notificationsGrowMandiAdapter.selectAll();
            }
            // The event is sent even before any data has loaded. In that case the empty backing
            // list reports a count of 0.
            HashMap<String, Object> analyticsMap = new HashMap<>();
            analyticsMap.put("List of Notifications", notificationModelsList.size());
            analyticsMap.put("Status", "Checked");
            AppAnalytics.getInstance().sendEventWithProperty(context, "Notification Page View", analyticsMap);
        }

    }

    /**
     * When online, this hides the no-records text and starts the request, and the presenter turns
     * on the progress bar. When offline, it shows an alert, shows the no-records text and hides
     * the progress bar without contacting the server.
     */
    public void getInitialValueFromServer() {
        String mobilenumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        if (NetworkUtils.isNetworkAvailable(context)) {
            notificationGrowMandiPresenter.requestNotifications(context, mobilenumber);
            noorder.setVisibility(View.GONE);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            noorder.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen fetches the full list again rather than keeping the earlier
        // result.
        getInitialValueFromServer();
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
    public void setDataToRecyclerView(List<NotificationModel> notificationModels) {

        // A null list, which comes from a successful response with no body, and an empty list both
        // end with the no-records text shown and the list hidden.
        if (notificationModels != null && notificationModels != null) {
            // The count is stored before the size check, so an empty result saves 0 under
            // "notificationcount".
            Preferences.saveInt(context, "notificationcount", notificationModels.size());

            if (notificationModels.size() > 0) {
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter holds this same list instance.
                notificationModelsList.clear();
                notificationModelsList.addAll(notificationModels);

                HashMap<String, Object> analyticsMap = new HashMap<>();
                analyticsMap.put("List of Notifications", notificationModelsList.size());
                analyticsMap.put("status", "Pending");
                AppAnalytics.getInstance().sendEventWithProperty(context, "Notification Page View", analyticsMap);

                pbLoading.setVisibility(View.GONE);
                noorder.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                // A fresh adapter is built and attached on every non-empty load, replacing any
                // earlier one.
                notificationsGrowMandiAdapter = new NotificationsGrowMandiAdapter(notificationModelsList, context);

                recycler.setAdapter(notificationsGrowMandiAdapter);
                notificationsGrowMandiAdapter.notifyDataSetChanged();

            } else {
                noorder.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                pbLoading.setVisibility(View.GONE);

            }
        } else {
            noorder.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Every failure shows the no-internet message, including HTTP errors that the model turns
        // into exceptions such as "HTTP 500". The list view's visibility is left unchanged.
        Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.No_internet_connection), context);
        pbLoading.setVisibility(View.GONE);
        noorder.setVisibility(View.VISIBLE);
    }






}
