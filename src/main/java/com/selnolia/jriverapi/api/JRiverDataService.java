/*
 * Declares the MCWS requests as a Retrofit interface in which each endpoint is a GET whose
 * arguments become query parameters. The paths have no leading slash, so they resolve under the
 * base URL that JRiverApi supplies. The return type chooses the converter: String results come
 * back as raw text, and the others are parsed into the bean classes. JRiverApi fills the Token and
 * Version parameters on every call that declares them.
 */
package com.selnolia.jriverapi.api;

import com.selnolia.jriverapi.bean.JRiverBuildPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverDataResponse;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverResponse;
import com.selnolia.jriverapi.bean.JRiverTagResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JRiverDataService {

    @GET("MCWS/v1/Alive")
    Call<JRiverResponse> getAlive();

    @GET("MCWS/v1/Authenticate")
    Call<JRiverResponse> getAuthenticate();

    /**
     * Three declarations share this endpoint so the same response can be read as tag, data or
     * playlist items. Retrofit treats each method separately, so this is allowed.
     */
    @GET("MCWS/v1/Browse/Children")
    Call<JRiverTagResponse> getChildren(@Query("Token") String token, @Query("Version") String v,
                                        @Query("ID") String id, @Query("Action") String action);

    @GET("MCWS/v1/Browse/Children")
    Call<JRiverDataResponse> getChildren2(@Query("Token") String token, @Query("Version") String v,
                                          @Query("ID") String id, @Query("Action") String action);

    @GET("MCWS/v1/Browse/Children")
    Call<JRiverPlaylistResponse> getChildren3(@Query("Token") String token, @Query("Version") String v,
                                              @Query("ID") String id, @Query("Action") String action);

    /**
     * getKeysById below requests this same path with a different Action and reads the body as a
     * String.
     */
    @GET("MCWS/v1/Browse/Files")
    Call<List<JRiverItemBean>> getFiles(@Query("Token") String token, @Query("Version") String v,
                                        @Query("ID") String id, @Query("Action") String action);

    /**
     * The singular File/GetInfo takes one numeric file id, while Files/GetInfo below takes a Keys
     * string.
     */
    @GET("MCWS/v1/File/GetInfo")
    Call<List<JRiverItemBean>> getInfo(@Query("Token") String token, @Query("Version") String v,
                                       @Query("File") int id, @Query("Action") String action);

    @GET("MCWS/v1/Browse/Files")
    Call<String> getKeysById(@Query("Token") String token, @Query("Version") String v,
                             @Query("ID") String id, @Query("Action") String action);

    @GET("MCWS/v1/Files/GetInfo")
    Call<List<JRiverItemBean>> getFilesInfo(@Query("Token") String token, @Query("Version") String v,
                                            @Query("Action") String action, @Query("Keys") String keys);

    @GET("MCWS/v1/Playlists/List")
    Call<String> getPlaylists(@Query("Token") String token, @Query("Version") String v,
                              @Query("IncludeMediaTypes") int includeMediaTypes);

    @GET("MCWS/v1/Playlist/Build")
    Call<JRiverBuildPlaylistResponse> buildPlaylist(@Query("Token") String token, @Query("Version") String v,
                                                    @Query("Keys") String keys, @Query("Playlist") String name);

    /**
     * containsId is sent as PlaylistType, and JRiverApi passes ID for it here and in the add and
     * remove requests.
     */
    @GET("MCWS/v1/Playlist/Delete")
    Call<JRiverResponse> deletePlaylist(@Query("Token") String token, @Query("Version") String v,
                                        @Query("Playlist") String id, @Query("PlaylistType") String containsId);

    @GET("MCWS/v1/Playlist/AddFiles")
    Call<JRiverResponse> addFilesToPlaylist(@Query("Token") String token, @Query("Version") String v,
                                            @Query("Playlist") String id, @Query("PlaylistType") String containsId, @Query("Keys") String keys);

    @GET("MCWS/v1/Playlist/RemoveFiles")
    Call<JRiverResponse> removeFilesToPlaylist(@Query("Token") String token, @Query("Version") String v,
                                               @Query("Playlist") String id, @Query("PlaylistType") String containsId, @Query("Keys") String keys);

    /**
     * limit is a primitive int, so Retrofit always sends it, even as 0.
     */
    @GET("MCWS/v1/Files/Search")
    Call<List<JRiverItemBean>> search(@Query("Token") String token, @Query("Version") String v,
                                      @Query("Query") String query, @Query("Action") String action,
                                      @Query("Fields") String fields, @Query("Limit") int limit);

    /**
     * Field names the file field to change, and Value is an int, so only integer values can be
     * written through this declaration.
     */
    @GET("MCWS/v1/File/SetInfo")
    Call<JRiverDataResponse> setInfo(@Query("Token") String token, @Query("Version") String v,
                                     @Query("File") int id, @Query("Field") String filed,
                                     @Query("Value") int value);
}
