/*
 * Builds a tabbed screen: a ViewPager2 gets one child fragment per title in the sony_main_titles
 * array (indices 0 to 4), and a TabLayout is linked to it with custom tab views whose bold text
 * and indicator image follow the selected tab. The selected index lives in selectedPos and is
 * changed by tab taps and by the activity-scoped HomeVM selectPosition LiveData, both of which go
 * through tab selection. The search area opens a search fragment through switchFragment. The back
 * button is shown only when the fromFavor flag is set; it removes this fragment and then notifies
 * the OnRemoveListener.
 */
package com.selnolia.sonymusic.pad

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.adapter.TabPageAdapter
import com.selnolia.sonymusic.adapter.TabViewHolder
import com.selnolia.sonymusic.base.SonyBaseFragment
import com.selnolia.sonymusic.databinding.FragmentSonyMainBinding
import com.selnolia.sonymusic.fragment.SonyChartFragment
import com.selnolia.sonymusic.fragment.SonyGenreFragment
import com.selnolia.sonymusic.fragment.SonyHomeFragment
import com.selnolia.sonymusic.fragment.SonyMyFragment
import com.selnolia.sonymusic.fragment.SonyPlaylistFragment
import com.selnolia.sonymusic.viewmodel.HomeVM
import com.selnolia.sonymusiclibrary.config.SonyConfig
import com.selnolia.sonymusiclibrary.utils.DensityUtil

class SonyMainFragment : SonyBaseFragment<FragmentSonyMainBinding>(),
    View.OnClickListener {
    private var tabPageAdapter: TabPageAdapter? = null
    /**
     * Index of the highlighted tab. The tab factory reads it to style each new tab, and
     * onTabSelected and setSelectedPos(pos) write it.
     */
    private var selectedPos = 0
    private var homeFragment: SonyHomeFragment? = null

    private var onRemoveListener: OnRemoveListener? = null

    fun setOnRemoveListener(onRemoveListener: OnRemoveListener?) {
        this.onRemoveListener = onRemoveListener
    }

    /**
     * Set directly by newInstance and read back from the arguments in onCreate, so it also holds
     * after the system recreates the fragment; initView uses it to show or hide ivBack.
     */
    private var isFromFavor = false
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSonyMainBinding {
        return FragmentSonyMainBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding?.ivBack?.visibility =
            if (isFromFavor) View.VISIBLE else View.GONE
        binding?.ivBack?.setOnClickListener(this)
        binding?.searchLayout?.setOnClickListener(this)
        // Must be created before the loop below, because addFragment returns early while
        // tabPageAdapter is null.
        tabPageAdapter = TabPageAdapter(requireActivity())
        val titles =
            resources.getStringArray(R.array.sony_main_titles).toList()
        // The index decides the fragment class, so the order of the titles in the array must match
        // the when in addFragment; a title past index 4 adds no page.
        titles.forEachIndexed { index, title ->
            addFragment(
                index, title
            )
        }
        binding?.tabLayout?.tabRippleColor = null
        binding?.viewPager?.setPageTransformer(null)
        // Swiping is off, so pages change only through tab taps or selectPosition.
        binding?.viewPager?.isUserInputEnabled = false
        // With the limit equal to the page count, every page stays created while switching tabs.
        binding?.viewPager?.offscreenPageLimit = titles.size
        binding?.viewPager?.adapter = tabPageAdapter
        // The two false flags turn off automatic tab rebuilding on adapter changes and smooth
        // scrolling on tab taps, so a tap jumps straight to its page.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            false,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_sony_main_tab, null)
            val holder = TabViewHolder(view)
            holder.lLayout.setPadding(
                DensityUtil.dp2px(requireContext(), 22),
                0,
                DensityUtil.dp2px(requireContext(), 22),
                0
            )
            holder.text.text = tabPageAdapter?.getPageTitle(position)
            // Initial styling is taken from selectedPos because the selection listener is only
            // added after attach and does not style tabs built here.
            holder.text.isSelected = position == selectedPos
            holder.text.setTypeface(
                null,
                if (position == selectedPos) Typeface.BOLD else Typeface.NORMAL
            )
            holder.image.visibility = if (position == selectedPos) View.VISIBLE else View.GONE
            // The holder is kept in the tag so the selection listener can restyle the tab without
            // looking up its views again.
            tab.tag = holder
            tab.customView = view
        }.attach()
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val holder = tab.tag as? TabViewHolder
                if (holder != null) {
                    selectedPos = tab.position
                    holder.text.isSelected = true
                    holder.text.setTypeface(null, Typeface.BOLD)
                    holder.image.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val holder = tab.tag as? TabViewHolder
                if (holder != null) {
                    holder.text.isSelected = false
                    holder.text.setTypeface(null, Typeface.NORMAL)
                    holder.image.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Applies selectedPos once the tabs exist.
        setSelectedPos()
        // Because the ViewModel is scoped to the activity, other screens can switch tabs; for
        // example, posting 3 selects the tab at index 3, and the mediator then shows the chart
        // page.
        ViewModelProvider(requireActivity()).get(
            HomeVM::class.java
        ).selectPosition.observe(
            viewLifecycleOwner
        ) { pos: Int -> setSelectedPos(pos) }
    }

    private fun setSelectedPos(pos: Int) {
        selectedPos = pos
        setSelectedPos()
    }

    private fun setSelectedPos() {
        try {
            // An out-of-range index, such as 7 with five tabs, gets null from getTabAt, so no tab
            // is selected and selectedPos keeps that value.
            binding?.tabLayout?.getTabAt(selectedPos)?.select()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addFragment(index: Int, title: String) {
        val adapter = tabPageAdapter ?: return
        val fm = fm ?: return
        when (index) {
            0 -> {
                homeFragment = SonyHomeFragment.newInstance(fm)
                adapter.addFragment(homeFragment, title)
            }
            1 -> adapter.addFragment(SonyGenreFragment.newInstance(fm), title)
            2 -> adapter.addFragment(SonyPlaylistFragment.newInstance(fm), title)
            3 -> adapter.addFragment(SonyChartFragment.newInstance(fm), title)
            4 -> adapter.addFragment(SonyMyFragment.newInstance(fm), title)
        }
    }

    /**
     * Requires fm to be set; the !! throws if it is null.
     */
    override fun getFM(): FragmentManager {
        return this.fm!!
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_layout -> {
                fm?.let {
                    switchFragment(SonySearchFragment.newInstance(it))
                }
             }
            R.id.iv_back -> {
                // The fragment is removed before the listener runs, so the listener sees it
                // already gone.
                remove()
                onRemoveListener?.onRemove()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment is built without newInstance, and then
        // isFromFavor stays false.
        if (arguments != null) {
            isFromFavor = requireArguments().getBoolean("fromFavor", false)
        }
        SonyConfig.getToken(context)
    }

    interface OnRemoveListener {
        fun onRemove()
    }

    companion object {
        /**
         * The flag is set on the field for immediate use and also stored in the arguments, because
         * recreation uses the no-argument constructor and restores only the arguments.
         */
        fun newInstance(isFromFavor: Boolean): SonyMainFragment {
            val fragment = SonyMainFragment()
            fragment.isFromFavor = isFromFavor
            val args = Bundle()
            args.putBoolean("fromFavor", isFromFavor)
            fragment.arguments = args
            return fragment
        }
    }
}
