/*
 * Shows a singer's albums in a paged list and opens an album's detail fragment when one is tapped.
 * initData sets the title and does a first full load, and initView wires the adapter, load-more,
 * back and sort controls. getData is the single loading path: it resets or advances the shared
 * page counter, fetches with the current sort, then fills or appends the adapter and switches
 * between the progress, list and empty views. Picking a sort in the popup stores its key in
 * currentSort and reloads from page one.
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
import com.zalnorel.aurumix.adapter.ArmPopupMenuAdapter
import com.zalnorel.aurumix.adapter.ArmSingerAlbumV1Adapter
import com.zalnorel.aurumix.databinding.ArmPadFragmentSingerAlbumDetailLayoutBinding
import com.zalnorel.aurumix.databinding.ArmPopupSortMeunLayoutBinding
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.SingerDetailBean

/**
 * des：歌手专辑详情
 */

class ArmPadSingerAlbumDetailFragment(private val fragmentManager: FragmentManager, val detailData: SingerDetailBean) :
    ArmBasePadFragment<ArmPadFragmentSingerAlbumDetailLayoutBinding>(fragmentManager) {

    /**
     * Sort key sent to the request; it must be one of the keys in the sort map built in initView,
     * and "1" (release date) is the default.
     */
    var currentSort: String = "1"
    val armSingerAlbumAdapter by lazy { ArmSingerAlbumV1Adapter() }
    /**
     * Holds the page number, not a size: it is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private var pageSize = 1

    override fun getReportPageName(): String = "SingerAlbum"

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmPadFragmentSingerAlbumDetailLayoutBinding = ArmPadFragmentSingerAlbumDetailLayoutBinding.inflate(inflater, container, false)

    override fun initData() {
        mBinding.tvTitle.text = getString(com.zalnorel.aurumix.R.string.arm_album_s, detailData.name)
        getData(true, false)
    }

    override fun initView() {
        mBinding.rvAlbumList.adapter = armSingerAlbumAdapter
        armSingerAlbumAdapter.setOnItemClickListener { bean, _ ->
            sendPageClickEvent("AlbumList")
            // Copies the tapped album into an AlbumDetailBean, turning a null publish_time or
            // intro into an empty string and passing this page's report name with "AlbumList" as
            // the source.
            switchFragment(
                ArmPadAlbumDetailFragment(
                    fragmentManager, AlbumDetailBean(
                        bean.album_id,
                        bean.album_img,
                        bean.album_name,
                        bean.singers,
                        bean.language,
                        bean.publish_time ?: "",
                        "",
                        "",
                        bean.intro ?: "",
                        bean.quality_label,
                        getReportPageName(),
                        "AlbumList",
                        bean
                    )
                )
            )
        }
        mBinding.rvAlbumList.layoutManager = LinearLayoutManager(safeContext)
        // Pull-up loading goes through getData(false, true), so it requests the next page and
        // appends without the progress overlay.
        mBinding.smartRefreshLayout.setOnLoadMoreListener { getData(false, true) }
        mBinding.ivBack.setOnClickListener {
            remove()
        }
        mBinding.ivSort.setOnClickListener {
            val map = mapOf(
                "1" to getString(com.zalnorel.aurumix.R.string.arm_sort_release_date),
                "2" to getString(com.zalnorel.aurumix.R.string.arm_album_sound_quality),
                "3" to getString(com.zalnorel.aurumix.R.string.arm_heat)
            )
            val list = map.values.toList()
            // mapOf keeps insertion order, so popup positions match map order; the current key's
            // label gives the highlighted index, which is -1 if currentSort is not a map key.
            showSortPopup(safeContext, list, list.indexOf(map[currentSort])) {
                // The key is recovered by matching the chosen label back to the map, e.g. position
                // 2 gives the heat label and key "3"; if no entry matches, the key falls back to
                // "1".
                currentSort = map.entries.firstOrNull { entry -> entry.value == list[it] }?.key ?: "1"
                getData(true, false)
            }
        }
    }

    fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        // A refresh restarts at page 1 and shows the progress overlay unless the refresh came from
        // the pull gesture; a load-more increments first, so the first one requests page 2.
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) {
                showProgress()
            }
        } else {
            pageSize += 1
        }
        mViewModel.getSingerAlbums(
            detailData.singerId ?: "",
            pageSize,
            Constant.LIMIT_SIZE,
            currentSort,
            false,
            detailData.lastPageId,
            detailData.lastElemId
        ) {
            // A null response counts as zero total.
            val total = it?.total ?: 0
            if (isRefresh) {
                armSingerAlbumAdapter.setDataList(it?.albums)
                mBinding.smartRefreshLayout.finishRefresh()
                // Clearing the no-more flag lets load-more work again after a reload, such as
                // after a sort change.
                mBinding.smartRefreshLayout.setNoMoreData(false)
            } else {
                armSingerAlbumAdapter.addDataList(it?.albums)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // Further loading stops once the adapter holds at least the total, e.g. total 25 stops
            // it when 25 items are listed; a total of 0 always stops it.
            if (armSingerAlbumAdapter.dataList.size >= total) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            // An empty list shows the empty view and hides the list; load-more results otherwise
            // leave the visibility unchanged.
            if (armSingerAlbumAdapter.dataList.isEmpty()) {
                showEmpty()
            } else if (!isSmartRefresh && isRefresh) {
                hideProgress()
            }
            // The title shows the total in brackets after the name, e.g. "(12)".
            mBinding.tvTitle.text = "${getString(com.zalnorel.aurumix.R.string.arm_album_s, detailData.name)}($total)"
        }
    }

    /**
     * 排序
     */
    private fun showSortPopup(
        context: Context?,
        titleList: List<String>,
        selectedPosition: Int = 0,
        onSelectItem: (position: Int) -> Unit = {}
    ) {
        // A null context shows no popup.
        context ?: return
        val binding = ArmPopupSortMeunLayoutBinding.inflate(LayoutInflater.from(context))
        val adapter = ArmPopupMenuAdapter(selectedPosition)
        val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.rvMenu.adapter = adapter
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        adapter.setDataList(titleList)
        // The selection callback runs before the popup is dismissed.
        adapter.setOnItemClickListener { _, position ->
            onSelectItem(position)
            popupWindow.dismiss()
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Shown below the sort icon, with x and y offsets read from dimension resources.
        popupWindow.showAsDropDown(
            mBinding.ivSort,
            context.resources.getDimension(com.zalnorel.aurumix.R.dimen._sw_125dp).toInt(),
            context.resources.getDimension(com.zalnorel.aurumix.R.dimen.sw_7dp).toInt()
        )
    }

    /**
     * Each of these three helpers makes exactly one of the progress bar, list or empty text
     * visible.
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
}
