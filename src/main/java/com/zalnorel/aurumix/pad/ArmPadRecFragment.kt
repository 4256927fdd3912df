/*
 * Builds the recommendation tab from a single home-recommend response. initData requests the data,
 * and initRecommendData fills a paged banner and five horizontal lists from it. Each section's
 * title and list are hidden when its data is null or empty. Item clicks send a page-click event,
 * then either open a playlist, album or singer detail fragment through switchFragment or play a
 * resource through mViewModel. Every detail bean carries the report page name and a section tag.
 * Between initData and onDestroy the fragment is attached to MusicManager, which calls
 * onStateChanged so the adapters can show the current playback state.
 */
package com.zalnorel.aurumix.pad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.AlbumBannerAdapter
import com.zalnorel.aurumix.adapter.EditorPicksAdapter
import com.zalnorel.aurumix.adapter.PopularAlbumAdapter
import com.zalnorel.aurumix.adapter.RecPadBannerAdapter
import com.zalnorel.aurumix.adapter.RecommendedPlaylistAdapter
import com.zalnorel.aurumix.databinding.ArmPadFragmentRecommendLayoutBinding
import com.zalnorel.aurumix.util.HorizontalItemSpacingDecoration
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumixapi.bean.AlbumBean
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.HomeRecommendBean
import com.zalnorel.aurumixapi.bean.PlaylistsBean
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SingerBean
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.youth.banner.indicator.RectangleIndicator

/**
 * 类介绍:推荐
 */
class ArmPadRecFragment(private val fragmentManager:FragmentManager) : ArmBasePadFragment<ArmPadFragmentRecommendLayoutBinding>(fragmentManager) {
    /**
     * Set by the vertical scroll listener to whether scrollY is non-zero, and read by
     * checkScrolled to decide whether to jump back to the top.
     */
    private var hasScrolled = false
    /**
     * Starts with an empty list. initRecommendData later gives it the banners grouped in pairs, so
     * each banner page holds up to two items.
     */
    private val imageAdapter by lazy {
       RecPadBannerAdapter(mutableListOf())
    }
    private val popularAlbumAdapter by lazy {
        PopularAlbumAdapter(true)
    }
    private val perfectionAlbumAdapter by lazy {
        // Play action for an album item: a non-empty album_id goes to playAlbum, and a null or
        // empty id only shows a toast.
        AlbumBannerAdapter{
            val albumId = it.album_id
            if (!albumId.isNullOrEmpty()) {
                mViewModel.playAlbum(albumId)
            }else showToast(getString(R.string.arm_album_id_is_null))
        }
    }

