/*
 * Wraps the Presto catalogue and account endpoints of PrestoDataService behind one lazily created
 * instance. The constructor takes its OkHttp builder from an overridable method, adds a logging
 * interceptor set to NONE, a TokenInterceptor built on the context and a 60-second connect
 * timeout, then binds Retrofit to the current host. Most methods return an unexecuted Call after
 * turning their arguments into query or body maps or adding fixed values such as "flac" or an
 * empty string. A few helpers execute the request synchronously and turn failures into an empty
 * list or null. setApiHost drops the instance, so the next getInstance rebuilds the client on the
 * new host.
 */
package com.selnolia.prestoapi.api;

import android.content.Context;
import android.text.TextUtils;

import com.selnolia.prestoapi.bean.PrestoAlbumAbout;
import com.selnolia.prestoapi.bean.PrestoAlbumBean;
import com.selnolia.prestoapi.bean.PrestoAlbumExplore;
import com.selnolia.prestoapi.bean.PrestoAlbumPurchase;
import com.selnolia.prestoapi.bean.PrestoAlbumPurchaseCheck;
import com.selnolia.prestoapi.bean.PrestoAlbumReView;
import com.selnolia.prestoapi.bean.PrestoAlbumTracks;
import com.selnolia.prestoapi.bean.PrestoArticleInfo;
import com.selnolia.prestoapi.bean.PrestoArtistGroup;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoComposer;
import com.selnolia.prestoapi.bean.PrestoComposerGroup;
import com.selnolia.prestoapi.bean.PrestoComposerIndex;
import com.selnolia.prestoapi.bean.PrestoHomeBean;
import com.selnolia.prestoapi.bean.PrestoHomeExplore;
import com.selnolia.prestoapi.bean.PrestoIndex;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestoapi.bean.PrestoMyCollection2;
import com.selnolia.prestoapi.bean.PrestoPlaylistBean;
import com.selnolia.prestoapi.bean.PrestoSearchAlbum;
import com.selnolia.prestoapi.bean.PrestoSearchOther;
import com.selnolia.prestoapi.bean.PrestoTrackInfo;
import com.selnolia.prestoapi.bean.PrestoTrackUrl;
import com.selnolia.prestoapi.bean.PrestoUserInfo;
import com.selnolia.prestoapi.bean.PrestoWork;
import com.selnolia.prestoapi.interceptor.TokenInterceptor;
import com.selnolia.prestoapi.service.PrestoDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PrestoDataApi {
    public static final String platform = "mobile";
    private static final int DEFAULT_TIMEOUT = 60;
    private static volatile PrestoDataApi api;
    /**
     * Read only in the constructor, which is why setApiHost must also clear the instance.
     */
    private static String PRESTO_API_HOST = "https://ajax-www.prestomusic.com/api/app/4/";
    /**
     * Read on every getAlbumReViewImageUrl call, so a change through setImageHost applies at once
     * without rebuilding the client.
     */
    private static String PRESTO_IMAGE_HOST = "https://d27t0qkxhe4r68.cloudfront.net/images/";
    private Retrofit retrofit;
    private PrestoDataService service;
    private Context mContext;

    public PrestoDataApi(Context context) {
        this.mContext = context;
        // Subclasses can supply a preconfigured builder; the interceptors and timeout below are
        // added on top of whatever it already holds.
        OkHttpClient.Builder okHttpClientBuilder = getPrestoOkHttpClientBuilder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClientBuilder.addInterceptor(interceptor);
        // Every request passes through a TokenInterceptor constructed from the same context.
        okHttpClientBuilder.addInterceptor(new TokenInterceptor(context));
        okHttpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//超时时间
        retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(PRESTO_API_HOST)
                .build();
        // The service proxy is created once per instance, so every method below shares this
        // client, its interceptors and its host.
        service = retrofit.create(PrestoDataService.class);
    }

    // Uses the platform's default certificate and hostname verification
    public OkHttpClient.Builder getPrestoOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    public static PrestoDataApi getInstance(Context context) {
        // The context given on the first call is kept; later contexts are ignored until setApiNull
        // or setApiHost clears the instance.
        if (api == null) {
            api = new PrestoDataApi(context);
        }
        return api;
    }

    public static void setApiNull() {
        if (api != null) {
            api = null;
        }
    }

    /**
     * The catalogue host (Presto's by default); tests point it at a stand-in. The next
     * getInstance() builds its client on it.
     */
    public static void setApiHost(String host) {
        PRESTO_API_HOST = host;
        setApiNull();
    }

    /**
     * The host of the review and award images (Presto's image host by default).
     */
    public static void setImageHost(String host) {
        // No client rebuild is needed because image URLs are built from this field each time one
        // is requested.
        PRESTO_IMAGE_HOST = host;
    }

    public Call<PrestoUserInfo> getUserInfo() {
        return service.getUserInfo();
    }

    public Call<PrestoHomeBean> getHome() {
        return service.getHome();
    }

    public Call<PrestoAlbumBean> getAlbum(int prestoCode) {
        return service.getAlbum(prestoCode);
    }

    public Call<PrestoAlbumExplore> getAlbumExplore(int prestoCode) {
        return service.getAlbumExplore(prestoCode);
    }

    public Call<PrestoAlbumAbout> getAlbumAbout(int prestoCode) {
        return service.getAlbumAbout(prestoCode);
    }

    public Call<PrestoAlbumReView> getAlbumReView(int prestoCode) {
        return service.getAlbumReView(prestoCode);
    }

    public Call<PrestoAlbumTracks> getAlbumTracks(int prestoCode) {
        // A fixed "flac" value is passed with every album track request.
        return service.getAlbumTracks(prestoCode, "flac");
    }

    public List<PrestoWork> getAlbumWorkList(int prestoCode) {
        // Blocks on the network, so it must not run on the main thread. An exception, a missing
        // body or a missing payload all yield a new empty list the caller may modify. If
        // getWorks() itself returns null, that null is returned as is.
        try {
            PrestoAlbumTracks albumTracks = getAlbumTracks(prestoCode).execute().body();
            if (albumTracks != null) {
                if (albumTracks.getPayload() != null) {
                    return albumTracks.getPayload().getWorks();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public Call<PrestoAlbumPurchase> getAlbumPurchase(int prestoCode) {
        return service.getAlbumPurchase(prestoCode);
    }

    public Call<PrestoAlbumPurchaseCheck> getAlbumPurchaseCheck(int prestoCode) {
        return service.getAlbumPurchaseCheck(prestoCode);
    }

    //explore
    public Call<PrestoHomeExplore> getHomeExplore() {
        return service.getHomeExplore();
    }

    public Call<PrestoMyCollection> getMyCollectAlbum(String search, String sort, int offset, int limit) {
        // TextUtils.isEmpty is true for null and for "", so search and sort are sent only when
        // they have text, while offset and limit are always sent. For example,
        // getMyCollectAlbum(null, "", 0, 20) sends only offset=0 and limit=20.
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(search)) {
            param.put("search", search);
        }
        if (!TextUtils.isEmpty(sort)) {
            param.put("sort", sort);
        }
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        return service.getMyCollectAlbum(param);
    }

    public Call<PrestoMyCollection2> getMyCollectPlaylist() {
        return service.getMyCollectPlaylist();
    }

    public Call<PrestoMyCollection2> getMyCollectComposer() {
        return service.getMyCollectComposer();
    }

    public Call<PrestoMyCollection2> getMyCollectArtist() {
        return service.getMyCollectArtist();
    }

    public Call<PrestoMyCollection2> getMyCollectLabel() {
        return service.getMyCollectLabel();
    }

    public Call<PrestoMyCollection2> getMyCollectArticle() {
        return service.getMyCollectArticle();
    }

    public Call<PrestoMyCollection> getPurchase(String search, String sort, int offset, int limit) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(search)) {
            param.put("search", search);
        }
        // Unlike the collection query, an empty sort falls back to "purchase". For example,
        // getPurchase("bach", null, 20, 20) sends search=bach, sort=purchase, offset=20 and
        // limit=20.
        if (TextUtils.isEmpty(sort)) {
            sort = "purchase";
        }
        param.put("sort", sort);
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        return service.getPurchase(param);
    }

    /**
     * The id is typed Object and handed to the service unchanged, so its string form depends on
     * how the service declares the parameter.
     */
    public Call<PrestoBaseBean> addMyCollect(String type, Object id) {
        return service.addMyCollect(type, id);
    }

    public Call<PrestoBaseBean> removeMyCollect(String type, Object id) {
        return service.removeMyCollect(type, id);
    }

    /**
     * Numeric-id overload; like the String overload below, it adds the fixed "flac" value.
     */
    public Call<PrestoPlaylistBean> getPlaylistInfo(int playlistId) {
        return service.getPlaylistInfo(playlistId, "flac");
    }

    public List<PrestoWork> getPlaylistWork(int playlistId) {
        // Same result rules as getAlbumWorkList: empty list on an exception or a missing body or
        // payload, and the works list unchanged otherwise, even if it is null.
        try {
            PrestoPlaylistBean bean = getPlaylistInfo(playlistId).execute().body();
            if (bean != null) {
                if (bean.getPayload() != null) {
                    return bean.getPayload().getWorks();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public Call<PrestoPlaylistBean> getPlaylistInfo(String playlistId) {
        return service.getPlaylistInfo(playlistId, "flac");
    }

    public List<PrestoWork> getPlaylistWork(String playlistId) {
        // Same as the int-id version, but it reaches the String overload of getPlaylistInfo.
        try {
            PrestoPlaylistBean bean = getPlaylistInfo(playlistId).execute().body();
            if (bean != null) {
                if (bean.getPayload() != null) {
                    return bean.getPayload().getWorks();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public Call<PrestoComposer> getComposer(int composerId) {
        return service.getComposer(composerId);
    }

    public Call<PrestoComposer> getArtist(int artistId) {
        return service.getArtist(artistId);
    }

    public Call<PrestoComposer> getConductor(int id) {
        // Passes an empty string as the extra second argument, which getArtist does not send.
        return service.getConductor(id, "");
    }

    public Call<PrestoArtistGroup> getArtistGroup(int id, int offset, int limit) {
        return service.getArtistGroup(id, offset, limit);
    }

    public Call<PrestoComposerGroup> getArtistGroupTop(int id) {
        // Passes an empty string as the extra second argument, in the same way as getConductor.
        return service.getArtistGroupTop(id, "");
    }

    public Call<PrestoComposer> getLabel(int labelId) {
        return service.getLabel(labelId);
    }

    public Call<PrestoComposer> getGenre(int genreId) {
        return service.getGenre(genreId);
    }

    //search
    public Call<PrestoSearchAlbum> searchAlbum(String search, String sort, int offset, int limit) {
        return service.searchAlbum(search, sort, offset, limit);
    }

    //other search
    public Call<PrestoSearchOther> searchOther(String type,String search, int offset, int limit) {
        return service.searchOther(type,search, offset, limit);
    }
    //work album
    public Call<PrestoMyCollection> getWorkAlbums(int workId, String department, int offset, int limit) {
        return service.getWorkAlbums(workId, department, offset, limit);
    }
    //home articles
    public Call<PrestoMyCollection> getHomeArticles(int offset, String type, int page, int perPage) {
        // Delegates to the service's getRotwAlbums with the arguments in the same order.
        return service.getRotwAlbums(offset, type, page, perPage);
    }

    //pre Releases
    public Call<PrestoMyCollection> getPreReleases(String type, String sortType, int page, int perPage, boolean topN) {
        // topN only chooses between the Top and All service methods; both get the same arguments
        // plus a trailing empty string.
        if (topN) {
            return service.getPreReleasesTop(type, sortType, page, perPage, "");
        } else {
            return service.getPreReleasesAll(type, sortType, page, perPage, "");
        }
    }

    //new Releases
    public Call<PrestoMyCollection> getNewReleases(String type, String sortType, int page, int perPage, boolean topN) {
        if (topN) {
            return service.getNewReleasesTop(type, sortType, page, perPage, "");
        } else {
            return service.getNewReleasesAll(type, sortType, page, perPage, "");
        }
    }

    //playlits
    public Call<PrestoMyCollection> getPlaylists(int page, int perPage) {
        return service.getPlaylists(page, perPage);
    }

    //exploreAllComposers
    public Call<PrestoComposerGroup> getExploreAllComposers() {
        return service.getExploreAllComposers();
    }

    //getExploreAllArtistGroup
    public Call<PrestoComposerGroup> getExploreAllArtistGroup(boolean topN) {
        // When topN is false the map stays empty and no extra parameter is added; when it is true,
        // "top" is sent with an empty value.
        Map<String, String> map = new HashMap<>();
        if (topN) {
            map.put("top", "");
        }
        return service.getExploreAllArtistGroups(map);
    }

    //exploreAllLabels
    public Call<PrestoComposerGroup> getExploreAllLabels() {
        return service.getExploreAllLabels();
    }

    //exploreAllGenres
    public Call<PrestoComposerGroup> getExploreAllGenres(String department) {
        return service.getExploreAllGenres(department);
    }

    //exploreAllAwards
    public Call<PrestoComposerGroup> getExploreAllAwards() {
        return service.getExploreAllAwards();
    }

    //filter
    /**
     * Lists items of dataType filtered by type (genre, artist, conductor, composer, label)
     * with the id typeValue; department is sent as the sort parameter.
     */
    public Call<PrestoMyCollection> getInfoAll(String dataType, String department, int offset, int limit, String type, int typeValue) {
        Map<String, String> map = new HashMap<>();
        // Switching on a null type throws NullPointerException, and a type not listed adds no
        // filter. The conductor case reuses the artist key and adds an empty conductor flag. For
        // example, getInfoAll("albums", "", 0, 20, "conductor", 7) sends artist=7, conductor="",
        // offset=0 and limit=20, with no sort.
        switch (type) {
            case "genre":
                map.put("genre", String.valueOf(typeValue));
                break;
            case "artist":
                map.put("artist", String.valueOf(typeValue));
                break;
            case "conductor":
                map.put("artist", String.valueOf(typeValue));
                map.put("conductor", "");
                break;
            case "composer":
                map.put("composer", String.valueOf(typeValue));
                break;
            case "label":
                map.put("label", String.valueOf(typeValue));
                break;
        }
        if (!TextUtils.isEmpty(department)) {
            map.put("sort", department);
        }
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        return service.getInfoAll(dataType, map);
    }

    //getArticleInfo
    public Call<PrestoArticleInfo> getArticleInfo(int articleId) {
        return service.getArticleInfo(articleId);
    }

    //getComposerIndex
    public Call<PrestoIndex> getComposerIndex() {
        return service.getComposersIndex();
    }

    public Call<PrestoComposerIndex> getComposerIndexData(String index, int offset, int limit) {
        // Only paging goes into the map; index is passed to the service as a separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        return service.getComposersIndexData(index, map);
    }

    //getComposerIndexTop
    public Call<PrestoComposerGroup> getComposerIndexData2(String index) {
        Map<String, String> map = new HashMap<>();
        // The top flag is always set here, unlike getExploreAllArtistGroup, where it depends on a
        // parameter.
        map.put("top", "");
        return service.getComposersIndexData2(index, map);
    }

    public Call<PrestoComposerGroup> getLabelsIndexData(String index) {
        // Only the index is passed here, with no paging or top map, unlike the composer index
        // calls.
        return service.getLabelsIndexData(index);
    }

    //getLabelIndex
    public Call<PrestoIndex> getLabelIndex() {
        return service.getLabelsIndex();
    }

    //track info
    public Call<PrestoTrackInfo> getTrackInfo(String trackId) {
        return service.getTrackInfo(trackId);
    }

    public PrestoTrackInfo getCallTrackInfo(String trackId) {
        // Blocks on the network. Null is returned both when the request throws and when the
        // response carries no body.
        try {
            return service.getTrackInfo(trackId).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<PrestoTrackUrl> getTrackUrl(String trackId) {
        return service.getTrackPlayUrl(trackId);
    }

    public PrestoTrackUrl getCallTrackUrl(String trackId) {
        // Blocking counterpart of getTrackUrl; a failure or missing body gives null, as in
        // getCallTrackInfo.
        try {
            return service.getTrackPlayUrl(trackId).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<PrestoBaseBean> reportStreaming(String id, int seconds) {
        return null;
    }

    public static String getAlbumReViewImageUrl(String reviewImageName) {
        // Plain concatenation with no separator added; the default host ends with a slash, so the
        // name should not start with one. For example, "cover.jpg" becomes the image host followed
        // by cover.jpg.
        return PRESTO_IMAGE_HOST + reviewImageName;
    }

    public Call<PrestoMyCollection2> getUserPlaylist() {
        return service.getUserPlaylist();
    }

    public Call<PrestoBaseBean> deleteUserPlaylist(String playlistId) {
        // Request bodies use Map<String, Object> so that values keep their types; the playlist id
        // goes under the key "playlistID".
        Map<String, Object> map = new HashMap<>();
        map.put("playlistID", playlistId);
        return service.deleteUserPlaylist(map);
    }

    public Call<PrestoBaseBean> createUserPlaylist(String name) {
        Map<String, Object> map = new HashMap<>();
        // The playlist name is the only field sent.
        map.put("name", name);
        return service.createUserPlaylist(map);
    }

    public Call<PrestoBaseBean> addToUserPlaylist(String playlistId, int albumId, int trackNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("playlistID", playlistId);
        // The album id is sent as "prestoCode" and the track number as "absTrack". Both stay
        // Integer objects rather than the strings used in the query maps above.
        map.put("prestoCode", albumId);
        map.put("absTrack", trackNumber);
        return service.addToUserPlaylist(map);
    }

    public Call<PrestoBaseBean> deleteToUserPlaylist(String playlistId, String prestoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("playlistID", playlistId);
        // The entry to remove goes under the key "delete", next to the playlist id.
        map.put("delete", prestoId);
        return service.deleteToUserPlaylist(map);
    }

}
