/*
 * Callback receiving the clicked row's item and its adapter position.
 */
package com.zalnorel.aurumix.adapter.base;

public interface OnItemClickListener<T> {

    //点击回调
    void onItemClickListener(T bean, int position);
}
