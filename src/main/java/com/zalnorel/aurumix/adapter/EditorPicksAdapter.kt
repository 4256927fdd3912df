/*
 * Shows a list of editor picks as cards in five layouts and keeps each card's play button in step
 * with what is playing. The layout for each item comes from its resource_type and style in
 * getItemViewType, and onCreateViewHolder and onBindViewHolder switch on the same code.
 * setDataList and addDataList fill the adapter's own list. Outside code then calls setMusicState,
 * which records which row matches the playing music's parent id and its playback state, and
 * redraws only the rows that changed. A tap on the play button either asks the host to start the
 * pick or toggles play and pause through MusicManager.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.OnItemClickListener
import com.zalnorel.aurumix.databinding.ArmAdapterEditorPicksAlbumLayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterEditorPicksLayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterEditorPicksPlaylistV1LayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterEditorPicksSingerLayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterRecommendPlaylistV4LayoutBinding
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBGWithTheme
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.EditorsPick
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager

/**
 * onClickPlayAction is called when the user taps play on a card that is not the current row, or on
 * the current row while it is not playing or preparing.
 */
class EditorPicksAdapter(
    private val onClickPlayAction: (data: EditorsPick) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type codes that getItemViewType returns and onCreateViewHolder switches
     * on; TYPE_PLAY_LIST is also the fallback for any unmatched item.
     */
    companion object {
        /**
         * 闪电播歌单
         */
        const val TYPE_PLAY_LIST = 0

        /**
         * 闪电播歌手
         */
        const val TYPE_SINGER = 1

        /**
         * 闪电播歌单V1
         */
        const val TYPE_PLAY_LIST_V1 = 2

        /**
         * 闪电播专辑
         */
        const val TYPE_ALBUM = 3

        /**
         * 闪电播歌单V4
         */
        const val TYPE_PLAY_LIST_V4 = 4
    }

    /**
     * A listener for taps on a whole card; while it is null, those taps do nothing.
     */
    private var onItemClickListener: OnItemClickListener<EditorsPick>? = null
    /**
     * This is the parent id of the music last reported by setMusicState, matched against each
     * item's resource_id. It stays empty until a matching state arrives, and the branch that
     * clears the highlight leaves it unchanged.
     */
    private var currentTrackId: String = ""
    /**
     * This is the raw playback state code from MusicState, with -1 meaning none; it is only read
     * through isPlayingOrPreparing.
     */
    private var currentState = -1
    /**
     * This is the adapter index of the row that matches currentTrackId, or -1 when no row matches;
     * the bind methods compare their position against it to pick the play or pause icon.
     */
    private var currentPosition: Int = -1
    /**
     * The adapter owns this list; callers' lists are copied into it, so later changes to their
     * lists do not reach it.
     */
    private val dataList = mutableListOf<EditorsPick>()


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<EditorsPick>?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * This replaces all items, and a null list just empties it. Indices change, so the highlighted
     * row is looked up again: if the playing id now sits at index 2, currentPosition becomes 2,
     * and if it is absent, indexOfFirst gives -1.
     */
    fun setDataList(dataList: List<EditorsPick>?) {
        this.dataList.clear()
        if (dataList != null) {
            this.dataList.addAll(dataList)
        }
        currentPosition = if (currentTrackId.isEmpty()) -1 else this.dataList.indexOfFirst { it.resource_id == currentTrackId }
        notifyDataSetChanged()
    }

    /**
     * This returns the backing list itself, so edits made through it skip every notify call.
     */
    fun getDataList(): MutableList<EditorsPick> {
        return dataList
    }

    /**
     * New items are appended and only the new range is announced. For example, 10 existing plus 5
     * new gives notifyItemRangeInserted(10, 5). currentPosition is not recomputed here; a playing
     * item among the new rows gets marked on the next setMusicState, because currentPosition == -1
     * forces a new lookup.
     */
    fun addDataList(dataList: List<EditorsPick>?) {
        if (dataList != null) {
            val start = this.dataList.size
            this.dataList.addAll(dataList)
            notifyItemRangeInserted(start, dataList.size)
        }
    }

    /**
     * resource_type 5 is checked first. Type 3 picks a layout by style 1, 2 or 4, and type 4 gets
     * the album card. Everything else falls to TYPE_PLAY_LIST, for example type 3 with style 3, or
     * an unknown type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return when {
            item.resource_type == 5 -> TYPE_SINGER
            item.resource_type == 3 && item.style == 1 -> TYPE_PLAY_LIST
            item.resource_type == 3 && item.style == 2 -> TYPE_PLAY_LIST_V1
            item.resource_type == 3 && item.style == 4 -> TYPE_PLAY_LIST_V4
            item.resource_type == 4 -> TYPE_ALBUM
            else -> TYPE_PLAY_LIST
        }
    }

    /**
     * Each binding is inflated with attachToParent false, as RecyclerView attaches the view
     * itself, and the binding's root becomes the holder's itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PLAY_LIST_V1 -> ArmAdapterEditorPicksPlaylistV1LayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TypePlayListV1ViewHolder(it, it.root) }

            TYPE_SINGER -> ArmAdapterEditorPicksSingerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TypeSingerViewHolder(it, it.root) }

            TYPE_ALBUM -> ArmAdapterEditorPicksAlbumLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TypeAlbumViewHolder(it, it.root) }

            TYPE_PLAY_LIST_V4 -> ArmAdapterRecommendPlaylistV4LayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TypePlaylistV4ViewHolder(it, it.root) }

            else -> ArmAdapterEditorPicksLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { TypePlayListViewHolder(it, it.root) }
        }
    }

    /**
     * The type is worked out again from the position, so each cast matches the holder class that
     * onCreateViewHolder built for that same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_PLAY_LIST_V1 -> (holder as TypePlayListV1ViewHolder).bind(dataList[position], position)
            TYPE_SINGER -> (holder as TypeSingerViewHolder).bind(dataList[position], position)
            TYPE_ALBUM -> (holder as TypeAlbumViewHolder).bind(dataList[position], position)
            TYPE_PLAY_LIST_V4 -> (holder as TypePlaylistV4ViewHolder).bind(dataList[position], position)
            else -> (holder as TypePlayListViewHolder).bind(dataList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * This is the default playlist card: a cover image, a texture background, the name, the intro
     * and a play button.
     */
    internal inner class TypePlayListViewHolder(val binding: ArmAdapterEditorPicksLayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(data: EditorsPick, position: Int) {
            // first song's cover, falling back to the pick's own picture
            val image = data.songs?.firstOrNull()?.album_img ?: data.pic ?: ""
            // The layer behind the cover is tinted with a colour derived from the image through a
            // callback. When the image string is empty, the theme's editor-picks layer colour is
            // set instead and no cover is loaded.
            getColorByBGWithTheme(binding.ivLayer.context, image) {
                binding.ivLayer.setBackgroundColor(it)
            }

            if (image.isEmpty()) {
                binding.ivLayer.setBackgroundColor(binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color))
            } else {
                binding.ivPic.context.loadImage(image, binding.ivPic)
            }

            // The pause icon shows only when this row is the current one and the state is playing
            // or preparing. Every other case shows play, which also resets recycled views.
            if (position == currentPosition) {
                if (isPlayingOrPreparing(currentState)) {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
                } else {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
                }
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }

            binding.ivTexturePic.context.loadImage(data.bg_pic, binding.ivTexturePic)
            binding.tvName.text = data.name
            binding.tvDes.text = data.intro
            // bindingAdapterPosition is read at click time, so the reported index reflects the
            // row's position when tapped rather than when it was bound.
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            // The position compared here was captured at bind time, while currentPosition and
            // currentState are read at click time. Tapping a different row, or the current row
            // while it is paused, starts the pick through the host. Tapping the current row while
            // it is playing toggles the player instead.
            binding.ivPlay.setOnClickListener {
                if (position != currentPosition) {
                    onClickPlayAction(data)
                } else if (!isPlayingOrPreparing(currentState)) {
                    onClickPlayAction(data)
                } else {
                    MusicManager.getAsync().playOrPause()
                }
            }
        }
    }

    /**
     * The singer card draws the pick's picture straight into the layer view and always hides the
     * works count.
     */
    internal inner class TypeSingerViewHolder(private val binding: ArmAdapterEditorPicksSingerLayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(data: EditorsPick, position: Int) {
            // A null or empty pic falls back to the theme layer colour, and the !! below relies on
            // this check.
            if (data.pic.isNullOrEmpty()) {
                binding.ivLayer.setBackgroundColor(binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color))
            } else {
                binding.ivLayer.context.loadImage(data.pic!!, binding.ivLayer)
            }

            if (position == currentPosition) {
                if (isPlayingOrPreparing(currentState)) {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
                } else {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
                }
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }

            binding.tvWorks.visibility = View.GONE
            binding.tvName.text = data.name
            binding.tvDes.text = data.intro
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                if (position != currentPosition) {
                    onClickPlayAction(data)
                } else if (!isPlayingOrPreparing(currentState)) {
                    onClickPlayAction(data)
                } else {
                    MusicManager.getAsync().playOrPause()
                }
            }
        }
    }

    /**
     * The album card reaches the same play or pause result as the other cards, with the conditions
     * checked in the opposite order.
     */
    internal inner class TypeAlbumViewHolder(val binding: ArmAdapterEditorPicksAlbumLayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(data: EditorsPick, position: Int) {
            if (position != currentPosition) {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            } else if (isPlayingOrPreparing(currentState)) {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }

            // The cover's height percentage depends on the intro: 0.63 of the constrained height
            // when there is no intro, and 0.53 when the intro text is shown below it.
            val des = data.intro
            (binding.ivPic.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = if (des.isNullOrEmpty()) 0.63f else 0.53f

            val pic = data.pic ?: ""
            getColorByBGWithTheme(binding.ivLayer.context, pic) {
                binding.ivLayer.setBackgroundColor(it)
            }
            if (pic.isEmpty()) {
                binding.ivLayer.setBackgroundColor(binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color))
            } else {
                binding.ivPic.context.loadImage(pic, binding.ivPic)
            }

            binding.tvName.text = data.name
            binding.tvDes.text = des
            binding.tvDes.visibility = if (des.isNullOrEmpty()) View.GONE else View.VISIBLE

            //显示音质类型
            val resourceId = when (data.quality_label) {
                "hires2" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_hires)
                "tape_96khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master)
                "tape_192khz" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_master_192)

                "viper_atmos" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_atmos)
                "dolby" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dolby)
                "super" -> binding.ivTypeIcon.context.getAttrDrawable(R.attr.arm_tag_dsd)
                else -> 0
            }
            // quality_label picks a quality tag drawable from the theme. Labels not listed, and a
            // null label, give 0, which hides the icon; for example "dolby" shows the Dolby tag
            // and "flac" shows nothing.
            binding.ivTypeIcon.visibility = if (resourceId == 0) View.GONE else View.VISIBLE
            binding.ivTypeIcon.setImageResource(resourceId)
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                if (position != currentPosition) {
                    onClickPlayAction(data)
                } else if (!isPlayingOrPreparing(currentState)) {
                    onClickPlayAction(data)
                } else {
                    MusicManager.getAsync().playOrPause()
                }
            }
        }
    }

    /**
     * The V1 playlist card shows covers from up to the first three songs, with the first song's
     * cover also driving the layer colour.
     */
    internal inner class TypePlayListV1ViewHolder(val binding: ArmAdapterEditorPicksPlaylistV1LayoutBinding, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(data: EditorsPick, position: Int) {
            val songs = data.songs
            // The background tint comes from the first song's album image. With no songs at all,
            // the theme layer colour is used.
            if (!songs.isNullOrEmpty()) {
                val imgUrl = songs.first().album_img ?: ""
                getColorByBGWithTheme(binding.ivLayer.context, imgUrl) {
                    binding.ivLayer.setBackgroundColor(it)
                }
            } else {
                binding.ivLayer.setBackgroundColor(binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color))
            }

            if (position == currentPosition) {
                if (isPlayingOrPreparing(currentState)) {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
                } else {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
                }
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }

            // Each slot takes the matching song's cover, or "" when the list is too short or the
            // cover is null. With two songs, slots 1 and 2 get covers and slot 3 gets "".
            val imgUrl1 = if (songs.isNullOrEmpty()) "" else songs[0].album_img ?: ""
            val imgUrl2 = if (songs == null || songs.size < 2) "" else songs[1].album_img ?: ""
            val imgUrl3 = if (songs == null || songs.size < 3) "" else songs[2].album_img ?: ""

            binding.ivPic1.context.loadImage(imgUrl1, binding.ivPic1)
            binding.ivPic2.context.loadImage(imgUrl2, binding.ivPic2)
            binding.ivPic3.context.loadImage(imgUrl3, binding.ivPic3)
            binding.ivTexturePic.context.loadImage(data.bg_pic, binding.ivTexturePic)

            binding.tvName.text = data.name
            binding.tvDes.text = data.intro

            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                if (position != currentPosition) {
                    onClickPlayAction(data)
                } else if (!isPlayingOrPreparing(currentState)) {
                    onClickPlayAction(data)
                } else {
                    MusicManager.getAsync().playOrPause()
                }
            }
        }
    }

    /**
     * This card uses the recommend-playlist V4 layout, filled the same way as the singer card: the
     * pic goes into the layer, the works count is hidden, and the name and intro are set.
     */
    internal inner class TypePlaylistV4ViewHolder(private val binding: ArmAdapterRecommendPlaylistV4LayoutBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: EditorsPick, position: Int) {
            // A null or empty pic falls back to the theme layer colour, and the !! below relies on
            // this check.
            if (data.pic.isNullOrEmpty()) {
                binding.ivLayer.setBackgroundColor(binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color))
            } else {
                binding.ivLayer.context.loadImage(data.pic!!, binding.ivLayer)
            }

            if (position == currentPosition) {
                if (isPlayingOrPreparing(currentState)) {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause))
                } else {
                    binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
                }
            } else {
                binding.ivPlay.setImageResource(binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play))
            }

            binding.tvWorks.visibility = View.GONE
            binding.tvName.text = data.name
            binding.tvDes.text = data.intro
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                if (position != currentPosition) {
                    onClickPlayAction(data)
                } else if (!isPlayingOrPreparing(currentState)) {
                    onClickPlayAction(data)
                } else {
                    MusicManager.getAsync().playOrPause()
                }
            }
        }
    }

    /**
     * This maps a player state onto the list and redraws only the rows whose icon may change.
     */
    fun setMusicState(state: MusicState?) {
        // With no state, or music that is not Aurumix music, the highlight and state are cleared
        // and only the previously highlighted row is redrawn.
        if (state == null || state.playingMusic?.isAurumixMusic() != true) {
            val oldPosition = currentPosition
            currentPosition = -1
            currentState = -1
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            return
        }

        // 切換歌曲
        if (currentTrackId != state.playingMusic.aurumixParentId || currentPosition == -1) {
            // This branch runs when the parent id differs or no row is highlighted, so a reloaded
            // or appended list gets a fresh lookup. find is -1 when the playing item is not in the
            // list.
            currentTrackId = state.playingMusic.aurumixParentId
            val find = dataList.indexOfFirst { it.resource_id == state.playingMusic.aurumixParentId }
            val oldPosition = currentPosition
            currentPosition = find
            // The state is stored together with the new row, so that row's bind shows play or
            // pause correctly.
            currentState = state.state

            // 刷新当前项与旧项
            if (currentPosition != -1) {
                // The new and old rows are redrawn. For example, old 3 and new 7 rebind rows 3 and
                // 7. A -1 on either side skips that call.
                notifyItemChanged(currentPosition)
            }
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
        } else if (currentState != state.state) {
            // 播放状态改变
            currentState = state.state
            // Reaching here means the id is unchanged and currentPosition was not -1, so this
            // redraws the one highlighted row with its new state.
            notifyItemChanged(currentPosition)
        }
    }
}
