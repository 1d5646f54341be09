/*
 * Lets the user pick one of five user types by tapping icons. Each tap immediately saves the
 * type's localized name and a numeric role id to Preferences, marks the tapped icon, resets the
 * other four to their unselected images and sets a flag. The update button only checks that flag
 * and shows a toast when nothing has been chosen yet. The stored type is read by the transaction
 * screen to decide whether to show its deals card.
 */
package com.privivan.retail.growmandi.growmandi.view.usertype;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

public class ChooseUserTypeActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_update_user_type;
    ImageView imageView_farmer, imageView_fpo, imageView_trading, imageView_company, imageView_other;
    /**
     * Holds the activity itself, used for the preference writes and the toast.
     */
    Context context;

    /*set to 1 once any user type is chosen*/
    int usertype_flag = 0;
    /**
     * userType is the localized name of the last tapped type. userRoleId is its role id as a
     * string: farmer "4", FPO "5", trading "6", company "7", other "8".
     */
    String userType;
    String userRoleId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_type);
        context = this;
        // init must run after setContentView because it looks up views in the inflated layout;
        // before that, the lookups would return null.
        init();
    }

    private void init() {
        imageView_farmer = findViewById(R.id.imageView_farmer);
        imageView_fpo = findViewById(R.id.imageView_fpo);
        imageView_trading = findViewById(R.id.imageView_trading);
        imageView_company = findViewById(R.id.imageView_company);
        imageView_other = findViewById(R.id.imageView_other);
        btn_update_user_type = findViewById(R.id.btn_usertype_update);

        // The activity handles all six clicks itself and dispatches on the view id in onClick.
        imageView_farmer.setOnClickListener(this);
        imageView_fpo.setOnClickListener(this);
        imageView_trading.setOnClickListener(this);
        imageView_company.setOnClickListener(this);
        imageView_other.setOnClickListener(this);
        btn_update_user_type.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each icon case follows the same steps: reset the other icons, mark the tapped one, store
        // the type name and role id, then set the flag. Preferences are written on every tap, so
        // the last tap wins; for example, tapping FPO and then company leaves role id "7" saved.
        switch (view.getId()) {
            case R.id.imageView_farmer:
                // The farmer case marks its icon with an outline background, while the other four
                // cases swap their icon's image to the checked drawable.
                imageView_farmer.setBackgroundResource(R.drawable.rounded_outline_usertype);

                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.farmer);
                userRoleId = "4";
                // The type name and role id are saved together so both keys always describe the
                // same choice.
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, userType);
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, userRoleId);
                usertype_flag = 1;
                break;
            case R.id.imageView_fpo:
                imageView_farmer.setImageResource(R.drawable.farmern);

                imageView_fpo.setImageResource(R.drawable.checked);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.FPO);
                userRoleId = "5";
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, userType);
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, userRoleId);
                usertype_flag = 1;

                break;
            case R.id.imageView_trading:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);

                imageView_trading.setImageResource(R.drawable.checked);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);

                userType = getResources().getString(R.string.traders);
                userRoleId = "6";
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, userType);
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, userRoleId);
                usertype_flag = 1;

                break;
            case R.id.imageView_company:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);

                imageView_company.setImageResource(R.drawable.checked);
                imageView_other.setImageResource(R.drawable.othern);
                userType = getResources().getString(R.string.company);
                userRoleId = "7";
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, userType);
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, userRoleId);
                usertype_flag = 1;

                break;
            case R.id.imageView_other:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);

                imageView_other.setImageResource(R.drawable.checked);

                userType = getResources().getString(R.string.other);
                userRoleId = "8";
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, userType);
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, userRoleId);
                usertype_flag = 1;
                break;
            // The choice is already stored by the icon taps above, so this case only reports when
            // none has been made.
            case R.id.btn_usertype_update:
                /*btn click for update usertype*/
                if (!validation()) {
                    // show toast if user didnt choosed user type
                    Toast.makeText(context, "Please Choose User Type.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Returns true once any icon has been tapped in this activity instance, because the flag only
     * ever moves from 0 to 1. A fresh instance starts at 0 even if Preferences already hold a
     * type.
     */
    private boolean validation() {
        boolean usertype_flag_status = false;

        if (usertype_flag != 0) {
            usertype_flag_status = true;
        }

        return usertype_flag_status;
    }


}
