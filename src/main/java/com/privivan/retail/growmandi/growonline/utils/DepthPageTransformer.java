package com.privivan.retail.growmandi.growonline.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change where the page leaving to the right fades out and shrinks behind the next one, while
 * pages moving left slide as usual.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // far off to the left
            page.setAlpha(0f);
        } else if (position <= 0) {
            // moving to the left page: the default slide
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // fade out and counteract the slide, scaling down towards MIN_SCALE
            page.setAlpha(1 - position);
            // Cancels the pager's own slide so the page fades in place. At position 0.5 it shifts
            // back by half a page width.
            page.setTranslationX(pageWidth * -position);
            // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875. At position 1 it reaches
            // 0.75.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // far off to the right
            page.setAlpha(0f);
        }
    }
}
