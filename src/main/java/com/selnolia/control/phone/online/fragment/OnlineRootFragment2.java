/*
 * Shows one online music service's root screen. It reads the service label and tag from the
 * arguments, asks the presenter for the account, and then shows either a login form or a tabbed
 * pager of child fragments built from the returned content entries. Each request is recorded in
 * the base class's mRequestKeyMap under its URL, so onForbidden can tell which call to repeat. An
 * activity-scoped view model lets other screens trigger a fresh account fetch or a login here.
 * clear() tears down the tabs and runs the account fetch again.
 */
package com.selnolia.control.phone.online.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineTabAdapter2;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.selnolia.control.phone.online.model.OnlineLoginVM;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.selnolia.control.phone.online.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter view for the online contract, and also the click handler and the username field's text
 * watcher. The presenter answers through onGetAccount, onLogin, onQobuzLogin and onGetLoginWebUrl.
 */
public class OnlineRootFragment2 extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener, TextWatcher {

    private final String TAG = "OnlineRootFragment2--";
    /**
     * Service path passed to every presenter call. It is also appended to the base URL to form the
     * request key.
     */
    private String label;
    private EditText userName;
    private EditText password;
    private ImageView visible;
    private ImageButton clear;
    private ViewPager2 pager;
    private TabLayout tab;
    /**
     * Service tag from the arguments. initData matches substrings of it to choose a sign-up link,
     * and onGetAccount compares it exactly with "radio" to choose the home logo.
     */
    private String tag;
    private TextView error;
    private LinearLayout no_data;
    private ImageView error_icon;
    private TabLayoutMediator tabLayoutMediator;
    private List<OnlineBaseFragment> fragments;
    private RelativeLayout mAccountButton;
    private LinearLayout mSearchButton;
    private ImageView logo;
    private ImageView home_logo;
    private OnlineRootBean.SearchBean mSearchBean;
    private String mUserName;
    private String mStatus;
    private List<OnlineRootBean.ImagesBean> mImageUrl;
    private String mLogoutUrl;
    /**
     * True when the account response carries a logout action, which is read as "signed in". It is
     * also forwarded to the account screen as "logged".
     */
    private boolean logout;
    private String serviceId;
    /**
     * Runs the delayed retries scheduled by onForbidden.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts empty. onGetAccount may fill it from the server's subscribe link, and initData falls
     * back to a per-service default only while it is still empty.
     */
    private String signUrl = "";
    /**
     * Counts forbidden replies. onResume and onHiddenChanged reset it, which caps retries per
     * visit.
     */
    private int errorCount = 0;
    private OnlineLoginVM loginVM;
    /**
     * Tracks whether the password is currently shown in plain text.
     */
    private boolean isDisplay;
    private boolean isFromFavor = false;

