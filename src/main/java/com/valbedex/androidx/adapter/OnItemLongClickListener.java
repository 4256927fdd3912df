/*
 * Long-press callback; NestedViewHolder returns its result, so true consumes it.
 */
package com.valbedex.androidx.adapter;

import android.view.View;

import java.util.List;

public interface OnItemLongClickListener<T> {
    boolean onItemClick(View v, List<T> list, int position);
}
