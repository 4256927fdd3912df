/*
 * Drives the user's personal page. On each resume or re-show, one IO coroutine starts five
 * view-model requests in parallel (summary, user info, self-built playlists, favorite playlists
 * and favorite songs), joins all of them and then finishes the refresh on the main thread. A
 * horizontal RecyclerView with a single adapter switches between the self-built and collected
 * playlist lists. The selected state of llOwnPlaylist is the shared flag that decides which list
 * is shown, which PlaylistsType a click passes on and whether covers are refreshed. Each
 * navigation click sends a page click event, then either starts an Activity when
 * OrientationUtil.getOrientation() is true or swaps a pad fragment into
 * R.id.fragment_container_inner through the parent fragment's parent manager.
 */
package com.zalnorel.aurumix.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmCollectionAlbumActivity
import com.zalnorel.aurumix.activity.ArmCollectionPlayListActivity
import com.zalnorel.aurumix.activity.ArmCollectionSingerActivity
import com.zalnorel.aurumix.activity.ArmCollectionSongActivity
import com.zalnorel.aurumix.activity.ArmCurrentPlayActivity
import com.zalnorel.aurumix.activity.ArmMineInfoActivity
import com.zalnorel.aurumix.adapter.MinePlayListAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentMineLayoutBinding
import com.zalnorel.aurumix.dialog.ArmCommonDialog
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.dialog.OpenVipDialog
import com.zalnorel.aurumix.pad.ArmPadCollectionAlbumFragment
import com.zalnorel.aurumix.pad.ArmPadCollectionPlayListFragment
import com.zalnorel.aurumix.pad.ArmPadCollectionSingerFragment
import com.zalnorel.aurumix.pad.ArmPadCollectionSongFragment
import com.zalnorel.aurumix.pad.ArmPadCurrentPlayFragment
import com.zalnorel.aurumix.pad.ArmPadMineInfoFragment
import com.zalnorel.aurumix.pad.ArmPadPlayListDetailFragment
import com.zalnorel.aurumix.util.HorizontalItemSpacingDecoration
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.dpToPx
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getResString
import com.zalnorel.aurumix.util.startPlayListDetail
import com.zalnorel.aurumixapi.bean.Playlists
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.UserInfoBean
import com.zalnorel.aurumixapi.bean.UserSummaryBean
import com.zalnorel.mylibrary.tool.OrientationUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 我的
 */
class ArmMineFragment : ArmBaseFragment<ArmFragmentMineLayoutBinding>() {


    /**
     * Both playlist tabs share this one adapter, so a tab switch only replaces dataList; lazy
     * creation means it exists the first time initView or a request callback touches it.
     */
    internal val minePlayListAdapter: MinePlayListAdapter by lazy {
        MinePlayListAdapter()
    }

    /**用户信息*/
    internal var userInfoBean: UserInfoBean? = null

    /**用户摘要*/
    internal var userSummaryBean: UserSummaryBean? = null

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmFragmentMineLayoutBinding {
        return ArmFragmentMineLayoutBinding.inflate(inflater, container, false)
    }

    /**是否是第一次进入*/
    internal var isFirstEnter: Boolean = true
    /**
     * Refresh is switched off on every resume before the reload starts, so a pull gesture cannot
     * start a second parallel refresh while this one runs.
     */
    override fun onResume() {
        super.onResume()
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        refreshMineData(isFirstEnter)
    }

    /**
     * Does the same reload as onResume for callers that show the page again without a resume; the
     * binding guard makes a call before the view exists a no-op.
     */
    fun onReShow() {
        if (!isBindingInitialized()) return
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        refreshMineData(isFirstEnter)
    }

