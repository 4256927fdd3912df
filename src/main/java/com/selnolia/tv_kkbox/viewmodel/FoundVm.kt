/*
 * Fills two LiveData streams with single-track queries fetched by blocking calls, so both methods
 * must run off the main thread. Daily recommendations go to recommendData, and a playlist's first
 * track, tagged with its id, goes to newData. A null body posts nothing.
 */
package com.selnolia.tv_kkbox.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selnolia.kkboxapi.api.KKBoxDataApi
import com.selnolia.kkboxapi.bean.BoxTrackQuery

class FoundVm : ViewModel() {
    val recommendData: MutableLiveData<BoxTrackQuery> = MutableLiveData()
    val newData: MutableLiveData<BoxTrackQuery> = MutableLiveData()

    fun getDailyRecommended(context: Context) {
        val data = KKBoxDataApi.getInstance(context).getDailyRecommendedTracks(0, 1).execute().body()
        data?.let {
            recommendData.postValue(it)
        }
    }

    fun getPlaylistTracks(context: Context, id: String) {
        val data = KKBoxDataApi.getInstance(context).getTrackListByPlaylistId(id, 0, 1)
            .execute().body()
        data?.let {
            // The playlist id is stored on the result so observers can tell which playlist it came
            // from.
            it.playId = id
            newData.postValue(it)
        }
    }
}
