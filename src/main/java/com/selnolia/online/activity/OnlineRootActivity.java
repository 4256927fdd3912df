/*
 * Runs the root screen for one online music service, chosen by the "label" and "tag" intent
 * extras. It first asks the presenter for the account. onGetAccount then shows either a tab strip
 * with one fragment per content entry, or a login layout that requests a QR code and re-polls the
 * account every 1.5 seconds. Each request URL is stored in mRequestKeyMap with the kind of call,
 * so onForbidden can repeat the same call. dispatchKeyEvent remembers the focused view per tab in
 * backSelectViewMap, to move focus between the tab strip and the content. EventBus messages tagged
 * with the selected tab title drive the filter and sort buttons.
 */
package com.selnolia.online.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.EventType;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.zalnorel.online.R;
import com.google.gson.Gson;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.online.adapter.OnlineTabPageAdapter;
import com.selnolia.online.adapter.OnlineTabViewAdapter;
import com.selnolia.online.dialog.UserInfoDialog;
import com.selnolia.online.fragment.OnlineDirectoryFragment;
import com.selnolia.online.fragment.OnlineGenresFragment;
import com.selnolia.online.fragment.OnlineHomeFragment;
import com.selnolia.online.fragment.OnlineTidalExploreFragment;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.online.utils.TabItemAnimator;
import com.selnolia.util.AnimationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Acts as the presenter's view, the click and focus listener for its own widgets, and the text
 * watcher for the user name field.
 */
