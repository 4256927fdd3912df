/*
 * Shows a combined search result page for one keyword, with up to five songs, five albums and five
 * playlists, each section having a link that switches to a full tab. setSearchKeyword stores the
 * keyword and, once the binding exists, shows loading and calls getSearchData. getSearchData asks
 * the view model for composite results, trims each list, fills the three adapters and toggles
 * section visibility. Album and playlist taps either start a detail screen from the context or
 * swap a detail fragment into ArmPadSearchFragment's container. initData attaches to MusicManager
 * and onDestroy detaches, and onStateChanged passes playback state to the song adapter in between.
 */
package com.zalnorel.aurumix.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.activity.ArmSearchActivity
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter
import com.zalnorel.aurumix.adapter.SearchPlayListAdapter
import com.zalnorel.aurumix.adapter.SearchSongAdapter
import com.zalnorel.aurumix.base.ArmBaseFragment
import com.zalnorel.aurumix.databinding.ArmFragmentComprehensiveLayoutBinding
import com.zalnorel.aurumix.dialog.menu.ArmAlbumMenuDialog
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment
import com.zalnorel.aurumix.pad.ArmPadPlayListDetailFragment
import com.zalnorel.aurumix.pad.ArmPadSearchFragment
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumix.util.startPlayListDetail
import com.zalnorel.aurumixapi.bean.AlbumBean
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsBean
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager
import com.zalnorel.mylibrary.musicmvp.MusicView
import com.zalnorel.mylibrary.tool.OrientationUtil

class ComprehensiveFragment : ArmBaseFragment<ArmFragmentComprehensiveLayoutBinding>() {

    // keyword
    private var keyword: String = ""

    // 所有适配器
    private val searchSongAdapter by lazy {
        // Adapters are lazy, so each is built on first use in initView; the song adapter's
        // constructor callback opens the song menu dialog for the given SongData.
        SearchSongAdapter { songData: SongData ->
            showSongMoreDialog(songData)
        }
    }

    /**
     * The constructor callback builds an AlbumDetailBean from the album and shows
     * ArmAlbumMenuDialog on the child fragment manager.
     */
    private val searchAlbumAdapter by lazy {
        SearchAlbumAdapter {
            val albumMoreDialog = ArmAlbumMenuDialog()
            // lastPageId and lastElemId record the source as "SearchResult" and "AlbumList", and
            // albumInfo keeps the whole AlbumBean.
            albumMoreDialog.albumDetailBean = AlbumDetailBean(it.album_id, it.album_img, it.album_name, it.singers, lastPageId = getReportPageName(), lastElemId = "AlbumList", albumInfo = it)
            albumMoreDialog.show(childFragmentManager)
        }
    }

    /**
     * This adapter takes no constructor callback; its item click is set in initView.
     */
    private val searchPlayListAdapter by lazy {
        SearchPlayListAdapter()
    }

    /**
     * attachToParent is false because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArmFragmentComprehensiveLayoutBinding {
        return ArmFragmentComprehensiveLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * The first search runs only if a keyword was set earlier, since getSearchData returns at once
     * on an empty keyword; attach pairs with detach in onDestroy.
     */
    override fun initData() {
        getSearchData()
        MusicManager.getInstance().attach(this)
    }

