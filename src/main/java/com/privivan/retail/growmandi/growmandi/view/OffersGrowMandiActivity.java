/*
 * Shows the offers layout with a header back image that acts like the system back key. onCreate
 * sets the layout, keeps the activity as its context and calls initUI, which looks up the
 * no-record text and registers this activity as the back image's click listener.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

public class OffersGrowMandiActivity extends BaseActivity implements View.OnClickListener {

    String TAG = OffersGrowMandiActivity.class.getSimpleName();
    Context context;
    int position;
    TextView noorder;
    ImageView img_backbtn;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_growmandi);
        this.context = this;
        initUI();
    }

    public void initUI() {
        noorder = findViewById(R.id.norecordfound);
        img_backbtn = findViewById(R.id.img_backbtn);
        img_backbtn.setOnClickListener(this);
    }

    /**
     * The back image is the only view registered with this listener, so no id check is made before
     * going back.
     */
    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
