/*
 * Holds the relative paths and URL templates that the library's HTTP calls append to a host, plus
 * the two mutable host values. Each versioned path is built by concatenating VERSION when the
 * class loads, so GET_CATEGORIES is "/content/categories/v1". The hosts are statics shared by the
 * whole process, and the device paths at the end are resolved by SonyDeviceApi against the
 * device's own host and port instead.
 */
package com.selnolia.sonymusiclibrary.api;

public class ApiConstant {
    /**
     * It is final and joined into the path constants at class load. The OAuth and device paths do
     * not use it and keep their own literal version segments.
     */
    public static final String VERSION = "v1";
    /**
     * It is non-final so that setOauthUrl can point later account requests at another server. No
     * constant here captures it, so callers read the current value when they build a URL.
     */
    public static String BASE_OAUTH_URL = "http://connect-test.sonyselect.cn";
    public static String BASE_URL = "http://musichub.hwtest.sonyselect.com.cn";//测试

    /** Where the content API is reached (BASE_URL above by default; tests name a stand-in). */
    public static void setBaseUrl(String baseUrl) {
        // Every path below begins with "/", so a base that ends in "/" joined with GET_CATEGORIES
        // gives "//content/categories/v1" after the host.
        BASE_URL = baseUrl;
    }

    /** Where the account server is reached (BASE_OAUTH_URL above by default). */
    public static void setOauthUrl(String oauthUrl) {
        // This replaces the value for the whole process. Only URLs built after this call see the
        // new value.
        BASE_OAUTH_URL = oauthUrl;
    }

    //播放校验
    public static final String PLAY_RECORD = "/ext/log/notifier/play_record/" + VERSION;
    //获取频道列表
    public static final String GET_CATEGORIES = "/content/categories/" + VERSION;
    //获取频道界面详情
    public static final String GET_CHANNEL_PAGE = "/content/channel_page/" + VERSION;
    //获取频道第一页子项目详情
    public static final String GET_CHANNEL_ITEMS = "/content/channel_items/" + VERSION;
    //获取歌曲播放地址
    public static final String GET_TRACK_URL = "/content/track_url/" + VERSION;
    //推荐
    public static final String GET_TRACK_RANKING_PLUS = "/content/track_ranking_plus/" + VERSION;
    //根据id查找详情
    public static final String GET_DETAIL = "/resource/detail_plus/" + VERSION;
    //增加会员收藏
    public static final String ADD_MEMBERSHIP_USER_FAVORITE = "/membership/favorite/add/" + VERSION;
    //取消会员收藏
    public static final String REMOVE_MEMBERSHIP_USER_FAVORITE = "/membership/favorite/remove/" + VERSION;
    //获取会员收藏列表
    public static final String GET_MEMBERSHIP_USER_FAVORITE = "/membership/favorite_list/" + VERSION;
    //新建自己的歌单
    public static final String CREATE_MEMBERSHIP_USER_PLAYLIST = "/membership/update_playlist/create/" + VERSION;
    //移除我的歌单
    public static final String DELETE_MEMBERSHIP_USER_PLAYLIST = "/membership/update_playlist/delete/" + VERSION;
    //更新歌单
    public static final String UPDATE_MEMBERSHIP_USER_PLAYLIST = "/membership/update_playlist/update/" + VERSION;
    //删除歌单内歌曲
    public static final String REMOVE_TRACKS_MEMBERSHIP_USER_PLAYLIST = "/membership/update_playlist/delete_track_in_playlist/" + VERSION;
    //跳转用户的账户信息页面时使用该接口
    public static final String GET_MEMBERSHIP_USER = "/membership/user/" + VERSION;
    //会员产品列表接口
    public static final String GET_MEMBERSHIP_PRODUCTS = "/membership/products/" + VERSION;
    //(H5)充值票券页面
    public static final String GET_MEMBERSHIP_COUPON_REDEEM = "/membership/couponRedeem.html?nonce=%s&timestamp=%s&vendorId=%s";
    //(H5)支付页面获取二维码接口
    public static final String GET_MEMBERSHIP_CREATE_ORDER4QRCODE = "/membership/createOrder4QrCode.html?productId=%s&payType=%s&qrPayMode=%s&vendorId=%s&timestamp=%s&nonce=%s&platform=Android";
    //(H5)支付页面获取二维码接口
    public static final String GET_MEMBERSHIP_CREATE_ORDER4QRCODE2 = "/membership/createOrder4QrCode.html?productId=%s&payType=%s&qrPayMode=%s&vendorId=%s&timestamp=%s&nonce=%s&platform=Android";
    //将用户的歌单显示到app的列表页
    public static final String SHOW_PLAYLIST = "/membership/show_playlist/page/" + VERSION;
    //播放用户的歌单
    public static final String SHOW_PLAYLIST_DETAIL = "/membership/show_playlist/detail/" + VERSION;
    //获取行业其他价值的页面内容
    public static final String QUERY_ALBUM = "/content/query_album/" + VERSION;
    //显示筛选条件
    public static final String QUERY_ALBUM_CONDITION = "/content/query_album_condition/" + VERSION;
    //获取行业其他价值的歌单列表内容
    public static final String QUERY_PLAYLIST = "/content/query_playlist/" + VERSION;
    //关键字匹配
    public static final String SEARCH_SUGGEST = "/search/suggest/" + VERSION;
    //热点搜索词
    public static final String SEARCH_HOTWORD = "/search/hotword/" + VERSION;
    //搜索歌曲，歌单或专辑
    public static final String SEARCH_CONTENT = "/search/content/" + VERSION;
    //艺人的所有专辑信息
    public static final String SEARCH_ALBUMS_BY_ARTIST = "/search/albums_by_artist/" + VERSION;