    override fun initView() {
        mBinding.rvSong.adapter = searchSongAdapter
        mBinding.rvSong.layoutManager = LinearLayoutManager(safeContext)
        // A song whose support_quality is null or empty is treated as unplayable and only shows a
        // toast; otherwise the song is played by song_id, with a toast when the view model calls
        // back.
        searchSongAdapter.setOnItemClickListener { data: SongData, _: Int ->
            if (data.support_quality.isNullOrEmpty()) {
                val musicCanNotPlaying = getString(R.string.arm_track_cannot_be_played)
                showToast(musicCanNotPlaying)
            } else {
                mViewModel.playSingleMusic(data.song_id) {
                    val msg = getString(R.string.arm_operation_successful)
                    showToast(msg)
                }
            }
        }

        mBinding.rvAlbum.adapter = searchAlbumAdapter
        searchAlbumAdapter.setOnItemClickListener { bean: AlbumBean, _: Int ->
            sendPageClickEvent("AlbumList")
            // When getOrientation() is true the detail opens through the context; otherwise it is
            // shown inside the parent fragment.
            if (OrientationUtil.getOrientation()) {
                // Null intro and publish_time become empty strings, and two positional arguments
                // are passed as empty strings.
                safeContext.startAlbumDetail(bean.album_id, bean.album_img, bean.album_name, bean.intro ?: "", bean.singers, bean.language, bean.publish_time ?: "", "", "", bean.quality_label, pageId = getReportPageName(), elemId = "AlbumList", bean)
            } else {
                // If the parent is not ArmPadSearchFragment, the tap does nothing beyond the click
                // event.
                if (parentFragment is ArmPadSearchFragment) {
                    val albumDetailBean = AlbumDetailBean(
                        bean.album_id,
                        bean.album_img,
                        bean.album_name,
                        bean.singers,
                        bean.language,
                        bean.publish_time ?: "",
                        "",
                        "",
                        intro = bean.intro ?: "",
                        quality_label = bean.quality_label,
                        lastPageId = getReportPageName(),
                        lastElemId = "AlbumList",
                        bean
                    )
                    // The parent's fm is used, so the detail replaces the parent's
                    // fragment_container_inner content and not a child of this fragment.
                    val fm =  (parentFragment as ArmPadSearchFragment).fm
                    switchFragment(fm, ArmPadAlbumDetailFragment(fm, albumDetailBean), R.id.fragment_container_inner)
                }
            }
        }
        // The layout manager is set after the listener; both only need to be in place before data
        // arrives.
        mBinding.rvAlbum.layoutManager = LinearLayoutManager(safeContext)

        mBinding.rvPlaylist.adapter = searchPlayListAdapter
        mBinding.rvPlaylist.layoutManager = LinearLayoutManager(safeContext)
        searchPlayListAdapter.setOnItemClickListener { bean: PlaylistsBean, _: Int ->
            sendPageClickEvent("PlaylistList")
            // Same split as for albums: start a screen from the context, or swap a fragment when
            // hosted by ArmPadSearchFragment.
            if (OrientationUtil.getOrientation()) {
                safeContext.startPlayListDetail(bean.playlist_id, bean.playlist_img, bean.playlist_name, bean.intro, pageId = getReportPageName(), elemId = "PlaylistList", playlistInfo = bean)
            } else {
                if (parentFragment is ArmPadSearchFragment) {
                    // Null playlist_name and playlist_img become empty strings, the first argument
                    // is empty, and the type is always DEFAULT.
                    val playListBean = PlaylistsDetailBean(
                        "",
                        intro = bean.intro,
                        name = bean.playlist_name ?: "",
                        pic = bean.playlist_img ?: "",
                        playlist_id = bean.playlist_id,
                        playlistType = PlaylistsType.DEFAULT,
                        lastPageId = getReportPageName(),
                        lastElemId = "PlaylistList",
                        bean
                    )
                    val fm =  (parentFragment as ArmPadSearchFragment).fm
                    switchFragment(fm, ArmPadPlayListDetailFragment(fm, playListBean), R.id.fragment_container_inner)
                }
            }
        }

        // Index 1 is used for songs. The activity is checked first, then the parent, so the same
        // fragment works under either host.
        mBinding.llViewAllSong.setOnClickListener {
            if (requireActivity() is ArmSearchActivity) {
                (requireActivity() as ArmSearchActivity).setCurrentFragmentItem(1)
            } else if (parentFragment is ArmPadSearchFragment) {
                (parentFragment as ArmPadSearchFragment).setCurrentFragmentItem(1)
            }
        }

        // Albums use tab index 3 while playlists use 2, so the tab order differs from the section
        // order here.
        mBinding.llViewAllAlbum.setOnClickListener {
            if (requireActivity() is ArmSearchActivity) {
                (requireActivity() as ArmSearchActivity).setCurrentFragmentItem(3)
            } else if (parentFragment is ArmPadSearchFragment) {
                (parentFragment as ArmPadSearchFragment).setCurrentFragmentItem(3)
            }
        }

        // Playlists use tab index 2.
        mBinding.llViewAllPlaylist.setOnClickListener {
            if (requireActivity() is ArmSearchActivity) {
                (requireActivity() as ArmSearchActivity).setCurrentFragmentItem(2)
            } else if (parentFragment is ArmPadSearchFragment) {
                (parentFragment as ArmPadSearchFragment).setCurrentFragmentItem(2)
            }
        }
    }

    /**
     * Before the binding exists this only stores the keyword, and initData runs the search later.
     * An empty keyword shows no loading and fetches nothing, so the previous results stay on
     * screen.
     */
    fun setSearchKeyword(keyword: String) {
        this.keyword = keyword
        if (isBindingInitialized()) {
            if (keyword.isNotEmpty()) showLoading()
            getSearchData()
        }
    }

