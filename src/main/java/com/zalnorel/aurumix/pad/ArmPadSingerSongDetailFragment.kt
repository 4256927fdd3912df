/*
 * Shows one singer's songs as a paged list, with a sort popup, tap-to-play and a per-song more
 * menu. initData sets the title, loads page 1 and attaches the fragment to MusicManager. getData
 * fetches pages through mViewModel.getSingerSongs into armSongAdapter, and pull-up loads append
 * the next page. Choosing a sort changes currentSort and reloads from page 1. onStateChanged
 * passes playback state to the adapter, and onDestroy detaches from MusicManager.
 */
package com.zalnorel.aurumix.pad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmPopupMenuAdapter
import com.zalnorel.aurumix.adapter.ArmSongAdapter
import com.zalnorel.aurumix.databinding.ArmPadFragmentSingerSongDetailLayoutBinding
import com.zalnorel.aurumix.databinding.ArmPopupSortMeunLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView

class ArmPadSingerSongDetailFragment(private val fragmentManager: FragmentManager, private val detailData: SingerDetailBean) : ArmBasePadFragment<ArmPadFragmentSingerSongDetailLayoutBinding>(fragmentManager) {

    /**
     * Page index sent to getSingerSongs: reset to 1 on every refresh and increased by one for each
     * load-more.
     */
    private var pageSize: Int = 1

    private val armSongAdapter: ArmSongAdapter by lazy { ArmSongAdapter { showSongMoreDialog(it) } }

    /**
     * Key into the sort map built in initView. It is sent both when fetching pages and when
     * starting playback, so the played list follows the displayed order.
     */
    private var currentSort: String = "1" // 1最热 2最新

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmPadFragmentSingerSongDetailLayoutBinding {
        return ArmPadFragmentSingerSongDetailLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        mBinding.tvTitle.text=getString(R.string.arm_singer_song_s,detailData.name)
        getData(true, false)
        // Registers the fragment so onStateChanged can receive playback state; the matching detach
        // is in onDestroy.
        MusicManager.getInstance().attach(this);
    }

