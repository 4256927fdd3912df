package com.selnolia.control.phone.module.music.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager transform that hides pages beyond one page away and adjusts those within it.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * At 1.0, scaleFactor = max(1, 1 − |position|) is always 1, so visible pages keep full size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MIN_ALPHA = 0.5f;

    public ZoomOutPageTransformer() {

    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // With scaleFactor at 1 both margins are 0, so neither branch shifts the page.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_SCALE >= 1 ? 1f : MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
