/*
 * Shows one playlist passed in through the intent: a header with name, description and
 * cover-derived background, a paged song list, and actions for favoriting, sorting, playing and
 * per-song menus. initData fills the header, starts the first page load and attaches the screen to
 * MusicManager, and onDestroy detaches it. initView wires the listeners, and the scroll listener
 * fades the title bar in as the header scrolls away. getAlbumSongsData does the initial load, the
 * reload after a sort change and load-more, sharing the page counter and currentSort.
 * onStateChanged pushes playback state into the adapter.
 */
package com.zalnorel.aurumix.activity

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmSongAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivityPlayListDetailLayoutBinding
import com.zalnorel.aurumix.dialog.ArmAlbumDesDialog
import com.zalnorel.aurumix.dialog.ArmDetailPlaylistSortDialog
import com.zalnorel.aurumix.dialog.menu.ArmPlaylistMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.AlbumBgdTransformation
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBG
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumix.bean.PlaylistFavorEventBusBean
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.abs

class ArmPlayListDetailActivity : ArmBaseActivity<ArmActivityPlayListDetailLayoutBinding>() {
    /**
     * Read once on first access; the cast throws if the extra is missing or of another type.
     */
    val detailData: PlaylistsDetailBean by lazy {
        intent.getSerializableExtra("key_play_list_detail_data") as PlaylistsDetailBean
    }
    /**
     * Sort option chosen in the sort dialog; it is sent with each song request, the play-from-item
     * request and the playlist menu as a string.
     */
    var currentSort = 0
    private var isFavorites = false
    /**
     * Holds a page number rather than a size: 1 after any refresh, plus one for each load-more.
     */
    private var pageSize = 1
    /**
     * Taken from the response total and lowered by one for each song removed through the song
     * menu.
     */
    private var totalNumSize = 0

    private val armSongAdapter: ArmSongAdapter by lazy {
        ArmSongAdapter {
            showSongMoreDialog(it)
        }
    }
    /**
     * Stays 0 until the posted layout pass in initView runs, so the mask does not move before
     * then.
     */
    private var maskMainHeight = 0

