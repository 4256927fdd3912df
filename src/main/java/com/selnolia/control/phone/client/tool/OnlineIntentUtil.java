/*
 * Opens the screen for an online-service entry by switching on a tag string. Most branches first
 * report the choice through a UMEventTool method with the tag and the entry's name, then start an
 * activity from the calling Activity. Nine tags share one browser activity and differ only in an
 * integer netType extra. One shared branch writes the process-wide statics OnlineApi.UUID and
 * OnlineConstant.baseUrl before launching, one branch can leave the launch to a server-check
 * callback, and one loads its target class by name. Tags that match no case do nothing.
 */
package com.selnolia.control.phone.client.tool;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnorel.applemusic.AppleMusicAuthActivity;
import com.zalnorel.aurumix.activity.ArmLoginActivity;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.UMEventTool;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.spreaker.SpreakerMainActivity;
import com.zalnorel.tunein.activity.TuneinWebLoginActivity;
import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.control.phone.online.activity.RBActivity;
import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.selnolia.control.phone.online.bbc.BBCMainActivity;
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
import com.selnolia.soundcloud.activity.SoundLoginActivity;

import java.util.List;

/**
 * Holds no fields, so calls from different screens affect each other only through the OnlineApi
 * and OnlineConstant statics written below.
 */
public class OnlineIntentUtil {
    /**
     * tag picks the branch and must not be null, since a switch on a null String throws
     * NullPointerException. item supplies the name, URLs, images and extras, and context starts
     * the activity. bean, the device, is read only by the shared-service and connect branches, and
     * there only on some paths.
     */
    public static void toOnlineActivity(String tag, OnlineConfigBean.DataBean.ContentsBean item, ZcpDevice bean, Activity context) {
        switch (tag) {
            case "spreakersdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                SpreakerMainActivity.startActivity(context);
                return;
            case "upnp":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                // This tag and the next eight open UpnpActivity with the same extras apart from
                // the netType integer, so a new entry of this kind needs its own case with its own
                // netType value.
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 1).putExtra("title", item.getName()));
                return;
            case "123cloud":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 38).putExtra("title", item.getName()));
                return;
            case "baiducloud":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 4).putExtra("title", item.getName()));
                return;
            case "aliyuncloud":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 7).putExtra("title", item.getName()));
                return;
            case "115cloud":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 36).putExtra("title", item.getName()));
                return;
            case "webdav":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 5).putExtra("title", item.getName()));
                return;
            case "alistsdk":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 45).putExtra("title", item.getName()));
                return;
            case "onedrive":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 14).putExtra("title", item.getName()));
                return;
            case "dropbox":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, UpnpActivity.class).putExtra("netType", 15).putExtra("title", item.getName()));
                return;
            case "everplex":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, PlexLoginActivity.class));
                return;
            case "everemby":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, EmbyHomeActivity.class));
                return;
            case "everjellyfin":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, JellyHomeActivity.class));
                return;
            case "navidromesdk":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                // When this returns null or an empty string, the server list opens at once without
                // any check.
                String url = NavidromeSpUtils.getNavidromeBaseUrl(context);
                if (TextUtils.isEmpty(url)) {
                    context.startActivity(new Intent(context, NavidromeServersActivity.class));
                } else {
                    // Open the home page only if the saved server answers, otherwise let the user pick a server
                    ServerChecker.checkNavidromeFast(context, url, new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccess) {
                            if (isSuccess) {
                                context.startActivity(new Intent(context, NavidromeHomeActivity.class));
                            } else {
                                context.startActivity(new Intent(context, NavidromeServersActivity.class));
                            }
                        }
                    });
                }
                // On the check path the method returns right after registering the callback, so
                // which screen opens depends only on the Boolean that ServerChecker passes to
                // accept.
                return;
            case "jriversdk":
                UMEventTool.sentUMEventCloud(context, tag, item.getName());
                context.startActivity(new Intent(context, JRiverHomeActivity.class));
                return;
            // These seven tags share OnlineRootActivity, which gets the entry's url as "label".
            // Its "tag" extra is item.getTag(), not the switch argument.
            case "highresaudio":
            case "idagio":
            case "tidal":
            case "qobuz":
            case "deezer":
            case "amazon":
            case "radio":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                // UUID is written only while it is empty, and only when the device has a non-empty
                // duuid, with colons replaced by hyphens, so "aa:bb:cc" becomes "aa-bb-cc". bean
                // must be non-null whenever UUID is still empty.
                if (TextUtils.isEmpty(OnlineApi.UUID)) {
                    String duuid = bean.getDuuid();
                    if (!TextUtils.isEmpty(duuid)) {
                        OnlineApi.UUID = duuid.replaceAll(":", "-");
                    }
                }
                // Overwritten on every launch through this branch, so the entry opened last
                // decides the value that later readers of OnlineConstant.baseUrl see.
                OnlineConstant.baseUrl = item.getBaseurl();
                Intent intent = new Intent(context, OnlineRootActivity.class);
                intent.putExtra("label", item.getUrl());
                intent.putExtra("tag", item.getTag());
                context.startActivity(intent);
                return;
            case "tuneInradio":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, TuneinWebLoginActivity.class));
                return;
            case "neteasemusic":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, NeteaseCloudActivity.class));
                return;
            // The connect tags share one flow, which sits inside try because its target page class
            // is loaded by name.
            case "roonready":
            case "airplay":
            case "dlna":
            case "spotifyconnect":
            case "tidalconnect":
            case "qobuzconnect":
            case "naaconnect":
            case "qplay":
            case "hiplayconnect":
                try {
                    UMEventTool.sentUMEventConnect(context, tag, item.getName());
                    // With no per-model image list, the entry's phone image is used. Otherwise the
                    // first InfoImage whose model equals the device name supplies its phone or
                    // non-phone image, depending on OrientationUtil.isPhone. An empty result falls
                    // back to the entry's phone image.
                    String icon = "";
                    List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> infoimagelist = item.getInfoimagelist();
                    if (infoimagelist == null || infoimagelist.isEmpty()) {
                        icon = item.getInfoimagephone();
                    } else {
                        // Example: models "A" and "B" with device name "B" on a phone give B's
                        // phone image. Device name "C" matches nothing, so icon stays "" and the
                        // fallback below applies, as it also does when a match has an empty image.
                        for (OnlineConfigBean.DataBean.ContentsBean.InfoImage info : infoimagelist) {
                            if (info.getModel().equals(bean.getName())) {
                                if (OrientationUtil.isPhone(context)) {
                                    icon = info.getInfoimagephone();
                                } else {
                                    icon = info.getInfoimage();
                                }
                                // Stops at the first matching model, so later entries with the
                                // same model are ignored.
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(icon)) {
                            icon = item.getInfoimagephone();
                        }
                    }
                    // One connect tag gets its own page class and the rest use the stream control
                    // page. Both names are resolved at runtime by Class.forName.
                    String pageClass = tag.equals("spotifyconnect") ? "com.selnolia.control.phone.module.music.activity.SpotifyConnectActivity" : "com.selnolia.control.phone.module.music.activity.StreamControlActivity";
                    Class<?> aClass = Class.forName(pageClass);
                    Intent intent2 = new Intent(context, aClass);
                    intent2.putExtra("icon", icon);
                    intent2.putExtra("tag", item.getTag());
                    intent2.putExtra("title", item.getName());
                    context.startActivity(intent2);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            case "hotmixsdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, HotMixMainActivity.class));
                return;
            case "qqmusicsdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, QQMusicHomeActivity.class));
                return;
            case "bbcradiosdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, BBCMainActivity.class));
                return;
            case "radioparadise":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                // The entry's clientID travels to the home screen as an extra.
                context.startActivity(new Intent(context, RPHomeActivity.class).putExtra("clientID", item.getClientID()));
                return;
            case "prestomusicsdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, PrestoLoginActivity.class));
                return;
            case "aurumixsdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                // Zero enter and exit animation resources ask the system to open the login screen
                // with no transition animation.
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(context, 0, 0);
                context.startActivity(new Intent(context, ArmLoginActivity.class), activityOptions.toBundle());
                return;
            case "sonymusic":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, SonyMainActivity.class));
                return;
            case "lautfmsdk":
                context.startActivity(new Intent(context, LAutFmStationHomeActivity.class));
                return;
            case "podcastsdk":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, PodcastMainActivity.class));
                return;
            case "internetradio":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, RBActivity.class));
                return;
            case "kkboxmusic":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, KKBoxMainActivity.class));
                return;
            case "calmradio":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, CalmRadioHomeActivity.class));
                return;
            case "applemusicsdks":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                AppleMusicAuthActivity.startActivity(context);
                return;
            case "soundcloud":
                UMEventTool.sentUMEventMusicService(context, tag, item.getName());
                context.startActivity(new Intent(context, SoundLoginActivity.class));
                return;
            // Unknown tags end here with no event, no navigation and no error.
            default:
                break;
        }
    }
}
