/*
 * Hosts the main screen: three tab fragments in a ViewPager2 linked to a TabLayout, plus a search
 * entry and a back button. An EventBus subscriber logs the user out and opens the login screen
 * when it receives an Integer event equal to 30.
 */
package com.selnolia.prestomusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoPageAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoHomeBinding;
import com.selnolia.prestomusic.fragment.PrestoExploreFragment;
import com.selnolia.prestomusic.fragment.PrestoHomeFragment;
import com.selnolia.prestomusic.fragment.PrestoMyFragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class PrestoHomeActivity extends PrestoBaseActivity implements View.OnClickListener {

    private ActivityPrestoHomeBinding binding;
    private PrestoPageAdapter tabPageAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer result) {
        // Only the value 30 is acted on. The session is cleared, the login screen opens, and
        // finish removes this screen so that back does not return to it.
        if (result == 30) {
            PrestoUserManager.loginOut(this);
            startActivity(new Intent(this, PrestoLoginActivity.class));
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.searchLayout.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        tabPageAdapter = new PrestoPageAdapter(this);
        // Titles come from a string array, but addFragment only creates pages for positions 0 to
        // 2, so any extra titles add nothing.
        List<String> tabArray = Arrays.asList(getResources().getStringArray(R.array.presto_home_tabs));
        for (int i = 0; i < tabArray.size(); i++) {
            addFragment(i, tabArray.get(i));
        }
        // Swiping is turned off, so pages change only through tab taps.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(tabPageAdapter);
        // Every fragment is added and the adapter set before attach. The two false flags turn off
        // automatic tab refresh on adapter changes and smooth scrolling when a tab is chosen.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, (tab, position) -> tab.setText(tabPageAdapter.getPageTitle(position))).attach();
    }

    private long timestamp = 0L;


    /**
     * 添加Fragment
     *
     * <ul>
     *     <li>首页</li>
     *     <li>发现</li>
     *     <li>我的</li>
     * </ul>
     */
    private void addFragment(int pos, String title) {
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(PrestoHomeFragment.newInstance(), title);
                break;
            case 1:
                tabPageAdapter.addFragment(PrestoExploreFragment.newInstance(), title);
                break;
            case 2:
                tabPageAdapter.addFragment(PrestoMyFragment.newInstance(), title);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            startActivity(new Intent(this, PrestoSearchActivity.class));
        } else if (v.getId() == R.id.iv_back) {
            // The back icon does the same as the system back key.
            super.onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
