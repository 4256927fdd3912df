package com.zalnorel.aurumix.vm

import androidx.lifecycle.ViewModel
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.AlbumListBean
import com.zalnorel.aurumixapi.bean.FavoriteBean
import com.zalnorel.aurumixapi.bean.SongsBean
import com.google.gson.Gson
import kotlinx.coroutines.Job

open class ArmViewModel : ViewModel() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var apiService: ApiService

    /**
     * result is invoked only through the success handler, so no callback reaches the caller when
     * the request fails.
     */
    fun removeAlbumFromFavorites(albumId: String, albumExtraId: String, result: (Any?) -> Unit) {
        launchOnResult({
            getApiService().removeAlbumFromFavorites(albumId, albumExtraId)
        }, isLoading = false, success = { result(it) })
    }

    fun getAlbumFavoriteStatus(albumId: String, result: (FavoriteBean) -> Unit) {
        launchOnResult({
            getApiService().getAlbumFavoriteStatus(albumId)
        }, isLoading = false, success = { result(it) })
    }

    /**
     * Only the extraId field of the response is forwarded to result.
     */
    fun getAlbumFavoriteExtraId(albumId: String, result: (String) -> Unit) {
        launchOnResult({
            getApiService().getAlbumFavoriteExtraId(albumId)
        }, isLoading = false, success = { result(it.extraId) })
    }

    fun getPlaylistFavoriteExtraId(albumId: String, result: (String) -> Unit) {
        launchOnResult({
            getApiService().getPlaylistFavoriteExtraId(albumId)
        }, isLoading = false, success = { result(it.extraId) })
    }

    /**
     * Returns the Job so a caller can cancel a pending page load. On failure result receives null,
     * so callers must treat null as an error. page and size are sent as strings.
     */
    fun getSingerSongs(singerId: String, page: Int, size: Int, currentSort: String, pageId: String, elemId: String, result: (SongsBean?) -> Unit): Job {
        return launchOnResult({
            getApiService().getSingerSongs(singerId, page.toString(), size.toString(), currentSort, pageId, elemId)
        }, isLoading = false, error = { result(null) }, success = { result(it) })
    }

    /**
     * Same null-on-failure contract as getSingerSongs; only this call lets the caller choose
     * isLoading, which defaults to false.
     */
    fun getSingerAlbums(singerId: String, page: Int, size: Int, currentSort: String, isLoading: Boolean = false, pageId: String, elemId: String, result: (AlbumListBean?) -> Unit): Job {
        return launchOnResult({
            getApiService().getSingerAlbums(singerId, page.toString(), size.toString(), currentSort, pageId, elemId)
        }, isLoading = isLoading, error = { result(null) }, success = { result(it) })
    }

    fun favoritePlaylist(playlistId: String, isFavorite: Boolean, playlistJson: Any?, pageId: String, elemId: String, result: () -> Unit) {
        // Re-decode the JSON's Latin-1 bytes as UTF-8 before sending
        val utf8String = String(Gson().toJson(playlistJson?:"").toByteArray(charset("ISO-8859-1")),charset("UTF-8"))
        launchOnResult({
            getApiService().favoritePlaylist(playlistId,isFavorite, utf8String, pageId, elemId)
        }, isLoading = false, success = { result() })
    }

    fun favoriteAlbum(albumId: String, isFavorite: Boolean, albumJson: Any?, pageId: String, elemId: String, result: () -> Unit) {
        // Re-decode the JSON's Latin-1 bytes as UTF-8 before sending
        val utf8String = String(Gson().toJson(albumJson?:"").toByteArray(charset("ISO-8859-1")),charset("UTF-8"))
        // Unlike the other calls here, isLoading is not passed, so launchOnResult's default
        // applies.
        launchOnResult({
            getApiService().favoriteAlbum(albumId,isFavorite, utf8String, pageId, elemId)
        }, success = { result() })
    }

}
