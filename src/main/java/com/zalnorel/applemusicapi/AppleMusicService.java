/*
 * Declares the music web API's HTTP endpoints as a Retrofit interface, from which Retrofit builds
 * the working client. Each call fills the {…} placeholders from its @Path arguments and appends
 * the @QueryMap entries as query parameters. Catalog calls are scoped by a storefront path
 * segment. The /v1/me calls carry no user id in the path or parameters, so the account is named
 * only by request headers, such as those AuthInterceptor adds. Responses decode into RootDto,
 * except the search calls, which have their own DTOs, and the two POSTs that return Void.
 */
package com.zalnorel.applemusicapi;

import com.zalnorel.applemusicapi.bean.LibraryPlaylistCreationRequestDto;
import com.zalnorel.applemusicapi.bean.LibraryPlaylistTracksRequestDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.applemusicapi.bean.SearchDto;
import com.zalnorel.applemusicapi.bean.SearchHintsDto;
import com.zalnorel.applemusicapi.bean.SearchSuggestionsDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Each method only builds a Call, and nothing is sent until the caller runs execute() on its own
 * thread or enqueue() with a callback. One Call can run once, so a retry needs clone(). A map such
 * as {"include": "tracks"} passed to getAlbum("us", "123", …) gives
 * /v1/catalog/us/albums/123?include=tracks. Retrofit rejects a null map, key or value.
 */
public interface AppleMusicService {

    /************************************************* Catalog **********************************************/

    /**
     * get a catalog resource
     */

    @GET("/v1/catalog/{storefront}/albums/{id}")
    Call<RootDto> getAlbum(@Path("storefront") String storefront, @Path("id") String id, @QueryMap Map<String, Object> options);

    @GET("/v1/catalog/{storefront}/songs/{id}")
    Call<RootDto> getSong(@Path("storefront") String storefront, @Path("id") String id, @QueryMap Map<String, Object> options);

    /**
     * Only the fixed type segment differs from getAlbum and getSong; all three handle storefront,
     * id and options the same way.
     */
    @GET("/v1/catalog/{storefront}/artists/{id}")
    Call<RootDto> getArtist(@Path("storefront") String storefront, @Path("id") String id, @QueryMap Map<String, Object> options);

    @GET("/v1/catalog/{storefront}/playlists/{id}")
    Call<RootDto> getPlaylist(@Path("storefront") String storefront, @Path("id") String id, @QueryMap Map<String, Object> options);

    /**
     * get a catalog resource's related resources or view
     */

    @GET("/v1/catalog/{storefront}/albums/{id}/{relationship}")
    Call<RootDto> getAlbumRelationshipData(@Path("storefront") String storefront, @Path("id") String id,
                                           @Path("relationship") String relationship, @QueryMap Map<String, Object> options);

    /**
     * The relationship string becomes the last path segment, so "albums" gives
     * /v1/catalog/us/songs/{id}/albums. The string is not checked against any list before the
     * request is sent.
     */
    @GET("/v1/catalog/{storefront}/songs/{id}/{relationship}")
    Call<RootDto> getSongRelationshipData(@Path("storefront") String storefront, @Path("id") String id,
                                          @Path("relationship") String relationship, @QueryMap Map<String, Object> options);


    /**
     * Artists differ from the other relationship calls because a literal "view" segment comes
     * before the name, so Constants.KEY_TOP_SONGS gives
     * /v1/catalog/us/artists/{id}/view/top-songs.
     */
    @GET("/v1/catalog/{storefront}/artists/{id}/view/{view}")
    Call<RootDto> getArtistViewData(@Path("storefront") String storefront, @Path("id") String id,
                                    @Path("view") String view, @QueryMap Map<String, Object> options);

    /**
     * Takes getPlaylist's storefront and id, with the relationship name appended as one more
     * encoded segment.
     */
    @GET("/v1/catalog/{storefront}/playlists/{id}/{relationship}")
    Call<RootDto> getPlaylistRelationshipData(@Path("storefront") String storefront, @Path("id") String id,
                                              @Path("relationship") String relationship, @QueryMap Map<String, Object> options);

    /**
     * get chart data
     */

    @GET("/v1/catalog/{storefront}/charts")
    Call<RootDto> getCatalogCharts(@Path("storefront") String storefront, @QueryMap Map<String, Object> options);


    /**
     * search catalog
     */

    @GET("/v1/catalog/{storefront}/search")
    Call<SearchDto> searchCatalog(@Path("storefront") String storefront, @QueryMap Map<String, Object> options);

    /**
     * get term search hints
     */

    @GET("/v1/catalog/{storefront}/search/hints")
    Call<SearchHintsDto> getSearchHints(@Path("storefront") String storefront, @QueryMap Map<String, Object> options);

