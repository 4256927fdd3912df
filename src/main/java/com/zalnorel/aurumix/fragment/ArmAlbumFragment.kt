/*
 * Shows a horizontal banner of recommended albums above a paged grid of albums that can be
 * filtered by tags chosen in a sort dialog. initData starts the first loads and attaches the
 * fragment to MusicManager; onDestroy detaches it again. The dialog's confirmed choice goes
 * through handleOnSelectedTags into filterMap. getPerfectionAlbums sends filterMap with every page
 * request, and its callback updates pageSize, totalSize, the grid, the empty view and the banner's
 * visibility. Clicks on either list open album details in one of two ways, chosen by
 * OrientationUtil.getOrientation().
 */
package com.zalnorel.aurumix.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.AlbumBannerAdapter
import com.zalnorel.aurumix.adapter.FilterAlbumV1Adapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentAlbumLayoutBinding
import com.zalnorel.aurumix.dialog.ArmAlbumSortDialog
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.GridSpacingItemDecoration
import com.zalnorel.aurumix.util.HorizontalItemSpacingDecoration
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.Children
import com.zalnorel.aurumixapi.bean.HomeRecommendBean
import com.zalnorel.aurumixapi.bean.SingerBean
import com.zalnorel.aurumixapi.bean.Tag
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArmAlbumFragment : ArmBaseFragment<ArmFragmentAlbumLayoutBinding>() {

    override fun getReportPageName(): String = "CuratedTab"
    /**
     * Holds the next page number rather than a size: it is reset to 1 on refresh and incremented
     * after each successful load, so after a good refresh a load-more asks for page 2.
     */
    private var pageSize: Int = 1
    /**
     * Maps a tag's type_id as a string to the selected child ids; it is rebuilt only by
     * handleOnSelectedTags and sent with every album request.
     */
    internal val filterMap = mutableMapOf<String, List<String>>()
    /**
     * Set by the scroll listener in initView and read only by checkScrolled.
     */
    private var hasScrolled = false
    /**
     * True while the last confirmed filter left filterMap non-empty; it hides the banner section
     * after each album load.
     */
    private var haveFilter = false
    /**
     * Total reported by the last album response, compared with the adapter's size to decide
     * whether load-more should stop.
     */
    private var totalSize = 0

    /**
     * Kept so initView can remove the decoration it added before adding a new one, since
     * RecyclerView stacks decorations and spacing would otherwise grow on every call.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null//间隔线

    /**
     * The constructor lambda plays the album, but only when album_id is non-empty; a null or empty
     * id shows a toast and nothing is played.
     */
    private val albumBannerAdapter: AlbumBannerAdapter by lazy {
        AlbumBannerAdapter {
            val albumId = it.album_id
            if (albumId.isNullOrEmpty()) {
                showToast(getString(R.string.arm_album_id_is_null))
            } else {
                mViewModel.playAlbum(albumId)
            }
        }
    }
    private val filterAlbumV1Adapter: FilterAlbumV1Adapter by lazy { FilterAlbumV1Adapter() }
    /**
     * Stays null until a non-empty tag list arrives, so null or empty means the filter click must
     * fetch tags first; later it is replaced by the dialog's tag result.
     */
    internal var perfectionAlbumTags: List<Tag>? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmFragmentAlbumLayoutBinding {
        return ArmFragmentAlbumLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The three requests run independently and may finish in any order. Attaching to MusicManager
     * here is paired with the detach in onDestroy.
     */
    override fun initData() {
        mViewModel.getHomeRecommend("1", LoadingType.NULL) { this.initRecommendData(it) }
        getPerfectionAlbums(true, LoadingType.PROGRESS)
        mViewModel.getPerfectionAlbumTags {
            if (!it.isNullOrEmpty()) {
                perfectionAlbumTags = it
            }
        }
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        // 初始化精选轮播列表
        mBinding.rvPerfectionList.apply {
            adapter = albumBannerAdapter
            layoutManager = LinearLayoutManager(safeContext, RecyclerView.HORIZONTAL, false)
        }

        albumBannerAdapter.setOnItemClickListener { data, position ->
            sendPageClickEvent("CurAlbum")
            // When true, details open through startAlbumDetail. Otherwise an AlbumDetailBean is
            // built and ArmPadAlbumDetailFragment is swapped into fragment_container_inner using
            // the parent fragment's manager. Without a parent fragment the click does nothing.
            if (OrientationUtil.getOrientation()) {
                safeContext.startAlbumDetail(
                    data.album_id, data.album_img, data.album_name,
                    data.intro ?: "",
                    data.singers?.map {
                        SingerBean(it.imgurl, it.singer_id, it.singer_name, it.song_count)
                    },
                    "", "", "", "",
                    pageId = getReportPageName(), elemId = "CurAlbum", albumInfo = data,
                    quality_label = data.quality_label
                )
            } else {
                val fragmentManager = parentFragment?.parentFragmentManager
                fragmentManager?.run {
                    val albumDetailBean = AlbumDetailBean(
                        data.album_id, data.album_img, data.album_name, data.singers?.map {
                            SingerBean(it.imgurl, it.singer_id, it.singer_name, it.song_count)
                        },
                        "", "", "", "",
                        data.intro ?: "",
                        lastPageId = getReportPageName(), lastElemId = "CurAlbum", albumInfo = data,
                        quality_label = data.quality_label
                    )
                    switchFragment(this, ArmPadAlbumDetailFragment(this, albumDetailBean), R.id.fragment_container_inner)
                }
            }
        }
        mBinding.rvPerfectionList.addItemDecoration(
            HorizontalItemSpacingDecoration(safeContext.dpToPx(5F), safeContext.dpToPx(18F))
        )
        // 初始化专辑列表
        mBinding.rvAlbum.apply {
            adapter = filterAlbumV1Adapter
            // If safeContext is null, no layout manager or decoration is set on the grid.
            safeContext?.run {
                val verticalSpacing = resources.getDimension(R.dimen.sw_8dp).toInt()
                // The same spanCount goes to both the grid and the spacing decoration, so that
                // spacing matches the column count.
                val spanCount = if (OrientationUtil.getOrientation()) 2 else 5
                layoutManager = GridLayoutManager(this, spanCount)
                itemDecoration?.let {
                    removeItemDecoration(it)
                }
                itemDecoration = GridSpacingItemDecoration(
                    resources.getDimension(R.dimen.sw_5dp).toInt(), spanCount,
                    true, resources.getDimension(R.dimen.sw_4dp).toInt(), verticalSpacing
                )
                addItemDecoration(itemDecoration!!)
            }
        }
        // Load-more keeps the current pageSize and appends, without clearing the list.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {// 设置加载更多监听
            getPerfectionAlbums(false, LoadingType.NULL)
        }
        mBinding.smartRefreshLayout.setOnRefreshListener {
            // Both loads start before either is joined, so they run together. finishRefresh is
            // switched to Main only after both jobs complete.
            lifecycleScope.launch(Dispatchers.IO) {
                val recommendJob = mViewModel.getHomeRecommend("1", LoadingType.NULL) { this@ArmAlbumFragment.initRecommendData(it) }
                val albumJob = getPerfectionAlbums(true, LoadingType.NULL)
                recommendJob.join()
                albumJob.join()
                withContext(Dispatchers.Main) {
                    mBinding.smartRefreshLayout.finishRefresh()
                }
            }
        }
        // The footer's drag offset is passed to the scroller's sticky offset, so sticky content
        // moves with the pulled footer.
        mBinding.smartRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                mBinding.scrollerLayout.setStickyOffset(offset)
            }

        })

        // If tags are not loaded yet, they are fetched first and the dialog opens only for a
        // non-empty result; otherwise a failure toast is shown.
        mBinding.llAlbumTitleContent.setOnClickListener {
            sendPageClickEvent("AlbumFilter")
            if (perfectionAlbumTags.isNullOrEmpty()) {
                mViewModel.getPerfectionAlbumTags {
                    if (!it.isNullOrEmpty()) {
                        perfectionAlbumTags = it
                        ArmAlbumSortDialog().apply {
                            dataList = perfectionAlbumTags?.toMutableList()
                            // Each list is copied, so selections changed in the dialog do not
                            // touch filterMap until the confirm action rebuilds it.
                            childIds = filterMap.mapValues { it.value.toMutableList() }.toMutableMap()
                            onClickConfirmAction = { filterChildResult, filterTagResult ->
                                handleOnSelectedTags(filterChildResult, filterTagResult)
                            }
                        }.show(childFragmentManager)
                    } else {
                        showToast(getString(R.string.arm_data_acquisition_failed))
                    }
                }
            } else {
                ArmAlbumSortDialog().apply {
                    dataList = perfectionAlbumTags?.toMutableList()
                    childIds = filterMap.mapValues { it.value.toMutableList() }.toMutableMap()
                    onClickConfirmAction = { filterChildResult, filterTagResult ->
                        handleOnSelectedTags(filterChildResult, filterTagResult)
                    }
                }.show(childFragmentManager)
            }
        }

        // Uses the nullable base fields and passes the intro as an empty string, unlike the banner
        // click, which passes data.intro.
        filterAlbumV1Adapter.setOnItemClickListener { data, position ->
            sendPageClickEvent("AlbumList")
            if (OrientationUtil.getOrientation()) {
                safeContext.startAlbumDetail(
                    data.base?.album_id,
                    data.base?.album_img,
                    data.base?.album_name,
                    "",
                    data.singers,
                    data.base?.language,
                    data.base?.publish_date,
                    "",
                    "",
                    quality_label = data.quality_label,
                    pageId = getReportPageName(),
                    elemId = "AlbumList",
                    albumInfo = data)
            } else {
                val fragmentManager = parentFragment?.parentFragmentManager
                fragmentManager?.let {
                    val albumDetailBean = AlbumDetailBean(data.base?.album_id,
                        data.base?.album_img,
                        data.base?.album_name,
                        data.singers,
                        data.base?.language,
                        data.base?.publish_date,
                        "",
                        "",
                        "",
                        quality_label = data.quality_label,
                        lastPageId = getReportPageName(),
                        lastElemId = "AlbumList",
                        albumInfo = data)
                    switchFragment(it, ArmPadAlbumDetailFragment(it, albumDetailBean), R.id.fragment_container_inner)
                }
            }
        }
        // hasScrolled becomes false again only when scrollY returns to exactly 0.
        mBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            hasScrolled = scrollY != 0
        }
    }

    /**
     * Rebuilds filterMap from the dialog result, updates the title label, then reloads page 1 with
     * a dialog-style loading indicator.
     */
    internal fun handleOnSelectedTags(
        filterChildResult: Map<Tag, List<Children>>,
        filterTagResult: List<Tag>?
    ) {
        perfectionAlbumTags = filterTagResult?.toMutableList()
        filterMap.clear()
        // Grouping by type_id merges tags that share a type: tag A (type 1, ids x, y) and tag B
        // (type 1, id z) become "1" -> [x, y, z]. Children with a null id are dropped, but their
        // key is still kept.
        val result = filterChildResult.entries
            .groupBy(
                keySelector = { it.key.type_id.toString() },
                valueTransform = { it.value.mapNotNull { child -> child.id } }
            )
            .mapValues { it.value.flatten() }
        filterMap.putAll(result)
        // Empty only when filterChildResult has no entries; a tag whose children all lack ids
        // still leaves a key with an empty list, so the filter counts as active.
        if (filterMap.isEmpty()) {
            mBinding.tvAlbum.isSelected = false
            mBinding.tvAlbum.text = getString(R.string.arm_album_screening)
            haveFilter = false
        } else {
            mBinding.tvAlbum.isSelected = true
            // The label joins every selected child's tag_name with "、", following the map's
            // iteration order.
            mBinding.tvAlbum.text = filterChildResult.values
                .flatMap { it.map { it.tag_name } }.joinToString("、")
            haveFilter = true
        }
        getPerfectionAlbums(true, LoadingType.DIALOG)
    }

    /**
     * Replaces the banner list as a whole; a null bean or null field clears it.
     */
    internal fun initRecommendData(recommendBean: HomeRecommendBean?) {
        albumBannerAdapter.dataList = recommendBean?.perfection_albums
        albumBannerAdapter.notifyDataSetChanged()
    }

    // 获取专辑列表
    internal fun getPerfectionAlbums(refresh: Boolean, loadingType: LoadingType): Job {
        if (refresh) {
            pageSize = 1
        }
        return mViewModel.getPerfectionAlbumsByTags(pageSize, Constant.LIMIT_SIZE, loadingType, filterMap) { success, albumsBean ->
            if (success) {
                pageSize++
            }
            // A missing response on refresh counts as total 0, which makes the end-of-data check
            // below true and stops load-more. A missing load-more response keeps the previous total.
            totalSize = albumsBean?.total ?: if (refresh) 0 else totalSize
            // The scroll target is picked from the banner's visibility before the haveFilter check
            // below updates it for this load.
            if (refresh) {
                if (mBinding.llBannerAlbum.isVisible) {
                    mBinding.scrollerLayout.scrollToChild(mBinding.llBannerAlbum)
                } else {
                    mBinding.scrollerLayout.scrollToChild(mBinding.llAlbumTitle)
                }
                // Clears a no-more-data state left by an earlier list, so the new one can page
                // again.
                mBinding.smartRefreshLayout.setNoMoreData(false)
                filterAlbumV1Adapter.setDataList(albumsBean?.albums)
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                filterAlbumV1Adapter.addDataList(albumsBean?.albums)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // For example, with totalSize 45, load-more stops once the adapter holds 45 or more
            // albums.
            if (filterAlbumV1Adapter.dataList.size >= totalSize) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            // An empty result gives the empty-state view a fixed height of sw_360dp in place of
            // the grid.
            if (filterAlbumV1Adapter.dataList.isEmpty()) {
                safeContext?.run {
                    val layoutParams = mBinding.tvDataEmpty.layoutParams
                    layoutParams?.height = this.resources.getDimension(R.dimen.sw_360dp).toInt()
                    mBinding.tvDataEmpty.layoutParams = layoutParams
                }
                mBinding.rvAlbum.isVisible = false
                mBinding.tvDataEmpty.isVisible = true
            } else {
                mBinding.rvAlbum.isVisible = true
                mBinding.tvDataEmpty.isVisible = false
            }
            // Runs after every load, refresh or load-more, so the banner is shown exactly when
            // haveFilter is false.
            if (haveFilter) {
                mBinding.llBannerAlbum.isVisible = false
            } else {
                mBinding.llBannerAlbum.isVisible = true
            }
        }
    }

    /**
     * Hides the whole scroll content while the progress bar is shown; hideLoading reverses both.
     */
    override fun showLoading() {
        mBinding.scrollerLayout.isVisible = false
        mBinding.progressBar.isVisible = true
    }

    override fun hideLoading() {
        mBinding.scrollerLayout.isVisible = true
        mBinding.progressBar.isVisible = false
    }

    /**
     * Scrolls back to the same section a refresh uses, but only when the last reported scroll
     * position was not 0.
     */
    fun checkScrolled() {
        if (hasScrolled) {
            if (mBinding.llBannerAlbum.isVisible) {
                mBinding.scrollerLayout.scrollToChild(mBinding.llBannerAlbum)
            } else {
                mBinding.scrollerLayout.scrollToChild(mBinding.llAlbumTitle)
            }
        }
    }

    @MusicView
    fun onStateChanged(state: MusicState) {
        // The state goes to MusicManager first and is then passed to the banner adapter.
        MusicManager.getInstance().setMusicState(state)
        albumBannerAdapter.setMusicState(state)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaching here is paired with the attach in initData.
        MusicManager.getInstance().detach(this)
    }
}
