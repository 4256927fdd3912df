/*
 * Shows one album's details in the tablet layout and lets the user play its songs page by page,
 * mark it as a favorite, and open singer, description and menu dialogs. initData fills the header
 * from the AlbumDetailBean passed in and starts the favorite-status, first-page and singer-avatar
 * requests. initView wires the click, load-more and scroll listeners. getAlbumSongsData keeps the
 * page counter and toggles between the progress, list and empty views. The fragment attaches to
 * MusicManager in onCreate and detaches in onDestroy, so onStateChanged forwards playback state to
 * the adapter only while the fragment is alive.
 */
package com.zalnorel.aurumix.pad

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmSongAdapter
import com.zalnorel.aurumix.databinding.ArmPadFragmentAlbumDetailLayoutBinding
import com.zalnorel.aurumix.dialog.ArmAlbumDesDialog
import com.zalnorel.aurumix.dialog.ArmSingerDialog
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.AlbumBgdTransformation
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBG
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.aurumix.bean.AlbumFavorEventBusBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.utils.SPUtil
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * 专辑详情 -平板布局
 */
class ArmPadAlbumDetailFragment(private val fragmentManager: FragmentManager,
                                private val detailData: AlbumDetailBean) : ArmBasePadFragment<ArmPadFragmentAlbumDetailLayoutBinding>(fragmentManager) {

    /**
     * Next page to request: reset to 1 on every refresh and advanced by one only after a
     * successful load, so a failed page is asked for again on the next load-more.
     */
    private var pageSize: Int = 1
    private var totalSize = 0
    /**
     * Favorite state shown by ivLike; only setFavoritesImg assigns it, and clickFollowAlbum reads
     * it to decide which way to toggle.
     */
    private var isFavorites = false
    /**
     * Height of flMaskMain, measured after layout in initView; until then it is 0, so the scroll
     * listener does not move the mask.
     */
    private var maskMainHeight = 0
    /**
     * Created on first use; its per-item more-button callback opens the song menu for that row.
     */
    private val armSongAdapter: ArmSongAdapter by lazy {
        ArmSongAdapter(false) { songData ->
            showSongMoreDialog(songData)
        }
    }


    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmPadFragmentAlbumDetailLayoutBinding {
        return ArmPadFragmentAlbumDetailLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view is inflated, so the layout inflated afterwards picks
        // up the applied style.
        safeContext?.theme?.applyStyle(R.style.ARMThemeDefault, true)
        // Registers for MusicManager callbacks such as onStateChanged; onDestroy undoes it.
        MusicManager.getInstance().attach(this)
    }


    override fun getReportPageName(): String {
        return "AlbumDetail"
    }

    override fun initData() {
        mBinding.tvDes.visibility = if (detailData.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvDes.text = detailData.intro
        mBinding.tvAlbumName.text = detailData.albumName
        mBinding.tvTitle.text = detailData.albumName
        // Keeps only singers with a non-empty id and a non-empty name, joined with "、"; for
        // example, [A (id 1), B (no id), C (id 3, empty name)] gives "A", and a null list gives
        // "".
        val singerName = detailData.singers
            ?.filter { it.singer_id.isNullOrEmpty() == false }
            ?.mapNotNull { it.singer_name?.takeIf { name -> name.isNotEmpty() } }
            ?.joinToString("、")
            .orEmpty()
        mBinding.tvSingerName.text = singerName
        mBinding.llSingerInfo.visibility = if (singerName.isEmpty()) View.GONE else View.VISIBLE
        Glide.with(this)
            .asBitmap()
            .transform(AlbumBgdTransformation(safeContext))
            .load(detailData.albumImg)
            .into(mBinding.ivFuzzyImg)

        // Both theme branches pass the cover URL, or "" when there is none, and paint
        // ivColorExtraction with the color returned in the callback; only the light branch passes
        // an explicit fallback color.
        if (SPUtil.isLightTheme(safeContext)) {
            safeContext.getColorByBG(detailData.albumImg ?: "", 0.4F, 1F, Color.parseColor("#c1c4c8")) {
                mBinding.ivColorExtraction.setBackgroundColor(it)
            }
        } else {
            safeContext.getColorByBG(detailData.albumImg ?: "", 0.5F, 0.7F) {
                mBinding.ivColorExtraction.setBackgroundColor(it)
            }
        }
        // Maps the quality label to a tag drawable; any other label, or null, yields 0, which
        // hides the icon, and setImageResource(0) then clears it.
        var attr = when (detailData.quality_label) {
            "hires2" -> safeContext.getAttrDrawable(R.attr.arm_tag_hires)
            "tape_96khz" -> safeContext.getAttrDrawable(R.attr.arm_tag_master)
            "tape_192khz" -> safeContext.getAttrDrawable(R.attr.arm_tag_master_192)
            "viper_atmos" -> safeContext.getAttrDrawable(R.attr.arm_tag_atmos)
            "dolby" -> safeContext.getAttrDrawable(R.attr.arm_tag_dolby)
            "super" -> safeContext.getAttrDrawable(R.attr.arm_tag_dsd)
            else -> 0
        }
        mBinding.ivTypeIcon.visibility = if (attr == 0) View.GONE else View.VISIBLE
        mBinding.ivTypeIcon.setImageResource(attr)
        safeContext.loadImage(detailData.albumImg, mBinding.ivBigImg)

        // A null status result counts as not favorited.
        mViewModel.getAlbumFavoriteStatus(detailData.albumId ?: "") {
            setFavoritesImg(it?.favorite ?: false)
        }
        getAlbumSongsData(isRefresh = true, isSmartRefresh = false)
        val singers = detailData.singers
        if (!singers.isNullOrEmpty()) {
            // At most two singers with ids get avatars, matching the two image views; with one
            // valid singer, ivSingerImg is shown and ivSingerImg1 is hidden.
            val validSingers = singers
                .filter { !it.singer_id.isNullOrEmpty() }
                .take(2)
            if (validSingers.isNotEmpty()) {
                val singerIds = validSingers.map { it.singer_id!! }
                val singerImageViews = listOf(
                    mBinding.ivSingerImg,
                    mBinding.ivSingerImg1
                )
                // Links each requested singer id to its image view so that results can be matched
                // by id rather than by the order of the result.
                val imageViewMap = LinkedHashMap<String, ImageView>()
                singerImageViews.forEachIndexed { index, imageView ->
                    if (index < validSingers.size) {
                        imageView.isVisible = true
                        imageViewMap[validSingers[index].singer_id!!] = imageView
                    } else {
                        imageView.isVisible = false
                    }
                }
                mViewModel.getSingerInfos(singerIds) { result ->
                    if (result.isNullOrEmpty()) {
                        return@getSingerInfos
                    }
                    // Each entry is expected to be a map holding an "imgurl" string; entries of
                    // another shape, or with no URL, are skipped, and runCatching keeps any
                    // exception inside the callback.
                    runCatching {
                        result.forEach { (singerId, info) ->
                            val imgUrl = (info as? Map<*, *>)?.get("imgurl") as? String
                            if (imgUrl.isNullOrEmpty()) {
                                return@forEach
                            }
                            // Stores the URL back on the shared singer object, so the
                            // single-singer click later passes it as pic to the singer detail
                            // page.
                            singers.firstOrNull { it.singer_id == singerId }?.imgurl = imgUrl
                            imageViewMap[singerId]?.let { safeContext.loadImage(imgUrl, it) }
                        }
                    }
                }
            }
        }


    }

    override fun initView() {
        // Height is only known after layout, so it is read in a posted runnable.
        mBinding.flMaskMain.post { maskMainHeight = mBinding.flMaskMain.height }
        // mutate() gives this view its own drawable state, so changing the alpha here and on
        // scroll does not affect other users of the same background.
        mBinding.llTitle.background.mutate().alpha = 0 // 透明
        mBinding.recyclerView.apply {
            adapter = armSongAdapter
            layoutManager = LinearLayoutManager(safeContext)
        }
        armSongAdapter.setOnItemClickListener { songData, position ->
            sendPageClickEvent("MusicList")
            // Songs with no support_quality cannot be played; the more-menu dialog gets the same
            // rule through isSupportQuality.
            if (songData.support_quality.isNullOrEmpty()) {
                showToast(getString(R.string.arm_track_cannot_be_played))
            } else {
                mViewModel.playMusicList("1", detailData.albumId ?: "", songData.song_id ?: "") {
                    showToast(getString(R.string.arm_operation_successful))
                }
            }
        }
        mBinding.ivBack.setOnClickListener { remove() }
        // Load-more appends the next page without resetting the counter or showing the progress
        // view.
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            getAlbumSongsData(false, true)
        }
        mBinding.ivLike.setOnClickListener {
            clickFollowAlbum()
        }
        mBinding.ivMore.setOnClickListener {
            val armAlbumMenuDialog = ArmAlbumMenuDialog()
            armAlbumMenuDialog.albumDetailBean = detailData
            // Keeps the like icon and isFavorites in step when the favorite is changed from the
            // menu.
            armAlbumMenuDialog.onClickFavorAction = {
                setFavoritesImg(it)
            }
            armAlbumMenuDialog.show(childFragmentManager)
        }
        mBinding.ivPlay.setOnClickListener {
            sendPageClickEvent("Play")
            mViewModel.playAlbum(detailData.albumId) {
                showToast(getString(R.string.arm_operation_successful))
            }
        }
        mBinding.llSingerInfo.setOnClickListener {
            sendPageClickEvent("SingerDetail")
            val singers = detailData.singers
            // With more than one singer, a picker dialog lists them; otherwise the first singer's
            // page opens directly, with empty id and name when there are no singers.
            if ((singers?.size ?: 0) > 1) {
                val armSingerDialog = ArmSingerDialog()
                armSingerDialog.lastPageId = getReportPageName()
                armSingerDialog.lastElemId = "SingerDetail"
                armSingerDialog.singers = detailData.singers!!.toMutableList()
                armSingerDialog.show(childFragmentManager)
            } else {
                val singerDetailBean = SingerDetailBean(
                    singers?.firstOrNull()?.singer_id ?: "",
                    intro = "",
                    name = singers?.firstOrNull()?.singer_name ?: "",
                    pic = singers?.firstOrNull()?.imgurl ?: "",
                    lastPageId = getReportPageName(),
                    lastElemId = "SingerDetail"

                )
                switchFragment(ArmPadSingerDetailFragment(fragmentManager,singerDetailBean))
            }
        }

        mBinding.tvDes.setOnClickListener {
            val armAlbumDesDialog = ArmAlbumDesDialog()
            armAlbumDesDialog.detailData = detailData
            armAlbumDesDialog.show(childFragmentManager)
        }
        // Below 80dp of scroll, the title bar is fully transparent; between 80 and 120dp it fades
        // in linearly; beyond that it is opaque and the back arrow switches to the other icon.
        val scaleHeight = dpToPx(safeContext, 120F)
        val hideHeight = dpToPx(safeContext, 80F)
        mBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, y, _, _ ->
            if (abs(y) < hideHeight) {
                mBinding.llTitle.background.mutate().alpha = 0
                mBinding.tvTitle.alpha = 0F
                mBinding.ivBack.setImageResource(safeContext.getAttrDrawable(R.attr.arm_album_playlist_detail_arrow_back))
            } else if (abs(y) in hideHeight..scaleHeight) {
                // For example, with hideHeight 160px and scaleHeight 240px, y = 200 gives (200 −
                // 160) / 80 × 255 = 127.5, which truncates to 127, and the title alpha becomes
                // 127/255.
                val alpha = ((abs(y).toFloat() - hideHeight) / (scaleHeight - hideHeight) * 255).toInt()
                mBinding.llTitle.background.mutate().alpha = alpha
                mBinding.tvTitle.alpha = alpha / 255F
                mBinding.ivBack.setImageResource(safeContext.getAttrDrawable(R.attr.arm_album_playlist_detail_arrow_back))
            } else {
                mBinding.llTitle.background.mutate().alpha = 255
                mBinding.tvTitle.alpha = 1F
                mBinding.ivBack.setImageResource(safeContext.getAttrDrawable(R.attr.arm_arrow_back))
            }
            // Moves the header mask up with the content until the scroll reaches its measured
            // height; past that it keeps the last offset set.
            if (abs(y) < maskMainHeight) {
                mBinding.flMaskMain.translationY = -abs(y).toFloat()
            }
        }
    }


    /**
     * 获取专辑作品
     */
    private fun getAlbumSongsData(isRefresh: Boolean, isSmartRefresh: Boolean) {
        // A refresh restarts at page 1; the full-screen progress is shown only when the refresh
        // does not come from the pull-to-refresh control.
        if (isRefresh) {
            pageSize = 1
            if (!isSmartRefresh) {
                showProgress()
            }
        }

        mViewModel.getAlbumSongs(detailData.albumId ?: "", pageSize, Constant.LIMIT_SIZE, detailData.lastPageId, detailData.lastElemId) { isOk, data ->
            if (isOk) {
                pageSize += 1
            }
            // Uses 0 when the response carries no data.
            totalSize = data?.total ?: 0
            if (isRefresh) {
                // A refresh replaces the list; a load-more appends and ends the footer animation.
                armSongAdapter.setDataList(data?.songs)
                mBinding.smartRefreshLayout.finishRefresh();
            } else {
                armSongAdapter.addDataList(data?.songs);
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            // An empty or missing page stops further load-more requests.
            if (data?.songs.isNullOrEmpty()) {
                mBinding.smartRefreshLayout.setNoMoreData(true)
            }
            // Counts the songs loaded so far, not the album total.
            mBinding.tvSongNum.text = getString(R.string.arm_song_num_time, armSongAdapter.getDataList()?.size ?: 0)
            // An empty list switches to the empty view; otherwise only the first, non-pull refresh
            // has a progress view to hide.
            if (armSongAdapter.dataList.isEmpty()) {
                showEmpty()
            } else if (!isSmartRefresh) {
                if (isRefresh) {
                    hideProgress()
                }
            }
        }
    }


    private fun clickFollowAlbum() {
        // The target state is kept in a local; the field and icon change only when the request
        // callback runs, which also posts AlbumFavorEventBusBean to EventBus subscribers.
        val isFavorites = !this.isFavorites
        sendPageClickEvent(if (isFavorites) "Fav" else "UnFav")
        mViewModel.favoriteAlbum(detailData.albumId ?: "", isFavorites, detailData.albumInfo, detailData.lastPageId, detailData.lastElemId) {
            EventBus.getDefault().post(AlbumFavorEventBusBean(detailData.albumId ?: "",isFavorites))
            setFavoritesImg(isFavorites)
        }
    }

    /**
     * Shared by the initial status load, the album menu callback and clickFollowAlbum, so the
     * field and icon never diverge.
     */
    internal fun setFavoritesImg(favorites: Boolean) {
        isFavorites = favorites
        mBinding.ivLike.setImageResource(
            getAttrDrawable(
                safeContext,
                if (isFavorites) R.attr.arm_album_details_favorites_s else R.attr.arm_album_details_favorites
            )
        )
    }

    /**
     * 显示歌曲更多信息
     */
    internal fun showSongMoreDialog(songData: SongData) {
        // Builds the menu's song from the list item, using an empty list for null singers and ""
        // for a null intro and for the two fields the item does not carry.
        val armSongMenuDialog = ArmSongMenuDialog()
        armSongMenuDialog.songDetailBean = 
            SongDetailBean(
                songData.song_id,
                songData.song_name,
                songData.album_img,
                songData.singers ?: emptyList(),
                "",
                songData.album_name,
                songData.intro ?: "",
                ""
            )
        
        armSongMenuDialog.isAlbum = true
        armSongMenuDialog.isSupportQuality = !songData.support_quality.isNullOrEmpty()
        armSongMenuDialog.show(childFragmentManager)
    }



    /**
     * The three helpers switch between progress, list and empty states; showEmpty also hides the
     * RecyclerView.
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
        mBinding.smartRefreshLayout.visibility = View.VISIBLE
        mBinding.recyclerView.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    /**
     * Receives playback state from MusicManager while attached, stores it there, and passes it to
     * the adapter so rows can reflect the current song.
     */
    @MusicView
    fun onStateChanged(state: MusicState) {
        MusicManager.getInstance().setMusicState(state)
        armSongAdapter.setMusicState(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attach in onCreate, so callbacks stop once the fragment is destroyed.
        MusicManager.getInstance().detach(this)
    }
}
