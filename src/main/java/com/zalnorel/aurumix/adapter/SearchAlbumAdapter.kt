/*
 * Binds search-result albums into rows through the base list adapter, which calls
 * createViewBinding to inflate a row and onBindData to fill it. Each AlbumBean supplies the name,
 * the singer list, a formatted year, the cover image and a quality badge.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSearchAlbumLayoutBinding
import com.zalnorel.aurumix.util.formatYearDate
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.AlbumBean

/**
 * 描述：搜索专辑
 */
class SearchAlbumAdapter(
    private val isCollect: Boolean = false,
    private val onClickMoreAction: ((album: AlbumBean) -> Unit)? = null
) : BaseListAdapter<ArmAdapterSearchAlbumLayoutBinding, AlbumBean>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ): ArmAdapterSearchAlbumLayoutBinding {
        // The row is inflated with attachToRoot false, so the parent list attaches the row rather
        // than the inflater.
        return ArmAdapterSearchAlbumLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSearchAlbumLayoutBinding, data: AlbumBean, position: Int
    ) {
        binding.tvAlbumName.text = data.album_name
        // All singer names are joined with 、. A null singers list leaves singer null, which also
        // empties the separator below.
        val singer = data.singers?.map { it.singer_name }?.joinToString("、")
        val year = data.publish_time.formatYearDate()
        // The separator shows only when both parts exist. For example, singers "A、B" with an empty
        // year give an empty dot and a hidden year view, so no dangling · appears.
        binding.tvDot.text = if (singer.isNullOrEmpty() || year.isEmpty()) "" else " · "
        binding.tvYear.visibility = if (year.isEmpty()) View.GONE else View.VISIBLE
        binding.tvSingerName.text = singer
        binding.tvYear.text = year
        binding.ivImg.context.loadImage(data.album_img, binding.ivImg)
        // Each known quality label maps to a drawable resource read from a theme attribute. Any
        // other label, null included, yields 0, and the next line then hides the badge.
        val masterType = when (data.quality_label) {
            "hires2" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_hires)
            "tape_96khz" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_master)
            "tape_192khz" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_master_192)
            "viper_atmos" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_atmos)
            "dolby" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_dolby)
            "super" -> binding.ivTagMaster.context.getAttrDrawable(R.attr.arm_tag_dsd)
            else -> 0
        }
        binding.ivTagMaster.visibility = if (masterType == 0) View.GONE else View.VISIBLE
        binding.ivTagMaster.setImageResource(masterType)
    }
}
