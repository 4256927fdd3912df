/*
 * Shows each history entry, a plain string, as the only text of a row whose layout is inflated
 * without being attached to the parent.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterHistoryLayoutBinding

class HistoryAdapter : BaseListAdapter<ArmAdapterHistoryLayoutBinding, String>() {

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterHistoryLayoutBinding {
        return ArmAdapterHistoryLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterHistoryLayoutBinding?,
        data: String?,
        position: Int
    ) {
        // The safe calls do nothing when the binding is null. Null data sets null text, which a
        // TextView shows as empty.
        binding?.tvName?.text = data
    }

}
