/*
 * Shows the streaming home screen for the currently selected device: a row of category tabs and a
 * vertical list that holds either service entries or device-side apps. Service entries come from a
 * local content list, narrowed by the device's getSupportServer reply and its saved display flags;
 * the result flows mAllList → resetDisplayList → mDisplayList → updateFilteredList →
 * mDisplayNewList → setList. The "musicapp" tab instead swaps in mAppAdapter, which is filled 50
 * items per page from getStreamMediaAppList and offers download, update and open actions. Download
 * progress is polled every second through getProgessRunnable on mHandler, and onDetach clears that
 * handler's pending work. All device requests go to URLs built by getSpliceUrl from the device's
 * host and port.
 */
package com.selnolia.control.phone.newui.fragment;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.AppleMusicAuthActivity;
import com.zalnorel.aurumix.activity.ArmLoginActivity;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.OnlineTagBean;
import com.zalnorel.mylibrary.bean.SteamMediaAppProgressBean;
import com.zalnorel.mylibrary.bean.StreamMediaAppBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.UMEventTool;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.spreaker.SpreakerMainActivity;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.tunein.activity.TuneinWebLoginActivity;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivity;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivityAndroid15;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenVActivity;
import com.selnolia.control.phone.newui.eventbus.DeviceChangedEvent;
import com.selnolia.control.phone.newui.eventbus.HomeEventBus;
import com.selnolia.control.phone.newui.home.v2.dialog.HomeAppMenuDialog;
import com.selnolia.control.phone.newui.home.v2.dialog.HomeAppSortDialog;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.control.phone.online.activity.RBActivity;
import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.selnolia.control.phone.online.adapter.OnlineStreamAdapter;
import com.selnolia.control.phone.online.adapter.OnlineStreamAppAdapter;
import com.selnolia.control.phone.online.adapter.OnlineStreamTabAdapter;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.selnolia.control.phone.online.bbc.BBCMainActivity;
import com.selnolia.control.phone.online.databinding.FragmentHomeOnlinePlayBinding;
import com.selnolia.control.phone.online.dialog.OnlineMusicDisplayDialog;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.jellyfit.JellyHomeActivity;
import com.selnolia.control.phone.online.hotmix.HotMixMainActivity;
import com.selnolia.control.phone.online.rp.activity.RPHomeActivity;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.jriver.activity.JRiverHomeActivity;
import com.selnolia.kkbox.activity.KKBoxMainActivity;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeServersActivity;
import com.selnolia.navidrome_music.utils.ServerChecker;
import com.selnolia.navidrome_musicapi.help.NavidromeSpUtils;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;
import com.selnolia.prestomusic.activity.PrestoLoginActivity;
import com.selnolia.sonymusic.activity.SonyMainActivity;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.soundcloud.activity.SoundLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * State is shared between the tab, refresh and load-more listeners and the network callbacks:
 * currentIndex picks the tab, start is the paging offset, and the three content lists are replaced
 * or refilled in place as replies arrive.
 */
public class HomeStreamFragment extends BaseFragment {

    private static final String TAG = "HomeStreamFragment";

    /**
     * Entries of mAllList whose display flag is set, plus title rows, after resetDisplayList drops
     * title rows that have no entries under them; updateFilteredList reads it to build the current
     * tab's list.
     */
    private List<OnlineConfigBean.DataBean.ContentsBean> mDisplayList;
    /**
     * Every service entry the device supports, including hidden ones; the edit dialog and
     * resetDisplayList both start from it.
     */
    private List<OnlineConfigBean.DataBean.ContentsBean> mAllList;
    /**
     * The entries of the selected tab only; this one instance is cleared and refilled by
     * updateFilteredList and then handed to the adapter through setList.
     */
    List<OnlineConfigBean.DataBean.ContentsBean> mDisplayNewList = new ArrayList<>();

    private OnlineStreamAdapter onlineMainIconAdapter;
    private OnlineStreamTabAdapter mTabAdapter;
    private OnlineStreamAppAdapter mAppAdapter;

    private FragmentHomeOnlinePlayBinding mBinding;
    private boolean isEdit = false;


    /**
     * Position of the selected tab, from 0 to 3 because setTabData always builds four tabs; it
     * starts at 0, so the service tab shows first and the app tab is index 3.
     */
    private int currentIndex = 0;
    /**
     * Main-looper handler for the delayed refresh finish, download polling and the delayed
     * remote-screen launch; onDetach removes everything queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cache of every app page loaded so far; a tab click reuses it instead of fetching again when
     * it is not empty.
     */
    private List<StreamMediaAppBean.Data> mAppList = new ArrayList<>();
    /**
     * Offset sent as the start query parameter; the reply callbacks read this field when they run,
     * so a value of 0 then means the page replaces the cache and anything else means it is
     * appended.
     */
    private int start= 0;
    private int count = 50;//每页数据条数
    /**
     * The package and row of the one download being polled; a second download overwrites both, so
     * polling then follows the newer app only.
     */
    private String currentPackageName;
    private int currentPosition;
    /**
     * Supported-server array from the most recent getSupportServer reply whose code was 200; being
     * a field, it keeps its value across later calls to loadStreamList.
     */
    private JSONArray data;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.reset(getDevice());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is created once and reused when the view is rebuilt, so initView and its
        // listeners and requests run only on the first onCreateView.
        if (mBinding == null) {
            mBinding = FragmentHomeOnlinePlayBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events reach this fragment only
        // while it is started.
        HomeEventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        HomeEventBus.getDefault().unregister(this);
    }

