/*
 * Builds the home screen for the selected playback device as a refreshable vertical list with a
 * header, a device card, playlists, a shortcut grid and recent tracks, ordered and filtered by a
 * saved JSON sort. initView wires the click handlers and the adapter, then initData starts four
 * independent loads. Recent tracks and playlists are requested through MusicManager and come back
 * through the @MusicView callbacks, while the online-service config and the streaming-app list are
 * fetched over HTTP. The service config and app list decide which stored shortcut rows
 * loadCommonUse shows, and the shortcut dialog writes edits back through the same single-thread
 * database executor. Worker results are handed to the list with binding.homeList.post, and the
 * fragment's two executors are shut down in onDestroy.
 */
package com.selnolia.control.phone.newui.home.v2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.StreamMediaAppBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.UMEventTool;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.dialog.DevicePowerDialog;
import com.selnolia.control.phone.client.dialog.ModelItemDialog;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.client.main.HomeSettingActivity;
import com.selnolia.control.phone.client.tool.OnlineIntentUtil;
import com.selnolia.control.phone.database.DaoSession;
import com.selnolia.control.phone.database.ModelBeanDao;
import com.selnolia.control.phone.databinding.PlayFragmentHomeBinding;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.control.activity.SourceInOutputActivity;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivity;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivityAndroid15;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenVActivity;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;
import com.selnolia.control.phone.newui.eventbus.DeviceChangedEvent;
import com.selnolia.control.phone.newui.eventbus.HomeEventBus;
import com.selnolia.control.phone.newui.home.v2.adapter.HomeListAdapter;
import com.selnolia.control.phone.newui.home.v2.bean.HomeListBean;
import com.selnolia.control.phone.newui.home.v2.bean.LocalMenuBean;
import com.selnolia.control.phone.newui.home.v2.util.HomeMenuUtil;
import com.selnolia.control.phone.online.activity.OnlineActivity;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.sonymusiclibrary.api.SonyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jcifs.util.Base64;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.garrotec.tool.Toolc;

/**
 * The public static section positions and flags belong to the class, not to one fragment, so every
 * instance sees the same values and they keep their last values after a fragment is destroyed.
 */
public class HomeFragment extends BaseFragment {

    private static final String TAG = "HomeFragment";
    /**
     * Read and cleared in onResume: when true, the next resume rebuilds section order from the
     * saved sort through refreshSort; when false, it only reloads playlists.
     */
    public static boolean needFresh = false;

    /**
     * One-based positions of the four sections within the saved sort, written by refreshSort. With
     * no saved sort they default to 1, 2, 3, 4; a saved list whose tags run 3, 1, 2, 4 gives
     * QUICK_ENTER=1, DEVICE_CARD=2, SONG_LIST=3, RECENT_PLAY=4.
     */
    public static int DEVICE_CARD;
    public static int SONG_LIST;
    public static int QUICK_ENTER;
    public static int RECENT_PLAY;
    /**
     * Visibility flags for the four sections; initView reads show_DEVICE_CARD to decide whether
     * the first list it builds includes the device card.
     */
    public static boolean show_DEVICE_CARD = true;
    public static boolean show_QUICK_ENTER = true;
    public static boolean show_RECENT_PLAY = true;
    public static boolean show_SONG_LIST = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView runs, because initView writes to the title views
        // and attaches the adapter to binding.homeList.
        binding = PlayFragmentHomeBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied in onCreate, before onCreateView inflates the layout, so the
        // inflated views resolve their theme attributes against it. Light, dark and black are
        // tested in that order, and anything else falls back to the default theme.
        if (getLifecycleActivity() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (SPUtil.isLightTheme(getLifecycleActivity())) {
            getContext().setTheme(R.style.app_ThemeLight);
        } else if (SPUtil.isDarkTheme(getLifecycleActivity())) {
            getContext().setTheme(R.style.app_ThemeDark);
        } else if (SPUtil.isBlackTheme(getLifecycleActivity())) {
            getContext().setTheme(R.style.app_ThemeBlack);
        } else {
            getContext().setTheme(R.style.app_ThemeDefault);
        }
    }

    /**
     * Created in onCreateView; every method that touches views assumes onCreateView has already
     * run.
     */
    private PlayFragmentHomeBinding binding;
    public String currentDeviceName;
    /**
     * Holds the whole recent list from the last load, up to 100 entries, so removing one shown
     * entry can pull the next one into the five visible slots.
     */
    private List<Music> recentList = new ArrayList<>();
    /**
     * Shortcut entries for the grid, always ending with the add tile (tag -1). loadCommonUse fills
     * it only while it is empty, and the shortcut dialog replaces its contents.
     */
    private ArrayList<ModelBean> modelList;
    /**
     * Written on a worker thread by loadSupportMusicService and read by copyServiceList and
     * onModelClick; writers and copyServiceList synchronize on the list object itself.
     */
    private ArrayList<OnlineConfigBean.DataBean.ContentsBean> supportMusicServiceContentList;
    /**
     * A single-thread executor, so database tasks run one at a time in the order they are
     * submitted; the delete-then-insert sequence in the shortcut dialog depends on that order.
     */
    private ExecutorService dbThreadPool;
    private ExecutorService netThreadPool;
    /**
     * Raw array from the device's getSupportServer reply. It is replaced only when the reply's
     * code is 200, so after a failed request the previous value, or null on first load, is passed
     * to OnlineUtils.initMusicData.
     */
    private JSONArray data;
    private ModelItemDialog modelItemDialog;
    private HomeListAdapter homeListAdapter;
    private String icon;
    /**
     * Set while a power-options request is in flight so repeated taps are ignored until onSuccess
     * or onError clears it.
     */
    private boolean isClick;
    private OnlineConfigBean onlineConfigBean;
    private ProgressDialog progressDialog;
    private List<StreamMediaAppBean.Data> supportAppList = new ArrayList<>();
    /**
     * True when OnlineUtils reports at least one service entry for the device; computed in
     * loadCommonUse and passed to the shortcut dialog.
     */
    private boolean contains = false;
    /**
     * Kept as one instance so initView can remove it before adding it again; without the removal,
     * each re-run of initView after a device change would stack another copy of the margins.
     */
    private HomeListAdapter.ThirdItemMarginDecoration thirdItemMarginDecoration = new HomeListAdapter.ThirdItemMarginDecoration();

