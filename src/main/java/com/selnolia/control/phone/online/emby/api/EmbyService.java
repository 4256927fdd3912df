/*
 * Declares the device's remote-control HTTP endpoints as Retrofit methods, each a GET under
 * /ZidooMusicControl/v2/ returning a Call whose JSON body Gson turns into the named bean. Every
 * method takes a serverType query value, which EmbyApi fills from its static field. serverType is
 * the last parameter in every method except playEmbyMusic, where playMode follows it. Arguments go
 * into the URL query string: Retrofit URL-encodes them, writes booleans as true or false, and
 * leaves out any parameter whose value is null. The interface is package-private and is turned
 * into a working object by Retrofit.create in EmbyApi.
 */
package com.selnolia.control.phone.online.emby.api;

import com.selnolia.control.phone.online.emby.bean.EmbyActorInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyEpisodeResult;
import com.selnolia.control.phone.online.emby.bean.EmbyFavoriteCountBean;
import com.selnolia.control.phone.online.emby.bean.EmbyFilterBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryFolderBean;
import com.selnolia.control.phone.online.emby.bean.EmbyLibraryMapPathBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieGenre;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicDetailBean;
import com.selnolia.control.phone.online.emby.bean.EmbyPublicUserBean;
import com.selnolia.control.phone.online.emby.bean.EmbySeasonResult;
import com.selnolia.control.phone.online.emby.bean.EmbyServerBean;
import com.selnolia.control.phone.online.emby.bean.EmbyTelevisionInfo;
import com.selnolia.control.phone.online.emby.bean.EmbyUser;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. Renaming a path or query
 * key here changes the request the device receives, and nothing at compile time checks it against
 * the device.
 */
interface EmbyService {

    /**
     * 获取EMBY用户信息接口
     */
    @GET("/ZidooMusicControl/v2/getEmbyCurrentUserInfo")
    Call<EmbyUser> getEmbyCurrentUserInfo(@Query("serverType") String serverType);

    /**
     * 获取EMBY最近播放信息接口
     * @param itemId itemId
     * @param startIndex startIndex
     * @param limit limit
     */
    @GET("/ZidooMusicControl/v2/getEmbyLibraryRecentlyPlayed")
    Call<EmbyMusicBean> getEmbyLibraryRecentlyPlayed(@Query("itemId") String itemId, @Query("startIndex") int startIndex, @Query("limit") int limit, @Query("serverType") String serverType);


    /**
     * 获取EMBY最近播放信息接口
     * @param itemId itemId
     * @param type type
     * @param startIndex startIndex
     * @param limit limit
     */
    @GET("/ZidooMusicControl/v2/getEmbyLibraryRecentlyPlayed")
    Call<EmbyMovieBean> getMovieRecentlyPlayed(@Query("itemId") String itemId, @Query("type") String type, @Query("startIndex") int startIndex, @Query("limit") int limit, @Query("serverType") String serverType);

    /**
     * serverType is the only query value sent.
     */
    @GET("/ZidooMusicControl/v2/getEmbyLibraryList")
    Call<EmbyLibraryBean> getEmbyLibraryList(@Query("serverType") String serverType);

    /**
     * Paging uses startIndex and limit. filters, styles, years and studios are single strings, so
     * any list must be joined by the caller, and a null one is left out of the URL.
     */
    @GET("/ZidooMusicControl/v2/getEmbyQueryMusic")
    Call<EmbyMusicBean> getEmbyQueryMusic(@Query("itemId") String itemId, @Query("type")String type, @Query("recursive") boolean recursive, @Query("startIndex") int startIndex, @Query("limit") int limit, @Query("sortBy") String sortBy, @Query("sortOrder") String sortOrder, @Query("filters")String filters, @Query("styles")String styles, @Query("years")String years, @Query("studios")String studios, @Query("serverType") String serverType);

    /**
     * Sends the same itemId and serverType pair as the other info calls, but the response is read
     * as EmbyMusicDetailBean.
     */
    @GET("/ZidooMusicControl/v2/getEmbyItemInfo")
    Call<EmbyMusicDetailBean> getEmbyItemInfo(@Query("itemId") String itemId, @Query("serverType") String serverType);

    /**
     * The Java parameter isLike is sent under the query key like.
     */
    @GET("/ZidooMusicControl/v2/likeEmbyItem")
    Call<EmbyBaseBean> likeEmbyItem(@Query("itemId") String itemId, @Query("like") boolean isLike, @Query("serverType") String serverType);

