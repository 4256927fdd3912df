/*
 * Shows songs as rows in one of two layouts, chosen by isPlayList, and marks the row of the song
 * now playing. In the playlist layout each row has a cover image and a quality badge. In the other
 * layout each row has a 1-based number, and the number is swapped for an animation on the current
 * song. setMusicState is the only writer of the three tracking fields, and onBindData reads them
 * for every row. setMusicState calls notifyItemChanged only for the rows whose highlight or
 * animation changes, and BaseListAdapter then rebinds those rows.
 */
package com.zalnorel.aurumix.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSongLayoutBinding
import com.zalnorel.aurumix.util.formatNum
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.mylibrary.musicbean.MusicState

/**
 * @param onClickMoreAction 点击更多按钮事件
 */
class ArmSongAdapter(private val isPlayList: Boolean = true, private val onClickMoreAction:(SongData)->Unit) : BaseListAdapter<ArmAdapterSongLayoutBinding, SongData>() {

    /**
     * Id of the song to highlight. It is empty when nothing from this source is playing.
     */
    private var currentTrackId: String = ""

    /**
     * Player state from the latest setMusicState call, and -1 after a reset. It decides whether
     * the highlighted row's animation starts or stops.
     */
    private var currentState: Int = -1

    /**
     * dataList index of the highlighted row, or -1 if it is not found. It lets the old row be
     * refreshed when the highlight moves.
     */
    private var currentPosition: Int = -1



    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ArmAdapterSongLayoutBinding {
        return ArmAdapterSongLayoutBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindData(
        binding: ArmAdapterSongLayoutBinding,
        data: SongData,
        position: Int
    ) {
        // isPlayList is fixed when the adapter is built. Each branch sets the visibility of both
        // icon groups, flIcon and flAlbumMain, so a row never shows both.
        if(isPlayList){
            binding.flIcon.visibility = View.VISIBLE
            binding.flAlbumMain.visibility = View.GONE
            binding.ivIcon.context.loadImage(data.album_img, binding.ivIcon, false)
            binding.ivTypeIcon.visibility = View.VISIBLE
            // albumPlaying gets a drawable in both branches, because it is hidden but still set in
            // this layout.
            binding.albumPlaying.setImageResource(R.drawable.st_playing_music)
            // This turns the quality label into a themed badge resource id. For example, "hires2"
            // becomes arm_tag_hires, and any unmapped label becomes 0.
            val drawableResFormat = when (data.quality_label) {
                "tape_96khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
                "tape_192khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
                "hires2" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
                "super" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
                "dolby" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
                "viper_atmos" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
                else -> 0
            }
            // An id of 0 hides the badge, and any other id shows it.
            binding.ivTypeIcon.visibility = when (drawableResFormat) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
            binding.ivTypeIcon.setImageResource(drawableResFormat)

            // The highlight is set on or off on every bind, so recycled views lose any earlier
            // highlight.
            if (data.song_id == currentTrackId) {
                binding.flPlaying.visibility = View.VISIBLE

                binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_theme_color))
                binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_theme_color))

                // This cast needs the drawable of playing to be an AnimationDrawable. Any other
                // drawable type throws at bind time.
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

                // Non-current rows hide flPlaying and return to the normal text colours.
                binding.playing.clearAnimation()

                binding.flPlaying.visibility = View.GONE
            }


        }else{
            binding.flIcon.visibility = View.GONE
            binding.flAlbumMain.visibility = View.VISIBLE
            // The displayed number is the adapter position plus one, passed as a string through
            // formatNum. For example, position 0 shows the result of formatNum("1").
            binding.tvIndex.text = formatNum((position + 1).toString())
            // This layout never shows a quality badge.
            binding.ivTypeIcon.visibility = View.GONE
            // The animation drawable comes from the theme attribute play_music_shuffle_play_anim,
            // and the cast below requires it to be an AnimationDrawable.
            binding.albumPlaying.setImageResource(binding.albumPlaying.context.getAttrDrawable(R.attr.play_music_shuffle_play_anim))

            if (data.song_id == currentTrackId) {
                // On the current song the number is hidden and the playing animation takes its
                // place.
                binding.llIndex.visibility = View.GONE
                binding.flAlbumPlaying.visibility = View.VISIBLE
                binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_theme_color))
                binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_theme_color))

                val animationDrawable: AnimationDrawable =
                    binding.albumPlaying.drawable as AnimationDrawable
                if (currentState.isPlayingOrPreparing()) {
                    // The animation runs only while isPlayingOrPreparing is true for the stored
                    // state. A paused state leaves it stopped on a frame.
                    animationDrawable.start()
                } else {
                    animationDrawable.stop()
                }
            } else {
                binding.tvSongName.setTextColor(binding.tvSongName.context.getAttrColor(R.attr.arm_common_text_color))
                binding.tvSingerName.setTextColor(binding.tvSingerName.context.getAttrColor(R.attr.arm_author_name_text_color_v1))

                binding.albumPlaying.clearAnimation()

                // Non-current rows show their number again and hide the animation container.
                binding.llIndex.visibility = View.VISIBLE
                binding.flAlbumPlaying.visibility = View.GONE
            }
        }

        binding.tvSongName.text = data.song_name
        // A null singer_name_bak leaves the text null, and leading whitespace is removed from any
        // name that is present.
        binding.tvSingerName.text = data.singer_name_bak?.trimStart()

        // The listener is set again on every bind so that the callback always gets this row's
        // current data.
        binding.ivMore.setOnClickListener {
            onClickMoreAction(data)
        }
    }

    /**
     * This method keeps the tracking fields in step with playback and refreshes the affected rows.
     */
    fun setMusicState(musicState: MusicState?) {
        // A null state, no playing music, or music that fails isAurumixMusic resets all three
        // fields. The previously highlighted row is then refreshed.
        if (musicState?.playingMusic == null || musicState.playingMusic?.isAurumixMusic() != true) {
            val oldIndex = currentPosition
            currentTrackId = ""
            currentPosition = -1
            currentState = -1
            notifyItemChanged(oldIndex)
        } else {
            // A new id, or a previous search that found nothing, causes a new search of dataList.
            if (currentTrackId != musicState.playingMusic!!.aurumixSongId || currentPosition == -1) {
                currentTrackId = musicState.playingMusic!!.aurumixSongId
                // indexOfFirst returns the first matching song_id, so if an id appears twice only
                // its first row is tracked.
                val tempCurrentIndex =
                    dataList.indexOfFirst { it.song_id == musicState.playingMusic!!.aurumixSongId }
                // For example, if the highlight moves from index 2 to index 5, both rows are
                // refreshed. Row 5 then gains the highlight and row 2 loses it.
                val oldIndex = currentPosition
                currentPosition = tempCurrentIndex
                currentState = musicState.state
                // A -1 result means the song is not in this list, so there is no new row to
                // redraw.
                if (currentPosition != -1) {
                    notifyItemChanged(currentPosition)
                }
                if (oldIndex != -1) {
                    notifyItemChanged(oldIndex)
                }
            } else {
                // The track is the same and currentPosition is already known here, so a new state
                // needs only that one row refreshed.
                if (currentState != musicState.state) {
                    currentState = musicState.state
                    notifyItemChanged(currentPosition)
                }
            }
        }
    }


}
