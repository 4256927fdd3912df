/*
 * Runs a D-pad-driven search screen that searches across the platforms named by comma-separated
 * tags and shows results in one tab per content type. Start-up keeps the stored online tags that
 * appear in a fixed ordered list and asks the server for the platform list. The reply starts
 * per-platform login and token fetches and then requests the supported content types. The first
 * non-empty keyword builds the tabs, with one SearchContentFragment per type. Each search is saved
 * to history and posted on EventBus with the chosen tags, keyword and type, and later edits are
 * debounced through a shared main-thread Handler. Key handling moves focus between the search box,
 * the tabs and the fragment content, and remembers the last content view for each tab.
 */
package com.selnolia.control.phone.module.allsearch;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.selnolia.LoginInfoDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.applemusicapi.selnolia.SelnoliaManager;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.selnolia.view.AutoFlowLayoutManager;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.selnolia.LoginInfo;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.bean.TuneinLoginResult;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.ActivityAllSearchTvBinding;
import com.selnolia.control.phone.module.allsearch.adapter.MusicSearchHistoryAdapter;
import com.selnolia.control.phone.module.allsearch.adapter.SearchTabAdapter;
import com.selnolia.control.phone.module.allsearch.api.AllSearchApi;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;
import com.selnolia.control.phone.module.allsearch.bean.PlatformBean;
import com.selnolia.control.phone.module.allsearch.bean.SearchTypeInfoBean;
import com.selnolia.control.phone.module.allsearch.config.AllSearchEvent;
import com.selnolia.control.phone.module.allsearch.dialog.MusicSearchPlatformDialog;
import com.selnolia.control.phone.module.allsearch.dialog.MusicSearchTipsDialog;
import com.selnolia.control.phone.module.allsearch.fragment.SearchContentFragment;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.sonymusiclibrary.config.SonyConfig;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;
import com.selnolia.streamer.player.dialog.ConfirmDialog;
import com.selnolia.view.SearchLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

/**
 * Acts as the click listener for the delete-history button and is passed to the search layout's
 * right icon; it also implements OnEditorActionListener, whose handler declines every action.
 */
