/*
 * Builds a three-page tab screen for the "bbc" source. The pages are a bbc home page, then the
 * shared HotMix all and my pages, and each of the last two is given the type "bbc". onCreate
 * inflates the binding, sets the logo and the two click targets, then builds the pager. The back
 * button closes the activity, and the search bar opens HotMixSearchActivity with the same type.
 */
package com.selnolia.control.phone.online.bbc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.adapter.TabBaseAdapter;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.ActivityHotMixMainBinding;
import com.selnolia.control.phone.online.hotmix.HotMixAllFragment;
import com.selnolia.control.phone.online.hotmix.HotMixMyFragment;
import com.selnolia.control.phone.online.hotmix.HotMixSearchActivity;
import com.selnolia.control.phone.online.hotmix.bean.HotMixCategory;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BBCMainActivity extends BaseThemeActivity implements View.OnClickListener {
    private ActivityHotMixMainBinding binding;
    private int bbcVersion = 0;
    private int dataMode = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private BBCHomeFragment homeFragment;
    private HotMixAllFragment allFragment;
    private HotMixMyFragment myFragment;
    private List<String> titleList;

    /**
     * Index of the last page selected in the pager, written by the page listener; it is 0 until
     * the user changes page.
     */
    private int tabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivLogo.setImageResource(R.drawable.bbc_nav_logo);
        binding.ivBack.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        // Has to run after setContentView, because it works on the binding's pager and tab views.
        initTabLayout();
    }

    private List<HotMixCategory> categoryList;
    private List<HotMixData> dataList;

    private void initTabLayout() {
        titleList = Arrays.asList(getResources().getStringArray(R.array.bbc_titles));
        List<Fragment> fragmentList = new ArrayList<>();
        homeFragment = BBCHomeFragment.newInstance();
        allFragment = HotMixAllFragment.newInstance();
        // setType is called right after newInstance and before the adapter receives the fragment,
        // so the page has its "bbc" type before it is ever shown.
        allFragment.setType("bbc");
        myFragment = HotMixMyFragment.newInstance();
        myFragment.setType("bbc");
        fragmentList.add(homeFragment);
        fragmentList.add(allFragment);
        fragmentList.add(myFragment);

        // Both lists reach TabBaseAdapter in the order home, all, my, and the titles come from the
        // bbc_titles array.
        TabBaseAdapter adapter = new TabBaseAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setTabGravity(0);
        // The phone check sets how many tabs are shown at once: six on a phone, seven otherwise.
        binding.tabLayout.setxTabDisplayNum(OrientationUtil.isPhone(this) ? 6 : 7);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs once, after the listener is attached; on a new activity tabPosition is still 0, so
        // the home page is selected.
        binding.viewPager.setCurrentItem(tabPosition);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.search_layout) {
            // The "type" extra carries the same "bbc" value that the all and my pages were given.
            startActivity(new Intent(this, HotMixSearchActivity.class).putExtra("type", "bbc"));
        }
    }
}
