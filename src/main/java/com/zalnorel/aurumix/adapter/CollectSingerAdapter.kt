/*
 * Binds each Singer to a row that shows the singer's name and image, which is loaded with
 * loadImage. The rows keep no state and have no click handling.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterCollectSingerLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.Singer

class CollectSingerAdapter : BaseListAdapter<ArmAdapterCollectSingerLayoutBinding, Singer>() {
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ArmAdapterCollectSingerLayoutBinding {
        return ArmAdapterCollectSingerLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterCollectSingerLayoutBinding,
        data: Singer,
        position: Int
    ) {
        binding.tvSingerName.text = data.singer_name
        // This call passes no third argument, unlike the other adapters, so loadImage uses its own
        // default for that parameter.
        binding.ivIcon.context.loadImage(data.singer_img, binding.ivIcon)
    }
}
