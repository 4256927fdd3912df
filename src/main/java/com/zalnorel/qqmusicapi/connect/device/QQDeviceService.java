package com.zalnorel.qqmusicapi.connect.device;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQBaseResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQLoginInfo;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.AlbumSongData;
import com.tencent.qqmusic.openapisdk.model.Area;
import com.tencent.qqmusic.openapisdk.model.AreaInfo;
import com.tencent.qqmusic.openapisdk.model.AreaShelf;
import com.tencent.qqmusic.openapisdk.model.BuyResult;
import com.tencent.qqmusic.openapisdk.model.Category;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.HomepageRecommendation;
import com.tencent.qqmusic.openapisdk.model.HotKey;
import com.tencent.qqmusic.openapisdk.model.Rank;
import com.tencent.qqmusic.openapisdk.model.RankGroup;
import com.tencent.qqmusic.openapisdk.model.SearchResult;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SingerDetail;
import com.tencent.qqmusic.openapisdk.model.SingerWiki;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.tencent.qqmusic.openapisdk.model.VipInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 发往设备端的QQ音乐请求
 */
public interface QQDeviceService {
    /**
     * 是否已经QQ登录验证
     *
     * @param showLoginPage 是否显示QQ音乐登录的授权页面
     */
    @GET("/ZidooMusicControl/v2/getQQMusicHasLogin")
    Call<QQLoginInfo> getQQMusicLoginInfo(@Query("showLoginPage") boolean showLoginPage);

    /**
     * 退出QQ音乐
     */
    @GET("/ZidooMusicControl/v2/logoutQQMusic")
    Call<QQLoginInfo> logoutQQMusic();

    /**
     * 对电台和歌单进行收藏
     */
    @GET("/ZidooMusicControl/v2/collectQQMusicFolder")
    Call<OpenApiResponse<Boolean>> collectQQMusicFolder(@Query("isCollect") boolean isCollect,
                                                        @Query("folderId") String folderId);

    /**
     * 对歌手进行收藏
     */
    @GET("/ZidooMusicControl/v2/collectQQMusicSinger")
    Call<OpenApiResponse<Boolean>> collectQQMusicSinger(@Query("isCollect") boolean isCollect,
                                                        @Query("singerIdList") String singerIdList);

    /**
     * 对专辑进行收藏
     */
    @GET("/ZidooMusicControl/v2/collectQQMusicAlbum")
    Call<OpenApiResponse<Boolean>> collectQQMusicAlbum(@Query("isCollect") boolean isCollect,
                                                       @Query("albumIdList") String albumIdList);

    /**
     * 新建音乐歌单
     */
    @GET("/ZidooMusicControl/v2/createQQMusicFolder")
    Call<OpenApiResponse<String>> createQQMusicFolder(@Query("folderName") String folderName);

    /**
     * 删除音乐歌单
     */
    @GET("/ZidooMusicControl/v2/deleteQQMusicFolder")
    Call<OpenApiResponse<Boolean>> deleteQQMusicFolder(@Query("folderIds") String folderIds);

    /**
     * 修改歌单
     */
    @GET("/ZidooMusicControl/v2/editQQMusicFolder")
    Call<OpenApiResponse<String>> editQQMusicFolder(@Query("folderParam") String folderParam);

    /**
     * 取收藏歌曲（我喜欢）
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSongOfMyLikeFolder")
    Call<OpenApiResponse<List<SongInfo>>> getQMusicSongOfMyLikeFolder(@Query("passBack") String passBack,
                                                                      @Query("count") int count);

    /**
     * 在歌单内添加或删除歌曲
     */
    @GET("/ZidooMusicControl/v2/addQQMusicSongToFolder")
    Call<OpenApiResponse<Boolean>> addQQMusicSongToFolder(@Query("isAdd") boolean isAdd,
                                                          @Query("folderId") String folderId,
                                                          @Query("songIds") String songIds,
                                                          @Query("songMids") String songMids,
                                                          @Query("songTypes") String songTypes);

    /**
     * 在我喜欢内添加或删除歌曲
     */
    @GET("/ZidooMusicControl/v2/operQQMusicSongOfMyLikeSongList")
    Call<QQBaseResponse> operQQMusicSongOfMyLikeSongList(@Query("isAdd") boolean isAdd,
                                                         @Query("songIds") String songIds,
                                                         @Query("songMids") String songMids,
                                                         @Query("songTypes") String songTypes);

