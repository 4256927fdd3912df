/*
 * Hosts the home screen: a tab strip over a ViewPager2 of home pages, a search entry and an
 * optional back button. If the caller says the user is logged in, the pages are set up at once.
 * Otherwise tokens are fetched from the device, stored and loaded into the API client, and a
 * non-200 status, a parse error or a request error opens the web login fragment instead. Setup
 * then requests the user profile, and only a non-null profile builds the page list, the adapter
 * and the tab mediator. Showing the fragment again after it was hidden repeats this setup, so the
 * old mediator and tab listeners are removed before each rebuild.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.FragmentNeteaseCloudBinding;
import com.zalnorel.neteasecloud.fragment.search.NeteaseSearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Desc 首页
 */
public class NeteaseCloudFragment extends NeteaseBaseFragment implements View.OnClickListener {
    private final String TAG = "NeteaseCloudFragment";
    private TabLayout mTopTabs;
    private ViewPager2 mViewPager;
    private FragmentViewPagerAdapter homePagerAdapter;
    /**
     * Loaded in initView and read by page position when each tab is configured.
     */
    private String[] titleArr;
    private FragmentNeteaseCloudBinding mBinding;
    /**
     * Decides whether the back button is shown, and is passed on to the web login page.
     */
    private boolean isFromFavor = false;
    /**
     * When true, onCreateView skips the device token request.
     */
    private boolean isLogin = false;
    private OnRemoveListener onRemoveListener;
    /**
     * Kept so that a rebuild or onDestroy can detach the previous mediator before it is replaced.
     */
    private TabLayoutMediator mTabLayoutMediator;

    /**
     * The public no-arg constructor lets the framework recreate the fragment; the flags then come
     * back through the arguments read in onCreate.
     */
    public NeteaseCloudFragment() {
    }

