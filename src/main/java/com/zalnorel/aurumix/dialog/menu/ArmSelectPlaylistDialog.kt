/*
 * Shows a list of playlists the user can pick from, with a close button, a create-playlist button
 * and paging through the refresh layout's load-more. The host sets playlistList, haveMore and the
 * three callbacks before the dialog initializes, and init wires them up. Later pages arrive
 * through refreshList or addDataMore, and both update the no-more-data state through
 * updateLoadState. After each data change, fetchCovers walks the affected items on a background
 * coroutine, requests one song per playlist, and writes that song's album image into the item
 * before redrawing its row.
 */
package com.zalnorel.aurumix.dialog.menu

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.databinding.ArmDialogSelectPlaylistLayoutBinding
import com.zalnorel.aurumix.dialog.ArmBaseDialog
import com.zalnorel.aurumix.vm.ArmViewModel
import com.zalnorel.aurumixapi.bean.Playlists
import com.zalnorel.mylibrary.tool.OrientationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ArmSelectPlaylistDialog : ArmBaseDialog<ArmDialogSelectPlaylistLayoutBinding>() {
    private lateinit var armViewModel: ArmViewModel
    var onItemSelectAction: ((Playlists) -> Unit)? = null
    var onClickCreatePlaylistAction: (() -> Unit)? = null
    var onLoadMoreAction: (() -> Unit)? = null

    private val armSelectPlaylistAdapter: ArmSelectPlaylistAdapter by lazy { ArmSelectPlaylistAdapter() }
    /**
     * Only read in init, so assigning it after the dialog has been set up has no effect on the
     * rows shown.
     */
    var playlistList: List<Playlists>? = null
    var haveMore = true
    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ArmDialogSelectPlaylistLayoutBinding {
        return ArmDialogSelectPlaylistLayoutBinding.inflate(inflater, container, false)
    }

    override fun viewGravity(): Int {
        return if (OrientationUtil.getOrientation()) Gravity.BOTTOM else Gravity.CENTER
    }

    override fun isWidthMatchParent(): Boolean = true
    override fun isHeightMatchParent() = true

    override fun init() {
        armViewModel = ViewModelProvider(this)[ArmViewModel::class.java]

        if (!haveMore) {
            mBinding.smartRefreshLayout.setNoMoreData(true)
        }
        mBinding.root.setOnClickListener {
            dismiss()
        }
        // The empty listener consumes taps on the content area so they do not reach the root's
        // dismiss handler.
        mBinding.llContent.setOnClickListener {

        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mBinding.ivCreatePlaylist.setOnClickListener {
           onClickCreatePlaylistAction?.invoke()
        }

        mBinding.rvPlaylist.apply {
            adapter = armSelectPlaylistAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        armSelectPlaylistAdapter.setOnItemClickListener { playlists, _ ->
            onItemSelectAction?.invoke(playlists)
        }
        // haveMore was set by the caller and applied above; load-more follows it until a later
        // call passes a real total.
        playlistList?.let { armSelectPlaylistAdapter.setDataList(it); fetchCovers(it, 0) }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            onLoadMoreAction?.invoke()
        }
    }

    fun addDataMore(list: List<Playlists>, total: Int) {
        // Captured before appending so cover updates map to absolute rows: with 20 rows present
        // and 10 added, item 3 of the new page is row 23.
        val startIndex = armSelectPlaylistAdapter.dataList.size
        armSelectPlaylistAdapter.addDataList(list)
        updateLoadState(total, false)
        fetchCovers(list, startIndex)
    }

    fun refreshList(list: List<Playlists>, total: Int) {
        armSelectPlaylistAdapter.setDataList(list)
        updateLoadState(total, true)
        fetchCovers(list, 0)
    }

    private fun updateLoadState(total: Int, isRefresh: Boolean) {
        // For example, 30 rows against a total of 30 gives false, which turns off further
        // load-more.
        haveMore = armSelectPlaylistAdapter.dataList.size < total
        if (isRefresh) mBinding.smartRefreshLayout.finishRefresh()
        else mBinding.smartRefreshLayout.finishLoadMore()
        mBinding.smartRefreshLayout.setNoMoreData(!haveMore)
    }

    private fun fetchCovers(targetList: List<Playlists>, baseIndex: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            for ((i, item) in targetList.withIndex()) {
                val id = item.playlist_id
                val total = item.total
                // A playlist reported as empty, or one without an id, has no first song to take an
                // image from.
                if (total != null && total == 0) continue
                if (id.isNullOrEmpty()) continue
                // Requests run one after another with a 100 ms gap rather than in parallel.
                delay(100)
                val cover = fetchCoverSuspend(id)
                if (!cover.isNullOrEmpty() && item.playlist_img != cover) {
                    item.playlist_img = cover
                    withContext(Dispatchers.Main) {
                        val targetPos = baseIndex + i
                        // Guards against a refresh that shortened the list while this fetch was
                        // still running; the item's field has already been updated either way.
                        if (targetPos < armSelectPlaylistAdapter.dataList.size) {
                            armSelectPlaylistAdapter.notifyItemChanged(targetPos)
                        }
                    }
                }
            }
        }
    }

    // The album image of the playlist's first song serves as its cover
    private suspend fun fetchCoverSuspend(playlistId: String): String? =
        suspendCancellableCoroutine { cont ->
            val job = armViewModel.getSongsInFavoritePlaylist(
                1, 1, playlistId, "self", false, "", ""
            ) { bean ->
                val cover = bean?.songs?.firstOrNull()?.album_img
                // The isActive check avoids resuming a continuation that was already cancelled,
                // for example when the dialog's lifecycle scope ended.
                if (cont.isActive) cont.resume(cover)
            }
            // Cancelling the waiting coroutine also cancels the job returned by the view model
            // request.
            cont.invokeOnCancellation {
                try {
                    job.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

}