    /**
     * Nothing is requested for an empty keyword.
     */
    private fun getSearchData() {
        if (keyword.isEmpty()) return
        // The callback always hides the progress bar first. A null result, or one whose three
        // lists are all null or empty, shows only the empty text.
        mViewModel.searchComposite(keyword) {
            mBinding.progressBar.isVisible = false
            it?.let {
                if (it.albums.isNullOrEmpty() && it.songs.isNullOrEmpty() && it.playlists.isNullOrEmpty()) {
                    mBinding.tvEmpty.isVisible = true
                    mBinding.nestedScrollView.isVisible = false
                    return@searchComposite
                }
                mBinding.tvEmpty.isVisible = false
                mBinding.nestedScrollView.isVisible = true
                // New results start scrolled to the top instead of keeping the last scroll
                // position.
                mBinding.nestedScrollView.scrollTo(0, 0)
                // Null lists become empty lists so the size checks below need no null handling.
                var songs = it.songs ?: ArrayList<SongData>()
                var albums = it.albums ?: ArrayList()
                var playlists = it.playlists ?: ArrayList()
                // For example, 12 songs show the first 5 via subList plus the view-all link, while
                // exactly 5 songs show all five and hide the link.
                if (songs.size > 5) {
                    mBinding.llViewAllSong.isVisible = true
                    songs = songs.subList(0, 5)
                } else {
                    mBinding.llViewAllSong.isVisible = false
                }
                if (albums.size > 5) {
                    mBinding.llViewAllAlbum.isVisible = true
                    albums = albums.subList(0, 5)
                } else {
                    mBinding.llViewAllAlbum.isVisible = false
                }
                if (playlists.size > 5) {
                    mBinding.llViewAllPlaylist.isVisible = true
                    playlists = playlists.subList(0, 5)
                } else {
                    mBinding.llViewAllPlaylist.isVisible = false
                }
                // Adapters receive the trimmed lists, so at most five rows appear per section.
                searchSongAdapter.setDataList(songs)
                searchAlbumAdapter.setDataList(albums)
                searchPlayListAdapter.setDataList(playlists)

                // Each section's list and its title are hidden together when that list is empty.
                if (songs.isEmpty()) {
                    mBinding.rvSong.visibility = View.GONE
                    mBinding.llSongTitle.visibility = View.GONE
                } else {
                    mBinding.rvSong.visibility = View.VISIBLE
                    mBinding.llSongTitle.visibility = View.VISIBLE
                }
                if (albums.isEmpty()) {
                    mBinding.rvAlbum.visibility = View.GONE
                    mBinding.tvAlbumTitle.visibility = View.GONE
                } else {
                    mBinding.rvAlbum.visibility = View.VISIBLE
                    mBinding.tvAlbumTitle.visibility = View.VISIBLE
                }
                if (playlists.isEmpty()) {
                    mBinding.rvPlaylist.visibility = View.GONE
                    mBinding.tvPlaylistTitle.visibility = View.GONE
                } else {
                    mBinding.rvPlaylist.visibility = View.VISIBLE
                    mBinding.tvPlaylistTitle.visibility = View.VISIBLE
                }
                if (songs.isEmpty() && albums.isEmpty() && playlists.isEmpty()) {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.tvEmpty.visibility = View.GONE
                }
            } ?: let {
                mBinding.tvEmpty.isVisible = true
                mBinding.nestedScrollView.isVisible = false
            }
        }
    }

    /**
     * Maps the song into a SongDetailBean for the menu dialog. Null singers become an empty list
     * and null intro becomes "", and ownPlaylistId is left empty.
     */
    fun showSongMoreDialog(data: SongData) {
        val songDetailBean = SongDetailBean(
            songId = data.song_id,
            songImg = data.album_img,
            songName = data.song_name,
            singerName = data.singers ?: emptyList(),
            albumId = data.album_id,
            albumName = data.album_name,
            albumDes = data.intro ?: "",
            ownPlaylistId = ""
        )
        val songMoreDialog = ArmSongMenuDialog()
        songMoreDialog.songDetailBean = songDetailBean
        // This uses the same rule as the item tap: playable only when support_quality is
        // non-empty.
        songMoreDialog.isSupportQuality = data.support_quality.isNullOrEmpty().not()
        songMoreDialog.show(childFragmentManager)
    }

    /**
     * Only the progress bar stays visible; getSearchData's callback hides it, because hideLoading
     * does nothing.
     */
    override fun showLoading() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.nestedScrollView.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun hideLoading() {}

    /**
     * Each state is stored in MusicManager and then passed to the song adapter so its rows can
     * reflect playback.
     */
    @MusicView
    fun onStateChanged(state: MusicState?) {
        MusicManager.getInstance().setMusicState(state)
        searchSongAdapter.setMusicState(state)
    }

    /**
     * The fragment is detached here, which ends the registration made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicManager.getInstance().detach(this)
    }

    /**
     * "SearchResult" is also passed as the source page to detail screens and the album menu.
     */
    override fun getReportPageName(): String {
        return "SearchResult"
    }
}
