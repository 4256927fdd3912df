/*
 * Hosts a current-play screen with three tabs, each a CurrentPlayFragment built with index 0, 1 or
 * 2 plus the same lastPageId and lastElemId extras, and clicking a tab label swaps its fragment
 * into one container. The playNum intent extra drives both the title count and whether the
 * clear-all button is enabled. deleteTotalOwnNum lowers that count by one on each call and writes
 * it back into the intent. Clearing goes through a confirm dialog and then the view model, and
 * only afterwards disables the button and empties the song tab. The first tab selection in
 * initData depends on initView having already set the click listeners.
 */
package com.zalnorel.aurumix.activity

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityCurrentPlayLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCommonDialog
import com.zalnorel.aurumix.fragment.CurrentPlayFragment
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar

class ArmCurrentPlayActivity : ArmBaseActivity<ArmActivityCurrentPlayLayoutBinding>() {
    /**
     * Missing extras become empty strings, and each value is read once, on first use.
     */
    val lastPageId by lazy {
        intent.getStringExtra("lastPageId") ?: ""
    }

    val lastElemId by lazy {
        intent.getStringExtra("lastElemId") ?: ""
    }

    /**
     * Lazy, so each tab's fragment is created once and the same instance is reused every time its
     * tab is picked again; clearRecentQueue also reaches the song tab through this instance.
     */
    private val songFragment by lazy {
        CurrentPlayFragment(0, lastPageId, lastElemId)
    }

    private val playlistFragment by lazy {
        CurrentPlayFragment(1, lastPageId, lastElemId)
    }

    private val albumFragment by lazy {
        CurrentPlayFragment(2, lastPageId, lastElemId)
    }

    override fun getReportPageName(): String {
        return "CurrentPlay"
    }

    override fun createViewBinding(): ArmActivityCurrentPlayLayoutBinding {
        return ArmActivityCurrentPlayLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A non-numeric extra makes toInt throw; a count of "0" leaves the clear-all button
        // disabled.
        val playNum = intent.getStringExtra("playNum") ?: "0"
        mBinding.ivCleanAll.isEnabled = playNum.toInt() != 0
        mBinding.tvTitle.text = getString(R.string.arm_current_play_songs_tab_num, intent.getStringExtra("playNum") ?: "0")
        // The song tab is shown first, chosen as its touch chooses it.
        mBinding.tvSong.performClick()
    }

    override fun initView() {
        // Each tab listener colours its own label with the theme colour, dims the other two
        // labels, and replaces whatever fragment fl_album_list currently holds.
        mBinding.tvSong.setOnClickListener {
            mBinding.tvSong.setTextColor(getAttrColor(R.attr.arm_theme_color))
            mBinding.tvPlaylist.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvAlbum.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            supportFragmentManager.beginTransaction().replace(R.id.fl_album_list, songFragment).commit()
        }
        mBinding.tvPlaylist.setOnClickListener {
            mBinding.tvSong.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvPlaylist.setTextColor(getAttrColor(R.attr.arm_theme_color))
            mBinding.tvAlbum.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            supportFragmentManager.beginTransaction().replace(R.id.fl_album_list, playlistFragment).commit()
        }
        mBinding.tvAlbum.setOnClickListener {
            mBinding.tvSong.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvPlaylist.setTextColor(getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvAlbum.setTextColor(getAttrColor(R.attr.arm_theme_color))
            supportFragmentManager.beginTransaction().replace(R.id.fl_album_list, albumFragment).commit()
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // The queue is cleared only from the dialog's confirm callback.
        mBinding.ivCleanAll.setOnClickListener {
            sendPageClickEvent("ClearRecords")
            ArmCommonDialog().apply {
                message = this@ArmCurrentPlayActivity.getString(R.string.arm_delete_the_all_play)
                onclickConfirm ={
                    clearRecentQueue()
                }
            }.show(supportFragmentManager)
        }
    }


    private fun clearRecentQueue() {
        // This callback runs once the view model has finished; only the song tab is told to show
        // its empty state.
        mViewModel.clearRecentQueue {
            toast(getString(R.string.arm_operation_successful))
            mBinding.ivCleanAll.isEnabled = false
            songFragment.showEmpty()
        }
    }

    /**
     * Each call reports one removed song.
     */
    fun deleteTotalOwnNum() {
        val ownNum = intent.getStringExtra("playNum") ?: "0"
        // Computed from the playNum extra, which is kept current after each deletion, not from
        // the current title. For example, playNum "12" shows 11.
        val newNum = (ownNum.toInt() - 1).toString()
        intent.putExtra("playNum", newNum)
        mBinding.tvTitle.text = getString(R.string.arm_current_play_songs_tab_num, newNum)
    }


    /**
     * The status bar uses dark text only when funtionTheme is on and the light theme is set. The
     * navigation bar is bg_color when funtionTheme is off, white for the light theme,
     * play_nav_color for the dark theme, and bg_color otherwise. Its icons are dark only under the
     * light theme with funtionTheme on.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).titleBar(mBinding.llTitle).statusBarDarkFont(if (funtionTheme) {
            SPUtil.isLightTheme(this)
        } else false)
            .navigationBarColor(
                if (!funtionTheme) R.color.bg_color else if (SPUtil.isLightTheme(this)) R.color.white
                else if (SPUtil.isDarkTheme(this)) R.color.play_nav_color else R.color.bg_color
            ).navigationBarDarkIcon(if (SPUtil.isLightTheme(this)) funtionTheme else false)
            .init()
    }
}
