/*
 * Callback for an item's view attaching or detaching, with the item and an extra object.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

public interface OnItemAttachListener<T> {
    void onItemAttach(View view, boolean attach, T t, Object o);
}
