/*
 * Lists theme options, each row showing its title and a marker that appears when the item's
 * isSwitchStatus is true. Binding reads each item from the base adapter's list by position. The
 * device passed to the constructor is kept as a public property.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.bean.ZcpDevice
import com.selnolia.control.phone.databinding.PlayItemThemeSelectListBinding
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean
import org.garrotec.tool.recycle.BaseRecyclerAdapter

class ThemeAdapter(val device: ZcpDevice) : BaseRecyclerAdapter<SelectedItemBean.ItemsBean, ThemeAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = PlayItemThemeSelectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = list[position]
        holder.binding.apply {
            title.text = bean.title
            // INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned.
            imgRight.visibility = if (bean.isSwitchStatus) View.VISIBLE else View.INVISIBLE
        }
    }

    inner class Holder(val binding: PlayItemThemeSelectListBinding) : RecyclerView.ViewHolder(binding.root)
}
