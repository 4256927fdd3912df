package com.selnolia.kkbox.dialog;

/**
 * Answer of a KKBox dialog: whether it was confirmed, and an action code or position.
 */
public interface OnDialogClickListener {
    void onClick(boolean isPositive, int type);
}