    @Override
    protected void initData() {
        // tag must already hold a value from initView when this runs, because the sign-up branch
        // below calls contains on it.
        userName = (EditText) mView.findViewById(R.id.userName);
        password = (EditText) mView.findViewById(R.id.password);
        visible = (ImageView) mView.findViewById(R.id.visible);
        clear = (ImageButton) mView.findViewById(R.id.clear);
        error = (TextView) mView.findViewById(R.id.error);
        no_data = (LinearLayout) mView.findViewById(R.id.no_data);
        error_icon = (ImageView) mView.findViewById(R.id.error_icon);

        // Password input types make an EditText switch to a monospace font, so the default face is
        // set to match the username field.
        password.setTypeface(Typeface.DEFAULT);

        clear.setOnClickListener(this);
        userName.addTextChangedListener(this);
        mView.findViewById(R.id.visible).setOnClickListener(this);
        mView.findViewById(R.id.refresh).setOnClickListener(this);
        mView.findViewById(R.id.qobuz_login).setOnClickListener(this);
        mView.findViewById(R.id.qobuz_signup).setOnClickListener(this);
        // The nested lookup reaches the back button inside the login layout, while the root lookup
        // below reaches the first title_back match in the whole view. Both are visible only when
        // getOrientation returns false and the screen was opened from favourites.
        mView.findViewById(R.id.qobuz_login_layout).findViewById(R.id.title_back).setVisibility((!OrientationUtil.getOrientation() && isFromFavor) ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.qobuz_login_layout).findViewById(R.id.title_back).setOnClickListener(this);
        mView.findViewById(R.id.title_back).setVisibility((!OrientationUtil.getOrientation() && isFromFavor) ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.title_back).setOnClickListener(this);
        mAccountButton = (RelativeLayout) mView.findViewById(R.id.account_layout);
        mSearchButton = (LinearLayout) mView.findViewById(R.id.search);
        logo = (ImageView) mView.findViewById(R.id.logo);
        home_logo = (ImageView) mView.findViewById(R.id.home_logo);
        // The bundle reads whatever onGetAccount last stored, so the account screen sees null
        // values if this runs before the first successful fetch.
        mAccountButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("user", mUserName);
            bundle.putString("status", mStatus);
            bundle.putBoolean("logged", logout);
            bundle.putSerializable("logo", (Serializable) mImageUrl);
            bundle.putSerializable("logoutUrl", mLogoutUrl);
            bundle.putString("id", serviceId);

            switchFragment(OnlineAccountFragment.newInstance(bundle));
        });
        // Only the first matching substring picks the link, so a tag containing several service
        // names gets the earliest branch. A subscribe URL already set by the server is never
        // overwritten by these defaults.
        if (tag.contains("highresaudio")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://highresaudio.com/";
            }
            ((TextView) mView.findViewById(R.id.sign)).setText(R.string.tidal_sign);
        } else if (tag.contains("qobuz")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://www.qobuz.com/store-router/music/streaming/offers?utm_source=partner&utm_medium=api-integration&utm_campaign=vendor&qbzs=partner&qbzc=vendor";
            }
            ((TextView) mView.findViewById(R.id.sign)).setText("FREE TRIAL");
        } else if (tag.contains("amazon")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://music.amazon.com";
            }
            ((TextView) mView.findViewById(R.id.sign)).setText(R.string.tidal_sign);
        } else if (tag.contains("tidal")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://tidal.com/";
            }
            ((TextView) mView.findViewById(R.id.sign)).setText(R.string.tidal_sign);
        } else if (tag.contains("deezer")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://dzr.fm/airable";
            }
            ((TextView) mView.findViewById(R.id.sign)).setText(R.string.tidal_sign);
        }

        // Visibility is decided once, here. The click lambda reads signUrl only when tapped, so a
        // subscribe link that arrives later is still the one opened.
        if (TextUtils.isEmpty(signUrl)) {
            mView.findViewById(R.id.sign).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.sign).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.sign).setOnClickListener(view -> switchFragment(OnlineLoginWebFragment.newInstance(signUrl)));
        }

        // mSearchBean is only assigned on the signed-in path of onGetAccount, and that is also the
        // only path that makes this button visible.
        mSearchButton.setOnClickListener(view -> {
            switchFragment(OnlineSearchFragment.newInstance(mSearchBean.getUrl()));
        });
        mView.findViewById(R.id.login).setOnClickListener(view -> {
            // The key is shared with getAccount, so whichever request was recorded last decides
            // what onForbidden repeats for this label.
            mPresenter.login(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "login");
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_root;
    }

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter before any request is made.
        this.mPresenter.setVM(this, mModel);
        mRxManager = new RxManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the screen a fresh set of retries each time it resumes.
        errorCount = 0;
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void initView() {
        // Every request here and in the observers needs the arguments, so nothing runs when the
        // fragment is detached or started without them.
        if (isAdded()) {
            if (getArguments() != null) {
                label = getArguments().getString("label");
                tag = getArguments().getString("tag");
                isFromFavor = getArguments().getBoolean("isFromFavor", false);
                Log.i("dev", "initData: label = " + label);
                Log.i("dev", "initData: tag = " + tag);
                mPresenter.getAccount(label);
                mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
                // The view model is scoped to the activity, so any fragment in it can post to
                // these LiveData fields. LiveData hands a new observer the latest stored value, so
                // a true already present fires a request right away.
                loginVM = new ViewModelProvider(requireActivity()).get(OnlineLoginVM.class);
                loginVM.getSharedData().observe(getViewLifecycleOwner(), shared -> {
                    if (shared) {
                        // Old keys are dropped so a stale entry cannot steer a retry.
                        mRequestKeyMap.clear();
                        mPresenter.getAccount(label);
                        mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
                    }
                });
                loginVM.getIsLogin().observe(getViewLifecycleOwner(), isLogin -> {
                    if (isLogin) {
                        mRequestKeyMap.clear();
                        mPresenter.login(label);
                        mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "login");
                    }
                });
            }
        }

    }

    @Override
    public void showErrorTip(String msg) {
        // The error panel stays up until the refresh button or a successful onGetAccount hides it.
        error_icon.setImageResource(R.drawable.empty_server);
        error.setText(msg);
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetAccount(OnlineRootBean bean) {
        Log.d(TAG, "onGetAccount: ");
        no_data.setVisibility(View.GONE);
        showMessage(bean);

        // The server's subscribe link replaces any default sign-up URL for later clicks.
        if (bean.getWww() != null) {
            String subscribe = bean.getWww().getSubscribe();
            if (!TextUtils.isEmpty(subscribe)) {
                signUrl = subscribe;
            }
        }
        ActionsBean.LogoutBean logoutBean = bean.getActions().getAuthentication().getActions().getLogout();
        logout = logoutBean != null;

        // Only the first id is used. updateQuality later stores a quality under
        // "online_stream_format" plus this id.
        serviceId = bean.getId().get(0);
        MusicManager.getAsync().getAirAbleStreamQuality(serviceId);
        OnlineRootBean.AccountBean account = bean.getAccount();

        pager = (ViewPager2) mView.findViewById(R.id.online_music_pager);
        tab = (TabLayout) mView.findViewById(R.id.online_music_tab);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        fragments = new ArrayList<>();
        // Every child except those whose class name contains PlaybackFragment is removed. That
        // includes overlays added by switchFragment and tabs from an earlier fetch, so the pager
        // starts from an empty child manager. commitNowAllowingStateLoss applies this
        // synchronously and does not throw after the state has been saved.
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragmentList = childFragmentManager.getFragments();
        if (fragmentList != null) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (!fragment.getClass().getName().contains("PlaybackFragment")) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }

        // Any service id containing "radio" is always treated as signed in, so it never gets the
        // login form.
        if (!logout && !serviceId.contains("radio")) {
            MusicManager.getAsync().updateAirAbleLoginState(serviceId, false);
            Log.d(TAG, "onGetAccount: 未登录");
            mAccountButton.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            // The login form gets a large logo (size hint 1000). The early return leaves the pager
            // without an adapter, so no tabs are built.
            Glide.with(this).load(OnlineUtils.getLightImage(bean.getImages(), 1000)).into(logo);
            mView.findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
            return;
        } else {
            MusicManager.getAsync().updateAirAbleLoginState(serviceId, true);
            mView.findViewById(R.id.login_layout).setVisibility(View.GONE);
            mView.findViewById(R.id.qobuz_login_layout).setVisibility(View.GONE);
            mAccountButton.setVisibility(View.VISIBLE);
            mSearchButton.setVisibility(View.VISIBLE);
            // Any null along the logout chain jumps to the catch. The remaining fields then keep
            // their previous values instead of crashing the screen.
            try {
                if (account != null && account.getUser() != null) {
                    mUserName = account.getUser().getTitle();
                } else {
                    // A placeholder is shown when the account carries no user object (the radio
                    // service has no account at all).
                    mUserName = "********";
                }
                if (account != null) {
                    mStatus = account.getTitle() + " " + account.getStatus();
                }
                mImageUrl = bean.getImages();
                mLogoutUrl = bean.getActions().getAuthentication().getActions().getLogout().getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mSearchBean = bean.getSearch();

        // Each entry yields at most one tab, and fragments and tabName are appended together so
        // their indices stay aligned. For entries [A with "genres", B with empty url and no
        // contains, C with a url], the result is two tabs: A as genres and C as home.
        List<OnlineRootBean.ContentBean.EntriesBean> entries = bean.getContent().getEntries();
        List<String> tabName = new ArrayList<>();

        for (int i = 0; i < entries.size(); i++) {
            String url = entries.get(i).getUrl();
            // Entries with a contains value try the genres, explore and dynamic-track checks
            // first. A match ends the iteration through continue; otherwise the entry falls
            // through to the second chain below.
            if (entries.get(i).getContains() != null) {
                if (entries.get(i).getContains().contains("genres")) {
                    OnlineGenresFragment genresFragment = OnlineGenresFragment.newInstance("into", entries.get(i).getUrl());
                    genresFragment.setFragmentManager(getChildFragmentManager());
                    fragments.add(genresFragment);
                    tabName.add(entries.get(i).getTitle());
                    continue;
                } else if ((entries.get(i).getContains().contains("explore") && !entries.get(i).getId().contains("idagio"))
                        || (entries.get(i).getId().contains("idagio") && entries.get(i).getContains().contains("user:recently-played"))) {
                    OnlineTidalExploreFragment tidalExploreFragment = OnlineTidalExploreFragment.newInstance("into", entries.get(i).getUrl());
                    tidalExploreFragment.setFragmentManager(getChildFragmentManager());
                    fragments.add(tidalExploreFragment);
                    tabName.add(entries.get(i).getTitle());
                    continue;
                } else if (entries.get(i).getContains().contains("qobuz:dynamic-tracks")) {
                    OnlineDirectoryFragment qobuzFragment = OnlineDirectoryFragment.newInstance("into", entries.get(i).getUrl(), true, entries.get(i).getTitle());
                    qobuzFragment.setFragmentManager(getChildFragmentManager());
                    fragments.add(qobuzFragment);
                    tabName.add(entries.get(i).getTitle());
                    continue;
                }
            } else {
                // Without a contains value, only the URL can mark a genres list.
                if (entries.get(i).getUrl().contains("radio/genres")) {
                    OnlineGenresFragment genresFragment = OnlineGenresFragment.newInstance("into", entries.get(i).getUrl());
                    genresFragment.setFragmentManager(getChildFragmentManager());
                    fragments.add(genresFragment);
                    tabName.add(entries.get(i).getTitle());
                    continue;
                }
            }
            // The flow entry passes the whole entry object rather than just its URL.
            if (entries.get(i).getContains() != null
                    && entries.get(i).getContains().contains("deezer:flow")) {
                OnlineHomeFragment homeFragment = (OnlineHomeFragment) OnlineHomeFragment.newInstance("into", entries.get(i));
                homeFragment.setFragmentManager(getChildFragmentManager());
                fragments.add(homeFragment);
                tabName.add(entries.get(i).getTitle());
            } else if (entries.get(i).getId().contains("radio")
                    && entries.get(i).getUrl().contains("radio/places")) {
                // Radio places and, below, mood mixes open as directories that also receive the
                // fragmentManager held by the base class.
                OnlineDirectoryFragment directoryFragment = OnlineDirectoryFragment.newInstance("into", entries.get(i).getUrl(), entries.get(i).getTitle(), fragmentManager, true);
                directoryFragment.setFragmentManager(getChildFragmentManager());
                fragments.add(directoryFragment);
                tabName.add(entries.get(i).getTitle());
            } else if (entries.get(i).getId().contains("idagio")
                    && entries.get(i).getContains() != null
                    && entries.get(i).getContains().contains("mood:mixes")) {
                OnlineDirectoryFragment directoryFragment = OnlineDirectoryFragment.newInstance("into", entries.get(i).getUrl(), entries.get(i).getTitle(), fragmentManager, true);
                directoryFragment.setFragmentManager(getChildFragmentManager());
                fragments.add(directoryFragment);
                tabName.add(entries.get(i).getTitle());
            } else {
                // An entry with no URL produces no tab.
                if (!TextUtils.isEmpty(entries.get(i).getUrl())) {
                    // The "Purchases" tab is skipped for unsubscribed accounts, matching both the
                    // title and the status exactly.
                    if (entries.get(i).getTitle().equals("Purchases") && bean.getAccount().getStatus().equals("unsubscribed")) {
                        continue;
                    }
                    OnlineHomeFragment homeFragment = OnlineHomeFragment.newInstance("into", entries.get(i).getUrl());
                    homeFragment.setFragmentManager(getChildFragmentManager());
                    fragments.add(homeFragment);
                    tabName.add(entries.get(i).getTitle());
                } else {
                    continue;
                }
            }
        }

        OnlineTabAdapter2 adapter = new OnlineTabAdapter2(requireActivity(), fragments, tabName, getChildFragmentManager());
        pager.setAdapter(adapter);
        // The two false arguments turn off auto refresh and smooth scrolling. With auto refresh
        // off, the tabs do not follow adapter changes, which is why clear() removes them by hand.
        tabLayoutMediator = new TabLayoutMediator(
                tab,
                pager,
                false, false,
                new OnlineTabAdapter2.CustomTabConfiguration(tabName, tab));
        tabLayoutMediator.attach();

        // This is an exact comparison, unlike the contains checks in initData.
        if (tag.equals("radio")) {
            home_logo.setImageResource(R.drawable.icon_airable_radio);
        } else {
            // The home logo requests a small icon (size hint 100), while the login logo asks for
            // 1000.
            Glide.with(this).load(OnlineUtils.findBestIconImage(bean.getImages(), 100, true)).into(home_logo);
        }

    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        Log.d(TAG, "onLogin: ");
        List<TidalLoginBean.OauthBean.ButtonsBean> buttons = tidalLoginBean.getOauth().getButtons();
        // Every oauth button starts its own web-URL request, each recorded under its own URL so
        // that each can be retried separately.
        for (TidalLoginBean.OauthBean.ButtonsBean buttonsBean : buttons) {
            if (buttonsBean.getType().equals("oauth")) {
                // The %return% marker in the button URL is replaced with a fixed return address
                // before the request is made.
                String url = buttonsBean.getUrl().replace("%return%", "http://vendor.example");
                mPresenter.getLoginWebUrl(url);
                mRequestKeyMap.put(url, "getLoginWebUrl");
            }
        }
    }

    @Override
    public void onQobuzLogin(TidalLoginBean loginBean) {
        Log.d(TAG, "onQobuzLogin: ");
        OnlineRootBean.FormBean form = loginBean.getForm();
        // A form in the reply carries the server's message for a rejected login, and the password
        // is cleared for another try. Without a form, the account is fetched again, which then
        // takes the signed-in path.
        if (form != null) {
            showMessage(form.getMessageX());
            password.setText("");
        } else {
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        }
    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean webUrlBean) {
        Log.d(TAG, "onGetLoginWebUrl: ");
        // The login page opens as an overlay inside this fragment's fl_content.
        switchFragment(OnlineLoginWebFragment.newInstance(webUrlBean.getUrl()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: ");
        // Coming back into view restores the full retry budget.
        if (!hidden) {
            errorCount = 0;
        }
    }

    @MusicView
    public void updateQuality(String serviceId, String quality) {
        Log.d(TAG, "updateQuality: ");
        // The quality is stored in the "config" preferences, under a separate key for each service
        // id.
        SPUtil.putString(requireContext(), "config", "online_stream_format" + serviceId, quality);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button is shown only while the username field holds text.
        if (TextUtils.isEmpty(editable.toString())) {
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onForbidden(long id, String result, String url) {
        super.onForbidden(id, result, url);
        Log.d(TAG, "onForbidden: ");
        // The request kind is looked up by the rejected URL. qobuzLogin requests are never
        // recorded, so a forbidden login form submission is not repeated.
        String s = mRequestKeyMap.get(url);
        errorCount++;
        // For example, errorCount goes from 10 to 11 on the eleventh rejection and the method
        // returns. At most ten retries are therefore scheduled until onResume or onHiddenChanged
        // resets the count.
        if (errorCount > 10) {
            return;
        }
        // Retry the rejected request after a short delay
        mHandler.postDelayed(() -> {
            // s and url are captured when the retry is posted, so a later change to the map does
            // not affect this retry. An unknown URL leaves s null and nothing is sent.
            if (!TextUtils.isEmpty(s)) {
                switch (s) {
                    case "getAccount": {
                        mPresenter.getAccount(label);
                        Log.d(TAG, "onForbidden: getAccount");
                        break;
                    }
                    case "login": {
                        mPresenter.login(label);
                        Log.d(TAG, "onForbidden: login");
                        break;
                    }
                    case "getLoginWebUrl": {
                        mPresenter.getLoginWebUrl(url);
                        Log.d(TAG, "onForbidden: getLoginWebUrl");
                        break;
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean button) {
    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean rootBean) {
    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean rootBean) {
    }

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
    }

    @Override
    public void onGetHomeDirectoryContent(int page, OnlineRootBean rootBean) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // title_back removes this fragment, whichever of the two back buttons was pressed.
        if (id == R.id.title_back) {
            remove();
        } else if (id == R.id.qobuz_signup) {
            switchFragment(OnlineLoginWebFragment.newInstance("https://www.qobuz.com/store-router/music/streaming/offers?utm_source=partner&utm_medium=api-integration&utm_campaign=vendor&qbzs=partner&qbzc=vendor"));
        } else if (id == R.id.qobuz_login) {
            String username = userName.getText().toString();
            String et = password.getText().toString();
            // Both fields must be non-empty before any request is sent.
            if (StringUtils.isEmpty(username) || StringUtils.isEmpty(et)) {
                ToastUtil.showToast(requireContext(), R.string.tidal_login_blank);
            } else {
                String LOGIN = OnlineConstant.ROOT + "qobuz/authenticate?username=%s&password=%s";
                String URLexample;
                try {
                    // Both values are URL-encoded before being put into the query. For example, "a
                    // b&c" becomes "a+b%26c", so spaces and ampersands cannot break the
                    // parameters.
                    URLexample = String.format(LOGIN, URLEncoder.encode(username, "utf-8"), URLEncoder.encode(et, "utf-8"));
                    mPresenter.qobuzLogin(URLexample);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.visible) {
            // Changing the input type can move the cursor, so its position is saved first and
            // restored afterwards.
            int index = this.password.getSelectionStart();
            if (isDisplay) {
                isDisplay = false;
                this.visible.setImageResource(R.drawable.icon_qobuz_visible);
                this.password.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                isDisplay = true;
                this.visible.setImageResource(R.drawable.icon_qobuz_invisible);
                this.password.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // The font is reset again because switching back to a password type brings back the
            // monospace face.
            this.password.setTypeface(Typeface.DEFAULT);
            this.password.setSelection(index);
        } else if (id == R.id.clear) {
            userName.setText("");
            clear.setVisibility(View.GONE);
        } else if (id == R.id.refresh) {
            no_data.setVisibility(View.GONE);
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        }
    }

    private void switchFragment(Fragment fragment) {
        // Adds rather than replaces, so the new screen is stacked over the pager. A timestamp tag
        // keeps each entry distinct, and the next onGetAccount cleanup removes these overlays. The
        // commit itself is asynchronous.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(com.zalnorel.mylibrary.R.anim.right_in, com.zalnorel.mylibrary.R.anim.left_out);
        fragmentTransaction.add(R.id.fl_content, fragment, "olFragment-" + System.currentTimeMillis()).commit();
    }

    /**
     * Detaches and re-attaches each child in its own transaction, so each child rebuilds its view
     * while keeping its instance.
     */
    private void restoreChildFragmentsState() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> oldFragments = fragmentManager.getFragments();
        for (int i = 0; i < oldFragments.size(); i++) {
            Fragment fragment = oldFragments.get(i);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(fragment);
            transaction.attach(fragment);
            transaction.commit();
        }
    }

    /**
     * This expects a signed-in onGetAccount to have run already, since it uses the mediator, list
     * and pager that only that path creates.
     */
    public void clear() {
        stopProgress();
        restoreChildFragmentsState();
        // The mediator is detached before the list is emptied and the adapter notified, so the
        // pager reports zero pages.
        tabLayoutMediator.detach();
        fragments.clear();

        pager.getAdapter().notifyDataSetChanged();
        // Tabs are removed by hand because the mediator no longer syncs them. initView then
        // fetches the account again, and onGetAccount rebuilds everything.
        tab.removeAllTabs();

        initView();

    }

}
