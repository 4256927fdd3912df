/*
 * Shows one kind of search result (songs, albums, playlists or singers), chosen by the type
 * constructor argument, as a paged list. setSearchKeyword stores the keyword and, once the binding
 * exists, clears the active adapter and reloads from the first page. initData runs the first load,
 * and the refresh layout's load-more runs the next pages. Each search callback advances the page
 * counter on success, replaces or appends adapter data and switches between progress, list and
 * empty views. Item taps open detail screens either through the start helpers or as fragments
 * swapped into the parent pad search fragment's container, depending on OrientationUtil.
 */
package com.zalnorel.aurumix.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter
import com.zalnorel.aurumix.adapter.SearchPlayListAdapter
import com.zalnorel.aurumix.adapter.SearchSingerAdapter
import com.zalnorel.aurumix.adapter.SearchSongAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentSearchCommonLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment
import com.zalnorel.aurumix.pad.ArmPadPlayListDetailFragment
import com.zalnorel.aurumix.pad.ArmPadSearchFragment
import com.zalnorel.aurumix.pad.ArmPadSingerDetailFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumix.util.startPlayListDetail
import com.zalnorel.aurumix.util.startSingerDetail
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.tool.OrientationUtil

/**
 * The type value picks both the adapter in initView and the view model search in getSearchData: 0
 * songs, 1 albums, 2 playlists, 3 singers. Any other value leaves the list without an adapter and
 * never calls a search.
 */
class SearchCommonFragment(type: Int, lastPageId: String, lastElemId: String) : ArmBaseFragment<ArmFragmentSearchCommonLayoutBinding>() {
    /**
     * Holds the total from the latest response, or 0 when the response had no data. Only the
     * singer branch reads it to decide when paging ends.
     */
    private var totalSize = 0
    /**
     * Despite its name, this is the next page number to request. A refresh resets it to 1, and
     * each successful response adds one: a refresh asks for page 1 and leaves 2, and the next
     * load-more asks for page 2.
     */
    private var pageSize = 1
    /**
     * While this stays empty, getSearchData only shows the empty view and sends no request.
     */
    private var keyword = ""
    private val type: Int = type
    /**
     * This and lastElemId are passed unchanged as pageId and elemId to every search call.
     */
    val lastPageId: String = lastPageId
    val lastElemId: String = lastElemId

    /**
     * The lambda handles the song row's more action, not a row tap; row taps are set in initView.
     */
    private val searchSongAdapter by lazy {
        SearchSongAdapter { songData -> showSongMoreDialog(songData) }
    }

    /**
     * The album more action builds a bean with this fragment's report name as lastPageId and an
     * empty lastElemId, then shows the menu in the child fragment manager.
     */
    private val searchAlbumAdapter by lazy {
        SearchAlbumAdapter(onClickMoreAction = { item ->
            val albumDetailDialog = ArmAlbumMenuDialog().apply {
                albumDetailBean = AlbumDetailBean(
                    item.album_id,
                    item.album_img,
                    item.album_name,
                    item.singers,
                    lastPageId = this@SearchCommonFragment.getReportPageName(),
                    lastElemId = "",
                    albumInfo = item
                )
            }
            albumDetailDialog.show(childFragmentManager)
        })
    }

    private val searchPlayListAdapter by lazy {
        SearchPlayListAdapter()
    }

