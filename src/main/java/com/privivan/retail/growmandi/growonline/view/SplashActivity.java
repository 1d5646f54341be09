package com.privivan.retail.growmandi.growonline.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.splash.SplashPresenter;
import com.privivan.retail.growmandi.growmandi.splash.SplashPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Constants;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

/**
 * Launcher. A verified user has the session token renewed when it is due and goes to home,
 * carrying the extras of a notification tap; anyone else goes into sign-in, through the language
 * choice on the first run.
 */
public class SplashActivity extends AppCompatActivity implements SplashPresenterViewModel.View {

    private SplashPresenter splashPresenter;
    /**
     * Set by onTokenExpired; while true, home is opened by onTokenUpdated after renewal, not by
     * onCreate.
     */
    boolean isTokenRenewing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashPresenter = new SplashPresenter(this);

        if (Preferences.getBool(this, Preferences.KEY_IS_VERIFIED)) {
            // Calls back onTokenExpired only when the token is 24 hours old or more.
            splashPresenter.checkTokenExpiry(this);
            // Home opens here only when no renewal started during checkTokenExpiry; otherwise
            // onTokenUpdated opens it.
            if (!isTokenRenewing) {
                openHome();
            }
        } else if (!Preferences.get(this, Preferences.PREF_IS_INTRO_DONE).equals("Done")) {
            // First run: the same values Preferences.logOut keeps for a restart, then the language.
            Preferences.save(this, Preferences.PREF_IS_INTRO_DONE, "Done");
            Preferences.save(this, Preferences.KEY_ROLE_NAME, getString(R.string.growmandi));
            Preferences.save(this, Preferences.KEY_ROLE_ID, "3");
            // Started with no extras, so after the choice LanguageActivity goes on to login.
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivityGrowMandi.class));
            finish();
        }
    }

    /**
     * Finishing the splash keeps it out of the back stack, so back from home leaves the app.
     */
    private void openHome() {
        Intent intent = new Intent(this, GrowMandiHomeActivity.class);
        String type = getIntent().getStringExtra("Type");
        String mobileNumber = getIntent().getStringExtra("MobileNumber");
        // Both extras are needed; a tap carrying only one opens home as a plain launch.
        if (type != null && mobileNumber != null) {
            // The dashboards read these extras from home's intent together with this flag, so
            // home opens on its first page, the dashboard, whatever tab was saved.
            Preferences.saveBool(this, Constants.IS_FROM_NOTIFICATION, true);
            Preferences.save(this, Preferences.IS_FROM_WHICH_PAGE, "0");
            intent.putExtra("Type", type);
            intent.putExtra("MobileNumber", mobileNumber);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onTokenExpired() {
        isTokenRenewing = true;
        splashPresenter.renewToken(this);
    }

    @Override
    public void onTokenUpdated(boolean tokenStatus) {
        // tokenStatus is not read; home opens once the renewal answers either way.
        openHome();
    }
}
