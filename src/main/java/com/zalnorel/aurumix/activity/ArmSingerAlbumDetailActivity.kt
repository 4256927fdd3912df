/*
 * Shows a paged list of one singer's albums, using the singer data passed in the launching intent,
 * with a popup to change the sort order. The title is set, then getData loads page one. Load-more
 * fetches the next page, and choosing a sort key reloads from page one. getData shares the
 * pageSize and currentSort fields with these listeners; its callback fills or extends the adapter,
 * toggles the no-more-data flag, and switches between the progress, list and empty views.
 * initStatusBar picks status and navigation bar colours from the theme settings.
 */
package com.zalnorel.aurumix.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmPopupMenuAdapter
import com.zalnorel.aurumix.adapter.ArmSingerAlbumV1Adapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivitySingerAlbumDetailLayoutBinding
import com.zalnorel.aurumix.databinding.ArmPopupSortMeunLayoutBinding
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar

class ArmSingerAlbumDetailActivity : ArmBaseActivity<ArmActivitySingerAlbumDetailLayoutBinding>() {
    /**
     * Lazy, so the cast runs on first access; it throws if the extra is absent or is not a
     * SingerDetailBean.
     */
    val detailData by lazy {
        intent.getSerializableExtra("key_singer_detail_data") as SingerDetailBean
    }

    /**
     * Holds the page number sent with each request, not a page length: reset to 1 on refresh and
     * raised by one per load-more.
     */
    private var pageSize = 1
    val armSingerAlbumAdapter by lazy { ArmSingerAlbumV1Adapter() }
    /**
     * Sort key sent to the request; only "1", "2" or "3" are ever assigned, starting at "1".
     */
    var currentSort = "1"
    override fun createViewBinding(): ArmActivitySingerAlbumDetailLayoutBinding {
        return ArmActivitySingerAlbumDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding.tvTitle.text = getString(R.string.arm_album_s, detailData.name)
        getData(true, false)
    }

    override fun initView() {
        with(mBinding.rvAlbumList) {
            adapter = armSingerAlbumAdapter
            armSingerAlbumAdapter.setOnItemClickListener { data, i ->
                sendPageClickEvent("AlbumList")
                // A null intro or publish_time is passed as an empty string, and two further
                // arguments are always empty.
                startAlbumDetail(
                    context = this@ArmSingerAlbumDetailActivity,
                    data.album_id,
                    data.album_img,
                    data.album_name,
                    data.intro ?: "",
                    data.singers,
                    data.language,
                    data.publish_time ?: "",
                    "",
                    "",
                    data.quality_label,
                    getReportPageName(),
                    "AlbumList",
                    data
                )
            }
            layoutManager = LinearLayoutManager(this@ArmSingerAlbumDetailActivity)
        }
        // Load-more calls getData(false, true), so the page number increases and the progress view
        // is not shown.
        mBinding.smartRefreshLayout.setOnLoadMoreListener { getData(false, true) }
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivSort.setOnClickListener {
            // Sort keys: "1" release date, "2" sound quality, "3" heat
            val sortMap = mapOf(
                "1" to getString(R.string.arm_sort_release_date),
                "2" to getString(R.string.arm_album_sound_quality),
                "3" to getString(R.string.arm_heat)
            )
            val sortList = sortMap.values.toList()
            // The current key is mapped to its label and then to its position; for example,
            // currentSort "2" gives the second label, index 1.
            showSortPopup(this, sortList, sortList.indexOf(sortMap[currentSort])) { index ->
                val targetKey = sortMap.entries.find { entry ->
                    entry.value == sortList[index]
                }?.key ?: "1"
                // The tapped label is matched back to its key, for example index 2 gives "3"; if
                // no label matches, the key falls back to "1".
                currentSort = targetKey
                // A new sort restarts from page one and shows the progress view.
                getData(true, false)
            }
        }
    }

    override fun getReportPageName(): String {
        return "SingerAlbum"
    }

    /**
     * isRefresh resets to page one and replaces the list, and isSmartRefresh suppresses the
     * progress view. The calls here use (true, false) for the first load and for a sort change,
     * and (false, true) for load-more.
     */
    fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) {
                showProgress()
            }
        } else {
            pageSize++
        }
        mViewModel.getSingerAlbums(
            detailData.singerId ?: "", pageSize, Constant.LIMIT_SIZE,
            currentSort,
            pageId = detailData.lastPageId, elemId = detailData.lastElemId
        ) { data ->
            val totalCount = data?.albums?.size ?: 0
            // A missing total counts as 0, so any list, even an empty one, meets the check below
            // and disables load-more.
            val totalSize = data?.total ?: 0
            if (isRefresh) {
                armSingerAlbumAdapter.setDataList(data?.albums)
                mBinding.smartRefreshLayout.finishRefresh()
                // Load-more is re-enabled on each refresh; the check below can disable it again in
                // the same callback.
                mBinding.smartRefreshLayout.setNoMoreData(false)
            } else {
                armSingerAlbumAdapter.addDataList(data?.albums)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // For example, with a total of 45 and pages of 20, the sizes go 20, 40, 45, and
            // loading stops after page three.
            if (armSingerAlbumAdapter.dataList.size >= totalSize) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            if (armSingerAlbumAdapter.dataList.isEmpty()) {
                showEmpty()
            } else if (!isSmartRefresh && isRefresh) {
                hideProgress()
            }
            // The total is appended to the title, for example "(45)".
            mBinding.tvTitle.text =
                "${getString(R.string.arm_album_s, detailData.name)}(${data?.total ?: 0})"
        }
    }


    private fun showSortPopup(
        context: Context,
        titleList: List<String>,
        selectedPosition: Int = 0,
        onSelectItem: (index: Int) -> Unit = {},
    ) {
        val binding = ArmPopupSortMeunLayoutBinding.inflate(LayoutInflater.from(context))
        val popView = binding.root
        val adapter = ArmPopupMenuAdapter(selectedPosition)
        // The last argument makes the popup focusable. It is always anchored to the sort icon,
        // whatever context is passed.
        val menuWindow = PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        binding.rvMenu.run {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context)
        }
        adapter.setDataList(titleList)
        // The caller's callback runs before the popup is dismissed.
        adapter.setOnItemClickListener { data, index ->
            onSelectItem.invoke(index)
            menuWindow.dismiss()
        }
        menuWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        menuWindow.showAsDropDown(
            mBinding.ivSort,
            context.resources.getDimension(R.dimen._sw_125dp).toInt(),
            context.resources.getDimension(R.dimen.sw_7dp).toInt()
        )
    }


    /**
     * Each of these three helpers shows exactly one of the progress bar, the list or the empty
     * text.
     */
    private fun showProgress() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    fun hideProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    fun showEmpty() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    override fun initStatusBar() {
        // When getFuntionTheme() is false, bg_color is used. Otherwise a light theme gives white,
        // a dark theme play_nav_color, and any other theme bg_color.
        val followColor = if (SPUtil.isLightTheme(this)) R.color.white else if (SPUtil.isDarkTheme(this)) R.color.play_nav_color else R.color.bg_color
        val color = if (getFuntionTheme()) followColor else R.color.bg_color
        // Dark status bar text and navigation icons are used only when both getFuntionTheme() and
        // the light theme are true.
        ImmersionBar.with(this@ArmSingerAlbumDetailActivity).fitsSystemWindows(false).titleBar(mBinding.llTitle).statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this@ArmSingerAlbumDetailActivity)).navigationBarColor(color)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this@ArmSingerAlbumDetailActivity) && getFuntionTheme()).init()
    }

}
