// Stand-in for AHBottomNavigation's AHBottomNavigation (the served 2.2.0 needs the refused support library).
// A row of tabs, each an icon with its title below and an optional badge. Tapping a tab or calling
// setCurrentItem selects it and tells the OnTabSelectedListener. The selected tab is drawn in the
// accent colour, the others in the inactive colour, on the default background; in coloured mode the
// background is the selected item's colour and the coloured-mode colours are used instead.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    /**
     * Only ALWAYS_SHOW exists here, so the title is always added. The library's TitleState also
     * has values such as ALWAYS_HIDE and SHOW_WHEN_ACTIVE.
     */
    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = 0;
    private int defaultBackgroundColor = Color.WHITE;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int coloredActiveColor = Color.WHITE;
    private int coloredInactiveColor = Color.LTGRAY;
    private boolean colored;
    private boolean behaviorTranslationEnabled = true;
    private boolean translucentNavigationEnabled;
    private TitleState titleState = TitleState.ALWAYS_SHOW;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        notifications.add(null);
        refresh();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == currentItem;
        currentItem = position;
        refresh();
        // The listener runs after the tab is already selected and redrawn, and its boolean result
        // is ignored. In the library, a false return keeps the tab from being selected.
        if (listener != null) listener.onTabSelected(position, wasSelected);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setNotification(AHNotification notification, int position) {
        if (position < 0 || position >= items.size()) return;
        notifications.set(position, notification);
        refresh();
    }

    /** Hiding the bar on scroll needs a CoordinatorLayout behaviour; the flag is kept, the bar stays put. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
        behaviorTranslationEnabled = enabled;
    }

    /** Drawing under a translucent system navigation bar: the flag is kept, the bar is laid out as usual. */
    public void setTranslucentNavigationEnabled(boolean enabled) {
        translucentNavigationEnabled = enabled;
    }

    public void setDefaultBackgroundColor(int color) {
        defaultBackgroundColor = color;
        refresh();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setColoredModeColors(int activeColor, int inactiveColor) {
        coloredActiveColor = activeColor;
        coloredInactiveColor = inactiveColor;
        refresh();
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        refresh();
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        int background = defaultBackgroundColor;
        if (colored && currentItem < items.size() && items.get(currentItem) != null) {
            background = ContextCompat.getColor(getContext(), items.get(currentItem).colorRes);
        }
        setBackgroundColor(background);
        for (int i = 0; i < items.size(); i++) {
            addView(tab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private View tab(final int position) {
        Context context = getContext();
        AHBottomNavigationItem item = items.get(position);
        boolean selected = position == currentItem;
        int color = colored ? (selected ? coloredActiveColor : coloredInactiveColor)
                : (selected ? accentColor : inactiveColor);

        FrameLayout frame = new FrameLayout(context);
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        int pad = dp(6);
        column.setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(context);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine(true);
        title.setTextColor(color);
        if (item != null) {
            icon.setImageResource(item.drawableRes);
            icon.setColorFilter(color);
            title.setText(item.title);
        }
        column.addView(icon, new LayoutParams(dp(24), dp(24)));
        if (titleState == TitleState.ALWAYS_SHOW) column.addView(title);
        frame.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        AHNotification notification = notifications.get(position);
        if (notification != null && !notification.isEmpty()) {
            TextView badge = new TextView(context);
            badge.setText(notification.getText());
            badge.setTextColor(notification.getTextColor());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(8));
            shape.setColor(notification.getBackgroundColor());
            badge.setBackground(shape);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = dp(20);
            lp.topMargin = dp(2);
            frame.addView(badge, lp);
        }
        return frame;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
