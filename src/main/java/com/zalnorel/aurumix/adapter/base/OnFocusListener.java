/*
 * Callback receiving an item, its position, and whether its row gained focus.
 */
package com.zalnorel.aurumix.adapter.base;

public interface OnFocusListener<T> {

    void onFocus(T bean, int position, boolean hasFocus);
}
