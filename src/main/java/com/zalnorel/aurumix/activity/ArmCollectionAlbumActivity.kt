/*
 * Shows the user's favourited albums as a paged list and keeps it in step with favour changes made
 * on other screens. getData asks mViewModel for a page, then either replaces or appends the
 * adapter rows, updates the shared page counter and total, and toggles progress, list and empty
 * views. Every album ever loaded is also kept in allDataList, so a later "favoured" EventBus event
 * can put a removed album back on top. "Unfavoured" events remove the row. Both kinds of event
 * adjust the count in the title. The subscription starts on the first pause or when the menu
 * dialog opens, and ends in onDestroy.
 */
package com.zalnorel.aurumix.activity

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.bean.AlbumFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityCollectionAlbumLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumixapi.bean.AlbumBean
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max

/**
 * 收藏的专辑列表
 */
class ArmCollectionAlbumActivity : ArmBaseActivity<ArmActivityCollectionAlbumLayoutBinding>() {

    /**
     * Union of every album loaded so far, one entry per album_id. Unfavour events remove nothing
     * from it, so it only grows.
     */
    private val allDataList: MutableList<AlbumBean> = ArrayList()

    /**
     * Highest total the server has reported, moved by one for each favour event. It drives the
     * title count and the no-more-data check.
     */
    private var totalNumSize = 0

    /**
     * Both values default to "" when the intent lacks them, and every page request sends them.
     */
    val lastPageId by lazy { intent.getStringExtra("lastPageId") ?: "" }
    val lastElemId by lazy { intent.getStringExtra("lastElemId") ?: "" }

    private val searchAlbumAdapter: SearchAlbumAdapter by lazy {
        // The trailing lambda gets an album and opens the menu dialog for it, with this page named
        // as the source.
        SearchAlbumAdapter(true) {
            ArmAlbumMenuDialog().apply {
                albumDetailBean = 
                    AlbumDetailBean(
                        it.album_id,
                        it.album_img,
                        it.album_name,
                        it.singers,
                        lastPageId = getReportPageName(),
                        lastElemId = "FavoriteAlbum",
                        albumInfo = it
                    )
                
            }.show(supportFragmentManager)
            // The dialog can change the favour state before this activity has paused, so the
            // subscription must already exist when it does.
            if (!EventBus.getDefault().isRegistered(this@ArmCollectionAlbumActivity)) {
                EventBus.getDefault().register(this@ArmCollectionAlbumActivity)
            }
        }
    }

    /**
     * Despite its name, this is the next page number to request, starting at 1.
     */
    private var pageSize = 1

    override fun createViewBinding(): ArmActivityCollectionAlbumLayoutBinding {
        return ArmActivityCollectionAlbumLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The first load passes isRefresh true and isSmartRefresh false, so the progress bar shows
        // until rows arrive.
        getData(true, false)
    }