    /**
     * 获取首页顶部推荐
     *
     * @param types 推荐类型
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicHomepageRecommendSongInfo")
    Call<OpenApiResponse<HomepageRecommendation>> getQQMusicHomepageRecommend(@Query("types") String types);

    /**
     * 获取首页歌曲，
     *
     * @param tag 获取的歌曲类型 1表示内地华语，2表示欧美，3表示新歌，4表示韩语，5表示日语
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicNewSongRecommend")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicNewSongRecommend(@Query("tag") int tag);

    /**
     * 获取首页专辑列表
     *
     * @param area  地区ID。华语 1，港台 2，欧美 3， 日本 4，韩国 5
     * @param type  2-数字专辑，3-EP/单曲
     * @param count 默认为20，最大值为20
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicNewAlbum")
    Call<OpenApiResponse<List<Album>>> getQQMusicNewAlbum(@Query("area") int area,
                                                          @Query("type") int type,
                                                          @Query("page") int page,
                                                          @Query("count") int count);

    /**
     * 获取首页专辑列表
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicNewAlbumsByArea")
    Call<OpenApiResponse<List<AreaInfo>>> getQQMusicNewAlbumsByArea();

    /**
     * 获取个人歌单
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicPersonalFolder")
    Call<OpenApiResponse<List<Folder>>> getQQMusicPersonalFolder(@Query("start") int start,
                                                                 @Query("count") int count);

    /**
     * 获取收藏的电台和歌单
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCollectedFolder")
    Call<OpenApiResponse<List<Folder>>> getQQMusicCollectedFolder(@Query("start") int start,
                                                                  @Query("count") int count);


    /**
     * 获取收藏的歌手
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCollectedSinger")
    Call<OpenApiResponse<List<Singer>>> getQQMusicCollectedSinger(@Query("page") int page,
                                                                  @Query("count") int count);

    /**
     * 获取收藏的专辑
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCollectedAlbum")
    Call<OpenApiResponse<List<Album>>> getQQMusicCollectedAlbum(@Query("type") int type,
                                                                @Query("start") int start,
                                                                @Query("count") int count);

    /**
     * 获取收藏的有声歌曲
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCollectedLongAudioSongList")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicCollectedLongAudioSongList(@Query("type") int type,
                                                                               @Query("page") int page);

    /**
     * 获取最近播放的歌单
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicRecentPlayFolder")
    Call<OpenApiResponse<List<Folder>>> getQQMusicRecentPlayFolder(@Query("updateTime") String updateTime,
                                                                   @Query("start") int start,
                                                                   @Query("count") int count);

    /**
     * 获取最近播放的专辑
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicRecentPlayAlbum")
    Call<OpenApiResponse<List<Album>>> getQQMusicRecentPlayAlbum(@Query("updateTime") String updateTime,
                                                                 @Query("start") int start,
                                                                 @Query("count") int count);

    /**
     * 获取最近播放的歌曲
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicRecentPlaySong")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicRecentPlaySong(@Query("updateTime") String updateTime,
                                                                   @Query("start") int start,
                                                                   @Query("count") int count);

    /**
     * 获取歌单标签
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryOfFolder")
    Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfFolder();

    /**
     * 根据某个或多个标签获取电台或歌单
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicFolderListByCategory")
    Call<OpenApiResponse<List<Folder>>> getQQMusicFolderListByCategory(@Query("categoryIds") String categoryIds,
                                                                       @Query("page") int page,
                                                                       @Query("count") int count);

    /**
     * 获取AllType页的歌单
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAllTypeAiSongList")
    Call<OpenApiResponse<List<Folder>>> getQQMusicAllTypeAiSongList(@Query("page") int page,
                                                                    @Query("count") int count);

    /**
     * 每日推荐
     *
     * @param scene 场景值。0开始出现天气变化， 1高温，2大风，3低温，4沙尘，5雾，6霾， 7雨，8雪
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicDailyRecommendSong")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicDailyRecommendSong(@Query("scene") int scene);

    /**
     * 电台
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicPersonalRecommendSong")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicPersonalRecommendSong(@Query("scene") int scene);

    /**
     * 获取歌单信息
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicFolderDetail")
    Call<OpenApiResponse<Folder>> getQQMusicFolderDetail(@Query("folderId") String folderId);

    /**
     * 获取歌单内的歌曲列表
     *
     * @param folderId 歌单id
     * @param page     分页页码
     * @param count    分页页数
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSongOfFolder")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicSongOfFolder(@Query("folderId") String folderId,
                                                                 @Query("page") int page,
                                                                 @Query("count") int count);

    /**
     * 播放歌曲列表
     */
    @GET("/ZidooMusicControl/v2/playQQMusicSongList")
    Call<QQBaseResponse> playQQMusicSongList(@Query("playType") int playType,
                                             @Query("parentId") String parentId,
                                             @Query("parentMid") String parentMid,
                                             @Query("currentSongId") String currentSongId,
                                             @Query("currentSongMid") String currentSongMid,
                                             @Query("playMode") int playMode,
                                             @Query("type") int type,
                                             @Query("songIds") String songIds,
                                             @Query("songMids") String songMids,
                                             @Query("sort") String sort,
                                             @Query("albumType") int albumType,
                                             @Query("playlistId") String playlistId);