public class AllSearchTvActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private ActivityAllSearchTvBinding mBinding;
    /**
     * Latest search box text. A history click or a text change sets it, and initSearchTypeTabs
     * hands it to each new fragment.
     */
    private String searchKeyword = "";
    /**
     * Search type of the selected tab, read when a delayed search posts its event. A tab click
     * sets it from the tab bean, and a tab rebuild resets it to the first type.
     */
    private int currentSearchType = 0;
    //当前选中的TabPos
    private int selectPos = 0;
    /**
     * Fragment now shown in f_layout. It is null before the first build and right after a rebuild,
     * so switchFragment then has nothing to hide.
     */
    private Fragment currentFragment = null;
    private MusicSearchHistoryAdapter searchHistoryAdapter;
    private SearchTabAdapter tabAdapter;
    private SearchTypeInfoBean searchTypeInfoBean;
    /**
     * Content types from the last type-list reply. It is null until that reply arrives and again
     * after the platform filter changes, which blocks tab building in searchContentByKeyWord.
     */
    private List<SearchTypeInfoBean.SearchTypeBean> searchSupportTypeList;
    /**
     * Set once the tabs are built so later searches do not rebuild them. It is cleared when the
     * platform filter changes so the next type-list reply triggers a rebuild.
     */
    private boolean isInitTabs = false;
    /**
     * Holds one fragment per entry of searchSupportTypeList, at the same index as its tab, so
     * selectPos indexes both lists.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Per tab position, the content view that had focus when focus moved up or back to the tabs;
     * pressing down on a focused tab returns there. A null entry means no view is remembered.
     */
    private Map<Integer, View> backSelectViewMap = new HashMap<>();
    /**
     * Tracks whether a tab item holds focus; the tab focus listener keeps it current.
     */
    private boolean isTabFocus = false;
    /**
     * Comma-separated platform tags used for searches and fragments. It stays null until the
     * platform list reply arrives, and until then the filter icon does nothing.
     */
    private String platformChooseTags;
    /**
     * Full platform list from the server. It is handed to the filter dialog and used to derive
     * tags when some are hidden.
     */
    private List<MusicPlatformInfo> dialogTags;
    /**
     * Main-looper handler shared by the 100 ms search post and the 2 s debounce; onDestroy clears
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last debounce task posted, so cancelDelayedTask can withdraw it before a new one
     * is posted.
     */
    private Runnable delayedSearchTask;
    private String onlineTags = "";
    private StringBuilder defaultTags = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before inflating so the binding's views are created with it.
        setTheme(R.style.ThemeDefault);
        mBinding = ActivityAllSearchTvBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.deleteHistory.setOnClickListener(this);
        mBinding.searchLayout.setSearchRightIcon(R.drawable.musicsearch_filter_selector, true, this);
        // Raw comma-separated tag string read from preferences.
        onlineTags = SPUtil.getOnlineTags(this);
        // Fixed list of known tags; its order also decides the order of the tags sent to the
        // server.
        List<String> defaultOnlineTags = Arrays.asList("local", "tidal", "qobuz",
                "tuneInradio", "highresaudio", "amazon", "deezer",
                "idagio", "neteasemusic", "kkboxmusic", "sonymusic",
                "soundcloud", "calmradio", "podcastsdk", "prestomusicsdk",
                "applemusicsdks", "baiducloud", "aliyuncloud", "lautfmsdk",
                "spreakersdk");
        StringBuilder onlineServerTags = new StringBuilder();
        if (!TextUtils.isEmpty(onlineTags)) {
            // Only stored tags that also appear in the fixed list survive, and they keep the fixed
            // list's order. For example, a stored "x,local" gives "local", because x is not in the
            // list.
            List<String> onlineTagList = Arrays.asList(onlineTags.split(","));
            for (String onlineTag : defaultOnlineTags) {
                if (onlineTagList.contains(onlineTag)) {
                    // A comma goes before every tag except the first, so the result has no leading
                    // or trailing comma.
                    if (TextUtils.isEmpty(onlineServerTags.toString())) {
                        onlineServerTags.append(onlineTag);
                    } else {
                        onlineServerTags.append(",");
                        onlineServerTags.append(onlineTag);
                    }
                }
            }
        }
        // With no matching tag the screen stops here: no history list, tabs or text listener are
        // wired, and no platform request is sent.
        if (TextUtils.isEmpty(onlineServerTags.toString())) {
            return;
        }
        getPlatformChooseTags(onlineServerTags.toString());
        // The tip dialog appears on each start until the user confirms it once; showTip's confirm
        // handler sets the flag read here.
        if (!SPUtil.isShowMusicSearchTips(this)) {
            showTip(onlineServerTags.toString());
        }

        //搜索记录
        searchHistoryAdapter = new MusicSearchHistoryAdapter(this, true);
        mBinding.historyList.setLayoutManager(new AutoFlowLayoutManager());
        mBinding.historyList.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, List<String> data, int position) {
                // A history entry fills the box, moves the cursor to the end of the text and
                // searches that entry at once, without waiting for the debounce.
                searchKeyword = data.get(position);
                mBinding.searchLayout.setSearchText(searchKeyword);
                Selection.setSelection(mBinding.searchLayout.getSearchEditText().getText(), searchKeyword.length());
                if (!TextUtils.isEmpty(searchKeyword)) {
                    searchContentByKeyWord(searchKeyword);
                }
            }
        });
        // Shows the history block only when stored history exists.
        initHistorySearchData(true);

        //标签栏
        mBinding.tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.tabRecycler.setLeft(false);
        tabAdapter = new SearchTabAdapter(this);
        mBinding.tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener<SearchTypeInfoBean.SearchTypeBean>() {
            @Override
            public void onItemClick(View v, List<SearchTypeInfoBean.SearchTypeBean> datas, int pos) {
                // Selection state is updated before any fragment switch, so currentSearchType is
                // already correct when a search event is posted.
                currentSearchType = tabAdapter.getItem(pos).getSearchType();
                selectPos = pos;
                tabAdapter.setSelectPos(selectPos);
                Fragment targetFragment = fragmentList.get(selectPos);
                // Clicking the tab that is already visible drops its remembered focus view and
                // runs the search again. Clicking another tab switches fragments, and
                // switchFragment searches only when that fragment is added for the first time.
                if (targetFragment.isVisible()) {
                    backSelectViewMap.put(selectPos, null);
                    searchContentByKeyWord(mBinding.searchLayout.getSearchText());
                } else {
                    switchFragment(currentFragment, targetFragment, String.valueOf(tabAdapter.getItem(selectPos).getTitle()));
                    currentFragment = targetFragment;
                }
            }
        });
        tabAdapter.setOnItemFocusChangeListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemFocusChangeListener<SearchTypeInfoBean.SearchTypeBean>() {
            @Override
            public void onItemFocusChange(View v, boolean b, List<SearchTypeInfoBean.SearchTypeBean> datas, int pos) {
                isTabFocus = b;
            }
        });
        tabAdapter.setOnItemKeyListener(new org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemKeyListener<SearchTypeInfoBean.SearchTypeBean>() {
            @Override
            public boolean onItemKey(View view, int position, KeyEvent event, List<SearchTypeInfoBean.SearchTypeBean> data, int type) {
                // Only key-down events are handled. Left when type is 0 jumps to the search
                // layout's right icon, and right when type is the last index is consumed so focus
                // does not leave the row. Down returns to the remembered content view while it is
                // still on screen; every other key falls through to default focus handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (type == 0) {
                            mBinding.searchLayout.rightIconRequestFocus();
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (type == data.size() - 1) {
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        View saveView = backSelectViewMap.get(selectPos);
                        if (saveView != null && isTabFocus && isViewVisible(saveView)) {
                            saveView.requestFocus();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        mBinding.searchLayout.setSearchTextListener(new SearchLayout.SearchTextListener() {
            @Override
            public void onSearchTextChange(String key) {
                // Empty text hides the results and brings back the history. Otherwise the history
                // is hidden; the first keyword searches at once, while later edits restart a 2 s
                // debounce so each keystroke does not send a search.
                searchKeyword = key;
                if (TextUtils.isEmpty(key)) {
                    mBinding.searchResultLayout.setVisibility(View.GONE);
                    initHistorySearchData(true);
                } else {
                    mBinding.searchHistoryLayout.setVisibility(View.GONE);
                    if (mBinding.searchResultLayout.getVisibility() == View.GONE) {
                        searchContentByKeyWord(key);
                    } else {
                        cancelDelayedTask();
                        setupDelayedTask();
                    }
                }
            }

            @Override
            public void keyFocused(String key, boolean focus) {
                // Regaining focus with text in the box restarts the debounce, so a search follows
                // 2 s later.
                if (!TextUtils.isEmpty(mBinding.searchLayout.getSearchText()) && focus) {
                    cancelDelayedTask();
                    setupDelayedTask();
                }
            }
        });
    }

    /**
     * Reloads stored history into the adapter on every call. isShow decides whether the block may
     * appear, and even then it appears only when the list is non-empty; the adapter is null if
     * initView returned early.
     */
    private void initHistorySearchData(boolean isShow) {
        LinkedList<String> data = com.selnolia.sonymusiclibrary.utils.SPUtil.getAllSearchText(this);
        if (isShow) {
            if (!data.isEmpty()) {
                mBinding.searchHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.searchHistoryLayout.setVisibility(View.GONE);
            }
        } else {
            mBinding.searchHistoryLayout.setVisibility(View.GONE);
        }
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.setList(data);
        }
    }


    /**
     * Shows the results, builds the tabs the first time a type list is available, then after 100
     * ms saves the keyword, refreshes the history while keeping it hidden, and posts the
     * startSearchContent event. An empty keyword does nothing, so nothing is saved or sent.
     */
    private void searchContentByKeyWord(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mBinding.searchResultLayout.setVisibility(View.VISIBLE);
        // The flag is set before building because initSearchTypeTabs adds the first fragment, and
        // that add calls back into this method; the flag stops that nested call from rebuilding
        // the tabs again.
        if (!isInitTabs && searchSupportTypeList != null && !searchSupportTypeList.isEmpty()) {
            isInitTabs = true;
            initSearchTypeTabs();
        }
        // The posted task reads currentSearchType and platformChooseTags when it runs, not when it
        // is scheduled, while the keyword is the one passed in.
        mHandler.postDelayed(() -> {
            com.selnolia.sonymusiclibrary.utils.SPUtil.saveAllSearchText(this, keyword);
            initHistorySearchData(false);
            EventBus.getDefault().post(new AllSearchEvent("startSearchContent", platformChooseTags, keyword, currentSearchType));
        }, 100);
    }

    /**
     * Rebuilds the tabs from searchSupportTypeList, which callers ensure is non-empty. The
     * selection returns to the first tab, old fragments are removed in one transaction, and a
     * fresh fragment is made per type before the first one is shown.
     */
    private void initSearchTypeTabs() {
        tabAdapter.setList(searchSupportTypeList);
        selectPos = 0;
        currentSearchType = searchSupportTypeList.get(selectPos).getSearchType();
        if (!fragmentList.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (fragment.isAdded()) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
        }
        // Cleared so showFragment does not try to hide a fragment that was just removed.
        currentFragment = null;
        fragmentList.clear();
        for (SearchTypeInfoBean.SearchTypeBean searchTypeBean : searchSupportTypeList) {
            int searchType = searchTypeBean.getSearchType();
            // Each fragment gets the tags and keyword current at build time, plus its own type as
            // a string.
            fragmentList.add(SearchContentFragment.newInstance(platformChooseTags, String.valueOf(searchType), searchKeyword, getSupportFragmentManager()));
        }
        showFragment();
    }

    /**
     * 第一次初始化必须要传平台列表，否则tab无法添加
     */
    private void getPlatformChooseTags(String defaultTags) {
        // The reply sets dialogTags and platformChooseTags and then loads the content types, so
        // tabs can only appear after this request succeeds.
        AllSearchApi allSearchApi = new AllSearchApi(this);
        allSearchApi.getPlatformList(this, defaultTags, new AbsCallback<PlatformBean>() {
            @Override
            public PlatformBean convertSuccess(Response response) {
                // Parses the raw body with Gson. A missing body or a read failure yields null,
                // which onSuccess treats as no platforms.
                PlatformBean dialogInfoBean = null;
                try {
                    if (response.body() != null) {
                        dialogInfoBean = new Gson().fromJson(response.body().string(), PlatformBean.class);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return dialogInfoBean;
            }

            @Override
            public void onSuccess(PlatformBean s, Call call, Response response) {
                //先获取弹出窗口里面的全部平台列表
                dialogTags = s != null ? s.getData() : null;
                StringBuilder tags = new StringBuilder();
                if (dialogTags != null) {
                    // Each non-null tag may start a login or token fetch for its platform. Every
                    // non-null tag is appended with a trailing comma whatever that fetch does.
                    for (MusicPlatformInfo info : dialogTags) {
                        String tag = info.getTag();
                        if (tag == null) {
                            continue;
                        }
                        switch (tag) {
                            case "kkboxmusic":
                                //KKBOX
                                KKBoxConfig.getCurrentToken(AllSearchTvActivity.this);
                                break;
                            case "soundcloud":
                                //获取登录信息
                                getSoundCloudToken();
                                break;
                            case "neteasemusic":
                                //获取网易云token
                                getNeteaseMusicToken();
                                break;
                            case "calmradio":
                                //获取Calm的token
                                CalmRadioConfig.getCalmRadioToken(AllSearchTvActivity.this);
                                break;
                            case "tuneInradio":
                                //获取登陆信息
                                getTuneinRadioLoginInfo();
                                break;
                            case "prestomusicsdk":
                                //presto音乐
                                PrestoUserManager.getTokenInfo(AllSearchTvActivity.this);
                                break;
                            case "applemusicsdks":
                                //苹果音乐
                                getAppleMusicLoginInfo();
                                break;
                            case "spreakersdk":
                                //Spreaker
                                getSpreakerLoginInfo();
                                break;
                            case "sonymusic":
                                //加载Sony服务
                                SonyConfig.getToken(AllSearchTvActivity.this);
                                break;
                            default:
                                break;
                        }
                        tags.append(tag);
                        tags.append(",");
                    }
                }
                // Drops the last comma; for example, tags a and b give "a,b,", which is trimmed to
                // "a,b".
                if (tags.length() > 0) {
                    tags.deleteCharAt(tags.length() - 1);
                }
                String allTags = tags.toString();
                // With no stored hidden tags every listed platform is searched; otherwise
                // MusicSearchUtils derives the chosen tags from the full list and the hidden ones.
                String hideTags = SPUtil.getMusicSearchHideTags(AllSearchTvActivity.this);
                if (TextUtils.isEmpty(hideTags)) {
                    platformChooseTags = allTags;
                } else {
                    platformChooseTags = MusicSearchUtils.getMusicPlatformChooseTags(AllSearchTvActivity.this, dialogTags, hideTags);
                }

                searchContentType(platformChooseTags);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Fetches the content types supported by the given tags. The reply replaces
     * searchSupportTypeList, and while the tabs are not built it retries the current keyword,
     * which builds them only if a keyword exists.
     */
    private void searchContentType(String tags) {
        //先加载tab栏
        AllSearchApi allSearchApi = new AllSearchApi(this);
        allSearchApi.getContentTypeList(this, tags, new AbsCallback<SearchTypeInfoBean>() {
            @Override
            public SearchTypeInfoBean convertSuccess(Response response) {
                SearchTypeInfoBean searchTypeInfoBean = null;
                try {
                    if (response.body() != null) {
                        searchTypeInfoBean = new Gson().fromJson(response.body().string(), SearchTypeInfoBean.class);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return searchTypeInfoBean;
            }

            @Override
            public void onSuccess(SearchTypeInfoBean s, Call call, Response response) {
                searchTypeInfoBean = s;
                // A null reply leaves the list null, so no tabs are built until another reply
                // arrives.
                searchSupportTypeList = s != null ? s.getData() : null;
                if (!isInitTabs) {
                    searchContentByKeyWord(searchKeyword);
                }
            }
        });
    }

    /**
     * Schedules a search of whatever the box holds 2 s from now. Callers cancel the previous task
     * first so only the latest edit triggers a search.
     */
    private void setupDelayedTask() {
        delayedSearchTask = new Runnable() {
            @Override
            public void run() {
                searchContentByKeyWord(mBinding.searchLayout.getSearchText());
            }
        };
        mHandler.postDelayed(delayedSearchTask, 2000);
    }

    /**
     * Removes only the most recently stored task; before the first task is posted this does
     * nothing.
     */
    private void cancelDelayedTask() {
        if (delayedSearchTask != null) {
            mHandler.removeCallbacks(delayedSearchTask);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves every editor action to default handling.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.deleteHistory) {
            // After confirmation all stored history is deleted and the block is hidden; the
            // adapter keeps its old rows until the next reload.
            new ConfirmDialog<>(AllSearchTvActivity.this, getString(R.string.msg_delete_search_history), (dialogView, data) -> {
                com.selnolia.sonymusiclibrary.utils.SPUtil.deleteAllSearchText(AllSearchTvActivity.this);
                mBinding.searchHistoryLayout.setVisibility(View.GONE);
            }).show();
        } else if (id == R.id.iv_icon) {
            // Before the platform list reply the chosen tags are still empty, so the filter dialog
            // is not opened.
            if (TextUtils.isEmpty(platformChooseTags)) {
                return;
            }
            MusicSearchPlatformDialog dialog = new MusicSearchPlatformDialog(AllSearchTvActivity.this, platformChooseTags,
                    dialogTags, new MusicSearchPlatformDialog.OnMusicSearchPlatformListener() {
                @Override
                public void onPlatformChoose(String tags, String hideTags, boolean isFilter) {
                    // A confirmation with changed tags fetches the tab list for them, then
                    // rebuilds the tabs with the new tags and searches the current keyword again.
                    if (!TextUtils.equals(tags, platformChooseTags)) {
                        // Resetting the flag and clearing the list makes the next type-list reply
                        // rebuild the tabs and fragments; choosing the same tags changes nothing.
                        isInitTabs = false;
                        platformChooseTags = tags;
                        searchSupportTypeList = null;
                        // The hidden tags are stored so that the next start derives the same
                        // choice.
                        SPUtil.setMusicSearchHideTags(AllSearchTvActivity.this, hideTags);
                        //对当前的界面重新搜索
                        searchContentType(tags);
                    }
                }
            });
            dialog.show();

        }
    }

    /**
     * Marks selectPos in the tab row and shows the fragment at that index; fragmentList must have
     * an entry at selectPos.
     */
    public void showFragment() {
        tabAdapter.setSelectPos(selectPos);
        Fragment targetFragment = fragmentList.get(selectPos);
        switchFragment(currentFragment, targetFragment, String.valueOf(tabAdapter.getItem(selectPos)));
        currentFragment = targetFragment;
    }

    /**
     * Hides the current fragment and adds or reveals the target in one transaction; passing the
     * same fragment twice does nothing. A first-time add also searches the current text so the new
     * tab gets results.
     */
    public void switchFragment(Fragment currentFragment, Fragment targetFragment, String tag) {
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (targetFragment != null) {
                if (!targetFragment.isAdded()) {
                    transaction.add(R.id.f_layout, targetFragment, tag);
                    searchContentByKeyWord(mBinding.searchLayout.getSearchText());
                } else {
                    transaction.show(targetFragment);
                }
            }
            transaction.commit();
        }

    }


    /**
     * Requests the platform list with the extra true flag and joins the platform titles into the
     * tip message. Without data no dialog appears.
     */
    public void showTip(String defaultTags) {
        AllSearchApi allSearchApi = new AllSearchApi(this);
        //获取全部支持搜索的平台
        allSearchApi.getPlatformList(this, defaultTags, true, new AbsCallback<PlatformBean>() {
            @Override
            public PlatformBean convertSuccess(Response response) {
                PlatformBean dialogInfoBean = null;
                try {
                    if (response.body() != null) {
                        dialogInfoBean = new Gson().fromJson(response.body().string(), PlatformBean.class);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return dialogInfoBean;
            }

            @Override
            public void onSuccess(PlatformBean platformBean, Call call, Response response) {
                StringBuilder tags = new StringBuilder();
                if (platformBean != null && platformBean.getData() != null) {
                    List<MusicPlatformInfo> dialogTags = platformBean.getData();
                    for (MusicPlatformInfo info : dialogTags) {
                        if (TextUtils.isEmpty(tags.toString())) {
                            tags.append(info.getTitle());
                        } else {
                            tags.append(",");
                            tags.append(info.getTitle());
                        }
                    }
                    // Titles, not tags, fill the message; for example, titles A and B give "A,B"
                    // in the format's placeholder.
                    String dialogContentTip = String.format(getString(R.string.musicsearch_dialog_content_tips), tags.toString());
                    MusicSearchTipsDialog tipDialog = new MusicSearchTipsDialog(AllSearchTvActivity.this, getString(R.string.home_item_all_search),
                            dialogContentTip, new MusicSearchTipsDialog.OnMusicSearchTipListener() {
                        @Override
                        public void onTipsConfirm() {
                            // The flag is set only on confirm, so the tip comes back on each start
                            // until it is confirmed.
                            SPUtil.setShowMusicSearchTips(AllSearchTvActivity.this, true);
                        }
                    });
                    tipDialog.show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending 100 ms searches, debounce tasks and anything else on the shared handler,
        // so none of them runs after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A view counts as visible only when it and its ancestors are shown and some part of it lies
     * within the visible area.
     */
    public boolean isViewVisible(View targetView) {
        if (targetView != null && targetView.isShown()) {
            Rect rect = new Rect();
            return targetView.getGlobalVisibleRect(rect);
        }
        return false;
    }

    /**
     * Looks up the focused view's id inside the current fragment's view. Any exception, such as no
     * focused view or no fragment yet, gives false.
     */
    public boolean isInFragment() {
        try {
            View currentFocused = getCurrentFocus();
            if (currentFragment.getView().findViewById(currentFocused.getId()) != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted; anything not consumed below goes to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back pressed from fragment content remembers the focused view for this tab and
                // moves focus to the selected tab instead. Back pressed elsewhere falls through.
                boolean isContentFocus = isInFragment();
                if (isContentFocus) {
                    try {
                        backSelectViewMap.put(selectPos, getCurrentFocus());
                        // The tab is fetched by the layout manager's child index. Any failure is
                        // printed and the key is still consumed.
                        View tabView = mBinding.tabRecycler.getLayoutManager().getChildAt(selectPos);
                        tabView.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                //判断是否有记录保存
                View saveView = backSelectViewMap.get(selectPos);
                // Down from a tab returns to the remembered content view. Otherwise, when focus is
                // outside the search layout, the fragment may focus its first item, and the key is
                // consumed only when that call returns true.
                if (saveView != null && isTabFocus && isViewVisible(saveView)) {
                    saveView.requestFocus();
                    return true;
                }
                View focusedView = getCurrentFocus();
                if (!mBinding.searchLayout.isInSearchLayout(focusedView)) {
                    if (currentFragment instanceof SearchContentFragment) {
                        if (((SearchContentFragment) currentFragment).setIndexZeroFocus()) {
                            return true;
                        }
                    }
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up with no view above is consumed, so focus stays put. When the next view up is
                // the search layout or a tab item, the current view is remembered and focus goes
                // to the selected tab rather than to whichever view lies above.
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    View upFocusedView = focusedView.focusSearch(View.FOCUS_UP);
                    if (upFocusedView == null) {
                        return true;
                    } else {
                        if (upFocusedView.getId() == R.id.search_layout) {
                            backSelectViewMap.put(selectPos, focusedView);
                            try {
                                View tabView = mBinding.tabRecycler.getLayoutManager().getChildAt(selectPos);
                                tabView.requestFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                        // The parent of the view above decides whether it is an item of the tab
                        // row.
                        ViewGroup groupView = (ViewGroup) upFocusedView.getParent();
                        if (groupView.getId() == R.id.tab_recycler) {
                            backSelectViewMap.put(selectPos, focusedView);
                            try {
                                View tabView = mBinding.tabRecycler.getLayoutManager().getChildAt(selectPos);
                                tabView.requestFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    }
                }

            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Asks the device's control service for stored login info. On status 200 it saves both tokens
     * and makes the API load them; other statuses and JSON errors leave the stored tokens
     * unchanged.
     */
    public void getNeteaseMusicToken() {
        OkGo.<String>get(Utils.toUrl(SPUtil.getDevice(this), "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int status = object.getInt("status");
                            if (status == 200) {
                                JSONObject dataJson = object.getJSONObject("data");
                                AccessToken data = new Gson().fromJson(dataJson.toString(), AccessToken.class);// 只需要传入String json数据
                                if (data != null) {
                                    //设置token
                                    NeteaseCloudConfig.setNeteaseAccessToken(AllSearchTvActivity.this, data.getAccessToken());
                                    NeteaseCloudConfig.setNeteaseRefreshToken(AllSearchTvActivity.this, data.getRefreshToken());
                                    //配置token
                                    NeteaseApi.getInstance(AllSearchTvActivity.this).initToken();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Uses the same request pattern, keyed by its tag. Status 200 saves coordinates and both
     * tokens; any other status saves only coordinates, and initTuneinToken runs in both branches.
     */
    public void getTuneinRadioLoginInfo() {
        OkGo.<String>get(Utils.toUrl(SPUtil.getDevice(this),
                        String.format("/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s", "tuneInradio")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            int status = object.getInt("status");
                            if (status == 200) {
                                JSONObject dataJson = object.getJSONObject("data");
                                TuneinLoginResult data = new Gson().fromJson(dataJson.toString(), TuneinLoginResult.class);// 只需要传入String json数据
                                if (data != null) {
                                    String latitude = data.getLatitude();
                                    String longitude = data.getLongitude();
                                    // Each coordinate falls back on its own fixed value. For
                                    // example, a reply with only a latitude keeps that latitude
                                    // and takes the fallback longitude.
                                    if (TextUtils.isEmpty(longitude)) {
                                        longitude = "-77.0";
                                    }
                                    if (TextUtils.isEmpty(latitude)) {
                                        latitude = "38.8833";
                                    }
                                    TuneinConfig.setTuneinLongitude(AllSearchTvActivity.this, longitude);
                                    TuneinConfig.setTuneinLatitude(AllSearchTvActivity.this, latitude);
                                    TuneinConfig.setTuneinAccessToken(AllSearchTvActivity.this, data.getAccessToken());
                                    TuneinConfig.setTuneinRefreshToken(AllSearchTvActivity.this, data.getRefreshToken());
                                    TuneinApi.getInstance(AllSearchTvActivity.this).initTuneinToken();
                                }
                            } else {
                                // Without a data object, both fallback coordinates are stored, so
                                // the coordinates are never left empty.
                                if (object.has("data")) {
                                    JSONObject dataJson = object.getJSONObject("data");
                                    TuneinLoginResult data = new Gson().fromJson(dataJson.toString(), TuneinLoginResult.class);// 只需要传入String json数据
                                    if (data != null) {
                                        String latitude = data.getLatitude();
                                        String longitude = data.getLongitude();
                                        if (TextUtils.isEmpty(longitude)) {
                                            longitude = "-77.0";
                                        }
                                        if (TextUtils.isEmpty(latitude)) {
                                            latitude = "38.8833";
                                        }
                                        TuneinConfig.setTuneinLongitude(AllSearchTvActivity.this, longitude);
                                        TuneinConfig.setTuneinLatitude(AllSearchTvActivity.this, latitude);
                                    }
                                } else {
                                    TuneinConfig.setTuneinLongitude(AllSearchTvActivity.this, "-77.0");
                                    TuneinConfig.setTuneinLatitude(AllSearchTvActivity.this, "38.8833");
                                }

                                TuneinApi.getInstance(AllSearchTvActivity.this).initTuneinToken();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Initialises the managers on the calling thread, then fetches login info on a new thread. A
     * null reply changes nothing; otherwise the tokens, country and default language are set.
     */
    public void getAppleMusicLoginInfo() {
        AppleMusicManager.getInstance().init();
        SelnoliaManager.getInstance().init(App.context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZcpDevice model = TidySelnoliaUtils.getDevice(App.context);
                LoginInfoDto dto = SelnoliaApi.getLoginInfo(model);
                if (dto == null) {
                    return;
                }
                AppleMusicManager appleMusicManager = AppleMusicManager.getInstance();
                appleMusicManager.setDeveloperToken(dto.getDeveloperToken());
                appleMusicManager.setMusicUserToken(dto.getAppleMusicUserToken());
                appleMusicManager.setCountryCode(dto.getCountryCode());
                // The supported language list is replaced only when the reply carries one;
                // otherwise the list keeps its earlier contents.
                if (dto.getSupportedLanguageTags() != null) {
                    appleMusicManager.getSupportedLanguageTags().clear();
                    appleMusicManager.getSupportedLanguageTags().addAll(dto.getSupportedLanguageTags());
                }
                appleMusicManager.setDefaultLanguageTag(dto.getDefaultLanguageTag());
            }
        }).start();
    }

    /**
     * Queues the user-info request. A non-null body is saved, while empty replies and failures are
     * ignored.
     */
    public void getSoundCloudToken() {
        SoundCloudApi.getInstance(AllSearchTvActivity.this).getUserInfo().enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(retrofit2.Call<SoundUserInfo> call, retrofit2.Response<SoundUserInfo> response) {
                SoundUserInfo info = response.body();
                if (info != null) {
                    SoundUserManager.getInstance(AllSearchTvActivity.this).saveUserInfo(info);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SoundUserInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches login info on a new thread; a null reply stores nothing.
     */
    public void getSpreakerLoginInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginInfo loginInfo = com.zalnorel.spreakerapi.selnolia.SelnoliaApi.getLoginInfo();
                if (loginInfo == null) {
                    return;
                }
                // The save is posted to the main thread rather than done on the worker thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SPUtils.setLoginInfo(App.context, loginInfo);
                    }
                });
            }
        }).start();
    }
}
