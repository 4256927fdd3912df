/*
 * Holds the network calls shared by the music app's screens. Each public method wraps one
 * ApiService request in a suspend block and hands it, with loading and error-toast flags, to
 * launchOnResult or launchOnOriginalResult. Those helpers run the request in viewModelScope
 * through launchBaseRequest. Results reach callers through callback lambdas: many methods map
 * failure to null, an empty bean or false, and where no fail lambda is given the default one does
 * nothing. The ApiService is created lazily and reused, and toastLiveData and loadingLiveData are
 * exposed for observers. Avatar upload goes through OkGo instead of Retrofit and then chains to
 * updateUserPicWithStringPath, while change responses are checked through the private apiResult
 * and code extensions at the end.
 */
package com.zalnorel.aurumix.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.SingleLiveEvent
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumixapi.api.ApiService
import com.zalnorel.aurumixapi.bean.AlbumListBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SongsBean
import com.zalnorel.aurumixapi.http.RetrofitManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.util.Log
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.zalnorel.aurumix.util.GlobalAppContext
import com.zalnorel.aurumix.util.ToastUtils
import com.zalnorel.aurumixapi.bean.AddAlbumFavoritesBean
import com.zalnorel.aurumixapi.bean.AddPlayListFavoritesBean
import com.zalnorel.aurumixapi.bean.ApiResponse
import com.zalnorel.aurumixapi.bean.CashierPageBean
import com.zalnorel.aurumixapi.bean.CategoryListBean
import com.zalnorel.aurumixapi.bean.DefaultQualityBean
import com.zalnorel.aurumixapi.bean.FavoriteBean
import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean
import com.zalnorel.aurumixapi.bean.FollowedSingerListBean
import com.zalnorel.aurumixapi.bean.HomeRecommendBean
import com.zalnorel.aurumixapi.bean.PerfectionAlbumsBean
import com.zalnorel.aurumixapi.bean.RecentRecordsBean
import com.zalnorel.aurumixapi.bean.SearchCompositeBean
import com.zalnorel.aurumixapi.bean.SearchPlaylistBean
import com.zalnorel.aurumixapi.bean.SearchSingersBean
import com.zalnorel.aurumixapi.bean.SearchSongsBean
import com.zalnorel.aurumixapi.bean.SearchTipsBean
import com.zalnorel.aurumixapi.bean.SingerFollowedStatusBean
import com.zalnorel.aurumixapi.bean.SingerInfoBean
import com.zalnorel.aurumixapi.bean.SongTip
import com.zalnorel.aurumixapi.bean.Tag
import com.zalnorel.aurumixapi.bean.UserInfoBean
import com.zalnorel.aurumixapi.bean.UserSummaryBean
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.tool.Utils
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.Call
import okhttp3.Response

/**
 * Open so subclasses can override the loading hooks, the service accessor, getSongFavoriteStatus
 * and the two launch helpers. Every request method funnels into launchBaseRequest, so changes to
 * shared request handling belong there rather than in the individual calls.
 */
open class ArmViewModel : ViewModel() {

    /**
     * Cached service, null until getApiService first builds it.
     */
    private var apiService: ApiService? = null
    /**
     * Toast messages for the view; showToast writes here with postValue, so it may be fed from any
     * thread.
     */
    open val toastLiveData = SingleLiveEvent<String>()

    /**
     * Pairs the kind of loading indicator with whether it should be visible; the Boolean is the
     * only thing that tells a show from a hide.
     */
    open val loadingLiveData = MutableLiveData<Pair<LoadingType, Boolean>>()

    /**
     * Uses setValue, so it must be called on the main thread, unlike showToast.
     */
    internal open fun showLoading(loadingState: Pair<LoadingType, Boolean>) {
        loadingLiveData.value = loadingState
    }

    /**
     * Same body as showLoading; uploadFile calls it with DIALOG to false after an upload error.
     */
    internal open fun hideLoading(loadingState: Pair<LoadingType, Boolean>) {
        loadingLiveData.value = loadingState
    }

    internal fun showToast(message: String) {
        toastLiveData.postValue(message)
    }

    /**
     * Builds the Retrofit service once and reuses it. If obtainRetrofitService yields null, the
     * field stays null and the call throws with the request-build-failed string, so the next call
     * tries the build again. Because getApiService is called inside request blocks, that exception
     * surfaces in the coroutine.
     */
    protected open fun getApiService(): ApiService {
        if (apiService == null) apiService =
            RetrofitManager.getInstance().obtainRetrofitService<ApiService>()
        return apiService
            ?: throw Exception(getResString(R.string.arm_request_build_failed))
    }

