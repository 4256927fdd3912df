/*
 * Supplies ViewPager2 pages from a list of fragments built elsewhere. setModels replaces that list
 * wholesale and redraws every page. createFragment and bind calls are logged through hutool's
 * Console.
 */
package com.selnolia.control.phone.module.drc.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import cn.hutool.core.lang.Console

class ViewPager2Adapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val mItems = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun createFragment(position: Int) : Fragment {
        Console.log("pos:${position}: createFragment()")
        // Hands back the stored instance rather than building a new one, so each position always
        // yields the same fragment object.
        return mItems[position]
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        Console.log("pos:${position}: onBindViewHolder()")
    }

    /**
     * The default id is derived from the position, and containsItem below also keeps the default
     * behavior.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun containsItem(itemId: Long): Boolean {
        return super.containsItem(itemId)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setModels(newItems: List<Fragment>) {
        mItems.clear()
        mItems.addAll(newItems)
        // A full data-set change is signalled because the whole list was swapped at once.
        notifyDataSetChanged()
    }
}