    override fun initView() {
        mBinding.rvAlbumList.apply {
            adapter = searchAlbumAdapter
            searchAlbumAdapter.setOnItemClickListener { item, position ->
                sendPageClickEvent("FavoriteAlbum")
                startAlbumDetail(
                    this@ArmCollectionAlbumActivity, item.album_id, item.album_img,
                    item.album_name, item.intro ?: "", item.singers, item.language, item.publish_time?: "",
                    "", "", item.quality_label, getReportPageName(), "FavoriteAlbum", item
                )
            }
            layoutManager = LinearLayoutManager(this@ArmCollectionAlbumActivity)
        }

        // Only load-more is wired here, so it always appends the next page.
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
            if (!isSmartRefresh) {
                showProgress()
            }
        }
        mViewModel.getFavoriteAlbums(pageSize, Constant.LIMIT_SIZE, lastPageId, lastElemId) { increasePage, bean ->
            if (increasePage) {
                // When increasePage is false the counter stays put, and the next load-more asks
                // for the same page again.
                ++pageSize
            }
            // Using max means a reload never lowers the total. If 12 was seen and the server now
            // says 11, the title stays at 12.
            totalNumSize = max(totalNumSize, bean?.total ?: 0)
            if (isRefresh) {
                searchAlbumAdapter.dataList = bean?.albums
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                searchAlbumAdapter.addDataList(bean?.albums)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // For example, with a total of 25 and 25 rows loaded, further load-more is switched
            // off.
            if (searchAlbumAdapter.dataList.size >= totalNumSize){
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            if (searchAlbumAdapter.dataList.isEmpty()) {
                showEmpty()
            } else {
                // Load-more never showed the progress bar, so only the initial load hides it.
                if ((!isSmartRefresh) && isRefresh) {
                    hideProgress()
                }
            }
            // Merge the adapter rows into the snapshot after every load, keeping removed albums,
            // so re-favoured albums can be found.
            allDataList.addAll(searchAlbumAdapter.getDataList().filter { a -> allDataList.none { it.album_id == a.album_id } })
            mBinding.tvTitle.text = getString(R.string.arm_collection_album) + "(${totalNumSize})"
        }
    }

    /**
     * These three helpers keep exactly one of progress bar, list and empty text visible.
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
     * MAIN_ORDERED queues delivery on the main thread, so the adapter and views are touched there
     * even if the event is posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(favorEventBusBean: AlbumFavorEventBusBean?) {
        Log.i("TAG", "onMessageEvent: 收到收藏操作的消息")
        if (favorEventBusBean == null) return
        if (favorEventBusBean.isFavor) {
            //收藏专辑成功
            // 在收藏列表的 allDataList  的数据里面 找一下有没有这个专辑id的 专辑，有的话 添加到searchAlbumAdapter.dataList 里面的 第一个
            val albumBean = allDataList.firstOrNull { it.album_id == favorEventBusBean.albumId } ?: return
            // Restoring only when the album is absent stops duplicate rows if the same event
            // arrives twice. Albums never loaded here are not in allDataList and are ignored
            // above.
            if (!(searchAlbumAdapter.dataList.any { it.album_id == albumBean.album_id })) {
                val list = searchAlbumAdapter.dataList.toMutableList()
                list.add(0, albumBean)
                searchAlbumAdapter.setDataList(list)
                // This brings the list back if the empty view was showing.
                hideProgress()
                totalNumSize ++
                mBinding.tvTitle.text = getString(R.string.arm_collection_album) + "(${totalNumSize})"
            }
            return
        }
        //取消收藏
        // 如果 searchAlbumAdapter.dataList 的数据里面  有这个取消的专辑id的的专辑，那就删除 表示已经取消收藏
        val albumBean = searchAlbumAdapter.dataList.firstOrNull { it.album_id == favorEventBusBean.albumId } ?: return
        val indexOf = searchAlbumAdapter.dataList.indexOf(albumBean)
        if (indexOf != -1) {
            // After the row is removed, the rows below it are rebound so their positions stay
            // correct. Example: with 5 rows and index 1 removed, 4 remain and 3 rows from index 1
            // are refreshed. Removing the last row skips the range update.
            searchAlbumAdapter.dataList.remove(albumBean)
            searchAlbumAdapter.notifyItemRemoved(indexOf)
            if (indexOf != searchAlbumAdapter.dataList.size) {
                searchAlbumAdapter.notifyItemRangeChanged(indexOf, searchAlbumAdapter.dataList.size - indexOf)
            }
            totalNumSize --
            mBinding.tvTitle.text = getString(R.string.arm_collection_album) + "(${totalNumSize})"

            if (searchAlbumAdapter.dataList.isEmpty()) {
                showEmpty()
            }
        }

    }

    override fun getReportPageName(): String {
        return "FavoriteAlbum"
    }

    override fun initStatusBar() {
        // Light theme uses white, dark theme uses play_nav_color, and anything else uses bg_color.
        // The navigation bar keeps bg_color when getFuntionTheme() is false.
        val bgColor = if (SPUtil.isLightTheme(this)) R.color.white
        else if (SPUtil.isDarkTheme(this)) R.color.play_nav_color
        else R.color.bg_color
        val navigationBarColor = if (!getFuntionTheme()) R.color.bg_color else bgColor

        // Since fitsSystemWindows is false, titleBar pads llTitle below the status bar. Dark icons
        // are used only with the light theme when getFuntionTheme() is true.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this))
            .navigationBarColor(navigationBarColor)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this) && getFuntionTheme())
            .init()
    }

    /**
     * Subscription starts at the first pause, when the album detail screen covers this list, or
     * when the menu dialog opens, and lasts until onDestroy. Favour changes made there are
     * replayed here.
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice, and onPause runs on every pause.
     */
    override fun onPause() {
        super.onPause()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