    /**
     * 获取热搜
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicHotKeyList")
    Call<OpenApiResponse<List<HotKey>>> getQQMusicHotKeyList(@Query("type") int type);

    /**
     * 获取支付地址
     */
    @GET("/ZidooMusicControl/v2/getQQMusicPayUrl")
    Call<OpenApiResponse<String>> getQQMusicPayUrl(@Query("customOrder") String customOrder, @Query("errorCode") int errorCode);

    /**
     * 搜索
     */
    @GET("/ZidooMusicControl/v2/searchQQMusicByKeyword")
    Call<OpenApiResponse<SearchResult>> searchQQMusicByKeyword(@Query("keyword") String keyword,
                                                               @Query("type") int type,
                                                               @Query("page") int page,
                                                               @Query("count") int count);

    /**
     * 搜索
     */
    @GET("/ZidooMusicControl/v2/searchQQMusicSmart")
    Call<OpenApiResponse<List<String>>> searchQQMusicSmart(@Query("keyword") String keyword);

    /**
     * 获取歌手详情
     *
     * @param singerId Key 说明：(singerId和singerMid 两者必填一个)
     * @param singerMid Key 说明：(singerId和singerMid 两者必填一个)
     * @param sortType Key 说明：排序规则 1=最新， 2=最热
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSingerDetail")
    Call<OpenApiResponse<SingerDetail>> getQQMusicSingerDetail(@Query("singerId") String singerId,
                                                               @Query("singerMid") String singerMid,
                                                               @Query("page") int page,
                                                               @Query("count") int count,
                                                               @Query("sortType") int sortType,
                                                               @Query("needWiki") boolean needWiki,
                                                               @Query("needFavState") boolean needFavState);

    /**
     * 获取歌手详情
     *
     * @param singerId Key 说明：(singerId和singerMid 两者必填一个)
     * @param singerMid Key 说明：(singerId和singerMid 两者必填一个)
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSingerDetail")
    Call<OpenApiResponse<SingerDetail>> getQQMusicSingerDetail(@Query("singerId") String singerId,
                                                               @Query("singerMid") String singerMid);

    /**
     * 随机获取热门歌手列表
     *
     * @param area Key 说明：地区。-100-无要求 7-内地 6-港台 46-欧美 60-韩国 5-日本 99-其他
     * @param sex Key 说明：性别。-100-无要求 0-男 1-女 2-组合
     * @param genre Key 说明：风格。-100-无要求 可根据网站接口获取的一级风格列表定制
     * @param index Key 说明：字母索引。-100-无要求 A-Z 为向应字母index
     * @param bigResponse Key 说明：指当前控制是否生成大包， 0为小包， 1为大包（大包会有详情数据）
     * @param start Key 说明： 起始值 除了随机排序第一页可不传以外，其余传递都需要传递，否则计算不准
     * @param count Key 说明：此处入参不生效，统一每次请求使用100个
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicHotSingerList")
    Call<OpenApiResponse<List<Singer>>> getQQMusicHotSingerList(@Query("area") int area,
                                                                @Query("sex") int sex,
                                                                @Query("genre") int genre,
                                                                @Query("index") String index,
                                                                @Query("bigResponse") int bigResponse,
                                                                @Query("start") int start,
                                                                @Query("count") int count);

    /**
     * 获取歌手歌曲列表
     *
     * @param singerId Key 说明：(singerId和singerMid 两者必填一个)
     * @param singerMid Key 说明：(singerId和singerMid 两者必填一个)
     * @param sortType Key 说明：排序规则 1=最新， 2=最热
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSongOfSinger")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicSongOfSinger(@Query("singerId") String singerId,
                                                                 @Query("singerMid") String singerMid,
                                                                 @Query("page") int page,
                                                                 @Query("count") int count,
                                                                 @Query("sortType") int sortType);

    /**
     * 获取专辑基本信息
     *
     * @param albumId Key 说明： (albumId和albumMid 两者必填一个)
     * @param albumMid Key 说明： (albumId和albumMid 两者必填一个)
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAlbumDetail")
    Call<OpenApiResponse<Album>> getQQMusicAlbumDetail(@Query("albumId") String albumId,
                                                       @Query("albumMid") String albumMid);

    /**
     * 获歌手专辑列表
     *
     * @param singerId Key 说明：(singerId和singerMid 两者必填一个)
     * @param singerMid Key 说明：(singerId和singerMid 两者必填一个)
     * @param sortType Key 说明：搜索规则 1=按发行时间， 2=按热度
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAlbumOfSinger")
    Call<OpenApiResponse<List<Album>>> getQQMusicAlbumOfSinger(@Query("singerId") String singerId,
                                                               @Query("singerMid") String singerMid,
                                                               @Query("page") int page,
                                                               @Query("count") int count,
                                                               @Query("sortType") int sortType);

    /**
     * 按照标签获取榜单专辑列表
     *
     * @param categoryIds 标签ID
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAlbumListOfRankLongAudioByCategory")
    Call<OpenApiResponse<List<Album>>> getQQMusicAlbumListOfRankLongAudioByCategory(@Query("categoryIds") String categoryIds);

    /**
     * 获取有声专辑标签列表
     * /v2/fetchQQMusicCategoryOfLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryOfLongAudio")
    Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfLongAudio();

    /**
     * 获取推荐的标签列表
     * /v2/fetchQQMusicCategoryOfRecommendLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryOfRecommendLongAudio")
    Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfRecommendLongAudio();

    /**
     * 获取榜单可用标签接口
     * fetchQQMusicCategoryOfRankLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryOfRankLongAudio")
    Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfRankLongAudio();

    /**
     * 获取标签筛选条件
     *  /v2/fetchQQMusicCategoryFilterOfLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryFilterOfLongAudio")
    Call<OpenApiResponse<List<Category>>> getQQMusicCategoryFilterOfLongAudio(@Query("categoryIds") String categoryIds);

    /**
     * 获取最近播放的有声专辑
     * /v2/fetchQQMusicRecentPlayLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicRecentPlayLongAudio")
    Call<OpenApiResponse<List<Album>>> getQQMusicRecentPlayLongAudio();

    /**
     * 获取猜你喜欢
     * /v2/fetchQQMusicGuessLikeLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicGuessLikeLongAudio")
    Call<OpenApiResponse<List<Album>>> getQQMusicGuessLikeLongAudio();

    /**
     * 获取首页推荐
     * /v2/fetchQQMusicCategoryPageOfLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryPageOfLongAudio")
    Call<OpenApiResponse<List<Category>>> getQQMusicCategoryPageOfLongAudio();

    /**
     * 获取推荐详情
     * v2/fetchQQMusicCategoryPageDetailOfLongAudio
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicCategoryPageDetailOfLongAudio")
    Call<OpenApiResponse<Area>> getQQMusicCategoryPageDetailOfLongAudio(@Query("categoryId") int categoryId,
                                                     @Query("subCategoryId") int subCategoryId,
                                                     @Query("page") int page);

    /**
     * 获取全部榜单分组
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAllRankGroup")
    Call<OpenApiResponse<List<RankGroup>>> getQQMusicAllRankGroup();

    /**
     * 获取榜单详情
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicRankDetail")
    Call<OpenApiResponse<Rank>> getQQMusicRankDetail(@Query("rankId") int rankId,
                                                     @Query("page") int page,
                                                     @Query("count") int count);

    /**
     * 获取榜单内的歌曲
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSongOfRank")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicRankSongList(@Query("rankId") int rankId,
                                                                 @Query("page") int page,
                                                                 @Query("count") int count);

    /**
     * 获取歌手百科信息
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSingerWiki")
    Call<OpenApiResponse<SingerWiki>> getQQMusicSingerWiki(@Query("singerId") String singerId,
                                                           @Query("singerMid") String singerMid);

    /**
     * 按照标签获取有声专辑列表
     *
     * @param categoryIds 标签ID。可使用以下接口获取： /v2/fetchQQMusicCategoryOfLongAudio
     * @param filterIds   筛选ID。可使用以下接口获取： /v2/fetchQQMusicCategoryFilterOfLongAudio
     * @param page        分页页码
     * @param count       分页页数
     * @param sortType    排序条件，1=最新，2=最热
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAlbumListOfLongAudioByCategory")
    Call<OpenApiResponse<List<Album>>> getQQMusicAlbumListOfLongAudioByCategory(@Query("categoryIds") String categoryIds,
                                                             @Query("filterIds") String filterIds,
                                                             @Query("page") int page,
                                                             @Query("count") int count,
                                                             @Query("sortType") int sortType);

    /**
     * 获取歌曲详情（基于songId）
     *
     * @param songIds  String Key 说明：songId列表，以逗号分隔
     * @param songMids String Key 说明：songMid列表，以逗号分隔
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSongInfoBatch")
    Call<OpenApiResponse<List<SongInfo>>> getQQMusicSongInfoBatch(@Query("songIds") String songIds,
                                                                  @Query("songMids") String songMids);


    /**
     * 获取专辑内的歌曲
     *
     * @param albumId   Key 说明：(albumId和albumMid 两者必填一个)
     * @param albumMid  Key 说明：(albumId和albumMid 两者必填一个)
     * @param orderType Key 说明：搜索规则 1=按发行时间， 2=按热度
     * @param orderBy   Key 说明：按歌曲序号排序 0-正序  1-逆序 （有声专辑用）
     * @param begin     Key 说明：遍历开始序号（如想按顺序获取所有歌曲就不需要传，传0和不传是一样的）
     * @param beginSong Key 说明：按照这个歌曲的 songId 作为遍历起点，优先使用 songId，没有songId时使用songMid来遍历（下一页以上一页返回最后一首为准），
     *                  beginSongId 和 begin 二选一，如果都存在，优先使用 beginSongId
     * @param albumType Key 说明：专辑类型 1-唱片，2-有声
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicSongOfAlbum")
    Call<OpenApiResponse<AlbumSongData>> getQQMusicSongOfAlbum(@Query("albumId") String albumId,
                                                                @Query("albumMid") String albumMid,
                                                                @Query("page") int page,
                                                                @Query("count") int count,
                                                                @Query("orderType") int orderType,
                                                                @Query("orderBy") int orderBy,
                                                                @Query("begin") int begin,
                                                                @Query("beginSongId") long beginSong,
                                                                @Query("albumType") int albumType);

    /**
     * 按货架类型获取专区
     * v2/fetchQQMusicAreaSectionByShelfTypes
     *
     * @param shelfTypes 支持的分类
     * @param areaId     专区ID
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicAreaSectionByShelfTypes")
    Call<OpenApiResponse<Area>> getQQMusicAreaSectionByShelfTypes(@Query("shelfTypes") String shelfTypes,
                                                                  @Query("areaId") int areaId);

    /**
     * v2/fetchQQMusicShelfContent
     * @param shelfId	货架ID（即上级 shelfBoxList 中neededFetch为0的shelfId）
     * @param contentSize	每页内容数量（即shelfBoxList 中contentSize）
     * @param areaId	根据上级接口areaId填写
     * @param lastContentId	获取第二页及以后的内容时使用（即上页返回的全部contentList的最后一个contentId）
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicShelfContent")
    Call<OpenApiResponse<AreaShelf>> getQQMusicShelfContent(@Query("shelfId") int shelfId, @Query("contentSize") int contentSize,
                                                  @Query("areaId") int areaId, @Query("lastContentId") String lastContentId);

    /**
     * v2/fetchQQMusicGreenMemberInformation
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicGreenMemberInformation")
    Call<OpenApiResponse<VipInfo>> getQQMusicGreenMemberInformation();

    /**
     * v2/fetchQQMusicBuyRecord
     * @param tag	查询类型
     * @param page	分页页数
     */
    @GET("/ZidooMusicControl/v2/fetchQQMusicBuyRecord")
    Call<OpenApiResponse<BuyResult>> getQQMusicBuyRecord(@Query("tag") int tag, @Query("page") int page);
}
