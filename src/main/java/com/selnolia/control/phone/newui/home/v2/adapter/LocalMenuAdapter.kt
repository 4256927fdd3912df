/*
 * Binds LocalMenuBean entries as rows with a themed icon and a title, and reports taps on either
 * one to a single optional listener. The list is handed to the base adapter and read back through
 * its list property.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.play.ThemeManager
import com.selnolia.control.phone.databinding.PlayItemHomeLocalBinding
import com.selnolia.control.phone.newui.home.v2.bean.LocalMenuBean
import org.garrotec.tool.recycle.BaseRecyclerAdapter

class LocalMenuAdapter(list: List<LocalMenuBean>) :
    BaseRecyclerAdapter<LocalMenuBean, LocalMenuAdapter.Holder>(list) {
    /**
     * Receives the tapped view, the adapter's whole list and the row position, so the caller can
     * look up the bean itself.
     */
    interface OnItemIconClickListener {
        fun onIconClick(
            iconView: View,
            list: List<LocalMenuBean>,
            position: Int
        )
    }

    private var mIconClickListener: OnItemIconClickListener? = null

    fun setOnItemIconClickListener(iconClickListener: OnItemIconClickListener?) {
        mIconClickListener = iconClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = PlayItemHomeLocalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(holder)
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding
        val localMenuBean = list[position]
        binding.title.text = localMenuBean.title

        ThemeManager.getInstance().setImageResource(binding.icon, localMenuBean.icon)
        // Icon and title taps go to the same callback, and only the view passed differs. The
        // position is the one captured at bind time, and nothing happens while no listener is set.
        holder.binding.icon.setOnClickListener {
            if (mIconClickListener != null) {
                mIconClickListener!!.onIconClick(holder.binding.icon, list, position)
            }
        }
        holder.binding.title.setOnClickListener {
            if (mIconClickListener != null) {
                mIconClickListener!!.onIconClick(holder.binding.title, list, position)
            }
        }
    }

    inner class Holder(val binding: PlayItemHomeLocalBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
