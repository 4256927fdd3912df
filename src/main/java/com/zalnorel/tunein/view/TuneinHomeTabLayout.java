package com.zalnorel.tunein.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/**
 * The home screen's row of category tabs: a material TabLayout, whose Tab and
 * OnTabSelectedListener the home screen uses.
 */
public class TuneinHomeTabLayout extends TabLayout {
    public TuneinHomeTabLayout(@NonNull Context context) {
        super(context);
    }

    public TuneinHomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TuneinHomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
