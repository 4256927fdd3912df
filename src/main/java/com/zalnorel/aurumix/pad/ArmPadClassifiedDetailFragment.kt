/*
 * Shows a category detail screen: a title, a back button and two tabs, album then song, each
 * backed by an ArmClassifiedDetailFragment page in a ViewPager. The tabs are bound to the pager
 * through TabLayoutMediator, and a selection listener recolours the tab text. Pages can later
 * report result counts through setDataNum, which appends the number to the matching tab title.
 */
package com.zalnorel.aurumix.pad

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.MyFragmentV1Adapter
import com.zalnorel.aurumix.databinding.ArmPadFragmentClassifiedDetailLayoutBinding
import com.zalnorel.aurumix.fragment.ArmClassifiedDetailFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Description:分类详情
 */
class ArmPadClassifiedDetailFragment(private val categoryId: Int, private val titleText: String, val fm: FragmentManager) : ArmBasePadFragment<ArmPadFragmentClassifiedDetailLayoutBinding>(fm) {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmPadFragmentClassifiedDetailLayoutBinding {
        return ArmPadFragmentClassifiedDetailLayoutBinding.inflate(inflater, container, false)
    }

    override fun getReportPageName(): String {
        return "CategoryTab"
    }
    /**
     * The title comes straight from the constructor argument.
     */
    override fun initData() {
        mBinding.tvTitle.setText(titleText)
    }

    override fun initView() {
        initViewPager()
        // Back uses the base class removal, which pops this fragment and may hide the inside
        // container.
        mBinding.ivBack.setOnClickListener {
            remove()
        }
    }

    private fun initViewPager() {
        val titles = mutableListOf<String>(getString(R.string.arm_album), getString(R.string.arm_song))
        // Page order must match titles and setDataNum: index 0 is built with type 1 (album) and
        // index 1 with type 0 (song).
        val fragments = mutableListOf<ArmClassifiedDetailFragment>(
            ArmClassifiedDetailFragment(1, categoryId, getReportPageName(), "CategoryAlbum"), ArmClassifiedDetailFragment(0, categoryId, getReportPageName(), "CategoryAlbum"))
        val adapter = MyFragmentV1Adapter(this, fragments)
        mBinding.vpFragment.adapter = adapter
        // Limit equals the page count (2), so both pages stay alive and are not rebuilt when
        // switching tabs.
        mBinding.vpFragment.offscreenPageLimit = fragments.size
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpFragment) { tab, position ->
            tab.text = titles[position]
            // Long presses are disabled and consumed, and a tap jumps to its page without smooth
            // scrolling.
            tab.view.isLongClickable = false
            // Consume long presses on tabs
            tab.view.setOnLongClickListener { true }
            tab.view.setOnClickListener {
                mBinding.vpFragment.setCurrentItem(position, false)
            }
        }.attach()
        // Selected tab text uses arm_tab_text_color_f and unselected uses arm_tab_text_color_d_v1;
        // the text view lookup may find nothing, so a null result just leaves the colour
        // unchanged.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.view
                val textView = view.findViewById<TextView>(com.google.android.material.R.id.text)
                textView?.setTextColor(getAttrColor(safeContext, R.attr.arm_tab_text_color_f))
                tab.view.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.view
                val textView = view.findViewById<TextView>(com.google.android.material.R.id.text)
                textView?.setTextColor(getAttrColor(safeContext, R.attr.arm_tab_text_color_d_v1))
                tab.view.isSelected = false
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Opens on the album page without animation.
        mBinding.vpFragment.setCurrentItem(0, false)
    }

    /**
     * Type 0 updates the song tab (index 1), any other type the album tab (index 0); e.g.
     * setDataNum(0, 12) sets the song tab to the song label followed by 12. If the tab is missing,
     * nothing changes.
     */
    fun setDataNum(type: Int, numSize: Int) {
        if (type == 0) {
            val tab = mBinding.tabLayout.getTabAt(1)
            tab?.let {
                tab.text = "${getString(R.string.arm_song)} $numSize"
            }
        } else {
            val tab = mBinding.tabLayout.getTabAt(0)
            tab?.let {
                tab.text = "${getString(R.string.arm_album)} $numSize"
            }
        }
    }

}