    private val searchSingerAdapter by lazy {
        SearchSingerAdapter()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmFragmentSearchCommonLayoutBinding =
        ArmFragmentSearchCommonLayoutBinding.inflate(inflater, container, false)

    /**
     * The first load runs with refresh true, so if no keyword was set yet the empty view shows.
     * Attaching to MusicManager here is paired with detach in onDestroy.
     */
    override fun initData() {
        getSearchData(true)
        MusicManager.getInstance().attach(this)
    }

    /**
     * Only the branch matching type sets an adapter and its item click listener; the layout
     * manager and load-more listener are set for every type.
     */
    override fun initView() {
        with(mBinding) {
            recyclerView.run {
                // 0: songs, 1: albums, 2: playlists, 3: singers
                when (type) {
                    0 -> {
                        adapter = searchSongAdapter
                        // Songs whose support_quality is null or empty are not sent to the player;
                        // a toast explains instead. Otherwise the song id is played and a toast
                        // confirms once the view model calls back.
                        searchSongAdapter.setOnItemClickListener { data, _ ->
                            if (data.support_quality.isNullOrEmpty()){
                                showToast(getString(R.string.arm_track_cannot_be_played))
                                return@setOnItemClickListener
                            }
                            mViewModel.playSingleMusic(data.song_id) {
                                showToast(getString(R.string.arm_operation_successful))
                            }
                        }
                    }

                    1 -> {
                        adapter = searchAlbumAdapter
                        searchAlbumAdapter.setOnItemClickListener{ data, _ ->
                            sendPageClickEvent("AlbumList")
                            // When this returns true, the album detail opens through
                            // startAlbumDetail with the context. Otherwise a detail fragment is
                            // built, but only if the parent is ArmPadSearchFragment; with any
                            // other parent the tap only sends the click event.
                            if (OrientationUtil.getOrientation()) {
                                startAlbumDetail(
                                    safeContext,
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
                                    pageId = getReportPageName(),
                                    elemId = "AlbumList",
                                    albumInfo = data
                                )
                            } else {
                                if (parentFragment is ArmPadSearchFragment) {
                                    // The parent's fm is passed both to switchFragment and into
                                    // the detail fragment, so the detail screen replaces content
                                    // in the parent's inner container.
                                    val fm = (parentFragment as ArmPadSearchFragment).fm
                                    // The arguments are positional, in a different order from the
                                    // startAlbumDetail call above; null intro and publish_time
                                    // become empty strings.
                                    val albumDetailBean = AlbumDetailBean(
                                        data.album_id,
                                        data.album_img,
                                        data.album_name,
                                        data.singers,
                                        data.language,
                                        data.publish_time ?: "",
                                        "",
                                        "",
                                        data.intro ?: "",
                                        data.quality_label,
                                        getReportPageName(),
                                        "AlbumList",
                                        data
                                    )
                                    switchFragment(
                                        fm,
                                        ArmPadAlbumDetailFragment(fm, albumDetailBean),
                                        R.id.fragment_container_inner
                                    )
                                }
                            }
                        }
                    }

                    2 -> {
                        adapter = searchPlayListAdapter
                        searchPlayListAdapter.setOnItemClickListener { data, position ->
                            sendPageClickEvent("PlaylistList")
                            // Same split as albums: the start helper when true, otherwise a pad
                            // fragment only under ArmPadSearchFragment.
                            if (OrientationUtil.getOrientation()) {
                                startPlayListDetail(
                                    safeContext,
                                    data.playlist_id,
                                    data.playlist_img,
                                    data.playlist_name,
                                    data.intro,
                                    pageId = getReportPageName(),
                                    elemId = "PlaylistList",
                                    playlistInfo = data
                                )
                            } else {
                                if (parentFragment is ArmPadSearchFragment) {
                                    val fm = (parentFragment as ArmPadSearchFragment).fm
                                    // Null playlist name and image become empty strings, the first
                                    // field is left empty, and the type is always
                                    // PlaylistsType.DEFAULT for search results.
                                    val playListDetailBean = PlaylistsDetailBean(
                                        "",
                                        data.intro,
                                        data.playlist_name ?: "",
                                        data.playlist_img ?: "",
                                        data.playlist_id,
                                        PlaylistsType.DEFAULT,
                                        getReportPageName(),
                                        "PlaylistList",
                                        data
                                    )
                                    switchFragment(
                                        fm,
                                        ArmPadPlayListDetailFragment(fm, playListDetailBean),
                                        R.id.fragment_container_inner
                                    )
                                }
                            }
                        }
                    }

                    3 -> {
                        adapter = searchSingerAdapter
                        searchSingerAdapter.setOnItemClickListener{ data, _ ->
                            sendPageClickEvent("SingerList")
                            if (OrientationUtil.getOrientation()) {
                                // For the start helper, a null singer_id becomes an empty string,
                                // while the pad bean below receives singer_id as it is.
                                startSingerDetail(
                                    safeContext,
                                    data.singer_id ?: "",
                                    "",
                                    data.singer_name ?: "",
                                    data.imgurl ?: "",
                                    getReportPageName(),
                                    "SingerList"
                                )
                            } else {
                                if (parentFragment is ArmPadSearchFragment) {
                                    val fm = (parentFragment as ArmPadSearchFragment).fm
                                    val singerDetailBean = SingerDetailBean(
                                        data.singer_id,
                                        "",
                                        data.singer_name ?: "",
                                        data.imgurl ?: "",
                                        getReportPageName(),
                                        "SingerList"
                                    )
                                    switchFragment(
                                        fm,
                                        ArmPadSingerDetailFragment(fm, singerDetailBean),
                                        R.id.fragment_container_inner
                                    )
                                }
                            }
                        }
                    }
                }
                layoutManager = LinearLayoutManager(safeContext)
            }
            // Load-more passes false, so the page counter is kept and new results are appended,
            // not replaced.
            smartRefreshLayout.setOnLoadMoreListener {
                getSearchData(false)
            }
        }
    }

    /**
     * This may be called before the view exists; then it only stores the keyword, and initData
     * loads it later. Clearing the active adapter matters when the new keyword is empty, because
     * getSearchData then returns early and no callback would replace the old results.
     */
    fun setSearchKeyword(keyword: String) {
        this.keyword = keyword
        if (isBindingInitialized()) {
            when (type) {
                0 -> searchSongAdapter.dataList = arrayListOf()
                1 -> searchAlbumAdapter.dataList = arrayListOf()
                2 -> searchPlayListAdapter.dataList = arrayListOf()
                3 -> searchSingerAdapter.dataList = arrayListOf()
            }
            getSearchData(true)
        }
    }

    /**
     * Results arrive through view model callbacks that run once per request. Only a refresh resets
     * the page and shows the progress bar; load-more keeps the list visible while it waits.
     */
    private fun getSearchData(refresh: Boolean) {
        if (keyword.isEmpty()) {
            showEmpty()
            return
        }
        if (refresh) {
            pageSize = 1
            showProgress()
        }
        when (type) {
            0 -> {
                // The song, album and playlist callbacks share one pattern; the singer callback
                // differs only in how it detects the last page.
                mViewModel.searchSongs(
                    keyword,
                    pageSize,
                    Constant.LIMIT_SIZE,
                    pageId = lastPageId,
                    elemId = lastElemId
                ) { result, data ->
                    if (result) {
                        // The counter advances only when result is true, so a failed load-more
                        // asks for the same page again next time.
                        pageSize++
                    }
                    // With a null response, total becomes 0 and the lists below fall back to
                    // empty.
                    totalSize = data?.total ?: 0
                    if (refresh) {
                        // A refresh replaces the whole list and scrolls to the top so the new
                        // keyword's results start at the first row.
                        searchSongAdapter.dataList = data?.songs ?: arrayListOf()
                        mBinding.smartRefreshLayout.finishRefresh()
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        // addDataList may receive null here when the response carried no songs.
                        searchSongAdapter.addDataList(data?.songs)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Paging ends when a page returns no songs. The item count is not compared
                    // with the total in this branch.
                    if (data?.songs.isNullOrEmpty()) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    // An empty list after any load shows the empty view. The progress bar is
                    // hidden only after a refresh, because load-more never showed it.
                    if (searchSongAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else {
                        if (refresh){
                            hideProgress()
                        }
                    }
                }
            }

            1 -> {
                // Same handling as songs, using the albums list of the response.
                mViewModel.searchAlbum(keyword, pageSize, Constant.LIMIT_SIZE, pageId = lastPageId, elemId = lastElemId) { result, data ->
                    if (result) {
                        pageSize++
                    }
                    totalSize = data?.total ?: 0
                    if (refresh) {
                        searchAlbumAdapter.dataList = data?.albums ?: arrayListOf()
                        mBinding.smartRefreshLayout.finishRefresh()
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        searchAlbumAdapter.addDataList(data?.albums)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Paging ends when a page returns no albums.
                    if (data?.albums.isNullOrEmpty()) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    if (searchAlbumAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else {
                        if (refresh){
                            hideProgress()
                        }
                    }
                }
            }

            2 -> {
                // Same handling as songs, using the playlists list of the response.
                mViewModel.searchPlaylist(
                    keyword,
                    pageSize,
                    Constant.LIMIT_SIZE,
                    pageId = lastPageId,
                    elemId = lastElemId
                ) { result, data ->
                    if (result) {
                        pageSize++
                    }
                    totalSize = data?.total ?: 0
                    if (refresh) {
                        searchPlayListAdapter.dataList = data?.playlists ?: arrayListOf()
                        mBinding.smartRefreshLayout.finishRefresh()
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        searchPlayListAdapter.addDataList(data?.playlists)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Paging ends when a page returns no playlists.
                    if (data?.playlists.isNullOrEmpty()) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    if (searchPlayListAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else {
                        if (refresh){
                            hideProgress()
                        }
                    }
                }
            }

            3 -> {
                // Same as the other branches except for the end-of-paging test below.
                mViewModel.searchSingers(
                    keyword,
                    pageSize,
                    Constant.LIMIT_SIZE,
                    pageId = lastPageId,
                    elemId = lastElemId
                ) { result, data ->
                    if (result) {
                        pageSize++
                    }
                    totalSize = data?.total ?: 0
                    if (refresh) {
                        searchSingerAdapter.dataList = data?.singers ?: arrayListOf()
                        mBinding.smartRefreshLayout.finishRefresh()
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        searchSingerAdapter.addDataList(data?.singers)
                        mBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // For singers, paging ends once the loaded count reaches the reported total:
                    // with a total of 45, loading stops when the list holds 45 rows. A null
                    // response sets the total to 0, so this check also stops paging.
                    if (searchSingerAdapter.dataList.size >= totalSize) {
                        mBinding.smartRefreshLayout.setNoMoreData(true)
                    }
                    // An empty list shows the empty view; otherwise the progress bar is hidden
                    // only after a refresh.
                    if (searchSingerAdapter.dataList.isEmpty()) {
                        showEmpty()
                    } else {
                        if (refresh){
                            hideProgress()
                        }
                    }
                }
            }
        }

    }

     /**
      * Builds the song menu from the row data: null singers become an empty list, a null intro
      * becomes an empty string and ownPlaylistId is empty.
      */
     fun showSongMoreDialog(songData: SongData) {
        val songMenuDialog = ArmSongMenuDialog().apply {
            songDetailBean = SongDetailBean(
                songId = songData.song_id,
                songName = songData.song_name,
                songImg = songData.album_img,
                singerName = songData.singers ?: emptyList(),
                albumId = songData.album_id,
                albumName = songData.album_name,
                albumDes = songData.intro ?: "",
                ownPlaylistId = ""
            )
            // This uses the same test as the row tap in initView, so the menu and the tap agree on
            // whether a song can be played.
            isSupportQuality = !songData.support_quality.isNullOrEmpty()
        }
        songMenuDialog.show(childFragmentManager)
    }

    /**
     * These three helpers keep exactly one of the progress bar, the list and the empty text
     * visible.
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
     * Receives playback state from MusicManager, which this fragment joins in initData. The state
     * is stored back on the manager and is passed to the adapter only for the song list, the only
     * type with a song adapter in use.
     */
    @MusicView
    fun onStateChanged(state: MusicState) {
        MusicManager.getInstance().setMusicState(state)
        if (type == 0) {
            searchSongAdapter.setMusicState(state)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here pairs with attach in initData, so state changes stop reaching a destroyed
        // fragment.
        MusicManager.getInstance().detach(this)
    }

    /**
     * This name is sent as pageId when opening detail screens and as lastPageId in the album menu
     * bean.
     */
    override fun getReportPageName(): String = "SearchResult"
}
