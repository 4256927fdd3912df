package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.bean.SearchHotRecord;
import com.zalnorel.neteaseapi.bean.SearchMusicResult;
import com.zalnorel.neteaseapi.bean.SearchPodcastResult;
import com.zalnorel.neteaseapi.bean.SearchVoiceResult;
import com.zalnorel.neteaseapi.bean.SearchSuggestResult;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchApiService {

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/hot/keyword/get/v2")
    Observable<ApiResult<List<SearchHotRecord>>> queryHotSearchWords(@Field("limit") int limit);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/suggest/keyword/get/v2")
    Observable<ApiResult<SearchSuggestResult>> queryHotSearchSuggest(@Field("keyword") String keyword);

    /**
     * The search pages of the Netease search screen, one per kind; a page of limit from offset.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/search/song/get/v3")
    Observable<ApiResult<SearchMusicResult>> searchSong(@Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/playlist/get/v2")
    Observable<ApiResult<MultiPlaylists>> searchPlaylist(@Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/album/get/v2")
    Observable<ApiResult<MultiAlbumList>> searchAlbum(@Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/artist/get/v2")
    Observable<ApiResult<SearchArtistsResult>> searchArtist(@Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/voicelist/get")
    Observable<ApiResult<SearchPodcastResult>> searchPodcast(@Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/search/voice/get")
    Observable<ApiResult<SearchVoiceResult>> searchVoice(@Field("keyword") String keyword, @Field("limit") int limit, @Field("offset") int offset);
}
