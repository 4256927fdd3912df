package com.zalnorel.tunein.view;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Moves a ViewPager2 to a page picked by a tab: next-door pages slide, farther ones jump without
 * scrolling through every page between.
 */
public class TuneinViewPager2Helper {
    public void setCurrentItem(ViewPager2 viewPager, int item) {
        int distance = Math.abs(viewPager.getCurrentItem() - item);
        viewPager.setCurrentItem(item, distance <= 1);
    }
}
