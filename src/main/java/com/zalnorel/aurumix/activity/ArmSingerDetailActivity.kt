package com.zalnorel.aurumix.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.ArmSingerAlbumAdapter
import com.zalnorel.aurumix.adapter.SingerSongPagerAdapter
import com.zalnorel.aurumix.bean.SingerFavorEventBusBean
import com.zalnorel.aurumix.base.ArmBaseActivity
import com.zalnorel.aurumix.databinding.ArmActivitySingerDetailLayoutBinding
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.util.HorizontalItemSpacingDecoration
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.gyf.immersionbar.ImmersionBar
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.utils.SPUtil
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The phone page of a singer (startSingerDetail opens it with a SingerDetailBean under
 * Constant.KEY_SINGER_DETAIL_DATA): ArmPadSingerDetailFragment's page as an activity; "more" opens
 * ArmSingerAlbumDetailActivity / ArmSingerSongDetailActivity, an album opens its detail page.
 */
class ArmSingerDetailActivity : ArmBaseActivity<ArmActivitySingerDetailLayoutBinding>() {

    private val detailData by lazy {
        intent.getSerializableExtra(Constant.KEY_SINGER_DETAIL_DATA) as SingerDetailBean
    }

    private val singerSongPagerAdapter by lazy { SingerSongPagerAdapter(mutableListOf(), { showSongMoreDialog(it) }, {
        sendPageClickEvent("MusicList")
        // A song with no supported quality cannot be played, so it shows a toast instead of
        // starting playback.
        if (it.support_quality.isNullOrEmpty()) {
            showToast(getString(R.string.arm_track_cannot_be_played))
        } else {
            // Starts the singer's song list at the tapped song.
            mViewModel.playMusicList(playType = "2", parentId = detailData.singerId ?: "", currentSongId = it.song_id ?: "", sort = "1") {
                showToast(getString(R.string.arm_operation_successful))
            }
        }
    }) }
    private val armSingerAlbumAdapter by lazy { ArmSingerAlbumAdapter() }
    private var isFavorites = false

    override fun createViewBinding(): ArmActivitySingerDetailLayoutBinding = ArmActivitySingerDetailLayoutBinding.inflate(layoutInflater)

