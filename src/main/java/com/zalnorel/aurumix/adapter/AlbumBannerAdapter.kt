/*
 * Binds album cards for a banner list and keeps one card's play button in step with the player.
 * onBindData fills cover, texts and quality tag, then picks the play or pause icon from
 * currentPosition and currentState. The owner feeds playback updates into setMusicState, which
 * changes those two fields and rebinds only the cards whose icon changes. The click listener reads
 * the same fields, so a tap on the active card toggles the shared player and any other tap goes to
 * onClickPlayAction.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterAlbumBannerLayoutBinding
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.HotAlbum
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager

/**
 * 专辑轮播适配器
 * 
 * @param onClickPlayAction 播放按钮点击回调
 */
class AlbumBannerAdapter(private val onClickPlayAction: (HotAlbum) -> Unit) :
    BaseListAdapter<ArmAdapterAlbumBannerLayoutBinding, HotAlbum>() {

    /**
     * Parent id of the last Aurumix track seen, compared in setMusicState so a pure state change
     * skips the album lookup; it is not reset when playback clears.
     */
    private var currentTrackId = ""
    /**
     * Last playback state for the active card, -1 when nothing relevant is playing.
     */
    private var currentState = -1
    /**
     * Index in dataList of the album being played, -1 when nothing plays or the album is not in
     * this list; it is not recomputed when dataList changes while the same track keeps playing.
     */
    private var currentPosition = -1

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ArmAdapterAlbumBannerLayoutBinding {
        return ArmAdapterAlbumBannerLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterAlbumBannerLayoutBinding, data: HotAlbum, position: Int) {
        binding.ivLayer.context.loadImage(data.album_img, binding.ivLayer, true)
        val singerName = data.singer_name
        val publishYear = data.publish_year

        // The separator appears only when both singer and year are present: singer "A" with year
        // "2020" shows "A · 2020", while an empty year shows just "A".
        binding.tvDot.text = if (singerName.isNullOrEmpty()) {
            ""
        } else if (publishYear.isNullOrEmpty()) {
            ""
        } else {
            " · "
        }

        binding.tvYear.isVisible = !publishYear.isNullOrEmpty()
        binding.tvSingerName.text = singerName
        binding.tvYear.text = publishYear
        binding.tvName.text = data.album_name
        binding.tvDes.text = data.intro
        // Unknown or null labels give 0, which hides the icon below.
        val typeIcon: Int = when (data.quality_label) {
            "hires2" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
            "tape_96khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
            "tape_192khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
            "viper_atmos" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
            "dolby" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
            "super" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
            else -> 0
        }
        binding.ivTypeIcon.isVisible = typeIcon != 0
        binding.ivTypeIcon.setImageResource(typeIcon)

        // Views are recycled, so every card that is not the active one is reset to the play icon.
        if (position == currentPosition) {
            if (isPlayingOrPreparing(currentState)) {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }
        } else {
            binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
        }
        binding.ivPlay.setOnClickListener {
            // A playing or preparing card toggles the shared player instead of restarting the
            // album, while a paused or inactive card goes through onClickPlayAction.
            if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                MusicManager.getAsync().playOrPause()
            } else {
                onClickPlayAction.invoke(data)
            }
        }
    }

    fun setMusicState(state: MusicState?) {
        // No state, no track or a non-Aurumix track clears the active card.
        if (state == null || state.playingMusic == null || !state.playingMusic.isAurumixMusic()) {
            val oldPosition = currentPosition
            currentPosition = -1
            currentState = -1
            // Rebinding the old card turns its icon back to play.
            if (oldPosition != -1) notifyItemChanged(oldPosition)
            return
        }
        // The lookup reruns when the album changes or there is no active card, for example after a
        // clear or an earlier lookup that missed.
        if (currentTrackId != state.playingMusic.aurumixParentId || currentPosition == -1) {
            currentTrackId = state.playingMusic.aurumixParentId
            // This is -1 when the playing album is not in this banner, so only the old card is
            // refreshed.
            val newPosition = dataList.indexOfFirst { it.album_id == state.playingMusic.aurumixParentId }
            val oldPosition = currentPosition
            currentPosition = newPosition
            currentState = state.state
            // Example: playback moves from the album at index 2 to the one at index 5, so
            // currentPosition becomes 5 and cards 5 and 2 are both rebound.
            if (currentPosition != -1) notifyItemChanged(currentPosition)
            if (oldPosition != -1) notifyItemChanged(oldPosition)
        } else if (currentState != state.state) {
            currentState = state.state
            notifyItemChanged(currentPosition)
        }
    }
}
