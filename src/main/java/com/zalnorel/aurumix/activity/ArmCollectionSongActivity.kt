/*
 * Shows the user's favorite songs as a paged list: getData fetches pages through mViewModel into
 * searchSongAdapter and keeps allDataList, totalNumSize and the title count in step. Tapping a row
 * plays it. The more button opens ArmSongMenuDialog, whose remove callback drops the row locally,
 * and EventBus favor events add or remove rows changed elsewhere. The progress, list and empty
 * views are switched by three helpers that each leave exactly one of them visible. MusicManager
 * attach in onCreate is paired with detach in onDestroy.
 */
package com.zalnorel.aurumix.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.SearchSongAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.bean.SongFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityCollectionSongLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏歌曲
 */
class ArmCollectionSongActivity : ArmBaseActivity<ArmActivityCollectionSongLayoutBinding>(){
    /**
     * A 1-based page number sent with the favorites request, not an item count; refresh resets it
     * to 1 and each load-more increments it before fetching.
     */
    private var pageSize = 1

    private val allDataList = mutableListOf<SongData>()
    /**
     * Starts as the server-reported total and is then adjusted by one on each local removal or
     * favor event, so the title count changes without a refetch.
     */
    private var totalNumSize = 0
    /**
     * 适配器
     */
    private val searchSongAdapter: SearchSongAdapter by lazy {
        // Receives the song whose more button was tapped and opens the menu dialog for it.
        SearchSongAdapter {
            showSongMoreDialog(it)
        }
    }
    /**
     * Both extras default to an empty string when absent and are passed unchanged as pageId and
     * elemId on every favorites request.
     */
    val lastPageId: String by lazy {
        intent.getStringExtra("lastPageId") ?: ""
    }
    val lastElemId: String by lazy {
        intent.getStringExtra("lastElemId") ?: ""
    }

