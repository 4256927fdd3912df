package com.zalnorel.aurumix.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a fragment's ViewPager2 (pad layouts), one fragment each, in list order.
 */
class MyFragmentV1Adapter(
    fragment: Fragment,
    private val fragments: MutableList<out Fragment>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
