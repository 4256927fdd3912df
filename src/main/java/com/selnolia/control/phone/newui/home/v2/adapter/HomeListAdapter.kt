/*
 * Builds the home screen as a vertical list of sections, where each row hosts its own nested
 * RecyclerView (contentList) whose adapter and layout manager are chosen in onBindViewHolder from
 * the row's type. The section data lives in shared fields (musics, models, songs) that the refresh
 * and set methods replace before notifying. The set methods also insert or remove the quick-enter
 * and song-list rows at indexes capped by the list size. Clicks in any nested list go to the one
 * OnMenuClickListener, and three ItemDecoration classes convert dp margins to pixels once and
 * offset the leading items of a nested list.
 */
package com.selnolia.control.phone.newui.home.v2.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.mylibrary.bean.ModelBean
import com.zalnorel.mylibrary.musicbean.Music
import com.zalnorel.mylibrary.musicbean.SongList
import com.zalnorel.mylibrary.utils.SPUtil
import com.selnolia.control.phone.R
import com.selnolia.control.phone.base.BaseFragment
import com.selnolia.control.phone.databinding.PlayItemHomeListBinding
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog
import com.selnolia.control.phone.newui.home.v2.bean.HomeListBean
import com.selnolia.control.phone.newui.home.v2.bean.LocalMenuBean
import com.selnolia.control.phone.newui.home.v2.fragment.HomeFragment
import com.selnolia.control.phone.newui.home.v2.util.HomeMenuUtil
import org.garrotec.tool.recycle.BaseRecyclerAdapter

/**
 * 列表
 */
