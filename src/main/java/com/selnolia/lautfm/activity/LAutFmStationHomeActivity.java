/*
 * Shows the station home screen as three tab pages (hot stations, genres, mine) in a ViewPager2
 * linked to a TabLayout. initView fills the adapter, attaches the mediator and then gives every
 * tab a custom text view coloured by selection. A tab listener switches the page and recolours the
 * old and new tab. The search button opens a search fragment in the inner container, and the theme
 * and system bar colours follow the saved theme preference.
 */
package com.selnolia.lautfm.activity;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.TabPagerAdapter;
import com.selnolia.lautfm.base.LautFmBaseActivity;
import com.selnolia.lautfm.databinding.ActivityLautFmMainBinding;
import com.selnolia.lautfm.fragment.GenresListFragment;
import com.selnolia.lautfm.fragment.HotStationFragment;
import com.selnolia.lautfm.fragment.MineFragment;
import com.selnolia.lautfm.fragment.StationSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the mediator's TabConfigurationStrategy, so onConfigureTab is called once for each page
 * when the mediator attaches.
 */
public class LAutFmStationHomeActivity extends LautFmBaseActivity implements TabLayoutMediator.TabConfigurationStrategy {
    private ActivityLautFmMainBinding mBinding;
    private TabPagerAdapter mTabPagerAdapter;
    /**
     * Index of the tab to open, read from the "currentPosition" intent extra and defaulting to 0.
     * It is used only in initView, to pick the first page and the tab that starts in the selected
     * colour.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLautFmMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    public void initView() {
        AnimatorUtil.setupSharedElementTransition(this, mBinding.musicControlTagLayout);
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.station_tv_hot_station));
        titles.add(getString(R.string.station_tv_genres));
        titles.add(getString(R.string.station_tv_mein));
        mTabPagerAdapter = new TabPagerAdapter(this);
        // Tab order is the order of these addFragment calls, and titles is indexed the same way.
        // Reordering one list without the other mislabels the tabs.
        mTabPagerAdapter.addFragment(HotStationFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titles.get(0));
        mTabPagerAdapter.addFragment(GenresListFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titles.get(1));
        mTabPagerAdapter.addFragment(MineFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titles.get(2));
        mBinding.viewPager.setAdapter(mTabPagerAdapter);
        // A limit of 3 covers every other page from any of the three, so all fragments stay
        // created while the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only through tab selection.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        // attach creates the tabs from the adapter, so it must run before the loop below, which
        // reads getTabCount and getTabAt.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, this).attach();
        addOnTabListener();
        // This selection can fire onTabSelected while the tabs have no custom view yet, and
        // setTabItemSelectedStyle then returns early. That is why the loop below sets the starting
        // colours itself.
        mBinding.viewPager.setCurrentItem(currentPosition, false);
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            if (tab != null) {
                // 禁止TabItem的长按和提示
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
                // Inflated with no parent; the tab takes the view through setCustomView.
                View view = LayoutInflater.from(this).inflate(R.layout.item_laut_tab, null);
                TextView textView = view.findViewById(R.id.text);
                textView.setText(titles.get(i));
                // Only the tab at currentPosition gets the selected colour attribute; all others
                // get the default one.
                if (i == currentPosition) {
                    ThemeManager.getInstance().setTextColor(textView, R.attr.laut_tab_select_color);
                } else {
                    ThemeManager.getInstance().setTextColor(textView, R.attr.laut_tab_default_color);
                }
                tab.setCustomView(view);
            }
        }
        mBinding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LAutFmStationHomeActivity.this.finish();
            }
        });
        mBinding.titleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses replace plus addToBackStack, so Back removes the search fragment and
                // restores what the inner container held before.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container_inner, new StationSearchFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /** Gives the focus back to the tabs (a station grid's first row was left upwards). */
    public void focusNavigation() {
        mBinding.tabLayout.requestFocus();
    }

    /**
     * TabItem选中时状态处理
     */
    private void addOnTabListener() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches without animation, matching the jump made at startup.
                mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                setTabItemSelectedStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabItemSelectedStyle(tab, false);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Titles come from the adapter in the order the fragments were added.
        tab.setText(mTabPagerAdapter.getPageTitle(position));
    }

    /**
     * Does nothing for a tab that has no custom view yet.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView textView = customView.findViewById(R.id.text);
        if (selected) {
            ThemeManager.getInstance().setTextColor(textView, R.attr.laut_tab_select_color);
        } else {
            ThemeManager.getInstance().setTextColor(textView, R.attr.laut_tab_default_color);
        }
    }

    @Override
    protected void setThemeStyle() {
        // The checks run in a fixed order (light, dark, black) and the first match wins. Default
        // applies when none match.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.LautThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.LautThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.LautThemeBlack);
        } else {
            setTheme(R.style.LautThemeDefault);
        }
    }

    @Override
    protected void initStatusBar() {
        // The navigation bar defaults to bg_color and becomes white on the light theme. The dark
        // check comes second, so play_nav_color wins if both checks pass.
        boolean isLightTheme = SPUtil.isLightTheme(this);
        int navBarColorResId = R.color.bg_color;
        if (isLightTheme) {
            navBarColorResId = R.color.white;
        }
        if (SPUtil.isDarkTheme(this)) {
            int win_blur_bg_color = R.color.play_ui_dark_title_bg_color;
            navBarColorResId = R.color.play_nav_color;
        }
        // The status bar stays transparent. Dark text and icons are used only on the light theme,
        // so they stay readable on a light background.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)     // 状态栏颜色
                .statusBarDarkFont(isLightTheme)       // 状态栏字体颜色
                .navigationBarColor(navBarColorResId)    // 导航栏颜色
                .navigationBarDarkIcon(isLightTheme)  // 导航栏图标颜色
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }
}
