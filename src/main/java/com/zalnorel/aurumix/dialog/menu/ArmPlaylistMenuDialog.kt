/*
 * Builds the more-options menu for a single playlist, with title, cover and intro read from
 * playlistsDetailBean, which is lateinit and so must be set before the dialog uses it. Playlists
 * that are not OWN get a favorite toggle row, and initData then queries their favorite status and
 * relabels that row if the playlist is already favorited. Play now, play next, append and
 * add-to-local-list all pass the playlist id to armViewModel, and on callback they show a toast
 * and dismiss. Every action reports a page click event first.
 */
package com.zalnorel.aurumix.dialog.menu

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.bean.PlaylistFavorEventBusBean
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean
import com.zalnorel.aurumixapi.bean.PlaylistsType
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.utils.ToastUtil
import com.zalnorel.mylibrary.utils.WebMusicUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

open class ArmPlaylistMenuDialog : ArmBaseMenuDialog() {

    lateinit var playlistsDetailBean: PlaylistsDetailBean
    /**
     * Used only by play-now for playlists that are not OWN; null or empty is sent as an empty
     * string.
     */
    var sort: String? = null

    override fun getMenuType(): MenuType = MenuType.PLAYLIST

    override fun getTitleText(): String = playlistsDetailBean.name ?: ""

    override fun getTitleImg(): String = playlistsDetailBean.pic ?: ""

    override fun getSubInfo(): String = playlistsDetailBean.intro ?: ""

    /**
     * Returns no job, so nothing is loaded here; favorite state is loaded in initData instead.
     */
    override suspend fun requestData(): Job? = null

    /**
     * OWN playlists get an empty list, because the favorite toggle is the only row added.
     */
    override fun createMenuList(): MutableList<ArmMenuItemBean> {
        val menuList = mutableListOf<ArmMenuItemBean>()
        
        /** 收藏 */
        if (playlistsDetailBean.playlistType != PlaylistsType.OWN) {
            // The label embeds the platform name for tag "aurumixsdk", and initData finds this row
            // by that exact label, so both places must build it the same way.
            menuList.add(ArmMenuItemBean(
                name = requireContext().getString(R.string.arm_collection_playlist, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")),
                icon = requireContext().getAttrDrawable(R.attr.arm_menu_more_favorites_d),
                onItemClickAction = {
                    val source = if (isFavor) "UnFav" else "Fav"
                    sendPageClickEvent(source)

                    val playlistId = playlistsDetailBean.playlist_id
                    if (!playlistId.isNullOrEmpty()) {
                        // Requests the opposite of isFavor as read at click time, so the request
                        // follows whatever state initData or an earlier callback left.
                        armViewModel.favoritePlaylist(playlistId, !isFavor, playlistsDetailBean.playlistInfo, getReportPageName(), source){
                            // The callback can arrive after the dialog is detached, when
                            // requireContext would throw, so it returns early.
                            if (context == null) return@favoritePlaylist
                            // isFavor flips only inside the callback, so the next click asks for
                            // the opposite of the new state.
                            isFavor = !isFavor
                            onClickFavorAction?.invoke(isFavor)
                            // Broadcasts the new state to EventBus subscribers, keyed by playlist
                            // id; the id was already checked non-empty above.
                            EventBus.getDefault().post(PlaylistFavorEventBusBean(playlistsDetailBean.playlist_id ?: "", isFavor))
                            ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_operation_successful))
                            dismiss()
                        }
                    }
                },
            ))
        }

        return menuList
    }

    override fun onPlayNowAction() {
        sendPageClickEvent("NowPlay")

        val playlistId = playlistsDetailBean.playlist_id
        // A null or empty id does nothing beyond the click report, and the dialog stays open.
        if (!playlistId.isNullOrEmpty()) {
            // OWN playlists use a dedicated call with just the id; others go through playMusicList
            // with type "3".
            if (playlistsDetailBean.playlistType == PlaylistsType.OWN) {
                armViewModel.playOwnPlaylist(playlistId) {
                    if (context == null) return@playOwnPlaylist
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_operation_successful))
                    dismiss()
                }
            } else {
                // Example: sort null or "" sends "", and sort "hot" sends "hot".
                armViewModel.playMusicList(playType = "3", parentId = playlistId, sort = sort.takeIf { !it.isNullOrEmpty() } ?: "", type = "3"){
                    if (context == null) return@playMusicList
                    ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_operation_successful))
                    dismiss()
                }
            }
        }
    }

    override fun onPlayNextAction() {
        sendPageClickEvent("NextPlay")

        val playlistId = playlistsDetailBean.playlist_id
        if (!playlistId.isNullOrEmpty()) {
            // Same request as play-now for playlists that are not OWN, but with type "1" and no
            // sort; OWN playlists also take this path.
            armViewModel.playMusicList(playType = "3", parentId = playlistId, type = "1"){
                if (context == null) return@playMusicList
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    override fun addPlayToEnd() {
        sendPageClickEvent("AddToListEnd")

        val playlistId = playlistsDetailBean.playlist_id
        if (!playlistId.isNullOrEmpty()) {
            // Differs from play-next only in type "2".
            armViewModel.playMusicList(playType = "3", parentId = playlistId, type = "2"){
                if (context == null) return@playMusicList
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    override fun addToLocalPlaylist(playlist: SongList?) {
        sendPageClickEvent("AddToLocalList")

        // The target local list's id comes from SongList.id; a null playlist or a null id skips
        // the request.
        val playlist_index_id = playlist?.id
        val playlistId = playlistsDetailBean.playlist_id
        if (playlist_index_id != null && !playlistId.isNullOrEmpty()) {
            // The local list id goes in playlistId as a string, while parentId still names the
            // source playlist.
            armViewModel.playMusicList(playType = "3", parentId = playlistId, type = "4", playlistId = playlist_index_id.toString()){
                if (context == null) return@playMusicList
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_operation_successful))
                dismiss()
            }
        }
    }

    override fun initData() {

        val playlistId = playlistsDetailBean.playlist_id
        // Status is queried only for playlists that are not OWN, which matches the row that
        // createMenuList adds.
        if (playlistsDetailBean.playlistType != PlaylistsType.OWN){
            if(!playlistId.isNullOrEmpty()){
                armViewModel.getPlaylistFavoriteStatus(playlistId){
                    if (context == null) return@getPlaylistFavoriteStatus
                    // A null response counts as not favorited.
                    isFavor = it?.favorite ?: false
                    // Only the favorited case edits the row, because createMenuList built it in
                    // its unfavorited form.
                    if (isFavor) {
                        val adapter = armMenuAdapter
                        // Finds the row by its localized label; if no row matches, favoriteData is
                        // null and nothing changes.
                        val favoriteData = armMenuAdapter.getDataList().find { it.name == getString(R.string.arm_collection_playlist, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")) }
                        favoriteData?.let {
                            it.name = getString(R.string.arm_cancel_collection_playlist, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk"))
                            it.icon = requireContext().getAttrDrawable(R.attr.arm_menu_more_favorites_s)

                            // indexOf uses data-class equality over name, icon, isGlobal and the
                            // lambda, so after the edit it still finds this same object.
                            val position = adapter.getDataList().indexOf(it)
                            if (position != -1) {
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            } else {
                // A playlist that is not OWN and has no id shows an error toast instead of a
                // status query.
                ToastUtil.showToast(requireContext(), requireContext().getString(R.string.arm_playlist_id_is_null))
            }
        }
        

    }

    /**
     * Passed to favoritePlaylist as the report page name.
     */
    override fun getReportPageName(): String = "PlaylistMenu"
}
