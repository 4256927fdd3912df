/*
 * Callback that passes a chosen item and its list index to the caller.
 */
package com.selnolia.control.phone.online.emby.popup;

public interface OnWindowClickListener<T> {
    void onClick(T item, int position);
}
