/*
 * Shows a full-screen action menu for a song, album or playlist, with the real content and every
 * action supplied by subclasses. In init it wires the view model's toast and loading signals, runs
 * requestData on the IO dispatcher and waits for its job, then fills the header and calls initData
 * on the main thread. Four fixed play and playlist actions go in front of the items from
 * createMenuList, and clicking an item runs that item's own action. Loading signals switch between
 * a child loading dialog and an inline progress bar.
 */
package com.zalnorel.aurumix.dialog.menu

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.adapter.ArmMenuAdapter
import com.zalnorel.aurumix.databinding.ArmDialogBaseMenuLayoutBinding
import com.zalnorel.aurumix.dialog.ArmBaseDialog
import com.zalnorel.aurumix.dialog.ArmLoadingDialog
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumix.vm.ArmViewModel
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.tool.OrientationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ArmBaseMenuDialog : ArmBaseDialog<ArmDialogBaseMenuLayoutBinding>() {

    open fun getTitleText():String = ""
    open fun getTitleImg():String = ""
    open fun getSubInfo():String = ""

    /**
     * init joins the returned job before revealing the content and header; returning null means
     * nothing is awaited, so the header is filled straight away.
     */
    protected abstract suspend fun requestData(): Job?

    protected abstract fun initData()

    override fun isWidthMatchParent(): Boolean {
        return true
    }

    override fun isHeightMatchParent(): Boolean {
        return true
    }

    /**
     * The dialog sits at the bottom when OrientationUtil.getOrientation() returns true, and is
     * centered otherwise.
     */
    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) {
            Gravity.BOTTOM
        } else {
            Gravity.CENTER
        }
    }

    /**
     * Assigned at the start of init, so touching it earlier throws an uninitialized-property
     * exception.
     */
    protected lateinit var armViewModel: ArmViewModel

    protected abstract fun getMenuType(): MenuType

    /**
     * 是否收藏
     */
    protected var isFavor: Boolean = false

    open var onClickFavorAction: ((Boolean) -> Unit)? = null

    enum class MenuType {
        SONG, ALBUM, PLAYLIST
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmDialogBaseMenuLayoutBinding {
        return ArmDialogBaseMenuLayoutBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // Scoped to this dialog, so the view model and its LiveData live as long as the dialog
        // does.
        armViewModel = ViewModelProvider(this)[ArmViewModel::class.java]

        // A tap on the root, outside the content, closes the menu.
        mBinding.root.setOnClickListener {
            dismiss()
        }

        // Consume clicks on the content so they don't reach the root, which dismisses
        mBinding.llContent.setOnClickListener {

        }

        armViewModel.toastLiveData.observe(this) {
            // The context check keeps a late toast from calling requireContext after the dialog is
            // detached, which would throw.
            if (context == null) {
                return@observe
            }
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }


        // Each value pairs a LoadingType with a flag: the flag chooses show or hide, and the type
        // chooses the dialog or the inline progress bar.
        armViewModel.loadingLiveData.observe(this) {
            if (it.second) {
                showLoading(it.first)
            } else {
                hideLoading(it.first)
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            requestData()?.join()
            // requestData runs on IO, so the view changes must switch to the main thread here.
            withContext(Dispatchers.Main) {
                mBinding.llMainContent.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE

                mBinding.tvName.text = getTitleText()
                // An empty title hides the view. getTitleText is called twice, so an override
                // should return the same value each time.
                mBinding.tvName.visibility = if (getTitleText().isEmpty()) View.GONE else View.VISIBLE

                requireContext().loadImage(getTitleImg(), mBinding.ivSongImg)

                mBinding.subInfo.text = getSubInfo()
                mBinding.subInfo.visibility = if (getSubInfo().isEmpty()) View.GONE else View.VISIBLE

                // Runs last, after the content is visible and the header is filled, so subclasses
                // see the loaded data.
                initData()
            }
        }


        // The adapter and menu are set up right away and do not wait for requestData to finish.
        mBinding.rvMenuList.adapter = armMenuAdapter
        mBinding.rvMenuList.layoutManager = LinearLayoutManager(requireContext())
        // The fixed items are inserted at indexes 0 to 3, in front of the subclass items. For
        // example, if createMenuList returns two items, the list has six, and the subclass items
        // sit at 4 and 5.
        armMenuAdapter.setDataList(createMenuList().toMutableList().apply {
            // SONG menus use the single "play now" label, while ALBUM and PLAYLIST use the "play
            // all" label.
            val nowPlayTile = if (getMenuType() == MenuType.SONG) {
                requireContext().getString(com.zalnorel.aurumix.R.string.arm_now_play)
            } else {
                requireContext().getString(com.zalnorel.aurumix.R.string.arm_now_play_all)
            }
            add(
                0, ArmMenuItemBean(
                    nowPlayTile,
                    requireContext().getAttrDrawable(com.zalnorel.aurumix.R.attr.menu_more_play_now),
                    true
                ) {
                    onPlayNowAction()
                }
            )
            add(
                1, ArmMenuItemBean(
                    requireContext().getString(com.zalnorel.aurumix.R.string.arm_next_play),
                    requireContext().getAttrDrawable(com.zalnorel.aurumix.R.attr.menu_more_play_next),
                    true
                ) {
                    onPlayNextAction()
                }
            )
            add(
                2, ArmMenuItemBean(
                    requireContext().getString(com.zalnorel.aurumix.R.string.arm_add_all_play_queue),
                    requireContext().getAttrDrawable(com.zalnorel.aurumix.R.attr.menu_more_play_add_end),
                    true
                ) {
                    addPlayToEnd()
                }
            )
            add(
                3, ArmMenuItemBean(
                    requireContext().getString(com.zalnorel.aurumix.R.string.arm_all_insert_playlist),
                    requireContext().getAttrDrawable(com.zalnorel.aurumix.R.attr.menu_more_play_add_list),
                    true
                ) {
                    // The picker opens only if the list's context is still there. The chosen
                    // playlist is passed to addToLocalPlaylist, whose parameter allows null.
                    mBinding.rvMenuList.context?.let { AddToLocalPlaylistDialog(it).apply {
                        setOnSelectPlaylistListener {
                            addToLocalPlaylist(it)
                        }
                    }.show() }
                }
            )
        })
        // The position is ignored; each item carries its own click action.
        armMenuAdapter.setOnItemClickListener { item, position ->
            item.onItemClickAction()
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }


    }

    protected abstract fun createMenuList(): List<ArmMenuItemBean>

    protected abstract fun onPlayNowAction()
    protected abstract fun onPlayNextAction()
    protected abstract fun addPlayToEnd()
    protected abstract fun addToLocalPlaylist(playlist: SongList?)


    /**
     * Created on first use and then reused for every show and hide.
     */
    private val loadingDialog by lazy { ArmLoadingDialog() }
    private fun showLoading(loadingType: LoadingType) {
        when (loadingType) {
            LoadingType.DIALOG -> {
                showLoadingDialog()
            }

            LoadingType.PROGRESS -> {
                // INVISIBLE keeps the content's layout space while the progress bar shows, and
                // hideLoading reverses both settings. Any other LoadingType does nothing.
                mBinding.llMainContent.visibility = View.INVISIBLE
                mBinding.progressBar.visibility = View.VISIBLE
            }

            else -> {

            }
        }

    }

    private fun hideLoading(loadingType: LoadingType) {
        when (loadingType) {
            LoadingType.DIALOG -> {
                hideLoadingDialog()
            }

            LoadingType.PROGRESS -> {
                mBinding.llMainContent.visibility = View.VISIBLE
                mBinding.progressBar.visibility = View.GONE
            }

            else -> {

            }
        }
    }

    protected open fun showLoadingDialog() {
        // The visibility check keeps a second show call from adding the dialog again while it is
        // already displayed.
        if (!loadingDialog.isVisible) {
            loadingDialog.show(childFragmentManager)
        }
    }

    protected open fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    protected open fun sendPageClickEvent(elemName: String) {
        // Reports the click under the page name the subclass gives in getReportPageName.
        armViewModel.sendPageClickEvent(getReportPageName(), elemName)
    }

    protected abstract fun getReportPageName(): String

    /**
     * Created lazily, and init reads it, so a subclass can override it to supply a different
     * adapter.
     */
    protected open val armMenuAdapter by lazy { ArmMenuAdapter() }

}
