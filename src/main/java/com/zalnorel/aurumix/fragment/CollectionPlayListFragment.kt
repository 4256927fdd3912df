/*
 * Shows one of two lists of playlists, chosen by type: favorited ones when type is 0 and the
 * user's own when type is 1. It pages them into CollectionPlayListAdapter through mViewModel and
 * switches between progress, list and empty views. Rows can open a detail screen, or be renamed
 * and deleted through a chain of dialogs. For own playlists, a background pass then fetches each
 * playlist's first song cover. Favorite changes arrive as EventBus events once the fragment has
 * paused. Deletions and favorite changes also update a counter on the host activity or pad parent
 * fragment.
 */
package com.zalnorel.aurumix.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmCollectionPlayListActivity
import com.zalnorel.aurumix.adapter.CollectionPlayListAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.bean.PlaylistFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmFragmentCollectionPlaylistLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCommonDialog
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.dialog.ArmOwnPlaylistEditDialog
import com.zalnorel.aurumix.pad.ArmPadCollectionPlayListFragment
import com.zalnorel.aurumix.pad.ArmPadPlayListDetailFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.startPlayListDetail
import com.zalnorel.aurumix.util.toast
import com.zalnorel.aurumixapi.bean.Playlists
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.mylibrary.tool.OrientationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  收藏和自己创建的歌单列表
 */
class CollectionPlayListFragment(private val type: Int, val lastPageId: String, val lastElemId: String) : ArmBaseFragment<ArmFragmentCollectionPlaylistLayoutBinding>() {

    /**
     * Used as the page name in the reporting data passed to the detail screen.
     */
    override fun getReportPageName(): String {
        return "Playlist"
    }

    /**
     * The adapter gets true only for own playlists (type 1).
     */
    private val collectionPlayListAdapter by lazy { CollectionPlayListAdapter(type == 1) }

    /**
     * Holds the page number sent to the view model, starting at 1; a refresh resets it and each
     * load-more adds one.
     */
    private var pageSize = 1

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmFragmentCollectionPlaylistLayoutBinding {
        return ArmFragmentCollectionPlaylistLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The first load is a refresh, so the progress view shows until data arrives.
     */
    override fun initData() {
        getPlayListData(true)
    }

    override fun initView() {
        mBinding.rvPlayList.adapter = collectionPlayListAdapter
        mBinding.rvPlayList.layoutManager = LinearLayoutManager(safeContext)

        // The same click maps type 0 to PlaylistsType.COLLECTION and "FavoritePlaylist", and any
        // other type to PlaylistsType.OWN and "Self_built_playlist", for the event, the detail
        // request and its reporting fields.
        collectionPlayListAdapter.setOnItemClickListener { bean, _ ->
            sendPageClickEvent(if (type == 0) "FavoritePlaylist" else "Self_built_playlist")
            // When this returns true, the detail opens through the context extension. Otherwise a
            // pad detail fragment goes into R.id.fragment_container_inner of the grandparent
            // fragment manager, and nothing happens if there is no parent fragment.
            if (OrientationUtil.getOrientation()) {
                safeContext.startPlayListDetail(
                    bean.playlist_id,
                    bean.playlist_img ?: "",
                    bean.playlist_name ?: "",
                    "",
                    if (type == 0) PlaylistsType.COLLECTION else PlaylistsType.OWN,
                    getReportPageName(),
                    if (type == 0) "FavoritePlaylist" else "Self_built_playlist",
                    bean
                )
            } else {
                // The detail bean's first two fields are left as empty strings.
                parentFragment?.parentFragmentManager?.also {
                    switchFragment(
                        it,
                        ArmPadPlayListDetailFragment(
                            it, PlaylistsDetailBean(
                                "",
                                "",
                                bean.playlist_name ?: "",
                                bean.playlist_img ?: "",
                                bean.playlist_id,
                                if (type == 0) PlaylistsType.COLLECTION else PlaylistsType.OWN,
                                getReportPageName(),
                                if (type == 0) "FavoritePlaylist" else "Self_built_playlist",
                                bean
                            )
                        ),
                        R.id.fragment_container_inner
                    )
                }
            }
        }
        // The edit dialog stays open while the rename or delete dialog is showing, and is
        // dismissed only when that second dialog is confirmed.
        collectionPlayListAdapter.onClickMoreAction = { bean ->
            val dialog = ArmOwnPlaylistEditDialog()
            dialog.onClickTypeAction = {
                when (it) {
                    // Choice 0 opens the create dialog in rename mode, prefilled with the current
                    // name; the confirmed text goes to renamePlaylistName.
                    0 -> {
                        val createPlaylistDialog = ArmCreatePlaylistDialog()
                        createPlaylistDialog.hintText = getString(R.string.arm_playlist_name)
                        createPlaylistDialog.titleText = getString(R.string.arm_update_name)
                        createPlaylistDialog.editText = bean.playlist_name
                        createPlaylistDialog.confirmBtnText = getString(R.string.arm_confirm)
                        createPlaylistDialog.onclickConfirm = {
                            dialog.dismiss()
                            renamePlaylistName(it, bean)
                        }
                        createPlaylistDialog.show(childFragmentManager)
                    }
                    1 -> { // 删除
                        val commonDialog = ArmCommonDialog()
                        commonDialog.message = getString(R.string.arm_delete_this_playlist)
                        commonDialog.onclickConfirm = {
                            dialog.dismiss()
                            deletePlaylist(bean)
                        }
                        commonDialog.show(childFragmentManager)
                    }
                }
            }
            dialog.show(childFragmentManager)
        }
        // Only load-more is wired here, and it fetches the next page.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {

            getPlayListData(false)
        }
    }

