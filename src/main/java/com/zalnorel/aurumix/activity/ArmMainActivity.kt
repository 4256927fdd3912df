/*
 * Hosts four tab pages in a ViewPager2 that is tied to a TabLayout. Swiping is turned off, so
 * pages change only through tab clicks and code. Tapping the tab that is already shown asks the
 * recommended or album page to run checkScrolled. The first click on each tab in an activity
 * instance sends one page-click event, tracked in firstClickMap. The shown tab index is saved to
 * shared preferences in onDestroy and restored when the pager is built, and the system bars are
 * coloured by theme.
 */
package com.zalnorel.aurumix.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.MyFragmentAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmActivityMainLayoutBinding
import com.zalnorel.aurumix.fragment.ArmAlbumFragment
import com.zalnorel.aurumix.fragment.ArmClassifiedFragment
import com.zalnorel.aurumix.fragment.ArmMineFragment
import com.zalnorel.aurumix.fragment.ArmRecFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.mylibrary.utils.SPUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar

class ArmMainActivity : ArmBaseActivity<ArmActivityMainLayoutBinding>() {

    /**
     * Kept as a field so the tab click handler can call checkScrolled on the same instance that
     * sits in the pager list.
     */
    private val armRecFragment by lazy {
        ArmRecFragment()
    }

    private val armAlbumFragment by lazy {
        ArmAlbumFragment()
    }

    /**
     * One flag per tab position, 0 to 3, in the order of the page list. It stays false until that
     * tab's first click event has been sent.
     */
    private val firstClickMap = mutableMapOf<Int, Boolean>(0 to false, 1 to false, 2 to false, 3 to false)

    override fun createViewBinding(): ArmActivityMainLayoutBinding {
        return ArmActivityMainLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initViewPager()
    }

    override fun initData() {
    }

    private fun initViewPager() {
        val list = mutableListOf(
            armRecFragment,
            ArmClassifiedFragment(),
            armAlbumFragment,
            ArmMineFragment()
        )

        val tabList = mutableListOf(
            getString(R.string.arm_recommended),
            getString(R.string.arm_classified_music),
            getString(R.string.arm_selected_album),
            getString(R.string.arm_mine)
        )

        val armMainPagerAdapter = MyFragmentAdapter(this, list as MutableList<ArmBaseFragment<*>?>?)
        // With four pages, a limit of four keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        mBinding.vpFragment.offscreenPageLimit = list.size
        mBinding.vpFragment.adapter = armMainPagerAdapter
        // Swiping is disabled, so only tab clicks and setCurrentItem move between pages.
        mBinding.vpFragment.isUserInputEnabled = false

        TabLayoutMediator(mBinding.tabLayout, mBinding.vpFragment) { tab, position ->
            // 禁用长按提示
            tab.view.isLongClickable = false
            tab.view.setOnLongClickListener {
                true
            }
            tab.text = tabList[position]
            // The check runs before setCurrentItem, so currentItem still holds the page that was
            // shown. A match means the user tapped the current tab again. Only the recommended and
            // album pages react to that.
            tab.view.setOnClickListener {
                if (position == mBinding.vpFragment.currentItem) {
                    when (list[position]) {
                        is ArmRecFragment -> {
                            armRecFragment.checkScrolled()
                        }

                        is ArmAlbumFragment -> {
                            armAlbumFragment.checkScrolled()
                        }
                    }
                }
                // Passing false jumps straight to the page with no scroll animation.
                mBinding.vpFragment.setCurrentItem(position, false)
                // For example, the first tap on position 2 sends "CuratedTab" and sets its flag.
                // Later taps on that tab send nothing until the activity is recreated.
                when(position) {
                    0 -> {
                        if (firstClickMap[0] != true) {
                            sendPageClickEvent("RecomTab", "RecomTab")
                            firstClickMap[0] = true
                        }
                    }
                    1 -> {
                        if (firstClickMap[1] != true) {
                            sendPageClickEvent("CategoryTab", "CategoryTab")
                            firstClickMap[1] = true
                        }
                    }
                    2 -> {
                        if (firstClickMap[2] != true) {
                            sendPageClickEvent("CuratedTab", "CuratedTab")
                            firstClickMap[2] = true
                        }
                    }
                    3 -> {
                        if (firstClickMap[3] != true) {
                            sendPageClickEvent("UserCenter", "UserCenter")
                            firstClickMap[3] = true
                        }
                    }
                }
            }
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selected and unselected text colours come from theme attributes, so they follow
                // the current theme.
                tab.view.findViewById<TextView>(com.google.android.material.R.id.text)?.setTextColor(getAttrColor(this@ArmMainActivity, R.attr.arm_tab_text_color_f))
                tab.view.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.findViewById<TextView>(com.google.android.material.R.id.text)?.setTextColor(getAttrColor(this@ArmMainActivity, R.attr.arm_tab_text_color_d))
                tab.view.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Restores the index written in onDestroy, with 0 on a first launch. This runs after the
        // listener is added, so the restored tab gets the selected colour.
        val position = SPUtil.get(this, "aurumix_data", "sp_home_tab_index", 0) as Int
        mBinding.vpFragment.setCurrentItem(position, false)

        mBinding.llSearch.setOnClickListener {
            // The search click is reported only while the recommended tab is shown. The search
            // screen opens from any tab.
            if (mBinding.vpFragment.currentItem == 0) {
                sendPageClickEvent("RecomTab", "Search")
            }
            startActivity(Intent(this, ArmSearchActivity::class.java))
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initStatusBar() {
        val context: Context = this

        // The light theme maps to white and the dark theme to play_nav_color. Any other theme
        // falls back to bg_color.
        val colorId = if (SPUtil.isLightTheme(context)) {
            R.color.white
        } else if (SPUtil.isDarkTheme(context)) {
            R.color.play_nav_color
        } else {
            R.color.bg_color
        }

        // The themed colour is used only when getFuntionTheme() is true. Otherwise the navigation
        // bar is always bg_color.
        val navColor = if (getFuntionTheme()) colorId else R.color.bg_color

        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTabTitle)
            .statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(context))
            .navigationBarColor(navColor)
            .navigationBarDarkIcon(SPUtil.isLightTheme(context) && getFuntionTheme())
            .init()
    }

    override fun getReportPageName(): String = ""

    override fun onDestroy() {
        super.onDestroy()
        // The binding is still readable after super.onDestroy, so the current page index is stored
        // for the next launch.
        SPUtil.put(this, "aurumix_data", "sp_home_tab_index", mBinding.vpFragment.currentItem)
    }
}
