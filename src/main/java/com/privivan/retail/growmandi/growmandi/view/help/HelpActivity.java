/*
 * Shows a FAQ screen built from the bundled helpJson.json asset. It picks question arrays by the
 * saved "lang" preference and shows either the buyer list or the seller list according to the
 * stored user type. onCreate reads and parses the asset twice, once for the seller arrays and once
 * for the buyer arrays, and turns each entry into a HelpModel. It then attaches a HelpAdapter to
 * one RecyclerView and hides the other side's header and list.
 */
package com.privivan.retail.growmandi.growmandi.view.help;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.HelpAdapter;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends AppCompatActivity {

    BufferedReader reader = null;
    String helpJson = "";
    ArrayList<HelpModel> helpList = new ArrayList<>();
    ArrayList<HelpModel> helpListBuyer = new ArrayList<>();
    Context context;
    ArrayList<HashMap<String, String>> formList;
    ArrayList<HashMap<String, String>> formListBuyer;
    RecyclerView recyclerView,recyclerViewBuyer;
    HelpAdapter adapter;
    RelativeLayout rel_seller,rel_buyer;
    TextView txt_help;

    /**
     * Reads the whole asset into one byte array sized by available() and decodes it as UTF-8. On
     * an IOException it logs the error and returns null instead of throwing, so callers get null
     * rather than text.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("helpJson.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            Log.d("ex : ",ex.getMessage());
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        context = HelpActivity.this;

        this.setTitle(getResources().getString(R.string.faq));
        rel_buyer = findViewById(R.id.rel_buyer);
        rel_seller = findViewById(R.id.rel_seller);
        recyclerView = findViewById(R.id.recview);
        recyclerViewBuyer = findViewById(R.id.recviewBuyer);

        //Json reading
        try {
            // Each side parses the asset in its own try block, so a JSONException in the seller
            // data still leaves the buyer list loadable, and the reverse also holds.
            JSONObject jo = new JSONObject(loadJSONFromAsset());

            JSONArray ja_data;
            // The language code is compared without regard to case, so "HI" and "hi" both pick
            // sellerSideHi. Any code other than en, hi, mr or te falls back to the English array;
            // for example, a saved "ta" reads sellerSideEn.
            if (Preferences.get(context, "lang").equalsIgnoreCase("en"))
            {
                ja_data = jo.getJSONArray("sellerSideEn");

            }
            else if (Preferences.get(context, "lang").equalsIgnoreCase("hi"))
            {
                ja_data = jo.getJSONArray("sellerSideHi");

            }
            else if (Preferences.get(context, "lang").equalsIgnoreCase("mr"))
            {
                ja_data = jo.getJSONArray("sellerSideMr");

            }
            else if (Preferences.get(context, "lang").equalsIgnoreCase("te"))
            {
                ja_data = jo.getJSONArray("sellerSideTe");

            }
            else {
                ja_data = jo.getJSONArray("sellerSideEn");

            }
            formList = new ArrayList<HashMap<String, String>>();

            // Every entry needs question, answer and qNumber keys. A missing key throws
            // JSONException, which ends the loop: entries already added are kept and the rest are
            // skipped.
            for (int i = 0; i < ja_data.length(); i++) {
                JSONObject jo_inside = ja_data.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("question"));

                String question_value = jo_inside.getString("question");
                String answer_value = jo_inside.getString("answer");
                String qNumber = jo_inside.getString("qNumber");
                helpList.add(new HelpModel(qNumber, question_value, answer_value));
            }
        } catch (JSONException e) {
            Log.e("e : ", e.getMessage());
        }


        //for buyer side
        try {
            JSONObject jo = new JSONObject(loadJSONFromAsset());

            JSONArray ja_data;
            // The buyer keys follow the same language mapping as the seller block, with
            // buyerSideEn as the fallback.
            if (Preferences.get(context, "lang").equalsIgnoreCase("en"))
            {
                ja_data = jo.getJSONArray("buyerSideEn");

            }
            else if (Preferences.get(context, "lang").equalsIgnoreCase("hi"))
            {
                ja_data = jo.getJSONArray("buyerSideHi");

            }
            else if (Preferences.get(context, "lang").equalsIgnoreCase("mr"))
            {
                ja_data = jo.getJSONArray("buyerSideMr");

            }
            else if (Preferences.get(context, "lang").equalsIgnoreCase("te"))
            {
                ja_data = jo.getJSONArray("buyerSideTe");

            }
            else {
                ja_data = jo.getJSONArray("buyerSideEn");

            }

            for (int i = 0; i < ja_data.length(); i++) {
                JSONObject jo_inside = ja_data.getJSONObject(i);
                Log.d("Details-->", jo_inside.getString("question"));

                String question_value = jo_inside.getString("question");
                String answer_value = jo_inside.getString("answer");
                String qNumber = jo_inside.getString("qNumber");
                helpListBuyer.add(new HelpModel(qNumber, question_value, answer_value));
            }
        } catch (JSONException e) {
            Log.e("e : ", e.getMessage());
        }


        //Get User type from Preferences
        if (!Preferences.get(HelpActivity.this,Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()){
            //buyer
            if (Preferences.get(HelpActivity.this,Preferences.KEY_MANDIUSER_USERTYPE).contains("Buy")){
                // This branch runs when the stored user type contains "Buy", matched with case.
                // Every other non-empty type takes the seller branch. An empty type leaves both
                // lists without an adapter, in whatever visibility the layout gives them.
                recyclerViewBuyer.setVisibility(View.VISIBLE);
                rel_buyer.setVisibility(View.VISIBLE);
                //buyer side
                adapter = new HelpAdapter(helpListBuyer, HelpActivity.this);
                recyclerViewBuyer.setLayoutManager(new LinearLayoutManager(HelpActivity.this));

                recyclerViewBuyer.setAdapter(adapter);
                // Tells RecyclerView that adapter changes do not alter the list view's own size,
                // so it can skip a full relayout when items change.
                recyclerViewBuyer.setHasFixedSize(true);
                recyclerView.setVisibility(View.GONE);
                rel_seller.setVisibility(View.GONE);
            }
            else {
                recyclerView.setVisibility(View.VISIBLE);
                // The seller list below also turns off change animations, so a changed item is
                // rebound in place without the default cross-fade. The cast relies on the list's
                // item animator being a SimpleItemAnimator, as the default one is.
                rel_seller.setVisibility(View.VISIBLE);
                //Seller side
                adapter = new HelpAdapter(helpList, HelpActivity.this);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(HelpActivity.this));

                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerViewBuyer.setVisibility(View.GONE);
                rel_buyer.setVisibility(View.GONE);
            }

        }


    }
}
