/*
 * Binds plain string rows and marks only the row whose index equals selectPosition, fixed at
 * construction, with the ivLast indicator.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterPopupMenuLayoutBinding

/**
 * selectPosition cannot change after construction; a value of -1 or one outside the list marks no
 * row.
 */
class ArmPopupMenuAdapter(private val selectPosition: Int) : BaseListAdapter<ArmAdapterPopupMenuLayoutBinding, String>() {

    override fun createViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ArmAdapterPopupMenuLayoutBinding {
        return ArmAdapterPopupMenuLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmAdapterPopupMenuLayoutBinding, data: String, position: Int) {
        // Both branches set visibility because recycled rows may carry the indicator from another
        // position.
        if (position == selectPosition) {
            binding.ivLast.visibility = View.VISIBLE
        } else {
            binding.ivLast.visibility = View.GONE
        }
        binding.tvName.text = data
    }
}
