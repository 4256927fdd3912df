/*
 * Callback through which an adapter hands a selected item object to its host.
 */
package com.selnolia.control.phone.module.allsearch;

public interface OnAurumixFragmentListener {
    void onClick(Object access);
}
