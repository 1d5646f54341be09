// Stand-in for AHBottomNavigation's AHNotification (the served 2.2.0 needs the refused support library).
// A tab badge: its text and colours. One without text shows no badge.
package com.aurelhubert.ahbottomnavigation.notification;

import android.graphics.Color;

public class AHNotification {

    String text;
    int backgroundColor = Color.RED;
    int textColor = Color.WHITE;

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public String getText() {
        return text;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public static class Builder {
        private final AHNotification notification = new AHNotification();

        public Builder setText(String text) {
            notification.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            notification.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            notification.textColor = color;
            return this;
        }

        public AHNotification build() {
            return notification;
        }
    }
}
