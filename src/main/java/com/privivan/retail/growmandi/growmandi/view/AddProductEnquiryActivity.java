/*
 * Lets the user choose between selling and buying, each opening the matching category selection
 * screen. It also offers call and WhatsApp shortcuts to the number stored in Preferences. When a
 * user who is not yet verified opens the screen from a link, onCreate restarts the app at the
 * splash screen in a cleared task and skips building the UI. A page-view event is sent on creation
 * and another on every resume.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.categorybuyer.SelectCategoryBuyerActivity;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.SelectCategorySellerActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

public class AddProductEnquiryActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    Button sellButton, buyButton;
    ImageView imgBackBtn;
    LinearLayout ll_sell, ll_buy;
    private ImageView img_call, img_whatsapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_enquiry);
        AppAnalytics.getInstance().sendPageView(this, "Add Product Enquiry Page");

        // Only link launches by unverified users are redirected. An unverified user who opens the
        // screen with no data in the intent still gets the full UI.
        if (!Preferences.getBool(this, Preferences.KEY_IS_VERIFIED)) {
            if (getIntent().getData() != null){
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Returning here leaves the views unbound, so no listeners are attached in this
                // case.
                return;
            }
        }

        Uri uri = getIntent().getData();
        if (uri != null) {
            String wholeURL = uri.toString();
        }

        // initUI runs before the back button is bound. It also sets context, which the call and
        // WhatsApp listeners read when tapped.
        initUI();

        imgBackBtn = (ImageView) findViewById(R.id.img_backbtn);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    private void initUI() {
        context = this;
        ll_sell = (LinearLayout) findViewById(R.id.ll_sell);
        ll_buy = (LinearLayout) findViewById(R.id.ll_buy);
        buyButton = (Button) findViewById(R.id.buyButton);
        buyButton.setOnClickListener(this);
        ll_buy.setOnClickListener(this);
        ll_sell.setOnClickListener(this);
        sellButton = (Button) findViewById(R.id.sellButton);
        sellButton.setOnClickListener(this);

        //click on call icon
        img_call = (ImageView) findViewById(R.id.img_call);
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer, so no call permission is needed and the
                // user still places the call.
                intent.setData(Uri.parse("tel:" + Preferences.get(context, Preferences.KEY_WHATSAPP_NUMBER)));
                startActivity(intent);
            }
        });

        // click on whatsapp icon
        img_whatsapp = (ImageView) findViewById(R.id.img_whatsapp);
        img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://api.whatsapp.com/send?phone=" + Preferences.get(context, Preferences.KEY_WHATSAPP_NUMBER);
                try {
                    PackageManager pm = context.getPackageManager();
                    // This call is only a check that WhatsApp is installed and its result is
                    // discarded. When the app is absent, NameNotFoundException leads to the toast
                    // instead of opening the link.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(AddProductEnquiryActivity.this, context.getResources().getString(R.string.whatsappnotistalled), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so a single
        // opening logs both the enquiry page view and this Sell Page view.
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Sell Page");
    }

    //on click to go to buyer activity and seller activity
    @Override
    public void onClick(View v) {
        // Each layout row and its button share one case through stacked labels. The buy case needs
        // no break because it ends the switch.
        switch (v.getId()) {
            case R.id.ll_sell:
            case R.id.sellButton:
                Intent intent = new Intent(this, SelectCategorySellerActivity.class);
                // NEW_TASK with CLEAR_TOP closes any activities above an existing instance of the
                // target in its task before showing it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.ll_buy:
            case R.id.buyButton:
                Intent intent2 = new Intent(this, SelectCategoryBuyerActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);

        }
    }
}
