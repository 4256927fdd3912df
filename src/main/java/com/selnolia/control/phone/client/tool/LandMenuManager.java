/*
 * Builds the landscape navigation menu for a connected device: the top-level entries, the child
 * lists under the music and music-server groups, and the fragments each entry opens. The entry
 * lists are built in the same order as the fragments added to two shared SwitchFragmentHelper
 * instances, one for fixed menu pages and one for online services. One static counter numbers the
 * entries. initChildList1Data restarts it, and the top-level builders keep counting from it, so
 * the numbers depend on call order. appCode thresholds decide which leading entries exist, and
 * every builder repeats the same checks so the lists stay aligned.
 */
package com.selnolia.control.phone.client.tool;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.applemusic.AppleMusicLandFragment;
import com.zalnorel.aurumix.pad.ArmPadLoginFragment;
import com.zalnorel.aurumix.pad.ArmPadMainFragment;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.fragment.home.NeteaseWebLoginFragment;
import com.zalnorel.plexmusic.fragment.PlexHomeFragment;
import com.zalnorel.plexmusic.fragment.PlexLoginFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.spreaker.land.SpreakerLandFragment;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.tunein.base.TuneinLandFragment;
import com.selnolia.calmradio.fragment.CalmRadioHomeFragment;
import com.zalnorel.calmradio.fragment.HomeAccountFragment;
import com.zalnorel.calmradio.fragment.HomeChannelsFragment;
import com.zalnorel.calmradio.fragment.HomeMyFavoritesFragment;
import com.selnolia.control.file.FileFragment;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.adapter.PadExpandableListAdapter;
import com.selnolia.control.phone.client.bean.MenuBean;
import com.selnolia.control.phone.client.fragment.AllAppFragment;
import com.selnolia.control.phone.client.fragment.LandFragment;
import com.selnolia.control.phone.client.fragment.ModuleFragmentLand;
import com.selnolia.control.phone.client.fragment.SpotifyConnectFragmenmt;
import com.selnolia.control.phone.client.fragment.StreamControlFragmenmt;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.allsearch.fragment.AllSearchFragment;
import com.selnolia.control.phone.module.control.fragment.SourceInOutputFragment;
import com.selnolia.control.phone.module.dsp.fragment.DspFragment;
import com.selnolia.control.phone.module.favorite.FavoriteHomeFragment;
import com.selnolia.control.phone.module.favorite.fragment.LocalFavoriteFragment;
import com.selnolia.control.phone.module.music.fragment.EraFragment;
import com.selnolia.control.phone.module.music.fragment.GenreFragment;
import com.selnolia.control.phone.module.music.fragment.MyRecentFragment;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;
import com.selnolia.control.phone.module.music.fragment.SongFragment;
import com.selnolia.control.phone.module.music.fragment.search.SearchFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;
import com.selnolia.control.phone.module.poster.fragment.PosterMainFragment;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenFragment;
import com.selnolia.control.phone.module.setting.fragment.SystemSettingFragment;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.selnolia.control.phone.online.bbc.land.BBCMainFragment;
import com.selnolia.control.phone.online.emby.fragment.EmbyHomeFragment;
import com.selnolia.control.phone.online.emby.fragment.JellyHomeFragment;
import com.selnolia.control.phone.online.emby.fragment.RBFragment;
import com.selnolia.control.phone.online.fragment.OnlineRootFragment2;
import com.selnolia.control.phone.online.fragment.RPHomeFragment;
import com.selnolia.control.phone.online.fragment.UpnpFragment;
import com.selnolia.control.phone.online.hotmix.land.HotMixMainFragment;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;
import com.selnolia.jriver.land.JRiverMainFragment;
import com.selnolia.kkbox.fragment.pad.KKBoxMainFragment;
import com.selnolia.lautfm.pad.LAutFmStationHomeFragment;
import com.selnolia.navidrome_music.pad.NavidromeServersFragment;
import com.selnolia.podcastui.ui.pad.PodcastMainFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.sonymusic.pad.SonyLoginFragment;
import com.selnolia.sonymusic.pad.SonyMainFragment;
import com.selnolia.soundcloud.fragment.SoundHomeFragment;
import com.selnolia.soundcloud.fragment.SoundLoginFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds only static members, so every caller shares the position counter and the two helper
 * singletons it fills; there is no per-instance state.
 */
