/*
 * Shows the connected device's music services, streaming renderers and cloud sources as a list,
 * and opens the matching screen when an entry is tapped. initView first takes a local entry list
 * for the device and then asks the device which service tags it supports. Devices with a new
 * enough app code are also asked for their display tag list, which sets each entry's display flag
 * before resetDisplayList builds the visible subset. A failed request falls back to showing the
 * local list unchanged. mAllList keeps every entry with its flag and mDisplayList the visible
 * subset. The switch callback, the edit dialog and onBackPressed each change or re-show these
 * lists through the adapter.
 */
package com.selnolia.control.phone.online.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.AppleMusicAuthActivity;
import com.zalnorel.aurumix.activity.ArmLoginActivity;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.OnlineMainIconAdapter;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.selnolia.control.phone.online.bbc.BBCMainActivity;
import com.selnolia.control.phone.online.dialog.OnlineMusicDisplayDialog;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.jellyfit.JellyHomeActivity;
import com.selnolia.control.phone.online.hotmix.HotMixMainActivity;
import com.selnolia.control.phone.online.rp.activity.RPHomeActivity;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineActivity extends BaseThemeActivity {
    /**
     * Renders whichever list setList or onBackPressed last handed it, and also reports switch
     * changes and item taps to the listeners set in initView.
     */
    private OnlineMainIconAdapter onlineMainIconAdapter;
    /**
     * Holds the tag array from the support request, set only when that response has code 200;
     * while it stays null, the success path shows the local list instead.
     */
    private JSONArray data;

    /**
     * Visible subset rebuilt by resetDisplayList. It holds the entries whose display flag is set
     * plus the titles that still have an entry after them. It is null until resetDisplayList first
     * runs.
     */
    private List<OnlineConfigBean.DataBean.ContentsBean> mDisplayList;
    /**
     * Every entry left after matching the local list against the supported tags, or the raw local
     * list on fallback; it carries the display flags and is what the edit dialog receives.
     */
    private List<OnlineConfigBean.DataBean.ContentsBean> mAllList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        initView();

    }

    /**
     * When true, back leaves edit mode and restores mDisplayList instead of closing the activity.
     */
    private boolean isEdit = false;

    public void initView() {
        // Captured by every callback below as the fallback list shown when a request fails or the
        // device returns no support data.
        List<OnlineConfigBean.DataBean.ContentsBean> list = OnlineUtils.getMusicServiceContentList(this, getDevice());
        RecyclerView rl_list = findViewById(R.id.rl_list);
        rl_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rl_list.addItemDecoration(new MyListItemDecoration(this));
        onlineMainIconAdapter = new OnlineMainIconAdapter(this);
        // Each switch toggle updates the entry's display flag and sends the new state to the
        // device for that one entry.
        onlineMainIconAdapter.setOnSwitchChangeListener(new OnlineMainIconAdapter.OnSwitchChangeListener() {
            @Override
            public void onChange(OnlineConfigBean.DataBean.ContentsBean contentsBean, boolean isChecked) {
                // The local flag is set first and the device is told afterwards. A failed request
                // puts the local flag back.
                contentsBean.setDisplay(isChecked);
                // parentTag and tag identify the entry on the device and go into the query string
                // as they are, next to the new checked state.
                String parentTag = contentsBean.getParentTag();
                String tag = contentsBean.getTag();
                OkGo.get(getSpliceUrl(getDevice(),"/SelnoliaMusicControl/v2/setDisplayMusicServerTag?parentTag=" + parentTag + "&tag=" + tag + "&isChecked=" + isChecked))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                contentsBean.setDisplay(!isChecked);
                                // Redraws the rows so the switch shows the restored flag again
                                // rather than the rejected one.
                                onlineMainIconAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });
        rl_list.setAdapter(onlineMainIconAdapter);

        // Returning here leaves the adapter attached with no list, and skips the support request
        // and the click, back and edit listeners set up below.
        if (getDevice() == null) {
            return;
        }
        // The edit button only appears when the device app code is at least 7857 on Selnolia, or 7836
        // otherwise. Below that it keeps its layout visibility.
        if (SPUtil.isSelnolia(this)?getDevice().getAppCode() >= 7857:getDevice().getAppCode() >= 7836) {
            findViewById(R.id.edit).setVisibility(View.VISIBLE);
        }

        // The result of this request decides which entries the screen shows. Every path through
        // its callbacks ends in setList with some list, unless an exception is caught and only
        // printed.
        OkGo.get(getSpliceUrl(getDevice(),"/ZidooMusicControl/v2/getSupportServer")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    // Any other code leaves data as it was, so on a first load it stays null and
                    // the local list is shown.
                    if (code == 200) {
                        data = object.getJSONArray("data");
                    }

                    if (data != null) {
                        // Builds the supported entries from the local list and the tag array; the
                        // result becomes the master list that later display filtering and the edit
                        // dialog work on.
                        mAllList = OnlineUtils.getSupportMusicServiceContentList(list, data);
                        // Same app code gate as the edit button, so display tags are only fetched
                        // on devices where editing is offered.
                        if (SPUtil.isSelnolia(OnlineActivity.this)?getDevice().getAppCode() >= 7857:getDevice().getAppCode() >= 7836) {
                            OkGo.get(getSpliceUrl(getDevice(),"/ZidooMusicControl/v2/getDisplayMusicServerTagList"))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                // A non-empty body is stored through OnlineUtils;
                                                // configDisplayData still runs when the body is
                                                // empty.
                                                if (!TextUtils.isEmpty(s)) {
                                                    OnlineUtils.setOnlineDisplayList(OnlineActivity.this, s);
                                                }

                                                // Applies the device's display tags to the flags in
                                                // mAllList. resetDisplayList reads those flags, so
                                                // it must run after this call or it would build from
                                                // stale flags.
                                                OnlineUtils.configDisplayData(s, mAllList);
                                                resetDisplayList();

                                                setList(mDisplayList);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // Replaces the supported list with the raw local list,
                                            // so both the support filter and the display flags are
                                            // dropped for this fallback.
                                            mAllList = list;
                                            setList(mAllList);
                                        }
                                    });
                        }else {
                            // Older device apps get every supported entry, with no display
                            // filtering applied.
                            setList(mAllList);
                        }

                    } else {
                        // No support data came back, so the local list becomes the master list and
                        // is shown whole.
                        mAllList = list;
                        setList(mAllList);
                    }
                } catch (Exception e) {
                    // A JSON error skips setList entirely, leaving the list empty on a first load.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request failed: same fallback as an empty response, showing the local list.
                mAllList = list;
                setList(mAllList);
            }
        });

        // Taps are routed by the entry's tag. Every case logs an analytics event first and then
        // starts the screen for that service.
        onlineMainIconAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineConfigBean.DataBean.ContentsBean>() {
            @Override
            public void onItemClick(View v, List<OnlineConfigBean.DataBean.ContentsBean> list, int pos) {
                // In edit mode taps do nothing, and title rows are headers that never open a
                // screen.
                if (onlineMainIconAdapter.isEdit()) {
                    return;
                }

                if (list.get(pos).isTitle()) {
                    return;
                }

                // A tag not matched by any case reaches the default branch, which asks the user to
                // update the app.
                String tag = list.get(pos).getTag();
                switch (tag) {
                    case "tidal":
                    case "qobuz":
                    case "highresaudio":
                    case "amazon":
                    case "idagio":
                    case "deezer":
                    case "radio":
                        // These services share OnlineRootActivity, which receives the entry's url
                        // as "label" and its tag.
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // The id is filled only while empty, so the first device's id stays for
                        // later taps; colons become dashes, e.g. "aa:bb" becomes "aa-bb".
                        if (TextUtils.isEmpty(OnlineApi.UUID)) {
                            String duuid = getDevice().getDuuid();
                            if (!TextUtils.isEmpty(duuid)) {
                                OnlineApi.UUID = duuid.replaceAll(":", "-");
                            }
                        }
                        // baseUrl is a shared static field, overwritten with the tapped entry's
                        // base URL on every tap before the screen starts.
                        OnlineConstant.baseUrl = list.get(pos).getBaseurl();
                        Intent intent = new Intent(OnlineActivity.this, OnlineRootActivity.class);
                        intent.putExtra("label", list.get(pos).getUrl());
                        intent.putExtra("tag", list.get(pos).getTag());
                        startActivity(intent);
                        break;


                    case "qplay":
                    case "dlna":
                    case "airplay":
                    case "spotifyconnect":
                    case "naaconnect":
                    case "qobuzconnect":
                    case "tidalconnect":
                    case "roonready":
                    case "hiplayconnect":
                        // Renderer entries open a stream control screen loaded by class name; if
                        // the class cannot be found, the exception is printed and nothing opens.
                        UMEventTool.sentUMEventConnect(OnlineActivity.this, tag, list.get(pos).getName());
                        try {
                            String className = "com.selnolia.control.phone.module.music.activity.StreamControlActivity";
                            String icon = "";

                            // Picks the first image entry whose model equals the device name,
                            // using the phone image on phones. Example: models [A, B] on device B
                            // on a tablet gives B's getInfoimage. No match, an empty match or no
                            // image list falls back to the entry's phone image.
                            List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> infoimagelist = list.get(pos).getInfoimagelist();
                            if (infoimagelist != null&&!infoimagelist.isEmpty()){
                                for (OnlineConfigBean.DataBean.ContentsBean.InfoImage infoImage : infoimagelist) {
                                    if (infoImage.getModel().equals(getDevice().getName())){
                                        icon = OrientationUtil.isPhone(OnlineActivity.this) ? infoImage.getInfoimagephone() : infoImage.getInfoimage();
                                        break;
                                    }
                                }

                                if (TextUtils.isEmpty(icon)) {
                                    icon = list.get(pos).getInfoimagephone();
                                }
                            }else {
                                icon = list.get(pos).getInfoimagephone();
                            }

                            // Spotify Connect has its own screen; every other renderer tag uses
                            // the shared stream control class.
                            if (tag.equals("spotifyconnect")) {
                                className = "com.selnolia.control.phone.module.music.activity.SpotifyConnectActivity";
                            }

                            Class clazz = Class.forName(className);
                            Intent inte = new Intent(OnlineActivity.this, clazz);
                            // The icon may still be empty when the entry has no phone image; it is
                            // passed on as it is.
                            inte.putExtra("icon", icon);
                            inte.putExtra("tag", list.get(pos).getTag());
                            inte.putExtra("title", list.get(pos).getName());
                            startActivity(inte);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The cloud and server entries down to 115cloud all open UpnpActivity with the
                    // entry name as title. Only the netType integer differs between them.
                    case "webdav":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 5).putExtra("title", list.get(pos).getName()));
                        break;

                    case "alistsdk":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 45).putExtra("title", list.get(pos).getName()));
                        break;

                    case "upnp":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 1).putExtra("title", list.get(pos).getName()));
                        break;

                    case "baiducloud":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 4).putExtra("title", list.get(pos).getName()));
                        break;

                    case "aliyuncloud":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 7).putExtra("title", list.get(pos).getName()));
                        break;
                    case "onedrive":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 14).putExtra("title", list.get(pos).getName()));
                        break;

                    case "dropbox":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 15).putExtra("title", list.get(pos).getName()));
                        break;
                    case "123cloud":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 38).putExtra("title", list.get(pos).getName()));
                        break;
                    case "115cloud":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, UpnpActivity.class).putExtra("netType", 36).putExtra("title", list.get(pos).getName()));
                        break;
                    // The cases from here on mostly start a dedicated service screen with no
                    // extras.
                    case "calmradio":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, CalmRadioHomeActivity.class));
                        break;
                    case "prestomusicsdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, PrestoLoginActivity.class));
                        break;
                    case "kkboxmusic":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, KKBoxMainActivity.class));
                        break;
                    case "everplex":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, PlexLoginActivity.class));
                        break;
                    case "everemby":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, EmbyHomeActivity.class));
                        break;
                    case "everjellyfin":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, JellyHomeActivity.class));
                        break;
                    case "jriversdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, JRiverHomeActivity.class));
                        break;
                    case "podcastsdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, PodcastMainActivity.class));
                        break;
                    case "applemusicsdks":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        AppleMusicAuthActivity.startActivity(OnlineActivity.this);
                        break;
                    case "tuneInradio":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // The entry's credentials and encryption flag are stored only when both
                        // client ID and secret are non-empty; otherwise the stored values stay as
                        // they were before this tap.
                        boolean tuneinEncryption = list.get(pos).isEncryption();
                        String tuneinClientID = list.get(pos).getClientID();
                        String tuneinSecretsID = list.get(pos).getSecretsID();
                        if (!TextUtils.isEmpty(tuneinClientID) && !TextUtils.isEmpty(tuneinSecretsID)) {
                            TuneinConfig.setTuneinEncryption(OnlineActivity.this, tuneinEncryption);
                            TuneinConfig.setTuneinClientId(OnlineActivity.this, tuneinClientID);
                            TuneinConfig.setTuneinClientSercret(OnlineActivity.this, tuneinSecretsID);
                        }
                        startActivity(new Intent(OnlineActivity.this, TuneinWebLoginActivity.class));
                        break;
                    case "spreakersdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // Same rule as TuneIn: the Spreaker settings change only when both client
                        // ID and secret are present.
                        boolean encryption = list.get(pos).isEncryption();
                        String clientID = list.get(pos).getClientID();
                        String secretsID = list.get(pos).getSecretsID();
                        if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(secretsID)) {
                            SPUtils.setEncryption(OnlineActivity.this, encryption);
                            SPUtils.setClientId(OnlineActivity.this, clientID);
                            SPUtils.setClientSecret(OnlineActivity.this, secretsID);
                        }
                        SpreakerMainActivity.startActivity(OnlineActivity.this);
                        break;
                    case "soundcloud":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // Unlike the cases above, the three SoundCloud values are written with no
                        // emptiness check, so empty values from the entry replace any stored ones.
                        OnlineConfigBean.DataBean.ContentsBean bean = list.get(pos);
                        SPUtil.putString(OnlineActivity.this, "sound_cloud_api", "sound_cloud_api_client_id", bean.getClientID());
                        SPUtil.putString(OnlineActivity.this, "sound_cloud_api", "sound_cloud_api_client_secret", bean.getSecretsID());
                        SPUtil.putString(OnlineActivity.this, "sound_cloud_api", "sound_cloud_api_redirect_uri", bean.getRedirectUrl());
                        startActivity(new Intent(OnlineActivity.this, SoundLoginActivity.class));
                        break;
                    case "lautfmsdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, LAutFmStationHomeActivity.class));
                        break;
                    case "bbcradiosdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, BBCMainActivity.class));
                        break;
                    case "hotmixsdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, HotMixMainActivity.class));
                        break;
                    case "navidromesdk":
                        UMEventTool.sentUMEventCloud(OnlineActivity.this, tag, list.get(pos).getName());
                        // With no stored server URL the server list opens directly. Otherwise a
                        // quick check picks the home screen on success and the server list on
                        // failure.
                        String url = NavidromeSpUtils.getNavidromeBaseUrl(OnlineActivity.this);
                        if (TextUtils.isEmpty(url)) {
                            startActivity(new Intent(OnlineActivity.this, NavidromeServersActivity.class));
                        } else {
                            ServerChecker.checkNavidromeFast(OnlineActivity.this, url, isSucess -> {
                                if (isSucess) {
                                    startActivity(new Intent(OnlineActivity.this, NavidromeHomeActivity.class));
                                } else {
                                    startActivity(new Intent(OnlineActivity.this, NavidromeServersActivity.class));
                                }
                            });
                        }
                        break;
                    case "radioparadise":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // Radio Paradise takes the entry's client ID as an intent extra instead of
                        // a stored setting.
                        startActivity(new Intent(OnlineActivity.this, RPHomeActivity.class).putExtra("clientID",list.get(pos).getClientID()));
                        break;
                    case "neteasemusic":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // Stored only when both client ID and secret are non-empty; the key is
                        // then stored as well, even if it is empty.
                        String neteaseClientID = list.get(pos).getClientID();
                        String neteaseSecretsID = list.get(pos).getSecretsID();
                        String neteaseEnKey = list.get(pos).getEnkey();
                        if (!TextUtils.isEmpty(neteaseClientID) && !TextUtils.isEmpty(neteaseSecretsID)) {
                            NeteaseCloudConfig.setNeteaseClientId(OnlineActivity.this, neteaseClientID);
                            NeteaseCloudConfig.setNeteaseClientSecret(OnlineActivity.this, neteaseSecretsID);
                            NeteaseCloudConfig.setNeteaseEnKey(OnlineActivity.this, neteaseEnKey);
                        }
                        startActivity(new Intent(OnlineActivity.this, NeteaseCloudActivity.class));
                        break;
                    case "aurumixsdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // Passes 0 for both the enter and exit animation resources, so this launch
                        // plays no custom transition.
                        ActivityOptions ao = ActivityOptions.makeCustomAnimation(OnlineActivity.this, 0, 0);
                        startActivity(new Intent(OnlineActivity.this, ArmLoginActivity.class),ao.toBundle());
                        break;
                    case "sonymusic":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        // The whole entry is handed to the Sony API singleton before its screen
                        // starts, so the configuration is in place first.
                        SonyApi.getInstance(OnlineActivity.this).setConfig(list.get(pos));
                        startActivity(new Intent(OnlineActivity.this, SonyMainActivity.class));
                        break;
                    case "qqmusicsdk":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, QQMusicHomeActivity.class));
                        break;
                    case "internetradio":
                        UMEventTool.sentUMEventMusicService(OnlineActivity.this, tag, list.get(pos).getName());
                        startActivity(new Intent(OnlineActivity.this, RBActivity.class));
                        break;
                    default:
                        // Reached for tags this build has no case for.
                        toast(com.zalnorel.mylibrary.R.string.need_update_app);
                        break;
                }

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that edit mode is left first when it is active.
                onBackPressed();
            }
        });

        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog works on mAllList. After it reports a change, the visible subset is
                // rebuilt from the current flags and shown.
                new OnlineMusicDisplayDialog(OnlineActivity.this, getDevice(), mAllList,new OnlineMusicDisplayDialog.OnChangeListener() {
                    @Override
                    public void change() {
                        resetDisplayList();
                        setList(mDisplayList);
                    }
                }).show();
            }
        });
    }


    /**
     * The parameter shadows the field of the same name, so the adapter gets exactly the list
     * passed in, not necessarily the field. The update is posted to the main looper's queue.
     */
    private void setList(List<OnlineConfigBean.DataBean.ContentsBean> mDisplayList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onlineMainIconAdapter.setList(mDisplayList);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving edit mode puts back the edit label, re-shows the visible subset and turns off
        // the adapter's edit state. The return keeps the activity open.
        if (isEdit) {
            isEdit = false;
            ((TextView) findViewById(R.id.edit)).setText(getString(R.string.edit));
            onlineMainIconAdapter.setList(mDisplayList);
            onlineMainIconAdapter.setEdit(false);
            return;
        }

        super.onBackPressed();
    }


    /**
     * Needs mAllList to be non-null. The first pass keeps shown entries and all titles. The second
     * pass drops titles left with nothing under them. Example: [T1, a shown, T2, b hidden, T3]
     * becomes [T1, a, T2, T3] after the first pass and [T1, a] after the second.
     */
    private void resetDisplayList() {
        mDisplayList = new ArrayList<>();
        for (int i = 0; i < mAllList.size(); i++) {
            OnlineConfigBean.DataBean.ContentsBean bean = mAllList.get(i);
            if (bean.isDisplay() || bean.isTitle()) {
                mDisplayList.add(bean);
            }
        }


        // drop titles that have no visible items under them
        List<OnlineConfigBean.DataBean.ContentsBean> finalList = new ArrayList<>();
        for (int i = 0; i < mDisplayList.size(); i++) {
            OnlineConfigBean.DataBean.ContentsBean bean = mDisplayList.get(i);
            // last is a title at the very end, and lastTwo is a title directly followed by another
            // title. Non-title entries are never dropped in this pass.
            boolean last = bean.isTitle() && mDisplayList.size() - 1 == i;
            boolean lastTwo = bean.isTitle() && mDisplayList.size() - 1 > i && mDisplayList.get(i + 1).isTitle();
            if (!last && !lastTwo) {
                finalList.add(bean);
            }
        }

        // Replaces the field only after both passes, so the field holds the finished list when
        // setList is called with it.
        this.mDisplayList = finalList;
    }

}