    override fun initData() {
        // The work starts on IO, and the progress view changes switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                showProgress()
            }
            // Requests page 1 with 18 songs, which fills at most 6 banner pages of three.
            val singerSongsJob = mViewModel.getSingerSongs(detailData.singerId ?: "", 1, 18, "1", detailData.lastPageId, detailData.lastElemId) {
                if (it?.songs.isNullOrEmpty()) {
                    mBinding.llSongs.visibility = View.GONE
                    mBinding.songBanner.visibility = View.GONE
                } else {
                    mBinding.llSongs.visibility = View.VISIBLE
                    mBinding.songBanner.visibility = View.VISIBLE
                    it?.songs?.let { songs ->
                        // Each banner page shows three songs
                        val pages = songs.chunked(3)
                        // Keeps every banner page alive instead of rebuilding it on swipe. For
                        // example, 18 songs make 6 pages of three, and 7 songs make 3 pages with
                        // one song on the last.
                        mBinding.songBanner.viewPager2.offscreenPageLimit = pages.size
                        singerSongPagerAdapter.setDatas(pages)
                    }
                }
            }
            val singerInfoJob = mViewModel.getSingerInfos(detailData.singerId ?: "") {
                // When the info request returns null, the header falls back to the name, picture
                // and intro passed in with detailData.
                if (it != null) {
                    loadImage(it.imgurl, mBinding.ivSingerAlbum)
                    mBinding.tvSingerName.text = it.singer_name
                    mBinding.tvDesTitle.visibility = if (it.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mBinding.tvDes.visibility = if (it.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mBinding.tvDes.text = it.intro
                    mBinding.tvTitle.text = it.singer_name
                } else {
                    loadImage(detailData.pic, mBinding.ivSingerAlbum)
                    mBinding.tvSingerName.text = detailData.name
                    mBinding.tvDesTitle.visibility = if (detailData.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mBinding.tvDes.visibility = if (detailData.intro.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mBinding.tvDes.text = detailData.intro
                    mBinding.tvTitle.text = detailData.name
                }
            }
            val singerAlbumJob = mViewModel.getSingerAlbums(detailData.singerId ?: "", 1, 18, "1", pageId = detailData.lastPageId, elemId = detailData.lastElemId) {
                armSingerAlbumAdapter.setDataList(it?.albums)
                if (it?.albums.isNullOrEmpty()) {
                    mBinding.llAlbum.visibility = View.GONE
                    mBinding.rvAlbumList.visibility = View.GONE
                } else {
                    mBinding.llAlbum.visibility = View.VISIBLE
                    mBinding.rvAlbumList.visibility = View.VISIBLE
                }
            }
            val favorSingerJob = mViewModel.getSingerFollowedStatus(detailData.singerId ?: "") {
                setFavoritesImg(it?.isFavorite ?: false)
            }
            // The four requests were all started before any join, so they run concurrently; the
            // progress bar stays up until the slowest finishes.
            singerSongsJob.join()
            singerAlbumJob.join()
            singerInfoJob.join()
            favorSingerJob.join()

            withContext(Dispatchers.Main) {
                hideProgress()

                // Runs only after all four requests are joined, so the empty state reflects every
                // result. The intro is checked through tvDes text, which holds either the fetched
                // intro or the fallback from detailData.
                if (singerSongPagerAdapter.itemCount == 0 && armSingerAlbumAdapter.dataList.isEmpty() && mBinding.tvDes.text.toString().isEmpty()) {
                    mBinding.llSongs.visibility = View.GONE
                    mBinding.songBanner.visibility = View.GONE
                    mBinding.llAlbum.visibility = View.GONE
                    mBinding.rvAlbumList.visibility = View.GONE
                    mBinding.tvDesTitle.visibility = View.GONE
                    mBinding.tvDes.visibility = View.GONE
                    mBinding.tvEmpty.visibility = View.VISIBLE
                }
            }
        }

        // Registers this page for playback state updates; onDestroy detaches it.
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        // mutate() gives this view its own drawable state, so the alpha does not leak to other
        // users of the same background.
        mBinding.llTitle.background.mutate().alpha = 0

        mBinding.songBanner.apply {
            addBannerLifecycleObserver(this@ArmSingerDetailActivity)
            adapter = singerSongPagerAdapter
            setBannerGalleryEffect(0, 46, 0, 1f)
        }

        val rvAlbumList = mBinding.rvAlbumList
        rvAlbumList.adapter = armSingerAlbumAdapter
        armSingerAlbumAdapter.setOnItemClickListener { item, _ ->
            sendPageClickEvent("AlbumList")
            startAlbumDetail(item.album_id, item.album_img, item.album_name, item.intro ?: "", item.singers, item.language, item.publish_time ?: "", "", "", item.quality_label, getReportPageName(), "AlbumList", item)
        }
        rvAlbumList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvAlbumList.addItemDecoration(HorizontalItemSpacingDecoration(dpToPx(5f), dpToPx(18f)))

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.llAlbum.setOnClickListener {
            sendPageClickEvent("AlbumMore")
            // The copy carries the report page name and source type, so the next page can
            // attribute where the user came from.
            startActivity(Intent(this, ArmSingerAlbumDetailActivity::class.java)
                .putExtra(Constant.KEY_SINGER_DETAIL_DATA, detailData.copy(lastPageId = getReportPageName(), lastElemId = "AlbumMore")))
        }
        mBinding.llSongs.setOnClickListener {
            sendPageClickEvent("MusicMore")
            startActivity(Intent(this, ArmSingerSongDetailActivity::class.java)
                .putExtra(Constant.KEY_SINGER_DETAIL_DATA, detailData.copy(lastPageId = getReportPageName(), lastElemId = "MusicMore")))
        }
        mBinding.ivPlay.setOnClickListener {
            sendPageClickEvent("Play")
            mViewModel.playSinger(detailData.singerId) {
                showToast(getString(R.string.arm_operation_successful))
            }
        }
        mBinding.ivLike.setOnClickListener {
            // A follow request needs a real singer id; a null or empty id stops here with a toast.
            if (detailData.singerId.isNullOrEmpty()) {
                showToast(getString(R.string.arm_singer_id_is_null))
                return@setOnClickListener
            }
            // The target state comes from isFavorites, which only setFavoritesImg changes. The
            // icon and the EventBus post wait for the callback, so the UI does not flip before the
            // request reports success.
            val select = !isFavorites
            mViewModel.followOrCancelSinger(select, detailData.singerId ?: "") {
                setFavoritesImg(select)
                EventBus.getDefault().post(SingerFavorEventBusBean(isFavor = select, singerId = detailData.singerId ?: ""))
            }
        }

        val maxScroll = dpToPx(120f)
        val minScroll = dpToPx(80f)
        // Fade the title bar in between minScroll and maxScroll
        mBinding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
        when {
                // Below minScroll the title bar is fully transparent and uses the detail-page back
                // arrow; the else branch switches to the regular arrow once fully opaque.
                scrollY < minScroll -> {
                    mBinding.llTitle.background.mutate().alpha = 0
                    mBinding.tvTitle.alpha = 0f
                    mBinding.ivBack.setImageResource(getAttrDrawable(
                        R.attr.arm_album_playlist_detail_arrow_back
                    ))
                }
                scrollY in minScroll..maxScroll -> {
                    // Maps minScroll..maxScroll (80dp..120dp) linearly onto 0..255. At 100dp the
                    // result is 0.5 * 255 = 127, since toInt truncates.
                    val alpha = ((scrollY - minScroll).toFloat() / (maxScroll - minScroll) * 255).toInt()
                    mBinding.llTitle.background.mutate().alpha = alpha
                    mBinding.tvTitle.alpha = alpha / 255f
                    mBinding.ivBack.setImageResource(getAttrDrawable(
                        R.attr.arm_album_playlist_detail_arrow_back
                    ))
                }
                else -> {
                    mBinding.llTitle.background.mutate().alpha = 255
                    mBinding.tvTitle.alpha = 1f
                    mBinding.ivBack.setImageResource(getAttrDrawable(
                        R.attr.arm_arrow_back
                    ))
                }
            }
        })
    }

