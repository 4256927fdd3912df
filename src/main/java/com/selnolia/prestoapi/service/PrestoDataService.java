/*
 * Declares the Retrofit calls for catalogue, collection, playlist and streaming endpoints, each
 * returning a Call that the caller must execute or enqueue. Values go into the URL through @Path
 * and @Query, into a @QueryMap, or into a JSON body through @Body. Several paths are declared more
 * than once. These variants differ only in parameter types, fixed flags or the bean the response
 * is parsed into, so the caller picks the variant that matches the data it expects.
 */
package com.selnolia.prestoapi.service;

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
import com.selnolia.prestoapi.bean.PrestoStreamReport;
import com.selnolia.prestoapi.bean.PrestoTrackInfo;
import com.selnolia.prestoapi.bean.PrestoTrackUrl;
import com.selnolia.prestoapi.bean.PrestoUserInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PrestoDataService {

    @GET("album/{prestoCode}")
    Call<PrestoAlbumBean> getAlbum(@Path("prestoCode") int prestoCode);

    @GET("track/{trackID}")
    Call<PrestoTrackInfo> getTrackInfo(@Path("trackID") String trackID);

    @GET("tracks/{prestoCode}")
    Call<PrestoAlbumTracks> getAlbumTracks(@Path("prestoCode") int prestoCode, @Query("format") String format);

    @GET("album/purchase/{prestoCode}")
    Call<PrestoAlbumPurchase> getAlbumPurchase(@Path("prestoCode") int prestoCode);

    @GET("album/check-purchased/{prestoCode}")
    Call<PrestoAlbumPurchaseCheck> getAlbumPurchaseCheck(@Path("prestoCode") int prestoCode);

    @GET("reviews/{prestoCode}")
    Call<PrestoAlbumReView> getAlbumReView(@Path("prestoCode") int prestoCode);

    /**
     * offset and limit page through results; as primitives they are always sent, so zero is a real
     * value and does not mean "omitted".
     */
    @GET("explore/search/album")
    Call<PrestoSearchAlbum> searchAlbum(@Query("search") String searchType, @Query("sort") String sort, @Query("offset") int offset, @Query("limit") int limit);

    @GET("explore/search/{type}")
    Call<PrestoSearchOther> searchOther(@Path("type") String type, @Query("search") String searchType, @Query("offset") int offset, @Query("limit") int limit);

    @GET("home")
    Call<PrestoHomeBean> getHome();

    /**
     * The map is serialized as the request body by the converter configured on the Retrofit
     * instance; the same map shape serves the four user-playlist calls that follow.
     */
    @POST("user-playlist/add")
    Call<PrestoBaseBean> addToUserPlaylist(@Body Map<String, Object> playlist);

    @POST("user-playlist/delete-track")
    Call<PrestoBaseBean> deleteToUserPlaylist(@Body Map<String, Object> playlist);

    @POST("user-playlist/create")
    Call<PrestoBaseBean> createUserPlaylist(@Body Map<String, Object> playlist);

    @POST("user-playlist/delete")
    Call<PrestoBaseBean> deleteUserPlaylist(@Body Map<String, Object> playlist);

    @GET("user")
    Call<PrestoUserInfo> getUserInfo();

    /**
     * This overload and the next reach the same path; Retrofit turns the path value into a string,
     * so the int and String forms build identical URLs for equal ids.
     */
    @GET("playlist/{playlistID}")
    Call<PrestoPlaylistBean> getPlaylistInfo(@Path("playlistID") int playlistID, @Query("format") String format);

    @GET("playlist/{playlistID}")
    Call<PrestoPlaylistBean> getPlaylistInfo(@Path("playlistID") String playlistID, @Query("format") String format);

    @GET("collection/playlist")
    Call<PrestoMyCollection2> getMyCollectPlaylist();

    @GET("user-playlist")
    Call<PrestoMyCollection2> getUserPlaylist();

    @GET("composer/{composerID}")
    Call<PrestoComposer> getComposer(@Path("composerID") int composerID);

    @GET("artist/{artistID}")
    Call<PrestoComposer> getArtist(@Path("artistID") int artistID);

    /**
     * Same endpoint as getArtist; the only difference is the extra conductor query flag, which is
     * dropped if null.
     */
    @GET("artist/{artistID}")
    Call<PrestoComposer> getConductor(@Path("artistID") int artistID, @Query("conductor") String flag);

    @GET("composers-index")
    Call<PrestoIndex> getComposersIndex();

    @GET("labels-index")
    Call<PrestoIndex> getLabelsIndex();

    /**
     * This call and getComposersIndexData2 hit the same path with the same inputs and differ only
     * in the bean the JSON is parsed into.
     */
    @GET("composers/{initial}")
    Call<PrestoComposerIndex> getComposersIndexData(@Path("initial") String initial, @QueryMap Map<String, String> map);

    @GET("composers/{initial}")
    Call<PrestoComposerGroup> getComposersIndexData2(@Path("initial") String initial, @QueryMap Map<String, String> map);

    @GET("labels/{initial}")
    Call<PrestoComposerGroup> getLabelsIndexData(@Path("initial") String initial);

    /**
     * Retrofit binds path values by the annotation name, not the Java parameter name, so
     * composerId fills {artistGroupId}; getArtistGroup uses the same path with paging instead of
     * the top flag.
     */
    @GET("artists/{artistGroupId}")
    Call<PrestoComposerGroup> getArtistGroupTop(@Path("artistGroupId") int composerId, @Query("top") String flag);

    @GET("composers")
    Call<PrestoComposerGroup> getExploreAllComposers();

    @GET("genres")
    Call<PrestoComposerGroup> getExploreAllGenres(@Query("department") String departmentId);

    @GET("awards")
    Call<PrestoComposerGroup> getExploreAllAwards();

    @GET("labels")
    Call<PrestoComposerGroup> getExploreAllLabels();

    @GET("artist-groups")
    Call<PrestoComposerGroup> getExploreAllArtistGroups(@QueryMap Map<String, String> map);

    @GET("artists/{artistGroupId}")
    Call<PrestoArtistGroup> getArtistGroup(@Path("artistGroupId") int artistGroupId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("work-albums/{workID}")
    Call<PrestoMyCollection> getWorkAlbums(@Path("workID") int albumId, @Query("sort") String flag, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Generic view-all entry where the caller supplies the type and all query values; the new and
     * pre release methods below fix the type and switch between the all and top flags.
     */
    @GET("view-all/{type}")
    Call<PrestoMyCollection> getInfoAll(@Path("type") String type, @QueryMap Map<String, String> map);

    @GET("articles/{id}")
    Call<PrestoMyCollection> getRotwAlbums(@Path("id") int albumId, @Query("department") String departmentId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("view-all/new_releases")
    Call<PrestoMyCollection> getNewReleasesAll(@Query("sort") String sort, @Query("department") String departmentId, @Query("offset") int offset, @Query("limit") int limit, @Query("all") String flag);
    @GET("view-all/new_releases")
    Call<PrestoMyCollection> getNewReleasesTop(@Query("sort") String sort, @Query("department") String departmentId, @Query("offset") int offset, @Query("limit") int limit, @Query("top") String flag);

    @GET("view-all/pre_releases")
    Call<PrestoMyCollection> getPreReleasesAll(@Query("sort") String sort, @Query("department") String departmentId, @Query("offset") int offset, @Query("limit") int limit, @Query("all") String flag);

    @GET("view-all/pre_releases")
    Call<PrestoMyCollection> getPreReleasesTop(@Query("sort") String sort, @Query("department") String departmentId, @Query("offset") int offset, @Query("limit") int limit, @Query("top") String flag);

    @GET("view-all/playlists")
    Call<PrestoMyCollection> getPlaylists(@Query("offset") int offset, @Query("limit") int limit);

    @GET("article/{articleID}")
    Call<PrestoArticleInfo> getArticleInfo(@Path("articleID") int articleID);

    @GET("genre/{genreID}")
    Call<PrestoComposer> getGenre(@Path("genreID") int genreID);
    @GET("label/{labelID}")
    Call<PrestoComposer> getLabel(@Path("labelID") int labelID);

    @GET("collection/album")
    Call<PrestoMyCollection> getMyCollectAlbum(@QueryMap Map<String, String> map);

    @GET("collection/composer")
    Call<PrestoMyCollection2> getMyCollectComposer();

    @GET("collection/artist")
    Call<PrestoMyCollection2> getMyCollectArtist();

    @GET("collection/label")
    Call<PrestoMyCollection2> getMyCollectLabel();

    @GET("collection/article")
    Call<PrestoMyCollection2> getMyCollectArticle();

    @GET("collection/purchase")
    Call<PrestoMyCollection> getPurchase(@QueryMap Map<String, String> map);

    /**
     * trackID is a String here, unlike the int codes used for albums, so track ids are passed
     * through as given.
     */
    @GET("stream/{trackID}")
    Call<PrestoTrackUrl> getTrackPlayUrl(@Path("trackID") String trackID);

    /**
     * The report object is serialized whole as the body by the Retrofit converter.
     */
    @POST("streaming/report")
    Call<PrestoBaseBean> reportStreaming(@Body PrestoStreamReport streamReport);

    /**
     * id is typed Object, and Retrofit converts it to a string for the query, so numeric and text
     * ids both work; addMyCollect and removeMyCollect take the same pair of type and id.
     */
    @POST("collection/add")
    Call<PrestoBaseBean> addMyCollect(@Query("type") String type, @Query("id") Object id);

    @POST("collection/remove")
    Call<PrestoBaseBean> removeMyCollect(@Query("type") String type, @Query("id") Object id);

    @GET("about/{prestoCode}")
    Call<PrestoAlbumAbout> getAlbumAbout(@Path("prestoCode") int prestoCode);

    @GET("explore")
    Call<PrestoHomeExplore> getHomeExplore();

    @GET("album/explore/{prestoCode}")
    Call<PrestoAlbumExplore> getAlbumExplore(@Path("prestoCode") int offerId);
}
