/*
 * Supplies an album's data to the base menu dialog: the album name as title, the cover URL, the
 * joined singer names and one favorite toggle item, plus four handlers that play or queue the
 * album. Each handler first reports a click event, then, only when the album ID is non-empty,
 * calls armViewModel with that ID. The view model's completion callback shows a success toast and
 * dismisses the dialog, but only while the fragment still has a context. The shared isFavor flag
 * is set by initData from a status request, flipped by the favorite item, and drives that item's
 * label and icon; albumDetailBean is lateinit, so it must be assigned before any of these methods
 * run.
 */
package com.zalnorel.aurumix.dialog.menu

import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.bean.AlbumFavorEventBusBean
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumixapi.bean.AlbumDetailBean
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.utils.ToastUtil
import com.zalnorel.mylibrary.utils.WebMusicUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

/**
 * ArmAlbumMenuDialog - 专辑菜单弹窗
 *
 * 用于展示专辑相关操作，继承自 [ArmBaseMenuDialog]。
 * 支持以下功能：
 * - 收藏/取消收藏专辑
 * - 即刻播放（播放专辑内所有歌曲）
 * - 下一首播放（添加到播放队列下一首）
 * - 添加至播放列表末尾
 * - 添加到本地歌单
 *
 * @see ArmBaseMenuDialog
 * @see AlbumDetailBean
 */
class ArmAlbumMenuDialog : ArmBaseMenuDialog() {

    /**
     * 专辑详情数据
     * 包含专辑 ID、名称、图片、所属艺术家等信息
     */
    lateinit var albumDetailBean: AlbumDetailBean

    /**
     * 获取菜单类型
     * @return [MenuType.ALBUM] 专辑类型
     */
    override fun getMenuType(): MenuType = MenuType.ALBUM

    /**
     * 获取标题文字
     * @return 专辑名称
     */
    override fun getTitleText(): String = albumDetailBean.albumName ?: ""

    /**
     * 获取标题图片 URL
     * @return 专辑封面图片 URL
     */
    override fun getTitleImg(): String = albumDetailBean.albumImg ?: ""

    /**
     * 获取子标题信息
     * 将所有艺术家名称以"、"拼接为字符串
     * @return 艺术家名称列表
     */
    override fun getSubInfo(): String {
        // Null or empty singer names are dropped before joining, so names "A", null, "B" give
        // "A、B", and a null singers list gives an empty string.
        return albumDetailBean.singers
            ?.mapNotNull { it.singer_name.takeIf { name -> !name.isNullOrEmpty() } }
            ?.joinToString("、")
            ?: ""
    }
    
    /**
     * 创建菜单列表
     * 专辑菜单项包含收藏操作
     * 
     * @return 菜单项列表
     */
    override fun createMenuList(): List<ArmMenuItemBean> {
        // The list holds exactly one item, the favorite toggle; initData later finds it by this
        // same label.
        val menuList = mutableListOf<ArmMenuItemBean>()
        
        // 收藏/取消收藏
        val favoriteText = requireContext().getString(R.string.arm_collection_to_album, WebMusicUtils.getWebPlatformNameByTag("aurumixsdk"))
        // This is the unfavorited icon from the current theme; initData swaps it for the _s
        // attribute when the album is already a favorite.
        val favoriteIcon = requireContext().getAttrDrawable(R.attr.arm_menu_more_favorites_d)
        // The click lambda reads isFavor when tapped, not when the list is built, so it always
        // acts on the latest known state.
        menuList.add(ArmMenuItemBean(favoriteText, favoriteIcon) {
            // 发送收藏/取消收藏点击事件到后台
            val eventName = if (isFavor) "UnFav" else "Fav"
            // The event name is chosen before the toggle, so with isFavor true the report is
            // "UnFav" and the request asks for false.
            sendPageClickEvent(eventName)
            
            // 调用 ViewModel 执行收藏/取消收藏操作
            val albumId = albumDetailBean.albumId
            // With a null or empty ID the click is still reported, but no request is made and the
            // dialog stays open.
            if (!albumId.isNullOrEmpty()) {
                // isFavor is flipped only inside the success callback, and before
                // onClickFavorAction and the EventBus post, so both carry the new state.
                armViewModel.favoriteAlbum(
                    albumId,
                    !isFavor,
                    albumDetailBean.albumInfo,
                    pageId = getReportPageName(),
                    elemId = eventName
                ) {
                    // 检查 Fragment 是否仍然附加，防止异常
                    if (context == null) return@favoriteAlbum
                    
                    // 操作成功，更新收藏状态
                    isFavor = !isFavor
                    
                    // 调用回调通知状态变化
                    onClickFavorAction?.invoke(isFavor)
                    
                    // 显示成功提示
                    ToastUtil.showToast(
                        requireContext(),
                        getString(R.string.arm_operation_successful)
                    )
                    
                    // 发送 EventBus 事件，通知其他页面更新
                    EventBus.getDefault().post(
                        AlbumFavorEventBusBean(
                            albumId = albumDetailBean.albumId ?: "",
                            isFavor = isFavor
                        )
                    )
                    
                    // 关闭弹窗
                    dismiss()
                }
            }
        })
        
        return menuList
    }
    
