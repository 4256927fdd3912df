package com.selnolia.control.phone.module.poster.widget;

import android.view.View;

/**
 * A tap on a page of the home banner.
 */
public interface BannerOnClickListener {
    void onBannerClick(View view, int position);
}
