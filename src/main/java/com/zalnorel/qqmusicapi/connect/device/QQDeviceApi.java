/*
 * Builds a Retrofit client aimed at a device whose host and port are read from saved preferences,
 * and exposes one wrapper per QQDeviceService endpoint. Callers get one shared instance through
 * getInstance; setApiNull drops it so the next getInstance rebuilds the client against whatever
 * device is saved then. Most wrappers only reshape arguments and return an unexecuted Call for the
 * caller to run. List and object arguments are usually turned into strings with JsonUtils.toJson
 * first, and one uses List.toString. The methods ending in Result run their request on the calling
 * thread and return the body, or null on any exception.
 */
package com.zalnorel.qqmusicapi.connect.device;

import android.content.Context;

import com.selnolia.calmradioapi.interceptor.BaseInterceptor;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.qqmusicapi.connect.bean.EditFolderParam;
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

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * qq api
 *
 */
public class QQDeviceApi {
    /**
     * The shared instance created lazily by getInstance and cleared by setApiNull. It is volatile
     * so a reset on one thread is visible to others.
     */
    private static volatile QQDeviceApi api;
    /**
     * Retrofit-generated implementation of QQDeviceService. Every wrapper below calls through it,
     * so it is fixed to the base URL chosen when this object was built.
     */
    private QQDeviceService service;
    private Retrofit retrofit;
    /**
     * Set once in the constructor from the saved device. A later change of device does not affect
     * an existing instance until setApiNull and getInstance rebuild it.
     */
    private String baseUrl = "";
    /**
     * Only the connect timeout uses this value. Read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 60;//连接超时设置60秒
    /**
     * Device read from SPUtil at construction. Only its host and port are used here.
     */
    private ZcpDevice device;
    private Context mContext;

    /**
     * Builds the whole HTTP stack once per instance. It combines the saved device's host and port
     * into a plain http base URL with no path: scheme, host, a colon, then the port.
     */
    public QQDeviceApi(Context context) {
        this.mContext = context;
        // getHost is called on the result without a check, so there must be a saved device when
        // the first instance is built.
        device = SPUtil.getDevice(context);
        baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        //设置拦截的等级
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // OkHttp runs application interceptors in the order they are added. The logger therefore
        // sees the request before BaseInterceptor handles it and the response after, and any
        // change BaseInterceptor makes to the request is absent from the log. Level BODY logs full
        // request and response bodies.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new BaseInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Retrofit asks converter factories in the order they were added, so Gson is consulted
        // before Scalars. The RxJava adapter lets service methods return RxJava types as well as
        // Call.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        // Each service method becomes an HTTP call relative to baseUrl.
        service = retrofit.create(QQDeviceService.class);
    }

    /**
     * The context is used only when no instance exists yet. Later calls return the existing
     * instance and ignore the argument, even if the saved device has changed.
     */
    public static QQDeviceApi getInstance(Context context) {
        if (api == null) {
            api = new QQDeviceApi(context);
        }
        return api;
    }

    /**
     * Call this after the saved device changes. The next getInstance then constructs a new client
     * with the new host and port.
     */
    public static void setApiNull() {
        if (api != null) {
            api = null;
        }
    }

    /**
     * Returns the Call without running it. The caller must enqueue or execute it, and each Call
     * can run only once.
     */
    public Call<QQLoginInfo> getQQMusicLoginInfo(boolean prohibitSub) {
        return service.getQQMusicLoginInfo(prohibitSub);
    }

