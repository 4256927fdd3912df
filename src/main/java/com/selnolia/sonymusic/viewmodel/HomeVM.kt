package com.selnolia.sonymusic.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.AbsCallback
import com.selnolia.sonymusiclibrary.api.SonyApi
import com.selnolia.sonymusiclibrary.bean.Content
import com.selnolia.sonymusiclibrary.bean.SonyAlbumDetail
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean
import com.selnolia.sonymusiclibrary.bean.SonyFavoriteQuery
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistDetail
import okhttp3.Call
import okhttp3.Response

/**
 * The Sony screens' shared state (one per activity): the home page's sections, an album or
 * playlist a banner opens, the number of favourite tracks, the main tab to select and the
 * sign-out.
 */
class HomeVM : ViewModel() {
    val homeData = MutableLiveData<List<Content>>()
    val sonyAlbumDetail = MutableLiveData<SonyAlbumDetail>()
    val playlistData = MutableLiveData<SonyPlaylistDetail>()
    val sonyCollectNum = MutableLiveData<Int?>()
    val selectPosition = MutableLiveData<Int>()
    val logoutData = MutableLiveData<Boolean>()

    /** Loads the home page (channel "home"): its sections in the server's order. */
    fun getHomeData(context: Context) {
        SonyApi.getInstance(context).getChannelPage(this, "home", object : AbsCallback<SonyBaseBean<ChannelPage>>() {
            override fun convertSuccess(response: Response): SonyBaseBean<ChannelPage> {
                return Gson().fromJson(response.body!!.string(), object : TypeToken<SonyBaseBean<ChannelPage>>() {}.type)
            }

            override fun onSuccess(data: SonyBaseBean<ChannelPage>?, call: Call?, response: Response?) {
                homeData.value = data?.body?.contentList ?: emptyList()
            }
        })
    }

    fun getAlbum(context: Context, id: Int) {
        SonyApi.getInstance(context).getAlbumDetail(this, id, object : AbsCallback<SonyBaseBean<SonyAlbumDetail>>() {
            override fun convertSuccess(response: Response): SonyBaseBean<SonyAlbumDetail> {
                return Gson().fromJson(response.body!!.string(), object : TypeToken<SonyBaseBean<SonyAlbumDetail>>() {}.type)
            }

            override fun onSuccess(data: SonyBaseBean<SonyAlbumDetail>?, call: Call?, response: Response?) {
                data?.body?.let { sonyAlbumDetail.value = it }
            }
        })
    }

    fun getPlaylist(context: Context, id: Int) {
        SonyApi.getInstance(context).getPlaylistDetail(this, id, 0, 50, object : AbsCallback<SonyBaseBean<SonyPlaylistDetail>>() {
            override fun convertSuccess(response: Response): SonyBaseBean<SonyPlaylistDetail> {
                return Gson().fromJson(response.body!!.string(), object : TypeToken<SonyBaseBean<SonyPlaylistDetail>>() {}.type)
            }

            override fun onSuccess(data: SonyBaseBean<SonyPlaylistDetail>?, call: Call?, response: Response?) {
                data?.body?.let { if (it.resource != null) playlistData.value = it }
            }
        })
    }

    /** Counts the member's favourite tracks (the "my favourites" card). */
    fun getFavoriteTracks(context: Context) {
        SonyApi.getInstance(context).getMembershipUserFavorite(this, "track", 0, 1, false, object : AbsCallback<SonyBaseBean<SonyFavoriteQuery>>() {
            override fun convertSuccess(response: Response): SonyBaseBean<SonyFavoriteQuery> {
                return Gson().fromJson(response.body!!.string(), object : TypeToken<SonyBaseBean<SonyFavoriteQuery>>() {}.type)
            }

            override fun onSuccess(data: SonyBaseBean<SonyFavoriteQuery>?, call: Call?, response: Response?) {
                sonyCollectNum.value = data?.body?.followPage?.trackFollowPage?.totalElements
            }
        })
    }

    /** channel_page's body: the page's sections. */
    class ChannelPage {
        var contentList: List<Content>? = null
    }

    companion object {
        /** Turns an untyped item (a Gson map) into the bean its section holds. */
        @JvmStatic
        fun <T> convertBean(any: Any?, clazz: Class<T>): T {
            val gson = Gson()
            return gson.fromJson(gson.toJson(any), clazz)
        }
    }
}
