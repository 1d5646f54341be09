/*
 * Wraps an AndroidX AlertDialog. Builder only collects settings in its fields, and build() passes
 * itself to the private constructor. The constructor copies those settings onto an
 * AlertDialog.Builder, then creates the dialog and shows it at once, so callers have no separate
 * show step. Each button's click goes through the adapter from listener(), which calls the
 * caller's callback before it dismisses the dialog.
 */
package com.privivan.retail.growmandi.growonline.utils.oooalertdialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with a title, a message and up to two buttons, put together with Builder and shown by
 * build(). Each button runs its listener and then closes the dialog.
 */
public class OoOAlertDialog {

    private final AlertDialog dialog;

    private OoOAlertDialog(Builder builder) {
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setCancelable(builder.cancelable);
        // A button is added only when its text is non-null, so a listener set together with null
        // text adds nothing.
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, listener(builder.positiveListener));
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, listener(builder.negativeListener));
        }
        // The dialog is shown inside the constructor, so build() needs a live Activity on the main
        // thread.
        dialog = alert.create();
        dialog.show();
    }

    /**
     * The framework callback also gets the pressed button in which, but it isn't needed: each
     * button gets its own adapter.
     */
    private static DialogInterface.OnClickListener listener(final OnClickListener onClickListener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // A null listener is allowed, and the button then only closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                // The dismiss runs after the callback, so if the callback throws, the dialog stays
                // open.
                dialogInterface.dismiss();
            }
        };
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        /**
         * Unless this is set false, the dialog can be cancelled, for example with the back key,
         * and then neither listener runs.
         */
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * A second call replaces both the text and the listener, and null text removes the button.
         */
        public Builder setPositiveButton(String text, OnClickListener onClickListener) {
            this.positiveText = text;
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener onClickListener) {
            this.negativeText = text;
            this.negativeListener = onClickListener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public OoOAlertDialog build() {
            return new OoOAlertDialog(this);
        }
    }
}
