/*
 * Fetches only the first track of a playlist (offset 0, limit 1) with a blocking call, tags the
 * result with the playlist id and posts it; a null body posts nothing.
 */
package com.selnolia.tv_kkbox.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selnolia.kkboxapi.api.KKBoxDataApi
import com.selnolia.kkboxapi.bean.BoxTrackQuery

class ChartVm : ViewModel() {

    val trackData: MutableLiveData<BoxTrackQuery> = MutableLiveData()

    fun getPlaylistTracks(context: Context, id: String) {
        val data = KKBoxDataApi.getInstance(context).getTrackListByPlaylistId(id, 0, 1)
            .execute().body()
        data?.let {
            it.playId = id
            trackData.postValue(it)
        }
    }
}
