/*
 * Click callback receiving the clicked view, whole list and position.
 */
package com.valbedex.androidx.adapter;

import android.view.View;

import java.util.List;

public interface OnItemClickListener<T> {
    void onItemClick(View v, List<T> list, int position);
}
