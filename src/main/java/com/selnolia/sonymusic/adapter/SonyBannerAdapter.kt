/*
 * Feeds banner items to the bannerview library, which inflates item_sony_home_banner for each
 * page. Each inflated view is wrapped in a BannerHolder, and bindData passes every item to that
 * holder, which loads the item's icon with Glide.
 */
package com.selnolia.sonymusic.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.utils.getStyleDrawableResId
import com.selnolia.sonymusiclibrary.bean.SonyBannerBean

class SonyBannerAdapter  : BaseBannerAdapter<SonyBannerBean>() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): BaseViewHolder<SonyBannerBean?>? {
        // Returns no holder when the library passes a null itemView.
        return itemView?.let { BannerHolder(it) }
    }

    override fun bindData(
        holder: BaseViewHolder<SonyBannerBean?>?,
        data: SonyBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        holder?.bindData(data, position, pageSize)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_sony_home_banner
    }

    class BannerHolder(itemView: View) : BaseViewHolder<SonyBannerBean?>(itemView) {
        override fun bindData(data: SonyBannerBean?, position: Int, pageSize: Int) {
            // The image view is looked up again on every bind, and the !! fails if the layout has
            // no iv_banner.
            val ivIcon: ImageView = itemView.findViewById(R.id.iv_banner)!!
            // CenterCrop runs before RoundedCorners(4), so the 4-pixel corners are cut from the
            // already cropped image; the placeholder is taken from the current theme's
            // sony_bg_placeholder_banner attribute.
            Glide.with(ivIcon).load(data?.icon)
                .placeholder(itemView.context.getStyleDrawableResId(R.attr.sony_bg_placeholder_banner))
                .transform(CenterCrop(), RoundedCorners(4))
                .centerCrop()
                .into(ivIcon)
        }

    }
}
