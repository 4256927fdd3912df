/*
 * Shows a user's playlists in two tabs, collected and own, each shown by a lazily built
 * CollectionPlayListFragment (mode 0 or 1) that gets the same lastPageId and lastElemId extras.
 * The starting counts come from string extras and are written into the tab labels. The public add
 * and delete methods change those counters and rewrite the labels. Tapping a tab recolours both
 * labels and swaps that tab's fragment into fl_album_list. The create button opens a dialog whose
 * confirmed name goes to the view model; its callback raises the own count and reloads the own
 * fragment.
 */
package com.zalnorel.aurumix.activity

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityCollectionPlayListLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.fragment.CollectionPlayListFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar

class ArmCollectionPlayListActivity : ArmBaseActivity<ArmActivityCollectionPlayListLayoutBinding>() {

    /**
     * Because of lazy, each fragment is built once, on first use, so switching tabs reuses the
     * same instance instead of making a new one.
     */
    private val collectionFragment by lazy {
        CollectionPlayListFragment(0, intent.getStringExtra("lastPageId") ?: "", intent.getStringExtra("lastElemId") ?: "")
    }

    private var collectNum = 0

    private val ownFragment by lazy {
        CollectionPlayListFragment(1, intent.getStringExtra("lastPageId") ?: "", intent.getStringExtra("lastElemId") ?: "")
    }

    private var ownNum = 0

    override fun createViewBinding() = ArmActivityCollectionPlayListLayoutBinding.inflate(layoutInflater)

    override fun initData() {
        // A missing extra gives 0, but a present non-numeric string makes toInt throw
        // NumberFormatException.
        ownNum = intent.getStringExtra("ownNum") ?.toInt() ?: 0
        collectNum = intent.getStringExtra("collectNum") ?.toInt() ?: 0
        mBinding.tvCollection.text = getString(R.string.arm_collection_s, collectNum.toString())
        mBinding.tvOwn.text = getString(R.string.arm_own_s, ownNum.toString())
    }

    override fun initView() {
        // Without the extra the own tab is highlighted and shown first.
        val selectCollect = intent.getBooleanExtra("selectCollect", false)
        if (selectCollect) {
            mBinding.tvCollection.setTextColor(getAttrColor(R.attr.arm_theme_color))
            mBinding.tvOwn.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
        } else {
            mBinding.tvCollection.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvOwn.setTextColor(getAttrColor(R.attr.arm_theme_color))
        }
        // The replace calls here and in the tab listeners always target fl_album_list, so only one
        // playlist fragment is attached at a time.
        supportFragmentManager.beginTransaction().replace(R.id.fl_album_list, if (selectCollect) collectionFragment else ownFragment).commit()
        mBinding.tvCollection.setOnClickListener {
            mBinding.tvCollection.setTextColor(getAttrColor(R.attr.arm_theme_color))
            mBinding.tvOwn.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            supportFragmentManager.beginTransaction().replace(R.id.fl_album_list, collectionFragment).commit()
        }
        mBinding.tvOwn.setOnClickListener {
            mBinding.tvCollection.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvOwn.setTextColor(getAttrColor(R.attr.arm_theme_color))
            supportFragmentManager.beginTransaction().replace(R.id.fl_album_list, ownFragment).commit()
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivCreate.setOnClickListener {
            sendPageClickEvent("CreatePlaylist")
            ArmCreatePlaylistDialog()
                .apply {
                    onclickConfirm = { createPlaylist(it) }
                }.show(supportFragmentManager)
        }
    }

    /**
     * There is no lower bound, so calling this more times than there are playlists shows a
     * negative count.
     */
    fun deleteTotalOwnNum() {
        ownNum -= 1
        mBinding.tvOwn.text = getString(R.string.arm_own_s, ownNum.toString())
    }

    fun deleteTotalCollectionNum() {
        collectNum -= 1
        mBinding.tvCollection.text = getString(R.string.arm_collection_s, collectNum.toString())
    }

    fun addTotalCollectionNum() {
        collectNum += 1
        mBinding.tvCollection.text = getString(R.string.arm_collection_s, collectNum.toString())
    }

    private fun createPlaylist(name: String) {
        // The counter update and refresh run only when the view model invokes this callback.
        mViewModel.createPlaylist(name) {
            showToast(getString(R.string.arm_create_success))
            ownNum++
            mBinding.tvOwn.text = getString(R.string.arm_own_s, ownNum.toString())
            ownFragment.refreshData()
        }
    }

    override fun initStatusBar() {
        var color = R.color.bg_color
        if (SPUtil.isLightTheme(this@ArmCollectionPlayListActivity)) {
            color = R.color.white
        } else if (SPUtil.isDarkTheme(this@ArmCollectionPlayListActivity)) {
            color = R.color.play_nav_color
        }
        // Theme colours apply only when getFuntionTheme is true; with it false, a light theme
        // still gets bg_color and light status bar icons.
        color = if (!getFuntionTheme()) R.color.bg_color else color
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this@ArmCollectionPlayListActivity))
            .navigationBarColor(color)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this@ArmCollectionPlayListActivity) && getFuntionTheme())
            .init()
    }

    /**
     * Page name used for this screen's reports, such as the CreatePlaylist click event.
     */
    override fun getReportPageName(): String {
        return "Playlist"
    }

}
