/*
 * Home screen that hosts five tab fragments in a ViewPager2 with swiping turned off, so the
 * TabLayout alone changes the page. onCreate refreshes the stored server info and points the API
 * client at its URL before initView creates the fragments, so their requests go to the configured
 * server. Back must be pressed twice within 2.5 seconds to leave.
 */
package com.selnolia.navidrome_music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.navidrome_music.R;
import com.zalnorel.plexmusic.adapter.FragmentViewPagerAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseAcitivity;
import com.selnolia.navidrome_music.databinding.ActivityNavidromeMainBinding;
import com.selnolia.navidrome_music.fragment.home.HomeAlbumFragment;
import com.selnolia.navidrome_music.fragment.home.HomeArtistFragment;
import com.selnolia.navidrome_music.fragment.home.HomeMinFragment;
import com.selnolia.navidrome_music.fragment.home.HomeRadioStationFragment;
import com.selnolia.navidrome_music.fragment.home.HomeRecommendFragment;
import com.selnolia.navidrome_music.utils.TabLayoutUtils;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;

import java.util.ArrayList;
import java.util.List;

public class NavidromeHomeActivity extends NavidromeBaseAcitivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private ActivityNavidromeMainBinding mBinding;
    private String[] titleArr;
    /**
     * An uptime value in milliseconds from the first back press; 0 means no press is pending.
     */
    private long timestamp = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, NavidromeHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNavidromeMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must run before updateBaseUrl, which reads ApiConfig.get().url straight after the
        // refresh.
        ApiConfig.get().refreshServerInfo(this);
        NavidromeApiClient.getInstance().updateBaseUrl(ApiConfig.get().url, "");
        initView();
    }

    @Override
    public void initView() {
        AnimatorUtil.setupSharedElementTransition(this, mBinding.playLayout);
        titleArr = getResources().getStringArray(R.array.navidrome_home_tabs);
        ViewPager2 viewPager2 = mBinding.viewPager;
        // With user input disabled, pages change only through onTabSelected.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> list = new ArrayList<>();
        list.add(HomeRecommendFragment.newInstance());
        list.add(HomeAlbumFragment.newInstance());
        list.add(HomeArtistFragment.newInstance());
        list.add(HomeRadioStationFragment.newInstance());
        list.add(HomeMinFragment.newInstance());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(this, list);
        // With the page limit at 5, all five fragments stay alive, and saving is turned off so
        // ViewPager2 does not restore its own state.
        viewPager2.setSaveEnabled(false);
        viewPager2.setOffscreenPageLimit(5);
        viewPager2.setAdapter(adapter);
        // Each tab is labelled from titleArr by position, so the string array needs at least five
        // entries.
        new TabLayoutMediator(mBinding.tabLayout, viewPager2, (tab, position) -> tab.setText(titleArr[position])).attach();
        TabLayoutUtils.setupTabs(mBinding.tabLayout, titleArr);
        mBinding.tabLayout.addOnTabSelectedListener(this);
        mBinding.searchLayout.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.ivBack) {
            finish();
        } else if (v == mBinding.searchLayout) {
            NavidromeSearchActivity.start(this);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Jumps straight to the page without a scroll animation.
        mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
        TabLayoutUtils.setTabSelectedStyle(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabLayoutUtils.setTabSelectedStyle(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Example: a first press at 1000 ms stores 1000. A second press at 3000 ms is below 3500 and
     * finishes the activity. A second press at 4000 ms only resets timestamp to 0, so the next
     * press counts as a first press again. super is not called, so back never closes the screen
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (timestamp == 0) {
            timestamp = SystemClock.uptimeMillis();
            toast(getString(R.string.press_again));
        } else {
            if (SystemClock.uptimeMillis() < timestamp + 2500) {
                timestamp = 0;
                finish();
            }
            timestamp = 0;
        }
    }
}
