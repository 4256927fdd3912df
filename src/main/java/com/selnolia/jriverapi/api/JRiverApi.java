/*
 * Wraps the server's MCWS web service by building one Retrofit client against a base URL and
 * holding the session token and authorization in memory. Most requests come in two forms. One
 * returns an unexecuted Call for the caller to enqueue or execute. The other runs the request
 * synchronously on the current thread and folds failures into an empty list, null or false.
 * getInstance shares a static instance built from the login URL saved by JRiverUserManager, and
 * every constructor call replaces both that instance and the static baseUrl. setToken must run
 * before token-bearing requests, because getCurrentToken only returns that field.
 */
package com.selnolia.jriverapi.api;

import android.content.Context;
import android.text.TextUtils;

import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.bean.JRiverBuildPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverDataResponse;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverResponse;
import com.selnolia.jriverapi.bean.JRiverTagResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class JRiverApi {

    /**
     * Static, so all instances and the URL builders below share it, and the latest constructor
     * call sets it.
     */
    public static String baseUrl;
    public static String J_RIVER_VERSION = "2";
    private static JRiverApi mApi;
    private final Context mContext;
    private JRiverDataService dataService;
    private String token;
    private String authorization;

    /**
     * Registers itself as the shared instance before init runs, so getInstance returns the newest
     * object even when it was created directly.
     */
    public JRiverApi(Context context, String url) {
        this.mContext = context;
        baseUrl = url;
        mApi = this;
        init();
    }

    public static void setApiNull() {
        if (mApi != null) {
            mApi = null;
        }
    }

    public void init() {
        // Retrofit requires a base URL that ends in a slash, and the service paths are relative,
        // so requests resolve to baseUrl/MCWS/v1/.... Retrofit uses the first converter factory
        // that accepts a type. Scalars take the String results, Simple XML takes plain class
        // types, and parameterized types such as List<JRiverItemBean> fall through to Gson.
        dataService = new Retrofit.Builder().baseUrl(baseUrl + "/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(UnsafeOkHttpClient.getUnsafeOkHttpClient(mContext))
                .build()
                .create(JRiverDataService.class);
        // Restores an authorization saved earlier under this exact base URL, the same key that
        // saveAuthorization writes. An empty result leaves the field unset.
        String auth = JRiverUserManager.getInstance(mContext).getAuthorization(baseUrl);
        if(!TextUtils.isEmpty(auth)){
            setAuthorization(auth);
        }
    }

    public static JRiverApi getInstance(Context context) {
        if (mApi == null) {
            // The constructor stores the new object in mApi itself, so the return below hands back
            // that object.
            baseUrl = JRiverUserManager.getInstance(context).getLoginUrl();
            new JRiverApi(context, baseUrl);
        }
        return mApi;
    }

    /**
     * 释放单例
     */
    public static void setNull() {
        if (mApi != null) {
            mApi = null;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null until setToken runs. Retrofit omits a query parameter whose value is null, so requests
     * then carry no Token, while the URL builders below embed the text null.
     */
    public String getCurrentToken() {
        return token;
    }

    /**
     * Never returns null, because an unset or empty authorization comes back as an empty string.
     */
    public String getAuthorization() {
        return TextUtils.isEmpty(authorization)?"":authorization;
    }

    public void setAuthorization(String auth) {
        this.authorization = auth;
    }

    public void saveAuthorization(){
        // Persists only when both values are non-empty, keyed by baseUrl so that init finds it
        // again for the same server.
        if(!TextUtils.isEmpty(authorization) && !TextUtils.isEmpty(baseUrl)){
            JRiverUserManager.getInstance(mContext).saveAuthorization(baseUrl,authorization);
        }
    }

    public Call<JRiverResponse> isAlive() {
        return dataService.getAlive();
    }

    /**
     * Blocks the calling thread. On Android's main thread the network exception is caught and the
     * method reports false. It returns true only when a body was parsed and its status is OK.
     */
    public boolean isCallAlive() {
        try {
            Response<JRiverResponse> response = dataService.getAlive().execute();
            JRiverResponse body = response.body();
            return body != null && TextUtils.equals(body.getStatus(), "OK");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Call<JRiverResponse> getToken() {
        return dataService.getAuthenticate();
    }

    /**
     * Same pattern as isCallAlive, run against the Authenticate endpoint, and the request sends no
     * query parameters.
     */
    public boolean isValidToken(){
        try {
            Response<JRiverResponse> response = dataService.getAuthenticate().execute();
            JRiverResponse body = response.body();
            return body != null && TextUtils.equals(body.getStatus(), "OK");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Call<JRiverTagResponse> getChildren(String id) {
        return dataService.getChildren(getCurrentToken(), J_RIVER_VERSION, id, "JSON");
    }

    /**
     * A non-OK status, a missing body and any exception all give an empty list, so an empty result
     * covers both failure and a node with no children.
     */
    public List<JRiverTagResponse.Item> getCallChildren(String id) {
        try {
            Response<JRiverTagResponse> response = dataService.getChildren(getCurrentToken(), J_RIVER_VERSION, id, "JSON").execute();
            JRiverTagResponse body = response.body();
            return body != null && TextUtils.equals(body.getStatus(), "OK") ? body.getItems() : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Same Browse/Children request as getChildren, parsed into JRiverDataResponse instead.
     * getChildren3 below reads it as JRiverPlaylistResponse.
     */
    public Call<JRiverDataResponse> getChildren2(String id) {
        return dataService.getChildren2(getCurrentToken(), J_RIVER_VERSION, id, "JSON");
    }

    public List<JRiverDataResponse.Item> getCallChildren2(String id) {
        try {
            Response<JRiverDataResponse> response = dataService.getChildren2(getCurrentToken(), J_RIVER_VERSION, id, "JSON").execute();
            JRiverDataResponse body = response.body();
            return body != null && TextUtils.equals(body.getStatus(), "OK") ? body.getItems() : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public Call<JRiverPlaylistResponse> getChildren3(String id) {
        return dataService.getChildren3(getCurrentToken(), J_RIVER_VERSION, id, "JSON");
    }

    public List<JRiverPlaylistResponse.Item> getCallChildren3(String id) {
        try {
            Response<JRiverPlaylistResponse> response = dataService.getChildren3(getCurrentToken(), J_RIVER_VERSION, id, "JSON").execute();
            JRiverPlaylistResponse body = response.body();
            return body != null && TextUtils.equals(body.getStatus(), "OK") ? body.getItems() : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public Call<List<JRiverItemBean>> getFiles(String id) {
        return dataService.getFiles(getCurrentToken(), J_RIVER_VERSION, id, "JSON");
    }

    /**
     * Returns body() directly, which Retrofit leaves null for a non-2xx response. Only a thrown
     * exception gives an empty list.
     */
    public List<JRiverItemBean> getCallFiles(String id) {
        try {
            return dataService.getFiles(getCurrentToken(), J_RIVER_VERSION, id, "JSON").execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Uses a fixed Limit of 100 and an empty Fields value, while callSearch takes the limit from
     * its size argument.
     */
    public Call<List<JRiverItemBean>> search(String key) {
        return dataService.search(getCurrentToken(), J_RIVER_VERSION, key, "JSON", "", 100);
    }

    public List<JRiverItemBean> callSearch(String key, int size) {
        try {
            return dataService.search(getCurrentToken(), J_RIVER_VERSION, key, "JSON", "", size).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public Call<List<JRiverItemBean>> getFileInfo(int id) {
        return dataService.getInfo(getCurrentToken(), J_RIVER_VERSION, id, "JSON");
    }

    /**
     * Unlike the list methods above, this returns null on an exception as well as on an
     * unsuccessful response.
     */
    public List<JRiverItemBean> getCallFileInfo(int id) {
        try {
            Response<List<JRiverItemBean>> response = dataService.getInfo(getCurrentToken(), J_RIVER_VERSION, id, "JSON").execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<String> getKeysById(String  id) {
        return dataService.getKeysById(getCurrentToken(), J_RIVER_VERSION, id, "Serialize");
    }

    /**
     * The scalars converter returns the unparsed body as a String, and the method returns null on
     * failure.
     */
    public String getCallKeysById(String  id) {
        try {
            Response<String> response = dataService.getKeysById(getCurrentToken(), J_RIVER_VERSION, id, "Serialize").execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<List<JRiverItemBean>> getFilesInfo(String keys) {
        return dataService.getFilesInfo(getCurrentToken(), J_RIVER_VERSION, "JSON", keys);
    }

    /**
     * The keys string goes out unchanged as the single Keys query value, which Retrofit
     * URL-encodes.
     */
    public List<JRiverItemBean> getCallFilesInfo(String keys) {
        try {
            Response<List<JRiverItemBean>> response = dataService.getFilesInfo(getCurrentToken(), J_RIVER_VERSION, "JSON", keys).execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Sets the Rating field of file key to value through File/SetInfo.
     */
    public Call<JRiverDataResponse> setRating(int key, int value) {
        return dataService.setInfo(getCurrentToken(), J_RIVER_VERSION, key, "Rating", value);
    }

    public JRiverDataResponse callSetRating(int key, int value) {
        try {
            Response<JRiverDataResponse> response = dataService.setInfo(getCurrentToken(), J_RIVER_VERSION, key, "Rating", value).execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends IncludeMediaTypes as 1 and returns the raw body string.
     */
    public Call<String> getPlaylists() {
        return dataService.getPlaylists(getCurrentToken(), J_RIVER_VERSION, 1);
    }

    public Call<JRiverBuildPlaylistResponse> buildPlaylist(String keys, String name) {
        return dataService.buildPlaylist(getCurrentToken(), J_RIVER_VERSION, keys, name);
    }

    public JRiverBuildPlaylistResponse buildCallPlaylist(String keys, String name) {
        try {
            Response<JRiverBuildPlaylistResponse> response = dataService.buildPlaylist(getCurrentToken(), J_RIVER_VERSION, keys, name).execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the literal ID as PlaylistType with id as Playlist, and the add and remove calls below
     * pass the same pair.
     */
    public Call<JRiverResponse> deletePlaylist(String id) {
        return dataService.deletePlaylist(getCurrentToken(), J_RIVER_VERSION, id, "ID");
    }

    public JRiverResponse deleteCallPlaylist(String id) {
        try {
            Response<JRiverResponse> response = dataService.deletePlaylist(getCurrentToken(), J_RIVER_VERSION, id, "ID").execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<JRiverResponse> addFilesToPlaylist(String id, String keys) {
        return dataService.addFilesToPlaylist(getCurrentToken(), J_RIVER_VERSION, id, "ID", keys);
    }

    public JRiverResponse callAddFilesToPlaylist(String id, String keys) {
        try {
            Response<JRiverResponse> response = dataService.addFilesToPlaylist(getCurrentToken(), J_RIVER_VERSION, id, "ID", keys).execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call<JRiverResponse> removeFilesToPlaylist(String id, String keys) {
        return dataService.removeFilesToPlaylist(getCurrentToken(), J_RIVER_VERSION, id, "ID", keys);
    }

    public JRiverResponse callRemoveFilesToPlaylist(String id, String keys) {
        try {
            Response<JRiverResponse> response = dataService.removeFilesToPlaylist(getCurrentToken(), J_RIVER_VERSION, id, "ID", keys).execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Built by plain concatenation rather than through Retrofit, so neither id nor the token is
     * URL-encoded. The string captures the token current at the time of the call.
     */
    public String getImageUrl(String id) {
        return baseUrl + "/MCWS/v1/Browse/Image?Token=" + getCurrentToken() + "&Version=" + J_RIVER_VERSION + "&ID=" + id + "&Format=png";
    }

    public String getFileImageUrl(int id) {
        return baseUrl + "/MCWS/v1/File/GetImage?Token=" + getCurrentToken() + "&Version=" + J_RIVER_VERSION + "&File=" + id + "&Type=Full";
    }

    /**
     * Unlike the two image URLs, this one adds no Version parameter.
     */
    public String getFileAudioUrl(int id) {
        return baseUrl + "/MCWS/v1/File/GetFile?Token=" + getCurrentToken() + "&Conversion=WebPanel&File=" + id + "&Quality=High";
    }
}
