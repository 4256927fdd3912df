/*
 * Adapts a list of Banner items to the youth banner carousel. Each page holds one image that Glide
 * loads from the banner's pic, with a theme placeholder. The holder keeps the row binding, so
 * onBindView reaches the image view directly.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmAdapterRecbannerLayoutBinding
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumixapi.bean.Banner
import com.youth.banner.adapter.BannerAdapter
import androidx.recyclerview.widget.RecyclerView

class RecBannerAdapter(mData: List<Banner>) :
    BannerAdapter<Banner, RecBannerAdapter.RecBannerHolder>(mData) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecBannerHolder {
        return RecBannerHolder(
            ArmAdapterRecbannerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindView(
        holder: RecBannerHolder,
        data: Banner?,
        position: Int,
        size: Int
    ) {
        // A null banner skips loading, so the page keeps whatever image it already showed.
        if (data != null) {
            // Glide.with(view) ties the request to the lifecycle of that view's host. The override
            // fixes the decoded size at 200dp square, whatever the view's measured size, and
            // placeholder2 is used for both the loading and failure states.
            Glide.with(holder.binding.ivImage)
                .load(data.pic)
                .override(
                    dpToPx(holder.binding.ivImage.context, 200f),
                    dpToPx(holder.binding.ivImage.context, 200f)
                )
                .error(holder.binding.ivImage.context.getAttrDrawable(R.attr.arm_cover_placeholder2))
                .placeholder(holder.binding.ivImage.context.getAttrDrawable(R.attr.arm_cover_placeholder2))
                .into(holder.binding.ivImage)
        }
    }


    /**
     * As an inner class, the holder carries a reference to its adapter.
     */
    inner class RecBannerHolder(view: ArmAdapterRecbannerLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {
        var binding: ArmAdapterRecbannerLayoutBinding = view

    }
}
