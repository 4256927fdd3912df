/*
 * Hosts the control home screen for one connected device: it connects through a connection tool
 * using the spec passed in the intent, then builds a list of category rows. Once the device
 * answers, the stored device record is picked, the online music-service config is loaded (first
 * from the cached copy, then refreshed on a pool thread), and the device's supported-server list
 * is fetched. Only after that is the layout inflated and the rows filled. Clicks on rows open
 * other screens, music-state updates flow through MusicManager into the row adapter, and the
 * receivers registered in onCreate are unregistered in onDestroy.
 */
package com.selnolia.control.phone.tv.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.AmazonEvent;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.PlayTool;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.UpgradeUtil;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.kelin.apkUpdater.ApkUpdater;
import com.kelin.apkUpdater.UpdateHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.client.adapter.ModelItemAdapter;
import com.selnolia.control.phone.client.bean.UpdateApkInfo;
import com.selnolia.control.phone.client.dialog.DevicePowerDialog;
import com.selnolia.control.phone.client.dialog.ModelItemDialog;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.client.main.MyDevicesActivity;
import com.selnolia.control.phone.client.receiver.AppWifiReceiver;
import com.selnolia.control.phone.client.receiver.HomeKeyRecevier;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.client.tool.OnlineIntentUtil;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.databinding.ActivityControlHomeBinding;
import com.selnolia.control.phone.module.allsearch.AllSearchTvActivity;
import com.selnolia.control.phone.module.control.dialog.MouseControlDialog;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivityAndroid15;
import com.selnolia.control.phone.module.setting.Api.Api;
import com.selnolia.control.phone.module.setting.Api.Constant;
import com.selnolia.control.phone.module.setting.activity.SourceInActivity;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;
import com.selnolia.control.phone.module.share.ShareActivity;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tv.adapter.HomeCategoryContentAdapter;
import com.selnolia.control.phone.tv.bean.CategoryContentInfo;
import com.selnolia.control.phone.tv.bean.LocalContentInfo;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.streamer.player.activity.PlayerActivity;
import com.selnolia.util.AnimationUtil;
import com.selnolia.view.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jcifs.util.Base64;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.garrotec.tool.Toolc;
import org.garrotec.tool.net.HttpRequestBuilder;

import rx.functions.Func1;

/**
 * Acts as the connection listener, the device-picker listener and the click and focus listener for
 * its own views. The three item callbacks for ModelBean lists are implemented with empty bodies.
 */
