/*
 * Binds each Category to a row that shows its name and picture. Glide loads the same picture URL a
 * second time into ivPicBg through AlbumBgdTransformation. The isLightTheme flag decides which
 * AlbumBgdTransformation constructor is used, and the numbers passed are not explained here.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterClassifiedLayoutBinding
import com.zalnorel.aurumix.util.AlbumBgdTransformation
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.Category

class ClassifiedAdapter(private val isLightTheme:Boolean = false) : BaseListAdapter<ArmAdapterClassifiedLayoutBinding, Category>() {

    override fun createViewBinding(layoutInflater: LayoutInflater,parent: ViewGroup): ArmAdapterClassifiedLayoutBinding {
        return ArmAdapterClassifiedLayoutBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindData(
        binding: ArmAdapterClassifiedLayoutBinding,
        data: Category,
        position: Int
    ) {
        binding.ivImg.context.loadImage(data.pic, binding.ivImg, false)
        binding.tvName.text = data.name
        // Glide is bound to ivPicBg, so the request follows that view's lifecycle. The themed
        // cover placeholder is shown while the image loads and also if the load fails.
        Glide.with(binding.ivPicBg)
            .asBitmap()
            .transform(if (isLightTheme) AlbumBgdTransformation(binding.ivPicBg.context, 30, 90, 143, 154, 172) else AlbumBgdTransformation(binding.ivPicBg.context))
            .load(data.pic)
            .error(binding.ivImg.context.getAttrDrawable(R.attr.arm_cover_placeholder))
            .placeholder(binding.ivImg.context.getAttrDrawable(R.attr.arm_cover_placeholder))
            .into(binding.ivPicBg)
    }
}
