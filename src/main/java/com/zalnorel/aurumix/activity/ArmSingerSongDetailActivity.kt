/*
 * Shows a paged list of one singer's songs, taken from the SingerDetailBean passed in the intent.
 * Each page is loaded through the view model and either replaces or is appended to the adapter's
 * rows. initData attaches the activity to MusicManager so that onStateChanged can push playback
 * state into the adapter, and onDestroy detaches it. A sort popup switches currentSort between two
 * keys and reloads from page one. The same key is sent when a tapped song starts list playback.
 */
package com.zalnorel.aurumix.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmPopupMenuAdapter
import com.zalnorel.aurumix.adapter.ArmSongAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivitySingerSongDetailLayoutBinding
import com.zalnorel.aurumix.databinding.ArmPopupSortMeunLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar

class ArmSingerSongDetailActivity : ArmBaseActivity<ArmActivitySingerSongDetailLayoutBinding>() {

    /**
     * Read lazily on first access; the non-null cast throws if the extra is absent.
     */
    private val detailData by lazy {
        intent.getSerializableExtra("key_singer_detail_data") as SingerDetailBean
    }

    private val armSongAdapter by lazy {
        // showSongMoreDialog is handed over as the per-row menu callback.
        ArmSongAdapter(false, ::showSongMoreDialog)
    }

    /**
     * Holds the page number sent to getSingerSongs: it is set to 1 by a refresh and incremented by
     * each load-more.
     */
    private var pageSize = 1

    /**
     * Sort key: "1" is the hottest order and "2" the latest, as mapped in the sort popup.
     */
    var currentSort = "1"

    override fun createViewBinding(): ArmActivitySingerSongDetailLayoutBinding {
        return ArmActivitySingerSongDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding.tvTitle.text = getString(R.string.arm_singer_song_s, detailData.name)
        getData(true, false)
        MusicManager.getInstance().attach(this@ArmSingerSongDetailActivity)
    }

    override fun initView() {
        mBinding.rvAlbumList.adapter = armSongAdapter
        armSongAdapter.setOnItemClickListener { item, _ ->
            if (item.support_quality.isNullOrEmpty()){
                showToast(getString(R.string.arm_track_cannot_be_played))
                return@setOnItemClickListener
            }

            // Passes the current sort key with the singer and song ids.
            mViewModel.playMusicList("2", detailData.singerId.orEmpty(), item.song_id.orEmpty(),
                sort = currentSort,
                result = {
                    showToast(getString(R.string.arm_operation_successful))
            })
        }
        mBinding.rvAlbumList.layoutManager = LinearLayoutManager(this@ArmSingerSongDetailActivity)

        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getData(false, true)
        }

        mBinding.ivSort.setOnClickListener {
            val map = mapOf("1" to getString(R.string.arm_hottest_sort),
                "2" to getString(R.string.arm_latest_sort))
            val titleList = map.values.toList()

            showSortPopup(this@ArmSingerSongDetailActivity,
                titleList, titleList.indexOf(map[currentSort]), { selectIndex->
                val selectedKey = map.entries.firstOrNull { it.value == titleList[selectIndex] }?.key ?: "1"
                currentSort = selectedKey
                // Reloads as a non-pull refresh, so the progress view shows and paging restarts at
                // 1.
                getData(true, false)
            })
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * isRefresh restarts at page 1 and replaces the rows; otherwise the next page is appended.
     * isSmartRefresh skips the full-screen progress view.
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean){
        if (isRefresh){
            // Clears a no-more-data flag left by an earlier load so that load-more works again.
            mBinding.smartRefreshLayout.setNoMoreData(false)
            pageSize = 1
            if (!isSmartRefresh){
                showProgress()
            }
        }else {
            pageSize++
        }

        mViewModel.getSingerSongs(detailData.singerId.orEmpty(), pageSize, Constant.LIMIT_SIZE, currentSort,
            detailData.lastPageId, detailData.lastElemId){ data ->
            data?.songs?.size
            // A missing total counts as 0, so such a response always marks the list as complete.
            val total = data?.total ?: 0
            if (isRefresh){
                armSongAdapter.setDataList(data?.songs)
                mBinding.smartRefreshLayout.finishRefresh()
            }else {
                armSongAdapter.addDataList(data?.songs)
                mBinding.smartRefreshLayout.finishLoadMore()
            }

            // Load-more stops once the rows reach total, e.g. with total 45 and loads of 20, 20
            // and 5 rows, the third load sets the flag.
            if (armSongAdapter.dataList.size >= total){
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }

            // An empty list switches to the empty view. Progress is hidden only after a first
            // non-pull load, since pull refresh and load-more never show it.
            if (armSongAdapter.dataList.isEmpty()){
                showEmpty()
            }else if (!isSmartRefresh && isRefresh){
                hideProgress()
            }

            // Appends the total to the title, e.g. "(45)", or "(0)" when absent.
            mBinding.tvTitle.text = "${getString(R.string.arm_singer_song_s, detailData.name)}(${data?.total ?: 0})"
        }
    }

