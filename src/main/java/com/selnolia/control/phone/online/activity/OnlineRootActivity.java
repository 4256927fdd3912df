/*
 * Loads a streaming service's root description for the service named by the "label" extra. When
 * the account is not logged in, it shows a login form or logo. Otherwise it builds one content tab
 * per entry with a search button and an account button. The presenter answers through the
 * OnlineIView callbacks. Each request is recorded in mRequestKeyMap (request URL to method name)
 * so that onForbidden can repeat it after 200 ms. Up to 10 such retries are allowed between
 * resumes. Two login paths exist: an OAuth web page whose result comes back to onActivityResult,
 * or a username and password form whose answer arrives in onQobuzLogin.
 */
package com.selnolia.control.phone.online.activity;

import android.app.ActivityOptions;
import android.content.Intent;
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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineTabAdapter;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.selnolia.control.phone.online.fragment.OnlineDirectoryFragment;
import com.selnolia.control.phone.online.fragment.OnlineGenresFragment;
import com.selnolia.control.phone.online.fragment.OnlineHomeFragment;
import com.selnolia.control.phone.online.fragment.OnlineTidalExploreFragment;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.selnolia.control.phone.online.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OnlineRootActivity extends OnlineBaseActivity<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener, TextWatcher {
    private final String TAG = "OnlineRootActivity";
    /**
     * label and tag come from intent extras. label is passed to every presenter account or login
     * call, and tag picks the sign-up link and logo. mUserName, mStatus and mLogoutUrl are filled
     * only when the account is logged in or is a radio service, and are handed to the account
     * screen.
     */
    private String label, tag, mUserName, mStatus, mLogoutUrl;
    /**
     * True when the root's authentication actions include a logout entry, which this class reads
     * as "logged in".
     */
    private boolean logout;
    private LinearLayout no_data;
    private EditText userName, password;
    private ImageView visible, logo, error_icon, home_logo;
    private ImageButton clear;
    private TextView error;
    private RelativeLayout mAccountButton;
    private LinearLayout mSearchButton;
    /**
     * Set only when onGetAccount builds the tabs, which is also when the search button becomes
     * visible.
     */
    private OnlineRootBean.SearchBean mSearchBean;
    private List<OnlineRootBean.ImagesBean> mImageUrl;
    private String serviceId;
    /**
     * True while the password is shown as plain text.
     */
    private boolean isDisplay;
    /**
     * Created during construction, so the retry runnables posted by onForbidden run on this
     * thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * An empty value hides the sign button. A default is chosen from tag in initView, and
     * onGetAccount may replace it with the service's subscribe URL.
     */
    private String signUrl = "";

    /**
     * Counts forbidden responses since the last onResume. Once it passes 10, onForbidden stops
     * scheduling retries.
     */
    private int errorCount = 0;

    @Override
    protected void initData() {
        // tag is later tested with contains and equals, so the extra must be present.
        label = getIntent().getStringExtra("label");
        tag = getIntent().getStringExtra("tag");
        Log.i("devlog", "initData: label = " + label);
        Log.i("devlog", "initData: tag = " + tag);
        // onForbidden looks up the URL it receives in mRequestKeyMap, so this key must equal the
        // URL the presenter requests for the account; a match lets a rejected request be repeated
        // as "getAccount".
        mPresenter.getAccount(label);
        mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_root;
    }

    @Override
    public void initPresenter() {
        // Binds this activity as the view together with the model, so presenter results arrive in
        // the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        AnimatorUtil.setupSharedElementTransition(this, findViewById(R.id.playback));
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        visible = findViewById(R.id.visible);
        clear = findViewById(R.id.clear);
        error = findViewById(R.id.error);
        no_data = findViewById(R.id.no_data);
        error_icon = findViewById(R.id.error_icon);
        // A password input type can switch the field to a monospace font; resetting the typeface
        // keeps it matching the username field.
        password.setTypeface(Typeface.DEFAULT);
        clear.setOnClickListener(this);
        // The watcher's afterTextChanged shows or hides the clear button.
        userName.addTextChangedListener(this);
        findViewById(R.id.visible).setOnClickListener(this);
        findViewById(R.id.refresh).setOnClickListener(this);
        findViewById(R.id.qobuz_login).setOnClickListener(this);
        findViewById(R.id.qobuz_signup).setOnClickListener(this);
        // The back button inside the form layout is looked up within that layout, so its clicks
        // reach onClick here.
        findViewById(R.id.qobuz_login_layout).findViewById(R.id.title_back).setOnClickListener(this);
        mAccountButton = findViewById(R.id.account_layout);
        mSearchButton = findViewById(R.id.search);
        logo = findViewById(R.id.logo);
        home_logo = findViewById(R.id.home_logo);

        // Opens the account screen with request code 200, passing the values from the last
        // onGetAccount (null before the first one). A result code of 200 then starts a new login
        // in onActivityResult.
        mAccountButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("user", mUserName);
            bundle.putBoolean("logged", logout);
            bundle.putString("status", mStatus);
            bundle.putSerializable("logo", (Serializable) mImageUrl);
            bundle.putSerializable("logoutUrl", mLogoutUrl);
            bundle.putString("id", serviceId);
            startActivityForResult(OnlineAccountActivity.class, bundle, 200);
        });
        // The first tag substring that matches decides the default link and label; for example, a
        // tag containing "qobuz" gets the offers link and "FREE TRIAL". A default is written only
        // while signUrl is still empty.
        if (tag.contains("highresaudio")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://highresaudio.com/";
            }
            ((TextView) findViewById(R.id.sign)).setText(R.string.tidal_sign);
        } else if (tag.contains("qobuz")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://www.qobuz.com/store-router/music/streaming/offers?utm_source=partner&utm_medium=api-integration&utm_campaign=PARTNER_ID&qbzs=partner&qbzc=PARTNER_ID";
            }
            ((TextView) findViewById(R.id.sign)).setText("FREE TRIAL");
        } else if (tag.contains("amazon")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://music.amazon.com";
            }
            ((TextView) findViewById(R.id.sign)).setText(R.string.tidal_sign);
        } else if (tag.contains("tidal")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://tidal.com/";
            }
            ((TextView) findViewById(R.id.sign)).setText(R.string.tidal_sign);
        } else if (tag.contains("deezer")) {
            if (TextUtils.isEmpty(signUrl)) {
                signUrl = "https://dzr.fm/airable";
            }
            ((TextView) findViewById(R.id.sign)).setText(R.string.tidal_sign);
        }
        // A tag matching none of the five substrings leaves signUrl empty, so the sign button is
        // hidden.
        if (TextUtils.isEmpty(signUrl)) {
            findViewById(R.id.sign).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sign).setVisibility(View.VISIBLE);
            // The listener reads signUrl when clicked, so a subscribe URL set later by
            // onGetAccount takes precedence over the default.
            findViewById(R.id.sign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
                    intent.putExtra("url", signUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
        }
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSearchBean is set before the search button is made visible, so a click here
                // reads the URL from the latest root.
                Intent intent = new Intent(mContext, OnlineSearchActivity.class);
                intent.putExtra("url", mSearchBean.getUrl());
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(OnlineRootActivity.this, mSearchButton, "search");
                startActivity(intent, options.toBundle());
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives in onLogin, which turns OAuth buttons into web login requests.
                mPresenter.login(label);
                mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "login");
            }
        });
    }

    @Override
    public void showErrorTip(String message) {
        error_icon.setImageResource(R.drawable.empty_server);
        error.setText(message);
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {
        Log.d(TAG, "onGetAccount: ");
        // A successful response hides any earlier error panel before the screen is rebuilt.
        no_data.setVisibility(View.GONE);
        showMessage(onlineRootBean);
        // A non-empty subscribe URL from the service replaces the default sign-up link chosen in
        // initView.
        if (onlineRootBean.getWww() != null) {
            String subscribe = onlineRootBean.getWww().getSubscribe();
            if (!TextUtils.isEmpty(subscribe)) {
                signUrl = subscribe;
            }
        }
        // This chain has no null checks, so the root must include authentication actions even when
        // logout is absent.
        logout = onlineRootBean.getActions().getAuthentication().getActions().getLogout() != null;
        // The first id identifies the service for the stream quality request, the login state
        // update and the radio check below.
        serviceId = onlineRootBean.getId().get(0);
        MusicManager.getAsync().getAirAbleStreamQuality(serviceId);
        OnlineRootBean.AccountBean accountBean = onlineRootBean.getAccount();
        // 移除除PlaybackFragment外的所有Fragment
        FragmentManager fm = getSupportFragmentManager();
        // Removing the old tab fragments lets a repeated onGetAccount, such as after a refresh or
        // login, start the pager from scratch. The commit runs synchronously so the removals are
        // finished before the new adapter is attached.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (!fragment.getClass().getName().contains("PlaybackFragment")) {
                    ft.remove(fragment);
                }
            }
            ft.commitNowAllowingStateLoss();
        }
        ViewPager viewPager = findViewById(R.id.online_music_pager);
        // Detaching the old adapter first lets the pager drop its pages before a new adapter
        // replaces it.
        viewPager.setAdapter(null);
        XTabLayout tabLayout = findViewById(R.id.online_music_tab);
        List<Fragment> fragmentList = new ArrayList<>();
        // A service id containing "radio" always takes the tabbed branch, even when there is no
        // logout action.
        if (!logout && !serviceId.contains("radio")) {
            //未登录
            MusicManager.getAsync().updateAirAbleLoginState(serviceId, false);
            Log.d(TAG, "onGetAccount: 未登录");
            mAccountButton.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            // The image variant is the opposite of the theme (dark image on a light theme) so the
            // logo stands out; 1000 is the size passed to the image picker.
            if (ThemeManager.getInstance().isLightTheme(this)) {
                Glide.with(this).load(OnlineUtils.getDarkImage(onlineRootBean.getImages(), 1000)).into(logo);
            } else {
                Glide.with(this).load(OnlineUtils.getLightImage(onlineRootBean.getImages(), 1000)).into(logo);
            }
            findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
        } else {
            //已登录或电台
            MusicManager.getAsync().updateAirAbleLoginState(serviceId, true);
            findViewById(R.id.login_layout).setVisibility(View.GONE);
            findViewById(R.id.qobuz_login_layout).setVisibility(View.GONE);
            mAccountButton.setVisibility(View.VISIBLE);
            mSearchButton.setVisibility(View.VISIBLE);
            // For a radio service with no logout action, the last assignment throws and is caught.
            // Fields assigned before it keep their new values, and mLogoutUrl keeps its previous
            // one.
            try {
                if (accountBean.getUser() != null) {
                    mUserName = accountBean.getUser().getTitle();
                } else {
                    mUserName = "********";
                }
                mStatus = accountBean.getTitle() + " " + accountBean.getStatus();
                mImageUrl = onlineRootBean.getImages();
                mLogoutUrl = onlineRootBean.getActions().getAuthentication().getActions().getLogout().getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSearchBean = onlineRootBean.getSearch();
            // Each entry yields at most one fragment and one title, in matching order. The first
            // block handles genres, explore and dynamic-tracks entries, and radio genre URLs, then
            // skips ahead with continue. Entries that fall through are tried against the second
            // chain. For example, an entry whose contains value is "genres" becomes only a genres
            // tab.
            List<OnlineRootBean.ContentBean.EntriesBean> entries = onlineRootBean.getContent().getEntries();
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).getUrl();
                if (entries.get(i).getContains() != null) {
                    if (entries.get(i).getContains().contains("genres")) {
                        fragmentList.add(OnlineGenresFragment.newInstance("into", entries.get(i).getUrl()));
                        titleList.add(entries.get(i).getTitle());
                        continue;
                    } else if (entries.get(i).getContains().contains("explore") && !entries.get(i).getId().contains("idagio") ||
                            entries.get(i).getId().contains("idagio") && entries.get(i).getContains().contains("user:recently-played")) {
                        fragmentList.add(OnlineTidalExploreFragment.newInstance("into", entries.get(i).getUrl()));
                        titleList.add(entries.get(i).getTitle());
                        continue;
                    } else if (entries.get(i).getContains().contains("qobuz:dynamic-tracks")) {
                        fragmentList.add(OnlineDirectoryFragment.newInstance("into", entries.get(i).getUrl(), true));
                        titleList.add(entries.get(i).getTitle());
                        continue;
                    }
                } else if (entries.get(i).getUrl().contains("radio/genres")) {
                    fragmentList.add(OnlineGenresFragment.newInstance("into", entries.get(i).getUrl()));
                    titleList.add(entries.get(i).getTitle());
                    continue;
                }
                // This is reached only by entries the first block did not consume; the deezer flow
                // entry is passed whole rather than by URL.
                if (entries.get(i).getContains() != null && entries.get(i).getContains().contains("deezer:flow")) {
                    fragmentList.add(OnlineHomeFragment.newInstance("into", entries.get(i)));
                    titleList.add(entries.get(i).getTitle());
                } else if (entries.get(i).getId().contains("radio") && entries.get(i).getUrl().contains("radio/places")) {
                    fragmentList.add(OnlineDirectoryFragment.newInstance("into", entries.get(i).getUrl()));
                    titleList.add(entries.get(i).getTitle());
                } else if (entries.get(i).getId().contains("idagio") && entries.get(i).getContains() != null && entries.get(i).getContains().contains("mood:mixes")) {
                    fragmentList.add(OnlineDirectoryFragment.newInstance("into", entries.get(i).getUrl()));
                    titleList.add(entries.get(i).getTitle());
                } else if (!TextUtils.isEmpty(entries.get(i).getUrl()) && (!entries.get(i).getTitle().equals("Purchases") || !onlineRootBean.getAccount().getStatus().equals("unsubscribed"))) {
                    fragmentList.add(OnlineHomeFragment.newInstance("into", entries.get(i).getUrl()));
                    titleList.add(entries.get(i).getTitle());
                }
            }
            // The two lists grow together, so title i labels fragment i.
            OnlineTabAdapter<Fragment> adapter = new OnlineTabAdapter<>(getSupportFragmentManager(), fragmentList, titleList);
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            tabLayout.setTabGravity(XTabLayout.GRAVITY_CENTER);
            tabLayout.setupWithViewPager(viewPager);
            // Only a tag exactly equal to "radio" uses the bundled icon; other tags load the best
            // icon near size 100 from the root images.
            if (tag.equals("radio")) {
                home_logo.setImageResource(R.drawable.icon_airable_radio);
            } else {
                Glide.with(this).load(OnlineUtils.findBestIconImage(onlineRootBean.getImages(), 100, true)).into(home_logo);
            }
        }
    }

    /**
     * These content callbacks belong to the view contract, but this screen does nothing with them.
     */
    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetHomeDirectoryContent(int tabPosition, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {
        Log.d(TAG, "onLogin: ");
        // Each button of type "oauth" starts its own web login URL request.
        for (TidalLoginBean.OauthBean.ButtonsBean bean : tidalLoginBean.getOauth().getButtons()) {
            if (bean.getType().equals("oauth")) {
                // The "%return%" placeholder in the OAuth URL is replaced before the web login URL
                // is requested, and the retry key is the URL as sent. Only buttons of type "oauth"
                // are used.
                String url = bean.getUrl().replace("%return%", "http://player.example");
                mPresenter.getLoginWebUrl(url);
                mRequestKeyMap.put(url, "getLoginWebUrl");
            }
        }
    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {
        Log.d(TAG, "onQobuzLogin: ");
        // A form in the reply is read as a rejected login: its message is shown and the password
        // is cleared. Without a form, the account is reloaded, and onGetAccount shows the tabs
        // when a logout action now exists.
        OnlineRootBean.FormBean formBean = tidalLoginBean.getForm();
        if (formBean != null) {
            showMessage(formBean.getMessageX());
            password.setText("");
        } else {
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        }
    }

    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean entriesBean) {

    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean tidalWebUrlBean) {
        Log.d(TAG, "onGetLoginWebUrl: ");
        // Request code 100 ties the web login result to the account reload in onActivityResult.
        Intent intent = new Intent(this, OnlineLoginWebActivity.class);
        intent.putExtra("url", tidalWebUrlBean.getUrl());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here gives each return to the screen a fresh budget of 10 retries.
        errorCount = 0;
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onForbidden(long offset, String publicIp, String url) {
        super.onForbidden(offset, publicIp, url);
        Log.d(TAG, "onForbidden: ");
        // The method name is looked up before the delay, so the runnable repeats the request that
        // was rejected. A URL with no entry still adds to the count but schedules nothing.
        String mothod = mRequestKeyMap.get(url);
        errorCount++;
        // The count rises before this check, so the eleventh forbidden response is the first one
        // that is not retried.
        if (errorCount > 10) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mothod)) {
                    switch (mothod) {
                        case "getLoginWebUrl":
                            // The web login URL is retried with the exact URL that was rejected;
                            // account and login retries are rebuilt from label.
                            mPresenter.getLoginWebUrl(url);
                            break;
                        case "getAccount":
                            mPresenter.getAccount(label);
                            break;
                        case "login":
                            mPresenter.login(label);
                            break;
                    }
                }
            }
        }, 200);
    }

    @MusicView
    public void updateQuality(String service, String quality) {
        Log.d(TAG, "updateQuality: ");
        // The quality is stored in the "config" preferences under one key per service; for
        // example, service "s1" gives the key "online_stream_formats1".
        SPUtil.putString(this, "config", ("online_stream_format" + service), quality);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // Clearing the map drops keys from the finished flow, so only the request issued next
            // can be retried on a forbidden response.
            mRequestKeyMap.clear();
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        } else if (requestCode == 200 && resultCode == 200) {
            mRequestKeyMap.clear();
            mPresenter.login(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "login");
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_back) {
            onBackPressed();
        } else if (viewId == R.id.qobuz_signup) {
            Intent intent = new Intent(mContext, OnlineLoginWebActivity.class);
            // This link is fixed and is not replaced by a subscribe URL from onGetAccount.
            intent.putExtra("url", "https://www.qobuz.com/store-router/music/streaming/offers?utm_source=partner&utm_medium=api-integration&utm_campaign=PARTNER_ID&qbzs=partner&qbzc=PARTNER_ID");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (viewId == R.id.qobuz_login) {
            String username = userName.getText().toString();
            String pwd = password.getText().toString();
            // Both fields must be non-empty; otherwise a toast is shown and nothing is sent.
            if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(pwd)) {
                // 请求登录
                String url = OnlineConstant.ROOT + "qobuz/authenticate?username=%s&password=%s";
                try {
                    // Both values are URL-encoded as UTF-8 so that spaces or ampersands do not
                    // break the query; for example, "a b&c" becomes "a+b%26c". The reply arrives
                    // in onQobuzLogin.
                    String rurl = String.format(url, URLEncoder.encode(username, "utf-8"), URLEncoder.encode(pwd, "utf-8"));
                    mPresenter.qobuzLogin(rurl);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // 账号密码不能为空
                ToastUtil.showToast(this, R.string.tidal_login_blank);
            }
        } else if (viewId == R.id.visible) {
            // Changing the input type can move the cursor, so its position is saved here and
            // restored after the change.
            int p = password.getSelectionStart();
            if (isDisplay) {
                isDisplay = false;
                visible.setImageResource(R.drawable.icon_qobuz_visible);
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                // 设置密码可见
                isDisplay = true;
                visible.setImageResource(R.drawable.icon_qobuz_invisible);
                password.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // The typeface is set again because switching to the password variation can reapply a
            // monospace font.
            password.setTypeface(Typeface.DEFAULT);
            password.setSelection(p);
        } else if (viewId == R.id.clear) {
            // Clearing the text also runs afterTextChanged, which hides the clear button as well.
            userName.setText("");
            clear.setVisibility(View.GONE);
        } else if (viewId == R.id.refresh) {
            // Hides the error panel and repeats the account request under the same retry key that
            // initData uses.
            no_data.setVisibility(View.GONE);
            mPresenter.getAccount(label);
            mRequestKeyMap.put(OnlineConstant.getBaseUrl() + label, "getAccount");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible exactly when the username field has text.
        if (TextUtils.isEmpty(s.toString())) {
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
        }
    }
}
