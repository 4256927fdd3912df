/*
 * Binds Playlists items into list rows: a cover image loaded through the util loadImage extension,
 * the playlist name, and a localized track-count line.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterMinePlayListLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.Playlists

class MinePlayListAdapter : BaseListAdapter<ArmAdapterMinePlayListLayoutBinding, Playlists>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterMinePlayListLayoutBinding {
        return ArmAdapterMinePlayListLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterMinePlayListLayoutBinding,
        data: Playlists,
        position: Int
    ) {
        // The extension is called on the image view's own context, with the URL and the target
        // view as arguments.
        binding.ivAlbumImg.context.loadImage( data.playlist_img,binding.ivAlbumImg)
        binding.tvAlbumName.text = data.playlist_name
        // The arm_music_count string resource is formatted with data.total as its argument, so the
        // count's wording comes from resources.
        binding.tvTime.text = binding.tvTime.context.getString(R.string.arm_music_count,data.total)
    }
}
