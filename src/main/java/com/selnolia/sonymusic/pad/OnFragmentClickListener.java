package com.selnolia.sonymusic.pad;

import androidx.fragment.app.Fragment;

/**
 * On the tablet screens a row opens its page as a fragment; the host places it.
 */
public interface OnFragmentClickListener {
    void onClick(Fragment fragment, int position);
}
