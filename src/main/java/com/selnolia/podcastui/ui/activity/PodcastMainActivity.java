/*
 * Shows four podcast pages in a ViewPager2 tied to a TabLayout, recoloring each tab's custom view
 * as it is selected, and opens a search page and a sort popup from the title bar. It also takes
 * the results of two file pickers: one hands the chosen URI string straight to the podcast API,
 * and the other copies the picked file into the cache directory on a worker thread, posts it as
 * multipart to a device URL and then asks the API to import it by file name. API successes and
 * sort changes are broadcast as RefreshPodcastEvent on EventBus. Work started off the UI thread
 * comes back through a main-looper Handler.
 */
package com.selnolia.podcastui.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.TabPagerAdapter;
import com.selnolia.podcastui.databinding.ActivityPodcastMainBinding;
import com.selnolia.podcastui.dialog.PodcastSortWindow;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.ui.fragment.PodcastHomeFragment;
import com.selnolia.podcastui.ui.fragment.PodcastLocalFragment;
import com.selnolia.podcastui.ui.fragment.PodcastPlayHistoryFragment;
import com.selnolia.podcastui.ui.fragment.PodcastRecentlyFragment;
import com.selnolia.podcastui.ui.fragment.PodcastSearchFragment;
import com.selnolia.podcastui.utils.FragmentManagerUtils;
import com.selnolia.podcastui.utils.PublicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own TabLayoutMediator strategy, supplying the tab titles, and as the click listener
 * for the back, search and sort buttons.
 */
public class PodcastMainActivity extends BaseActivity implements TabLayoutMediator.TabConfigurationStrategy, View.OnClickListener {
    /**
     * Path whose fileName query value is left open; uploadFileFromUri appends the URL-encoded name
     * and passes the result with getDevice() to Utils.toUrl.
     */
    public static final String URL = "/SelnoliaMusicControl/v2/UploadPodcast/UploadFile?fileName=";


    private ActivityPodcastMainBinding mBinding;
    /** Set while the focus is on the tabs; a page's reload then leaves the focus there. */
    public boolean isCurrentFocus;

    private TabPagerAdapter mTabPagerAdapter;
    private final List<String> titlesList = new ArrayList<>();
    /**
     * Index of the selected tab, kept by the tab listener; onClick reads it to choose which stored
     * sort setting the popup edits.
     */
    private int mTabPosition = 0;
    /**
     * Bound to the main looper so the worker thread and the upload callbacks can show toasts and
     * close the dialog on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first upload and reused afterwards; a dialog still showing is dismissed
     * before it is shown again.
     */
    private ProgressDialog progressDialog;