    /**
     * Chooses the endpoint by playlist type. DEFAULT and COLLECTION use the offset endpoint and
     * turn the 1-based page into a start index: page 3 with size 20 gives (3 - 1) * 20 = 40. OWN
     * goes to the favorite-playlist endpoint with the page unchanged, type "self" and error toasts
     * off. Any other type returns without calling result.
     */
    fun getPlaylistDetailSongs(
        playlistType: PlaylistsType,
        playlistId: String,
        page: Int,
        size: Int,
        sort: Int,
        pageId: String,
        elemId: String,
        result: (SongsBean) -> Unit
    ) {
        when (playlistType) {
            PlaylistsType.DEFAULT -> {
                getPlaylistSongs(playlistId, (page - 1) * size, size, sort, pageId, elemId, result)
            }

            PlaylistsType.OWN -> {

                getSongsInFavoritePlaylist(page, size, playlistId, "self", false, pageId,elemId, result)
            }

            PlaylistsType.COLLECTION -> {
                getPlaylistSongs(playlistId, (page - 1) * size, size, sort, pageId, elemId, result)
            }
            else ->{}
        }
    }

    /**
     * The value received as page is sent unchanged, which is why getPlaylistDetailSongs passes an
     * offset here. No loading indicator is shown. Failure reports a SongsBean with 0 and an empty
     * song list instead of an error.
     */
    fun getPlaylistSongs(
        playlistId: String,
        page: Int,
        size: Int,
        sort: Int,
        pageId: String,
        elemId: String,
        result: (SongsBean) -> Unit
    ) {
        launchOnResult(
            {
                getApiService().getPlaylistSongs(playlistId, page.toString(), size.toString(), sort, pageId,elemId)
            },
            loadingType = LoadingType.NULL,
            success = {
                result(it)
            },
            fail = {
                result(SongsBean(0, songs = emptyList()))
            }
        )
    }

    /**
     * Passes isLoading false positionally while naming PROGRESS as the loading type. The Boolean
     * in result is true with the server's bean on success, and false with an empty SongsBean on
     * failure.
     */
    fun getAlbumSongs(albumId: String, page: Int,size: Int,pageId: String,elemId: String,result: (Boolean,SongsBean) -> Unit) {
        launchOnResult({

            getApiService().getAlbumSongs(albumId,page.toString(),size.toString(),pageId,elemId)
        }, false, loadingType = LoadingType.PROGRESS,
            success = {
                result(true,it)
            } ,
            fail = {
                result(false, SongsBean(0, songs = emptyList()))
            }
        )
    }

    /**
     * Same shape as getAlbumSongs but keeps isLoading at its default of true; the category id is
     * sent as a string.
     */
    fun getCategorySongs(categoryId: Int, page: Int,size: Int,pageId: String,elemId: String,result: (Boolean,SongsBean) -> Unit) {
        launchOnResult({

            getApiService().getCategorySongs(categoryId.toString(),page.toString(),size.toString(),pageId,elemId)
        }, loadingType = LoadingType.PROGRESS,
            success = {
                result(true,it)
            } ,
            fail = {
                result(false, SongsBean(0, songs = emptyList()))
            }
        )
    }

    /**
     * Failure reports false with an AlbumListBean holding a new empty mutable list.
     */
    fun getCategoryAlbums(categoryId: Int, page: Int,size: Int,pageId: String,elemId: String,result: (Boolean,AlbumListBean) -> Unit) {
        launchOnResult({

            getApiService().getCategoryAlbums(categoryId.toString(),page.toString(),size.toString(),pageId,elemId)
        }, loadingType = LoadingType.PROGRESS,
            success = {
                result(true,it)
            } ,
            fail = {
                result(false, AlbumListBean(albums = mutableListOf()))
            }
        )
    }


    /**
     * The one-second delay sits inside the request block, so it runs in the coroutine after launch
     * and holds back only this request, not the caller. Success fires with no data, and failure
     * falls to the default no-op fail.
     */
    fun login(mobile: String, verifyCode: String, success: () -> Unit) {
        launchOnResult(
            {
                // 延迟 1 秒后再发起登录请求
                delay(1000)

                getApiService().userLogin(mobile, verifyCode)
            },
            success = { success() }
        )
    }

    /**
     * Success carries no data; the default fail does nothing.
     */
    fun getUserMobileCode(mobile: String, success: () -> Unit) {
        launchOnResult(
            {
                getApiService().getUserMobileCode(mobile)
            },
            success = { success() }
        )
    }


    /**
     * Returns the Job for cancellation. Any failure is reported as not logged in through
     * success(false).
     */
    fun getCheckLogin(success : (Boolean) -> Unit):Job {

        return launchOnResult({ getApiService().getCheckLogin() }, loadingType = LoadingType.PROGRESS,
            success = { success(it) },
            fail = { success(false) }
        )
    }

