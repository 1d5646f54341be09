// Stand-in for the PickImage library's EPickType (library not served here): the sources a pick dialog offers.
package com.vansuita.pickimage.enums;

public enum EPickType {
    GALLERY, CAMERA
}
