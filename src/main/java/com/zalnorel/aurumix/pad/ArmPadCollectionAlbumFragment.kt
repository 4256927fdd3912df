/*
 * Shows a paged list of the user's favorited albums and keeps it in step with favor and unfavor
 * events. getData asks the view model for one page at a time. On refresh it replaces the adapter
 * list, and on load-more it appends to it. It also tracks the reported total, which feeds the
 * title and the no-more-data state. Tapping a row opens the album detail page, and onMessageEvent
 * inserts or removes rows using allDataList, a cache of every album loaded so far.
 */
package com.zalnorel.aurumix.pad

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter
import com.zalnorel.aurumix.bean.AlbumFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityCollectionAlbumLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumixapi.bean.AlbumBean
import com.zalnorel.aurumixapi.bean.AlbumDetailBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.max

/**
 * 收藏的专辑
 */
class ArmPadCollectionAlbumFragment(private val fragmentManager: FragmentManager,  val lastPageId:String,
                                    val lastElemId:String) :
    ArmBasePadFragment<ArmActivityCollectionAlbumLayoutBinding>(fragmentManager) {
    /**
     * Largest total reported by any page response, then moved up or down by favor events; it
     * drives the title count and the no-more-data check.
     */
    private var totalNumSize = 0
    private val allDataList = mutableListOf<AlbumBean>()
    /**
     * The lambda given to the adapter gets an album and shows an ArmAlbumMenuDialog on
     * childFragmentManager, passing this page's report name and an empty lastElemId.
     */
    private val searchAlbumAdapter: SearchAlbumAdapter by lazy {
        SearchAlbumAdapter(true) {
            ArmAlbumMenuDialog().apply {
                albumDetailBean = 
                    AlbumDetailBean(
                        it.album_id,
                        it.album_img,
                        it.album_name,
                        it.singers,
                        lastPageId = this@ArmPadCollectionAlbumFragment.getReportPageName(),
                        lastElemId = "",
                        albumInfo = it
                    )
                
            }.show(childFragmentManager)
        }
    }
    /**
     * Despite its name, this is the next page number to request, starting at 1. It only advances
     * after a successful response, so a failed load-more asks for the same page again.
     */
    private var pageSize = 1

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmActivityCollectionAlbumLayoutBinding {
        return ArmActivityCollectionAlbumLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        getData(isRefresh = true, isSmartRefresh = false)

    }

    override fun initView() {
        with(mBinding) {
            rvAlbumList.apply {
                adapter = searchAlbumAdapter
                searchAlbumAdapter.setOnItemClickListener { bean, position ->
                    sendPageClickEvent("FavoriteAlbum")
                    val albumDetailBean = AlbumDetailBean(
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
                        "FavoriteAlbum",
                        bean
                    )
                    // Uses the fragmentManager passed to the constructor, not
                    // childFragmentManager, so the detail page is switched at the same level as
                    // this fragment.
                    switchFragment(ArmPadAlbumDetailFragment(fragmentManager, albumDetailBean))
                }
                layoutManager = LinearLayoutManager(safeContext)
            }
            smartRefreshLayout.apply {
                setOnLoadMoreListener {
                    getData(isRefresh = false, isSmartRefresh = true)
                }
            }
            ivBack.setOnClickListener {
                remove()
            }
        }
    }

    /**
     * isRefresh restarts at page 1 and replaces the list, while isSmartRefresh hides the
     * full-screen progress. initData calls this with (true, false) and load-more calls it with
     * (false, true).
     */
    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) showProgress()
        }
        mViewModel.getFavoriteAlbums(pageSize, Constant.LIMIT_SIZE,lastPageId,lastElemId) { isSuccess, result ->
            if (isSuccess) {
                pageSize++
            }
            // max keeps the total from shrinking when a response carries none. For example, if
            // page one reports 25 and a failed later call has a null result (giving 0), the total
            // stays 25.
            totalNumSize = max(totalNumSize, result?.total ?: 0)
            if (isRefresh) {
                searchAlbumAdapter.setDataList(result?.albums)
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                searchAlbumAdapter.addDataList(result?.albums)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // Example: with a total of 25, once 25 albums are loaded, load-more is switched off.
            if (searchAlbumAdapter.dataList.size >= totalNumSize) mBinding.smartRefreshLayout.setNoMoreData(
                true
            )
            // The empty view wins even after a load-more. The progress view is only cleared by the
            // initial, non-smart refresh, because only that path showed it.
            if (searchAlbumAdapter.dataList.isEmpty()) {
                showEmpty()
            } else if (!isSmartRefresh && isRefresh) {
                hideProgress()
            }

            // Collects every album loaded so far so favor events can restore albums removed from
            // the adapter.
            allDataList.addAll(searchAlbumAdapter.dataList.filter { loaded ->
                allDataList.none { it.album_id == loaded.album_id }
            })
            mBinding.tvTitle.text = "${getString(R.string.arm_collection_album)}(${totalNumSize})"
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

    override fun getReportPageName(): String {
        return "FavoriteAlbum"
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the poster is not blocked and
     * the views can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(favorEventBusBean: AlbumFavorEventBusBean?) {
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        if (favorEventBusBean == null) return
        if (favorEventBusBean.isFavor) {
            // The album is looked up in allDataList, the albums loaded so far. Removals only
            // change the adapter list, so an album un-favorited and then favorited again comes
            // back to the top. An album never loaded here is ignored.
            val bean = allDataList.firstOrNull { it.album_id == favorEventBusBean.albumId }
            if (bean == null) return
            // Adding only when the album is absent stops a repeated favor event from duplicating a
            // row or counting it twice.
            val isNotInSingerList =
                !searchAlbumAdapter.dataList.any { it.album_id == bean.album_id }
            if (isNotInSingerList) {
                // Builds a new list with the album at index 0 and hands the whole list to the
                // adapter.
                searchAlbumAdapter.setDataList(buildList {
                    addAll(searchAlbumAdapter.dataList)
                    add(0, bean)
                })
                // Clears an empty view left over from when the list had emptied out.
                hideProgress()
                totalNumSize++
                mBinding.tvTitle.text =
                    "${getString(R.string.arm_collection_album)}(${totalNumSize})"
            }
        } else {
            //移除在收藏列表
            val bean =
                searchAlbumAdapter.dataList.firstOrNull { it.album_id == favorEventBusBean.albumId }
            // When no album matches, bean is null and indexOf returns -1, so nothing below runs.
            val indexOf = searchAlbumAdapter.dataList.indexOf(bean)
            if (indexOf != -1) {
                searchAlbumAdapter.dataList.remove(bean)
                searchAlbumAdapter.notifyItemRemoved(indexOf)
                // Rebinds the rows after the removed one so their positions refresh. Example: with
                // 5 rows and index 2 removed, 4 remain and rows 2 to 3 (count 2) are rebound. This
                // is skipped when the last row was removed.
                if (indexOf != searchAlbumAdapter.dataList.size)
                    searchAlbumAdapter.notifyItemRangeChanged(
                        indexOf,
                        (searchAlbumAdapter.dataList.size - indexOf)
                    )
                // The count only drops when the album was actually shown, so an unfavor for an
                // album not in the adapter leaves the title alone.
                totalNumSize--
                mBinding.tvTitle.text =
                    "${getString(R.string.arm_collection_album)}(${totalNumSize})"
                if (searchAlbumAdapter.dataList.isEmpty()) {
                    showEmpty()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on the first resume and lasts until destroy, so events also arrive
        // while this fragment is paused, for example behind the detail page. The check stops
        // repeated resumes from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onResume and stops events from reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }
}
