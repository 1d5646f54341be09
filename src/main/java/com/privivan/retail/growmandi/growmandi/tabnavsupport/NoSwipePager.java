/*
 * ViewPager that can ignore all touch input while page changes made from code still work; paging
 * starts enabled.
 */
package com.privivan.retail.growmandi.growmandi.tabnavsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem (the
 * Home tab bar).
 */
public class NoSwipePager extends ViewPager {

    private boolean enabled = true;

    public NoSwipePager(Context context) {
        super(context);
    }

    public NoSwipePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the short-circuit skips super entirely, so the pager neither swipes nor
        // consumes the touch.
        return enabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false when disabled lets the page's child views still receive their own
        // touches.
        return enabled && super.onInterceptTouchEvent(event);
    }
}
