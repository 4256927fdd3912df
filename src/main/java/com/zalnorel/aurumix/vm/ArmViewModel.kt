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

/**
 * Base ViewModel that exposes loading and toast state and wraps API calls in callbacks.
 */
open class ArmViewModel : ViewModel() {

    private var apiService: ApiService? = null
    open val toastLiveData = SingleLiveEvent<String>()

    open val loadingLiveData = MutableLiveData<Pair<LoadingType, Boolean>>()

    protected open fun showLoading(loadingState: Pair<LoadingType, Boolean>) {
        // Setting value must happen on the main thread, unlike showToast, which posts and can be
        // called from any thread.
        loadingLiveData.value = loadingState
    }

    protected open fun hideLoading(loadingState: Pair<LoadingType, Boolean>) {
        loadingLiveData.value = loadingState
    }

    protected fun showToast(message: String) {
        toastLiveData.postValue(message)
    }

    /**
     * The service is created on first use and cached. If it cannot be obtained, the error carries
     * a localized message.
     */
    protected open fun getApiService(): ApiService {
        if (apiService == null) apiService =
            RetrofitManager.getInstance().obtainRetrofitService<ApiService>()
        return apiService
            ?: throw Exception(getResString(R.string.arm_request_build_failed))
    }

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
                // The API takes an item offset, not a page number: page 3 with size 20 becomes
                // offset 40. Page is therefore 1-based here.
                getPlaylistSongs(playlistId, (page - 1) * size, size, sort, pageId, elemId, result)
            }

            PlaylistsType.OWN -> {

                // Unlike the other branches, the page number is passed through unchanged rather
                // than turned into an offset.
                getSongsInFavoritePlaylist(page, size, playlistId, "self", false, pageId,elemId, result)
            }

            PlaylistsType.COLLECTION -> {
                getPlaylistSongs(playlistId, (page - 1) * size, size, sort, pageId, elemId, result)
            }
            else ->{}
        }
    }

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
                // The page parameter is already an offset when it comes from
                // getPlaylistDetailSongs.
                getApiService().getPlaylistSongs(playlistId, page.toString(), size.toString(), sort, pageId,elemId)
            },
            loadingType = LoadingType.NULL,
            onSuccess = {
                result(it)
            },
            onFailure = {
                result(SongsBean(0, emptyList()))
            }
        )
    }

    fun getAlbumSongs(albumId: String, page: Int,size: Int,pageId: String,elemId: String,result: (Boolean,SongsBean) -> Unit) {
        launchOnResult({

            getApiService().getAlbumSongs(albumId,page.toString(),size.toString(),pageId,elemId)
        }, false, loadingType = LoadingType.PROGRESS,
            onSuccess = {
                result(true,it)
            } ,
            onFailure = {
                result(false, SongsBean(0, emptyList()))
            }
        )
    }

    fun getCategorySongs(categoryId: Int, page: Int,size: Int,pageId: String,elemId: String,result: (Boolean,SongsBean) -> Unit) {
        launchOnResult({

            getApiService().getCategorySongs(categoryId.toString(),page.toString(),size.toString(),pageId,elemId)
        }, loadingType = LoadingType.PROGRESS,
            onSuccess = {
                result(true,it)
            } ,
            onFailure = {
                result(false, SongsBean(0, emptyList()))
            }
        )
    }

    fun getCategoryAlbums(categoryId: Int, page: Int,size: Int,pageId: String,elemId: String,result: (Boolean,AlbumListBean) -> Unit) {
        launchOnResult({

            getApiService().getCategoryAlbums(categoryId.toString(),page.toString(),size.toString(),pageId,elemId)
        }, loadingType = LoadingType.PROGRESS,
            onSuccess = {
                result(true,it)
            } ,
            onFailure = {
                result(false, AlbumListBean(AlbumListBean.Content(mutableListOf(), AlbumListBean.Pageable(0,0,0,0,false,0,false,false,AlbumListBean.SortDto(false,false,false)),false,0,0,0,true,true,0,AlbumListBean.SortDto(false,false,false)),
                    mutableListOf()
                ))
            }
        )
    }


    fun login(mobile: String, verifyCode: String, success: () -> Unit) {
        launchOnResult(
            {
                // 延迟 1 秒后再发起登录请求
                delay(1000)

                getApiService().userLogin(mobile, verifyCode)
            },
            onSuccess = { success() }
        )
    }

    fun getUserMobileCode(mobile: String, success: () -> Unit) {
        launchOnResult(
            {
                getApiService().getUserMobileCode(mobile)
            },
            onSuccess = { success() }
        )
    }


    /**
     * The Job is returned so the caller can cancel the check.
     */
    fun getCheckLogin(success : (Boolean) -> Unit):Job {

        return launchOnResult({ getApiService().getCheckLogin() }, loadingType = LoadingType.PROGRESS,
            onSuccess = { success(it) },
            onFailure = { success(false) }
        )
    }

    //开启计数器
    fun startCountdown(onTick:(Int) ->Unit){
        val countdownSeconds = 59
        val countdownState = Ref.IntRef()
        countdownState.element = countdownSeconds
        // onTick runs on the IO dispatcher, not the main thread, so callers must switch threads
        // before touching views. Counting 59 down to 0 inclusive gives 60 ticks about one second
        // apart.
        viewModelScope.launch(Dispatchers.IO) {

            while (countdownState.element >= 0) {
                onTick(countdownState.element)
                delay(1000)
                countdownState.element--
            }
        }
    }

}
