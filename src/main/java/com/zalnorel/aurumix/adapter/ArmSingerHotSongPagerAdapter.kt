/*
 * Shows an artist's hot songs as rows and marks the row of the song now playing. BaseListAdapter
 * calls createViewBinding and then onBindData for each row. onBindData reads three private fields
 * (currentTrackId, currentState, currentPosition) to decide whether a row is highlighted and
 * whether its equalizer animation runs. setMusicState is the only method that writes those fields.
 * It calls notifyItemChanged only for rows whose look changes, so the list rebinds just those
 * rows.
 */
package com.zalnorel.aurumix.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSingerHotSongPagerLayoutBinding
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.mylibrary.musicbean.MusicState

/**
 * onClickMoreAction receives the SongData of the row whose more button was tapped.
 */
class ArmSingerHotSongPagerAdapter(private val onClickMoreAction:(SongData)->Unit) : BaseListAdapter<ArmAdapterSingerHotSongPagerLayoutBinding, SongData>() {

    /**
     * Song id of the highlighted track. It is empty when nothing from this source is playing, and
     * onBindData compares each row's song_id against it.
     */
    private var currentTrackId: String = ""

    /**
     * Last player state passed in through setMusicState, and -1 after a reset. onBindData uses it
     * to choose between starting and stopping the equalizer animation.
     */
    private var currentState: Int = -1

    /**
     * Index in dataList of the highlighted row, or -1 when that row is not in the list.
     * setMusicState keeps it so it can refresh the old row when the highlight moves.
     */
    private var currentPosition: Int = -1

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ArmAdapterSingerHotSongPagerLayoutBinding {
        return ArmAdapterSingerHotSongPagerLayoutBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindData(
        binding: ArmAdapterSingerHotSongPagerLayoutBinding,
        data: SongData,
        position: Int
    ) {
        // Zero means "no tag image". It is the fallback for quality labels that the when below
        // does not handle.
        val drawable = 0
        binding.flIcon.visibility = View.VISIBLE
        binding.ivIcon.context.loadImage(data.album_img, binding.ivIcon, false)
        binding.ivTypeIcon.visibility = View.VISIBLE
        // getAttrDrawable returns a drawable resource id resolved from the theme. For example,
        // "dolby" yields the id behind arm_tag_dolby, and an unknown label such as "standard"
        // yields 0.
        val drawableResFormat = when (data.quality_label) {
            "tape_96khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
            "tape_192khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
            "hires2" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
            "super" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
            "dolby" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
            "viper_atmos" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
            else -> drawable
        }
        // The tag is hidden when the id is 0, so rows with an unmapped label show no badge.
        binding.ivTypeIcon.visibility = when (drawableResFormat) {
            0 -> View.GONE
            else -> View.VISIBLE
        }
        binding.ivTypeIcon.setImageResource(drawableResFormat)

        // Every bind sets the highlight state, either on or off. A recycled view therefore never
        // keeps another row's colour or animation.
        if (data.song_id == currentTrackId) {
            binding.flPlaying.visibility = View.VISIBLE

            binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_theme_color))
            binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_theme_color))

            // The cast throws if the playing view's drawable is not an AnimationDrawable, so the
            // layout must give that view an animation-list drawable.
            val animationDrawable: AnimationDrawable =
                binding.playing.drawable as AnimationDrawable
            if (currentState.isPlayingOrPreparing()) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        } else {
            binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_common_text_color))
            binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_author_name_text_color_v1))

            // This branch hides flPlaying so that a non-current row shows no indicator.
            binding.playing.clearAnimation()

            binding.flPlaying.visibility = View.GONE
        }


        binding.tvSongName.text = data.song_name
        // When singer_name_bak is null the text is set to null, and leading spaces are removed
        // from any name that is present.
        binding.tvSingerName.text = data.singer_name_bak?.trimStart()

        // The listener is replaced on every bind, so a recycled view reports the item it now
        // shows, not an earlier one.
        binding.ivMore.setOnClickListener {
            onClickMoreAction(data)
        }
    }

    /**
     * Call this whenever playback changes. It updates the highlight fields and refreshes only the
     * rows whose look changes.
     */
    fun setMusicState(musicState: MusicState?) {
        // A null state, no playing music, or music that isAurumixMusic does not accept all clear
        // the highlight. The previous row is then refreshed.
        if (musicState?.playingMusic == null || musicState.playingMusic?.isAurumixMusic() != true) {
            val oldIndex = currentPosition
            currentPosition = -1
            currentState = -1
            currentTrackId = ""
            notifyItemChanged(oldIndex)
        } else {
            // The list is searched again when the track changed or the last search failed. For
            // example, if the data arrives after playback started, the same id can now be found.
            if (currentTrackId != musicState.playingMusic!!.aurumixSongId || currentPosition == -1) {
                currentTrackId = musicState.playingMusic!!.aurumixSongId
                val tempCurrentIndex =
                    dataList.indexOfFirst { it.song_id == musicState.playingMusic!!.aurumixSongId }
                val oldIndex = currentPosition
                currentPosition = tempCurrentIndex
                currentState = musicState.state
                // A song that is not in this list gives -1, so there is no new row to refresh.
                if (currentPosition != -1) {
                    notifyItemChanged(currentPosition)
                }
                if (oldIndex != -1) {
                    notifyItemChanged(oldIndex)
                }
            } else {
                // The track is unchanged and currentPosition is known here, so only a change of
                // play state forces a rebind, which starts or stops the animation.
                if (currentState != musicState.state) {
                    currentState = musicState.state
                    notifyItemChanged(currentPosition)
                }
            }
        }
    }

}
