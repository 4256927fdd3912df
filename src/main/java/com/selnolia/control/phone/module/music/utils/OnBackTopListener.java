package com.selnolia.control.phone.module.music.utils;

/**
 * A list page that scrolls back to its first row when asked (a second tap on its tab or title).
 */
public interface OnBackTopListener {

    void onBackTop();
}
