/*
 * Base for the hot-mix child fragments, supplying empty removal and refresh hooks and a false
 * first-item focus default.
 */
package com.selnolia.online.hotmix;

import com.zalnorel.mylibrary.base.BaseFragment;

public class HotMixBaseFragment extends BaseFragment {

    public void removeHotMixFragment() {

    }

    public void reFresh() {

    }

    public boolean setIndexZeroFocus() {

        return false;
    }
}
