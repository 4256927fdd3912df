/*
 * Binds menu rows from ArmMenuItemBean, showing the name and icon resource and a divider row based
 * on the next item in dataList.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterMenuLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmMenuItemBean

class ArmMenuAdapter : BaseListAdapter<ArmAdapterMenuLayoutBinding, ArmMenuItemBean>() {

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ArmAdapterMenuLayoutBinding {
        return ArmAdapterMenuLayoutBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Example: for items [global, global, non-global], only row 1 shows the divider; the last row
     * never does because position + 1 is out of range.
     */
    override fun onBindData(binding: ArmAdapterMenuLayoutBinding, data: ArmMenuItemBean, position: Int) {
        binding.tvName.text = data.name
        binding.ivIcon.setImageResource(data.icon)
        // Divider between the last global item and the following non-global one
        binding.viewLine.isVisible = position + 1 < dataList.size && !dataList[position + 1].isGlobal && data.isGlobal
    }
}
