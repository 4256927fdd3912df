/*
 * Binds Song rows for a playlist and highlights the row whose song_id equals the current track id:
 * its name and singer take the theme color, and a lazily inflated playing indicator is shown whose
 * frame animation runs only while isPlayingOrPreparing accepts the stored state. setMusicState
 * records the track id, its index in dataList and the state, then asks for the old and new rows to
 * be rebound so onBindData redraws them. Theme colors are read once, when the first row is created
 * with a parent. addRestData appends rows by swapping in a longer list.
 */
package com.zalnorel.aurumix.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmRecPlayListSongLayoutBinding
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.Song
import com.zalnorel.mylibrary.musicbean.MusicState

/**
 * 播放列表显示的适配器
 */
class ArmRecPlayListSongAdapter : BaseListAdapter<ArmRecPlayListSongLayoutBinding, Song>() {

    /**
     * Guards the one-time theme color lookup; the three colors are then shared by every row.
     */
    private var isResourcesInit = false

    //歌曲名字的普通颜色
    private var normalColor = 0

    //歌手的名字颜色
    private var singerColor = 0

    //主题色
    private var themeColor = 0

    // 当前播放的歌曲ID
    private var currentTrackId: String = ""

    // 当前播放状态 - 初始化为非播放状态
    private var currentState: Int = -1

    // 当前播放的歌曲在dataList的位置
    private var currentPosition: Int = -1

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmRecPlayListSongLayoutBinding {
        // Colors come from the parent's context; with a null parent nothing is loaded and the
        // colors stay 0 until a later call has a parent.
        parent?.run {
            if (!isResourcesInit) {
                themeColor = getAttrColor(context, R.attr.arm_theme_color)
                normalColor = getAttrColor(context, R.attr.arm_common_text_color_v1)
                singerColor = getAttrColor(context, R.attr.arm_home_playlist_singer_text_color)
                isResourcesInit = true
            }
        }
        return ArmRecPlayListSongLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(binding: ArmRecPlayListSongLayoutBinding, data: Song, position: Int) {
        binding.tvName.text = data.song_name
        // Both branches set visibility because a recycled row may arrive hidden or shown from an
        // earlier song.
        if (data.displaySingerName.isEmpty()) {
            binding.tvSingerName.visibility = View.GONE
        } else {
            binding.tvSingerName.visibility = View.VISIBLE
            binding.tvSingerName.text = data.displaySingerName
        }
        binding.ivImg.context.loadImage(data.album_img, binding.ivImg)
        // The match is by song id, not by currentPosition, so every row holding the current track
        // gets the highlight.
        if (data.song_id == currentTrackId){
            binding.tvName.setTextColor(themeColor)
            binding.tvSingerName.setTextColor(themeColor)
            showPlayingState(binding,true)
        }else{
            binding.tvName.setTextColor(normalColor)
            binding.tvSingerName.setTextColor(singerColor)
            showPlayingState(binding,false)
        }
    }

    //显示播放中的状态
    private fun showPlayingState(binding: ArmRecPlayListSongLayoutBinding,show :Boolean){
        //先检查是否已经加载了布局
        var playingRootId = binding.root.findViewById<View>(R.id.fl_playing_root_id)
        // The ViewStub is inflated only when a row must first show as playing; after inflating,
        // the stub leaves the hierarchy, so its parent is null and the row is found by id instead.
        if (playingRootId == null && show){
            val stubPlaying = binding.stubPlaying
            if (stubPlaying.parent != null){
                val inflate = stubPlaying.inflate()
                // Giving the inflated view this id lets the findViewById above find it on later
                // binds of the same recycled row.
                inflate.id = R.id.fl_playing_root_id
                playingRootId = inflate
            }
        }
        var animationDrawable:AnimationDrawable? = null
        if (show){
            playingRootId?.visibility = View.VISIBLE
            animationDrawable = playingRootId?.findViewById<ImageView>(R.id.playing)?.drawable as? AnimationDrawable
            if (isPlayingOrPreparing(currentState)){
                animationDrawable?.start()
            }else{
                animationDrawable?.stop()
            }
        }else{
            // If the stub was never inflated, playingRootId is null and hiding does nothing.
            playingRootId?.visibility = View.GONE
            animationDrawable = playingRootId?.findViewById<ImageView>(R.id.playing)?.drawable as? AnimationDrawable
            animationDrawable?.stop()
        }
    }

    /**
     * The current rows are taken to be the leading part of allData, and only the tail is announced
     * as inserted. Example: 20 rows and a list of 50 notify 30 inserted at 20; a list of 20 or
     * fewer is ignored.
     */
    fun addRestData(allData: List<Song>) {
        val itemCount = dataList.size
        if (itemCount >= allData.size) return
        dataList = allData
        notifyItemRangeInserted(itemCount, allData.size - itemCount)
    }

    /**
     * 更新播放状态
     */
    fun setMusicState(state: MusicState?) {
        val music = state?.playingMusic
        // With no state, no music, or music for which isAurumixMusic() is false, position and
        // state are reset and the old row is rebound; currentTrackId is kept.
        if (state == null || music == null || !music.isAurumixMusic()) {
            val tempPosition = currentPosition
            currentPosition = -1
            currentState = -1
            notifyItemChanged(tempPosition)
            return
        }

        // 如果是新的歌曲或者当前没有记录位置，则更新位置
        if (currentTrackId != music.aurumixSongId || currentPosition == -1) {
            val tempPosition = currentPosition
            currentTrackId = music.aurumixSongId
            // indexOfFirst gives -1 when the song is not in dataList, and then only the old row is
            // rebound.
            currentPosition = dataList.indexOfFirst { it.song_id == music.aurumixSongId }
            currentState = state.state
            //刷新
            if (currentPosition != -1) {
                notifyItemChanged(currentPosition)
            }
            if (tempPosition != -1) {
                notifyItemChanged(tempPosition)
            }
            return
        }

        // 位置没有变化，只更新状态
        if (currentState != state.state) {
            currentState = state.state
            // 更新当前播放项的状态
            notifyItemChanged(currentPosition)
        }
    }
}
