package com.privivan.retail.growmandi.growonline.utils.oooalertdialog;

/**
 * Button callback of OoOAlertDialog; the dialog closes after it runs.
 */
public interface OnClickListener {
    /**
     * Runs on the button's click, before the dialog dismisses itself.
     */
    void onClick();
}
