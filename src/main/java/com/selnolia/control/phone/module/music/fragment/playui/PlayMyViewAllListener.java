/*
 * Callback for a section header click, identified by its type constant.
 */
package com.selnolia.control.phone.module.music.fragment.playui;

public interface PlayMyViewAllListener {
    void onPlayMyViewAllClick(int type);
}