    override fun initView() {
        mBinding.apply {
            rvAlbumList.apply {
                adapter = armSongAdapter
                // Songs with a null or empty support_quality list are refused with a toast, and no
                // play request is sent for them.
                armSongAdapter.setOnItemClickListener { data, position ->
                    if (data.support_quality.isNullOrEmpty()){
                        showToast(getString(R.string.arm_track_cannot_be_played))
                        return@setOnItemClickListener
                    }
                    // Passes the singer id, the tapped song id and currentSort; a null singer or
                    // song id is sent as an empty string.
                    mViewModel.playMusicList(
                        "2", detailData.singerId ?:"",  data.song_id ?:"",
                        sort = currentSort,
                        result = {
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    )

                }
                layoutManager = LinearLayoutManager(safeContext)
            }
            smartRefreshLayout.setOnLoadMoreListener { getData(false, true) }
            ivSort.setOnClickListener { anchorView ->
                val sortOptions = mapOf("1"  to getString(R.string.arm_hottest_sort)  ,"2"  to getString(R.string.arm_latest_sort))
                val sortOptionsList = sortOptions.values.toList()

                // The highlighted row is found through the label of currentSort, e.g. "2" gives
                // the latest-sort label at index 1. The callback maps the chosen index back to its
                // key by label, falls back to "1", and reloads from page 1.
                showSortPopup(safeContext, sortOptionsList, sortOptionsList.indexOf(sortOptions[currentSort])) { index ->
                    // 处理选中的索引，这里index就是你要的索引值
                    currentSort = sortOptions.entries.firstOrNull { it.value == sortOptionsList[index] }?.key ?: "1"
                    getData(true, false)
                }
            }

            ivBack.setOnClickListener { remove() }
        }
    }

    /**
     * isRefresh restarts at page 1 and re-enables load-more; isSmartRefresh suppresses the
     * full-screen progress. Initial load and sort use (true, false), and pull-up uses (false,
     * true).
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            mBinding.smartRefreshLayout.setNoMoreData(false)
            pageSize = 1
            if (!isSmartRefresh) {
                showProgress()
            }
        } else {
            pageSize += 1;
        }
        mViewModel.getSingerSongs(
            detailData.singerId?:"", pageSize, Constant.LIMIT_SIZE, currentSort,
            detailData.lastPageId, detailData.lastElemId,
            { songsBean ->
                val size = songsBean?.songs?.size ?:0
                // A null response counts as total 0.
                val total = songsBean?.total ?:0

                if (isRefresh) {
                    armSongAdapter.setDataList(songsBean?.songs)
                    mBinding.smartRefreshLayout.finishRefresh()
                } else {
                    armSongAdapter.addDataList(songsBean?.songs)
                    mBinding.smartRefreshLayout.finishLoadMore()
                }

                // Load-more is turned off once the adapter holds at least total items. A null
                // response therefore blocks further paging at once.
                if (armSongAdapter.dataList.size >= total) {
                    mBinding.smartRefreshLayout.setNoMoreData(true)
                }

                // The progress view is hidden here only for a non-pull refresh, because only that
                // path showed it.
                if (armSongAdapter.dataList.isEmpty()) {
                    showEmpty()
                } else {
                    if (!isSmartRefresh && isRefresh) {
                        hideProgress()
                    }
                }

                // Appends the server total to the title, e.g. a total of 42 adds "(42)".
                mBinding.tvTitle.text=getString(R.string.arm_singer_song_s,detailData.name)+"("+(songsBean?.total ?:0) +")"
            }
        )

    }

    /**
     * These three helpers each show exactly one of the progress bar, the list and the empty text,
     * and hide the other two.
     */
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

    /**
     * Copies the row into a SongDetailBean, with null singers becoming an empty list and a null
     * intro becoming an empty string. isSupportQuality uses the same test as the play guard.
     */
    private fun showSongMoreDialog(data: SongData) {
        val dialog = ArmSongMenuDialog()
        dialog.songDetailBean = SongDetailBean(
            data.song_id,
            data.song_name,
            data.album_img,
            data.singers ?: emptyList(),
            data.album_id,
            data.album_name,
            data.intro ?:"",
            ""
        )
        dialog.isSupportQuality = !data.support_quality.isNullOrEmpty()
        dialog.show(childFragmentManager)
    }

    /**
     * Does nothing when context is null. Otherwise it builds a focusable popup list with
     * selectedPosition highlighted and anchors it below ivSort using two dimension offsets. A tap
     * reports the row position and then dismisses the popup.
     */
    private fun showSortPopup(
        context: Context?,
        titleList: List<String>,
        selectedPosition: Int = 0, // 选中状态的索引
        onSelectItem: (Int) -> Unit = {}  // 回调选中的索引
    ) {
        // 上下文为空时不显示
        if (context == null) {
            return
        }
        val popupWindowBiding = ArmPopupSortMeunLayoutBinding.inflate(LayoutInflater.from(context))
        val menuAdapter = ArmPopupMenuAdapter(selectedPosition)
        val popupWindow = PopupWindow(
            popupWindowBiding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        val layoutManager = LinearLayoutManager(context)

        popupWindowBiding.rvMenu.apply {
            adapter = menuAdapter
            this.layoutManager = layoutManager
        }
        menuAdapter.setDataList(titleList)
        menuAdapter.setOnItemClickListener { it, position ->
            onSelectItem.invoke(position)
            popupWindow.dismiss()
        }
        // 设置背景，使其点击外部可以关闭Popup
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 显示Popup
        popupWindow.showAsDropDown(mBinding.ivSort, context.resources.getDimension(R.dimen._sw_125dp).toInt(),context.resources.getDimension(R.dimen.sw_7dp).toInt())
    }

    /**
     * Writes each received state back into MusicManager and into the adapter so the rows can show
     * the current playback.
     */
    @MusicView
    fun onStateChanged(state: MusicState) {
        MusicManager.getInstance().setMusicState(state)
        armSongAdapter.setMusicState(state)
    }

    override fun getReportPageName(): String {
        return "ArtistDetail"
    }

    /**
     * Detaches after super.onDestroy, balancing the attach in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }
}
