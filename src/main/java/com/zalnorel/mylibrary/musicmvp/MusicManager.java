/*
 * Acts as the one client for a networked music player: each presenter method turns a call into an
 * HTTP request against the current device and, in most cases, posts the parsed reply to the
 * registered views through postView(). reset(device) must run first, because it stores the
 * ZcpDevice that every URL is built from and starts a repeating task that polls the playback state
 * and pushes it to the views. Requests go out in two ways: build() and execute() return the body
 * to the calling code, while OkGo requests return at once and handle the reply later in a
 * callback. Paged replies share one JSON shape, which getArrayResult and getSearchResult decode
 * into ListResult. The public loadMore and get methods near the end return those pages directly
 * instead of posting them.
 */
package com.zalnorel.mylibrary.musicmvp;

import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.BaseMvpPresenter;
import com.zalnorel.mylibrary.bean.MusicFilterBean;
import com.zalnorel.mylibrary.bean.MusicQueueTabs;
import com.zalnorel.mylibrary.bean.TabCountLabelBean;
import com.zalnorel.mylibrary.bean.YearBean;
import com.zalnorel.mylibrary.bean.YearInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AZBean;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.DirectoryMusic;
import com.zalnorel.mylibrary.musicbean.FavorRecentBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicDetail;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicScrapInfo;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SearchLrcBean;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.net.HttpResult;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.MusicConfig;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.match.KeyName;
import org.garrotec.tool.match.MatchOptional;
import org.garrotec.tool.net.HttpRequestBuilder;
import org.garrotec.tool.net.JsonHttpResponse;
import org.garrotec.tool.others.TaskTimer;

public class MusicManager extends BaseMvpPresenter<IMusicView, IMusicPresenter> implements IMusicPresenter, MusicApiUrl {
    /**
     * Created on the first getInstance call and shared by every static helper, so the device set
     * by reset applies to all requests made anywhere in the process.
     */
    private static MusicManager sManager;

    /**
     * Holds only what setMusicState was given. The polling task never writes it and posts each
     * fresh state straight to the views, so this value can differ from what the views show.
     */
    private MusicState mMusicState;
    /**
     * The device every request URL is built against. It is null until reset runs; getAlbums reads
     * its app code without a null check, while loadMoreAlbumList checks for null first.
     */
    private ZcpDevice mDevice;

    /**
     * Hands the base presenter the view interface, this presenter's interface and MusicView.class.
     * The constructor is private, so getInstance is the only way to get a manager.
     */
    private MusicManager() {
        super(IMusicView.class, IMusicPresenter.class, MusicView.class);
    }

    /**
     * Points the shared instance at a new device and restarts the state poll. Call it before any
     * request, since both build and Utils.toUrl read mDevice.
     */
    public static void reset(ZcpDevice device) {
        getInstance().init(device);
    }

    /**
     * Returns the same instance on every call after the first and creates it only when sManager is
     * still null.
     */
    public static MusicManager getInstance() {
        if (sManager == null) {
            sManager = new MusicManager();
        }
        return sManager;
    }

    /**
     * Plain accessor: the polling task does not update this value, so it stays null until
     * setMusicState is called.
     */
    public MusicState getMusicState() {
        return mMusicState;
    }

    public void setMusicState(MusicState mMusicState) {
        this.mMusicState = mMusicState;
    }

    /**
     * Returns whatever the base presenter's async() yields for the shared instance, typed as
     * IMusicPresenter, so callers can reach the same request methods through that object instead
     * of calling the manager directly.
     */
    public static IMusicPresenter getAsync() {
        return getInstance().async();
    }

    public static void stop() {
        getInstance().cancel();
    }

