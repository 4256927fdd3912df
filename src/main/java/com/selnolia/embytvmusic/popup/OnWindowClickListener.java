package com.selnolia.embytvmusic.popup;

/**
 * Receives the chosen item and its index within the shown list.
 */
public interface OnWindowClickListener<T> {
    void onClick(T item, int position);
}
