package com.selnolia.kkboxapi.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxArtistQuery;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistTheme;
import com.selnolia.kkboxapi.bean.BoxRadioInfo;
import com.selnolia.kkboxapi.bean.BoxRecommendedTrack;
import com.selnolia.kkboxapi.bean.BoxSearchQuery;
import com.selnolia.kkboxapi.bean.BoxSeedTrack;
import com.selnolia.kkboxapi.bean.BoxThemeInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.service.KKBoxDataService;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The service's catalogue and member calls. Every request carries the saved access token
 * (KKBoxConfig.saveLoginToken) and the member's territory; the host is the saved API host, and the
 * instance is rebuilt when that setting (or the application) changes.
 */
public class KKBoxDataApi {
    private static final int DEFAULT_TIMEOUT = 60;
    private static volatile KKBoxDataApi api;
    private final Context mContext;
    private final String host;
    private final KKBoxDataService service;

    public KKBoxDataApi(Context context) {
        mContext = context;
        host = KKBoxConfig.getApiHost(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl.Builder url = request.url().newBuilder();
                    if (request.url().queryParameter("territory") == null) {
                        url.addQueryParameter("territory", KKBoxConfig.getTerritory(mContext));
                    }
                    Request.Builder builder = request.newBuilder().url(url.build());
                    String token = request.tag(String.class);
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Answers are handed over on the main thread, as Retrofit does by itself on a device. Each
        // call takes the token as it is when the call is started (enqueue/execute), not when sent.
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .callFactory(request -> client.newCall(request.newBuilder().tag(String.class, KKBoxConfig.getAccessToken(mContext)).build()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(host)
                .build();
        service = retrofit.create(KKBoxDataService.class);
    }

    public static KKBoxDataApi getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        KKBoxDataApi current = api;
        if (current == null || current.mContext != app || !current.host.equals(KKBoxConfig.getApiHost(app))) {
            synchronized (KKBoxDataApi.class) {
                current = api = new KKBoxDataApi(app);
            }
        }
        return current;
    }

    public Call<BoxUser> getMe() {
        return service.getMe();
    }

    public Call<BoxTrack> getTrackInfoById(String id) {
        return service.getTrack(id);
    }

    public Call<BoxTrackQuery> getTrackListByArtistId(String id, int offset, int limit) {
        return service.getArtistTracks(id, offset, limit);
    }

    public Call<BoxAlbumQuery> getAlbumListByArtistId(String id, int offset, int limit) {
        return service.getArtistAlbums(id, offset, limit);
    }

    public Call<BoxArtistQuery> getArtistListByArtistId(String id, int offset, int limit) {
        return service.getRelatedArtists(id, offset, limit);
    }

    public Call<BoxTrackQuery> getTrackListByAlbumId(String id, int offset, int limit) {
        return service.getAlbumTracks(id, offset, limit);
    }

    public Call<BoxTrackQuery> getTrackListByPlaylistId(String id, int offset, int limit) {
        return service.getPlaylistTracks(id, offset, limit);
    }

    /** The member's own playlist. */
    public Call<BoxTrackQuery> getTracksByPrivatePlaylistId(String id, int offset, int limit) {
        return service.getMyPlaylistTracks(id, offset, limit);
    }

    public Call<BoxPlaylistQuery> getTopPlaylist() {
        return service.getCharts(0, 100);
    }

    public Call<BoxPlaylistQuery> getNewHitsPlaylists() {
        return service.getNewHitsPlaylists(0, 100);
    }

    public Call<BoxPlaylistQuery> getNewThemePlaylists(int offset, int limit) {
        return service.getFeaturedPlaylists(offset, limit);
    }

    public Call<BoxPlaylistTheme> getSessionPlaylists(int offset, int limit) {
        return service.getSessionPlaylists(offset, limit);
    }

    public Call<BoxGenreQuery> getFeaturedPlaylistCategories(int offset, int limit) {
        return service.getFeaturedPlaylistCategories(offset, limit);
    }

    public Call<BoxThemeInfo> getFeaturedPlaylistCategoryInfo(String id, int offset, int limit) {
        return service.getFeaturedPlaylistCategory(id, offset, limit);
    }

    /** Album (new release) categories. */
    public Call<BoxGenreQuery> getCategories(int offset, int limit) {
        return service.getNewReleaseCategories(offset, limit);
    }

    public Call<BoxAlbumQuery> getAlbumListByCategoryId(String id, int offset, int limit) {
        return service.getNewReleaseCategoryAlbums(id, offset, limit);
    }

    public Call<BoxGenreQuery> getGenreStations(int offset, int limit) {
        return service.getGenreStations(offset, limit);
    }

    public Call<BoxRadioInfo> getGenreStationTracks(String id) {
        return service.getGenreStation(id);
    }

    public Call<BoxGenreQuery> getMoodStations(int offset, int limit) {
        return service.getMoodStations(offset, limit);
    }

    public Call<BoxRadioInfo> getMoodStationTracks(String id) {
        return service.getMoodStation(id);
    }

    public Call<BoxGenreQuery> getStyleStations(int offset, int limit) {
        return service.getStyleStations(offset, limit);
    }

    public Call<BoxTrackQuery> getStyleStationTracks(String id, int offset, int limit) {
        return service.getStyleStationTracks(id, offset, limit);
    }

    /**
     * getStyleStationTracks on the calling thread (keep it off the main thread); null on any
     * failure.
     */
    public BoxTrackQuery callStyleStationTracks(String id, int offset, int limit) {
        try {
            Response<BoxTrackQuery> response = service.getStyleStationTracks(id, offset, limit).execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Searches one type ("track", "album", "artist", "playlist"); allTypes asks for all four at
     * once.
     */
    public Call<BoxSearchQuery> getSearchQuery(String keyword, int offset, int limit, String type, boolean allTypes) {
        return service.search(keyword, allTypes ? "track,album,artist,playlist" : type, offset, limit);
    }

    public Call<BoxTrackQuery> getDailyRecommendedTracks(int offset, int limit) {
        return service.getDailyRecommendedTracks(offset, limit);
    }

    public Call<BoxSeedTrack> getRecommendedSeedTracks(int offset, int limit) {
        return service.getRecommendationSeeds(offset, limit);
    }

    public Call<BoxRecommendedTrack> getRecommendedSeedTracksByTrackId(String id, int offset, int limit) {
        return service.getRecommendationsFromTrack(id, offset, limit);
    }

    public Call<BoxTrackQuery> getFavoriteTracks(int offset, int limit) {
        return service.getFavoriteTracks(offset, limit);
    }

    public Call<BoxAlbumQuery> getFavoriteAlbums(int offset, int limit) {
        return service.getFavoriteAlbums(offset, limit);
    }

    public Call<BoxPlaylistQuery> getFavoritePlaylists(int offset, int limit) {
        return service.getFavoritePlaylists(offset, limit);
    }

    public Call<BoxBase> favoriteAlbum(String id) {
        return service.favoriteAlbum(id);
    }

    public Call<BoxBase> cancelFavoriteAlbum(String id) {
        return service.cancelFavoriteAlbum(id);
    }

    public Call<BoxBase> favoritePlaylist(String id) {
        return service.favoritePlaylist(id);
    }

    public Call<BoxBase> cancelFavoritePlaylist(String id) {
        return service.cancelFavoritePlaylist(id);
    }

    public Call<BoxPlaylistQuery> getMyPlaylists(int offset, int limit) {
        return service.getMyPlaylists(offset, limit);
    }

    public Call<JsonObject> createPlaylist(String title) {
        return service.createPlaylist(title);
    }

    public Call<BoxBase> deleteMyPlaylist(String id) {
        return service.deleteMyPlaylist(id);
    }

    public Call<BoxBase> addTrackToPlaylist(String playlistId, String trackId) {
        return service.addTrackToPlaylist(playlistId, trackId);
    }

    /** Removes the track at position (0-based) of the member's playlist. */
    public Call<BoxBase> removeTrackFromPlaylist(String playlistId, int position) {
        return service.removeTrackFromPlaylist(playlistId, position);
    }

    /** Withdraws this app's authorization from the member's account. */
    public Call<BoxBase> setDeviceDeauthorize() {
        return service.deauthorizeDevice();
    }
}
