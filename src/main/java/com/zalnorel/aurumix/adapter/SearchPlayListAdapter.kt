/*
 * Binds search-result playlists into rows that show the name, the cover image and a subtitle
 * combining the song count with the formatted play count.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSearchPlaylistLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumix.util.NumberUtil
import com.zalnorel.aurumixapi.bean.PlaylistsBean

/**
 * 描述：搜索歌单
 */
class SearchPlayListAdapter : BaseListAdapter<ArmAdapterSearchPlaylistLayoutBinding, PlaylistsBean>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ): ArmAdapterSearchPlaylistLayoutBinding {
        return ArmAdapterSearchPlaylistLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSearchPlaylistLayoutBinding, data: PlaylistsBean, position: Int
    ) {
        binding.tvAlbumName.text = data.playlist_name
        val playCnt = data.play_cnt
        // A null play_cnt counts as 0. The number is formatted by NumberUtil.getAudioPlayCount and
        // then placed into the arm_play_nums string template.
        val playCntStr = binding.root.context.getString(R.string.arm_play_nums, NumberUtil.getAudioPlayCount(binding.tvSingerName.context, (playCnt ?: 0).toLong()))
        // The subtitle is the song-count string, with a null song_cnt read as 0, followed by " · "
        // and the play-count string. Both parts always appear, even when zero.
        binding.tvSingerName.text = binding.root.context.getString(R.string.arm_a_song_count,
            data.song_cnt?:0
        ) + " · " + playCntStr
        binding.ivIcon.context.loadImage(data.playlist_img, binding.ivIcon)
    }
}