    /**
     * Runs on each tick of the schedule set in init: it fetches the playback state, converts the
     * JSON into a MusicState and posts it to the views. A null state is dropped without a post.
     * Any exception, such as a network failure or a body that will not map, is caught and printed
     * here, so it never leaves onTask and the next tick simply tries again.
     */
    private TaskTimer mUpdateTask = new TaskTimer() {
        @Override
        protected void onTask() {
            try {
                MusicState state = build("/ZidooMusicControl/v2/getState").getRespose()
                        .toObject(MusicState.class);
                if (state != null) {
                    postView().onStateChanged(state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The device is stored before the poll starts, so the very first tick already builds its URL
     * against the new device. schedule(1000, 1000) then starts the repeating state poll.
     */
    private void init(ZcpDevice device) {
        this.mDevice = device;
        cancel();
        mUpdateTask.schedule(1000, 1000);
    }

    private void cancel() {
    }

    /**
     * Transport commands like this one go through execute, which sends the request and drops the
     * reply. Nothing is posted, so the views see the effect only through the next polled state.
     */
    @Override
    public void last() {
        execute("/ZidooMusicControl/v2/playLast");
    }

    @Override
    public void next() {
        execute("/ZidooMusicControl/v2/playNext");
    }

    /**
     * Sends the flag as 1 or 0: favor(music with id 42, true) requests favor?id=42&favor=1. The
     * view is told right after the request returns, whatever the device answered.
     */
    @Override
    public void favor(Music music, boolean favor) {
        execute("/SelnoliaMusicControl/v2/favor?id=%s&favor=%s", music.getId(), favor ? 1 : 0);
        postView().onFavorMusic();
    }

    /**
     * Uses the reply body as the updated album: Gson turns it into an AlbumInfo that is posted to
     * the views. If the body is null, Gson returns null and the view receives null.
     */
    @Override
    public void favorAlbum(int album, boolean favor) {
        String string = build("/SelnoliaMusicControl/v2/favorAlbum?id=%s&favor=%s", album, favor ? 1 : 0).get();

        postView().onFavorAlbum(new Gson().fromJson(string, AlbumInfo.class));
    }

    /**
     * The view is told the album id is gone as soon as the request returns, without reading the
     * reply status.
     */
    @Override
    public void deleteAlbum(int album) {
        execute("/SelnoliaMusicControl/v2/deleteAlbum?id=%s", album);
        postView().onDeleteAlbum(album);
    }

    /**
     * The artist and composer pairs below follow one pattern: the favor call sends 1 or 0 and
     * tells the view, and the delete call passes the view only the id taken from artistInfo.
     */
    @Override
    public void favorArtist(ArtistInfo artistInfo, boolean favor) {
        execute("/SelnoliaMusicControl/v2/favorArtist?id=%s&favor=%s", artistInfo.getId(), favor ? 1 : 0);
        postView().onFavorArtist();
    }

    @Override
    public void deleteArtist(ArtistInfo artistInfo) {
        execute("/SelnoliaMusicControl/v2/deleteArtist?id=%s", artistInfo.getId());
        postView().onDeleteArtist(artistInfo.getId());
    }

    @Override
    public void favorComposer(ArtistInfo artistInfo, boolean favor) {
        execute("/SelnoliaMusicControl/v2/favorComposer?id=%s&favor=%s", artistInfo.getId(), favor ? 1 : 0);
        postView().onFavorComposer();
    }

    @Override
    public void deleteComposer(ArtistInfo artistInfo) {
        execute("/SelnoliaMusicControl/v2/deleteComposer?id=%s", artistInfo.getId());
        postView().onDeleteComposer(artistInfo.getId());
    }

    /**
     * The mode value goes into the loop parameter unchanged; this class gives it no meaning and
     * keeps no copy of it.
     */
    @Override
    public void setLoopModel(int model) {
        execute("/SelnoliaMusicControl/v2/setLoopMode?loop=%s", model);
    }

    /**
     * progress is sent unchanged as the time parameter, and nothing is posted; the new position
     * reaches the views through the polled state.
     */
    @Override
    public void seek(int progress) {
        execute("/SelnoliaMusicControl/v2/seekTo?time=%s", progress);
    }

    /**
     * String.format fills the value here, so execute receives a finished path with no arguments
     * left to insert. setDevicesVolume below does the same with string concatenation.
     */
    @Override
    public void changVUDisplay(int openType) {
        execute(String.format("/SelnoliaMusicControl/v2/changVUDisplay?openType=%s", openType));
    }

    /**
     * pre fills the area parameter; the reply is ignored.
     */
    @Override
    public void setSacdPreferred(int pre) {
        execute("/SelnoliaMusicControl/v2/setSacdPreferred?area=%s", pre);
    }

    @Override
    public void playOrPause() {
        execute("/ZidooMusicControl/v2/playOrPause");
    }

    /**
     * Volume steps are sent as remote key presses, not as a level. setDevicesVolume and
     * setSoundVolume set an absolute value instead.
     */
    @Override
    public void volDown() {
        execute("/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.VolumeDown");
    }

    @Override
    public void volUp() {
        execute("/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.VolumeUp");
    }

    @Override
    public void setDevicesVolume(int progress) {
        execute("/SelnoliaMusicControl/v2/setDevicesVolume?volume=" + progress);
    }

    /**
     * Passes the raw reply body to the view without parsing it, so the view decides how to read
     * the options.
     */
    @Override
    public void getPowerOption() {
        String string = build("/ZidooMusicControl/v2/getPowerOption").get();
        postView().getPowerOption(string);
    }

    @Override
    public void setPowerOption(String tag) {
        // tag is placed in the query as given, and the reply is ignored.
        execute("/SelnoliaMusicControl/v2/setPowerOption?tag=%s", tag);
    }

    @Override
    public void getTimePowerOff(int status) {
    }

    /**
     * The values go in through %s, so the booleans appear as the text true or false. For example,
     * setTimePowerOff(2, 30, true) sends index=2&time=30&isCustom=true; note that isPlaying fills
     * the isCustom parameter.
     */
    @Override
    public void setTimePowerOff(int status, int minute, boolean isPlaying) {
        execute("/SelnoliaMusicControl/v2/setTimePowerOff?index=%s&time=%s&isCustom=%s", status, minute, isPlaying);
    }

    /**
     * Moves one queue entry from startPosition to endPosition, with deviceType fixed at 1. The
     * views are not notified, so any reordering on screen is left to the caller.
     */
    @Override
    public void playQueueDragSort(int startPosition, int endPosition) {
        execute("/SelnoliaMusicControl/v2/playQueueDragSort?fromIndex=%s&toIndex=%s&deviceType=1", startPosition, endPosition);

    }

    /**
     * The four values fill fromIndex, toIndex, songListId and audioListIds in that order;
     * audioListIds is placed in the URL exactly as the caller formats it.
     */
    @Override
    public void songListDragSort(int startPosition, int endPosition, int sheetId, String audioListIds) {
        execute("/SelnoliaMusicControl/v2/playListDragSort?fromIndex=%s&toIndex=%s&songListId=%s&audioListIds=%s",
                startPosition, endPosition, sheetId, audioListIds);
    }

    /**
     * The view is told to drop the id right after the request returns, without reading the reply.
     */
    @Override
    public void removePlayQueue(long id) {
        execute("/SelnoliaMusicControl/v2/removePlayQueue?id=%s", id);
        postView().removePlayQueue(id);
    }

    @Override
    public void clearPlayQueue() {
        // Clears the whole queue on the device; no view callback follows, so the cleared queue
        // shows up only when the queue is fetched again.
        execute("/ZidooMusicControl/v2/removeAllPlayQueue");
    }

    @Override
    public void removeSingleSong(long id) {
        execute("/SelnoliaMusicControl/v2/removeSingleSong?audioId=%s", id);
    }

    /**
     * isInSheet becomes isNewRecentPlay=1 when true and 0 when false.
     */
    @Override
    public void removeSingleSongFromRecent(long id, boolean isInSheet) {
        execute("/SelnoliaMusicControl/v2/removeSongFromRecentlyPlayMusics?id=%s&isNewRecentPlay=%s", id, isInSheet ? 1 : 0);
    }

    /**
     * Sent through OkGo's callback API, so this returns at once and the reply is handled later in
     * onSuccess. Unlike favor above, the flag is written as true or false, not 1 or 0, e.g.
     * favor=true.
     */
    @Override
    public void favorNeteaseCloudSong(final Context context, final String id, final boolean b) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s", id, b)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");

                            // For status -2 the reply's message is shown as a toast and the view
                            // is not told; every other status is treated as success. A body that
                            // is not JSON, or lacks status, or lacks message on the -2 path, ends
                            // in the catch and nothing is shown.
                            if (status == -2) {
                                String string = jsonObject.getString("message");
                                ToastUtil.showToast(context, string);
                            } else {
                                postView().onNeteaseCloudMusicFavorChange(id, b);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same callback flow as the favor call above. id fills playlistId and songId fills
     * neteaseSongId, and both are echoed to the view on success so it can update the matching
     * entry.
     */
    @Override
    public void addNeteaseCloudSongToMyPlaylist(final Context context, final String id, final String songId) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/addNeteaseCloudSongToMyPlaylist?playlistId=%s&neteaseSongId=%s", id, songId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");

                            if (status == -2) {
                                String string = jsonObject.getString("message");
                                ToastUtil.showToast(context, string);
                            } else {
                                postView().onSongAddToNeteasePlaylist(id, songId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirror of the add call above, with the removal endpoint and onSongRemoveFromNeteasePlaylist
     * as the success callback.
     */
    @Override
    public void removeNeteaseCloudSongFromMyPlaylist(final Context context, final String id, final String songId) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/removeNeteaseCloudSongFromMyPlaylist?playlistId=%s&neteaseSongId=%s", id, songId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");

                            if (status == -2) {
                                String string = jsonObject.getString("message");
                                ToastUtil.showToast(context, string);
                            } else {
                                postView().onSongRemoveFromNeteasePlaylist(id, songId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parameters reach the query under other names: queueId fills type and type fills playType.
     * The reply only drives a toast: status 200 shows the operate_success string, 403 shows the
     * reply's msg, and any other status shows nothing and posts nothing to the views.
     */
    @Override
    public void addLocalSongsToPlayQueue(Context context, long id, int sort, long artistId, int queueId, int type, int albumType, long albumTypeId, long playlistId) {
        String url = Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/addLocalSongsToPlayQueue?id=%s&sort=%s&artistId=%s&type=%s&playType=%s&albumType=%s&albumTypeId=%s&playlistId=%s", id, sort, artistId, queueId, type, albumType, albumTypeId, playlistId));
        Log.i("zxs", "addLocalSongsToPlayQueue: url = " + url);
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");

                            if (status == 200) {
                                ToastUtil.showToast(context, R.string.operate_success);
                            } else if (status == 403) {
                                String string = jsonObject.getString("msg");
                                ToastUtil.showToast(context, string);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request and toast handling as the overload above, plus isNewRecentPlay, sent as 1 or 0
     * from isInSheet.
     */
    @Override
    public void addLocalSongsToPlayQueue(Context context, long id, int sort, long artistId, int queueId, int type, int albumType, long albumTypeId, long playlistId, boolean isInSheet) {
        String url = Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/addLocalSongsToPlayQueue?id=%s&sort=%s&artistId=%s&type=%s&playType=%s&albumType=%s&albumTypeId=%s&playlistId=%s&isNewRecentPlay=%s", id, sort, artistId, queueId, type, albumType, albumTypeId, playlistId, isInSheet ? 1 : 0));
        Log.i("zxs", "addLocalSongsToPlayQueue2: url = " + url);
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");

                            if (status == 200) {
                                ToastUtil.showToast(context, R.string.operate_success);
                            } else if (status == 403) {
                                String string = jsonObject.getString("msg");
                                ToastUtil.showToast(context, string);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Reads the signature field, falling back to -1 when it is absent, and stores it in the static
     * MusicConfig.sSignature. Nothing is posted to the views.
     */
    @Override
    public void getSignature() {
        long signature = build("/ZidooMusicControl/v2/getSignature").getRespose().getLong("signature", -1);
        MusicConfig.sSignature = signature;
    }

    /**
     * Parses the reply body whole into a SearchLrcBean and posts it; a null body makes Gson return
     * null, which the view receives.
     */
    @Override
    public void searchSongLyrics(long id, String audioTitle, String audioArtist) {
        String string = build("/SelnoliaMusicControl/v2/searchSongLyrics?audioId=%s&audioTitle=%s&audioArtist=%s", id, audioTitle, audioArtist).get();
        SearchLrcBean searchLrcBean = new Gson().fromJson(string, SearchLrcBean.class);
        postView().onSearchLrc(searchLrcBean);
    }

    /**
     * Note the order in the query: selectIndex comes first and the audio id second, the reverse of
     * the parameter order. The reply is ignored and saveSongLyrics is posted once the request
     * returns.
     */
    @Override
    public void saveSongLyrics(long id, int selectIndex) {
        build("/SelnoliaMusicControl/v2/saveSongLyrics?selectIndex=%s&audioId=%s", selectIndex, id).get();
        postView().saveSongLyrics();
    }

    /**
     * This group of streaming calls catches every exception, so a failed request only prints a
     * stack trace and the caller is never told; the url is logged before sending.
     */
    @Override
    public void playWebMusic(String url) {
        try {
            Log.i("zxs", "playWebMusic: url = " + url);
            build("/SelnoliaMusicControl/v2/playWebMusic?url=%s", url).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id and quality go into the query as given; the reply is ignored, and getAirAbleStreamQuality
     * below reads the value back.
     */
    @Override
    public void setAirAbleStreamQuality(String id, String quality) {
        try {
            build("/SelnoliaMusicControl/v2/setAirAbleStreamQuality?id=%s&quality=%s", id, quality).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads quality from the reply. If the body is null, not JSON or lacks quality, the exception
     * is caught and updateQuality is not called. The id is echoed so the view can match the
     * quality to the right item.
     */
    @Override
    public void getAirAbleStreamQuality(String id) {
        try {
            String string = build("/SelnoliaMusicControl/v2/getAirAbleStreamQuality?id=%s", id).get();
            JSONObject jsonObject = new JSONObject(string);
            String quality = jsonObject.getString("quality");
            postView().updateQuality(id, quality);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * name fills sourceFrom, index fills playIndex and musics fills musicList, all placed as
     * given.
     */
    @Override
    public void playAirAbleOnlineMusics(String name, int index, String musics) {
        try {
            build("/SelnoliaMusicControl/v2/playAirAbleServerMusic?sourceFrom=%s&playIndex=%s&musicList=%s", name, index, musics).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resume is written as true or false in resumePlay.
     */
    @Override
    public void resumePlayAmazonMusicOnDevice(boolean resume) {
        try {
            build("/SelnoliaMusicControl/v2/resumePlayAmazonMusicOnDevice?resumePlay=%s", resume).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * name fills sourceFrom and isLogin is written as true or false.
     */
    @Override
    public void updateAirAbleLoginState(String name, boolean isLogin) {
        try {
            build("/SelnoliaMusicControl/v2/updateAirAbleLoginState?sourceFrom=%s&isLogin=%s", name, isLogin).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only playUrl, which fills musicJson, is percent-encoded before formatting, so characters
     * such as &, = or spaces inside it stay part of one query value; if encoding throws, the raw
     * value is used. The rest map as index to page, url to playlistUrl, testUrl to trackUrl, jump
     * to isShuffle, queueId to type and type to playMode.
     */
    @Override
    public void playAirAbleOnlineMusicList(final Context context, int index, String url, String playUrl, String testUrl, boolean jump, int queueId, int type, long playlistId) {
        try {
            playUrl = URLEncoder.encode(playUrl, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // playlistId uses %d, which needs an integral argument; a long of 12 gives playlistId=12.
        String play = Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/playAirAbleServerMusicList?page=%s&playlistUrl=%s&musicJson=%s&trackUrl=%s&isShuffle=%s&type=%s&playMode=%s&playlistId=%d", index, url, playUrl, testUrl, jump, queueId, type, playlistId));
        Log.i("lgh", "playAirAbleOnlineMusicList: url = " + play);
        OkGo.get(play)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");

                            // Reply handling matches addLocalSongsToPlayQueue: 200 shows the
                            // success toast, 403 shows the reply's msg, and any other status shows
                            // nothing.
                            if (status == 200) {
                                ToastUtil.showToast(context, R.string.operate_success);
                            } else if (status == 403) {
                                String string = jsonObject.getString("msg");
                                ToastUtil.showToast(context, string);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Neither value is encoded here, unlike the list variant above; both are placed in the query
     * as given.
     */
    @Override
    public void playAirAbleOnlineMixMusic(String playUrl, String testUrl) {
        try {
            build("/SelnoliaMusicControl/v2/playAirAbleServerMixMusic?musicJson=%s&trackUrl=%s", playUrl, testUrl).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the index field of the reply as the current effect.
     */
    @Override
    public void getEffect() {
        JsonHttpResponse respose = build("/ZidooMusicControl/v2/getEffects").getRespose();

        int index = respose.getInt("index");
        postView().onEffect(index);
    }

    /**
     * On status 200 the view receives the effect that was requested, not a value read back from
     * the reply; any other status leaves the view untouched.
     */
    @Override
    public void setEffect(int effect) {
        JsonHttpResponse respose = build("/SelnoliaMusicControl/v2/setEffect?effect=%s", effect).getRespose();
        int status = respose.getInt("status");
        if (status == 200) {
            postView().onEffect(effect);
        }

    }

    /**
     * Decodes the queue page here instead of through getArrayResult, which would drop
     * canAddPlaylist and totalDuration. The view is called even when the body is null or fails to
     * parse; then it gets duration 0, canAddPlaylist false and a ListResult holding only the
     * fields set before the failure.
     */
    @Override
    public void getPlayQueue(int start, int count) {
        String response = build("/SelnoliaMusicControl/v2/getPlayQueue?start=%s&count=%s", start, count).get();
        ListResult<Music> result = new ListResult<>();
        long totalDuration = 0;
        boolean canAddPlaylist = false;
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                // A reply without canAddPlaylist reads as false.
                canAddPlaylist = object.optBoolean("canAddPlaylist", false);
                if (object.has("totalDuration")) {
                    totalDuration = object.optLong("totalDuration", 0);
                }
                result.setId(object.getInt("id"));
                result.setStart(object.optInt("start", 0));
                result.setCount(object.getInt("count"));
                result.setTotal(object.getInt("total"));
                List<Music> list = new ArrayList<>();
                // If array is missing, id, start, count and total have already been set, but
                // setList is never reached.
                JSONArray array = object.getJSONArray("array");
                Gson gson = new Gson();
                // Each element is turned back into JSON text and parsed by Gson into a Music;
                // fields Gson cannot map are skipped and left at their defaults.
                for (int i = 0; i < array.length(); i++) {
                    Music music = gson.fromJson(array.get(i).toString(), Music.class);
                    list.add(music);
                }
                result.setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        postView().onPlayQueue(totalDuration, canAddPlaylist, result);
    }

    /**
     * Requests the same page as getPlayQueue but reads only totalDuration, so a view can refresh
     * the total without rebuilding its list. It receives 0 when the body is null, not JSON or
     * lacks the field.
     */
    @Override
    public void updatePlayQueueDuration(int start, int count) {
        String response = build("/SelnoliaMusicControl/v2/getPlayQueue?start=%s&count=%s", start, count).get();
        long totalDuration = 0;
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("totalDuration")) {
                    totalDuration = object.optLong("totalDuration", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        postView().onPlayQueueDurationChange(totalDuration);
    }

    /**
     * showProgress and removeProgress bracket the request, so the indicator stays up for the whole
     * round trip and the page is posted before it is removed.
     */
    @Override
    public void getSingleMusics(int start, int count, int sort, String genres, String categories) {
        postView().showProgress();

        ListResult<Music> listAllSong = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getSingleMusics?start=%s&count=%s&sort=%s&genres=%s&categories=%s", start, count, sort, genres, categories);
        postView().onSingleMusics(listAllSong);

        postView().removeProgress();
    }

    /**
     * onMusics is shared with the playlist, artist, album, folder and genre-album pages below, so
     * the call itself does not say which list a page belongs to.
     */
    @Override
    public void getRecentlyPlayMusics(int start, int count) {
        postView().onMusics(getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getRecentlyPlayMusics?start=%s&count=%s", start, count));
    }

    /**
     * Uses %d placeholders, which accept the boxed int arguments.
     */
    @Override
    public void getDeviceRecentlyPlayMusics(int start, int count) {
        postView().DeviceRecentlyPlayMusics(getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getRecentlyPlayedMusicList?start=%d&count=%d", start, count));
    }

    /**
     * Only relays the change to the views; no request is made.
     */
    @Override
    public void onNeteaseAlbumFavorChanged() {
        postView().onNeteaseAlbumFavorChanged();
    }


    /**
     * getGsonResult parses the whole body into the given class and returns Object, hence the cast;
     * a null body reaches the view as null.
     */
    @Override
    public void getMusicPlayerMyPageInfo() {
        postView().onGetMusicPlayerMyPageInfo((FavorRecentBean) getGsonResult(FavorRecentBean.class, "/ZidooMusicControl/v2/getMusicPlayerMyPageInfo"));
    }

    @Override
    public void getSingleMusicsAZ(int sort, String genres, String categories) {
        postView().onGetSingleMusicsAZ((AZBean) getGsonResult(AZBean.class, "/SelnoliaMusicControl/v2/getSingleMusicsAZ?sort=%s&genres=%s&categories=%s", sort, genres, categories));
    }

    /**
     * Artist and album-artist indexes share one endpoint and differ only in the artistType sent, 0
     * here and 1 in getAlbumArtistAZ.
     */
    @Override
    public void getArtistAZ(int sort) {
        // 艺术家
        postView().onGetArtistAZ((AZBean) getGsonResult(AZBean.class, "/SelnoliaMusicControl/v2/getArtistsAZ?sort=%s&artistType=%s", sort, 0));
    }

    @Override
    public void getAlbumArtistAZ(int sort) {
        // 专辑艺术家
        postView().onGetAlbumArtistAZ((AZBean) getGsonResult(AZBean.class, "/SelnoliaMusicControl/v2/getArtistsAZ?sort=%s&artistType=%s", sort, 1));
    }

    /**
     * The composer index takes no sort and sends no parameters.
     */
    @Override
    public void getComposerAZ() {
        postView().onGetComposerAZ((AZBean) getGsonResult(AZBean.class, "/ZidooMusicControl/v2/getComposerAZ"));
    }

    /**
     * Album letters come from their own endpoint, with sort passed through.
     */
    @Override
    public void getAlbumAZ(int sort) {
        postView().onGetAlbumAZ((AZBean) getGsonResult(AZBean.class, "/SelnoliaMusicControl/v2/getAlbumsAZ?sort=%s", sort));
    }

    /**
     * position is echoed unchanged to onSongs so the view can place the songs under the entry that
     * asked for them. The list is sorted by track number, ascending: comparing numbers 3 and 1
     * returns 2, so 1 comes first. Any failure, including a null list from toList, is caught and
     * the view is not called.
     */
    @Override
    public void getSongs(final int position, final int type, long albumId) {
        try {
            List<Music> list = build("/SelnoliaMusicControl/v2/getSongs?type=%s&id=%s", type, albumId).getArrayRespose()
                    .toList(Music[].class);
            Collections.sort(list, new Comparator<Music>() {
                @Override
                public int compare(Music lhs, Music rhs) {
                    return lhs.getNumber() - rhs.getNumber();
                }
            });

            postView().onSongs(position, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the list sorted by track number in the same way, or null when anything fails, so
     * callers must check for null.
     */
    @Override
    public List<Music> getSongs(int albumId) {
        try {
            List<Music> list = build("/SelnoliaMusicControl/v2/getSongs?type=%s&id=%s", albumId).getArrayRespose()
                    .toList(Music[].class);
            Collections.sort(list, new Comparator<Music>() {
                @Override
                public int compare(Music lhs, Music rhs) {
                    return lhs.getNumber() - rhs.getNumber();
                }
            });
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forwards the reply status together with the parsed SongList, so the view can act on the
     * status. If the request or parse fails, the HttpResult comes back with its status never set.
     */
    @Override
    public void addSongList(String name) {
        HttpResult result = getResult(SongList.class, "/SelnoliaMusicControl/v2/addSongList?name=%s", name);
        SongList list = (SongList) result.getResult();
        postView().onAddSongList(result.getStatus(), list);
    }

    /**
     * Overload without album context: albumType and albumTypeId are both sent as -1, and
     * isSkipPlay appears as true or false.
     */
    @Override
    public void playMusic(int type, int id, long musicId, int musicType, long trackIndex, int sort, String playMode,
                          String genres, String categories, int artistId, boolean isSkipPlay) {
        execute("/ZidooMusicControl/v2/playMusic?type=%s&id=%s&musicId=%s&musicType=%s&trackIndex=%s&sort=%s&playMode=%s&genres=%s&categories=%s&artistId=%s&isSkipPlay=%s&albumType=%s&albumTypeId=%s",
                type, id, musicId, musicType, trackIndex, sort, playMode, genres, categories, artistId, isSkipPlay, -1, -1);

    }

    /**
     * Same request as the overload above, with the caller's albumType and albumTypeId in place of
     * -1.
     */
    @Override
    public void playMusic(int type, int id, long musicId, int musicType, long trackIndex, int sort, String playMode,
                          String genres, String categories, int artistId, boolean isSkipPlay, int albumType,
                          long albumTypeId) {
        execute("/ZidooMusicControl/v2/playMusic?type=%s&id=%s&musicId=%s&musicType=%s&trackIndex=%s&sort=%s&playMode=%s&genres=%s&categories=%s&artistId=%s&isSkipPlay=%s&albumType=%s&albumTypeId=%s",
                type, id, musicId, musicType, trackIndex, sort, playMode, genres, categories, artistId, isSkipPlay, albumType, albumTypeId);
    }

    /**
     * Adds queueId, a string, between musicId and musicType; the rest matches the overload above.
     */
    @Override
    public void playMusic(int type, int id, long musicId, String queueId, int musicType, long trackIndex, int sort,
                          String playMode, String genres, String categories, int artistId, boolean isSkipPlay,
                          int albumType, long albumTypeId) {
        execute("/ZidooMusicControl/v2/playMusic?type=%s&id=%s&musicId=%s&queueId=%s&musicType=%s&trackIndex=%s&sort=%s&playMode=%s&genres=%s&categories=%s&artistId=%s&isSkipPlay=%s&albumType=%s&albumTypeId=%s",
                type, id, musicId, queueId, musicType, trackIndex, sort, playMode, genres, categories, artistId, isSkipPlay, albumType, albumTypeId);
    }

    /**
     * isRecentPlay is sent as the text true or false, while other calls in this class send
     * isNewRecentPlay as 1 or 0.
     */
    @Override
    public void playMusic(int type, int id, long musicId, int musicType, long trackIndex, int sort, String playMode,
                          String genres, String categories, int artistId, boolean isSkipPlay, int albumType,
                          long albumTypeId, boolean isRecentPlay) {
        execute("/ZidooMusicControl/v2/playMusic?type=%s&id=%s&musicId=%s&musicType=%s&trackIndex=%s&sort=%s&playMode=%s&genres=%s&categories=%s&artistId=%s&isSkipPlay=%s&albumType=%s&albumTypeId=%s&isNewRecentPlay=%s",
                type, id, musicId, musicType, trackIndex, sort, playMode, genres, categories, artistId, isSkipPlay, albumType, albumTypeId, isRecentPlay);
    }

    /**
     * Plays with sort 0.
     */
    @Override
    public void playMusics(int index, long dir, String path, int fileCount) {
        playMusics(index, dir, path, fileCount, 0);
    }

    /**
     * The names change on the way into the query: index fills id, dir fills musicId, path fills
     * uri and fileCount fills playMode. type=9 and isSkipPlay=true are fixed in the path.
     */
    @Override
    public void playMusics(int index, long dir, String path, int fileCount, int sort) {
        execute("/SelnoliaMusicControl/v2/playMusic?id=%s&musicId=%s&uri=%s&isSkipPlay=true&type=9&playMode=%s&sort=%s",
                index, dir, path, fileCount, sort);
    }

    /**
     * id fills musicType, playId fills musicId and url fills fileName.
     */
    @Override
    public void playMusicQueue(int trackIndex, int id, long playId, String url) {
        execute("/SelnoliaMusicControl/v2/playQueueMusic?trackIndex=%s&musicType=%s&musicId=%s&fileName=%s",
                trackIndex, id, playId, url);
    }

    /**
     * A null list from toList becomes Collections.emptyList(), which is immutable, so views must
     * not add to the list they receive. loadMoreSongList returns a mutable ArrayList instead.
     */
    @Override
    public void getSongLists(int start, int count, int sort) {
        List<SongList> list = build("/SelnoliaMusicControl/v2/getSongListsV2?start=%s&count=%s&sort=%s", start, count, sort)
                .getArrayRespose()
                .toList(SongList[].class);
        if (list == null) {
            list = Collections.emptyList();
        }
        postView().onSongLists(list);
    }

    /**
     * Asks for zero items from offset 0 with sort 0 and reads only the total, so the page itself
     * is never used.
     */
    @Override
    public void getFavoriteCount() {
        ListResult<Music> result = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getFavorites?start=%s&count=%s&sort=%s", 0, 0, 0);
        if (result != null) {
            postView().onFavoriteCount(result.getTotal());
        }
    }

    /**
     * Always sends sort 0; getSortFavorites below lets the caller choose the order.
     */
    @Override
    public void getFavorites(int start, int count) {
        ListResult<Music> list = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getFavorites?start=%s&count=%s&sort=%s", start, count, 0);
        if (list != null) {
            postView().onFavorite(list);
        }
    }

    @Override
    public void getSortFavorites(int start, int count, int sort) {
        ListResult<Music> list = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getFavorites?start=%s&count=%s&sort=%s", start, count, sort);
        if (list != null) {
            postView().onFavorite(list);
        }
    }

    /**
     * artistType 0 sets this apart from getAlbumArtists, which calls the same endpoint with 1. The
     * favorite variants below follow the same 0 and 1 split on their endpoint.
     */
    @Override
    public void getArtists(int start, int count, int sort) {
        postView().showProgress();

        ListResult<ArtistInfo> listAllArtist = getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getArtists?start=%s&count=%s&sort=%s&artistType=%s", start, count, sort, 0);
        postView().onArtists(listAllArtist);

        postView().removeProgress();
    }

    @Override
    public void getFavoriteArtists(int start, int count, int sort) {
        postView().showProgress();

        ListResult<ArtistInfo> listAllArtist = getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getFavoriteArtists?start=%s&count=%s&sort=%s&artistType=%s", start, count, sort, 0);
        postView().onFavoriteArtists(listAllArtist);

        postView().removeProgress();
    }

    @Override
    public void getAlbumArtists(int start, int count, int sort) {
        postView().showProgress();

        ListResult<ArtistInfo> listAllAlbumArtist = getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getArtists?start=%s&count=%s&sort=%s&artistType=%s", start, count, sort, 1);//0：演唱者，1：专辑
        postView().onAlbumArtists(listAllAlbumArtist);

        postView().removeProgress();
    }

    @Override
    public void getFavoriteAlbumArtists(int start, int count, int sort) {
        postView().showProgress();

        ListResult<ArtistInfo> listAllAlbumArtist = getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getFavoriteArtists?start=%s&count=%s&sort=%s&artistType=%s", start, count, sort, 1);//0：演唱者，1：专辑
        postView().onFavoriteAlbumArtists(listAllAlbumArtist);

        postView().removeProgress();
    }

    /**
     * The sort value goes out as sortNew when the device's app code is 158 or higher and as sort
     * otherwise; an app code of 160 with sort 2 requests ...&sortNew=2. mDevice is read without a
     * null check, so reset must have run first.
     */
    @Override
    public void getAlbums(int start, int count, int sort) {
        postView().showProgress();
        ListResult<AlbumInfo> listAllAlbum;
        boolean sortNewByApiVersion = mDevice.getAppCode() >= 158;
        Log.d("net---", "getAlbums: " + sortNewByApiVersion);
        String url = sortNewByApiVersion ? "/SelnoliaMusicControl/v2/getAlbums?start=%s&count=%s&sortNew=%s" : "/SelnoliaMusicControl/v2/getAlbums?start=%s&count=%s&sort=%s";
        //sort 旧接口使用
        listAllAlbum = getArrayResult(AlbumInfo.class, url, start, count, sort);

        postView().onAlbums(listAllAlbum);
        postView().removeProgress();
    }

    /**
     * The favorites endpoint always takes sort, with no app-code switch.
     */
    @Override
    public void getFavoriteAlbum(int start, int count, int sort) {
        postView().showProgress();
        ListResult<AlbumInfo> listAllAlbum;
        listAllAlbum = getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getFavoriteAlbums?start=%s&count=%s&sort=%s", start, count, sort);

        postView().onFavoriteAlbums(listAllAlbum);

        postView().removeProgress();
    }

    /**
     * toList's result goes to the view as it comes, null included; getFolderList replaces null
     * with an empty list and can sort by name.
     */
    @Override
    public void getFolders() {
        List<MusicFolder> folders = build("/ZidooMusicControl/v2/getFolders").getArrayRespose()
                .toList(MusicFolder[].class);

        postView().onFolders(folders);
    }

    @Override
    public void getSongListMusics(int playlistId, int start, int count, int sort) {
        ListResult<Music> listResult = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getSongListMusics?id=%s&start=%s&count=%s&sort=%s", playlistId, start, count, sort);
        postView().onMusics(listResult);
    }

    @Override
    public void getArtistMusics(int id, int start, int count, int sort) {
        ListResult<Music> listResult = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getArtistMusics?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onMusics(listResult);
    }

    /**
     * Artist albums always send sortNew, with no app-code check.
     */
    @Override
    public void getArtistAlbums(int id, int start, int count, int sort) {
        ListResult<AlbumInfo> listResult = getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getArtistAlbums?id=%s&start=%s&count=%s&sortNew=%s", id, start, count, sort);
        postView().onArtistAlbums(listResult);
    }

    /**
     * Album tracks are requested by album id together with artistId, albumType and albumTypeId.
     */
    @Override
    public void getAlbumMusics(int id, int start, int count, int artistId, int albumType, int albumTypeId) {
        ListResult<Music> listResult = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getAlbumMusics?id=%s&start=%s&count=%s&artistId=%s&albumType=%s&albumTypeId=%s", id, start, count, artistId, albumType, albumTypeId);
        postView().onMusics(listResult);
    }

    @Override
    public void getFolderMusics(int id, int start, int count, int sort) {
        ListResult<Music> listResult = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getFolderMusics?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onMusics(listResult);
    }

    /**
     * Parses the object stored as a string under music and posts it as an updated Music. Every
     * failure is swallowed with no output at all.
     */
    @Override
    public void getHistoryMusicIsMQA(long audioId) {
        try {
            JsonHttpResponse respose = build("/SelnoliaMusicControl/v2/getHistoryMusicIsMQA?id=%s", audioId).getRespose();
            Gson gson = new Gson();
            Music music = gson.fromJson(respose.getString("music"), Music.class);
            postView().updateMusicInfo(music);
        } catch (Exception e) {
            //空实现
        }

    }

    /**
     * uri is echoed to onDirectoryMusics so the view can match the page to the directory it
     * opened.
     */
    @Override
    public void getDirectoryMusics(int folderId, String uri, int start, int count, int sort) {
        ListResult<DirectoryMusic> result = getArrayResult(DirectoryMusic.class, "/SelnoliaMusicControl/v2/getDirectoryMusics?id=%s&uri=%s&start=%s&count=%s&sort=%s", folderId, uri, start, count, sort);
        postView().onDirectoryMusics(uri, result);
    }

    /**
     * Same request as getDirectoryMusics, but the page is returned to the caller instead of being
     * posted.
     */
    @Override
    public ListResult<DirectoryMusic> loadMoreDirectoryMusics(int folderId, String uri, int start, int count, int sort) {
        return getArrayResult(DirectoryMusic.class, "/SelnoliaMusicControl/v2/getDirectoryMusics?id=%s&uri=%s&start=%s&count=%s&sort=%s",
                folderId, uri, start, count, sort);
    }

    /**
     * Returns the parsed album and posts nothing.
     */
    @Override
    public AlbumInfo getAlbumInfo(long id) {
        return build("/SelnoliaMusicControl/v2/seeAlbumInfo?id=%s", id).getRespose()
                .toObject(AlbumInfo.class);
    }

    /**
     * Same directory request with sort fixed at 0.
     */
    public ListResult<DirectoryMusic> getDirectoryMusic(int folderId, String uri, int start, int count) {
        return getArrayResult(DirectoryMusic.class, "/SelnoliaMusicControl/v2/getDirectoryMusics?id=%s&uri=%s&start=%s&count=%s&sort=%s",
                folderId, uri, start, count, 0);
    }

    /**
     * Search results pair each matched item with its KeyName through getSearchResult; the filename
     * variant below differs only in the endpoint.
     */
    public ListResult<MatchOptional<Music>> searchMusic(String key, int start, int count) {
        return getSearchResult(Music.class, "/SelnoliaMusicControl/v2/searchMusicV2?key=%s&start=%s&count=%s", key, start, count);
    }

    public ListResult<MatchOptional<Music>> searchMusicByFilename(String key, int start, int count) {
        return getSearchResult(Music.class, "/SelnoliaMusicControl/v2/searchMusicByFilenameV2?key=%s&start=%s&count=%s", key, start, count);
    }

    /**
     * Returns true only when the reply's status is 200.
     */
    public boolean isSupportPhoneLocalMusic() {
        JsonHttpResponse response = build("/ZidooMusicControl/v2/isSupportPhoneLocalMusic").getRespose();
        return response.getInt("status") == 200;
    }

    public ListResult<MatchOptional<AlbumInfo>> searchAlbum(String key, int start, int count) {
        return getSearchResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/searchAlbumV2?key=%s&start=%s&count=%s", key, start, count);
    }

    /**
     * filterType is sent as artistType.
     */
    public ListResult<MatchOptional<ArtistInfo>> searchArtist(String key, int start, int count, int filterType) {
        return getSearchResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/searchArtistV2?key=%s&start=%s&count=%s&artistType=%s", key, start, count, filterType);
    }

    public ListResult<MatchOptional<ArtistInfo>> searchComposer(String key, int start, int count) {
        return getSearchResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/searchComposerV2?key=%s&start=%s&count=%s", key, start, count);
    }

    /**
     * Posts the detail to the views and also returns it; the request uses the music's type and id.
     */
    @Override
    public MusicDetail getMusicDetail(Music music) {
        MusicDetail detail = build("/SelnoliaMusicControl/v2/getDetail?type=%s&id=%s",
                music.getType(), music.getId())
                .getRespose()
                .toObject(MusicDetail.class);
        postView().onDetail(detail);
        return detail;
    }

    /**
     * Sends the song's id; nothing is posted.
     */
    @Override
    public void nextPlay(Music music) {
        execute("/SelnoliaMusicControl/v2/nextPlay?id=%s", music.getId());
    }

    /**
     * seekTime is always 0, and traceIndex fills dsfIndex.
     */
    @Override
    public void addAndPlay(long dir, int traceIndex) {
        execute("/SelnoliaMusicControl/v2/addAndPlay?id=%s&seekTime=%s&dsfIndex=%s",
                dir, 0, traceIndex);
    }

    /**
     * The status and the parsed MusicFolder go to the view together, so a refused add arrives with
     * its status; the path is logged before the view is told.
     */
    @Override
    public void addMusicFolder(String path) {
        HttpResult result = getResult(MusicFolder.class, "/SelnoliaMusicControl/v2/addFolder?url=%s", path);
        MusicFolder folder = (MusicFolder) result.getResult();
        Log.i("zxs", "addMusicFolder: " + path);
        postView().onAddFolder(result.getStatus(), folder);
    }

    /**
     * onScrapStart is posted once the scan request returns, without reading its reply.
     */
    @Override
    public void scanFolder(MusicFolder music) {
        execute("/SelnoliaMusicControl/v2/scanFolder?id=%s", music.getId());
        postView().onScrapStart();
    }

    /**
     * onFolderRemoved fires only for status 200, so a refused delete leaves the folder listed.
     */
    @Override
    public void deleteFolder(MusicFolder music) {
        JsonHttpResponse response = build("/SelnoliaMusicControl/v2/deleteFolder?id=%s", music.getId()).getRespose();
        int status = response.getInt("status");
        if (status == 200) {
            postView().onFolderRemoved(music);
        }
    }

    /**
     * Returns the parsed scan information without posting it.
     */
    @Override
    public MusicScrapInfo getScrapInfo() {
        return build("/ZidooMusicControl/v2/getScrapInfo").getRespose()
                .toObject(MusicScrapInfo.class);
    }

    @Override
    public void cancelScan(MusicFolder music) {
        execute("/SelnoliaMusicControl/v2/cancelScan?id=%s", music.getId());
    }

    /**
     * As with folders, onSongListRemoved fires only for status 200.
     */
    @Override
    public void deleteSongList(SongList songList) {
        JsonHttpResponse response = build("/SelnoliaMusicControl/v2/deleteSongList?id=%s", songList.getId()).getRespose();
        int status = response.getInt("status");
        if (status == 200) {
            postView().onSongListRemoved(songList);
        }
    }

    /**
     * Reads code rather than status and forwards it whatever its value, leaving the meaning of
     * each code to the view.
     */
    @Override
    public void renameSongList(SongList songList, String newName) {
        JsonHttpResponse response = build("/SelnoliaMusicControl/v2/renameSongList?id=%s&name=%s", songList.getId(), newName)
                .getRespose();
        int code = response.getInt("code");
        postView().onSongListRenamed(code, songList, newName);
    }

    /**
     * Posts current and max exactly as the reply gives them.
     */
    @Override
    public void getSoundVolume() {
        JsonHttpResponse response = build("/ZidooMusicControl/v2/getSoundVolume")
                .getRespose();
        int current = response.getInt("current");
        int max = response.getInt("max");
        postView().onSoundVolume(current, max);
    }

    @Override
    public void setSoundVolume(int currentVolume) {
        // currentVolume fills the index parameter.
        execute("/SelnoliaMusicControl/v2/setSoundVolume?index=%s", currentVolume);
    }

    /**
     * Neither overload notifies the view; the second adds isNewRecentPlay as 1 or 0.
     */
    @Override
    public void addToSongList(Music music, SongList songList) {
        execute("/SelnoliaMusicControl/v2/addAudioToSongList?id=%s&songListId=%s"
                , music.getId(), songList.getId());

    }

    @Override
    public void addToSongList(Music music, SongList songList, boolean recentInAlbum) {
        execute("/SelnoliaMusicControl/v2/addAudioToSongList?id=%s&songListId=%s&isNewRecentPlay=%s"
                , music.getId(), songList.getId(), (recentInAlbum ? 1 : 0));

    }

    /**
     * albumId and artistId are both sent with the song list's id; the view is not notified.
     */
    @Override
    public void addAlbumToSongList(long albumId, long artistId, SongList songList) {
        execute("/SelnoliaMusicControl/v2/addAlbumToSongList?id=%s&artistId=%s&songListId=%s"
                , albumId, artistId, songList.getId());
    }

    /**
     * Artists and composers have separate endpoints even though both take an id of the same kind
     * here.
     */
    @Override
    public void addArtistToSongList(long artistOrComposerId, SongList songList) {
        execute("/SelnoliaMusicControl/v2/addArtistToSongList?id=%s&songListId=%s"
                , artistOrComposerId, songList.getId());
    }

    @Override
    public void addComposerToSongList(long artistOrComposerId, SongList songList) {
        execute("/SelnoliaMusicControl/v2/addComposerToSongList?id=%s&songListId=%s"
                , artistOrComposerId, songList.getId());
    }

    /**
     * Copies the current queue into the list on the device; the view is not notified.
     */
    @Override
    public void addPlayQueueToSongList(SongList songList) {
        execute("/SelnoliaMusicControl/v2/addPlayQueueToSongList?songListId=%s"
                , songList.getId());
    }

    /**
     * The view is told to remove the song right after the request, without checking the reply.
     */
    @Override
    public void removeSongFromSongList(long sheetId, long audioId) {
        execute("/SelnoliaMusicControl/v2/removeSongFromSongList?sheetId=%s&audioId=%s", sheetId, audioId);
        postView().removeSongFromSongList(sheetId, audioId);

    }

    /**
     * Same as the overload above, with isInSheet sent as isNewRecentPlay=1 or 0.
     */
    @Override
    public void removeSongFromSongList(long sheetId, long audioId, boolean isInSheet) {
        execute("/SelnoliaMusicControl/v2/removeSongFromSongList?sheetId=%s&audioId=%s&isNewRecentPlay=%s", sheetId, audioId, isInSheet ? 1 : 0);
        postView().removeSongFromSongList(sheetId, audioId);

    }

    /**
     * name is placed in the query as given; nothing is posted.
     */
    @Override
    public void addToNewSongList(Music music, String name) {
        execute("/SelnoliaMusicControl/v2/addToNewSongList?musicId=%s&name=%s", music.getId(), name);
    }

    /**
     * Unboxes the Boolean parsed from the reply's data field.
     */
    public boolean isList(Music music) {
        HttpResult http = getResult(Boolean.class, "/SelnoliaMusicControl/v2/isList?id=%s", music.getId());
        return (Boolean) http.getResult();
    }

    /**
     * Sends the request and discards the body.
     */
    private void execute(String url, Object... params) {
        build(url, params).get();
    }

    /**
     * The single place where a path and its arguments meet mDevice; every request made through
     * build or execute passes here, so reset redirects all of them to the new device.
     */
    private HttpRequestBuilder build(String url, Object... params) {
        return Utils.build(mDevice, url, params);
    }

    /**
     * Expects a body like {status, msg, data}; data is read as a string and parsed by Gson into
     * type. The HttpResult is returned even when the body is null or parsing fails, holding only
     * the fields set before the failure; a reply without msg, for instance, stops before data is
     * parsed.
     */
    private HttpResult getResult(Class type, String url, Object... params) {
        String result = build(url, params).get();

        HttpResult object = new HttpResult();
        try {
            if (result != null) {
                JSONObject body = new JSONObject(result);
                object.setStatus(body.getInt("status"));
                object.setMsg(body.getString("msg"));
                object.setData(new Gson().fromJson(body.getString("data"), type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Parses the whole body into type with Gson and returns it as Object; callers cast it.
     */
    private Object getGsonResult(Class type, String url, Object... params) {
        String result = build(url, params).get();
        return new Gson().fromJson(result, type);
    }

    /**
     * Decodes the paged list shape used across the library: id, optional start (0 when absent),
     * count, total and array. For example {"id":3,"count":2,"total":10,"array":[{...},{...}]}
     * gives start 0, count 2, total 10 and a two-item list. A new ListResult is returned in every
     * case, holding only the fields set before any failure.
     */
    private <T> ListResult<T> getArrayResult(Class<T> type, String url, Object... params) {
        String result = build(url, params).get();

        ListResult<T> object = new ListResult<>();
        if (result != null) {
            try {
                // Logs the request pattern and the whole reply body.
                Log.d("net----", "url:" + url + "getArrayResult: " + result);
                JSONObject body = new JSONObject(result);
                object.setId(body.getInt("id"));
                object.setStart(body.optInt("start", 0));
                object.setCount(body.getInt("count"));
                object.setTotal(body.getInt("total"));
                List<T> list = new ArrayList<>();
                JSONArray array = body.getJSONArray("array");

                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    T item = gson.fromJson(array.get(i).toString(), type);
                    list.add(item);
                }
                object.setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Search pages differ from list pages: start is required rather than defaulted, no id is read,
     * and each element holds a keyName object and a result object that are combined into one
     * MatchOptional.
     */
    private <T> ListResult<MatchOptional<T>> getSearchResult(Class<T> type, String url, Object... params) {
        String result = build(url, params).get();

        ListResult<MatchOptional<T>> object = new ListResult<>();
        if (result != null) {
            try {
                JSONObject body = new JSONObject(result);
                object.setStart(body.getInt("start"));
                object.setCount(body.getInt("count"));
                object.setTotal(body.getInt("total"));
                List<MatchOptional<T>> list = new ArrayList<>();
                JSONArray array = body.getJSONArray("array");

                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    KeyName keyName = gson.fromJson(item.getJSONObject("keyName").toString(), KeyName.class);
                    T matched = gson.fromJson(item.getJSONObject("result").toString(), type);
                    list.add(new MatchOptional<>(keyName, matched));
                }
                object.setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Starts from an empty MusicQueueTabs so the view gets that object when the body is null or
     * Gson throws.
     */
    @Override
    public void getPlayQueueTab() {
        String result = build("/ZidooMusicControl/v2/getPlayQueueTab").get();
        MusicQueueTabs queueTabs = new MusicQueueTabs();
        if (result != null) {
            try {
                queueTabs = new Gson().fromJson(result, MusicQueueTabs.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        postView().onPlayQueueTab(queueTabs);
    }

    /**
     * Decodes like getPlayQueue but without id, totalDuration or canAddPlaylist, and reuses
     * onPlayQueue with 0 and false for those, so the history and the live queue reach the view
     * through the same callback.
     */
    @Override
    public void getPlayHistoryQueue(String fileName, int start, int count) {
        String string = build("/SelnoliaMusicControl/v2/getPlayQueueHistory?fileName=%s&start=%s&count=%s", fileName, start, count).get();
        ListResult<Music> result = new ListResult<>();

        if (string != null) {
            try {
                JSONObject object = new JSONObject(string);
                result.setStart(object.optInt("start", 0));
                result.setCount(object.getInt("count"));
                result.setTotal(object.getInt("total"));
                List<Music> list = new ArrayList<>();
                JSONArray array = object.getJSONArray("array");
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    Music music = gson.fromJson(array.get(i).toString(), Music.class);
                    list.add(music);
                }
                result.setList(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        postView().onPlayQueue(0, false, result);
    }

    /**
     * The composer pages below pass their parameters through unchanged and post through dedicated
     * callbacks.
     */
    @Override
    public void getComposerList(int start, int count, int sort) {
        ListResult<ArtistInfo> result = getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getComposerList?start=%s&count=%s&sort=%s", start, count, sort);
        postView().onComposerList(result);
    }

    @Override
    public void getComposerAlbum(long id, int start, int count, int sort) {
        ListResult<AlbumInfo> result = getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getComposerAlbumList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onComPoserAlbum(result);
    }

    @Override
    public void getComposerTrack(long id, int start, int count, int sort) {
        ListResult<Music> result = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getComposerAudioList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onComposerTrack(result);
    }

    /**
     * The progress indicator brackets the request, as in the other favorite lists.
     */
    @Override
    public void getFavoriteComposers(int start, int count, int sort) {
        postView().showProgress();
        ListResult<ArtistInfo> result = getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getFavoriteComposers?start=%s&count=%s&sort=%s", start, count, sort);
        postView().onFavoriteComposers(result);
        postView().removeProgress();
    }

    @Override
    public void getGenreAlbum(long id, int start, int count, int sort) {
        ListResult<AlbumInfo> result = getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getGenreAlbumList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onGenreAlbum(result);
    }

    /**
     * Genre-album tracks go to onMusics with id and genreId both sent.
     */
    @Override
    public void getGenreAlbumMusic(int id, int genreId, int start, int count) {
        ListResult<Music> result = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getAlbumMusics?id=%s&genreId=%s&start=%s&count=%s", id, genreId, start, count);
        postView().onMusics(result);
    }

    /**
     * Parses the years as YearBean; loadYearList reads the same endpoint as YearInfo.
     */
    @Override
    public void getYearList() {
        ListResult<YearBean> result = getArrayResult(YearBean.class, "/ZidooMusicControl/v2/getYearsList");
        postView().onYearList(result);
    }

    @Override
    public void getYearAlbumList(int id, int start, int count, int sort) {
        ListResult<AlbumInfo> result = getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getYearAlbumList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onYearAlbum(result);
    }

    @Override
    public void getYearTrackList(int id, int start, int count, int sort) {
        // Year tracks reuse onSingleMusics, the callback of the full song list.
        ListResult<Music> result = getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getYearAudioList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
        postView().onSingleMusics(result);
    }

    /**
     * The name is percent-encoded before formatting so spaces and & stay inside filePath; if
     * encoding throws, the raw name is used. The reply's status goes to onM3uFileToSong whatever
     * its value.
     */
    @Override
    public void importM3uFileToPlaylist(String playlistName) {
        try {
            playlistName = URLEncoder.encode(playlistName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/importM3uFileToPlaylist?filePath=%s", playlistName));
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            postView().onM3uFileToSong(status);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * path is percent-encoded as in the import above. isAll fills singleExport and isM3u fills
     * isExportM3u, both as true or false, and the reply's status is forwarded as is.
     */
    @Override
    public void exportPlaylist(String path, String id, boolean isAll, boolean isM3u) {
        try {
            path = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/exportPlaylist?filePath=%s&id=%s&singleExport=%s&isExportM3u=%s", path, id, isAll, isM3u));
        Log.d("tyh", "url==========" + url);
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            postView().onExportPlaylist(status);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * playListId fills currentPlaylistId, songListId fills targetPlaylistId and audioId fills
     * musicId.
     */
    @Override
    public void addM3uPlaylistSongToPlaylist(int playListId, int songListId, long audioId) {
        execute("/SelnoliaMusicControl/v2/addM3uPlaylistSongToPlaylist?currentPlaylistId=%s&targetPlaylistId=%s&musicId=%s", playListId, songListId, audioId);
    }

    /**
     * Only relays the user id to the views; no request is made.
     */
    @Override
    public void onSpreakerUserChanged(int userId) {
        postView().onSpreakerUserChanged(userId);
    }

    /**
     * match fills api and limit fills count. The data array of the reply is parsed element by
     * element into the ArtistInfo list posted to the view.
     */
    @Override
    public void getMatchArtists(String artistName, String match, int limit) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/getRematchArtists?artistName=%s&api=%s&count=%s", artistName, match, limit)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            List<ArtistInfo> list = new ArrayList<>();
                            JSONArray array = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                ArtistInfo item = gson.fromJson(array.get(i).toString(), ArtistInfo.class);
                                list.add(item);
                            }
                            postView().onGetRematchArtists(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * tagType fills flags, and the data field of the reply is parsed into the ArtistInfo posted to
     * the view.
     */
    @Override
    public void rematchArtist(long originalID, long newID, int tagType) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/reMatchArtist?oldId=%s&newId=%s&flags=%s", originalID, newID, tagType)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            ArtistInfo item = gson.fromJson(data, ArtistInfo.class);
                            postView().onReMatchArtist(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each element of the data array becomes an ArtistInfo in the posted list.
     */
    @Override
    public void getArtistImages(String artistName, String api) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/getArtistImages?artistName=%s&api=%s", artistName, api)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<ArtistInfo> list = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                ArtistInfo item = gson.fromJson(array.get(i).toString(), ArtistInfo.class);
                                list.add(item);
                            }
                            postView().onGetArtistImages(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * A null url becomes an empty string; String.format would otherwise write the text null, as in
     * coverUrl=null.
     */
    @Override
    public void editArtist(long id, String name, String url, boolean isOriginal) {
        if (url == null) {
            url = "";
        }
        OkGo.get(Utils.toUrl(mDevice,
                String.format("/SelnoliaMusicControl/v2/editArtist?id=%s&name=%s&coverUrl=%s&isReset=%s", id, name, url, isOriginal)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("status")) {
                                int status = jsonObject.getInt("status");
                                // Status 201 is forwarded as is, every other status is reported as
                                // 200, and a reply without status reports nothing. On the 201 path
                                // getString("msg") must succeed before the view is told, so a 201
                                // reply lacking msg ends in the catch.
                                if (status == 201) {
                                    jsonObject.getString("msg");
                                    postView().onEditArtist(status, isOriginal);
                                } else {
                                    postView().onEditArtist(200, isOriginal);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reports the HTTP response code rather than a status from the body. This callback has only
     * onSuccess, so the view is told nothing when the request fails.
     */
    @Override
    public void editAlbum(long id, String name, String url, boolean isOriginal) {
        if (url == null) {
            url = "";
        }
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/editAlbum?id=%s&name=%s&coverUrl=%s&isReset=%s", id, name, url, isOriginal)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        postView().onEditAlbum(response.code(), isOriginal);
                    }
                });
    }

    /**
     * Same URL and success handling as editAlbum, with an onError added below.
     */
    @Override
    public void editComposer(long id, String name, String url, boolean isOriginal) {
        if (url == null) {
            url = "";
        }
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/editComposer?id=%s&name=%s&coverUrl=%s&isReset=%s", id, name, url, isOriginal)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        postView().onEditComposer(response.code(), isOriginal);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failures also reach the view, so it hears about both outcomes through
                        // the HTTP code, or -1 when there was no response.
                        postView().onEditComposer(response != null ? response.code() : -1, isOriginal);
                    }
                });
    }

    /**
     * The data field is parsed into an ArtistInfo and posted; failures are printed only.
     * resetAlbum and resetComposer follow the same steps.
     */
    @Override
    public void resetArtist(long id, String name) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/resetArtist?id=%s&name=%s", id, name)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            ArtistInfo item = gson.fromJson(data, ArtistInfo.class);
                            postView().onResetArtist(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void resetAlbum(long id, String name) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/resetAlbum?id=%s&name=%s", id, name)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            AlbumInfo item = gson.fromJson(data, AlbumInfo.class);
                            postView().onResetAlbum(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void resetComposer(long id, String name) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/resetComposer?id=%s&name=%s", id, name)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            ArtistInfo item = gson.fromJson(data, ArtistInfo.class);
                            postView().onResetComposer(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each element of data is parsed by Gson as a String, so a JSON string comes out without its
     * quotes.
     */
    @Override
    public void getMatchTags(String type) {
        OkGo.get(Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/getSearchTags?type=%s", type)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray array = jsonObject.getJSONArray("data");
                            List<String> list = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < array.length(); i++) {
                                String item = gson.fromJson(array.get(i).toString(), String.class);
                                list.add(item);
                            }
                            postView().onMatchTags(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Only builds the URL; no request is sent, so the caller can load the image from it directly.
     */
    @Override
    public String getImageForPath(String filePath) {
        return Utils.toUrl(mDevice, String.format("/SelnoliaMusicControl/v2/getImageForPath?path=%s", filePath));
    }

    @Override
    public void favorQQMusic() {
        execute("/ZidooMusicControl/v2/favorQQMusic");
    }

    /**
     * The whole body is parsed into a TabCountLabelBean and posted.
     */
    @Override
    public void getTabCountLabel() {
        OkGo.get(Utils.toUrl(mDevice, "/ZidooMusicControl/v2/getTabCountLabel"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            TabCountLabelBean tabCountLabelBean = new Gson().fromJson(s, TabCountLabelBean.class);
                            postView().onGetTabCountLabel(tabCountLabelBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // ---- Blocking loaders ----------------------------------------------------------------------
    // The TV player screens (com.selnolia.streamer) page through the library with these; they were
    // missing here. Each calls the endpoint of the matching asynchronous request above on the
    // calling thread and returns the page instead of posting it to the views.

    public ListResult<AlbumInfo> loadMoreAlbumList(int start, int count, int sort) {
        // Same version switch as getAlbums, but with no device it falls back to the sort parameter
        // instead of throwing.
        String url = mDevice != null && mDevice.getAppCode() >= 158
                ? "/SelnoliaMusicControl/v2/getAlbums?start=%s&count=%s&sortNew=%s"
                : "/SelnoliaMusicControl/v2/getAlbums?start=%s&count=%s&sort=%s";
        return getArrayResult(AlbumInfo.class, url, start, count, sort);
    }

    public ListResult<AlbumInfo> loadMoreFavoriteAlbum(int start, int count, int sort) {
        return getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getFavoriteAlbums?start=%s&count=%s&sort=%s", start, count, sort);
    }

    public ListResult<ArtistInfo> loadMoreArtistList(int start, int count, int sort) {
        return getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getArtists?start=%s&count=%s&sort=%s&artistType=%s", start, count, sort, 0);
    }

    public ListResult<ArtistInfo> loadMoreFavoriteArtists(int start, int count, int sort) {
        return getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getFavoriteArtists?start=%s&count=%s&sort=%s&artistType=%s", start, count, sort, 0);
    }

    public ListResult<ArtistInfo> loadMoreComposerList(int start, int count, int sort) {
        return getArrayResult(ArtistInfo.class, "/SelnoliaMusicControl/v2/getComposerList?start=%s&count=%s&sort=%s", start, count, sort);
    }

    public ListResult<Music> loadMoreFavoriteSongs(int start, int count, int sort) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getFavorites?start=%s&count=%s&sort=%s", start, count, sort);
    }

    public ListResult<Music> loadMoreRecentlyPlayMusics(int start, int count) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getRecentlyPlayMusics?start=%s&count=%s", start, count);
    }

    public ListResult<Music> loadMoreMusicList(int start, int count, int sort, String genres, String categories) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getSingleMusics?start=%s&count=%s&sort=%s&genres=%s&categories=%s", start, count, sort, genres, categories);
    }

    /**
     * Unlike getSongLists, a null list becomes a new mutable ArrayList.
     */
    public List<SongList> loadMoreSongList(int start, int count, int sort) {
        List<SongList> list = build("/SelnoliaMusicControl/v2/getSongListsV2?start=%s&count=%s&sort=%s", start, count, sort)
                .getArrayRespose()
                .toList(SongList[].class);
        return list == null ? new ArrayList<SongList>() : list;
    }

    public ListResult<Music> loadMoreSongListMusics(int playlistId, int start, int count, int sort) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getSongListMusics?id=%s&start=%s&count=%s&sort=%s", playlistId, start, count, sort);
    }

    public ListResult<Music> loadMoreArtistMusics(int id, int start, int count, int sort) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getArtistMusics?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    public ListResult<AlbumInfo> loadMoreArtistAlbums(int id, int start, int count, int sort) {
        return getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getArtistAlbums?id=%s&start=%s&count=%s&sortNew=%s", id, start, count, sort);
    }

    public ListResult<Music> loadMoreAlbumMusics(int id, int start, int count, int artistId, int albumType, int albumTypeId) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getAlbumMusics?id=%s&start=%s&count=%s&artistId=%s&albumType=%s&albumTypeId=%s", id, start, count, artistId, albumType, albumTypeId);
    }

    public ListResult<AlbumInfo> loadMoreComposerAlbum(int id, int start, int count, int sort) {
        return getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getComposerAlbumList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    public ListResult<Music> loadMoreComposerTrack(int id, int start, int count, int sort) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getComposerAudioList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    public ListResult<AlbumInfo> laodMoreGenreAlbum(long id, int start, int count, int sort) {
        return getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getGenreAlbumList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    /**
     * Same endpoint as getYearList, parsed as YearInfo instead of YearBean.
     */
    public ListResult<YearInfo> loadYearList() {
        return getArrayResult(YearInfo.class, "/ZidooMusicControl/v2/getYearsList");
    }

    public ListResult<AlbumInfo> loadMoreYearAlbumList(int id, int start, int count, int sort) {
        return getArrayResult(AlbumInfo.class, "/SelnoliaMusicControl/v2/getYearAlbumList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    public ListResult<Music> loadMoreYearTrackList(int id, int start, int count, int sort) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getYearAudioList?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    public ListResult<Music> laodMoreFolderMusics(int id, int start, int count, int sort) {
        return getArrayResult(Music.class, "/SelnoliaMusicControl/v2/getFolderMusics?id=%s&start=%s&count=%s&sort=%s", id, start, count, sort);
    }

    /**
     * Returns exactly what loadMoreDirectoryMusics returns.
     */
    public ListResult<DirectoryMusic> laodMoreDirectoryMusics(int folderId, String uri, int start, int count, int sort) {
        return loadMoreDirectoryMusics(folderId, uri, start, count, sort);
    }

    /**
     * The music folders of the device; sort is applied here by name (1) or kept as the device
     * lists them (any other value).
     */
    public List<MusicFolder> getFolderList(int sort) {
        // A null list becomes an empty ArrayList. With sort 1, names compare ignoring case and a
        // null name counts as an empty string, so [beta, Alpha, null] becomes [null, Alpha, beta].
        List<MusicFolder> folders = build("/ZidooMusicControl/v2/getFolders").getArrayRespose()
                .toList(MusicFolder[].class);
        if (folders == null) {
            return new ArrayList<>();
        }
        if (sort == 1) {
            Collections.sort(folders, new Comparator<MusicFolder>() {
                @Override
                public int compare(MusicFolder a, MusicFolder b) {
                    String na = a.getName() == null ? "" : a.getName();
                    String nb = b.getName() == null ? "" : b.getName();
                    return na.compareToIgnoreCase(nb);
                }
            });
        }
        return folders;
    }

    /**
     * The filter groups of the library (categories, genres), as the song filter offers them.
     */
    public List<MusicFilterBean> getMusicFilterList() {
        // The TypeToken subclass carries List<MusicFilterBean> as a generic type, which a plain
        // Class cannot. A null body makes Gson return null and a parse error is caught; in both
        // cases the caller gets an empty list.
        String result = build("/ZidooMusicControl/v2/getSingleFilterList").get();
        List<MusicFilterBean> list = null;
        try {
            list = new Gson().fromJson(result, new TypeToken<List<MusicFilterBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MusicFilterBean>() : list;
    }

    /**
     * Returns the parsed artist without posting it.
     */
    public ArtistInfo getArtistInfo(long id) {
        return build("/SelnoliaMusicControl/v2/seeArtistInfo?id=%s", id).getRespose()
                .toObject(ArtistInfo.class);
    }

    /**
     * Defaults filterType to 0, which the four-argument searchArtist sends as artistType.
     */
    public ListResult<MatchOptional<ArtistInfo>> searchArtist(String key, int start, int count) {
        return searchArtist(key, start, count, 0);
    }
}
