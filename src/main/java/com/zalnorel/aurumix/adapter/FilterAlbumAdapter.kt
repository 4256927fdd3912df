/*
 * Binds album cards with a cover, a layer tinted from the cover, a singer and year line, an
 * optional description, a quality tag and a play button. setMusicState finds the album that holds
 * the playing Aurumix track by matching its parent id against album_id, then stores that row's
 * index and the playback state. onBindData uses those fields to show pause or play and to decide
 * what a tap on the play button does. Taps that do not pause or resume playback go to
 * onclickPlayAction.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.BaseListAdapter
import com.zalnorel.aurumix.databinding.ArmAdapterFilterAlbumLayoutBinding
import com.zalnorel.aurumix.util.formatYearDate
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBGWithTheme
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.Album
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager

/**
 * 专辑
 */
class FilterAlbumAdapter(
    private val onclickPlayAction: (Album) -> Unit
) : BaseListAdapter<ArmAdapterFilterAlbumLayoutBinding, Album>() {

    /**
     * Album id of the playing track's parent. It is not cleared when playback stops, so
     * currentPosition == -1 is what forces a new lookup later.
     */
    private var currentTrackId = ""
    private var currentState = -1
    private var currentPosition = -1

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): ArmAdapterFilterAlbumLayoutBinding {
        return ArmAdapterFilterAlbumLayoutBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindData(
        binding: ArmAdapterFilterAlbumLayoutBinding,
        data: Album,
        position: Int
    ) {
        val desc = data.base?.intro
        // The cover's percent height is set on every bind, because recycled views keep whatever
        // value they were last given.
        val layoutParams = binding.ivPic.layoutParams as ConstraintLayout.LayoutParams
        if (desc.isNullOrEmpty()) {//没有描述栏时
            layoutParams.matchConstraintPercentHeight = 0.63f
        } else {//有描述栏时
            layoutParams.matchConstraintPercentHeight = 0.53f
        }
        val imgUrl = data.base?.album_img ?: ""
        //显示主题颜色
        binding.ivLayer.context.getColorByBGWithTheme(imgUrl) {
            binding.ivLayer.setBackgroundColor(it)
        }
        //若图片为空，则显示默认图层颜色
        if (imgUrl.isEmpty()) {
            binding.ivLayer.setBackgroundColor(binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color))
        } else {
            binding.ivPic.context.loadImage(imgUrl, binding.ivPic)
        }

        val singer = data.base?.singer_name
        val year = formatYearDate(data.base?.publish_date)
        // The separator appears only when both parts exist: singer "A" with year "2020" reads "A ·
        // 2020". A missing singer leaves only the year, and an empty year hides tvYear.
        binding.tvDot.text = if (!singer.isNullOrEmpty() && year.isNotEmpty()) " · " else ""
        binding.tvYear.isVisible = year.isNotEmpty()
        binding.tvSingerName.text = singer
        binding.tvYear.text = year
        binding.tvName.text = data.base?.album_name
        binding.tvDes.text = desc
        binding.tvDes.isVisible = !desc.isNullOrEmpty()

        // Any label not listed gives 0, which hides the tag view and clears its image.
        val resId = when (data.quality_label) {
            "tape_96khz" -> {//母带
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
            }

            "tape_192khz" -> {//母带192K
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)
            }

            "super" -> {//DSD
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
            }

            "hires2" -> {
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
            }

            "dolby" -> {
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
            }

            "viper_atmos" -> {
                binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
            }

            else -> {
                0
            }

        }

        binding.ivTypeIcon.isVisible = resId != 0
        binding.ivTypeIcon.setImageResource(resId)

        // position is captured when the row is bound and compared with currentPosition when the
        // button is tapped. Tapping the album that is playing or buffering toggles playback
        // through MusicManager. Tapping any other album, or the current one while paused, calls
        // onclickPlayAction.
        binding.ivPlay.setOnClickListener {
            if (position == currentPosition && currentState.isPlayingOrPreparing()) {//播放中
                MusicManager.getAsync().playOrPause()
            } else {
                onclickPlayAction.invoke(data)
            }
        }

        // Only the current album can show pause. Every other row is reset to play because views
        // are recycled.
        if (position == currentPosition) {//判断是否为当前播放的专辑
            if (currentState.isPlayingOrPreparing()) { //播放兼缓冲中
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }
        } else {
            binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
        }
    }

    fun setMusicState(musicState: MusicState?) {
        // With no state or no playing music, position and state are cleared and the previously
        // current row is redrawn.
        if (musicState == null || musicState.playingMusic == null) {
            val lastPosition = currentPosition
            currentPosition = -1
            currentState = -1
            notifyItemChanged(lastPosition)
            return
        }
        val musicInfo = musicState.playingMusic!!
        // Music from another service is handled the same way, so every card shows play.
        if (!musicInfo.isAurumixMusic()) {//如果不是aurumix的音乐
            val lastPosition = currentPosition
            currentPosition = -1
            currentState = -1
            notifyItemChanged(lastPosition)
            return
        }
        // A changed parent id, or an earlier lookup that found nothing, repeats the search. For
        // example, switching from a track in the album at row 1 to one in the album at row 4
        // redraws row 4 and then row 1. A new track from the same album only goes on to the state
        // check.
        if (currentTrackId != musicInfo.aurumixParentId || currentPosition == -1) { //当前播放的音乐id变化了
            currentTrackId = musicInfo.aurumixParentId
            val lastPosition = currentPosition
            currentPosition = dataList.indexOfFirst { it.base?.album_id == musicInfo.aurumixParentId }
            currentState = musicState.state
            if (currentPosition != -1) {
                notifyItemChanged(currentPosition)
            }
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition)
            }
        } else if (currentState != musicState.state) {
            currentState = musicState.state
            //只在状态改变时才刷新
            notifyItemChanged(currentPosition)
        }

    }
}
