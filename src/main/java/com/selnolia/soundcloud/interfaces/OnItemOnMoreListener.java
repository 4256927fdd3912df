package com.selnolia.soundcloud.interfaces;

/**
 * A row's "more" action: its item and position.
 */
public interface OnItemOnMoreListener<T> {
    void onMore(T item, int position);
}