public class ControlHomeActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ConnectionTool.OnZcpConnectionListener,
        DeviceFragment.OnZcpDeviceListener, BaseRecyclerAdapter.OnItemClickListener<ModelBean>, BaseRecyclerAdapter.OnItemKeyListener<ModelBean>,
        BaseRecyclerAdapter.OnItemFocusChangeListener<ModelBean> {
    private final String TAG = "HomeActivity";
    /**
     * Bound to the main looper, so work posted from network or pool callbacks runs on the UI
     * thread. All pending posts are removed in onDestroy.
     */
    private Handler mHandler = new MyHandler(Looper.getMainLooper());
    /**
     * Created lazily on the first connect call and reused for later reconnects, so the listener is
     * registered only once. It is cancelled in onDestroy.
     */
    private ConnectionTool mConnectionTool = null;
    /**
     * initView runs again on every successful connection, and this flag keeps inflation and
     * listener setup to the first call only.
     */
    private boolean mIsViewInitialised = false;
    /**
     * Set when the activity is started or re-delivered with ACTION_VIEW. installShareApk consumes
     * it once, after an automatic connection.
     */
    private boolean mIsShareApk = false;
    /**
     * Registered for WIFI_STATE_CHANGED in onCreate. This subclass only supplies the dialog the
     * receiver shows.
     */
    private AppWifiReceiver mWifiReceiver = new AppWifiReceiver() {
        @Override
        protected Dialog showDialog() {
            return new ConfirmDialog<>(ControlHomeActivity.this)
                    .setTip(R.string.tip_wifi_disable)
                    .setMessage(R.string.msg_wifi_disable)
                    .setRightButton(R.string.go_to_set_up)
                    .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                        @Override
                        public void onConform(View v, Object o) {
                            // Opens the system Wi-Fi settings screen by its action string.
                            ControlHomeActivity.this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                        }
                    });
        }
    };
    /**
     * Created in onCreate with the app object and registered for ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private HomeKeyRecevier mInnerReceiver;
    private String sharePath = "";
    /**
     * A copy of musicServiceContentList, searched by tag when a streamer or cloud row item is
     * clicked to find the bean passed on to the online screen.
     */
    private ArrayList<OnlineConfigBean.DataBean.ContentsBean> supportMusicServiceContentList = new ArrayList<>();
    private boolean hasMusicService = false;
    /**
     * Holds the data array from getSupportServer. It changes only on a reply with code 200, so
     * after a failed request initDataView works with whatever was stored before, which is null on
     * the first run.
     */
    private JSONArray data;
    private List<OnlineConfigBean.DataBean.ContentsBean> musicServiceContentList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Blocks repeated settings clicks while a power-option request is still pending. Both request
     * callbacks reset it.
     */
    private boolean isClick = false;
    private ArrayList<ModelBean> modelList;
    private ModelItemAdapter modelItemAdapter;
    private ModelItemDialog modelItemDialog;
    private ActivityControlHomeBinding mBinding;
    private HomeCategoryContentAdapter homeCategoryContentAdapter;
    /**
     * Written by initList from the cache and again from the pool thread after a fresh download.
     * initControlHomeData reads it, and a null value gives an empty row list.
     */
    private OnlineConfigBean onlineConfigBean;

    /**
     * Of the constants declared here, handleMessage acts only on the one with value 5. Messages
     * with any other what value are ignored.
     */
    private class MyHandler extends Handler {

        static final int MUSIC_BALL_SHOW = 1;
        static final int MUSIC_BALL_GONE = 2;
        static final int VIDEO_BALL_SHOW = 3;
        static final int VIDEO_BALL_GONE = 4;
        static final int CHECK_AMAZON_ACCOUNT = 5;

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_AMAZON_ACCOUNT:
                    try {
                        // A null obj becomes a null state, which showMsg ignores. An obj of
                        // another type throws ClassCastException, which is caught and logged.
                        MusicState musicState = msg.obj == null ? null : (MusicState) (msg.obj);
                        showMsg(musicState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the music manager to the current device before a new connection begins.
        MusicManager.reset(getDevice());
        // An ACTION_VIEW launch carries a file to share. Its path is kept until a connection
        // succeeds automatically, and then it is handed to ShareActivity.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            mIsShareApk = true;
            sharePath = getIntent().getData().getPath();
        }
        // The spec is handed to connect with auto set to true. The model and icon extras are kept
        // in fields, and icon is later forwarded to SystemSettingActivity.
        String spec = getIntent().getStringExtra("spec");
        mode = getIntent().getStringExtra("model");
        icon = getIntent().getStringExtra("icon");
        Log.i("zxs", "onCreate: spec = " + spec);
        // The outcome arrives later through onConnected, onConnectFail or onCancelConnect.
        connect(spec, true);
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mWifiReceiver, wifiFilter);
        mInnerReceiver = new HomeKeyRecevier(getApp());
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From API 26 the overload that takes a flags argument is used, with the exported flag.
        // Older versions use the plain two-argument call.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(mInnerReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mInnerReceiver, filter);
        }
        // Shown while the settings button's power-option request is running.
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Asks the device for its supported servers, then always continues into initDataView on the
     * main looper, whether the reply succeeds, fails or cannot be parsed. With no device it
     * returns at once and builds no view.
     */
    private void preInitView(boolean auto) {
        if (getDevice() == null) return;
        GetRequest request = OkGo.get(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getSupportServer"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // The array is stored only when code is 200. Any other code keeps the old
                        // value, and the view is still built.
                        data = (JSONArray) jsonObject.get("data");
                        Log.d(TAG, "onSuccess: " + body);
                    } else {
                        Log.d(TAG, "onSuccess: getSupportServer error");
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initDataView(auto);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed body still builds the view, using the data left from before.
                    mHandler.post(() -> initDataView(auto));
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                Log.d(TAG, "onSuccess: getSupportServer error");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initDataView(auto);
                    }
                });
            }
        });


    }

    /**
     * Turns the supported-server array into content beans, saves a comma-joined tag list and name
     * list to preferences, then builds the view.
     */
    private void initDataView(boolean auto) {
        MusicManager.getInstance().attach(this);
        ZcpDevice device = getDevice();
        // The list returned here replaces the field and also feeds row building in
        // getCategoryContentInfoList.
        musicServiceContentList = OnlineUtils.initMusicData(this, data);
        supportMusicServiceContentList.clear();
        supportMusicServiceContentList.addAll(musicServiceContentList);
        StringBuilder onlineTags = new StringBuilder();
        StringBuilder onlineNames = new StringBuilder();
        // Beans with an empty parent tag are skipped. A bean is included if its parent tag is
        // "musicservice" or its own tag is one of the two listed cloud tags. Tags and names are
        // appended in the same order, so index i of one list matches index i of the other.
        for (OnlineConfigBean.DataBean.ContentsBean contentsBean : supportMusicServiceContentList) {
            String parTag = contentsBean.getParentTag();
            String tag = contentsBean.getTag();
            if (TextUtils.isEmpty(parTag)) {
                continue;
            }
            if (parTag.equals("musicservice") || tag.equals("baiducloud") || tag.equals("aliyuncloud")) {
                String name = contentsBean.getName();
                // The first entry is added without a separator. For example, tags a and b with
                // names A and B give "a,b" and "A,B".
                if (TextUtils.isEmpty(onlineTags.toString())) {
                    onlineTags.append(tag);
                    onlineNames.append(name);
                } else {
                    onlineTags.append(",");
                    onlineNames.append(",");
                    onlineTags.append(tag);
                    onlineNames.append(name);
                }
            }
        }
        // When nothing matches, both values are saved as empty strings.
        SPUtil.saveOnlineTags(this, onlineTags.toString());
        SPUtil.saveOnlineNames(this, onlineNames.toString());
        initView(auto);
    }

    /**
     * Loads the online config in two phases and calls the listener at the end. The cached copy is
     * applied synchronously, and then a pool thread downloads a fresh copy, stores it, applies it
     * and records the device's supported features. A device without the music-service capability
     * calls the listener at once, and a null device calls it never.
     */
    public void initList(OnInitListLoadListener onInitListLoadListener) {
        try{
            ZcpDevice device = getDevice();
            if(device != null) {
                if(device.isAbleMusicService()) {
                    // The stored text has five leading characters before its Base64 body. They are
                    // dropped, the rest is decoded and parsed with Gson, and the result is
                    // applied. An empty cache skips this, and parse errors are caught so the
                    // download below still runs.
                    String configJson = com.selnolia.control.phone.tool.SPUtil.getString(this, "config", "onlineConfig", "");
                    try {
                        if (!TextUtils.isEmpty(configJson)) {
                            configJson = configJson.substring(5);
                            configJson =   new String(Base64.decode(configJson));
                            onlineConfigBean = new Gson().fromJson(configJson, OnlineConfigBean.class);
                            initMusicServiceConfig(onlineConfigBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The listener is called from this pool thread, not from the main thread,
                    // after all the steps below have run or failed.
                    ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                        try {
                            String configUrl = getDevice().getConfigUrl();
                            // When the device has no config URL, a default path on the fallback
                            // host is used. The appended timestamp makes every request URL unique.
                            if(TextUtils.isEmpty(configUrl)) configUrl = com.selnolia.control.phone.tool.Utils.host("https://music.vendor.example") + "/dmp/config/ze_musicservice_dmp_new.txt";
                            configUrl = configUrl + "?t=" + System.currentTimeMillis();
                            String result = Toolc.httpGet(configUrl);
                            // An empty download leaves the cached config and the current bean
                            // unchanged.
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            // The raw, still-encoded text is cached. This is why the cached path
                            // above strips the same five characters and decodes in the same way.
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "onlineConfig", result);
                            try {
                                // The device's display list is stored separately. A failure here
                                // is caught so that config parsing still goes ahead.
                                String displayList = Toolc.httpGet(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getDisplayMusicServerTagList"));
                                if(!TextUtils.isEmpty(displayList)) {
                                    OnlineUtils.setOnlineDisplayList(this,displayList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            result = result.substring(5);
                            result =   new String(Base64.decode(result));

                            // Replaces the bean from this background thread. initControlHomeData
                            // reads it later on the main thread.
                            onlineConfigBean = new Gson().fromJson(result, OnlineConfigBean.class);

                            initMusicServiceConfig(onlineConfigBean);

                            try {
                                // Runs synchronously here because this is already a pool thread.
                                // The data array is stored as JSON text, and any failure stores
                                // "none" instead.
                                okhttp3.Response response =  OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getDeviceSupportedFeatures"))
                                        .execute();
                                JSONObject supportJson = new JSONObject(response.body().string());
                                JSONArray list = supportJson.getJSONArray("data");
                                String listJson = list.toString();
                                if(TextUtils.isEmpty(listJson)) {
                                    com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "SupportedFeatures", "none");
                                } else {
                                    com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "SupportedFeatures", listJson);
                                }
                            } catch (Exception e) {
                                com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "SupportedFeatures", "none");
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after every caught failure inside the task, so callers still get
                        // their completion signal.
                        if(onInitListLoadListener != null) {
                            onInitListLoadListener.onInitCompleted();
                        }
                    });
                } else if(onInitListLoadListener != null) {
                    onInitListLoadListener.onInitCompleted();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the settings of the enabled music services from the online config.
     * @param onlineConfigBean
     */
    private void initMusicServiceConfig(OnlineConfigBean onlineConfigBean) {
        // Only the first enabled entry tagged "musicservice" is processed, because the break at
        // the end leaves the outer loop. Each content tag inside it writes its own credentials or
        // URLs to the matching config store, and unknown tags are ignored.
        List<OnlineConfigBean.DataBean> dataList = onlineConfigBean.getData();
        for (OnlineConfigBean.DataBean dataBean:dataList) {
            final boolean enable = dataBean.isEnble();
            if(enable && dataBean.getTag().equals("musicservice")) {
                List<OnlineConfigBean.DataBean.ContentsBean> contents = dataBean.getContents();
                for (OnlineConfigBean.DataBean.ContentsBean contentsBean:contents) {
                    final String tag = contentsBean.getTag();
                    switch (tag) {
                        case "tuneInradio":
                            final boolean encryption = contentsBean.isEncryption();
                            String clientID = contentsBean.getClientID();
                            String secretsID = contentsBean.getSecretsID();
                            // The encryption flag and both credentials are saved only when client
                            // ID and secret are both non-empty. Otherwise earlier values stay.
                            if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(secretsID)) {
                                TuneinConfig.setTuneinEncryption(this, encryption);
                                TuneinConfig.setTuneinClientId(this, clientID);
                                TuneinConfig.setTuneinClientSercret(this, secretsID);
                            }
                            break;
                        case "sonymusic":
                            SonyApi.getInstance(this).setConfig(contentsBean);
                            break;
                        case "tidal":
                        case "deezer":
                        case "highresaudio":
                        case "amazon":
                        case "idagio":
                        case "qobuz":
                            // For each of these six tags, the base URL and root URL are stored
                            // under that tag.
                            com.selnolia.control.phone.tool.SPUtil.setAirableBaseUrl(this, tag, contentsBean.getBaseurl());
                            com.selnolia.control.phone.tool.SPUtil.setAirableRootUrl(this, tag, contentsBean.getUrl());
                            // OnlineApi.UUID is filled once, from the device value with colons
                            // replaced by hyphens. For example, "aa:bb:cc" becomes "aa-bb-cc". It
                            // is not touched again once it is non-empty.
                            if(TextUtils.isEmpty(OnlineApi.UUID)) {
                                String uuid = getDevice().getDuuid();
                                if(!TextUtils.isEmpty(uuid)) {
                                    OnlineApi.UUID = uuid.replaceAll(":", "-");
                                }
                            }
                            break;
                        case "neteasemusic":
                            String neteaseClientID = contentsBean.getClientID();
                            String neteaseSecretsID = contentsBean.getSecretsID();
                            String neteaseEnKey = contentsBean.getEnkey();
                            // Saved only when client ID and secret are both non-empty. The extra
                            // key is saved alongside them even if it is empty.
                            if (!TextUtils.isEmpty(neteaseClientID) && !TextUtils.isEmpty(neteaseSecretsID)) {
                                NeteaseCloudConfig.setNeteaseClientId(this, neteaseClientID);
                                NeteaseCloudConfig.setNeteaseClientSecret(this, neteaseSecretsID);
                                NeteaseCloudConfig.setNeteaseEnKey(this, neteaseEnKey);
                            }
                            break;
                        case "soundcloud":
                            // Unlike the cases above, these three values are written without any
                            // emptiness check.
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "sound_cloud_api", "sound_cloud_api_client_id", contentsBean.getClientID());
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "sound_cloud_api", "sound_cloud_api_client_secret", contentsBean.getSecretsID());
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "sound_cloud_api", "sound_cloud_api_redirect_uri", contentsBean.getRedirectUrl());
                            break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 当前view获取焦点开始执行放大动画
        AnimationUtil.setScaleViewAnimation(view, hasFocus ? 1.03f : 1);
    }

    /**
     * The first call inflates the layout and wires the header views. Every call refreshes the
     * source button (when auto is false), the title and the row list.
     */
    private void initView(boolean auto) {
        if (!mIsViewInitialised) {
            mIsViewInitialised = true;
            setTheme(R.style.app_ThemeDefault);
            mBinding = ActivityControlHomeBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
            mBinding.searchLayout.setVisibility(View.VISIBLE);
            mBinding.searchLayout.setOnFocusChangeListener(this);
            mBinding.searchLayout.setOnClickListener(v -> {
                startActivity(new Intent(this, AllSearchTvActivity.class));
            });
            mBinding.settings.setOnClickListener(this);
            // The settings button gets a click handler but is hidden, so its click branch runs
            // only if the view is later made visible.
            mBinding.settings.setVisibility(View.GONE);
            mBinding.source.setOnClickListener(this);
            mBinding.title.setOnClickListener(this);
            mBinding.changeDeviceLayout.setOnClickListener(this);
            mBinding.changeDeviceLayout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A left D-pad key-down is consumed so focus cannot leave this view to the
                    // left. Every other key is passed on.
                    if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
                    return false;
                }
            });
        }
        if (!auto) {
            // Asks the device for its DAC output list. The source button is shown only when that
            // list has entries.
            Api.getInstance().getSourceList(ControlHomeActivity.this, Constant.getServiceUrl(ControlHomeActivity.this) + "/SystemSettings/dacSettings/getDacOutputList")
                    .map(new Func1<SourceListBean, SourceListBean>() {
                        @Override
                        public SourceListBean call(SourceListBean sourceListBean) {
                            return sourceListBean;
                        }
                    }).compose(RxSchedulers.<SourceListBean>io_main()).subscribe(new RxSubscriber<SourceListBean>(ControlHomeActivity.this) {
                @Override
                protected void _onNext(SourceListBean bean) {
                    try{
                        // A null or empty list hides the button, and so does any exception while
                        // reading it.
                        mBinding.source.setVisibility((bean.getData() == null || bean.getData().isEmpty()) ? View.GONE : View.VISIBLE);
                    }catch (Exception e){
                        mBinding.source.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                @Override
                protected void _onError(String message) {
                    mBinding.source.setVisibility(View.GONE);
                }
            });
        }
        // Without a device the title shows the disconnected text. Otherwise it shows the device
        // name.
        ZcpDevice device = getDevice();
        if (device == null)
            mBinding.title.setText(R.string.disconnected);
        else
            mBinding.title.setText(device.getDeviceName());

        initControlHomeData();
    }

    /**
     * Creates a new adapter on every call, so each reconnection rebuilds the rows from the current
     * config and service list.
     */
    private void initControlHomeData() {
        mBinding.list.setLayoutManager(new NoScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        homeCategoryContentAdapter = new HomeCategoryContentAdapter(this, getDevice());
        mBinding.list.setAdapter(homeCategoryContentAdapter);
        // A null config yields an empty list, so no rows are shown until a config has been parsed.
        List<CategoryContentInfo> categoryContentInfoList = getCategoryContentInfoList(onlineConfigBean);
        homeCategoryContentAdapter.setList(categoryContentInfoList);
        delayRequestFocusList(mBinding.list, 0);

        homeCategoryContentAdapter.setOnHomeCategoryContentClickListener(new HomeCategoryContentAdapter.OnHomeCategoryContentClickListener() {
            @Override
            public void onContentItemClick(int categoryType, List<LocalContentInfo> localContentList, List<OnlineConfigBean.DataBean.ContentsBean> musicServiceList, int selectPosition) {
                // Category 1 holds the local items and is routed by each item's type code.
                // Categories 2, 3 and 4 hold service beans and are routed by tag.
                switch (categoryType) {
                    case 1://local
                        LocalContentInfo localContentInfo = localContentList.get(selectPosition);
                        int musicTypeValue = localContentInfo.getType();

                        // Rows built in this file carry types 1, 15, 14, 16 and 6. Codes 13, 11
                        // and 17 are routed here as well.
                        if(musicTypeValue == 1) {
                            Intent intent = new Intent(ControlHomeActivity.this, MusicPlayDetailActivity.class);
                            startActivity(intent);
                        } else if(musicTypeValue == 13){
                            startActivity(new Intent(ControlHomeActivity.this, PlayerActivity.class));
                        } else if(musicTypeValue == 15){
                            startActivity(new Intent(ControlHomeActivity.this, FileActivity.class));
                        } else if(musicTypeValue == 11){
                            startActivity(new Intent(ControlHomeActivity.this, SystemSettingActivity.class).putExtra("icon",icon));
                        } else if(musicTypeValue == 16){
                            // The device host is passed to the remote screen, which is started
                            // with CLEAR_TOP and NEW_TASK.
                            Intent intent = new Intent(ControlHomeActivity.this, RemoteScreenActivityAndroid15.class).putExtra("host",getDevice().getHost());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else if(musicTypeValue == 17){
                            startActivity(new Intent(ControlHomeActivity.this, FavoriteMainActivity.class));
                        } else if(musicTypeValue == 14){
                            startActivity(new Intent(ControlHomeActivity.this, SourceInOutputActivity.class));
                        } else if(musicTypeValue == 6){
                            // If the current state already reports that stream, the detail screen
                            // just opens. Otherwise the device is asked to start it and the detail
                            // screen opens at once, without waiting for the reply.
                            MusicState musicState = MusicManager.getInstance().getMusicState();
                            if (musicState != null && musicState.isStreamHeartListen()) {
                                PlayTool.openDetail(ControlHomeActivity.this);
                            } else {
                                playStreamingHeartListeningMusicList();
                                PlayTool.openDetail(ControlHomeActivity.this);
                            }
                        }
                        break;
                    case 3://CloudDisk
                    case 4:
                    case 2://Streamer
                        // "local" and "favorite" are the two entries getCategoryContentInfoList
                        // inserts at the top of the streamer row. They open local screens instead
                        // of an online service.
                        String onlineTag = musicServiceList.get(selectPosition).getTag();
                        if(onlineTag.equals("local")) {
                            startActivity(new Intent(ControlHomeActivity.this, PlayerActivity.class));
                            break;
                        } else if(onlineTag.equals("favorite")) {
                            startActivity(new Intent(ControlHomeActivity.this, FavoriteMainActivity.class));
                            break;
                        }
                        // Below API N the click does nothing for real service tags.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            return;
                        }
                        // Opens the first bean whose tag equals the clicked tag. With no match,
                        // nothing happens.
                        for (int i = 0; i < supportMusicServiceContentList.size(); i++) {
                            OnlineConfigBean.DataBean.ContentsBean contentsBean = supportMusicServiceContentList.get(i);
                            if (contentsBean.getTag().equals(onlineTag)) {
                                OnlineIntentUtil.toOnlineActivity(onlineTag, contentsBean, getDevice(), ControlHomeActivity.this);
                                break;
                            }
                        }
                        break;
                }
            }

        });
    }

    /**
     * Asks the device to start the listening list. A reply with status 200 shows a success toast
     * and any other status shows a no-tracks toast. Nothing is shown once the activity is
     * destroyed.
     */
    private void playStreamingHeartListeningMusicList() {
        OkGo.get(SelnoliaApi.toUrl(getDevice(), "/ZidooMusicControl/v2/playStreamingHeartListeningMusicList")).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                try {
                    if (isDestroyed()) return;
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("status");
                    if (code == 200) {
                        ZalnorelTool.toast(ControlHomeActivity.this, ControlHomeActivity.this.getString(R.string.operate_success));
                    } else {
                        ZalnorelTool.toast(ControlHomeActivity.this, ControlHomeActivity.this.getString(R.string.tidal_no_tracks_to_play));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                Log.d("tyh", "播放失败");
            }
        });
    }

    /**
     * Builds the rows in order. The local row always comes first and has five items, followed by
     * one row for each config entry tagged "musicservice" (type 2) or "musiccloud" (type 3). Other
     * tags add nothing. For example, data tags musicservice, other, musiccloud give rows of type
     * 1, 2 and 3.
     */
    private List<CategoryContentInfo> getCategoryContentInfoList(OnlineConfigBean onlineConfigBean) {
        if(onlineConfigBean == null) {
            return Collections.emptyList();
        }
        List<OnlineConfigBean.DataBean> dataBeanList = onlineConfigBean.getData();

        List<CategoryContentInfo> categoryContentInfoList = new ArrayList<>();
        List<LocalContentInfo> localContentList = new ArrayList<>();
        // The now-playing item starts with placeholder text. It takes the current state only when
        // the manager already has one, and later updates arrive through onStateChanged.
        LocalContentInfo nowPlayingInfo = new LocalContentInfo(1, "NowPlaying", "", getString(R.string.no_play_info_tips),"");
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if(musicState != null) {
            nowPlayingInfo.setState(musicState);
        }
        localContentList.add(nowPlayingInfo);
        localContentList.add(new LocalContentInfo(15, "File", getString(R.string.file), ""));
        // The source item's label depends on whether the device reports output-only.
        localContentList.add(new LocalContentInfo(14, "Source", getDevice().getIsOnlyOutput()?getString(R.string.source_output_t8):getString(R.string.source_output), ""));
        localContentList.add(new LocalContentInfo(16, "Cast", getString(R.string.home_cast), ""));
        localContentList.add(new LocalContentInfo(6, "SXT", getString(R.string.listen_by_heart), ""));
        categoryContentInfoList.add(new CategoryContentInfo(1, "Local", "", localContentList, null));

        for (OnlineConfigBean.DataBean dataBean : dataBeanList) {
            String mediaTag = dataBean.getTag();
            // The beans come from the server-list conversion, not from the config bean. The config
            // only decides which rows exist and in what order.
            List<OnlineConfigBean.DataBean.ContentsBean> list = getMusicServiceContentList(mediaTag, musicServiceContentList);
            int musicCategoryType;
            switch (mediaTag) {
                case "musicservice":
                    // Both inserts go to index 0, so favorite ends up first and library second.
                    // For example, a, b becomes favorite, library, a, b.
                    list.add(0, new OnlineConfigBean.DataBean.ContentsBean(getString(R.string.music_title_library), false, "local"));
                    list.add(0, new OnlineConfigBean.DataBean.ContentsBean(getString(R.string.music_my_favorite), false, "favorite"));
                    musicCategoryType = 2;
                    categoryContentInfoList.add(new CategoryContentInfo(musicCategoryType, "Streamer",
                            getString(R.string.media_home_streamer), null, list));
                    break;
                case "musiccloud":
                    musicCategoryType = 3;
                    categoryContentInfoList.add(new CategoryContentInfo(musicCategoryType, "CloudDisk",
                            getString(R.string.media_home_music_cloud), null, list));
                    break;
            }

        }
        return categoryContentInfoList;
    }

    /**
     * Returns a new list of the non-title beans whose parent tag equals mediaTag. Because the list
     * is new, the inserts in the caller leave the source list untouched.
     */
    private List<OnlineConfigBean.DataBean.ContentsBean> getMusicServiceContentList(String mediaTag, List<OnlineConfigBean.DataBean.ContentsBean> musicServiceContentList) {
        List<OnlineConfigBean.DataBean.ContentsBean> list = new ArrayList<>();
        for (OnlineConfigBean.DataBean.ContentsBean contentsBean : musicServiceContentList) {
            String extraMediaTag = contentsBean.getParentTag();
            boolean title = contentsBean.isTitle();
            if (!title) {
                if (extraMediaTag.equals(mediaTag)) {
                    list.add(contentsBean);
                }
            }
        }
        return list;
    }


    private int getSpanCount() {
        return 4;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    private AlertDialog alertDialog;
    private ApkUpdater apkUpdater;
    /**
     * Downloads the update descriptor and goes on only when code is 200, the enable flag is true
     * and UpgradeUtil reports the version is newer. The updater is built once, skipped versions
     * are honoured, and the check is posted to the main looper. A missing key throws and is
     * caught, so no dialog appears.
     */
    private void checkUpdate() {
        OkGo.get(com.selnolia.control.phone.tool.Utils.host("https://dl.vendor.example") + "/dac/app/zalnorel_app_update_v2.txt?t=" + System.currentTimeMillis()).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, okhttp3.Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    boolean enble = jsonObject.getBoolean("enble");
                    if (code == 200 && enble) {
                        String downloadUrl = jsonObject.getString("downloadUrl");
                        String md5 = jsonObject.getString("md5");
                        int versionCode = jsonObject.getInt("versionCode");
                        if(!UpgradeUtil.moreHigherVersion(ControlHomeActivity.this,versionCode)){
                            return;
                        }
                        String versionName = jsonObject.getString("versionName");
                        int showTime = jsonObject.getInt("showTime");
                        String msg = jsonObject.getString("updateMsg");
                        String lan = Locale.getDefault().getLanguage();
                        // For Chinese locales the localized message is used when present.
                        // Otherwise the default message stays.
                        if(lan.startsWith("zh")){
                            if(jsonObject.has("updateMsg_zh")){
                                msg = jsonObject.getString("updateMsg_zh");
                            }
                        }
                        // Built once and reused. The title, authority and message are taken from
                        // the first descriptor that reaches this point.
                        if (apkUpdater == null)
                            apkUpdater = new ApkUpdater.Builder(ControlHomeActivity.this, new ApkUpdater.PermissionChecker() {
                                @Override
                                public void checkInstallPermission(String packageName, ApkUpdater.PermissionResult permissionResult) {
                                    // When install permission is missing, this dialog leads to the
                                    // unknown-sources settings page for this package, with request
                                    // code 123.
                                    alertDialog = new AlertDialog.Builder(ControlHomeActivity.this).setTitle(R.string.permission_denied).setMessage(R.string.allow_install_apk).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Uri uri = Uri.parse("package:" + getPackageName());
                                            Intent i = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                                            startActivityForResult(i, 123);
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show();
                                }
                            }).setDownloadDialogTitle(getString(R.string.found_new_version)).setAuthority(getString(R.string.authority))
                                    .setDownloadDialogMessage(msg).setCheckWiFiState(false).setNotifyTitle(getString(R.string.download_update))
                                    .setCheckDialogTitle(getString(R.string.found_new_version)).setCheckDialogSubTitle(versionName).builder();

                        UpdateApkInfo updateAppInfo = new UpdateApkInfo();
                        updateAppInfo.setVersionCode(versionCode);
                        updateAppInfo.setVersionName(versionName);
                        updateAppInfo.setDownloadUrl(downloadUrl);
                        updateAppInfo.setUpdateMsg(msg);
                        updateAppInfo.setMd5(md5);
                        String skipVersions = UpdateHelper.getSkipVersions(ControlHomeActivity.this);
                        // The version code is turned into text and looked up with contains. For
                        // example, a skip string that includes 42 stops version 42 from being
                        // offered.
                        if(skipVersions != null && skipVersions.contains(versionCode + "")) {
                            Log.i("zxs", "checkUpdate: 跳过这个版本");
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                apkUpdater.check(updateAppInfo);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Starts the update check only when install permission is granted. Otherwise it shows a
     * permission-denied dialog, which can only be dismissed with its button.
     */
    @Override
    public void installApk(boolean hasPermission) {
        if (!hasPermission) {
            alertDialog = new AlertDialog.Builder(this).setTitle(R.string.permission_denied).setMessage(R.string.msg_permission_denied).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).show();
        } else {
            checkUpdate();
        }
    }

    private boolean isGooglePlayInstall() {
        boolean installAvilible = false;
        // 获取packagemanager
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.android.vending", 0);
            installAvilible = packageInfo != null;
        } catch (Exception e) {

        }
        return installAvilible;
    }

    /**
     * The auto flag travels through the tool and comes back in onConnected and onConnectFail,
     * which act on it differently.
     */
    private void connect(final String spec, boolean auto) {
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(this);
            mConnectionTool.setOnZcpConnectionListener(this);
        }
        mConnectionTool.connect(spec, auto);
    }

    /**
     * Routes header clicks. Back, title and device switcher go to the device list, eq opens the
     * DSP screen with isDSP false, and settings fetches power options before showing the power
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.title:
            case R.id.changeDeviceLayout:
                backMyDevices();
                break;
            case R.id.dsp:
                startActivity(new Intent(this, DspActivity.class));
                break;
            case R.id.eq:
                startActivity(new Intent(this, DspActivity.class).putExtra("isDSP", false));
                break;
            case R.id.mouse:
                new MouseControlDialog(this, this.getDevice()).show();
                break;
            case R.id.settings: {
                if (isClick) return;
                isClick = true;
                progressDialog.show();
                // The one-second timeouts make an unreachable device fail fast into the
                // network-boot offer below.
                GetRequest request = (GetRequest) OkGo
                        .get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getPowerOption"))
                        .connTimeOut(1000)
                        .readTimeOut(1000)
                        .writeTimeOut(1000);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, okhttp3.Response response) {
                        isClick = false;
                        progressDialog.dismiss();
                        // The raw reply body is passed unchanged to the power dialog.
                        new DevicePowerDialog(ControlHomeActivity.this,getDevice(),body).show();
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        isClick = false;
                        progressDialog.dismiss();
                        // The network-boot offer appears only when the device supports remote boot
                        // and the activity still exists.
                        if (getDevice().isAbleRemoteBoot() && !isDestroyed()) {
                            new ConfirmDialog<>(ControlHomeActivity.this)
                                    .setTip("")
                                    .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                                    .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                                        @Override
                                        public void onConform(View v, Object data) {
                                            DeviceFragment.bootDevice(getDevice());
                                        }
                                    })
                                    .setRightButton(R.string.net_boot)
                                    .show();
                        }
                    }


                });
                // Sent through the music manager alongside the HTTP request above, and independent
                // of it.
                MusicManager.getAsync().getPowerOption();
                break;
            }
            case R.id.source:
                startActivity(new Intent(this, SourceInActivity.class));
                break;
            default:
                break;
        }
    }

    private void backMyDevices() {
        Intent intent = new Intent(ControlHomeActivity.this, MyDevicesActivity.class);
        // A false connectDevices extra is passed to the device list.
        intent.putExtra("connectDevices", false);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch forwards to super exactly once, so results are handled by the base class.
        if (data != null) {
            if (requestCode == 11) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (data.hasExtra("result")) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy, so no connection callback can reach this activity
        // while it is being torn down.
        if (mConnectionTool != null) mConnectionTool.cancel();
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        MusicManager.getInstance().detach(this);
        // Drops pending posts such as initDataView and the update check, so they do not run after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The stored children_lock_time is reset to 0 whenever this screen is destroyed.
        preferences.edit().putLong("children_lock_time", 0).apply();
        MusicManager.stop();
        // Pairs with the two registerReceiver calls in onCreate.
        unregisterReceiver(mWifiReceiver);
        unregisterReceiver(mInnerReceiver);
        if (getApp() != null)
            getApp().setDevice(null);
        if(alertDialog != null) alertDialog.dismiss();
    }

    /**
     * Posts an event on the default bus only when the playing track carries a message bean. Errors
     * are logged.
     */
    private void showMsg(MusicState musicState) {
        if (musicState == null) {
            return;
        }
        try {
            Music curPlay = musicState.getPlayingMusic();
            if (curPlay != null) {
                Music.MessageBean messageBean = curPlay.getAmazonMusicMsg();
                if (messageBean != null) {
                    AmazonEvent amazonEvent = new AmazonEvent("meg", messageBean);
                    EventBus.getDefault().post(amazonEvent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HttpRequestBuilder build(final String text, Object... formatArgs) {
        // Builds the request against the current device, which may be null before a connection.
        return com.selnolia.control.phone.tool.Utils.build(getDevice(), text, formatArgs);
    }

    /**
     * Uses the stored record when one with the same uuid exists: its host is updated, it becomes
     * the current device, and the fresh object is kept as myDevice. Otherwise the fresh object is
     * used. Config loading follows, then the view build.
     */
    @Override
    public void onConnected(final ZcpDevice device, final boolean auto) {
        ZcpDevice old = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(device.getUuid())).unique();
        if (old == null) {
            getApp().setDevice(device);
        } else {
            old.setHost(device.getHost());
            getApp().setDevice(old);
            getApp().setMyDevice(device);
        }
        initList(new OnInitListLoadListener() {
            @Override
            public void onInitCompleted() {
                if (auto) {
                    // Both branches build the view with auto false. Only an automatic connection
                    // forwards a pending shared file, and only a manual one shows the success
                    // toast.
                    preInitView(false);
                    installShareApk();
                } else {
                    preInitView(false);
                    toast(getString(R.string.connect_success, device.getHost()));
                }
            }
        });

    }

    /**
     * One-shot: the flag is cleared before ShareActivity starts, so a later reconnection does not
     * reopen it.
     */
    private void installShareApk() {
        if (mIsShareApk) {
            mIsShareApk = false;
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("path", sharePath);
            startActivity(intent);
        }
    }


    @Override
    public void onConnectFail(boolean auto, boolean autoClose) {
        // Only a failed automatic connection returns to the device list. A failed manual one
        // leaves this screen as it is.
        if (auto) {
            backMyDevices();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only a later automatic connection forwards the new path to the share screen.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            mIsShareApk = true;
            sharePath = intent.getData().getPath();
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onCancelConnect() {
        backMyDevices();
    }


    @Override
    public boolean onItemKey(View v, int keyCode, KeyEvent event, List<ModelBean> list, int position) {
        return false;
    }

    @Override
    public void onItemClick(View v, List<ModelBean> list, int position) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onDevice(ZcpDevice device) {
        // Reconnects by host with auto false, so a success shows the toast and does not forward a
        // shared file.
        connect(device.getHost(), false);
    }

    /**
     * Saves the state in the manager even before the adapter exists, so a later row build can read
     * it for the now-playing item.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if(homeCategoryContentAdapter != null) {
            homeCategoryContentAdapter.setMusicState(state);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Time of the last back press, in epoch milliseconds. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime = 0;
    /**
     * A second back press within 2000 ms closes the activity. For example, presses at 0 and 1500
     * ms finish it, but presses at 0 and 2500 ms only show the toast twice.
     */
    public void exit() {
        if (System.currentTimeMillis() - lastBackTime < 2000) {
            finish();
        } else {
            lastBackTime = System.currentTimeMillis();
            ZalnorelTool.toast(this, getString(R.string.music_exit_tips));
        }
    }

    /**
     * Read from the model extra in onCreate and not used by the code shown.
     */
    private String mode;
    private String icon;

    @Override
    public void onItemFocusChange(View v, boolean hasFocus, List<ModelBean> list, int position) {

    }

    /**
     * Called once by initList when loading ends. Depending on the path, this happens on the
     * calling thread or on the pool thread.
     */
    public interface OnInitListLoadListener {
        void onInitCompleted();
    }
}