public class LandMenuManager {

    /**
     * Running number passed as the last MenuBean or ContentsBean argument. Nothing here resets it
     * to zero: initChildList1Data sets it from PadExpandableListAdapter.getLocalMusicPos, and each
     * later position++ hands out the current value before increasing it. Because it is static,
     * calling initListData again without a fresh initChildList1Data continues from where the
     * previous build stopped.
     */
    private static int position = 0;

    /**
     * Top-level entries for the non-Selnolia layout. With appCode 165 or higher ALLSEARCH comes
     * first at index 0 (the group initMusicData and getLocalMusicPos count before MUSIC). With
     * appCode 7858 or higher, three more fixed entries follow at indices 1 to 3.
     */
    public static ArrayList<MenuBean> initListData(ZcpDevice device) {
        // These two flags decide whether the DSP and EQ entries are added near the end, and each
        // one present takes the next counter value.
        boolean isDSPSupport = device.getHasDspSetting();
        boolean isEQSupport = device.isHasEqSetting();
        // The order of additions is the order of the menu, and it matches the order in which
        // getMenuFragments adds fragments, including the same appCode checks.
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        //大数据搜索
        if (device.getAppCode() >= 165) {
            menuBeans.add(new MenuBean(Menu.ALLSEARCH, getString(R.string.music_search), 0, 0));
        }
        // A device at 7858 or above also passes the 165 check, so it gets four leading entries
        // numbered 0 to 3. Between 165 and 7857 it gets one, and below 165 none.
        if (device.getAppCode() >= 7858) {
            menuBeans.add(new MenuBean(Menu.FAVCENTER, getString(R.string.favorite_center_title), 0, 1));
            menuBeans.add(new MenuBean(Menu.ALL_PLAYLIST, getString(R.string.device_playlist), 0, 2));
            menuBeans.add(new MenuBean(Menu.ALL_RECENT, getString(R.string.favorite_recently_tracks), 0, 3));
        }
        //音乐
        menuBeans.add(new MenuBean(Menu.MUSIC, getString(R.string.music), -1, 0));
        //音乐服务器
        menuBeans.add(new MenuBean(Menu.SERVER, getString(R.string.music_server), -1, 0));
        // MUSIC and SERVER just above pass -1 as their third argument and are the two groups
        // initMusicData fills with child lists. The entries from here on pass 0 and take their
        // number from the shared counter. Example: with all three optional local-music tabs
        // enabled, initChildList1Data adds ten children, so if it started at p, FILE gets p+10,
        // INOUT p+11, and so on.
        menuBeans.add(new MenuBean(Menu.FILE, getString(R.string.file), 0, position++));
        menuBeans.add(new MenuBean(Menu.INOUT, getString(R.string.source_output), 0, position++));
        menuBeans.add(new MenuBean(Menu.ALLAPPS, getString(R.string.apps), 0, position++));
        menuBeans.add(new MenuBean(Menu.TOGETHER, getString(R.string.home_cast), 0, position++));
        // With DSP and EQ both absent, SETTING directly follows TOGETHER; with only EQ present, EQ
        // takes the number DSP would have had.
        if (isDSPSupport) {
            menuBeans.add(new MenuBean(Menu.DSP, "DSP", 0, position++));
        }
        if (isEQSupport) {
            menuBeans.add(new MenuBean(Menu.EQ, "EQ", 0, position++));
        }
        menuBeans.add(new MenuBean(Menu.SETTING, getString(R.string.system_setting), 0, position++));
        return menuBeans;
    }

