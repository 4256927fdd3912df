/*
 * Shows the user's favorite singers in a paged list whose title count starts from the singerNum
 * constructor argument. initData starts the first load, and initView wires row clicks to the
 * singer detail fragment, load-more to the next page, and the back button to removal. getData asks
 * the view model for one page and either replaces or appends the adapter data, copying each page
 * into allDataList. Favor and unfavor events from EventBus edit the adapter list in place and move
 * the title count, so the list changes without a new fetch. Events arrive only after the fragment
 * has paused once, because that is where it registers.
 */
package com.zalnorel.aurumix.pad

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.CollectSingerAdapter
import com.zalnorel.aurumix.bean.SingerFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityCollectionSingerLayoutBinding
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumixapi.bean.Singer
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArmPadCollectionSingerFragment(
    private val singerNum: Int?,
    private val fragmentManager: FragmentManager,
    val lastPageId: String,
    val lastElemId: String
) : ArmBasePadFragment<ArmActivityCollectionSingerLayoutBinding>(fragmentManager) {


    /**
     * Page number sent to getFollowedSingerList: reset to 1 on refresh and raised by one before
     * each load-more request.
     */
    private var pageSize = 1

    /**
     * Count shown in the title. It starts from singerNum, not from the server total, and changes
     * by one on each favor or unfavor event that changes the list.
     */
    private var totalNumSize =0


    private val allDataList = mutableListOf<Singer>()
    private val collectSingerAdapter by lazy {
        CollectSingerAdapter()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmActivityCollectionSingerLayoutBinding {
        return ArmActivityCollectionSingerLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        totalNumSize = singerNum ?: 0
        mBinding.tvTitle.text = getString(R.string.arm_collector_singer) + "(" + totalNumSize + ")"
        getData(true, false)
    }

    override fun initView() {
        mBinding.rvAlbumList.adapter = collectSingerAdapter
        collectSingerAdapter.setOnItemClickListener { singer, index ->
            sendPageClickEvent("FavoriteSinger")
            // Name and image fall back to empty strings when the singer has none, since
            // SingerDetailBean is built from non-null values here.
            switchFragment(
                ArmPadSingerDetailFragment(
                    fragmentManager,
                    SingerDetailBean(
                        singer.singer_id,
                        "",
                        singer.singer_name ?: "",
                        singer.singer_img ?:"",
                        getReportPageName(),
                        "FavoriteSinger"
                    )
                )
            )

        }

        mBinding.rvAlbumList.layoutManager = LinearLayoutManager(safeContext)

        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getData(false, true)

        }

        mBinding.ivBack.setOnClickListener {
            remove()
        }
    }

    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
        } else {
            pageSize++
        }

        // Only the initial load from initData uses the progress loading type. Load-more passes
        // LoadingType.NULL, so the list stays on screen while the next page arrives.
        mViewModel.getFollowedSingerList(
            pageSize,
            Constant.LIMIT_SIZE,
            if (isRefresh && !isSmartRefresh) LoadingType.PROGRESS else LoadingType.NULL
        ) {

            // A missing response counts as a total of 0.
            val total = it?.total ?: 0
            if (isRefresh) {
                collectSingerAdapter.dataList = it?.singers
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                collectSingerAdapter.addDataList(it?.singers)
                mBinding.smartRefreshLayout.finishLoadMore()
            }

            // 判断是否全部加载完成
            if (collectSingerAdapter.dataList.size >= total) {
                // For example, with total 25 and 10 singers per page, the adapter holds 25 items
                // after the third page, so load-more turns off. A null response gives total 0,
                // which also turns it off.
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }

            if (collectSingerAdapter.dataList.isEmpty()) {
                showEmpty()
            }

            // This keeps every singer fetched since the last refresh. Unfavoring does not remove
            // entries from it, so a singer removed here can still be found again if re-favored.
            if (isRefresh) allDataList.clear()
            allDataList.addAll(it?.singers.orEmpty())


        }
    }

    override fun getReportPageName(): String {
        return "FavoriteSinger"
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public fun onMessageEvent(singerFavorEventBusBean: SingerFavorEventBusBean?) { //收藏
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        if (singerFavorEventBusBean == null){
            return
        }
        if (singerFavorEventBusBean.isFavor == true) {
            // Only singers loaded since the last refresh can be restored. They are put back at the
            // top, and other ids are ignored.
            var singer = allDataList.firstOrNull { it.singer_id == singerFavorEventBusBean.singerId }
                ?: return
            // A repeated favor event for a singer already in the list is ignored, so the row and
            // the count are not added twice.
            val exists = collectSingerAdapter.getDataList().any { it.singer_id == singer.singer_id }
            if (!exists) {
                val currentList = collectSingerAdapter.getDataList().toMutableList()
                currentList.add(0, singer)
                collectSingerAdapter.setDataList(currentList)
                // After the last singer is removed, showEmpty hides the list. hideLoading makes it
                // visible again for the restored row.
                hideLoading()
                totalNumSize++
                mBinding.tvTitle.text = getString(R.string.arm_collector_singer) + "(" + totalNumSize + ")"
            }
        } else {
            // If no row has this id, singer is null, indexOf gives -1, and the event changes
            // nothing.
            var singer = collectSingerAdapter.getDataList()
                .firstOrNull { it.singer_id == singerFavorEventBusBean.singerId }
            val indexOf =
                collectSingerAdapter.getDataList().indexOf(singer)
            if (indexOf != -1) {
                collectSingerAdapter.getDataList().remove(singer)
                collectSingerAdapter.notifyItemRemoved(indexOf)
                // For example, removing index 2 from 5 rows leaves 4, so rows 2 and 3 are rebound
                // with their new positions. No rebind is needed when the last row was removed.
                if (indexOf != collectSingerAdapter.getDataList().size) {
                    collectSingerAdapter.notifyItemRangeChanged(
                        indexOf,
                        collectSingerAdapter.getDataList().size - indexOf
                    )
                }
                totalNumSize--
                mBinding.tvTitle.text = getString(R.string.arm_collector_singer) + "(" + totalNumSize + ")"
                if (collectSingerAdapter.getDataList().isEmpty()) {
                    showEmpty()
                }

            }
        }
    }

    override fun showLoading() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun hideLoading() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }


    private fun showEmpty() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.smartRefreshLayout.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Registration waits for the first pause. The check keeps later pauses from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops favor events from touching views after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
