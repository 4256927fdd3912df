/*
 * Contract for asking a host to display a given fragment.
 */
package com.selnolia.navidrome_music.pad;

import androidx.fragment.app.Fragment;

public interface PadListener {
    void toFragment(Fragment fragment);
}
