package com.selnolia.soundcloud.interfaces;

/**
 * A row of a SoundCloud list was tapped: its item and position.
 */
public interface OnItemOnClickListener<T> {
    void onClick(T item, int position);
}
