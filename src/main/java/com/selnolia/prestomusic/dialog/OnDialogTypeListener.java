/*
 * Callback that reports a dialog click with a boolean flag and a type string.
 */
package com.selnolia.prestomusic.dialog;

public interface OnDialogTypeListener {
    void onClick(boolean isClick, String type);
}
