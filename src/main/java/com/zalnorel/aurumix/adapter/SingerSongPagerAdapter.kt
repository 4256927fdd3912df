/*
 * Shows each banner page as a vertical list of songs in its own nested RecyclerView, and marks the
 * page that holds the playing track. onBindView builds a fresh ArmSingerHotSongPagerAdapter for
 * the page and hands it the page's songs, the two click callbacks and the last stored MusicState.
 * setMusicState keeps the playing track's id, its page index and its state, and calls
 * notifyItemChanged on just the pages whose look must change, so onBindView runs again for them.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnorel.aurumix.databinding.ArmAdapterSingerSongPagerLayoutBinding
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.mylibrary.musicbean.MusicState
import com.youth.banner.adapter.BannerAdapter

class SingerSongPagerAdapter(
    data: List<List<SongData>>,
    private val onClickMoreAction: (SongData) -> Unit,
    private val onClickSongAction: (SongData) -> Unit,
) : BannerAdapter<List<SongData>, SingerSongPagerAdapter.SingerSongPagerHolder>(data) {

    /**
     * Id of the last Aurumix track seen by setMusicState; stays empty until one arrives.
     */
    private var currentTrackId: String = ""
    /**
     * Index of the page whose songs include currentTrackId, or -1 when no page holds it.
     */
    private var currentPosition: Int = -1
    private var currentMusicState: MusicState? = null

    inner class SingerSongPagerHolder(view: ArmAdapterSingerSongPagerLayoutBinding) : RecyclerView.ViewHolder(view.root){
        var binding: ArmAdapterSingerSongPagerLayoutBinding = view
    }

    override fun onBindView(
        holder: SingerSongPagerHolder,
        data: List<SongData>,
        position: Int,
        size: Int
    ) {
        // A new inner adapter is made on every bind, so a page rebound through notifyItemChanged
        // picks up the latest currentMusicState.
        val hotSongPagerAdapter = ArmSingerHotSongPagerAdapter(onClickMoreAction)
        holder.binding.rvSongList.apply {
            adapter = hotSongPagerAdapter
            layoutManager = LinearLayoutManager(holder.itemView.context)
        }
        hotSongPagerAdapter.setDataList(data)
        hotSongPagerAdapter.setOnItemClickListener { item, pos ->
            onClickSongAction.invoke(item!!)
        }
        // This is the only way setMusicState changes reach the song rows.
        hotSongPagerAdapter.setMusicState(currentMusicState)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SingerSongPagerHolder {
        return SingerSongPagerHolder(ArmAdapterSingerSongPagerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * State value last applied for currentPosition; a repeat of the same state for the same track
     * causes no rebind.
     */
    private var currentState: Int = -1

    fun setMusicState(musicState: MusicState?) {
        currentMusicState = musicState
        if (musicState != null) musicState.playingMusic.let {
            if (it?.isAurumixMusic == true) {
                // A new track, or no page found yet, means the page is searched again. For
                // example, going from a track on page 0 to one on page 2 refreshes page 2 and then
                // page 0.
                if (currentTrackId != it.aurumixSongId || currentPosition == -1) {
                    val lastPosition = currentPosition
                    currentTrackId = it.aurumixSongId
                    // page whose song list contains the playing track
                    currentPosition = mDatas.indexOfFirst { list ->
                        list.map { item -> item.song_id }.toSet().contains(it.aurumixSongId)
                    }
                    currentState = musicState.state
                    if (currentPosition != -1) notifyItemChanged(currentPosition)
                    if (lastPosition != -1) notifyItemChanged(lastPosition)
                } else {
                    // Same track as before: rebind its page only when the state changes, such as
                    // from playing to paused.
                    if (currentState != musicState.state) {
                        currentState = musicState.state
                        notifyItemChanged(currentPosition)
                    }
                }
                return
            }
        }
        // Reached when the state is null or the track is not Aurumix music; the tracked page is
        // cleared and refreshed.
        val lastPosition = currentPosition
        currentPosition = -1
        currentState = -1
        notifyItemChanged(lastPosition)
    }
}
