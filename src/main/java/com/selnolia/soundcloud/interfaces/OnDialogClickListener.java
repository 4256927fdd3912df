package com.selnolia.soundcloud.interfaces;

/**
 * A SoundCloud dialog's answer: whether it was confirmed, and the chosen menu code (0 where the
 * dialog has no menu).
 */
public interface OnDialogClickListener {
    void onClick(boolean isOk, int type);
}
