/*
 * Loads the user's login info when the screen opens and shows either the tabbed home screen or a
 * not-logged-in tip. onCreate resets the API instance, wires the search, back and refresh clicks,
 * then calls getUserInfo. getUserInfo sends an asynchronous login request. If the reply carries a
 * non-empty token, it saves the token and initView builds the three-tab ViewPager. Otherwise
 * isShowNoLogin(true) swaps in the tip and a refresh button, which runs the same request again.
 * All methods share mBinding, and titleArr stays null until initView has run.
 */
package com.selnolia.calmradio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.google.android.material.tabs.TabLayout;
import com.selnolia.calmradio.R;
import com.selnolia.calmradio.adapter.FragmentViewPagerAdapter;
import com.selnolia.calmradio.base.CalmRadioBaseAcitivity;
import com.selnolia.calmradio.databinding.CalmradioActivityHomeBinding;
// The tab fragments and the search screen of this part stand in com.zalnorel.calmradio (joined there).
import com.zalnorel.calmradio.activity.CalmRadioSearchActivity;
import com.zalnorel.calmradio.fragment.HomeAccountFragment;
import com.zalnorel.calmradio.fragment.HomeChannelsFragment;
import com.zalnorel.calmradio.fragment.HomeMyFavoritesFragment;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioToken;
import com.selnolia.calmradioapi.config.CalmRadioConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalmRadioHomeActivity extends CalmRadioBaseAcitivity implements View.OnClickListener {

    private CalmradioActivityHomeBinding mBinding;
    /**
     * Tab titles read from calmradio_home_tabs in initView; getTabView indexes into this array, so
     * it must run after initView.
     */
    private String[] titleArr;
    private FragmentViewPagerAdapter homePagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before getUserInfo, which makes the first CalmRadioApi.getInstance(this) call in
        // this activity.
        CalmRadioApi.setApiNull();
        mBinding = CalmradioActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.searchLayout.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivRefresh.setOnClickListener(this);

        // Tabs are built only on this request's success path, so until a reply arrives the screen
        // shows just the progress bar.
        getUserInfo();

        AnimatorUtil.setupSharedElementTransition(this, mBinding.playback);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Shown here and hidden first thing in both callbacks, so every request, including retries
        // from the refresh button, ends with the bar hidden.
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        CalmRadioApi.getInstance(this).getLoginInfo().enqueue(new Callback<CalmRadioToken>() {
            @Override
            public void onResponse(Call<CalmRadioToken> call, Response<CalmRadioToken> response) {
                mBinding.pbLoad.setVisibility(View.GONE);

                CalmRadioToken calmRadioToken = response.body();
                // Retrofit returns a null body for a non-2xx reply, so an HTTP error and a reply
                // with an empty token both end in the not-logged-in state.
                if (calmRadioToken == null || TextUtils.isEmpty(calmRadioToken.getToken())){
                    isShowNoLogin(true);
                    return;
                }

                isShowNoLogin(false);
                // Saved before initView creates the tab fragments.
                CalmRadioConfig.saveLoginInfo(CalmRadioHomeActivity.this, calmRadioToken);
                initView();
            }

            @Override
            public void onFailure(Call<CalmRadioToken> call, Throwable t) {
                mBinding.pbLoad.setVisibility(View.GONE);
                // Network or conversion failures show the same tip as a missing token, with the
                // refresh button to retry.
                isShowNoLogin(true);
            }
        });
    }

    @Override
    public void initView() {
        // 设置顶部菜单
        titleArr = getResources().getStringArray(R.array.calmradio_home_tabs);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeChannelsFragment.newInstance());
        fragments.add(HomeMyFavoritesFragment.newInstance());
        fragments.add(HomeAccountFragment.newInstance());
        homePagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titleArr);

        // There are three fragments, so a limit of 2 keeps every tab alive: from page 0 the pager
        // also retains pages 1 and 2.
        mBinding.viewPager.setOffscreenPageLimit(2);
        // With saving disabled the pager does not restore its own state after recreation; onCreate
        // rebuilds everything through getUserInfo instead.
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setAdapter(homePagerAdapter);
        // Creates one tab per adapter page and keeps the selected tab in step with swipes.
        mBinding.topMenuTabs.setupWithViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * INVISIBLE keeps the tabs' and pager's space in the layout, while the search bar is removed
     * entirely with GONE.
     */
    private void isShowNoLogin(boolean showNoLogin) {
        if (showNoLogin){
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.ivRefresh.setVisibility(View.VISIBLE);
            mBinding.topMenuTabs.setVisibility(View.INVISIBLE);
            mBinding.viewPager.setVisibility(View.INVISIBLE);
            mBinding.searchLayout.setVisibility(View.GONE);
        }else{
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.ivRefresh.setVisibility(View.GONE);
            mBinding.topMenuTabs.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
            mBinding.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position 0 starts in title_color and every other position in list_color, the same two
     * colours setTabItemSelectedStyle applies for selected and unselected tabs.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.calmradio_item_top_menu_tab, null);
        // 顶部Title
        TextView tvItemTitle = view.findViewById(R.id.tab_item_title);
        tvItemTitle.setText(titleArr[position]);

        if (position == 0) {
            tvItemTitle.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        } else {
            tvItemTitle.setTextColor(ContextCompat.getColor(this, R.color.list_color));
        }

        return view;
    }

    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean selected) {
        // A tab with no custom view is left unchanged.
        View mView = tab.getCustomView();
        if (mView != null) {
            TextView tv = mView.findViewById(R.id.tab_item_title);

            if (selected) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            } else {
                tv.setTextColor(ContextCompat.getColor(this, R.color.list_color));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_layout) {
            startActivity(new Intent(this, CalmRadioSearchActivity.class));
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_refresh) {
            // A successful retry calls initView again, which builds a fresh fragment list and
            // adapter.
            getUserInfo();
        }
    }
}
