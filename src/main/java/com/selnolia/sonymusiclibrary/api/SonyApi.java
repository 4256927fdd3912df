package com.selnolia.sonymusiclibrary.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selnolia.sonymusiclibrary.utils.SPUtil;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The Sony music web API (ApiConstant.BASE_URL) and its account server
 * (ApiConstant.BASE_OAUTH_URL). Calls carry the member's access token as a bearer token; the
 * answers are SonyBaseBean envelopes that each caller's callback parses. The token comes from the
 * device (SonyDeviceApi.getLoginInfo) or from the sign-in (getToken).
 */
public class SonyApi {
    /** The vendor id the H5 pages (coupon, pay) are opened with. */
    public static final String VENDOR_ID = "selnolia";
    /** The OAuth client of this app at the account server. */
    public static final String CLIENT_ID = "selnolia_android";
    /** Where the account server sends the sign-in's code ("?code=" is caught by the login page). */
    public static final String REDIRECT_URI = "http://127.0.0.1/sony/callback";

    /** The OAuth client the app's online configuration names (setConfig); CLIENT_ID until then. */
    private static String clientId = CLIENT_ID;

    private static SonyApi sonyApi;
    private final Context mContext;
    private String accessToken;
    private String refreshToken;
    private OnlineConfigBean.DataBean.ContentsBean config;

    private SonyApi(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        accessToken = SPUtil.getAccessToken(mContext);
        refreshToken = SPUtil.getRefreshToken(mContext);
    }

    public static synchronized SonyApi getInstance(Context context) {
        if (sonyApi == null) {
            sonyApi = new SonyApi(context);
        }
        return sonyApi;
    }

    /**
     * The device's entry for Sony music in its list of online sources, handed over as the hub and
     * the shell's home open Sony; the OAuth client it names replaces CLIENT_ID.
     */
    public void setConfig(OnlineConfigBean.DataBean.ContentsBean config) {
        this.config = config;
        if (config != null && !TextUtils.isEmpty(config.getClientID())) {
            clientId = config.getClientID();
        }
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    /** Drops the instance, so the next getInstance reads the stored token again. */
    public void setNull() {
        sonyApi = null;
    }

    /** The account server's sign-in page; it redirects to REDIRECT_URI with "?code=". */
    public static String getAuthUrl() {
        return ApiConstant.BASE_OAUTH_URL + ApiConstant.LOGIN + "?response_type=code&client_id=" + clientId
                + "&redirect_uri=" + REDIRECT_URI;
    }

    /** The H5 page that shows the pay QR code of a product. */
    public static String getCodeHtml(int productId, String payType) {
        return ApiConstant.BASE_URL + String.format(ApiConstant.GET_MEMBERSHIP_CREATE_ORDER4QRCODE,
                productId, payType, "1", VENDOR_ID, System.currentTimeMillis(), nonce());
    }

    /** The H5 page where a coupon is redeemed. */
    public static String getCouponHtml() {
        return ApiConstant.BASE_URL + String.format(ApiConstant.GET_MEMBERSHIP_COUPON_REDEEM,
                nonce(), System.currentTimeMillis(), VENDOR_ID);
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private <T> GetRequest get(Object tag, String path) {
        GetRequest request = OkGo.get(ApiConstant.BASE_URL + path);
        request.tag(tag);
        request.headers("Authorization", "Bearer " + getAccessToken());
        return request;
    }

    private <T> PostRequest<T> post(Object tag, String path, Map<String, Object> body) {
        PostRequest<T> request = OkGo.<T>post((CharSequence) (ApiConstant.BASE_URL + path));
        request.tag(tag);
        request.headers("Authorization", "Bearer " + getAccessToken());
        request.upJson(new Gson().toJson(body));
        return request;
    }

    private static Map<String, Object> body(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /** Exchanges the sign-in's code for the member's token at the account server. */
    public void getToken(Context context, String code, AbsCallback<?> callback) {
        PostRequest<Object> request = OkGo.post((CharSequence) (ApiConstant.BASE_OAUTH_URL + ApiConstant.GET_TOKEN));
        request.tag(context);
        request.params("grant_type", "authorization_code")
                .params("code", code)
                .params("client_id", clientId)
                .params("redirect_uri", REDIRECT_URI);
        request.execute(callback);
    }

    /** Ends the member's session at the account server (blocking; run it off the main thread). */
    public void logout() {
        try {
            PostRequest<Object> request = OkGo.post((CharSequence) (ApiConstant.BASE_OAUTH_URL + ApiConstant.GET_LOGOUT));
            request.params("refresh_token", refreshToken == null ? "" : refreshToken);
            request.headers("Authorization", "Bearer " + getAccessToken());
            request.execute().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        accessToken = "";
        refreshToken = "";
    }

    public void getSonySelectOpenId(Object tag, AbsCallback<?> callback) {
        PostRequest<Object> request = OkGo.post((CharSequence) (ApiConstant.BASE_OAUTH_URL + ApiConstant.GET_SELECT_OPEN_ID));
        request.tag(tag);
        request.headers("Authorization", "Bearer " + getAccessToken());
        request.execute(callback);
    }

    /** The home page: its sections (Content). */
    public void getChannelPage(Object tag, String channelCode, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_CHANNEL_PAGE).params("code", channelCode).execute(callback);
    }

    public void getChannelItems(Object tag, int pageNo, int pageSize, int channelId, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_CHANNEL_ITEMS).params("channelId", channelId).params("pageNo", pageNo)
                .params("pageSize", pageSize).execute(callback);
    }

    public void getCategories(Object tag, String type, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_CATEGORIES).params("type", type).execute(callback);
    }

    public void getTrackRankingPlus(Object tag, String period, int pageNo, int pageSize, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_TRACK_RANKING_PLUS).params("period", period).params("pageNo", pageNo)
                .params("pageSize", pageSize).execute(callback);
    }