    /**
     * Fire-and-forget logout. The request is enqueued asynchronously and both success and failure
     * are ignored, so a caller cannot learn the outcome from this method.
     */
    public void logoutQQMusic() {
        service.logoutQQMusic().enqueue(new Callback<QQLoginInfo>() {
            @Override
            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {
            }

            @Override
            public void onFailure(Call<QQLoginInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Same endpoint as logoutQQMusic, but returns the unexecuted Call so the caller can handle the
     * response or failure.
     */
    public Call<QQLoginInfo> callLogoutQQMusic() {
        return service.logoutQQMusic();
    }
    /**********************************************主页推荐*************************************************************/
    public Call<OpenApiResponse<HomepageRecommendation>> getQQMusicHomepageRecommend(List<Long> sectionList) {
        // The list is sent through List.toString, not JsonUtils. For example, sections 1 and 2
        // become "[1, 2]" with a space after the comma, and a null list throws here.
        return service.getQQMusicHomepageRecommend(sectionList.toString());
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicDailyRecommendSong(int day) {
        return service.getQQMusicDailyRecommendSong(day);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicPersonalRecommendSong(int num) {
        return service.getQQMusicPersonalRecommendSong(num);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicNewSongRecommend(int genre) {
        return service.getQQMusicNewSongRecommend(genre);
    }
    /**********************************************专辑*************************************************************/
    public Call<OpenApiResponse<List<Album>>> getQQMusicCollectedAlbum(int id,int page, int pageSize) {
        return service.getQQMusicCollectedAlbum(id,page, pageSize);
    }

    public Call<OpenApiResponse<Album>> getQQMusicAlbumDetail(String id, String mid) {
        return service.getQQMusicAlbumDetail(id, mid);
    }

    public Call<OpenApiResponse<Boolean>> collectQQMusicAlbum(boolean isCollected, List<String> idList) {
        // The id list is serialized with JsonUtils.toJson into a single string parameter.
        return service.collectQQMusicAlbum(isCollected, JsonUtils.toJson(idList));
    }

    public Call<OpenApiResponse<AlbumSongData>> getQQMusicSongOfAlbum(String id, String mid, int page, int count, int sort, int start, long lastSongId, int albumType) {
        // The service takes an extra argument between count and sort, and it is always 0 here.
        // Callers cannot set it through this wrapper.
        return service.getQQMusicSongOfAlbum(id, mid, page, count, 0, sort, start, lastSongId, albumType);
    }

    public Call<OpenApiResponse<List<AreaInfo>>> getQQMusicNewAlbumsByArea() {
        return service.getQQMusicNewAlbumsByArea();
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicNewAlbum(int disGid, int showMode, int size, int yearNum) {
        return service.getQQMusicNewAlbum(disGid, showMode, size, yearNum);
    }
    /**********************************************歌单*************************************************************/
    public Call<OpenApiResponse<String>> createQQMusicFolder(String folderName) {
        return service.createQQMusicFolder(folderName);
    }

    public Call<OpenApiResponse<String>> editQQMusicFolder(EditFolderParam param) {
        // The whole EditFolderParam object is serialized into one string and sent as a single
        // argument.
        return service.editQQMusicFolder(JsonUtils.toJson(param));
    }

    public Call<OpenApiResponse<Boolean>> deleteQQMusicFolder(List<String> folderIds) {
        return service.deleteQQMusicFolder(JsonUtils.toJson(folderIds));
    }

    public Call<OpenApiResponse<List<Folder>>> getQQMusicPersonalFolder(int pageNum, int pageSize) {
        return service.getQQMusicPersonalFolder(pageNum, pageSize);
    }

    public Call<OpenApiResponse<Boolean>> collectQQMusicFolder(boolean isCollected, String folderId) {
        return service.collectQQMusicFolder(isCollected, folderId);
    }

    public Call<QQBaseResponse> operQQMusicSongOfMyLikeSongList(boolean isAdd, List<Long> songIdList, List<String> songMidList, List<String> userSongTypeList) {
        // Each of the three lists is serialized on its own, so the service receives three separate
        // strings. The wrapper does not check whether the lists have matching lengths.
        return service.operQQMusicSongOfMyLikeSongList(isAdd, JsonUtils.toJson(songIdList), JsonUtils.toJson(songMidList), JsonUtils.toJson(userSongTypeList));
    }

    public Call<OpenApiResponse<Boolean>> addQQMusicSongToFolder(boolean isCollected, String folderId, List<Long> songIdList, List<String> songMidList, List<String> userSongTypeList) {
        // Same serialization as operQQMusicSongOfMyLikeSongList, plus the folder id and flag
        // passed through unchanged.
        return service.addQQMusicSongToFolder(isCollected, folderId, JsonUtils.toJson(songIdList), JsonUtils.toJson(songMidList), JsonUtils.toJson(userSongTypeList));
    }

    public Call<OpenApiResponse<Folder>> getQQMusicFolderDetail(String folderId) {
        return service.getQQMusicFolderDetail(folderId);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicSongOfFolder(String folderId, int pageNum, int pageSize) {
        return service.getQQMusicSongOfFolder(folderId, pageNum, pageSize);
    }

    public Call<OpenApiResponse<List<Folder>>> getQQMusicCollectedFolder(int pageNum, int pageSize) {
        return service.getQQMusicCollectedFolder(pageNum, pageSize);
    }

    public Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfFolder() {
        return service.getQQMusicCategoryOfFolder();
    }

    public Call<OpenApiResponse<List<Folder>>> getQQMusicFolderListByCategory(int categoryId, int pageNum, int pageSize) {
        // The category id is wrapped in a two-element list with a leading 0 before serialization.
        // For example, categoryId 5 becomes Arrays.asList(0, 5) and then JsonUtils.toJson of that
        // list.
        return service.getQQMusicFolderListByCategory(JsonUtils.toJson(Arrays.asList(0, categoryId)), pageNum, pageSize);
    }

    public Call<OpenApiResponse<List<Folder>>> getQQMusicAllTypeAiSongList(int pageNum, int pageSize) {
        return service.getQQMusicAllTypeAiSongList(pageNum, pageSize);
    }


    /**
     * This method's name spells QMusic where the others use QQMusic. The service method uses the
     * same spelling.
     */
    public Call<OpenApiResponse<List<SongInfo>>> getQMusicSongOfMyLikeFolder(String dirID, int songNum) {
        return service.getQMusicSongOfMyLikeFolder(dirID, songNum);
    }
    /**********************************************最近播放*************************************************************/
    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicRecentPlaySong(String timeStamp, int souceType, int pageSize) {
        // timeStamp is passed as a string, and souceType is forwarded under that spelling. The
        // same three-argument pattern repeats for the album and folder variants below.
        return service.getQQMusicRecentPlaySong(timeStamp, souceType, pageSize);
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicRecentPlayAlbum(String timeStamp, int souceType, int pageSize) {
        return service.getQQMusicRecentPlayAlbum(timeStamp, souceType, pageSize);
    }

    public Call<OpenApiResponse<List<Folder>>> getQQMusicRecentPlayFolder(String timeStamp, int souceType, int pageSize) {
        return service.getQQMusicRecentPlayFolder(timeStamp, souceType, pageSize);
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicRecentPlayLongAudio() {
        return service.getQQMusicRecentPlayLongAudio();
    }

    public Call<OpenApiResponse<BuyResult>> getQQMusicBuyRecord(int pageNum, int pageSize) {
        return service.getQQMusicBuyRecord(pageNum, pageSize);
    }

    public Call<OpenApiResponse<VipInfo>> getQQMusicGreenMemberInformation() {
        return service.getQQMusicGreenMemberInformation();
    }

    public Call<OpenApiResponse<String>> getQQMusicPayUrl(String custom_order, int order_type) {
        return service.getQQMusicPayUrl(custom_order, order_type);
    }
    /**********************************************歌手*************************************************************/
    public Call<OpenApiResponse<List<Singer>>> getQQMusicCollectedSinger(int pageNum, int pageSize) {
        return service.getQQMusicCollectedSinger(pageNum, pageSize);
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicAlbumOfSinger(String singerMid, String desc, int pageSize, int pageNum, int desireNum) {
        return service.getQQMusicAlbumOfSinger(singerMid, desc, pageSize, pageNum, desireNum);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicSongOfSinger(String singerMid, String subTitle, int iCount, int iPicSize, int iTotal) {
        return service.getQQMusicSongOfSinger(singerMid, subTitle, iCount, iPicSize, iTotal);
    }

    public Call<OpenApiResponse<SingerWiki>> getQQMusicSingerWiki(String ID, String mid) {
        return service.getQQMusicSingerWiki(ID, mid);
    }

    public Call<OpenApiResponse<SingerDetail>> getQQMusicSingerDetail(String ID, String mid) {
        // Only the two identifiers come from the caller. The five trailing service arguments are
        // fixed at 0, 1, 0, true and true.
        return service.getQQMusicSingerDetail(ID, mid, 0, 1, 0, true, true);
    }

    public Call<OpenApiResponse<List<Singer>>> getQQMusicHotSingerList(int disGid, int iAlpha, int pageSize, String pageIndex, int isCollect, int layoutVersion, int debug) {
        return service.getQQMusicHotSingerList(disGid, iAlpha, pageSize, pageIndex, isCollect, layoutVersion, debug);
    }

    public Call<OpenApiResponse<Boolean>> collectQQMusicSinger(boolean isCollect, List<Integer> singerIdList) {
        // Singer ids are serialized with JsonUtils.toJson into one string parameter.
        return service.collectQQMusicSinger(isCollect, JsonUtils.toJson(singerIdList));
    }
    /**********************************************发现页*************************************************************/
    public Call<OpenApiResponse<Area>> getQQMusicAreaSectionByShelfTypes(List<Integer> AreaIds, int precache) {
        // The area id list is serialized into one string, and precache is passed through
        // unchanged.
        return service.getQQMusicAreaSectionByShelfTypes(JsonUtils.toJson(AreaIds), precache);
    }

    public Call<OpenApiResponse<AreaShelf>> getQQMusicShelfContent(int size, int ShelfId, int mode_flag, String AreaId) {
        return service.getQQMusicShelfContent(size, ShelfId, mode_flag, AreaId);
    }
    /**********************************************排行榜*************************************************************/
    public Call<OpenApiResponse<List<RankGroup>>> getQQMusicAllRankGroup() {
        return service.getQQMusicAllRankGroup();
    }

    public Call<OpenApiResponse<Rank>> getQQMusicRankDetail(int topId, int songBegin, int num) {
        return service.getQQMusicRankDetail(topId, songBegin, num);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicRankSongList(int topId, int sTag, int iNum) {
        return service.getQQMusicRankSongList(topId, sTag, iNum);
    }
    /**********************************************搜索*************************************************************/
    public Call<OpenApiResponse<List<String>>> searchQQMusicSmart(String Search) {
        return service.searchQQMusicSmart(Search);
    }

    public Call<OpenApiResponse<List<HotKey>>> getQQMusicHotKeyList(int num) {
        return service.getQQMusicHotKeyList(num);
    }

    /**
     * Forwards the search keyword and flags without change. Paging here is by a start offset, not
     * by page number.
     */
    public Call<OpenApiResponse<SearchResult>> searchQQMusicByKeyword(String raw, int newFlag, int start, int needAffRcm) {
        return service.searchQQMusicByKeyword(raw, newFlag, start, needAffRcm);
    }

    /**********************************************有声*************************************************************/
    public Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfLongAudio() {
        return service.getQQMusicCategoryOfLongAudio();
    }

    /**
     * Runs synchronously with execute(), which blocks the calling thread. Android rejects network
     * I/O on the main thread, so call this from a background thread. Retrofit's body() is null for
     * a non-2xx response, and any exception is printed and also yields null, so callers cannot
     * tell these cases apart.
     */
    public OpenApiResponse<List<Category>> getQQMusicCategoryOfLongAudioResult(){
        try{
            return service.getQQMusicCategoryOfLongAudio().execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<OpenApiResponse<List<Category>>> getQQMusicCategoryFilterOfLongAudio(List<Integer> categoryIds) {
        // The category id list is serialized into one string before forwarding.
        return service.getQQMusicCategoryFilterOfLongAudio(JsonUtils.toJson(categoryIds));
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicAlbumListOfLongAudioByCategory(List<Integer> ids, List<Integer> conditions, int num, int page, int idc) {
        // The two lists are serialized separately, while num, page and idc are passed through
        // unchanged.
        return service.getQQMusicAlbumListOfLongAudioByCategory(JsonUtils.toJson(ids), JsonUtils.toJson(conditions), num, page, idc);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicCollectedLongAudioSongList(int pageSize, int pageNum) {
        return service.getQQMusicCollectedLongAudioSongList(pageSize, pageNum);
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicAlbumListOfRankLongAudioByCategory(String categoryId) {
        return service.getQQMusicAlbumListOfRankLongAudioByCategory(categoryId);
    }

    public Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfRankLongAudio() {
        return service.getQQMusicCategoryOfRankLongAudio();
    }

    /**
     * Blocking variant of getQQMusicCategoryOfRankLongAudio. It returns null both on exceptions
     * and on unsuccessful responses.
     */
    public OpenApiResponse<List<Category>> getQQMusicCategoryOfRankLongAudioResult(){
        try{
            return service.getQQMusicCategoryOfRankLongAudio().execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<OpenApiResponse<List<Album>>> getQQMusicGuessLikeLongAudio() {
        return service.getQQMusicGuessLikeLongAudio();
    }

    /**
     * Blocking variant of getQQMusicGuessLikeLongAudio, with the same null-on-failure behavior as
     * the other Result methods.
     */
    public OpenApiResponse<List<Album>> getQQMusicGuessLikeLongAudioResult(){
        try{
            return service.getQQMusicGuessLikeLongAudio().execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<OpenApiResponse<List<Category>>> getQQMusicCategoryOfRecommendLongAudio() {
        return service.getQQMusicCategoryOfRecommendLongAudio();
    }

    /**
     * Blocking variant of getQQMusicCategoryOfRecommendLongAudio. Keep it off the main thread.
     */
    public OpenApiResponse<List<Category>> getQQMusicCategoryOfRecommendLongAudioResult(){
        try{
            return service.getQQMusicCategoryOfRecommendLongAudio().execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<OpenApiResponse<List<Category>>> getQQMusicCategoryPageOfLongAudio() {
        return service.getQQMusicCategoryPageOfLongAudio();
    }

    /**
     * Blocking variant of getQQMusicCategoryPageOfLongAudio. A null return means either an
     * exception or a response without a body.
     */
    public OpenApiResponse<List<Category>> getQQMusicCategoryPageOfLongAudioResult(){
        try{
            return service.getQQMusicCategoryPageOfLongAudio().execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public Call<OpenApiResponse<Area>> getQQMusicCategoryPageDetailOfLongAudio(int pageId, int sectionId, int page) {
        return service.getQQMusicCategoryPageDetailOfLongAudio(pageId, sectionId, page);
    }

    /**
     * Builds a fresh Call from the same three arguments as the asynchronous variant and executes
     * it on the calling thread. It returns null on any exception.
     */
    public OpenApiResponse<Area> getQQMusicCategoryPageDetailOfLongAudioResult(int pageId, int sectionId, int page){
        try{
            return service.getQQMusicCategoryPageDetailOfLongAudio(pageId, sectionId, page).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /******************播放*************************************/
    public Call<QQBaseResponse> playQQMusicSongList(int op, String ListID,String mList,String SongMID, String SongID, int pos, int isVerify, String cookie, String sortId, String sort, String id) {
        // Overload without rankId. It forwards 0 in that position and otherwise passes every
        // argument unchanged to the service.
        return service.playQQMusicSongList(op, ListID, mList, SongMID, SongID, pos, isVerify, cookie, sortId, sort, 0, id);
    }

    public Call<QQBaseResponse> playQQMusicSongList(int op, String ListID,String mList,String SongMID, String SongID, int pos, int isVerify, String cookie, String sortId, String sort, int rankId, String id) {
        // Full form. The caller supplies rankId, and all twelve values go to the service in this
        // order.
        return service.playQQMusicSongList(op, ListID, mList, SongMID, SongID, pos, isVerify, cookie, sortId, sort, rankId, id);
    }

    public Call<OpenApiResponse<List<SongInfo>>> getQQMusicSongInfoBatch(List<Integer> songIds,List<String> songNames) {
        // Song ids and names are serialized into two separate strings.
        return service.getQQMusicSongInfoBatch(JsonUtils.toJson(songIds), JsonUtils.toJson(songNames));
    }

}
