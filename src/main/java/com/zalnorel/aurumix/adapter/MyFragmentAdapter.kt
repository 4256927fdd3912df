package com.zalnorel.aurumix.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of an activity's ViewPager2, one fragment each, in list order.
 */
class MyFragmentAdapter(
    activity: FragmentActivity,
    private val fragments: MutableList<out Fragment?>?
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments?.size ?: 0

    override fun createFragment(position: Int): Fragment = fragments!![position]!!
}
