/*
 * Shows a list of ModelBean rows with a name, an icon and a check box, and lets the user tick rows
 * as menus and reorder them. Binding writes each check change straight into its bean, so items
 * holds both the current selection and the current order. getMenuItems reads the ticked beans
 * back, and onItemMove reorders items in place when a row is moved.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.bean.ModelBean
import com.zalnorel.mylibrary.utils.SPUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.databinding.ItemModelBinding
import java.util.Collections

class HomeSortAdapter(val items: List<ModelBean>, val context: Context): RecyclerView.Adapter<HomeSortAdapter.Holder>() {

    /**
     * Returns a new list of only the beans whose isMenu() is true, in their current order in
     * items, so it reflects both ticks and moves made so far.
     */
    fun getMenuItems(): ArrayList<ModelBean> {
        return items.filter { it.isMenu() == true } as ArrayList<ModelBean>
    }

    private fun dpToPx(dp: Float): Int {
        val scale = App.context.resources.displayMetrics.density
        return Math.round(dp * scale)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemModelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    inner class Holder(val binding: ItemModelBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        /**
         * Clears the old listener first, because a recycled holder still carries the listener of
         * its previous bean. Without this, setting isChecked below would write this bean's state
         * into that earlier bean.
         */
        holder.binding.check.setOnCheckedChangeListener(null)
        holder.binding.name.text = getLocalTitle(holder.binding.root.context, bean.tag)
        holder.binding.tag.text = App.context.getString(R.string.layout)
        holder.binding.check.isChecked = bean.isMenu()
        holder.binding.icon.setImageDrawable(getIcon(holder.binding.root.context, bean.tag))
        if (SPUtil.isLightTheme(context)) {
            // 浅色主题下将图标着色为黑色
            holder.binding.icon.setColorFilter(context.getColor(R.color.black))
        }
        /**
         * A tap anywhere on the row flips the check box, which fires the listener set below and
         * updates the bean.
         */
        holder.binding.root.setOnClickListener {
            holder.binding.check.isChecked = !holder.binding.check.isChecked
        }
        holder.binding.check.setOnCheckedChangeListener { _, isChecked ->
            bean.setMenu(isChecked)
        }
    }

    /**
     * Maps tags 1 to 4 to their titles; any other tag gets no title text.
     */
    private fun getLocalTitle(context: Context, tag: Int): String {
        return when(tag) {
            1 -> {
                context.getString(R.string.volume_control)
            }
            2 -> {
                context.getString(R.string.device_playlist)
            }
            3 -> {
                context.getString(R.string.quick_enter)
            }
            4 -> {
                context.getString(R.string.recent_play)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the same tag mapping as getLocalTitle; tags outside 1 to 4 fall back to the playlist
     * icon.
     */
    private fun getIcon(context: Context, tag: Int): Drawable? {
        return when(tag) {
            1 -> {
                context.getDrawable(R.drawable.play_home_setting_edit_vol)
            }
            2 -> {
                context.getDrawable(R.drawable.play_home_setting_edit_playlist)
            }
            3 -> {
                context.getDrawable(R.drawable.play_home_setting_edit_shortcut)
            }
            4 -> {
                context.getDrawable(R.drawable.play_home_setting_edit_history)
            }
            else -> {
                context.getDrawable(R.drawable.play_home_setting_edit_playlist)
            }
        }
    }


    /**
     * Moves the item by adjacent swaps so every item in between shifts by one. From 1 to 3 it
     * swaps (1,2) then (2,3), putting old item 1 at 3 and old items 2 and 3 at 1 and 2. From 3 to
     * 1 it swaps (3,2) then (2,1).
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // A single move notification matches the one item that changed place.
        notifyItemMoved(fromPosition, toPosition)
    }

}
