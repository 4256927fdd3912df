/*
 * Builds Retrofit calls for Apple Music catalog, library, chart, search and playlist requests. All
 * of them use one AppleMusicService and the token and locale state held by the AppleMusicManager
 * singleton. init must succeed first: it initializes both managers, fetches login information
 * through SelnoliaApi, and copies tokens, country code and language tags into AppleMusicManager,
 * whose country code and language tag every builder reads. Each builder fills a fresh query map
 * and returns an unexecuted Call; catalog builders also pass the country code as the first service
 * argument. execute, the Sync wrappers and the two page-data methods run a request on the calling
 * thread, and the page-data methods also prune unsupported entries from the parsed result in
 * place.
 */
package com.zalnorel.applemusicapi;

import android.util.Log;

import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.LibraryPlaylistCreationRequestDto;
import com.zalnorel.applemusicapi.bean.LibraryPlaylistTracksRequestDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.applemusicapi.bean.SearchDto;
import com.zalnorel.applemusicapi.bean.SearchHintsDto;
import com.zalnorel.applemusicapi.bean.SearchSuggestionsDto;
import com.zalnorel.applemusicapi.selnolia.LoginInfoDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.applemusicapi.selnolia.SelnoliaManager;
import com.zalnorel.applemusicapi.selnolia.SelnoliaResult;
import com.zalnorel.mylibrary.appbase.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AppleMusicApi {
    private static final String TAG = "AppleMusicApi";
    /**
     * Query parameter names shared by the builders below. KEY_STOREFRONT is the key under which
     * every request except getAccountStorefront sends AppleMusicManager's language tag, while the
     * country code travels separately as a service argument. KEY_TRACKS, KEY_ARTISTS, KEY_ALBUMS,
     * KEY_LIBRARY and KEY_CATALOG are passed to the relationship endpoints as relationship names,
     * not used as query keys.
     */
    public static final String KEY_STOREFRONT = "l";
    public static final String KEY_LIMIT = "limit";
    public static final String KEY_TYPES = "types";
    public static final String KEY_WITH = "with";
    public static final String KEY_OFFSET = "offset";
    public static final String KEY_KINDS = "kinds";
    public static final String KEY_VIEWS = "views";
    public static final String KEY_TERM = "term";
    public static final String KEY_ARTISTS ="artists";
    public static final String KEY_TRACKS ="tracks";
    public static final String KEY_ALBUMS ="albums";
    public static final String KEY_LIBRARY ="library";
    public static final String KEY_CATALOG ="catalog";

    /**
     * 初始化，获取登录信息并设置令牌、国家和语言
     */
    public static boolean init() {
        // Both singletons are initialized on every call to init, before the login request is made.
        AppleMusicManager.getInstance().init();
        SelnoliaManager.getInstance().init(App.context);
        SelnoliaResult<LoginInfoDto> httpResult = null;
        try {
            // getLoginInfo returns its result directly, so init blocks the calling thread until it
            // finishes. Any exception is logged and reported as false.
            httpResult = SelnoliaApi.getLoginInfo();
        } catch (Exception e) {
            Log.e(TAG, "init: SelnoliaApi.getLoginInfo()", e);
            return false;
        }

        // There are three failure exits: an exception, a null result, or a result with no root
        // payload. Each returns false before any AppleMusicManager field is changed, so earlier
        // values stay in place.
        if (null == httpResult) {
            Log.w(TAG, "init: httpResult == null");
            return false;
        }

        LoginInfoDto loginInfoDto = httpResult.getRoot();

        if (null == loginInfoDto) {
            Log.w(TAG, "init: loginInfoDto == null");
            return false;
        }

        AppleMusicManager appleMusicManager = AppleMusicManager.getInstance();
        // Values are copied exactly as the login payload gives them, and nothing is validated
        // here, so a null token or country code is stored as null.
        appleMusicManager.setDeveloperToken(loginInfoDto.getDeveloperToken());
        appleMusicManager.setMusicUserToken(loginInfoDto.getAppleMusicUserToken());
        appleMusicManager.setCountryCode(loginInfoDto.getCountryCode());

        // The supported tag list is replaced in place only when the payload provides one. A null
        // list keeps whatever tags the manager already held, while an empty list clears them.
        if (loginInfoDto.getSupportedLanguageTags() != null) {
            appleMusicManager.getSupportedLanguageTags().clear();
            appleMusicManager.getSupportedLanguageTags().addAll(loginInfoDto.getSupportedLanguageTags());
        }

        // The default tag is set unconditionally, even when it is null.
        appleMusicManager.setDefaultLanguageTag(loginInfoDto.getDefaultLanguageTag());

        // true means only that login info arrived with a root payload and was stored; the tokens
        // themselves are not checked.
        return true;
    }

    // AccountStorefront ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取当前登录Apple Music帐号的国家或地区。
    public static Call<RootDto> getAccountStorefront() {
        // This is the only builder that sends no query map, so no language tag is attached to this
        // request.
        return AppleMusicManager.getInstance().getService().getAccountStorefront();
    }

    // Music Recommendation 根据国家返回音乐推荐////////////////////////////////////////////////////////////////////////
    // 获取Apple Music上特定商城的默认推荐内容。
    public static Call<RootDto> getDefaultRecommendations() {
        // Every builder below follows this shape: fetch the service from the singleton, start a
        // new HashMap so calls never share parameters, then put the language tag under
        // KEY_STOREFRONT.
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getDefaultRecommendations(params);
    }

    // Recent Played ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 根据当前登陆的Apple Music 用户id 返回最近播放内容
    public static Call<RootDto> getRecentPlayed() {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        // Recent items are capped at 10 and no offset is sent, so only the first page can be
        // requested.
        params.put(KEY_LIMIT, 10);

        return service.getRecentPlayed(params);
    }

    // Catalog chart ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取给定地区Apple Music商店中专辑、歌单或歌曲的时下热门
    // catalog/{storefront}/charts
    public static Call<RootDto> getCatalogCharts(int limit) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        // One request asks for song, playlist and album charts together, plus the city and daily
        // global chart collections. The single limit value is sent alongside all of these types.
        params.put(KEY_TYPES, "songs,playlists,albums");
        params.put(KEY_WITH, "cityCharts,dailyGlobalTopCharts");

        return service.getCatalogCharts(AppleMusicManager.getInstance().getCountryCode(), params);
    }

    // catalog/{storefront}/charts
    public static Call<RootDto> getCatalogChart(String catalogChartType, int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        // catalogChartType selects the filter. songs, playlists or albums go straight into
        // KEY_TYPES, while cityCharts or dailyGlobalTopCharts are requested as playlists, with
        // that name under KEY_WITH. For example, ("cityCharts", 20, 40) sends types=playlists,
        // with=cityCharts, limit=20 and offset=40. Matching is case-sensitive, and the constant is
        // on the left, so a null type is safe. Any other value, including null, adds neither key,
        // so only paging and language parameters are sent.
        if ("songs".equals(catalogChartType) || "playlists".equals(catalogChartType) || "albums".equals(catalogChartType)) {
            params.put(KEY_TYPES, catalogChartType);
        } else if ("cityCharts".equals(catalogChartType) || "dailyGlobalTopCharts".equals(catalogChartType)) {
            params.put(KEY_TYPES, "playlists");
            params.put(KEY_WITH, catalogChartType);
        }

        // Both chart builders reach the same service method with the country code; only the query
        // map differs.
        return service.getCatalogCharts(AppleMusicManager.getInstance().getCountryCode(), params);
    }

    // Library Recently Added ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取用户资料库中最近添加的内容
    public static Call<RootDto> getLibraryRecentlyAdded(int limit, int offset){
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        return service.getLibraryRecentlyAdded(params);
    }

    /**
     * Runs the call on the calling thread and returns null on any failure, with the same rules as
     * execute.
     */
    public static RootDto getLibraryRecentlyAddedSync(int limit, int offset){
        return execute(getLibraryRecentlyAdded(limit, offset));
    }

    // Playlist ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取编目歌单
    public static Call<RootDto> getPlaylist(String playlistId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        // The catalog playlist lookup passes the country code first and the playlist id second.
        return service.getPlaylist(AppleMusicManager.getInstance().getCountryCode(), playlistId, params);
    }

    // Playlist Relationship Data ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 按类型获取编目歌单关系的数据
    // 获取包含歌单的歌曲
    public static Call<RootDto> getPlaylistSongs(String playlistId, int limit, int offset) {
        // typeName holds the country code, not a type. It fills the same first argument slot as in
        // getPlaylist, and KEY_TRACKS names the relationship, which is paged here.
        String typeName = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        return service.getPlaylistRelationshipData(typeName, playlistId, KEY_TRACKS, params);
    }

    // 获取编目歌单关系中类型为library的数据
    public static Call<RootDto> getPlaylistLibrary(String playlistId){
        // As in getPlaylistSongs, the country code goes first. KEY_LIBRARY asks for the library
        // relationship, which is sent without paging.
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getPlaylistRelationshipData(type, playlistId, KEY_LIBRARY, params);
    }

    // Library Playlist /////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取用户资料库中的歌单。
    public static Call<RootDto> getLibraryPlaylists(int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        // Library endpoints receive no country code. They are addressed only by ids and the query
        // map, and every library builder in this class follows that pattern.
        return service.getLibraryPlaylists(params);
    }

    public static RootDto getLibraryPlaylistsSync(int limit, int offset) {
        return execute(getLibraryPlaylists(limit, offset));
    }

    // 获取用户歌单
    public static Call<RootDto> getLibraryPlaylist(String playlistId){
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibraryPlaylist(playlistId, params);
    }

    // Library Playlist Relationship Data /////////////////////////////////////////////////////////
    // 按类型获取歌单关系的数据,包括歌单与资源库中歌曲的关系
    // 获取类型为 tracks 的Library Playlist Relationship。歌单列表
    public static Call<RootDto> getLibraryPlaylistSongs(String playlistId, int limit, int offset){
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        // The playlist tracks relationship is paged, while the catalog relationship below is
        // requested without limit or offset.
        return service.getLibraryPlaylistRelationshipData(playlistId, KEY_TRACKS, params);
    }

    // 获取类型为 catalog 的Library Playlist Relationship
    public static Call<RootDto> getLibraryPlaylistCatalog(String playlistId){
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibraryPlaylistRelationshipData(playlistId, KEY_CATALOG, params);
    }

    // Create Playlists /////////////////////////////////////////////////////////
    // 创建新的资源库歌单
    public static Call<RootDto> createPlaylists(LibraryPlaylistCreationRequestDto body) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        // body is forwarded unchanged as the request payload; this method neither checks nor fills
        // it.
        return service.createPlaylists(params, body);
    }

    // Add to Playlist /////////////////////////////////////////////////////////
    // 根据类型和歌曲Id，将资源添加到现有资料库歌单
    public static Call<Void> addToPlaylist(String playlistId, String type, String id) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        // The request body always wraps exactly one resource. id and type go into a single Data
        // entry placed in a singleton list, so adding several tracks takes one call per track.
        LibraryPlaylistTracksRequestDto libraryPlaylistTracksRequestDto = new LibraryPlaylistTracksRequestDto();
        LibraryPlaylistTracksRequestDto.Data libraryPlaylistTracksRequestData = new LibraryPlaylistTracksRequestDto.Data();
        libraryPlaylistTracksRequestData.setId(id);
        libraryPlaylistTracksRequestData.setType(type);
        libraryPlaylistTracksRequestDto.setDataList(Collections.singletonList(libraryPlaylistTracksRequestData));

        // The call is typed Call<Void>, so success shows only through the response status, not
        // through a body.
        return service.addToPlaylist(playlistId, params, libraryPlaylistTracksRequestDto);
    }

    // Add Playlist to Libraries /////////////////////////////////////////////////////////
    // 将目录歌单添加到歌单库中
    public static Call<Void> addPlaylistToLibrary(String playlistId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        // The resource id goes under a query key whose bracketed suffix names its kind.
        // addAlbumsToLibrary and addSongsToLibrary use the same endpoint with ids[albums] and
        // ids[songs]. Each of these sends one id per call.
        params.put("ids[playlists]", playlistId);

        return service.addResourceToLibrary(params);
    }

    // Artist ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取指定地区Apple Music商店中艺人的编目数据
    public static Call<RootDto> getArtist(String artistId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        // One request asks for ten artist views at once, sent as a single comma-separated value.
        params.put(KEY_VIEWS, "appears-on-albums,compilation-albums,featured-albums,featured-playlists,full-albums,latest-release,live-albums,similar-artists,singles,top-songs");

        return service.getArtist(type, artistId, params);
    }

    // Artist View ////////////////////////////////////////////////////////////////////////////////////////////////////
    //  获取艺人视图
    public static Call<RootDto> getArtistViewData(String artistId, String view, int limit, int offset){
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        // view is passed through unchecked as a service argument, and limit and offset page within
        // that single view.
        return service.getArtistViewData(type, artistId, view, params);
    }

    // library Artists ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取用户资料库中的演艺人员
    public static Call<RootDto> getLibraryArtists(int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        return service.getLibraryArtists(params);
    }

    public static RootDto getLibraryArtistsSync(int limit, int offset) {
        return execute(getLibraryArtists(limit, offset));
    }

    // library Artist Relationship Data ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 按类型获取艺人关系的数据,包括艺人与资源库中歌曲的关系
    // 获取Library Artist Relationship中类型为albums的数据
    public static Call<RootDto> getLibraryArtistAlbums(String artistId, int limit, int offset){
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        // Both library artist relationship builders are paged. The library album relationship
        // builders further down send only the language tag.
        return service.getLibraryArtistRelationshipData(artistId, KEY_ALBUMS, params);
    }

    // 获取Library Artist Relationship中类型为catalog的数据
    public static Call<RootDto> getLibraryArtistCatalog(String artistId, int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        return service.getLibraryArtistRelationshipData(artistId, KEY_CATALOG, params);
    }

    // Album ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取指定地区Apple Music商店中专辑的编目数据
    public static Call<RootDto> getAlbum(String albumId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getAlbum(type, albumId, params);
    }

    // Album Relationship Data ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 按类型获取编目专辑关系的数据
    // 获取编目专辑关系中类型为tracks的数据,包含歌曲的专辑
    public static Call<RootDto> getAlbumSongs(String albumId, int limit, int offset) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        // Album tracks are paged; the artists and library relationships for an album are fetched
        // without paging.
        return service.getAlbumRelationshipData(type, albumId, KEY_TRACKS, params);
    }

    // 获取编目专辑关系中类型为artist的数据,包含艺人的专辑
    public static Call<RootDto> getAlbumArtist(String albumId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getAlbumRelationshipData(type, albumId, KEY_ARTISTS, params);
    }

    // 获取编目专辑关系中类型为library的数据
    public static Call<RootDto> getAlbumLibrary(String albumId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getAlbumRelationshipData(type, albumId, KEY_LIBRARY, params);
    }

    // library albums ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取用户资料库中的专辑
    public static Call<RootDto> getLibraryAlbums(int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        return service.getLibraryAlbums(params);
    }

    public static RootDto getLibraryAlbumsSync(int limit, int offset) {
        return execute(getLibraryAlbums(limit, offset));
    }

    // 获取用户资料库中的专辑
    public static Call<RootDto> getLibraryAlbum(String albumId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibraryAlbum(albumId, params);
    }

    // 获取Library Album Relationship中类型为artists的数据
    public static Call<RootDto> getLibraryAlbumArtist(String albumId) {
        // The library album relationships (artists, catalog and tracks) are all requested without
        // limit or offset.
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibraryAlbumRelationshipData(albumId, KEY_ARTISTS, params);
    }

    // 获取Library Album Relationship中类型为catalog的数据
    public static Call<RootDto> getLibraryAlbumCatalog(String albumId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibraryAlbumRelationshipData(albumId, KEY_CATALOG, params);
    }

    //  获取Library Album Relationship中类型为tracks的数据
    public static Call<RootDto> getLibraryAlbumSongs(String albumId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibraryAlbumRelationshipData(albumId, KEY_TRACKS, params);
    }

    public static Call<Void> addAlbumsToLibrary(String albumId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put("ids[albums]", albumId);

        return service.addResourceToLibrary(params);
    }

    // Song ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取指定地区Apple Music商店中歌曲的编目数据
    public static Call<RootDto> getSong(String songId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getSong(type, songId, params);
    }

    // 按类型获取编目歌曲关系的数据
    // 获取编目歌曲Relationship中类型为albums的数据
    public static Call<RootDto> getSongAlbum(String songId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        // Song relationships follow the album pattern: country code first, then the song id, then
        // a relationship name, with no paging.
        return service.getSongRelationshipData(type, songId, KEY_ALBUMS, params);
    }

    // 获取编目歌曲Relationship中类型为artists的数据
    public static Call<RootDto> getSongArtist(String songId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getSongRelationshipData(type, songId, KEY_ARTISTS, params);
    }

    // 获取编目歌曲Relationship中类型为library的数据
    public static Call<RootDto> getSongLibrary(String songId) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getSongRelationshipData(type, songId, KEY_LIBRARY, params);
    }

    // library songs//////////////////////////////////////////////////////////////////////////////////////////
    // 获取用户资料库中的歌曲
    public static Call<RootDto> getLibrarySongs(int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);

        return service.getLibrarySongs(params);
    }

    public static RootDto getLibrarySongsSync(int limit, int offset) {
        return execute(getLibrarySongs(limit, offset));
    }

    // 获取用户资料库中的歌曲
    public static Call<RootDto> getLibrarySong(String songId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibrarySong(songId, params);
    }

    // 按类型获取资源库歌曲关系的数据。，资源库中的歌曲、所属专辑、所属艺人的关系
    // 获取资源库歌曲关系中类型为albums的数据
    public static Call<RootDto> getLibrarySongAlbum(String songId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        // Library song relationships carry no country code and no paging.
        return service.getLibrarySongRelationshipData(songId, KEY_ALBUMS, params);
    }

    // 获取资源库歌曲关系中类型为artists的数据
    public static Call<RootDto> getLibrarySongArtist(String songId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());

        return service.getLibrarySongRelationshipData(songId, KEY_ARTISTS, params);
    }

    public static Call<Void> addSongsToLibrary(String songId) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put("ids[songs]", songId);

        return service.addResourceToLibrary(params);
    }

    // Search //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取搜索提示
    public static Call<SearchHintsDto> getSearchHints(String term, int limit) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_TERM, term);

        // Hints send only the term, the limit and the language tag, with the country code as the
        // first argument. Unlike the search methods below, no offset is sent.
        return service.getSearchHints(type, params);
    }

    public static Call<SearchSuggestionsDto> getSearchSuggestions(String term, int limit){
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        // Suggestions request the topResults kind, restricted to the four catalog resource types.
        params.put(KEY_KINDS, "topResults");
        params.put(KEY_TYPES, "artists,albums,playlists,songs");
        params.put(KEY_TERM, term);

        return service.getSearchSuggestions(type, params);
    }

    public static Call<SearchDto> searchCatalog(String term, int limit, int offset) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);
        // This overload adds with=topResults across all four catalog types. The overload below
        // takes a caller-supplied types string and sends no KEY_WITH.
        params.put(KEY_WITH, "topResults");
        params.put(KEY_TYPES, "artists,albums,playlists,songs");
        params.put(KEY_TERM, term);

        return service.searchCatalog(type, params);
    }

    // 根据term 搜索编目歌曲
    public static Call<SearchDto> searchCatalog(String searchType, String term, int limit, int offset) {
        String type = AppleMusicManager.getInstance().getCountryCode();
        AppleMusicService service = AppleMusicManager.getInstance().getService();

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);
        // searchType is sent verbatim, so it may be a single type or a comma-separated list like
        // the ones used above.
        params.put(KEY_TYPES, searchType);
        params.put(KEY_TERM, term);

        return service.searchCatalog(type, params);
    }

    public static Call<SearchDto> searchLibrary(String term, int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();
        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);
        // Library search uses the library- prefixed type names and, like the other library
        // endpoints, no country code.
        params.put(KEY_TYPES, "library-artists,library-albums,library-playlists,library-songs");
        params.put(KEY_TERM, term);

        return service.searchLibrary(params);
    }

    // 根据term 搜索资源库
    public static Call<SearchDto> searchLibrary(String searchType, String term, int limit, int offset) {
        AppleMusicService service = AppleMusicManager.getInstance().getService();

        Map<String, Object> params = new HashMap<>();

        params.put(KEY_STOREFRONT, AppleMusicManager.getInstance().getLanguageTag());
        params.put(KEY_LIMIT, limit);
        params.put(KEY_OFFSET, offset);
        params.put(KEY_TYPES, searchType);
        params.put(KEY_TERM, term);

        return service.searchLibrary(params);
    }

    /**
     * Executes the call synchronously on the calling thread, so on Android it must not run on the
     * main thread. A non-2xx response and any thrown exception both yield null, as does a
     * successful response with an empty body, so callers cannot tell these cases apart. A Retrofit
     * Call can be executed only once; a call that was already executed or enqueued throws, and
     * that is also caught and returned as null.
     */
    public static <T> T execute(Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                return null;
            }

            return response.body();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fetches the default recommendations synchronously and returns them with unsupported entries
     * removed. Unlike execute, it does not check isSuccessful, but a failed response has a null
     * body and so also ends in null.
     */
    public static RootDto getHomePageData() {
        RootDto rootDto = null;
        try {
            Call<RootDto> rootDtoCall = getDefaultRecommendations();
            Response<RootDto> response = rootDtoCall.execute();
            rootDto = response.body();
        } catch (Exception e) {
            return null;
        }

        if (rootDto == null) {
            return null;
        }

        // Filtering changes the parsed lists through their iterators, so the DTO lists must be
        // mutable. It runs outside the try, so an exception here reaches the caller. For each
        // top-level entry, ApiUtils.getDataList supplies its child list. A null list drops the
        // entry, children that ApiUtils.isNotSupportKind flags are removed, and an entry left with
        // no children is dropped too. For example, entries A(null), B[x, unsupported] and
        // C[unsupported] leave only B[x].
        Iterator<DataDto> iterator = rootDto.getData().iterator();
        while (iterator.hasNext()) {
            DataDto dataDto = iterator.next();

            List<DataDto> subData = ApiUtils.getDataList(dataDto);
            if (subData == null) {
                iterator.remove();
                continue;
            }

            Iterator<DataDto> subIterator = subData.iterator();
            while (subIterator.hasNext()) {
                if (ApiUtils.isNotSupportKind(subIterator.next())) {
                    subIterator.remove();
                }
            }

            if (subData.size() == 0) {
                iterator.remove();
            }
        }

        return rootDto;
    }

    /**
     * Applies the same pruning as getHomePageData to the chart results from getCatalogCharts(20).
     * A missing results map yields null rather than an empty page.
     */
    public static RootDto getBrowsePageData() {
        RootDto rootDto = null;
        try {
            Call<RootDto> rootDtoCall = getCatalogCharts(20);
            Response<RootDto> response = rootDtoCall.execute();
            rootDto = response.body();
        } catch (Exception e) {
            return null;
        }

        if (rootDto == null) {
            return null;
        }

        Map<String, List<ResultDto>> results = rootDto.getResults();
        if (results == null) {
            return null;
        }

        // Each map value is a list of chart groups. Groups with null or emptied data are removed,
        // but the map keys are never removed, so a key may end up mapping to an empty list. For
        // example, a songs key holding one group whose items are all unsupported keeps the key
        // with an empty list.
        for (Map.Entry<String, List<ResultDto>> entry : results.entrySet()) {
            Iterator<ResultDto> iterator = entry.getValue().iterator();
            while (iterator.hasNext()) {
                ResultDto resultDto = iterator.next();
                List<DataDto> subData = resultDto.getData();
                if (subData == null) {
                    iterator.remove();
                    continue;
                }

                Iterator<DataDto> subIterator = subData.iterator();
                while (subIterator.hasNext()) {
                    if (ApiUtils.isNotSupportKind(subIterator.next())) {
                        subIterator.remove();
                    }
                }

                if (subData.size() == 0) {
                    iterator.remove();
                }
            }

        }

        // The same RootDto instance is returned, now pruned in place.
        return rootDto;
    }
}
