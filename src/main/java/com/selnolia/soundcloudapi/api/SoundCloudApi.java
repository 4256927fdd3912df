package com.selnolia.soundcloudapi.api;

import android.content.Context;
import android.text.TextUtils;

import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.bean.SoundBaseInfo;
import com.selnolia.soundcloudapi.bean.SoundCommentInfo;
import com.selnolia.soundcloudapi.bean.SoundCreatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundFollowingInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackComment;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundUpdatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SoundCloud's web API (api.soundcloud.com) for the SoundCloud screens: every call carries the
 * signed-in user's token ("Authorization: Bearer ..", SoundUserManager) and asks for JSON. Lists are
 * read a page at a time (linked_partitioning); a page's next_href is read with getNextPage /
 * getNextPage2.
 */
public class SoundCloudApi {

    private static final String ACCEPT = "application/json; charset=utf-8";
    /** The API host; tests point it at a stand-in on 127.0.0.1 (setApiHost). */
    private static String apiHost = "https://api.soundcloud.com/";
    private volatile static SoundCloudApi api;
    private final Context context;
    private SoundCloudService soundCloudService;

    public SoundCloudApi(Context context) {
        this.context = context;
        init();
    }

    public static SoundCloudApi getInstance(Context context) {
        if (api == null) {
            api = new SoundCloudApi(context);
        }
        return api;
    }

    public static void setNull() {
        api = null;
    }

    /** The host the API is read from (default api.soundcloud.com); the next instance uses it. */
    public static void setApiHost(String host) {
        apiHost = host;
        api = null;
    }

    private void init() {
        soundCloudService = new Retrofit.Builder().baseUrl(apiHost)
                .client(new OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(SoundCloudService.class);
    }

    private String token() {
        return SoundUserManager.getInstance(context).getAccessToken();
    }

    /**
     * SoundCloud's artwork links name the 100x100 size ("-large."); the screens show the 500x500
     * one ("-t500x500."). Anything else is given back as it is.
     */
    public static String getNewImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.replace("-large.", "-t500x500.");
    }

    /** The sign-in page of SoundCloud's account server for this app's client id and redirect. */
    public String getConnectUrl() {
        // reads the client id and redirect the online hub stored
        SoundCloudAuthApi.getInstance(context);
        return HttpUrl.get(SoundCloudAuthApi.getAuthHost()).newBuilder()
                .addPathSegment("connect")
                .addQueryParameter("client_id", SoundCloudAuthApi.clientId)
                .addQueryParameter("redirect_uri", SoundCloudAuthApi.redirectUri)
                .addQueryParameter("response_type", "code")
                .build().toString();
    }

    public Call<SoundTrackQuery> searchTrack(String q, int offset, int limit) {
        return soundCloudService.searchTrack(ACCEPT, token(), q, limit, offset, true);
    }

    public Call<SoundTrackQuery> searchPlaylists(String q, int offset, int limit) {
        return soundCloudService.searchPlaylists(ACCEPT, token(), q, limit, offset, true);
    }

    public Call<SoundFollowingInfo> searchUsers(String q, int offset, int limit) {
        return soundCloudService.searchUsers(ACCEPT, token(), q, limit, offset, true);
    }

    public Call<SoundTrackQuery> getNextPage(String next) {
        return soundCloudService.getNextPage(ACCEPT, token(), next);
    }

    public Call<SoundFollowingInfo> getNextPage2(String next) {
        return soundCloudService.getNextPage2(ACCEPT, token(), next);
    }

    public Call<SoundTrackInfo> getTrack(String trackId) {
        return soundCloudService.getTrack(ACCEPT, token(), trackId);
    }

    public Call<SoundUserInfo> getUserInfo() {
        return soundCloudService.getUserInfo(ACCEPT, token());
    }

    public Call<SoundUserInfo> getUserInfo(String userId) {
        return soundCloudService.getUserInfo(ACCEPT, token(), userId);
    }

    public Call<SoundTrackQuery> getUserLikeTracks(int limit) {
        return soundCloudService.getUserLikeTracks(ACCEPT, token(), limit, "playable", true);
    }

