package com.selnolia.soundcloud.interfaces;

import androidx.fragment.app.Fragment;

/**
 * On a tablet (landscape) the SoundCloud pages open as fragments in the host's panel: the host
 * shows the fragment it is given.
 */
public interface OnPadListener {
    void toFragment(Fragment fragment);
}