    //开启计数器
    fun startCountdown(onTick:(Int) ->Unit){
        // Starting value; changing it shifts the first tick delivered.
        val countdownSeconds = 59
        // Holds the current count that the coroutine below reads and decrements.
        val countdownState = Ref.IntRef()
        countdownState.element = countdownSeconds
        // onTick runs on the main thread, so callers may touch views. Counting 59 down to 0 gives
        // 60 ticks about one second apart; the final tick of -1 ends the countdown.
        viewModelScope.launch(Dispatchers.Main) {

            // Testing >= -1 rather than >= 0 is what delivers the extra -1 tick after zero. The
            // Job is not returned, so the countdown stops only at -1 or when viewModelScope is
            // cancelled on clearing. Calling startCountdown again starts a second countdown in
            // parallel.
            while (countdownState.element >= -1) {
                onTick(countdownState.element)
                delay(1000)
                countdownState.element--
            }
        }
    }





    /**
     * 获取首页推荐
     */
    fun getHomeRecommend(type: String, loadingType: LoadingType, result: (HomeRecommendBean?) -> Unit): Job {
        // The loading type comes from the caller; result(null) means the request failed.
        return launchOnResult(
            requestBlock = { getApiService().getHomeRecommend(type) }, success = { result(it) },
            fail = { result(null) }, loadingType = loadingType
        )
    }

    /**
     * 登出登录
     */
    fun userLogout(result: () -> Unit) {
        // result runs on both success and failure, so the caller continues whatever the server
        // answered.
        launchOnResult(
            requestBlock = { getApiService().userLogout() }, success = { result() }, fail = { result() }
        )
    }

    /**
     * 获取流派列表
     */
    fun getCategoryList(page: Int, size: Int, result: (Boolean, CategoryListBean?) -> Unit) {
        // isLoading false with the PROGRESS type; page and size go out as strings.
        launchOnResult(
            requestBlock = { getApiService().getCategoryList(page.toString(), size.toString()) },
            isLoading = false,
            success = { result(true, it) },
            fail = { result(false, null) }, loadingType = LoadingType.PROGRESS
        )
    }

