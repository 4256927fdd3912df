/*
 * Binds a singer row, showing singer_name as text and loading the avatar from imgurl with
 * loadImage.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSingerLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.SingerBean

/**
 * 歌手的条目适配器
 */
class ArmSingerAdapter : BaseListAdapter<ArmAdapterSingerLayoutBinding, SingerBean>() {

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ArmAdapterSingerLayoutBinding {
        // attachToParent is false because the list adds the row to the parent itself.
        return ArmAdapterSingerLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterSingerLayoutBinding, data: SingerBean, position: Int) {
        binding.tvSingerName.text = data.singer_name
        binding.ivIcon.context.loadImage(data.imgurl,binding.ivIcon)//加载图标
    }
}
