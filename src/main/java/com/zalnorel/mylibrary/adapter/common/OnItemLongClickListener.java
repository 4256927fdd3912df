/*
 * Callback for a long click; returning true marks the event as consumed.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import java.util.List;

public interface OnItemLongClickListener<T> {
    boolean onItemClick(View view, List<T> list, int position);
}
