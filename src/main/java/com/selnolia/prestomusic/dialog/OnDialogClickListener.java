/*
 * Callback that reports a dialog click with a boolean flag and an int id.
 */
package com.selnolia.prestomusic.dialog;

public interface OnDialogClickListener {
    void onClick(boolean isClick, int id);
}