    override fun createViewBinding() = ArmActivityCollectionSongLayoutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicManager.getInstance().attach(this)
    }

    override fun initData() {
        // The first load is a full refresh with the progress view shown, because isSmartRefresh is
        // false.
        getData(true, false)
    }


    override fun initView() {
        mBinding.rvAlbumList.adapter = searchSongAdapter
        // A song with a null or empty support_quality only gets a toast; otherwise playback starts
        // from the tapped song id, and a null id is sent as an empty string.
        searchSongAdapter.setOnItemClickListener { data, _ ->
            val soundQuality = data.support_quality
            if (soundQuality.isNullOrEmpty()) {
                showToast(getString(R.string.arm_track_cannot_be_played))
                return@setOnItemClickListener
            } else {
                val musicId = data.song_id
                mViewModel.playMusicList(
                    playType = "7",
                    currentSongId = musicId ?: "",
                    result = {
                        showToast(getString(R.string.arm_operation_successful))
                    }
                )
            }
        }
        mBinding.rvAlbumList.layoutManager = LinearLayoutManager(this)
        // Only load-more is wired here; it calls getData with isRefresh false, so pageSize
        // advances.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getData(false, true)
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }


    /**
     * 获取数据
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        // Initial load passes (true, false): page 1 with progress shown. Load-more passes (false,
        // true): after two load-mores, pageSize is 3.
        if (isRefresh){
            pageSize = 1
            if (!isSmartRefresh) {
                showProgress()
            }
        }else{
            pageSize++
        }
        mViewModel.getFavoriteSongList(pageSize, Constant.LIMIT_SIZE, pageId = lastPageId, elemId = lastElemId) {mySongList ->
            val dataSize = mySongList?.songs?.size ?: 0
            if (isRefresh){
                searchSongAdapter.setDataList(mySongList?.songs)
                mBinding.smartRefreshLayout.finishRefresh()
            }else{
                searchSongAdapter.addDataList(mySongList?.songs)
                mBinding.smartRefreshLayout.finishLoadMore()
            }

            // A short page means nothing further is available; if LIMIT_SIZE were 20, a page of 15
            // songs would switch off load-more.
            if (dataSize < Constant.LIMIT_SIZE){
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }

            // allDataList is reset on refresh and each fetched page is appended, so it holds
            // everything loaded so far, including songs removed since.
            if (isRefresh) allDataList.clear()
            mySongList?.songs?.let { allDataList.addAll(it) }

            // Emptiness is checked on the adapter after the page is applied, so an empty first
            // page shows the empty view; progress is hidden only after the initial non-pull
            // refresh.
            if (searchSongAdapter.dataList.isEmpty()) {
                showEmpty()
            } else if (!isSmartRefresh && isRefresh){
                hideProgress()
            }
            // A total of 42 renders as the collection label followed by "(42)"; a null response
            // resets the count to 0.
            totalNumSize = mySongList?.total ?: 0
            mBinding.tvTitle.text = "${getString(R.string.arm_mine_collection)}(${totalNumSize})"
        }
    }

    private fun showProgress() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    private fun hideProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    private fun showEmpty() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    private fun showSongMoreDialog(songData: SongData) {
        val dialog = ArmSongMenuDialog()
        // Null singers become an empty list and a null intro becomes an empty string, so the
        // dialog gets non-null values for these.
        val artist = songData.singers ?: emptyList()
        dialog.songDetailBean = 
            SongDetailBean(
                songId = songData.song_id,
                songName = songData.song_name,
                songImg = songData.album_img,
                singerName = artist,
                albumId = songData.album_id,
                albumName = songData.album_name,
                albumDes = songData.intro?: "",
                ownPlaylistId = ""
            )
        
        // Uses the same playability test as the item click.
        dialog.isSupportQuality = !songData.support_quality.isNullOrEmpty()
        // Gets the removed song id and removes the matching row. The range change rebinds the rows
        // that shifted up: removing index 2 of 5 leaves 4 rows and rebinds positions 2–3. When the
        // last row was removed, the index equals the new size and no range change is sent.
        dialog.onRemoveFavoriteAction = {
            val removeSong = searchSongAdapter.dataList.find { song ->  song.song_id == it }
            val index = searchSongAdapter.dataList.indexOf(removeSong)
            if (index != -1) {
                searchSongAdapter.dataList.remove(removeSong)
                searchSongAdapter.notifyItemRemoved(index)
                if (index != searchSongAdapter.dataList.size) {
                    searchSongAdapter.notifyItemRangeChanged(index, searchSongAdapter.dataList.size - index)
                }
                --totalNumSize
                mBinding.tvTitle.text = "${getString(R.string.arm_mine_collection)}(${totalNumSize})"
                if (searchSongAdapter.dataList.isEmpty()) {
                    showEmpty()
                }
            }
        }
        dialog.show(supportFragmentManager)
    }

    override fun initStatusBar() {
        // Light theme gives white, dark theme gives play_nav_color, and any other theme gives
        // bg_color. The navigation bar stays bg_color unless funtionTheme is true, and dark icons
        // or fonts need both funtionTheme and light theme.
        val statusBarColor =  if (SPUtil.isLightTheme(this)) {
            R.color.white
        } else if (SPUtil.isDarkTheme(this)) {
            R.color.play_nav_color
        } else {
            R.color.bg_color
        }
        val navigationColor = if (!funtionTheme) R.color.bg_color else statusBarColor
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(funtionTheme && SPUtil.isLightTheme(this))
            .navigationBarColor(navigationColor)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this) && funtionTheme)
            .init()
    }

    @MusicView
    fun onStateChanged(state: MusicState?) {
        // Stores the state on the shared MusicManager instance and passes it to the adapter.
        MusicManager.getInstance().musicState = state
        searchSongAdapter.setMusicState(state)
    }

    /**
     * MAIN_ORDERED posts delivery to the main thread in order, so the adapter and view changes
     * below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(songFavorEventBusBean: SongFavorEventBusBean?) {
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        if (songFavorEventBusBean == null) {
            return
        }
        if (songFavorEventBusBean.isFavor) {
            // Only a song present in allDataList can be restored; an id that was never loaded on
            // this screen is ignored.
            val newFavoriteSong = allDataList.find { it.song_id == songFavorEventBusBean.songId } ?: return
            // The song is inserted at the top only if it is not already listed. hideProgress makes
            // the list visible again in case the empty view was showing.
            if (!searchSongAdapter.dataList.any { it.song_id == newFavoriteSong.song_id }){
                val newFavoriteSongList = searchSongAdapter.dataList.toMutableList()
                newFavoriteSongList.add(0, newFavoriteSong)
                searchSongAdapter.setDataList(newFavoriteSongList)
                hideProgress()
                totalNumSize += 1
                mBinding.tvTitle.text = "${getString(R.string.arm_mine_collection)}(${totalNumSize})"
            }
        } else {
            // Follows the same removal and rebinding steps as the dialog's remove callback.
            val removeSong = searchSongAdapter.dataList.find { it.song_id == songFavorEventBusBean.songId }
            val index = searchSongAdapter.dataList.indexOf(removeSong)
            if (index != -1) {
                searchSongAdapter.dataList.remove(removeSong)
                searchSongAdapter.notifyItemRemoved(index)
                if (index != searchSongAdapter.dataList.size)    searchSongAdapter.notifyItemRangeChanged(index, searchSongAdapter.dataList.size - index)
                totalNumSize -= 1
                mBinding.tvTitle.text = "${getString(R.string.arm_mine_collection)}(${totalNumSize})"
                if (searchSongAdapter.dataList.isEmpty()) {
                    showEmpty()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Registration happens on the first pause and lasts until onDestroy, so favor changes made
        // on other screens arrive after this one is covered. The isRegistered check keeps later
        // pauses from registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun getReportPageName(): String = ""
}
