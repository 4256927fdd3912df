/*
 * Shows the user's followed singers as a paged list, and keeps that list and the title count in
 * step with favor and unfavor events from EventBus. getData fetches page 1 from initData and the
 * next page on each load-more, replacing or appending the adapter data and copying every fetched
 * singer into allDataList. onMessageEvent uses that copy to put a re-favored singer back at the
 * top, or removes an unfavored one with item-level notifications. The activity registers with
 * EventBus in onPause and unregisters in onDestroy.
 */
package com.zalnorel.aurumix.activity

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.CollectSingerAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.bean.SingerFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityCollectionSingerLayoutBinding
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.startSingerDetail
import com.zalnorel.aurumixapi.bean.Singer
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArmCollectionSingerActivity : ArmBaseActivity<ArmActivityCollectionSingerLayoutBinding>() {


    /**
     * Holds the page number, not a size: getData resets it to 1 on refresh and increments it
     * before each load-more request.
     */
    private var pageSize = 1
    /**
     * Seeded from the "singerNum" extra and changed only by events, because getData declares its
     * own local of the same name.
     */
    private var totalNumSize = 0   //收藏的数量
    private val collectSingerAdapter by lazy {
        CollectSingerAdapter().apply {
            setOnItemClickListener { singer, position ->
                sendPageClickEvent("FavoriteSinger")
                this@ArmCollectionSingerActivity.startSingerDetail(
                    singer.singer_id,
                    "",
                    singer.singer_name ?: "",
                    singer.singer_img ?: "",
                    getReportPageName(),
                    "FavoriteSinger"
                )
            }
        }

    }
    val lastPageId by lazy {
        intent.getStringExtra("lastPageId") ?: ""
    }
    val lastElemId by lazy {
        intent.getStringExtra("lastElemId") ?: ""
    }
    override fun createViewBinding() =
        ArmActivityCollectionSingerLayoutBinding.inflate(layoutInflater)

    override fun initData() {
        totalNumSize = intent.getIntExtra("singerNum", 0)
        // The title count comes from the intent extra and not from the server total.
        mBinding.tvTitle.text = getString(R.string.arm_collector_singer) + "(" + totalNumSize + ")"
        getData(true, false)

    }

    override fun initView() {

        mBinding.rvAlbumList.apply {
            adapter = collectSingerAdapter
            layoutManager = LinearLayoutManager(this@ArmCollectionSingerActivity)
        }

        // Each load-more calls getData with isRefresh false, which requests the next page and
        // appends its results.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getData(false, true)
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun getData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
        } else {
            pageSize++
        }
        // The progress view is requested only for the first non-pull refresh, so a load-more does
        // not hide the list behind the spinner.
        mViewModel.getFollowedSingerList(
            pageSize,
            Constant.LIMIT_SIZE,
            if (isRefresh && !isSmartRefresh) LoadingType.PROGRESS else LoadingType.NULL
        ) {
            // This local shadows the field and is used only for the no-more-data check; a null
            // response gives 0.
            val totalNumSize = it?.total ?: 0
            if (isRefresh) {
                collectSingerAdapter.setDataList(it?.singers)
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                collectSingerAdapter.addDataList(it?.singers)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // With a total of 25 and 20 rows loaded, more pages stay enabled; once 25 rows are
            // loaded, loading stops. A null response gives a total of 0, so loading also stops.
            if (collectSingerAdapter.dataList.size >= totalNumSize) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            if (collectSingerAdapter.dataList.isEmpty()) {
                showEmpty()
            }

            // allDataList keeps every singer fetched, even after its row is removed from the
            // adapter, so a later re-favor can restore the row.
            if (isRefresh) allDataList.clear()
            allDataList.addAll(it?.singers.orEmpty())


        }
    }

    private val allDataList = mutableListOf<Singer>()

    /**
     * 收到了歌手收藏取消收藏的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(
        singerFavorEventBusBean: SingerFavorEventBusBean?
    ) {
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        // A null event is ignored.
        singerFavorEventBusBean ?: return
        if (singerFavorEventBusBean.isFavor) {
            // Only a singer that was fetched on a loaded page can be restored; any other favor
            // event has no effect.
            val singer = allDataList.find { it.singer_id == singerFavorEventBusBean.singerId }
            singer ?: return
            // Skips singers already shown, so repeated favor events do not add duplicate rows.
            if (!collectSingerAdapter.dataList.any { it.singer_id == singer.singer_id }) {
                collectSingerAdapter.setDataList(collectSingerAdapter.dataList.toMutableList().apply {
                    add(0, singer)
                })
                // Makes the list visible again in case showEmpty had hidden it.
                hideLoading()
                totalNumSize++
                mBinding.tvTitle.text =
                    getString(R.string.arm_collector_singer) + "(" + totalNumSize + ")"
            }
            return
        }
        val singer = collectSingerAdapter.dataList.find { it.singer_id == singerFavorEventBusBean.singerId }
        // Gives -1 when no row has the id, and in that case nothing changes.
        val index = collectSingerAdapter.dataList.indexOf(singer)
        if (index != -1) {
            collectSingerAdapter.dataList.remove(singer)
            collectSingerAdapter.notifyItemRemoved(index)
            // Rebinds the rows after the removed one unless it was last. For example, removing
            // index 2 from 5 rows leaves 4 and rebinds indices 2 to 3.
            if (index != collectSingerAdapter.dataList.size) {
                collectSingerAdapter.notifyItemRangeChanged(
                    index,
                    collectSingerAdapter.dataList.size - index
                )
            }
            totalNumSize--
            mBinding.tvTitle.text =
                getString(R.string.arm_collector_singer) + "(" + totalNumSize + ")"
            // Removing the last row switches the screen to the empty text.
            if (collectSingerAdapter.dataList.isEmpty()) {
                showEmpty()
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

    override fun initStatusBar() {
        //最外层背景颜色
        val bgColor =
            if (SPUtil.isLightTheme(this)) R.color.white else if (SPUtil.isDarkTheme(this)) R.color.play_nav_color else R.color.bg_color
        // The theme-based colour is used for the navigation bar only when funtionTheme is set;
        // otherwise bg_color is used.
        val navigationBarColor = if (funtionTheme) bgColor else R.color.bg_color
        ImmersionBar.with(this).run {
            fitsSystemWindows(false)
            titleBar(mBinding.llTitle)
            statusBarDarkFont(funtionTheme && SPUtil.isLightTheme(this@ArmCollectionSingerActivity))
            navigationBarColor(navigationBarColor)
            navigationBarDarkIcon(SPUtil.isLightTheme(this@ArmCollectionSingerActivity) && funtionTheme)
            init()
        }
    }
    override fun onPause() {
        super.onPause()
        // Registration happens only once the activity is first paused, so events posted before
        // then are not received; the check prevents registering twice on repeated pauses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun getReportPageName(): String = "FavoriteSinger"
}