    /**
     * 使用标签获取专辑
     */
    fun getPerfectionAlbumsByTags(
        page: Int, size: Int, loadingType: LoadingType, map: Map<String, List<String>>,
        result: (Boolean, PerfectionAlbumsBean?) -> Unit
    ): Job {
        // Serialization runs inside the request block, in the coroutine. For example, a map of
        // "genre" to ["jazz"] is sent as {"genre":["jazz"]}.
        return launchOnResult(
            requestBlock = {
                // tags are sent as a JSON object of tag group -> values
                val tags = Gson().toJson(map)
                getApiService().getPerfectionAlbumsByTags(tags, page.toString(), size.toString())
                    },
           
            success = { result(true, it) },
            fail = { result(false, null) }, loadingType = loadingType
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(
        isLoading: Boolean = false, loadingType: LoadingType = LoadingType.NULL,
        result: (UserInfoBean?) -> Unit
    ): Job {
        // Both loading arguments default to off, so a silent refresh needs no arguments; failure
        // gives null.
        return launchOnResult(
            requestBlock = { getApiService().getUserInfo() }, isLoading = isLoading, loadingType = loadingType,
            success = { result(it) },
            fail = { result(null) },
            )
    }

    /**
     * 搜索提示
     */
    fun searchTips(keyword: String, result: (MutableList<SongTip>?) -> Unit) {
        // Only the song suggestions are passed on, copied into a new mutable list. A response
        // without song_tips yields null, the same as a failed request.
        launchOnResult(
            requestBlock = { getApiService().searchTips(keyword) }, success = { result(it.song_tips?.toMutableList()) },
            fail = { result(null) },
            loadingType = LoadingType.NULL,
        )
    }

    /**
     * 综合搜索
     */
    fun searchComposite(keyword: String, result: (SearchCompositeBean?) -> Unit) {
        // Keeps the default isLoading of true with the PROGRESS type; failure gives null.
        launchOnResult(
            requestBlock = { getApiService().searchComposite(keyword) },
            success = { result(it) },
            fail = { result(null) },
            loadingType = LoadingType.PROGRESS,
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
        result: (Boolean, SearchSongsBean?) -> Unit
    ) {
        // Reports true with the bean on success and false with null on failure. Page and size are
        // sent as strings, with the page and element ids passed through.
        launchOnResult(
            requestBlock = { getApiService().searchSongs(keyword, page.toString(), size.toString(), pageId, elemId) },
            isLoading = false,
            success = { result(true, it) },
            fail = { result(false, null) },
            loadingType = LoadingType.PROGRESS,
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
        result: (Boolean, AlbumListBean?) -> Unit
    ) {
        // Same contract as searchSongs, for albums.
        launchOnResult(
            requestBlock = { getApiService().searchAlbum(keyword, page.toString(), size.toString(), pageId, elemId) },
            isLoading = false,
            success = { result(true, it) },
            fail = { result(false, null) },
            loadingType = LoadingType.PROGRESS,
        )
    }


    /**
     * Named arguments after the positional isLoading false let fail come before success; the
     * contract matches searchSongs.
     */
    fun searchPlaylist(keyword: String, page: Int, size: Int, pageId: String, elemId: String, result: (Boolean, SearchPlaylistBean?) -> Unit) {
        launchOnResult({
            getApiService().searchPlaylist(keyword, page.toString(), size.toString(), pageId, elemId)
        }, false, loadingType = LoadingType.PROGRESS, fail = {
            result(false, null)
        }, success = { bean ->
            result(true, bean)
        })
    }

    /**
     * Identical in form to searchPlaylist, for singers.
     */
    fun searchSingers(keyword: String, page: Int, size: Int, pageId: String, elemId: String, result: (Boolean, SearchSingersBean?) -> Unit) {
        launchOnResult({
            getApiService().searchSingers(keyword, page.toString(), size.toString(), pageId, elemId)
        }, false, loadingType = LoadingType.PROGRESS, fail = {
            result(false, null)
        }, success = { bean ->
            result(true, bean)
        })
    }

    /**
     * Loading and error toasts are both off. Failure and a missing tags field both give an empty
     * list, so result never receives null.
     */
    fun getPerfectionAlbumTags(result: (List<Tag>) -> Unit) {
        launchOnResult({
            getApiService().getPerfectionAlbumTags()
        }, false, false, fail = {
            result(emptyList())
        }, success = { data ->
            result(data.tags ?: emptyList())
        })
    }

    /**
     * Only success calls back, so a failed toggle leaves the caller without a callback.
     */
    fun favoriteSong(songId: String, isFavorite: Boolean, result: () -> Unit) {
        launchOnResult({
            getApiService().favoriteSong(songId, isFavorite)
        }, false, success = {
            result()
        })
    }

    /**
     * The status is passed through as returned; there is no callback on failure.
     */
    fun getPlaylistFavoriteStatus(playlistId: String, result: (FavoriteBean?) -> Unit) {
        launchOnResult({
            getApiService().getPlaylistFavoriteStatus(playlistId)
        }, false, success = { result(it) })
    }

    // The service answers with a JSON string that is turned into the bean here
    fun addPlaylistToFavorites(playlistId: String, result: (AddPlayListFavoritesBean?) -> Unit) {
        // The string is parsed with Gson only on the success path.
        launchOnResult({
            getApiService().addPlaylistToFavorites(playlistId)
        }, false, success = { result(Gson().fromJson(it, AddPlayListFavoritesBean::class.java)) })
    }

    /**
     * The service's answer is passed on as Any? without inspection.
     */
    fun removePlaylistFromFavorites(playlistId: String, playlistExtraId: String, result: (Any?) -> Unit) {
        launchOnResult({
            getApiService().removePlaylistFromFavorites(playlistId, playlistExtraId)
        }, false, success = { result(it) })
    }

    /**
     * Reads songExtraId from the response, which may be null.
     */
    fun getMyFavoriteSongExtraId(songId: String, result: (String?) -> Unit) {
        launchOnResult({
            getApiService().getMyFavoriteSongExtraId(songId)
        }, false, success = { result(it.songExtraId) })
    }

    // The service answers with a JSON string that is turned into the bean here
    fun addAlbumToFavorites(albumId: String, result: (AddAlbumFavoritesBean?) -> Unit) {
        // Parsed into AddAlbumFavoritesBean on success; there is no callback on failure.
        launchOnResult({
            getApiService().addAlbumToFavorites(albumId)
        }, false, success = { result(Gson().fromJson(it, AddAlbumFavoritesBean::class.java)) })
    }



    /**
     * Needs the extra id alongside the album id; getAlbumFavoriteExtraId reads an albumExtraId
     * from the service.
     */
    fun removeAlbumFromFavorites(albumId: String, albumExtraId: String, result: (Any?) -> Unit) {
        launchOnResult({
            getApiService().removeAlbumFromFavorites(albumId, albumExtraId)
        }, isLoading = false, success = { result(it) })
    }

    /**
     * result takes a non-null bean here, unlike getPlaylistFavoriteStatus; there is no callback on
     * failure.
     */
    fun getAlbumFavoriteStatus(albumId: String, result: (FavoriteBean) -> Unit) {
        launchOnResult({
            getApiService().getAlbumFavoriteStatus(albumId)
        }, isLoading = false, success = { result(it) })
    }

    /**
     * A missing albumExtraId is replaced so that result receives a non-null String.
     */
    fun getAlbumFavoriteExtraId(albumId: String, result: (String) -> Unit) {
        launchOnResult({
            getApiService().getAlbumFavoriteExtraId(albumId)
        }, isLoading = false, success = { result(it.albumExtraId ?: "") })
    }

    /**
     * The albumId argument is sent to the playlist extra-id endpoint, and playlistExtraId is read
     * back with the same non-null fallback.
     */
    fun getPlaylistFavoriteExtraId(albumId: String, result: (String) -> Unit) {
        launchOnResult({
            getApiService().getPlaylistFavoriteExtraId(albumId)
        }, isLoading = false, success = { result(it.playlistExtraId ?: "") })
    }

    /**
     * Returns the Job for cancellation; failure gives null.
     */
    fun getSingerSongs(singerId: String, page: Int, size: Int, currentSort: String, pageId: String, elemId: String, result: (SongsBean?) -> Unit): Job {
        return launchOnResult({
            getApiService().getSingerSongs(singerId, page.toString(), size.toString(), currentSort, pageId, elemId)
        }, isLoading = false, fail = { result(null) }, success = { result(it) })
    }

    /**
     * isLoading has a default, but pageId and elemId follow it without defaults, so callers must
     * pass them by name to skip it.
     */
    fun getSingerAlbums(singerId: String, page: Int, size: Int, currentSort: String, isLoading: Boolean = false, pageId: String, elemId: String, result: (AlbumListBean?) -> Unit): Job {
        return launchOnResult({
            getApiService().getSingerAlbums(singerId, page.toString(), size.toString(), currentSort, pageId, elemId)
        }, isLoading = isLoading, fail = { result(null) }, success = { result(it) })
    }

    /**
     * Serialization happens before launch, on the caller's thread, and a null playlistJson is
     * replaced before serializing.
     */
    fun favoritePlaylist(playlistId: String, isFavorite: Boolean, playlistJson: Any?, pageId: String, elemId: String, result: () -> Unit) {
        // Serialize the playlist to JSON before sending
        val utf8String = Gson().toJson(playlistJson?:"")
        launchOnResult({
            getApiService().favoritePlaylist(playlistId,isFavorite, utf8String, pageId, elemId)
        }, isLoading = false, success = { result() })
    }

    /**
     * Unlike favoritePlaylist, this keeps isLoading at true with the DIALOG type.
     */
    fun favoriteAlbum(albumId: String, isFavorite: Boolean, albumJson: Any?, pageId: String, elemId: String, result: () -> Unit) {
        // Serialize the album to JSON before sending
        val utf8String = Gson().toJson(albumJson?:"")
        launchOnResult({
            getApiService().favoriteAlbum(albumId,isFavorite, utf8String, pageId, elemId)
        }, success = { result() })
    }



    /**
     * isToastError comes from the caller, and getPlaylistDetailSongs passes false. Failure
     * delivers a default-constructed SongsBean, so result never gets null.
     */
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
        return launchOnResult(
            requestBlock = {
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
            fail = { result(SongsBean()) },
            success = { result(it) }
        )
    }

    /**
     * Error toasts are off; failure gives false and an empty FavoritePlaylistBean.
     */
    fun getFavoritePlaylist(
        page: Int,
        size: Int,
        isLoading: Boolean,
        pageId: String,
        elemId: String,
        result: (Boolean, FavoritePlaylistBean) -> Unit
    ): Job {
        return launchOnResult(
            requestBlock = {
                getApiService().getFavoritePlaylist(
                    page.toString(),
                    size.toString(),
                    pageId,
                    elemId
                )
            },
            isLoading = isLoading,
            isToastError = false,
            fail = { result(false, FavoritePlaylistBean()) },
            success = { result(true, it) }
        )
    }

    /**
     * Same request shape as getFavoritePlaylist against the self-built endpoint. result has no
     * success flag, so a failure looks like an empty page.
     */
    fun getSelfBuiltPlaylist(
        page: Int,
        size: Int,
        isLoading: Boolean,
        pageId: String,
        elemId: String,
        result: (FavoritePlaylistBean) -> Unit
    ): Job {
        return launchOnResult(
            requestBlock = {
                getApiService().getSelfBuiltPlaylist(
                    page.toString(),
                    size.toString(),
                    pageId,
                    elemId
                )
            },
            isLoading = isLoading,
            isToastError = false,
            fail = { result(FavoritePlaylistBean()) },
            success = { result(it) }
        )
    }

    /**
     * Sends true as the first service argument, with loading and toasts off; failure gives an
     * empty SongsBean.
     */
    fun getFavoriteSongList(page: Int, size: Int, pageId: String, elemId: String, result: (SongsBean) -> Unit): Job {
        return launchOnResult(
            requestBlock = { getApiService().getFavoriteSongList(true, page.toString(), size.toString(), pageId, elemId) },
            isLoading = false,
            isToastError = false,
            fail = { result(SongsBean()) },
            success = { result(it) }
        )
    }

    /**
     * Error toasts stay at their default of on here, unlike getFavoritePlaylist and
     * getFavoriteSongList.
     */
    fun getFavoriteAlbums(
        page: Int,
        size: Int,
        pageId: String,
        elemId: String,
        result: (Boolean, AlbumListBean) -> Unit
    ) {

        launchOnResult(
            requestBlock = {
                getApiService().getFavoriteAlbums(page.toString(), size.toString(), pageId, elemId)
            },
            isLoading = false,
            fail = { result(false, AlbumListBean()) },
            success = { result(true, it) }
        )
    }

    /**
     * There is no fail lambda, so a failed request leaves result uncalled.
     */
    fun getRecentRecords(page: Int, size: Int, result: (RecentRecordsBean) -> Unit) {
        launchOnResult(
            requestBlock = { getApiService().getRecentRecords(page.toString(), size.toString()) },
            isLoading = false,
            success = { result(it) }
        )
    }

    /**
     * Uses the default DIALOG loading; result runs only on success.
     */
    fun createPlaylist(name: String, result: () -> Unit) {
        launchOnResult(
            requestBlock = { getApiService().createPlaylist(name) },
            success = { result() }
        )
    }

    /**
     * Returns the Job; there is no callback on failure.
     */
    fun getUserSummary(result: (UserSummaryBean) -> Unit): Job {
        return launchOnResult(
            requestBlock = { getApiService().getUserSummary() },
            isLoading = false,
            success = { result(it) }
        )
    }

    /**
     * songIds is a single string passed unchanged, so any joining is done by the caller.
     */
    fun deleteItemsInRecentQueue(songIds: String, result: () -> Unit) {
        launchOnResult(
            requestBlock = { getApiService().deleteItemsInRecentQueue(songIds) },
            success = { result() }
        )
    }


    // ── 歌单管理 ─────────────────────────────────────────────────────────────

    fun clearRecentQueue(result: () -> Unit) {
        // A successful request is not enough: the data must also carry apiResult.code 0. A null
        // body or any other code shows the failure toast and skips result. Otherwise the success
        // toast shows and result runs.
        launchOnResult(
            requestBlock = { getApiService().clearRecentQueue() },
            success = {
                if (it == null || it.apiResult?.code != 0) {
                    // These toasts go through ToastUtils directly rather than through
                    // toastLiveData.
                    val msg =GlobalAppContext.getStringMsg(R.string.aurumix_clear_recently_fail)
                    ToastUtils.showToast(msg)
                    return@launchOnResult
                }
                ToastUtils.showToast(R.string.aurumix_clear_recently_success)
                result()
            })
    }

    fun addSongToPlaylist(playlistId: String, songId: String, result: () -> Unit) {
        // Same code check as clearRecentQueue, but only failure is toasted.
        launchOnResult(
            requestBlock = { getApiService().addSongToPlaylist(playlistId, songId) },
            success = {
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
        // Same code check, with the DIALOG loading type named explicitly.
        launchOnResult(
            loadingType = LoadingType.DIALOG,
            requestBlock = { getApiService().removeSongFromPlaylist(playlistId, songId, songExtraId) },
            success = {
                if (it == null || it.apiResult?.code != 0) {
                    val msg = GlobalAppContext.getStringMsg(R.string.aurumix_delete_fail)
                    ToastUtils.showToast(msg)
                    return@launchOnResult
                }
                result()
            })
    }

    /**
     * The expression body returns the Job from launchOnResult; failure gives null.
     */
    fun getSongInfo(
        songIds: String,
        loadingType:LoadingType,
        pageId: String,
        elemId: String,
        result: (SongsBean?) -> Unit
    ) = launchOnResult(
        requestBlock = { getApiService().getSongInfo(songIds, pageId, elemId) },
        success = { result(it) },
        loadingType = loadingType,
        fail = { result(null) }
    )

    fun followOrCancelSinger(isFavor: Boolean, singerId: String, result: () -> Unit) {
        // A null body or non-zero code returns silently, with no toast and no result.
        launchOnResult(
            loadingType = LoadingType.DIALOG,
            requestBlock = { getApiService().favoriteAurumixSinger(singerId ,isFavor) },
            success = {
                    if (it == null || it.apiResult?.code != 0) {
                    return@launchOnResult
                }
                result()
            })
    }

    /**
     * Uses the NULL loading type and gives null on failure; returns the Job.
     */
    fun getSingerFollowedStatus(singerId: String, result: (SingerFollowedStatusBean?) -> Unit) = launchOnResult(
        requestBlock = { getApiService().getSingerFollowedStatus(singerId) },
        success = { result(it)
                    },
        loadingType = LoadingType.NULL,
        fail = { result(null) }
    )

    /**
     * The loading type comes from the caller; failure gives null; returns the Job.
     */
    fun getFollowedSingerList(page: Int, size: Int, loadingType: LoadingType, result: (FollowedSingerListBean?) -> Unit) = launchOnResult(
        requestBlock = { getApiService().getFollowedSingerList(page.toString(), size.toString()) },
        success = { result(it)
        },
        loadingType = loadingType,
        fail = { result(null) }
    )

    // The response keeps each singer's info under "singer_infos", keyed by singer id.
    fun getSingerInfos(singerId: String, result: (SingerInfoBean?) -> Unit) = launchOnResult(
        requestBlock = { getApiService().getSingerInfos(listOf(singerId).joinToString(",") )},
        false,
        success = { result(runCatching {
            // Joining a one-element list sends just the id. A response that is not a map yields
            // null. A missing singer_infos or singerId entry makes the casts throw, which
            // runCatching turns into a logged null. For a response {"singer_infos": {"42": {...}}}
            // and singerId "42", the inner map is picked out and parsed as SingerInfoBean.
            if (it is Map<*, *>) {
                // Round-tripping through JSON lets Gson map the untyped map onto the bean's
                // fields.
                val json = Gson().toJson((it["singer_infos"] as Map<*, *>)[singerId] as Map<*, *>)
                Gson().fromJson(json, SingerInfoBean::class.java)
            } else null }
            .onFailure { e -> Log.e("ArmViewModel", "getSingerInfos: ${e.message}") }
            .getOrNull()
        ) },
        fail = {  result(null) }
    )



    /**
     * 获取歌手信息
     */
    fun getSingerInfos(
        singerId: List<String>,
        result: (Map<*, *>?) -> Unit
    ): Job {
        // Ids are joined with commas, so ["1", "2"] is sent as "1,2". The whole singer_infos map,
        // keyed by id, goes to result. A non-map response gives null without logging, while a
        // missing singer_infos entry fails the cast and is logged before giving null.
        return launchOnResult({
            getApiService().getSingerInfos(singerId.joinToString(","))
        }, false, fail = {
            result(null)
        }, success = {
            it.runCatching {
                (it as? Map<*, *>)?.let { map -> map["singer_infos"] as Map<*, *> }
            }.onFailure {
                // Here it is the Throwable, shadowing the success lambda's response.
                Log.e("ArmViewModel", "getSingerInfos: ${it.message}")
            }.getOrNull().let(result)
        })
    }

    /**
     * 获取收银台页面
     */
    fun getCashierPage(source: String, result: (CashierPageBean?) -> Unit) {
        // Uses the NULL loading type; failure gives null.
        launchOnResult({
            getApiService().getCashierPage(source)
        }, loadingType = LoadingType.NULL, success = {
            result(it)
        }, fail = {
            result(null)
        })
    }

    /**
     * 头像替换
     */
    @Throws(UnsupportedEncodingException::class)
    fun uploadFile(file: File, result: () -> Unit) {
        // Reads the device from the application object to build the upload URL, so App.context
        // must be an App or this cast throws.
        val app = App.context as App
        // Sends a multipart POST through OkGo with the file name URL-encoded into the query; for
        // example, "my pic.jpg" becomes "my+pic.jpg". URLEncoder.encode with a charset name is
        // what declares UnsupportedEncodingException. The tag lets OkGo cancel the request by this
        // view model.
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
                // The response body is ignored. Upload success only launches the avatar update by
                // file name with an empty path, and the local file is deleted right after that
                // launch.
                override fun onSuccess(s: String, call: Call?, response: Response?) {
                    updateUserPicWithStringPath("", file.name, result)
                    file.delete()
                }

                // The error message, or the generic string, goes to toastLiveData. The file is
                // deleted and DIALOG loading hidden, and result is not called.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    showToast(
                        e?.message ?: getResString(R.string.arm_unknown_error)
                    )
                    file.delete()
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
        // uploadFile calls this after a successful upload; result runs only on success.
        launchOnResult({
            getApiService().updateUserPicWithStringPath(
                filePath,
                fileName
            )
        }, success = {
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
        // Uses the default DIALOG loading; result runs only on success.
        launchOnResult({
            getApiService().updateUserName(name)
        }, success = {
            result()
        })
    }

    /**
     * 获取默认音质
     */
    fun getDefaultQuality(
        isLoading: Boolean = false,
        result: (Pair<Int?, DefaultQualityBean?>) -> Unit
    ) {
        // Uses launchOnOriginalResult because selectIndex lives on the ApiResponse beside the
        // data; the pair is (selectIndex, result).
        launchOnOriginalResult({
            getApiService().getDefaultQuality()
        }, isLoading, success = {
            result(Pair(it.selectIndex, it.getResult()))
        })
    }

    /**
     * 设置默认音质
     */
    fun setDefaultQuality(quality: String) {
        // The success lambda discards the response and there is no callback, so the caller never
        // learns the outcome.
        launchOnResult({
            getApiService().setDefaultQuality(quality)
        }, false, success = {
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
        // Uses the default DIALOG loading; result runs only on success.
        launchOnResult({
            getApiService().renamePlaylist(playlistId, playlistName)
        }, success = {
            result()
        })
    }

    /**
     * Takes the playlist's extra id, not its plain id; result runs only on success.
     */
    fun deletePlaylist(playlistExtraId: String, result: () -> Unit) {
        launchOnResult({
            getApiService().deletePlaylist(playlistExtraId)
        }, success = {
            result()
        })
    }




    fun sendPageClickEvent(
        pageName: String,
        elemName: String
    ) {
        // An empty page or element name skips the event. Otherwise the request runs without
        // loading or toasts, with fixed empty and "0" trailing arguments.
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
        // A null or empty id returns with no request and no callback. Play type 6 is a single
        // song: the id goes in currentSongId with no parent.
        if (songId.isNullOrEmpty()) return
        playMusicList("6", "", songId, "-1", "", "", "", "", result)
    }

    fun playNextSingleMusic(
        songId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        // Same as playSingleMusic except type "1".
        if (songId.isNullOrEmpty()) return
        playMusicList("6", "", songId, "-1", "", "", "1", "", result)
    }

    fun playPlayList(
        playlistId: String?,
        playType: String = "3",
        result: () -> Unit = {
            // do nothing
        }
    ) {
        // playType defaults to 3, a playlist, and the id becomes parentId.
        if (playlistId.isNullOrEmpty()) return
        playMusicList(playType, playlistId, "", "-1", "", "", "", "", result)
    }

    fun playOwnPlaylist(
        playlistId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        // Delegates with play type 9, a self-built playlist, so the null check happens in
        // playPlayList.
        playPlayList(playlistId, "9", result)
    }

    fun playSinger(
        singerId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (singerId.isNullOrEmpty()) return
        // Play type 2 with the singer as parent and sort "0".
        playMusicList("2", singerId, "", "-1", "0", "", "", "", result)
    }

    fun playAlbum(
        albumId: String?,
        result: () -> Unit = {
            // do nothing
        }
    ) {
        if (albumId.isNullOrEmpty()) return
        // Play type 1 with the album id as parent.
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
        // All arguments go out as strings in this order, and each helper above passes playMode
        // "-1". Uses the default DIALOG loading; result runs only on success.
        launchOnResult(
            requestBlock = {
                getApiService().playMusicList(
                    playType, parentId, currentSongId, playMode, sort, songIds, type, playlistId
                )
            }, success = { result() }
        )
    }




    /**
     * Wraps one request in a cold Flow. Nothing runs until the flow is collected; then executeHttp
     * emits the response or throws its failure into the collector.
     */
    private fun <T> getFlow(block: suspend () -> ApiResponse<T>): Flow<ApiResponse<T>> = flow {
        emit(executeHttp { block() })
    }


    /**
     * A silent check with no loading and no toast, giving null on failure.
     */
    open fun getSongFavoriteStatus(
        songId: String, result: (FavoriteBean?) -> Unit
    ) {
        launchOnResult(
            requestBlock = { getApiService().getSongFavoriteStatus(songId) },
            isLoading = false,
            isToastError = false,
            fail = { result(null) },
            success = { result(it) }
        )
    }

    /**
     * Unwraps the response with getResult and casts it to T before calling success, so success
     * sees only the data. Callers that need other response fields use launchOnOriginalResult. The
     * defaults show loading, toast errors, use the DIALOG type and give no-op fail and success
     * lambdas.
     */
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
        return launchBaseRequest<T>(
            requestBlock, isLoading, isToastError, loadingType, fail, { success(it.getResult() as T) }
        )
    }

    /**
     * Passes the whole ApiResponse, retyped to allow a null payload, to success.
     */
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
        return launchBaseRequest<T>(
            requestBlock, isLoading, isToastError, loadingType, fail, { success(it as ApiResponse<T?>) }
        )
    }

    /**
     * The shared tail of both launchers. It starts a coroutine in viewModelScope, so the request
     * is cancelled along with the ViewModel, and hands every flag plus this view model to
     * launchBaseRequestBody. The returned Job is what the public methods pass back for
     * cancellation.
     */
    private fun <T> launchBaseRequest(
        requestBlock: suspend () -> ApiResponse<T>,
        isLoading: Boolean,
        isToastError: Boolean,
        loadingType: LoadingType,
        fail: (message: String) -> Unit,
        successCallback: (ApiResponse<T>) -> Unit
    ): Job {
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


    /**
     * Runs the block and returns the response only when isSuccess holds. Otherwise it throws an
     * Exception carrying the server message, or the generic unknown-error string when there is
     * none.
     */
    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        val response = block()
        if (response.isSuccess()) {
            return response
        } else {
            throw Exception(response.getMessage() ?: getResString(R.string.arm_unknown_error))
        }
    }
}

// The device's answer to a change carries {"apiResult": {"code": 0}} in its data when it was made.
private val Any.apiResult: Map<*, *>? get() = (this as? Map<*, *>)?.get("apiResult") as? Map<*, *>
/**
 * Accepts any Number, so a code parsed as 0.0 still reads as 0. A missing or non-numeric code
 * gives null, which the `!= 0` checks above treat as failure.
 */
private val Map<*, *>.code: Int? get() = (this["code"] as? Number)?.toInt()