    /**
     * Same list as initListData, except that a POSTER entry is inserted right after SERVER and
     * takes the first counter value, pushing FILE and every later entry one number higher.
     * Example: if the counter is 20 on entry, POSTER gets 20, FILE 21 and INOUT 22.
     */
    public static ArrayList<MenuBean> initSelnoliaListData(ZcpDevice device) {
        boolean isDSPSupport = device.getHasDspSetting();
        boolean isEQSupport = device.isHasEqSetting();
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        //大数据搜索
        if (device.getAppCode() >= 165) {
            menuBeans.add(new MenuBean(Menu.ALLSEARCH, getString(R.string.music_search), 0, 0));
        }
        if (device.getAppCode() >= 7858) {
            menuBeans.add(new MenuBean(Menu.FAVCENTER, getString(R.string.favorite_center_title), 0, 1));
            menuBeans.add(new MenuBean(Menu.ALL_PLAYLIST, getString(R.string.device_playlist), 0, 2));
            menuBeans.add(new MenuBean(Menu.ALL_RECENT, getString(R.string.favorite_recently_tracks), 0, 3));
        }
        //音乐
        menuBeans.add(new MenuBean(Menu.MUSIC, getString(R.string.music), -1, 0));
        //音乐服务器
        menuBeans.add(new MenuBean(Menu.SERVER, getString(R.string.music_server), -1, 0));
        menuBeans.add(new MenuBean(Menu.POSTER, getString(R.string.open_width_poster_wall), 0, position++));
        menuBeans.add(new MenuBean(Menu.FILE, getString(R.string.file), 0, position++));
        menuBeans.add(new MenuBean(Menu.INOUT, getString(R.string.source_output), 0, position++));
        menuBeans.add(new MenuBean(Menu.ALLAPPS, getString(R.string.apps), 0, position++));
        menuBeans.add(new MenuBean(Menu.TOGETHER, getString(R.string.home_cast), 0, position++));
        if (isDSPSupport) {
            menuBeans.add(new MenuBean(Menu.DSP, "DSP", 0, position++));
        }
        if (isEQSupport) {
            menuBeans.add(new MenuBean(Menu.EQ, "EQ", 0, position++));
        }
        menuBeans.add(new MenuBean(Menu.SETTING, getString(R.string.system_setting), 0, position++));
        return menuBeans;
    }

