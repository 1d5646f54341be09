/*
 * Builds the settings screen: it logs an analytics event on open, clears the from-search-result
 * flag, decides from the stored user type whether the category card is shown, and wires the
 * language and category cards to open their screens. Both cards start their screens with
 * isFromHome set to true, and this activity is not finished, so it stays on the back stack.
 */
package com.privivan.retail.growmandi.growmandi.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

public class SettingsActivity extends BaseActivity {
    Context context;
    CardView card_view_lang, card_view_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Kept as a field so the click listeners below can start activities from it.
        context = SettingsActivity.this;

        AppAnalytics.getInstance().sendEvent(context, "Setting Click");

        getSupportActionBar().setTitle(getResources().getString(R.string.settings));
        card_view_lang = findViewById(R.id.card_view_lang);
        card_view_category = findViewById(R.id.card_view_category);

        // Written as false on every creation of this screen, before any card can be tapped.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        // When no user type is stored, the category card keeps whatever visibility the layout
        // gives it. Otherwise it is shown for any type that contains the buyer string, even as
        // part of a longer value, and hidden for every other type.
        if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                card_view_category.setVisibility(View.VISIBLE);
            } else {
                card_view_category.setVisibility(View.GONE);
            }
        }


        card_view_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iproceed = new Intent(context, LanguageActivity.class);
                iproceed.putExtra("isFromHome", true);
                context.startActivity(iproceed);

            }
        });
        card_view_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iproceed = new Intent(context, CategoryMultiSelectActivity.class);
                iproceed.putExtra("isFromHome", true);
                context.startActivity(iproceed);
            }
        });

    }
}
