/*
 * Shows the TuneIn home screen: a header with back, search and account entries above a row of
 * category tabs, each tied to a page in a ViewPager2 that cannot be swiped. Loading runs as a
 * chain. initView requests the account profile, whose result stores the username and re-inits the
 * API token, and then the root category browse is fetched. Each child of the first root item
 * becomes one tab and one TuneinHomeCategoryFragment page. A separate login-info request stores
 * location and tokens, then either rebuilds the view or sends the user to web login, and the
 * header buttons open activities in vertical mode and swap fragments otherwise.
 */
package com.zalnorel.tunein.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.activity.TuneinAccountActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.activity.TuneinWebLoginActivity;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.tunein.base.TuneinBaseFragment;
import com.zalnorel.tunein.bean.TuneinLoginResult;
import com.zalnorel.tunein.databinding.TuneinFragmentHomeBinding;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tunein.view.TuneinHomeTabLayout;
import com.zalnorel.tunein.view.TuneinViewPager2Helper;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.PropertiesDTO;
import com.zalnorel.tuneinapi.bean.UserInfoDTO;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.zalnorel.tuneinapi.manager.TuneinActivityManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Subscriber;

public class TuneinHomeFragment extends TuneinBaseFragment implements View.OnClickListener, TuneinHomeTabLayout.OnTabSelectedListener {

    private static final String TAG = "TuneinHomeFragment";
    /**
     * When true, the back button is shown even outside vertical mode; it is set by newInstance and
     * restored from the arguments in onCreate.
     */
    private boolean isFromFavor = false;

