package com.zalnorel.neteasecloud.activity.radio;

import androidx.fragment.app.Fragment;

import com.zalnorel.neteasecloud.activity.NeteaseFragmentHostActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseScenceRadioFragment;

/**
 * The scene radios, opened from the discover entries of the home.
 */
public class NeteaseScenceRadioActivity extends NeteaseFragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new NeteaseScenceRadioFragment();
    }
}
