/*
 * Shows the mandi news layout and wires its back button to return to the previous screen.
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

public class MandiNewsGrowMandiActivity extends BaseActivity implements View.OnClickListener {
    ImageView img_backbtn ;
    String TAG = "MandiNewsGrowMandiActivity";
    Context context;
    private ViewPager pager;
    TextView noorder;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandinews_growmandi);
        context=this;

        initUI();
    }

    public void initUI(){
        noorder = (TextView) findViewById(R.id.norecordfound);
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        img_backbtn.setOnClickListener(this);
    }
    // android onClick function used to manage click of view
    @Override
    public void onClick(View v) {
        // The view id is not checked, so any view using this listener triggers back. In initUI
        // only the back button is registered.
        onBackPressed();
    }
}
