package com.zalnorel.aurumix.vm

import androidx.lifecycle.ViewModel
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.AlbumListBean
import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean
import com.zalnorel.aurumixapi.bean.RecentRecordsBean
import com.zalnorel.aurumixapi.bean.SongsBean
import com.zalnorel.aurumixapi.bean.UserSummaryBean
import kotlinx.coroutines.Job

/**
 *   Arm related interface request
 */

open class ArmViewModel : ViewModel() {

    private lateinit var apiService: ApiService

    fun getSongsInFavoritePlaylist(
        page: Int,
        size: Int,
        playlistId: String,
        type: String,
        isToastError: Boolean,
        pageId: String,
        elemId: String,
        result: (SongsBean) -> Unit
    ): Job {
        // A failure still calls result, with an empty SongsBean, so callers get data either way
        // and cannot tell an error from an empty page.
        return launchOnResult(
            request = {
                getApiService().getSongsInFavoritePlaylist(
                    page.toString(),
                    size.toString(),
                    playlistId,
                    type,
                    pageId,
                    elemId
                )
            },
            isToastError = isToastError,
            loadingType = LoadingType.NULL,
            onFailure = { result(SongsBean()) },
            onSuccess = { result(it) }
        )
    }

    fun getFavoritePlaylist(
        page: Int,
        size: Int,
        isLoading: Boolean,
        pageId: String,
        elemId: String,
        result: (Boolean, FavoritePlaylistBean) -> Unit
    ): Job {
        // The Boolean passed to result is the only thing that separates success from failure,
        // because both paths hand over a FavoritePlaylistBean.
        return launchOnResult(
            request = {
                getApiService().getFavoritePlaylist(
                    page.toString(),
                    size.toString(),
                    pageId,
                    elemId
                )
            },
            isLoading = isLoading,
            isToastError = false,
            onFailure = { result(false, FavoritePlaylistBean()) },
            onSuccess = { result(true, it) }
        )
    }

    fun getSelfBuiltPlaylist(
        page: Int,
        size: Int,
        isLoading: Boolean,
        pageId: String,
        elemId: String,
        result: (FavoritePlaylistBean) -> Unit
    ): Job {
        // Like getSongsInFavoritePlaylist, a failure yields an empty FavoritePlaylistBean, with no
        // flag to mark it as an error.
        return launchOnResult(
            request = {
                getApiService().getSelfBuiltPlaylist(
                    page.toString(),
                    size.toString(),
                    pageId,
                    elemId
                )
            },
            isLoading = isLoading,
            isToastError = false,
            onFailure = { result(FavoritePlaylistBean()) },
            onSuccess = { result(it) }
        )
    }

    fun getFavoriteSongList(pageId: String, elemId: String, result: (SongsBean) -> Unit): Job {
        return launchOnResult(
            request = { getApiService().getFavoriteSongList(true, pageId, elemId) },
            isLoading = false,
            isToastError = false,
            onFailure = { result(SongsBean()) },
            onSuccess = { result(it) }
        )
    }

    fun getFavoriteAlbums(
        page: Int,
        size: Int,
        pageId: String,
        elemId: String,
        result: (Boolean, AlbumListBean) -> Unit
    ) {

        // Unlike the other list requests, no Job is returned, so callers cannot cancel this
        // request.
        launchOnResult(
            request = {
                getApiService().getFavoriteAlbums(page.toString(), size.toString(), pageId, elemId)
            },
            isLoading = false,
            onFailure = { result(false, AlbumListBean()) },
            onSuccess = { result(true, it) }
        )
    }

    fun getRecentRecords(page: Int, size: Int, result: (RecentRecordsBean) -> Unit) {
        // No onFailure is given, so result runs only on success and a failed request leaves the
        // caller without any callback.
        launchOnResult(
            request = { getApiService().getRecentRecords(page.toString(), size.toString()) },
            isLoading = false,
            onSuccess = { result(it) }
        )
    }

    fun createPlaylist(name: String, result: () -> Unit) {
        // The response is not passed on; result only signals that the request succeeded.
        launchOnResult(
            request = { getApiService().createPlaylist(name) },
            onSuccess = { result() }
        )
    }

    fun getUserSummary(result: (UserSummaryBean) -> Unit): Job {
        return launchOnResult(
            request = { getApiService().getUserSummary() },
            isLoading = false,
            onSuccess = { result(it) }
        )
    }

    fun deleteItemsInRecentQueue(songIds: String, result: () -> Unit) {
        // songIds is sent exactly as the caller supplied it, with no parsing or checking here.
        launchOnResult(
            request = { getApiService().deleteItemsInRecentQueue(songIds) },
            onSuccess = { result() }
        )
    }
}
