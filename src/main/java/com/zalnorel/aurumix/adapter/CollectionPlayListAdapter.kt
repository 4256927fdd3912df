/*
 * Binds each playlist row with its name, a subtitle built from the song count and an optional play
 * count, and its cover image. A more button is shown only for playlists that can be edited, and
 * tapping it passes that row's playlist to onClickMoreAction.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterCollectionPlaylistLayoutBinding
import com.zalnorel.aurumix.util.NumberUtil
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.Playlists

/**
 * 我的和收藏的歌单
 */
class CollectionPlayListAdapter(private val isOwn: Boolean) : BaseListAdapter<ArmAdapterCollectionPlaylistLayoutBinding, Playlists>() {

    /**
     * Nullable so callers can clear it; when it is null, tapping the more button does nothing.
     */
    var onClickMoreAction: ((Playlists) -> Unit)? = {}

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterCollectionPlaylistLayoutBinding {
        return ArmAdapterCollectionPlaylistLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterCollectionPlaylistLayoutBinding, data: Playlists, position: Int) {
        binding.tvAlbumName.text = data.playlist_name
        val count = data.play_cnt
        // The play count is added only when it is non-null and nonzero: total 12 with play_cnt 0
        // shows just the song-count string, while play_cnt 3400 adds " · " and the count formatted
        // by NumberUtil.
        binding.tvSingerName.text = binding.root.context.getString(R.string.arm_a_song_count, data.total) +
                if (count != null && count != 0) {
                    " · " + binding.root.context.getString(
                        R.string.arm_play_nums,
                        NumberUtil.getAudioPlayCount(binding.tvSingerName.context, count.toLong())
                    )
                } else {
                    ""
                }
        binding.ivIcon.context.loadImage(data.playlist_img, binding.ivIcon)
        //只有我的可以编辑，我喜欢的、默认歌单不可编辑
        val isEdit = (
                isOwn &&
                        data.playlist_name != binding.root.context.getString(R.string.arm_my_like) &&
                        data.playlist_name != binding.root.context.getString(R.string.arm_default_collect)
                )
        binding.ivMore.isVisible = isEdit
        binding.ivMore.setOnClickListener {
            onClickMoreAction?.invoke(data)
        }
    }
}