    public Call<SoundTrackQuery> getUserLikePlaylists(int limit) {
        return soundCloudService.getUserLikePlaylists(ACCEPT, token(), limit, true);
    }

    public Call<SoundTrackQuery> getUserTracks(int limit) {
        return soundCloudService.getUserTracks(ACCEPT, token(), limit, true);
    }

    public Call<SoundTrackQuery> getUserTracks(String userId, int limit) {
        return soundCloudService.getUserTracks(ACCEPT, token(), userId, limit, true);
    }

    public Call<SoundTrackQuery> getUserPlaylists(int limit) {
        return soundCloudService.getUserPlaylists(ACCEPT, token(), limit, true, false);
    }

    public Call<SoundTrackQuery> getUserPlaylists(String userId, int limit, boolean showTracks) {
        return soundCloudService.getUserPlaylists(ACCEPT, token(), userId, limit, showTracks, true);
    }

    public Call<SoundFollowingInfo> getUserFollowers(int limit) {
        return soundCloudService.getUserFollowers(ACCEPT, token(), limit);
    }

    public Call<SoundFollowingInfo> getUserFollowers(String userId, int limit) {
        return soundCloudService.getUserFollowers(ACCEPT, token(), userId, limit);
    }

    public Call<SoundFollowingInfo> getUserFollowings(int offset, int limit) {
        return soundCloudService.getUserFollowings(ACCEPT, token(), limit, offset);
    }

    public Call<SoundFollowingInfo> getUserFollowings(String userId, int limit) {
        return soundCloudService.getUserFollowings(ACCEPT, token(), userId, limit);
    }

    public Call<SoundPlaylistInfo> getPlaylist(String playlistId, boolean showTracks) {
        return soundCloudService.getPlaylist(ACCEPT, token(), playlistId, showTracks);
    }

    public Call<SoundUpdatePlaylist> getUpdatePlaylist(String playlistId) {
        return soundCloudService.getUpdatePlaylist(ACCEPT, token(), playlistId, true);
    }

    public Call<SoundTrackQuery> getPlaylistTracks(String playlistId) {
        return soundCloudService.getPlaylistTracks(ACCEPT, token(), playlistId, true);
    }

    public Call<List<SoundTrackComment>> getTrackComments(String trackId, int offset, int limit) {
        return soundCloudService.getTrackComments(ACCEPT, token(), trackId, offset, limit);
    }

    public Call<SoundTrackComment> reportTrackComments(String trackId, SoundCommentInfo info) {
        return soundCloudService.reportTrackComments(ACCEPT, token(), trackId, info);
    }

    public Call<SoundBaseInfo> likeTrack(String trackId) {
        return soundCloudService.likeTrack(ACCEPT, token(), trackId);
    }

    public Call<SoundBaseInfo> unLikeTrack(String trackId) {
        return soundCloudService.unLikeTrack(ACCEPT, token(), trackId);
    }

    public Call<SoundBaseInfo> likePlaylist(String playlistId) {
        return soundCloudService.likePlaylist(ACCEPT, token(), playlistId);
    }

    public Call<SoundBaseInfo> unLikePlaylist(String playlistId) {
        return soundCloudService.unLikePlaylist(ACCEPT, token(), playlistId);
    }

    public Call<SoundBaseInfo> followingsUser(String userId) {
        return soundCloudService.followingsUser(ACCEPT, token(), userId);
    }

    public Call<SoundBaseInfo> deleteFollowingsUser(String userId) {
        return soundCloudService.deleteFollowingsUser(ACCEPT, token(), userId);
    }

    public Call<SoundPlaylistInfo> createPlaylist(SoundCreatePlaylist playlist) {
        return soundCloudService.createPlaylist(ACCEPT, token(), playlist);
    }

    public Call<SoundPlaylistInfo> updatePlaylist(String playlistId, SoundCreatePlaylist playlist) {
        return soundCloudService.updatePlaylist(ACCEPT, token(), playlistId, playlist);
    }

    public Call<SoundBaseInfo> deletePlaylist(String playlistId) {
        return soundCloudService.deletePlaylist(ACCEPT, token(), playlistId);
    }

    public Call<Void> deleteTrack(String trackId) {
        return soundCloudService.deleteTrack(ACCEPT, token(), trackId);
    }
}