    /** A resource's detail: type album, playlist or column. */
    public void getDetail(Object tag, int id, String type, AbsCallback<?> callback) {
        getResourceDetail(tag, id, type, 0, 50, callback);
    }

    public void getDetail(Object tag, int id, String type, AbsCallback<?> callback, int pageNo, int pageSize) {
        getResourceDetail(tag, id, type, pageNo, pageSize, callback);
    }

    private void getResourceDetail(Object tag, int id, String type, int pageNo, int pageSize, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_DETAIL).params("id", id).params("type", type).params("pageNo", pageNo)
                .params("pageSize", pageSize).execute(callback);
    }

    public void getAlbumDetail(Object tag, int id, AbsCallback<?> callback) {
        getDetail(tag, id, "album", callback);
    }

    public void getPlaylistDetail(Object tag, int id, int pageNo, int pageSize, AbsCallback<?> callback) {
        getResourceDetail(tag, id, "playlist", pageNo, pageSize, callback);
    }

    public void queryPlaylist(Object tag, int catId, int pageNo, int pageSize, AbsCallback<?> callback) {
        get(tag, ApiConstant.QUERY_PLAYLIST).params("catId", catId).params("pageNo", pageNo)
                .params("pageSize", pageSize).execute(callback);
    }

    public void queryAlbumCondition(Object tag, AbsCallback<?> callback) {
        get(tag, ApiConstant.QUERY_ALBUM_CONDITION).execute(callback);
    }

    /**
     * Albums of a category; a filter of -1 or null is left out.
     */
    public void queryAlbum(Object tag, int pageNo, int pageSize, int topCatId, int catId, int year, String format,
                           int grade, String label, String sortOrder, AbsCallback<?> callback) {
        GetRequest request = get(tag, ApiConstant.QUERY_ALBUM);
        request.params("pageNo", pageNo).params("pageSize", pageSize).params("topCatId", topCatId).params("catId", catId);
        if (year != -1) {
            request.params("year", year);
        }
        if (!TextUtils.isEmpty(format)) {
            request.params("format", format);
        }
        if (grade != -1) {
            request.params("grade", grade);
        }
        if (!TextUtils.isEmpty(label)) {
            request.params("label", label);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            request.params("sortOrder", sortOrder);
        }
        request.execute(callback);
    }

    /**
     * Searches tracks, albums, playlists or artists (typeName); the filters of -1 or null are left
     * out.
     */
    public void searchContent(Object tag, String keyword, String typeName, int pageNo, int pageSize, int year,
                              String format, String label, String sortOrder, int grade, AbsCallback<?> callback) {
        GetRequest request = get(tag, ApiConstant.SEARCH_CONTENT);
        request.params("keyword", keyword == null ? "" : keyword).params("type", typeName == null ? "" : typeName)
                .params("pageNo", pageNo).params("pageSize", pageSize);
        if (year != -1) {
            request.params("year", year);
        }
        if (!TextUtils.isEmpty(format)) {
            request.params("format", format);
        }
        if (!TextUtils.isEmpty(label)) {
            request.params("label", label);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            request.params("sortOrder", sortOrder);
        }
        if (grade != -1) {
            request.params("grade", grade);
        }
        request.execute(callback);
    }

    public void getMembershipUser(Object tag, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_MEMBERSHIP_USER).execute(callback);
    }

    public void getMembershipProducts(Object tag, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_MEMBERSHIP_PRODUCTS).params("platform", "Android").execute(callback);
    }

    /** The member's favourites of one kind: "track", "album" or "playlist". */
    public void getMembershipUserFavorite(Object tag, String type, int pageNo, int pageSize, boolean onlyId, AbsCallback<?> callback) {
        get(tag, ApiConstant.GET_MEMBERSHIP_USER_FAVORITE).params("type", type).params("pageNo", pageNo)
                .params("pageSize", pageSize).params("onlyId", onlyId).execute(callback);
    }

    public void addMembershipUserFavorite(Object tag, String type, int id, AbsCallback<?> callback) {
        post(tag, ApiConstant.ADD_MEMBERSHIP_USER_FAVORITE, body("type", type, "id", id)).execute(callback);
    }

    public void removeMembershipUserFavorite(Object tag, String type, int id, AbsCallback<?> callback) {
        post(tag, ApiConstant.REMOVE_MEMBERSHIP_USER_FAVORITE, body("type", type, "id", id)).execute(callback);
    }

    public void showMyPlaylist(Object tag, int pageNo, int pageSize, AbsCallback<?> callback) {
        get(tag, ApiConstant.SHOW_PLAYLIST).params("pageNo", pageNo).params("pageSize", pageSize).execute(callback);
    }

    public void showPlaylistDetail(Object tag, int playlistId, int pageNo, int pageSize, AbsCallback<?> callback) {
        get(tag, ApiConstant.SHOW_PLAYLIST_DETAIL).params("playlistId", playlistId).params("pageNo", pageNo)
                .params("pageSize", pageSize).execute(callback);
    }

    public void createPlaylist(Object tag, String title, String description, AbsCallback<?> callback) {
        post(tag, ApiConstant.CREATE_MEMBERSHIP_USER_PLAYLIST, body("title", title, "description", description)).execute(callback);
    }

    public void deletePlaylist(Object tag, String playlistId, AbsCallback<?> callback) {
        post(tag, ApiConstant.DELETE_MEMBERSHIP_USER_PLAYLIST, body("playlistId", playlistId)).execute(callback);
    }

    /** Adds tracks (ids joined by ",") to one of the member's playlists. */
    public void updatePlaylist(Object tag, String playlistId, String trackIds, AbsCallback<?> callback) {
        post(tag, ApiConstant.UPDATE_MEMBERSHIP_USER_PLAYLIST, body("playlistId", playlistId, "trackIds", trackIds)).execute(callback);
    }

    public void removeTracksByPlaylist(Object tag, String playlistId, String trackIds, AbsCallback<?> callback) {
        post(tag, ApiConstant.REMOVE_TRACKS_MEMBERSHIP_USER_PLAYLIST, body("playlistId", playlistId, "trackIds", trackIds)).execute(callback);
    }
}
