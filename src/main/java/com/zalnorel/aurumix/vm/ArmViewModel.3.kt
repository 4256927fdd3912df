package com.zalnorel.aurumix.vm

import androidx.lifecycle.ViewModel
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.AddAlbumFavoritesBean
import com.zalnorel.aurumixapi.bean.AddPlayListFavoritesBean
import com.zalnorel.aurumixapi.bean.FavoriteBean
import com.zalnorel.aurumixapi.bean.SearchPlaylistBean
import com.zalnorel.aurumixapi.bean.SearchSingersBean
import com.zalnorel.aurumixapi.bean.Tag
import com.google.gson.Gson

// Each call runs a request through the API service and reports the result.
class ArmViewModel : ViewModel() {
    /**
     * Must be assigned before any call below; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var apiService: ApiService

    /**
     * A failure reports (false, null), so callers can tell a failed search from one that found
     * nothing.
     */
    fun searchPlaylist(keyword: String, page: Int, size: Int, pageId: String, elemId: String, result: (Boolean, SearchPlaylistBean?) -> Unit) {
        launchOnResult({
            // The service takes paging values as strings, so page 2 and size 20 are sent as "2"
            // and "20".
            apiService.searchPlaylist(keyword, page.toString(), size.toString(), pageId, elemId)
        }, false, loadingType = LoadingType.PROGRESS, onError = {
            result(false, null)
        }, onSuccess = { bean ->
            result(true, bean)
        })
    }

    fun searchSingers(keyword: String, page: Int, size: Int, pageId: String, elemId: String, result: (Boolean, SearchSingersBean?) -> Unit) {
        launchOnResult({
            apiService.searchSingers(keyword, page.toString(), size.toString(), pageId, elemId)
        }, false, loadingType = LoadingType.PROGRESS, onError = {
            result(false, null)
        }, onSuccess = { bean ->
            result(true, bean)
        })
    }

    /**
     * A failed request yields an empty list, the same as a response with no tags.
     */
    fun getPerfectionAlbumTags(result: (List<Tag>) -> Unit) {
        launchOnResult({
            apiService.getPerfectionAlbumTags()
        }, false, false, onError = {
            result(emptyList())
        }, onSuccess = { data ->
            result(data.tags)
        })
    }

    /**
     * There is no error handler, so result runs only on success and a failed request never calls
     * back. The favorite calls below behave the same way.
     */
    fun favoriteSong(songId: String, isFavorite: Boolean, result: () -> Unit) {
        launchOnResult({
            apiService.favoriteSong(songId, isFavorite)
        }, false, onSuccess = {
            result()
        })
    }

    fun getPlaylistFavoriteStatus(playlistId: String, result: (FavoriteBean?) -> Unit) {
        launchOnResult({
            apiService.getPlaylistFavoriteStatus(playlistId)
        }, false, onSuccess = { result(it) })
    }

    // The service answers with a JSON string that is turned into the bean here
    fun addPlaylistToFavorites(playlistId: String, result: (AddPlayListFavoritesBean?) -> Unit) {
        launchOnResult({
            // If the body is null, Gson returns null and that null is passed on.
            apiService.addPlaylistToFavorites(playlistId)
        }, false, onSuccess = { result(Gson().fromJson(it, AddPlayListFavoritesBean::class.java)) })
    }

    fun removePlaylistFromFavorites(playlistId: String, playlistExtraId: String, result: (Any?) -> Unit) {
        launchOnResult({
            apiService.removePlaylistFromFavorites(playlistId, playlistExtraId)
        }, false, onSuccess = { result(it) })
    }

    fun getMyFavoriteSongExtraId(songId: String, result: (String?) -> Unit) {
        launchOnResult({
            apiService.getMyFavoriteSongExtraId(songId)
        }, false, onSuccess = { result(it.extraId) })
    }

    // The service answers with a JSON string that is turned into the bean here
    fun addAlbumToFavorites(albumId: String, result: (AddAlbumFavoritesBean?) -> Unit) {
        launchOnResult({
            apiService.addAlbumToFavorites(albumId)
        }, false, onSuccess = { result(Gson().fromJson(it, AddAlbumFavoritesBean::class.java)) })
    }

}
