package com.privivan.retail.growmandi.growonline.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.Locale;

/**
 * Base of the app's screens. Each screen is created in the language saved under
 * Preferences.PREF_LANG, so a screen that recreates itself after a language change shows the new
 * language.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so anything created or restored there already uses the
        // saved locale.
        applyLanguage(this);
        super.onCreate(savedInstanceState);
    }

    /** Sets the saved language on the screen's resources; with none saved the device's stays. */
    static void applyLanguage(Context context) {
        String lang = Preferences.get(context, Preferences.PREF_LANG);
        // Null or empty means no language chosen yet; the configuration is left as it is.
        if (lang == null || lang.isEmpty()) {
            return;
        }
        // Built from the bare code, e.g. "hi", with no country part.
        Locale locale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);
    }

    /** Hides the soft keyboard from the view that has the focus, if any. */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
