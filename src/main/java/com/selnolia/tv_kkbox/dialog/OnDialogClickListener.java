/*
 * Callback that receives a dialog's result flag and a numeric action code.
 */
package com.selnolia.tv_kkbox.dialog;

public interface OnDialogClickListener {
    void onClick(boolean isPositive, int type);
}
