/*
 * Declares the Retrofit endpoints for authentication, channel lists, playback, song history, song
 * details, comments, ratings and play reporting. Each method returns an unexecuted Call that the
 * caller must run with execute() or enqueue(). Retrofit leaves out any query parameter or header
 * whose argument is null, so the nullable arguments act as optional ones. Endpoints identify the
 * user either through a Cookie header or through user id and password query parameters. Several
 * operations share the siteapi.php path and are told apart by the file, action or vote parameters.
 */
package com.selnolia.radioparadise.api

import com.selnolia.radioparadise.bean.AuthBean
import com.selnolia.radioparadise.bean.ChannelBean
import com.selnolia.radioparadise.bean.CommentResult
import com.selnolia.radioparadise.bean.CommentUser
import com.selnolia.radioparadise.bean.PlayInfo
import com.selnolia.radioparadise.bean.RatingResult
import com.selnolia.radioparadise.bean.RegisterInfo
import com.selnolia.radioparadise.bean.SongHistoryResult
import com.selnolia.radioparadise.bean.SongInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface RPService {

    /**
     * The three getAuth variants hit the same path and differ only in what identifies the user:
     * the cookie alone, an auth_user_id, or a username and passwd pair, where getAuthLevel3's
     * userId argument is the one sent as username.
     */
    @GET("/api/auth")
    fun getAuth(@Header("Cookie") cookie: String?) : Call<AuthBean>

    @GET("/api/auth")
    fun getAuthLevel2(@Header("Cookie") cookie: String?, @Query("auth_user_id") userId: String?) : Call<AuthBean>

    @GET("/api/auth")
    fun getAuthLevel3(@Header("Cookie") cookie: String?, @Query("username") userId: String?, @Query("passwd") passwd: String?) : Call<AuthBean>

    @GET("/api/list_chan")
    fun getChannel(@Header("Cookie") cookie: String?, @Query("C_user_id") uid: String?): Call<List<ChannelBean>>

    /**
     * Registration sends the email and both passwords as query parameters of a POST with no
     * request body.
     */
    @POST("/siteapi.php")
    fun registerUser(@Query("file") file: String?,
                     @Query("email") email: String?,
                     @Query("password") password: String?,
                     @Query("passwordConfirm") passwordConfirm: String?): Call<RegisterInfo>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than its host root. When event is omitted it defaults to null and is not sent; bitrate is a
     * non-null Int and is always sent.
     */
    @GET("api/gapless")
    fun getChannelPlayInfo(
        @Header("Cookie") cookie: String?,
        @Query("C_user_id") uid: String?,
        @Query("player_id") playerId: String?,
        @Query("chan") chan: String?,
        @Query("bitrate") bitrate: Int,
        @Query("source") source: String?,
        @Query("numSongs") numSongs: String?,
        @Query("event") event: String? = null
    ): Call<PlayInfo>

    @GET("/api/rating")
    fun ratingScore(
        @Query("song_id") songId: String?,
        @Query("rating") rating: String?,
        @Query("auth_user_id") userId: String?,
        @Query("auth_user_passwd") password: String?
    ): Call<RatingResult>

    @GET("/api/nowplaying_list_v2022")
    fun getHistory(@Query("C_user_id") uid: String?, @Query("chan") chan: String?,
                   @Query("auth_user_passwd") password: String? ): Call<SongHistoryResult>

    /**
     * Same path as getHistory, but the caller is identified by cookie and player_id rather than
     * user id and password.
     */
    @GET("/api/nowplaying_list_v2022")
    fun getHistory2(@Header("Cookie") cookie: String?,
                    @Query("chan") chan: String?,
                   @Query("player_id") playerId: String?): Call<SongHistoryResult>

    /**
     * The eventId argument is sent as list_offset.
     */
    @GET("/api/nowplaying_list_more_v2022")
    fun getMoreHistory(@Header("Cookie") cookie: String?, @Query("chan") chan: String?,
                   @Query("player_id") playerId: String?
                   , @Query("C_user_id") userId: String?,  @Query("list_offset") eventId: String?): Call<SongHistoryResult>



    @GET("/siteapi.php")
    fun getSongInfo(@Header("Cookie") cookie: String?,@Query("C_user_id") uid: String?,
                    @Query("song_id") songId: String?,
                    @Query("file") file: String?,
                    @Query("withWiki") withWiki: Boolean): Call<SongInfo>

    @GET("/siteapi.php")
    fun getCommentList(@Query("file") file: String?,
                   @Query("C_user_id") uid: String?,
                    @Query("song_id") songId: String?,
                   @Query("comments_offset") commentsOffset: Int,
                    @Query("comments_num") commentsNum: Int,
                   @Query("order") order: String?): Call<CommentResult>

    /**
     * Call<Void> discards any reply body, so success can only be read from the response status;
     * the message travels as the request body through whatever converter the Retrofit instance
     * has.
     */
    @POST("/siteapi.php")
    fun insertComment(
        @Query("file") file: String?,
        @Query("song_id") songId: String?,
        @Query("action") action: String?,
        @Query("auth_user_id") userId: String?,
        @Query("auth_user_passwd") auth_user_passwd: String?,
        @Body message: String?
    ): Call<Void>

    /**
     * Retrofit rejects a null key or value in headerMap with an IllegalArgumentException, despite
     * the nullable map types.
     */
    @POST("/siteapi.php")
    fun replyComment(
        @HeaderMap headerMap: Map<String?, String?>,
        @Query("file") file: String?,
        @Query("song_id") songId: String?,
        @Query("action") action: String?,
        @Query("cid") cid: String?,
        @Query("auth_user_id") userId: String?,
        @Query("auth_user_passwd") auth_user_passwd: String?,
        @Body message: String?
    ): Call<Void>

    @DELETE("/siteapi.php")
    fun deleteComment(
        @Query("file") file: String?,
        @Query("song_id") songId: String?,
        @Query("action") action: String?,
        @Query("cid") cid: String?,
        @Query("auth_user_id") userId: String?,
        @Query("auth_user_passwd") auth_user_passwd: String?
    ): Call<Void>

    @GET("/siteapi.php")
    fun voteComment(
        @Query("file") file: String?,
        @Query("song_id") songId: String?,
        @Query("vote") vote: String?,
        @Query("cid") cid: String?,
        @Query("auth_user_id") userId: String?,
        @Query("auth_user_passwd") auth_user_passwd: String?
    ): Call<CommentUser>

    /**
     * playStart and playStop report playback events; event defaults to null and is then left out
     * of the query, while time and pause are always sent.
     */
    @GET("/api/update_history")
    fun playStart(@Query("song_id") songId: String?,
                  @Query("player_id") playerId: String?,
                  @Query("event") event: String? = null,
                  @Query("chan") chan: String?, @Query("source") source: String?,
                  @Query("country_code") countryCode: String?,
                  @Query("time") time: Long): Call<Void>

    @GET("/api/update_pause")
    fun playStop(@Query("pause") pause: Long,
                  @Query("player_id") playerId: String?,
                 @Query("event") event: String? = null,
                 @Query("chan") chan: String?, @Query("source") source: String?): Call<Void>

}
