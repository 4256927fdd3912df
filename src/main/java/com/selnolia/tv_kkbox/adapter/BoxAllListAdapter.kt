/*
 * Renders a TV home screen as a list of rows, each a BoxAllListBean whose tracks or albums are
 * shown in a nested grid. Only one view type is registered, and every position reports TRACK_LIST.
 * The adapter keeps one shared track adapter and one shared album adapter, so the most recently
 * built grid receives later play-state updates and appended albums. The current track id and play
 * state are cached so that a newly built track adapter starts in sync. Clicks, MENU key presses
 * and album focus changes are passed out through OnClickListener.
 */
package com.selnolia.tv_kkbox.adapter

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zalnorel.mylibrary.musicbean.MusicState
import com.selnolia.kkboxapi.bean.BoxAlbum
import com.selnolia.kkboxapi.bean.BoxAllListBean
import com.selnolia.kkboxapi.bean.BoxTrack
import com.selnolia.tv_kkbox.databinding.ItemBoxHomeParentBinding
import com.selnolia.util.DensityUtil
import com.selnolia.view.NoScrollGridLayoutManager

class BoxAllListAdapter(data: List<Any>, mContext: Context) : BaseMultiItemAdapter<Any>(data) {

    /**
     * The child adapters are built on the first bind that has tracks or albums, and built again
     * whenever a row's grid is not already showing them.
     */
    private var trackAdapter: BoxTrackAdapter? = null
    private var albumAdapter: BoxAlbumAdapter? = null
    private var clickListener: OnClickListener? = null
    /**
     * Copied into each child adapter only when it is created; calling setType afterwards does not
     * change grids already built.
     */
    private var type: Int = 0
    private var currentTrackId:String = ""
    private var currentState: MusicState? = null

    init {
        addItemType(TRACK_LIST, object : OnMultiItemAdapterListener<Any, ItemMainHolder> {

            override fun onBind(holder: ItemMainHolder, position: Int, item: Any?) {
                if (item is BoxAllListBean) {
                    item.title?.let {
                        holder.viewBinding.tvName.text = it
                        holder.viewBinding.tvName.setPadding(DensityUtil.dp2px(context,10f),0,0,DensityUtil.dp2px(context,10f))
                        holder.viewBinding.tvName.visibility = View.VISIBLE
                    }
                    // The grid is built again only when this holder is not already showing the
                    // track adapter.
                    item.tracks?.let { tracks ->
                        if (trackAdapter == null || holder.viewBinding.rlContent.adapter !== trackAdapter) {
                            holder.viewBinding.tvMore.visibility = View.GONE
                            // Two rows scrolling sideways; with the span lookup below, items 0 to
                            // 19 fill ten columns two at a time and item 20 takes a whole column
                            // by itself.
                            val layoutManager = NoScrollGridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
                            holder.viewBinding.rlContent.setPadding(
                                DensityUtil.dp2px(context,60f),
                                DensityUtil.dp2px(context,15f),
                                DensityUtil.dp2px(context,60f),
                                DensityUtil.dp2px(context,35f),
                            )
                            trackAdapter = BoxTrackAdapter(mContext)
                            trackAdapter?.type = type
                            trackAdapter?.setList(tracks)
                            // action 0 is KeyEvent.ACTION_DOWN: a MENU press is passed to
                            // trackMore and consumed, and every other key returns false so normal
                            // key handling continues.
                            trackAdapter?.setItemKeyListener { data, position, action, keyCode ->
                                if (action == 0 && keyCode == KeyEvent.KEYCODE_MENU) {
                                    clickListener?.trackMore(data!!, position)
                                    return@setItemKeyListener true
                                }
                                false
                            }
                            trackAdapter?.setItemClickListener { data, position ->
                                clickListener?.play(data!!)
                            }
                            // The cached id and state are applied here so a grid rebuilt after a
                            // play change still marks the playing track.
                            trackAdapter?.let {
                                it.setCurrentPlayItem(currentTrackId)
                            }
                            trackAdapter?.let {
                                it.setPlayState(currentState)
                            }
                            holder.viewBinding.rlContent.apply {
                                this.layoutManager = layoutManager
                                this.adapter = trackAdapter
                            }
                            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    if (position == 20) {
                                        return 2
                                    }
                                    return 1
                                }
                            }
                        }
                    }
                    // If a row carries both tracks and albums, this branch runs second and its
                    // album grid replaces the track grid. tvMore is hidden on every bind here, not
                    // only when the grid is rebuilt.
                    item.albums?.let { albums ->
                        holder.viewBinding.tvMore.visibility = View.GONE
                        if (albumAdapter == null || holder.viewBinding.rlContent.adapter !== albumAdapter) {
                            // Five columns scrolling vertically, every item taking one span, with
                            // a larger bottom padding than the track grid.
                            val layoutManager = GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false)
                            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return 1
                                }
                            }
                            holder.viewBinding.rlContent.setPadding(
                                DensityUtil.dp2px(context,60f),
                                DensityUtil.dp2px(context,15f),
                                DensityUtil.dp2px(context,60f),
                                DensityUtil.dp2px(context,150f),
                            )
                            albumAdapter = BoxAlbumAdapter(mContext)
                            albumAdapter?.type = type
                            albumAdapter?.setList(albums)
                            // The item count is read from the albumAdapter field when focus
                            // changes, so it reflects any albums appended through addAlbums.
                            albumAdapter?.setItemFocusedListener { data, position, isFocused ->
                                clickListener?.listMore(data!!, albumAdapter!!.itemCount, position, isFocused)
                            }
                            holder.viewBinding.rlContent.apply {
                                this.layoutManager = layoutManager
                                this.adapter = albumAdapter
                            }
                        }
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemMainHolder {
                // attachToRoot is false because RecyclerView attaches the item view itself.
                return ItemMainHolder(
                    ItemBoxHomeParentBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )

                )
            }
        }).onItemViewType { position: Int, list: List<Any?> -> TRACK_LIST }
    }

    companion object {
        const val TRACK_LIST = 0
        const val ALBUM_LIST = 1
    }

    class ItemMainHolder(val viewBinding: ItemBoxHomeParentBinding) : RecyclerView.ViewHolder(viewBinding.root)

    fun setType(type: Int) {
        this.type = type
    }

    fun setOnclickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Appends to the album grid built most recently; does nothing before any row with albums has
     * been bound.
     */
    fun addAlbums(albums: List<BoxAlbum>) {
        albumAdapter?.addList(albums)
    }

    /**
     * Updates the live track grid, if any, and stores the id for grids built later.
     */
    fun setCurrentPlayItem(id:String) {
        trackAdapter?.setCurrentPlayItem(id)
        currentTrackId = id
    }

    fun setPlayState(state: MusicState) {
        trackAdapter?.setPlayState(state)
        currentState = state
    }

    /**
     * Callbacks the host implements; item data is passed with !!, so a null item from a child
     * adapter throws before reaching these.
     */
    interface OnClickListener {
        fun play(data: BoxTrack)
        fun trackMore(data: BoxTrack, position: Int)
        fun listMore(data: BoxAlbum, itemCount: Int, position: Int, hasFocus: Boolean)
    }
}
