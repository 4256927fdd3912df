/*
 * Shows one tag choice: the tag name, and isSelect mirrored onto the root view's selected state.
 * ArmAlbumFilterAdapter changes isSelect and calls notifyItemChanged to refresh it.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterAlbumSortLayoutBinding
import com.zalnorel.aurumixapi.bean.Children

class ArmAlbumSortAdapter : BaseListAdapter<ArmAdapterAlbumSortLayoutBinding, Children>() {

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ArmAdapterAlbumSortLayoutBinding {
        return ArmAdapterAlbumSortLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterAlbumSortLayoutBinding, data: Children, position: Int) {
        // The selected state is written on every bind, so recycled views never keep a stale
        // highlight.
        binding.root.isSelected = data.isSelect
        binding.tvName.text = data.tag_name
    }
}
