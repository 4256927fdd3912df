/*
 * Shows recommended playlists in a RecyclerView, using one of four row layouts chosen from each
 * playlist's style value, and highlights the playlist whose song is now playing. The list is
 * filled through setDataList or addDataList, and onCreateViewHolder and onBindViewHolder turn each
 * entry into a holder of the matching type. setMusicState records which playlist is playing and
 * its state in currentTrackId, currentPosition and currentState, which the holders read when they
 * bind to choose a pause or play icon. Rows of the third style hold a nested song list and do not
 * rebind on state changes; instead the state is passed straight to their
 * ArmRecPlayListSongAdapter, and is applied again from currentMusicState on each bind.
 */
package com.zalnorel.aurumix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.aurumix.R
import com.zalnorel.aurumix.adapter.base.OnItemClickListener
import com.zalnorel.aurumix.databinding.ArmAdapterRecommendPlaylistV4LayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterRecommendedPlaylistV1LayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterRecommendedPlaylistV2LayoutBinding
import com.zalnorel.aurumix.databinding.ArmAdapterRecommendedPlaylistV3LayoutBinding
import com.zalnorel.aurumix.util.getAttrColor
import com.zalnorel.aurumix.util.getAttrDrawable
import com.zalnorel.aurumix.util.getColorByBGWithTheme
import com.zalnorel.aurumix.util.isPlayingOrPreparing
import com.zalnorel.aurumix.util.loadImage
import com.zalnorel.aurumixapi.bean.RecommendPlaylists
import com.zalnorel.aurumixapi.bean.Song
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.musicmvp.MusicManager

/**
 * onclickSongAction receives the playlist and the tapped song from a nested V3 song list, while
 * onClickPlayAction is called when a play button is tapped on a row that is not the one currently
 * playing.
 */
