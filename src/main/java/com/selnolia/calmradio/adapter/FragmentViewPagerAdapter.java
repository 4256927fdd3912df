package com.selnolia.calmradio.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;

import java.util.List;

/**
 * Home pager: one page per fragment, titled by the title at the same index.
 */
public class FragmentViewPagerAdapter extends TabBaseAdapter<Fragment> {

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
