/*
 * Declares the Spreaker HTTP endpoints as a Retrofit interface: getting and revoking an OAuth2
 * token, reading the signed-in user, searching, browsing categories and explore lists, paging a
 * user's shows, favorites and likes, and adding or removing favorites and likes. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. Because every path
 * starts with a slash, Retrofit resolves it from the host of the base URL rather than appending it
 * to the base path.
 */
package com.zalnorel.spreakerapi;

import com.zalnorel.spreakerapi.bean.Category;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Explore;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;
import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.spreakerapi.bean.User;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SpreakerService {

	/**
	 * The body is form-encoded from the map entries, one field per entry using the value's string
	 * form, and Retrofit rejects a null key or value in the map.
	 */
	@FormUrlEncoded
	@POST("/oauth2/token")
	Call<Token> getToken(@FieldMap Map<String, Object> map);

	@DELETE("/oauth2/token")
	Call<Void> invalidatingToken();

	@GET("/v2/me")
	Call<Root<User>> getMe();

	// shows
	@GET("/v2/search")
	Call<Root<Show>> searchShow(@Query("type") String type, @Query("q") String q, @Query("offset") Integer offset, @Query("limit") Integer limit);

	/**
	 * This uses the same endpoint as searchShow. The type argument selects what the server
	 * returns, so it has to agree with the Root type decoded here.
	 */
	@GET("/v2/search")
	Call<Root<Episode>> searchEpisode(@Query("type") String type, @Query("q") String q, @Query("offset") Integer offset, @Query("limit") Integer limit);

	@GET("/v2/show-categories")
	Call<Root<Category>> getShowCategories();

	/**
	 * This endpoint pages by last_id rather than offset. A null lastId or limit leaves that
	 * parameter out of the query.
	 */
	@GET("/v2/explore/categories/{CATEGORY-ID}/items")
	Call<Root<Show>> getShowCategoryItems(@Path("CATEGORY-ID") long id, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@GET("/v2/explore/lists")
	Call<Root<Explore>> getExploreList(@Query("country") String country, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@GET("/v2/explore/lists/{list_id}/items")
	Call<Root<Show>> getExploreSubShowList(@Path("list_id") long listId, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@GET("/v2/users/{USER-ID}/favorites")
	Call<Root<Show>> getUserFavoriteShowList(@Path("USER-ID") long userId, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@GET("/v2/users/{USER-ID}/likes")
	Call<Root<Episode>> getUserLikeEpisodeList(@Path("USER-ID") long userId, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@GET("/v2/users/{USER-ID}/shows")
	Call<Root<Show>> getUserShowList(@Path("USER-ID") long userId, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@GET("/v2/shows/{SHOW-ID}")
	Call<Root<Show>> getShow(@Path("SHOW-ID") long id);

	@GET("/v2/shows/{SHOW-ID}/episodes")
	Call<Root<Episode>> getEpisodeList(@Path("SHOW-ID") long id, @Query("last_id") Long lastId, @Query("limit") Integer limit);

	@PUT("/v2/users/{USER-ID}/favorites/{SHOW-ID}")
	Call<Void> addShowToFavorites(@Path("USER-ID") long userId, @Path("SHOW-ID") long showId);

	@DELETE("/v2/users/{USER-ID}/favorites/{SHOW-ID}")
	Call<Void> removeShowFromFavorites(@Path("USER-ID") long userId, @Path("SHOW-ID") long showId);


	@GET("/v2/episodes/{EPISODE-ID}")
	Call<Root<Episode>> getEpisode(@Path("EPISODE-ID") long id);


	// episodes
	@PUT("/v2/users/{USER-ID}/likes/{EPISODE-ID}")
	Call<Void> addEpisodeToLikes(@Path("USER-ID") long userId, @Path("EPISODE-ID") long episodeId);

	@DELETE("/v2/users/{USER-ID}/likes/{EPISODE-ID}")
	Call<Void> removeEpisodeFromLikes(@Path("USER-ID") long userId, @Path("EPISODE-ID") long episodeId);

	/**
	 * The body is Void, so whether the episode is liked can only be read from the HTTP status of
	 * the response.
	 */
	@GET("/v2/users/{USER-ID}/likes/{EPISODE-ID}")
	Call<Void> episodeInUserLikes(@Path("USER-ID") long userId, @Path("EPISODE-ID") long episodeId);
}
