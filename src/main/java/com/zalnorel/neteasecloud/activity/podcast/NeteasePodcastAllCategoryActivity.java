package com.zalnorel.neteasecloud.activity.podcast;

import androidx.fragment.app.Fragment;

import com.zalnorel.neteasecloud.activity.NeteaseFragmentHostActivity;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastAllCategoryFragment;

/**
 * The podcast categories ("type" 0 all, 1 radio drama, 2 audio book), from the podcast tab and
 * the discover entries.
 */
public class NeteasePodcastAllCategoryActivity extends NeteaseFragmentHostActivity {

    @Override
    protected Fragment createFragment() {
        return NeteasePodcastAllCategoryFragment.newInstance(getIntent().getIntExtra("type", 0));
    }
}
