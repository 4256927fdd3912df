package com.selnolia.control.phone.online.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * The tablet online screen's pages on a ViewPager2: a fragment per tab, held by the fragment
 * manager given (the screen's child manager). CustomTabConfiguration names each tab of the
 * TabLayoutMediator after its page.
 */
public class OnlineTabAdapter2 extends FragmentStateAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public OnlineTabAdapter2(FragmentActivity activity, List<? extends Fragment> fragments, List<String> titles, FragmentManager fragmentManager) {
        super(fragmentManager, activity.getLifecycle());
        this.fragments = fragments;
        this.titles = titles;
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

    public static class CustomTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
        private final List<String> titles;
        private final TabLayout tabLayout;

        public CustomTabConfiguration(List<String> titles, TabLayout tabLayout) {
            this.titles = titles;
            this.tabLayout = tabLayout;
        }

        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            tab.setText(position < titles.size() ? titles.get(position) : "");
        }
    }
}
