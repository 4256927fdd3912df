/*
 * Shows a list inside a load-more layout, and loads data only for the recent-records list.
 * initData fetches the first page and attaches the fragment to MusicManager, which delivers
 * playback state to the @MusicView method until onDestroy detaches it. Three view-state helpers
 * switch between the progress bar, the list and the empty text, so exactly one of them is visible.
 * A song's menu dialog can remove that song, after which the adapter is told of the change and the
 * hosting activity or parent fragment lowers its count.
 */
package com.zalnorel.aurumix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmCurrentPlayActivity
import com.zalnorel.aurumix.adapter.CollectionPlayListAdapter
import com.zalnorel.aurumix.adapter.CurrentPlayAdapter
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentCurrentPlayLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.pad.ArmPadCurrentPlayFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.RecentRecordsBeanItem
import com.zalnorel.aurumixapi.bean.SingerBean
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView

/**
 * The type selects the list adapter: 0 shows recent records with tap-to-play and paging, 1 the
 * collection play lists, 2 album search results. The three values are kept in the arguments too,
 * which a fragment the system recreates through the empty constructor reads back in onCreate.
 */
class CurrentPlayFragment(private var type: Int, var lastPageId: String, var lastElemId: String) :
    ArmBaseFragment<ArmFragmentCurrentPlayLayoutBinding>() {

    /**
     * Defaults to type 0 with empty page and element ids; onCreate then reads the values back from
     * the arguments.
     */
    constructor() : this(0, "", "")

    /**
     * Runs for both constructors, so the arguments always start with the constructor values.
     */
    init {
        arguments = Bundle().apply {
            putInt("type", type)
            putString("lastPageId", lastPageId)
            putString("lastElemId", lastElemId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type reads back as 0 and missing ids as empty strings.
        requireArguments().let {
            type = it.getInt("type")
            lastPageId = it.getString("lastPageId", "")
            lastElemId = it.getString("lastElemId", "")
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmFragmentCurrentPlayLayoutBinding {
        return ArmFragmentCurrentPlayLayoutBinding.inflate(inflater, container, false)
    }

    override fun getReportPageName(): String {
        return "CurrentPlay"
    }

    override fun initData() {
        getPlayListData(true)
        MusicManager.getInstance().attach(this)
    }

    /**
     * Holds the page number passed to getRecentRecords, not an item count: it is reset to 1 on
     * refresh and raised by one for each load-more.
     */
    private var pageSize = 1

    /**
     * showSongMoreDialog is handed to the adapter as a callback that takes a
     * RecentRecordsBeanItem.
     */
    private val currentPlayAdapter by lazy { CurrentPlayAdapter(::showSongMoreDialog) }

    private val collectionPlayListAdapter by lazy { CollectionPlayListAdapter(false) }

    /**
     * The callback gets an album item and builds an AlbumDetailBean from it, with this page's
     * report name as lastPageId.
     */
    private val searchAlbumAdapter by lazy {
        SearchAlbumAdapter {
            val dialog = ArmAlbumMenuDialog()
            dialog.albumDetailBean = 
                AlbumDetailBean(
                    it.album_id,
                    it.album_img,
                    it.album_name,
                    it.singers,
                    lastPageId = getReportPageName(),
                    lastElemId = "",
                    albumInfo = it
                )
            
            dialog.show(childFragmentManager)
        }
    }

    override fun initView() {
        mBinding.rvPlayList.apply {
            adapter = when (type) {
                0 -> {
                    currentPlayAdapter.apply {
                        // Only entries with a non-empty songId are played, and the toast appears
                        // only when the view model invokes the trailing callback.
                        setOnItemClickListener { item, _ ->
                            if (!item.songId.isNullOrEmpty()) {
                                mViewModel.playMusicList(
                                    "4",
                                    currentSongId = item.songId
                                ) { showToast(getString(R.string.arm_operation_successful)) }
                            }
                        }
                    }
                }

                1 -> {
                    collectionPlayListAdapter
                }

                2 -> {
                    searchAlbumAdapter
                }

                else -> null
            }
            layoutManager = LinearLayoutManager(safeContext)
        }
        mBinding.smartRefreshLayout.apply {
            // Load-more passes false, so pageSize goes up instead of being reset.
            setOnLoadMoreListener {
                getPlayListData(false)
            }
        }
    }

    private fun getPlayListData(isRefresh: Boolean) {
        // For example, a refresh requests page 1, and two load-mores after it request pages 2 and
        // 3.
        if (isRefresh) {
            pageSize = 1
            showProgress()
        } else {
            pageSize += 1
        }

        when (type) {
            0 -> {
                mViewModel.getRecentRecords(pageSize, Constant.LIMIT_SIZE) {
                    // A null response counts as total 0, with an empty list on refresh and a null
                    // list passed to addDataList on load-more.
                    val total = it?.total ?: 0
                    if (isRefresh) {
                        currentPlayAdapter.dataList = it?.list ?: arrayListOf()
                        mBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        currentPlayAdapter.addDataList(it?.list)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // For example, with total 45, paging stops once 45 rows are held and continues
                    // while only 40 are.
                    if (currentPlayAdapter.dataList.size >= total) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    // The empty text can appear after a load-more as well. hideProgress runs only
                    // after a refresh, because only a refresh showed the progress bar.
                    if (currentPlayAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else if (isRefresh) {
                        hideProgress()
                    }
                }
            }
        }

    }

    /**
     * The singer string is split on "、", giving one SingerBean per name, so "A、B" yields two.
     */
    internal fun showSongMoreDialog(recordsBeanItem: RecentRecordsBeanItem) {
        val dialog = ArmSongMenuDialog().apply {
            songDetailBean = 
                SongDetailBean(
                    songId = recordsBeanItem.songId,
                    songName = recordsBeanItem.songName,
                    songImg = recordsBeanItem.albumImg,
                    singerName = recordsBeanItem.singerName?.split("、")?.map { SingerBean(singer_name = it) },
                    albumId = recordsBeanItem.albumId,
                    albumName = recordsBeanItem.albumName,
                    albumDes = recordsBeanItem.intro ?: "",
                    ""
                )
            
            isCurrentPlay = true
            // The dialog calls this with the removed song's id, and only the first row with that
            // id is dropped.
            onRemoveCurrentPlayAction = { songId ->
                val findLast = currentPlayAdapter.dataList.find { it.songId == songId }
                findLast?.apply {
                    // The index is read before the removal so that notifyItemRemoved gets the
                    // row's old position.
                    val indexOf = currentPlayAdapter.dataList.indexOf(this)
                    if (indexOf != -1) {
                        with(currentPlayAdapter) {
                            dataList.remove(findLast)
                            notifyItemRemoved(indexOf)
                            // If 5 rows become 4 after removing index 2, rows 2 to 3 are rebound.
                            // Removing index 4 leaves size 4, so nothing is rebound.
                            if (indexOf != dataList.size) {
                                notifyItemRangeChanged(indexOf, dataList.size - indexOf)
                            }
                            //通知记录一些信息
                            val host = this@CurrentPlayFragment
                            // The activity is checked first; the parent fragment is decremented
                            // only when the activity is not an ArmCurrentPlayActivity.
                            if (host.requireActivity() is ArmCurrentPlayActivity) {
                                (host.requireActivity() as ArmCurrentPlayActivity).deleteTotalOwnNum()
                            } else if (host.parentFragment is ArmPadCurrentPlayFragment) {
                                (host.parentFragment as ArmPadCurrentPlayFragment).deleteTotalOwnNum()
                            }
                            if (dataList.isEmpty()) {
                                host.showEmpty()
                            }
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Hides both the list and the empty text while the first page loads.
     */
    private fun showProgress() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    internal fun hideProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    fun showEmpty() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    @MusicView
    fun onStateChanged(musicState: MusicState) {
        // Stores the state in the shared MusicManager before passing it to the adapter.
        MusicManager.getInstance().musicState = musicState
        currentPlayAdapter.setMusicState(musicState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in initData so that no state is delivered after the fragment is
        // destroyed.
        MusicManager.getInstance().detach(this)
    }

}
