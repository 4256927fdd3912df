/*
 * Common parent of HotMixAllFragment and HotMixGenreFragment; it extends BaseFragment with an
 * overridable no-op removeHotMixFragment.
 */
package com.selnolia.control.phone.online.hotmix;

import com.zalnorel.mylibrary.base.BaseFragment;

public class HotMixBaseFragment extends BaseFragment {
    public void removeHotMixFragment() {

    }
}
