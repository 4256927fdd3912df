package com.zalnorel.aurumix.vm

import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.CashierPageBean
import com.zalnorel.aurumixapi.bean.DefaultQualityBean
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.tool.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import kotlinx.coroutines.Job
import okhttp3.Call
import okhttp3.Response
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ArmViewModel : ViewModel() {

    private lateinit var apiService: ApiService

    /**
     * 获取歌手信息
     */
    fun getSingerInfos(
        singerId: List<String>,
        result: (Map<*, *>?) -> Unit
    ): Job {
        return launchOnResult({
            getApiService().getSingerInfos(singerId.joinToString(","))
        }, false, callbackError = {
            result(null)
        }, callbackSuccess = {
            it.runCatching {
                (it as? Map<*, *>)?.let { map -> map["singer_infos"] as Map<*, *> }
            }.onFailure {
                // If "singer_infos" is missing or not a map, the cast throws. It is logged here
                // and result gets null, as on a request error. A response that isn't a map also
                // gives null, but without a log.
                Log.e("ArmViewModel", "getSingerInfos: ${it.message}")
            }.getOrNull().let(result)
        })
    }

    /**
     * 获取收银台页面
     */
    fun getCashierPage(source: String, result: (CashierPageBean?) -> Unit) {
        // LoadingType.NULL keeps this fetch silent. On error, result gets null.
        launchOnResult({
            getApiService().getCashierPage(source)
        }, loadingType = LoadingType.NULL, callbackSuccess = {
            result(it)
        }, callbackError = {
            result(null)
        })
    }

    /**
     * 头像替换
     */
    @Throws(UnsupportedEncodingException::class)
    fun uploadFile(file: File, result: () -> Unit) {
        val app = App.context as App
        // The file name is URL-encoded as UTF-8 so spaces and non-ASCII names survive in the query
        // string. This needs App.context to be an App, whose device supplies the host.
        OkGo.post<String>(
            Utils.toUrl(
                app.device,
                "/SelnoliaMusicControl/v2/UploadPodcast/UploadFile?fileName=${
                    URLEncoder.encode(
                        file.name,
                        "utf-8"
                    )
                }"
            )
        )
            .tag(this)
            .isMultipart(true)
            .params("file", file)
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call?, response: Response?) {
                    // The avatar change takes two requests. The upload alone doesn't call result;
                    // it only fires once the follow-up update succeeds, and that update sends an
                    // empty path with just the file name.
                    updateUserPicWithStringPath("", file.name, result)
                    file.delete()
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    showToast(
                        e?.message ?: getResString(R.string.arm_unknown_error)
                    )
                    file.delete()
                    // No follow-up request runs on failure, so this path closes the loading dialog
                    // itself.
                    hideLoading(LoadingType.DIALOG to false)
                }
            })
    }

    /**
     * 更新用户头像
     */
    fun updateUserPicWithStringPath(
        filePath: String,
        fileName: String,
        result: () -> Unit
    ) {
        launchOnResult({
            getApiService().updateUserPicWithStringPath(
                filePath,
                fileName
            )
        }, callbackSuccess = {
            result()
        })
    }

    /**
     * 更新用户名
     */
    fun updateUserName(
        name: String,
        result: () -> Unit
    ) {
        launchOnResult({
            getApiService().updateUserName(name)
        }, callbackSuccess = {
            result()
        })
    }

    /**
     * 获取默认音质
     */
    fun getDefaultQuality(
        isLoading: Boolean = false,
        result: (Pair<Int, DefaultQualityBean>) -> Unit
    ) {
        launchOnOriginalResult({
            getApiService().getDefaultQuality()
        }, isLoading, callbackSuccess = {
            result(it)
        })
    }

    /**
     * 设置默认音质
     */
    fun setDefaultQuality(quality: String) {
        // Nothing reports back. The caller is never told whether the quality was saved, and no
        // loading is shown.
        launchOnResult({
            getApiService().setDefaultQuality(quality)
        }, false, callbackSuccess = {
            it
        })
    }

    /**
     * 重命名歌单
     * @param result 成功时回调
     */
    fun renamePlaylist(
        playlistId: String,
        playlistName: String,
        result: () -> Unit
    ) {
        launchOnResult({
            getApiService().renamePlaylist(playlistId, playlistName)
        }, callbackSuccess = {
            result()
        })
    }

    fun deletePlaylist(playlistExtraId: String, result: () -> Unit) {
        launchOnResult({
            getApiService().deletePlaylist(playlistExtraId)
        }, callbackSuccess = {
            result()
        })
    }

}
