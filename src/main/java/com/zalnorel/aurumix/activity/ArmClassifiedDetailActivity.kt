/*
 * Shows a category detail screen with an album tab and a song tab, each backed by an
 * ArmClassifiedDetailFragment built for the category id taken from the launching intent. The title
 * also comes from the intent, the pager and tabs are wired in initView, and setDataNum appends a
 * count to a tab label. initStatusBar colours the system bars from the theme stored in SPUtil and
 * the funtionTheme flag.
 */
package com.zalnorel.aurumix.activity

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.MyFragmentAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityClassifiedDetailLayoutBinding
import com.zalnorel.aurumix.fragment.ArmClassifiedDetailFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.mylibrary.utils.SPUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar

class ArmClassifiedDetailActivity : ArmBaseActivity<ArmActivityClassifiedDetailLayoutBinding>() {
    /**
     * Lazily read on first use in initViewPager, and falls back to 0 when the extra is absent.
     */
    private val categoryId by lazy { intent.getIntExtra("key_classified_detail_category_id", 0) }

    override fun createViewBinding(): ArmActivityClassifiedDetailLayoutBinding {
        return ArmActivityClassifiedDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra gives null, which leaves the title empty.
        val name = intent.getStringExtra("key_classified_detail_name")
        mBinding.tvTitle.text = name
    }

    override fun initView() {
        initViewPager()
        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initViewPager() {
        val titles: MutableList<String> = mutableListOf(
            getString(R.string.arm_album),
            getString(R.string.arm_song)
        )

        // Tab 0 shows albums (type 1), tab 1 shows songs (type 0)
        val fragments: MutableList<Fragment> = mutableListOf(
            ArmClassifiedDetailFragment(1, categoryId, getReportPageName(), "CategoryAlbum"),
            ArmClassifiedDetailFragment(0, categoryId, getReportPageName(), "CategoryAlbum")
        )

        val fragmentAdapter = MyFragmentAdapter(this, fragments)
        mBinding.vpFragment.adapter = fragmentAdapter
        // With two pages, this limit keeps both fragments created while the user switches tabs.
        mBinding.vpFragment.offscreenPageLimit = fragments.size

        // Labels come from titles by position, so titles and fragments must stay in the same
        // order.
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpFragment) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
            tab.view.isLongClickable = false
            // Consumes long presses so the tab shows no tooltip or other long-press action.
            tab.view.setOnLongClickListener { true }
            tab.view.setOnClickListener {
                // Tapping a tab jumps straight to its page, with no scroll animation.
                mBinding.vpFragment.setCurrentItem(position, false)
            }
        }.attach()

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Safe calls below skip recolouring if the tab has no standard text view.
                val textView = tab.view.findViewById<TextView>(com.google.android.material.R.id.text)
                textView?.setTextColor(getAttrColor(R.attr.arm_tab_text_color_f))
                tab.view.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.view.findViewById<TextView>(com.google.android.material.R.id.text)
                textView?.setTextColor(getAttrColor(R.attr.arm_tab_text_color_d_v1))
                tab.view.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Always opens on the album tab.
        mBinding.vpFragment.setCurrentItem(0, false)
    }

    /**
     * Type 0 maps to the song tab at index 1, and any other type maps to the album tab. For
     * example, setDataNum(0, 12) sets the song tab to the song label followed by " 12".
     */
    fun setDataNum(type: Int, numSize: Int) {
        if (type == 0) {
            mBinding.tabLayout.getTabAt(1)?.text = "${getString(R.string.arm_song)} $numSize"
        } else {
            mBinding.tabLayout.getTabAt(0)?.text = "${getString(R.string.arm_album)} $numSize"
        }
    }

    override fun initStatusBar() {
        // A light theme gives white, a dark theme gives play_nav_color, and any other theme gives
        // bg_color.
        val bg_color = if (SPUtil.isLightTheme(this)) {
            R.color.white
        } else if (SPUtil.isDarkTheme(this)) {
            R.color.play_nav_color
        } else {
            R.color.bg_color
        }

        val navColor = if (funtionTheme) {
            bg_color
        } else {
            R.color.bg_color
        }

        ImmersionBar
            .with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(funtionTheme && SPUtil.isLightTheme(this))
            .navigationBarColor(navColor)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this) && funtionTheme)
            .init()
    }

    override fun getReportPageName(): String {
        // The same page name is also passed to both fragments.
        return "CategoryTab"
    }
}