    /**
     * Builds the children of the MUSIC group. Each ContentsBean gets the enum name as its tag, a
     * localized label, a third field and the next counter value. The third field is an empty
     * string for SEARCH and COLLECT and "1" for every other entry. Optional entries are added only
     * when their flag is set, so leaving one out shifts every later number down by one.
     */
    private static ArrayList<OnlineConfigBean.DataBean.ContentsBean> initChildList1Data(boolean isAlbumArtist, boolean isComposer, boolean isYear, ZcpDevice device) {
        ArrayList<OnlineConfigBean.DataBean.ContentsBean> contentsBeans = new ArrayList<>();
        // Restarts the shared counter at the first local-music index for this device. The entries
        // after MUSIC in initListData and initSelnoliaListData continue from the value left here.
        position = PadExpandableListAdapter.getLocalMusicPos(device);
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.SEARCH.name(), App.context.getString(R.string.tidal_search), "", position++));
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.COLLECT.name(), App.context.getString(R.string.tidal_menu_my_collection), "", position++));
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.SONGS.name(), App.context.getString(R.string.plex_track), "1", position++));
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.ARTIST.name(), App.context.getString(R.string.tidal_user_artists), "1", position++));
        if (isAlbumArtist) {
            // The label comes from index 3 of the music_tab_name array, so that array needs at
            // least four items or this throws ArrayIndexOutOfBoundsException; LIBRARY below reads
            // index 6 and needs seven.
            contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.ALBUM_ARTIST.name(), App.context.getResources().getStringArray(R.array.music_tab_name)[3], "1", position++));
        }
        if (isComposer) {
            // The composer string is trimmed and its ":%s" placeholder removed so a format string
            // can be shown as a bare label; for example "Composer:%s" becomes "Composer".
            contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.COMPOSER.name(), App.context.getString(R.string.composer).trim().replace(":%s", ""), "1", position++));
        }
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.ALBUM.name(), App.context.getString(R.string.tidal_user_albums), "1", position++));
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.GENRE.name(), App.context.getString(R.string.plex_detail_genres), "1", position++));
        if (isYear) {
            contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.YEAR.name(), App.context.getString(R.string.title_music_era), "1", position++));
        }
        contentsBeans.add(new OnlineConfigBean.DataBean.ContentsBean(Menu.LIBRARY.name(), App.context.getResources().getStringArray(R.array.music_tab_name)[6], "1", position++));
        return contentsBeans;
    }

    /**
     * Returns one child list per top-level group, in the order initListData builds the groups, up
     * to and including SERVER. Leading groups without children get empty lists, so index i here
     * matches group i there. Example: for a device at appCode 7858 the result has six lists: four
     * empty ones, the local-music children at index 4 and the online services at index 5, matching
     * MUSIC and SERVER at 4 and 5. Groups after SERVER get no list.
     */
    public static ArrayList<ArrayList<OnlineConfigBean.DataBean.ContentsBean>> initMusicData(Context context, JSONArray supportTagData, boolean isAlbumArtist, boolean isComposer, boolean isYear) {
        ArrayList<ArrayList<OnlineConfigBean.DataBean.ContentsBean>> list = new ArrayList<>();
        ZcpDevice device = SPUtil.getDevice(context);
        // Without a saved device an empty list is returned and initChildList1Data does not run, so
        // the counter keeps its previous value.
        if (device == null) {
            return list;
        }
        // These empty placeholders mirror ALLSEARCH and the three 7858 entries of initListData, so
        // both places use the same thresholds.
        if (device.getAppCode() >= 165) {
            list.add(new ArrayList<>());
        }
        if (device.getAppCode() >= 7858) {
            list.add(new ArrayList<>());
            list.add(new ArrayList<>());
            list.add(new ArrayList<>());
        }
        list.add(initChildList1Data(isAlbumArtist, isComposer, isYear, device));
        // This is the full service list for the device. resetDisplayList below may replace it, and
        // supportTagData may narrow it before it becomes the SERVER children.
        List<OnlineConfigBean.DataBean.ContentsBean> onlineList = OnlineUtils.getMusicServiceContentList(context, device);
        // Selnolia and non-Selnolia devices apply the saved display configuration from different appCode
        // thresholds (7857 and 7836).
        if (SPUtil.isSelnolia(context)) {
            if (device.getAppCode() >= 7857) {
                // A JSONException from the saved display settings is only printed.
                // resetDisplayList still runs afterwards on whatever state onlineList is left in.
                try {
                    OnlineUtils.configDisplayData(OnlineUtils.getOnlineDisplayList(context), onlineList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onlineList = OnlineUtils.resetDisplayList(onlineList);
            }
        } else {
            if (device.getAppCode() >= 7836) {
                try {
                    OnlineUtils.configDisplayData(OnlineUtils.getOnlineDisplayList(context), onlineList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onlineList = OnlineUtils.resetDisplayList(onlineList);
            }
        }
        // This copy is made before the supportTagData check and is used only when no tag data is
        // given.
        ArrayList<OnlineConfigBean.DataBean.ContentsBean> contentsBeans = new ArrayList<>(onlineList);
        // When supported tags are given, the SERVER children are narrowed through
        // getSupportMusicServiceContentList; a null array keeps the full list.
        if (supportTagData != null) {
            List<OnlineConfigBean.DataBean.ContentsBean> infos = OnlineUtils.getSupportMusicServiceContentList(onlineList, supportTagData);
            list.add(new ArrayList<>(infos));
        } else {
            list.add(contentsBeans);
        }
        return list;
    }


    /**
     * Adds one fragment per bean to the shared cloud helper, in the order of beans, choosing the
     * fragment class by the bean's tag. Wherever a branch reads the device, the context must be a
     * HomeActivity or HomeLandActivity; any other context makes the cast throw ClassCastException.
     */
    public static SwitchFragmentHelper initChildHelper(Context context, FragmentManager padFragmentManager, List<OnlineConfigBean.DataBean.ContentsBean> beans) {
        SwitchFragmentHelper cloudHelper = SwitchFragmentHelper.cloudInstance;
        for (int i = 0; i < beans.size(); i++) {
            String tag = beans.get(i).getTag();
            Bundle bundle = new Bundle();
            // The random UUID suffix makes each bundle's type unique even when two beans share a
            // tag, unlike getBundle, which stores the bare enum name.
            bundle.putString("type", tag + UUID.randomUUID());
            // Tags are matched exactly and case-sensitively, since a Java string switch compares
            // with equals; a null tag throws NullPointerException here.
            switch (tag) {
                case "idagio":
                case "deezer":
                case "radio":
                case "highresaudio":
                case "qobuz":
                case "tidal":
                case "amazon":
                    // OnlineApi.UUID is filled only while it is empty, so the first bean of this
                    // group that finds a device id sets it and later beans reuse it. Colons in the
                    // id become hyphens, for example "aa:bb:cc" becomes "aa-bb-cc". An empty id
                    // leaves UUID empty, so the next such bean tries again.
                    if (TextUtils.isEmpty(OnlineApi.UUID)) {
                        String duuid;
                        if (context instanceof HomeActivity) {
                            duuid = ((HomeActivity) context).getDevice().getDuuid();
                        } else {
                            duuid = ((HomeLandActivity) context).getDevice().getDuuid();
                        }
                        if (!TextUtils.isEmpty(duuid)) {
                            OnlineApi.UUID = duuid.replaceAll(":", "-");
                        }
                    }
                    // OnlineConstant.baseUrl is one static value overwritten for every bean in
                    // this group, so after the loop it holds the base URL of the last such bean.
                    OnlineConstant.baseUrl = beans.get(i).getBaseurl();
                    bundle.putString("label", beans.get(i).getUrl());
                    bundle.putString("tag", beans.get(i).getTag());
                    cloudHelper.addFragment(new OnlineRootFragment2(), bundle);
                    break;
                case "upnp":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 1);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "dlna":
                    try {
                        String icon = "";
                        // Picks a per-model icon: the first InfoImage whose model equals the
                        // device name wins. The bean's own infoimage is used when the list is
                        // empty or nothing matches.
                        List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> lists = beans.get(i).getInfoimagelist();
                        if (lists == null || lists.isEmpty()) {
                            icon = beans.get(i).getInfoimage();
                        } else {
                            if (context instanceof HomeActivity) {
                                for (OnlineConfigBean.DataBean.ContentsBean.InfoImage infoImage : lists) {
                                    if (infoImage.getModel().equals(((HomeActivity) context).getDevice().getName())) {
                                        icon = infoImage.getInfoimage();
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(icon)) {
                                    icon = beans.get(i).getInfoimage();
                                }
                            } else {
                                for (OnlineConfigBean.DataBean.ContentsBean.InfoImage infoImage : lists) {
                                    if (infoImage.getModel().equals(((HomeLandActivity) context).getDevice().getName())) {
                                        icon = infoImage.getInfoimage();
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(icon)) {
                                    icon = beans.get(i).getInfoimage();
                                }
                            }
                        }
                        bundle.putString("title", beans.get(i).getName());
                        bundle.putString("icon", icon);
                        bundle.putString("tag", beans.get(i).getTag());
                        cloudHelper.addFragment(new StreamControlFragmenmt(), bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // These tags use the same icon lookup as "dlna". spotifyconnect gets
                // SpotifyConnectFragmenmt, and the rest use StreamControlFragmenmt.
                case "naaconnect":
                case "hiplayconnect":
                case "roonready":
                case "airplay":
                case "qobuzconnect":
                case "qplay":
                case "tidalconnect":
                case "spotifyconnect":
                    try {
                        String icon = "";
                        List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> lists = beans.get(i).getInfoimagelist();
                        if (lists == null || lists.isEmpty()) {
                            icon = beans.get(i).getInfoimage();
                        } else {
                            if (context instanceof HomeActivity) {
                                for (OnlineConfigBean.DataBean.ContentsBean.InfoImage infoImage : lists) {
                                    if (infoImage.getModel().equals(((HomeActivity) context).getDevice().getName())) {
                                        icon = infoImage.getInfoimage();
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(icon)) {
                                    icon = beans.get(i).getInfoimage();
                                }
                            } else {
                                for (OnlineConfigBean.DataBean.ContentsBean.InfoImage infoImage : lists) {
                                    if (infoImage.getModel().equals(((HomeLandActivity) context).getDevice().getName())) {
                                        icon = infoImage.getInfoimage();
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(icon)) {
                                    icon = beans.get(i).getInfoimage();
                                }
                            }
                        }
                        bundle.putString("title", beans.get(i).getName());
                        bundle.putString("icon", icon);
                        bundle.putString("tag", beans.get(i).getTag());
                        if (tag.equals("spotifyconnect")) {
                            cloudHelper.addFragment(new SpotifyConnectFragmenmt(), bundle);
                        } else {
                            cloudHelper.addFragment(new StreamControlFragmenmt(), bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "calmradio":
                    cloudHelper.addFragment(new CalmRadioHomeFragment(), bundle);
                    break;
                case "radioparadise":
                    // The client id goes both into the bundle and into newInstance.
                    bundle.putString("clientID", beans.get(i).getClientID());
                    cloudHelper.addFragment(RPHomeFragment.newInstance(beans.get(i).getClientID()), bundle);
                    break;
                case "neteasemusic":
                    cloudHelper.addFragment(new NeteaseWebLoginFragment(), bundle);
                    break;
                // Storage and server tags reuse UpnpFragment and differ only by title and the
                // netType integer put in the bundle.
                case "webdav":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 5);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "everplex":
                    cloudHelper.addFragment(new PlexLoginFragment(), bundle);
                    break;
                case "everjellyfin":
                    cloudHelper.addFragment(new JellyHomeFragment(), bundle);
                    break;
                case "everemby":
                    cloudHelper.addFragment(new EmbyHomeFragment(), bundle);
                    break;
                case "soundcloud":
                    cloudHelper.addFragment(new SoundLoginFragment(), bundle);
                    break;
                case "alistsdk":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType",  45);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "internetradio":
                    cloudHelper.addFragment(new RBFragment(), bundle);
                    break;
                case  "podcastsdk":
                    cloudHelper.addFragment(new PodcastMainFragment(), bundle);
                    break;
                case  "sonymusic":
                    // init(context) runs before the login fragment is created, once for each
                    // sonymusic bean met.
                    SonyLoginFragment.Companion.init(context);
                    cloudHelper.addFragment(new SonyLoginFragment(), bundle);
                    break;
                case  "prestomusicsdk":
                    cloudHelper.addFragment(new PrestoMainFragment(), bundle);
                    break;
                case  "jriversdk":
                    cloudHelper.addFragment(new JRiverMainFragment(), bundle);
                    break;
                case "aliyuncloud":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 7);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "115cloud":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 36);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "123cloud":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 38);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "baiducloud":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 4);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "dropbox":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 15);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "onedrive":
                    bundle.putString("title", beans.get(i).getName());
                    bundle.putInt("netType", 14);
                    cloudHelper.addFragment(new UpnpFragment(), bundle);
                    break;
                case "lautfmsdk":
                    cloudHelper.addFragment(new LAutFmStationHomeFragment(), bundle);
                    break;
                case "spreakersdk":
                    boolean isEncryption = beans.get(i).isEncryption();
                    String clientID = beans.get(i).getClientID();
                    String secretsID = beans.get(i).getSecretsID();
                    // Credentials are stored only when both id and secret are non-empty. Otherwise
                    // the encryption flag and keys already held by SPUtils stay as they were.
                    if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(secretsID)) {
                        SPUtils.setEncryption(context, isEncryption);
                        SPUtils.setClientId(context, clientID);
                        SPUtils.setClientSecret(context, secretsID);
                    }

                    cloudHelper.addFragment(SpreakerLandFragment.wrapMainFragment(false), bundle);
                    break;
                case "applemusicsdks":
                    cloudHelper.addFragment(new AppleMusicLandFragment(), bundle);
                    break;
                case "tuneInradio":
                    cloudHelper.addFragment(new TuneinLandFragment(), bundle);
                    break;
                case  "hotmixsdk":
                    cloudHelper.addFragment(new HotMixMainFragment(), bundle);
                    break;
                case  "bbcradiosdk":
                    cloudHelper.addFragment(new BBCMainFragment(), bundle);
                    break;
                case  "qqmusicsdk":
                    cloudHelper.addFragment(new QQPadMainFragment(), bundle);
                    break;
                case "aurumixsdk":
                    cloudHelper.addFragment(new  ArmPadLoginFragment(false), bundle);
                    break;
                case "navidromesdk":
                    cloudHelper.addFragment(new  NavidromeServersFragment(), bundle);
                    break;
                case "kkboxmusic":
                    cloudHelper.addFragment(new KKBoxMainFragment(), bundle);
                    break;
                // A tag not listed above still gets a plain empty Fragment, so it takes a slot in
                // the helper instead of being dropped.
                default:
                    cloudHelper.addFragment(new Fragment(), bundle);
                    break;
            }
        }
        return cloudHelper;
    }

    /**
     * "type" is the enum constant name; for example getBundle(Menu.EQ) holds "EQ", the same text
     * initChildList1Data uses as a tag through name().
     */
    public static Bundle getBundle(Menu menu) {
        Bundle bundle = new Bundle();
        bundle.putString("type", menu.name());
        return bundle;
    }

    /**
     * Adds the fixed page fragments to the shared menu helper in the same sequence as the entries
     * of initListData, with the MUSIC children in place of the MUSIC and SERVER groups. The three
     * flags and the device must be the same ones given to the list builders. Otherwise an optional
     * entry present in one and absent in the other moves every later page.
     */
    public static SwitchFragmentHelper getMenuFragments(boolean isAlbumArtist, boolean isComposer, boolean isYear, ZcpDevice device) {
        SwitchFragmentHelper menuHelper = SwitchFragmentHelper.helperInstance;
        // Like initListData, this adds ALLSEARCH only from appCode 165 up, the same check
        // initMusicData uses for its first placeholder group.
        if (device.getAppCode() >= 165) {
            menuHelper.addFragment(new AllSearchFragment(), getBundle(Menu.ALLSEARCH));
        }
        // Same 7858 check as the list builders, covering FAVCENTER, ALL_PLAYLIST and ALL_RECENT in
        // that order.
        if (device.getAppCode() >= 7858) {
            menuHelper.addFragment(FavoriteHomeFragment.newInstance(), getBundle(Menu.FAVCENTER));
            menuHelper.addFragment(PlayListFragment.newInstance(true, getString(R.string.device_playlist)), getBundle(Menu.ALL_PLAYLIST));
            menuHelper.addFragment(new RecentPlayFragment(true, true), getBundle(Menu.ALL_RECENT));
        }
        // From here the local-music pages follow the order and flags of initChildList1Data:
        // SEARCH, COLLECT, SONGS, ARTIST, optional ALBUM_ARTIST and COMPOSER, ALBUM, GENRE,
        // optional YEAR, LIBRARY.
        menuHelper.addFragment(new SearchFragment(), getBundle(Menu.SEARCH));
        menuHelper.addFragment(LandFragment.newInstance(Menu.COLLECT), getBundle(Menu.COLLECT));
        menuHelper.addFragment(new SongFragment(), getBundle(Menu.SONGS));
        menuHelper.addFragment(LandFragment.newInstance(Menu.ARTIST), getBundle(Menu.ARTIST));
        if (isAlbumArtist) {
            menuHelper.addFragment(LandFragment.newInstance(Menu.ALBUM_ARTIST), getBundle(Menu.ALBUM_ARTIST));
        }
        if (isComposer) {
            menuHelper.addFragment(LandFragment.newInstance(Menu.COMPOSER), getBundle(Menu.COMPOSER));
        }
        menuHelper.addFragment(LandFragment.newInstance(Menu.ALBUM), getBundle(Menu.ALBUM));
        menuHelper.addFragment(new GenreFragment(), getBundle(Menu.GENRE));
        if (isYear) {
            menuHelper.addFragment(new EraFragment(), getBundle(Menu.YEAR));
        }
        menuHelper.addFragment(LandFragment.newInstance(Menu.LIBRARY), getBundle(Menu.LIBRARY));
        menuHelper.addFragment(new FileFragment(), getBundle(Menu.FILE));
        menuHelper.addFragment(new SourceInOutputFragment(), getBundle(Menu.INOUT));
        menuHelper.addFragment(new AllAppFragment(), getBundle(Menu.ALLAPPS));
        menuHelper.addFragment(LandFragment.newInstance(Menu.TOGETHER), getBundle(Menu.TOGETHER));
        // DSP and EQ both open DspFragment and are told apart by the newInstance argument and the
        // isDSP bundle flag.
        if (device.isHasDspSetting()) {
            Bundle bundle = getBundle(Menu.DSP);
            bundle.putBoolean("isDSP", true);
            menuHelper.addFragment(DspFragment.newInstance(true), bundle);
        }
        if (device.isHasEqSetting()) {
            Bundle bundle = getBundle(Menu.EQ);
            bundle.putBoolean("isDSP", false);
            menuHelper.addFragment(DspFragment.newInstance(false), bundle);
        }
        menuHelper.addFragment(new SystemSettingFragment(), getBundle(Menu.SETTING));
        return menuHelper;
    }

    /**
     * Resolves through the application-wide App.context, so it works without an activity but needs
     * App.context set before any menu is built.
     */
    public static String getString(int res) {
        return App.context.getResources().getString(res);
    }

    /**
     * Either helper may be null. Both static singletons are cleared afterwards, so helperInstance
     * and cloudInstance no longer refer to the destroyed helpers.
     */
    public static void destroy(SwitchFragmentHelper menuHelper, SwitchFragmentHelper cloudHelper) {
        if (menuHelper != null) {
            menuHelper.destroy();
        }
        if (cloudHelper != null) {
            cloudHelper.destroy();
        }
        SwitchFragmentHelper.helperInstance = null;
        SwitchFragmentHelper.cloudInstance = null;
    }

    /**
     * Type test over a fixed set of page classes. OnlineBaseFragment and NeteaseBaseFragment are
     * matched with instanceof, so their subclasses match too. A null fragment matches none and
     * gives false.
     */
    public static boolean isMenuFragment(Fragment fragment) {
        if (fragment instanceof LandFragment || fragment instanceof SearchFragment
                || fragment instanceof MyRecentFragment
                || fragment instanceof PlayListFragment
                || fragment instanceof SongFragment || fragment instanceof GenreFragment
                || fragment instanceof FileFragment || fragment instanceof SourceInOutputFragment
                || fragment instanceof DspFragment || fragment instanceof NeteaseWebLoginFragment
                || fragment instanceof NeteaseBaseFragment || fragment instanceof CalmRadioHomeFragment
                || fragment instanceof RPHomeFragment || fragment instanceof OnlineBaseFragment
                || fragment instanceof PlexLoginFragment || fragment instanceof PlexHomeFragment
                || fragment instanceof JellyHomeFragment
                || fragment instanceof SoundLoginFragment
                || fragment instanceof SoundHomeFragment
                || fragment instanceof EmbyHomeFragment
                || fragment instanceof StreamControlFragmenmt
                || fragment instanceof SpotifyConnectFragmenmt
                || fragment instanceof SystemSettingFragment
                || fragment instanceof ModuleFragmentLand
                || fragment instanceof HomeChannelsFragment
                || fragment instanceof HomeMyFavoritesFragment
                || fragment instanceof HomeAccountFragment
                || fragment instanceof SonyMainFragment
                || fragment instanceof SonyLoginFragment
                || fragment instanceof PosterMainFragment
                || fragment instanceof AllSearchFragment
                || fragment instanceof RemoteScreenFragment
                || fragment instanceof AllAppFragment
                || fragment instanceof FavoriteHomeFragment
                || fragment instanceof ArmPadLoginFragment
                || fragment instanceof ArmPadMainFragment
                || fragment instanceof QQPadMainFragment) {
            return true;
        }
        return false;
    }

    /**
     * True only for LocalFavoriteFragment and the three land fragments listed; null gives false.
     */
    public static boolean hasBackStackFragment(Fragment fragment) {
        if (fragment instanceof LocalFavoriteFragment) return true;
        return (fragment instanceof TuneinLandFragment ||
                fragment instanceof AppleMusicLandFragment ||
                fragment instanceof SpreakerLandFragment);
    }

    /**
     * Constant names are stored as text, as "type" in getBundle and as the tag of local-music
     * ContentsBeans through name(), so renaming a constant changes those strings.
     */
    public enum Menu {
        ALLSEARCH,
        MUSIC,
        SEARCH, COLLECT, RECENT, LIST, SONGS, SERVER,
        ARTIST, ALBUM_ARTIST, COMPOSER, YEAR, ALBUM, GENRE, LIBRARY, FILE, INOUT, ALLAPPS, TOGETHER, DSP, EQ, SETTING,
        POSTER,//海报墙
        FAVCENTER,//收藏中心
        DEVICE, ALL_RECENT, ALL_PLAYLIST, P_HOME, P_KIND, P_DEVICE, P_SETTING, P_SEARCH,
    }
}
