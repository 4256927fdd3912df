/*
 * Binds each group as a tag, with its Chinese title when the locale language starts with "zh", and
 * marks the tag at mPosition as selected. setPosition moves the mark by notifying both the old and
 * new rows, and on rebind each row compares its position with mPosition.
 */
package com.selnolia.control.phone.client.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.garrotec.tool.recycle.BaseRecyclerAdapter
import com.selnolia.control.phone.client.bean.AddDeviceBeanV1
import com.selnolia.control.phone.databinding.ItemDeviceTagBinding
import java.util.Locale

class DeviceTagAdapter(private var mPosition: Int) : BaseRecyclerAdapter<AddDeviceBeanV1.DataDTO, DeviceTagAdapter.TagViewHolder>() {

    fun setPosition(position: Int) {
        val oldPosition = mPosition
        mPosition = position
        // The old row is notified too, so its selected state is cleared on rebind.
        notifyItemChanged(oldPosition, 1)
        notifyItemChanged(mPosition, 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val root: View = ItemDeviceTagBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return TagViewHolder(root)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.tag.text =
            if (Locale.getDefault().language.startsWith("zh")) getItem(position).titleZh else getItem(position).title
        // Both the root and the tag view carry the selected state.
        holder.binding.root.isSelected = (mPosition == position)
        holder.binding. tag.isSelected = (mPosition == position)
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemDeviceTagBinding.bind(view)
    }

}
