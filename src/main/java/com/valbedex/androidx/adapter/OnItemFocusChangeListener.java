/*
 * Focus callback receiving the view, whole list, position and focus state.
 */
package com.valbedex.androidx.adapter;

import android.view.View;

import java.util.List;

public interface OnItemFocusChangeListener<T> {
    void onFocusChange(View v, List<T> list, int position, boolean isFocus);
}
