/*
 * Callback that takes a cache flag and a possibly null favorite-playlist result. It stores the
 * playlists on the fragment and updates the count label, but only pushes them into the list
 * adapter while the collect tab is selected.
 */
package com.zalnorel.aurumix.fragment

import com.zalnorel.aurumixapi.bean.FavoritePlaylistBean
import com.zalnorel.aurumixapi.bean.Playlists

/**
 * 处理收藏歌单的数据返回，并刷新对应的界面与计数。
 */
internal class ArmMineFavoritePlaylistsHandler(private val fragment: ArmMineFragment) :
    (Boolean, FavoritePlaylistBean?) -> Unit {

    override fun invoke(fromCache: Boolean, favoritePlaylistBean: FavoritePlaylistBean?) {
        // 只应用到“收藏”视图，若不在收藏页则跳过列表刷新
        if (fragment.mBinding.llCollectPlaylists.isSelected) {
            fragment.minePlayListAdapter.setDataList(
                (favoritePlaylistBean?.playlists ?: mutableListOf<Playlists>()) as MutableList<Playlists>?
            )
        }
        // A null result stores an empty list, so collectionPlaylist is never null after this call.
        fragment.collectionPlaylist = (favoritePlaylistBean?.playlists ?: mutableListOf<Playlists>()).toMutableList()
        // A null bean or a null total shows "0".
        fragment.mBinding.tvCollectPlaylistsNum.text = (favoritePlaylistBean?.total ?: 0).toString()
    }
}
