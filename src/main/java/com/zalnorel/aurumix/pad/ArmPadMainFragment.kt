/*
 * Hosts the four-tab home screen of the pad layout in a ViewPager2 that is driven only by tab
 * taps. The tab the user was on is saved to shared preferences in onDestroy and reopened the next
 * time initView builds the pager. onCreate registers a detach listener on the passed-in
 * FragmentManager, and onDestroy removes it, so the Mine page can refresh whenever a fragment
 * stacked above this one is detached. The search bar and, in favor mode, the back button push or
 * pop fragments through the base class.
 */
package com.zalnorel.aurumix.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.MyFragmentV1Adapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.bean.ExitMainPageBus
import com.zalnorel.aurumix.databinding.ArmPadFragmentMainLayoutBinding
import com.zalnorel.aurumix.fragment.ArmAlbumFragment
import com.zalnorel.aurumix.fragment.ArmClassifiedFragment
import com.zalnorel.aurumix.fragment.ArmMineFragment
import com.zalnorel.aurumix.fragment.ArmRecFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.mylibrary.appbase.App
import com.zalnorel.mylibrary.utils.SPUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import org.greenrobot.eventbus.EventBus

class ArmPadMainFragment(private val fragmentManager: FragmentManager, private val isFavor: Boolean) : ArmBasePadFragment<ArmPadFragmentMainLayoutBinding>(fragmentManager) {

    /**
     * Lazy and kept as fields because the tab click handler and the detach listener call into
     * these same instances after the pager is built.
     */
    private val armRecFragment by lazy { ArmPadRecFragment(fragmentManager) }
    private val armAlbumFragment by lazy { ArmAlbumFragment() }
    private val armMineFragment by lazy { ArmMineFragment() }
    private var detachCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmPadFragmentMainLayoutBinding {
        return ArmPadFragmentMainLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-recursive, so it fires only for fragments attached directly to this manager, not for
        // their children.
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                super.onFragmentDetached(fm, f)
                //判断是ArmPadMainFragment时才触发onReShow()
                val currentFragment = fm.findFragmentById(R.id.fragment_container_inner)
                if (currentFragment != null && currentFragment is ArmPadMainFragment) {
                    armMineFragment.onReShow()
                }
            }
        }
        detachCallbacks = callbacks
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    override fun initData() {

    }

    override fun initView() {
        // In favor mode this screen was opened on top of another page, so back posts
        // ExitMainPageBus and then removes itself. Otherwise there is nothing to return to and the
        // button is hidden.
        if(isFavor){
            mBinding.ivBack.visibility=View.VISIBLE
            mBinding.ivBack.setOnClickListener {
                EventBus.getDefault().post(ExitMainPageBus())
                remove()
            }
        } else {
            mBinding.ivBack.visibility=View.GONE
        }
        initViewPager()
    }

    private fun initViewPager() {
        // The order of this list must match tabTitleList, because the mediator looks up titles by
        // pager position.
        val fragmentList = mutableListOf<ArmBaseFragment<*>>()
        fragmentList.add(armRecFragment)
        fragmentList.add(ArmClassifiedFragment())
        fragmentList.add(armAlbumFragment)
        fragmentList.add(armMineFragment)

        val tabTitleList = mutableListOf<String>()
        tabTitleList.add(getString(R.string.arm_recommended))
        tabTitleList.add(getString(R.string.arm_classified_music))
        tabTitleList.add(getString(R.string.arm_selected_album))
        tabTitleList.add(getString(R.string.arm_mine))

        val adapter = MyFragmentV1Adapter(this, fragmentList)
        // A limit equal to the page count keeps all four pages alive, so switching tabs never
        // recreates them.
        mBinding.vpFragment.offscreenPageLimit = fragmentList.size
        // Swiping is disabled, so pages change only through the tab click handler below.
        mBinding.vpFragment.isUserInputEnabled = false
        mBinding.vpFragment.adapter = adapter

        TabLayoutMediator(mBinding.tabLayout, mBinding.vpFragment) { tab, position ->
            tab.view.isLongClickable = false
            tab.view.setOnLongClickListener(View.OnLongClickListener { true })
            tab.text = tabTitleList[position]
            // A tap on the tab that is already showing asks that page to check its scroll
            // position, if it is the recommendation or album page. Any tap then jumps to the page
            // without animation.
            tab.view.setOnClickListener {
                if (position == mBinding.vpFragment.currentItem) {
                    if (fragmentList[position] is ArmRecFragment) {
                        armRecFragment.checkScrolled()
                    } else if (fragmentList[position] is ArmAlbumFragment) {
                        armAlbumFragment.checkScrolled()
                    }
                }
                mBinding.vpFragment.setCurrentItem(position, false)
            }
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = tab.view.findViewById<TextView>(com.google.android.material.R.id.text)
                // The text colors come from theme attributes, so the selected and unselected
                // colors follow the current theme.
                textView?.setTextColor(safeContext.getAttrColor(R.attr.arm_tab_text_color_f))
                tab.view.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.view.findViewById<TextView>(com.google.android.material.R.id.text)
                textView?.setTextColor(safeContext.getAttrColor(R.attr.arm_tab_text_color_d))
                tab.view.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        //读取上一次的标签页
        val currentIndex = SPUtil.get(safeContext, "aurumix_data", "sp_home_tab_index", 0) as Int
        // With the default of 0 on first launch, the first tab (recommended) opens. A saved 3
        // reopens Mine.
        mBinding.vpFragment.setCurrentItem(currentIndex, false)

        mBinding.llSearch.setOnClickListener {
            // Search is pushed as a separate fragment through the base class, sharing the same
            // FragmentManager.
            switchFragment(ArmPadSearchFragment(fragmentManager))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in onCreate so the outer manager stops calling into this
        // destroyed fragment.
        detachCallbacks?.let { fragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        detachCallbacks = null
        (safeContext ?: App.context)?.let {
            SPUtil.put(it, "aurumix_data", "sp_home_tab_index", mBinding.vpFragment.currentItem)
        }
    }

    override fun getReportPageName(): String {
        return ""
    }
}
