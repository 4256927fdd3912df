/*
 * Backs a ViewPager with a fixed list of fragments and optional tab titles, both given at
 * construction. Page count, fragments and titles are all read by position from these lists.
 */
package com.zalnorel.mylibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class TabBaseAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments;
    private List<String> tabNames;
    private FragmentManager fm;

    public TabBaseAdapter(FragmentManager fm, List<T> fragments, String[] tabNames) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = Arrays.asList(tabNames);
        this.fm = fm;
    }

    /**
     * Without names, getPageTitle returns an empty string for every page.
     */
    public TabBaseAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fm = fm;
    }

    public TabBaseAdapter(FragmentManager fm, List<T> fragments, List<String> tabNames) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = tabNames;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return  fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag and find a fragment it has already added. The
        // id therefore follows the fragment instance, not its position.
        Fragment fragment=fragments.get(position);
        return fragment.hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames==null?"":tabNames.get(position);
    }
}