    private fun showProgress() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.nestedScrollView.visibility = View.GONE
    }

    private fun hideProgress() {
        mBinding.progressBar.visibility = View.GONE
        mBinding.nestedScrollView.visibility = View.VISIBLE
    }

    private fun showSongMoreDialog(songData: SongData) {
        ArmSongMenuDialog().apply {
            songDetailBean = SongDetailBean(songData.song_id, songData.song_name, songData.album_img,
                songData.singers ?: emptyList(), songData.album_id,
                songData.album_name, songData.intro ?: "",""
            )
            isSupportQuality = !songData.support_quality.isNullOrEmpty()
        }.show(supportFragmentManager)
    }

    /**
     * Keeps the field and the icon in sync; the like toggle reads this field to decide the next
     * request.
     */
    private fun setFavoritesImg(isFavorites: Boolean) {
        this.isFavorites = isFavorites
        mBinding.ivLike.setImageResource(getAttrDrawable( if (this.isFavorites) R.attr.arm_singer_details_favorites_s else R.attr.arm_singer_details_favorites ))
    }

    @MusicView
    fun onStateChanged(state: MusicState) {
        // Stores the state globally and passes it to the song pages so they can show what is
        // playing.
        MusicManager.getInstance().setMusicState(state)
        singerSongPagerAdapter.setMusicState(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    override fun initStatusBar() {
        val followColor = if (SPUtil.isLightTheme(this)) R.color.white else if (SPUtil.isDarkTheme(this)) R.color.play_nav_color else R.color.bg_color
        val color = if (getFuntionTheme()) followColor else R.color.bg_color
        ImmersionBar.with(this).fitsSystemWindows(false).titleBar(mBinding.llTitle).statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this)).navigationBarColor(color)
            .navigationBarDarkIcon(SPUtil.isLightTheme(this) && getFuntionTheme()).init()
    }

    override fun getReportPageName() = "ArtistDetail"
}
