// Stand-in for Smarteist Android-Image-Slider's IndicatorAnimationType (library not served here).
// The indicator is drawn as plain dots; the type is kept as the slider's setting.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    /**
     * Only WORM exists here; the library's enum has many more types.
     */
    WORM
}
