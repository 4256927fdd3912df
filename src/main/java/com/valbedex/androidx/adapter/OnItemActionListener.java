/*
 * Callback for an item event carrying an action code and extra value.
 */
package com.valbedex.androidx.adapter;

import android.view.View;

import java.util.List;

public interface OnItemActionListener<T> {
    void onItemAction(View v, List<T> list, int position, int action, Object extra);
}
