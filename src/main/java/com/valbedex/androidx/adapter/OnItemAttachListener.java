/*
 * Callback for an item view's attach or detach, with its item.
 */
package com.valbedex.androidx.adapter;

import android.view.View;

public interface OnItemAttachListener<T> {
    void onItemAttach(View v, boolean isAttach, T baseItemVo, Object extra);
}