    private void initSort() {
        if (getContext() != null) {
            String tagList = SPUtil.getPlayHomeSort(getContext());
            Gson gson = new Gson();
            if (tagList.isEmpty()) {
                DEVICE_CARD = 1;
                SONG_LIST = 2;
                QUICK_ENTER = 3;
                RECENT_PLAY = 4;
            } else {
                List<ModelBean> modelBeans = new ArrayList<>(gson.fromJson(tagList, new TypeToken<List<ModelBean>>() {
                }.getType()));
                for (int i = 0; i < modelBeans.size(); i++) {
                    ModelBean modelBean = modelBeans.get(i);
                    int menuType = modelBean.getTag();
                    switch (menuType) {
                        case 1: {
                            DEVICE_CARD = i + 1;
                            show_DEVICE_CARD = modelBean.getIsMenu();
                        }
                        break;
                        case 2: {
                            SONG_LIST = i + 1;
                            show_SONG_LIST = modelBean.getIsMenu();
                        }
                        break;
                        case 3: {
                            QUICK_ENTER = i + 1;
                            show_QUICK_ENTER = modelBean.getIsMenu();
                        }
                        break;
                        case 4: {
                            RECENT_PLAY = i + 1;
                            show_RECENT_PLAY = modelBean.getIsMenu();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the section list from the saved sort. An empty saved value means no sort is stored,
     * so default positions and HomeMenuUtil's default menus are used; "-1" yields only the header;
     * anything else is parsed as a JSON list of ModelBean. Sections are added in saved order when
     * isMenu is true, and the recent section is left out while the adapter holds no recent tracks.
     */
    private void refreshSort() {
        if (getContext() != null) {
            // Without an adapter there is nothing to refresh, and the recent-section check below
            // reads the adapter's tracks.
            if (null == homeListAdapter) {
                return;
            }
            Gson gson = new Gson();
            String tagList = SPUtil.getPlayHomeSort(getContext());
            List<HomeListBean> homeList = new ArrayList<>();
            // The header item with tag 0 always comes first, whatever the saved sort says.
            homeList.add(new HomeListBean(0, ""));
            List<ModelBean> modelBeans = new ArrayList<>();
            if (tagList.isEmpty()) {
                DEVICE_CARD = 1;
                SONG_LIST = 2;
                QUICK_ENTER = 3;
                RECENT_PLAY = 4;
                modelBeans = HomeMenuUtil.INSTANCE.getHomeSortMenus(getContext(), getDevice());
            } else {
                // A stored "-1" leaves modelBeans empty, so the list ends up with only the header.
                if (!"-1".equals(tagList)) {
                    modelBeans.addAll(gson.fromJson(tagList, new TypeToken<List<ModelBean>>() {
                    }.getType()));
                }
            }
            // Positions are recorded as i + 1 even for hidden sections, so a section keeps its
            // saved slot number while it is not shown.
            for (int i = 0; i < modelBeans.size(); i++) {
                ModelBean modelBean = modelBeans.get(i);
                int menuType = modelBean.getTag();
                switch (menuType) {
                    case 1: {
                        DEVICE_CARD = i + 1;
                        if (modelBean.isMenu()) {
                            homeList.add(new HomeListBean(modelBeans.get(i).getTag(), "", modelBean.isMenu()));
                        }
                        break;
                    }
                    case 2: {
                        SONG_LIST = i + 1;
                        if (modelBean.isMenu()) {
                            homeList.add(new HomeListBean(modelBeans.get(i).getTag(), "", modelBean.isMenu()));
                        }
                        break;
                    }
                    case 3: {
                        QUICK_ENTER = i + 1;
                        if (modelBean.isMenu()) {
                            homeList.add(new HomeListBean(modelBeans.get(i).getTag(), "", modelBean.isMenu()));
                        }
                        break;
                    }
                    case 4: {
                        RECENT_PLAY = i + 1;
                        if (modelBean.isMenu()) {
                            // Here continue moves on to the next saved entry, so an enabled recent
                            // section with no tracks is not added; refreshRecent calls this method
                            // again once tracks arrive.
                            if (homeListAdapter.getMusics().isEmpty()) {
                                continue;
                            }
                            homeList.add(new HomeListBean(modelBeans.get(i).getTag(), "", modelBean.isMenu()));
                        }
                        break;
                    }
                }
            }
            // Posted so the adapter's list is replaced on the view's thread whichever thread
            // called refreshSort; the null check covers an adapter dropped before the post runs.
            binding.homeList.post(() -> {
                if (null != homeListAdapter) {
                    homeListAdapter.setList(homeList);
                }
            });
        }
    }

    /**
     * Stores the device name under "model" and the icon under "icon"; initView reads back only
     * "icon".
     */
    public static HomeFragment newInstance(String name, String icon) {
        Bundle args = new Bundle();
        args.putString("model", name);
        args.putString("icon", icon);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onCreateView and again on every DeviceChangedEvent, so it rebuilds state for the
     * current device: fresh lists, a dropped shortcut dialog, a new adapter and re-bound
     * listeners, then a full data load through initData.
     */
    private void initView() {
        if (getContext() == null) {
            return;
        }
        currentDeviceName = getDevice().getDeviceName();
        binding.title.setText(currentDeviceName);
        binding.title2Name.setText(currentDeviceName);
        // Remembers the single-line layout setting in force when the grid is built, so onResume
        // can tell whether the user changed it meanwhile.
        isSingleLine = SPUtil.isHomeOnlineSingle(getContext());
        // Read after layout so the title's top edge is known; until then targetViewHeight stays 0
        // and any scroll above zero counts as past the title.
        binding.title2.post(() -> targetViewHeight = binding.title.getTop());
        supportMusicServiceContentList = new ArrayList<>();
        modelList = new ArrayList<>();
        // Cleared so the next shortcut edit creates a dialog bound to the freshly created
        // modelList instead of a list from before a device change.
        modelItemDialog = null;
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                icon = bundle.getString("icon");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Executors are only created when missing or shut down, so a second initView call reuses
        // the ones already running.
        if (dbThreadPool == null || dbThreadPool.isShutdown()) {
            dbThreadPool = Executors.newSingleThreadExecutor();
        }
        if (netThreadPool == null || dbThreadPool.isShutdown()) {
            // Three core threads and up to nine in total, with a queue of 30. Extra threads start
            // only once the queue is full; with nine threads busy and 30 tasks waiting, a new task
            // makes the pool discard the oldest queued task instead of throwing.
            netThreadPool = new ThreadPoolExecutor(3, 9, 60L, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(30), new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        // Starts with only the header and, if enabled, the device card; the other sections are
        // added by refreshSort once recent tracks arrive.
        List<HomeListBean> homeList = new ArrayList<>();
        homeList.add(new HomeListBean(0, ""));
        if (show_DEVICE_CARD) {
            homeList.add(new HomeListBean(1, "", true));
        }
        // Opens the home settings screen, passing the device icon and marking that it was opened
        // from this play-mode home.
        binding.setting.setOnClickListener(v -> {
            if (getLifecycleActivity() == null) {
                return;
            }
            Intent intent = new Intent(getLifecycleActivity(), HomeSettingActivity.class);
            intent.putExtra("icon", icon);
            intent.putExtra("isFromPlay", true);
            startActivity(intent);
        });
        // The second header's settings and power buttons just forward their clicks, so both
        // layouts share one handler.
        binding.settingV1.setOnClickListener(v -> binding.setting.performClick());
        progressDialog = new ProgressDialog(getContext());
        binding.ivPower.setOnClickListener(v -> {
            if (isClick) {
                return;
            }
            isClick = true;
            progressDialog.show();
            // Asks the device for its power options with one-second connect, read and write
            // timeouts, and hands the raw reply body to DevicePowerDialog.
            OkGo.<String>get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getPowerOption")).connTimeOut(1000).readTimeOut(1000).writeTimeOut(1000).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    isClick = false;
                    progressDialog.dismiss();
                    if (getLifecycleActivity() == null) {
                        return;
                    }
                    DevicePowerDialog powerDialog = new DevicePowerDialog(getLifecycleActivity(), getDevice(), s);
                    powerDialog.show();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    isClick = false;
                    progressDialog.dismiss();
                    // After a failed request the fragment may be gone, so dialogs are only built
                    // while it is at least CREATED; a remote-boot prompt is offered only when the
                    // device reports it can be booted remotely.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        return;
                    }
                    if (getDevice().isAbleRemoteBoot() && !getLifecycleActivity().isDestroyed()) {
                        new ConfirmDialog<>(requireContext()).setTip("")
                                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {

                                    @Override
                                    public void onConform(View view, Object data) {
                                        DeviceFragment.bootDevice(getDevice());
                                    }
                                }).setRightButton(R.string.net_boot).show();
                    }
                }
            });
            // A separate request through MusicManager is sent alongside the HTTP call above; it
            // does not wait for that call.
            MusicManager.getAsync().getPowerOption();
        });
        binding.ivPowerV1.setOnClickListener(v -> binding.ivPower.performClick());
        homeListAdapter = new HomeListAdapter(requireContext(), this, homeList);
        homeListAdapter.setOnModelItemClickListener(new HomeListAdapter.OnMenuClickListener() {
            @Override
            public void onRemoveRecent(Music music) {
                Log.d(TAG, "removeSongFromSongList: ");
                if (getContext() == null) {
                    return;
                }
                try {
                    // The full recent list is copied before removal, and the first five of what
                    // remains are shown; with seven recent tracks, removing one leaves six and the
                    // list still shows five.
                    List<Music> sourcesList = new CopyOnWriteArrayList<>(recentList);
                    sourcesList.remove(music);
                    recentList = sourcesList;
                    refreshRecent(sourcesList.subList(0, Math.min(5, sourcesList.size())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSongListMore() {
                if (getLifecycleActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
                intent.putExtra("tag", "playlists");
                intent.putExtra("fromFavor", true);
                startActivity(intent);
            }

            @Override
            public void onRecentMore() {
                if (getLifecycleActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
                intent.putExtra("tag", "recently_play");
                intent.putExtra("isDevicePlay", true);
                intent.putExtra("fromFavor", true);
                startActivity(intent);
            }

            @Override
            public void onModelClick(ModelBean modelBean) {
                HomeFragment.this.onModelClick(modelBean);
            }

            @Override
            public void onLocalClick(LocalMenuBean localMenuBean) {
                HomeFragment.this.onLocalClick(localMenuBean);
            }

            @Override
            public void onRecentClick(Music music) {
                HomeFragment.this.onPlay(PlayHelper.helper(music));
            }

            @Override
            public void onSongListClick(SongList songList) {
                // Id -1 marks the add tile that onSongLists appends to the end of the playlists.
                if (songList.getId() == -1) {
                    // 添加
                    addSongList();
                } else {
                    if (getLifecycleActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
                    intent.putExtra("tag", "playlists");
                    intent.putExtra("songlist", songList);
                    intent.putExtra("fromFavor", true);
                    intent.putExtra("isDevicePlay", true);
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        binding.homeList.setLayoutManager(manager1);
        binding.homeList.setAdapter(homeListAdapter);
        // Removing first makes repeated initView calls leave exactly one copy of the decoration
        // attached.
        binding.homeList.removeItemDecoration(thirdItemMarginDecoration);
        binding.homeList.addItemDecoration(thirdItemMarginDecoration);
        // Only pull-to-refresh is enabled; a pull re-runs initData, and the refresh spinner is
        // finished by the playlist and recent-track callbacks.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(requireActivity());
        classicsHeader.setEnableLastTime(false);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        initData();
    }

    /**
     * Starts four loads that do not wait for each other, so their results can arrive in any order;
     * loadMusic's chain eventually reaches loadCommonUse, which reads the app list from
     * loadCurrentApps.
     */
    private void initData() {
        loadRecent();
        loadMusic();
        loadSongList();
        loadCurrentApps();
    }

    /**
     * Fetches up to 100 streaming apps from the device. The result replaces supportAppList, which
     * loadCommonUse uses to keep only music-app shortcuts whose app is listed with status 0 or 2;
     * if the list is still empty when loadCommonUse runs, every music-app shortcut is kept.
     */
    private void loadCurrentApps() {
        try {
            if (getDevice() == null) {
                return;
            }
            String url = getSpliceUrl(getDevice(), "/SelnoliaMusicControl/v2/getStreamMediaAppList?start=0&count=100&showMusicApp=true&sort=4");
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        StreamMediaAppBean appBean = JsonUtils.fromJson2(s, StreamMediaAppBean.class);
                        if (appBean != null && appBean.getData() != null) {
                            supportAppList = appBean.getData();
                            for (StreamMediaAppBean.Data data : supportAppList) {
                                if (TextUtils.isEmpty(data.getIconUrl())) {
                                    // Apps without an icon URL get one pointing at the device's
                                    // own app-icon endpoint, built from its host, port and the
                                    // package name.
                                    data.setIconUrl("http://" + getDevice().getHost() + ":" + getDevice().getPort() + "/SelnoliaControlCenter/Apps/getAppIcon?packageName=" + data.getPackageName());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scroll offset in pixels at which the large title counts as scrolled away; set from the
     * title's top after layout.
     */
    private int targetViewHeight = 0;

    /**
     * Installs the scroll listener that swaps title bars. Past targetViewHeight the large title
     * and settings button hide, the compact bar becomes fully opaque and the status bar takes the
     * theme's bar colour (bg_color for the black theme); otherwise the large title returns and the
     * status bar goes transparent.
     */
    private void initTitleBar() {
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (binding.scrollView.getScrollY() > targetViewHeight) {
                binding.title.setVisibility(View.INVISIBLE);
                binding.setting.setVisibility(View.INVISIBLE);
                binding.title2.setAlpha(1f);
                if (getLifecycleActivity() != null) {
                    if (SPUtil.isBlackTheme(getContext())) {
                        ImmersionBar.with(getLifecycleActivity()).statusBarColor(R.color.bg_color).init();
                    } else {
                        ImmersionBar.with(getLifecycleActivity()).statusBarColor(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.home_title_bar_color)).init();
                    }
                }
            } else {
                binding.title.setVisibility(View.VISIBLE);
                binding.setting.setVisibility(View.VISIBLE);
                binding.title2.setAlpha(0f);
                if (getLifecycleActivity() != null) {
                    ImmersionBar.with(getLifecycleActivity()).statusBarColor(R.color.transparent).init();
                }
            }
        });
    }

    /**
     * Opens a name dialog limited to 30 characters. Returning false from onEdit keeps the dialog
     * open, which happens for an empty name, a name over 30 characters or a name already used by a
     * loaded playlist; on success the playlist is created through MusicManager and onAddSongList
     * reloads the list.
     */
    private void addSongList() {
        // 弹窗设置歌单名称
        new EditDialog<>(getLifecycleActivity()).setTitleRes(R.string.song_sheet_create)
                .setCount(30)
                .setOnEditListener(new EditDialog.OnEditListener<Object>() {


                    @Override
                    public boolean onEdit(Object value, String et) {
                        if (et.isEmpty()) {
                            toast(R.string.msg_song_list_name_empty);
                            return false;
                        }
                        if (et.length() > 30) {
                            toast(R.string.cannot_exceed_fifteen_characters);
                            return false;
                        }
                        List<SongList> songLists = homeListAdapter.getSongs();
                        for (SongList songList : songLists) {
                            // The null check is needed because the add tile appended in
                            // onSongLists never has a name set.
                            if (songList.getName() != null && songList.getName().equals(et)) {
                                toast(R.string.msg_song_list_exist);
                                return false;
                            }
                        }
                        MusicManager.getAsync().addSongList(et);
                        return true;
                    }
                }).show();
    }

    /**
     * initMusicServer does blocking HTTP, so it is run on the network pool; nothing runs if the
     * pool is missing or shut down.
     */
    private void loadMusic() {
        if (netThreadPool != null && !netThreadPool.isShutdown()) {
            netThreadPool.execute(HomeFragment.this::initMusicServer);
        }
    }

    /**
     * Reapplies per-visit state: the compact bar's background for the black and dark themes, the
     * scroll listener, the section order or a playlist reload, the status bar colour and the
     * grid's line mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getContext() == null) {
            return;
        }
        if (SPUtil.isBlackTheme(getContext())) {
            binding.title2.setBackgroundColor(getContext().getColor(R.color.bg_color));
        } else if (SPUtil.isDarkTheme(getContext())) {
            binding.title2.setBackgroundColor(getContext().getColor(R.color.home_title_bar_color));
        }
        initTitleBar();
        if (needFresh) {
            needFresh = false;
            refreshSort();
        } else {
            loadSongList();
        }
        // onPause always sets the status bar transparent, so when the user returns while scrolled
        // past the title the bar colour must be restored here.
        if (binding.scrollView.getScrollY() > targetViewHeight) {
            if (getLifecycleActivity() != null) {
                if (SPUtil.isBlackTheme(getContext())) {
                    ImmersionBar.with(getLifecycleActivity()).statusBarColor(R.color.bg_color).init();
                } else {
                    ImmersionBar.with(getLifecycleActivity()).statusBarColor(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.home_title_bar_color)).init();
                }
            }
        }
        boolean homeOnlineSingle = SPUtil.isHomeOnlineSingle(getContext());
        // isSingleLine is updated only when the grid already has entries, so a layout change made
        // before the grid loaded is still picked up on a later resume.
        if (isSingleLine != homeOnlineSingle) {
            if (null != homeListAdapter) {
                List<ModelBean> modelBeans = homeListAdapter.getModels();
                if (!modelBeans.isEmpty()) {
                    isSingleLine = homeOnlineSingle;
                    binding.homeList.post(() -> {
                        homeListAdapter.refreshCommonUse(homeListAdapter.getModels());
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getLifecycleActivity() == null) {
            return;
        }
        // Leaves the status bar transparent for whatever screen is shown next.
        ImmersionBar.with(getLifecycleActivity()).statusBarColor(R.color.transparent).init();
    }

    /**
     * Runs on the network pool. It downloads the service config from the device's own URL or the
     * default host, caches the raw text, then asks the device which services it supports; the
     * success and error paths both call loadSupportMusicService, so the service list is rebuilt
     * even when the device request fails.
     */
    private void initMusicServer() {
        if (getDevice() == null) {
            return;
        }
        String url = getDevice().getConfigUrl();
        if (TextUtils.isEmpty(url)) {
            url = com.selnolia.control.phone.tool.Utils.host("http://music.example") + "/dmp/config/ze_musicservice_dmp_new.txt";
        }
        // The current time in milliseconds is added as a query value so every request has a
        // different URL and cached copies are not reused.
        url = url + "?t=" + System.currentTimeMillis();
        String str = Toolc.httpGet(url);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (getLifecycleActivity() == null) {
            return;
        }
        SPUtil.putString(getLifecycleActivity(), "config", "onlineConfig", str);
        OkGo.<String>get(
                getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getSupportServer")).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // data is only replaced on code 200, but loadSupportMusicService still
                            // runs for other codes using the previous value.
                            if (jsonObject.getInt("code") == 200) {
                                data = jsonObject.getJSONArray("data");
                            }
                            loadSupportMusicService();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadSupportMusicService();
                    }
                }
        );
    }

    /**
     * Builds the supported-service list from data, replaces the shared list under its lock, and
     * saves two comma-joined strings: tags and names of entries that have a parent tag and either
     * belong to "musicservice" or are one of the two cloud tags. Entries (a, A) and (b, B) give
     * tags "a,b" and names "A,B". It then calls initList.
     */
    private void loadSupportMusicService() {
        try {
            List<OnlineConfigBean.DataBean.ContentsBean> list = OnlineUtils.initMusicData(requireContext(), data);
            synchronized (supportMusicServiceContentList) {
                supportMusicServiceContentList.clear();
                supportMusicServiceContentList.addAll(list);
            }
            StringBuilder stringBuilder1 = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            for (OnlineConfigBean.DataBean.ContentsBean contentsBean : list) {
                String parentTag = contentsBean.getParentTag();
                String tag = contentsBean.getTag();
                if (!TextUtils.isEmpty(parentTag)) {
                    if (parentTag.equals("musicservice") || tag.equals("baiducloud") || tag.equals("aliyuncloud")) {
                        String name = contentsBean.getName();
                        // The tag builder decides whether to add a separator, so both strings gain
                        // an item at the same time and stay aligned item by item.
                        if (TextUtils.isEmpty(stringBuilder2.toString())) {
                            stringBuilder2.append(tag);
                            stringBuilder1.append(name);
                        } else {
                            stringBuilder2.append(",");
                            stringBuilder2.append(tag);
                            stringBuilder1.append(",");
                            stringBuilder1.append(name);
                        }
                    }
                }
            }
            SPUtil.saveOnlineTags(requireContext(), stringBuilder2.toString());
            SPUtil.saveOnlineNames(requireContext(), stringBuilder1.toString());
            initList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands out a copy taken under the same lock that loadSupportMusicService holds during clear
     * and addAll, so the caller never iterates a half-replaced list.
     */
    private List<OnlineConfigBean.DataBean.ContentsBean> copyServiceList() {
        ArrayList<OnlineConfigBean.DataBean.ContentsBean> services = supportMusicServiceContentList;
        if (services == null) {
            return null;
        }
        synchronized (services) {
            return new ArrayList<>(services);
        }
    }

    /**
     * Line mode the grid was last built for; compared with the saved setting in onResume.
     */
    private boolean isSingleLine = false;
    /**
     * Set when a recent-tracks request is queued and cleared in refreshRecent, so
     * DeviceRecentlyPlayMusics applies one result per request and ignores any others.
     */
    private boolean loading = false;

    /**
     * Does nothing unless the device supports music services, in which case the shortcut grid is
     * not loaded from here. Otherwise it first applies the cached config at once, then on the
     * shared pool refetches the config, the display list and the supported features. loadCommonUse
     * runs at the end whether or not that work threw, but not when the downloaded config is empty
     * or the activity is gone, since those paths return first.
     */
    public void initList() {
        try {
            if (getDevice() == null) {
                return;
            }
            if (!getDevice().isAbleMusicService()) {
                return;
            }
            String onlineConfig = SPUtil.getString(getContext(), "config", "onlineConfig", "");
            try {
                if (!TextUtils.isEmpty(onlineConfig)) {
                    // The first five characters are dropped before Base64-decoding the rest into
                    // JSON; only JSON syntax errors are caught here, other failures fall to the
                    // outer handler.
                    String config = new String(Base64.decode(onlineConfig.substring(5)));
                    Gson gson = new Gson();
                    onlineConfigBean = gson.fromJson(config, OnlineConfigBean.class);
                    initMusicServiceConfig(onlineConfigBean);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Uses the shared pool from ThreadPoolFactory rather than the fragment's executors, so
            // onDestroy does not stop this task.
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Same URL choice as initMusicServer: the device's config URL if it has
                        // one, otherwise the default host.
                        String url = com.selnolia.control.phone.tool.Utils.host("http://music.example") + "/dmp/config/ze_musicservice_dmp_new.txt";
                        String configUrl = getDevice().getConfigUrl();
                        if (!TextUtils.isEmpty(configUrl)) {
                            url = configUrl;
                        }
                        Log.v("HomeConfig", "url = " + url);
                        url = url + "?t=" + System.currentTimeMillis();
                        String str = Toolc.httpGet(url);
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        if (getLifecycleActivity() == null) {
                            return;
                        }
                        // Replaces the cached config that was applied above, so the next initList
                        // starts from this copy.
                        SPUtil.putString(getLifecycleActivity(), "config", "onlineConfig", str);
                        // 设置在线音乐显示隐藏
                        try {
                            // Best effort: the display list is applied only when the device
                            // returns a non-empty reply, and failures are logged without stopping
                            // the config load.
                            String url2 = getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getDisplayMusicServerTagList");
                            String res = Toolc.httpGet(url2);
                            if (!TextUtils.isEmpty(res)) {
                                OnlineUtils.setOnlineDisplayList(getLifecycleActivity(), res);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String config = new String(Base64.decode(str.substring(5)));
                        Gson gson = new Gson();
                        onlineConfigBean = gson.fromJson(config, OnlineConfigBean.class);
                        initMusicServiceConfig(onlineConfigBean);
                        try {
                            // Runs synchronously because this code is already on a worker thread.
                            // An empty feature array or any failure stores "none", so the stored
                            // value is never left from an earlier device by this path.
                            GetRequest request = OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getDeviceSupportedFeatures"));
                            Response response = request.execute();
                            String content = new JSONObject(response.body().string()).getJSONArray("data").toString();
                            if (TextUtils.isEmpty(content)) {
                                SPUtil.putString(requireContext(), "config", "SupportedFeatures", "none");
                            } else {
                                SPUtil.putString(requireContext(), "config", "SupportedFeatures", content);
                            }
                        } catch (Exception e2) {
                            SPUtil.putString(requireContext(), "config", "SupportedFeatures", "none");
                            e2.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadCommonUse();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the config's groups and skips disabled ones. In the first enabled "musicservice" group
     * it copies each service's client ids, secrets and URLs into preferences or the matching
     * config holders, then stops, so later groups are never read. It runs twice per initList, once
     * for the cached config and once for the fresh one.
     */
    private void initMusicServiceConfig(OnlineConfigBean onlineConfigBean) {
        List<OnlineConfigBean.DataBean> data = onlineConfigBean.getData();
        if (getLifecycleActivity() == null) {
            return;
        }
        for (OnlineConfigBean.DataBean datum : data) {
            String tag = datum.getTag();
            boolean enble = datum.isEnble();
            if (!enble) {
                continue;
            }
            if (tag.equals("musicservice")) {
                List<OnlineConfigBean.DataBean.ContentsBean> contents = datum.getContents();
                for (OnlineConfigBean.DataBean.ContentsBean contentsBean : contents) {
                    tag = contentsBean.getTag();
                    switch (tag) {
                        case "soundcloud":
                            com.selnolia.control.phone.tool.SPUtil.putString(getLifecycleActivity(), "sound_cloud_api", "sound_cloud_api_client_id", contentsBean.getClientID());
                            com.selnolia.control.phone.tool.SPUtil.putString(getLifecycleActivity(), "sound_cloud_api", "sound_cloud_api_client_secret", contentsBean.getSecretsID());
                            com.selnolia.control.phone.tool.SPUtil.putString(getLifecycleActivity(), "sound_cloud_api", "sound_cloud_api_redirect_uri", contentsBean.getRedirectUrl());
                            break;
                        case "tidal":
                        case "qobuz":
                        case "radio":
                        case "highresaudio":
                        case "deezer":
                        case "amazon":
                        case "idagio":
                            // These services share one handling: a base URL and a root URL are
                            // stored per tag. OnlineApi.UUID is filled only while empty, from the
                            // device's duuid with colons replaced by hyphens, so "aa:bb" becomes
                            // "aa-bb".
                            com.selnolia.control.phone.tool.SPUtil.setAirableBaseUrl(getLifecycleActivity(), tag, contentsBean.getBaseurl());
                            com.selnolia.control.phone.tool.SPUtil.setAirableRootUrl(getLifecycleActivity(), tag, contentsBean.getUrl());

                            if (TextUtils.isEmpty(OnlineApi.UUID)) {
                                String duuid = getDevice().getDuuid();
                                if (!TextUtils.isEmpty(duuid)) {
                                    OnlineApi.UUID = duuid.replaceAll(":", "-");
                                }
                            }
                            break;
                        case "neteasemusic": {
                            String clientID = contentsBean.getClientID();
                            String secretsID = contentsBean.getSecretsID();
                            String enKey = contentsBean.getEnkey();
                            // Credentials are written only when both id and secret are present, so
                            // an entry missing either one keeps whatever values were stored
                            // before.
                            if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(secretsID)) {
                                NeteaseCloudConfig.setNeteaseClientId(getLifecycleActivity(), clientID);
                                NeteaseCloudConfig.setNeteaseClientSecret(getLifecycleActivity(), secretsID);
                                NeteaseCloudConfig.setNeteaseEnKey(getLifecycleActivity(), enKey);
                            }
                            break;
                        }
                        case "tuneInradio": {
                            boolean encryption = contentsBean.isEncryption();
                            String clientID = contentsBean.getClientID();
                            String secretsID = contentsBean.getSecretsID();
                            if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(secretsID)) {
                                TuneinConfig.setTuneinEncryption(getLifecycleActivity(), encryption);
                                TuneinConfig.setTuneinClientId(getLifecycleActivity(), clientID);
                                TuneinConfig.setTuneinClientSercret(getLifecycleActivity(), secretsID);
                            }
                            break;
                        }
                        case "sonymusic": {
                            SonyApi.getInstance(getLifecycleActivity()).setConfig(contentsBean);
                            break;
                        }
                    }
                }
                // Ends the scan after the first enabled "musicservice" group.
                break;
            }
        }
    }

    /**
     * Builds the shortcut grid from stored rows for the current device, ordered by P. The default
     * theme shows every row; other themes only rows with an online tag. Music-app rows are
     * filtered against the streaming-app list and online rows against the service list, both
     * keeping everything when their list is empty; each kept online row takes the service's name
     * as its title. The add tile goes last and the grid refresh is posted to the list.
     */
    private void loadCommonUse() {
        try {
            if (getDevice() == null) {
                return;
            }
            // App.context is captured so the database task does not depend on the fragment's
            // context while it runs.
            Context c = App.context;
            // The outer check avoids queuing work when the grid is already filled; the check
            // inside the task covers tasks queued before an earlier one filled the list.
            if (modelList.isEmpty()) {
                if (dbThreadPool != null && !dbThreadPool.isShutdown()) {
                    dbThreadPool.execute(() -> {
                        if (!modelList.isEmpty()) {
                            return;
                        }
                        contains = !OnlineUtils.getMusicServiceContentList(c, getDevice()).isEmpty();
                        List<OnlineConfigBean.DataBean.ContentsBean> serviceSnapshot = copyServiceList();
                        List<ModelBean> queryData = new ArrayList<>();
                        if (SPUtil.isDefaultTheme(c)) {
                            queryData = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(getDevice().getUuid())).orderAsc(ModelBeanDao.Properties.P).list();
                        } else {
                            queryData = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(getDevice().getUuid())).where(ModelBeanDao.Properties.OnlineTag.isNotNull()).orderAsc(ModelBeanDao.Properties.P).list();
                        }
                        if (!queryData.isEmpty()) {
                            // Rows are only filtered and added on API 24 and above, because
                            // filtering uses forEach; on older versions the grid shows just the
                            // add tile.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                queryData.forEach(modelBean -> {
                                    if (TextUtils.equals(modelBean.getParentTag(), "musicapp")) {
                                        if (!supportAppList.isEmpty()) {
                                            for (StreamMediaAppBean.Data data : supportAppList) {
                                                if (TextUtils.equals(data.getPackageName(), modelBean.getOnlineBackground())
                                                        && (data.getAppStatus() == 2 || data.getAppStatus() == 0)) {
                                                    modelList.add(modelBean);
                                                    break;
                                                }
                                            }
                                        } else {
                                            modelList.add(modelBean);
                                        }
                                    } else {
                                        if (null != modelBean.getOnlineTag()) {
                                            if (null != serviceSnapshot && !serviceSnapshot.isEmpty()) {
                                                serviceSnapshot.forEach(contentsBean -> {
                                                    if (modelBean.getOnlineTag().equals(contentsBean.getTag())) {
                                                        modelBean.setTitle(contentsBean.getName());
                                                        modelList.add(modelBean);
                                                    }
                                                });
                                            } else {
                                                modelList.add(modelBean);
                                            }
                                        } else {
                                            modelList.add(modelBean);
                                        }
                                    }
                                });
                            }
                        }
                        // The add tile, with tag -1, is always appended after the stored rows.
                        modelList.add(new ModelBean(-1, getString(R.string.add), 0, 0, 0, ThemeManager.getInstance().getResourceId(c, R.attr.play_home_app_add), true));
                        binding.homeList.post(() -> {
                            homeListAdapter.refreshCommonUse(modelList);
                        });
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests up to 100 recent tracks; loading is set first so the reply in
     * DeviceRecentlyPlayMusics is accepted.
     */
    private void loadRecent() {
        if (netThreadPool != null && !netThreadPool.isShutdown()) {
            netThreadPool.execute(() -> {
                loading = true;
                MusicManager.getAsync().getDeviceRecentlyPlayMusics(0, 100);
            });
        }
    }

    /**
     * Requests the first ten playlists, ordered by the saved playlist sort; the reply arrives in
     * onSongLists.
     */
    private void loadSongList() {
        if (netThreadPool != null && !netThreadPool.isShutdown()) {
            netThreadPool.execute(() -> {
                MusicManager.getAsync().getSongLists(0, 10, com.selnolia.control.phone.tool.SPUtil.getPlaylistSort(getContext()));
            });
        }
    }

    /**
     * Tags 0 to 7 open fixed screens. Any other tag is a music-app shortcut, which opens remote
     * screen with the app's package, an online shortcut, which opens the matching service, or
     * neither, which opens the shortcut dialog.
     */
    private void onModelClick(ModelBean modelBean) {
        if (getLifecycleActivity() == null) {
            return;
        }
        switch (modelBean.getTag()) {
            case 0:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "输入输出");
                startActivity(new Intent(getLifecycleActivity(), SourceInOutputActivity.class));
                break;
            case 1:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "音乐库");
                startActivity(new Intent(getLifecycleActivity(), MusicActivity.class));
                break;
            case 2:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "文件管理");
                startActivity(new Intent(getLifecycleActivity(), FileActivity.class));
                break;
            case 3: {
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "音乐服务");
                Intent intent = new Intent(getLifecycleActivity(), OnlineActivity.class);
                intent.putExtra("onlineConfig", onlineConfigBean);
                startActivity(intent);
                break;
            }
            case 4:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "同屏互动");
                intoRemoteScreen(getLifecycleActivity(), getDevice());
                break;
            case 5:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "系统设置");
                // The device icon is computed lazily from the device name and type when no icon
                // came with the arguments.
                if (null == icon && getDevice() != null) {
                    icon = com.selnolia.control.phone.tool.Utils.getModelIcon(getContext(), getDevice().getName(), getDevice().getdType());
                }
                startActivity(new Intent(getLifecycleActivity(), SystemSettingActivity.class)
                        .putExtra("icon", icon)
                        .putExtra("showDeviceName", true));
                break;
            case 6:
                // isInput caches the last known input state; until it is true, a click first
                // checks and, if needed, switches the device input through getInputType.
                if (isInput) {
                    UMEventTool.sentUMEventFunction(getContext(), "home_function", "房间校准");
                    startActivity(new Intent(getLifecycleActivity(), DrcMainActivity.class));
                } else {
                    if (!netThreadPool.isShutdown()) {
                        netThreadPool.execute(HomeFragment.this::getInputType);
                    }
                }
                break;
            case 7:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "我的收藏");
                startActivity(new Intent(getLifecycleActivity(), FavoriteMainActivity.class));
                break;
            default: {
                if (TextUtils.equals(modelBean.getParentTag(), "musicapp")) {
                    String packageName = modelBean.getOnlineBackground();
                    UMEventTool.sentUMEventApp(getContext(), modelBean.getOnlineBackground(), modelBean.getTitle());
                    Intent intent = new Intent(requireActivity(), RemoteScreenVActivity.class)
                            .putExtra("host", getDevice().getHost())
                            .putExtra("packageName", packageName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    requireActivity().startActivity(intent);
                    return;
                }
                if (null != modelBean.getOnlineTag()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The first service whose tag matches the shortcut's online tag is opened;
                        // if none matches, or below API 24, the click does nothing.
                        for (int i = 0; i < supportMusicServiceContentList.size(); i++) {
                            OnlineConfigBean.DataBean.ContentsBean contentsBean = supportMusicServiceContentList.get(i);
                            if (contentsBean.getTag().equals(modelBean.getOnlineTag())) {
                                OnlineIntentUtil.toOnlineActivity(modelBean.getOnlineTag(), contentsBean, getDevice(), getLifecycleActivity());
                                break;
                            }
                        }
                    }
                } else {
                    // The dialog is created once per initView. Its result replaces modelList,
                    // rewrites the device's stored rows on the database executor and refreshes the
                    // grid with the add tile appended.
                    if (null == modelItemDialog) {
                        modelItemDialog = new ModelItemDialog(getLifecycleActivity())
                                .setData(modelList, supportMusicServiceContentList, getDevice(), contains)
                                .setResultListener(tag -> {
                                    modelList.clear();
                                    modelList.addAll(tag);
                                    // Copied so the add tile appended to modelList below does not
                                    // end up in the rows saved to the database.
                                    List<ModelBean> chosen = new ArrayList<>(tag);
                                    dbThreadPool.execute(() -> {
                                        // dataList holds every row for the device and datas only
                                        // the rows without an online tag, ordered by P. All rows
                                        // are deleted, and chosen entries get P values after
                                        // datas; with three untagged rows and two chosen entries,
                                        // the chosen ones get P=3 and P=4.
                                        List<ModelBean> dataList = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(getDevice().getUuid())).list();
                                        List<ModelBean> datas = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(getDevice().getUuid())).where(ModelBeanDao.Properties.OnlineTag.isNull()).orderAsc(ModelBeanDao.Properties.P).list();
                                        DatabaseManager.getSession().getModelBeanDao().deleteInTx(dataList);
                                        for (int i = 0; i < chosen.size(); i++) {
                                            chosen.get(i).setP(datas.size() + i);
                                        }
                                        // This task is already running on the single-thread
                                        // dbThreadPool. Both inserts are queued behind it, so they
                                        // run only after the delete above has finished: datas
                                        // first, then the chosen entries.
                                        insertEntitiesInOrder(datas);
                                        insertEntitiesInOrder(chosen);
                                    });
                                    // The dialog's result has no add tile, so it is put back as
                                    // the last entry before refreshing the grid.
                                    modelList.add(new ModelBean(-1, getString(R.string.add), 0, 0, 0, ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_home_app_add), true));
                                    homeListAdapter.refreshCommonUse(modelList);
                                });
                    }
                    // The show check prevents calling show again on a dialog that is already
                    // visible.
                    if (!modelItemDialog.isShowing()) {
                        modelItemDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Handles the fixed local menu by type 0 to 8; types 5 and 6 open the same DSP screen with
     * isDSP false or true, and type 2 starts a shuffled stream on the device.
     */
    private void onLocalClick(LocalMenuBean localMenuBean) {
        if (getLifecycleActivity() == null) {
            return;
        }
        switch (localMenuBean.getType()) {
            case 0:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "我的收藏");
                startActivity(new Intent(getLifecycleActivity(), FavoriteMainActivity.class));
                break;
            case 1:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "同屏互动");
                intoRemoteScreen(getLifecycleActivity(), getDevice());
                break;
            case 2:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "随心听");
                playMusic();
                break;
            case 3:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "文件管理");
                startActivity(new Intent(getLifecycleActivity(), FileActivity.class));
                break;
            case 4:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "输入输出");
                startActivity(new Intent(getLifecycleActivity(), SourceInOutputActivity.class));

                break;
            case 5:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "EQ");
                startActivity(new Intent(getLifecycleActivity(), DspActivity.class).putExtra("isDSP", false));
                break;
            case 6:
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "DSP");
                startActivity(new Intent(getLifecycleActivity(), DspActivity.class).putExtra("isDSP", true));
                break;
            case 7:
                // Same input check as tag 6 in onModelClick: room calibration opens directly only
                // once the device is known to be on input index 0.
                if (isInput) {
                    UMEventTool.sentUMEventFunction(getContext(), "home_function", "房间校准");
                    startActivity(new Intent(getLifecycleActivity(), DrcMainActivity.class));
                } else {
                    if (!netThreadPool.isShutdown()) {
                        netThreadPool.execute(HomeFragment.this::getInputType);
                    }
                }
                break;
            case 8:
                if (null == icon && getDevice() != null) {
                    icon = com.selnolia.control.phone.tool.Utils.getModelIcon(getContext(), getDevice().getName(), getDevice().getdType());
                }
                UMEventTool.sentUMEventFunction(getContext(), "home_function", "系统设置");
                startActivity(new Intent(getLifecycleActivity(), SystemSettingActivity.class)
                        .putExtra("icon", icon)
                        .putExtra("showDeviceName", true));
                break;
        }
    }

    /**
     * Static so other screens can open remote screen with any Context, which is why every intent
     * adds FLAG_ACTIVITY_NEW_TASK. The vertical screen is used when the saved orientation is 1 and
     * the device app code is at least 7885; otherwise the SDK level above 34 selects between the
     * two landscape screens.
     */
    public static void intoRemoteScreen(Context context, ZcpDevice mDevice) {
        if (com.selnolia.control.phone.tool.SPUtil.getRemoteScreenOrientation(context) == 1 && mDevice.getAppCode() >= 7885) {
            Intent intent = new Intent(context, RemoteScreenVActivity.class).putExtra("host", mDevice.getHost());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            if (Build.VERSION.SDK_INT > 34) {
                Intent intent = new Intent(context, RemoteScreenActivityAndroid15.class).putExtra("host", mDevice.getHost());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, RemoteScreenActivity.class).putExtra("host", mDevice.getHost());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    /**
     * 使用事务按顺序插入ModelBean列表
     */
    public void insertEntitiesInOrder(List<ModelBean> entities) {
        // Queues the insert on the single-thread database executor. All rows go in one
        // transaction: if any insert throws, endTransaction runs without setTransactionSuccessful
        // and the inserts are rolled back. Nothing is queued once the executor is shut down.
        if (!dbThreadPool.isShutdown()) {
            dbThreadPool.execute(() -> {
                DaoSession daoSession = DatabaseManager.getSession();
                daoSession.getDatabase().beginTransaction();
                try {
                    for (ModelBean entity : entities) {
                        daoSession.getModelBeanDao().insert(entity);
                    }
                    daoSession.getDatabase().setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    daoSession.getDatabase().endTransaction();
                }
            });
        }
    }

    /**
     * Becomes true once the device reports input index 0 or accepts a switch to it; it is not
     * reset on device change.
     */
    boolean isInput;

    /**
     * Reads the device's input list. If input index 0 is already active, room calibration opens;
     * otherwise a confirm dialog switches the device to the first input entry and opens
     * calibration once that request succeeds.
     */
    private void getInputType() {
        openProgress();
        boolean isLightTheme = SPUtil.isLightTheme(getLifecycleActivity());
        String url = Utils.toUrl(getDevice(),
                "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLightTheme);
        // The request is only sent when Utils.toUrl produced an http URL; otherwise the progress
        // dialog opened above is left as it is.
        if (url.startsWith("http")) {
            OkGo.<String>get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String data, Call call, Response response) {
                    closeProgress();
                    if (getLifecycleActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SourceInBean sourceInBean = gson.fromJson(data, SourceInBean.class);
                            isInput = sourceInBean.getInputIndex() == 0;
                            if (isInput) {
                                Intent intent = new Intent(getLifecycleActivity(), DrcMainActivity.class);

                                startActivity(intent);
                                UMEventTool.sentUMEventFunction(getContext(), "home_function", "房间校准");

                            } else {
                                new com.selnolia.control.phone.module.drc.dialog.ConfirmDialog<>(requireContext()).setMsg(getString(R.string.drc_source_change_tip)).setListener((v, tag) -> {
                                    // Index 0 of the input data is the entry this switch selects,
                                    // matching the index=0 sent in the request.
                                    String outTag = ((SourceInBean.InputDataBean) sourceInBean.getInputData().get(0)).getTag();
                                    String setUrl = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/setInputList?tag=" + outTag + "&index=" + 0 + "&isLight=" + isLightTheme);
                                    openProgress();
                                    OkGo.<String>get(setUrl).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String data, Call call, Response response) {
                                            closeProgress();
                                            if (response.isSuccessful()) {
                                                isInput = true;
                                                Intent intent = new Intent(getLifecycleActivity(), DrcMainActivity.class);
                                                startActivity(intent);
                                                UMEventTool.sentUMEventFunction(getContext(), "home_function", "房间校准");

                                            }
                                        }
                                    });
                                }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    closeProgress();
                }
            });
        }

    }

    /**
     * Returns false when either list is empty, so an empty result always refreshes. Returns false
     * when the sizes differ. Returns false when a pair at the same index has different names. Pairs
     * with the same name must have equal m3u track counts.
     */
    private boolean SongEquals(List<SongList> a, List<SongList> b) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            SongList sa = a.get(i);
            SongList sb = b.get(i);
            if (!sa.getName().equals(sb.getName())) {
                return false;
            }
            // With A(3 tracks), B(5 tracks) against A(3 tracks), B(6 tracks), the names match but
            // the counts differ at index 1, so the result is false and the playlists are redrawn.
            if (sa.getM3uMusicSize() != sb.getM3uMusicSize()) {
                return false;
            }
        }
        return true;
    }

    /***
     * 获取所有歌单
     */
    @MusicView
    public void onSongLists(List<SongList> result) {
        // Compares the new playlists with the adapter's current ones minus the trailing add tile.
        // With the adapter holding X, Y and the add tile, and the reply X, Y with the same names
        // and track counts, only the refresh spinner is stopped; otherwise the add tile is
        // appended and the playlists are redrawn on the list's thread.
        if (getContext() == null) {
            return;
        }
        List<SongList> songLists = new ArrayList<>(result);
        if (!homeListAdapter.getSongs().isEmpty()) {
            List<SongList> old = new ArrayList<>(homeListAdapter.getSongs());
            // The last entry in the adapter is always the add tile appended below, so removing it
            // lets the remaining entries line up with the reply.
            old.remove(old.size() - 1);
            if (SongEquals(songLists, old)) {
                binding.refreshLayout.post(() -> {
                    binding.refreshLayout.finishRefresh();
                });
                return;
            }
        }
        binding.homeList.post(() -> {
            SongList add = new SongList();
            add.setId(-1);
            songLists.add(add);
            homeListAdapter.refreshSongList(songLists);
        });
        binding.refreshLayout.finishRefresh();
    }

    @MusicView
    public void onAddSongList(int code, SongList songList) {
        if (getContext() == null) {
            return;
        }
        // Code 0 means the playlist was created, so the list is reloaded to show it; other codes
        // leave the list unchanged.
        if (code == 0) {
            loadSongList();
        }
    }

    @MusicView
    public void DeviceRecentlyPlayMusics(ListResult<Music> musicList) {
        if (getContext() == null) {
            return;
        }
        // Replies that arrive when no request is pending are dropped; see the loading field.
        if (!loading) {
            return;
        }
        // The whole reply is kept in recentList, and at most the first five tracks are shown; a
        // reply with three tracks shows all three.
        List<Music> sourcesList = new CopyOnWriteArrayList<>(musicList.getList());
        recentList = sourcesList;
        int maxCount = Math.min(5, sourcesList.size());
        refreshRecent(sourcesList.subList(0, maxCount));
    }

    /**
     * Shows the given tracks and clears loading. setMusics must come before refreshSort, because
     * refreshSort hides the recent section while the adapter's track list is empty.
     */
    private void refreshRecent(List<Music> list) {
        loading = false;
        homeListAdapter.setMusics(list);
        refreshSort();
        binding.homeList.post(() -> {
            binding.refreshLayout.finishRefresh();
            homeListAdapter.refreshMusics(list);
        });
    }

    private void onPlay(PlayHelper playHelper) {
        playHelper.playRecentMusic(true);
    }

    private MusicState lastState = null;
    /**
     * Bound to the main looper, so the delayed reload of recent tracks runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Passes each playback state to MusicManager and to the recent-tracks adapter. When the state
     * differs from lastState and getState returns 3, any pending reload is cancelled and a new one
     * is scheduled one second later, so a burst of changes produces one reload; lastState is
     * updated only when that reload runs.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        MusicAdapterV2 musicAdapter = homeListAdapter.getRecentAdapter();
        if (musicAdapter == null) {
            return;
        }
        musicAdapter.setMusicState(musicState);

        if (!isNotChanged(musicState)) {
            if (musicState.getState() == 3) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecent();
                        lastState = musicState;
                    }
                }, 1000);
            }
        }
    }

    /**
     * Returns true only when both states have the same track index and a non-null playing track
     * with the same id and type; with no previous state, or a missing track on either side, the
     * state counts as changed.
     */
    private boolean isNotChanged(MusicState musicState) {
        if (lastState == null) {
            return false;
        }
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) {
            return false;
        }
        Music lastMusic = lastState.getPlayingMusic();
        Music nowMusic = musicState.getPlayingMusic();
        if (nowMusic == null || lastMusic == null || nowMusic.getId() != lastMusic.getId() || nowMusic.getType() != lastMusic.getType()) {
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Registering here lets MusicManager deliver the @MusicView callbacks and the event bus
        // deliver DeviceChangedEvent; onDetach reverses both.
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        HomeEventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Pending delayed reloads are cancelled before detaching so none runs against a detached
        // fragment.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
        MusicManager.getInstance().detach(this);
        HomeEventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        try {
            if (null != dbThreadPool) {
                // shutdown stops new tasks but lets queued ones finish; the fields are nulled so a
                // later initView creates fresh executors.
                dbThreadPool.shutdown();
                dbThreadPool = null;
            }
            if (null != netThreadPool) {
                netThreadPool.shutdown();
                netThreadPool = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread in posting order. A device change re-runs initView, which
     * rebuilds the screen and reloads everything for the new device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(DeviceChangedEvent event) {
        Log.d(TAG, "onEvent: " + event.getDeviceCount());
        initView();
        loadSongList();
    }

    /**
     * Asks the device to play a shuffled streaming list; on status 200 it opens the now-playing
     * screen in portrait or landscape according to OrientationUtil, otherwise it shows a no-tracks
     * message.
     */
    private void playMusic() {
        OkGo.<String>get(com.selnolia.control.phone.tool.Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/playStreamingHeartListeningMusicList")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The reply can arrive after the fragment has been detached, when getString
                    // and startActivity would have no host, so it is dropped.
                    if (isDetached()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        ToastUtil.showToast(getLifecycleActivity(), getString(R.string.msg_has_shuffle_play_tracks));
                        startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class)
                                .putExtra("SHOW_DETAIL", true));
                    } else {
                        ToastUtil.showToast(getLifecycleActivity(), getString(R.string.tidal_no_tracks_to_play));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
