// Stand-in for the PickImage library's IPickClick (library not served here).
// When set, the dialog's gallery and camera buttons call it instead of opening the source themselves.
package com.vansuita.pickimage.listeners;

public interface IPickClick {
    void onGalleryClick();

    void onCameraClick();
}
