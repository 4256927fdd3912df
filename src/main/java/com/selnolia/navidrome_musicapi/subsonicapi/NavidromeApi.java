/*
 * Declares the Subsonic REST calls that Retrofit turns into HTTP GET requests: each method names
 * an endpoint path, maps its parameters to query string values and returns a cold RxJava
 * Observable. That Observable sends the request only when subscribed and emits the parsed
 * BaseResponse that wraps the endpoint's payload bean. SubsonicApiClient builds the implementation
 * against its current base URL, and SubsonicApiManager subscribes to the Observables it returns.
 * Every path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * segment in the base URL: a base of myhost:4533/music/ still calls myhost:4533/rest/getAlbum.
 */
package com.selnolia.navidrome_musicapi.subsonicapi;

import com.selnolia.navidrome_musicapi.bean.AlbumInfoBean;
import com.selnolia.navidrome_musicapi.bean.AlbumListBean;
import com.selnolia.navidrome_musicapi.bean.ArtistInfoBean;
import com.selnolia.navidrome_musicapi.bean.ArtistsBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistInfoBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistsBean;
import com.selnolia.navidrome_musicapi.bean.RadioStationsBean;
import com.selnolia.navidrome_musicapi.bean.RandomSongBean;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;
import com.selnolia.navidrome_musicapi.bean.StarredBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NavidromeApi {

    @GET("/rest/ping.view")
    Observable<BaseResponse<Object>> ping();

    @GET("/rest/getInternetRadioStations")
    Observable<BaseResponse<RadioStationsBean>> getRadioStationList();

    /**
     * The parameter is named ids but goes out as a single id query value, and Retrofit leaves the
     * parameter out when the argument is null.
     */
    @GET("/rest/deleteInternetRadioStation")
    Observable<BaseResponse<Object>> deleteRadioStation(@Query("id") String ids);

    /**
     * Retrofit drops any query parameter whose argument is null, so passing null for homepageUrl
     * sends only name and streamUrl.
     */
    @GET("/rest/createInternetRadioStation")
    Observable<BaseResponse<Object>> createRadioStation(@Query("name") String name,
                                                        @Query("streamUrl") String streamUrl,
                                                        @Query("homepageUrl") String homepageUrl);

    @GET("/rest/updateInternetRadioStation")
    Observable<BaseResponse<Object>> updateRadioStation(@Query("id") String id,
                                                        @Query("name") String name,
                                                        @Query("streamUrl") String streamUrl,
                                                        @Query("homepageUrl") String homepageUrl);

    /**
     * Every filter is a String, so callers can pass null to leave it out of the query; the other
     * values are sent as the text given, e.g. size "20" and offset "40" become size=20&offset=40.
     */
    @GET("/rest/getAlbumList")
    Observable<BaseResponse<AlbumListBean>> getAlbumList(@Query("type") String type,
                                                         @Query("size") String size,
                                                         @Query("offset") String offset,
                                                         @Query("fromYear") String fromYear,
                                                         @Query("toYear") String toYear,
                                                         @Query("genre") String genre,
                                                         @Query("musicFolderId") String musicFolderId);

    @GET("/rest/getAlbum")
    Observable<BaseResponse<AlbumInfoBean>> getAlbumDetail(@Query("id") String id);


    @GET("/rest/getArtists")
    Observable<BaseResponse<ArtistsBean>> getArtistList(@Query("musicFolderId") String musicFolderId);

    @GET("/rest/getArtist")
    Observable<BaseResponse<ArtistInfoBean>> getArtistDetail(@Query("id") String id);

    @GET("/rest/getPlaylists")
    Observable<BaseResponse<PlaylistsBean>> getPlaylists(@Query("username") String username);

    @GET("/rest/getPlaylist")
    Observable<BaseResponse<PlaylistInfoBean>> getPlaylistDetail(@Query("id") String id);

    /**
     * Sends a single songId value; updatePlaylist takes lists for adding or removing several songs
     * at once.
     */
    @GET("/rest/createPlaylist")
    Observable<BaseResponse<Object>> createPlaylist(@Query("playlistId") String playlistId,
                                                    @Query("name") String name,
                                                    @Query("songId") String songIdToAdd);

    @GET("/rest/deletePlaylist")
    Observable<BaseResponse<Object>> deletePlaylist(@Query("id") String id);

    /**
     * Retrofit expands each List into a repeated parameter, so songIdToAdd of [a, b] becomes
     * songIdToAdd=a&songIdToAdd=b, and an empty or null list adds nothing to the query.
     */
    @GET("/rest/updatePlaylist")
    Observable<BaseResponse<Object>> updatePlaylist(@Query("playlistId") String playlistId,
                                                    @Query("name") String name,
                                                    @Query("songIdToAdd") List<String> songIdToAdd,
                                                    @Query("songIndexToRemove") List<Integer> songIndexToRemove);

    // genre: 歌曲流派类型
    @GET("/rest/getRandomSongs")
    Observable<BaseResponse<RandomSongBean>> getRandomSongs(@Query("size") String size,
                                                            @Query("fromYear") String fromYear,
                                                            @Query("toYear") String toYear,
                                                            @Query("genre") String genre,
                                                            @Query("musicFolderId") String musicFolderId);

    /**
     * The int counts and offsets are always sent because primitives cannot be null; only
     * musicFolderId can be left out by passing null.
     */
    @GET("/rest/search2")
    Observable<BaseResponse<SearchResultBean>> search(@Query("query") String query,
                                                      @Query("artistCount") int artistCount,
                                                      @Query("artistOffset") int artistOffset,
                                                      @Query("albumCount") int albumCount,
                                                      @Query("albumOffset") int albumOffset,
                                                      @Query("songCount") int songCount,
                                                      @Query("songOffset") int songOffset,
                                                      @Query("musicFolderId") String musicFolderId);

    /**
     * Shorthand search with fixed paging of 20 results at offset 0 for each of artists, albums and
     * songs; Retrofit appends the query argument to the query string already written in the
     * annotation.
     */
    @GET("/rest/search2?artistCount=20&artistOffset=0&albumCount=20&albumOffset=0&songCount=20&songOffset=0&musicFolderId=")
    Observable<BaseResponse<SearchResultBean>> search(@Query("query") String query);


    @GET("/rest/star")
    Observable<BaseResponse<Object>> star(@Query("id") String id);

    @GET("/rest/getStarred")
    Observable<BaseResponse<StarredBean>> getStarred();

    @GET("/rest/unstar")
    Observable<BaseResponse<Object>> unstar(@Query("id") String id);


}
