package com.zalnorel.aurumix.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.GlobalAppContext
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.ToastUtils
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.FollowedSingerListBean
import com.zalnorel.aurumixapi.bean.SingerFollowedStatusBean
import com.zalnorel.aurumixapi.bean.SingerInfoBean
import com.zalnorel.aurumixapi.bean.SongsBean
import com.google.gson.Gson

open class ArmViewModel : ViewModel() {
    private var apiService: ApiService? = null

    // ── 歌单管理 ─────────────────────────────────────────────────────────────

    fun clearRecentQueue(result: () -> Unit) {
        launchOnResult(
            request = { getApiService().clearRecentQueue() },
            onSuccess = {
                if (it == null || it.apiResult?.code != 0) {
                    // A null response or a null apiResult also counts as failure, because null !=
                    // 0. result runs only when code is exactly 0.
                    val msg =GlobalAppContext.getStringMsg(R.string.aurumix_clear_recently_fail)
                    ToastUtils.showToast(msg)
                    return@launchOnResult
                }
                ToastUtils.showToast(R.string.aurumix_clear_recently_success)
                result()
            })
    }

    /**
     * Only the failure path shows a toast here; success just calls result.
     */
    fun addSongToPlaylist(playlistId: String, songId: String, result: () -> Unit) {
        launchOnResult(
            request = { getApiService().addSongToPlaylist(playlistId, songId) },
            onSuccess = {
                if (it == null || it.apiResult?.code != 0) {
                    val msg = GlobalAppContext.getStringMsg(R.string.aurumix_add_failure)
                    ToastUtils.showToast(msg)
                    return@launchOnResult
                }
                result()
            })
    }

    fun removeSongFromPlaylist(
        playlistId: String,
        songId: String,
        songExtraId: String,
        result: () -> Unit
    ) {
        launchOnResult(
            type = LoadingType.DIALOG,
            request = { getApiService().removeSongFromPlaylist(playlistId, songId, songExtraId) },
            onSuccess = {
                if (it == null || it.apiResult?.code != 0) {
                    val msg = GlobalAppContext.getStringMsg(R.string.aurumix_delete_fail)
                    ToastUtils.showToast(msg)
                    return@launchOnResult
                }
                result()
            })
    }

    /**
     * Callers get null both on request failure and when the response body is null, so null alone
     * doesn't say which.
     */
    fun getSongInfo(
        songIds: String,
        loadingType:LoadingType,
        pageId: String,
        elemId: String,
        result: (SongsBean?) -> Unit
    ) = launchOnResult(
        request = { getApiService().getSongInfo(songIds, pageId, elemId) },
        onSuccess = { result(it) },
        type = loadingType,
        onFailure = { result(null) }
    )

    fun followOrCancelSinger(isFavor: Boolean, singerId: String, result: () -> Unit) {
        launchOnResult(
            type = LoadingType.DIALOG,
            request = { getApiService().favoriteAurumixSinger(singerId ,isFavor) },
            onSuccess = {
                    if (it == null || it.apiResult?.code != 0) {
                    // Failure here is silent: there is no toast and result is not called, so the
                    // caller's state stays unchanged.
                    return@launchOnResult
                }
                result()
            })
    }

    fun getSingerFollowedStatus(singerId: String, result: (SingerFollowedStatusBean?) -> Unit) = launchOnResult(
        request = { getApiService().getSingerFollowedStatus(singerId) },
        onSuccess = { result(it)
                    },
        type = LoadingType.NULL,
        onFailure = { result(null) }
    )

    /**
     * page and size go out as decimal strings; for example, 2 and 20 become "2" and "20".
     */
    fun getFollowedSingerList(page: Int, size: Int, loadingType: LoadingType, result: (FollowedSingerListBean?) -> Unit) = launchOnResult(
        request = { getApiService().getFollowedSingerList(page.toString(), size.toString()) },
        onSuccess = { result(it)
        },
        type = loadingType,
        onFailure = { result(null) }
    )

    // The response keeps each singer's info under "singer_infos", keyed by singer id.
    fun getSingerInfos(singerId: String, result: (SingerInfoBean?) -> Unit) = launchOnResult(
        request = { getApiService().getSingerInfos(listOf(singerId).joinToString(",") )},
        false,
        onSuccess = { result(runCatching {
            // Any response that is not a map yields null rather than an error.
            if (it is Map<*, *>) {
                // Re-serialise the untyped map so Gson can bind it to SingerInfoBean. A missing
                // "singer_infos" or singerId entry, or a non-map value, makes a cast throw.
                // runCatching logs that and passes null to result.
                val json = Gson().toJson((it["singer_infos"] as Map<*, *>)[singerId] as Map<*, *>)
                Gson().fromJson(json, SingerInfoBean::class.java)
            } else null }
            .onFailure { e -> Log.e("ArmViewModel", "getSingerInfos: ${e.message}") }
            .getOrNull()
        ) },
        onFailure = {  result(null) }
    )

}
