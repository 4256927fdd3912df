/*
 * Shows one album's detail screen from an AlbumDetailBean passed in the launching intent: header
 * art, blurred and colour-extracted backgrounds, a quality tag, singer names and avatars,
 * favourite state and a paged song list. initData fills the header and starts the
 * favourite-status, first-page and singer-info requests. initView wires the clicks, load-more and
 * the scroll listener that fades the title bar in. getAlbumSongsData shares pageSize with the
 * load-more listener, and isFavorites is shared by the like button and the menu dialog callback.
 * The activity attaches to MusicManager in onCreate and detaches in onDestroy, and gets playback
 * state through onStateChanged.
 */
package com.zalnorel.aurumix.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmSongAdapter
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.bean.AlbumFavorEventBusBean
import com.zalnorel.aurumix.databinding.ArmActivityAlbumDetailLayoutBinding
import com.zalnorel.aurumix.dialog.ArmAlbumDesDialog
import com.zalnorel.aurumix.dialog.ArmSingerDialog
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.AlbumBgdTransformation
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBG
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumix.util.startSingerDetail
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.utils.SPUtil
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class ArmAlbumDetailActivity : ArmBaseActivity<ArmActivityAlbumDetailLayoutBinding>() {
    /**
     * Mirrors the favourite icon; only setFavoritesImg writes it, and the like button reads it to
     * decide whether to favourite or unfavourite.
     */
    private var isFavorites = false
    /**
     * Height of the header mask, known only after layout; until then it is 0, so the scroll
     * listener does not move the mask.
     */
    private var maskMainHeight = 0
    private var totalSize = 0
    /**
     * Next page number to request; reset to 1 on refresh and advanced only when the server reports
     * another page.
     */
    private var pageSize = 1
    /**
     * The activity must be started with a serializable AlbumDetailBean under this key; if the
     * extra is absent, the cast throws on first access.
     */
    private val detailData by lazy { intent.getSerializableExtra("key_album_detail_data") as AlbumDetailBean }
    private val armSongAdapter by lazy {
        // The adapter's callback opens the per-song menu for the song whose more button was
        // tapped.
        ArmSongAdapter(false) { showSongMoreDialog(it) }
    }

    override fun createViewBinding(): ArmActivityAlbumDetailLayoutBinding {
        return ArmActivityAlbumDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicManager.getInstance().attach(this)
    }

    override fun initData() {
        mBinding.tvDes.isVisible = !detailData.intro.isNullOrEmpty()
        mBinding.tvDes.text = detailData.intro
        mBinding.tvAlbumName.text = detailData.albumName
        mBinding.tvTitle.text = detailData.albumName
        // Keeps only singers with a non-empty id and a non-empty name, joined with "、"; for
        // example, ids a and b named X and Y give "X、Y". If none remain, the singer row is hidden.
        val singerNames =
            detailData.singers?.filter { !it.singer_id.isNullOrEmpty() }
                ?.mapNotNull { it.singer_name.takeIf { name -> !name.isNullOrEmpty() } }
                ?.joinToString("、") ?: ""
        mBinding.tvSingerName.text = singerNames
        mBinding.llSingerInfo.isVisible = singerNames.isNotEmpty()
        Glide.with(this@ArmAlbumDetailActivity)
            .asBitmap()
            .transform(AlbumBgdTransformation(this@ArmAlbumDetailActivity))
            .load(detailData.albumImg)
            .into(mBinding.ivFuzzyImg)
        // The light theme extracts with its own two factors and a fixed fallback colour, and other
        // themes use a different pair; either way, the callback paints the extraction view.
        if (SPUtil.isLightTheme(this)) {
            getColorByBG(
                detailData.albumImg ?: "",
                0.4f,
                1.0f,
                Color.parseColor("#c1c4c8")
            ) { color ->
                mBinding.ivColorExtraction.setBackgroundColor(color)
            }
        } else {
            getColorByBG(detailData.albumImg ?: "", 0.5f, 0.7f) { color ->
                mBinding.ivColorExtraction.setBackgroundColor(color)
            }
        }
        // Maps the album's quality label to a themed tag drawable; any other label yields 0, which
        // hides the tag icon.
        val imgTyp = when (detailData.quality_label) {
            "hires2" -> {
                getAttrDrawable(R.attr.arm_tag_hires)
            }

            "tape_96khz" -> {
                getAttrDrawable(R.attr.arm_tag_master)
            }

            "tape_192khz" -> {
                getAttrDrawable(R.attr.arm_tag_master_192)
            }

            "viper_atmos" -> {
                getAttrDrawable(R.attr.arm_tag_atmos)
            }

            "dolby" -> {
                getAttrDrawable(R.attr.arm_tag_dolby)
            }

            "super" -> {
                getAttrDrawable(R.attr.arm_tag_dsd)
            }

            else -> 0
        }
        mBinding.ivTypeIcon.isVisible = imgTyp != 0
        mBinding.ivTypeIcon.setImageResource(imgTyp)
        loadImage(detailData.albumImg, mBinding.ivBigImg)
        mViewModel.getAlbumFavoriteStatus(
            detailData.albumId ?: "",
        ) {
            setFavoritesImg(it?.favorite ?: false)
        }
        // First page load as a full refresh that is not pull-triggered, so the progress view is
        // shown.
        getAlbumSongsData(true, false)

        // 获取歌手 id
        val singers = detailData.singers
        if (singers.isNullOrEmpty()) return

        // At most two singers with ids get avatars, matching the two avatar ImageViews below; any
        // extra singers are ignored here.
        val validSingerList = singers.filter { !it.singer_id.isNullOrEmpty() }.take(2)
        if (validSingerList.isEmpty()) return

        val singerIds = validSingerList.map { it.singer_id!! }

        val imageViews = listOf(mBinding.ivSingerImg, mBinding.ivSingerImg1)
        // Maps each singer id to its avatar view so that the asynchronous result can find the
        // right view by id.
        val singerImgMap = mutableMapOf<String, ImageView>()

        imageViews.forEachIndexed { index, imageView ->
            if (index < validSingerList.size) {
                imageView.isVisible = true
                singerImgMap[validSingerList[index].singer_id!!] = imageView
            } else {
                imageView.isVisible = false
            }
        }


        mViewModel.getSingerInfos(singerIds) { singerInfos ->
            if (singerInfos.isNullOrEmpty()) return@getSingerInfos

            // runCatching discards any failure while reading the untyped info map, so a malformed
            // entry leaves the remaining avatars as they are.
            runCatching {
                singerInfos.forEach { (singerId, infoObj) ->
                    val infoMap = infoObj as? Map<*, *> ?: return@forEach
                    val imgUrl = infoMap["imgurl"] as? String
                    if (imgUrl.isNullOrEmpty()) return@forEach

                    // Writes the fetched image URL back into detailData, so that a later tap on
                    // the singer row passes it to startSingerDetail.
                    detailData.singers?.find { it.singer_id == singerId }?.imgurl = imgUrl
                    singerImgMap[singerId]?.let { this@ArmAlbumDetailActivity.loadImage(imgUrl, it) }
                }
            }
        }
    }

    override fun initView() {
        // Height is read in a post so it is measured after layout.
        mBinding.flMaskMain.post {
            maskMainHeight = mBinding.flMaskMain.height
        }
        // mutate() gives this view its own drawable state, so setting alpha does not change other
        // users of the same background; the bar starts fully transparent.
        mBinding.llTitle.background.mutate().alpha = 0
        mBinding.recyclerView.adapter = armSongAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this@ArmAlbumDetailActivity)
        armSongAdapter.setOnItemClickListener { songData, i ->
            sendPageClickEvent("MusicList")
            // Songs without any supported quality are not sent to the player; a toast is shown
            // instead.
            if (songData.support_quality.isNullOrEmpty()) {
                showToast(getString(R.string.arm_track_cannot_be_played))
            } else {
                mViewModel.playMusicList(
                    "1",
                    detailData.albumId ?: "",
                    songData.song_id ?: ""
                ) {
                    showToast(getString(R.string.arm_operation_successful))
                }
            }
        }
        mBinding.ivBack.setOnClickListener { finish() }

        // Load-more fetches the current pageSize and appends to the list, without the progress
        // view.
        mBinding.smartRefreshLayout.setOnLoadMoreListener { getAlbumSongsData(false, true) }

        mBinding.ivLike.setOnClickListener {
            // Computed before the request so that the event and the icon both use the requested
            // state, and they update only in the success callback.
            val willBeFavorite = !isFavorites
            sendPageClickEvent(if (willBeFavorite) "Fav" else "UnFav")
            mViewModel.favoriteAlbum(
                detailData.albumId ?: "",
                willBeFavorite,
                detailData.albumInfo,
                detailData.lastPageId,
                detailData.lastElemId,
            ) {
                // Broadcasts the new favourite state so that other screens holding this album can
                // update.
                EventBus.getDefault()
                    .post(AlbumFavorEventBusBean(detailData.albumId ?: "", willBeFavorite))
                setFavoritesImg(willBeFavorite)
            }
        }
        mBinding.ivMore.setOnClickListener {
            ArmAlbumMenuDialog().apply {
                albumDetailBean = detailData
                // The menu can change the favourite state itself, so its callback keeps the icon
                // and isFavorites in sync.
                onClickFavorAction = { setFavoritesImg(it) }
            }.show(supportFragmentManager)
        }
        mBinding.ivPlay.setOnClickListener {
            sendPageClickEvent("Play")
            mViewModel.playAlbum(detailData.albumId) {
                showToast(getString(R.string.arm_operation_successful))
            }
        }
        mBinding.llSingerInfo.setOnClickListener {
            sendPageClickEvent("SingerDetail")
            val singers = detailData.singers ?: emptyList()
            // With more than one singer, a picker dialog is shown; with one or none, the first
            // singer (or empty values) goes straight to the singer detail.
            if (singers.size > 1) {
                ArmSingerDialog().apply {
                    lastPageId = this@ArmAlbumDetailActivity.getReportPageName()
                    lastElemId = "SingerDetail"
                    this.singers = detailData.singers!!.toMutableList()
                }.show(supportFragmentManager)
            } else {
                val singer = detailData.singers?.firstOrNull()
                startSingerDetail(
                    singer?.singer_id ?: "",
                    "",
                    singer?.singer_name ?: "",
                    singer?.imgurl ?: "",
                    this@ArmAlbumDetailActivity.getReportPageName(),
                    "SingerDetail"
                )
            }
        }
        mBinding.tvDes.setOnClickListener {
            ArmAlbumDesDialog().apply {
                detailData = this@ArmAlbumDetailActivity.detailData
            }.show(supportFragmentManager)
        }

        val minAlpha = 0
        val maxAlpha = 255
        val startAlphaDistance = dpToPx(280f)
        val endAlphaDistance = dpToPx(360f)

        // Below the start distance the bar is clear and uses the overlay back arrow. Between start
        // and end, alpha rises linearly. Past end, the bar is opaque with the normal arrow. For
        // example, if the distances are 280 and 360 px, a scroll of 320 gives a ratio of 0.5, a
        // bar alpha of 127 and a title alpha of about 0.5.
        mBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            val absScrollY = abs(scrollY)
            when {
                absScrollY < startAlphaDistance -> {
                    mBinding.llTitle.background.mutate().alpha = minAlpha
                    mBinding.tvTitle.alpha = 0.0f
                    mBinding.ivBack.setImageResource(getAttrDrawable(R.attr.arm_album_playlist_detail_arrow_back))
                }

                absScrollY in startAlphaDistance..endAlphaDistance -> {
                    val alphaRatio = (absScrollY - startAlphaDistance).toFloat() /
                            (endAlphaDistance - startAlphaDistance)
                    val titleAlpha = (alphaRatio * (maxAlpha - minAlpha)).toInt()
                    mBinding.llTitle.background.mutate().alpha = titleAlpha
                    mBinding.tvTitle.alpha = titleAlpha / 255f
                    mBinding.ivBack.setImageResource(getAttrDrawable(R.attr.arm_album_playlist_detail_arrow_back))
                }
                else -> {
                    mBinding.llTitle.background.mutate().alpha = maxAlpha
                    mBinding.tvTitle.alpha = 1.0f
                    mBinding.ivBack.setImageResource(getAttrDrawable(R.attr.arm_arrow_back))
                }
            }
            // The mask moves up with the content until the scroll reaches its height; after that,
            // its last translation is kept.
            if (absScrollY < maskMainHeight) {
                mBinding.flMaskMain.translationY =
                    -absScrollY.toFloat()
            }
        }
    }

    private fun getAlbumSongsData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) {
                showProgress()
            }
        }
        // The success callback receives whether another page exists and the page data; a refresh
        // replaces the adapter list, and load-more appends to it.
        mViewModel.getAlbumSongs(
            detailData.albumId ?: "",
            pageSize,
            Constant.LIMIT_SIZE,
            detailData.lastPageId,
            detailData.lastElemId,
        ) { hasNext, data ->
            if (hasNext) pageSize++
            totalSize = data?.total ?: 0
            if (isRefresh) {
                armSongAdapter.dataList = data?.songs
                mBinding.smartRefreshLayout.finishRefresh()
            } else {
                armSongAdapter.addDataList(data?.songs)
                mBinding.smartRefreshLayout.finishLoadMore()
            }

            // An empty page stops further load-more attempts; a non-empty page leaves load-more
            // enabled even when hasNext is false.
            if (data?.songs.isNullOrEmpty()) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            // The count shown is the number of songs loaded so far, not the server total.
            mBinding.tvSongNum.text = getString(
                R.string.arm_song_num_time,
                armSongAdapter.dataList?.size ?: 0
            )
            if (armSongAdapter.dataList.isNullOrEmpty()) {
                showEmpty()
            } else {
                // Only the initial non-pull refresh showed the progress view, so only it hides it
                // here.
                if (!isSmartRefresh && isRefresh) {
                    hideProgress()
                }
            }
        }
    }

    /**
     * Stores the state and swaps between the selected and unselected favourite drawables.
     */
    private fun setFavoritesImg(isFavorites: Boolean) {
        this.isFavorites = isFavorites
        mBinding.ivLike.setImageResource(getAttrDrawable(
            if (this.isFavorites) R.attr.arm_album_details_favorites_s else R.attr.arm_album_details_favorites
        ))
    }

    private fun showSongMoreDialog(songBean: SongData) {
        ArmSongMenuDialog().apply {
            // Maps the list item's fields to the bean the song menu expects; a null singer list or
            // intro becomes an empty value.
            songDetailBean = SongDetailBean(
                songId = songBean.song_id,
                songName = songBean.song_name,
                songImg = songBean.album_img,
                singerName = songBean.singers ?: emptyList(),
                albumId = "",
                albumName = songBean.album_name,
                albumDes = songBean.intro ?: "",
                ownPlaylistId = "",
            )
            isSupportQuality = !songBean.support_quality.isNullOrEmpty()
            isAlbum = true
        }.show(supportFragmentManager)
    }

    private fun showProgress() {
        mBinding.progressBar.isVisible = true
        mBinding.smartRefreshLayout.isVisible = false
        mBinding.tvEmpty.isVisible = false
    }

    private fun hideProgress() {
        mBinding.progressBar.isVisible = false
        mBinding.smartRefreshLayout.isVisible = true
        mBinding.tvEmpty.isVisible = false
    }

    private fun showEmpty() {
        mBinding.progressBar.isVisible = false
        mBinding.smartRefreshLayout.isVisible = true
        // Unlike hideProgress, this also hides the list, leaving the empty message inside the
        // refresh layout.
        mBinding.recyclerView.isVisible = false
        mBinding.tvEmpty.isVisible = true
    }

    /**
     * Receives playback state through MusicManager while the activity is attached, stores it there
     * and passes it to the adapter so that rows can reflect it.
     */
    @MusicView
    fun onStateChanged(state: MusicState) {
        MusicManager.getInstance().musicState = state
        armSongAdapter.setMusicState(state)
    }

    override fun initStatusBar() {
        // Chooses the bar background by theme. The navigation bar uses it only when funtionTheme
        // is set, and dark status and navigation icons need both funtionTheme and the light theme.
        val initBarBgColor = when {
            SPUtil.isLightTheme(this@ArmAlbumDetailActivity) -> {//浅色主题
                R.color.white
            }
            SPUtil.isDarkTheme(this@ArmAlbumDetailActivity) -> {//深色主题
                R.color.play_nav_color
            }
            else -> {
                R.color.bg_color
            }
        }
        val navigationBarColor = if(funtionTheme) initBarBgColor else R.color.bg_color
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(mBinding.llTitle)
            .statusBarDarkFont(funtionTheme && SPUtil.isLightTheme(this@ArmAlbumDetailActivity))
            .navigationBarColor(navigationBarColor)
            .navigationBarDarkIcon(
                SPUtil.isLightTheme(this@ArmAlbumDetailActivity) && funtionTheme
            )
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    override fun getReportPageName() = "AlbumDetail"
}
