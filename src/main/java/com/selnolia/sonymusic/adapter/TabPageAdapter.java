package com.selnolia.sonymusic.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs' pages: each fragment with its title, in the order added.
 */
public class TabPageAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPageAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** The page at position (the Emby home screens read it back). */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /** Drops every page, so the Emby home screens can fill the tabs of another library. */
    public void removeAll() {
        fragments.clear();
        titles.clear();
        notifyDataSetChanged();
    }

    public String getPageTitle(int position) {
        return position > -1 && position < titles.size() ? titles.get(position) : "";
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
