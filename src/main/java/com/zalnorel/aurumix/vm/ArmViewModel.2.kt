package com.zalnorel.aurumix.vm

import androidx.lifecycle.ViewModel
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.AlbumListBean
import com.zalnorel.aurumixapi.bean.CategoryListBean
import com.zalnorel.aurumixapi.bean.HomeRecommendBean
import com.zalnorel.aurumixapi.bean.PerfectionAlbumsBean
import com.zalnorel.aurumixapi.bean.SearchCompositeBean
import com.zalnorel.aurumixapi.bean.SearchSongsBean
import com.zalnorel.aurumixapi.bean.SearchTipsBean
import com.zalnorel.aurumixapi.bean.SongTip
import com.zalnorel.aurumixapi.bean.UserInfoBean
import com.google.gson.Gson
import kotlinx.coroutines.Job

open class ArmViewModel : ViewModel() {

    /**
     * This must be assigned before any request method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var apiService: ApiService


    /**
     * 获取首页推荐
     */
    fun getHomeRecommend(type: String, loadingType: LoadingType, result: (HomeRecommendBean) -> Unit): Job {
        // The callback gets the same bean type on success and on failure, so callers cannot tell
        // the two apart from the argument alone. The returned Job lets callers cancel the request.
        return launchOnResult(
            block = { apiService.getHomeRecommend(type) }, isSilent = false, onSuccess = { result(it) },
            onFailure = { result(it) }, type = loadingType
        )
    }

    /**
     * 登出登录
     */
    fun userLogout(result: () -> Unit) {
        launchOnResult(
            block = { apiService.userLogout() }, onFailure = { result() }
        )
    }

    /**
     * 获取流派列表
     */
    fun getCategoryList(page: Int, size: Int, result: (Boolean, CategoryListBean) -> Unit) {
        // The Boolean is true only on the success path, so callers can tell a failed page load
        // from a real result.
        launchOnResult(
            block = { apiService.getCategoryList(page.toString(), size.toString()) },
            isLoading = false, isSilent = false,
            onSuccess = { result(true, it) },
            onFailure = { result(false, it) }, type = LoadingType.PROGRESS
        )
    }

    /**
     * 使用标签获取专辑
     */
    fun getPerfectionAlbumsByTags(
        page: Int, size: Int, loadingType: LoadingType, map: Map<String, List<String>>,
        result: (Boolean, PerfectionAlbumsBean) -> Unit
    ): Job {
        // The map is serialized to a JSON string before the call. For example, mapOf("genre" to
        // listOf("jazz", "blues")) becomes {"genre":["jazz","blues"]}, and an empty map becomes
        // {}. Page and size go as strings, so page 2 and size 20 are sent as "2" and "20".
        return launchOnResult(
            block = {
                // tags are sent as a JSON object of tag group -> values
                val tags = Gson().toJson(map)
                apiService.getPerfectionAlbumsByTags(tags, page.toString(), size.toString())
                    },
            isSilent = false,
            onSuccess = { result(true, it) },
            onFailure = { result(false, it) }, type = loadingType
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(
        isLoading: Boolean = false, loadingType: LoadingType = LoadingType.NULL,
        result: (UserInfoBean) -> Unit
    ): Job {
        return launchOnResult(
            block = { apiService.getUserInfo() }, isLoading = isLoading, type = loadingType,
            onSuccess = { result(it) },
            onFailure = { result(it) },
            )
    }

    /**
     * 搜索提示
     */
    fun searchTips(keyword: String, result: (MutableList<SongTip>) -> Unit) {
        launchOnResult(
            block = { apiService.searchTips(keyword) }, onSuccess = { result(it) },
            onFailure = { result(it) },
            type = LoadingType.NULL,
        )
    }

    /**
     * 综合搜索
     */
    fun searchComposite(keyword: String, result: (SearchCompositeBean) -> Unit) {
        launchOnResult(
            block = { apiService.searchComposite(keyword) },
            onSuccess = { result(it) },
            onFailure = { result(it) },
            type = LoadingType.PROGRESS,
        )
    }

    /**
     * 搜索歌曲
     */
    fun searchSongs(
        keyword: String,
        page: Int,
        size: Int,
        pageId: String,
        elemId: String,
        result: (Boolean, SearchSongsBean) -> Unit
    ) {
        // The Boolean separates success from failure because both paths deliver a SearchSongsBean.
        launchOnResult(
            block = { apiService.searchSongs(keyword, page.toString(), size.toString(), pageId, elemId) },
            isLoading = false,
            onSuccess = { result(true, it) },
            onFailure = { result(false, it) },
            type = LoadingType.PROGRESS,
        )
    }

    /**
     * 搜索专辑
     */
    fun searchAlbum(
        keyword: String,
        page: Int,
        size: Int,
        pageId: String,
        elemId: String,
        result: (Boolean, AlbumListBean) -> Unit
    ) {
        launchOnResult(
            block = { apiService.searchAlbum(keyword, page.toString(), size.toString(), pageId, elemId) },
            isLoading = false,
            onSuccess = { result(true, it) },
            onFailure = { result(false, it) },
            type = LoadingType.PROGRESS,
        )
    }
}
