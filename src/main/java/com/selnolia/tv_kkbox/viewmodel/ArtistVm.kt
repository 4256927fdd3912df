/*
 * Runs blocking requests for an artist's tracks, albums or artists, each paged by offset and
 * limit. Because execute() waits for the reply, callers must run these methods off the main
 * thread. An IOException from the network reaches the caller, as @Throws declares for Java
 * callers.
 */
package com.selnolia.tv_kkbox.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selnolia.kkboxapi.api.KKBoxDataApi

import java.io.IOException

class ArtistVm : ViewModel() {

    val trackData: MutableLiveData<Int> = MutableLiveData()
    val albumData: MutableLiveData<Int> = MutableLiveData()
    val artistData: MutableLiveData<Int> = MutableLiveData()


    @Throws(IOException::class)
    fun getTrack(context: Context, id: String, offset: Int, limit: Int) {
        val list = KKBoxDataApi.getInstance(context).getTrackListByArtistId(id, offset, limit)
            .execute().body()
    }

    @Throws(IOException::class)
    fun getAlbum(context: Context, id: String, offset: Int, limit: Int) {
        val list = KKBoxDataApi.getInstance(context).getAlbumListByArtistId(id, offset, limit)
            .execute().body()
    }

    @Throws(IOException::class)
    fun getArtist(context: Context, id: String, offset: Int, limit: Int) {
        val list = KKBoxDataApi.getInstance(context).getArtistListByArtistId(id, offset, limit)
            .execute().body()
    }
}
