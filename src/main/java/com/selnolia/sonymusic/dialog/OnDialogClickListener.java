package com.selnolia.sonymusic.dialog;

/**
 * A Sony dialog's answer: confirmed or not, with the values the dialog hands back.
 */
public interface OnDialogClickListener {
    void onClick(boolean confirm, String... values);
}
