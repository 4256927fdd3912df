/*
 * Shows a pad screen with two counted tabs, collected and own playlists, and puts one of two
 * lazily built child list fragments into a single container depending on the selected tab.
 * initData parses the two count strings into counters and tab labels. initView sets the tab colors
 * and the first child from selectCollect, then wires the clicks. The public count methods change a
 * counter and its label in place, and creating a playlist through the dialog raises the own count
 * and asks the own list to reload.
 */
package com.zalnorel.aurumix.pad

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.databinding.ArmActivityCollectionPlayListLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.fragment.CollectionPlayListFragment
import com.zalnorel.aurumix.util.getAttrColor

class ArmPadCollectionPlayListFragment(private var collectStr: String?, private var ownNumStr: String?, private var selectCollect: Boolean, val lastPageId: String, val lastElemId: String, private val fragmentManager: FragmentManager) : ArmBasePadFragment<ArmActivityCollectionPlayListLayoutBinding>(fragmentManager) {

    private var collectNum: Int = 0
    private var ownNum: Int = 0

    /**
     * Built on first use and kept, so switching tabs reuses the same child instance; the two
     * children differ only in their first constructor argument, 0 here and 1 for ownFragment.
     */
    private val collectionFragment: CollectionPlayListFragment by lazy {
        CollectionPlayListFragment(0, lastPageId, lastElemId)
    }
    private val ownFragment: CollectionPlayListFragment by lazy {
        CollectionPlayListFragment(1, lastPageId, lastElemId)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = ArmActivityCollectionPlayListLayoutBinding.inflate(inflater, container, false)

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A null string gives 0, "12" gives 12, and a non-numeric string makes toInt throw
        // NumberFormatException.
        ownNum = ownNumStr?.toInt() ?: 0
        collectNum = collectStr?.toInt() ?: 0
        mBinding.tvCollection.text = getString(R.string.arm_collection_s, collectStr ?: "0")
        mBinding.tvOwn.text = getString(R.string.arm_own_s, ownNum.toString())
    }

    override fun initView() {
        if (selectCollect) {
            mBinding.tvCollection.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
            mBinding.tvOwn.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
        } else {
            mBinding.tvCollection.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvOwn.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
        }
        // The initial child follows selectCollect; the tab listeners below replace it and recolor
        // both tabs the same way.
        childFragmentManager.beginTransaction().replace(R.id.fl_album_list, if (selectCollect) collectionFragment else ownFragment).commit()

        mBinding.tvCollection.setOnClickListener {
            mBinding.tvCollection.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
            mBinding.tvOwn.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            childFragmentManager.beginTransaction().replace(R.id.fl_album_list, collectionFragment).commit()
        }

        mBinding.tvOwn.setOnClickListener {
            mBinding.tvCollection.setTextColor(safeContext.getAttrColor(R.attr.arm_author_name_text_color_v2))
            mBinding.tvOwn.setTextColor(safeContext.getAttrColor(R.attr.arm_theme_color))
            childFragmentManager.beginTransaction().replace(R.id.fl_album_list, ownFragment).commit()
        }

        mBinding.ivBack.setOnClickListener {
            remove()
        }

        mBinding.ivCreate.setOnClickListener {
            sendPageClickEvent("CreatePlaylist")
            // On confirm, the dialog passes its string to createPlaylist.
            ArmCreatePlaylistDialog().apply {
                onclickConfirm = {
                    createPlaylist(it)
                }
            }.show(childFragmentManager)
        }
    }

    override fun getReportPageName() = "Playlist"

    @SuppressLint("SetTextI18n")
    fun deleteTotalOwnNum() {
        // There is no lower bound, so a call at 0 leaves the counter at -1.
        ownNum--
        mBinding.tvOwn.text = getString(R.string.arm_own_s, ownNum.toString())
    }

    fun deleteTotalCollectionNum() {
        collectNum--
        mBinding.tvCollection.text = getString(R.string.arm_collection_s, collectNum.toString())
    }

    fun addTotalCollectionNum() {
        collectNum++
        mBinding.tvCollection.text = getString(R.string.arm_collection_s, collectNum.toString())
    }

    private fun createPlaylist(name: String) {
        // The counter, label and list reload happen inside the callback given to the view model,
        // not directly when the dialog confirms.
        mViewModel.createPlaylist(name) {
            showToast(getString(R.string.arm_create_success))
            ownNum++
            mBinding.tvOwn.text = getString(R.string.arm_own_s, ownNum.toString())
            ownFragment.refreshData()
        }
    }
}
