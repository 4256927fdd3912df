/*
 * Binds search-result singers into rows that show only the singer name and the image loaded from
 * imgurl, with the shared base adapter driving inflation and binding.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSearchSingerLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.SingerBean

/**
 * 描述：搜索歌手
 */
class SearchSingerAdapter : BaseListAdapter<ArmAdapterSearchSingerLayoutBinding, SingerBean>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ): ArmAdapterSearchSingerLayoutBinding {
        return ArmAdapterSearchSingerLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSearchSingerLayoutBinding, data: SingerBean, position: Int
    ) {
        binding.tvSingerName.text = data.singer_name
        // loadImage is called on the view's own context with that view as the target, the same way
        // the other search adapters load their images.
        binding.ivIcon.context.loadImage(data.imgurl, binding.ivIcon)
    }
}
