/*
 * Static helper that tests whether a key event is the menu key being released.
 */
package com.valbedex.androidx.util;

import android.view.KeyEvent;

public class TidyKeyEventUtils {

    /**
     * 是菜单键（松开）
     */
    public static boolean isMenuUp(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU
                && event.getAction() == KeyEvent.ACTION_UP;
    }

}
