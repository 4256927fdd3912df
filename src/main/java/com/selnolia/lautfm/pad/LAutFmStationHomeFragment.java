package com.selnolia.lautfm.pad;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.TabPagerAdapter;
import com.selnolia.lautfm.databinding.FragmentLautHomeBinding;
import com.selnolia.lautfm.fragment.BaseStationFragment;
import com.selnolia.lautfm.fragment.GenresListFragment;
import com.selnolia.lautfm.fragment.HotStationFragment;
import com.selnolia.lautfm.fragment.MineFragment;
import com.selnolia.lautfm.fragment.StationSearchFragment;
import com.zalnorel.mylibrary.play.ThemeManager;

/**
 * The Laut.fm home of the landscape (tablet) screens, as a fragment: the hot stations, genres and
 * "mine" tabs of LAutFmStationHomeActivity, with the station pages added over them in its own inner
 * container. Arguments: "showBack" (a back button that takes the page away; the menu's root page has
 * none) and "currentPosition" (the tab to start on, 0 to 2).
 */
public class LAutFmStationHomeFragment extends BaseStationFragment {

    private FragmentLautHomeBinding mBinding;

    public static LAutFmStationHomeFragment newInstance(boolean showBack, int currentPosition) {
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        args.putInt("currentPosition", currentPosition);
        LAutFmStationHomeFragment fragment = new LAutFmStationHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLautHomeBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        Bundle args = getArguments();
        boolean showBack = args != null && args.getBoolean("showBack");
        int currentPosition = args != null ? args.getInt("currentPosition") : 0;
        String[] titles = {getString(R.string.station_tv_hot_station), getString(R.string.station_tv_genres),
                getString(R.string.station_tv_mein)};
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        adapter.addFragment(HotStationFragment.newInstance().setFragmentManager(getChildFragmentManager()), titles[0]);
        adapter.addFragment(GenresListFragment.newInstance().setFragmentManager(getChildFragmentManager()), titles[1]);
        adapter.addFragment(MineFragment.newInstance().setFragmentManager(getChildFragmentManager()), titles[2]);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.transparent)));
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager,
                (tab, position) -> tab.setText(adapter.getPageTitle(position))).attach();
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                setTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mBinding.viewPager.setCurrentItem(currentPosition, false);
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_laut_tab, null);
                ((TextView) view.findViewById(R.id.text)).setText(titles[i]);
                tab.setCustomView(view);
                setTabStyle(tab, i == currentPosition);
            }
        }
        mBinding.titleBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        mBinding.titleBack.setOnClickListener(v -> remove());
        mBinding.titleSearch.setOnClickListener(v -> getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_inner, new StationSearchFragment())
                .addToBackStack(null)
                .commit());
    }

    private void setTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        ThemeManager.getInstance().setTextColor(customView.findViewById(R.id.text),
                selected ? R.attr.laut_tab_select_color : R.attr.laut_tab_default_color);
    }
}
