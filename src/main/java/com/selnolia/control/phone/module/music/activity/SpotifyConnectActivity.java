/*
 * Guides the user to Spotify Connect for the device tag passed in the intent, which also carries
 * an icon URL and title. initView stops before wiring any listeners when the tag is empty.
 * Otherwise the main button opens Spotify when its package is installed, offers it when a Google
 * Play link resolves, and is hidden when neither holds. A click then launches Spotify, opens its
 * store page, opens the Spotify Connect site through a custom tab with a plain-browser fallback,
 * or forwards tag, icon and title to StreamControlActivity.
 */
package com.selnolia.control.phone.module.music.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivitySpotifyConnectBinding;
import com.selnolia.control.phone.tool.ToastUtil;

public class SpotifyConnectActivity extends BaseThemeActivity implements View.OnClickListener {
    private ActivitySpotifyConnectBinding mBinding;
    private String tag, icon, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySpotifyConnectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        tag = getIntent().getStringExtra("tag");
        icon = getIntent().getStringExtra("icon");
        title = getIntent().getStringExtra("title");
        // With no tag, the title and all three click listeners stay unset, so the page does
        // nothing.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mBinding.openSpotify.setOnClickListener(this);
        mBinding.learnMore.setOnClickListener(this);
        mBinding.info.setOnClickListener(this);
        mBinding.titleLayout.titleText.setText(title);
        mBinding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (isSpotifyInstalled(this)) {
            mBinding.openSpotify.setVisibility(View.VISIBLE);
            mBinding.openSpotify.setText(R.string.spotify_connect_open_spotify_app);
        } else {
            if (isGooglePlayInstalled(this)) {
                mBinding.openSpotify.setVisibility(View.VISIBLE);
                mBinding.openSpotify.setText(R.string.spotify_connect_get_spotify_free);
            } else {
                mBinding.openSpotify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查是否安装了 Spotify
     */
    public boolean isSpotifyInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes false.
            context.getPackageManager().getPackageInfo("com.spotify.music", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查是否安装了 Google Play 商店
     */
    private boolean isGooglePlayInstalled(Context context) {
        // 检查是否可以跳转到Google Play
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.spotify.music"));
        // Restricting the intent to the Play Store package means this first resolve succeeds only
        // when that app is present.
        intent.setPackage("com.android.vending");

        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            return true;
        }

        // 检查标准的Play商店链接
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 在Google Play中打开Spotify
     */
    private void openSpotifyInGooglePlay(Context context) {
        try {
            // 首先尝试通过 market:// 协议打开
            Uri marketUri = Uri.parse("market://details?id=com.spotify.music");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.setPackage("com.android.vending"); // Google Play的包名
            // NEW_TASK lets the intent start from any Context. Any failure to start, such as no
            // handler, falls back to the web link, and a second failure shows a toast.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            try {
                // 如果market://失败，尝试通过HTTPS打开
                Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                context.startActivity(webIntent);
            } catch (Exception ex) {
                ToastUtil.showToast(context, context.getString(R.string.app_not_open_browser_tips));
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.openSpotify) {
            if (isSpotifyInstalled(this)) {
                // An installed package with no launcher entry gives a null intent and the click
                // does nothing; with neither Spotify nor a resolvable store link the click also
                // does nothing, matching the hidden button.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.spotify.music");
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                if (isGooglePlayInstalled(this)) {
                    openSpotifyInGooglePlay(this);
                }
            }
        } else if (id == R.id.learnMore) {
            openWebPage("https://connect.spotify.com");
        } else if (id == R.id.info) {
            // Passes on the same three extras this screen received, so the next screen shows the
            // same device entry.
            Intent intent = new Intent(this, StreamControlActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("icon", icon);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    /**
     * 打开外部网页（浏览器）
     *
     * @param url 网页URL
     */
    private void openWebPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 确保URL有协议前缀
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }

        // 方法1：尝试使用Custom Tabs
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)          // 显示页面标题
                    .build();

            // 如果设备安装了Chrome，使用Chrome的Custom Tabs
            if (isChromeInstalled(this)) {
                // The tab is pinned to the package checked by isChromeInstalled when present;
                // otherwise the system picks the handler.
                customTabsIntent.intent.setPackage("com.android.chrome");
            }

            // Any failure to launch the tab is swallowed and the plain ACTION_VIEW path below is
            // tried; if that fails too, a toast is shown.
            customTabsIntent.launchUrl(this, Uri.parse(url));
            return;
        } catch (Exception e) {
            // Custom Tabs失败，尝试其他方式
        }

        // 方法2：打开默认浏览器
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(this, getString(R.string.app_not_open_browser_tips));
        }
    }

    /**
     * 检查是否安装了Chrome浏览器
     */
    private boolean isChromeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