    /**
     * The returned jobs are joined in sequence, but they already run concurrently, so the wait
     * lasts as long as the slowest request, not the sum of all of them.
     */
    private fun refreshMineData(showLoadingDialog: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            // 并行请求接口: each result lands through its callback; the refresh ends after all.
            val userSummaryJob = mViewModel.getUserSummary(UserSummaryCallback(this@ArmMineFragment))
            // 获取自建歌单
            val selfPlaylistJob = getSelfBuiltPlaylist()
            // Only the user-info request gets the loading flag, so at most one loading dialog
            // appears per refresh; the other requests pass false or no flag.
            val userInfoJob = mViewModel.getUserInfo(showLoadingDialog, LoadingType.DIALOG, UserInfoCallback(this, this@ArmMineFragment))
            // 获取收藏歌单
            val playlistsListJob = mViewModel.getFavoritePlaylist(1, 10, false, getReportPageName(), "UserPlaylist",
                ArmMineFavoritePlaylistsHandler(this@ArmMineFragment))
            // 获取收藏歌曲
            val playlistsSongJob = mViewModel.getFavoriteSongList(1, 10, getReportPageName(), "UserFavorite",
                FavoriteSongListCallback(this, this@ArmMineFragment))
            // 等待所有请求完成（非阻塞）
            userSummaryJob.join()
            // A join returns at once if its job has already completed, so the order of these five
            // joins does not change when the block continues.
            userInfoJob.join()
            selfPlaylistJob.join()
            playlistsListJob.join()
            playlistsSongJob.join()
            withContext(Dispatchers.Main) {
                // The view may have been destroyed while the requests ran on IO, so
                // finishMineRefresh is only called while the binding is still initialized.
                if (isBindingInitialized()) finishMineRefresh()
            }
        }
    }

    /**收藏的歌单*/
    internal var collectionPlaylist: List<Playlists> = mutableListOf()

    /**自建歌单*/
    private var ownPlaylist: List<Playlists> = emptyList()
    /**
     * Wires the playlist list, the two playlist tabs and every entry button. Each navigation
     * handler checks OrientationUtil.getOrientation() and either starts an Activity or switches a
     * pad fragment.
     */
    override fun initView() {
        mBinding.rvPlayList.apply {
            adapter = minePlayListAdapter
            // With the animator off, replacing the whole list (for example after covers arrive)
            // redraws at once instead of cross-fading every item.
            itemAnimator = null
            minePlayListAdapter.setOnItemClickListener { data, dataPosition ->
                sendPageClickEvent("PlaylistList")
                // The PlaylistsType comes from whichever tab is selected at click time, so a
                // detail page opened from the own tab is typed OWN and one opened from the collect
                // tab is typed COLLECTION.
                if (OrientationUtil.getOrientation()) {
                    startPlayListDetail(safeContext, data.playlist_id, data.playlist_img ?: "", data.playlist_name ?: "",
                        "", if (mBinding.llOwnPlaylist.isSelected) PlaylistsType.OWN else PlaylistsType.COLLECTION, getReportPageName(), "PlaylistList", data)
                } else {
                    // If either the parent fragment or its manager is null, run is skipped and the
                    // click does nothing on this branch.
                    parentFragment?.parentFragmentManager?.run {
                        switchFragment(
                            this, ArmPadPlayListDetailFragment(
                                this, PlaylistsDetailBean(
                                    "",
                                    "",
                                    data.playlist_name ?: "",
                                    data.playlist_img ?: "",
                                    data.playlist_id,
                                    if (mBinding.llOwnPlaylist.isSelected) PlaylistsType.OWN else PlaylistsType.COLLECTION, getReportPageName(), "PlaylistList", data
                                )
                            ), R.id.fragment_container_inner
                        )
                    }

                }
            }
            layoutManager =
                LinearLayoutManager(
                    safeContext, LinearLayoutManager.HORIZONTAL,
                    false
                )
            // The two spacing values, 5 dp and 18 dp, are converted to pixels for the current
            // screen density before they reach the decoration.
            addItemDecoration(
                HorizontalItemSpacingDecoration(
                    dpToPx(
                        safeContext,
                        5f
                    ), dpToPx(
                        safeContext, 18f
                    )
                )
            )
        }
        // The own tab is selected at startup, so getSelfBuiltPlaylist fills the adapter and
        // fetches covers on the first load.
        mBinding.llOwnPlaylist.isSelected = true
        // An empty list hides the RecyclerView with GONE, which also collapses its space;
        // otherwise the list is shown and handed the cached ownPlaylist.
        mBinding.llOwnPlaylist.setOnClickListener {
            if (ownPlaylist.isEmpty()) {
                mBinding.rvPlayList.visibility = View.GONE
            } else {
                mBinding.rvPlayList.visibility = View.VISIBLE
            }
            minePlayListAdapter.dataList = ownPlaylist
            mBinding.tvOwnPlaylistTitle.setTextColor(getAttrColor(
                safeContext,
                R.attr.arm_common_text_color
            ))
            mBinding.tvCollectPlaylistsTitle.setTextColor(getAttrColor(
                safeContext,
                R.attr.arm_mine_tab_unselect_color
            ))
            mBinding.llOwnPlaylist.isSelected = true
            mBinding.llCollectPlaylists.isSelected = false
            // Only the own tab offers the create button; the collect tab below makes it and its
            // parent INVISIBLE, so the header keeps its size while it is hidden.
            mBinding.ivCreatePlaylist.visibility = View.VISIBLE
            (mBinding.ivCreatePlaylist.parent as View).visibility = View.VISIBLE // with the word under it
        }
        // Reads collectionPlaylist, which starts as an empty list, so until another list is
        // assigned this tab shows nothing and hides the RecyclerView.
        mBinding.llCollectPlaylists.setOnClickListener {
            if (collectionPlaylist.isEmpty()) {
                mBinding.rvPlayList.visibility = View.GONE
            } else {
                mBinding.rvPlayList.visibility = View.VISIBLE
            }
            minePlayListAdapter.dataList = collectionPlaylist
            mBinding.tvOwnPlaylistTitle.setTextColor(getAttrColor(
                safeContext,
                R.attr.arm_mine_tab_unselect_color
            ))
            mBinding.tvCollectPlaylistsTitle.setTextColor(getAttrColor(
                safeContext,
                R.attr.arm_common_text_color
            ))
            mBinding.llOwnPlaylist.isSelected = false
            mBinding.llCollectPlaylists.isSelected = true
            mBinding.ivCreatePlaylist.visibility = View.INVISIBLE
            (mBinding.ivCreatePlaylist.parent as View).visibility = View.INVISIBLE // with the word under it
        }
        // 我的收藏歌手
        mBinding.llCollectorSinger.setOnClickListener {
            sendPageClickEvent("UserFavoriteSinger")
            // While the summary has not arrived, the count passed to the next screen is 0.
            val singerNum=userSummaryBean?.favorSingerCount ?: 0
            if (OrientationUtil.getOrientation()) {
                // This null check only guards the Activity branch; the pad branch below does not
                // need a context.
                if (safeContext == null) return@setOnClickListener
                startActivity(
                    Intent(
                        safeContext, ArmCollectionSingerActivity::class.java
                    ).putExtra("singerNum", singerNum).putExtra("lastPageId", getReportPageName()).putExtra("lastElemId", "UserFavoriteSinger")
                )
            } else {
                parentFragment?.parentFragmentManager?.run {
                    switchFragment(
                        this, ArmPadCollectionSingerFragment(singerNum, this, getReportPageName(), "UserFavoriteSinger"), R.id.fragment_container_inner
                    )
                }
            }
        }

        // 我的收藏专辑
        mBinding.llCollectorAlbum.setOnClickListener {
            sendPageClickEvent("UserFavoriteAlbum")
            if (OrientationUtil.getOrientation()) {
                if (safeContext == null) return@setOnClickListener
                startActivity(
                    Intent(
                        safeContext, ArmCollectionAlbumActivity::class.java
                    ).putExtra("lastPageId", getReportPageName()).putExtra("lastElemId", "UserFavoriteAlbum")
                )
            } else {
                parentFragment?.parentFragmentManager?.run {
                    switchFragment(
                        this, ArmPadCollectionAlbumFragment(this, getReportPageName(), "UserFavoriteAlbum"), R.id.fragment_container_inner
                    )
                }
            }
        }
        // 我的播放次数
        mBinding.llCurrentPlay.setOnClickListener() {
            sendPageClickEvent("PlayRecord")
            // The count is sent as a String, unlike singerNum, and a missing summary becomes "0".
            val playNum = (userSummaryBean?.recentRecordCount ?: 0).toString()
            if (OrientationUtil.getOrientation()) {
                if (safeContext == null) return@setOnClickListener
                startActivity(
                    Intent(
                        safeContext, ArmCurrentPlayActivity::class.java
                    ).putExtra("playNum", playNum).putExtra("lastPageId", getReportPageName()).putExtra("lastElemId", "PlayRecord")
                )
            } else {
                parentFragment?.parentFragmentManager?.run {
                    switchFragment(
                        this, ArmPadCurrentPlayFragment(playNum, this, getReportPageName(), "PlayRecord"), R.id.fragment_container_inner
                    )
                }
            }
        }
        // 我的歌单
        mBinding.ivPlaylistEnter.setOnClickListener {
            // Both counts are read back from the TextViews, so the next screen gets whatever text
            // was last shown, for example the value that getSelfBuiltPlaylist wrote, not a fresh
            // server value.
            sendPageClickEvent("UserPlaylist")
            // 收藏歌单数量
            val collectNum = mBinding.tvCollectPlaylistsNum.text.toString()
            // 自建歌单数量
            val ownNum = mBinding.tvOwnPlaylistNum.text.toString()
            // 是否选中收藏歌单
            val selectCollect = mBinding.llCollectPlaylists.isSelected
            // selectCollect passes the current tab, so the detail screen can open on the same tab.
            if (OrientationUtil.getOrientation()) {
                if (safeContext == null) return@setOnClickListener
                startActivity(
                    Intent(
                        safeContext, ArmCollectionPlayListActivity::class.java
                    ).putExtra("collectNum", collectNum).putExtra("lastPageId", getReportPageName())
                        .putExtra("lastElemId", "UserPlaylist").putExtra("ownNum", ownNum).putExtra("selectCollect", selectCollect)
                )
            } else {
                parentFragment?.parentFragmentManager?.run {
                    switchFragment(
                        this, ArmPadCollectionPlayListFragment(
                            collectNum, ownNum, selectCollect, getReportPageName(), "UserPlaylist", this
                        ), R.id.fragment_container_inner
                    )
                }
            }
        }
        // 开通VIP
        mBinding.llOpenVip.setOnClickListener {
            sendPageClickEvent("Vip")
            // The dialog is shown on childFragmentManager, which ties its lifetime to this
            // fragment.
            OpenVipDialog().apply {
                vipSourceType = "2"
            }.show(childFragmentManager)
        }
        // 收藏的单曲
        mBinding.llCollectionSongs.setOnClickListener {
            sendPageClickEvent("UserFavorite")
            if (OrientationUtil.getOrientation()) {
                if (safeContext == null) return@setOnClickListener
                startActivity(
                    Intent(
                        safeContext, ArmCollectionSongActivity::class.java
                    ).putExtra("lastPageId", getReportPageName()).putExtra("lastElemId", "UserFavorite")
                )
            } else {
                parentFragment?.parentFragmentManager?.run {
                    switchFragment(
                        this, ArmPadCollectionSongFragment(this, getReportPageName(), "UserFavorite"), R.id.fragment_container_inner
                    )
                }
            }
        }
        // All five cover thumbnails forward to llCollectionSongs, so they send the same click
        // event and navigate the same way as the row itself.
        mBinding.slCollectionImg1.setOnClickListener {
            mBinding.llCollectionSongs.performClick()
        }
        mBinding.slCollectionImg2.setOnClickListener {
            mBinding.llCollectionSongs.performClick()
        }
        mBinding.slCollectionImg3.setOnClickListener {
            mBinding.llCollectionSongs.performClick()
        }
        mBinding.slCollectionImg4.setOnClickListener {
            mBinding.llCollectionSongs.performClick()
        }
        mBinding.slCollectionImg5.setOnClickListener {
            mBinding.llCollectionSongs.performClick()
        }
        //账号界面
        mBinding.ivSetting.setOnClickListener {
            sendPageClickEvent("Setting")
            if (OrientationUtil.getOrientation()) {
                if (safeContext == null) return@setOnClickListener
                startActivity(
                    Intent(
                        safeContext, ArmMineInfoActivity::class.java
                    )
                )
            } else {
                parentFragment?.parentFragmentManager?.run {
                    switchFragment(
                        this, ArmPadMineInfoFragment(this), R.id.fragment_container_inner
                    )
                }
            }
        }
        mBinding.ivCreatePlaylist.setOnClickListener {
            val dialog = ArmCreatePlaylistDialog()
            // The confirmed name goes to createPlaylist, which reloads the self-built list once
            // creation succeeds.
            dialog.onclickConfirm = { name ->
                createPlaylist(name)
            }
            dialog.show(childFragmentManager)
        }
        // A manual pull passes false, so it never shows the loading dialog, whatever isFirstEnter
        // holds.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            refreshMineData(false)
        }
        //切换用户
        mBinding.tvSwitchUser.setOnClickListener {
            sendPageClickEvent("Logout")
            ArmCommonDialog().apply {
                message = getResString(R.string.arm_exiting_this_account)
                // Confirming the dialog runs ArmMineLogoutAction, which is given this fragment;
                // cancelling does nothing here.
                onclickConfirm = ArmMineLogoutAction(this@ArmMineFragment)
            }.show(childFragmentManager)
        }
    }

    /**
     * 查询歌单首个歌曲的封面，请求取消时同时取消接口请求
     */
    internal suspend fun fetchPlaylistFirstSongCover(playlistId: String?): String? {
        // Bridges the callback-based request to a suspend call: FetchPlaylistCoverResumer resumes
        // the continuation with the result. The request asks for page 1 with size 1, so only the
        // first song is fetched, and a null id is sent as an empty string.
        return suspendCancellableCoroutine { continuation ->
            val handler = mViewModel.getSongsInFavoritePlaylist(
                1, 1, playlistId ?: "", "self", false, getReportPageName(), "UserPlaylist",
                FetchPlaylistCoverResumer(continuation)
            )
            // 协程取消时取消接口请求
            continuation.invokeOnCancellation(FetchPlaylistCoverCancelHandler(handler))
        }
    }


    /**
     * 转换vip时间
     */
    internal fun getVipTime(inputDateString: String?): String {
        // Null or empty input returns an empty string before any parsing is tried.
        if (inputDateString.isNullOrEmpty()) return ""
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // parse(String) reads from the start of the text, so trailing characters after the
            // seconds are ignored. Input that does not match the pattern throws instead.
            val date: Date? = inputFormat.parse(inputDateString)
            val outputFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            // The output keeps only the date part: a "yyyy-MM-dd HH:mm:ss" value comes out as
            // "yyyy.MM.dd", with dashes turned into dots and the time dropped.
            outputFormat.format(date) // 格式化输出
        } catch (e: Throwable) {
            // A Throwable from parse or format, including a failed parse, returns the input
            // unchanged rather than an empty string.
            inputDateString // 解析失败返回原字符串
        }
    }

    /**
     * Returns the request's job so refreshMineData can join it. The callback rebuilds ownPlaylist,
     * may refresh the adapter and covers, and updates the count label.
     */
    private fun getSelfBuiltPlaylist() = mViewModel.getSelfBuiltPlaylist(
        page = 1, size = 10, isLoading = false,
        pageId = getReportPageName(), elemId = "UserPlaylist",
    ) { data ->
        val playlists = data?.playlists ?: emptyList()
        val filteredList = playlists.filter {
            // The Elvis operator binds tighter than !=, so each name is compared with the
            // localized arm_my_like string, or with "我喜欢" when there is no context; only lists
            // with that exact name are dropped.
            it.playlist_name != safeContext?.getString(R.string.arm_my_like) ?: "我喜欢"
        }.toMutableList()

        // ownPlaylist always gets the new list, even when the collect tab is showing, so switching
        // tabs later displays fresh data.
        ownPlaylist = filteredList
        // 若之前有自建歌单封面图，把同id歌单的img赋给筛选后的新歌单
        if (mBinding.llOwnPlaylist.isSelected) {
            // Playlists are matched by playlist_id against what the adapter currently shows.
            // Entries whose total is 0 are skipped and get no cover carried over.
            val existingPlaylistMap = minePlayListAdapter.dataList.associateBy { it.playlist_id }
            filteredList.forEach { playlist ->
                if (playlist.total == 0) {
                    return@forEach
                }
                // 若原有数据中有有效图片，直接保留，无需重新获取
                val existingPlaylist = existingPlaylistMap[playlist.playlist_id]
                // An existing non-null image replaces whatever image the new item carries, so a
                // cover that was already shown stays the same across reloads.
                if (existingPlaylist?.playlist_img != null) {
                    // 从原有数据中拿到图片，赋值给当前歌单
                    playlist.playlist_img = existingPlaylist.playlist_img
                }
            }
            // The list is shown at once with the covers it has; missing covers are filled in
            // afterwards.
            minePlayListAdapter.setDataList(filteredList)
            // Covers are fetched one playlist at a time, each suspending until its request
            // finishes. The items are changed in place, and they are the same objects held in
            // ownPlaylist, so that list sees the new covers as well.
            lifecycleScope.launch(Dispatchers.IO) {
                // 为缺少封面的歌单获取首个歌曲封面
                filteredList.forEach { playlist ->
                    if (playlist.total == 0 || playlist.playlist_img != null) {
                        return@forEach
                    }
                    playlist.playlist_img = fetchPlaylistFirstSongCover(playlist.playlist_id)
                }
                withContext(Dispatchers.Main) {
                    // The adapter is only updated if the user is still on the own tab; otherwise
                    // the fetched covers stay on the ownPlaylist objects.
                    if (mBinding.llOwnPlaylist.isSelected) minePlayListAdapter.setDataList(filteredList)
                }
            }


        }
        // The label is based on the server's total, not on filteredList.size. With a total of 3 it
        // shows "2", and a total of 0 shows "0" rather than "-1".
        val total = data?.total ?: 0
        // 计算最终显示值（减1后确保>=0）
        val displayTotal = (total - 1).coerceAtLeast(0)
        mBinding.tvOwnPlaylistNum.text = displayTotal.toString()
    }

    fun createPlaylist(name: String) {
        // On success the self-built list is requested again; the returned job is not joined, so
        // the label and list update whenever that callback arrives.
        mViewModel.createPlaylist(name) {
            showToast(getString(R.string.arm_create_success))
            getSelfBuiltPlaylist()
        }
    }

    /**
     * "UserCenter" is the page id sent with every click event and passed as lastPageId to each
     * screen this page opens.
     */
    override fun getReportPageName(): String = "UserCenter"
    override fun initData() {


    }

}