    /**
     * Takes sortBy and sortOrder as well as startIndex and limit, so one artist's items can be
     * sorted and paged in the same request.
     */
    @GET("/ZidooMusicControl/v2/getEmbyMusicByArtistId")
    Call<EmbyMusicBean> getEmbyMusicByArtistId(@Query("itemId") String itemId, @Query("type") String type, @Query("sortBy") String sortBy, @Query("sortOrder") String sortOrder, @Query("startIndex") int startIndex,  @Query("limit") int limit, @Query("serverType") String serverType);

    /**
     * The Java parameter item goes out as itemId. isAll is a separate flag that the EmbyApi
     * wrapper always sets to true.
     */
    @GET("/ZidooMusicControl/v2/getEmbyMusicByPlaylistId")
    Call<EmbyMusicBean> getEmbyMusicByPlaylistId(@Query("itemId") String item, @Query("isAll") boolean isAll,  @Query("startIndex") int startIndex, @Query("limit") int limit,  @Query("serverType") String serverType);

    /**
     * The Java parameters from and number are sent as startIndex and limit; text carries the
     * search words and type the item types.
     */
    @GET("/ZidooMusicControl/v2/searchEmbyItem")
    Call<EmbyMusicBean> searchEmbyItem(@Query("text") String text, @Query("type") String type, @Query("startIndex") int from, @Query("limit") int number, @Query("serverType") String serverType);