    private val editorPicksAdapter by lazy {
        // Play action for an editor pick, chosen by resource_type: 3 calls playPlayList, 4 calls
        // playAlbum, 5 calls playSinger and 2 calls playSingleMusic. Any other type, or a null or
        // empty resource_id, does nothing. The success toast is shown from each call's callback.
        EditorPicksAdapter {
            val resourceId = it.resource_id
            if (!resourceId.isNullOrEmpty()) {
                when(it.resource_type) {
                    3->{
                        mViewModel.playPlayList(resourceId){
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    }
                    4->{
                        mViewModel.playAlbum(resourceId){
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    }
                    5->{
                        mViewModel.playSinger(resourceId){
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    }
                    2->{
                        mViewModel.playSingleMusic(resourceId){
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    }
                }
            }

        }
    }

    private val recommendedPlaylistAdapter by lazy {
        // The first callback handles a song inside a playlist and needs both ids. For example,
        // playlist_id "p1" with song_id "s9" calls playMusicList("3", "p1", "s9"); if either id is
        // null or empty, nothing happens. The second callback plays the whole playlist when its
        // playlist_id is not empty.
        RecommendedPlaylistAdapter({parent,child->
           val playListID = parent.playlist_id
           val songID  = child.song_id
           if (!playListID.isNullOrEmpty() && !songID .isNullOrEmpty()) {
               mViewModel.playMusicList("3",playListID,songID){
                   showToast(getString(R.string.arm_operation_successful))
               }
           }
        },{
            val id = it.playlist_id
            if (!id.isNullOrEmpty()) {
                mViewModel.playPlayList(id){
                    showToast(getString(R.string.arm_operation_successful))
                }
            }
        })
    }

    /**
     * Has the same callbacks as recommendedPlaylistAdapter. initRecommendData gives this adapter
     * the playlists whose style is not 3 and gives the other adapter the style-3 ones, so each
     * playlist appears in exactly one list.
     */
    private val recommendedPlaylistAdapterV1 by lazy {
        RecommendedPlaylistAdapter({parent,child->
           val playListID = parent.playlist_id
           val songID  = child.song_id
           if (!playListID.isNullOrEmpty() && !songID .isNullOrEmpty()) {
               mViewModel.playMusicList("3",playListID,songID){
                   showToast(getString(R.string.arm_operation_successful))
               }
           }
        },{
            val id = it.playlist_id
            if (!id.isNullOrEmpty()) {
                mViewModel.playPlayList(id){
                    showToast(getString(R.string.arm_operation_successful))
                }
            }
        })
    }


    /**
     * attachToRoot is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ArmPadFragmentRecommendLayoutBinding= ArmPadFragmentRecommendLayoutBinding.inflate(inflater,container,false)

    override fun initData() {
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        // The first load uses LoadingType.PROGRESS, while a pull-to-refresh uses LoadingType.NULL.
        // initRecommendData runs with either the parsed bean or null.
        mViewModel.getHomeRecommend("0",LoadingType.PROGRESS,::initRecommendData)
        // Registers this fragment so its @MusicView method onStateChanged receives playback
        // states; onDestroy removes the registration.
        MusicManager.getInstance().attach(this)
    }

    /**
     * Also passed into every detail bean built below as the source page.
     */
    override fun getReportPageName(): String = "RecomTab"
    override fun initView() {
        mBinding.banner.run {
            // The click event is sent before the dispatch, so every banner tap is reported, even
            // for a resource_type with no branch. Types 3, 4 and 5 open a detail fragment, and
            // type 2 plays the song in place.
            imageAdapter.onClickItemAction = {
                sendPageClickEvent("Banner")
                when(it.resource_type) {
                    3->{
                        // The banner only supplies name, pic and resource_id. The other text
                        // fields are empty strings, and a null name or pic becomes "".
                        switchFragment(ArmPadPlayListDetailFragment(fragmentManager,PlaylistsDetailBean("",
                            "",
                            it.name ?: "",
                            it.pic ?: "",
                            it.resource_id,
                            PlaylistsType.DEFAULT,
                            getReportPageName(),
                            "Banner",
                            PlaylistsBean(playlist_id =it.resource_id ))))
                    }
                    4->{
                        // No singer data comes with a banner, so the singer list is empty. The
                        // argument where the list handlers pass quality_label is null here.
                        switchFragment(ArmPadAlbumDetailFragment(fragmentManager,
                            AlbumDetailBean(
                                it.resource_id,
                                it.pic,
                                it.name,
                                mutableListOf(),
                                "",
                                "",
                                "",
                                "",
                                "",
                                null,
                                getReportPageName(),
                                "Banner",
                                AlbumBean(album_id = it.resource_id)
                            )
                        ))
                    }
                    5->{
                        switchFragment(ArmPadSingerDetailFragment(fragmentManager,
                            SingerDetailBean(it.resource_id,
                        "",
                        it.name ?: "",
                        it.pic ?: "",
                        getReportPageName(),
                        "Banner"
                        )
                        ))
                    }
                    2->{
                        mViewModel.playSingleMusic(it.resource_id){
                            showToast(getString(R.string.arm_operation_successful))
                        }
                    }
                }

            }
            addItemDecoration(
                HorizontalItemSpacingDecoration(
                    dpToPx(safeContext,18.0F),
                    dpToPx(safeContext,18.0F)
                )
            )
            setAdapter(imageAdapter)
            // Binds the banner to this fragment's lifecycle.
            addBannerLifecycleObserver(this@ArmPadRecFragment)
            setIndicator(RectangleIndicator(safeContext))
        }



        mBinding.rvPopularAlbum.run {
            setAdapter(popularAlbumAdapter)
            // Each singer of the item is copied into a SingerBean. A null singers list stays null
            // in the detail bean, and a null publish_year or intro becomes "".
            popularAlbumAdapter.setOnItemClickListener { item, position ->
                sendPageClickEvent("HotAlbum")
                switchFragment(
                    ArmPadAlbumDetailFragment(fragmentManager,
                        AlbumDetailBean(item.album_id,
                            item.album_img,
                            item.album_name,
                            item.singers?.map {
                                SingerBean(
                                    it.imgurl,
                                    it.singer_id,
                                    it.singer_name,
                                    it.song_count
                                )
                            },
                            "",
                            item.publish_year ?: "",
                            "",
                            "",
                            item.intro ?: "",
                            item.quality_label,
                            getReportPageName(),
                            "HotAlbum",
                            AlbumBean(album_id = item.album_id, intro = item.intro, quality_label = item.quality_label,
                                album_img = item.album_img,
                                album_name = item.album_name,)
                        )
                    ))
            }
            setLayoutManager(LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false
            ))
            addItemDecoration(HorizontalItemSpacingDecoration(
                dpToPx(safeContext,5.0F),dpToPx(safeContext,18.0F)
            ))
        }



        mBinding.rvPerfectionAlbums.run {
            setAdapter(perfectionAlbumAdapter)
            // Builds the same album detail as the popular-album list; only the section tag differs
            // ("CurAlbum" instead of "HotAlbum").
            perfectionAlbumAdapter.setOnItemClickListener { item, position ->
                sendPageClickEvent("CurAlbum")
                switchFragment(ArmPadAlbumDetailFragment(fragmentManager,
                    AlbumDetailBean(
                        item.album_id,
                        item.album_img,
                        item.album_name,
                        item.singers?.map {
                            SingerBean(
                                it.imgurl,
                                it.singer_id,
                                it.singer_name,
                                it.song_count
                            )
                        },
                        "",
                        item.publish_year ?: "",
                        "",
                        "",
                        item.intro ?: "",
                        item.quality_label,
                        getReportPageName(),
                        "CurAlbum",
                        AlbumBean(album_id = item.album_id, intro = item.intro, quality_label = item.quality_label,
                            album_img = item.album_img,
                            album_name = item.album_name,)
                    )
                ))
            }
            setLayoutManager(LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false
            ))
            addItemDecoration(HorizontalItemSpacingDecoration(
                dpToPx(safeContext,5.0F),dpToPx(safeContext,18.0F)
            ))
        }



        mBinding.rvEditorPicks.run {
            setAdapter(editorPicksAdapter)
            // Handles a tap on the whole item, while the adapter's constructor lambda handles
            // playback. This when has no branch for type 2, so tapping a song item only sends the
            // click event.
            editorPicksAdapter.setOnItemClickListener { item, position ->
                sendPageClickEvent("EditorP")
                when(item.resource_type) {
                    3->{
                        switchFragment(ArmPadPlayListDetailFragment(fragmentManager,
                            PlaylistsDetailBean("",
                                item.intro ?: "",
                                item.name ?: "",
                                item.pic ?: "",
                                item.resource_id,
                                PlaylistsType.DEFAULT,
                                getReportPageName(),
                                "EditorP",
                                PlaylistsBean(item.resource_id)
                            )))
                    }
                    4->{
                        // A null pic becomes "", while a null name or intro is passed on as it is.
                        switchFragment(ArmPadAlbumDetailFragment(fragmentManager,
                            AlbumDetailBean(
                                item.resource_id,
                                item.pic ?: "",
                                item.name,
                                mutableListOf(),
                                "",
                                "",
                                "",
                                "",
                                item.intro,
                                null,
                                getReportPageName(),
                                "EditorP",
                                AlbumBean(album_id = item.resource_id, intro =item.intro,
                                    quality_label =item.quality_label)
                            )
                        ))
                    }
                    5->{
                        switchFragment(ArmPadSingerDetailFragment(fragmentManager,
                            SingerDetailBean(item.resource_id,
                                item.intro ?: "",
                                item.name ?: "",
                                item.pic ?: "",
                                getReportPageName(),
                                "EditorP"
                            )
                        ))
                    }
                }

            }
            setLayoutManager(LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false
            ))
            // Unlike the album lists, the second spacing value here is 0dp.
            addItemDecoration(HorizontalItemSpacingDecoration(
                dpToPx(safeContext,5.0F),dpToPx(safeContext,0.0F)
            ))
        }




        mBinding.rvRecommendedPlaylist.run {
            setAdapter(recommendedPlaylistAdapter)
            // Both playlist lists report the same "RecomPlaylist" tag and open the same kind of
            // playlist detail.
            recommendedPlaylistAdapter.setOnItemClickListener { item, position ->
                sendPageClickEvent("RecomPlaylist")
                switchFragment(ArmPadPlayListDetailFragment(fragmentManager,
                    PlaylistsDetailBean("",
                        item.intro ?: "",
                        item.playlist_name ?: "",
                        item.pic ?: "",
                        item.playlist_id,
                        PlaylistsType.DEFAULT,
                        getReportPageName(),
                        "RecomPlaylist",
                        PlaylistsBean(playlist_id = item.playlist_id)
                    )
                ))
            }
            setLayoutManager(LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false
            ))
            addItemDecoration(HorizontalItemSpacingDecoration(
                dpToPx(safeContext,5.0F),dpToPx(safeContext,0.0F)
            ))
        }



        mBinding.rvRecommendedPlaylistV1.run {
            setAdapter(recommendedPlaylistAdapterV1)
            recommendedPlaylistAdapterV1.setOnItemClickListener { item, position ->
                sendPageClickEvent("RecomPlaylist")
                switchFragment(ArmPadPlayListDetailFragment(fragmentManager,
                    PlaylistsDetailBean("",
                        item.intro ?: "",
                        item.playlist_name ?: "",
                        item.pic ?: "",
                        item.playlist_id,
                        PlaylistsType.DEFAULT,
                        getReportPageName(),
                        "RecomPlaylist",
                        PlaylistsBean(playlist_id = item.playlist_id)
                    )
                ))
            }
            setLayoutManager(LinearLayoutManager(safeContext, LinearLayoutManager.HORIZONTAL, false
            ))
            addItemDecoration(HorizontalItemSpacingDecoration(
                dpToPx(safeContext,5.0F),dpToPx(safeContext,0.0F)
            ))
        }

        // A refresh reloads the whole page through the same callback, so every section and the
        // empty state are worked out again.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.getHomeRecommend("0",LoadingType.NULL,::initRecommendData)
        }

