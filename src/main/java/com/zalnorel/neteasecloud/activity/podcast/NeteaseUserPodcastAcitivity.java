package com.zalnorel.neteasecloud.activity.podcast;

import androidx.fragment.app.Fragment;

import com.zalnorel.neteasecloud.activity.NeteaseFragmentHostActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseUserPodcastFragment;

/**
 * The podcasts the user collected, from the user tab.
 */
public class NeteaseUserPodcastAcitivity extends NeteaseFragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return new NeteaseUserPodcastFragment();
    }
}
