/*
 * Callback that receives a dialog's result flag and an entered playlist name.
 */
package com.selnolia.tv_kkbox.dialog;

public interface OnDialogTextListener {
    void onClick(boolean isPositive, String newPlaylistName);
}