    /**
     * @param isFromFavor 是否从音乐我的界面进入
     */
    public static NeteaseCloudFragment newInstance(boolean isFromFavor, boolean isLogin) {
        // Flags are set both on the fields and in the arguments bundle. The fields serve this
        // instance; the bundle restores them after recreation.
        NeteaseCloudFragment fragment = new NeteaseCloudFragment();
        fragment.setFromFavor(isFromFavor);
        fragment.setLogin(isLogin);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        bundle.putBoolean("isLogin", isLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean isFromFavor) {
        this.isFromFavor = isFromFavor;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the setter values; without arguments, the fields keep what the
        // setters gave them.
        if (getArguments() != null) {
            this.isFromFavor = getArguments().getBoolean("fromFavor", false);
            this.isLogin = getArguments().getBoolean("isLogin", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding is inflated on every view creation, and one of the two paths below then
        // fills it.
        mBinding = FragmentNeteaseCloudBinding.inflate(inflater, container, false);
        if (isLogin) {
            initView(); // 直接初始化首页view
        } else {
            getNeteaseLoginInfo();
        }
        return mBinding.getRoot();
    }

    /**
     * 获取网易云登录信息
     */
    private void getNeteaseLoginInfo() {
        // The device URL is built from getDevice() by Utils.toUrl. The progress bar stays visible
        // until a callback hides it.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        OkGo.<String>get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    mBinding.progressBar.setVisibility(View.GONE);
                    JSONObject result = new JSONObject(s);
                    // Only status 200 with a data object counts as logged in. Gson maps the data
                    // JSON to AccessToken, both tokens are stored in the config, and the API
                    // client reloads them before the pages are built.
                    if (result.getInt("status") == 200) {
                        JSONObject obj = result.getJSONObject("data");
                        AccessToken token = (new Gson()).fromJson(obj.toString(), AccessToken.class);
                        // A null token leaves the screen with the progress bar hidden and neither
                        // pages nor a login page.
                        if (token != null) {
                            NeteaseCloudConfig.setNeteaseAccessToken(getLifecycleActivity(), token.getAccessToken());
                            NeteaseCloudConfig.setNeteaseRefreshToken(getLifecycleActivity(), token.getRefreshToken());
                            NeteaseApi.getInstance(getLifecycleActivity()).initToken();
                            initView();
                        }
                    } else {
                        // Any other status opens the web login page, posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                switchNewFragment(NeteaseWebLoginFragment.newInstance(isFromFavor));
                            }
                        });
                    }
                } catch (Exception e) {
                    // On a parse failure the error is logged and the web login page opens.
                    e.printStackTrace();
                    switchNewFragment(NeteaseWebLoginFragment.newInstance(isFromFavor));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mBinding.progressBar.setVisibility(View.GONE);
                // A failure can arrive after the user has left; a detached fragment has no manager.
                if (isAdded()) {
                    switchNewFragment(NeteaseWebLoginFragment.newInstance(isFromFavor));
                }
            }
        });
    }

    private void initView() {
        // initView is reached from network callbacks and from onHiddenChanged. A fragment that is
        // not attached cannot read resources, so setup stops.
        if (!isAdded()) {
            return;
        }
        mBinding.titleLayout.setVisibility(View.VISIBLE);
        mTopTabs = mBinding.topMenuTabs;
        mTopTabs.setTabMode(TabLayout.MODE_FIXED);
        mViewPager = mBinding.viewPager;
        // Titles are indexed by page position. The Selnolia array must hold one more entry to match
        // the Dolby page added in setUserInfoData().
        if (SPUtil.isSelnolia(getLifecycleActivity())) {
            titleArr = getResources().getStringArray(R.array.netease_home_tabs_selnolia);
        } else {
            titleArr = getResources().getStringArray(R.array.netease_home_tabs);
        }
        mBinding.back.setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
        mBinding.back.setOnClickListener(this);
        // Swiping between pages is off; the page changes only through the tabs or
        // setSelectViewPagerItem.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The pages need the nickname, so they are built only after the profile request answers.
        checkUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void checkUserInfo() {
        // Only onNext is overridden, so a null profile or a failed request builds no new pages.
        NeteaseCloudApiCallback<ApiResult<Profile>> callback = new NeteaseCloudApiCallback<ApiResult<Profile>>() {
            @Override
            public void onNext(ApiResult<Profile> profileApiResult) {
                Profile data = profileApiResult.getData();
                if (data != null) {
                    setUserInfoData(data);
                }
            }
        };
        NeteaseApi.getInstance(getLifecycleActivity()).getUserApiModel().fetchUserDetail(callback);
    }

    private void setUserInfoData(Profile data) {
        List<Fragment> fragmentList = new ArrayList<>();
        // The discover page gets the nickname and a listener that jumps to index 1, the playlist
        // page added next.
        HomeDiscoverFragment homeDiscoverFragment = HomeDiscoverFragment.newInstance(data.getNickname());
        homeDiscoverFragment.setFragmentManager(getFragmentManager());
        homeDiscoverFragment.setMoreListener(() -> {
            setSelectViewPagerItem(1);
        });
        fragmentList.add(homeDiscoverFragment);
        fragmentList.add(HomePlaylistFragment.newInstance().setFragmentManager(getFragmentManager()));
        // The Dolby page goes in at index 2 only on Selnolia, which shifts the top-list and later
        // pages by one.
        if (SPUtil.isSelnolia(getLifecycleActivity())) {
            fragmentList.add(HomeDolbyFragment.newInstance().setFragmentManager(getFragmentManager()));
        }
        fragmentList.add(HomeTopListFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomeHiFiFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomePodcastFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomeUserFragment.newInstance().setFragmentManager(getFragmentManager()));
        homePagerAdapter = new FragmentViewPagerAdapter(requireActivity(), fragmentList);
        // An offscreen limit of size minus one keeps every page alive once it is created: with six
        // pages the limit is 5, with seven it is 6.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // The pager's own view state is neither saved nor restored, since the pages are rebuilt on
        // each setup.
        mViewPager.setSaveEnabled(false);
        // A rebuild must detach the old mediator and clear tab listeners first. Each
        // CustomTabConfiguration adds one listener per tab, so without clearing, every rebuild
        // would add another set.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        mTopTabs.clearOnTabSelectedListeners();
        mViewPager.setAdapter(homePagerAdapter);
        CustomTabConfiguration customTabConfiguration = new CustomTabConfiguration(titleArr, mTopTabs);
        // With autoRefresh false, tabs are configured from the adapter when attach runs, not on
        // later adapter changes. With smoothScroll false, a tab tap jumps straight to its page.
        mTabLayoutMediator = new TabLayoutMediator(mTopTabs, mViewPager, false, false, customTabConfiguration);
        mTabLayoutMediator.attach();

        mBinding.searchLayout.setVisibility(View.VISIBLE);
        // The search entry becomes clickable only after the pages are built, and opens a new
        // search fragment.
        mBinding.searchLayout.setOnClickListener(view -> {
            switchFragment(new NeteaseSearchFragment());
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button removes this fragment, then notifies the listener if one was set.
        if (id == R.id.back) {
            remove();
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
        }
    }

    /**
     * Jumps without animation. initView must have run first, since mViewPager is assigned there.
     */
    public void setSelectViewPagerItem(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Lets the caller react after the back button has removed this fragment.
     */
    public interface OnRemoveListener {
        void onRemove();
    }

    /**
     * Builds each tab's custom title view and keeps its text style in step with selection.
     * onConfigureTab runs once per page and registers one TabLayout listener per tab, each
     * filtering events by its own position, so the number of listeners equals the number of pages.
     */
    public static class CustomTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
        private final TabLayout tabLayout;
        private final String[] titleArr;

        public CustomTabConfiguration(String[] pageTitleList, TabLayout tabLayout) {
            titleArr = pageTitleList;
            this.tabLayout = tabLayout;
        }

        private Integer[] titleNums = {0, 0, 0};

        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            View customTabView = LayoutInflater.from(tab.view.getContext()).inflate(R.layout.netease_item_top_menu_tab, null);
            tab.setCustomView(customTabView);
            TextView tabTitle = customTabView.findViewById(R.id.tab_item_title);
            tabTitle.setText(titleArr[position]);
            // Tab 0 starts with the selected style, matching the pager's first page; the others
            // use the default style.
            if (position == 0) {
                tabTitle.setTextAppearance(tabTitle.getContext(), R.style.TabLayoutTextSizeSelected2);
            } else {
                tabTitle.setTextAppearance(tabTitle.getContext(), R.style.TabLayoutTextSizeDefault2);
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Every tab's listener receives every selection event, so the position check
                    // limits each listener to its own tab.
                    if (tab.getPosition() == position) {
                        setTabItemSelectedStyle(tab, true);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getPosition() == position) {
                        setTabItemSelectedStyle(tab, false);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
            View customView = tab.getCustomView();
            // A tab without a custom view is left unchanged.
            if (customView == null) return;
            TextView tabTitle = customView.findViewById(R.id.tab_item_title);
            if (isSelected) {
                tabTitle.setTextAppearance(tabTitle.getContext(), R.style.TabLayoutTextSizeSelected2);
            } else {
                tabTitle.setTextAppearance(tabTitle.getContext(), R.style.TabLayoutTextSizeDefault2);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: ");
        // Showing the fragment again reruns the whole setup, including a fresh profile request and
        // page rebuild; hiding it does nothing.
        if (!hidden) {
            initView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mediator is detached and dropped when the fragment is destroyed.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
            mTabLayoutMediator = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
