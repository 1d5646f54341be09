/*
 * Runs the main screen after sign-in: a bottom tab bar whose selection drives a non-swiping
 * ViewPager, both built from the stored user type so that tab positions and pages line up (five of
 * each for buyers, four otherwise). The last chosen tab is saved in Preferences under
 * IS_FROM_WHICH_PAGE, restored in onCreate and onResume, and reset to "0" in onDestroy. Each
 * resume asks the profile presenter for the latest release version and the support phone number,
 * whose answers come back through the View callbacks below. A user whose new role id is still "0"
 * gets a blocking user-type dialog whose choice is sent through the same presenter. Data URIs
 * containing "mandirates" or "buypage" select tab 2 or tab 1.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.fragments.BuySellFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growmandi.tabnavsupport.NoSwipePager;
import com.privivan.retail.growmandi.growmandi.tabnavsupport.TopBarAdapter;
import com.privivan.retail.growmandi.growmandi.view.notification.NotificationGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandiPresenter;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_ISUSERTYPEUPDATED;
import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_ROLEID;
import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_USERTYPE;

/**
* Home of the app - it holds the tab pages: Home, Buy/Sell, Mandi rates, Cart and My account,
* depending on the user type
*/

public class GrowMandiHomeActivity extends BaseActivity implements MyProfileActivityGrowMandiPresenterViewModel.View {

    /**
     * Set to this activity in onCreate and used as the Context for Preferences, toasts, dialogs
     * and analytics throughout.
     */
    Context context;
    Fragment fragment;
    static final String TAG= "GrowMandiHomeActivity";
    private NoSwipePager viewPager;
    private TopBarAdapter pagerAdapter;
    /**
     * Static, so setTabBarSelection and the listeners all reach the tab bar of the instance that
     * ran onCreate last.
     */
    private static AHBottomNavigation topNavigation;
    /**
     * Holds the cart badge last built by setCartCount.
     */
    static AHNotification notification;
    /**
     * Filled in onCreate from the buyer cart saved in Preferences.
     */
    private ArrayList<ProductModel> cartList = new ArrayList<>();
    private Toolbar toolbar;

    private ImageView img_call;
    private ImageView img_notify;
    private ImageView img_whatsapp;
    private ImageView appLogo;
    ImageView img_dot;

    /**
     * Written by the option taps in the user-type dialog and read by setDataAfterUserUpdate once
     * the server accepts the change; userType is the localized label, userTypeEng the English
     * label sent to the server.
     */
    String userType, userTypeEng, userRoleId;
    /**
     * Stays 0 until an option in the user-type dialog is tapped, then 1; the update button checks
     * it before sending anything.
     */
    int usertype_flag;

    /* For version update */
    String versionApp = "";
    private AppUpdateManager appUpdateManager;
    private static final int MY_REQUEST_CODE = 1111;
    private MyProfileActivityGrowMandiPresenter profileActivityPresenter ;

