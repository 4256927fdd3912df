/*
 * Runs the main browsing screen as a chain of network calls: getUserInfo fetches a device token,
 * getNewTerritory then reads the user profile, and initView finally builds the tabbed pages. A
 * missing token shows the no-login tip instead, and the refresh button restarts the whole chain.
 * The tabs are styled from selectedPos, which the tab-creation callback, the selection listener
 * and setSelectedPos all share, so the bold 16sp selected look always follows that one field.
 */
package com.selnolia.kkbox.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxTabPageAdapter;
import com.selnolia.kkbox.adapter.BoxTabViewHolder;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxMainBinding;
import com.selnolia.kkbox.fragment.BoxChildChartsFragment;
import com.selnolia.kkbox.fragment.BoxChildFeaturedFragment;
import com.selnolia.kkbox.fragment.BoxChildGenreFragment;
import com.selnolia.kkbox.fragment.BoxChildMyFragment;
import com.selnolia.kkbox.fragment.BoxChildRadioFragment;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceToken;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.AreaCodeUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxMainActivity extends KKBoxBaseActivity implements View.OnClickListener {
    private ActivityBoxMainBinding mBinding;
    private BoxTabPageAdapter tabPageAdapter;
    /**
     * Index of the tab that is styled as selected; defaults to the first tab.
     */
    private int selectedPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KKBoxDeviceApi.setApiNull();
        mBinding = ActivityBoxMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        AnimatorUtil.setupSharedElementTransition(this, mBinding.playLayout);
        mBinding.searchLayout.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivRefresh.setOnClickListener(this);
        getUserInfo();
    }

    /**
     * 获取用户信息接口
     */
    private void getUserInfo() {
        // The progress bar is hidden again on both the response and the failure path.
        mBinding.pbLoad.setVisibility(View.VISIBLE);
        KKBoxDeviceApi.getInstance(this)
                .getBoxToken(false)
                .enqueue(new Callback<BoxDeviceToken>() {
                    @Override
                    public void onResponse(Call<BoxDeviceToken> call, Response<BoxDeviceToken> response) {
                        BoxDeviceToken data = response.body();
                        // Retrofit returns a null body for unsuccessful responses, so an error
                        // status lands in the no-login branch as well.
                        if (data != null && data.getData() != null) {
                            isShowNoLogin(false);
                            // The token is saved before getNewTerritory starts, and the tab build
                            // only ever follows this branch.
                            KKBoxConfig.saveLoginToken(KKBoxMainActivity.this, data.getData());
                            getNewTerritory();
                        } else {
                            isShowNoLogin(true);
                        }
                        mBinding.pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<BoxDeviceToken> call, Throwable t) {
                        // On a network failure only the progress bar changes; the tip and tabs
                        // keep their current visibility.
                        mBinding.pbLoad.setVisibility(View.GONE);
                    }
                });
    }


    public void getNewTerritory() {
        KKBoxDataApi.getInstance(this)
                .getMe()
                .enqueue(new Callback<BoxUser>() {
                    @Override
                    public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                        BoxUser data = response.body();
                        if (data != null) {
                            String[] split = data.getUrl().split("/");
                            // A URL without a path segment leaves the territory unsaved but still
                            // continues to initView.
                            if (split.length > 3) {
                                String code = split[3];
                                String territory = AreaCodeUtil.getAreaName(code);
                                KKBoxConfig.saveKKBoxTerritory(KKBoxMainActivity.this, territory);
                            }
                        }
                        initView();
                    }

                    @Override
                    public void onFailure(Call<BoxUser> call, Throwable t) {
                        // The tabs are built even when the profile call fails, just without a
                        // newly saved territory.
                        initView();
                    }
                });
    }


    private void initView() {
        tabPageAdapter = new BoxTabPageAdapter(this);
        // The title array drives the tab count; addFragment maps positions 0 to 4 to fragments and
        // adds nothing for higher positions.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.box_found_titles));
        for (int i = 0; i < titles.size(); i++) {
            addFragment(i, titles.get(i));
        }

        // The Chinese locale gets fixed tabs with no text padding, other locales scrollable tabs
        // with 15dp side padding, matching the branch in the tab callback below.
        mBinding.tabLayout.setTabMode(AreaCodeUtil.isChinese(this)?
                TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        mBinding.tabLayout.setTabRippleColor(null);
        mBinding.viewPager.setPageTransformer(null);
        // Swiping is disabled, so pages change only through tab selection.
        mBinding.viewPager.setUserInputEnabled(false);
        // Setting the limit to the page count keeps every page alive once created.
        mBinding.viewPager.setOffscreenPageLimit(titles.size());
        mBinding.viewPager.setAdapter(tabPageAdapter);
        // The configure callback styles each tab from selectedPos at creation time and stores its
        // holder as the tab tag, which the selection listener reads back to restyle the text.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, false, false, (tab, position) -> {
            View view = LayoutInflater.from(this).inflate(R.layout.item_box_main_tab, null);
            BoxTabViewHolder holder = new BoxTabViewHolder(view);
            if (AreaCodeUtil.isChinese(this)){
                holder.text.setPadding(0, 0, 0, 0);
            }else {
                int padding = (int) getResources().getDimension(R.dimen.sw_15dp);
                holder.text.setPadding(padding, 0, padding, 0);
            }
            holder.text.setText(tabPageAdapter.getPageTitle(position));
            holder.text.setSelected(position == selectedPos);
            holder.text.setTypeface(null, position != selectedPos ? Typeface.NORMAL : Typeface.BOLD);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(position == selectedPos ? R.dimen.sw_16sp : R.dimen.sw_14sp));
            tab.setTag(holder);
            tab.setCustomView(view);
        }).attach();

        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                BoxTabViewHolder holder = (BoxTabViewHolder) tab.getTag();
                if (holder != null) {
                    // selectedPos is updated here so tabs configured later match the current
                    // selection.
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_16sp));

                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                BoxTabViewHolder holder = (BoxTabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_14sp));
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Applies the stored selectedPos once the tabs exist, including any value set through
        // setSelectedPos(int) earlier.
        setSelectedPos();
    }

    /**
     * Can be called before the tabs are built: getTabAt returns null for an index with no tab, so
     * the value is only stored and later applied by initView.
     */
    public void setSelectedPos(int pos){
        this.selectedPos = pos;
        setSelectedPos();
    }

    private void setSelectedPos(){
        // Any exception while selecting is printed and swallowed rather than propagated.
        try {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(selectedPos);
            if (tab != null){
                tab.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFragment(int pos, String title) {
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(new BoxChildFeaturedFragment(), title);
                break;
            case 1:
                tabPageAdapter.addFragment(new BoxChildChartsFragment(), title);
                break;
            case 2:
                tabPageAdapter.addFragment(new BoxChildGenreFragment(), title);
                break;
            case 3:
                tabPageAdapter.addFragment(new BoxChildRadioFragment(), title);
                break;
            case 4:
                tabPageAdapter.addFragment(new BoxChildMyFragment(), title);
                break;
        }
    }

    /**
     * 显示或隐藏未登录提示
     */
    private void isShowNoLogin(boolean isShow) {
        // When showing the tip, tabs and pager become INVISIBLE and keep their layout space, while
        // the search bar is removed with GONE.
        if (isShow) {
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.ivRefresh.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.INVISIBLE);
            mBinding.viewPager.setVisibility(View.INVISIBLE);
            mBinding.searchLayout.setVisibility(View.GONE);
        } else {
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.ivRefresh.setVisibility(View.GONE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
            mBinding.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_layout) {
            startActivity(new Intent(this, KKBoxSearchActivity.class));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_refresh) {
            // Refresh reruns the full token, profile and tab-build chain.
            getUserInfo();
        }
    }

}
