// Stand-in for Smarteist Android-Image-Slider's SliderAnimations (library not served here).
// SIMPLETRANSFORMATION is the pager's own plain slide from page to page.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * Only this value exists here; the library offers many transformations.
     */
    SIMPLETRANSFORMATION
}
