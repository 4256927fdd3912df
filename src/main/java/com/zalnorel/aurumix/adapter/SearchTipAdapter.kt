/*
 * Binds search suggestion rows, showing each SongTip's hint_info as the row text.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterSearchTipLayoutBinding
import com.zalnorel.aurumixapi.bean.SongTip

/**
 * 描述：搜索提示
 */
class SearchTipAdapter : BaseListAdapter<ArmAdapterSearchTipLayoutBinding, SongTip>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ): ArmAdapterSearchTipLayoutBinding {
        return ArmAdapterSearchTipLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterSearchTipLayoutBinding?, data: SongTip?, position: Int
    ) {
        // The parameters are nullable here. A null binding skips the update, and a null data sets
        // the text to null, which leaves the row blank.
        binding?.tvTipName?.text = data?.hint_info
    }
}
