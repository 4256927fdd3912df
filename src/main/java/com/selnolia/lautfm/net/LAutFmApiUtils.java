package com.selnolia.lautfm.net;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.lautfm.bean.SearchStationBean;
import com.selnolia.lautfm.bean.StationFavorBean;
import com.selnolia.lautfm.bean.StationGenresBean;
import com.selnolia.lautfm.bean.StationGenresListBean;
import com.selnolia.lautfm.bean.StationInfoBean;
import com.selnolia.lautfm.bean.StationLastSongBean;
import com.selnolia.lautfm.bean.StationPlaylistBean;
import com.selnolia.lautfm.bean.StationRecordBean;
import com.selnolia.lautfm.bean.StationsBean;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Laut.fm for the station screens. The station directory (stations, genres, search, a station's
 * info, its last songs and its schedule) is read from laut.fm's web API; playing a station, the
 * favourites and the recently played stations are the device's, under its music-control prefix.
 */
public class LAutFmApiUtils {

    private static final String DEFAULT_API_HOST = "https://api.laut.fm";
    private static final String DEVICE_PREFIX = "/SelnoliaMusicControl/v2/";

    private static volatile LAutFmApiUtils instance;
    private static String apiHost = DEFAULT_API_HOST;

    private final Gson gson = new Gson();

    public static LAutFmApiUtils getInstance() {
        if (instance == null) {
            synchronized (LAutFmApiUtils.class) {
                if (instance == null) {
                    instance = new LAutFmApiUtils();
                }
            }
        }
        return instance;
    }

    /** Where laut.fm's web API is read; null restores laut.fm's own host. */
    public static void setApiHost(String host) {
        apiHost = host == null ? DEFAULT_API_HOST : host;
    }

    // ---- laut.fm web API --------------------------------------------------------------------

    /** One page of all stations. */
    public void getStations(int limit, int offset, RequestCallback<StationsBean> callback) {
        api("/stations?limit=" + limit + "&offset=" + offset, StationsBean.class, callback);
    }

    /** One page of the stations of a genre. */
    public void getStationsByGenre(String genre, int limit, int offset, RequestCallback<StationGenresListBean> callback) {
        api("/stations/genre/" + path(genre) + "?limit=" + limit + "&offset=" + offset, StationGenresListBean.class, callback);
    }

    public void getGenres(RequestCallback<List<StationGenresBean>> callback) {
        api("/genres", new TypeToken<List<StationGenresBean>>() {
        }.getType(), callback);
    }

    /** One page of the stations whose name, description, genres or artists match the query. */
    public void getSearchStation(String query, int limit, int offset, RequestCallback<SearchStationBean> callback) {
        api("/search/stations?query=" + query(query) + "&limit=" + limit + "&offset=" + offset, SearchStationBean.class, callback);
    }

    public void getStationInfo(String name, RequestCallback<StationInfoBean> callback) {
        api("/station/" + path(name), StationInfoBean.class, callback);
    }

    /** The songs the station played last, newest first. */
    public void getStationLastSongList(String name, RequestCallback<List<StationLastSongBean>> callback) {
        api("/station/" + path(name) + "/last_songs", new TypeToken<List<StationLastSongBean>>() {
        }.getType(), callback);
    }

    /** The station's shows with the days and hours they air. */
    public void getStationPlaylistList(String name, RequestCallback<List<StationPlaylistBean>> callback) {
        api("/station/" + path(name) + "/playlists", new TypeToken<List<StationPlaylistBean>>() {
        }.getType(), callback);
    }

    // ---- the device -------------------------------------------------------------------------

    public void playLAutFmStation(String streamUrl, String name, RequestCallback<String> callback) {
        device("playLautFmStation?url=" + query(streamUrl) + "&name=" + query(name), null, callback);
    }

    /** Favours the station, or takes it out of the favourites when it is one. */
    public void getLAutFmFavoriteOrCancel(String streamUrl, String name, RequestCallback<String> callback) {
        device("favorLautFmStation?url=" + query(streamUrl) + "&name=" + query(name), null, callback);
    }

    public void checkLAutFmFavorite(String streamUrl, RequestCallback<StationFavorBean> callback) {
        device("isLautFmStationFavor?url=" + query(streamUrl), StationFavorBean.class, callback);
    }

    public void getLAutFmFavoriteList(RequestCallback<StationRecordBean> callback) {
        device("getLautFmFavoriteStations", StationRecordBean.class, callback);
    }

    /** The stations played last on the device, newest first. */
    public void getLAutFmRecordsList(RequestCallback<StationRecordBean> callback) {
        device("getLautFmRecordStations", StationRecordBean.class, callback);
    }

    public void deleteLAutFmRecords(String streamUrl, String name, RequestCallback<String> callback) {
        device("deleteLautFmRecordStation?url=" + query(streamUrl) + "&name=" + query(name), null, callback);
    }

    // ---- requests ---------------------------------------------------------------------------

    private <T> void api(String path, Type type, RequestCallback<T> callback) {
        get(apiHost + path, type, false, callback);
    }

    /** type null hands the device's answer on as it came (callbacks of String). */
    private <T> void device(String path, Type type, RequestCallback<T> callback) {
        String url = Utils.toUrl(SPUtil.getDevice(App.context), DEVICE_PREFIX + path);
        if (TextUtils.isEmpty(url)) {
            callback.onError("no device");
            return;
        }
        get(url, type, true, callback);
    }

    @SuppressWarnings("unchecked")
    private <T> void get(String url, Type type, boolean fromDevice, RequestCallback<T> callback) {
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                T data;
                try {
                    if (fromDevice) {
                        // the device answers status 200 when it did what was asked
                        JsonObject answer = JsonParser.parseString(s).getAsJsonObject();
                        if (!answer.has("status") || answer.get("status").getAsInt() != 200) {
                            callback.onError(answer.has("msg") ? answer.get("msg").getAsString() : s);
                            return;
                        }
                    }
                    data = type == null ? (T) s : gson.fromJson(s, type);
                } catch (RuntimeException e) {
                    callback.onError(e.getMessage());
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callback.onError(e != null ? e.getMessage() : response != null ? response.message() : "request failed");
            }
        });
    }

    private static String query(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    private static String path(String value) {
        return query(value);
    }
}