        // Only the current position counts: after scrolling back to 0, hasScrolled becomes false
        // again.
        mBinding.nestedScrollView.setOnVerticalScrollChangeListener { v, scrollY, oldScrollY, direction ->
            hasScrolled =scrollY != 0
        }
    }

   /**
    * When the bean is null, the run block is skipped and the adapters keep their previous data.
    * The code after the block then shows the empty view and ends the refresh.
    */
   private fun initRecommendData(homeRecommendBean: HomeRecommendBean?) {
        homeRecommendBean?.run {
            // chunked(2) pairs the banners: 5 banners give [[b1,b2],[b3,b4],[b5]], three pages. If
            // banners is null, setDatas receives null.
            imageAdapter.setDatas(banners?.chunked(2))
            imageAdapter.notifyDataSetChanged()
            popularAlbumAdapter.setDataList(hot_albums)
            // The section title and its list are always shown or hidden together.
            if (hot_albums.isNullOrEmpty()){
                mBinding.tvPopularAlbum.visibility = View.GONE
                mBinding.rvPopularAlbum.visibility = View.GONE
            }else{
                mBinding.tvPopularAlbum.visibility = View.VISIBLE
                mBinding.rvPopularAlbum.visibility = View.VISIBLE
            }
            perfectionAlbumAdapter.setDataList(perfection_albums)
            if (perfection_albums.isNullOrEmpty()){
                mBinding.tvPerfectionAlbums.visibility = View.GONE
                mBinding.rvPerfectionAlbums.visibility = View.GONE
            }else{
                mBinding.tvPerfectionAlbums.visibility = View.VISIBLE
                mBinding.rvPerfectionAlbums.visibility = View.VISIBLE
            }
            editorPicksAdapter.setDataList(editors_picks)
            if (editors_picks.isNullOrEmpty()){
                mBinding.tvEditorPicks.visibility = View.GONE
                mBinding.rvEditorPicks.visibility = View.GONE
            }else{
                mBinding.tvEditorPicks.visibility = View.VISIBLE
                mBinding.rvEditorPicks.visibility = View.VISIBLE
            }
            // The split is by style. For example, styles [3, 1, 3] give this list two playlists
            // and the V1 list one.
            recommendedPlaylistAdapter.setDataList(playlists?.filter { it.style ==3 })
            recommendedPlaylistAdapterV1.setDataList(playlists?.filter { it.style !=3 })
            // The shared title stays visible as long as either playlist list has items. Each
            // list's own visibility is set separately below.
            if (recommendedPlaylistAdapter.getDataList().isEmpty() && recommendedPlaylistAdapterV1.getDataList().isEmpty()){
                mBinding.tvRecommendedPlaylist.visibility = View.GONE
            }else mBinding.tvRecommendedPlaylist.visibility = View.VISIBLE

            if (recommendedPlaylistAdapter.getDataList().isEmpty()){
                mBinding.rvRecommendedPlaylist.visibility = View.GONE
            }else mBinding.rvRecommendedPlaylist.visibility = View.VISIBLE

            if (recommendedPlaylistAdapterV1.getDataList().isEmpty()){
                mBinding.rvRecommendedPlaylistV1.visibility = View.GONE
            }else mBinding.rvRecommendedPlaylistV1.visibility = View.VISIBLE

        }
        // The page counts as empty when the bean is null or when all five sections are null or
        // empty. One non-empty section is enough to show the scroll view.
        val isEmpty=homeRecommendBean == null || (
                homeRecommendBean.playlists.isNullOrEmpty()
                        && homeRecommendBean.perfection_albums.isNullOrEmpty()
                        && homeRecommendBean.editors_picks.isNullOrEmpty()
                        && homeRecommendBean.hot_albums.isNullOrEmpty()
                        && homeRecommendBean.banners.isNullOrEmpty()
                )
        // Pull-to-refresh is turned off in initData and turned back on only here, so a refresh
        // cannot start before the first response has been handled. The refresh ends here too,
        // after a failed request (null) as after an answer.
        mBinding.smartRefreshLayout.setEnableRefresh(true)
        mBinding.smartRefreshLayout.finishRefresh()
        // Shows either the scrolled content or tvEmpty, never both.
        if (isEmpty) {
            mBinding.nestedScrollView.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        }else{
            mBinding.nestedScrollView.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
        }

    }

    /**
     * Does nothing when the content is already at the top. Otherwise it scrolls to topSpace.
     */
    fun checkScrolled() {
        if (hasScrolled){
            mBinding.nestedScrollView.scrollToChild(mBinding.topSpace)

        }
    }
    /**
     * 监听当前 音乐状态发生改变
     */
    @MusicView
    fun onStateChanged(state:MusicState){
        // The state is stored in MusicManager first, then pushed to both playlist adapters and the
        // editor-picks adapter. The playlist adapters also receive their RecyclerViews.
        MusicManager.getInstance().setMusicState(state)
        recommendedPlaylistAdapterV1.setMusicState(state,mBinding.rvRecommendedPlaylistV1)
        recommendedPlaylistAdapter.setMusicState(state,mBinding.rvRecommendedPlaylist)
        editorPicksAdapter.setMusicState(state)
    }

    /**
     * Hides the content while loading. Whichever of hideLoading and the empty-state branch of
     * initRecommendData runs last decides whether nestedScrollView stays visible.
     */
    override fun showLoading() {
        mBinding.nestedScrollView.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // This makes the scroll view visible even when the response turns out to be empty.
        mBinding.nestedScrollView.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the attach in initData, so MusicManager stops calling onStateChanged on this
        // fragment after it is destroyed.
        MusicManager.getInstance().detach(this)
    }
}
