package com.selnolia.control.phone.online.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The result pages of the online search: a fragment and its title per tab. The search screen shows
 * one page at a time itself (switchFragment), so this only keeps them in order.
 */
public class OnlineTabPageAdapter {
    private final Context context;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public OnlineTabPageAdapter(Context context) {
        this.context = context;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void clear() {
        fragments.clear();
        titles.clear();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public List<String> getTitleList() {
        return titles;
    }

    public int getCount() {
        return fragments.size();
    }
}
