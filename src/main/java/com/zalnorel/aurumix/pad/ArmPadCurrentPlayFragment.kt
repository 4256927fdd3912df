/*
 * Shows the current play queue on a pad layout, with song, playlist and album tabs that each swap
 * their own CurrentPlayFragment into one shared container. The title shows a count taken from
 * playNum. initData selects a tab by clicking it, which only works if initView has already
 * attached the tab listeners. Clearing the queue asks for confirmation first, then runs through
 * the view model. deleteTotalOwnNum lowers the shown count one step per call.
 */
package com.zalnorel.aurumix.pad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmActivityCurrentPlayLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCommonDialog
import com.zalnorel.aurumix.fragment.CurrentPlayFragment
import com.zalnorel.aurumix.util.getAttrColor

/**
 * @Description 当前播放
 */
class ArmPadCurrentPlayFragment(private val playNum: String?,
                                private val fragmentManager: FragmentManager,
                                val lastPageId:String,
                                val lastElemId:String) :
    ArmBasePadFragment<ArmActivityCurrentPlayLayoutBinding>(fragmentManager) {

    /**
     * Each tab fragment is created lazily once and reused whenever its tab is chosen again. The
     * first argument differs per tab: songs 0, playlists 1, albums 2.
     */
    private val songFragment by lazy { CurrentPlayFragment(0, lastPageId, lastElemId) }
    private val albumFragment by lazy { CurrentPlayFragment(2, lastPageId, lastElemId) }
    private val playlistFragment by lazy { CurrentPlayFragment(1, lastPageId, lastElemId) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ArmActivityCurrentPlayLayoutBinding {
        return ArmActivityCurrentPlayLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // A null playNum counts as "0". For example, "5" enables the clear-all button and "0"
        // disables it.
        val num = Integer.parseInt(playNum ?: "0")
        mBinding.ivCleanAll.isEnabled = num != 0
        mBinding.tvTitle.text = getString(R.string.arm_current_play_songs_tab_num, playNum ?: "0")
        // The song tab is shown first, chosen as its touch chooses it.
        mBinding.tvSong.performClick()
    }

    /**
     * All three tab listeners follow the same pattern: they give the chosen label the theme color,
     * give the other two the secondary color, and swap in that tab's fragment.
     */
    override fun initView() {
        mBinding.tvSong.setOnClickListener {
            mBinding.tvSong.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
            mBinding.tvPlaylist.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvAlbum.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            // replace removes whichever tab fragment currently fills fl_album_list before adding
            // this one.
            childFragmentManager.beginTransaction().replace(R.id.fl_album_list, songFragment).commit()
        }
        mBinding.tvPlaylist.setOnClickListener {
            mBinding.tvSong.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvPlaylist.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
            mBinding.tvAlbum.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            childFragmentManager.beginTransaction().replace(R.id.fl_album_list, playlistFragment).commit()
        }
        mBinding.tvAlbum.setOnClickListener {
            mBinding.tvSong.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvPlaylist.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvAlbum.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
            childFragmentManager.beginTransaction().replace(R.id.fl_album_list, albumFragment).commit()
        }
        mBinding.ivBack.setOnClickListener {
            remove()
        }
        // Nothing is cleared when the dialog opens; clearRecentQueue runs only from the confirm
        // callback.
        mBinding.ivCleanAll.setOnClickListener {
            sendPageClickEvent("ClearRecords")
            val dialog = ArmCommonDialog()
            dialog.message = getString(R.string.arm_delete_the_all_play)
            dialog.onclickConfirm = {
                clearRecentQueue()
            }
            dialog.show(childFragmentManager)
        }
    }

    private fun clearRecentQueue() {
        // In the success callback, the clear-all button is disabled and only the song tab's
        // fragment is switched to its empty view.
        mViewModel.clearRecentQueue {
            toast(getString(R.string.arm_operation_successful))
            mBinding.ivCleanAll.isEnabled = false
            songFragment.showEmpty()
        }
    }

    /**
     * Stays null until the first deleteTotalOwnNum call, then holds the running count.
     */
    private var ownNum: Int? = null

    fun deleteTotalOwnNum() {
        // Counts down from the last shown count, starting from the constructor's playNum, so
        // repeated calls keep decreasing; a null playNum starts from 0.
        val totalNum = (ownNum ?: Integer.parseInt(playNum ?: "0")) - 1
        ownNum = totalNum
        // With playNum "3", the first call shows 2 and the second shows 1.
        mBinding.tvTitle.text = getString(R.string.arm_current_play_songs_tab_num, totalNum.toString())
    }

    override fun getReportPageName(): String {
        return "CurrentPlay"
    }
}
