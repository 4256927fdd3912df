/*
 * Shows recently played items on two pages, one per content type, in a ViewPager2 linked to a
 * TabLayout. Each page is a NeteaseRecentlyFragment created with TYPE_MUSIC or TYPE_VOICE, and tab
 * titles follow titleArr in the same order. Tabs use a custom view whose text style is swapped
 * between selected and default appearances as the selection changes. Swiping is off, so tapping a
 * tab is the only way to change pages.
 */
package com.zalnorel.neteasecloud.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityRecentlyPlayedBinding;
import com.zalnorel.neteasecloud.fragment.recentlyplayed.NeteaseRecentlyFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class NeteaseRecentlyPlayedActivity extends NeteaseBaseAcitivity {

    private NeteaseActivityRecentlyPlayedBinding mBinding;

    /**
     * Titles indexed by tab position; their order and count must match the fragment list.
     */
    private final String[] titleArr = {"歌曲", "声音"};
    /**
     * Passed to the fragments; the values equal the page positions, 0 and 1.
     */
    public static final int TYPE_MUSIC = 0;
    public static final int TYPE_VOICE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityRecentlyPlayedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.titleLayout.back.setOnClickListener(view -> finish());
        mBinding.titleLayout.title.setText(R.string.netease_recently_played);
        // With swiping disabled, pages change only through the tab listener below.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> list = new ArrayList<>();
        list.add(NeteaseRecentlyFragment.newInstance(TYPE_MUSIC));
        list.add(NeteaseRecentlyFragment.newInstance(TYPE_VOICE));
        FragmentViewPagerAdapter myPager = new FragmentViewPagerAdapter(this, list);
        // A limit of 4 exceeds the two pages, so both fragments stay created.
        mBinding.viewPager.setOffscreenPageLimit(4);
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setAdapter(myPager);
        // The mediator creates one tab per page and sets no text, which comes from the custom
        // views; attach must run before the loop, or getTabCount would return 0.
        new TabLayoutMediator(mBinding.searchResultTabs, mBinding.viewPager, (tab, position) -> {
        }).attach();
        //设置tab样式
        for (int i = 0; i < mBinding.searchResultTabs.getTabCount(); i++) {
            TabLayout.Tab tabAt = mBinding.searchResultTabs.getTabAt(i);
            if (tabAt != null) {
                // Long press is disabled and, from API 26, the tooltip is cleared, so holding a
                // tab shows nothing.
                tabAt.view.setLongClickable(false);
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    tabAt.view.setTooltipText(null);
                }
                // The first tab starts selected, so getTabView gives position 0 the selected
                // style.
                tabAt.setCustomView(getTabView(i));
            }
        }
        mBinding.searchResultTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the smooth scroll animation.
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
     * 获取tab布局View
     *
     * @param position 位置
     * @return View
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.netease_item_top_menu_tab, null);
        TextView textView = view.findViewById(R.id.tab_item_title);
        // position must be 0 or 1; any other index is outside titleArr and throws.
        textView.setText(titleArr[position]);
        if (position == 0) {
            // The two-argument setTextAppearance taking a Context is the older overload, available
            // at every API level.
            textView.setTextAppearance(this, R.style.TabLayoutTextSizeSelected);
        } else {
            textView.setTextAppearance(this, R.style.TabLayoutTextSizeDefault);
        }
        return view;
    }

    /**
     * tab选中样式
     *
     * @param tab        tab
     * @param isSelected 是否选中
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        // Tabs without a custom view keep their style unchanged.
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.tab_item_title);
        if (isSelected) {
            textView.setTextAppearance(NeteaseRecentlyPlayedActivity.this, R.style.TabLayoutTextSizeSelected);
        } else {
            textView.setTextAppearance(NeteaseRecentlyPlayedActivity.this, R.style.TabLayoutTextSizeDefault);
        }
    }
}
