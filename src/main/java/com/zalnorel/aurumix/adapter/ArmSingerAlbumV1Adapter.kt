/*
 * Binds an album row showing the album name, the joined singer names, a year from formatYearDate,
 * the cover image and a quality tag. The tag drawable is chosen from quality_label, and unknown
 * labels hide the tag. A separator is shown only when both the singer text and the year are
 * present.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSingerAlbumV1LayoutBinding
import com.zalnorel.aurumix.util.formatYearDate
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.AlbumBean

/**
 * 歌手界面专辑列表条目适配器
 */
class ArmSingerAlbumV1Adapter : BaseListAdapter<ArmAdapterSingerAlbumV1LayoutBinding,AlbumBean>(){
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterSingerAlbumV1LayoutBinding {
        return ArmAdapterSingerAlbumV1LayoutBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindData(
        binding: ArmAdapterSingerAlbumV1LayoutBinding,
        data: AlbumBean,
        position: Int
    ) {
        binding.tvAlbumName.text = data.album_name
        // A null singers list gives a null singerName, which leaves tvSingerName showing no text.
        val singerName = data.singers?.map { it.singer_name }?.joinToString("、")
        val year = formatYearDate(data.publish_time)
        // Example: singers A and B with year Y read "A、B · Y"; with no year the dot text is empty
        // and the year view is hidden.
        binding.tvDot.text = if (singerName.isNullOrEmpty() || year.isEmpty()) "" else " · "
        binding.tvYear.visibility = if (year.isEmpty()) View.GONE else View.VISIBLE
        binding.tvSingerName.text = singerName
        binding.tvYear.text = year
        binding.ivImg.context.loadImage(data.album_img,binding.ivImg)
        // Any label not listed, including null, maps to 0, which marks that there is no tag.
        val musicTag = when (data.quality_label) {
            "super" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_dsd)
            "dolby" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_dolby)
            "viper_atmos" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_atmos)
            "tape_96khz" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_master)
            "tape_192khz" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_master_192)
            "hires2" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_hires)
            else -> 0
        }

        binding.ivTagMaster.visibility = if (musicTag == 0) View.GONE else View.VISIBLE
        // Passing 0 clears the image, so a recycled row drops a tag left over from an earlier
        // album.
        binding.ivTagMaster.setImageResource(musicTag)
    }
}