    /**
     * 即刻播放实现
     * 播放操作（立即播放）
     */
    override fun onPlayNowAction() {
        // 发送即刻播放点击事件到后台
        sendPageClickEvent("NowPlay")
        
        val albumId = albumDetailBean.albumId
        if (!albumId.isNullOrEmpty()) {
            // All four album actions send playType "1" with the album ID as parentId and differ
            // only in type.
            armViewModel.playMusicList(
                playType = "1",
                parentId = albumId,
                type = "3"        // 3 = 播放操作
            ) {
                // The callback can arrive after the dialog is detached; without this check
                // requireContext would throw IllegalStateException.
                if (context == null) return@playMusicList
                ToastUtil.showToast(
                    requireContext(),
                    getString(R.string.arm_operation_successful)
                )
                dismiss()
            }
        }
    }
    
    /**
     * 下一首播放实现
     * 播放操作（下一首播放）
     */
    override fun onPlayNextAction() {
        // 发送下一首播放点击事件到后台
        sendPageClickEvent("NextPlay")
        
        val albumId = albumDetailBean.albumId
        if (!albumId.isNullOrEmpty()) {
            // Same request and callback as onPlayNowAction, differing only in type.
            armViewModel.playMusicList(
                playType = "1",
                parentId = albumId,
                type = "1"        // 1 = 下一首播放操作
            ) {
                if (context == null) return@playMusicList
                ToastUtil.showToast(
                    requireContext(),
                    getString(R.string.arm_operation_successful)
                )
                dismiss()
            }
        }
    }

    /**
     * 添加到播放列表末尾实现
     * 播放操作（添加到播放列表尾部）
     */
    override fun addPlayToEnd() {
        // 发送添加到播放列表尾部点击事件到后台
        sendPageClickEvent("AddToListEnd")
        
        val albumId = albumDetailBean.albumId
        if (!albumId.isNullOrEmpty()) {
            // Same request and callback as the other album actions, differing only in type.
            armViewModel.playMusicList(
                playType = "1",
                parentId = albumId,
                type = "2"       // 2 = 添加到播放列表
            ) {
                if (context == null) return@playMusicList
                ToastUtil.showToast(
                    requireContext(),
                    getString(R.string.arm_operation_successful)
                )
                dismiss()
            }
        }
    }
    
    /**
     * 添加到播放列表实现
     * 播放操作（添加到指定播放列表）
     *
     * @param playlist 目标播放列表
     */
    override fun addToLocalPlaylist(playlist: SongList?) {
        // 发送添加到本地歌单点击事件到后台
        sendPageClickEvent("AddToLocalList")
        
        val albumId = albumDetailBean.albumId
        // A null playlist skips the request just as an empty ID does, yet the click has already
        // been reported.
        if (playlist != null && !albumId.isNullOrEmpty()) {
            // The playlist's id is converted to a string and sent as playlistId alongside type
            // "4".
            armViewModel.playMusicList(
                playType = "1",
                parentId = albumId,
                type = "4",       // 4 = 添加到指定播放列表
                playlistId = playlist.id.toString()
            ) {
                if (context == null) return@playMusicList
                ToastUtil.showToast(
                    requireContext(),
                    getString(R.string.arm_operation_successful)
                )
                dismiss()
            }
        }
    }

    /**
     * 初始化数据
     * 获取专辑收藏状态，并据此更新收藏菜单项的文字和图标
     */
    override fun initData() {
        val albumId = albumDetailBean.albumId
        // A null or empty ID skips the status request entirely and only shows an error toast.
        if (!albumId.isNullOrEmpty()) {
            // 获取专辑收藏状态
            armViewModel.getAlbumFavoriteStatus(albumId) { bean ->
                // 检查 Fragment 是否仍然附加，防止异常
                if (context == null) return@getAlbumFavoriteStatus
                
                // A null response or a null favorite field counts as not favorited, so the item
                // keeps the label and icon from createMenuList.
                isFavor = bean?.favorite ?: false
                
                // 如果已收藏，更新收藏菜单项的文字和图标
                if (isFavor) {
                    // 找到收藏菜单项（未收藏状态的文字）
                    val favoriteItem = armMenuAdapter.dataList.find {
                        // The item is found by comparing its displayed text with the unfavorited
                        // label; if nothing matches, find returns null and the item is left
                        // unchanged.
                        it.name == getString(
                            R.string.arm_collection_to_album,
                            WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")
                        )
                    }
                    // 更新为取消收藏状态的文字和图标
                    favoriteItem?.let { item ->
                        item.name = getString(
                            R.string.arm_cancel_collection_album,
                            WebMusicUtils.getWebPlatformNameByTag("aurumixsdk")
                        )
                        // The name and icon are changed in place on the adapter's item, so the row
                        // only redraws after the notify below.
                        item.icon = requireContext().getAttrDrawable(R.attr.arm_menu_more_favorites_s)
                        // 通知适配器数据已更新
                        val position = armMenuAdapter.dataList.indexOf(item)
                        // indexOf returns -1 if the item is no longer in the list, and the refresh
                        // is then skipped.
                        if (position != -1) {
                            armMenuAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        } else {
            // 专辑 ID 为空，显示错误提示
            ToastUtil.showToast(
                requireContext(),
                getString(R.string.arm_album_id_is_null)
            )
        }
    }

    /**
     * 专辑菜单无需额外请求数据
     */
    override suspend fun requestData(): Job? = null
    
    /**
     * 获取页面名称
     * 用于数据上报
     *
     * @return 页面名称 "AlbumMenu"
     */
    override fun getReportPageName(): String = "AlbumMenu"
}
