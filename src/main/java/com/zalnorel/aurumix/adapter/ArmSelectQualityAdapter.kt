/*
 * Binds the quality options offered for a device. Each row shows an optional quality icon whose
 * path Utils.toUrl resolves against the device, a try-play tag when isTryPlay is true, and an
 * optional description. A check mark appears on the row whose index equals selectPosition. The
 * selection is fixed at construction, and no method here changes it.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSelectQualityLayoutBinding
import com.zalnorel.aurumixapi.bean.DefaultQualityBeanItem
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.zalnorel.mylibrary.tool.Utils
import com.valbedex.androidx.util.TidySelnoliaUtils

class ArmSelectQualityAdapter(private val device: ZcpDevice, private val selectPosition :Int) : BaseListAdapter<ArmAdapterSelectQualityLayoutBinding, DefaultQualityBeanItem>() {
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterSelectQualityLayoutBinding {
        return ArmAdapterSelectQualityLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSelectQualityLayoutBinding,
        data: DefaultQualityBeanItem,
        position: Int
    ) {
        val qualityIcon = data.qualityIcon
        // A null or empty icon path hides the icon view instead of loading anything.
        if (!qualityIcon.isNullOrEmpty()){
            Glide.with(binding.ivTypeIcon).load(Utils.toUrl(device,data.qualityIcon)).into(binding.ivTypeIcon)
            binding.ivTypeIcon.visibility = View.VISIBLE
        }else{
            binding.ivTypeIcon.visibility = View.GONE
        }

        if (data.isTryPlay == true){
            // The tag icon is a fixed path resolved against the device found from the view's
            // context, not against the constructor's device.
            val url = Utils.toUrl(TidySelnoliaUtils.getDevice(binding.ivTryPlay.context), "/SystemSettings/getItemSettingIcon?iconName=kugou_tag_audition.png")
            binding.ivTryPlay.visibility = View.VISIBLE
            Glide.with(binding.ivTryPlay).load(url).into(binding.ivTryPlay)
        }else{
            binding.ivTryPlay.visibility = View.GONE
        }
        val description = data.description
        binding.tvDescription.text = description
        // The description view is hidden when the text is null or empty, so it takes no space.
        binding.tvDescription.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        //选中的位置
        if (position == selectPosition){
            binding.ivLast.visibility = View.VISIBLE
        }else{
            binding.ivLast.visibility = View.GONE
        }

        binding.tvName.text = data.title
    }
}
