/*
 * Shows a playlist's detail screen with header text, a blurred cover background and tint, a
 * favorite toggle, a sort option and a paged song list. initData fills the header, asks for
 * favorite status on non-own playlists, loads the first page and attaches to MusicManager;
 * onDestroy detaches it. getAlbumSongsData is the only path that fetches songs: a refresh resets
 * the page counter to 1 and a load-more raises it, and currentSort goes with every fetch and
 * list-play request. Scrolling fades in the title bar and slides the cover mask up, and songs
 * removed through the song menu are taken out of the adapter in place.
 */
package com.zalnorel.aurumix.pad

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmSongAdapter
import com.zalnorel.aurumix.databinding.ArmPadFragmentPlayListDetailLayoutBinding
import com.zalnorel.aurumix.dialog.ArmAlbumDesDialog
import com.zalnorel.aurumix.dialog.ArmDetailPlaylistSortDialog
import com.zalnorel.aurumix.dialog.menu.ArmPlaylistMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.bean.PlaylistFavorEventBusBean
import com.zalnorel.aurumix.util.AlbumBgdTransformation
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBG
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.utils.SPUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * detailData supplies every identifier, name and image the screen uses, and fragmentManager is
 * handed on to the base fragment.
 */
class ArmPadPlayListDetailFragment(private val fragmentManager: FragmentManager, val detailData: PlaylistsDetailBean) :
    ArmBasePadFragment<ArmPadFragmentPlayListDetailLayoutBinding>(fragmentManager) {

    /**
     * The lambda receives the SongData of an item and opens that song's menu dialog.
     */
    private val armSongAdapter by lazy {
        ArmSongAdapter(false) {
            showSongMoreDialog(it)
        }
    }

    /**
     * Mirrors the state last drawn by setFavoritesImg; the like button requests the opposite of
     * this value.
     */
    private var isFavorites: Boolean = false

    /**
     * Stays 0 until flMaskMain is laid out, and while it is 0 the scroll listener never moves the
     * mask.
     */
    private var maskMainHeight = 0

    /**
     * Page number sent with each request, starting at 1; totalNumSize holds the response total and
     * drops by one per removed song.
     */
    private var pageSize = 1
    private var totalNumSize = 0

    /**
     * Set by the sort dialog and sent as sort on each fetch and, as a string, when playing from a
     * tapped song.
     */
    var currentSort = 0

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmPadFragmentPlayListDetailLayoutBinding {
        return ArmPadFragmentPlayListDetailLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        mBinding.run {
            tvDes.text = detailData.intro
            // The description row is hidden when the intro is null or empty.
            tvDes.visibility = if (detailData.intro.isNullOrEmpty()) View.GONE else View.VISIBLE

            tvPlayListName.text = detailData.name

            tvTitle.text = detailData.name

            Glide.with(this@ArmPadPlayListDetailFragment)
                .asBitmap()
                .transform(AlbumBgdTransformation(safeContext))
                .load(detailData.pic)
                .into(mBinding.ivFuzzyImg); //给bg赋值

            val armViewModel = this@ArmPadPlayListDetailFragment.mViewModel
            // Only the light theme passes a fallback color to getColorByBG.
            if (SPUtil.isLightTheme(safeContext)) { //浅色主题
                safeContext.getColorByBG(detailData.pic.orEmpty(), 0.4f, 1.0f, Color.parseColor("#c1c4c8")) {
                    ivColorExtraction.setBackgroundColor(it)
                }
            } else { //深色主题
                safeContext.getColorByBG(detailData.pic.orEmpty(), 0.5f, 0.7f) {
                    ivColorExtraction.setBackgroundColor(it)
                }
            }

            safeContext.loadImage(detailData.pic, ivBigImg)

            // Only playlists that are not OWN query favorite status and show sorting; a null
            // status is drawn as not favorite.
            if (detailData.playlistType != PlaylistsType.OWN) {
                armViewModel.getPlaylistFavoriteStatus(detailData.playlist_id.orEmpty()) {
                    setFavoritesImg(it?.favorite ?: false)
                }
                ivSort.visibility = View.VISIBLE
            } else {
                ivSort.visibility = View.GONE
            }
        }

        // The first page loads with the progress-style loading.
        getAlbumSongsData(true, false, LoadingType.PROGRESS)

        // Attaching lets MusicManager deliver states to onStateChanged; onDestroy detaches it
        // again.
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        mBinding.run {

            // post runs after layout, so the measured height is no longer 0.
            flMaskMain.post {
                maskMainHeight = flMaskMain.height
            }

            // mutate keeps the alpha change on this view's own drawable, so other views that use
            // the same drawable are not changed; the bar starts fully transparent.
            llTitle.background.mutate().alpha = 0

            if (detailData.playlistType == PlaylistsType.OWN) ivLike.visibility = View.GONE else ivLike.visibility = View.VISIBLE

            recyclerView.run {
                adapter = armSongAdapter
                layoutManager = LinearLayoutManager(safeContext)
            }

            armSongAdapter.setOnItemClickListener { data, position ->
                sendPageClickEvent("MusicList")

                // A song without support_quality is refused with a toast and never sent to
                // playback.
                if (data.support_quality.isNullOrEmpty()) {
                    showToast(getString(R.string.arm_track_cannot_be_played))
                    return@setOnItemClickListener
                }

                // currentSort is passed so playback starts from the list in the order it is
                // currently sorted.
                mViewModel.playMusicList("3", detailData.playlist_id.orEmpty(), data.song_id.orEmpty(), sort = currentSort.toString()) {
                    showToast(getString(R.string.arm_operation_successful))
                }
            }

            ivBack.setOnClickListener { remove() }

            ivLike.setOnClickListener {
                // The icon and the EventBus broadcast change only inside the success callback, so
                // a failed request leaves isFavorites unchanged.
                val favorite = !isFavorites
                sendPageClickEvent(if (favorite) "Fav" else "UnFav")
                mViewModel.favoritePlaylist(detailData.playlist_id.orEmpty(), favorite, detailData.playlistInfo, detailData.lastPageId, detailData.lastElemId) {
                    setFavoritesImg(favorite)
                    EventBus.getDefault().post(PlaylistFavorEventBusBean(detailData.playlist_id.orEmpty(), favorite))
                }
            }

            // Load-more is a non-refresh call, so the page number rises, and no loading view is
            // shown.
            smartRefreshLayout.setOnLoadMoreListener {
                getAlbumSongsData(false, true, LoadingType.NULL)
            }

            ivPlay.setOnClickListener {
                sendPageClickEvent("Play")
                // OWN playlists and other playlists are started through different view-model
                // calls.
                if (detailData.playlistType == PlaylistsType.OWN) {
                    mViewModel.playOwnPlaylist(detailData.playlist_id) {
                        showToast(getString(R.string.arm_operation_successful))
                    }
                } else {
                    mViewModel.playPlayList(detailData.playlist_id) {
                        showToast(getString(R.string.arm_operation_successful))
                    }
                }
            }

            tvDes.setOnClickListener {
                val albumDesDialog = ArmAlbumDesDialog()
                // The playlist is wrapped in an AlbumDetailBean so the album description dialog
                // can show its name, cover and intro; album-only fields are left blank.
                albumDesDialog.detailData = 
                    AlbumDetailBean(
                        albumId = detailData.playlist_id,
                        albumImg = detailData.pic,
                        albumName = detailData.name,
                        singers = arrayListOf(),
                        language = "",
                        releaseDate = "",
                        albumType = "",
                        recordCompany = "",
                        intro = detailData.intro,
                        lastPageId = getReportPageName(),
                        lastElemId = "",
                        albumInfo = null
                    )
                

                albumDesDialog.show(childFragmentManager)
            }

            ivPlayListMore.setOnClickListener {
                val playlistMenuDialog = ArmPlaylistMenuDialog()

                playlistMenuDialog.playlistsDetailBean = detailData

                // The menu dialog reports the new favorite state, and setFavoritesImg keeps
                // isFavorites in step with it.
                playlistMenuDialog.onClickFavorAction = {
                    setFavoritesImg(it)
                }
                playlistMenuDialog.show(childFragmentManager)
            }

            ivSort.setOnClickListener {
                val armDetailPlaylistSortDialog = ArmDetailPlaylistSortDialog().apply {
                    selectedType = currentSort
                    // Picking a sort stores it and reloads from page 1 with the dialog-style
                    // loading.
                    onClickTypeAction = {
                        currentSort = it
                        getAlbumSongsData(true, false, LoadingType.DIALOG)
                    }
                }
                armDetailPlaylistSortDialog.show(childFragmentManager)
            }

            // Both thresholds are converted to pixels, so they scale with screen density.
            val minDistance = dpToPx(safeContext, 80f)
            val maxDistance = dpToPx(safeContext, 120f)

            scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
                when {
                    // Below the lower threshold the bar and title are invisible.
                    abs(scrollY) < minDistance -> {
                        llTitle.background.mutate().alpha = 0
                        tvTitle.alpha = 0f
                        ivBack.setImageResource(safeContext.getAttrDrawable(R.attr.arm_album_playlist_detail_arrow_back))

                    }

                    abs(scrollY) in minDistance..maxDistance -> {
                        // Linear fade across the band; for example, with thresholds of 160 and 240
                        // px, scrollY 200 gives (200−160)/80×255 = 127 for the background and
                        // about 0.5 for the title.
                        val alpha = ((abs(scrollY).toFloat() - minDistance) / (maxDistance - minDistance) * 255).toInt()
                        llTitle.background.mutate().alpha = alpha
                        tvTitle.alpha = alpha / 255f
                        ivBack.setImageResource(safeContext.getAttrDrawable(R.attr.arm_album_playlist_detail_arrow_back))

                    }

                    else -> {
                        // Past the upper threshold the bar is opaque and the back arrow switches
                        // to its other drawable.
                        llTitle.background.mutate().alpha = 255
                        tvTitle.alpha = 1f
                        ivBack.setImageResource(safeContext.getAttrDrawable(R.attr.arm_arrow_back))
                    }
                }

                // The mask follows the scroll only while the offset is under its height, so once
                // the offset reaches that height it stays at the last translation set.
                if (abs(scrollY) < maskMainHeight) flMaskMain.translationY = -(abs(scrollY).toFloat())
            }
        }
    }

    /**
     * isRefresh chooses page 1 and replacing the list, or the next page and appending to it;
     * isSmartRefresh skips the loading view on refresh.
     */
    fun getAlbumSongsData(isRefresh: Boolean, isSmartRefresh: Boolean, loadingType: LoadingType) {
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) showLoading(loadingType)
        } else {
            pageSize++
        }

        this@ArmPadPlayListDetailFragment.mViewModel.getPlaylistDetailSongs(
            detailData.playlistType,
            detailData.playlist_id.orEmpty(),
            pageSize,
            Constant.LIMIT_SIZE,
            sort = currentSort,
            pageId = detailData.lastPageId,
            elemId = detailData.lastElemId
        ) {
            // A null response counts as a total of 0.
            totalNumSize = it?.total ?: 0
            if (isRefresh) {
                // A refresh replaces the list and clears the no-more-data flag so load-more works
                // again.
                armSongAdapter.setDataList(it?.songs)
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.smartRefreshLayout.setNoMoreData(false)
            } else {
                armSongAdapter.addDataList(it?.songs)
                mBinding.smartRefreshLayout.finishLoadMore()
            }

            // An empty or null page marks no more data, on refresh as well as on load-more.
            if (it?.songs.isNullOrEmpty()) mBinding.smartRefreshLayout.setNoMoreData(true)

            // An empty adapter shows the empty state; otherwise loading is hidden only when this
            // call showed it.
            if (armSongAdapter.dataList.isEmpty())
                showEmpty()
            else
                if (!isSmartRefresh && isRefresh) hideLoading(loadingType)
        }
    }

    /**
     * Stores the state first, so the next like tap toggles from the value just drawn.
     */
    fun setFavoritesImg(isFavorites: Boolean) {
        this.isFavorites = isFavorites
        mBinding.ivLike.setImageResource(safeContext.getAttrDrawable(if (this.isFavorites) R.attr.arm_album_details_favorites_s else R.attr.arm_album_details_favorites))
    }

    /**
     * Hides the main content and the empty text while the progress bar shows.
     */
    override fun showLoading() {
        mBinding.run {
            progressBar.visibility = View.VISIBLE
            llMainContent.visibility = View.GONE
            tvEmpty.visibility = View.GONE
        }
    }

    override fun hideLoading() {
        mBinding.run {
            progressBar.visibility = View.GONE
            llMainContent.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        }
    }

    /**
     * The title is made fully visible here, because an empty list may not allow enough scrolling
     * for the fade to reveal it.
     */
    private fun showEmpty() {
        mBinding.run {
            tvTitle.alpha = 1f
            progressBar.visibility = View.GONE
            llMainContent.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        }
    }

    fun showSongMoreDialog(songData: SongData) {
        val armSongMenuDialog = ArmSongMenuDialog()

        // ownPlaylistId is filled only for OWN playlists and is empty otherwise.
        val songDetailBean = SongDetailBean(
            songData.song_id,
            songData.song_name,
            songData.album_img,
            songData.singers ?: emptyList(),
            songData.album_id,
            songData.album_name,
            songData.intro.orEmpty(),
            ownPlaylistId = if (detailData.playlistType == PlaylistsType.OWN) detailData.playlist_id else "",
            songData.song_extra_id.orEmpty()
        )

        armSongMenuDialog.songDetailBean = songDetailBean
        val supportQuality = songData.support_quality
        // Tells the menu whether the song has any supported quality, the same test used before
        // playing.
        armSongMenuDialog.isSupportQuality = !supportQuality.isNullOrEmpty()

        // Only removals are handled; an add leaves this list as it is.
        armSongMenuDialog.addSongToPlaylistAction = setAddSongToPlaylistAction@{ songId, isAdd ->
            if (isAdd) return@setAddSongToPlaylistAction
            armSongAdapter.dataList.find { it.song_id == songId }?.let {
                val indexOf = armSongAdapter.dataList.indexOf(it)
                if (indexOf != -1) {
                    armSongAdapter.dataList.remove(it)
                    armSongAdapter.notifyItemRemoved(indexOf)
                    // When the removed row was the last one, no rows follow it and the range
                    // update is skipped; for example, removing index 2 of 5 rebinds positions 2–3
                    // (count 2).
                    if (indexOf != armSongAdapter.dataList.size) {
                        armSongAdapter.notifyItemRangeChanged(indexOf, armSongAdapter.dataList.size - indexOf)
                    }

                    // The total is kept in step with the removal locally, with no new request.
                    totalNumSize--

                    if (armSongAdapter.dataList.isEmpty()) {
                        showEmpty()
                    }
                }
            }
        }

        armSongMenuDialog.show(childFragmentManager)
    }

    @MusicView
    fun onStateChanged(state: MusicState) {
        // Receives states delivered by MusicManager, stores the state in the manager and passes it
        // to the adapter.
        MusicManager.getInstance().setMusicState(state)
        armSongAdapter.setMusicState(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    /**
     * The name used in click reports and passed as lastPageId to the description dialog.
     */
    override fun getReportPageName() = "PlaylistDetail"
}