    private long timestamp = 0;
    /**
     * Start page from the launching intent, 0 when the extra is absent; it sets the first page,
     * the first highlighted tab and whether the sort button starts visible.
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPodcastMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView must run first: the tabs that initData styles only exist once the mediator is
        // attached there.
        initView();
        initData();
    }

    private void initView() {
        AnimatorUtil.setupSharedElementTransition(this, mBinding.musicControlTagLayout);

        currentPosition = getIntent().getIntExtra("currentPosition", 0);


        // Titles are added in the same order as the fragments below, because index i is used for
        // both the title and the page.
        titlesList.add(getString(R.string.podcast_recommend));
        titlesList.add(getString(R.string.podcast_subscription));
        titlesList.add(getString(R.string.podcast_play_hiistory));
        titlesList.add(getString(R.string.podcast_recently_upload));
        mTabPagerAdapter = new TabPagerAdapter(this);
        mTabPagerAdapter.addFragment(PodcastHomeFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titlesList.get(0));
        mTabPagerAdapter.addFragment(PodcastLocalFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titlesList.get(1));
        mTabPagerAdapter.addFragment(PodcastPlayHistoryFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titlesList.get(2));
        mTabPagerAdapter.addFragment(PodcastRecentlyFragment.newInstance().setFragmentManager(getSupportFragmentManager()), titlesList.get(3));
        mBinding.viewPager.setAdapter(mTabPagerAdapter);
        // The limit exceeds the four pages, so every page stays alive and switching tabs does not
        // rebuild them.
        mBinding.viewPager.setOffscreenPageLimit(5);
        // A transparent ripple removes the press highlight from the tabs.
        mBinding.tabLayout.setTabRippleColor(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        //关联TabLayout和ViewPager2 实例化
        TabLayoutMediator mediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, this);
        //与ViewPager2绑定
        mediator.attach();

        PublicUtils.setClearViewpageAnimation(mBinding.tabLayout, mBinding.viewPager);
        // Jumps to the start page with no scroll animation.
        mBinding.viewPager.setCurrentItem(currentPosition, false);
        // Swiping is turned off, so pages change only through the tabs.
        mBinding.viewPager.setUserInputEnabled(false);
        // The tabs exist once the mediator is attached; long-press and, on API 26 and up, the
        // tooltip are turned off so holding a tab shows nothing.
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
            }
        }

    }

    private void initData() {
        mBinding.titleBack.setOnClickListener(this);
        mBinding.titleSearch.setOnClickListener(this);
        mBinding.sort.setOnClickListener(this);
        for (int i = 0; i < titlesList.size(); i++) {
            TabLayout.Tab tabAt = mBinding.tabLayout.getTabAt(i);
            if (tabAt != null) {
                // The custom view replaces the default tab text. Only the start page's tab
                // starts in the selected color.
                View inflate = LayoutInflater.from(this).inflate(R.layout.tab_custom_layout, null, false);
                TextView tabTextView = inflate.findViewById(R.id.tabTextView);
                tabTextView.setText(titlesList.get(i));
                if (i == currentPosition) {
                    ThemeManager.getInstance().setTextColor(tabTextView, R.attr.podcast_tab_select_color);
                } else {
                    ThemeManager.getInstance().setTextColor(tabTextView, R.attr.podcast_tab_default_color);
                }
                tabAt.setCustomView(inflate);
            }
        }
        // Keeps the pager, tab colors and mTabPosition in step with the user's choice; the sort
        // button appears only on the subscription tab, index 1.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
                setTabItemSelectedStyle(tab, true);
                mTabPosition = tab.getPosition();
                if (mTabPosition == 1) {
                    mBinding.sort.setVisibility(View.VISIBLE);
                } else {
                    mBinding.sort.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection goes back to the default color, so only one tab is
                // highlighted.
                setTabItemSelectedStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The start tab was selected before this listener was added, so its position and sort
        // visibility are set here by hand; with currentPosition 1 the sort button starts visible.
        mTabPosition = currentPosition;
        mBinding.sort.setVisibility(mTabPosition == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Called by the mediator for each page position, giving the tab the adapter's title for that
     * page.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(mTabPagerAdapter.getPageTitle(position));
    }

    /**
     * With the first code the chosen URI string is sent as the path with an empty file name; with
     * the second the file itself is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes of the OPML file pickers
        if (data != null && requestCode == 99834) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                String treePath = treeUri.toString();
                Log.d("tyh", "选择的opml文件路径==========" + treePath);
                addOpmlPodcastList(treePath, "");
            }
        } else if (data != null && requestCode == 99835) {
            Uri fileUri = data.getData();
            uploadFileFromUri(fileUri);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs on the UI thread; the file's name decides whether it is uploaded, and the copy and
     * request happen on a new thread.
     */
    public void uploadFileFromUri(final Uri fileUri) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
        // getFileName returns an empty string on failure, which fails the suffix test and ends in
        // the not-supported toast.
        String fileName = getFileName(fileUri);
        // Only the lower-cased suffix is tested: "Feeds.OPML" and "feeds.xml" pass, "feeds.txt"
        // does not.
        if (fileName.toLowerCase().endsWith("xml") || fileName.toLowerCase().endsWith("opml")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Taking only the last segment of the name keeps the copy inside the cache
                        // directory even if the display name holds path separators.
                        File tempFile = new File(getCacheDir(), new File(fileName).getName());
                        // The input stream is closed when the copy ends, before the upload starts.
                        try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
                            writeInputStreamToFile(inputStream, tempFile);
                        }
                        // Encoding makes the name valid as a query value; "my feeds.opml" becomes
                        // "my+feeds.opml".
                        String encode = URLEncoder.encode(fileName, "utf-8");
                        String url = Utils.toUrl(getDevice(), URL + encode);
                        PostRequest add = OkGo.post(url)
                                .tag(this).isMultipart(true)
                                .params("file", tempFile);
                        add.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // After the upload the import is requested by file name with an
                                // empty path, the opposite of the URI case in onActivityResult.
                                addOpmlPodcastList("", fileName);
                                // The cached copy is deleted after both success and error, so temp
                                // files do not pile up.
                                tempFile.delete();
                                mHandler.post(() -> progressDialog.dismiss());
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                tempFile.delete();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast(R.string.operate_fail);
                                        progressDialog.dismiss();
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Any failure before the request is sent, such as a failed copy, still
                        // closes the dialog and shows the failure toast on the UI thread.
                        e.printStackTrace();
                        mHandler.post(() -> {
                            toast(R.string.operate_fail);
                            progressDialog.dismiss();
                        });
                    }
                }
            }).start();
        } else {
            // Already on the UI thread here, so no Handler is needed.
            progressDialog.dismiss();
            toast(R.string.not_support);
        }
    }

    /**
     * RxHelper runs the call on an IO thread and delivers the result on the main thread; on
     * success the local list is told to refresh through EventBus.
     */
    private void addOpmlPodcastList(String path, String fileName) {
        PodcastRetrofitUtil.getInstance().getApiService().addOpmlPodcastList(path, fileName)
                .compose(RxHelper.observableIO2Main(getApp()))
                .subscribe(new BaseObserver<Object>(PodcastMainActivity.this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(PodcastMainActivity.this, getString(R.string.box_add_success));
                        EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(PodcastMainActivity.this, msg);
                    }
                });
    }

    /**
     * The lint check is suppressed because getColumnIndex can return -1 when the column is
     * missing.
     */
    @SuppressLint("Range")
    private String getFileName(Uri fileUri) {
        // Stays empty when the query returns no cursor or no rows, or throws.
        String fileName = "";
        try {
            ContentResolver contentResolver = getContentResolver();
            try (Cursor cursor = contentResolver.query(fileUri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // 通过列名获取文件名
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Copies in 1 KB chunks until read returns -1; the caller closes the input stream and this
     * method closes the output.
     */
    private void writeInputStreamToFile(InputStream inputStream, File file) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Fragments on the back stack, such as a page opened over the tabs, are popped one per
        // press; the activity closes only when the stack is empty.
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.title_search) {
            PodcastSearchFragment podcastSearchFragment = new PodcastSearchFragment();
            FragmentManagerUtils.switchFragment(getSupportFragmentManager(), podcastSearchFragment, null, v);
        } else if (v.getId() == R.id.sort) {
            // Tab 1 edits the "podcast_online" setting with popup style 2 and tab 2 the
            // "podcast_local" setting with style 3, both in the "config" store with default 0.
            if (mTabPosition == 1) {
                Integer currentSort = (Integer) SPUtil.get(getApp(), "config", "podcast_online", 0);
                showSortWindow(v, 2, currentSort != null ? currentSort : 0);
            } else if (mTabPosition == 2) {
                Integer currentSort = (Integer) SPUtil.get(getApp(), "config", "podcast_local", 0);
                showSortWindow(v, 3, currentSort != null ? currentSort : 0);
            }
        }
    }

    /**
     * The chosen value is stored under the key matching the style and a refresh event is posted;
     * style 2 means online, any other style means local.
     */
    private void showSortWindow(View v, int style, int sort) {
        PodcastSortWindow podcastSortWindow = new PodcastSortWindow(this, sort, style);
        podcastSortWindow.setListener(value -> {
            if (style == 2) {
                SPUtil.put(getApp(), "config", "podcast_online", value);
                EventBus.getDefault().post(new RefreshPodcastEvent("onlinePodcast"));
            } else {
                SPUtil.put(getApp(), "config", "podcast_local", value);
                EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
            }
        });
        // The popup opens under the button, shifted 20 pixels to the right.
        podcastSortWindow.showAsDropDown(v, 20, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customV = tab.getCustomView();
        // A tab without a custom view is left as it is.
        if (customV == null) {
            return;
        }
        TextView tabTextView = customV.findViewById(R.id.tabTextView);
        if (isSelected) {
            ThemeManager.getInstance().setTextColor(tabTextView, R.attr.podcast_tab_select_color);
        } else {
            ThemeManager.getInstance().setTextColor(tabTextView, R.attr.podcast_tab_default_color);
        }
    }


    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        // The status bar is transparent and the layout draws behind it; the light theme uses dark
        // status-bar and navigation icons, and the dark theme switches the navigation bar to its
        // own color.
        boolean lightTheme = SPUtil.isLightTheme(this);
        int navigationBarColor = lightTheme ? R.color.white : R.color.bg_color;
        if (SPUtil.isDarkTheme(this)) {
            navigationBarColor = R.color.play_ui_dark_title_bg_color;
            navigationBarColor = R.color.play_nav_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(lightTheme)
                .navigationBarColor(navigationBarColor)
                .navigationBarDarkIcon(lightTheme)
                .init();
    }

    @Override
    protected void setThemeStyle() {
        // The checks run in order light, dark, black, and the first match wins; if none matches
        // the default podcast theme is used.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.PodcastThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.PodcastThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.PodcastThemeBlack);
        } else {
            setTheme(R.style.PodcastThemeDefault);
        }
    }

    /**
     * Gives the focus back to the tabs (a page's list calls it when the focus leaves its edge).
     */
    public void focusNavigation() {
        mBinding.tabLayout.requestFocus();
    }
}