    /**
     * Removal is a GET like every other endpoint. It sends both the playlist's itemId and the
     * entry's playlistItemId.
     */
    @GET("/ZidooMusicControl/v2/deleteEmbyPlaylistItemId")
    Call<EmbyBaseBean> deleteEmbyPlaylistItemId(@Query("itemId") String itemId, @Query("playlistItemId") String playlistItemId, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/addEmbyPlaylist")
    Call<EmbyBaseBean> addEmbyPlaylist(@Query("playlistId") String playlistId, @Query("itemId") String itemId, @Query("serverType") String serverType);

    /**
     * The playlist name and the first item id are sent together in one request.
     */
    @GET("/ZidooMusicControl/v2/createEmbyPlaylist")
    Call<EmbyBaseBean> createEmbyPlaylist(@Query("name") String name, @Query("itemId") String itemId, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/deleteEmbyItem")
    Call<EmbyBaseBean> deleteEmbyItem(@Query("itemId") String itemId, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyScreen")
    Call<EmbyFilterBean> getEmbyScreen(@Query("itemId") String itemId, @Query("type") String type, @Query("serverType") String serverType);

    /**
     * isSearch is sent as the text true or false.
     */
    @GET("/ZidooMusicControl/v2/getEmbyServer")
    Call<EmbyServerBean> getEmbyServer(@Query("isSearch") boolean isSearch, @Query("serverType") String serverType);

    /**
     * The Java parameter server goes out under the query key serverAddress.
     */
    @GET("/ZidooMusicControl/v2/getEmbyServerPublicUser")
    Call<EmbyPublicUserBean> getEmbyServerPublicUser(@Query("serverAddress") String server, @Query("serverType") String serverType);

    /**
     * user, pwd and server are sent under the query keys username, password and serverAddress.
     */
    @GET("/ZidooMusicControl/v2/loginEmbyUser")
    Call<EmbyBaseBean> loginEmbyUser(@Query("username") String user, @Query("password") String pwd, @Query("serverAddress") String server, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyLibraryFolder")
    Call<EmbyLibraryFolderBean> getEmbyLibraryFolder(@Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyMapPathList")
    Call<EmbyLibraryMapPathBean> getEmbyMapPathList(@Query("serverType") String serverType);

    /**
     * All five path-mapping values travel as separate query values; any that is null is left out
     * of the URL.
     */
    @GET("/ZidooMusicControl/v2/addEmbyMapPath")
    Call<EmbyBaseBean> addEmbyMapPath(@Query("itemId") String itemId, @Query("serverId") String serverId, @Query("parentId") String parentId, @Query("mapPath") String mapPath, @Query("localPath") String localPath, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/logoutEmbyUser")
    Call<EmbyBaseBean> logoutEmbyUser(@Query("serverType") String serverType);

    /**
     * The url argument is carried as an ordinary query value, encoded by Retrofit.
     */
    @GET("/ZidooMusicControl/v2/pingEmbyServer")
    Call<EmbyBaseBean> pingEmbyServer(@Query("url") String url, @Query("serverType") String serverType);

    /**
     * isShuffle is an int rather than a boolean, so it goes out as 1 or 0. Here playMode follows
     * serverType.
     */
    @GET("/ZidooMusicControl/v2/playEmbyMusic")
    Call<EmbyBaseBean> playEmbyMusic(@Query("itemId")String itemId, @Query("url")String url, @Query("isShuffle")int isShuffle, @Query("index")int index, @Query("serverType") String serverType, @Query("playMode")int playMode);

    @GET("/ZidooMusicControl/v2/getEmbyFavoriteCount")
    Call<EmbyFavoriteCountBean> getEmbyFavoriteCount(@Query("itemId") String itemId, @Query("serverType") String serverType);

    /**
     * Declares studios before levels, the reverse of EmbyApi's public signature; the wrapper
     * reorders its arguments to match.
     */
    @GET("/ZidooMusicControl/v2/getEmbyQueryMovie")
    Call<EmbyMovieBean> getEmbyQueryMovie(@Query("itemId") String itemId, @Query("type")String type, @Query("recursive") boolean recursive, @Query("startIndex") int startIndex, @Query("limit") int limit, @Query("sortBy") String sortBy, @Query("sortOrder") String sortOrder, @Query("filters")String filters, @Query("styles")String styles, @Query("years")String years, @Query("studios")String studios, @Query("levels")String levels, @Query("serverType") String serverType);

    /**
     * Carries no paging values, only item, type and sort settings.
     */
    @GET("/ZidooMusicControl/v2/getEmbyMovieGenre")
    Call<EmbyMovieGenre> getEmbyMovieGenre(@Query("itemId") String itemId, @Query("type")String type, @Query("sortBy") String sortBy, @Query("sortOrder") String sortOrder, @Query("serverType") String serverType);

    /**
     * item, audio and sub are sent under the query keys itemId, audioIndex and subIndex.
     */
    @GET("/ZidooMusicControl/v2/playEmbyMovie")
    Call<EmbyBaseBean> playEmbyMovie(@Query("itemId") String item, @Query("isRePlay") boolean isRePlay, @Query("audioIndex") int audio, @Query("subIndex") int sub,@Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyMovieInfo")
    Call<EmbyMovieInfo> getEmbyMovieInfo(@Query("itemId") String itemId, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyMovieSimilar")
    Call<EmbyMovieBean> getEmbyMovieSimilar(@Query("itemId") String itemId , @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyTelevisionInfo")
    Call<EmbyTelevisionInfo> getEmbyTelevisionInfo(@Query("itemId") String item, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyTelevisionSeasons")
    Call<EmbySeasonResult> getEmbyTelevisionSeasons(@Query("itemId") String itemId, @Query("serverType") String serverType);

    /**
     * Needs both the series id and the season id. The response is read as EmbyEpisodeResult, the
     * same type used by getEmbyTelevisionCurrentEpisode.
     */
    @GET("/ZidooMusicControl/v2/getEmbyTelevisionEpisodes")
    Call<EmbyEpisodeResult> getEmbyTelevisionEpisodes(@Query("seriesId") String seriesId, @Query("seasonId") String seasonId, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyTelevisionCurrentEpisode")
    Call<EmbyEpisodeResult> getEmbyTelevisionCurrentEpisode(@Query("itemId") String item, @Query("serverType") String serverType);

    /**
     * isRePlay is sent as true or false alongside the series, season and item ids.
     */
    @GET("/ZidooMusicControl/v2/playEmbyTelevision")
    Call<EmbyBaseBean> playEmbyTelevision(@Query("seriesId") String seriesId, @Query("seasonId") String seasonId, @Query("itemId") String item, @Query("isRePlay") boolean isRePlay, @Query("serverType") String serverType);

    /**
     * The Java parameter person goes out under the query key itemId.
     */
    @GET("/ZidooMusicControl/v2/getEmbyActorInfo")
    Call<EmbyActorInfo> getEmbyActorInfo(@Query("itemId") String person, @Query("serverType") String serverType);

    /**
     * Takes a limit but no startIndex, unlike the other list queries.
     */
    @GET("/ZidooMusicControl/v2/getEmbyActorMovies")
    Call<EmbyMovieBean> getEmbyActorMovies(@Query("itemId") String itemId, @Query("type") String type,  @Query("limit") int limit, @Query("serverType") String serverType);

    @GET("/ZidooMusicControl/v2/getEmbyBoxsetMovies")
    Call<EmbyMovieBean> getEmbyBoxsetMovies(@Query("itemId") String itemId, @Query("serverType") String serverType);

    /**
     * Same itemId and serverType pair as getEmbyBoxsetMovies, but it reaches the play endpoint and
     * returns the base result bean.
     */
    @GET("/ZidooMusicControl/v2/playEmbyBoxsetMovies")
    Call<EmbyBaseBean> playEmbyBoxsetMovies(@Query("itemId") String itemId, @Query("serverType") String serverType);



}
