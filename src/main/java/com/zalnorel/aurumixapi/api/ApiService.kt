/*
 * Declares the HTTP calls this client makes to the music control service, as a Retrofit interface
 * that Retrofit turns into a working implementation at runtime. Each method is a suspend GET to a
 * path under /ZidooMusicControl/v2, sends the same JSON Content-Type header, and puts all of its
 * inputs into the query string. Each response is parsed into ApiResponse, whose type argument is a
 * bean from the bean package, or Any where the payload is not read. Paged lists share the page,
 * size, pageId and elemId parameters. Follow-up calls also take ids from earlier results, such as
 * the album or playlist extra id needed for removal.
 */
package com.zalnorel.aurumixapi.api

import com.zalnorel.aurumixapi.bean.AlbumExtraIdBean
import com.zalnorel.aurumixapi.bean.AlbumListBean
import com.zalnorel.aurumixapi.bean.ApiResponse
import com.zalnorel.aurumixapi.bean.CashierPageBean
import com.zalnorel.aurumixapi.bean.CategoryListBean
import com.zalnorel.aurumixapi.bean.DefaultQualityBean
import com.zalnorel.aurumixapi.bean.FavoriteBean
import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean
import com.zalnorel.aurumixapi.bean.FollowedSingerListBean
import com.zalnorel.aurumixapi.bean.HomeRecommendBean
import com.zalnorel.aurumixapi.bean.LoginBean
import com.zalnorel.aurumixapi.bean.PerfectionAlbumTagsBean
import com.zalnorel.aurumixapi.bean.PerfectionAlbumsBean
import com.zalnorel.aurumixapi.bean.PlaylistFavoriteExtraIdBean
import com.zalnorel.aurumixapi.bean.RecentRecordsBean
import com.zalnorel.aurumixapi.bean.SearchCompositeBean
import com.zalnorel.aurumixapi.bean.SearchPlaylistBean
import com.zalnorel.aurumixapi.bean.SearchSingersBean
import com.zalnorel.aurumixapi.bean.SearchSongsBean
import com.zalnorel.aurumixapi.bean.SearchTipsBean
import com.zalnorel.aurumixapi.bean.SingerFollowedStatusBean
import com.zalnorel.aurumixapi.bean.SongExtraIdBean
import com.zalnorel.aurumixapi.bean.SongsBean
import com.zalnorel.aurumixapi.bean.UserInfoBean
import com.zalnorel.aurumixapi.bean.UserSummaryBean

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Retrofit builds each request from the annotations alone. A Kotlin Boolean such as isFavorite is
 * sent as "true" or "false", and the Int sort in getPlaylistSongs is sent as its decimal text.
 * Every value is percent-encoded before it is added to the URL. Because each path starts with "/",
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 * The methods return the parsed body directly, not a Response wrapper, so a non-2xx status makes
 * the call throw HttpException and a network failure throws IOException. Callers must run these
 * methods inside a coroutine and catch both exceptions.
 */
interface ApiService {
    
