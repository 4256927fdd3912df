/*
 * Callback for a custom action on an item, with an action code and an extra object.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import java.util.List;

public interface OnItemActionListener<T> {
    void onItemAction(View view, List<T> list, int position, int action, Object o);
}
