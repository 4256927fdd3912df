/*
 * Shows the recently played screen: a title bar with a back button above a pager of two
 * NeteaseRecentlyFragment pages, one per type, that only the tabs switch. initView builds the
 * pages, attaches TabLayoutMediator and replaces each tab with a custom title view whose text
 * appearance follows selection. onDestroyView passes the pages to removeActivityPages and drops
 * the list.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentRecentlyPlayedBinding;
import com.zalnorel.neteasecloud.fragment.recentlyplayed.NeteaseRecentlyFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近播放页面
 */
public class NeteaseRecentlyPlayedFragment extends NeteaseBaseFragment {
    private NeteaseFragmentRecentlyPlayedBinding mBinding;
    /**
     * Page fragments of the current view, released when the view is destroyed.
     */
    private List<Fragment> mPageFragments;
    /**
     * Indexed by pager position, so its order must follow the TYPE_MUSIC and TYPE_VOICE pages
     * added in initView.
     */
    private final String[] titleArr = {"歌曲", "声音"};

    /**
     * Passed to newInstance to choose each page's content; the values equal the pages' positions
     * in the pager.
     */
    public static final int TYPE_MUSIC = 0;
    public static final int TYPE_VOICE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentRecentlyPlayedBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPageFragments != null) {
            removeActivityPages(mPageFragments);
            mPageFragments = null;
        }
    }

    private void initView() {
        mBinding.titleLayout.back.setOnClickListener(v -> remove());
        mBinding.titleLayout.title.setText(R.string.netease_recently_played);

        // Swiping is off, so pages change only through tab selection.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(NeteaseRecentlyFragment.newInstance(TYPE_MUSIC));
        fragmentList.add(NeteaseRecentlyFragment.newInstance(TYPE_VOICE));
        mPageFragments = fragmentList;
        FragmentViewPagerAdapter detailPagerAdapter = new FragmentViewPagerAdapter(requireActivity(), fragmentList);
        // With only two pages, a limit of 4 keeps both pages alive once they are created.
        mBinding.viewPager.setOffscreenPageLimit(4);
        // The view system does not save pager state, so the pages are rebuilt from the new list
        // each time the view is created.
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setAdapter(detailPagerAdapter);
        // attach creates one blank tab per page, and the loop after it needs those tabs to exist
        // before setting custom views.
        new TabLayoutMediator(mBinding.searchResultTabs, mBinding.viewPager, (tab, position) -> {

        }).attach();
        for (int i = 0; i < mBinding.searchResultTabs.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.searchResultTabs.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                tab.setCustomView(getTabView(i));
            }
        }
        mBinding.searchResultTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                setTabItemSelectedStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabItemSelectedStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Tab 0 starts with the selected appearance, matching the first page shown; other tabs start
     * with the default one.
     */
    private View getTabView(int position) {
        View customView = LayoutInflater.from(requireContext()).inflate(R.layout.netease_item_top_menu_tab, null);
        TextView tabItemTitle = customView.findViewById(R.id.tab_item_title);
        tabItemTitle.setText(titleArr[position]);
        if (position == 0) {
            tabItemTitle.setTextAppearance(getContext(), R.style.TabLayoutTextSizeSelected);
        } else {
            tabItemTitle.setTextAppearance(getContext(), R.style.TabLayoutTextSizeDefault);
        }
        return customView;
    }

    /**
     * Switches only the title's text appearance and skips tabs without a custom view.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tabItemTitle = customView.findViewById(R.id.tab_item_title);
        if (isSelected) {
            tabItemTitle.setTextAppearance(getContext(), R.style.TabLayoutTextSizeSelected);
        } else {
            tabItemTitle.setTextAppearance(getContext(), R.style.TabLayoutTextSizeDefault);
        }
    }
}