    /**
     * get top search term suggestions
     */

    @GET("/v1/catalog/{storefront}/search/suggestions")
    Call<SearchSuggestionsDto> getSearchSuggestions(@Path("storefront") String storefront, @QueryMap Map<String, Object> options);

    /**
     * Account
     */

    @GET("/v1/me/storefront")
    Call<RootDto> getAccountStorefront();


    /************************************************* Library **********************************************/

    /**
     * get a resource in the user's library
     */
    @GET("/v1/me/library/playlists/{id}")
    Call<RootDto> getLibraryPlaylist(@Path("id") String id, @QueryMap Map<String, Object> options);


    /**
     * Library paths have no storefront segment, so only the id in the path and the user token
     * header decide what is read.
     */
    @GET("/v1/me/library/albums/{id}")
    Call<RootDto> getLibraryAlbum(@Path("id") String id, @QueryMap Map<String, Object> options);

    @GET("/v1/me/library/songs/{id}")
    Call<RootDto> getLibrarySong(@Path("id") String id, @QueryMap Map<String, Object> options);

    /**
     * Adds the tracks in the request body to a library playlist
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v1/me/library/playlists/{id}/tracks")
    Call<Void> addToPlaylist(@Path("id") String id, @QueryMap Map<String, Object> options, @Body LibraryPlaylistTracksRequestDto requestDto);

    /**
     * Adds the resource specified by the ids query parameter to the user’s library
     */

    @Headers({"Content-Type: application/json"})
    @POST("/v1/me/library")
    Call<Void> addResourceToLibrary(@QueryMap Map<String, Object> options);

    /**
     * Creates a playlist in the user’s library.
     * The request is: {"attributes":{"name":"Playlist Name Here","description":"Playlist Description Here"}}
     */

    @Headers({"Content-Type: application/json"})
    @POST("/v1/me/library/playlists")
    Call<RootDto> createPlaylists(@QueryMap Map<String, Object> options, @Body LibraryPlaylistCreationRequestDto requestDto);

    /**
     * get a resource in the user's library related resource view.
     */

    @GET("/v1/me/library/playlists/{id}/{relationship}")
    Call<RootDto> getLibraryPlaylistRelationshipData(@Path("id") String id, @Path("relationship") String relationship, @QueryMap Map<String, Object> options);


    /**
     * Mirrors the catalog relationship calls without a storefront; the relationship is again a
     * single URL-encoded segment.
     */
    @GET("/v1/me/library/albums/{id}/{relationship}")
    Call<RootDto> getLibraryAlbumRelationshipData(@Path("id") String id, @Path("relationship") String relationship, @QueryMap Map<String, Object> options);

    @GET("/v1/me/library/songs/{id}/{relationship}")
    Call<RootDto> getLibrarySongRelationshipData(@Path("id") String id, @Path("relationship") String relationship, @QueryMap Map<String, Object> options);

    /**
     * Library artists are reached only through this relationship call and getLibraryArtists,
     * because the interface has no single library-artist getter.
     */
    @GET("/v1/me/library/artists/{id}/{relationship}")
    Call<RootDto> getLibraryArtistRelationshipData(@Path("id") String id, @Path("relationship") String relationship, @QueryMap Map<String, Object> options);


    /**
     * Resource lists
     */

    @GET("/v1/me/library/albums")
    Call<RootDto> getLibraryAlbums(@QueryMap Map<String, Object> options);

    /**
     * List calls take no path arguments, so any paging or limit settings have to travel as entries
     * of the options map.
     */
    @GET("/v1/me/library/playlists")
    Call<RootDto> getLibraryPlaylists(@QueryMap Map<String, Object> options);

    @GET("/v1/me/library/songs")
    Call<RootDto> getLibrarySongs(@QueryMap Map<String, Object> options);

    @GET("/v1/me/library/artists")
    Call<RootDto> getLibraryArtists(@QueryMap Map<String, Object> options);

    /**
     * Unlike the list calls around it, this path is /v1/me/recommendations, outside the
     * /v1/me/library subtree.
     */
    @GET("/v1/me/recommendations")
    Call<RootDto> getDefaultRecommendations(@QueryMap Map<String, Object> options);

    @GET("/v1/me/library/recently-added")
    Call<RootDto> getLibraryRecentlyAdded(@QueryMap Map<String, Object> options);

    @GET("/v1/me/recent/played")
    Call<RootDto> getRecentPlayed(@QueryMap Map<String, Object> options);

    /**
     * Search library
     */
    @GET("/v1/me/library/search")
    Call<SearchDto> searchLibrary(@QueryMap Map<String, Object> options);

}