    /**
     * OAuth
     */
    //点击登录
    public static final String LOGIN = "/oauth/register.html";
    /**
     * These paths take no VERSION suffix. GET_SELECT_OPEN_ID hard-codes its own v1, so changing
     * VERSION leaves it unchanged.
     */
    public static final String GET_TOKEN = "/oauth/token";
    public static final String GET_SELECT_OPEN_ID = "/oauth/sonySelectOpenId/v1";
    public static final String GET_LOGOUT = "/oauth/logout";

    /**
     * 设备端接口
     */
    public static final String GET_DEVICE_LOGIN_INFO = "/ZidooMusicControl/v2/getMusicServicePlatformLoginInfo";
    public static final String SYNC_DEVICE_LOGIN_INFO = "/ZidooMusicControl/v2/loginMusicServicePlatform";
    public static final String GET_DEVICE_FAVORITE_ITEM = "/ZidooMusicControl/v2/favoriteSonyItem";
    public static final String GET_DEVICE_PLAY_SONY_MUSIC = "/ZidooMusicControl/v2/playSonyMusic";
    public static final String GET_DEVICE_ITEM_IS_FAVORITE = "/ZidooMusicControl/v2/isSonyFavorite";
    /**
     * This is used by playSonyMusicQueue, which sends its itemId argument under the name trackId.
     */
    public static final String GET_DEVICE_PLAY_SONY_MUSIC_QUEUE = "/ZidooMusicControl/v2/playSonyMusicToPlayQueue";
    /**
     * This is used by playAllSonyMusicQueue, which sends its itemId argument under the name id,
     * together with mode.
     */
    public static final String GET_DEVICE_PLAY_ALL_SONY_MUSIC_QUEUE = "/ZidooMusicControl/v2/playAllSonyMusicToPlayQueue";
    /**
     * This is used by sonyFavoriteItemOrCancelSync. It sends a string songId and a favor flag
     * instead of the numeric type and itemId sent to GET_DEVICE_FAVORITE_ITEM.
     */
    public static final String GET_DEVICE_SYNC_FAVORITE_SONY_MUSIC = "/ZidooMusicControl/v2/favorMusicServiceMusic";
}
