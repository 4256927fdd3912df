/*
 * Binds Playlists entries to rows of a playlist picker list. The base adapter asks
 * createViewBinding for each row's binding and calls onBindData with that row's item, which fills
 * the name, a song-count subtitle and the cover image.
 */
package com.zalnorel.aurumix.dialog.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSelectPlaylistLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumix.util.NumberUtil
import com.zalnorel.aurumixapi.bean.Playlists

class ArmSelectPlaylistAdapter : BaseListAdapter<ArmAdapterSelectPlaylistLayoutBinding, Playlists>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ArmAdapterSelectPlaylistLayoutBinding {
        return ArmAdapterSelectPlaylistLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSelectPlaylistLayoutBinding,
        data: Playlists,
        position: Int
    ) {
        binding.tvAlbumName.text = data.playlist_name

        // The subtitle is the song count, with " · " and the formatted play count appended only
        // when play_cnt is neither null nor 0. Example: total 12 with play_cnt 0 shows only the
        // count text.
        binding.tvSingerName.text = binding.root.context.getString(R.string.arm_a_song_count, data.total) + 
            if (data.play_cnt != null && data.play_cnt != 0) 
                " \u00b7 ${binding.root.context.getString(R.string.arm_play_nums, NumberUtil.getAudioPlayCount(binding.tvSingerName.context, (data.play_cnt ?: 0).toLong()))}" 
            else 
                ""

        // Loads playlist_img into ivIcon each time the row is bound.
        binding.ivIcon.context.loadImage(data.playlist_img, binding.ivIcon)
    }
}
