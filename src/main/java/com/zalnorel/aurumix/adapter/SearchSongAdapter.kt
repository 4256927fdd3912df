/*
 * Binds search-result songs into rows and highlights the song the player reports as current.
 * setMusicState takes each player update and stores the playing track id, its row index in
 * dataList and the player state. It then calls notifyItemChanged only for the rows whose look
 * changes. onBindData compares each row's song_id with the stored id to choose between the playing
 * style and the normal style.
 */
package com.zalnorel.aurumix.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSearchSongLayoutBinding
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.mylibrary.musicbean.MusicState

/**
 * 描述：搜索歌曲
 */
class SearchSongAdapter(
    private val onClickMoreAction: ((song: SongData) -> Unit)? = null
) : BaseListAdapter<ArmAdapterSearchSongLayoutBinding, SongData>() {

    /**
     * Holds the id of the track now playing; an empty string means none is playing.
     */
    private var currentTrackId = ""

    /**
     * Holds the last player state applied, or -1 when nothing is tracked. For the same track, only
     * a change in this value triggers a redraw.
     */
    private var currentState = -1

    /**
     * Holds the row index of currentTrackId in dataList, or -1 when the track is absent or nothing
     * is playing.
     */
    private var currentPosition = -1

    override fun createViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ): ArmAdapterSearchSongLayoutBinding {
        return ArmAdapterSearchSongLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSearchSongLayoutBinding, data: SongData, position: Int
    ) {
        binding.ivIcon.context.loadImage(data.album_img, binding.ivIcon)
        binding.tvSongName.text = data.song_name
        binding.tvSingerName.text = data.singers?.map { it.singer_name }?.joinToString("、")
        // The listener captures this row's data, so each bind replaces the old listener with one
        // for the current song.
        binding.ivMore.setOnClickListener {
            onClickMoreAction?.invoke(data)
        }
        val masterType = when (data.quality_label) {
            "hires2" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
            "tape_96khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
            "tape_192khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
            "viper_atmos" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
            "dolby" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
            "super" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
            else -> 0
        }
        binding.ivTypeIcon.visibility = if (masterType == 0) View.GONE else View.VISIBLE
        binding.ivTypeIcon.setImageResource(masterType)
        // Both branches set the text colors and the playing overlay's visibility, so a row's style
        // depends only on whether its song_id matches the stored id.
        if (data.song_id == currentTrackId) {
            binding.flPlaying.visibility = View.VISIBLE
            binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_theme_color))
            binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_theme_color))
            val drawable = binding.playing.drawable as AnimationDrawable
            // The animation runs only while the stored state is playing or preparing. A paused
            // track keeps its highlight, with the animation stopped.
            if (currentState.isPlayingOrPreparing()) {
                drawable.start()
            } else {
                drawable.stop()
            }
        } else {
            binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_common_text_color))
            binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_author_name_text_color_v1))
            binding.playing.clearAnimation()
            binding.flPlaying.visibility = View.GONE
        }
    }

    /**
     * 更新当前播放的音乐信息
     */
    fun setMusicState(mMusicState: MusicState?) {
        val playingMusic = mMusicState?.playingMusic
        if (mMusicState != null && playingMusic != null && playingMusic.isAurumixMusic) {
            // When the same track has already been located, only a state change causes a redraw.
            // For example, a track at row 3 going from playing to paused notifies row 3 alone.
            if (currentTrackId == playingMusic.aurumixSongId && currentPosition != -1) {
                //之前的状态和此次的状态不一致就更新
                if (currentState != mMusicState.state) {
                    currentState = mMusicState.state
                    notifyItemChanged(currentPosition)
                }
            } else {
                // This branch handles a new track, or the same track not yet found, so the index
                // is searched again. Moving from row 3 to row 5 notifies both rows. A track absent
                // from the list leaves currentPosition at -1, and only row 3 redraws.
                val oldPosition = currentPosition
                currentTrackId = playingMusic.aurumixSongId
                currentPosition = dataList.indexOfFirst { it.song_id == currentTrackId }
                currentState = mMusicState.state
                if (currentPosition != -1) {
                    notifyItemChanged(currentPosition)
                }
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition)
                }
            }
        } else {
            // When nothing from this service is playing, the position, state and currentTrackId
            // are cleared.
            val oldPosition = currentPosition
            currentTrackId = ""
            currentPosition = -1
            currentState = -1
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
        }
    }
}
