/*
 * Home screen for the music service: it makes sure a login token exists, then builds a tabbed set
 * of fragment pages once the user profile arrives. When the intent carries isLogin=true, onCreate
 * goes straight to initView. Otherwise it asks the device for login info over HTTP, stores the
 * access and refresh tokens in NeteaseCloudConfig, re-initialises NeteaseApi and then calls
 * initView. Any other status, parse failure or network error sends the user to
 * NeteaseWebLoginActivity and closes this screen. initView picks the tab titles and requests the
 * profile. setUserInfoData then builds the pager, tabs and search entry, so titleArr and the views
 * must be set before that request returns.
 */
package com.zalnorel.neteasecloud.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.bean.Profile;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityMainBinding;
import com.zalnorel.neteasecloud.fragment.home.HomeDiscoverFragment;
import com.zalnorel.neteasecloud.fragment.home.HomeDolbyFragment;
import com.zalnorel.neteasecloud.fragment.home.HomeHiFiFragment;
import com.zalnorel.neteasecloud.fragment.home.HomePlaylistFragment;
import com.zalnorel.neteasecloud.fragment.home.HomePodcastFragment;
import com.zalnorel.neteasecloud.fragment.home.HomeTopListFragment;
import com.zalnorel.neteasecloud.fragment.home.HomeUserFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class NeteaseCloudActivity extends NeteaseBaseAcitivity {

    private TabLayout mTopTabs;
    private ViewPager2 mViewPager;
    private FragmentViewPagerAdapter homePagerAdapter;
    private TabLayoutMediator mTabMediator;

    private NeteaseActivityMainBinding mBinding;

    /**
     * Filled in initView and indexed by tab position in getTabView, so it needs at least one entry
     * per page built in setUserInfoData.
     */
    private String[] titleArr;

    /**
     * Time in milliseconds of the last back press that did not exit. Starting at 0 means the first
     * press always shows the toast.
     */
    private long lastBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // A missing extra counts as false, so the activity falls through to the network lookup.
        boolean isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (isLogin) {
            initView();
        } else {
            // The spinner stays visible during the lookup; the success and error callbacks hide
            // it.
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // The request is issued from a pool thread. Every view change in the callbacks is
            // posted to the main thread through the progress bar or a main-looper Handler.
            Executors.newCachedThreadPool().execute(() -> OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            try {
                                mBinding.progressBar.post(() -> mBinding.progressBar.setVisibility(View.GONE));
                                JSONObject object = new JSONObject(result);
                                int status = object.getInt("status");
                                // Only status 200 is read as a stored login; any other value leads
                                // to the web login screen.
                                if (status == 200) {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    AccessToken token = new Gson().fromJson(jsonObject.toString(), AccessToken.class);
                                    if (token != null) {
                                        // Both tokens are saved before initToken runs. initView is
                                        // posted only after that, so the profile request in
                                        // checkUserInfo goes out after initToken.
                                        NeteaseCloudConfig.setNeteaseAccessToken(NeteaseCloudActivity.this, token.getAccessToken());
                                        NeteaseCloudConfig.setNeteaseRefreshToken(NeteaseCloudActivity.this,
                                                token.getRefreshToken());
                                        NeteaseApi.getInstance(NeteaseCloudActivity.this).initToken();
                                        mBinding.progressBar.post(() -> initView());
                                    }
                                } else {
                                    // finish() removes this screen, so Back from the login page
                                    // does not return to an empty home screen.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(new Intent(NeteaseCloudActivity.this, NeteaseWebLoginActivity.class));
                                            finish();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Malformed JSON or a missing status or data key lands here and is
                                // handled like a non-200 status.
                                e.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    startActivity(new Intent(NeteaseCloudActivity.this, NeteaseWebLoginActivity.class));
                                    finish();
                                });
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Network failures also hide the spinner, open the web login screen
                            // and close this activity.
                            Log.e("23331", "onError: " + e.getMessage());
                            new Handler(Looper.getMainLooper()).post(() -> {
                                mBinding.progressBar.setVisibility(View.GONE);
                                startActivity(new Intent(NeteaseCloudActivity.this, NeteaseWebLoginActivity.class));
                                finish();
                            });
                        }
                    }));
        }
    }

    public void checkUserInfo() {
        // Only onNext is overridden. A response whose data is null leaves the pager and tabs
        // unbuilt and the search entry hidden.
        NeteaseCloudApiCallback callback = new NeteaseCloudApiCallback<ApiResult<Profile>>() {

            @Override
            public void onNext(ApiResult<Profile> profileApiResult) {
                Profile data = profileApiResult.getData();
                if (null != data) {
                    setUserInfoData(data);
                }
            }
        };
        NeteaseApi.getInstance(this).getUserApiModel().fetchUserDetail(callback);
    }

    /**
     * Page order must match titleArr, because getTabView indexes titleArr by tab position. The
     * Dolby page exists only when isSelnolia, matching the selnolia title array chosen in initView.
     */
    private void setUserInfoData(Profile data) {
        List<Fragment> list = new ArrayList<>();
        // The discover page is the only one that receives the profile's nickname.
        list.add(HomeDiscoverFragment.newInstance(data.getNickname()));
        list.add(HomePlaylistFragment.newInstance());
        if (SPUtil.isSelnolia(this)) {
            list.add(HomeDolbyFragment.newInstance());
        }
        list.add(HomeTopListFragment.newInstance());
        list.add(HomeHiFiFragment.newInstance());
        list.add(HomePodcastFragment.newInstance());
        list.add(HomeUserFragment.newInstance());
        homePagerAdapter = new FragmentViewPagerAdapter(this, list);
        // With a limit of one less than the page count, every page stays created. For example,
        // seven pages give a limit of 6, so switching tabs never destroys a fragment.
        mViewPager.setOffscreenPageLimit(list.size() - 1);
        // The pager neither saves nor restores its state, so after recreation its pages come only
        // from the list built here.
        mViewPager.setSaveEnabled(false);
        mViewPager.setAdapter(homePagerAdapter);
        // The configure callback is empty because the titles come from the custom views set below.
        // attach() creates one tab per adapter item, so the loop sees exactly list.size() tabs.
        mTabMediator = new TabLayoutMediator(mTopTabs, mViewPager, (tab, position) -> {
        });
        mTabMediator.attach();

        for (int i = 0; i < mTopTabs.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTopTabs.getTabAt(i);
            if (tabAt != null) {
                // Turns off long-press and, on API 26 and up, the tooltip, so pressing a tab only
                // selects it.
                tabAt.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tabAt.view.setTooltipText(null);
                }
                // Tab i takes its title from titleArr[i], which is why the page order and the
                // title array must agree.
                tabAt.setCustomView(getTabView(i));
            }
        }
        mTopTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The text style changes 200 ms after selection, through mHandler, while the page
                // switches at once without a scroll animation.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTabItemSelectedStyle(tab, true);
                    }
                }, 200);
                // Swiping is disabled in initView, so tab selection and setSelectViewPagerItem are
                // the only ways to change pages.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTabItemSelectedStyle(tab, false);
                    }
                }, 200);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The search entry is shown only once the profile has loaded and the tabs exist.
        mBinding.searchLayout.setVisibility(View.VISIBLE);
        mBinding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NeteaseCloudActivity.this, NeteaseSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        mBinding.titleLayout.setVisibility(View.VISIBLE);
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopTabs = mBinding.topMenuTabs;
        mViewPager = mBinding.viewPager;
        // The selnolia title array goes with the extra Dolby page that setUserInfoData adds under
        // the same check.
        if (SPUtil.isSelnolia(this)) {
            titleArr = getResources().getStringArray(R.array.netease_home_tabs_selnolia);
        } else {
            titleArr = getResources().getStringArray(R.array.netease_home_tabs);
        }
        // Turning off swipes keeps the pager under the tabs' control.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Called last because setUserInfoData uses mTopTabs, mViewPager and titleArr, which are
        // assigned above.
        checkUserInfo();
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.netease_item_top_menu_tab, null);

        TextView titleView = view.findViewById(R.id.tab_item_title);
        titleView.setText(titleArr[position]);
        // The first tab starts out selected, so it gets the selected style up front; the listener
        // restyles tabs from then on.
        if (position == 0) {
            titleView.setTextAppearance(this, R.style.TabLayoutTextSizeSelected);
        } else {
            titleView.setTextAppearance(this, R.style.TabLayoutTextSizeDefault);
        }

        return view;
    }

    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();

        // A tab without a custom view has no title to restyle, so it is skipped.
        if (customView == null) {
            return;
        }

        TextView view = customView.findViewById(R.id.tab_item_title);

        if (isSelected) {
            view.setTextAppearance(this, R.style.TabLayoutTextSizeSelected);
        } else {
            view.setTextAppearance(this, R.style.TabLayoutTextSizeDefault);
        }
    }

    public void setSelectViewPagerItem(int position) {
        // The mediator keeps the tab selection in step with the page. That fires onTabSelected,
        // which restyles the tabs.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The mediator is null if the tabs were never set up, for example when the login lookup failed.
        if (mTabMediator != null) {
            mTabMediator.detach();
        }
    }

    /**
     * Exits only on a second call within 2000 ms. For example, a press at 10,000 ms shows the
     * toast; a press at 11,500 ms (a gap of 1,500) finishes, while one at 12,500 ms (a gap of
     * 2,500) shows the toast again and resets the time.
     */
    public void exit() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackTime < 2000) {
            finish();
        } else {
            lastBackTime = System.currentTimeMillis();
            showToast("再按一次退出");
        }
    }
}
