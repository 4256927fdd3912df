/*
 * Feeds a ViewPager2 with fragments from a list given at construction, first asking the supplied
 * FragmentManager for a fragment already registered for the page and using the list entry only
 * when none is found. The page count is the list size, or zero when the list is null.
 */
package com.selnolia.control.phone.online.emby.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class EmbyTabAdapterV2<T extends Fragment> extends FragmentStateAdapter {

    private List<T> fragments;
    private FragmentActivity fm;
    private String[] tabNames;
    private FragmentManager fragmentManager;

    public EmbyTabAdapterV2(FragmentActivity fm, List<T> fragments, String[] tabNames, FragmentManager manager) {
        super(fm);
        this.fragmentManager = manager;
        this.fragments = fragments;
        this.tabNames = tabNames;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment currentFragment;
        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, and getItemId
        // is not overridden here, so it returns the position; this looks up the fragment already
        // attached for this page.
        Fragment oldFragment = fragmentManager.findFragmentByTag("f" + getItemId(position));
        if (oldFragment != null) {
            currentFragment = oldFragment;
        } else {
            // A null list yields a null fragment, but with a null list getItemCount reports zero
            // pages, so no position reaches this line.
            currentFragment = fragments == null ? null : fragments.get(position);
        }
        return currentFragment;
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
