/*
 * Callback that receives a sort string from a dialog.
 */
package com.selnolia.prestomusic.dialog;

public interface OnDialogSortListener {
    void onClick(String sortStr);
}
