/*
 * Shows the account screen for one online music service. The name, login state, status, service
 * id, logout URL and logo images come from the launching intent's extras; initData stores them in
 * fields, and initView must run after it because it reads them. A list of five stream qualities
 * saves the chosen one per service and passes it to MusicManager. Logout sends the logout URL
 * through the presenter, and onGetAlbum handles the reply. A rejected request is replayed by
 * onForbidden, using the method name stored for its URL in mRequestKeyMap.
 */
package com.selnolia.control.phone.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineStreamFormatAdapter;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;
import com.zalnorel.mylibrary.model.OnlineAlbumModel;
import com.zalnorel.mylibrary.presenter.OnlineAlbumPresenter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineAccountActivity extends OnlineBaseActivity<OnlineAlbumPresenter, OnlineAlbumModel>
        implements OnlineAlbumContract.OnlineAlbumIView {

    /**
     * Sent to the presenter's getAlbum when logout is confirmed, and also used as the
     * mRequestKeyMap key for that request.
     */
    private String logoutUrl;
    private String user;
    private boolean logged;
    private String status;
    private String serviceId;
    /**
     * Logo images from the caller, searched by findBestIconImage unless the service is "radio".
     */
    private List<OnlineRootBean.ImagesBean> mImageUrl;
    /**
     * Counts forbidden callbacks across all URLs; onResume sets it back to zero.
     */
    private int errorCount = 0;

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        user = bundle.getString("user");
        logged = bundle.getBoolean("logged");
        status = bundle.getString("status");
        // Must not be null, because initView calls equals on it directly.
        serviceId = bundle.getString("id");
        logoutUrl = bundle.getString("logoutUrl");
        // Unchecked cast, so the caller must put a serializable list of ImagesBean under "logo".
        mImageUrl = (List<OnlineRootBean.ImagesBean>) bundle.getSerializable("logo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_account;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.account);
        // When logged out, the status line is hidden and the logout button is relabelled "Login".
        // The whole account row also opens the login prompt.
        if (logged) {
            ((TextView) findViewById(R.id.user_name)).setText(user);
            ((TextView) findViewById(R.id.status)).setText(status);
        } else {
            findViewById(R.id.status).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.user_name)).setText("Not logged in");
            ((Button) findViewById(R.id.logout)).setText("Login");
            ((Button) findViewById(R.id.logout)).setTextColor(getResources().getColor(R.color.main_color));
            findViewById(R.id.account_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rl_setting);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button does both jobs; logged is read at click time to pick logout or
                // login.
                if (logged) {
                    new ConfirmDialog<>(OnlineAccountActivity.this).setTip(R.string.tip)
                            .setMessage(R.string.tip_logout)
                            .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                                @Override
                                public void onConform(View v, Object o) {
                                    mPresenter.getAlbum(logoutUrl);
                                    // Records which presenter method made this request, so
                                    // onForbidden can replay it for the same URL.
                                    mRequestKeyMap.put(logoutUrl, "getAlbum");
                                }
                            }).show();
                } else {
                    login();
                }
            }
        });
        // The saved format for this service, used below to mark the current row.
        String format = OnlineConstant.getOnlineStreamFormat(this, serviceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<OnlineFilterBean> formats = new ArrayList<>();
        OnlineFilterBean low = new OnlineFilterBean("low", "Low");
        OnlineFilterBean medium = new OnlineFilterBean("medium", "Medium (128 kb/s)");
        OnlineFilterBean high = new OnlineFilterBean("high", "High (320 kb/s)");
        OnlineFilterBean lossless = new OnlineFilterBean("lossless", "Lossless (CD-Quality)");
        // Only the label differs for "tidal"; the id stays "highres", so the saved value is the
        // same.
        OnlineFilterBean highres = new OnlineFilterBean("highres", serviceId.equals("tidal") ? "HiRes (MAX/Master)" : "HiRes (Master)");
        formats.add(low);
        formats.add(medium);
        formats.add(high);
        formats.add(lossless);
        formats.add(highres);
        OnlineStreamFormatAdapter onlineStreamFormatAdapter = new OnlineStreamFormatAdapter(this);
        recyclerView.setAdapter(onlineStreamFormatAdapter);
        onlineStreamFormatAdapter.setList(formats);
        onlineStreamFormatAdapter.setCurrent(format);
        onlineStreamFormatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineFilterBean>() {
            @Override
            public void onItemClick(View view, List<OnlineFilterBean> data, int position) {
                String id = data.get(position).getId();
                onlineStreamFormatAdapter.setCurrent(id);
                // The key is built from the service id. For example, picking High for "tidal"
                // stores "high" under "online_stream_formattidal" in the "config" preferences.
                SPUtil.putString(OnlineAccountActivity.this, "config", "online_stream_format" + serviceId, id);
                MusicManager.getAsync().setAirAbleStreamQuality(serviceId, id);
            }
        });

        // Radio uses a bundled icon; other services load the best match from mImageUrl with
        // arguments 100 and true.
        if (serviceId.equals("radio")) {
            ((ImageView) findViewById(R.id.logo_account)).setImageResource(R.drawable.icon_airable_radio);
        } else {
            Glide.with(this).load(OnlineUtils.findBestIconImage(mImageUrl, 100, true)).into((ImageView) findViewById(R.id.logo_account));
        }
    }

    /**
     * Confirming does not log in here. It finishes with result code 200, which leaves the login
     * step to the activity that started this one.
     */
    private void login() {
        new ConfirmDialog<>(this).setMessage("You’re not logged in. Go to login now?")
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View v, Object o) {
                        setResult(200);
                        finish();
                    }
                }).show();
    }

    /**
     * Empty contract callbacks; on this screen only onGetAlbum acts on a reply.
     */
    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean bean) {

    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean bean) {

    }

    @Override
    public void onGetAlbum(OnlineRootBean bean) {
        showMessage(bean);
        // The null check means a reply without a status counts as a failure. On "success", the
        // first entry of getId is marked logged out. CLEAR_TOP then brings OnlineActivity forward
        // and closes the activities above it if it is already in the task.
        if (bean.getStatus() != null && bean.getStatus().equals("success")) {
            MusicManager.getAsync().updateAirAbleLoginState(bean.getId().get(0), false);
            Intent intent = new Intent(this, OnlineActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onGetMoreAlbum(OnlineRootBean bean) {

    }

    @Override
    public void onButtonSuccess(OnlineAlbumButtonBean buttonBean) {

    }

    @Override
    public void showErrorTip(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the retry limit back each time the screen returns to the foreground.
        errorCount = 0;
    }

    @Override
    public void onForbidden(long offset, String publicIp, String url) {
        super.onForbidden(offset, publicIp, url);
        // This is null when the URL was never recorded. The counter still increases, but the
        // delayed task then does nothing.
        String mothod = mRequestKeyMap.get(url);
        // retry the rejected request after a short delay, at most 10 times
        if (++errorCount > 10) return;
        // A Handler built with no looper posts to the current thread's looper, and the task runs
        // 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mothod)) {
                    // Only "getAlbum" and "clickButton" are replayed; any other recorded name is
                    // ignored.
                    switch (mothod) {
                        case "getAlbum":
                            mPresenter.getAlbum(url);
                            break;
                        case "clickButton":
                            mPresenter.clickButton(url);
                            break;
                    }
                }
            }
        }, 200);
    }

    @Override
    protected void setThemeStyle() {
        // Preference checks run in a fixed order (light, dark, black), and the first match wins.
        // The default theme applies when none match.
        if (SPUtil.isLightTheme(this)){
            setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(this)){
            setTheme(R.style.OnlineThemeDark);
        } else if (SPUtil.isBlackTheme(this)){
            setTheme(R.style.OnlineThemeBlack);
        } else {
            setTheme(R.style.OnlineThemeDefault);
        }
    }
}
