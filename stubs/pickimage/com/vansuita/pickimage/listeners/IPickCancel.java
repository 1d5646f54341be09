// Stand-in for the PickImage library's IPickCancel (library not served here): told when the dialog is cancelled.
package com.vansuita.pickimage.listeners;

public interface IPickCancel {
    void onCancelClick();
}
