/*
 * Turns user actions on a music source into remote requests. Every public method builds exactly
 * one call to QQDeviceApi.getInstance(context).playQQMusicSongList and enqueues it through
 * Retrofit. Methods mostly come in groups of three for one source: play, add to play queue, and
 * add to a user song list. A group shares one leading source code and the same id arguments, and
 * its variants differ only in the mode slot, the action slot and the trailing song-list id. An
 * optional SongInfo becomes a song id and mid, or two empty strings when it is null.
 */
package com.zalnorel.qqmusic.util;

import android.content.Context;

import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusicapi.connect.bean.QQBaseResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so nothing is shared between calls. Each static method stands alone and can be
 * called in any order from any code that holds a Context.
 */
public class QQMusicPlayTool {

    /**
     * Starts playback of an album by sending source code 1 with both albumId and albumMid, the
     * caller's playMode, 0 in the action slot and sort as text. It uses the 12-argument form of
     * playQQMusicSongList, which carries albumType just before the final string. Only the three
     * album methods use that form.
     */
    public static void playAlbumSongList(Context context, String albumId, String albumMid, int sort, int albumType, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMId = "";
        // songInfo is optional. When it is null, songId and songMId stay empty strings rather than
        // null, so the request always carries two non-null song fields.
        if (songInfo != null) {
            // Concatenating with an empty string yields the song id in text form, which the
            // string-typed parameter needs.
            songId = songInfo.getSongId() + "";
            songMId = songInfo.getSongMid();
        }
        // The request is enqueued asynchronously, so this method returns before any reply arrives
        // and hands nothing back to its caller.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        1,
                        albumId,
                        albumMid,
                        songId,
                        songMId,
                        playMode,
                        0,
                        null,
                        null,
                        sort + "",
                        albumType,
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Sends the same album request as playAlbumSongList, except that the mode slot is fixed at -1
     * and the caller's type fills the action slot where play sends 0. For example, type 2 with
     * sort 1 and no song sends (1, albumId, albumMid, "", "", -1, 2, null, null, "1", albumType,
     * "").
     */
    public static void addAlbumSongToPlayQueue(Context context, String albumId, String albumMid, int sort, int albumType, SongInfo songInfo, int type) {
        String songId = "";
        String songMId = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMId = songInfo.getSongMid();
        }
        // The argument order must match the 12-argument form exactly. albumType is an int placed
        // between the sort text and the final song-list id, so swapping neighbours would either
        // fail to compile or shift the values.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        1,
                        albumId,
                        albumMid,
                        songId,
                        songMId,
                        -1,
                        type,
                        null,
                        null,
                        sort + "",
                        albumType,
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Album variant that targets a user song list. The action slot is fixed at 4, and the last
     * argument is songListInfo's id as text instead of the empty string the other album methods
     * send. songListInfo must not be null: unlike songInfo it is dereferenced without a check, so
     * a null throws NullPointerException while the arguments are evaluated and no request is
     * enqueued.
     */
    public static void addAlbumSongToPlaylist(Context context, String albumId, String albumMid, int sort, int albumType, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMId = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMId = songInfo.getSongMid();
        }
        // With sort 0, albumType 1 and a list id of 88, the call becomes (1, albumId, albumMid,
        // songId, songMId, -1, 4, null, null, "0", 1, "88").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        1,
                        albumId,
                        albumMid,
                        songId,
                        songMId,
                        -1,
                        4,
                        null,
                        null,
                        sort + "",
                        albumType,
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays a long-audio album under source code 9. Only albumId is sent; the mid slot is an empty
     * string and there is no albumType, so this uses the 11-argument form. sort still travels as
     * text in the tenth argument, for example sort 0 becomes "0".
     */
    public static void playLongAudioList(Context context, String albumId, int sort, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // The local here is spelled songMid, unlike songMId in the album methods. Both hold the
        // same value, taken from SongInfo.getSongMid.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        9,
                        albumId,
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        null,
                        null,
                        sort + "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for long audio. It differs from playLongAudioList only by -1 in the mode slot
     * and the caller's type in the action slot; the empty mid slot and the sort text are
     * unchanged.
     */
    public static void addLongAudioToPlayQueue(Context context, String albumId, int sort, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // Type 3 with sort 2 sends (9, albumId, "", songId, songMid, -1, 3, null, null, "2", "").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        9,
                        albumId,
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        null,
                        null,
                        sort + "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds long-audio content to the song list identified by songListInfo, whose id goes last. It
     * uses action 4 and mode -1 like every other song-list variant. A null songListInfo throws
     * before the request is created, while a null songInfo only blanks the song fields.
     */
    public static void addLongAudioToPlaylist(Context context, String albumId, int sort, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        9,
                        albumId,
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        null,
                        null,
                        sort + "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays a singer's songs under source code 2, sending singerId in the id slot and singerMid in
     * the mid slot. sort is turned into text as in the album methods, but no albumType is sent, so
     * the 11-argument form is used.
     */
    public static void playSingerSongList(Context context, String singerId, String singerMid, int sort, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // The id and mid of the singer take the same two positions that albumId and albumMid take
        // in the album group. Only the leading source code tells the two requests apart.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        2,
                        singerId,
                        singerMid,
                        songId,
                        songMid,
                        playMode,
                        0,
                        null,
                        null,
                        sort + "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for singer songs. It differs from playSingerSongList only by -1 in the mode
     * slot and the caller's type in the action slot.
     */
    public static void addSingerSongToPlayQueue(Context context, String singerId, String singerMid, int sort, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // With type 1 and sort 0 the request is (2, singerId, singerMid, songId, songMid, -1, 1,
        // null, null, "0", "").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        2,
                        singerId,
                        singerMid,
                        songId,
                        songMid,
                        -1,
                        type,
                        null,
                        null,
                        sort + "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a singer's song to a user song list, with action 4, mode -1 and songListInfo.getId() as
     * text in the last position. For example, a list id of 88 goes out as "88".
     */
    public static void addSingerSongToPlaylist(Context context, String singerId, String singerMid, int sort, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        2,
                        singerId,
                        singerMid,
                        songId,
                        songMid,
                        -1,
                        4,
                        null,
                        null,
                        sort + "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays a playlist by its dissid under source code 3. This source has no mid and no sort, so
     * both of those slots go out as empty strings while playMode and the optional song vary.
     */
    public static void playPlaylistSongList(Context context, String dissid, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // Unlike the album, long-audio and singer groups, the sort slot here is an empty string
        // rather than a stringified number, because the method takes no sort parameter.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        3,
                        dissid,
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for a playlist. It keeps dissid in the id slot and empty mid and sort slots,
     * and sends -1 in the mode slot and the caller's type in the action slot.
     */
    public static void addPlaylistSongToPlayQueue(Context context, String dissid, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        3,
                        dissid,
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a song from the playlist dissid to the user song list songListInfo. Note that dissid
     * names the source list and songListInfo the target; they fill different slots, the second and
     * the last.
     */
    public static void addPlaylistSongToPlaylist(Context context, String dissid, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // The source is code 3 and the action is fixed at 4; songListInfo must be non-null for its
        // id to be read here.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        3,
                        dissid,
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        null,
                        null,
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Favourite songs need no container id. Source code 7 is sent with empty id, mid and sort
     * slots, so only the optional song and playMode vary between calls.
     */
    public static void playFavoriteSongList(Context context, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // With no songInfo and playMode 2, the request is (7, "", "", "", "", 2, 0, null, null,
        // "", "").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        7,
                        "",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for favourites. The mode slot is -1 and the caller's type goes into the action
     * slot; all id fields stay empty.
     */
    public static void addFavoriteSongToPlayQueue(Context context, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        7,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a favourite song to a user song list. The song list's id is the only identifying value
     * besides the optional song, because the favourites source itself carries no id.
     */
    public static void addFavoriteSongToPlaylist(Context context, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        7,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        null,
                        null,
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays recently played songs under source code 4, with empty id, mid and sort slots like the
     * favourites group. playMode fills the mode slot and 0 fills the action slot.
     */
    public static void playRecentPlaySongList(Context context, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        4,
                        "",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for recent plays. The mode slot is -1 and type is sent in the action slot,
     * with the source code still 4.
     */
    public static void addRecentPlaySongToPlayQueue(Context context, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        4,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Here the source code and the action slot both hold 4. They are separate positions, first and
     * seventh, so editing one value must not change the other.
     */
    public static void addRecentPlaySongToPlaylist(Context context, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        // With a list id of 12 and no song, the call is (4, "", "", "", "", -1, 4, null, null, "",
        // "12").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        4,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        null,
                        null,
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays the daily recommendation under source code 8. Like favourites and recent plays, it
     * needs no id, mid or sort, and passes null in the two list slots.
     */
    public static void playDailyRecommendSongList(Context context, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        8,
                        "",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for the daily recommendation, using -1 for mode and the caller's type for the
     * action slot.
     */
    public static void addDailyRecommendSongToPlayQueue(Context context, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        8,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        null,
                        null,
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a daily-recommended song to the user song list songListInfo, using action 4 and that
     * list's id as the last argument.
     */
    public static void addDailyRecommendSongToPlaylist(Context context, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        8,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        null,
                        null,
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays an explicit list of songs under source code 0. The ids and mids go as two separate
     * JsonUtils.toJson strings in the eighth and ninth slots, while songInfo supplies the separate
     * song fields. The two lists are serialized independently and are not checked against each
     * other, so the caller keeps them aligned element by element.
     */
    public static void playMusicList(Context context, List<Long> songIdList, List<String> songMidList, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // This group is the only one that fills the two list slots with serialized lists. The
        // album through daily groups pass null there, and the search through collected groups pass
        // empty strings.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        0,
                        "",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        JsonUtils.toJson(songIdList),
                        JsonUtils.toJson(songMidList),
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Overload that takes the source code from the caller instead of fixing 0, and picks the song
     * fields from the lists rather than from a SongInfo. Neither list may be null, because isEmpty
     * is called on each one directly.
     */
    public static void playMusicList(Context context, int type, List<Long> songIdList, List<String> songMidList, int playMode) {
        String songId = "";
        String songMid = "";
        // Each list is checked on its own. Ids [101, 202] with mids ["a", "b"] give songId "101"
        // and songMid "a", while an empty id list with mids ["a"] gives songId "" and songMid "a".
        if (!songIdList.isEmpty()){
            //默认播放第一首
            songId = songIdList.get(0)+"";
        }
        if (!songMidList.isEmpty()){
            //默认播放第一首
            songMid = songMidList.get(0);
        }

        // type goes into the first argument, the position where every other method puts its fixed
        // source code. playMode stays in the mode slot and the action slot is 0.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        type,
                        "",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        JsonUtils.toJson(songIdList),
                        JsonUtils.toJson(songMidList),
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds an explicit list of songs to the play queue under source code 0. Both lists are
     * serialized as in playMusicList, the mode slot is -1, and the caller's type goes into the
     * action slot.
     */
    public static void addMusicListToPlayQueue(Context context, List<Long> songIdList, List<String> songMidList, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // The optional songInfo still fills the separate song fields here; it is not taken from
        // the lists as in the type-based playMusicList overload.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        0,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        JsonUtils.toJson(songIdList),
                        JsonUtils.toJson(songMidList),
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds an explicit list of songs to the user song list songListInfo, with action 4 and the
     * list's id last. The serialized id and mid lists are sent alongside the optional single song.
     */
    public static void addMusicListToPlaylist(Context context, List<Long> songIdList, List<String> songMidList, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        0,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        JsonUtils.toJson(songIdList),
                        JsonUtils.toJson(songMidList),
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays a song from a search result under source code 5. Unlike the list-based play methods it
     * takes no playMode and always sends -1 in the mode slot, with 0 in the action slot.
     */
    public static void playSearchMusic(Context context, SongInfo songInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // The two list slots carry empty strings here, where the album through daily groups pass
        // null and the explicit-list methods pass JSON. The callee receives different values in
        // these three cases.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        5,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for a searched song. It is the same as playSearchMusic except that the
     * caller's type replaces 0 in the action slot.
     */
    public static void addSearchMusicToPlayQueue(Context context, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        5,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a searched song to a user song list. Only the song fields and the song-list id are
     * non-empty, so a null songInfo sends a request that names no song at all.
     */
    public static void addSearchMusicToPlaylist(Context context, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        5,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        "",
                        "",
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays a single song under source code 6. The shape matches playSearchMusic, with mode -1,
     * action 0 and empty list, id and sort slots, so only the source code separates the two.
     */
    public static void playSingleMusic(Context context, SongInfo songInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // With a song whose id is 3021 and mid is "m1", the request is (6, "", "", "3021", "m1",
        // -1, 0, "", "", "", "").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        6,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for a single song, passing the caller's type in the action slot under source
     * code 6.
     */
    public static void addSingleMusicToPlayQueue(Context context, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        6,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds one song to the user song list songListInfo under source code 6, with action 4 and mode
     * -1.
     */
    public static void addSingleMusicToPlaylist(Context context, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        6,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        "",
                        "",
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays a ranking list under source code 11. rankId fills the id slot, the mid slot is empty,
     * and the caller's playMode is sent with action 0.
     */
    public static void playRankSongList(Context context, String rankId, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // No sort value exists for rankings, so the tenth slot is an empty string, as it is for
        // the playlist and favourites groups.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        11,
                        rankId,
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for a ranking list. rankId is kept in the id slot, and the mode slot is -1
     * with type in the action slot.
     */
    public static void addRankSongToPlayQueue(Context context, String rankId, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        11,
                        rankId,
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a song from ranking rankId to the user song list songListInfo. rankId goes second and
     * the target list's id goes last.
     */
    public static void addRankSongToPlaylist(Context context, String rankId, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        11,
                        rankId,
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        "",
                        "",
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays an area shelf under source code 12. shelfId is turned into text in the id slot and
     * areaId takes the mid slot, so shelfId 3 with areaId "a1" sends "3" and "a1" in those
     * positions.
     */
    public static void playAreaSongList(Context context, int shelfId, String areaId, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // This is the only group that puts an int-derived value in the id slot and a separate area
        // string in the mid slot; the order is shelf first, then area.
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        12,
                        shelfId+"",
                        areaId,
                        songId,
                        songMid,
                        playMode,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for an area shelf. It sends the same shelf and area text as playAreaSongList,
     * with -1 for mode and type for the action slot.
     */
    public static void addAreaSongToPlayQueue(Context context, int shelfId, String areaId, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        12,
                        shelfId+"",
                        areaId,
                        songId,
                        songMid,
                        -1,
                        type,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds an area-shelf song to the user song list songListInfo, with action 4 and the list's id
     * last.
     */
    public static void addAreaSongToPlaylist(Context context, int shelfId, String areaId, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        12,
                        shelfId+"",
                        areaId,
                        songId,
                        songMid,
                        -1,
                        4,
                        "",
                        "",
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays the newest-songs list under source code 13. The int tag is turned into text in the id
     * slot, for example tag 1 becomes "1", and the mid slot is empty.
     */
    public static void playNewestSongList(Context context, int tag, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        // With tag 2, playMode 0 and no song, the request is (13, "2", "", "", "", 0, 0, "", "",
        // "", "").
        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        13,
                        tag+"",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Queue variant for the newest songs. It keeps the tag text in the id slot and sends -1 for
     * mode and type for the action slot.
     */
    public static void addNewestSongToPlayQueue(Context context, int tag, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        13,
                        tag+"",
                        "",
                        songId,
                        songMid,
                        -1,
                        type,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds a song from the newest list for tag to the user song list songListInfo, with action 4
     * and the list's id as the last argument.
     */
    public static void addNewestSongToPlaylist(Context context, int tag, SongInfo songInfo, SongList songListInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        13,
                        tag+"",
                        "",
                        songId,
                        songMid,
                        -1,
                        4,
                        "",
                        "",
                        "",
                        songListInfo.getId() + ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays the "you like" list under source code 14, with only playMode and the optional song
     * set. This source has no queue or song-list variant here.
     */
    public static void playYouLikeSongList(Context context, SongInfo songInfo, int playMode) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        14,
                        "",
                        "",
                        songId,
                        songMid,
                        playMode,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays purchased songs under source code 15. It takes no playMode, so the mode slot is always
     * -1 and the action slot 0, and it has no queue or song-list variant.
     */
    public static void playBuyRecordSongList(Context context, SongInfo songInfo) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        15,
                        "",
                        "",
                        songId,
                        songMid,
                        -1,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Plays collected long audio under source code 16. Here type is not an action: it is turned
     * into text in the id slot, so type 2 becomes "2", while the action slot stays 0 and the mode
     * slot -1.
     */
    public static void playCollectedLongAudioSongList(Context context, SongInfo songInfo, int type) {
        String songId = "";
        String songMid = "";
        if (songInfo != null) {
            songId = songInfo.getSongId() + "";
            songMid = songInfo.getSongMid();
        }

        QQDeviceApi.getInstance(context)
                .playQQMusicSongList(
                        16,
                        type+"",
                        "",
                        songId,
                        songMid,
                        -1,
                        0,
                        "",
                        "",
                        "",
                        ""
                )
                .enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable t) {

                    }
                });
    }
}
