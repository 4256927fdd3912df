package com.selnolia.control.phone.module.allsearch;

import androidx.fragment.app.Fragment;

/**
 * Where a search result hands the page it opens when the search runs inside a larger screen
 * (pad layout) instead of starting an activity.
 */
public interface OnFragmentListener {
    void onClick(Fragment fragment);
}
