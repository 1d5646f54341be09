// Stand-in for the PickImage library's PickSetup (library not served here).
// Which sources the dialog offers (camera and gallery unless set), and whether camera photos are
// kept in the app's Pictures folder (the default) rather than its cache.
package com.vansuita.pickimage.bundle;

import com.vansuita.pickimage.enums.EPickType;

public class PickSetup {

    private EPickType[] pickTypes = {EPickType.CAMERA, EPickType.GALLERY};
    private boolean cameraToPictures = true;

    public PickSetup setPickTypes(EPickType... types) {
        this.pickTypes = types;
        return this;
    }

    public EPickType[] getPickTypes() {
        return pickTypes;
    }

    public boolean isCameraToPictures() {
        return cameraToPictures;
    }
}