class HomeListAdapter constructor(
    context: Context,
    val fragment: BaseFragment,
    data: MutableList<HomeListBean>
) :
    BaseRecyclerAdapter<HomeListBean, HomeListAdapter.ViewHolder>(data) {

    /**
     * Row type codes stored in HomeListBean.type and matched in onBindViewHolder and
     * getLocalTitle; RECENT_PLAY and PLAY_LIST share the value 4, so a row of either binds through
     * the RECENT_PLAY branch.
     */
    companion object {
        const val LOCAL_MENU = 0
        const val DEVICE_CARD = 1
        const val SONG_LIST = 2
        const val COMMON_ONLINE = 3
        const val RECENT_PLAY = 4
        const val PLAY_LIST = 4
        const val PLAY_LIST_DETAIL = 5
    }

    private val mContextRef = context

    /**
     * Nested adapter picked by the latest bind; it is reset to null at the start of each bind, so
     * a type with no adapter of its own, such as DEVICE_CARD, leaves contentList with no adapter.
     */
    private var mAdapter: BaseRecyclerAdapter<*, *>? = null
    /**
     * One decoration instance of each kind is shared by all rows; it is removed before each bind
     * so re-adding it does not stack the offsets on a rebound contentList.
     */
    private var itemMargin = FirstItemMarginDecoration(15)
    private var itemBottomMargin = SecondItemMarginDecoration(5, 15)
    private var onModelItemClickListener: OnMenuClickListener? = null
    /**
     * Read at bind time by the recent-play branch, so replacing it only shows after the row is
     * rebound.
     */
    var musics: List<Music> = mutableListOf()
    var recentAdapter: MusicAdapterV2? = null
    /**
     * Written only through setCommonUse and refreshCommonUse; the quick-enter row reads it when
     * bound.
     */
    var models: List<ModelBean> = mutableListOf()
        private set
    var songs: List<SongList> = mutableListOf()

    /**
     * Swaps the music list and rebinds every row, because the recent-play adapter is rebuilt from
     * musics on each bind.
     */
    @Synchronized
    fun refreshMusics(music: List<Music>) {
        this.musics = music
        notifyDataSetChanged()
    }

    /**
     * Acts only while models is still empty, so later calls are ignored and updates must go
     * through refreshCommonUse; an empty argument keeps models empty, so the next call runs again.
     * The insert index is capped by the row count: QUICK_ENTER of 3 with 2 rows inserts at 2, the
     * end. The row is added only when show_QUICK_ENTER is set.
     */
    @Synchronized
    fun setCommonUse(modelBean: List<ModelBean>) {
        if (this.models.isEmpty()) {
            this.models = modelBean
            val index = HomeFragment.QUICK_ENTER.coerceAtMost(list.size)
            if (HomeFragment.show_QUICK_ENTER) {
                list.add(
                    index, HomeListBean(
                        COMMON_ONLINE,
                        HomeMenuUtil.getString(R.string.quick_enter, mContextRef)
                    )
                )
                notifyItemInserted(index)
            }
        }
    }

    /**
     * Inserts no row, unlike setCommonUse; it only rebinds, so the quick-enter row appears only if
     * it is already in the list.
     */
    fun refreshCommonUse(modelBean: List<ModelBean>) {
        this.models = modelBean
        notifyDataSetChanged()
    }

    @Synchronized
    fun refreshSongList(songList: List<SongList>) {
        this.songs = songList
        notifyDataSetChanged()
    }

    /**
     * The index is HomeFragment.SONG_LIST capped at the row count, e.g. 2 with 5 rows stays 2.
     * With songs already present, an empty new list and the show flag remove that row, and any
     * other list refreshes it in place. With no songs before, a non-empty list and the show flag
     * insert the row, and otherwise nothing is notified.
     */
    @Synchronized
    fun setSongList(songList: List<SongList>) {
        val index = HomeFragment.SONG_LIST.coerceAtMost(list.size)
        if (this.songs.isNotEmpty()) {
            this.songs = songList
            if (this.songs.isEmpty() && HomeFragment.show_SONG_LIST) {
                list.removeAt(index)
                notifyItemRemoved(index)
            } else {
                notifyItemChanged(index)
            }
        } else {
            this.songs = songList
            if (this.songs.isNotEmpty() && HomeFragment.show_SONG_LIST) {
                list.add(
                    index, HomeListBean(
                        SONG_LIST,
                        HomeMenuUtil.getString(R.string.device_playlist, mContextRef)
                    )
                )
                notifyItemInserted(index)
            }
        }
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    fun setOnModelItemClickListener(onModelItemClickListener: OnMenuClickListener): HomeListAdapter {
        this.onModelItemClickListener = onModelItemClickListener
        return this
    }

    /**
     * Every row inflates the same layout; which parts show is decided at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            PlayItemHomeListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    /**
     * Each bind first resets visibility, decorations and mAdapter, since a row that was hidden or
     * showing the fragment container must not keep that state. Branches that return early skip the
     * final layout manager and adapter assignment, leaving contentList as it was.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        val binding = viewHolder.binding
        viewHolder.itemView.visibility = View.VISIBLE
        viewHolder.binding.fragmentContainer.visibility = View.GONE
        viewHolder.binding.listLayout.visibility = View.VISIBLE
        // A null item returns after the reset, so the row stays visible with its previous content.
        val item = list[position] ?: return
        val context = mContextRef
        binding.title.text = getLocalTitle(context, item.type)
        var layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Only the quick-enter row hides the right icon.
        binding.iconRight.visibility = if (item.type == COMMON_ONLINE) View.GONE else View.VISIBLE
        binding.contentList.removeItemDecoration(itemMargin)
        binding.contentList.removeItemDecoration(itemBottomMargin)
        mAdapter = null
        when (item.type) {
            LOCAL_MENU -> {
                val localMenu = HomeMenuUtil.getLocalMenu(context, fragment.device)
                val adapter = LocalMenuAdapter(localMenu)
                adapter.setOnItemIconClickListener(object : LocalMenuAdapter.OnItemIconClickListener {
                    override fun onIconClick(view: View, list: List<LocalMenuBean>, position: Int) {
                        onModelItemClickListener?.onLocalClick(list[position])
                    }
                })
                mAdapter = adapter
                // Nine or more menu entries use five columns, fewer use four: 10 entries give two
                // rows of 5, 8 entries two rows of 4.
                val spanCount = if (localMenu.size >= 9) {
                    5
                } else {
                    4
                }
                // The grid reports it cannot scroll vertically, so vertical drags are left to the
                // outer list.
                layoutManager = object : GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // The local menu row shows no title bar.
                binding.titleLayout.visibility = View.GONE
            }

            // A hidden device card returns before any adapter is set; a shown one swaps the list
            // for fragmentContainer and falls through with mAdapter null.
            DEVICE_CARD -> {
                if (!item.isShow) {
                    viewHolder.itemView.visibility = View.GONE
                    return
                }
                if (binding.root.context == null) {
                    return
                }
                binding.listLayout.visibility = View.GONE
                binding.fragmentContainer.visibility = View.VISIBLE
            }

            SONG_LIST -> {
                if (!item.isShow) {
                    viewHolder.itemView.visibility = View.GONE
                    return
                }
                // Built from songs at bind time, so the notifyItemChanged in setSongList makes it
                // pick up the new list.
                val songListAdapter = SongListAdapter(fragment, songs)
                songListAdapter.setOnItemClickListener { _, list, position ->
                    onModelItemClickListener?.onSongListClick(list[position])
                }
                mAdapter = songListAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                binding.titleLayout.setOnClickListener {
                    onModelItemClickListener?.onSongListMore()
                }
                binding.titleLayout.visibility = View.VISIBLE
                // With no songs the row stays in the list but its view is GONE, and the left
                // margin decoration is added only when it is shown.
                if (songs.isEmpty()) {
                    viewHolder.itemView.visibility = View.GONE
                } else {
                    viewHolder.itemView.visibility = View.VISIBLE
                    binding.contentList.addItemDecoration(itemMargin)
                }
            }

            COMMON_ONLINE -> {
                if (!item.isShow) {
                    viewHolder.itemView.visibility = View.GONE
                    return
                }
                val commonAdapter = CommonAdapter(context, models)
                commonAdapter.setOnItemClickListener { view, list, position ->
                    onModelItemClickListener?.onModelClick(list[position])
                }
                mAdapter = commonAdapter
                // A single horizontal line when the preference asks for it or there is exactly one
                // model; otherwise a horizontal grid with two rows, so 6 models fill three columns
                // of two.
                layoutManager = if (SPUtil.isHomeOnlineSingle(context) || models.size == 1) {
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                } else {
                    GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
                }
                // itemBottomMargin spaces the second grid row and indents the first column.
                binding.contentList.addItemDecoration(itemBottomMargin)
                binding.titleLayout.visibility = View.VISIBLE
            }

            RECENT_PLAY -> {
                // A new MusicAdapterV2 is made on every bind and kept in recentAdapter, so that
                // field points at the adapter of the latest bind.
                val musicAdapter = MusicAdapterV2(fragment)
                musicAdapter.setIsPlay(true)
                musicAdapter.setDevicePlay(true)
                musicAdapter.setNeedFavor(false)
                musicAdapter.setOnItemClickListener { _, list, position ->
                    onModelItemClickListener?.onRecentClick((list[position] as Music))
                }
                recentAdapter = musicAdapter
                recentAdapter?.setList(musics)
                recentAdapter?.setOnItemLongClickListener { _, list, position ->
                    MusicMenuDialog(
                        context,
                        fragment,
                        list[position] as Music,
                        "", true
                    ).setOnDialogMenuListener {
                        // Only a dialog menu entry of type 9 is forwarded, as removal of that song
                        // from the recent list.
                        if (it.type == 9) {
                            onModelItemClickListener?.onRemoveRecent(list[position] as Music)
                        }
                    }.show()
                    // Returning true marks the long press as handled.
                    true
                }
                mAdapter = recentAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.titleLayout.setOnClickListener {
                    onModelItemClickListener?.onRecentMore()
                }
                binding.titleLayout.visibility = View.VISIBLE
                // The adapter is attached either way; the row is only visible when there is music
                // and the item is marked to show.
                if (musics.isNotEmpty() && item.isShow) {
                    viewHolder.itemView.visibility = View.VISIBLE
                } else {
                    viewHolder.itemView.visibility = View.GONE
                }
            }
            else -> {}
        }
        // Reached only by branches that did not return early.
        binding.contentList.layoutManager = layoutManager
        binding.contentList.adapter = mAdapter
    }

    /**
     * Titles by row type; LOCAL_MENU and unknown types get an empty string, and the local menu
     * hides its title bar anyway.
     */
    private fun getLocalTitle(context: Context, tag: Int): String {
        return when (tag) {
            COMMON_ONLINE -> context.getString(R.string.quick_enter)
            DEVICE_CARD -> context.getString(R.string.volume_control)
            SONG_LIST -> context.getString(R.string.device_playlist)
            RECENT_PLAY -> context.getString(R.string.recent_play)
            else -> ""
        }
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.getResources().displayMetrics.density
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position and
     * never carries one section's nested setup into another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Single callback sink for every nested list; the adapter only forwards the clicked item.
     */
    interface OnMenuClickListener {
        fun onLocalClick(item: LocalMenuBean)
        fun onModelClick(info: ModelBean)
        fun onSongListClick(songList: SongList)
        fun onRecentClick(music: Music)
        fun onRemoveRecent(music: Music)
        fun onSongListMore()
        fun onRecentMore()
    }

    inner class ViewHolder(val binding: PlayItemHomeListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both margins are converted from dp to pixels once, using the system display metrics rather
     * than the adapter's context.
     */
    inner class SecondItemMarginDecoration(bottomMargin: Int, leftMargin: Int) :
        RecyclerView.ItemDecoration() {
        private val bottomMargin: Int
        private val leftMargin: Int

        init {
            this.bottomMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    bottomMargin.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
            this.leftMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    leftMargin.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            val layoutManager = parent.getLayoutManager()
            // In the two-row horizontal grid, odd positions sit in the lower row and get the top
            // gap, and positions 0 and 1 form the first column and get the left indent; a plain
            // list indents only position 0 and never offsets the top.
            if (layoutManager is GridLayoutManager) {
                Log.d("23331", "getItemOffsets: $position")
                if (position % 2 != 0) {
                    outRect.top = bottomMargin
                } else {
                    outRect.top = 0
                }
                if (position == 0 || position == 1) {
                    outRect.left = leftMargin
                } else {
                    outRect.left = 0
                }
            } else {
                outRect.top = 0
                if (position == 0) {
                    outRect.left = leftMargin
                } else {
                    outRect.left = 0
                }
            }
        }
    }


    /**
     * Fixed offsets of 24, 30 and 5 dp converted to pixels at construction; as a nested class it
     * needs no adapter instance.
     */
    class ThirdItemMarginDecoration : RecyclerView.ItemDecoration() {
        private val bottomMargin1: Int
        private val bottomMargin2: Int
        private val horMargin: Int

        init {
            this.bottomMargin1 =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    Resources.getSystem().displayMetrics
                ).toInt()

            this.bottomMargin2 =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    30f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            this.horMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildLayoutPosition(view)
            outRect.left = 0
            outRect.right = 0
            // The first item gets no top gap and 5 dp on each side, the second a 24 dp top gap,
            // and every later item a 30 dp top gap.
            if (position == 0) {
                outRect.top = 0
                outRect.left = horMargin
                outRect.right = horMargin
            } else if (position == 1) {
                outRect.top = bottomMargin1
            } else {
                outRect.top = bottomMargin2
            }
        }
    }

    /**
     * Converts the dp margin once; with 15 dp at density 2 the indent is 30 px.
     */
    inner class FirstItemMarginDecoration(leftMargin: Int) : RecyclerView.ItemDecoration() {
        private val leftMargin: Int

        init {
            this.leftMargin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    leftMargin.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Uses the adapter position, unlike the layout position in SecondItemMarginDecoration;
            // a view with no adapter position gets -1, matches no case and gets no left offset.
            val position = parent.getChildAdapterPosition(view)
            val layoutManager = parent.getLayoutManager()
            // A grid indents its first two positions, which are the first column of a two-row
            // horizontal grid, and a linear list indents only position 0.
            if (layoutManager is GridLayoutManager) {
                if (position == 0 || position == 1) {
                    outRect.left = leftMargin
                } else {
                    outRect.left = 0
                }
            } else {
                if (position == 0) {
                    outRect.left = leftMargin
                } else {
                    outRect.left = 0
                }
            }
        }
    }
}
