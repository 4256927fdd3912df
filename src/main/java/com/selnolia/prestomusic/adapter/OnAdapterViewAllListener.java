/*
 * Callback that receives a category of type T for a view-all action.
 */
package com.selnolia.prestomusic.adapter;

public interface OnAdapterViewAllListener<T> {

    void onViewAll(T category);
}