    /**
     * Checked in the tab listener; while true, selecting the last tab clears that tab's badge.
     */
    private boolean notificationVisible = false;
    /**
     * The update-available dialog, kept so onPause, onStop and onDestroy can dismiss it if it is
     * still showing.
     */
    Dialog dialog1;
    /**
     * The last user-type dialog opened, kept so onResume does not stack a second one over a dialog
     * that is still showing.
     */
    Dialog userTypeDialog;
    String newVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_home_grow_mandi);
        context = this;

        /**If user unverified, redirect to the splash screen*/
        if (!Preferences.getBool(this, Preferences.KEY_IS_VERIFIED) && getIntent().getData()!=null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        AppAnalytics.getInstance().setUserProperties(context);

        /* For version update */
        try {
            // The versionCode is stored as text, for example 42 becomes "42".
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionApp = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        appUpdateManager = AppUpdateManagerFactory.create(context);

        // The presenter is given this activity as its View, so its results come back through
        // setDataAfterUserUpdate, setDataToViewAppUpdate and setDataToViewWhatsappNumber.
        profileActivityPresenter = new MyProfileActivityGrowMandiPresenter(this);

        cartList =  Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);

        // for tab bar
        topNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        img_call = (ImageView) findViewById(R.id.img_call);
        img_notify = (ImageView) findViewById(R.id.img_notify);
        img_whatsapp = (ImageView) findViewById(R.id.img_whatsapp);
        appLogo = (ImageView) findViewById(R.id.appLogo);
        img_dot = (ImageView) findViewById(R.id.img_dot);

        // Behaviour and style are applied first, then the items are added. Items must exist before
        // setCurrentItem below, because it selects by item index.
        setupTopNavBehaviors();
        setupTopNavStyle();
        addTopNavigationItems();

        // Restores the saved tab. A non-empty value other than "0" is parsed as the index, so "3"
        // selects tab 3, which is Cart for a buyer. The tab listener is attached only further down
        // and setupViewPager resets the pager to 0, so this marks the tab without moving the
        // pager.
        if (Preferences.get(context,Preferences.IS_FROM_WHICH_PAGE)!=null && !Preferences.get(context,Preferences.IS_FROM_WHICH_PAGE).isEmpty()){
            if (!Preferences.get(context,Preferences.IS_FROM_WHICH_PAGE).equals("0")){
                topNavigation.setCurrentItem(Integer.parseInt(Preferences.get(context,Preferences.IS_FROM_WHICH_PAGE)));
            }else {
                topNavigation.setCurrentItem(0);
            }
        }else{
            topNavigation.setCurrentItem(0);
        }
        setupViewPager();

        // Set listeners
        topNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (Preferences.IS_FROM_WHICH_PAGE != null) {

                    // Saves the position as text, for example "2", so onResume and the next
                    // onCreate can reopen the same tab.
                    Preferences.save(GrowMandiHomeActivity.this.context, Preferences.IS_FROM_WHICH_PAGE, position + "");
                }

                if (position == 0) {
                    // Tapping Home records "1" under KEY_FROM_SELLER_CLICK_HOME_BUTTON.
                    Preferences.save(GrowMandiHomeActivity.this.context, Preferences.KEY_FROM_SELLER_CLICK_HOME_BUTTON, "1");

                }

                // Tapping the tab that is already selected leaves the pager where it is.
                if (!wasSelected) {
                    viewPager.setCurrentItem(position);
                }

                // An empty AHNotification clears the badge on the last tab while leaving the item
                // in place.
                if( position == topNavigation.getItemsCount()-1 && notificationVisible) {
                    // hide notification without delete
                    topNavigation.setNotification(new AHNotification(), topNavigation.getItemsCount()-1);
                }

                return true;
            }
        });

        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics label depends on whether the stored user type contains the buyer
                // string. A missing or empty type sends no event at all, but the dialer still
                // opens.
                if (Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE) !=null && !Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE).isEmpty()) {

                    if (Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Call Click Buyer");
                    } else {
                        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Call Click Farmer");
                    }
                }

                // ACTION_DIAL only pre-fills the dialer; the user must still place the call. The
                // number is the one saved by setDataToViewWhatsappNumber with its "+91" prefix.
                Intent in = new Intent(Intent.ACTION_DIAL);
                in.setData(Uri.parse("tel:" + Preferences.get(context, Preferences.KEY_WHATSAPP_NUMBER)));
                startActivity(in);
            }
        });

        img_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE) !=null && !Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE).isEmpty()) {

                    if (Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Notification Click Buyer");
                    } else {
                        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Notification Click Farmer");
                    }
                }
                // With CLEAR_TOP, an existing NotificationGrowMandiActivity in the task is reused
                // and any activities above it are closed.
                Intent intent = new Intent(GrowMandiHomeActivity.this, NotificationGrowMandiActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        appLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the logo toasts the value stored under "hashKey". Returning false
                // leaves the event unconsumed.
                Toast.makeText(context, Preferences.get(context, "hashKey"), Toast.LENGTH_SHORT).show();

                return false;
            }
        });
        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE) !=null && !Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE).isEmpty()) {

                    if (Preferences.get(GrowMandiHomeActivity.this.context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "WhatsApp Click Buyer");
                    } else {
                        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "WhatsApp Click Farmer");
                    }
                }
                // The chat URL is built from the same stored number that the call button uses.
                String whatsAppNumber=Preferences.get(context, Preferences.KEY_WHATSAPP_NUMBER);
                String url = "https://api.whatsapp.com/send?phone="+whatsAppNumber;
                try {
                    PackageManager pm = context.getPackageManager();
                    // This lookup throws NameNotFoundException when the messaging app is not
                    // installed. That jumps to the catch, which shows a toast instead of opening
                    // the URL.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(GrowMandiHomeActivity.this, context.getResources().getString(R.string.whatsappnotistalled),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
        /* Ask for the new user type */
        if (Preferences.get(context, Preferences.KEY_NEW_USER_ROLEID).equals("0")){
            openUserTypeSelectionDialog();
        }

        // Both checks run one after the other, so a URI containing both words ends on tab 1. For
        // example, "…mandirates…buypage" selects 2 and then 1.
        if(getIntent().getData() != null)
        {
            if (getIntent().getData().toString().contains("mandirates"))
            {
                setTabBarSelection(2);
            }
            if (getIntent().getData().toString().contains("buypage"))
            {
                setTabBarSelection(1);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() == null) {
            return;
        }
        if (intent.getData().toString().contains("mandirates"))
        {
            setTabBarSelection(2);
        }
        if (intent.getData().toString().contains("buypage"))
        {
            setTabBarSelection(1);
        }

    }

    /**
     * Builds the user-type dialog. Each of the five options swaps in the checked image, resets the
     * others, and records the localized label, the English label and a role id from "4" to "8".
     * The update button then sends the choice through the presenter.
     */
    public void openUserTypeSelectionDialog() {
        final Dialog userDialog = new Dialog(context);
        userTypeDialog = userDialog;
        userDialog.setContentView(R.layout.popup_usertype_newregistration);
        ImageView imageView_farmer, imageView_fpo, imageView_trading, imageView_company, imageView_other;
        Button btn_update_usertype;
        imageView_farmer = (ImageView) userDialog.findViewById(R.id.imageView_farmer);
        imageView_fpo = (ImageView) userDialog.findViewById(R.id.imageView_fpo);
        imageView_trading = (ImageView) userDialog.findViewById(R.id.imageView_trading);
        imageView_company = (ImageView) userDialog.findViewById(R.id.imageView_company);
        imageView_other = (ImageView) userDialog.findViewById(R.id.imageView_other);
        btn_update_usertype = (Button) userDialog.findViewById(R.id.btn_usertype_update);

        // The dialog cannot be closed with back or an outside tap; only the update button
        // dismisses it.
        userDialog.setCancelable(false);
        userDialog.show();

        imageView_farmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView_farmer.setImageResource(R.drawable.checked);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.farmer);
                userTypeEng = "Farmer";
                // Role id "4" is the only value that setDataAfterUserUpdate maps to a seller; "5"
                // to "8" become buyers.
                userRoleId = "4";
                usertype_flag = 1;
            }
        });
        imageView_fpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.checked);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.FPO);
                userTypeEng = "FPO/FPC";
                userRoleId = "5";
                usertype_flag = 1;
            }
        });
        imageView_trading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.checked);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.traders);
                userTypeEng = "Trader";
                userRoleId = "6";
                usertype_flag = 1;
            }
        });
        imageView_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.checked);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.company);
                userTypeEng = "Company";
                userRoleId = "7";
                usertype_flag = 1;
            }
        });
        imageView_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.checked);
                userType = getResources().getString(R.string.other);
                userTypeEng = "Other";
                userRoleId = "8";
                usertype_flag = 1;
            }
        });

        btn_update_usertype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the choice is checked. With no option tapped, only a
                // toast appears, and the next onResume reopens the dialog because the role id is
                // still "0".
                if (userDialog != null) {
                    userDialog.dismiss();
                }
                if (usertype_flag == 0) {
                    Toast.makeText(context, getResources().getText(R.string.choose_your_usertype), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // The request body carries the chosen role id and English label together
                        // with the stored mobile number and FCM token. The server's reply arrives
                        // in setDataAfterUserUpdate.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Appcode", "GMANRD");
                        jsonObject.addProperty("roleId", userRoleId);
                        jsonObject.addProperty("userTypes", userTypeEng);
                        jsonObject.addProperty("mobile", Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER));
                        jsonObject.addProperty("DeviceToken", Preferences.get(context, Preferences.KEY_FCM_TOKEN));
                        jsonObject.addProperty("server", "mandi");
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            profileActivityPresenter.requestUserUpdate(context, jsonObject);
                        } else {
                            Toast.makeText(context, ""+getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                            // With no network nothing is sent. The button label is reset and the
                            // dialog stays dismissed until the next resume.
                            btn_update_usertype.setText(getResources().getString(R.string.update));
                        }
                    } catch (Exception e) {
                        // Any exception while building or sending the request is shown as a toast
                        // with its message.
                        Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Selection goes through the tab bar, so its listener saves the page and moves the pager, the
     * same as a tap.
     */
    public void setTabBarSelection(int position) {
        topNavigation.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Both requests are made only when online, once on every resume. Their answers arrive in
         // setDataToViewAppUpdate and setDataToViewWhatsappNumber.
         if (NetworkUtils.isNetworkAvailable(context)) {
             if (profileActivityPresenter == null) {
                 profileActivityPresenter = new MyProfileActivityGrowMandiPresenter(this);
             }
              profileActivityPresenter.requestAppUpdatedVersion(context);
              profileActivityPresenter.requestWhatsappNumber(context);

             // The dialog is reopened only if none is showing, which prevents a second copy when
             // onCreate has just opened one.
             if (Preferences.get(context, Preferences.KEY_NEW_USER_ROLEID).equals("0")
                     && (userTypeDialog == null || !userTypeDialog.isShowing())){
                 openUserTypeSelectionDialog();
             }
        }

        // Refreshes the red dot from the stored notification count each time the screen returns.
        isNotification();

        if (Preferences.get(context,Preferences.IS_FROM_WHICH_PAGE)!=null) {
            try {
                // A saved value such as " 3 " is trimmed and parsed to 3. A non-numeric value is
                // caught below and leaves the tabs unchanged.
                int setPage = Integer.parseInt(Preferences.get(context, Preferences.IS_FROM_WHICH_PAGE).trim());
                // viewPager is null if onCreate returned early for an unverified user. The tab bar
                // marks the page and its listener moves the pager; the pager is moved here too for
                // the tab onCreate already marked, which the listener leaves as it is.
                if (viewPager!=null) {
                    topNavigation.setCurrentItem(setPage);
                    viewPager.setCurrentItem(setPage);
                }
            }catch (NumberFormatException | NullPointerException nfe){

            }
        }
    }

    /**
     * Shows the cart size as a badge on the second-to-last tab. For a buyer's five tabs that is
     * index 3, the Cart tab. A null or empty list clears the badge; for example, two items put "2"
     * on index 3.
     */
    public void setCartCount(List<ProductModel>  list) {

        int cartSize = 0;
        if (list != null) {
            cartSize = list.size();
        }

        if (cartSize > 0) {

            // set notification
            notification = new AHNotification.Builder()
                    .setText(cartSize+"")
                    .setBackgroundColor(fetchColor(R.color.colorPrimary))
                    .setTextColor(Color.WHITE)
                    .build();
            int cartPos = (topNavigation.getItemsCount()-2) ;
            topNavigation.setNotification(notification, cartPos);
        } else {
            int cartPos = (topNavigation.getItemsCount() - 2);
            topNavigation.setNotification(new AHNotification(), cartPos);
        }
    }

    /**
     * Shows the red dot when the int stored under "notificationcount" is above 0, and hides it
     * otherwise. The view is looked up again if the field is still null.
     */
    public void isNotification(){

        int notificationCount = Preferences.getInt(context, "notificationcount");
        if (img_dot == null){
            img_dot = (ImageView) findViewById(R.id.img_dot);
        }
        if (notificationCount > 0) {
            img_dot.setVisibility(View.VISIBLE);
        }
        else {
            img_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        int backPosition;

        // From tabs 1 to 4, back steps one tab to the left, for example 3 goes to 2. Any other
        // non-zero position does nothing, and tab 0 asks before leaving.
        if (topNavigation.getCurrentItem() != 0) {

            backPosition = topNavigation.getCurrentItem();
            if(backPosition == 1)
            {
                topNavigation.setCurrentItem(backPosition - 1);

            }else if(backPosition == 2)
            {
                topNavigation.setCurrentItem(backPosition - 1);

            }else if(backPosition == 3)
            {
                topNavigation.setCurrentItem(backPosition - 1);

            }else if(backPosition == 4)
            {
                topNavigation.setCurrentItem(backPosition - 1);
            }

        } else {
            exitOption();
        }
    }

    /**
     * The OK button only brings the launcher to the front and does not finish this activity, so it
     * stays in its task. No does nothing.
     */
    private void exitOption() {

        final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder(this);

        builder.setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.exit_from_application))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new OnClickListener() {
                    @Override
                    public void onClick() {
                        builder.setCancelable(true);

                        // to open home screen
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }
                })
                .setNegativeButton(getString(R.string.no), new OnClickListener() {
                    @Override
                    public void onClick() {
                    }
                }).build();
    }

    /*
   * Setup view pager
   */
    private void setupViewPager() {
        viewPager = (NoSwipePager) findViewById(R.id.viewpager);
        // Swiping is turned off, so pages change only through the tab bar listener and the
        // explicit setCurrentItem calls.
        viewPager.setPagingEnabled(false);

        // Pages are added in the same order as addTopNavigationItems adds tabs. Buyers get 1 + 1 +
        // 3 = 5 pages and other users get 4, so each tab position has a page.
        pagerAdapter = new TopBarAdapter(context, getSupportFragmentManager());

        /* The fragment type is chosen per user type in createFragment */
        pagerAdapter.addFragments(createFragment(R.color.colorPrimary));

        if (!Preferences.get(context, KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                pagerAdapter.addFragments(createFragment(R.color.colorPrimary));
            }
        }

        pagerAdapter.addFragments(createFragment(R.color.colorPrimary));
        pagerAdapter.addFragments(createFragment(R.color.colorPrimary));
        pagerAdapter.addFragments(createFragment(R.color.colorPrimary));

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Every page for a buyer is a BuySellFragmentGrowMandi and every other page is a
     * SellerFragmentGrowMandi. The color resource is resolved to a color int and passed under
     * "color".
     */
    private Fragment createFragment(int color){
        Fragment fragment;
        if(Preferences.get(context,KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) { //buyer
            fragment = new BuySellFragmentGrowMandi();
        } else {
            fragment = new SellerFragmentGrowMandi();
        }

        fragment.setArguments(passFragmentArguments(fetchColor(color)));
        return fragment;
    }

    private Bundle passFragmentArguments(int color){
        Bundle bundle = new Bundle();
        bundle.putInt("color",color);
        return bundle;
    }

    /*
     * bottom tab bar related
     */
    public void setupTopNavBehaviors(){
        // Turns off the bar's hide-on-scroll translation and turns on translucent navigation.
        topNavigation.setBehaviorTranslationEnabled(false);
        topNavigation.setTranslucentNavigationEnabled(true);
    }
    private void setupTopNavStyle() {
        // Unselected tabs use colorPrimary and the selected tab uses colorPrimaryRed on a
        // colorAccent background. Colored mode is turned off, so the colored-mode colors set here
        // are not the ones in use.
        topNavigation.setDefaultBackgroundColor(fetchColor(R.color.colorAccent));
        topNavigation.setAccentColor(fetchColor(R.color.colorPrimaryRed));
        topNavigation.setInactiveColor(fetchColor(R.color.colorPrimary));
        topNavigation.setColoredModeColors(R.color.colorPrimaryRed,
                fetchColor(R.color.colorPrimaryRed));
        topNavigation.setColored(false);
        topNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
    }
    /**
     * Tab order here must match the page order in setupViewPager, because the tab listener moves
     * the pager by the same index. Buyers get Home, Buy, Mandi rates, Cart and My account; other
     * users get Home, Sell, Mandi rates and My account.
     */
    private void addTopNavigationItems() {

        String title = "";

        if (Preferences.get(context, KEY_MANDIUSER_USERTYPE) != null && !Preferences.get(context, KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                title = context.getString(R.string.buynsell);
            } else {
                title = context.getString(R.string.sell);
            }
        }

        AHBottomNavigationItem item = new AHBottomNavigationItem(context.getString(R.string.home), R.drawable.ic_home2, R.color.white);
        topNavigation.addItem(item);

        AHBottomNavigationItem item2 = null;
        if (Preferences.get(context, KEY_MANDIUSER_USERTYPE) != null && !Preferences.get(context, KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                item2 = new AHBottomNavigationItem(context.getString(R.string.buy), R.drawable.ic_sell_buy, R.color.white);
            } else {
                item2 = new AHBottomNavigationItem(context.getString(R.string.sell), R.drawable.ic_rupee, R.color.white);
            }
        }
        topNavigation.addItem(item2);

        AHBottomNavigationItem item3 = new AHBottomNavigationItem
                (context.getString(R.string.mandi_rates), R.drawable.ic_mandi_rates, R.color.white);
        topNavigation.addItem(item3);

        AHBottomNavigationItem item4 = null;
        if (Preferences.get(context,KEY_MANDIUSER_USERTYPE) !=null && !Preferences.get(context,KEY_MANDIUSER_USERTYPE).isEmpty()) {

            if (Preferences.get(context,KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) { //buyer
                item4 = new AHBottomNavigationItem(context.getString(R.string.cart), R.drawable.ic_cart, R.color.white);
            }else{
                item4 = new AHBottomNavigationItem(context.getString(R.string.myaccounttab),
                        R.drawable.ic_my_account, R.color.white);
            }
        }
        topNavigation.addItem(item4);

        AHBottomNavigationItem myaccount = new AHBottomNavigationItem
                (context.getString(R.string.myaccounttab),R.drawable.ic_my_account, R.color.white);

// The fifth tab exists only for buyers. This gives index 4, which onBackPressed handles and which
// setCartCount's "count minus two" relies on to reach Cart.
if (!Preferences.get(context, KEY_MANDIUSER_USERTYPE).isEmpty()) {
    if (Preferences.get(context, KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) { //buyer
        topNavigation.addItem(myaccount);
    }
}
    }
    /**
     * Resolves a color resource id to a packed color int for the current theme.
     */
    private int fetchColor(@ColorRes int color) {
        return ContextCompat.getColor(this, color);
    }


    /**
     * Required by the View interface; this screen shows no location lists, so the callback does
     * nothing.
     */
    @Override
    public void setStateToView(List<StateModel> response) {

    }

    @Override
    public void setDistrictToView(List<District> response) {

    }

    @Override
    public void setTalukaToView(List<TalukaModel> response) {

    }

    /**
     * Success is recognised only by a reply message containing "Successfuly! Updated", spelled
     * exactly so. Any other reply, or a null one, changes nothing.
     */
    @Override
    public void setDataAfterUserUpdate(DataResponseUpdateProfileNewMemberAPIModel response) {
        if ( response != null ) {
             if ( response.getMessage() != null ) {

                 String strResponseMessage = response.getMessage();

                 if (strResponseMessage != null && strResponseMessage.contains("Successfuly! Updated")) {

                     Preferences.saveBool(this, KEY_MANDIUSER_ISUSERTYPEUPDATED, true);

                     // Setting the new role id to "1" stops onCreate and onResume from reopening
                     // the user-type dialog.
                     Preferences.save(this, Preferences.KEY_NEW_USER_ROLEID, "1");
                     Preferences.save(this, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERTYPE, userType);
                     Preferences.save(this, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERROLEID, userRoleId);

                     // Role id "4" (Farmer) is stored as user type "Sell" with role "1". Ids "5"
                     // to "8" are stored as "Buy" with role "2", so they later get the buyer tabs.
                     if (userRoleId.trim().equals("4")) {   //Seller
                         Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, "Sell");
                         Preferences.save(context, KEY_MANDIUSER_ROLEID, "1");
                     } else { //Buyer
                         Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, "Buy");
                         Preferences.save(context, KEY_MANDIUSER_ROLEID, "2");
                     }
                     // After saving the new type, the screen is finished and Preferences.logOut is
                     // called; the toast then shows the server's message.
                     GrowMandiHomeActivity.this.finish();
                     Preferences.logOut(context);

                     Toast.makeText(context, strResponseMessage,Toast.LENGTH_SHORT).show();
                 }
             }
        }
    }

    @Override
    public void setDataToViewUserInfo(GetMandiUserInfoModel response) {

    }

    /**
     * Compares the installed versionName with the server's release version as decimal numbers. For
     * example, "2.3" against "2.4" gives 2.3 < 2.4 and shows the update dialog. Empty values skip
     * the check, and a non-numeric version is caught below without showing anything.
     */
    @Override
    public void setDataToViewAppUpdate(AppUpdateModel response) {
        if(response != null){

            try
            {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = pInfo.versionName;
                String serverVersion = response.getReleaseVersion();

                if (version !=null && serverVersion != null && !version.isEmpty() && !serverVersion.isEmpty()) {
                    if (Double.parseDouble(version) < Double.parseDouble(serverVersion)) {
                        showUpdateDialog();
                    }
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception exp){

            }

        }
    }

    /**
     * Saves the returned number with a "+91" prefix, so "123" is stored as "+91123". The call and
     * chat buttons read this value.
     */
    @Override
    public void setDataToViewWhatsappNumber(WhatsAppNumberAPIResponse response) {

        if (response != null) {
            if (response.getData()!=null) {
                if (response.getData().getMobileNumber() != null) {
                    Log.d("Whatsapp:::",response.getData().getMobileNumber());
                    Preferences.save(context, Preferences.KEY_WHATSAPP_NUMBER, "+91"+response.getData().getMobileNumber());
                }
            }
        }
    }

    /**
     * Part of the View interface; no progress indicator is shown on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Failed requests are ignored here, so the stored number and the version check keep their last
     * state.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

    }
    /**
     * A blocking dialog whose Update button opens the app's store page. Cancel leaves it open but
     * starts the home screen; that pauses this activity, whose onPause dismisses the dialog. The
     * next onResume asks for the version again and may show it again.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));
        builder.setTitle(getResources().getString(R.string.updateAvailable));
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.privivan.retail.growmandi")));

                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // to open home screen
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);

            }
        });

        builder.setCancelable(false);
        dialog1 = builder.create();
        WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
        // Sets the width to 80 percent of the display width, for example 1080 px becomes 864.
        layoutParams.width = (int) (getDeviceMetrics(context).widthPixels * 0.8);
        //show dialog
        try {
            // Showing can throw BadTokenException when the activity's window is no longer valid,
            // so failures are only logged.
            dialog1.show();
        }catch (WindowManager.BadTokenException e){
            Log.d("BadTokenEx::",e.getMessage());
        }catch (Exception e){
            Log.d("BadTokenE::",e.getMessage());
        }

    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the system window service.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the update dialog from outliving its window.
        if (dialog1!=null && dialog1.isShowing()){
            dialog1.dismiss();
        }
        // Resetting the saved tab to "0" makes the next fresh launch open on Home.
        Preferences.save(context,Preferences.IS_FROM_WHICH_PAGE,"0");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same dismissal runs on pause and stop, so the update dialog is gone whenever the
        // screen leaves the foreground.
        if (dialog1!=null && dialog1.isShowing()){
            dialog1.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog1!=null && dialog1.isShowing()){
            dialog1.dismiss();
        }
    }
}
