/*
 * Hosts three hot-mix pages (all, genre and the user's saved entries) in a ViewPager under a tab
 * strip titled from the hotmix_titles array, with a back button and a search entry that opens
 * HotMixSearchActivity. initView creates the fragments once and hands them to TabBaseAdapter in
 * the same order as the titles, and a page listener keeps tabPosition equal to the selected page.
 */
package com.selnolia.control.phone.online.hotmix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityHotMixMainBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotMixMainActivity extends BaseThemeActivity implements View.OnClickListener {
    private ActivityHotMixMainBinding binding;
    private HotMixAllFragment allFragment;
    private HotMixGenreFragment genreFragment;
    private HotMixMyFragment myFragment;
    private int tabPosition = 0;
    private long timestamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivLogo.setImageResource(R.drawable.hotmix_nav_logo);
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        List<Fragment> list = new ArrayList<>();
        allFragment = new HotMixAllFragment();
        genreFragment = new HotMixGenreFragment();
        myFragment = new HotMixMyFragment();
        list.add(allFragment);
        list.add(genreFragment);
        list.add(myFragment);
        // Titles are matched to fragments by index, so the array order must stay all, genre, my,
        // as built above.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.hotmix_titles));
        TabBaseAdapter adapter = new TabBaseAdapter(getSupportFragmentManager(), list, titles);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabGravity(0);
        // Sets how many tabs fit on screen at once: 6 on phones and 7 otherwise.
        binding.tabLayout.setxTabDisplayNum(OrientationUtil.isPhone(this) ? 6 : 7);
        // Binding must follow setAdapter so the tab layout can build one tab per page title.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // tabPosition is still 0 during onCreate, so the pager opens on the all page.
        binding.viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.search_layout) {
           startActivity(new Intent(this, HotMixSearchActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