    override fun createViewBinding(): ArmActivityPlayListDetailLayoutBinding {
        return ArmActivityPlayListDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding.tvDes.text = detailData.intro
        mBinding.tvDes.visibility = if (detailData.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvPlayListName.text = detailData.name
        mBinding.tvTitle.text = detailData.name

        Glide.with(this).asBitmap()
            .transform(AlbumBgdTransformation(this))
            .load(detailData.pic).into(mBinding.ivFuzzyImg)

        // A null cover URL becomes an empty string; only the light theme passes a fallback color,
        // with different factors from the other themes.
        if (SPUtil.isLightTheme(this)) {
            getColorByBG(detailData.pic?:"", 0.4f,1f,
                Color.parseColor("#c1c4c8")){
                mBinding.ivColorExtraction.setBackgroundColor(it)
            }
        }else{
            getColorByBG(detailData.pic?:"", 0.5f,0.7f){
                mBinding.ivColorExtraction.setBackgroundColor(it)
            }
        }

        loadImage(detailData.pic, mBinding.ivBigImg)
        // Favorite status and the sort button apply only to playlists that are not OWN.
        if (detailData.playlistType != PlaylistsType.OWN) {
            mViewModel.getPlaylistFavoriteStatus(detailData.playlist_id ?: "") {
                setFavoritesImg(it?.favorite ?: false)
            }
            mBinding.ivSort.visibility = View.VISIBLE
        } else {
            mBinding.ivSort.visibility = View.GONE
        }
        // the word laid under the sort button (its frame) shows and hides with it
        (mBinding.ivSort.parent as View).visibility = mBinding.ivSort.visibility
        // First page, shown with the progress loading style.
        getAlbumSongsData(true, false, LoadingType.PROGRESS)
        // Registers this screen for the @MusicView callback onStateChanged; it is released in
        // onDestroy.
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        // Posted so the height is read after layout, when it is no longer 0.
        mBinding.flMaskMain.post {
            maskMainHeight = mBinding.flMaskMain.height
        }
        // mutate keeps the alpha change off other views that share this background drawable.
        mBinding.llTitle.background.mutate().alpha = 0

        if (detailData.playlistType == PlaylistsType.OWN) {
            mBinding.ivLike.visibility = View.GONE
        } else {
            mBinding.ivLike.visibility = View.VISIBLE
        }

        mBinding.recyclerView.also {
            it.adapter = armSongAdapter
            it.layoutManager = LinearLayoutManager(this)
        }
        armSongAdapter.setOnItemClickListener { data, _ ->
            sendPageClickEvent("MusicList")
            // Songs with no supported quality cannot be played, so the request is skipped.
            if (data.support_quality.isNullOrEmpty()) {
                showToast(getString(R.string.arm_track_cannot_be_played))
                return@setOnItemClickListener
            }
            mViewModel.playMusicList("3", detailData.playlist_id ?: "", data.song_id ?: "", sort = currentSort.toString()) {
                showToast(getString(R.string.arm_operation_successful))
            }
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivLike.setOnClickListener {
            // The local shadows the field and holds the requested state; the field and icon change
            // only in the success callback, so a failed request leaves both as they were.
            val isFavorites = !isFavorites
            sendPageClickEvent(if(isFavorites)"Fav" else "UnFav")
            mViewModel.favoritePlaylist(detailData.playlist_id ?: "", isFavorites, detailData.playlistInfo,
                detailData.lastPageId, detailData.lastElemId) {
                setFavoritesImg(isFavorites)
                // Broadcasts the new state so other subscribers can update their copy of this
                // playlist.
                EventBus.getDefault().post(PlaylistFavorEventBusBean(detailData.playlist_id ?: "", isFavorites))
            }
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more passes isRefresh false and isSmartRefresh true, so the page advances and
            // no loading UI is shown.
            getAlbumSongsData(false, true, LoadingType.NULL)
        }

        mBinding.ivPlay.setOnClickListener {
            sendPageClickEvent("Play")
            // Own playlists and other playlists are played through different view-model calls.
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

        mBinding.tvDes.setOnClickListener {
            ArmAlbumDesDialog().apply {
                // Repackages the playlist as an AlbumDetailBean, with album-only fields left empty
                // and this page's report name as lastPageId.
                detailData = 
                    AlbumDetailBean(albumId = this@ArmPlayListDetailActivity.detailData.playlist_id,
                    albumImg = this@ArmPlayListDetailActivity.detailData.pic,
                    albumName = this@ArmPlayListDetailActivity.detailData.name,
                    singers = arrayListOf(),
                    language = "",
                    releaseDate = "",
                    albumType = "",
                    recordCompany = "",
                    intro = this@ArmPlayListDetailActivity.detailData.intro,
                    lastPageId = getReportPageName(),
                    lastElemId = "",
                    albumInfo = null
                )
                show(supportFragmentManager)
            }
        }
        mBinding.ivPlayListMore.setOnClickListener {
            ArmPlaylistMenuDialog().apply {
                playlistsDetailBean = detailData
                sort = currentSort.toString()
                // Keeps the heart icon and isFavorites in step when favoriting happens from the
                // menu.
                onClickFavorAction = {
                    setFavoritesImg(it)
                }
                show(supportFragmentManager)
            }
        }

        mBinding.ivSort.setOnClickListener {
            ArmDetailPlaylistSortDialog().apply {
                selectedType = currentSort
                // A new sort reloads from page 1 with the dialog loading style.
                onClickTypeAction = {
                    currentSort = it
                    getAlbumSongsData(true, false, LoadingType.DIALOG)
                }
                show(supportFragmentManager)
            }
        }

        // Title bar thresholds: under 280dp of scroll it is transparent, from 280 to 360dp it
        // fades linearly, and past that it is opaque with the other back arrow.
        val colorThreshold = dpToPx(360f)
        val centralColor = dpToPx(280f)
        mBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollX, scrollY, oldScrollY ->
            //动态设置滑动时titlebar的颜色和透明度
            if (abs(scrollX) < centralColor) {
                mBinding.llTitle.background.mutate().alpha = 0
                mBinding.tvTitle.alpha = 0f
                mBinding.ivBack.setImageResource(getAttrDrawable(this,R.attr.arm_album_playlist_detail_arrow_back))
            } else if (abs(scrollX) in centralColor..colorThreshold) {
                // For example, at 320dp alpha is (320-280)/(360-280) = 0.5, so the background
                // alpha is 127 and the title alpha is about 0.5.
                val alpha = (abs(scrollX).toFloat() - centralColor) / (colorThreshold - centralColor)
                val value: Int = (alpha * 255).toInt()
                mBinding.llTitle.background.mutate().alpha = value
                mBinding.tvTitle.alpha = value / 255f
                mBinding.ivBack.setImageResource(getAttrDrawable(this,R.attr.arm_album_playlist_detail_arrow_back))
            } else {
                mBinding.llTitle.background.mutate().alpha = 255
                mBinding.tvTitle.alpha = 1f
                mBinding.ivBack.setImageResource(this.getAttrDrawable(R.attr.arm_arrow_back))
            }
            // Moves the mask up by the scroll amount while that amount is less than its height;
            // past that it keeps its last offset.
            if (abs(scrollX) < maskMainHeight) {
                mBinding.flMaskMain.translationY = -abs(scrollX.toFloat())
            }
        }
    }

    /**
     * Three call patterns: initial load (true, false), sort change (true, false) and load-more
     * (false, true). Only a refresh that is not a pull shows and later hides the loading UI.
     */
    fun getAlbumSongsData(isRefresh: Boolean, isSmartRefresh: Boolean, loadingType: LoadingType) {
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) {
                showLoading(loadingType)
            }
        } else {
            pageSize++
        }
        // The sort and the playlist's lastPageId and lastElemId go with every page request.
        mViewModel.getPlaylistDetailSongs(detailData.playlistType, detailData.playlist_id ?: "", pageSize, Constant.LIMIT_SIZE, currentSort, detailData.lastPageId, detailData.lastElemId) {
            totalNumSize = it?.total ?: 0
            if (isRefresh) {
                // A refresh replaces the list and clears any earlier no-more-data state, while
                // load-more appends to it.
                armSongAdapter.setDataList(it?.songs)
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.smartRefreshLayout.setNoMoreData(false)
            } else {
                armSongAdapter.addDataList(it?.songs)
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // An empty or null page ends paging, including right after a refresh.
            if (it?.songs.isNullOrEmpty()) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            // The empty view depends on the whole list, not the last page, so an empty load-more
            // page after earlier data does not trigger it.
            if (armSongAdapter.getDataList().isEmpty()) {
                showEmpty()
            } else {
                if (!isSmartRefresh) {
                    if (isRefresh) {
                        hideLoading(loadingType)
                    }
                }
            }
        }
    }

    /**
     * 设置是否是收藏图标
     * @param isFavorites
     */
    fun setFavoritesImg(isFavorites: Boolean) {
        // Stores the state that the heart click toggles next and swaps the icon to match.
        this.isFavorites = isFavorites
        mBinding.ivLike.setImageResource(
            if (this.isFavorites) getAttrDrawable(this,R.attr.arm_album_details_favorites_s)
            else getAttrDrawable(this,R.attr.arm_album_details_favorites))
    }

    /**
     * Hides the content and the empty view while the progress bar shows.
     */
    override fun showLoading() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.llMainContent.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun hideLoading() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.llMainContent.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    /**
     * The header stays visible and only the list is swapped for the empty text; the title is
     * forced opaque.
     */
    private fun showEmpty() {
        mBinding.tvTitle.alpha = 1f
        mBinding.progressBar.visibility = View.GONE
        mBinding.llMainContent.visibility = View.VISIBLE
        mBinding.recyclerView.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    fun showSongMoreDialog(data: SongData) {
        ArmSongMenuDialog().apply {
            // Only OWN playlists pass their id into the song menu; other playlists pass an empty
            // string.
            songDetailBean = SongDetailBean(
                data.song_id,
                data.song_name,
                data.album_img,
                data.singers ?: emptyList(),
                data.album_id,
                data.album_name,
                data.intro ?: "",
                if (detailData.playlistType == PlaylistsType.OWN) detailData.playlist_id else "",
                data.song_extra_id?:"")
            isSupportQuality = !data.support_quality.isNullOrEmpty()
            // Only removals are handled. The song is found by id, then dropped from the adapter's
            // list.
            addSongToPlaylistAction = setAddSongToPlaylistAction@{songId, isAdd->
                if (isAdd) return@setAddSongToPlaylistAction
                val dataList = armSongAdapter.getDataList()
                val song = dataList.find { it.song_id == songId } ?: return@setAddSongToPlaylistAction
                val index = dataList.indexOf(song)
                if (index != -1) {
                    dataList.remove(song)
                    armSongAdapter.notifyItemRemoved(index)
                    // Rows after the removed one are rebound for their new positions; for example,
                    // removing index 1 of 5 leaves 4 and rebinds range (1, 3). Removing the last
                    // row makes index equal the size, so nothing is rebound.
                    if (index != dataList.size) {
                        armSongAdapter.notifyItemRangeChanged(index, dataList.size - index)
                    }
                    totalNumSize -= 1
                    if (dataList.isEmpty()) {
                        showEmpty()
                    }
                }
            }
            show(supportFragmentManager)
        }
    }

    @MusicView
    fun onStateChanged(state: MusicState?) {
        // Stores the state on the shared MusicManager before the adapter uses it to mark the
        // playing song.
        MusicManager.getInstance().setMusicState(state)
        armSongAdapter.setMusicState(state)
    }

    override fun initStatusBar() {
        // The navigation bar is white in the light theme, play_nav_color in the dark theme and
        // bg_color otherwise, and always bg_color when getFuntionTheme is false.
        var id = R.color.bg_color
        if (SPUtil.isLightTheme(this)) {
            id = R.color.white
        } else if (SPUtil.isDarkTheme(this)) {
            id = R.color.play_nav_color
        }
        if (!getFuntionTheme()) {
            id = R.color.bg_color
        }
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            titleBar(mBinding.llTitle)
            // Dark status and navigation icons are used only when getFuntionTheme is true and the
            // light theme is active.
            statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this@ArmPlayListDetailActivity))
            navigationBarColor(id)
            navigationBarDarkIcon(SPUtil.isLightTheme(this@ArmPlayListDetailActivity) && getFuntionTheme())
        }.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach call in initData.
        MusicManager.getInstance().detach(this)
    }

    /**
     * Sent with click reports and passed as lastPageId to the description dialog.
     */
    override fun getReportPageName(): String {
        return "PlaylistDetail"
    }

}
