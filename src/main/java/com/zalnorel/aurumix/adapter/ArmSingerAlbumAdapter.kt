/*
 * Binds an album row on a singer page, showing album image, name and publish time.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSingerAlbumLayoutBinding
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.AlbumBean

/**
 * 歌手页面里面的专辑列表适配器
 */
class ArmSingerAlbumAdapter : BaseListAdapter<ArmAdapterSingerAlbumLayoutBinding,AlbumBean>(){
    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterSingerAlbumLayoutBinding {
        return ArmAdapterSingerAlbumLayoutBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindData(
        binding: ArmAdapterSingerAlbumLayoutBinding,
        data: AlbumBean,
        position: Int
    ) {
        binding.ivAlbumImg.context.loadImage(data.album_img,binding.ivAlbumImg)
        binding.tvAlbumName.text = data.album_name
        // publish_time is shown as given, while ArmSingerAlbumV1Adapter formats it with
        // formatYearDate.
        binding.tvTime.text = data.publish_time
    }
}
