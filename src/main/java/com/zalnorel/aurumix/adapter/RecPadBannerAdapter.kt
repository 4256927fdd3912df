/*
 * Adapts pages of Banner lists to the youth banner carousel, where each page shows up to two
 * banners side by side. onBindView loads the first entry into the left image and the second into
 * the right image with identical Glide settings. Taps on either image are forwarded to
 * onClickItemAction with the banner bound to that image.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmPadAdapterRecbannerLayoutBinding
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumixapi.bean.Banner
import com.youth.banner.adapter.BannerAdapter
import androidx.recyclerview.widget.RecyclerView

class RecPadBannerAdapter(mData: List<List<Banner>>) :
    BannerAdapter<List<Banner>, RecPadBannerAdapter.RecBannerHolder>(mData) {
    /**
     * This callback is read when the tap happens, not when the page is bound, so it can be
     * assigned after pages are bound; if it is null, taps do nothing.
     */
    var onClickItemAction:( (item:Banner)->Unit )? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecBannerHolder {
        return RecBannerHolder(
            ArmPadAdapterRecbannerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindView(
        holder: RecBannerHolder,
        data: List<Banner>?,
        position: Int,
        size: Int
    ) {
        // The let has no safe call, so its block also runs when the result is null, which is why
        // item is checked inside the block.
        data?.first().let { item->
            if (item != null) {
                Glide.with(holder.binding.ivImage)
                    .load(item.pic)
                    .override(
                        dpToPx(holder.binding.ivImage.context, 200f),
                        dpToPx(holder.binding.ivImage.context, 200f)
                    )
                    .error(holder.binding.ivImage.context.getAttrDrawable(R.attr.arm_cover_placeholder2))
                    .placeholder(holder.binding.ivImage.context.getAttrDrawable(R.attr.arm_cover_placeholder2))
                    .into(holder.binding.ivImage)
                // The listener captures this page's item, so a tap reports the banner bound here.
                // Binding a new page replaces the listener.
                holder.binding.ivImage.setOnClickListener {
                    onClickItemAction?.invoke(item)
                }
            }
        }

        // getOrNull(1) is null for a one-entry page, and then the right image view is left
        // untouched. Any entries after the second are never shown.
        data?.getOrNull(1).let { item->
            if (item != null) {
                Glide.with(holder.binding.ivImageRight)
                    .load(item.pic)
                    .override(
                        dpToPx(holder.binding.ivImageRight.context, 200f),
                        dpToPx(holder.binding.ivImageRight.context, 200f)
                    )
                    .error(holder.binding.ivImageRight.context.getAttrDrawable(R.attr.arm_cover_placeholder2))
                    .placeholder(holder.binding.ivImageRight.context.getAttrDrawable(R.attr.arm_cover_placeholder2))
                    .into(holder.binding.ivImageRight)
                holder.binding.ivImageRight.setOnClickListener {
                    onClickItemAction?.invoke(item)
                }
            }
        }
    }


    /**
     * The holder keeps the binding so that onBindView can reach both image views directly.
     */
    inner class RecBannerHolder(view: ArmPadAdapterRecbannerLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {
        var binding: ArmPadAdapterRecbannerLayoutBinding = view

    }
}
