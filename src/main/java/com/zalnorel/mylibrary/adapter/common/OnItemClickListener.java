/*
 * Callback for a click on a row, given the list and the row's position.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import java.util.List;

public interface OnItemClickListener<T> {
    void onItemClick(View view, List<T> list, int position);
}
