/*
 * Lists recently played tracks and marks the one now playing with theme-colored text and an
 * animated indicator. setMusicState is where playback changes come in: it stores the playing
 * track's id, its row index and its state, then redraws only the rows that changed. onBindData
 * reads those fields to decide how each row looks. Each row's more button passes that row's item
 * to the constructor callback.
 */
package com.zalnorel.aurumix.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterCurrentPlayLayoutBinding
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.RecentRecordsBeanItem
import com.zalnorel.mylibrary.musicbean.MusicState

class CurrentPlayAdapter(private val onClickMoreAction: (RecentRecordsBeanItem) -> Unit) :
    BaseListAdapter<ArmAdapterCurrentPlayLayoutBinding, RecentRecordsBeanItem>() {

    /**
     * An empty string means no Aurumix track is currently playing.
     */
    private var currentTrackId = ""
    /**
     * Playback state code copied from MusicState, or -1 when nothing is tracked.
     */
    private var currentState = -1
    /**
     * Index in dataList of the highlighted row, or -1 when nothing plays or the playing track is
     * not in the list.
     */
    private var currentPosition = -1

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterCurrentPlayLayoutBinding {
        return ArmAdapterCurrentPlayLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterCurrentPlayLayoutBinding,
        data: RecentRecordsBeanItem,
        position: Int
    ) {

        binding.tvAlbumName.text = data.songName
        binding.tvSingerName.text = data.singerName
        binding.ivIcon.context.loadImage(data.albumImg, binding.ivIcon)
        binding.ivMore.setOnClickListener {
            onClickMoreAction.invoke(data)
        }

        // Maps the quality label to a tag drawable taken from a theme attribute. Any label not
        // listed gives 0, and the check below then hides the tag view.
        val resId = when (data.qualityLabel) {
            "tape_96khz" -> {//母带

                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
            }

            "tape_192khz" -> {//母带192K
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
            }

            "super" -> {//DSD
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
            }

            "hires2" -> {
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
            }

            "dolby" -> {
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
            }

            "viper_atmos" -> {
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
            }

            else -> {
                0
            }

        }

        binding.ivTypeIcon.isVisible = resId != 0
        binding.ivTypeIcon.setImageResource(resId)


        // Rows are matched by song id, not by position. Both branches reset text colors and the
        // indicator because row views are recycled and can still carry an earlier row's highlight.
        if (data.songId == currentTrackId) {
            binding.flPlaying.visibility = View.VISIBLE
            binding.tvAlbumName.setTextColor(binding.tvAlbumName.context.getAttrColor(R.attr.arm_theme_color))
            binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_theme_color))
            // The cast requires the indicator view's drawable to be an AnimationDrawable. The
            // animation runs only while the track is playing or buffering, so a paused track stays
            // highlighted but shows a still frame.
            val anim: AnimationDrawable = binding.playing.drawable as AnimationDrawable
            if (currentState.isPlayingOrPreparing()) {  //播放兼缓冲中
                anim.start()
            } else {
                anim.stop()
            }
        } else {
            binding.tvAlbumName.setTextColor(binding.tvAlbumName.context.getAttrColor(R.attr.arm_common_text_color))
            binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_author_name_text_color_v1))
            binding.playing.clearAnimation()
            binding.flPlaying.visibility = View.GONE
        }
    }


    /**
     * With no state, no playing music or music of another service, position and state are cleared
     * and the previously highlighted row is redrawn.
     */
    fun setMusicState(musicState: MusicState?) {
        if (musicState?.playingMusic == null || musicState.playingMusic?.isAurumixMusic() != true) {
            val lastPosition = currentPosition
            currentPosition = -1
            currentState = -1
            currentTrackId = ""
            notifyItemChanged(lastPosition)
            return
        }
        val musicInfo = musicState.playingMusic!!

        // A new track id, or an earlier lookup that found no row, starts a fresh search. For
        // example, moving from song A at row 2 to song B at row 5 redraws row 5 and then row 2. A
        // song not in the list leaves currentPosition at -1, so the next call searches again.
        if (currentTrackId != musicInfo.aurumixSongId || currentPosition == -1) { //当前播放的音乐id变化了
            currentTrackId = musicInfo.aurumixSongId
            val lastPosition = currentPosition
            currentPosition = dataList.indexOfFirst { it.songId == musicInfo.aurumixSongId }
            currentState = musicState.state
            if (currentPosition != -1) {
                notifyItemChanged(currentPosition)
            }
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition)
            }
        } else if (currentState != musicState.state) {
            currentState = musicState.state
            //只在状态改变时才刷新
            notifyItemChanged(currentPosition)
        }

    }
}
