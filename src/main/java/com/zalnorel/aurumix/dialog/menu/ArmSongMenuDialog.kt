/*
 * Builds the "more" menu for one song: a header from the song's data and a list of actions,
 * including favoriting, adding to or removing from playlists, opening the album or singer, and
 * queueing playback. requestData() loads songData for songId; the header getters and most actions
 * read from that songData, while favorite, playlist and queue-removal actions use songId or
 * songDetailBean. Each action calls armViewModel, and its callback shows a toast and dismisses the
 * dialog. Every callback first checks context, because the dialog may already be detached when the
 * response arrives. Callers set the public fields before the dialog is shown to choose which
 * entries appear and how results are reported back.
 */
package com.zalnorel.aurumix.dialog.menu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog
import com.zalnorel.aurumix.dialog.ArmSingerDialog
import com.zalnorel.aurumix.pad.ArmBasePadFragment
import com.zalnorel.aurumix.pad.ArmPadAlbumDetailFragment
import com.zalnorel.aurumix.pad.ArmPadSingerDetailFragment
import com.zalnorel.aurumix.util.Constant
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.LoadingType
import com.zalnorel.aurumix.util.startAlbumDetail
import com.zalnorel.aurumix.util.startSingerDetail
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean
import com.zalnorel.aurumixapi.bean.SingerDetailBean
import com.zalnorel.aurumixapi.bean.SongData
import com.zalnorel.aurumixapi.bean.SongDetailBean
import com.zalnorel.aurumix.bean.SongFavorEventBusBean
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.zalnorel.mylibrary.utils.ToastUtil
import com.zalnorel.mylibrary.utils.WebMusicUtils
import com.google.gson.Gson
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class ArmSongMenuDialog : ArmBaseMenuDialog() {
    /**
     * The song the menu acts on; if left empty, init() fills it from songDetailBean.
     */
    var songId : String = ""
    /**
     * Supplies the fallback songId and, when it has a non-empty ownPlaylistId, the "remove from
     * playlist" entry.
     */
    var songDetailBean : SongDetailBean? = null
    /**
     * Called with songId only after the song has been unfavorited successfully.
     */
    var onRemoveFavoriteAction : ((String) -> Unit)? = null
    var onRemoveCurrentPlayAction : ((String) -> Unit)? = null
    /**
     * Receives songId and true after the song is added to a playlist, or false after it is removed
     * from one.
     */
    var addSongToPlaylistAction : ((String, Boolean) -> Unit)? = null
    /**
     * FragmentManager used for pad navigation; when null, the view actions search the parent
     * fragments for one.
     */
    var fm : FragmentManager? = null
    /**
     * When set, pad detail fragments are handed to it instead of being added to
     * R.id.fragment_container_inner here.
     */
    var showFragment : ((Fragment) -> Unit)? = null
    /**
     * Adds the "remove from current play" entry when true.
     */
    var isCurrentPlay = false
    var isPlayDetail = false
    /**
     * When false, "play now" only shows a toast; play-next, add-to-end and local-playlist actions
     * do not check it.
     */
    var isSupportQuality = true
    /**
     * Replaced by requestData(); until then it is an empty SongData, so the header strings and
     * song_id-based actions have nothing to use.
     */
    private var songData = SongData()
    /**
     * When true, the "view the album" entry is left out.
     */
    var isAlbum = false
    /**
     * Page number for getSelfBuiltPlaylist. It is reset to 1 for a fresh list and incremented on
     * each load-more.
     */
    private var pageSize = 1

    override fun initData() {
        // Only switches the collection entry to its "cancel" form when the song is favorited; a
        // false or null status leaves the default entry unchanged.
        armViewModel.getSongFavoriteStatus(songId){
            // requireContext() and getString() throw once the fragment is detached, so a late
            // response is ignored.
            if (context == null){
                return@getSongFavoriteStatus
            }
            isFavor = it?.favorite ?: false
            if(isFavor){
                // Finds the entry by its displayed label, so it must match the label built in
                // createMenuList() exactly.
                val item = armMenuAdapter.dataList.firstOrNull { it.name == getString(R.string.arm_collection_song, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk"))}
                item?.let {
                    item.name = getString(R.string.arm_cancel_collection_song, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk"))
                    item.icon = requireContext().getAttrDrawable(R.attr.arm_menu_more_favorites_s)
                    val index = armMenuAdapter.dataList.indexOf(it)
                    if (index != -1) {
                        armMenuAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun init() {
        // Runs before super.init() so songId is filled in before the base setup runs. With no
        // songDetailBean it stays empty.
        if (songId.isEmpty()){
            songId = songDetailBean?.songId ?: ""
        }
        super.init()
        if (isPlayDetail){
            // the play detail page hides the first three entries
            armMenuAdapter.dataList.removeAt(0)
            // Needs at least three entries. Built from createMenuList() alone, the list has four
            // entries, or three when isAlbum is true.
            armMenuAdapter.dataList.removeAt(0)
            armMenuAdapter.dataList.removeAt(0)
            armMenuAdapter.notifyDataSetChanged()
        }
    }

    override fun getMenuType(): MenuType {
        return MenuType.SONG
    }

    override fun getTitleText(): String {
        return songData.song_name ?: ""
    }

    override fun getTitleImg(): String {
        return songData.album_img ?: ""
    }

    override fun getSubInfo(): String {
        // Drops null and empty singer names and joins the rest with "、". For example, ["A", "",
        // "B"] gives "A、B"; null singers gives "".
        return songData.singers?.mapNotNull { it.singer_name?.takeIf { name -> name.isNotEmpty() } }?.joinToString("、") ?: ""
    }

    override fun createMenuList(): List<ArmMenuItemBean> {
        val menuList = mutableListOf(
            ArmMenuItemBean(getString(R.string.arm_collection_song, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")), requireContext().getAttrDrawable(R.attr.arm_menu_more_favorites_d), false) {
                // The event name is the action taken, the opposite of the state before the toggle.
                sendPageClickEvent(if (isFavor) "UnFav" else "Fav")
                // Requests the opposite of the current state. On success the local flag is
                // flipped, the removal callback fires only if the song became unfavorited, and
                // SongFavorEventBusBean broadcasts the new state.
                armViewModel.favoriteSong(songId, !isFavor){
                    if (context == null){
                        return@favoriteSong
                    }
                    isFavor = !isFavor
                    if (!isFavor){
                        onRemoveFavoriteAction?.invoke(songId)
                    }
                    ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful))
                    EventBus.getDefault().post(SongFavorEventBusBean(songId, isFavor))
                    dismiss()
                }
            },
            ArmMenuItemBean(getString(R.string.arm_collection_to_playlist, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")), requireContext().getAttrDrawable(R.attr.menu_more_play_add_list), false) {
                addSongToPlaylistBlock()
            })
        if (!isAlbum){
            // Inserted at index 1, between the collection entry and the add-to-playlist entry.
            menuList.add(1, ArmMenuItemBean(getString(R.string.arm_view_the_album), requireContext().getAttrDrawable(R.attr.menu_more_view_album), false) {
                sendPageClickEvent("ViewAlbum")
                if (OrientationUtil.getOrientation()){
                    if(OrientationUtil.getOrientation()){
                        startAlbumDetail(requireContext(), songData.album_id, songData.album_img, songData.album_name, songData.intro, songData.singers, songData.language, "", "", "", "", getReportPageName(), "ViewAlbum", songData)
                    }
                }else{
                    // When no fm was given, the loop climbs parentFragment until it reaches an
                    // ArmBasePadFragment and takes its parent FragmentManager. If none is found,
                    // nothing is shown, but the dialog is still dismissed below.
                    var fm = fm
                    if (fm == null){
                        var fragment =  parentFragment
                        while (fragment !is ArmBasePadFragment<*> && fragment != null){
                            fragment = fragment.parentFragment
                        }
                        fm = fragment?.getParentFragmentManager()
                    }
                    fm?.let {
                        // Prefers the caller's showFragment. Otherwise the fragment is added with
                        // commitNow(), and any exception is printed and swallowed.
                        showFragment?.let {
                            showFragment?.invoke(ArmPadAlbumDetailFragment(fm, AlbumDetailBean(songData.album_id, songData.album_img, songData.album_name, songData.singers, songData.language, "", "", "", songData.intro, "", getReportPageName(), "ViewAlbum", songData)))
                        }?: kotlin.run {
                            try {
                                fm.beginTransaction().add(R.id.fragment_container_inner, ArmPadAlbumDetailFragment(fm, AlbumDetailBean(songData.album_id, songData.album_img, songData.album_name, songData.singers, songData.language, "", "", "", songData.intro, "", getReportPageName(), "ViewAlbum", songData))).commitNow()
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }

                }
                dismiss()
            })
        }
        // Index 2 gives [collect, album, singer, add-to-playlist] when the album entry was added,
        // and [collect, add-to-playlist, singer] when isAlbum is true.
        menuList.add(2, ArmMenuItemBean(getString(R.string.arm_view_the_singer), requireContext().getAttrDrawable(R.attr.arm_menu_view_singer), false) {
            sendPageClickEvent("ViewArtist")
            // With more than one singer, a chooser dialog is opened. With zero or one, the first
            // singer is used, and a missing singer falls back to empty id, name and image strings.
            if ((songData.singers?.size ?: 0) > 1){
                ArmSingerDialog().apply {
                    lastPageId = this@ArmSongMenuDialog.getReportPageName()
                    lastElemId = "ViewArtist"
                    if (!OrientationUtil.getOrientation()){
                        // The chooser gets the same fm lookup and showFragment only in this
                        // orientation branch, so it can open pad singer pages the same way.
                        var fm = this@ArmSongMenuDialog.fm
                        if (fm == null){
                            var fragment =  this@ArmSongMenuDialog.parentFragment
                            while (fragment != null && fragment !is ArmBasePadFragment<*>){
                                fragment = fragment.parentFragment
                            }
                            fm = fragment?.getParentFragmentManager()
                        }
                        showFragment = this@ArmSongMenuDialog.showFragment
                        this.fm = fm
                    }
                    singers = songData.singers?.toMutableList() ?: mutableListOf()
                }.show(parentFragmentManager)
            }else{
                val singerBean = songData.singers?.firstOrNull()
                if (OrientationUtil.getOrientation()){
                    startSingerDetail(requireContext(), singerBean?.singer_id ?: "", "", singerBean?.singer_name ?: "", singerBean?.imgurl ?: "", getReportPageName(), "ViewArtist")
                }else{
                    var fm = fm
                    if (fm == null){
                        var fragment =  parentFragment
                        while (fragment != null &&  fragment !is ArmBasePadFragment<*>){
                            fragment = fragment.parentFragment
                        }
                        fm = fragment?.parentFragmentManager
                    }
                    fm?.let {
                        showFragment?.let {
                            showFragment?.invoke(ArmPadSingerDetailFragment(fm, SingerDetailBean(singerBean?.singer_id ?: "", "", singerBean?.singer_name ?: "", singerBean?.imgurl ?: "", getReportPageName(), "ViewArtist")))
                        }?: kotlin.run {
                            try {
                                fm.beginTransaction().add(R.id.fragment_container_inner, ArmPadSingerDetailFragment(fm, SingerDetailBean(singerBean?.singer_id ?: "", "", singerBean?.singer_name ?: "", singerBean?.imgurl ?: "", getReportPageName(), "ViewArtist"))).commitNow()
                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }

                }
            }
            dismiss()
        })

        // Captured once so the click handler uses the id that was present when the menu was built.
        val ownPlaylistId = songDetailBean?.ownPlaylistId
        if (!ownPlaylistId.isNullOrEmpty()){
            menuList.add(ArmMenuItemBean(getString(R.string.arm_remove_from_playlist, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")), requireContext().getAttrDrawable(R.attr.menu_more_delete), false) {
                sendPageClickEvent("RemovePlaylist")
                // Removal needs both the playlist id and a non-empty songExtraId. If songExtraId
                // is null or empty, nothing happens and the dialog stays open.
                songDetailBean?.songExtraId?.let {
                    if (it.isEmpty()){
                        return@let
                    }
                    armViewModel.removeSongFromPlaylist(ownPlaylistId, songId, songDetailBean?.songExtraId ?: ""){
                        if (context == null){
                            return@removeSongFromPlaylist
                        }
                        addSongToPlaylistAction?.invoke(songId, false)
                        ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful))
                        dismiss()
                    }
                }
            })

        }
        if (isCurrentPlay){
            menuList.add(ArmMenuItemBean(getString(R.string.arm_remove_current_play), requireContext().getAttrDrawable(R.attr.menu_more_delete), false){
                sendPageClickEvent("RemoveCurrentPlay")
                // Uses songData.song_id from requestData(), not songId, so this does nothing until
                // the song info has loaded.
                this.songData.song_id?.let {
                    if (it.isEmpty()){
                        return@let
                    }
                    // Sends the id as a JSON array with one element, for example listOf("42")
                    // becomes ["42"].
                    armViewModel.deleteItemsInRecentQueue(Gson().toJson(listOf(it))){
                        if (context == null){
                            return@deleteItemsInRecentQueue
                        }
                        onRemoveCurrentPlayAction?.invoke(it)
                        ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful))
                        dismiss()
                    }
                }
            })
        }
        return menuList
    }

    override fun onPlayNowAction() {
        sendPageClickEvent("NowPlay")
        songData.song_id?.let {
            // Shows a toast and returns without a request when the track is marked unsupported.
            if (!isSupportQuality){
                ToastUtil.showToast(requireContext(), getString(R.string.arm_track_cannot_be_played))
                return@let
            }
            // The three play actions send the same playType and differ only in the type string.
            armViewModel.playMusicList(playType = "6", currentSongId = it, type = "3"){
                if (context == null){
                    return@playMusicList
                }
                ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    override fun onPlayNextAction() {
        sendPageClickEvent("NextPlay")
        songData.song_id?.let {
            armViewModel.playMusicList(playType = "6", currentSongId = it, type = "1"){
                if (context == null){
                    return@playMusicList
                }
                ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    override fun addPlayToEnd() {
        sendPageClickEvent("AddToListEnd")
        songData.song_id?.let {
            armViewModel.playMusicList(playType = "6", currentSongId = it, type = "2"){
                if (context == null){
                    return@playMusicList
                }
                ToastUtil.showToast(requireContext(), getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    private fun addSongToPlaylistBlock(){
        sendPageClickEvent("AddPlaylist")
        // Starts from the first page each time the picker is opened.
        pageSize = 1
        getSelfBuiltPlaylist {
            activity?.let { activity ->
                ArmSelectPlaylistDialog().apply {
                    // The server total minus one, clamped at zero. For example, 31 gives 30, and a
                    // null or zero total gives 0.
                    var total = (it?.total?.minus(1)) ?: 0
                    if (total < 0){
                        total = 0
                    }
                    // Compares the filtered page size with the adjusted total. For example, 29
                    // kept against 30 gives true, so further loading is offered.
                    val filtered = it?.playlists?.filter { it.playlist_name != this@ArmSongMenuDialog.getString(R.string.arm_my_like) } ?: arrayListOf()
                    haveMore = filtered.size < total
                    playlistList = filtered
                    onClickCreatePlaylistAction = {
                        ArmCreatePlaylistDialog().apply {
                            onclickConfirm = { name ->
                                this@ArmSongMenuDialog.armViewModel.createPlaylist(name){
                                    this@ArmSongMenuDialog.pageSize = 1
                                    ToastUtil.showToast(this@ArmSongMenuDialog.context, this@ArmSongMenuDialog.context?.getString(R.string.arm_create_success))
                                    this@ArmSongMenuDialog.getSelfBuiltPlaylist {
                                        total = (it?.total?.minus(1)) ?: 0
                                        if (total < 0){
                                            total = 0
                                        }
                                        // Falls back to a fixed label when context is gone, so the
                                        // filtering still excludes that playlist.
                                        refreshList(it?.playlists?.filter { it.playlist_name != (this@ArmSongMenuDialog.context?.getString(R.string.arm_my_like) ?: "我喜欢") } ?: arrayListOf(), total)
                                    }
                                }
                            }
                        }.show(this@ArmSongMenuDialog.childFragmentManager)
                    }
                    // Each load-more asks for the next page and appends it. pageSize is shared
                    // with the create-playlist flow, which resets it.
                    onLoadMoreAction = {
                        this@ArmSongMenuDialog.pageSize++
                        this@ArmSongMenuDialog.getSelfBuiltPlaylist {
                            total = (it?.total?.minus(1)) ?: 0
                            if (total < 0){
                                total = 0
                            }
                            addDataMore(
                                it?.playlists?.filter { it.playlist_name != (this@ArmSongMenuDialog.context?.getString(R.string.arm_my_like) ?: "我喜欢") } ?: arrayListOf(),
                                total
                            )
                        }
                    }
                    onItemSelectAction = {
                        it.playlist_id.let {
                            if (it.isNullOrEmpty()){
                                return@let
                            }
                            this@ArmSongMenuDialog.armViewModel.addSongToPlaylist(it, songId){
                                if (this@ArmSongMenuDialog.context == null){
                                    return@addSongToPlaylist
                                }
                                addSongToPlaylistAction?.invoke(songId, true)
                                ToastUtil.showToast(this@ArmSongMenuDialog.requireContext(), this@ArmSongMenuDialog.getString(R.string.arm_operation_successful))
                                // The first dismiss() closes the playlist picker; the second
                                // closes this menu.
                                dismiss()
                                this@ArmSongMenuDialog.dismiss()
                            }
                        }
                    }
                }.show(activity.supportFragmentManager)
            }
        }
    }

    override fun addToLocalPlaylist(playlist: SongList?){
        sendPageClickEvent("AddToLocalList")
        // The SongList id is turned into a string. A null playlist or id, or an empty song_id,
        // means no request is made.
        val playlistId = playlist?.id?.toString()
        songData.song_id?.let {
            if (it.isEmpty()){
                return@let
            }
            playlistId ?: return@let
            armViewModel.playMusicList(playType = "6", currentSongId = it, type = "4", playlistId = playlistId){
                if (context == null){
                    return@playMusicList
                }
                ToastUtil.showToast(context, requireContext().getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    override suspend fun requestData(): Job {
        // joinToString on a one-element list gives just songId. A missing or empty result resets
        // songData to an empty SongData, so the header shows empty strings.
        return armViewModel.getSongInfo(listOf(songId).joinToString(","), LoadingType.PROGRESS, getReportPageName(), getReportPageName()){
            songData = it?.songs?.firstOrNull() ?: SongData()
        }
    }

    private fun getSelfBuiltPlaylist(result: (FavoritePlaylistBean?) -> Unit){
        // Fetches the page given by the current pageSize with Constant.LIMIT_SIZE items and passes
        // the result straight to the caller.
        armViewModel.getSelfBuiltPlaylist(pageSize, Constant.LIMIT_SIZE, false, getReportPageName(), getReportPageName(), result)
    }

    override fun getReportPageName(): String {
        // Used as the page name for click events and as the source page id passed to album and
        // singer detail screens.
        return "SongMenu"
    }

}