    /**
     * showProgress, hideProgress and showEmpty each leave exactly one of progress bar, list and
     * empty text visible.
     */
    private fun showProgress(){
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    private fun hideProgress(){
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    private fun showEmpty(){
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }


    private fun showSongMoreDialog(data: SongData){
        val songMenuDialog = ArmSongMenuDialog()
        // Missing singers and intro become empty values; the last field is always empty.
        val detailBean = SongDetailBean(data.song_id, data.song_name, data.album_img,
            data.singers ?: emptyList(), data.album_id, data.album_name, data.intro ?: "",
            "")

        songMenuDialog.songDetailBean = detailBean
        // Uses the same playability test as the item click handler.
        songMenuDialog.isSupportQuality = !data.support_quality.isNullOrEmpty()

        songMenuDialog.show(supportFragmentManager)
    }

    /**
     * Each pick reports the tapped index and then dismisses the popup.
     */
    private fun showSortPopup(context: Context, titleList: List<String>, selectedPosition: Int = 0,
                              onSelectItem: (Int) -> Unit = {}) {
        val binding = ArmPopupSortMeunLayoutBinding.inflate(LayoutInflater.from(context))
        // The popup is created focusable, which together with the background drawable lets a touch
        // outside close it.
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val adapter = ArmPopupMenuAdapter(selectedPosition)

        binding.rvMenu.adapter = adapter
        binding.rvMenu.layoutManager = LinearLayoutManager(context)

        adapter.setDataList(titleList)

        adapter.setOnItemClickListener { item, index ->
            // 处理选项点击
            onSelectItem(index)
            popupWindow.dismiss()
        }


        // 设置外部可点击关闭
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 显示在 anchor 下方
        popupWindow.showAsDropDown(mBinding.ivSort, context.resources.getDimension(R.dimen._sw_125dp).toInt(),
            context.resources.getDimension(R.dimen.sw_7dp).toInt())
    }

    override fun initStatusBar() {
        // Theme-specific navigation colours apply only when funtionTheme is on; otherwise bg_color
        // is used.
        val barColor = if (funtionTheme) {
            if (SPUtil.isLightTheme(this)) {
                R.color.white
            } else if (SPUtil.isDarkTheme(this)) {
                R.color.play_nav_color
            } else {
                R.color.bg_color
            }
        } else {
            R.color.bg_color
        }
        ImmersionBar.with(this).fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(funtionTheme && SPUtil.isLightTheme(this))
            .navigationBarColor(barColor)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this) && funtionTheme)
            .init()
    }

    @MusicView
    fun onStateChanged(state: MusicState) {
        // Stores the state on the shared manager and passes it to the adapter so that rows reflect
        // playback.
        MusicManager.getInstance().musicState = state
        armSongAdapter.setMusicState(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching pairs with the attach in initData and stops state callbacks to this activity.
        MusicManager.getInstance().detach(this@ArmSingerSongDetailActivity)
    }

    override fun getReportPageName(): String {
        // Fixed page name returned for reporting.
        return "ArtistDetail"
    }



}
