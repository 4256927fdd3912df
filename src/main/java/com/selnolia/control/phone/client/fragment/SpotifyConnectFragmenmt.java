/*
 * Shows a screen for one streaming feature and offers a single action button whose label and
 * behaviour depend on what the device can open: launch the Spotify app, open its store page, or
 * nothing. newInstance stores title, icon and tag in the arguments, and initView reads them back,
 * wires the three click targets and picks the button state. onClick repeats the same install
 * checks at click time, so the result follows the device state at that moment rather than when the
 * view was built. The learn-more target opens a web page in a Custom Tab, falling back to a plain
 * browser intent and then to a toast. The info target swaps in StreamControlFragmenmt with the
 * same three arguments.
 */
package com.selnolia.control.phone.client.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentSpotifyConnectBinding;
import com.selnolia.control.phone.tool.ToastUtil;

public class SpotifyConnectFragmenmt extends BaseFragment implements View.OnClickListener {
    private FragmentSpotifyConnectBinding mBinding;
    /**
     * Filled by initView from the arguments and reused by onClick when building
     * StreamControlFragmenmt.
     */
    private String title,icon,tag;

    /**
     * The values travel in the arguments bundle, which the system restores when it re-creates the
     * fragment; the keys must match those read in initView.
     */
    public static SpotifyConnectFragmenmt newInstance(String title, String icon, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("icon", icon);
        bundle.putString("tag", tag);
        SpotifyConnectFragmenmt fragment = new SpotifyConnectFragmenmt();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = FragmentSpotifyConnectBinding.inflate(inflater,container,false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        Bundle arguments = getArguments();
        // Each value falls back to an empty string when its key is missing.
        tag = arguments.getString("tag", "");
        icon = arguments.getString("icon", "");
        title = arguments.getString("title", "");

        // With no tag, the method returns before the title and listeners are set, so all three
        // views stay inert.
        if (TextUtils.isEmpty(tag)) return;

        mBinding.titleLayout.titleText.setText(title);
        mBinding.titleLayout.titleBack.setVisibility(View.GONE);
        mBinding.openSpotify.setOnClickListener(this);
        mBinding.learnMore.setOnClickListener(this);
        mBinding.info.setOnClickListener(this);

        //判断是否安装Spotify
        if (isSpotifyInstalled(getLifecycleActivity())){
            // The installed app is checked first, so a device with both the app and a store gets
            // the open label; with neither, the button is hidden.
            mBinding.openSpotify.setVisibility(View.VISIBLE);
            mBinding.openSpotify.setText(R.string.spotify_connect_open_spotify_app);
        }else if (isGooglePlayInstalled(getLifecycleActivity())){
            mBinding.openSpotify.setVisibility(View.VISIBLE);
            mBinding.openSpotify.setText(R.string.spotify_connect_get_spotify_free);
        }else {
            mBinding.openSpotify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public boolean isSpotifyInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an unknown package; flags 0 asks for
            // no extra data because only existence matters.
            PackageInfo info = pm.getPackageInfo("com.spotify.music", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 如果捕获到异常，表示应用未安装
            return false;
        }
    }

    private boolean isGooglePlayInstalled(Context context) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.spotify.music"));
        marketIntent.setPackage("com.android.vending");
        ComponentName marketComponent = marketIntent.resolveActivity(context.getPackageManager());
        if (marketComponent != null) {
            // 如果设备上有 Market 应用，则认为安装了 Google Play 商店
            return true;
        } else {
            // 如果设备上没有安装 Google 官方商店，尝试使用其他方式进行判断
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music"));
            // If the store app does not resolve, any handler for the web store page, such as a
            // browser, also makes this return true.
            ComponentName webComponent = webIntent.resolveActivity(context.getPackageManager());
            return webComponent != null;
        }
    }

    private void openSpotifyInGooglePlay(Context context) {
        try {
            // 使用包名打开 Google Play 商店的应用详情页
            Uri url = Uri.parse("market://details?id=com.spotify.music");
            Intent playstore = new Intent(Intent.ACTION_VIEW,url);
            playstore.setPackage("com.android.vending");
            // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the context is not an
            // activity.
            playstore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivity throws when no activity handles the intent, which leads to the web
            // fallback.
            context.startActivity(playstore);
        } catch (Exception e) {
            try {
                // 如果无法打开 Google Play 商店应用，则尝试打开 Google Play 商店的 Web 版
                Uri url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
                Intent webIntent =new Intent(Intent.ACTION_VIEW,url);
                // No package is set, so any web handler may take this intent.
                context.startActivity(webIntent);
            } catch (Exception ex) {
                // 如果仍然无法打开 Google Play 商店应用，则显示提示信息
                ToastUtil.showToast(context,context.getString(R.string.app_not_open_browser_tips));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A single listener serves three views, so the click is dispatched by view id.
        int id = v.getId();
        if (id == R.id.openSpotify) {
            if (isSpotifyInstalled(getLifecycleActivity())){
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity; the click then does nothing.
                Intent launchIntent = getLifecycleActivity().getPackageManager().getLaunchIntentForPackage("com.spotify.music");
                if (launchIntent != null){
                    startActivity(launchIntent);
                }
            }else if (isGooglePlayInstalled(getLifecycleActivity())){
                // If neither check passes, the click does nothing.
                openSpotifyInGooglePlay(getLifecycleActivity());
            }
        }else if (id == R.id.learnMore){
            openWebPage("https://connect.spotify.com");
        }else if (id == R.id.info){
            StreamControlFragmenmt streamControlFragmenmt = StreamControlFragmenmt.newInstance(title, icon, tag);
            // The replacement goes into R.id.containerLayout of the parent manager, and
            // addToBackStack lets back navigation restore this fragment.
            getParentFragmentManager().beginTransaction().replace(R.id.containerLayout,streamControlFragmenmt).addToBackStack(null).commit();
        }
    }

    private void openWebPage(String url) {
        // A null or empty url is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 确保 URL 以 http:// 或 https:// 开头
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }

        Uri uri = Uri.parse(url);

        try {
            // 尝试通过 CustomTabs 打开链接
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder()
                    .setShowTitle(true);

            CustomTabsIntent customTabsIntent = builder.build();

            // 检查是否安装了 Chrome 浏览器，优先使用 Chrome 浏览器
            if (isChromeInstalled(getLifecycleActivity())) {
                // Pinning the package makes the tab open in Chrome; without it, the system picks
                // the handler.
                customTabsIntent.intent.setPackage("com.android.chrome");
            }

            // launchUrl throws when no activity can handle the intent, which moves on to the plain
            // browser intent below.
            customTabsIntent.launchUrl(getLifecycleActivity(), uri);
        } catch (Exception e) {
            try {
                // 尝试直接通过 ACTION_VIEW 打开链接
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);
            } catch (Exception ex) {
                // 如果 ACTION_VIEW 也无法打开，则显示提示消息
                ToastUtil.showToast(getLifecycleActivity(),getString(R.string.app_not_open_browser_tips));
            }
        }
    }

    private boolean isChromeInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // This is the same existence check as isSpotifyInstalled, applied to the Chrome
            // package.
            pm.getPackageInfo("com.android.chrome", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
