/*
 * Builds the recommendation tab: a banner plus four sections (hot albums, perfection albums,
 * editor picks, recommended playlists), all filled from one home-recommend request. initData locks
 * pull-to-refresh, starts the request with a progress loader and attaches the fragment to the
 * MusicManager singleton. initRecommendData then feeds every adapter, hides each empty section,
 * swaps in an empty text when all five lists are empty, and unlocks refresh. Row and banner taps
 * open detail screens, while play controls go through mViewModel play calls. onStateChanged passes
 * each MusicState to MusicManager and to the two adapters that show playback, and onDestroy
 * detaches.
 */
package com.zalnorel.aurumix.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.AlbumBannerAdapter
import com.zalnorel.aurumix.adapter.EditorPicksAdapter
import com.zalnorel.aurumix.adapter.PopularAlbumAdapter
import com.zalnorel.aurumix.adapter.RecBannerAdapter
import com.zalnorel.aurumix.adapter.RecommendedPlaylistAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentRecommendLayoutBinding
import com.zalnorel.aurumix.util.HorizontalItemSpacingDecoration
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.VerticalSpacingDecoration
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumix.util.startPlayListDetail
import com.zalnorel.aurumix.util.startSingerDetail
import com.zalnorel.aurumixapi.bean.AlbumBean
import com.zalnorel.aurumixapi.bean.HomeRecommendBean
import com.zalnorel.aurumixapi.bean.PlaylistsBean
import com.zalnorel.aurumixapi.bean.SingerBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.youth.banner.indicator.RectangleIndicator

