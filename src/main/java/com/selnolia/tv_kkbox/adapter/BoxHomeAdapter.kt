/*
 * Feeds a home screen list in which each bound row shows a title and a horizontal nested list, and
 * the row's position alone picks the nested adapter: 0 is the card row, 1 and 3 are playlist rows,
 * and 2 is the history row. Each bind builds a new child adapter and keeps it in a field. As a
 * result, setCurrentPlayItem and setPlayState reach only the card adapter from the latest bind of
 * row 0, and do nothing before that bind. Clicks in the card row become OnPlayListener callbacks
 * or launches of KKBoxPlayListActivity. The value given to setItemType decides the view type of
 * every row.
 */
package com.selnolia.tv_kkbox.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zalnorel.mylibrary.musicbean.MusicState
import com.selnolia.kkboxapi.bean.BoxHomeListBean
import com.selnolia.kkboxapi.bean.BoxPlaylist
import com.selnolia.tv_kkbox.R
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity
import com.selnolia.tv_kkbox.databinding.ItemBoxHomeParentBinding

class BoxHomeAdapter(data: List<Any>, mContext: Context) :
    BaseMultiItemAdapter<Any>(data) {
    /**
     * Each child adapter field is replaced whenever its row is bound, so it holds only the most
     * recent instance.
     */
    private var boxPlayAdapter: BoxPlaylistAdapter? = null
    private var historyAdapter: BoxHistoryAdapter? = null
    private var boxNewAdapter: BoxPlaylistAdapter? = null
    private var cardAdapter: BoxFoundCardAdapter? = null
    /**
     * Receives play and selection requests from the card row; while it is null, those clicks are
     * dropped by the safe calls.
     */
    private var onPlayListener: OnPlayListener? = null
    /**
     * Read by onItemViewType: 0 maps every row to ITEM_PARENT, and any other value maps every row
     * to ITEM_CHILD.
     */
    private var type = 0

    companion object {
        const val ITEM_PARENT = 0
        const val ITEM_CHILD = 1
    }

    fun setOnPlayListener(onPlayListener: OnPlayListener) {
        this.onPlayListener = onPlayListener
    }

    /**
     * Implemented by the host: play receives the playlist tapped for playback, and setSelectedPos
     * is asked to move the selection (the card row passes 4).
     */
    interface OnPlayListener {
        fun play(data: BoxPlaylist)
        fun setSelectedPos(pos: Int)
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setItemType(type: Int): BoxHomeAdapter {
        this.type = type
        return this
    }

    /**
     * Forwarded only to the card row's adapter; until row 0 has been bound, cardAdapter is null
     * and the call has no effect.
     */
    fun setCurrentPlayItem(id: String) {
        cardAdapter?.setCurrentPlayItem(id)
    }

    /**
     * A null state is ignored and not forwarded.
     */
    fun setPlayState(state: MusicState?) {
        if (state != null) {
            cardAdapter?.setPlayState(state)
        }
    }

    init {
        addItemType(
            ITEM_PARENT,
            object : OnMultiItemAdapterListener<Any, ItemHomeHolder> {
                override fun onBind(
                    holder: ItemHomeHolder,
                    position: Int,
                    item: Any?
                ) {
                    // Items that are not a BoxHomeListBean are left unbound.
                    if (item is BoxHomeListBean) {
                        val bean = item as BoxHomeListBean
                        val title = bean.title
                        // A null title leaves the name view's text and visibility as they were.
                        if (title != null) {
                            holder.viewBinding.tvName.text = title
                            holder.viewBinding.tvName.visibility = View.VISIBLE
                        }
                        // Loaded on every bind; only its first entry is used, as the screen title
                        // for the -2 click.
                        val arrays = mContext.resources.getStringArray(R.array.box_my_tags)
                        // A fresh horizontal manager is made per bind, because a RecyclerView
                        // LayoutManager can be attached to only one RecyclerView.
                        val manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        // Row position, not item content, selects the child adapter; positions
                        // above 3 get only the title.
                        when (position) {
                            0 -> {
                                cardAdapter = BoxFoundCardAdapter(mContext)
                                // The click type, which shadows the type field inside this lambda,
                                // selects the action: -1 asks the host to select position 4, -2
                                // opens the playlist screen with type 5, -3 hands the playlist to
                                // play, and any other value opens that playlist.
                                cardAdapter?.setItemClickListener { data, type ->
                                    when (type) {
                                        -1 -> {
                                            onPlayListener?.setSelectedPos(4)
                                        }

                                        -2 -> {
                                            val intent = Intent(mContext, KKBoxPlayListActivity::class.java)
                                            intent.putExtra("title", arrays[0])
                                            intent.putExtra("type", 5)
                                            mContext.startActivity(intent)
                                        }

                                        -3 -> {//播放
                                            onPlayListener?.play(data!!)
                                        }

                                        else -> {
                                            // Clicks on items with no data or an empty id do
                                            // nothing.
                                            if (data != null && !TextUtils.isEmpty(data.id)) {
                                                val intent = Intent(mContext, KKBoxPlayListActivity::class.java)
                                                intent.putExtra("title", data.title)
                                                intent.putExtra("id", data.id)
                                                // The cover URL comes from the last entry of images.
                                                intent.putExtra("imgUrl", data.images[data.images.size - 1].url)
                                                // Example: a click type of 1 passes type 1, while 0
                                                // or any other value passes 36.
                                                intent.putExtra("type", if (type != 1) 36 else 1)
                                                mContext.startActivity(intent)
                                            }
                                        }
                                    }
                                }
                                holder.viewBinding.rlContent.layoutManager = manager
                                holder.viewBinding.rlContent.adapter = cardAdapter
                                // The data is supplied after the adapter is attached to the nested
                                // list.
                                cardAdapter?.setList(bean.list)
                            }

                            1 -> {
                                boxPlayAdapter = BoxPlaylistAdapter(mContext)
                                // Rows 1 and 3 use the same adapter class with type 2 and differ
                                // only in the field that stores them.
                                boxPlayAdapter?.setType(2)
                                holder.viewBinding.rlContent.layoutManager = manager
                                holder.viewBinding.rlContent.adapter = boxPlayAdapter
                                boxPlayAdapter?.setList(bean.list)
                            }

                            2 -> {
                                historyAdapter = BoxHistoryAdapter(mContext)
                                historyAdapter?.setType(7)
                                holder.viewBinding.rlContent.layoutManager = manager
                                holder.viewBinding.rlContent.adapter = historyAdapter
                                // Unlike the other rows, this row reads bean.history instead of
                                // bean.list.
                                historyAdapter?.setList(bean.history)
                            }
                            
                            3 -> {
                                boxNewAdapter = BoxPlaylistAdapter(mContext)
                                boxNewAdapter?.setType(2)
                                holder.viewBinding.rlContent.layoutManager = manager
                                holder.viewBinding.rlContent.adapter = boxNewAdapter
                                boxNewAdapter?.setList(bean.list)
                            }
                        }
                    }
                }

                // Every view type inflates the same parent layout.
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemHomeHolder {
                    val binding = ItemBoxHomeParentBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemHomeHolder(binding)
                }
            }).onItemViewType { position: Int, list: List<Any> ->
            if (type == 0) ITEM_PARENT else ITEM_CHILD
        }
    }

    /**
     * The holder keeps the binding so onBind can reach tvName and rlContent directly.
     */
    class ItemHomeHolder(val viewBinding: ItemBoxHomeParentBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
