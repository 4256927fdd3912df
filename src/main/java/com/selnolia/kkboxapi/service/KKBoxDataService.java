package com.selnolia.kkboxapi.service;

import com.google.gson.JsonObject;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxArtistQuery;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxGenreQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxPlaylistTheme;
import com.selnolia.kkboxapi.bean.BoxRadioInfo;
import com.selnolia.kkboxapi.bean.BoxRecommendedTrack;
import com.selnolia.kkboxapi.bean.BoxSearchQuery;
import com.selnolia.kkboxapi.bean.BoxSeedTrack;
import com.selnolia.kkboxapi.bean.BoxThemeInfo;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.kkboxapi.bean.BoxUser;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * KKBox catalogue and member paths, relative to the API host (KKBoxConfig.getApiHost). The token
 * and the territory are added by KKBoxDataApi's interceptor.
 */
public interface KKBoxDataService {

    @GET("me")
    Call<BoxUser> getMe();

    @GET("tracks/{id}")
    Call<BoxTrack> getTrack(@Path("id") String id);

    @GET("artists/{id}/top-tracks")
    Call<BoxTrackQuery> getArtistTracks(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("artists/{id}/albums")
    Call<BoxAlbumQuery> getArtistAlbums(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("artists/{id}/related-artists")
    Call<BoxArtistQuery> getRelatedArtists(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("albums/{id}/tracks")
    Call<BoxTrackQuery> getAlbumTracks(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("shared-playlists/{id}/tracks")
    Call<BoxTrackQuery> getPlaylistTracks(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("charts")
    Call<BoxPlaylistQuery> getCharts(@Query("offset") int offset, @Query("limit") int limit);

    @GET("new-hits-playlists")
    Call<BoxPlaylistQuery> getNewHitsPlaylists(@Query("offset") int offset, @Query("limit") int limit);

    @GET("featured-playlists")
    Call<BoxPlaylistQuery> getFeaturedPlaylists(@Query("offset") int offset, @Query("limit") int limit);

    @GET("session-playlists")
    Call<BoxPlaylistTheme> getSessionPlaylists(@Query("offset") int offset, @Query("limit") int limit);

    @GET("featured-playlist-categories")
    Call<BoxGenreQuery> getFeaturedPlaylistCategories(@Query("offset") int offset, @Query("limit") int limit);

    @GET("featured-playlist-categories/{id}")
    Call<BoxThemeInfo> getFeaturedPlaylistCategory(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("new-release-categories")
    Call<BoxGenreQuery> getNewReleaseCategories(@Query("offset") int offset, @Query("limit") int limit);

    @GET("new-release-categories/{id}/albums")
    Call<BoxAlbumQuery> getNewReleaseCategoryAlbums(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("genre-stations")
    Call<BoxGenreQuery> getGenreStations(@Query("offset") int offset, @Query("limit") int limit);

    @GET("genre-stations/{id}")
    Call<BoxRadioInfo> getGenreStation(@Path("id") String id);

    @GET("mood-stations")
    Call<BoxGenreQuery> getMoodStations(@Query("offset") int offset, @Query("limit") int limit);

    @GET("mood-stations/{id}")
    Call<BoxRadioInfo> getMoodStation(@Path("id") String id);

    @GET("style-stations")
    Call<BoxGenreQuery> getStyleStations(@Query("offset") int offset, @Query("limit") int limit);

    @GET("style-stations/{id}/tracks")
    Call<BoxTrackQuery> getStyleStationTracks(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("search")
    Call<BoxSearchQuery> search(@Query("q") String q, @Query("type") String type, @Query("offset") int offset, @Query("limit") int limit);

    @GET("me/daily-recommended-tracks")
    Call<BoxTrackQuery> getDailyRecommendedTracks(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/recommendation-seeds")
    Call<BoxSeedTrack> getRecommendationSeeds(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/recommendations-from-track/{id}")
    Call<BoxRecommendedTrack> getRecommendationsFromTrack(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @GET("me/favorite")
    Call<BoxTrackQuery> getFavoriteTracks(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/favorite-albums")
    Call<BoxAlbumQuery> getFavoriteAlbums(@Query("offset") int offset, @Query("limit") int limit);

    @PUT("me/favorite-albums/{id}")
    Call<BoxBase> favoriteAlbum(@Path("id") String id);

    @DELETE("me/favorite-albums/{id}")
    Call<BoxBase> cancelFavoriteAlbum(@Path("id") String id);

    @GET("me/favorite-playlists")
    Call<BoxPlaylistQuery> getFavoritePlaylists(@Query("offset") int offset, @Query("limit") int limit);

    @PUT("me/favorite-playlists/{id}")
    Call<BoxBase> favoritePlaylist(@Path("id") String id);

    @DELETE("me/favorite-playlists/{id}")
    Call<BoxBase> cancelFavoritePlaylist(@Path("id") String id);

    @GET("me/playlists")
    Call<BoxPlaylistQuery> getMyPlaylists(@Query("offset") int offset, @Query("limit") int limit);

    @GET("me/playlists/{id}/tracks")
    Call<BoxTrackQuery> getMyPlaylistTracks(@Path("id") String id, @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("me/playlists")
    Call<JsonObject> createPlaylist(@Field("title") String title);

    @DELETE("me/playlists/{id}")
    Call<BoxBase> deleteMyPlaylist(@Path("id") String id);

    @FormUrlEncoded
    @POST("me/playlists/{id}/tracks")
    Call<BoxBase> addTrackToPlaylist(@Path("id") String playlistId, @Field("track_id") String trackId);

    @DELETE("me/playlists/{id}/tracks/{position}")
    Call<BoxBase> removeTrackFromPlaylist(@Path("id") String playlistId, @Path("position") int position);

    @DELETE("me/device-authorization")
    Call<BoxBase> deauthorizeDevice();
}
