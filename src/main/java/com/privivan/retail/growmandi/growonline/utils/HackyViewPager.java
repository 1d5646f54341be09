package com.privivan.retail.growmandi.growonline.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable photos: a pinch inside a page can hand ViewPager a pointer index it no
 * longer has, which throws IllegalArgumentException; such an event is ignored instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the page, so the pinch carries on instead of the
            // exception ending the app.
            return false;
        }
    }
}
