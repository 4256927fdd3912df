package com.selnolia.kkbox.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder of one tab view (item_box_main_tab / item_box_art_tab): the same views as the TV part's
 * tab holder (rLayout, text, image, and num where the layout has one).
 */
public class BoxTabViewHolder extends com.selnolia.tv_kkbox.adapter.BoxTabViewHolder {
    public BoxTabViewHolder(@NonNull View view) {
        super(view);
    }
}
