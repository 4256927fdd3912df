/*
 * Loads playlist, album and podcast details plus subscription state through NeteaseApi and exposes
 * each result as LiveData for the UI to observe. Every method gets an API model using the weakly
 * held context, passes an anonymous callback, and publishes the payload with postValue, which
 * works from any thread. The loading field is shared by getAlbumTracks and batchGetPodcastList: it
 * is set to 1 on start and 0 on completion or error. isSub is shared by the playlist and podcast
 * subscribe calls, so whichever call finishes last decides its value.
 */
package com.zalnorel.neteasecloud.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnorel.neteaseapi.NeteaseApi
import com.zalnorel.neteaseapi.bean.Album
import com.zalnorel.neteaseapi.bean.MusicInfo
import com.zalnorel.neteaseapi.bean.PodcastCategoryList
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback
import com.zalnorel.neteaseapi.response.ApiResult
import com.google.gson.Gson
import java.lang.ref.WeakReference

class DetailVM(context: Context) : ViewModel() {
    /**
     * Held weakly so the ViewModel does not keep the context alive. get() returns null once the
     * context has been collected, and that null is passed on to getInstance.
     */
    private val mRef: WeakReference<Context> = WeakReference(context)
    val playlistData = MutableLiveData<List<MusicInfo>?>()
    val albumData = MutableLiveData<Album?>()
    val albumListData = MutableLiveData<List<MusicInfo>?>()
    val podcastData = MutableLiveData<PodcastCategoryList?>()
    val loading = MutableLiveData<Int>()
    val isSub = MutableLiveData<Boolean>()
    val podcastCount = MutableLiveData<Long>()
    val focusView = MutableLiveData<View?>()

    fun getPlaylistTracks(playlistId: String, limit: Int, offset: Int) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).myPlaylistApiModel.fetchMusicInfoDetail(object : NeteaseCloudApiCallback<ApiResult<List<MusicInfo>?>?>() {
            override fun onNext(listApiResult: ApiResult<List<MusicInfo>?>?) {
                // A null result is dropped and the LiveData keeps its previous value, but a
                // non-null result with null data posts null.
                if (listApiResult != null) {
                    playlistData.postValue(listApiResult.data)
                }

            }

            // Errors are handed to the base callback only, and playlistData is left unchanged.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, playlistId, limit, offset)
    }

    fun getAlbumDetail(albumId: String) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).albumApiModel.queryAlbumDetail(object : NeteaseCloudApiCallback<ApiResult<Album?>?>() {
            override fun onNext(albumApiResult: ApiResult<Album?>?) {
                if (albumApiResult != null) {
                    // Album header data is posted separately from its track list, which
                    // getAlbumTracks puts in albumListData.
                    albumData.postValue(albumApiResult.data)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, albumId)
    }

    fun getAlbumTracks(albumId: String) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).albumApiModel.queryAlbumSongList(object : NeteaseCloudApiCallback<ApiResult<List<MusicInfo>?>?>() {
            override fun onNext(listApiResult: ApiResult<List<MusicInfo>?>?) {
                if (listApiResult != null) {
                    albumListData.postValue(listApiResult.data)
                }
            }

            public override fun onStart() {
                super.onStart()
                // Raises the shared loading flag to 1; onCompleted and onError both lower it to 0.
                loading.postValue(1)
            }

            public override fun onCompleted() {
                super.onCompleted()
                loading.postValue(0)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                loading.postValue(0)
            }
        }, albumId)
    }

    fun subscribePlaylist(playlistId: String) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).myPlaylistApiModel.subscribePlaylist(object : NeteaseCloudApiCallback<ApiResult<Boolean?>?>() {
            override fun onNext(apiResult: ApiResult<Boolean?>?) {
                // Subscribe is applied only when the result succeeds and its data is true.
                if (null != apiResult && apiResult.isSuccess && apiResult.data == true) {
                    // Nothing is posted otherwise, so isSub keeps its earlier value.
                    isSub.postValue(true)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, playlistId)
    }

    fun unSubscribePlaylist(playlistId: String) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).myPlaylistApiModel.unsubscribePlaylist(object : NeteaseCloudApiCallback<ApiResult<Boolean?>?>() {
            override fun onNext(apiResult: ApiResult<Boolean?>?) {
                // Any non-null result sets isSub to false, without checking isSuccess or data,
                // unlike subscribePlaylist.
                if (null != apiResult) {
                    isSub.postValue(false)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, playlistId)
    }

    fun batchGetPodcastList(ids: List<Long>) {
        val context = mRef.get()
        // The ids go to the API as one JSON array string, so listOf(12L, 34L) becomes "[12,34]"
        // and an empty list becomes "[]".
        val idsStr = Gson().toJson(ids)
        NeteaseApi.getInstance(context).podCastApiModel.batchGetPodcastList(object : NeteaseCloudApiCallback<ApiResult<PodcastCategoryList?>?>() {
            override fun onNext(listApiResult: ApiResult<PodcastCategoryList?>?) {
                if (listApiResult != null) {
                    podcastData.postValue(listApiResult.data)
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Resetting here as well as in onCompleted means a failed request also returns
                // loading to 0.
                loading.postValue(0)
            }

            public override fun onStart() {
                super.onStart()
                loading.postValue(1)
            }

            public override fun onCompleted() {
                super.onCompleted()
                loading.postValue(0)
            }
        }, idsStr)
    }

    fun subscribePodcast(radioId: Long) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).podCastApiModel.subscribePodcast(object : NeteaseCloudApiCallback<ApiResult<Boolean?>?>() {
            override fun onNext(apiResult: ApiResult<Boolean?>?) {
                // Here isSuccess is not checked, and null data counts as success. Only data that
                // is exactly false leaves isSub unchanged.
                if (null != apiResult && apiResult.data != false) {
                    isSub.postValue(true)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, radioId)
    }

    fun unSubscribePodcast(radioId: Long) {
        val context = mRef.get()
        NeteaseApi.getInstance(context).podCastApiModel.unsubscribePodcast(object : NeteaseCloudApiCallback<ApiResult<Boolean?>?>() {
            override fun onNext(apiResult: ApiResult<Boolean?>?) {
                // As with playlists, any non-null result sets isSub to false.
                if (null != apiResult) {
                    isSub.postValue(false)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, radioId)
    }
}
