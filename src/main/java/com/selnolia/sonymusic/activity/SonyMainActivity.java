/*
 * Hosts the main screen: a tab strip bound to a pager whose pages come from a resource string
 * array, plus search and back buttons. initView fills TabPageAdapter with one fragment per title,
 * attaches a TabLayoutMediator that builds a custom view and TabViewHolder for each tab, then
 * restyles tabs through a selection listener. The field selectedPos is shared by the mediator
 * callback, the listener and both setSelectedPos overloads, so other code can switch tabs by
 * position. The back key and activity destruction also reset the home fragment and cancel tagged
 * OkGo requests.
 */
package com.selnolia.sonymusic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lzy.okgo.OkGo;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.TabPageAdapter;
import com.selnolia.sonymusic.adapter.TabViewHolder;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusic.databinding.ActivitySonyMainBinding;
import com.selnolia.sonymusic.fragment.SonyChartFragment;
import com.selnolia.sonymusic.fragment.SonyGenreFragment;
import com.selnolia.sonymusic.fragment.SonyHomeFragment;
import com.selnolia.sonymusic.fragment.SonyMyFragment;
import com.selnolia.sonymusic.fragment.SonyPlaylistFragment;
import com.selnolia.sonymusiclibrary.config.SonyConfig;

import java.util.Arrays;
import java.util.List;

/**
 * @Description: 主页面
 */
public class SonyMainActivity extends SonyBaseActivity implements View.OnClickListener {
    private ActivitySonyMainBinding binding;
    private TabPageAdapter tabPageAdapter;
    /**
     * Index of the highlighted tab; read by the mediator when tab views are first built and
     * updated by onTabSelected or setSelectedPos(int).
     */
    private int selectedPos = 0;
    private long timestamp = 0;
    /**
     * Only the first page is kept in a field, because onBackPressed needs to call setToAlbum on
     * it.
     */
    private SonyHomeFragment homeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SonyConfig.getToken(this);
        binding = ActivitySonyMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.searchLayout.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        tabPageAdapter = new TabPageAdapter(this);
        // The number of titles in this array sets the number of addFragment calls, the offscreen
        // limit and the tab labels.
        List<String> tabTitles = Arrays.asList(getResources().getStringArray(R.array.sony_main_titles));
        for (int i = 0; i < tabTitles.size(); i++) {
            addFragment(i, tabTitles.get(i));
        }
        binding.tabLayout.setTabRippleColor(null);
        binding.viewPager.setPageTransformer(null);
        // Swiping is disabled, so pages change only through tab selection or setSelectedPos.
        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the page count keeps every page alive once created instead of
        // recreating fragments when switching tabs.
        binding.viewPager.setOffscreenPageLimit(tabTitles.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // The two false arguments turn off auto-refresh and smooth scrolling in TabLayoutMediator;
        // the callback runs per tab on attach(), styling only position selectedPos (0 at this
        // point) as bold with its image visible, and storing the holder as the tab tag for the
        // listener.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, (tab, position) -> {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(SonyMainActivity.this).inflate(R.layout.item_sony_main_tab, null);
            TabViewHolder holder = new TabViewHolder(view);
            holder.text.setText(tabPageAdapter.getPageTitle(position));
            holder.text.setSelected(position == selectedPos);
            holder.text.setTypeface(null, position == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
            holder.image.setVisibility(position == selectedPos ? View.VISIBLE : View.GONE);
            tab.setTag(holder);
            tab.setCustomView(view);
        }).attach();
        // Restyles tabs as the selection moves; the null checks skip any tab whose tag was never
        // set by the mediator callback.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabViewHolder holder = (TabViewHolder) tab.getTag();
                if (holder != null) {
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.image.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder holder = (TabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.image.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects the tab at selectedPos after the listener is registered, so that its styling
        // code runs for the initial selection.
        setSelectedPos();
    }

    /**
     * Public entry for switching tabs from outside; because user swiping is off, this plus tab
     * clicks are the only ways to change page.
     */
    public void setSelectedPos(int pos) {
        selectedPos = pos;
        setSelectedPos();
    }

    /**
     * getTabAt returns null for an out-of-range index, which is skipped; any exception is only
     * logged.
     */
    private void setSelectedPos() {
        try {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedPos);
            if (tab != null) {
                tab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps title positions 0 to 4 to fixed fragment types; an index above 4 matches no case and
     * adds nothing.
     */
    private void addFragment(int index, String title) {
        switch (index) {
            case 0:
                homeFragment = new SonyHomeFragment();
                tabPageAdapter.addFragment(homeFragment, title);
                break;
            case 1:
                tabPageAdapter.addFragment(SonyGenreFragment.newInstance(), title);
                break;
            case 2:
                tabPageAdapter.addFragment(SonyPlaylistFragment.newInstance(), title);
                break;
            case 3:
                tabPageAdapter.addFragment(SonyChartFragment.newInstance(), title);
                break;
            case 4:
                tabPageAdapter.addFragment(SonyMyFragment.newInstance(), title);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 搜索
        if (id == R.id.search_layout) {
            startActivity(new Intent(this, SonySearchActivity.class));
            // 返回
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the home fragment's album state before the default back handling finishes the
        // activity.
        if (homeFragment != null) {
            homeFragment.setToAlbum(false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests registered under this activity as tag, so late responses do not
        // reach a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
