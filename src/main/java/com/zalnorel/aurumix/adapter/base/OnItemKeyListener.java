/*
 * Key callback for a row; returning true consumes the key event.
 */
package com.zalnorel.aurumix.adapter.base;

import android.view.KeyEvent;

public interface OnItemKeyListener<T> {

    boolean onItemKeyListener(T bean, int position, int keyCode, KeyEvent event);

}
