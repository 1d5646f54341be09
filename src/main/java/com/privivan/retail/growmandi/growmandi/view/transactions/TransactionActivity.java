/*
 * A hub screen that logs an analytics event on opening, then offers cards that each log their own
 * event and open a related screen with "isFromHome" set to true. The deals card's visibility
 * depends on the user type stored in Preferences under KEY_MANDIUSER_USERTYPE, which the user-type
 * chooser in this document writes. The back icon simply behaves like the system back action.
 */
package com.privivan.retail.growmandi.growmandi.view.transactions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.myproducts.MyProductsActivity;
import com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi.OrderHistoryGrowMandiActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

public class TransactionActivity extends AppCompatActivity {
    Context context;
    CardView card_view_pDeals, card_view_vGenerated;
    CardView getCard_view_pMyProducts;
    ImageView img_backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        context = this;
        // This event is sent with the activity context, while the card clicks below send theirs
        // with the application context.
        AppAnalytics.getInstance().sendEvent(context, "MyActivity Click");
        card_view_pDeals = findViewById(R.id.card_view_pDeals);
        card_view_vGenerated = findViewById(R.id.card_view_vGenerated);
        getCard_view_pMyProducts = findViewById(R.id.card_view_vMyProducts);
        img_backbtn=findViewById(R.id.img_backbtn);

        // With an empty stored user type, the deals card keeps the visibility given by the layout;
        // only a non-empty value decides it.
        if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
            // This is a substring match against the localized "buyer" string, so any stored type
            // that contains that text shows the deals card, and every other non-empty type hides
            // it.
            if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                card_view_pDeals.setVisibility(View.VISIBLE);
            } else {
                card_view_pDeals.setVisibility(View.GONE);
            }
        }


        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the custom back icon through the normal back handling, so it behaves the
                // same as the system back button.
                onBackPressed();
            }
        });

        card_view_pDeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap before starting the screen, so the event is recorded even if the
                // launch fails.
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "My Deals Click");
                Intent intent = new Intent(context, OrderHistoryGrowMandiActivity.class);
                intent.putExtra("isFromHome", true);
                context.startActivity(intent);
            }
        });
        card_view_vGenerated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        getCard_view_pMyProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the deals card: log "My Products Click", then open the products
                // screen with the home flag.
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "My Products Click");
                Intent intent = new Intent(context, MyProductsActivity.class);
                intent.putExtra("isFromHome", true);
                context.startActivity(intent);
            }
        });
    }
}
