package com.privivan.retail.growmandi.growonline.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

/**
 * Language choice. Saves the "lang" code the app reads; then goes on to login on a first run or
 * after logout, to a fresh Home when opened from Settings or My Account, or back to the
 * registration screen that opened it (which reloads its texts in onRestart).
 */
public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_english, tv_hindi, tv_marathi, tv_telugu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        tv_english = findViewById(R.id.tv_english);
        tv_hindi = findViewById(R.id.tv_hindi);
        tv_marathi = findViewById(R.id.tv_marathi);
        tv_telugu = findViewById(R.id.tv_telugu);
        tv_english.setOnClickListener(this);
        tv_hindi.setOnClickListener(this);
        tv_marathi.setOnClickListener(this);
        tv_telugu.setOnClickListener(this);

        String lang = Preferences.get(this, Preferences.PREF_LANG);
        // Any code other than "hi", "mr" or "te", including "en" or an empty value, marks English
        // as selected.
        TextView selected = lang.equals("hi") ? tv_hindi : lang.equals("mr") ? tv_marathi
                : lang.equals("te") ? tv_telugu : tv_english;
        selected.setBackgroundResource(R.drawable.language_background_selected);
    }

    @Override
    public void onClick(View v) {
        // Any view not matched below, tv_english included, saves "en".
        switch (v.getId()) {
            case R.id.tv_hindi:
                Preferences.save(this, Preferences.PREF_LANG, "hi");
                break;
            case R.id.tv_marathi:
                Preferences.save(this, Preferences.PREF_LANG, "mr");
                break;
            case R.id.tv_telugu:
                Preferences.save(this, Preferences.PREF_LANG, "te");
                break;
            default:
                Preferences.save(this, Preferences.PREF_LANG, "en");
                break;
        }
        // Opened with no extras by the first run and by Preferences.logOut.
        if (getIntent().getExtras() == null) {
            // This screen finishes after starting login, so back from login does not return here.
            startActivity(new Intent(this, LoginActivityGrowMandi.class));
        } else if (getIntent().getBooleanExtra("isFromHome", false)) {
            startActivity(new Intent(this, GrowMandiHomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        // Reached on every path. When the extras lack isFromHome, finishing alone hands control
        // back to the opener.
        finish();
    }
}