    /**
     * Only logs the new device count; the lists are not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(DeviceChangedEvent changedEvent) {
        Log.d(TAG, "onEvent: " + changedEvent.getDeviceCount());
    }

    /**
     * Sets up both adapters, the refresh layout and every click handler, then starts the first
     * stream-list and app-list loads; it returns early after the adapters are attached when there
     * is no device, so no data is requested.
     */
    public void initView() {
        initStickyHeader();
        RecyclerView rlList = mBinding.rlList;
        RecyclerView tabList = mBinding.tabList;
        SmartRefreshLayout smartRefreshLayout = mBinding.smartRefreshLayout;
        mTabAdapter = new OnlineStreamTabAdapter(getLifecycleActivity());
        mAppAdapter = new OnlineStreamAppAdapter(getContext());
        tabList.setLayoutManager(new LinearLayoutManager(requireActivity(),LinearLayoutManager.HORIZONTAL,false));
        tabList.setAdapter(mTabAdapter);
        // A tab click stores the new index first, because the refresh and load-more listeners use
        // currentIndex to decide which list to reload.
        mTabAdapter.setOnItemClickListener((view,list,i)->{
            String tag = list.get(i).getTag();
            mTabAdapter.setSelectTag(tag);
            currentIndex = i;
            setAppAdapter(isMusicApp(tag));
            if(isMusicApp(tag)){
                // Fetching from offset 0 with isRefresh true lets the reply push the page straight
                // into mAppAdapter.
                if(mAppList==null||mAppList.size()==0) {
                    start = 0;
                    loadStreamAppList(SPUtil.getMusicAppRecommend(getContext()), SPUtil.getMusicAppSort(getContext()), true);
                }else{
                    mAppAdapter.setList(mAppList);
                }
            }else {
                // Service tabs filter mDisplayList by parent tag into mDisplayNewList and show it
                // with no network call.
                updateFilteredList(tag);
                onlineMainIconAdapter.setList(mDisplayNewList);
            }
            // The list is scrolled back to the top because its contents are swapped while keeping
            // the old scroll position.
            rlList.scrollToPosition(0);
        });
        rlList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rlList.addItemDecoration(new MyListItemDecoration(getContext()));
        rlList.setItemAnimator(null);
        ClassicsHeader classicsHeader = new ClassicsHeader(requireActivity());
        classicsHeader.setEnableLastTime(false);
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        // Load-more stays off until the app tab is chosen, since only the paged app list can grow.
        smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads only the source behind the selected tab: page 0 of the app list
        // for the app tab, the service entries for the others.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mTabAdapter != null && mTabAdapter.getItemCount() !=0) {
                if (isMusicApp(mTabAdapter.getItem(currentIndex).getTag())) {
                    smartRefreshLayout.setEnableLoadMore(true);
                    start =0;
                    loadStreamAppList(SPUtil.getMusicAppRecommend(getContext()), SPUtil.getMusicAppSort(getContext()), true);
                } else {
                    loadStreamList();
                }
            }else{
                // With no tabs yet, both sources are loaded; the app list is fetched with
                // isRefresh false, so it fills mAppList without touching mAppAdapter.
                loadStreamList();
                loadStreamAppList(SPUtil.getMusicAppRecommend(getContext()), SPUtil.getMusicAppSort(getContext()), false);
            }
            // The refresh spinner ends after a fixed second, whether or not the replies above have
            // arrived.
            mHandler.postDelayed(refreshLayout::finishRefresh, 1000);
        });

        smartRefreshLayout.setOnLoadMoreListener((loadLayout)->{
            // Load-more only requests a page on the app tab; on other tabs it does nothing.
            if (isMusicApp(mTabAdapter.getItem(currentIndex).getTag())) {
                // The offset is the number of rows already shown: after two pages of 50, start
                // becomes 100 and the next reply is appended.
                start = mAppAdapter.getItemCount();
                loadStreamAppList(SPUtil.getMusicAppRecommend(getContext()), SPUtil.getMusicAppSort(getContext()),true);
            }
        });

        onlineMainIconAdapter = new OnlineStreamAdapter(requireActivity());
        // The entry's display flag is changed locally at once and the new state is sent to the
        // device with setDisplayMusicServerTag; the reply body is ignored and the flag is set
        // whatever the request's outcome.
        onlineMainIconAdapter.setOnSwitchChangeListener((item, isChecked) -> {
            item.setDisplay(isChecked);
            String parentTag = item.getParentTag();
            String tag = item.getTag();
            OkGo.<String>get(getSpliceUrl(getDevice(), "/SelnoliaMusicControl/v2/setDisplayMusicServerTag?parentTag=" + parentTag + "&tag=" + tag + "&isChecked=" + isChecked))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
        });
        rlList.setAdapter(onlineMainIconAdapter);
        // Without a device the lists stay empty and no click handlers below are attached.
        if (getDevice() == null) return;
        // Edit controls need a device app code of at least 7857 on Selnolia and at least 7836
        // otherwise. loadStreamList repeats the same rule.
        boolean allowEdit = SPUtil.isSelnolia(getContext()) ? getDevice().getAppCode() >= 7857 : getDevice().getAppCode() >= 7836;

        if (allowEdit) {
            mBinding.edit.setVisibility(View.VISIBLE);
            mBinding.btnEdit.setVisibility(View.VISIBLE);
        }
        // Loading starts only after the edit buttons are set up, so their visibility does not
        // depend on the reply.
        loadStreamList();
        // Routes a tapped service entry to its screen by tag; most branches first send an
        // analytics event and then start an activity.
        onlineMainIconAdapter.setOnItemClickListener((new BaseRecyclerAdapter.OnItemClickListener<OnlineConfigBean.DataBean.ContentsBean>() {
            @Override
            public void onItemClick(View v, List<OnlineConfigBean.DataBean.ContentsBean> list, int position) {
                // While the adapter is in edit mode, taps are left to the display switches and
                // open nothing.
                if (onlineMainIconAdapter.isEdit()) {
                    return;
                }
                if (list.get(position).isTitle()) {
                    return;
                }
                // Looked up on the hosting activity and passed to the AnimatorUtil start methods
                // as the view they animate from.
                View v1 = requireActivity().findViewById(R.id.music_control_tag_layout);
                String tag = list.get(position).getTag();
                // Tags matched by no case fall to the default branch, which asks the user to
                // update the app.
                switch (tag) {
                    case "aurumixsdk" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        ActivityOptions option = ActivityOptions.makeCustomAnimation(requireContext(), 0, 0);
                        startActivity(new Intent(requireContext(), ArmLoginActivity.class), option.toBundle());
                    }
                    case "spreakersdk" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());

                        // Credentials from the entry are stored only when both the client ID and
                        // secret are non-empty; otherwise the values saved before stay in place.
                        boolean encryption = list.get(position).isEncryption();
                        String clientId = list.get(position).getClientID();
                        String clientSecret = list.get(position).getSecretsID();
                        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)) {
                            SPUtils.setEncryption(getContext(), encryption);
                            SPUtils.setClientId(getContext(), clientId);
                            SPUtils.setClientSecret(getContext(), clientSecret);
                        }
                        SpreakerMainActivity.startActivity(getContext());
                    }
                    case "everjellyfin" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        startActivity(new Intent(getContext(), JellyHomeActivity.class));
                    }
                    // Connect-type tags open one of two controller screens, loaded by class name,
                    // with the icon, tag and title passed as extras.
                    case "roonready", "qobuzconnect",
                            "qplay", "tidalconnect",
                            "airplay", "hiplayconnect",
                            "dlna", "spotifyconnect",
                            "naaconnect" ->{
                        try {
                            UMEventTool.sentUMEventConnect(getContext(), tag, list.get(position).getName());
                            String icon = "";
                            List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> infoimagelist = list.get(position).getInfoimagelist();
                            // With no per-model images, the entry's phone image is used as the
                            // icon.
                            if(infoimagelist == null || infoimagelist.isEmpty()) {
                                icon = list.get(position).getInfoimagephone();
                            } else {
                                for(OnlineConfigBean.DataBean.ContentsBean.InfoImage image : infoimagelist) {
                                    // The first image whose model equals the device name wins;
                                    // phones get its phone image and other form factors get its
                                    // larger image.
                                    if(image.getModel().equals(getDevice().getName())){
                                       icon = OrientationUtil.isPhone(getLifecycleActivity()) ? image.getInfoimagephone() : image.getInfoimage();
                                        break;
                                    }
                                }
                                // No model matched, or the match had no image, so it falls back to
                                // the entry's phone image.
                                if(TextUtils.isEmpty(icon)) {
                                    icon = list.get(position).getInfoimagephone();
                                }
                            }
                            // The spotifyconnect tag gets its own screen; every other tag in this
                            // case shares StreamControlActivity.
                            String path = tag.equals("spotifyconnect")
                                    ? "com.selnolia.control.phone.module.music.activity.SpotifyConnectActivity"
                                    : "com.selnolia.control.phone.module.music.activity.StreamControlActivity";
                            Class<?> spotifyClass = Class.forName(path);
                            Intent serverIntent = new Intent(getContext(), spotifyClass);
                            serverIntent.putExtra("icon", icon);
                            serverIntent.putExtra("tag", list.get(position).getTag());
                            serverIntent.putExtra("title", list.get(position).getName());
                            startActivity(serverIntent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    case "upnp" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 1, list.get(position).getName());
                    }
                    case "baiducloud" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 4, list.get(position).getName());
                    }

                    case "webdav" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 5, list.get(position).getName());
                    }
                    case "podcastsdk" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), PodcastMainActivity.class, v1);
                    }
                    case "tuneInradio" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());

                        boolean encryption = list.get(position).isEncryption();
                        String clientId = list.get(position).getClientID();
                        String clientSecret = list.get(position).getSecretsID();
                        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)) {
                            TuneinConfig.setTuneinEncryption(getContext(), encryption);
                            TuneinConfig.setTuneinClientId(getContext(), clientId);
                            TuneinConfig.setTuneinClientSercret(getContext(), clientSecret);
                        }
                        startActivity(new Intent(getContext(), TuneinWebLoginActivity.class));
                    }
                    case "onedrive" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 14, list.get(position).getName());
                    }
                    case "navidromesdk" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        // An empty stored base URL goes straight to the servers screen; otherwise
                        // ServerChecker.checkNavidromeFast probes the URL and its callback opens
                        // the home screen when the server answers well and the servers screen when
                        // it does not.
                        String baseUrl = NavidromeSpUtils.getNavidromeBaseUrl(getContext());
                        if (TextUtils.isEmpty(baseUrl)){
                            AnimatorUtil.startActivityWith(getLifecycleActivity(), NavidromeServersActivity.class, v1);
                        } else {
                            ServerChecker.checkNavidromeFast(getContext(), baseUrl, isGood -> {
                                if (isGood){
                                    AnimatorUtil.startActivityWith(getLifecycleActivity(), NavidromeHomeActivity.class, v1);
                                } else {
                                    AnimatorUtil.startActivityWith(getLifecycleActivity(), NavidromeServersActivity.class, v1);
                                }

                            });
                        }
                    }

                    case "everplex" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        startActivity(new Intent(getContext(), PlexLoginActivity.class));
                    }
                    case "everemby" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        startActivity(new Intent(getContext(), EmbyHomeActivity.class));
                    }
                    case "115cloud" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 36, list.get(position).getName());
                    }
                    case "alistsdk" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 45, list.get(position).getName());
                    }
                    // These tags share OnlineRootActivity and differ only by the URL, base URL and
                    // tag taken from the entry.
                    case "highresaudio", "amazon", "deezer", "idagio", "qobuz", "radio", "tidal" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());

                        // OnlineApi.UUID is static and set only while empty, so the first device
                        // opened here supplies it for the rest of the process.
                        if (TextUtils.isEmpty(OnlineApi.UUID)) {
                            String uuid = getDevice().getDuuid();
                            if (!TextUtils.isEmpty(uuid)) {
                                // Colons become hyphens, so a device UUID of the form aa:bb:cc is
                                // stored as aa-bb-cc.
                                OnlineApi.UUID = uuid.replaceAll(":", "-");
                            }
                        }
                        // OnlineConstant.baseUrl is a global static, so it holds the base URL of
                        // whichever of these entries was opened last.
                        OnlineConstant.baseUrl = list.get(position).getBaseurl();
                        String url = list.get(position).getUrl();
                        AnimatorUtil.startAirable(getLifecycleActivity(), OnlineRootActivity.class, v1, url, list.get(position).getTag());
                    }
                    case "aliyuncloud" -> {
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 7, list.get(position).getName());
                    }
                    case "internetradio" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), RBActivity.class, v1);
                    }
                    // This case sends no analytics event, unlike its neighbours.
                    case "lautfmsdk" -> AnimatorUtil.startActivityWith(getLifecycleActivity(), LAutFmStationHomeActivity.class, v1);
                    case "prestomusicsdk" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        startActivity(new Intent(getContext(), PrestoLoginActivity.class));
                    }

                    case "sonymusic" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        // SonyApi is given the whole entry before the screen starts.
                        SonyApi.getInstance(getContext()).setConfig(list.get(position));
                        startActivity(new Intent(getContext(), SonyMainActivity.class));
                    }
                    case "neteasemusic" -> {
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());

                        String clientId = list.get(position).getClientID();
                        String clientSecret = list.get(position).getSecretsID();
                        String enkey = list.get(position).getEnkey();
                        // As with the other credential cases, nothing is written unless both the
                        // ID and the secret are present; the key from getEnkey is written
                        // alongside them even if empty.
                        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)) {
                            NeteaseCloudConfig.setNeteaseClientId(getContext(), clientId);
                            NeteaseCloudConfig.setNeteaseClientSecret(getContext(), clientSecret);
                            NeteaseCloudConfig.setNeteaseEnKey(getContext(), enkey);
                        }
                        startActivity(new Intent(getContext(), NeteaseCloudActivity.class));
                    }
                    case "calmradio" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), CalmRadioHomeActivity.class, v1);
                    }
                    case "bbcradiosdk" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), BBCMainActivity.class, v1);
                    }
                    case "radioparadise" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        // The value passed on to startRpActivity is read from the entry's client
                        // ID field.
                        String activity = list.get(position).getClientID();
                        AnimatorUtil.startRpActivity(getLifecycleActivity(), RPHomeActivity.class, v1, activity);
                    }
                    case "kkboxmusic" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), KKBoxMainActivity.class, v1);
                    }
                    case "qqmusicsdk" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        startActivity(new Intent(getContext(), QQMusicHomeActivity.class));
                    }
                    case "dropbox" ->{
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 15, list.get(position).getName());
                    }
                    case "applemusicsdks" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AppleMusicAuthActivity.startActivity(getContext());
                    }
                    case "jriversdk" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), JRiverHomeActivity.class, v1);
                    }
                    case "hotmixsdk" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startActivityWith(getLifecycleActivity(), HotMixMainActivity.class, v1);
                    }
                    case "soundcloud" ->{
                        UMEventTool.sentUMEventMusicService(getContext(), tag, list.get(position).getName());
                        // Unlike the other credential cases, the ID, secret and redirect URL are
                        // written every time, even when empty.
                        OnlineConfigBean.DataBean.ContentsBean bean = list.get(position);
                        SPUtil.putString(getContext(), "sound_cloud_api", "sound_cloud_api_client_id", bean.getClientID());
                        SPUtil.putString(getContext(), "sound_cloud_api", "sound_cloud_api_client_secret", bean.getSecretsID());
                        SPUtil.putString(getContext(), "sound_cloud_api", "sound_cloud_api_redirect_uri", bean.getRedirectUrl());
                        startActivity(new Intent(getContext(), SoundLoginActivity.class));
                    }
                    case "123cloud" ->{
                        UMEventTool.sentUMEventCloud(getContext(), tag, list.get(position).getName());
                        AnimatorUtil.startCloudDisk(getLifecycleActivity(), UpnpActivity.class, v1, 38, list.get(position).getName());
                    }
                    // Reached for any tag this build has no case for.
                    default -> toast(R.string.need_update_app);
                }
            }
        }));

        // The dialog edits display flags on mAllList; its callback rebuilds the visible list for
        // the current tab and shows it.
        mBinding.edit.setOnClickListener(v -> {
            new OnlineMusicDisplayDialog(getLifecycleActivity(), getDevice(), mAllList, () -> {
                resetDisplayList();
                setList(mDisplayNewList);
            }).show();
        });

        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating with performClick keeps one handler for both edit buttons.
                mBinding.edit.performClick();
            }
        });

        mBinding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's two listeners each reload the app list from offset 0 with isRefresh
                // true so the adapter is replaced.
                new HomeAppMenuDialog(getContext())
                        .setRecommedStateListener(new HomeAppMenuDialog.RecommedStateListener() {
                            @Override
                            public void changeRecommed(boolean showRecommend) {
                                // The recommend flag from the dialog is used for this request
                                // only; it is not stored here.
                                start = 0;
                                loadStreamAppList(showRecommend, SPUtil.getMusicAppSort(getContext()), true);
                            }
                        }).setSortStateListener(new HomeAppSortDialog.SortStateListener() {
                            @Override
                            public void changeSort(int itemId) {
                                start = 0;
                                // The sort choice is saved before the reload, so later refreshes
                                // and page loads read it back through SPUtil.getMusicAppSort.
                                SPUtil.setMusicAppSort(getContext(),itemId);
                                loadStreamAppList(SPUtil.getMusicAppRecommend(getContext()), itemId,true);
                            }
                        }).show();
            }

        });

        mBinding.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same delegation as the edit button pair.
                mBinding.menu.performClick();
            }
        });

        // Preloads page 0 into mAppList with isRefresh false, so the first click on the app tab
        // finds the cache filled and only calls setList.
        loadStreamAppList( SPUtil.getMusicAppRecommend(getContext()), SPUtil.getMusicAppSort(getContext()), false);

        // The row's app status decides the action: 1 downloads, 2 asks first, 0 opens; any other
        // value is ignored.
        mAppAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StreamMediaAppBean.Data>() {
            @Override
            public void onItemClick(View v, List<StreamMediaAppBean.Data> list1, int position) {
                StreamMediaAppBean.Data item = list1.get(position);
                if(item.getAppStatus() == 1){
                    downloadApp(item,position);
                }else if(item.getAppStatus() == 2){
                    // Confirming downloads the update; cancelling opens the installed app instead.
                    new ConfirmDialog<String>(getContext()).setTip(R.string.tip).setMessage(R.string.musicapp_check_update_tips)
                            .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<String>() {
                                @Override
                                public void onConform(View view, String data) {
                                    downloadApp(item,position);
                                }
                            }).setOnZCancelListener(new ConfirmDialog.OnZCancelListener<String>() {
                                @Override
                                public void onCancel(View view, String data) {
                                    openApp(getLifecycleActivity(), getDevice(), item);
                                }
                            }).show();
                }else if(item.getAppStatus() == 0){
                    openApp(getLifecycleActivity(), getDevice(), item);
                }
            }
        });
    }

    /**
     * Builds mAllList and the visible list from the local content list and the device's replies;
     * each failure path falls back to the unfiltered local list so the screen still shows entries.
     */
    private void loadStreamList() {
        try {
            if(getDevice() == null) return;
            // The local list is computed before the request and captured by the callbacks below as
            // the fallback.
            List<OnlineConfigBean.DataBean.ContentsBean> list = OnlineUtils.getMusicServiceContentList(getContext(), getDevice());
            OkGo.<String>get(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getSupportServer")).execute(new StringCallback() {
                @Override
                public void onSuccess(String s1, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s1);
                        int code = jsonObject.getInt("code");
                        // A reply whose code is not 200 leaves data unchanged, so the branch below
                        // sees whatever array the field already held.
                        if (code == 200) {
                            data = jsonObject.getJSONArray("data");
                        }
                        if (data != null) {
                            // Narrows the local list to the servers named in data; this becomes
                            // the base for edits and display filtering.
                            mAllList = OnlineUtils.getSupportMusicServiceContentList(list,data);
                            boolean allowEdit = SPUtil.isSelnolia(getContext()) ? getDevice().getAppCode() >= 7857 : getDevice().getAppCode() >= 7836;
                            if(allowEdit) {
                                // Devices that support editing also report which entries are
                                // shown; that reply sets the display flags before the list is
                                // built.
                                OkGo.<String>get(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getDisplayMusicServerTagList")).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            // A non-empty reply is also persisted through
                                            // OnlineUtils.setOnlineDisplayList before the flags
                                            // are applied.
                                            if (!TextUtils.isEmpty(s)) {
                                                OnlineUtils.setOnlineDisplayList(getContext(), s);
                                            }
                                            // resetDisplayList runs after the flags are applied,
                                            // because it keeps only displayed entries and title
                                            // rows.
                                            OnlineUtils.configDisplayData(s, mAllList);
                                            resetDisplayList();
                                            setList(mDisplayNewList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        mAllList = list;
                                        mDisplayList = list;
                                        setTabData();
                                        setList(mDisplayNewList);
                                    }
                                });
                            } else {
                                // Without edit support, every supported entry is shown, since no
                                // display flags are fetched.
                                mDisplayList = mAllList;
                                setTabData();
                                setList(mDisplayNewList);
                            }
                        } else {
                            // No supported-server array is available at all, so the full local
                            // list is shown.
                            mAllList = list;
                            mDisplayList = list;
                            setTabData();
                            setList(mDisplayNewList);
                        }
                    } catch (Exception e) {
                        // A parse error or other exception in the success path falls back to the
                        // full local list as well.
                        e.printStackTrace();
                        mAllList = list;
                        mDisplayList = list;
                        setTabData();
                        setList(mDisplayNewList);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The support request itself failed; same fallback as above.
                    super.onError(call, response, e);
                    mAllList = list;
                    mDisplayList = list;
                    setTabData();
                    setList(mDisplayNewList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packages in this array are opened on the device by a direct request and then shown through a
     * remote-screen activity, instead of being passed to RemoteScreenVActivity.
     */
    private String landAppPackages[] = {"com.spotify.music","com.amazon.mp3","com.ximalaya.ting.android.car","deezer.android.app"};

    /**
     * Requests one page of count apps from offset start; showMusicApp and sort go into the query
     * unchanged, and isRefresh decides whether the adapter is updated or only mAppList.
     */
    private void loadStreamAppList(boolean showMusicApp,int sort,boolean isRefresh) {
        try {
            if(getDevice() == null) return;
            OkGo.<String>get(getSpliceUrl(getDevice(), "/SelnoliaMusicControl/v2/getStreamMediaAppList?start="+start+"&count="+count+"&showMusicApp="+showMusicApp+"&sort="+sort)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Ends any load-more spinner before parsing, so it stops even if the body
                        // cannot be parsed.
                        mBinding.smartRefreshLayout.finishLoadMore();
                        StreamMediaAppBean bean = JsonUtils.fromJson2(s, StreamMediaAppBean.class);
                        if (bean != null && bean.getData() != null) {
                            // Page 0 replaces the cache, later pages append to it; for example,
                            // with a total of 120, pages at 0, 50 and 100 give 50, 100 and then
                            // 120 cached rows.
                            if(start == 0) {
                                mAppList = bean.getData();
                                if(isRefresh){
                                    mAppAdapter.setList(mAppList);
                                }
                            }else{
                                mAppList.addAll(bean.getData());
                                if(isRefresh){
                                    mAppAdapter.addAll(bean.getData());
                                }
                            }
                            // Once the cache holds at least the reported total, load-more is
                            // turned off; in the example above that happens after the third page.
                            if(mAppList.size()>= bean.getTotal()){
                                mBinding.smartRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    mBinding.smartRefreshLayout.finishLoadMore();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the collapsed toolbar in and the expanded one out once the app bar has scrolled past
     * its top padding.
     */
    private void initStickyHeader() {
        // Held in an AtomicInteger so the anonymous callbacks can read and update one shared
        // value; it is 0 until the posted Runnable runs.
        AtomicInteger expandViewHeight = new AtomicInteger(0);
        final AppBarLayout appBarLayout = mBinding.appBarLayout;
        final FrameLayout flShrinkToolBar = mBinding.flShrinkToolBar;
        final LinearLayout llExpandToolBar = mBinding.llExpandToolBar;

        final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(flShrinkToolBar, "alpha", 0f, 1f).setDuration(200);
        final ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(flShrinkToolBar, "alpha", 1f, 0f).setDuration(200);

        // Posting defers the read until the app bar has been laid out, when its top padding is
        // set.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                expandViewHeight.set(appBarLayout.getPaddingTop());
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.i(TAG, "onOffsetChanged: " + verticalOffset + " expandViewHeight:" + expandViewHeight.get() + " padding top:" + appBarLayout.getPaddingTop());
                // Example: with a top padding of 60 and an offset of -80, the absolute offset 80
                // exceeds 60, so the collapsed bar fades in.
                if (Math.abs(verticalOffset) > expandViewHeight.get()) {
                    // Starting only from alpha 0 and only while no fade-in is running keeps
                    // repeated offset callbacks from restarting the animation; the hide branch
                    // applies the same check from alpha 1.
                    if (flShrinkToolBar.getAlpha() == 0f && !showAnimator.isRunning()) {
                        showAnimator.start();
                    }
                    llExpandToolBar.setVisibility(View.INVISIBLE);
                } else {
                    if (flShrinkToolBar.getAlpha() == 1f && !hideAnimator.isRunning()) {
                        hideAnimator.start();
                    }
                    llExpandToolBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * The adapter update is posted to the main looper, so it runs on the main thread after
     * anything already queued there, whichever thread calls this.
     */
    final void setList(List<OnlineConfigBean.DataBean.ContentsBean> list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onlineMainIconAdapter.setList(list);
            }
        });
    }

    /**
     * Rebuilds mDisplayList from mAllList in two passes and then refreshes the tabs; mAllList must
     * already be set, because it is read without a null check.
     */
    final void resetDisplayList() {
        mDisplayList = new ArrayList<>();
        // Pass one keeps entries whose display flag is set, plus every title row.
        for (int i = 0; i < mAllList.size(); i++) {
            OnlineConfigBean.DataBean.ContentsBean bean = mAllList.get(i);
            if (bean.isDisplay() || bean.isTitle()) {
                mDisplayList.add(bean);
            }
        }
        List<OnlineConfigBean.DataBean.ContentsBean> temp = new ArrayList<>();
        // Pass two drops a title row when it is last or when the next row is also a title, so a
        // title whose entries are all hidden disappears.
        for (int i = 0; i < mDisplayList.size(); i++) {
            OnlineConfigBean.DataBean.ContentsBean bean = mDisplayList.get(i);
            // Example: [T1, A, T2, B hidden, T3, C] becomes [T1, A, T2, T3, C] after pass one and
            // [T1, A, T3, C] after pass two, because T2 is followed by T3.
            boolean isLastTitleItem = bean.isTitle() && mDisplayList.size() - 1 == i;
            boolean isTitleAfterTitle = bean.isTitle() && mDisplayList.size() - 1 > i && mDisplayList.get(i + 1).isTitle();
            if (!isLastTitleItem && !isTitleAfterTitle) {
                temp.add(bean);
            }
        }
        mDisplayList = temp;
        setTabData();
    }


    /**
     * Always builds the same four tabs, pushes them to the tab adapter and refilters
     * mDisplayNewList for the tab at currentIndex; with no Context it returns before changing
     * anything.
     */
    private void setTabData() {
        List<OnlineTagBean> list = new ArrayList<>();
        Context context = getContext();
        if(context == null) return;
        // The second argument of each tab is the tag matched against entries' parent tags, and
        // "musicapp" marks the app tab.
        list.add(new OnlineTagBean(context.getString(R.string.media_home_streamer), "musicservice"));
        list.add(new OnlineTagBean(context.getString(R.string.media_home_music_cloud), "musiccloud"));
        list.add(new OnlineTagBean(context.getString(R.string.media_home_music_streaming), "musicconnect"));
        list.add(new OnlineTagBean(context.getString(R.string.media_home_music_apps), "musicapp"));
        mTabAdapter.setList(list);
        // currentIndex survives reloads, so the selected tab and its filtered list stay the same
        // after a refresh.
        updateFilteredList(list.get(currentIndex).getTag());
        mTabAdapter.setSelectTag(list.get(currentIndex).getTag());
    }

    private void updateFilteredList(String tag) {
        // The list is cleared and refilled in place because this same instance is passed to the
        // adapter.
        mDisplayNewList.clear(); // 清空旧数据
        if (mDisplayList != null) {
            for (OnlineConfigBean.DataBean.ContentsBean bean : mDisplayList) {
                if (tag.equals(bean.getParentTag())) {
                    mDisplayNewList.add(bean);
                }
            }
        }
    }

    /**
     * True shows the app adapter and the menu buttons with load-more on; false restores the
     * service adapter and the edit buttons with load-more off.
     */
    public void setAppAdapter(boolean b) {
        if (b) {
            mBinding.rlList.setAdapter(mAppAdapter);
            mBinding.edit.setVisibility(View.GONE);
            mBinding.btnEdit.setVisibility(View.GONE);
            mBinding.menu.setVisibility(View.VISIBLE);
            mBinding.btnMenu.setVisibility(View.VISIBLE);
            mBinding.smartRefreshLayout.setEnableLoadMore(true);
        }else{
            mBinding.rlList.setAdapter(onlineMainIconAdapter);
            mBinding.edit.setVisibility(View.VISIBLE);
            mBinding.btnEdit.setVisibility(View.VISIBLE);
            mBinding.menu.setVisibility(View.GONE);
            mBinding.btnMenu.setVisibility(View.GONE);
            mBinding.smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * TextUtils.equals is null-safe, so a null tag simply gives false.
     */
    public boolean isMusicApp(String musicapp) {
        return TextUtils.equals(musicapp, "musicapp");
    }

    /**
     * Packages listed in landAppPackages are opened on the device and then mirrored; any other
     * package opens RemoteScreenVActivity with the package name, which is left to handle the
     * launch.
     */
    private void openApp(Context context, ZcpDevice device, StreamMediaAppBean.Data item) {
        String packageName = item.getPackageName();
        List<String> landApps = Arrays.asList(landAppPackages);
        UMEventTool.sentUMEventApp(getContext(),packageName,item.getTitle());
        // The list is built from the array on each call, and the analytics event is sent before
        // either path is chosen.
        if (landApps.contains(packageName)) {
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The open request is a blocking call made through Utils.connect, so it runs
                    // on the thread pool rather than the main thread.
                    Utils.connect(getSpliceUrl(getDevice(), "/SelnoliaControlCenter/Apps/openApp?packageName=" + packageName));
                    // The remote screen is started on the main thread one second after the open
                    // request returns.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Devices above UPSIDE_DOWN_CAKE, that is API 35 and later, get the
                            // Android 15 variant of the remote screen.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                Intent intent = new Intent(context, RemoteScreenActivityAndroid15.class).putExtra("host", device.getHost());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work with whatever
                                // kind of Context is passed in.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, RemoteScreenActivity.class).putExtra("host", device.getHost());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }, 1000);
                }
            });
        } else {
            Intent intent = new Intent(context, RemoteScreenVActivity.class).putExtra("host", device.getHost()).putExtra("packageName", item.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected String getSpliceUrl(ZcpDevice host, String api) {
        if (host == null) return "";
        return "http://" + host.getHost() + ":" + host.getPort() + api;
    }


    /**
     * Asks the device to download the package; on a 200 reply the row is marked with progress 0
     * and state 3, and polling for that package starts.
     */
    private void downloadApp(StreamMediaAppBean.Data item , int itemPosition) {
        try {
            if (getDevice() == null) return;
            OkGo.<String>get(getSpliceUrl(getDevice(), "/SelnoliaMusicControl/v2/downloadStreamMediaApp?packageName=" + item.getPackageName()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s2, Call call, Response response) {
                            try {
                                StreamMediaAppBean bean = JsonUtils.fromJson2(s2, StreamMediaAppBean.class);
                                // JSON that does not parse into a bean or has another status
                                // leaves the row unchanged and starts no polling.
                                if (bean != null && bean.getStatus() == 200) {
                                    mAppAdapter.setItemState(itemPosition, 0, 3);
                                    currentPackageName = item.getPackageName();
                                    currentPosition = itemPosition;
                                    // The first poll is posted at once; later polls reschedule
                                    // themselves from the reply.
                                    mHandler.post(getProgessRunnable);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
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
     * Polls the status of currentPackageName and updates the row at currentPosition with the
     * reported progress and state.
     */
    private Runnable getProgessRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (getDevice() == null) return;
                OkGo.<String>get(getSpliceUrl(getDevice(), "/SelnoliaMusicControl/v2/getStreamMediaAppStatus?packageName=" + currentPackageName))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s2, Call call, Response response) {
                                try {
                                    SteamMediaAppProgressBean bean = JsonUtils.fromJson2(s2, SteamMediaAppProgressBean.class);
                                    if (bean != null && bean.getData() != null) {
                                        SteamMediaAppProgressBean.Data data = bean.getData();
                                        mAppAdapter.setItemState(currentPosition, data.getProgress(), data.getAppStatus());
                                        // Polling repeats every second until the reported state is
                                        // 0, the state the click handler treats as ready to open;
                                        // a failed request or unreadable reply stops it.
                                        if (data.getAppStatus() != 0) {
                                            mHandler.postDelayed(getProgessRunnable, 1000);
                                        }
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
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
    };

    /**
     * Wraps an app row in a service-entry bean; the app type is turned into a string for the
     * constructor and the code becomes the id.
     */
    public OnlineConfigBean.DataBean.ContentsBean getContentByStreamMediaApp(StreamMediaAppBean.Data item) {
        OnlineConfigBean.DataBean.ContentsBean bean = new OnlineConfigBean.DataBean.ContentsBean(item.getTitle(), true, item.getAppType() + "");
        bean.setIcon(item.getIconUrl());
        bean.setId(item.getCode()+"");
        // The package name is stored in the enkey field, since the bean has no field named for it.
        bean.setEnkey(item.getPackageName());
        return bean;
    }

    @Override
    public void onDetach() {
        // Removing every queued callback stops the download polling, the delayed refresh finish
        // and any pending remote-screen launch once the fragment leaves its activity.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }
}
