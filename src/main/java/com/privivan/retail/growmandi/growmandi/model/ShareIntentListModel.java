package com.privivan.retail.growmandi.growmandi.model;

import android.graphics.drawable.Drawable;

/**
 * One app of the share list (ShareIntentAdapter): its label, its icon and its package name.
 */
public class ShareIntentListModel {

    private String app;

    private Drawable icon;

    private String packageName;

    /**
     * Values are set only here and there are no setters, so an entry never changes after it is
     * created.
     */
    public ShareIntentListModel(String app, Drawable icon, String packageName) {
        this.app = app;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getApp() {
        return app;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