    /**
     * A refresh shows the progress view and replaces the adapter data with page 1. A load-more
     * appends the next page and ends the footer animation.
     */
    private fun getPlayListData(isRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
            showProgress()
        } else {
            pageSize++
        }
        // Any type other than 0 or 1 loads nothing, so the progress view stays up.
        if (type == 0) {
            mViewModel.getFavoritePlaylist(pageSize, Constant.LIMIT_SIZE, false,lastPageId,lastElemId) { _, bean ->
                val preListSize = bean?.playlists?.size ?: 0
                if (isRefresh) {
                    collectionPlayListAdapter.dataList = bean?.playlists ?: arrayListOf()
                    mBinding.smartRefreshLayout.finishRefresh()
                } else {
                    collectionPlayListAdapter.addDataList(bean?.playlists)
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
                if (preListSize < Constant.LIMIT_SIZE) {
                    mBinding.smartRefreshLayout.setNoMoreData(true)
                }
                // Keeps a copy of every loaded favorite; onMessageEvent uses it to put back a
                // playlist that was unfavorited and then favorited again.
                this.allDataList.clear()
                this.allDataList.addAll(collectionPlayListAdapter.dataList)
                if (collectionPlayListAdapter.dataList.isEmpty()) {
                    showEmpty()
                } else if (isRefresh) {
                    hideProgress()
                }
            }
        } else if (type == 1) {
            mViewModel.getSelfBuiltPlaylist(pageSize, Constant.LIMIT_SIZE, false,lastPageId,lastElemId) {
                // One is taken off the reported total, with a floor of 0. A total of 21 gives 20,
                // so paging stops once 20 rows are shown. A null total gives 0, which stops paging
                // at once.
                val totalNum = ((it?.total ?: 1) - 1).coerceAtLeast(0)
                if (isRefresh) {
                    // Rows whose name equals the localized "my like" string are dropped from the
                    // first page, and the literal is used when the context is gone.
                    val myLikeName = safeContext?.getString(R.string.arm_my_like) ?: "我喜欢"
                    collectionPlayListAdapter.dataList =
                        it?.playlists?.filter { data -> data.playlist_name != myLikeName }
                            ?.toMutableList() ?: arrayListOf()
                    mBinding.smartRefreshLayout.finishRefresh()
                    // The cover pass iterates this copy on the IO dispatcher, so main-thread
                    // changes to the adapter list do not disturb the loop.
                    val snapshot = collectionPlayListAdapter.dataList.toList()
                    // This runs in lifecycleScope, so it is cancelled with the fragment's
                    // lifecycle, and so is any cover request still pending.
                    lifecycleScope.launch(Dispatchers.IO) {
                        snapshot.forEachIndexed { _, playlists ->
                            val total = playlists.total
                            // Playlists reporting zero songs, and those without an id, are skipped
                            // with no request.
                            if (total != null && total == 0) {
                                return@forEachIndexed
                            }
                            val playlistsId = playlists.playlist_id
                            if (playlistsId.isNullOrEmpty()) {
                                return@forEachIndexed
                            }
                            // Waits 100 ms before each cover request, so requests go out one after
                            // another rather than all at once.
                            delay(100)
                            // Any failure, including cancellation, turns into null, which leaves
                            // the row's image as it is.
                            var newImg = try {
                                fetchFirstSongCover(playlistsId)
                            } catch (_: Throwable) {
                                null
                            }
                            // The field is written and the row notified only when a non-empty
                            // cover differs from the current image.
                            if (!newImg.isNullOrEmpty() && playlists.playlist_img != newImg) {
                                withContext(Dispatchers.Main) {
                                    playlists.playlist_img = newImg
                                    // The list may have been replaced or changed while the
                                    // request ran, so the row's current position is looked up
                                    // on the main thread before notifying.
                                    val index = collectionPlayListAdapter.dataList.indexOf(playlists)
                                    if (index != -1) {
                                        collectionPlayListAdapter.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    collectionPlayListAdapter.addDataList(it?.playlists)
                    mBinding.smartRefreshLayout.finishLoadMore()
                }
                if (collectionPlayListAdapter.dataList.size >= totalNum) {
                    mBinding.smartRefreshLayout.setNoMoreData(true)
                }

                if (collectionPlayListAdapter.dataList.isEmpty()) {
                    showEmpty()
                } else if (isRefresh) {
                    hideProgress()
                }
            }
        }
    }

    /**
     * Wraps the callback API in a suspend call by asking for page 1 with limit 1 of the playlist's
     * songs, and resumes with the first song's album_img, or null when there are no songs. If the
     * callback never fires, the caller stays suspended until cancelled.
     */
    private suspend fun fetchFirstSongCover(playlistsId: String): String? =
        suspendCancellableCoroutine { cont ->
            val job = mViewModel.getSongsInFavoritePlaylist(
                1, 1, playlistsId, "self", false,lastPageId,lastElemId
            ) { resp ->
                if (cont.isActive) {
                    // The isActive check stops a callback that arrives after cancellation from
                    // resuming a finished continuation.
                    cont.resume(resp?.songs?.firstOrNull()?.album_img)
                }
            }
            // On cancellation the request job is cancelled too, and any exception from that is
            // printed and ignored.
            cont.invokeOnCancellation {
                try {
                    job?.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Renaming is keyed by playlist_id, while deletion uses playlist_extra_id, and either one
     * missing ends with a toast before any request.
     */
    private fun renamePlaylistName(name: String, bean: Playlists) {
        if (bean.playlist_id.isNullOrEmpty()) {
            toast(safeContext, safeContext?.getString(R.string.arm_playlist_id_is_null))
            return
        }
        // In the success callback, the first row equal to bean is renamed in place and only that
        // row is redrawn; the success toast shows even if no row matched.
        mViewModel.renamePlaylist(bean.playlist_id, name) {
            var index = -1
            collectionPlayListAdapter.dataList.forEachIndexed { i, playlist ->
                if (index == -1 && playlist == bean) {
                    index = i
                    playlist.playlist_name = name
                    return@forEachIndexed
                }
            }
            if (index != -1) {
                collectionPlayListAdapter.notifyItemChanged(index)
            }
            toast(safeContext, safeContext?.getString(R.string.arm_operation_successful))
        }
    }

    /**
     * A missing playlist_extra_id shows the same "id is null" toast as a missing id in rename.
     */
    private fun deletePlaylist(bean: Playlists) {
        if (bean.playlist_extra_id.isNullOrEmpty()) {
            toast(safeContext, safeContext?.getString(R.string.arm_playlist_id_is_null))
            return
        }
        mViewModel.deletePlaylist(bean.playlist_extra_id) {
            // Finds the position of the first row equal to bean; if none matches, indexOf(null)
            // gives -1 and the list is left unchanged.
            val index = collectionPlayListAdapter.dataList.indexOf(collectionPlayListAdapter.dataList.firstOrNull {
                it == bean
            })
            if (index != -1) {
                collectionPlayListAdapter.dataList.removeAt(index)
                collectionPlayListAdapter.notifyItemRemoved(index)
                // Rows after the removed one are rebound so their positions stay correct. For
                // example, removing index 2 from 5 rows leaves 4 rows, so positions 2–3 are
                // refreshed.
                if (index != collectionPlayListAdapter.dataList.size) {
                    collectionPlayListAdapter.notifyItemRangeChanged(index, collectionPlayListAdapter.dataList.size - index)
                }
                // The own-playlist counter lives on ArmCollectionPlayListActivity or, failing
                // that, on an ArmPadCollectionPlayListFragment parent; any other host gets no
                // update.
                val activity = requireActivity()
                if (activity is ArmCollectionPlayListActivity) {
                    activity.deleteTotalOwnNum()
                } else {
                    parentFragment.let {
                        if (it is ArmPadCollectionPlayListFragment) {
                            it.deleteTotalOwnNum()
                        }
                    }
                }
                if (collectionPlayListAdapter.dataList.isEmpty()) {
                    showEmpty()
                }
            }
            toast(safeContext, safeContext?.getString(R.string.arm_operation_successful))
        }
    }

    /**
     * Filled only by favorite (type 0) loads, and replaced in full after each page.
     */
    private val allDataList by lazy { mutableListOf<Playlists>() }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so adapter changes here run there even when
     * the event is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(data: PlaylistFavorEventBusBean?) {
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        // Only the favorites list reacts; own-playlist fragments and null events are ignored.
        if (data != null && type == 0) {
            if (data.isFavor) {
                val bean =
                    allDataList.firstOrNull { it.playlist_id == data.playlistId } ?: return
                val isExist =
                    collectionPlayListAdapter.dataList.any { it.playlist_id == bean.playlist_id }
                if (!isExist) {
                    // The bean is added at the top of a new copy of the list. Duplicates are
                    // prevented by the playlist_id check above, and the collection counter rises
                    // only when a row was actually added.
                    collectionPlayListAdapter.dataList = collectionPlayListAdapter.dataList.toMutableList().apply { add(0, bean) }
                    val activity = requireActivity()
                    if (activity is ArmCollectionPlayListActivity) {
                        activity.addTotalCollectionNum()
                    } else {
                        parentFragment.let {
                            if (it is ArmPadCollectionPlayListFragment) {
                                it.addTotalCollectionNum()
                            }
                        }
                    }
                }
            } else {
                // An unfavorite removes the matching row the same way deletePlaylist does and
                // lowers the collection counter; unknown ids change nothing.
                val bean =
                    collectionPlayListAdapter.dataList.firstOrNull { it.playlist_id == data.playlistId }
                val index = collectionPlayListAdapter.dataList.indexOf(bean)
                if (index != -1) {
                    collectionPlayListAdapter.dataList.removeAt(index)
                    collectionPlayListAdapter.notifyItemRemoved(index)
                    if (index != collectionPlayListAdapter.dataList.size) {
                        collectionPlayListAdapter.notifyItemRangeChanged(
                            index, collectionPlayListAdapter.dataList.size - index
                        )
                    }
                    val activity = requireActivity()
                    if (activity is ArmCollectionPlayListActivity) {
                        activity.deleteTotalCollectionNum()
                    } else {
                        parentFragment.let {
                            if (it is ArmPadCollectionPlayListFragment) {
                                it.deleteTotalCollectionNum()
                            }
                        }
                    }
                    if (collectionPlayListAdapter.dataList.isEmpty()) {
                        showEmpty()
                    }
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // getPlayListData touches mBinding, so calls made before the view binding exists are
        // dropped.
        if (!isBindingInitialized()){
            return
        }
        getPlayListData(true)
    }

    /**
     * These three helpers each leave exactly one of the progress bar, refresh layout and empty
     * text visible.
     */
    private fun showProgress(){
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    //有数据
    private fun hideProgress(){
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    //无数据
    private fun showEmpty(){
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    /**
     * EventBus registration happens here, so events arrive only after the first pause. The
     * isRegistered check keeps later pauses from registering the fragment twice.
     */
    override fun onPause() {
        super.onPause()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here ends event delivery for the fragment's whole lifetime.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
