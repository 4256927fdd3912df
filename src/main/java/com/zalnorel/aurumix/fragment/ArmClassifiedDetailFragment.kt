/*
 * Shows a paged list of songs or albums for one category, picked by `type`. `initData` loads the
 * first page behind a progress bar and registers with `MusicManager`. `initView` binds the
 * matching adapter, its click handlers and a load-more listener. `getAlbumSongsData` fetches each
 * page through `mViewModel`, replaces or appends the adapter data, switches between the progress,
 * list and empty views, and reports the total to the hosting activity or pad parent fragment.
 * Playback state then reaches the song adapter through `onStateChanged` until `onDestroy` detaches
 * from the manager.
 */
package com.zalnorel.aurumix.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmClassifiedDetailActivity
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter
import com.zalnorel.aurumix.adapter.SearchSongAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentClassifiedDetailLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment
import com.zalnorel.aurumix.pad.ArmPadClassifiedDetailFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.tool.OrientationUtil

/**
 * `type` 0 shows songs and 1 shows albums; any other value binds no adapter and sends no request.
 * `lastPageId` and `lastElemId` are passed unchanged to every category request.
 */
class ArmClassifiedDetailFragment(
    private val type: Int,
    private val categoryId: Int,
    val lastPageId:String,
    val lastElemId:String,
) : ArmBaseFragment<ArmFragmentClassifiedDetailLayoutBinding>() {

    /**
     * Despite the name this is the page number to request next. It starts at 1, goes back to 1 on
     * refresh, and grows only when the callback reports `isChangePageSize`, so a load that does
     * not advance repeats the same page next time.
     */
    private var pageSize: Int = 1
    /**
     * Last total reported by the server, or 0 when the response data is null; the host is shown
     * this count.
     */
    private var totalSize:Int = 0
    /**
     * The adapter's more-action callback opens the song menu through `showSongMoreDialog`.
     */
    private val searchSongAdapter: SearchSongAdapter by lazy { SearchSongAdapter(::showSongMoreDialog) }
    private val searchAlbumAdapter: SearchAlbumAdapter by lazy {
        SearchAlbumAdapter { bean ->
            val songMoreDialog = ArmAlbumMenuDialog()
            // Only id, image, name, singers and the report page name are known here, so the
            // remaining fields are null or empty and the raw list bean is attached as the last
            // argument.
            songMoreDialog.albumDetailBean = AlbumDetailBean(
                bean.album_id,
                bean.album_img,
                bean.album_name,
                bean.singers,
                null,
                null,
                null,
                null,
                null,
                null,
                getReportPageName(),
                "",
                bean
            )
            // Showing through the child fragment manager ties the dialog to this fragment's
            // lifetime.
            songMoreDialog.show(childFragmentManager)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmFragmentClassifiedDetailLayoutBinding {
        return ArmFragmentClassifiedDetailLayoutBinding.inflate(inflater,container,false)
    }

    override fun initData() {
        // `isRefresh` true with `isSmartRefresh` false resets to page 1 and shows the full-screen
        // progress bar.
        getAlbumSongsData(true, false)
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        mBinding.apply {
            // type 0 lists songs, type 1 lists albums
            when (type) {
                0 -> {
                    recyclerView.adapter = searchSongAdapter
                    // Clicks on songs with a null or empty `song_id` are ignored, and songs with
                    // no `support_quality` only show a toast and are not played.
                    searchSongAdapter.setOnItemClickListener { bean, position ->
                        bean.song_id?.takeIf { it.isNotEmpty() }?.let { songId ->
                            if(bean.support_quality.isNullOrEmpty()) {
                                showToast(getString(R.string.arm_track_cannot_be_played))
                                return@setOnItemClickListener
                            }
                            // Plays this category's list starting from the clicked song; the toast
                            // appears only when the view model invokes the callback.
                            mViewModel.playMusicList("8", categoryId.toString(), songId
                            ){
                                showToast(getString(R.string.arm_operation_successful))
                            }
                        }
                    }
                }

                1 -> {
                    recyclerView.adapter = searchAlbumAdapter
                    searchAlbumAdapter.setOnItemClickListener { bean, position ->
                        sendPageClickEvent("CategoryAlbum")

                        // When `getOrientation()` is true the album detail opens through
                        // `startAlbumDetail`. Otherwise it opens only if the parent is
                        // `ArmPadClassifiedDetailFragment`, and under any other parent the click
                        // just sends the page event.
                        if(OrientationUtil.getOrientation()){
                            startAlbumDetail(
                                safeContext,
                                bean.album_id,
                                bean.album_img,
                                bean.album_name,
                                bean.intro?:"",
                                bean.singers,
                                bean.language,
                                bean.publish_time?:"",
                                "",
                                "",
                                bean.quality_label,
                                getReportPageName(),
                                "CategoryAlbum",
                                bean,
                            )
                        }else{
                            if (parentFragment is ArmPadClassifiedDetailFragment) {
                                // The parent's `fm` is used so the detail fragment replaces
                                // content in `R.id.fragment_container_inner` instead of being
                                // nested inside this fragment.
                                val fragmentManager = (parentFragment as ArmPadClassifiedDetailFragment).fm
                                val albumDetailBean = AlbumDetailBean(
                                    bean.album_id,
                                    bean.album_img,
                                    bean.album_name,
                                    bean.singers,
                                    bean.language,
                                    bean.publish_time?:"",
                                    "",
                                    "",
                                    bean.intro?:"",
                                    bean.quality_label,
                                    getReportPageName(),
                                    "CategoryAlbum",
                                    bean

                                )
                                val fragment = ArmPadAlbumDetailFragment(fragmentManager, albumDetailBean)
                                switchFragment(
                                    fragmentManager,
                                    fragment,
                                    R.id.fragment_container_inner
                                )
                            }
                        }
                    }
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(safeContext)

            smartRefreshLayout.setOnLoadMoreListener {
                // Load-more passes `isRefresh` false and `isSmartRefresh` true, so the next page
                // is appended and no progress bar is shown.
                getAlbumSongsData(false, true)
            }
        }
    }

    /**
     * `isRefresh` resets the page and replaces the adapter list, while `isSmartRefresh` stops the
     * progress bar from being shown or hidden.
     */
    private fun getAlbumSongsData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
            if(!isSmartRefresh){
                showProgress()
            }
        }
        when (type) {
            0 -> {
                // In the callback, `isChangePageSize` means the page counter should advance and
                // `data` carries `total` and the song list.
                mViewModel.getCategorySongs(categoryId, pageSize, Constant.LIMIT_SIZE,lastPageId,lastElemId) { isChangePageSize, data ->
                    if(isChangePageSize) {
                        pageSize++
                    }
                    totalSize = data?.total?:0
                    if (isRefresh) {
                        searchSongAdapter.dataList = data?.songs
                        mBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        searchSongAdapter.addDataList(data?.songs)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Songs end once the accumulated count reaches the total. For example, with a
                    // total of 45 and pages of 20, counts of 20, 40 and then 45 set no-more-data
                    // after the third page.
                    if (searchSongAdapter.dataList.size >= totalSize) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    // The empty check uses the accumulated list, so a load-more page with nothing
                    // new does not blank a list that already has items. `hideProgress` runs only
                    // after the initial non-pull refresh, and load-more leaves visibility as it
                    // is.
                    if (searchSongAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else if(!isSmartRefresh){
                        if(isRefresh){
                            hideProgress()
                        }
                    }
                    // The total goes to whichever host is present, checking the activity first and
                    // the pad parent fragment second.
                    if(requireActivity() is ArmClassifiedDetailActivity){
                        (requireActivity() as ArmClassifiedDetailActivity).setDataNum(type,totalSize)
                    } else if(parentFragment is ArmPadClassifiedDetailFragment){
                        (parentFragment as ArmPadClassifiedDetailFragment).setDataNum(type,totalSize)
                    }
                }
            }
            1 -> {
                mViewModel.getCategoryAlbums(categoryId, pageSize, Constant.LIMIT_SIZE,lastPageId,lastElemId) { isChangePageSize, data ->
                    if(isChangePageSize) {
                        pageSize++
                    }
                    totalSize = data?.total?:0
                    if (isRefresh) {
                        searchAlbumAdapter.dataList = data?.albums
                        mBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        searchAlbumAdapter.addDataList(data?.albums)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Albums end when a page comes back empty rather than by comparing with the
                    // total, so one extra request is made after the last filled page.
                    if (data?.albums.isNullOrEmpty()) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    if (searchAlbumAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else if(!isSmartRefresh){
                        if(isRefresh){
                            hideProgress()
                        }
                    }
                    if(requireActivity() is ArmClassifiedDetailActivity){
                        (requireActivity() as ArmClassifiedDetailActivity).setDataNum(type,totalSize)
                    } else if(parentFragment is ArmPadClassifiedDetailFragment){
                        (parentFragment as ArmPadClassifiedDetailFragment).setDataNum(type,totalSize)
                    }
                }
            }
        }
    }

    /**
     * Null singers become an empty list and a null intro becomes an empty string. The menu is told
     * quality is supported whenever the song lists any `support_quality`.
     */
    fun showSongMoreDialog(songData: SongData) {
        val songMoreDialog = ArmSongMenuDialog()
        songMoreDialog.songDetailBean = SongDetailBean(
            songData.song_id,
            songData.song_name,
            songData.album_img,
            songData.singers?:emptyList(),
            songData.album_id,
            songData.album_name,
            songData.intro?:"",
            ""
        )
        songMoreDialog.isSupportQuality = songData.support_quality.isNullOrEmpty().not()
        songMoreDialog.show(childFragmentManager)
    }

    /**
     * Together with `hideProgress` and `showEmpty`, this keeps exactly one of the progress bar,
     * the refreshable list or the empty text visible.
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

    @MusicView
    fun onStateChanged(musicState: MusicState?) {
        MusicManager.getInstance().setMusicState(musicState)
        searchSongAdapter.setMusicState(musicState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the `attach` in `initData`, so the manager stops calling `onStateChanged`
        // once this fragment is destroyed.
        MusicManager.getInstance().detach(this)
    }

    /**
     * This name is used for click reporting and is also written into the album and detail beans
     * built above.
     */
    override fun getReportPageName(): String = "CategoryTab"
}