class RecommendedPlaylistAdapter(
    private val onclickSongAction: ((RecommendPlaylists, Song) -> Unit),
    private val onClickPlayAction: ((RecommendPlaylists) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are view-type ids from 0 to 3, used by getItemViewType and onCreateViewHolder;
         * they are not the raw style values, which run from 1 to 4.
         */
        const val TYPE_PLAY_LIST_V1 = 0
        const val TYPE_PLAY_LIST_V2 = 1
        const val TYPE_PLAY_LIST_V3 = 2
        const val TYPE_PLAY_LIST_V4 = 3
    }


    /**
     * Handles taps on a whole row for every layout; while it is null, row taps do nothing because
     * of the safe call.
     */
    private var onItemClickListener: OnItemClickListener<RecommendPlaylists>? = null
    /**
     * All V3 rows share this pool through their nested rv_song_list, so song item views can be
     * recycled from one playlist row to another.
     */
    private val mSharedPool = RecyclerView.RecycledViewPool()

    // 当前播放歌曲所属的播放列表 ID
    private var currentTrackId: String = ""

    // 当前播放的播放列表在 dataList 中的位置
    private var currentPosition: Int = -1

    // 当前播放状态
    private var currentState: Int = -1

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<RecommendPlaylists>?) {
        this.onItemClickListener = onItemClickListener
    }

    private val dataList: MutableList<RecommendPlaylists> = mutableListOf()

    /**
     * A null argument still empties the list, and notifyDataSetChanged runs for any input.
     */
    fun setDataList(dataList: List<RecommendPlaylists>?) {
        // 复用同一个列表实例，不直接替换集合
        this.dataList.clear()
        dataList?.let {
            this.dataList.addAll(it)
        }
        if (currentPosition != -1) {
            // The highlight survives a data reload only if the playing playlist id is still in the
            // new list; if it is gone, indexOfFirst returns -1 and no row shows the pause icon.
            // For example, a playlist at index 4 that moves to index 1 keeps its highlight at 1.
            currentPosition = this.dataList.indexOfFirst { it.playlist_id == currentTrackId }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list, typed read-only, so callers see later changes to it.
     */
    fun getDataList():List<RecommendPlaylists>
    {
        return dataList
    }

    fun addDataList(dataList: List<RecommendPlaylists>?) {
        // 追加到现有列表末尾
        dataList?.let {
            val startPosition = this.dataList.size
            this.dataList.addAll(it)
            // The insert range starts at the old size, so 5 existing items plus 3 new ones notify
            // positions 5 to 7. Appending never shifts currentPosition, which is why it is not
            // recomputed here.
            notifyItemRangeInserted(startPosition, it.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Style values 1 to 4 map to view types 0 to 3. Any other value, such as 7, falls back to
        // the V1 layout.
        return when (dataList[position].style) {
            1 -> TYPE_PLAY_LIST_V1
            2 -> TYPE_PLAY_LIST_V2
            3 -> TYPE_PLAY_LIST_V3
            4 -> TYPE_PLAY_LIST_V4
            else -> TYPE_PLAY_LIST_V1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PLAY_LIST_V1 -> {
                val binding = ArmAdapterRecommendedPlaylistV1LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TypePlayListV1ViewHolder(binding, binding.root)
            }

            TYPE_PLAY_LIST_V2 -> {
                val binding = ArmAdapterRecommendedPlaylistV2LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TypePlayListV2ViewHolder(binding, binding.root)
            }

            TYPE_PLAY_LIST_V3 -> {
                val binding = ArmAdapterRecommendedPlaylistV3LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Every nested song list is attached to the shared pool when it is created, so
                // inflated song rows are reused across V3 playlists.
                binding.rvSongList.setRecycledViewPool(mSharedPool)
                TypePlayListV3ViewHolder(binding, binding.root)
            }

            TYPE_PLAY_LIST_V4 -> {
                val binding = ArmAdapterRecommendPlaylistV4LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TypePlaylistV4ViewHolder(binding, binding.root)
            }

            else -> {
                val binding = ArmAdapterRecommendedPlaylistV1LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TypePlayListV1ViewHolder(binding, binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType only returns the four listed types, so every holder goes through one of
        // these branches. The V3 holder also gets itself passed in, so its delayed work can check
        // whether it has been rebound.
        when (getItemViewType(position)) {
            TYPE_PLAY_LIST_V1 -> {
                val typePlayListV1ViewHolder = holder as TypePlayListV1ViewHolder
                typePlayListV1ViewHolder.bind(dataList[position], position)
            }

            TYPE_PLAY_LIST_V2 -> {
                val typePlayListV2ViewHolder = holder as TypePlayListV2ViewHolder
                typePlayListV2ViewHolder.bind(dataList[position], position)
            }

            TYPE_PLAY_LIST_V3 -> {
                val typePlayListV3ViewHolder = holder as TypePlayListV3ViewHolder
                typePlayListV3ViewHolder.bind(dataList[position], holder, position)
            }

            TYPE_PLAY_LIST_V4 -> {
                val typePlaylistV4ViewHolder = holder as TypePlaylistV4ViewHolder
                typePlaylistV4ViewHolder.bind(dataList[position], position)
            }

        }
    }

    override fun getItemCount(): Int = dataList.size

    // 当前播放状态数据
    private var currentMusicState: MusicState? = null

    /**
     * V3 rows are skipped because setMusicState pushes the state into their nested adapter
     * directly, so a full rebind that resets their song list is not needed.
     */
    private fun notifyPlayRow(position: Int) {
        if (position in dataList.indices && getItemViewType(position) != TYPE_PLAY_LIST_V3) {
            notifyItemChanged(position)
        }
    }

    /**
     * The music state has to come with the RecyclerView, because visible rows are looked up
     * through its layout manager. Rows that are off screen return null from findViewByPosition and
     * pick up currentMusicState the next time they bind.
     */
    fun setMusicState(state: MusicState?, recyclerView: RecyclerView) {
        // 更新当前播放状态（包括可能为 null 的情况）
        currentMusicState = state

        val music = state?.playingMusic
        if (state != null && music != null && music.isAurumixMusic) {
            // The position is searched for again when the playing playlist changes, and also on
            // every update while the playing playlist has not been found in the list.
            if (currentTrackId != music.aurumixParentId || currentPosition == -1) {
                currentTrackId = music.aurumixParentId
                // 查找当前播放的播放列表在列表中的位置
                val lastPosition = currentPosition
                currentPosition = dataList.indexOfFirst { it.playlist_id == music.aurumixParentId }
                currentState = state.state

                // Both the newly playing row and the previously playing row are updated, so the
                // old row's nested list can drop its highlight and the new one can show it.
                if (currentPosition != -1) {
                    val view = recyclerView.layoutManager?.findViewByPosition(currentPosition)
                    if (view != null && recyclerView.getChildViewHolder(view) is TypePlayListV3ViewHolder) {
                        val innerRV = view.findViewById<RecyclerView>(R.id.rv_song_list)
                        val adapter = innerRV?.adapter as ArmRecPlayListSongAdapter?
                        adapter?.setMusicState(state)
                    }
                }

                if (lastPosition != -1) {
                    val view = recyclerView.layoutManager?.findViewByPosition(lastPosition)
                    if (view != null && recyclerView.getChildViewHolder(view) is TypePlayListV3ViewHolder) {
                        val innerRV = view.findViewById<RecyclerView>(R.id.rv_song_list)
                        val adapter = innerRV?.adapter as ArmRecPlayListSongAdapter?
                        adapter?.setMusicState(state)
                    }
                }

                // When neither the old nor the new playlist is in the list, every visible V3 row
                // gets the state.
                if (lastPosition == -1 && currentPosition == -1) {
                    for (i in dataList.indices) {
                        val view = recyclerView.layoutManager?.findViewByPosition(i)
                        if (view != null && recyclerView.getChildViewHolder(view) is TypePlayListV3ViewHolder) {
                            val innerRV = view.findViewById<RecyclerView>(R.id.rv_song_list)
                            val adapter = innerRV?.adapter as ArmRecPlayListSongAdapter?
                            adapter?.setMusicState(state)
                        }
                    }
                }
                // notifyPlayRow ignores -1 and V3 positions, so only the V1, V2 and V4 rows
                // involved are rebound to switch their play and pause icons.
                notifyPlayRow(lastPosition)
                notifyPlayRow(currentPosition)
                return
            }

            // 仍是同一个播放列表，刷新其播放状态
            if (currentState != state.state) {
                // For the same playlist, flat rows are rebound only when the numeric state
                // changes. The nested V3 list below gets every update, even when the state is
                // unchanged.
                currentState = state.state
                notifyPlayRow(currentPosition)
            }
            val view = recyclerView.layoutManager?.findViewByPosition(currentPosition)
            if (view != null && recyclerView.getChildViewHolder(view) is TypePlayListV3ViewHolder) {
                val innerRV = view.findViewById<RecyclerView>(R.id.rv_song_list)
                val adapter = innerRV?.adapter as ArmRecPlayListSongAdapter?
                adapter?.setMusicState(state)
            }
            return
        }

        // 没有播放 Aurumix 音乐，清除选中状态
        val lastPosition = currentPosition
        // Reached when the state is null, no music is loaded, or the music is not from Aurumix,
        // and the highlight is cleared.
        currentPosition = -1
        currentState = -1
        // Rebinds the row that was highlighted so its button goes back to the play icon.
        notifyItemChanged(lastPosition)
    }


    inner class TypePlayListV1ViewHolder(
        val binding: ArmAdapterRecommendedPlaylistV1LayoutBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The first song's album image is used both as the cover and as the source for the layer
         * tint, which is set when getColorByBGWithTheme passes its color to the callback. Without
         * songs, the layer falls back to the theme's layer color.
         */
        fun bind(data: RecommendPlaylists, position: Int) {
            if (!data.songs.isNullOrEmpty()) {
                val pic = data.songs?.first()?.album_img ?: ""
                getColorByBGWithTheme(binding.ivLayer.context, pic) {
                    binding.ivLayer.setBackgroundColor(it)
                }
                binding.ivPic.context.loadImage(pic, binding.ivPic)

            } else {
                binding.ivPic.context.loadImage("", binding.ivPic)
                binding.ivLayer.setBackgroundColor(
                    binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color)
                )
            }

            // 检查当前项是否是正在播放的项，并根据播放状态设置按钮图标
            if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                // 正在播放状态，显示暂停按钮
                binding.ivPlay.setImageResource(
                    binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause)
                )
            } else {
                // 非播放状态，显示播放按钮
                binding.ivPlay.setImageResource(
                    binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play)
                )
            }
            binding.ivTexturePic.context.loadImage(data.bg_pic, binding.ivTexturePic)
            binding.tvName.text = data.playlist_name
            binding.tvDes.text = data.intro
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                // position is captured when the row binds, but currentPosition and currentState
                // are read at tap time. Tapping the playing row toggles playback through
                // MusicManager, and tapping any other row hands the playlist to onClickPlayAction.
                if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                    MusicManager.getAsync().playOrPause()
                } else {
                    onClickPlayAction(data)
                }
            }
        }
    }

    inner class TypePlayListV2ViewHolder(
        val binding: ArmAdapterRecommendedPlaylistV2LayoutBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Shows up to three song covers beside the same tint, play button and text logic that V1
         * uses.
         */
        fun bind(data: RecommendPlaylists, position: Int) {
            if (!data.songs.isNullOrEmpty()) {
                val pic = data.songs?.first()?.album_img ?: ""
                getColorByBGWithTheme(binding.ivLayer.context, pic) {
                    binding.ivLayer.setBackgroundColor(it)
                }
            } else {
                binding.ivLayer.setBackgroundColor(
                    binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color)
                )
            }

            // 显示前3首歌的封面
            val pic1 = if (data.songs?.isNotEmpty() == true) data.songs?.get(0)?.album_img ?: "" else ""
            // Elvis binds tighter than >= here, so a null song list counts as size 0. With 2
            // songs, pic1 and pic2 come from songs 0 and 1, and pic3 gets an empty string.
            val pic2 = if (data.songs?.size ?: 0 >= 2) data.songs?.get(1)?.album_img ?: "" else ""
            val pic3 = if (data.songs?.size ?: 0 >= 3) data.songs?.get(2)?.album_img ?: "" else ""

            binding.ivPic1.context.loadImage(pic1, binding.ivPic1)
            binding.ivPic2.context.loadImage(pic2, binding.ivPic2)
            binding.ivPic3.context.loadImage(pic3, binding.ivPic3)

            // 检查当前项是否是正在播放的项，并根据播放状态设置按钮图标
            if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                // 正在播放状态，显示暂停按钮
                binding.ivPlay.setImageResource(
                    binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause)
                )
            } else {
                // 非播放状态，显示播放按钮
                binding.ivPlay.setImageResource(
                    binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play)
                )
            }
            binding.ivTexturePic.context.loadImage(data.bg_pic, binding.ivTexturePic)
            binding.tvName.text = data.playlist_name
            binding.tvDes.text = data.intro
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                    MusicManager.getAsync().playOrPause()
                } else {
                    onClickPlayAction(data)
                }
            }
        }
    }

    inner class TypePlayListV3ViewHolder(
        val binding: ArmAdapterRecommendedPlaylistV3LayoutBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills the nested song list and wires its clicks. The outer play state is not shown on
         * this layout; only the nested adapter reflects it.
         */
        fun bind(data: RecommendPlaylists, holder: RecyclerView.ViewHolder, position: Int) {
            val songList = data.songs ?: emptyList()
            val restSongList = songList.toMutableList();
            // The nested adapter is created once per holder and reused when the holder is
            // recycled.
            val adapter = if (binding.rvSongList.adapter == null) {
                val adapter = ArmRecPlayListSongAdapter()
                binding.rvSongList.adapter = adapter
                adapter
            } else {
                binding.rvSongList.adapter as ArmRecPlayListSongAdapter
            }
            // A nested adapter with fewer items than this playlist, such as a new one, gets only
            // the first 3 songs at once, and the full list is passed to addRestData 50 ms later.
            // For example, 10 songs give 3 now, then the rest. When the adapter already holds at
            // least as many items, the whole list is set straight away.
            if (adapter.itemCount < restSongList.size) {
                if (restSongList.size > 3) {
                    // 先显示前3首，其余稍后补充
                    adapter.setDataList(restSongList.take(3))
                    binding.rvSongList.postDelayed({
                        // Skips the delayed step if this holder has been rebound to another
                        // position in the meantime, so a recycled row does not get another
                        // playlist's songs.
                        if (holder.bindingAdapterPosition == position) {
                            adapter.addRestData(restSongList)
                        }
                    }, 50)
                } else {
                    adapter.setDataList(restSongList)
                }
            } else {
                adapter.setDataList(restSongList)
            }

            binding.tvName.text = data.playlist_name
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, holder.bindingAdapterPosition)
            }
            // Set again on every bind so the tap reports the playlist this holder currently shows,
            // not the one from an earlier bind.
            adapter.setOnItemClickListener { song, _ ->
                onclickSongAction(data, song)
            }
            // Brings the nested list up to date with the latest state, including updates that were
            // missed while the row was off screen.
            adapter.setMusicState(currentMusicState);

        }
    }

    inner class TypePlaylistV4ViewHolder(
        val binding: ArmAdapterRecommendPlaylistV4LayoutBinding,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: RecommendPlaylists, position: Int) {
            // V4 uses the playlist's own pic instead of song art. Clearing the drawable keeps a
            // recycled view from showing an earlier row's image when this playlist has no pic.
            if (data.pic.isNullOrEmpty()) {
                binding.ivLayer.setImageDrawable(null)
                binding.ivLayer.setBackgroundColor(
                    binding.ivLayer.context.getAttrColor(R.attr.arm_editor_picks_layer_color)
                )
            } else {
                // The isNullOrEmpty check above guarantees pic is non-null here.
                binding.ivLayer.context.loadImage(data.pic!!, binding.ivLayer)
            }

            if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                // 正在播放状态，显示暂停按钮
                binding.ivPlay.setImageResource(
                    binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_pause)
                )
            } else {
                // 非播放状态，显示播放按钮
                binding.ivPlay.setImageResource(
                    binding.ivPlay.context.getAttrDrawable(R.attr.arm_home_button_play)
                )
            }

            // tvWorks is hidden on every bind of this layout.
            binding.tvWorks.visibility = View.GONE
            binding.tvName.text = data.playlist_name
            binding.tvDes.text = data.intro

            binding.root.setOnClickListener {
                onItemClickListener?.onItemClickListener(data, bindingAdapterPosition)
            }
            binding.ivPlay.setOnClickListener {
                // Same rule as the other flat rows: a tap on the playing row toggles playback, and
                // a tap on any other row calls onClickPlayAction.
                if (position == currentPosition && isPlayingOrPreparing(currentState)) {
                    MusicManager.getAsync().playOrPause()
                } else {
                    onClickPlayAction(data)
                }
            }
        }

    }

}
