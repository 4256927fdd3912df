/*
 * Wraps a Retrofit client aimed at the paired device's saved host and port, with one method per
 * remote call. Each method returns an unstarted Call for the caller to execute or enqueue. The
 * constructor reads the device, builds the base URL and then runs init, so the service exists
 * before any call method is used. The static serverType is shared by every instance and added to
 * every request; it also picks which saved address backs image URLs. One shared instance is kept,
 * and newInstance replaces it so a changed device is read again.
 */
package com.selnolia.control.phone.online.emby.api;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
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

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmbyApi {
    /**
     * Shared instance handed out by getInstance and replaced by newInstance; volatile makes a
     * replacement visible to other threads on their next read.
     */
    private static volatile EmbyApi api;
    private Context context;
    private String baseUrl = "";
    /**
     * Lazy cache for createMediaImageUrl. It stays empty until the first image URL is built with a
     * non-empty stored address, and then keeps that value for the life of this instance.
     */
    private String imageUrl = "";
    /**
     * Static and mutable, so a change made through setServerType reaches every Call built
     * afterwards by any instance; a Call already built keeps the value it was built with.
     */
    public static String serverType = "emby";
    private ZcpDevice device;

    /**
     * The device is read only here, so later changes to the saved host or port take effect only
     * through a new instance. init must come after baseUrl is set because the Retrofit builder
     * reads it.
     */
    public EmbyApi(Context context){
        this.context = context;
        this.device = SPUtil.getDevice(context);
        this.baseUrl = "http://" + device.getHost()+ ":"+device.getPort();
        init();
    }

    /**
     * When an instance already exists it is returned unchanged, so the context passed here is only
     * used by the call that creates the instance.
     */
    public static EmbyApi getInstance(Context context){
        if(api == null){
            api = new EmbyApi(context);
        }
        return api;
    }

    /**
     * Always builds a fresh instance, rereading the saved device and building a new HTTP client,
     * and stores it as the instance later getInstance calls return.
     */
    public static EmbyApi newInstance(Context context){
        api = new EmbyApi(context);
        return api;
    }

    /**
     * Assigned by init; every call method below delegates to it.
     */
    private EmbyService embyService;
    /**
     * Every EmbyService path starts with "/", which Retrofit resolves against the host root, so
     * baseUrl needs no path of its own. Gson turns each JSON response into the bean type named in
     * the interface. The RxJava adapter is registered alongside Retrofit's default Call support,
     * and the shown methods all return plain Call.
     */
    public void init(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkhttpInstance())
                .build();
        embyService = retrofit.create(EmbyService.class);
    }

    /**
     * Builds a new client on every call, with 7000 ms connect and read timeouts. A device that
     * does not answer fails a request after about seven seconds instead of waiting indefinitely.
     * The interceptor logs each request and response under the tag passed to its constructor.
     */
    public OkHttpClient getOkhttpInstance(){
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("2333");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
        return okHttpClient;
    }

    public static void setServerType(String type){
        serverType = type;
    }

    public static String getServerType(){
        return serverType;
    }

    /**
     * Exact, case-sensitive match. A serverType other than the two known strings makes both this
     * and isEmby return false.
     */
    public static boolean isJellyfit(){
        return TextUtils.equals("jellyfit", serverType);
    }

    public static boolean isEmby(){
        return TextUtils.equals("emby", serverType);
    }

    /**
     * Example: with cached address A, itemId 42 and type Backdrop, this returns A +
     * "/Items/42/Images/Backdrop". The address is read from preferences only while the cache is
     * empty. An empty stored address is read again on each call, but a non-empty one is not
     * refreshed after a later serverType switch.
     */
    public String createMediaImageUrl(String itemId,String type){
        if(TextUtils.isEmpty(imageUrl)) {
            imageUrl = getImageUrl();
        }
        return imageUrl + "/Items/" +itemId+ "/Images/"+type;
    }

    /**
     * Uses the "Primary" image type.
     */
    public String createMediaImageUrl(String itemId){
        return createMediaImageUrl(itemId, "Primary");
    }

    /**
     * Any serverType other than "jellyfit", including "emby", falls back to the emby address key.
     * Either key yields an empty string when nothing is saved.
     */
    public String getImageUrl(){
        if(serverType.equals("jellyfit")){
            return SPUtil.getString(context, "config", "jelly_server_ip", "");
        }
        return SPUtil.getString(context, "config", "emby_server_ip", "");
    }

    public Call<EmbyUser> getEmbyCurrentUserInfo(){
        return embyService.getEmbyCurrentUserInfo(serverType);
    }

    public Call<EmbyMusicBean> getEmbyLibraryRecentlyPlayed(String itemId, int startIndex, int limit){
        return embyService.getEmbyLibraryRecentlyPlayed(itemId,startIndex,limit, serverType);
    }

    /**
     * Reuses the recently played endpoint with type fixed to "Movie", and reads the response as
     * EmbyMovieBean instead of the music bean.
     */
    public Call<EmbyMovieBean> getMovieRecentlyPlayed(String itemId, int startIndex, int limit){
        return embyService.getMovieRecentlyPlayed(itemId,"Movie", startIndex,limit, serverType);
    }

    public Call<EmbyLibraryBean> getEmbyLibraryList(){
        return embyService.getEmbyLibraryList(serverType);
    }

    public Call<EmbyMusicBean> getEmbyQueryMusic(String itemId, String type, boolean recursive, int startIndex, int limit, String sortBy, String sortOrder, String filters, String styles, String years, String studios){
        return embyService.getEmbyQueryMusic(itemId,type,recursive,  startIndex,  limit, sortBy,sortOrder,filters,styles,years,studios, serverType);
    }

    public Call<EmbyMusicDetailBean> getEmbyItemInfo(String itemId){
        return embyService.getEmbyItemInfo(itemId,  serverType);
    }

    public Call<EmbyBaseBean> likeEmbyItem(String itemId, boolean isLike){
        return embyService.likeEmbyItem(itemId, isLike,  serverType);
    }

    public Call<EmbyMusicBean> getEmbyMusicByArtistId(String itemId, String type, String sortBy, String sortOrder, int startIndex, int limit){
        return embyService.getEmbyMusicByArtistId(itemId, type, sortBy, sortOrder, startIndex, limit,   serverType);
    }

    /**
     * Always sends isAll as true; callers choose only the playlist and the start and limit paging
     * values.
     */
    public Call<EmbyMusicBean> getEmbyMusicByPlaylistId(String playlist,int start, int limit){
        return embyService.getEmbyMusicByPlaylistId(playlist, true, start, limit,  serverType);
    }

    /**
     * key, types, from and number travel as the text, type, startIndex and limit query values.
     */
    public Call<EmbyMusicBean> searchEmbyItem(String key,String types,int from,int number){
        return embyService.searchEmbyItem(key, types, from, number,  serverType);
    }

    public Call<EmbyBaseBean> deleteEmbyPlaylistItemId(String itemId,String playlistItemId){
        return embyService.deleteEmbyPlaylistItemId(itemId, playlistItemId,  serverType);
    }

    public Call<EmbyBaseBean> addEmbyPlaylist(String playlistId, String itemId){
        return embyService.addEmbyPlaylist(playlistId, itemId,  serverType);
    }

    public Call<EmbyBaseBean> createEmbyPlaylist(String name, String itemId){
        return embyService.createEmbyPlaylist(name, itemId,  serverType);
    }

    public Call<EmbyBaseBean> deleteEmbyItem(String itemId){
        return embyService.deleteEmbyItem(itemId,  serverType);
    }

    public Call<EmbyFilterBean> getEmbyScreen(String itemId, String type){
        return embyService.getEmbyScreen(itemId, type,  serverType);
    }

    public Call<EmbyServerBean> getEmbyServer(boolean isSearch){
        return embyService.getEmbyServer(isSearch,  serverType);
    }

    public Call<EmbyPublicUserBean> getEmbyServerPublicUser(String server){
        return embyService.getEmbyServerPublicUser(server,  serverType);
    }

    public Call<EmbyBaseBean> loginEmbyUser(String username, String pwd, String server){
        return embyService.loginEmbyUser(username, pwd, server,  serverType);
    }

    public Call<EmbyLibraryFolderBean> getEmbyLibraryFolder(){
        return embyService.getEmbyLibraryFolder( serverType);
    }

    public Call<EmbyLibraryMapPathBean> getEmbyMapPathList(){
        return embyService.getEmbyMapPathList( serverType);
    }

    public Call<EmbyBaseBean> addEmbyMapPath(String itemId, String serverId, String parentId,String mapPath, String localPath){
        return embyService.addEmbyMapPath(itemId, serverId, parentId, mapPath, localPath,  serverType);
    }

    public Call<EmbyBaseBean> logoutEmbyUser(){
        return embyService.logoutEmbyUser( serverType);
    }

    public Call<EmbyBaseBean> pingEmbyServer(String url){
        return embyService.pingEmbyServer(url,  serverType);
    }

    /**
     * The shuffle flag is turned into an integer, 1 for true and 0 for false. playMode is passed
     * after serverType to match the service's parameter order.
     */
    public Call<EmbyBaseBean> playEmbyMusic(String itemId,String url,boolean isShufflePlay,int index, int playMode){
        return embyService.playEmbyMusic(itemId,url,isShufflePlay ? 1 : 0,index, serverType,playMode);
    }

    public Call<EmbyFavoriteCountBean> getEmbyFavoriteCount(String itemId){
        return embyService.getEmbyFavoriteCount(itemId,  serverType);
    }

    /**
     * This signature puts levels before studios, while the service takes studios before levels.
     * The call below reorders the arguments so each value reaches its own query key.
     */
    public Call<EmbyMovieBean> getEmbyQueryMovie(String itemId, String type, boolean recursive,int startIndex, int limit,
                                                       String sortBy, String sortOrder, String filters,String styles, String years, String levels, String studios){
        return embyService.getEmbyQueryMovie(itemId, type, recursive, startIndex, limit, sortBy, sortOrder, filters, styles,
                years, studios, levels, serverType);
    }

    public Call<EmbyMovieGenre> getEmbyMovieGenre(String itemId, String type, String sortBy, String sortOrder){
        return embyService.getEmbyMovieGenre(itemId, type, sortBy, sortOrder, serverType);
    }

    /**
     * audioStream and sub are sent as the audioIndex and subIndex query values.
     */
    public Call<EmbyBaseBean> playEmbyMovie(String tiemId,boolean isRePlay, int audioStream, int sub){
        return embyService.playEmbyMovie(tiemId, isRePlay, audioStream, sub,  serverType);
    }

    public Call<EmbyMovieInfo> getEmbyMovieInfo(String tiemId){
        return embyService.getEmbyMovieInfo(tiemId,  serverType);
    }

    public Call<EmbyMovieBean> getEmbyMovieSimilar(String tiemId){
        return embyService.getEmbyMovieSimilar(tiemId,  serverType);
    }

    public Call<EmbyTelevisionInfo> getEmbyTelevisionInfo(String tiemId){
        return embyService.getEmbyTelevisionInfo(tiemId,  serverType);
    }

    public Call<EmbySeasonResult> getEmbyTelevisionSeasons(String tiemId){
        return embyService.getEmbyTelevisionSeasons(tiemId,  serverType);
    }

    public Call<EmbyEpisodeResult> getEmbyTelevisionEpisodes(String seriesId,String seasonId){
        return embyService.getEmbyTelevisionEpisodes(seriesId,seasonId,  serverType);
    }

    public Call<EmbyEpisodeResult> getEmbyTelevisionCurrentEpisode(String tiemId){
        return embyService.getEmbyTelevisionCurrentEpisode(tiemId,  serverType);
    }

    /**
     * All three ids and the replay flag go out together; the service does not derive any of them.
     */
    public Call<EmbyBaseBean> playEmbyTelevision(String seriesId, String seasonId, String itemId, boolean isRePlay){
        return embyService.playEmbyTelevision(seriesId, seasonId, itemId, isRePlay,  serverType);
    }

    public Call<EmbyActorInfo> getEmbyActorInfo(String actor){
        return embyService.getEmbyActorInfo(actor,  serverType);
    }

    public Call<EmbyMovieBean> getEmbyActorMovies(String itemId, String type, int limit){
        return embyService.getEmbyActorMovies(itemId, type, limit,  serverType);
    }

    public Call<EmbyMovieBean> getEmbyBoxsetMovies(String tiemId){
        return embyService.getEmbyBoxsetMovies(tiemId,  serverType);
    }

    /**
     * The single movie argument is sent as the itemId query value.
     */
    public Call<EmbyBaseBean> playEmbyBoxsetMovies(String movie){
        return embyService.playEmbyBoxsetMovies(movie,  serverType);
    }



}
