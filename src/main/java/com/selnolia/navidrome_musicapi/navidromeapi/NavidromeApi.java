/*
 * Declares the Retrofit GET endpoints under /rest/, each returning an RxJava Observable of a
 * BaseResponse typed by the payload bean it expects (album lists, artists, starred items, search
 * results, playlists, radio stations), or Object where the call only reports status. Every
 * argument is a query parameter, and Retrofit leaves out a @Query whose value is null, so optional
 * filters such as fromYear, genre or musicFolderId can be passed as null. Counts and offsets such
 * as size are declared as String, so callers format them. The shared u, t, s, v, c and f
 * parameters are not declared here, and NavidromeApiManager.request accepts these observables.
 */
package com.selnolia.navidrome_musicapi.navidromeapi;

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

/**
 * Navidrome API服务
 */
public interface NavidromeApi {
    /**
     * 获取专辑列表
     */
    @GET("/rest/getAlbumList2")
    Observable<BaseResponse<AlbumListBean>> getAlbumList(
            @Query("type") String type,
            @Query("size") String size,
            @Query("offset") String offset,
            @Query("fromYear") String fromYear,
            @Query("toYear") String toYear,
            @Query("genre") String genre,
            @Query("musicFolderId") String musicFolderId
    );

    /**
     * 获取随机歌曲
     */
    @GET("/rest/getRandomSongs")
    Observable<BaseResponse<RandomSongBean>> getRandomSongs(
            @Query("size") String size,
            @Query("fromYear") String fromYear,
            @Query("toYear") String toYear,
            @Query("genre") String genre,
            @Query("musicFolderId") String musicFolderId
    );
    /**
     * 获取所有艺术家
     */
    @GET("/rest/getArtists")
    Observable<BaseResponse<ArtistsBean>> getArtistList(@Query("musicFolderId") String musicFolderId);

    /**
     * 获取收藏夹
     */
    @GET("/rest/getStarred")
    Observable<BaseResponse<StarredBean>> getStarred();

    /**
     * 执行 ping 以便验证是否允许访问
     */
    @GET("/rest/ping.view")
    Observable<BaseResponse<Object>> ping();

    /**
     * 搜索资源
     */
    @GET("/rest/search3?artistCount=20&artistOffset=0&albumCount=20&albumOffset=0&songCount=20&songOffset=0&musicFolderId=")
    Observable<BaseResponse<SearchResultBean>> search(@Query("query") String query);
    /**
     * Paged form of search: the one-argument search above always sends counts of 20 and offsets of
     * 0 for artists, albums and songs plus an empty musicFolderId, while this one takes them from
     * the caller. For example songCount 20 with songOffset 40 asks for songs 41 to 60, the third
     * page of 20. The int values are always sent; musicFolderId is left out when null.
     */
    @GET("/rest/search3")
    Observable<BaseResponse<SearchResultBean>> search(@Query("query") String query,
                                                      @Query("artistCount") int artistCount,
                                                      @Query("artistOffset") int artistOffset,
                                                      @Query("albumCount") int albumCount,
                                                      @Query("albumOffset") int albumOffset,
                                                      @Query("songCount") int songCount,
                                                      @Query("songOffset") int songOffset,
                                                      @Query("musicFolderId") String musicFolderId);
    /*
     * 收藏专辑、艺术家或歌曲
     */
    @GET("/rest/star")
    Observable<BaseResponse<Object>> star(@Query("id") String id);

    /**
     * 取消收藏专辑、艺术家或歌曲
     */
    @GET("/rest/unstar")
    Observable<BaseResponse<Object>> unstar(@Query("id") String id);

    /**
     * 获取播放列表
     *
     */
    @GET("/rest/getPlaylists")
    Observable<BaseResponse<PlaylistsBean>> getPlaylists(@Query("username") String userName);

    /**
     * 创建播放列表
     *
     */
    @GET("/rest/createPlaylist")
    Observable<BaseResponse<Object>> createPlaylist(@Query("playlistId") String playlistId,
                                                    @Query("name") String name,
                                                    @Query("songId") String songId);
    /**
     * 删除播放列表
     *
     */
    @GET("/rest/deletePlaylist")
    Observable<BaseResponse<Object>> deletePlaylist(@Query("id") String id);

    /**
     * 更新播放列表
     *
     */
    @GET("/rest/updatePlaylist")
    Observable<BaseResponse<Object>> updatePlaylist(@Query("playlistId") String playlistId, @Query("name") String name);
    /**
     * Overload of updatePlaylist that also edits the track list, on the same path as the
     * two-argument form, which sends only playlistId and name. Retrofit repeats a List query key
     * once per element, so songIdToAdd ["a","b"] becomes songIdToAdd=a&songIdToAdd=b; an empty or
     * null list adds no parameter, leaving that kind of change out of the request.
     */
    @GET("/rest/updatePlaylist")
    Observable<BaseResponse<Object>> updatePlaylist(@Query("playlistId") String playlistId,
                                                    @Query("name") String name,
                                                    @Query("songIdToAdd") List<String> songIdToAdd,
                                                    @Query("songIndexToRemove") List<Integer> songIndexToRemove);

    /**
     * 获取播放列表详情
     *
     */
    @GET("/rest/getPlaylist")
    Observable<BaseResponse<PlaylistInfoBean>> getPlaylistDetail(@Query("id") String id);

    /**
     * 获取专辑详情
     *
     */
    @GET("/rest/getAlbum")
    Observable<BaseResponse<AlbumInfoBean>> getAlbumDetail(@Query("id") String id);

    /**
     * 获取艺术家详情
     *
     */
    @GET("/rest/getArtist")
    Observable<BaseResponse<ArtistInfoBean>> getArtistDetail(@Query("id") String id);

    /**
     * 获取网络电台列表
     *
     */
    @GET("/rest/getInternetRadioStations")
    Observable<BaseResponse<RadioStationsBean>> getRadioStationList();

    /**
     * 创建网络电台
     *
     */
    @GET("/rest/createInternetRadioStation")
    Observable<BaseResponse<Object>> createRadioStation(@Query("name") String name,
                                                        @Query("streamUrl") String streamUrl,
                                                        @Query("homepageUrl") String homepageUrl);

    /**
     * 更新网络电台
     *
     */
    @GET("/rest/updateInternetRadioStation")
    Observable<BaseResponse<Object>> updateRadioStation(@Query("id") String id,
                                                        @Query("name") String name,
                                                        @Query("streamUrl") String streamUrl,
                                                        @Query("homepageUrl") String homepageUrl);

    /**
     * 删除网络电台
     *
     */
    @GET("/rest/deleteInternetRadioStation")
    Observable<BaseResponse<Object>> deleteRadioStation(@Query("id") String id);
}