    /**
     * Stores the flag both in the field and in the arguments bundle, so onCreate can restore it
     * when the system recreates the fragment from its arguments.
     */
    public static TuneinHomeFragment newInstance(boolean isFromFavor) {
        TuneinHomeFragment fragment = new TuneinHomeFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean isFromFavor) {
        this.isFromFavor = isFromFavor;
    }
    /**
     * Only consulted by onClick, when the back button removes this fragment in non-vertical mode.
     */
    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    private TuneinFragmentHomeBinding mBinding;
    private TuneinHomeTabLayout mTopTabs;
    private ViewPager2 mViewPager;
    /**
     * Used by onTabSelected to move the pager to the tapped tab's page.
     */
    private final TuneinViewPager2Helper mViewPager2Helper = new TuneinViewPager2Helper();
    private FragmentViewPagerAdapter homePagerAdapter;
    /**
     * Category children from the root browse, indexed the same as the tabs and pages; getTabView
     * reads tab titles from it by position.
     */
    private List<ChildrenDTO> childrenList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments value overrides the field, so a recreated fragment, whose field starts
        // false, still gets the right flag.
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without the container; initView must run after this because it reads every view
        // through mBinding.
        mBinding = TuneinFragmentHomeBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    /**
     * Requests the platform login info for the device and keeps the progress bar up until a
     * response arrives; the callback uses mBinding and the host activity, so the fragment's view
     * must still exist when it returns.
     */
    private void getTuneinLoginInfo() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s", "tuneInradio"))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    mBinding.progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(s);
                    // Status 200 means a usable login, so coordinates and both tokens are stored
                    // and the view is rebuilt; any other status stores only coordinates and
                    // redirects to web login.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        TuneinLoginResult bean = new Gson().fromJson(dataObj.toString(), TuneinLoginResult.class);
                        if (bean != null) {
                            String latitude = bean.getLatitude();
                            String longitude = bean.getLongitude();
                            // Empty coordinates fall back to these fixed defaults, so a response
                            // with an empty longitude stores "-77.0".
                            String defaultLongitude = "-77.0";
                            String defaultLatitude = "38.8833";
                            if (TextUtils.isEmpty(longitude)) {
                                longitude = defaultLongitude;
                            }
                            if (TextUtils.isEmpty(latitude)) {
                                latitude = defaultLatitude;
                            }
                            TuneinConfig.setTuneinLongitude(getLifecycleActivity(), longitude);
                            TuneinConfig.setTuneinLatitude(getLifecycleActivity(), latitude);
                            TuneinConfig.setTuneinAccessToken(getLifecycleActivity(), bean.getAccessToken());
                            TuneinConfig.setTuneinRefreshToken(getLifecycleActivity(), bean.getRefreshToken());
                            // Token init follows the four config writes, and initView then
                            // restarts the profile and browse requests.
                            TuneinApi.getInstance(getLifecycleActivity()).initTuneinToken();
                            initView();
                        }
                    } else {
                        // Without a data object, the default coordinates are stored directly.
                        if (jsonObject.has("data")) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            TuneinLoginResult bean = new Gson().fromJson(dataObj.toString(), TuneinLoginResult.class);
                            if (bean != null) {
                                String latitude = bean.getLatitude();
                                String longitude = bean.getLongitude();
                                String defaultLongitude = "-77.0";
                                String defaultLatitude = "38.8833";
                                if (TextUtils.isEmpty(longitude)) {
                                    longitude = defaultLongitude;
                                }
                                if (TextUtils.isEmpty(latitude)) {
                                    latitude = defaultLatitude;
                                }
                                TuneinConfig.setTuneinLongitude(getLifecycleActivity(), longitude);
                                TuneinConfig.setTuneinLatitude(getLifecycleActivity(), latitude);
                            }
                        } else {
                            TuneinConfig.setTuneinLongitude(getLifecycleActivity(), "-77.0");
                            TuneinConfig.setTuneinLatitude(getLifecycleActivity(), "38.8833");
                        }
                        TuneinApi.getInstance(getLifecycleActivity()).initTuneinToken();
                        // Closes the activities tracked by TuneinActivityManager, starts web login
                        // from the application context and finishes the host activity.
                        TuneinActivityManager.getInstance().closeAllActivities();
                        Intent intent = new Intent(requireContext().getApplicationContext(), TuneinWebLoginActivity.class);
                        startActivity(intent);
                        requireActivity().finish();
                    }
                } catch (Exception e) {
                    // JSON errors or a detached fragment land here and the same redirect is
                    // attempted; the inner catch discards a second failure, such as requireContext
                    // throwing IllegalStateException once the fragment is detached.
                    try {
                        mBinding.progressBar.setVisibility(View.GONE);
                        TuneinActivityManager.getInstance().closeAllActivities();
                        Intent intent = new Intent(requireContext().getApplicationContext(), TuneinWebLoginActivity.class);
                        startActivity(intent);
                        requireActivity().finish();
                    } catch (Exception err) {}
                }
            }
        });
    }

    private void initView () {
        // Back is shown in vertical mode, where it finishes the activity, or when opened from
        // favourites, where it removes this fragment.
        mBinding.ibBack.setVisibility(TuneinUtils.isVertical() || isFromFavor ? View.VISIBLE : View.GONE);
        mBinding.ibBack.setOnClickListener(this);
        mBinding.searchLayout.setVisibility(View.VISIBLE);
        mBinding.accountLayout.setVisibility(View.VISIBLE);
        mBinding.logoIcon.setVisibility(View.VISIBLE);
        mBinding.searchLayout.setOnClickListener(this);
        mBinding.accountLayout.setOnClickListener(this);
        mTopTabs = mBinding.topMenuTabs;
        // Treats the tab layout's first child as the LinearLayout holding the tab views, and draws
        // the divider only between tabs (SHOW_DIVIDER_MIDDLE).
        LinearLayout layoutTabs = (LinearLayout) mTopTabs.getChildAt(0);
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.tunein_home_tab_divider_horizontal, null);
        layoutTabs.setDividerDrawable(divider);
        layoutTabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mViewPager = mBinding.viewPager;
        // Swiping is disabled, so pages change only through tab selection in onTabSelected.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.searchLayout.setVisibility(View.VISIBLE);
        mBinding.searchLayout.setOnClickListener(this);
        // Progress stays visible across both the profile and browse requests; their error paths,
        // the early returns in setTuneinAccountInfoData, or the browse completion hide it.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // Starts the load chain; tabs and pages appear only after both requests succeed.
        getTuneinAccountInfo();
    }

    /**
     * Hands each state delivered to this annotated method straight to the MusicManager singleton;
     * the fragment keeps no copy.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
    }

    /**
     * Second step of the chain: item, properties and userInfo must all be present, and a missing
     * one hides progress and ends the chain without fetching categories.
     */
    private void setTuneinAccountInfoData(@NonNull ProfileVo profileVo) {
        ItemDTO item = profileVo.getItem();
        if (item == null) {
            mBinding.progressBar.setVisibility(View.GONE);
            Log.w(TAG, "setTuneinAccountInfoData: item == null");
            return;
        }
        // The placeholder comes from a theme attribute, so the avatar shows the themed icon while
        // loading or when the image fails.
        int defUserIconRes = ThemeManager.getInstance().getResourceId(requireContext(), R.attr.tunein_placeholder_icon);
        GlideApp
                .with(this)
                .load(profileVo.getItem().getImage())
                .placeholder(defUserIconRes)
                .error(defUserIconRes)
                .into(mBinding.account);
        // The avatar is requested before these checks, so it still shows when the profile lacks
        // user info.
        PropertiesDTO properties = item.getProperties();
        if (properties == null) {
            mBinding.progressBar.setVisibility(View.GONE);
            Log.w(TAG, "setTuneinAccountInfoData: properties == null");
            return;
        }
        UserInfoDTO userInfo = properties.getUserInfo();
        if (userInfo == null) {
            mBinding.progressBar.setVisibility(View.GONE);
            Log.w(TAG,"setTuneinAccountInfoData: userInfo == null");
            return;
        }
        // The username is saved and the token re-initialised before the browse request starts.
        TuneinConfig.setTuneinUsername(requireContext().getApplicationContext(), userInfo.getUsername());
        TuneinApi.getInstance(requireContext().getApplicationContext()).initTuneinToken();
        getTuneinRootBrowserData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            if (TuneinUtils.isVertical()) {
                requireActivity().finish();
            } else {
                // Removes itself first, then notifies the listener if one was set.
                remove();
                if (onRemoveListener != null) {
                    onRemoveListener.onRemove();
                }
            }
        } else if (id == R.id.searchLayout) {
            // Vertical mode opens full activities; otherwise the inherited switchFragment swaps in
            // a fragment.
            if (TuneinUtils.isVertical()) {
                TuneinSearchActivity.startActivity(requireContext());
            } else {
                switchFragment(TuneinSearchFragment.newInstance());
            }
        } else if (id == R.id.accountLayout) {
            if (TuneinUtils.isVertical()) {
                TuneinAccountActivity.start(requireContext());
            } else {
                switchFragment(TuneinAccountFragment.newInstance());
            }
        }
    }

    /**
     * Removes this fragment synchronously with commitNow, with right_out as the exit animation and
     * none on enter; it does nothing when no fragment manager is attached.
     */
    private void remove() {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out);
            transaction.remove(this).commitNow();
        }
    }


    public interface OnRemoveListener{
        void onRemove();
    }

    private OnRemoveListener onRemoveListener;

    /**
     * Builds a tab's custom view with its title from childrenList; position 0 starts selected and
     * larger (sw_15sp against sw_13sp), the same style setTabItemSelectedStyle gives a selected
     * tab.
     */
    private View getTabView(int position) {
        View tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tunein_item_top_menu_tab, null);
        TextView tvTitle = tabView.findViewById(R.id.tab_item_title);
        tvTitle.setText(childrenList.get(position).getTitle());
        tvTitle.setSelected(position == 0);
        if (position == 0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_15sp));
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_13sp));
        }
        return tabView;
    }

    /**
     * Tabs without a custom view are skipped, since there is no title view to restyle.
     */
    private void setTabItemSelectedStyle(TuneinHomeTabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTitle = customView.findViewById(R.id.tab_item_title);
        tvTitle.setSelected(isSelected);
        if (isSelected) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_15sp));
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_13sp));
        }
    }

    /**
     * Final step: builds one category page and one tab per child of the first root item. A null
     * root, empty items or a null first item log a warning and leave the current tabs unchanged,
     * and the browse subscriber hides progress instead.
     */
    private void setTuneinRootData(CategoryRootVo categoryRootVo) {
        if (categoryRootVo == null) {
            Log.w(TAG, "setTuneinRootData: categoryRootVo == null");
            return;
        }
        List<ItemDTO> items = categoryRootVo.getItems();
        if (items == null || items.isEmpty()) {
            Log.w(TAG, "setTuneinRootData: items == null || items.isEmpty()");
            return;
        }
        ItemDTO itemDTO = items.get(0);
        if (itemDTO == null) {
            Log.w(TAG, "setTuneinRootData: itemDTO == null");
            return;
        }
        // Replaces the list that getTabView reads, so it must be set before the tab views are
        // built below.
        childrenList = itemDTO.getChildren();
        List<Fragment> fragmentList = new ArrayList<>();
        for (ChildrenDTO childrenDTO : childrenList) {
            fragmentList.add(TuneinHomeCategoryFragment.newInstance(childrenDTO));
        }
        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than to the activity.
        homePagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        mViewPager.setAdapter(homePagerAdapter);
        // Tabs are rebuilt from scratch on every load, and each is added unselected so that only
        // the sync step below picks one.
        mTopTabs.removeAllTabs();
        // 添加 Tabs
        int fragmentCount = homePagerAdapter.getItemCount();
        for (int i = 0; i < fragmentCount; i++) {
            TuneinHomeTabLayout.Tab tab = mTopTabs.newTab();
            mTopTabs.addTab(tab, false);
        }
        // 同步viewpager滑动位置
        if (fragmentCount > 0) {
            int tabCount = mTopTabs.getTabCount();
            int limitItem = tabCount - 1;
            // Clamps the pager's position to the last tab, e.g. current item 4 with 3 tabs gives
            // 2; a tab is selected only when that differs from the selected position.
            int expectItem = Math.min(mViewPager.getCurrentItem(), limitItem);
            if (expectItem != mTopTabs.getSelectedTabPosition()) {
                mTopTabs.selectTab(mTopTabs.getTabAt(expectItem));
            }
        }
        // Registered after the initial sync, so that selection does not pass through
        // onTabSelected.
        mTopTabs.addOnTabSelectedListener(this);
        // 设置Tab Item 样式
        for (int i = 0; i < mTopTabs.getTabCount(); i++) {
            TuneinHomeTabLayout.Tab itemTab = mTopTabs.getTabAt(i);
            if (itemTab != null) {
                // Long-press and tooltips are turned off; setTooltipText exists only from API 26
                // (O).
                itemTab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    itemTab.view.setTooltipText(null);
                }
                itemTab.setCustomView(getTabView(i));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from MusicManager and drops the tab listener so neither keeps referring to this
        // fragment after its view is gone.
        MusicManager.getInstance().detach(this);
        if (mTopTabs != null) {
            mTopTabs.removeOnTabSelectedListener(this);
        }
    }

    @Override
    public void onTabSelected(TuneinHomeTabLayout.Tab tab) {
        setTabItemSelectedStyle(tab, true);
        // The tab index maps directly to the page index because tabs and pages are built from the
        // same list.
        mViewPager2Helper.setCurrentItem(mViewPager, tab.getPosition());
    }

    @Override
    public void onTabUnselected(TuneinHomeTabLayout.Tab tab) {
        setTabItemSelectedStyle(tab, false);
    }

    /**
     * Reselecting the current tab does nothing, since its page is already showing.
     */
    @Override
    public void onTabReselected(TuneinHomeTabLayout.Tab tab) {

    }

    /**
     * 拉取云听 根节点信息
     */
    private void getTuneinRootBrowserData() {
        // onStart shows progress, onNext builds the tabs, and onCompleted or onError hide
        // progress; a null result only logs.
        TuneinApi.getInstance(requireContext().getApplicationContext()).getTuneinCategoryBrowseInfo(new Subscriber<CategoryRootVo>() {
            @Override
            public void onCompleted() {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TuneinHomeFragment", "getTuneinRootBrowserData onError: ", e);
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CategoryRootVo categoryRootVo) {
                if (categoryRootVo != null) {
                    setTuneinRootData(categoryRootVo);
                } else {
                    Log.w(TAG, "getTuneinRootBrowserData onNext: categoryRootVo == null");
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getTuneinAccountInfo() {
        // onCompleted is empty because progress stays visible into the browse request started from
        // onNext; only errors and null profiles hide it in this subscriber.
        TuneinApi.getInstance(requireContext().getApplicationContext()).getTuneinAccountInfo(new Subscriber<ProfileVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getTuneinAccountInfo onError: ", e);
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ProfileVo profileVo) {
                if (profileVo != null) {
                    setTuneinAccountInfoData(profileVo);
                } else {
                    Log.w(TAG, "getTuneinAccountInfo onNext: profileVo == null");
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
