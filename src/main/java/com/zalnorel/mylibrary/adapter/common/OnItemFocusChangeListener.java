/*
 * Callback for a row gaining or losing focus, given the list and position.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import java.util.List;

public interface OnItemFocusChangeListener<T> {
    void onFocusChange(View view, List<T> list, int position, boolean focus);
}
