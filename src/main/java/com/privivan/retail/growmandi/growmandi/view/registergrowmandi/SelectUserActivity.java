/*
 * Shows five account-type tiles before registration. Tapping a tile highlights it, greys the other
 * four, enables the next arrow, and records a localized label plus a fixed role id. The next arrow
 * saves both values to Preferences and opens the registration screen. The back and language
 * buttons only navigate. The next arrow starts disabled on every creation, and onRestart recreates
 * the activity, so a tile must be tapped on each visit before the user can continue.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

public class SelectUserActivity extends BaseActivity implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = "SelectUserDialogFragment";
    ImageView img_back,img_next,img_language;
    RelativeLayout rel_farmer,rel_fpo,rel_trader,rel_company,rel_other;
    /**
     * Seeded from Preferences in onCreate; every tile tap overwrites both values, and they stay
     * strings because they are saved as strings.
     */
    String userType="",userRoleId="";
    int usertype_flag =0;
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_user_dialog);
        context=this;
        img_next = findViewById(R.id.img_next);
        img_back = findViewById(R.id.img_back);
        img_language = findViewById(R.id.img_language);
        rel_farmer = findViewById(R.id.rel_farmer);
        rel_fpo = findViewById(R.id.rel_fpo);
        rel_trader = findViewById(R.id.rel_trader);
        rel_company = findViewById(R.id.rel_company);
        rel_other = findViewById(R.id.rel_other);

        // Disabled at start so nothing can be submitted until a tile has been tapped on this
        // creation of the screen.
        img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_inactive_arrow));
        img_next.setEnabled(false);

        userRoleId = Preferences.get(context, Preferences.KEY_MANDIUSER_ROLEID);
        userType = Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE);

        img_next.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_language.setOnClickListener(this);
        rel_farmer.setOnClickListener(this);
        rel_fpo.setOnClickListener(this);
        rel_trader.setOnClickListener(this);
        rel_company.setOnClickListener(this);
        rel_other.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_next:
                // Nothing is put on the intent, so the chosen label and role id reach the next
                // screen only through Preferences. This activity is not finished, so going back
                // returns here and triggers onRestart.
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, userType);
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, userRoleId);
                startActivity(new Intent(this, RegistrationActivityGrowMandi.class));
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_language:
                Intent intent = new Intent(this, LanguageActivity.class);
                // The boolean extra marks this launch as coming from the registration flow, for
                // the receiving screen to read.
                intent.putExtra("isFromRegistrationFlow", true);
                startActivity(intent);
                break;
            // Every tile case follows the same steps: highlight outline on the tapped tile, grey
            // outline on the other four, active arrow image, enable next, then set the label and
            // role id. For example, tapping the trader tile sets userType from R.string.traders
            // and userRoleId to "6".
            case R.id.rel_farmer:
                rel_farmer.setBackground(getResources().getDrawable(R.drawable.rounded_outline_usertype));
                rel_fpo.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_trader.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_company.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_other.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));

                img_next.setEnabled(true);
                // The label comes from string resources, so it is saved in whatever language is
                // active at tap time, while the role id stays the same across languages.
                userType = getResources().getString(R.string.farmer);
                userRoleId = "4";
                usertype_flag =1;
                break;
            case R.id.rel_fpo:
                rel_farmer.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_fpo.setBackground(getResources().getDrawable(R.drawable.rounded_outline_usertype));
                rel_trader.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_company.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_other.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));
                img_next.setEnabled(true);
                userType = getResources().getString(R.string.FPO);
                userRoleId = "5";
                break;
            case R.id.rel_trader:
                rel_farmer.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_fpo.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_trader.setBackground(getResources().getDrawable(R.drawable.rounded_outline_usertype));
                rel_company.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_other.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));

                img_next.setEnabled(true);
                userType = getResources().getString(R.string.traders);
                userRoleId = "6";
                usertype_flag = 1;
                break;
            case R.id.rel_company:
                rel_farmer.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_fpo.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_trader.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_company.setBackground(getResources().getDrawable(R.drawable.rounded_outline_usertype));
                rel_other.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));

                img_next.setEnabled(true);
                userType = getResources().getString(R.string.company);
                userRoleId = "7";
                usertype_flag = 1;
                break;
            case R.id.rel_other:
                rel_farmer.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_fpo.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_trader.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_company.setBackground(getResources().getDrawable(R.drawable.rounded_outline_grey));
                rel_other.setBackground(getResources().getDrawable(R.drawable.rounded_outline_usertype));
                img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));

                img_next.setEnabled(true);
                userType = getResources().getString(R.string.other);
                userRoleId = "8";
                usertype_flag = 1;
                break;
        }
    }

    /**
     * finish() followed by startActivity(getIntent()) replaces this instance with a fresh one
     * whenever the user comes back. onCreate then runs again: resources are reloaded (picking up a
     * language changed in LanguageActivity), the tile highlight is cleared, and the next arrow is
     * disabled again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

}