class ArmRecFragment : ArmBaseFragment<ArmFragmentRecommendLayoutBinding>() {
    /**
     * Starts with an empty list; initRecommendData later replaces the banner data with setDatas
     * and refreshes it with notifyDataSetChanged.
     */
    private val imageAdapter by lazy { RecBannerAdapter(ArrayList()) }
    /**
     * Lazy, so the adapter is built on first use in initView, after the view binding exists.
     */
    private val popularAlbumAdapter by lazy { PopularAlbumAdapter(true) }
    /**
     * Play callback passed to the adapter: a non-empty album_id plays the whole album, and a null
     * or empty id shows the null-id toast. Unlike the other play actions here, no success callback
     * is passed.
     */
    private val perfectionAlbumAdapter by lazy {
        AlbumBannerAdapter {
            val albumId = it.album_id
            if (!albumId.isNullOrEmpty()) {
                mViewModel.playAlbum(albumId)
            } else {
                showToast(getString(R.string.arm_album_id_is_null))
            }
        }
    }
    /**
     * Play callback for an editor pick: a null or empty resource_id drops the click silently.
     * Example: resource_type 3 with resource_id "p1" calls playPlayList("p1"). Any type outside 2
     * to 5 falls into the empty else branch and does nothing.
     */
    private val editorPicksAdapter by lazy {
        EditorPicksAdapter { data ->
            val resourceId = data.resource_id
            if (resourceId.isNullOrEmpty()) {
                return@EditorPicksAdapter
            }
            // resource types: 2 single music, 3 playlist, 4 album, 5 singer
            when (data.resource_type) {
                4 -> mViewModel.playAlbum(resourceId) {
                    showToast(getString(R.string.arm_operation_successful))
                }

                2 -> mViewModel.playSingleMusic(resourceId) {
                    showToast(getString(R.string.arm_operation_successful))
                }

                3 -> mViewModel.playPlayList(resourceId) {
                    showToast(getString(R.string.arm_operation_successful))
                }

                5 -> mViewModel.playSinger(resourceId) {
                    showToast(getString(R.string.arm_operation_successful))
                }

                else -> {

                }
            }
        }
    }
    private val recommendedPlaylistAdapter by lazy {
        // Two callbacks: onClickPlayAction plays a whole playlist, and onclickSongAction plays
        // that playlist starting at the tapped song.
        RecommendedPlaylistAdapter(onClickPlayAction = {
            val playlistId = it.playlist_id
            if (playlistId.isNullOrEmpty()) {
                return@RecommendedPlaylistAdapter
            }
            mViewModel.playPlayList(playlistId) {
                showToast(getString(R.string.arm_operation_successful))
            }
        }, onclickSongAction = { playlists, song ->
            val playlistId = playlists.playlist_id
            val songId = song.song_id
            if (!playlistId.isNullOrEmpty() && !songId.isNullOrEmpty()) {
                // Runs only when both the playlist id and the song id are non-empty; otherwise the
                // song tap does nothing.
                mViewModel.playMusicList("3", parentId = playlistId, currentSongId = songId) {
                    showToast(getString(R.string.arm_operation_successful))
                }
            }
        })
    }
    /**
     * True while the scroll view is off its top edge. The scroll listener in initView writes it,
     * and checkScrolled reads it.
     */
    private var hasScrolled: Boolean = false

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmFragmentRecommendLayoutBinding {
        return ArmFragmentRecommendLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Refresh stays off until the first response reaches initRecommendData, which turns it
        // back on.
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        // Uses the PROGRESS loading type for the first load, while a pull-to-refresh uses
        // LoadingType.NULL. Both paths end in initRecommendData.
        mViewModel.getHomeRecommend("0", LoadingType.PROGRESS, this::initRecommendData)
        // Registration follows the fragment's lifetime rather than the view's, because it is
        // paired with detach in onDestroy.
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        mBinding.banner.apply {
            // Each tap first reports a "Banner" click, then dispatches on resource_type. Types 3,
            // 5 and 4 open detail screens and type 2 plays the song at once. Any other code does
            // nothing beyond the click event.
            imageAdapter.setOnBannerListener { data, _ ->
                sendPageClickEvent("Banner")
                when (data.resource_type) {
                    // playlist
                    3 -> {
                        // Only the id, picture and name come with a banner item, so intro is blank
                        // and PlaylistsBean carries just the playlist id.
                        safeContext.startPlayListDetail(playlistId = data.resource_id,
                            playlistImg = data.pic ?: "",
                            playlistName = data.name ?: "",
                            intro = "",
                            pageId = getReportPageName(),
                            elemId = "Banner",
                            playlistInfo = PlaylistsBean(playlist_id = data.resource_id))
                    }

                    // single music
                    2 -> {
                        // Same call and success toast as the editor-picks play action for a single
                        // song.
                        mViewModel.playSingleMusic(data.resource_id) {
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    }

                    // singer
                    5 -> {
                        safeContext.startSingerDetail(
                            singerId = data.resource_id,
                            name = data.name ?: "",
                            pic = data.pic ?: "",
                            intro = "",
                            pageId = getReportPageName(),
                            elemId = "Banner"
                        )
                    }

                    // album
                    4 -> {
                        // Positional album-detail arguments: the banner has no intro, singers or
                        // year, so these are passed as empty strings and an empty list, and
                        // AlbumBean holds only the id.
                        safeContext.startAlbumDetail(
                            data.resource_id,
                            data.pic,
                            data.name,
                            "",
                            ArrayList(),
                            "",
                            "",
                            "",
                            "",
                            pageId = getReportPageName(),
                            elemId = "Banner",
                            albumInfo = AlbumBean(data.resource_id)
                        )
                    }
                }
            }
            // Uses 18dp for both spacing values, converted to pixels with the context's density.
            addItemDecoration(HorizontalItemSpacingDecoration(safeContext.dpToPx(18f), safeContext.dpToPx(18f)))
            setAdapter(imageAdapter)
            // Lets the banner library follow this fragment's lifecycle.
            addBannerLifecycleObserver(this@ArmRecFragment)
            setIndicator(RectangleIndicator(safeContext))
        }
        mBinding.rvPopularAlbum.apply {
            setAdapter(popularAlbumAdapter)
            // Row tap opens the album detail screen with elemId "HotAlbum". Each singer is copied
            // into a SingerBean, and a null singers list is passed on as null.
            popularAlbumAdapter.setOnItemClickListener { it, _ ->
                sendPageClickEvent("HotAlbum")
                safeContext.startAlbumDetail(
                    it.album_id,
                    it.album_img,
                    it.album_name,
                    it.intro ?: "",
                    it.singers?.map { bean -> // 使用map函数进行转换
                        SingerBean(
                            bean.imgurl,
                            bean.singer_id,
                            bean.singer_name,
                            bean.song_count
                        )
                    },
                    "",
                    it.publish_year ?: "",
                    "",
                    "",
                    pageId = getReportPageName(),
                    elemId = "HotAlbum",
                    quality_label = it.quality_label,
                    albumInfo = AlbumBean(
                        it.album_id,
                        it.album_img,
                        it.album_name,
                        it.intro,
                        quality_label = it.quality_label
                    )
                )

            }
            // Lays out the hot albums as one horizontal row, matching the decoration below.
            layoutManager = LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                HorizontalItemSpacingDecoration(
                    safeContext.dpToPx(5f),
                    safeContext.dpToPx(18f)
                )
            )
        }
        mBinding.rvPerfectionAlbums.apply {
            setAdapter(perfectionAlbumAdapter)
            // Same detail launch as the hot-albums list but reported as "CurAlbum". The play
            // control is handled separately by the callback given to the adapter's constructor.
            perfectionAlbumAdapter.setOnItemClickListener { it, _ ->
                sendPageClickEvent("CurAlbum")
                safeContext.startAlbumDetail(
                    it.album_id,
                    it.album_img,
                    it.album_name,
                    it.intro ?: "",
                    it.singers?.map { bean -> // 使用map函数进行转换
                        SingerBean(
                            bean.imgurl,
                            bean.singer_id,
                            bean.singer_name,
                            bean.song_count
                        )
                    },
                    "",
                    it.publish_year ?: "",
                    "",
                    "",
                    pageId = getReportPageName(),
                    elemId = "CurAlbum",
                    quality_label = it.quality_label,
                    albumInfo = AlbumBean(
                        it.album_id,
                        it.album_img,
                        it.album_name,
                        it.intro,
                        quality_label = it.quality_label
                    )
                )
            }
            layoutManager = LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                HorizontalItemSpacingDecoration(
                    safeContext.dpToPx(5f),
                    safeContext.dpToPx(18f)
                )
            )
        }
        mBinding.rvEditorPicks.apply {
            setAdapter(editorPicksAdapter)
            safeContext?.let {
                // The sw_30dp dimension is read in pixels and truncated by toInt, for example
                // 30.75 becomes 30.
                addItemDecoration(VerticalSpacingDecoration(it.resources.getDimension(R.dimen.sw_30dp).toInt()))
            }
            // Row tap reports "EditorP" and opens a detail screen for playlists, singers and
            // albums. Type 2 (single music) has no case here, so a song row only sends the click
            // event, and playing it goes through the constructor callback.
            editorPicksAdapter.setOnItemClickListener { editors_picks, _ ->
                sendPageClickEvent("EditorP")
                when (editors_picks.resource_type) {
                    // playlist
                    3 -> {
                        safeContext.startPlayListDetail(playlistId = editors_picks.resource_id,
                            playlistImg = editors_picks.pic ?: "",
                            playlistName = editors_picks.name ?: "",
                            intro = editors_picks.intro ?: "",
                            pageId = getReportPageName(),
                            elemId = "EditorP",
                            playlistInfo = PlaylistsBean(playlist_id = editors_picks.resource_id))
                    }


                    // singer
                    5 -> {
                        safeContext.startSingerDetail(
                            singerId = editors_picks.resource_id,
                            name = editors_picks.name ?: "",
                            pic = editors_picks.pic ?: "",
                            intro = editors_picks.intro ?: "",
                            pageId = getReportPageName(),
                            elemId = "EditorP"
                        )
                    }

                    // album
                    4 -> {
                        // The name and intro are passed as they are, possibly null, and the
                        // picture falls back to an empty string. AlbumBean keeps the id, intro and
                        // quality label.
                        safeContext.startAlbumDetail(
                            editors_picks.resource_id,
                            editors_picks.pic ?: "",
                            editors_picks.name,
                            editors_picks.intro,
                            ArrayList(),
                            "",
                            "",
                            "",
                            "",
                            pageId = getReportPageName(),
                            elemId = "EditorP",
                            albumInfo = AlbumBean(
                                editors_picks.resource_id,
                                intro = editors_picks.intro,
                                quality_label = editors_picks.quality_label
                            )
                        )
                    }
                }
            }
            layoutManager = LinearLayoutManager(safeContext)

        }
        mBinding.rvRecommendedPlaylist.apply {
            setAdapter(recommendedPlaylistAdapter)
            safeContext?.let {
                addItemDecoration(VerticalSpacingDecoration(it.resources.getDimension(R.dimen.sw_30dp).toInt()))
            }
            // Row tap opens the playlist detail screen. The play button and song taps instead go
            // through the adapter's constructor callbacks.
            recommendedPlaylistAdapter.setOnItemClickListener { playlists, _ ->
                sendPageClickEvent("RecomPlaylist")
                safeContext.startPlayListDetail(playlistId = playlists.playlist_id,
                    playlistImg = playlists.pic ?: "",
                    playlistName = playlists.playlist_name ?: "",
                    intro = playlists.intro ?: "",
                    pageId = getReportPageName(),
                    elemId = "RecomPlaylist",
                    playlistInfo = PlaylistsBean(playlist_id = playlists.playlist_id))
            }
            layoutManager = LinearLayoutManager(safeContext)
        }
        // A refresh reloads without the progress UI. initRecommendData calls finishRefresh, which
        // stops the refresh indicator.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.getHomeRecommend("0", LoadingType.NULL, this::initRecommendData)
        }
        // Any non-zero offset marks the view as scrolled, and scrolling back to 0 clears the flag.
        mBinding.nestedScrollView.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            hasScrolled = scrollY != 0
        }
    }

    /**
     * Callback for both the first load and refresh. When data is null the let block is skipped,
     * isEmpty stays true and only the empty text is shown.
     */
    private fun initRecommendData(data: HomeRecommendBean?) {
        var isEmpty = true
        data?.let {
            // setDatas alone does not redraw here, so the banner is notified explicitly.
            imageAdapter.setDatas(it.banners)
            imageAdapter.notifyDataSetChanged()
            popularAlbumAdapter.setDataList(it.hot_albums)
            // A section's title and list are hidden or shown together, based on whether that list
            // is null or empty.
            if (it.hot_albums.isNullOrEmpty()) {
                mBinding.tvPopularAlbum.visibility = View.GONE
                mBinding.rvPopularAlbum.visibility = View.GONE
            } else {
                mBinding.tvPopularAlbum.visibility = View.VISIBLE
                mBinding.rvPopularAlbum.visibility = View.VISIBLE
            }

            perfectionAlbumAdapter.setDataList(it.perfection_albums)
            if (it.perfection_albums.isNullOrEmpty()) {
                mBinding.tvPerfectionAlbums.visibility = View.GONE
                mBinding.rvPerfectionAlbums.visibility = View.GONE
            } else {
                mBinding.tvPerfectionAlbums.visibility = View.VISIBLE
                mBinding.rvPerfectionAlbums.visibility = View.VISIBLE
            }
            editorPicksAdapter.setDataList(it.editors_picks)
            if (it.editors_picks.isNullOrEmpty()) {
                mBinding.tvEditorPicks.visibility = View.GONE
                mBinding.rvEditorPicks.visibility = View.GONE
            } else {
                mBinding.tvEditorPicks.visibility = View.VISIBLE
                mBinding.rvEditorPicks.visibility = View.VISIBLE
            }
            recommendedPlaylistAdapter.setDataList(it.playlists)
            if (it.playlists.isNullOrEmpty()) {
                mBinding.tvRecommendedPlaylist.visibility = View.GONE
                mBinding.rvRecommendedPlaylist.visibility = View.GONE
            } else {
                mBinding.tvRecommendedPlaylist.visibility = View.VISIBLE
                mBinding.rvRecommendedPlaylist.visibility = View.VISIBLE
            }

            // The page counts as empty only when all five lists are null or empty. Example: only
            // banners has items, so isEmpty is false and the scroll view shows just the banner.
            isEmpty = it.playlists.isNullOrEmpty()
                    && it.perfection_albums.isNullOrEmpty()
                    && it.editors_picks.isNullOrEmpty()
                    && it.hot_albums.isNullOrEmpty()
                    && it.banners.isNullOrEmpty();

        }
        // Refresh is enabled after every response, null included, so the user can retry a failed
        // or empty load.
        mBinding.smartRefreshLayout.setEnableRefresh(true)
        mBinding.smartRefreshLayout.finishRefresh()
        // The empty state replaces the whole scroll view rather than single sections.
        if (isEmpty) {
            mBinding.nestedScrollView.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            mBinding.nestedScrollView.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
        }
    }

    /**
     * This name is also passed as pageId on every detail page opened from this tab.
     */
    override fun getReportPageName(): String {
        return "RecomTab"
    }

    /**
     * Jumps back to topSpace only when the view has been scrolled, so a call while at the top does
     * nothing.
     */
    fun checkScrolled() {
        if (hasScrolled) {
            mBinding.nestedScrollView.scrollToChild(mBinding.topSpace)
        }
    }

    @MusicView
    fun onStateChanged(state: MusicState) {
        // Stores the state in MusicManager before handing it to the adapters.
        MusicManager.getInstance().setMusicState(state)
        // The playlist adapter also receives its RecyclerView along with the state, while the
        // editor-picks adapter gets only the state.
        recommendedPlaylistAdapter.setMusicState(state, mBinding.rvRecommendedPlaylist)
        editorPicksAdapter.setMusicState(state)
    }

    /**
     * Loading hides the whole scroll view behind the progress bar.
     */
    override fun showLoading() {
        mBinding.nestedScrollView.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Restores the scroll view, so whether the content or the empty text ends up shown also
     * depends on what initRecommendData last set.
     */
    override fun hideLoading() {
        mBinding.nestedScrollView.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in initData, so MusicManager stops holding this fragment.
        MusicManager.getInstance().detach(this)
    }
}
