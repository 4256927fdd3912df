/*
 * Hosts the poster section. It shows four fragments (home, category, source and settings) in a
 * ViewPager linked to an XTabLayout, with tab titles from the poster_navigation array. The "isOld"
 * extra swaps the visible tag layout for an older one. Back closes the screen, and search passes
 * the request to the home fragment's startSearch.
 */
package com.selnolia.control.phone.module.poster.main;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.adapter.TabAdapter;
import com.selnolia.control.phone.module.poster.fragment.CategoryFragment;
import com.selnolia.control.phone.module.poster.fragment.HomeFragment;
import com.selnolia.control.phone.module.poster.fragment.SettingFragment;
import com.selnolia.control.phone.module.poster.fragment.SourceFragment;

import java.util.ArrayList;
import java.util.List;

public class PosterActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TabAdapter mAdapter;
    private int mNavigationIndex = -1;
    private boolean isOld = false;
    private List<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        if (getIntent() != null)
            isOld = getIntent().getBooleanExtra("isOld", false);
        if (isOld) {
            findViewById(R.id.music_control_tag_layout).setVisibility(View.GONE);
            findViewById(R.id.music_control_tag_layout_old).setVisibility(View.VISIBLE);
        }
        fragments = new ArrayList<>();
        // The order here sets the tab order, and onClick casts index 0 to HomeFragment, so the
        // home fragment must stay first.
        fragments.add(new HomeFragment().set_fragmentManager(getSupportFragmentManager()));
        fragments.add(new CategoryFragment().set_fragmentManager(getSupportFragmentManager()));
        fragments.add(new SourceFragment().set_fragmentManager(getSupportFragmentManager()));
        fragments.add(new SettingFragment().set_fragmentManager(getSupportFragmentManager()));



        // Titles are matched to the fragments by position, so the array order must follow the list
        // above.
        String[] strings = getResources().getStringArray(R.array.poster_navigation);
        mAdapter = new TabAdapter(getSupportFragmentManager(), fragments, strings);
        ViewPager viewPager = findViewById(R.id.pagers);
        XTabLayout poster_tab = findViewById(R.id.poster_tab);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        poster_tab.setupWithViewPager(viewPager);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);

    }

    /**
     * This activity is registered as the page listener in onCreate, but these three callbacks do
     * nothing, so page changes cause no extra work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }else if(id == R.id.search){
            ((HomeFragment)fragments.get(0)).startSearch();
        }
    }
}