public class OnlineRootActivity extends OnlineBaseActivity<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * Created during construction on the activity's thread, so delayed account polls and retries
     * run back on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts forbidden replies; onForbidden stops retrying once it passes 10, and onResume resets
     * it.
     */
    private int errorCount;
    /**
     * Page opened by the sign button. Empty means no page; it is filled from a per-tag default in
     * initView or from the account response's subscribe link.
     */
    private String signUrl = "";
    private boolean isDefaultOpenDrawer = false;
    /**
     * Time of the last unconfirmed back press; starting at 0 makes the first press always show the
     * exit hint.
     */
    private long lastBackTime = 0L;
    private EditText userName, password;
    private ImageView visible;
    private ImageButton clear;
    private TextView error, onlineTitle;
    private LinearLayout no_data;
    private ImageView error_icon;
    private View loginLayout, sort;
    /**
     * Tracks whether the password field currently shows plain text.
     */
    private boolean isDisplay;
    private Button sign, loginBtn, refreshBtn;
    /**
     * label is passed to every account and login request; tag picks per-service texts and defaults
     * and names the web login screen.
     */
    private String label, tag;
    private OnlineTabPageAdapter tabPageAdapter;
    private HorizontalGridView tabRecyclerView;
    private OnlineTabViewAdapter tabViewAdapter;
    /**
     * Title of the shown tab; event messages are matched against it, so only the selected tab's
     * messages take effect.
     */
    private String selectTitle = "";
    /**
     * Index of the selected tab, shared by the tab adapter, the page adapter and
     * backSelectViewMap.
     */
    private int selectedPos = 0;
    /**
     * True while a tab item has focus; set by the tab adapter's focus listener and read by
     * dispatchKeyEvent.
     */
    private boolean isTabFocus = false;
    /**
     * Per tab index, the content view that had focus when the user moved up to the tabs; DPAD_DOWN
     * returns focus to it.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();
    /**
     * Fragment now shown in the container, needed so switchFragment can hide it.
     */
    private Fragment currentFragment = null;
    private ImageView filter;
    private RelativeLayout mAccountButton;
    private String mUserName;
    private String mLogoutUrl;
    private List<OnlineRootBean.ImagesBean> mImageUrl;
    private String mStatus;
    private OnlineRootBean.SearchBean mSearchBean;
    private LinearLayout mSearchButton;
    private ImageView logo, account, home_logo;
    private TextView loginTitle, loginTips;
    /**
     * Used in several places. When true, progress dialogs show and onLogin follows the oauth
     * button path. When false, onLogin loads a QR code and onGetAccount keeps polling.
     */
    private boolean isLogin = true;
    private String serviceId;
    /**
     * Makes the automatic login request from onGetAccount happen only once.
     */
    private boolean isFirstRC=true;
    private ImageView ivQR;

    @Override
    protected void initData() {
        // label and tag come only from the intent; initView calls contains on tag, so it must be
        // non-null.
        label = getIntent().getStringExtra("label");
        tag = getIntent().getStringExtra("tag");
        mPresenter.getAccount(label);
        // The key is the request URL built from the base URL and label, so onForbidden can find
        // "getAccount" by the URL it receives.
        mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
    }

    @Override
    public int getLayoutId() {
        return R.layout.es_activity_online_root;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Subscribe
    public void onEvent(EventType message) {
        // Content must equal the selected title and be non-empty, so a hidden tab's fragment
        // cannot toggle the filter button.
        if (message.getMessage().equals("setFilterVisibility")) {
            if (selectTitle.equals(message.getContent()) && !TextUtils.isEmpty(message.getContent())) {
                filter.setVisibility(message.getFlag() ? View.VISIBLE : View.GONE);
            }
        } else if (message.getMessage().equals("setSortVisibility")) {
            if (!TextUtils.isEmpty(message.getContent()) && selectTitle.equals(message.getContent())) {
                sort.setVisibility(message.getFlag() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second register, which EventBus rejects; onResume uses the same
        // guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration only lasts while in the foreground: onPause drops it and onResume restores
        // it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground gets a fresh budget of forbidden-reply retries.
        errorCount = 0;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        visible = findViewById(R.id.visible);
        clear = findViewById(R.id.clear);
        error = findViewById(R.id.error);
        no_data = findViewById(R.id.no_data);
        error_icon = findViewById(R.id.error_icon);
        loginLayout = findViewById(R.id.login_layout);
        sign = findViewById(R.id.sign);
        loginTitle = findViewById(R.id.loginTitle);
        loginTips = findViewById(R.id.loginTips);
        loginBtn = findViewById(R.id.login);
        sort = findViewById(R.id.sort);
        filter = findViewById(R.id.filter);
        filter.setOnClickListener(OnlineRootActivity.this);
        sort.setOnClickListener(OnlineRootActivity.this);
        tabRecyclerView = findViewById(R.id.tab_recycler_view);
        // An offset of 0 aligns the focused tab with the window edge instead of an inset.
        tabRecyclerView.setWindowAlignmentOffset(0);
        ivQR=findViewById(R.id.iv_qr);
        refreshBtn = findViewById(R.id.refresh);
        refreshBtn.setOnClickListener(this);
        // Keeps the password in the default typeface rather than the one the input type may apply.
        password.setTypeface(Typeface.DEFAULT);
        clear.setOnClickListener(this);
        userName.addTextChangedListener(this);
        findViewById(R.id.visible).setOnClickListener(this);
        findViewById(R.id.qobuz_login).setOnClickListener(this);
        findViewById(R.id.qobuz_login_layout).findViewById(R.id.title_back).setOnClickListener(this);
        mAccountButton = findViewById(R.id.account_layout);
        mSearchButton = findViewById(R.id.search);
        logo = findViewById(R.id.logo);
        home_logo = findViewById(R.id.home_logo);
        account = findViewById(R.id.account);
        mAccountButton.setOnFocusChangeListener(this);
        mSearchButton.setOnFocusChangeListener(this);
        // DPAD_LEFT on the account button is consumed so focus cannot leave that way; the shake
        // signals the edge.
        mAccountButton.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (mAccountButton.isFocused()) {
                        AnimationUtil.shakeKeyframe(mAccountButton);
                    }
                    return true;
                }
            }
            return false;
        });
        // Each click builds a new dialog from the account fields filled in showViewPage. Its
        // logout request is keyed "getAlbum", which has no case in onForbidden, so a forbidden
        // reply to it is not retried.
        mAccountButton.setOnClickListener(v -> new UserInfoDialog(this).setParameter(mUserName, mStatus, OnlineUtils.findBestIconImage(mImageUrl, 100, true), mLogoutUrl).setLogoutClickListener(url -> {
            mPresenter.getDirectoryMoreContent(url);
            mRequestKeyMap.put(url, "getAlbum");
        }).show());

        // Matching is by substring and the first branch that matches wins. A default page is only
        // set when signUrl is still empty.
        if (tag.contains("highresaudio")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://highresaudio.com/";
            }
            sign.setText(R.string.es_tidal_sign);
        } else if (tag.contains("qobuz")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://www.qobuz.com/store-router/music/streaming/offers?utm_source=partner&utm_medium=api-integration&utm_campaign=selnolia&qbzs=partner&qbzc=selnolia";
            }
            sign.setText("FREE TRIAL");
        } else if (tag.contains("amazon")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://music.amazon.com";
            }
            sign.setText(R.string.es_tidal_sign);
        } else if (tag.contains("tidal")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://tidal.com/";
            }
            sign.setText(R.string.es_tidal_sign);
        } else if (tag.contains("deezer")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://dzr.fm/airable";
            }
            sign.setText(R.string.es_tidal_sign);
        }
        // Visibility is decided once, here. The click handler reads the signUrl field when
        // clicked, so a subscribe link stored later by onGetAccount is still the page that opens.
        if (TextUtils.isEmpty(signUrl)) {
            sign.setVisibility(View.GONE);
        } else {
            sign.setVisibility(View.VISIBLE);
            sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
                    intent.putExtra("url", signUrl);
                    intent.putExtra("title", tag);
                    startActivity(intent);
                    overridePendingTransition(R.anim.es_right_in, R.anim.es_left_out);
                }
            });
            // DPAD_UP is consumed so focus stays on the sign button instead of moving above it.
            sign.setOnKeyListener((view, i, keyEvent) -> {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    }
                }
                return false;
            });
        }

        // mSearchBean is assigned in showViewPage, the same place that makes this button visible.
        mSearchButton.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OnlineSearchActivity.class);
            intent.putExtra("url", mSearchBean.getUrl());
            startActivity(intent);
        });
        // Setting isLogin first makes onLogin take the oauth button path and lets the progress
        // dialog show.
        loginBtn.setOnClickListener(view -> {
            isLogin = true;
            mPresenter.login(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "login");
        });
        // DPAD_UP is swallowed here too, keeping focus inside the login layout.
        loginBtn.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
            }
            return false;
        });
        // Posted so the focus request runs after the first layout pass, when the button can take
        // focus.
        loginBtn.post(new Runnable() {
            @Override
            public void run() {
                loginBtn.requestFocus();
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        // Only messages that start with "500" or mention "host" swap in the server icon and text;
        // others keep the layout's defaults.
        if (msg.startsWith("500") || msg.contains("host")) {
            error_icon.setImageResource(R.drawable.es_empty_server);
            error.setText(R.string.server_unable_connect);
        }
        no_data.setVisibility(View.VISIBLE);
        // Moves focus to refresh so a remote-control user can retry at once.
        refreshBtn.requestFocus();
    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
    }

    @Override
    public void onGetHomeDirectoryContent(int id, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        no_data.setVisibility(View.GONE);
        super.showMessage(onlineRootBean);
        // This local shadows the field. An empty subscribe link keeps the earlier value, e.g. the
        // per-tag default.
        String signUrl = onlineRootBean.getWww().getSubscribe();
        if (!TextUtils.isEmpty(signUrl)) {
            this.signUrl = signUrl;
        }
        OnlineRootBean.AccountBean accountBean = onlineRootBean.getAccount();

        // A logout action in the response counts as being signed in; without it the login layout
        // is shown.
        ActionsBean.LogoutBean logoutBean = onlineRootBean.getActions().getAuthentication().getActions().getLogout();
        boolean hasLogout = logoutBean != null;
        // Only the first id is kept.
        serviceId = onlineRootBean.getId().get(0);
        if (hasLogout) {
            isLogin = true;
            showViewPage(accountBean, onlineRootBean);
        } else {
            // The first signed-out response starts a login request with isLogin false, so onLogin
            // shows a QR code instead of opening a browser.
            if(isFirstRC) {
               isFirstRC = false;
               isLogin = false;
                mPresenter.login(label);
                   mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "login");
               }
            mAccountButton.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(OnlineUtils.getLightImage(onlineRootBean.getImages(), 1000)).into(logo);
            String provider = "";
            String title = "";
            // Matches the tag exactly, unlike the substring checks in initView. A tag with no case
            // leaves provider and title empty, giving "Login to  using your browser".
            switch (tag) {
                case "highresaudio":
                    provider = "HIGHRESAUDIO";
                    title = onlineRootBean.getDescription();
                    break;
                case "amazon":
                    provider = "Amazon Music";
                    title = onlineRootBean.getCaption();
                    break;
                case "qobuz":
                    provider = "Qobuz";
                    title = onlineRootBean.getDescription();
                    break;
                case "tidal":
                    provider = "TIDAL";
                    title = onlineRootBean.getDescription();
                    break;
            }
            loginTitle.setText("Login to " + provider + " using your browser");
            loginTips.setText(title);
            // With isLogin false, every signed-out response schedules another account request
            // after 1500 ms. The polling loop ends once a logout action shows up or isLogin
            // becomes true.
            if(!isLogin) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getAccount(label);
                        mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
                    }
                },1500);
            }else{
                // When isLogin is true, e.g. after the login button, no poll is scheduled and the
                // login layout is hidden again.
                loginLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showViewPage(OnlineRootBean.AccountBean accountBean, OnlineRootBean onlineRootBean) {
        loginLayout.setVisibility(View.GONE);
        mAccountButton.setVisibility(View.VISIBLE);
        mSearchButton.setVisibility(View.VISIBLE);

        // A failure while reading these fields is only printed. The fields set before the failure
        // keep their new values and the rest keep their old ones.
        try {
            if (accountBean.getUser() != null) {
                mUserName = accountBean.getUser().getTitle();
            } else {
                // Shown in the account dialog when the account has no user.
                mUserName = "********";
            }
            mStatus = accountBean.getTitle() + " " + accountBean.getStatus();
            mImageUrl = onlineRootBean.getImages();
            mLogoutUrl = onlineRootBean.getActions().getAuthentication().getActions().getLogout().getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSearchBean = onlineRootBean.getSearch();

        Glide.with(this).load(OnlineUtils.findBestIconImage(onlineRootBean.getImages(), 100, true)).into(home_logo);

        // The adapter is reused, and the loop below appends a fragment for each entry.
        if (tabPageAdapter == null) {
            tabPageAdapter = new OnlineTabPageAdapter(this);
        }

        // Each entry gets at most one fragment, by the first rule that fits. Genres, then explore
        // (when the id lacks "idagio"), then the dynamic-tracks directory, then flow, then idagio
        // ids, then any entry with a URL. E.g. an entry whose id has "idagio" and whose contains
        // has "explore" skips the explore rule, reaches the idagio branch, and gets no tab.
        List<OnlineRootBean.ContentBean.EntriesBean> titleList = onlineRootBean.getContent().getEntries();
        for (int i = 0; i < titleList.size(); i++) {
            String url = titleList.get(i).getUrl();
            if (titleList.get(i).getContains() != null) {
                Log.i("2333", "OnlineRootActivity showViewPage getContains: " + new Gson().toJson(titleList.get(i).getContains()));
                if (titleList.get(i).getContains().contains("genres")) {
                    tabPageAdapter.addFragment(OnlineGenresFragment.newInstance("into", titleList.get(i).getUrl(), titleList.get(i).getTitle()), titleList.get(i).getTitle());
                    continue;
                } else if (titleList.get(i).getContains().contains("explore") && !titleList.get(i).getId().contains("idagio")) {
                    //Tidal Explore
                    tabPageAdapter.addFragment(OnlineTidalExploreFragment.newInstance("into",titleList.get(i).getUrl(),titleList.get(i).getTitle()), titleList.get(i).getTitle());
                    continue;
                } else if (titleList.get(i).getContains().contains("qobuz:dynamic-tracks")) {
                    OnlineDirectoryFragment directoryFragment = OnlineDirectoryFragment.newInstance("into", titleList.get(i).getUrl(), false, titleList.get(i).getTitle());
                    // Marks this directory fragment as a home page.
                    directoryFragment.setHome(true);
                    tabPageAdapter.addFragment(directoryFragment, titleList.get(i).getTitle());
                    continue;
                }
            }

            // This branch passes the whole entry bean to the fragment instead of only its URL and
            // title.
            if(titleList.get(i).getContains() != null && titleList.get(i).getContains().contains("deezer:flow")){
                //Deezer flow;
                tabPageAdapter.addFragment(OnlineHomeFragment.newInstance("into", titleList.get(i)), titleList.get(i).getTitle());
            }else if (titleList.get(i).getId().contains("idagio")) {
                // idagio entries for discover or explore get no tab; the others open as
                // directories.
                if(titleList.get(i).getContains().contains("discover") || titleList.get(i).getContains().contains("explore")){

                }else {
                    tabPageAdapter.addFragment(OnlineDirectoryFragment.newInstance("into", titleList.get(i).getUrl(), false, titleList.get(i).getTitle()), titleList.get(i).getTitle());
                }
            } else if (!TextUtils.isEmpty(titleList.get(i).getUrl())) {
                tabPageAdapter.addFragment(OnlineHomeFragment.newInstance("into", titleList.get(i).getUrl(), titleList.get(i).getTitle()), titleList.get(i).getTitle());
            }
        }
        tabRecyclerView.setItemAnimator(new TabItemAnimator());
        tabRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Zero offsets leave the tab spacing entirely to the item layouts.
                outRect.set(0, 0, 0, 0);
            }
        });
        if (tabViewAdapter == null) {
            tabViewAdapter = new OnlineTabViewAdapter(this);
        }

        // The tab labels are the page adapter's title list, so tab i always maps to fragment i.
        tabViewAdapter.setList(tabPageAdapter.getTitleList());
        tabRecyclerView.setAdapter(tabViewAdapter);
        tabViewAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<String>() {
            @Override
            public void onItemFocusChange(View itemView, boolean hasFocus, List<String> data, int position) {
                isTabFocus = hasFocus;
            }
        });
        tabViewAdapter.setOnItemKeyListener(new BaseRecyclerAdapter.OnItemKeyListener<String>() {
            @Override
            public boolean onItemKey(View itemView, int keyCode, KeyEvent event, List<String> data, int position) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // DPAD_LEFT on the first tab jumps to the search button, which sits to the
                    // left of the strip.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && position == 0) {
                        mSearchButton.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        tabViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, List<String> data, int position) {
                selectedPos = position;
                tabViewAdapter.setSelectPos(selectedPos);
                Fragment fragment = tabPageAdapter.getFragment(selectedPos);
                // Clicking the tab already shown drops its remembered focus view and refreshes the
                // fragment instead of switching.
                if (fragment.isVisible()) {
                    backSelectViewMap.put(selectedPos, null);
                    if (fragment instanceof OnlineBaseFragment) {
                        ((OnlineBaseFragment) fragment).reFresh();
                    }
                } else {
                    switchFragment(currentFragment, fragment, String.valueOf(tabPageAdapter.getPageTitle(selectedPos)));
                    currentFragment = fragment;
                }
                selectTitle = String.valueOf(tabPageAdapter.getPageTitle(selectedPos));
                // Announces the new title; onEvent only accepts filter and sort visibility
                // messages carrying this same title.
                EventBus.getDefault().post(new EventType("setFilterOrSort", selectTitle));

            }
        });

        // Posted so the tab views exist before focus is requested. getChildAt takes a laid-out
        // child index, which equals selectedPos only while that tab is on screen; otherwise
        // requireNonNull throws.
        tabRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                Fragment targetFragment = tabPageAdapter.getFragment(selectedPos);
                selectTitle = String.valueOf(tabPageAdapter.getPageTitle(selectedPos));
                switchFragment(currentFragment, targetFragment, String.valueOf(tabPageAdapter.getPageTitle(selectedPos)));
                currentFragment = targetFragment;
                Objects.requireNonNull(Objects.requireNonNull(tabRecyclerView.getLayoutManager()).getChildAt(selectedPos)).requestFocus();
            }
        });
    }

    public void switchFragment(Fragment currentFragment, Fragment targetFragment, String tag) {
        // Showing the current fragment again needs no transaction.
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (targetFragment != null) {
                // The first show adds the fragment to the container under the tab title; later
                // shows only unhide it, so its state is kept.
                if (!targetFragment.isAdded()) {
                    transaction.add(R.id.f_layout, targetFragment, tag);
                } else {
                    transaction.show(targetFragment);
                }
            }
            // commit is asynchronous, so the change applies on a later pass of the main thread.
            transaction.commit();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                View focusView = getCurrentFocus();
                // Back from inside the content stores the focused view and moves focus to the
                // selected tab, consuming the key. Back from a tab or from search goes to super,
                // which reaches onKeyDown and the exit logic.
                if (focusView != null && focusView.getId() != R.id.search && !isTabFocus) {
                    if (tabRecyclerView != null && tabRecyclerView.getVisibility() == View.VISIBLE && tabViewAdapter != null) {
                        backSelectViewMap.put(selectedPos, getCurrentFocus());
                        tabViewAdapter.setFocusPos(selectedPos);
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View view = backSelectViewMap.get(selectedPos);
                // From a tab, DOWN returns to the remembered view if it is still on screen.
                // Otherwise the fragment is asked to focus its first item, and if it declines the
                // default search runs.
                if (view != null && isTabFocus && isViewVisible(view)) {  //是tab位置
                    view.requestFocus();
                    return true;
                } else {
                    if (currentFragment instanceof OnlineBaseFragment) {
                        if (((OnlineBaseFragment) currentFragment).setIndexZeroFocus()) {
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    // Already on a tab item, UP is left to the default handling. The cast assumes
                    // the parent is a ViewGroup.
                    if (((ViewGroup) focusView.getParent()).getId() == R.id.tab_recycler_view) {
                        return false;
                    }
                    View targetView = focusView.focusSearch(View.FOCUS_UP);
                    if (targetView != null) {
                        // If UP would land on search, focus goes to the selected tab instead, and
                        // the current view is remembered for DOWN.
                        if (targetView.getId() == R.id.search) {
                            backSelectViewMap.put(selectedPos, focusView);
                            tabViewAdapter.setFocusPos(selectedPos);
                            return true;
                        } else if (((ViewGroup) targetView.getParent()).getId() == R.id.tab_recycler_view) {
                            // UP into the tab strip is allowed, but the view it left is recorded
                            // so DOWN can return there.
                            backSelectViewMap.put(selectedPos, focusView);
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        // isShown is false if the view or any ancestor is not visible.
        if (!view.isShown()) {  //不在显示区域内
            return false;
        }
        Rect currentViewRect = new Rect();
        // True when any part of the view is on screen, which is enough to refocus it.
        return view.getGlobalVisibleRect(currentViewRect); //view部分显示

    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        // Loads the first QR image when not in button login and one exists. In every other case
        // the loop runs, but it only makes requests while isLogin is true.
        if(!isLogin && tidalLoginBean.getQr()!=null&&tidalLoginBean.getQr().getImages()!=null&&tidalLoginBean.getQr().getImages().size()>0) {
           String url= tidalLoginBean.getQr().getImages().get(0).getUrl();
            Glide.with(this).load(url).placeholder(R.drawable.clouddrive_qr_placeholder).into(ivQR);
        } else {
            for (TidalLoginBean.OauthBean.ButtonsBean button : tidalLoginBean.getOauth().getButtons()) {
                if (button.getType().equals("oauth")&&isLogin) {
                    // Fills the %return% placeholder in the button URL, then records the URL so a
                    // forbidden reply can retry it.
                    String url = button.getUrl().replace("%return%", "http://vendor.example");
                    mPresenter.getLoginWebUrl(url);
                    mRequestKeyMap.put(url, "getLoginWebUrl");
                }
            }
        }
    }

    @Override
    public void onGetMusicInfo(OnlineAlbumButtonBean onlineAlbumButtonBean) {
    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean url) {

        Intent intent = new Intent(this, OnlineLoginWebActivity.class);
        intent.putExtra("url", url.getUrl());
        intent.putExtra("title", tag);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {
        super.showMessage(onlineRootBean);
        // Only a reply whose status is exactly "success" closes the screen.
        if (onlineRootBean.getStatus() != null && onlineRootBean.getStatus().equals("success")) {
            finish();
        }
    }

    @Override
    public void onForbidden(long time, String ip, String url) {
        super.onForbidden(time, ip, url);
        // Looks up which call produced this URL; URLs never recorded map to null and are not
        // retried.
        String requestMethod = mRequestKeyMap.get(url);
        errorCount++;
        // Example: the 11th forbidden reply since the last resume raises errorCount to 11, which
        // is over 10, so nothing more is retried until onResume resets it.
        if (errorCount > 10) {
            return;
        }
        // Retries after 200 ms with the same arguments. The map entry is already present, so later
        // failures find it again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(requestMethod)) {
                    switch (requestMethod) {
                        case "getAccount":
                            mPresenter.getAccount(label);
                            break;
                        case "login":
                            mPresenter.login(label);
                            break;
                        case "getLoginWebUrl":
                            mPresenter.getLoginWebUrl(url);
                            break;
                    }

                }
            }
        }, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from another screen turns off isLogin, so later progress dialogs are
        // suppressed and account polling can resume.
        isLogin = false;
        // Only a web login that returns 200 to request 100 triggers a new account check.
        if (requestCode == 100 && resultCode == 200) {
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.qobuz_login) {
            // Both fields must be non-empty. They are URL-encoded into the query and sent through
            // getAccount without a retry key.
            String userName = this.userName.getText().toString();
            String password = this.password.getText().toString();
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                String url = OnlineConstant.ROOT + "qobuz/authenticate?username=%s&password=%s";
                String targetUrl = String.format(url, Uri.encode(userName), Uri.encode(password));
                mPresenter.getAccount(targetUrl);
            } else {
                ZalnorelTool.toast(this, getString(R.string.es_tidal_login_blank));
            }
        } else if (id == R.id.visible) {
            // Saves the caret, because switching the input type can move it. The typeface and
            // selection are reapplied after the change.
            int lastIndeed = password.getSelectionStart();
            if (isDisplay) {
                isDisplay = false;
                visible.setImageResource(R.drawable.es_icon_qobuz_visible);
                this.password.setInputType(129);
            } else {
                isDisplay = true;
                visible.setImageResource(R.drawable.es_icon_qobuz_invisible);
                this.password.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            password.setTypeface(Typeface.DEFAULT);
            password.setSelection(lastIndeed);
        } else if (id == R.id.clear) {
            // afterTextChanged would also hide the button; the explicit call makes it immediate.
            userName.setText("");
            clear.setVisibility(View.GONE);
        } else if (id == R.id.refresh) {
            // Hides the error layout and repeats the initial account request with its retry key.
            no_data.setVisibility(View.GONE);
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        } else if (id == R.id.filter) {
            // The request carries the selected title so only that tab's listener acts on it.
            EventBus.getDefault().post(new EventType("showFilterDialog", selectTitle));
        } else if (id == R.id.sort) {
            EventBus.getDefault().post(new EventType("showSortDialog", selectTitle));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.account_layout) {
            // Grows the focused button to 105 percent and returns it to 100 percent when focus
            // leaves.
            AnimationUtil.showItemViewAnimation(mAccountButton, hasFocus ? 1.05f : 1.00f, hasFocus ? 1.05f : 1.00f, hasFocus);
        } else if (v.getId() == R.id.search) {
            AnimationUtil.showItemViewAnimation(mSearchButton, hasFocus ? 1.05f : 1.00f, hasFocus ? 1.05f : 1.00f, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button shows only while the user name field has text.
        if (!TextUtils.isEmpty(editable.toString())) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; held-key repeats fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at t=10000 ms stores that time and shows the hint. A second press at
        // 11500 ms (1500 ms apart, under 2000) finishes. A press at 12500 ms instead restarts the
        // window.
        if ((System.currentTimeMillis() - lastBackTime) < 2000) {
            finish();
        } else {
            lastBackTime = System.currentTimeMillis();
            ZalnorelTool.toast(this, getString(R.string.online_exit_tips));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregisters here, in case the activity is destroyed while still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void startProgressDialog(String text) {
        // Suppresses the dialog while isLogin is false, so background polling does not cover the
        // QR login screen.
        if(isLogin) {
            super.startProgressDialog(text);
        }
    }
}
