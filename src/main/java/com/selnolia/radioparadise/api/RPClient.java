/*
 * Wraps the Radio Paradise web API behind one lazily built shared instance. Most methods return
 * unexecuted Retrofit calls from an RPService built against apiHost, each carrying a cookie string
 * assembled from stored user preferences. A few methods build their URLs by hand and run OkHttp
 * synchronously, returning the body text or null. Playback and history requests also carry the
 * player id and the static sourceId; the player id is generated once and then kept in preferences.
 */
package com.selnolia.radioparadise.api;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.selnolia.radioparadise.bean.AuthBean;
import com.selnolia.radioparadise.bean.ChannelBean;
import com.selnolia.radioparadise.bean.CommentResult;
import com.selnolia.radioparadise.bean.CommentUser;
import com.selnolia.radioparadise.bean.PlayInfo;
import com.selnolia.radioparadise.bean.RadioMusic;
import com.selnolia.radioparadise.bean.RatingResult;
import com.selnolia.radioparadise.bean.RegisterInfo;
import com.selnolia.radioparadise.bean.SongHistoryResult;
import com.selnolia.radioparadise.bean.SongInfo;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RPClient {
    public static final String baseUrl =  "https://api.radioparadise.com";
    public static final String imageBaseUrl = "https://img.radioparadise.com/";
    // The site's API and image hosts, a setting (as KKBoxConfig's hosts): the ones above unless set.
    private static String apiHost = baseUrl;
    private static String imageHost = imageBaseUrl;
    private static RPClient client;
    private RPService rpService;
    /**
     * This is sent as the "source" cookie value and as a request parameter. The first getInstance
     * that builds an instance replaces it with the system setting radio_paradise_client_id
     * whenever that setting is non-empty.
     */
    public static String sourceId = "32";

    public RPClient () {
        init();
    }

    public static String getApiHost() {
        return apiHost;
    }

    /** A new host takes effect with the next getInstance(). */
    public static void setApiHost(String host) {
        apiHost = host;
        // Instances obtained earlier keep their Retrofit service bound to the old host, while
        // their hand-built URLs read apiHost on every call and so follow the new host.
        client = null;
    }

    public static String getImageHost() {
        return imageHost;
    }

    public static void setImageHost(String host) {
        // This needs no reset, because getRadioMusic reads imageHost each time it builds a cover
        // URL.
        imageHost = host;
    }

    /**
     * The system setting is read through OkGo's context, so OkGo has to hold a context before the
     * first call. The setting is read again each time a new instance is built, for example after
     * setApiHost.
     */
    public static RPClient getInstance() {
        if (null == client) {
            client = new RPClient();
            String clientId = Settings.System.getString(OkGo.getContext().getContentResolver(), "radio_paradise_client_id");
            if (!TextUtils.isEmpty(clientId)) {
                sourceId = clientId;
            }
        }
        return client;
    }

    /**
     * The service's base URL is fixed to apiHost as it stands at construction time.
     */
    private void init() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiHost)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkhttpInstance())
                .build();
        rpService = retrofit.create(RPService.class);
    }

    /**
     * Builds a new client on every call, with 7-second connect and read timeouts; BASIC logging
     * records only the request and response lines.
     */
    public OkHttpClient getOkhttpInstance(){
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Headers are not logged: the cookie carries the user's password
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(7000L, TimeUnit.MILLISECONDS)
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor);
        return httpClient.build();
    }

    /**
     * The returned Call is not yet executed; the caller chooses to enqueue or execute it.
     */
    public Call<AuthBean> getAuth() {
        return rpService.getAuth(getCookie());
    }

    public Call<AuthBean> getAuthLevel2(String email, String password) {
        return rpService.getAuthLevel3(getCookie(), email, password);
    }

    public Call<AuthBean> getAuthLevel3(String userId, String passwd) {
        return rpService.getAuthLevel3(getCookie(), userId, passwd);
    }

    public Call<List<ChannelBean>> getChannel(String mode) {
        return rpService.getChannel(getCookie(), mode);
    }

    public Call<PlayInfo> getChannelPlayInfo(String mode, String channel, String eventId, int bitrate) {
        String playerId = getPlayerId();
        return rpService.getChannelPlayInfo(getCookie(), mode, playerId, channel, bitrate, sourceId, "1", eventId);
    }

    /**
     * Runs synchronously with execute(), so it has to be called off the Android main thread. It
     * builds the result from the first song of the response only, and returns null on an
     * IOException or an empty body. Only IOException is caught, so a response with no songs, or a
     * null duration or cue, throws to the caller.
     */
    public RadioMusic getRadioMusic(String userId, String playerId, String channel, int bitrate, String source, String count, String eventId) {
        try {
            Call<PlayInfo> call = rpService.getChannelPlayInfo(getCookie(), userId, playerId, channel, bitrate, source, count, eventId);
            retrofit2.Response<PlayInfo> response = call.execute();
            PlayInfo info = response.body();
            if (null != info) {
                RadioMusic radioMusic = new RadioMusic();
                radioMusic.setUserId(userId);
                radioMusic.setPlayerId(getPlayerId());
                radioMusic.setChannel(channel);
                radioMusic.setBitrate(bitrate);
                radioMusic.setSource(source);
                radioMusic.setNumSongs(count);
                PlayInfo.SongsDTO songsDTO = info.getSongs().get(0);
                radioMusic.setNextEventId(""+songsDTO.getEventId());
                radioMusic.setName(songsDTO.getTitle());
                radioMusic.setArtistName(songsDTO.getArtist());
                radioMusic.setAlbumName(songsDTO.getAlbum());
                radioMusic.setExtension(info.getExtension());
                // The cover-art path is appended exactly as given, so a host set through
                // setImageHost needs the same trailing slash as the default.
                radioMusic.setImageUrl(imageHost + songsDTO.getCoverArt());
                radioMusic.setMusicUrl(songsDTO.getGaplessUrl());
                radioMusic.setSongId(songsDTO.getSongId());
                radioMusic.setCurrentEventId(eventId);
                radioMusic.setDuration(songsDTO.getDuration().intValue());
                radioMusic.setOffset(songsDTO.getCue().intValue());
                radioMusic.setType(songsDTO.getType());
                radioMusic.setMaxEventId(""+info.getMaxGaplessEventId());
                return radioMusic;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<SongInfo> getSongInfo(String userId, String songId) {
        return rpService.getSongInfo(getCookie(), userId, songId, "music::song", true);
    }

    public Call<SongHistoryResult> getHistory(String userId, String channel, String userPass) {
        return rpService.getHistory(userId, channel, userPass);
    }

    public Call<SongHistoryResult> getHistory2(String userId, String channel) {
        return rpService.getHistory2(getCookie(), channel, getPlayerId());
    }

    /**
     * The page argument is passed straight through as the request's page value.
     */
    public Call<CommentResult> getCommentList(String userId, String songId, String order, int page, int count) {
        return rpService.getCommentList("comments::list", userId, songId, page, count, order);
    }

    /**
     * The values are formatted into the query without encoding, so callers must pass them already
     * URL-safe; page is sent as comments_offset. The method returns the body on a 2xx response and
     * null otherwise or on an IOException.
     */
    public String getCommentList2(String userId, String songId, String order, int page, int count) {
        try {
            OkHttpClient client = new OkHttpClient();
            String url = String.format("%s/siteapi.php?file=comments::list&song_id=%s&comments_num=%d&order=%s&comments_offset=%d&C_user_id=%s", apiHost, songId, count, order, page, userId);
            Request request = new Request.Builder().url(url).header("User-Agent", "com.selnolia.radioparadise").header("Cookie","C_user_id=" + userId).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<Void> insertComment(String songId, String userId, String pass, String text) {
        return rpService.insertComment("comments::post", songId, "insert", userId, pass, text);
    }

    public Call<Void> replyComment(String songId, String userId, String commentId, String pass, String text) {
        // Of the comment calls, only this one sends headerMap, which holds the User-Agent and the
        // C_user_id cookie.
        return rpService.replyComment(headerMap(userId), "comments::post", songId, "reply", userId, commentId, pass, text);
    }

    public Call<Void> deleteComment(String songId, String userId, String commentId, String pass) {
        return rpService.deleteComment("comments::post", songId, "delete", userId, commentId, pass);
    }

    public Call<CommentUser> upComment(String songId, String commentId, String userId, String pass) {
        return rpService.voteComment("comments::action", songId, "up", commentId, userId, pass);
    }

    public Call<CommentUser> downComment(String songId, String commentId, String userId, String pass) {
        return rpService.voteComment("comments::action", songId, "down", commentId, userId, pass);
    }

    public Call<RegisterInfo> registerUser(String email, String passwd1, String passwd2) {
        return rpService.registerUser("auth::register", email, passwd1, passwd2);
    }

    public Call<RatingResult> rating(String songId, String score, String userId, String pass) {
        return rpService.ratingScore(songId, score, userId, pass);
    }

    /**
     * This is a synchronous String variant that differs from the Call-returning getHistory2 by its
     * third parameter. It catches every Exception, not only IOException, and returns null on any
     * failure.
     */
    public String getHistory2(String userId, String channelId, String password) {
        try {
            OkHttpClient client = new OkHttpClient();
            String url = String.format("%s/api/nowplaying_list_v2022?&C_user_id=%s&chan=%s&auth_user_passwd=%s", apiHost, userId, channelId, password);
            Request request = new Request.Builder().url(url).header("User-Agent", "com.selnolia.radioparadise").header("Cookie","C_user_id=" + userId).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<SongHistoryResult> getMoreHistory(String userId, String channel, String eventId) {
        return rpService.getMoreHistory(getCookie(), channel, getPlayerId(), userId, eventId);
    }

    /**
     * The offset is sent as list_offset; as in getHistory2, the result is null unless the response
     * is a 2xx.
     */
    public String getMoreHistory2(String userId, String channelId, String password, String offset) {
        try {
            OkHttpClient client = new OkHttpClient();
            String url = String.format("%s/api/nowplaying_list_more_v2022?&C_user_id=%s&chan=%s&list_offset=%s&auth_user_passwd=%s", apiHost, userId, channelId, offset, password);
            Request request = new Request.Builder().url(url).header("User-Agent", "com.selnolia.radioparadise").header("Cookie","C_user_id=" + userId).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The user is identified only by the C_user_id cookie, and the result stays null unless the
     * response is a 2xx.
     */
    public String userValid(String userId) {
        String resultStr = null;
        try {
            OkHttpClient client = new OkHttpClient();
            String url = apiHost + "/siteapi.php?file=account::resend-validation";
            Request request = new Request.Builder().url(url).header("User-Agent", "com.selnolia.radioparadise").header("Cookie","C_user_id=" + userId).build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                resultStr = response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * The current player id and sourceId are added here, so callers pass only the song and event
     * details.
     */
    public Call<Void> playStart(String songId, String eventId, String channelId, String countryCode, long eventTime) {
        return rpService.playStart(songId, getPlayerId(), eventId, channelId, sourceId, countryCode, eventTime);
    }

    public Call<Void> playStop(long duration, String eventId, String channelId) {
        return rpService.playStop(duration, getPlayerId(), eventId, channelId, sourceId);
    }

    private Map<String, String> headerMap(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("User-Agent", "com.selnolia.radioparadise");
        map.put("Cookie","C_user_id=" + userId);
        return map;
    }

    /**
     * Joins name=value pairs with semicolons, adding each stored value only when it is non-empty,
     * and always ends with source, which has no trailing semicolon. For user id 42, country US, no
     * name and no password, the result is
     * "C_user_id=42;player_id=rp3_…;country_code=US;source=32". player_id is added only together
     * with a user id, and the getPlayerId call here may generate and store that id.
     */
    public String getCookie() {
        StringBuilder builder = new StringBuilder();
        String playerId;
        String userId = SharePreferencesUtil.getString(OkGo.getContext(), "user_id", "");
        if (!TextUtils.isEmpty(userId)) {
            builder.append("C_user_id");
            builder.append("=");
            builder.append(userId).append(";");
            playerId = getPlayerId();
            builder.append("player_id").append("=");
            builder.append(playerId).append(";");
        }
        String userName = SharePreferencesUtil.getString(OkGo.getContext(), "user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            builder.append("C_username").append("=");
            builder.append(userName).append(";");
        }
        String countryCode = SharePreferencesUtil.getString(OkGo.getContext(), "user_country_code", "");
        if (!TextUtils.isEmpty(countryCode)) {
            builder.append("country_code").append("=");
            builder.append(countryCode).append(";");
        }
        String pass = SharePreferencesUtil.getString(OkGo.getContext(), "user_password", "");
        if (!TextUtils.isEmpty(pass)) {
            builder.append("C_passwd").append("=");
            builder.append(pass).append(";");
        }
        builder.append("source").append("=").append(sourceId);
        return builder.toString();
    }
    
    /**
     * Once an id has been stored, every later call returns it unchanged, even if the device
     * identifiers it was derived from change.
     */
    public String getPlayerId() {
        String playerId = SharePreferencesUtil.getString(OkGo.getContext(), "user_player_id", "");
        if (TextUtils.isEmpty(playerId)) {
            playerId = getDeviceUUID();
            SharePreferencesUtil.putString(OkGo.getContext(), "user_player_id", playerId);
        }
        return playerId;
    }

    /**
     * nameUUIDFromBytes makes an MD5-based UUID, so the same userId always yields the same UUID.
     */
    public String getUuid(String userId) {
        UUID md5uuid = UUID.nameUUIDFromBytes((userId).getBytes());
        String uuid = md5uuid.toString();
        return uuid;
    }

    private String getDeviceUUID(){
        TelephonyManager tm = (TelephonyManager) OkGo.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String DEVICE_ID;
        String SUB_ID;
        try {
            DEVICE_ID =""+tm.getDeviceId(); // Requires READ_PHONE_STATE
            SUB_ID =""+tm.getSimSerialNumber(); // Requires READ_PHONE_STATE
        } catch (SecurityException e) {
            // Mend: since Android 10 these ids throw for an app like this one, which broke every
            // site call of a signed-in user (the cookie needs the player id); they count as absent.
            DEVICE_ID = "null";
            SUB_ID = "null";
        }
        // Prefixing with "" turns a null into the text "null", so hashCode below never sees null;
        // the same holds for the two phone ids above.
        String ANDROID_ID =""+ Settings.Secure.getString(OkGo.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Android ID's hash fills the high 64 bits, and the phone-id hashes fill the low 64
        // bits. The same identifiers therefore always give the same id, which is then prefixed
        // with rp3_.
        UUID uuid = new UUID(ANDROID_ID.hashCode(), ((long) DEVICE_ID.hashCode()<<32) | SUB_ID.hashCode());
        String uuidStr = "rp3_" + uuid.toString();
        return uuidStr;
    }
}
