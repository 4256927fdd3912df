package com.zalnorel.aurumix.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.ApiResponse
import com.zalnorel.aurumixapi.bean.FavoriteBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

open class ArmViewModel : ViewModel() {

    private var apiService: ApiService? = null


    fun sendPageClickEvent(
        pageName: String,
        elemName: String
    ) {
        // Nothing is sent unless both names are non-empty.
        if (pageName.isEmpty() || elemName.isEmpty()) return
        launchOnResult(
            requestBlock = {
                getApiService().sendPageClickEvent(pageName, elemName, "", "0")
            },
            isLoading = false,
            isToastError = false
        )
    }

    fun playSingleMusic(
        songId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (songId.isNullOrEmpty()) return
        playMusicList("6", "", songId, "-1", "", "", "", "", result)
    }

    fun playNextSingleMusic(
        songId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (songId.isNullOrEmpty()) return
        // Same request as playSingleMusic except type "1".
        playMusicList("6", "", songId, "-1", "", "", "1", "", result)
    }

    fun playPlayList(
        playlistId: String?,
        playType: String = "3",
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (playlistId.isNullOrEmpty()) return
        playMusicList(playType, playlistId, "", "-1", "", "", "", "", result)
    }

    fun playOwnPlaylist(
        playlistId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        // The null or empty id check happens in playPlayList; playType "9" marks an own playlist.
        playPlayList(playlistId, "9", result)
    }

    fun playSinger(
        singerId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (singerId.isNullOrEmpty()) return
        // Singer playback is the only path here that passes sort "0".
        playMusicList("2", singerId, "", "-1", "0", "", "", "", result)
    }

    fun playAlbum(
        albumId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (albumId.isNullOrEmpty()) return
        playMusicList("1", albumId, "", "-1", "", "", "", "", result)
    }

    /**
     * 播放歌曲列表
     * @param parentId 专辑、歌手或歌单id
     * @param currentSongId 当前歌曲id
     * @param playType 1专辑 2歌手 3歌单 6单曲 9自建歌单
     */
    fun playMusicList(
        playType: String = "",
        parentId: String = "",
        currentSongId: String = "",
        playMode: String = "-1",
        sort: String = "",
        songIds: String = "",
        type: String = "",
        playlistId: String = "",
        result: () -> Unit = {
            // do nothing
        }
    ) {
        launchOnResult(
            requestBlock = {
                getApiService().playMusicList(
                    playType, parentId, currentSongId, playMode, sort, songIds, type, playlistId
                )
            }, success = { result() }
        )
    }




    /**
     * Emits exactly once, and a failed response surfaces as an exception when the flow is
     * collected.
     */
    private fun <T> getFlow(block: suspend () -> ApiResponse<T>): Flow<ApiResponse<T>> = flow {
        emit(executeHttp { block() })
    }


    open fun getSongFavoriteStatus(
        songId: String, result: (FavoriteBean?) -> Unit
    ) {
        // Failure reports null with no loading indicator or toast, so callers treat null as an
        // unknown status.
        launchOnResult(
            requestBlock = { getApiService().getSongFavoriteStatus(songId) },
            isLoading = false,
            isToastError = false,
            fail = { result(null) },
            success = { result(it) }
        )
    }

    protected open fun <T> launchOnResult(
        requestBlock: suspend () -> ApiResponse<T>, isLoading: Boolean = true,
        isToastError: Boolean = true,
        loadingType: LoadingType = LoadingType.DIALOG,
        fail: ((message: String) -> Unit) = {
            // do nothing
        },
        success: ((data: T) -> Unit) = {
            // do nothing
        }
    ): Job {
        // The data cast to T is unchecked because T is erased, so null data reaches success as
        // null instead of failing here.
        return launchBaseRequest<T>(
            requestBlock, isLoading, isToastError, loadingType, fail, { success(it.getData() as T) }
        )
    }

    protected open fun <T> launchOnOriginalResult(
        requestBlock: suspend () -> ApiResponse<T>, isLoading: Boolean = true,
        isToastError: Boolean = true,
        loadingType: LoadingType = LoadingType.DIALOG,
        fail: ((message: String) -> Unit) = {
            // do nothing
        },
        success: ((data: ApiResponse<T?>) -> Unit) = {
            // do nothing
        }
    ): Job {
        // Passes the whole response rather than its data, so callers can read fields beyond the
        // payload.
        return launchBaseRequest<T>(
            requestBlock, isLoading, isToastError, loadingType, fail, { success(it) }
        )
    }

    private fun <T> launchBaseRequest(
        requestBlock: suspend () -> ApiResponse<T?>,
        isLoading: Boolean,
        isToastError: Boolean,
        loadingType: LoadingType,
        fail: (message: String) -> Unit,
        successCallback: (ApiResponse<T?>) -> Unit
    ): Job {
        // Runs in viewModelScope, so requests are cancelled once this ViewModel is cleared.
        return viewModelScope.launch {
            launchBaseRequestBody(
                isLoading,
                this@ArmViewModel,
                loadingType,
                successCallback,
                isToastError,
                fail,
                requestBlock
            )
        }
    }


    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        val response = block()
        if (response.isSuccess()) {
            return response
        } else {
            // A non-success response becomes an exception carrying the server message, or the
            // localized unknown-error text when that message is null, so callers only ever get
            // successful responses back.
            throw Exception(response.getMessage() ?: getResString(R.string.arm_unknown_error))
        }
    }


}
