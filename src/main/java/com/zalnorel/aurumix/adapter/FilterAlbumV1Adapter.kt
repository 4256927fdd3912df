/*
 * Binds Album items into list rows through the BaseListAdapter hooks: createViewBinding inflates
 * the row, and onBindData fills it for one item. Binding first loads the cover with Glide, using
 * request options and a compression transform that live in the companion object, so one instance
 * of each is shared by every bind. It then sets the name, artist and year texts, works out whether
 * the separator dot appears, and maps the quality label to an optional tag icon.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterFilterAlbumV1LayoutBinding
import com.zalnorel.aurumix.util.CompressTransformation
import com.zalnorel.aurumix.util.formatYearDate
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumixapi.bean.Album

/**
 * Album row: cover art, album name, a dot-joined "Artist · Year" line and an
 * optional quality-tag icon.
 */
class FilterAlbumV1Adapter : BaseListAdapter<ArmAdapterFilterAlbumV1LayoutBinding, Album>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): ArmAdapterFilterAlbumV1LayoutBinding {
        return ArmAdapterFilterAlbumV1LayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterFilterAlbumV1LayoutBinding, data: Album, position: Int) {
        // An album without base returns before any view is touched, so the row's views keep
        // whatever values they already hold.
        val base = data.base ?: return
        val ctx = binding.root.context

        // The same theme-resolved drawable serves as both the loading placeholder and the error
        // image.
        val placeholder = ctx.getAttrDrawable(R.attr.arm_cover_placeholder)
        Glide.with(ctx)
            .asBitmap()
            .load(base.album_img)
            .apply(GLIDE_OPTIONS)
            .transform(COMPRESS_TRANSFORM)
            .placeholder(placeholder)
            .error(placeholder)
            .into(binding.ivAlbumImg)

        val artist = base.singer_name
        val year = formatYearDate(base.publish_date)

        binding.tvAlbumName.text = base.album_name
        binding.tvSingerName.text = artist
        binding.tvYear.text = year
        // The separator shows only when both parts exist. For example, artist "A" with year "2020"
        // gives "A · 2020", while a null artist or an empty year gives an empty dot text.
        binding.tvYear.visibility = if (year.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDot.text = if (artist.isNullOrEmpty() || year.isEmpty()) "" else " · "

        // The helper returns 0 for any unknown label. Otherwise getAttrDrawable resolves the theme
        // attribute to the resource id that setImageResource takes.
        val tagRes = getQualityIconAttr(data.quality_label)
        if (tagRes != 0) {
            binding.ivTypeIcon.visibility = View.VISIBLE
            binding.ivTypeIcon.setImageResource(getAttrDrawable(ctx, tagRes))
        } else {
            binding.ivTypeIcon.visibility = View.GONE
        }
    }

    /**
     * Only these six labels get a tag. Null and any other string map to 0, which hides the icon.
     */
    private fun getQualityIconAttr(qualityLabel: String?): Int = when (qualityLabel) {
        "hires2" -> R.attr.arm_tag_hires
        "tape_96khz" -> R.attr.arm_tag_master
        "tape_192khz" -> R.attr.arm_tag_master_192
        "viper_atmos" -> R.attr.arm_tag_atmos
        "dolby" -> R.attr.arm_tag_dolby
        "super" -> R.attr.arm_tag_dsd
        else -> 0
    }

    companion object {
        /**
         * The images are re-encoded at quality 80 and downsampled with CENTER_INSIDE. The ALL disk
         * cache strategy keeps both the source and the transformed results.
         */
        private val GLIDE_OPTIONS: RequestOptions = RequestOptions()
            .encodeQuality(80)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        private val COMPRESS_TRANSFORM: CompressTransformation =
            CompressTransformation(80)
    }
}
