/*
 * Binds HotAlbum items into rows showing a cover, the album name, the singer, the publish time and
 * a quality tag icon. The tag is chosen by matching the quality label against six known strings
 * and resolving a theme attribute to a drawable id.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterPopularAlbumLayoutBinding
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.HotAlbum

class PopularAlbumAdapter(private val isHot: Boolean) :
    BaseListAdapter<ArmAdapterPopularAlbumLayoutBinding, HotAlbum>() {
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterPopularAlbumLayoutBinding {
        return ArmAdapterPopularAlbumLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterPopularAlbumLayoutBinding,
        data: HotAlbum?,
        position: Int
    ) {
        // A null item skips every assignment, so the row's views keep their existing content.
        if (data != null) {
            binding.ivIcon.context.loadImage(data.album_img, binding.ivIcon)
            binding.tvMusicName.text = data.album_name
            binding.tvAuthorName.text = data.singer_name
            // publish_time is shown exactly as received, without any formatting.
            binding.tvTime.text = data.publish_time

            // Each branch resolves a theme attribute to a drawable resource id. Any label outside
            // the six, null included, yields 0.
            val typeIconResId = when (data.quality_label) {
                "hires2" -> {
                    binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
                }

                "tape_96khz" -> {
                    binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
                }

                "tape_192khz" -> {
                    binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
                }

                "viper_atmos" -> {
                    binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
                }

                "dolby" -> {
                    binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
                }

                "super" -> {
                    binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
                }

                else -> {
                    0
                }
            }
            // INVISIBLE rather than GONE keeps the icon's space in the layout when no tag applies,
            // so the neighbouring text does not shift between rows.
            binding.ivTypeIcon.visibility = if (typeIconResId == 0) View.INVISIBLE else View.VISIBLE
            // The id is set even when it is 0, and in that case the view has already been made
            // invisible.
            binding.ivTypeIcon.setImageResource(typeIconResId)
        }
    }
}
