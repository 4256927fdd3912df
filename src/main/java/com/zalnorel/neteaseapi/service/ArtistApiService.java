/*
 * Declares Retrofit bindings for artist lookups: category lists, subscriptions, details, and paged
 * song and album lists. Most methods return Observables that fire the request when subscribed.
 * queryArtistListDetailSync and queryArtistTopSongListByPageSync return Calls for blocking use,
 * and the latter shares its path and fields with its Observable twin, so keep the two in step.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.PageAlbum;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ArtistApiService {
    /**
     * Interface fields are implicitly public static final; these hold String sort keys, the same
     * type queryArtistAlbumList takes for sortType.
     */
    String SORT_TYPE_PUB_TIME = "pubTime";
    String SORT_TYPE_SCORE = "score";

    /**
     * 歌手分类接口，返回分类歌手列表
     *
     * @param type 歌手分类
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artists/list/bytype/get/v2")
    Observable<ApiResult<SearchArtistsResult>> queryArtistListByType(@Field("type") int type);

    /**
     * This v3 variant filters by areaId and gender and returns a plain artist list instead of a
     * SearchArtistsResult.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artists/list/bytype/get/v3")
    Observable<ApiResult<List<Artist>>> queryArtistListByTypeAndGender(@Field("areaId") int areaId, @Field("gender") int gender);

    /**
     * Takes limit before offset, the opposite order to getSubscribeAlbumList in the album service.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artist/subed/get/v2")
    Observable<ApiResult<SearchArtistsResult>> querySubscribedArtistList(@Field("limit") int limit, @Field("offset") int offset);

    /**
     * 歌手详情，返回歌手详情信息
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artist/detail/get/v2")
    Observable<ApiResult<Artist>> queryArtistDetail(@FieldMap Map<String, Object> params);

    /**
     * All ids go in the single artistIds field as one string, so the caller decides how the list
     * is formatted.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artist/list/get")
    Call<ApiResult<List<Artist>>> queryArtistListDetailSync(@Field("artistIds") String artistIds);

    /**
     * 歌手单曲列表、热门歌曲，返回歌手单曲列表、热门歌曲信息；可限制返回数量
     *
     * @param artistId 歌手Id
     * @param top      歌手单曲数量
     * @return 歌手单曲列表
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artists/hotsong/list/get/v2")
    Observable<ApiResult<List<MusicInfo>>> queryArtistTopSongList(@Field("artistsId") String artistId, @Field("top") int top);

    /**
     * 歌手单曲列表，分页获取
     *
     * @param artistId  歌手Id
     * @param orderType 排序类型
     * @param limit     每页数量
     * @param offset    偏移量
     * @return 歌手单曲列表
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artists/song/list/get")
    Observable<ApiResult<List<MusicInfo>>> queryArtistTopSongListByPage(@Field("artistId") String artistId, @Field("type") int orderType, @Field("limit") int limit, @Field("offset") int offset);

    /**
     * Blocking twin of queryArtistTopSongListByPage. orderType is sent under the key type, and the
     * caller executes the Call off the main thread.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/artists/song/list/get")
    Call<ApiResult<List<MusicInfo>>> queryArtistTopSongListByPageSync(@Field("artistId") String artistId, @Field("type") int orderType, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/artists/album/list/bytype/get/v3")
    Observable<ApiResult<PageAlbum>> queryArtistAlbumList(@Field("artistId") String artistId, @Field("sortType") String sortType, @Field("limit") int limit, @Field("offset") int offset);
}
