// Stand-in for Smarteist Android-Image-Slider's SliderView (library not served here).
// A ViewPager showing the adapter's pages, a row of dots marking the current one, and a timer
// that moves to the next page every few seconds (forward with wrap-around, or back and forth).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> adapter;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.WORM;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
    private int direction = AUTO_CYCLE_DIRECTION_BACK_AND_FORTH;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private long scrollMillis = 2000;
    private boolean cycling;
    private boolean goingBack;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!cycling) return;
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int current = pager.getCurrentItem();
                int next;
                if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                    if (current == count - 1) goingBack = true;
                    if (current == 0) goingBack = false;
                    next = goingBack ? current - 1 : current + 1;
                } else {
                    // Any value other than 2 cycles forward with wrap-around, so the library's
                    // left direction (1) also moves right here; with 3 pages the step from page 2
                    // goes to page 0.
                    next = (current + 1) % count;
                }
                pager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, scrollMillis);
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawIndicator();
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                drawIndicator();
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = newAdapter;
        pager.setAdapter(newAdapter);
        if (newAdapter != null) newAdapter.registerDataSetObserver(observer);
        drawIndicator();
    }

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        // The type is only stored here, and drawIndicator always draws plain dots, while the
        // library's SliderView animates its indicator with the given type.
        indicatorAnimation = type;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        // The animation is only stored and no page transformer is set, so pages use the pager's
        // default slide, whereas the library applies the chosen transformation.
        transformAnimation = animation;
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        drawIndicator();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        drawIndicator();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollMillis = seconds * 1000L;
    }

    public void startAutoCycle() {
        handler.removeCallbacks(step);
        cycling = true;
        handler.postDelayed(step, scrollMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    private void drawIndicator() {
        int count = adapter == null ? 0 : adapter.getCount();
        indicator.removeAllViews();
        if (count < 2) return;
        int size = dp(8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, lp);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
