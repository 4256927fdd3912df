package com.selnolia.kkbox.fragment.pad;

import androidx.fragment.app.Fragment;

/**
 * Where a list hands the page it wants to open in the pad layout (instead of starting a screen).
 */
public interface OnFragmentListener {
    void click(Fragment fragment);
}
