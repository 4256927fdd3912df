/*
 * Shows the user's favorited songs as a paged list with load-more, an empty view and a title
 * carrying the favorite count. getData asks the view model for pages, then replaces or appends
 * adapter rows and caches every fetched song in allDataList. Removals from the per-song menu
 * dialog or from EventBus edit the adapter list in place and move the count by one. A favor event
 * can restore a removed song only if it is still in that cache. Playback state arrives through
 * MusicManager once onCreate attaches the fragment, and is handed to the adapter.
 */
package com.zalnorel.aurumix.pad

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.SearchSongAdapter
import com.zalnorel.aurumix.bean.SongFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityCollectionSongLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏的歌曲的界面
 */
class ArmPadCollectionSongFragment(private val fragmentManager: FragmentManager, val lastPageId :String, val lastElemId :String) : ArmBasePadFragment<ArmActivityCollectionSongLayoutBinding>(fragmentManager){

    /**
     * Title count: the server total from the last response, then moved by one on each local
     * removal or restore.
     */
    private var totalNumSize=0
    /**
     * Page number passed to getFavoriteSongList, not a row count: it is reset to 1 on refresh and
     * raised by one per load-more.
     */
    private var pageSize=1

    private val allDataList = mutableListOf<SongData>()
    /**
     * The lambda given to the adapter opens the menu dialog for the song the adapter passes back.
     */
    private val searchSongAdapter:SearchSongAdapter by lazy {
        SearchSongAdapter{
            showSongMoreDialog(it)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmActivityCollectionSongLayoutBinding {
        return ArmActivityCollectionSongLayoutBinding.inflate(inflater,container,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for the @MusicView onStateChanged callbacks, and detach in onDestroy ends
        // them.
        MusicManager.getInstance().attach(this)
    }

    override fun initData() {
        getData(true,false)
    }

    override fun initView() {
        mBinding.apply {
            rvAlbumList.adapter = searchSongAdapter
            // A row whose support_quality is null or empty only shows a toast. Other rows start
            // list playback at the tapped song, using an empty id if song_id is null.
            searchSongAdapter.setOnItemClickListener { entity, position ->
                if(entity.support_quality.isNullOrEmpty()) {
                    showToast(getString(R.string.arm_track_cannot_be_played))
                    return@setOnItemClickListener
                }
                mViewModel.playMusicList(playType = "7", currentSongId = entity.song_id?:""){
                    showToast(getString(R.string.arm_operation_successful))
                }
            }
            rvAlbumList.layoutManager = LinearLayoutManager(safeContext)
            // 加载更多
            smartRefreshLayout.setOnLoadMoreListener {
                // Fetches the next page and appends it. Passing true for isSmartRefresh leaves the
                // progress view untouched.
                getData(false,true)
            }
            ivBack.setOnClickListener {
                remove()
            }
        }
    }

    /**
     * 获取数据
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        // A refresh restarts at page 1 and hides the list behind the progress bar unless the pull
        // gesture drove it. Otherwise the next page is requested.
        if (isRefresh) {
            pageSize=1
            if(!isSmartRefresh) showProgress()
        } else {
            pageSize++
        }

        // A null response or null songs list counts as zero songs throughout this callback.
        mViewModel.getFavoriteSongList(pageSize, Constant.LIMIT_SIZE, lastPageId, lastElemId) {
            val dataSize = it?.songs?.size ?: 0
            if (isRefresh) {
                searchSongAdapter.setDataList(it?.songs)
                mBinding.apply {
                    smartRefreshLayout.finishRefresh()
                }
            } else {
                searchSongAdapter.addDataList(it?.songs)
                mBinding.apply {
                    smartRefreshLayout.finishLoadMore()
                }
            }
            // A page shorter than Constant.LIMIT_SIZE means the end was reached, so the footer
            // stops offering load-more. A null response counts as 0 and does the same.
            if (dataSize < Constant.LIMIT_SIZE) mBinding.smartRefreshLayout.setNoMoreData(true)

            // Every song fetched since the last refresh. Removals never touch it, so a song that is
            // later favorited again can be restored from here.
            if (isRefresh) allDataList.clear()
            allDataList.addAll(it?.songs.orEmpty())

            // Emptiness is judged on the adapter list, so an empty load-more page after earlier
            // pages keeps the list shown. The progress bar is hidden only after the initial load,
            // because load-more never shows it.
            if(searchSongAdapter.dataList.isEmpty()){
                showEmpty()
            }else if(!isSmartRefresh) {
                if(isRefresh) hideProgress()
            }
            totalNumSize=it?.total?:0
            mBinding.tvTitle.text=getString(R.string.arm_mine_collection)+"($totalNumSize)"
        }
    }

    private fun showProgress() {
        mBinding.apply {
            progressBar.visibility = View.VISIBLE
            smartRefreshLayout.visibility = View.GONE
            tvEmpty.visibility = View.GONE
        }
    }

    private fun hideProgress() {
        mBinding.apply {
            progressBar.visibility = View.GONE
            smartRefreshLayout.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        }
    }

    private fun showEmpty() {
        mBinding.apply {
            progressBar.visibility = View.GONE
            smartRefreshLayout.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * 显示歌曲的更多操作
     */
    private fun showSongMoreDialog(songData: SongData) {
        // A new dialog is built on each tap. Null singers or intro become an empty list or string
        // in the bean.
        val songMenuDialog = ArmSongMenuDialog()

        songMenuDialog.songDetailBean = SongDetailBean(
            songData.song_id, songData.song_name, songData.album_img,songData.singers?: listOf(),
            songData.album_id, songData.album_name, songData.intro?:"","")

        songMenuDialog.isSupportQuality = !songData.support_quality.isNullOrEmpty()
        // Removal edits only the adapter list. allDataList keeps the song, so a later favor event
        // can restore it.
        songMenuDialog.onRemoveFavoriteAction = { songId ->
            val loadedEntity = searchSongAdapter.dataList.find { it.song_id == songId }
            val index = searchSongAdapter.dataList.indexOf(loadedEntity)
            if (index != -1) {
                searchSongAdapter.dataList.remove(loadedEntity)
                searchSongAdapter.notifyItemRemoved(index)
                // After notifyItemRemoved, the rows behind the gap are rebound. With 5 rows and
                // index 2 removed, positions 2 and 3 are refreshed. Removing the last row leaves
                // index equal to the new size, so no range is needed.
                if (index != searchSongAdapter.dataList.size)
                    searchSongAdapter.notifyItemRangeChanged(index, searchSongAdapter.dataList.size - index)
                totalNumSize--
                mBinding.tvTitle.text=getString(R.string.arm_mine_collection)+"($totalNumSize)"
                if(searchSongAdapter.dataList.isEmpty()){
                   showEmpty()
               }
            }
        }
        songMenuDialog.show(getChildFragmentManager())
    }

    /**
     * 状态改变
     */
    @MusicView
    fun onStateChanged(state: MusicState) {
        // Stores the state on the shared MusicManager before the adapter gets it.
        MusicManager.getInstance().musicState = state
        searchSongAdapter.setMusicState(state)
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting code, so the adapter and
     * view changes run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(songFavorEventBusBean: SongFavorEventBusBean?) {
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        songFavorEventBusBean?:return
        if (songFavorEventBusBean.isFavor) {
            // Only songs fetched since the last refresh can be restored. Unknown ids are dropped.
            val loadedEntity = allDataList.find { it.song_id == songFavorEventBusBean.songId }
            loadedEntity ?: return
            // This check keeps a repeated favor event from adding the song twice or counting it
            // twice.
            val alreadyExists = searchSongAdapter.dataList.any { it.song_id == loadedEntity.song_id }
            if (!alreadyExists) {
                val updatedList = searchSongAdapter.dataList.toMutableList().apply {
                    add(0, loadedEntity)
                }
                searchSongAdapter.setDataList(updatedList)
                // A size of 1 means the empty view was showing, so the list is made visible again.
                if (updatedList.size == 1) hideProgress()
                totalNumSize++
                mBinding.tvTitle.text=getString(R.string.arm_mine_collection)+"($totalNumSize)"
            }
        } else {
            // An unfavor event removes the row the same way the dialog action does. An id not in
            // the list changes nothing.
            val loadedEntity = searchSongAdapter.dataList.find { it.song_id == songFavorEventBusBean.songId }
            val index = searchSongAdapter.dataList.indexOf(loadedEntity)
            if (index != -1) {
                searchSongAdapter.dataList.remove(loadedEntity)
                searchSongAdapter.notifyItemRemoved(index)
                if (index != searchSongAdapter.dataList.size)
                    searchSongAdapter.notifyItemRangeChanged(index, searchSongAdapter.dataList.size - index)
                totalNumSize--
                mBinding.tvTitle.text=getString(R.string.arm_mine_collection)+"($totalNumSize)"
                if(searchSongAdapter.dataList.isEmpty()){
                    showEmpty()
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
        // Pairs with the registration made in onPause.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Events arrive only after the first pause, for example while another screen changes
        // favorites. The isRegistered check avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))  EventBus.getDefault().register(this)
    }

    override fun getReportPageName(): String {
        return ""
    }
}
