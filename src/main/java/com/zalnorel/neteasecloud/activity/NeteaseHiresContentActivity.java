package com.zalnorel.neteasecloud.activity;

import androidx.fragment.app.Fragment;

import com.zalnorel.neteasecloud.fragment.netease.NeteaseHiresContentFragment;

/**
 * The Hi-Res songs, opened from the discover entries of the home.
 */
public class NeteaseHiresContentActivity extends NeteaseFragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new NeteaseHiresContentFragment();
    }
}