    /**
     * 发送手机号验证码
     * @param mobile 手机号
     */
    @GET("/ZidooMusicControl/v2/getAurumixUserMobileCodeSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getUserMobileCode(@Query("mobile") mobile: String): ApiResponse<Any>
    
    /**
     * 用户登录
     * @param mobile 手机号
     * @param verifyCode 验证码
     */
    @GET("/ZidooMusicControl/v2/getAurumixUserLoginSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun userLogin(@Query("mobile") mobile:String,
                          @Query("verifyCode") verifyCode: String): ApiResponse<LoginBean>
    
    /**
     * 检查登录状态
     */
    @GET("/ZidooMusicControl/v2/getAurumixCheckLogin")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getCheckLogin(): ApiResponse<Boolean>
    
    /**
     * 获取用户资料
     */
    @GET("/ZidooMusicControl/v2/getAurumixUserInfo")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getUserInfo(): ApiResponse<UserInfoBean>

    /**
     * Takes no arguments, so the server builds the summary from the request alone, just as it does
     * for getUserInfo. The payload is parsed into UserSummaryBean, a different type from the
     * UserInfoBean returned by getUserInfo.
     */
    @GET("/ZidooMusicControl/v2/getAurumixUserSummary")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getUserSummary(): ApiResponse<UserSummaryBean>

    /**
     * 获取默认音质
     */
    @GET("/ZidooMusicControl/v2/getAurumixDefaultQuality")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getDefaultQuality(): ApiResponse<DefaultQualityBean>
    
    /**
     * 退出登录
     */
    @GET("/ZidooMusicControl/v2/getAurumixUserLogoutSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun userLogout(): ApiResponse<Any>

    /**
     * 首页推荐
     */
    @GET("/ZidooMusicControl/v2/getAurumixHomeRecommendSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getHomeRecommend(@Query("type") type: String): ApiResponse<HomeRecommendBean>

    /**
     * 专辑详情-专辑歌曲列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixAlbumSongsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getAlbumSongs(@Query("albumId") albumId: String,
                              @Query("page") page: String,
                              @Query("size") size: String,
                              @Query("pageId") pageId: String,
                              @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 收藏/取消收藏歌曲
     */
    @GET("/ZidooMusicControl/v2/favoriteAurumixSong")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun favoriteSong(@Query("songId") songId: String,
                             @Query("isFavorite") isFavorite: Boolean): ApiResponse<Any>

    /**
     * 我的收藏-歌曲列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixFavoriteSongList")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getFavoriteSongList(@Query("forcePull") forcePull: Boolean,
                                    @Query("page") page: String,
                                    @Query("size") size: String,
                                    @Query("pageId") pageId: String,
                                    @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 专辑详情-获取专辑收藏状态
     */
    @GET("/ZidooMusicControl/v2/getAurumixAlbumFavoriteStatus")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getAlbumFavoriteStatus(@Query("albumId") albumId: String): ApiResponse<FavoriteBean>

    /**
     * 首页更多-获取分类列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixCategoryListSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getCategoryList(@Query("page") page: String,
                                @Query("size") size: String): ApiResponse<CategoryListBean>

    /**
     * 首页更多-获取分类专辑列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixCategoryAlbums")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getCategoryAlbums(@Query("categoryId") categoryId: String,
                                  @Query("page") page: String,
                                  @Query("size") size: String,
                                  @Query("pageId") pageId: String,
                                  @Query("elemId") elemId: String): ApiResponse<AlbumListBean>

    /**
     * 首页更多-获取分类歌曲列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixCategorySongs")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getCategorySongs(@Query("categoryId") categoryId: String,
                                 @Query("page") page: String,
                                 @Query("size") size: String,
                                 @Query("pageId") pageId: String,
                                 @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 我的收藏-专辑列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixFavoriteAlbums")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getFavoriteAlbums(@Query("page") page: String,
                                  @Query("size") size: String,
                                  @Query("pageId") pageId: String,
                                  @Query("elemId") elemId: String): ApiResponse<AlbumListBean>

    /**
     * 我的收藏-自建歌单列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixSelfBuiltPlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSelfBuiltPlaylist(@Query("page") page: String,
                                     @Query("size") size: String,
                                     @Query("pageId") pageId: String,
                                     @Query("elemId") elemId: String): ApiResponse<FavoritePlaylistBean>

    /**
     * 我的收藏-收藏歌单列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixFavoritePlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getFavoritePlaylist(@Query("page") page: String,
                                    @Query("size") size: String,
                                    @Query("pageId") pageId: String,
                                    @Query("elemId") elemId: String): ApiResponse<FavoritePlaylistBean>

    /**
     * 我的收藏-专辑-取消专辑收藏
     */
    @GET("/ZidooMusicControl/v2/getAurumixRemoveAlbumFromFavorites")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun removeAlbumFromFavorites(@Query("albumId") albumId: String,
                                          @Query("albumExtraId") albumExtraId: String): ApiResponse<Any>

    /**
     * 我的收藏-专辑-收藏专辑
     */
    @GET("/ZidooMusicControl/v2/getAurumixAddAlbumToFavorites")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun addAlbumToFavorites(@Query("albumId") albumId: String): ApiResponse<String>

    /**
     * 我的收藏-专辑-获取extra_id
     */
    @GET("/ZidooMusicControl/v2/getAurumixAlbumFavoriteExtraId")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getAlbumFavoriteExtraId(@Query("albumId") albumId: String): ApiResponse<AlbumExtraIdBean>

    /**
     * 我的收藏-歌单-取消收藏歌单
     */
    @GET("/ZidooMusicControl/v2/getAurumixRemovePlaylistFromFavorites")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun removePlaylistFromFavorites(@Query("playlistId") playlistId: String,
                                            @Query("playlistExtraId") playlistExtraId: String): ApiResponse<Any>

    /**
     * 我的收藏-歌单-收藏歌单
     */
    @GET("/ZidooMusicControl/v2/getAurumixAddPlaylistToFavorites")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun addPlaylistToFavorites(@Query("playlistId") playlistId: String): ApiResponse<String>

    /**
     * 我的收藏-歌单-获取extra_id
     */
    @GET("/ZidooMusicControl/v2/getAurumixPlaylistFavoriteExtraId")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getPlaylistFavoriteExtraId(@Query("playlistId") playlistId: String): ApiResponse<PlaylistFavoriteExtraIdBean>

    /**
     * 我的收藏-查找歌单中是否有该歌曲
     */
    @GET("/ZidooMusicControl/v2/getAurumixMyFavoriteSongExtraId")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getMyFavoriteSongExtraId(@Query("songId") songId: String): ApiResponse<SongExtraIdBean>

    /**
     * 我的收藏-歌单-从歌单中移除歌曲
     */
    @GET("/ZidooMusicControl/v2/getAurumixRemoveSongFromPlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun removeSongFromPlaylist(@Query("playlistId") playlistId: String,
                                       @Query("songId") songId: String,
                                       @Query("songExtraId") songExtraId: String): ApiResponse<Any>

    /**
     * 我的收藏-歌单-在歌单中新增歌曲
     */
    @GET("/ZidooMusicControl/v2/getAurumixAddSongToPlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun addSongToPlaylist(@Query("playlistId") playlistId: String,
                                  @Query("songId") songId: String): ApiResponse<Any>

    /**
     * 我的收藏-歌单-新建歌单
     */
    @GET("/ZidooMusicControl/v2/getAurumixCreatePlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun createPlaylist(@Query("name") name: String): ApiResponse<Any>

    /**
     * 获取完美专辑-专辑标签列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixPerfectionAlbumTagsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getPerfectionAlbumTags(): ApiResponse<PerfectionAlbumTagsBean>

    /**
     * 按标签获取完美专辑列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixPerfectionAlbumsByTags")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getPerfectionAlbumsByTags(@Query("tagFilters") tagFilters: String,
                                          @Query("page") page: String,
                                          @Query("size") size: String): ApiResponse<PerfectionAlbumsBean>

    /**
     * 播放音乐列表
     */
    @GET("/ZidooMusicControl/v2/playAurumixMusicList")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun playMusicList(@Query("playType") playType: String,
                              @Query("parentId") parentId: String,
                              @Query("currentSongId") currentSongId: String,
                              @Query("playMode") playMode: String,
                              @Query("sort") sort: String,
                              @Query("songIds")songIds:String,
                              @Query("type")type:String,
                              @Query("playlistId")playlistId:String): ApiResponse<Any>

    /**
     * 修改用户昵称
     */
    @GET("/ZidooMusicControl/v2/updateAurumixUserName")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun updateUserName(
        @Query("name") name: String
    ): ApiResponse<Any>

    /**
     * Takes only a keyword and no page, size, pageId or elemId. It therefore returns one combined
     * unpaged result, unlike searchAlbum, searchSingers, searchPlaylist and searchSongs below.
     * Those four take the same keyword plus the paging parameters. Keyword text with spaces or
     * non-ASCII characters is percent-encoded by Retrofit before sending.
     */
    @GET("/ZidooMusicControl/v2/getAurumixSearchCompositeSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun searchComposite(@Query("keyword") keyword: String): ApiResponse<SearchCompositeBean>

    /**
     * Has the same single keyword parameter as searchComposite and is also unpaged. It differs
     * only in its path and in parsing the payload into SearchTipsBean, so the two can be called
     * independently for the same keyword.
     */
    @GET("/ZidooMusicControl/v2/getAurumixSearchTipsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun searchTips(@Query("keyword") keyword: String): ApiResponse<SearchTipsBean>

    /**
     * 专辑搜索
     */
    @GET("/ZidooMusicControl/v2/getAurumixSearchAlbumSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun searchAlbum(@Query("keyword") keyword: String,
                            @Query("page") page: String,
                            @Query("size") size: String,
                            @Query("pageId") pageId: String,
                            @Query("elemId") elemId: String
                            ): ApiResponse<AlbumListBean>

    /**
     * 歌手搜索
     */
    @GET("/ZidooMusicControl/v2/getAurumixSearchSingersSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun searchSingers(@Query("keyword") keyword: String,
                              @Query("page") page: String,
                              @Query("size") size: String,
                              @Query("pageId") pageId: String,
                              @Query("elemId") elemId: String): ApiResponse<SearchSingersBean>

    /**
     * 歌单搜索
     */
    @GET("/ZidooMusicControl/v2/getAurumixSearchPlaylistSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun searchPlaylist(@Query("keyword") keyword: String,
                               @Query("page") page: String,
                               @Query("size") size: String,
                               @Query("pageId") pageId: String,
                               @Query("elemId") elemId: String): ApiResponse<SearchPlaylistBean>

    /**
     * 歌曲搜索
     */
    @GET("/ZidooMusicControl/v2/getAurumixSearchSongsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun searchSongs(@Query("keyword") keyword: String,
                            @Query("page") page: String,
                            @Query("size") size: String,
                            @Query("pageId") pageId: String,
                            @Query("elemId") elemId: String): ApiResponse<SearchSongsBean>

    /**
     * 歌手专辑列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixSingerAlbumsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSingerAlbums(@Query("singerId") singerId: String,
                                @Query("page") page: String,
                                @Query("size") size: String,
                                @Query("currentSort") currentSort: String,
                                @Query("pageId") pageId: String,
                                @Query("elemId") elemId: String): ApiResponse<AlbumListBean>

    /**
     * 歌手歌曲列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixSingerSongsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSingerSongs(@Query("singerId") singerId: String,
                               @Query("page") page: String,
                               @Query("size") size: String,
                               @Query("currentSort") currentSort: String,
                               @Query("pageId") pageId: String,
                               @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 编辑歌单（取名）
     */
    @GET("/ZidooMusicControl/v2/renameAurumixPlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun renamePlaylist(@Query("playlistId") playlistId: String,
                               @Query("playlistName") playlistName: String): ApiResponse<Any>

    /**
     * 删除歌单
     */
    @GET("/ZidooMusicControl/v2/deleteAurumixPlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun deletePlaylist(@Query("playlistExtraId") playlistExtraId: String): ApiResponse<Any>

    /**
     * 查询歌手关注状态
     */
    @GET("/ZidooMusicControl/v2/getAurumixSingerFollowedStatus")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSingerFollowedStatus(@Query("singerId") singerId: String): ApiResponse<SingerFollowedStatusBean>

    /**
     * 关注歌手
     */
    @GET("/ZidooMusicControl/v2/followAurumixSinger")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun followSinger(@Query("singerId") singerId: String): ApiResponse<Any>

    /**
     * 获取已关注歌手列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixFollowedSingerList")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getFollowedSingerList(@Query("page") page: String,
                                      @Query("size") size: String): ApiResponse<FollowedSingerListBean>

    /**
     * 取消关注歌手
     */
    @GET("/ZidooMusicControl/v2/cancelFollowAurumixSinger")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun cancelFollowSinger(@Query("singerId") singerId: String): ApiResponse<Any>

    /**
     * 收藏/取消收藏歌单
     */
    @GET("/ZidooMusicControl/v2/favoriteAurumixPlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun favoritePlaylist(@Query("playlistId") playlistId: String,
                                 @Query("isFavorite") isFavorite: Boolean,
                                 @Query("playlistJson") playlistJson: String,
                                 @Query("pageId") pageId: String,
                                 @Query("elemId") elemId: String): ApiResponse<Any>

    /**
     * 收藏/取消收藏专辑
     */
    @GET("/ZidooMusicControl/v2/favoriteAurumixAlbum")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun favoriteAlbum(@Query("albumId") albumId: String,
                              @Query("isFavorite") isFavorite: Boolean,
                              @Query("albumJson") albumJson: String,
                              @Query("pageId") pageId: String,
                              @Query("elemId") elemId: String): ApiResponse<Any>

    /**
     * 收藏歌手
     */
    @GET("/ZidooMusicControl/v2/favoriteAurumixSinger")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun favoriteAurumixSinger(@Query("singerId") singerId: String,
                              @Query("isFavorite") isFavorite: Boolean): ApiResponse<Any>

    /**
     * 最近播放记录
     */
    @GET("/ZidooMusicControl/v2/getAurumixRecentRecordsRx")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getRecentRecords(@Query("page") page: String, @Query("size") size: String): ApiResponse<RecentRecordsBean>

    /**
     * 批量拉取歌手信息
     */
    @GET("/ZidooMusicControl/v2/getAurumixSingerInfos")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSingerInfos(@Query("singerIds") singerIds: String): ApiResponse<Any>

    /**
     * 获取歌曲信息
     */
    @GET("/ZidooMusicControl/v2/getAurumixSongInfoSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSongInfo(@Query("songIds") songIds: String,
                            @Query("pageId") pageId: String,
                            @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 更新用户头像
     */
    @GET("/ZidooMusicControl/v2/updateAurumixUserPic")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun updateUserPicWithStringPath(
        @Query("filePath") filePath: String,
        @Query("fileName") fileName: String
    ): ApiResponse<Any>

    /**
     * 批量删除最近播放歌曲
     */
    @GET("/ZidooMusicControl/v2/getAurumixDeleteItemsInRecentQueue")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun deleteItemsInRecentQueue(
        @Query("songIds") songIds: String
    ): ApiResponse<Any>

    /**
     * 清空最近播放
     */
    @GET("/ZidooMusicControl/v2/getAurumixClearRecentQueue")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun clearRecentQueue(): ApiResponse<Any>

    /**
     * 歌单中找歌曲
     */
    @GET("/ZidooMusicControl/v2/getAurumixSongsInFavoritePlaylist")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSongsInFavoritePlaylist(@Query("page") page: String,
                                           @Query("size") size: String,
                                           @Query("playlistId") playlistId: String,
                                           @Query("type") type: String,
                                           @Query("pageId") pageId: String,
                                           @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 查询歌单收藏状态
     */
    @GET("/ZidooMusicControl/v2/getAurumixPlaylistFavoriteStatus")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getPlaylistFavoriteStatus(@Query("playlistId") playlistId: String): ApiResponse<FavoriteBean>

    /**
     * 歌单歌曲列表
     */
    @GET("/ZidooMusicControl/v2/getAurumixPlaylistSongsSync")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getPlaylistSongs(@Query("playlistId") playlistId: String,
                                 @Query("page") page: String,
                                 @Query("size") size: String,
                                 @Query("sort") sort: Int,
                                 @Query("pageId") pageId: String,
                                 @Query("elemId") elemId: String): ApiResponse<SongsBean>

    /**
     * 获取收银台页面
     */
    @GET("/ZidooMusicControl/v2/getAurumixCashierPage")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getCashierPage(@Query("source") source: String): ApiResponse<CashierPageBean>

    /**
     * 设置默认音质
     */
    @GET("/ZidooMusicControl/v2/setAurumixDefaultQuality")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun setDefaultQuality(@Query("quality") quality: String): ApiResponse<Any>

    /**
     * 查询歌曲收藏状态
     */
    @GET("/ZidooMusicControl/v2/getAurumixSongFavoriteStatus")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun getSongFavoriteStatus(@Query("songId") songId: String): ApiResponse<FavoriteBean>

    /**
     * 发送页面点击事件
     */
    @GET("/ZidooMusicControl/v2/sendAurumixPageClickEvent")
    @Headers("Content-Type:application/json; charset=utf-8")
    suspend fun sendPageClickEvent(
        @Query("pageName") pageName: String,
        @Query("elemName") elemName: String,
        @Query("data_source") data_source: String,
        @Query("type") type: String
    ): ApiResponse<Any>
}
