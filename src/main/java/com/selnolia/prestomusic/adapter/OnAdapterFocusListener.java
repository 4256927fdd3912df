/*
 * Callback reporting focus at a group index and a child index.
 */
package com.selnolia.prestomusic.adapter;

public interface OnAdapterFocusListener {

    void onFocusNumber(int groupPosition, int childPosition);
}
