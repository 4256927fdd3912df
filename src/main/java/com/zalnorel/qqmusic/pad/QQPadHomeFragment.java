/*
 * Builds the home screen: a tab bar over a ViewPager2 with one child page per title in
 * qq_home_tags. Positions 0 to 5 map to the recommend, area, playlist, singer, long-audio and mine
 * pages, and any further titles add no page. Swiping is disabled and every page stays alive
 * offscreen, while each tab's custom view is restyled as selection changes. The fromFavor flag
 * shows the back button and supplies the listener that lets child pages navigate through
 * switchFragment. Search opens through the main pad fragment when that is the parent.
 */
package com.zalnorel.qqmusic.pad;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQMainTabViewHolder;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentHomeBinding;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.fragment.QQMusicHomeAreaFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeLongAudioFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeMineFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomePlaylistFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeRecommendFragment;
import com.zalnorel.qqmusic.fragment.QQMusicHomeSingerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

/**
 * 首页标签：推荐 分区 歌单 歌手 长音频 我的
 *
 */
public class QQPadHomeFragment extends QQMusicBaseFragment implements View.OnClickListener {

    private QqmusicPadFragmentHomeBinding binding;
    private QQPagerAdapter tabPageAdapter;
    /**
     * Index of the selected tab: read when tab views are built, reselected by setSelectedPos, and
     * reset to 0 on a membership refresh.
     */
    private int selectedPos = 0;

    /**
     * Created only when opened from favorites; every child page receives it, so in the other case
     * they all get null.
     */
    private QQSwitchFragmentListener fragmentListener;
    private long timestamp = 0;

    private boolean isFromFavor = false;

    private OnRemoveListener onRemoveListener;

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }
    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reread from the arguments so the flag survives recreation; it defaults to false.
        if (getArguments() != null){
            isFromFavor = getArguments().getBoolean("fromFavor",false);
        }
    }

    /**
     * Sets the flag both on the field and in the arguments, so it is correct before and after
     * recreation.
     */
    public static QQPadHomeFragment newInstance(boolean fromFavor) {
        QQPadHomeFragment fragment = new QQPadHomeFragment();
        fragment.setFromFavor(fromFavor);
        Bundle args = new Bundle();
        args.putBoolean("fromFavor",fromFavor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here, so the adapter, pages and tab views are rebuilt each time the view
        // is created.
        binding = QqmusicPadFragmentHomeBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0,getStatusBarHeight(getContext()),0,0);
        initView();
        return binding.getRoot();
    }

    /**
     * Gives other code access to the filter icon; this fragment only hides it, whenever a tab
     * other than index 3 is selected.
     */
    public ImageView getFilterView() {
        return binding.filter;
    }

    public void initView() {
        binding.ivBack.setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.searchLayout.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);
        if (isFromFavor){
            fragmentListener = new QQSwitchFragmentListener() {
                @Override
                public void onSwitchFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            };
        }

        //内容viewPager2 + tabLayout
        tabPageAdapter = new QQPagerAdapter(requireActivity());
        // The number of titles decides the page count and the offscreen limit; addFragment adds
        // pages only for positions 0 to 5.
        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.qq_home_tags));
        for (int i = 0; i < titleList.size(); i++) {
            addFragment(i, titleList.get(i));
        }
        binding.tabLayout.setTabRippleColor(null);
        binding.viewPager.setPageTransformer(null);
        // Pages change only through tab taps, and an offscreen limit equal to the title count
        // keeps every page alive.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(titleList.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // Each tab gets a padded custom view whose holder sits in the tab's tag for later
        // restyling; the tab at selectedPos starts bold at sw_18sp, the others normal at sw_16sp.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View customViewContent = LayoutInflater.from(getContext()).inflate(R.layout.qqmusic_item_main_tab, null);
                QQMainTabViewHolder viewHolder = new QQMainTabViewHolder(customViewContent);
                viewHolder.text.setPadding((int)getResources().getDimension(R.dimen.sw_20dp),0,(int)getResources().getDimension(R.dimen.sw_20dp),0);
                viewHolder.text.setText(tabPageAdapter.getPageTitle(position));
                viewHolder.text.setSelected(position == selectedPos);
                viewHolder.text.setTypeface(null, position == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
                viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(position == selectedPos ? R.dimen.sw_18sp : R.dimen.sw_16sp));
                tab.setTag(viewHolder);
                tab.setCustomView(customViewContent);
            }
        }).attach();
        // On selection the text becomes bold at sw_16sp, the indicator takes the acoustics color
        // for index 1 and the theme color otherwise, and the filter is hidden unless index 3 is
        // chosen; an unselected tab turns normal at sw_14sp.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedPos = tab.getPosition();
                QQMainTabViewHolder holder = ((QQMainTabViewHolder) tab.getTag());
                if (holder != null) {
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_16sp));
                }
                binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), selectedPos == 1?R.color.qqmusic_acoustics_color:R.color.qqmusic_theme_color));
                if (selectedPos != 3){
                    binding.filter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                QQMainTabViewHolder holder = ((QQMainTabViewHolder) tab.getTag());
                if (holder != null) {
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_14sp));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.searchLayout.setVisibility(View.VISIBLE);
        // Runs after the listener is attached, so selecting the stored tab goes through the same
        // restyling.
        setSelectedPos();
    }

    /**
     * getTabAt returns null for an out-of-range index, so nothing is selected then; any exception
     * is printed.
     */
    private void setSelectedPos() {
        try {
            TabLayout.Tab tabAt = binding.tabLayout.getTabAt(selectedPos);
            if (tabAt != null) {
                tabAt.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each page gets fragmentListener; only the singer page also gets a reference to this
     * fragment, and an unknown position adds nothing.
     */
    private void addFragment(int position, String title) {
        switch (position) {
            case 0:
                tabPageAdapter.addFragment(QQMusicHomeRecommendFragment.newInstance().setListener(fragmentListener), title);
                break;
            case 1:
                tabPageAdapter.addFragment(QQMusicHomeAreaFragment.newInstance().setListener(fragmentListener), title);
                break;
            case 2:
                tabPageAdapter.addFragment(QQMusicHomePlaylistFragment.newInstance().setListener(fragmentListener), title);
                break;
            case 3:
                 QQMusicHomeSingerFragment fragment = QQMusicHomeSingerFragment.newInstance();
                 fragment.setParentFragment(this);
                 fragment.setListener(fragmentListener);
                 tabPageAdapter.addFragment(fragment, title);
                 break;
            case 4:
                tabPageAdapter.addFragment(QQMusicHomeLongAudioFragment.newInstance().setListener(fragmentListener), title);
                break;
            case 5:
                tabPageAdapter.addFragment(QQMusicHomeMineFragment.newInstance().setListener(fragmentListener), title);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Inside the main pad fragment, search is pushed there; elsewhere it opens through
        // switchFragment carrying the same listener as the child pages.
        if (v.getId() == R.id.search_layout) {
            try {
                if (getParentFragment() instanceof QQPadMainFragment) {
                    QQPadSearchFragment searchFragment = new QQPadSearchFragment();
                    QQPadMainFragment.getInstance().addFragment(searchFragment);
                }else {
                    QQPadSearchFragment fragment = new QQPadSearchFragment();
                    switchFragment(fragment.setListener(fragmentListener));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() ==R.id.iv_back) {
            try {
                if (getParentFragment() instanceof QQPadMainFragment) {
                    QQPadMainFragment.getInstance().removeFragment(QQPadHomeFragment.this);
                }else {
                    remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        if (binding != null){
            if (selectedPos != 0){
                selectedPos = 0;
                setSelectedPos();
            }
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }

}
