package com.selnolia.control.phone.module.music.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of a tabbed screen: one fragment per tab, titled from the list of names (same order). The
 * pages the pager holds are all resumed and told whether they show (setUserVisibleHint), as the
 * pages expect: e.g. a detail's songs page asks for its list when its view is made and takes the
 * answer only while resumed.
 */
public class TabAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;
    private final List<String> titles;

    public TabAdapter(@NonNull FragmentManager fm, List<T> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabAdapter(@NonNull FragmentManager fm, List<T> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
