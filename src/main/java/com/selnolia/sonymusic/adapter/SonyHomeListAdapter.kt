/*
 * Shows a home screen as a RecyclerView of sections, and shows the rows inside each section
 * through nested instances of this same adapter. At the top level, each Content row is mapped to a
 * section type by its code. The section's raw entries are converted into beans and shown in a
 * child RecyclerView whose adapter is locked by setItemType to one child row type. The click
 * listener, the selected track id and the section id are copied into each child only when its
 * section binds, so they must be set on the parent first. Child rows either start an activity or
 * hand a fragment to the listener, depending on OrientationUtil.getOrientation(), and track rows
 * start playback through the device API.
 */
package com.selnolia.sonymusic.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zalnorel.mylibrary.musicbean.MusicState
import com.zalnorel.mylibrary.tool.OrientationUtil
import com.selnolia.sonymusic.R
import com.selnolia.sonymusic.activity.SonyAlbumActivity
import com.selnolia.sonymusic.activity.SonyPlaylistActivity
import com.selnolia.sonymusic.databinding.ItemSonyAdBinding
import com.selnolia.sonymusic.databinding.ItemSonyHomeListBinding
import com.selnolia.sonymusic.databinding.ItemSonyHomePeriodBinding
import com.selnolia.sonymusic.databinding.ItemSonyHomePlaylist2Binding
import com.selnolia.sonymusic.databinding.ItemSonyHomePlaylistBinding
import com.selnolia.sonymusic.databinding.ItemSonyHomeSongBinding
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog
import com.selnolia.sonymusic.pad.OnFragmentClickListener
import com.selnolia.sonymusic.pad.SonyAlbumFragment
import com.selnolia.sonymusic.pad.SonyPlayListAcFragment
import com.selnolia.sonymusic.utils.CheckGradeUtil
import com.selnolia.sonymusic.utils.getStyleColor
import com.selnolia.sonymusic.utils.getStyleDrawableResId
import com.selnolia.sonymusic.viewmodel.HomeVM
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi
import com.selnolia.sonymusiclibrary.bean.Content
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean
import com.selnolia.sonymusiclibrary.bean.SonyBannerBean
import com.selnolia.sonymusiclibrary.bean.SonyPeriodBean
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean
import java.io.Serializable

/**
 * data holds Content rows for a top-level adapter and converted beans for a child one. mContext is
 * used for inflating child adapters, Glide loads, the track menu dialog and starting activities.
 */
class SonyHomeListAdapter(data: List<Any>, mContext: Context) :
    BaseMultiItemAdapter<Any>(data) {

    /**
     * Receives the fragments that child rows build when getOrientation() is false. While it is
     * null, those clicks do nothing, because every use goes through ?. or a null check.
     */
    private var onChildClickListener: OnFragmentClickListener? = null
    /**
     * The default 0 equals ITEM_ALBUM, which is not one of the codes tested in onItemViewType, so
     * an adapter left at 0 picks each row's type through checkParentType. Setting a child code
     * instead forces every row to that code.
     */
    private var type: Int = 0
    /**
     * Track id drawn in the highlight color. -1 means nothing selected yet. Child track adapters
     * copy the parent's value only when their section binds.
     */
    private var selectTrackId = -1
    /**
     * Item id that track rows pass to playMusic. It stays -1 unless setParentId is called, as the
     * song section does with its Content id.
     */
    private var parentId = -1
    /**
     * Positive values are top-level section types chosen from Content codes. Negative values are
     * child row types that an adapter adopts for all of its positions through setItemType. The
     * value 100, registered in init, is the fallback for unmatched rows.
     */
    companion object {
        val ITEM_ALBUM = 0
        val ITEM_NEW = 1
        val ITEM_AD = 2
        val ITEM_SONG = 3
        val ITEM_PLAYLIST = 4
        val ITEM_MUSIC_period = 5
        val ITEM_MUSIC_CHILD_period = -5

        // Item types used by nested child adapters
        val ITEM_CHILD_banner = -1
        val ITEM_CHILD_track = -2
        val ITEM_HOME_CHILD_playlist = -3
        val ITEM_CHILD_playlist = -4
    }

    /**
     * Child adapters copy the listener while their section binds, so a listener set later reaches
     * them only after the parent rebinds those sections.
     */
    fun setOnChildListener(onChildClickListener: OnFragmentClickListener) {
        this.onChildClickListener = onChildClickListener
    }

    /** The listener the section rows hand on to their child rows. */
    fun childListener(): OnFragmentClickListener? = onChildClickListener

    /**
     * Returns this so it can be chained right after construction. Set it before the adapter is
     * attached, since onItemViewType reads type for every position.
     */
    fun setItemType(type: Int): SonyHomeListAdapter {
        this.type = type
        return this
    }

    /**
     * Skips the full refresh when the id has not changed. On a parent, notifyDataSetChanged
     * rebinds each section, and the song section then builds a fresh child adapter seeded with the
     * new id; that is how the highlight reaches nested track rows.
     */
    fun setCurrentPlayItem(trackId: Int): SonyHomeListAdapter {
        if (this.selectTrackId != trackId) {
            this.selectTrackId = trackId
            notifyDataSetChanged()
        }
        return this
    }


    /**
     * Forwards the playing item's id to setCurrentPlayItem. A null id leaves the selection as it
     * was. Any exception raised while reading or converting the id is printed and swallowed, so
     * callers always get this back for chaining.
     */
    fun setPlayState(state: MusicState): SonyHomeListAdapter {
        try {
            val id = state.playingMusic.sonyMusicId
            if (id != null) {
                setCurrentPlayItem(id.toInt())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * Only the track rows' click handler reads this value, as the itemId argument of playMusic.
     */
    fun setParentId(id: Int): SonyHomeListAdapter {
        this.parentId = id
        return this
    }

    /**
     * Registers one listener per item type and then the type resolver. The listeners read the
     * adapter fields at bind time, not at registration, so setter calls made after construction
     * still take effect on the next bind.
     */
    init {
        addItemType(
            ITEM_ALBUM,
            object : OnMultiItemAdapterListener<Any, ItemCommonVH> {
                // Every section type that uses ItemCommonVH inflates the same layout: a title, a
                // "more" view and an inner RecyclerView.
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ): ItemCommonVH {
                    val inflater = LayoutInflater.from(context)
                    val binding = ItemSonyHomeListBinding.inflate(inflater, parent, false)
                    return ItemCommonVH(binding)
                }

                // A missing resourcePage or content list leaves the inner list empty while the
                // title still shows. A new child adapter is created on every bind, so a recycled
                // holder never keeps the previous section's albums.
                override fun onBind(holder: ItemCommonVH, position: Int, item: Any?) {
                    if (item is Content) {
                        val list: MutableList<SonyAlbumBean.Album> = ArrayList()
                        val content = item
                        if (content.resourcePage != null && content.resourcePage.content != null) {
                            // Each raw entry is passed to HomeVM.convertBean with the album bean
                            // class, and the results keep the source order.
                            for (`object` in content.resourcePage.content) {
                                list.add(
                                    HomeVM.convertBean(
                                        `object`,
                                        SonyAlbumBean.Album::class.java,
                                    )
                                )
                            }
                        }
                        // With an empty second part, convertText gives the whole title play_color
                        // at 16 dip.
                        holder.viewBinding.tvName.text = convertText(content.name, "")
                        holder.viewBinding.rlContent.layoutManager = LinearLayoutManager(
                            holder.viewBinding.rlContent.context,
                            LinearLayoutManager.HORIZONTAL,
                            false,
                        )
                        // Both album sections configure their child the same way: type 22, the
                        // item_sony_album2 layout, the converted list and this adapter's listener,
                        // which may be null.
                        val adapter = SonyAlbumAdapter(holder.viewBinding.rlContent.context)
                        adapter.setType(22)
                        adapter.setLayoutId(R.layout.item_sony_album2)
                        adapter.setList(list)
                        adapter.setClickListener(onChildClickListener)
                        holder.viewBinding.rlContent.adapter = adapter
                        // position is captured when the row binds and is handed to the base
                        // adapter's item click dispatch.
                        holder.viewBinding.tvMore.setOnClickListener { v ->
                            onItemClick(
                                v,
                                position,
                            )
                        }
                    }
                }
            }
        )
            .addItemType(ITEM_NEW,
                object : OnMultiItemAdapterListener<Any, ItemCommonVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemCommonVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyHomeListBinding.inflate(inflater, parent, false)
                        return ItemCommonVH(binding)
                    }

                    // Same conversion as the ITEM_ALBUM section, with two differences.
                    override fun onBind(holder: ItemCommonVH, position: Int, item: Any?) {
                        if (item is Content) {
                            val list: MutableList<SonyAlbumBean.Album> = ArrayList()
                            val content = item
                            if (content.resourcePage != null && content.resourcePage.content != null) {
                                for (`object` in content.resourcePage.content) {
                                    list.add(
                                        HomeVM.convertBean(
                                            `object`,
                                            SonyAlbumBean.Album::class.java,
                                        )
                                    )
                                }
                            }
                            // The title is set as plain text, so it keeps the layout's own
                            // styling, and no handler is attached to tvMore in this section.
                            holder.viewBinding.tvName.text = content.name
                            holder.viewBinding.rlContent.layoutManager = LinearLayoutManager(
                                holder.viewBinding.rlContent.context,
                                LinearLayoutManager.HORIZONTAL,
                                false,
                            )
                            val adapter = SonyAlbumAdapter(holder.viewBinding.rlContent.context)
                            adapter.setLayoutId(R.layout.item_sony_album2)
                            adapter.setType(22)
                            adapter.setList(list)
                            adapter.setClickListener(onChildClickListener)
                            holder.viewBinding.rlContent.adapter = adapter
                        }
                    }
                }
            )
            .addItemType(ITEM_AD, AdItemListener(mContext, this))
            .addItemType(ITEM_SONG,
                object : OnMultiItemAdapterListener<Any, ItemCommonVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemCommonVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyHomeListBinding.inflate(inflater, parent, false)
                        return ItemCommonVH(binding)
                    }

                    // Song section: up to five tracks are shown, and the child adapter is locked
                    // to ITEM_CHILD_track.
                    override fun onBind(holder: ItemCommonVH, position: Int, item: Any?) {
                        if (item is Content) {
                            val list: MutableList<Any> = ArrayList()
                            val content = item
                            if (content.resourcePage != null && content.resourcePage.content != null) {
                                // i is incremented before the comparison, so entries one to five
                                // pass (i = 1 to 5). The sixth gives i = 6 and is dropped, as is
                                // every later entry, while the loop still walks the whole list.
                                var i = 0
                                for (`object` in content.resourcePage.content) {
                                    if (++i < 6) {
                                        list.add(
                                            HomeVM.convertBean(
                                                `object`,
                                                SonyTrackBean::class.java
                                            )
                                        )
                                    }
                                }
                            }
                            holder.viewBinding.tvName.text = convertText(content.name, "")
                            // When getOrientation() is true, tracks stack vertically. Otherwise a
                            // horizontal GridLayoutManager with span count 2 lays them out in two
                            // rows, so five tracks fill three columns holding 2, 2 and 1.
                            holder.viewBinding.rlContent.layoutManager =
                                if (OrientationUtil.getOrientation()) LinearLayoutManager(
                                    mContext,
                                    LinearLayoutManager.VERTICAL,
                                    false,
                                ) else GridLayoutManager(
                                    holder.viewBinding.rlContent.context,
                                    2,
                                    GridLayoutManager.HORIZONTAL,
                                    false,
                                )
                            // The child is this same class, locked to track rows. It receives the
                            // current selection for highlighting and the section's Content id,
                            // which its rows pass to playMusic.
                            val adapter = SonyHomeListAdapter(list, mContext)
                                .setItemType(ITEM_CHILD_track)
                                .setCurrentPlayItem(selectTrackId)
                                .setParentId(content.id)
                            // setOnChildListener takes a non-null listener, so a missing one is
                            // simply not copied.
                            if (onChildClickListener != null) {
                                adapter.setOnChildListener(onChildClickListener!!)
                            }
                            holder.viewBinding.rlContent.adapter = adapter
                        }
                    }
                }
            )
            .addItemType(ITEM_PLAYLIST,
                object :
                    OnMultiItemAdapterListener<Any, ItemCommonVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemCommonVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyHomeListBinding.inflate(inflater, parent, false)
                        return ItemCommonVH(binding)
                    }

                    // Playlist section: every entry is kept, with no cap. The rows are laid out in
                    // a single horizontal line.
                    override fun onBind(holder: ItemCommonVH, position: Int, item: Any?) {
                        if (item is Content) {
                            val list: MutableList<Any> = ArrayList()
                            val content = item
                            if (content.resourcePage != null && content.resourcePage.content != null) {
                                for (`object` in content.resourcePage.content) {
                                    list.add(
                                        HomeVM.convertBean(
                                            `object`,
                                            SonyPlaylistBean::class.java,
                                        )
                                    )
                                }
                            }
                            holder.viewBinding.tvName.text = convertText(content.name, "")
                            holder.viewBinding.rlContent.layoutManager = LinearLayoutManager(
                                holder.viewBinding.rlContent.context,
                                RecyclerView.HORIZONTAL,
                                false,
                            )
                            // Only the item type is set. Playlist rows read neither the selected
                            // track nor the parent id.
                            val adapter = SonyHomeListAdapter(list, mContext)
                                .setItemType(ITEM_HOME_CHILD_playlist)
                            if (onChildClickListener != null) {
                                adapter.setOnChildListener(onChildClickListener!!)
                            }
                            holder.viewBinding.rlContent.adapter = adapter
                        }
                    }
                }
            )
            .addItemType(
                ITEM_MUSIC_period,
                MusicPeriodItemListener(mContext, this)
            )
            .addItemType(ITEM_MUSIC_CHILD_period,
                object : OnMultiItemAdapterListener<Any, ItemPeriodVH> {
                    // Rows of an adapter locked to ITEM_MUSIC_CHILD_period, each shown as a name
                    // and an icon.
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemPeriodVH {
                        val binding =
                            ItemSonyHomePeriodBinding.inflate(
                                LayoutInflater.from(context),
                                parent,
                                false,
                            )
                        return ItemPeriodVH(binding)
                    }

                    // The unchecked cast throws for any item that is not a period bean. The catch
                    // prints the error, and the rest of the bind, including the click handler, is
                    // skipped.
                    override fun onBind(holder: ItemPeriodVH, position: Int, item: Any?) {
                        try {
                            val bean = item as SonyPeriodBean
                            holder.viewBinding.tvName.text = bean.name
                            // RoundedCorners takes its radius in pixels, so the corner stays at 3
                            // px on every screen density.
                            Glide.with(mContext)
                                .load(bean.icon)
                                .placeholder(
                                    getStyleDrawableResId(
                                        mContext,
                                        R.attr.sony_bg_placeholder_banner
                                    )
                                )
                                .transform(CenterCrop(), RoundedCorners(3))
                                .into(holder.viewBinding.ivIcon)
                            // The fragment is created inside the click handler, so each click
                            // builds a fresh instance. Both the intent and the fragment are
                            // prepared before the orientation check decides which one is used.
                            var fragment: Fragment? = null
                            holder.itemView.setOnClickListener {
                                val intent = Intent()
                                intent.putExtra("id", bean.resourceId)
                                // Every branch assigns fragment. "album" adds albumId and sonyBean
                                // to the intent and builds an album fragment. "playlist" puts type
                                // 7 in both the intent and the bundle. Any other resourceType
                                // yields an empty Fragment.
                                when (bean.resourceType) {
                                    "album" -> {
                                        intent.setClass(mContext, SonyAlbumActivity::class.java)
                                        intent.putExtra("albumId", bean.resourceId)
                                        intent.putExtra("sonyBean", bean as Serializable)
                                        fragment = SonyAlbumFragment.newInstance(
                                            null,
                                            null,
                                            bean.resourceId,
                                            bean
                                        )
                                    }

                                    "playlist" -> {
                                        intent.setClass(mContext, SonyPlaylistActivity::class.java)
                                        intent.putExtra("sonyBean", bean as Serializable)
                                        intent.putExtra("type", 7)
                                        val playlistFragment = SonyPlayListAcFragment()
                                        val bundle = Bundle()
                                        bundle.putInt("type", 7)
                                        bundle.putInt("id", bean.resourceId)
                                        bundle.putSerializable("sonyBean", bean as Serializable)
                                        playlistFragment.arguments = bundle
                                        fragment = playlistFragment
                                    }

                                    else -> {
                                        fragment = Fragment()
                                    }
                                }
                                // Each click takes one route only. true starts the activity with
                                // the prepared intent; false hands the fragment and this row's
                                // position to the listener, and nothing happens if the listener is
                                // null.
                                if (OrientationUtil.getOrientation()) {
                                    mContext.startActivity(intent)
                                } else {
                                    // The cast cannot fail here, because the when above assigns
                                    // fragment in every branch.
                                    onChildClickListener?.onClick(fragment as Fragment, position)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            .addItemType(ITEM_CHILD_banner,
                object :
                    OnMultiItemAdapterListener<Any, ItemAdVH> {
                    // Banner rows show only an image, with no click handler attached.
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemAdVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyAdBinding.inflate(inflater, parent, false)
                        return ItemAdVH(binding)
                    }

                    override fun onBind(holder: ItemAdVH, position: Int, item: Any?) {
                        // Items other than banner beans are left unbound.
                        if (item is SonyBannerBean) {
                            Glide.with(context)
                                .load(item.icon)
                                .transform(CenterCrop(), RoundedCorners(2))
                                .centerCrop()
                                .into(holder.viewBinding.ivIcon)
                        }
                    }
                })
            .addItemType(
                ITEM_CHILD_track,
                object : OnMultiItemAdapterListener<Any, ItemSongVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemSongVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyHomeSongBinding.inflate(inflater, parent, false)
                        return ItemSongVH(binding)
                    }

                    // Track rows: artwork, name, artist, optional album labels, a menu button and
                    // the highlight for the selected track.
                    override fun onBind(holder: ItemSongVH, position: Int, item: Any?) {
                        if (item is SonyTrackBean) {
                            val bean = item
                            // Falls back to the album's normal icon when the track has no icon of
                            // its own. The themed placeholder shows while the image loads.
                            val url =
                                if (bean.icon.isNullOrEmpty()) bean.album.icons.normal else bean.icon
                            Glide.with(mContext)
                                .load(url).placeholder(
                                    getStyleDrawableResId(
                                        mContext,
                                        R.attr.play_img_track_default_icon
                                    )
                                )
                                .into(holder.viewBinding.ivIcon)

                            holder.viewBinding.tvName.text = bean.name
                            // Opens the track menu with the bean and the value 23, the same number
                            // the row click passes to playMusic. The dialog's click callback is
                            // left empty.
                            holder.viewBinding.ivMore.setOnClickListener {
                                SonyTrackMenuDialog(
                                    mContext,
                                )
                                    .setSonyTrack(bean, 23)
                                    .setOnDialogClickListener { _, _ -> }
                                    .show()
                            }
                            // Playback starts only when CheckGradeUtil.checkGrade allows it; when
                            // getOrientation() is false, the listener is passed to that check as
                            // well. In both cases the call carries parentId as the item id and
                            // this track's id.
                            holder.viewBinding.root.setOnClickListener {
                                if (OrientationUtil.getOrientation()) {
                                    if (CheckGradeUtil.checkGrade(mContext, bean)) {
                                        playMusic(23, parentId, false, false, bean.id)
                                    }
                                } else {
                                    if (CheckGradeUtil.checkGrade(mContext, bean, onChildClickListener)) {
                                        playMusic(23, parentId, false, false, bean.id)
                                    }
                                }
                            }
                            // Holders are recycled, so the label list is hidden explicitly when
                            // this album has no labels. Otherwise a previous track's icons could
                            // stay visible. A new icon adapter and layout manager are attached on
                            // every bind.
                            val labelList = bean.album.labelList
                            if (labelList != null) {
                                val iconAdapter = SonyAlbumIconAdapter(context)
                                holder.viewBinding.iconList.visibility = View.VISIBLE
                                holder.viewBinding.iconList.adapter = iconAdapter
                                holder.viewBinding.iconList.layoutManager = LinearLayoutManager(
                                    holder.viewBinding.iconList.context,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                                iconAdapter.setList(labelList)
                            } else {
                                holder.viewBinding.iconList.visibility = View.GONE
                            }
                            holder.viewBinding.tvArtist.text = bean.artist
                            // A row is highlighted only when its id is non-null and equals
                            // selectTrackId. Name and artist then both switch to
                            // sony_online_press_color; otherwise the name uses play_color and the
                            // artist uses sony_sub_text_color.
                            holder.viewBinding.tvName.setTextColor(
                                if (bean.id == null || selectTrackId != bean.id) getStyleColor(
                                    mContext, R.attr.play_color
                                ) else getStyleColor(
                                    mContext, R.attr.sony_online_press_color
                                )
                            )
                            holder.viewBinding.tvArtist.setTextColor(
                                if (bean.id == null || selectTrackId != bean.id) getStyleColor(
                                    mContext, R.attr.sony_sub_text_color
                                ) else getStyleColor(
                                    mContext, R.attr.sony_online_press_color
                                )
                            )
                        }
                    }
                })
            .addItemType(
                ITEM_CHILD_playlist,
                object :
                    OnMultiItemAdapterListener<Any, ItemPlaylistVH> {
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemPlaylistVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyHomePlaylistBinding.inflate(
                            inflater, parent, false
                        )
                        return ItemPlaylistVH(binding)
                    }

                    // Playlist rows for an adapter locked to ITEM_CHILD_playlist.
                    override fun onBind(holder: ItemPlaylistVH, position: Int, item: Any?) {
                        if (item is SonyPlaylistBean) {
                            holder.viewBinding.tvName.text = item.title
                            // Prefers iconUrl and falls back to icon when iconUrl is null or
                            // empty.
                            val url =
                                if (item.iconUrl.isNullOrEmpty()) item.icon else item.iconUrl
                            // Glide is bound to the image view here rather than to mContext, so
                            // the load follows that view's host lifecycle.
                            Glide.with(holder.viewBinding.ivAlbum)
                                .load(url).placeholder(
                                    getStyleDrawableResId(
                                        mContext,
                                        R.attr.play_img_track_default_icon
                                    )
                                )
                                .into(holder.viewBinding.ivAlbum)
                            // Both routes carry the same three values, the playlist bean, its id
                            // and type 3, either as intent extras or as fragment arguments. When
                            // getOrientation() is false and no listener is set, the click does
                            // nothing.
                            holder.itemView.setOnClickListener {
                                if (OrientationUtil.getOrientation()) {
                                    context.startActivity(
                                        Intent(context, SonyPlaylistActivity::class.java)
                                            .putExtra("playlist", item as Serializable)
                                            .putExtra("id", item.id)
                                            .putExtra("type", 3)
                                    )
                                } else {
                                    onChildClickListener?.let {
                                        val fragment = SonyPlayListAcFragment()
                                        val bundle = Bundle()
                                        bundle.putSerializable("playlist", item as Serializable)
                                        bundle.putInt("id", item.id)
                                        bundle.putInt(
                                            "type",
                                            3
                                        )
                                        fragment.arguments = bundle
                                        it.onClick(fragment, position)
                                    }
                                }
                            }
                        }
                    }
                }
            )
            .addItemType(
                ITEM_HOME_CHILD_playlist,
                object :
                    OnMultiItemAdapterListener<Any, ItemHomePlaylistVH> {
                    // Same binding and click routing as ITEM_CHILD_playlist, but with the second
                    // playlist layout. This is the type the playlist section assigns to its child.
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): ItemHomePlaylistVH {
                        val inflater = LayoutInflater.from(context)
                        val binding = ItemSonyHomePlaylist2Binding.inflate(inflater, parent, false)
                        return ItemHomePlaylistVH(binding)
                    }

                    override fun onBind(holder: ItemHomePlaylistVH, position: Int, item: Any?) {
                        if (item is SonyPlaylistBean) {
                            holder.viewBinding.tvName.text = item.title
                            val url =
                                if (item.iconUrl.isNullOrEmpty()) item.icon else item.iconUrl
                            Glide.with(holder.viewBinding.ivAlbum)
                                .load(url).placeholder(
                                    getStyleDrawableResId(
                                        mContext,
                                        R.attr.play_img_track_default_icon
                                    )
                                )
                                .into(holder.viewBinding.ivAlbum)
                            // The position handed to the listener is the row's index in this child
                            // list, not the section's index in the parent.
                            holder.itemView.setOnClickListener {
                                if (OrientationUtil.getOrientation()) {
                                    context.startActivity(
                                        Intent(context, SonyPlaylistActivity::class.java)
                                            .putExtra("playlist", item as Serializable)
                                            .putExtra("id", item.id)
                                            .putExtra("type", 3)
                                    )
                                } else {
                                    onChildClickListener?.let {
                                        val fragment = SonyPlayListAcFragment()
                                        val bundle = Bundle()
                                        bundle.putSerializable("playlist", item as Serializable)
                                        bundle.putInt("id", item.id)
                                        bundle.putInt(
                                            "type",
                                            3
                                        )
                                        fragment.arguments = bundle
                                        it.onClick(fragment, position)
                                    }
                                }
                            }
                        }
                    }
                }
            )
            .addItemType(
                100,
                object : OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {
                    // Type 100 rows inflate a bare View and bind nothing. A Content whose code
                    // matches no section, or a non-Content row, therefore still has a registered
                    // type and shows as empty.
                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int,
                    ): RecyclerView.ViewHolder {
                        return object : RecyclerView.ViewHolder(View(context)) {}
                    }

                    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
                    }
                }
            )
            .onItemViewType { position, list ->
                if (type == ITEM_CHILD_banner || type == ITEM_CHILD_track || type == ITEM_CHILD_playlist
                    || type == ITEM_HOME_CHILD_playlist || type == ITEM_MUSIC_CHILD_period
                ) {
                    // A locked adapter returns its type for every position without inspecting the
                    // item. Its data must therefore hold the bean class that the type's onBind
                    // checks for; any other item binds nothing.
                    return@onItemViewType this.type
                }
                // A parent adapter chooses the type row by row from the item itself.
                checkParentType(list[position])
            }
    }

    /**
     * Maps a section code to a parent item type. Exact codes are matched first, so "playlist" goes
     * to ITEM_PLAYLIST before the substring test runs. Any other code containing "column" becomes
     * a period section. Every remaining case, including a row that is not a Content, yields 100,
     * which is registered as an empty row.
     */
    private fun checkParentType(data: Any): Int {
        if (data is Content) {
            val content = data
            when (content.code) {
                "recommend" -> return ITEM_ALBUM
                "latest" -> return ITEM_NEW
                "middleBanner" -> return ITEM_AD
                "free", "recommend_track_S" -> return ITEM_SONG
                "playlist" -> return ITEM_PLAYLIST
            }
            // contains is case-sensitive: a code such as "music_column_2" gives ITEM_MUSIC_period,
            // while "Column" alone falls through to 100.
            if (content.code.contains("column")) {
                return ITEM_MUSIC_period
            }
            return 100
        }
        return 100
    }

    /**
     * Forwards the arguments unchanged to the device API singleton, with a new PlayMusicCallback
     * for each call. Track rows call it with mode 23, parentId as itemId, both flags false, and
     * their own track id.
     */
    fun playMusic(
        mode: Int,
        itemId: Int,
        isChange: Boolean,
        isShuffle: Boolean,
        trackId: Int,
    ) {
        SonyDeviceApi.getInstance(context).playSonyMusic(
            mode, itemId, isChange, isShuffle, trackId, PlayMusicCallback()
        )
    }

    /**
     * Each holder wraps one generated binding. The album, new, song and playlist sections all
     * share ItemCommonVH and its layout.
     */
    class ItemCommonVH(val viewBinding: ItemSonyHomeListBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ItemSongVH(val viewBinding: ItemSonyHomeSongBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ItemAdVH(val viewBinding: ItemSonyAdBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ItemPlaylistVH(val viewBinding: ItemSonyHomePlaylistBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ItemPeriodVH(val viewBinding: ItemSonyHomePeriodBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ItemHomePlaylistVH(val viewBinding: ItemSonyHomePlaylist2Binding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Builds a two-part label: text1 in play_color at 16 dip and text2 in play_color60 at 12 dip.
     * For "New" and " 12", the first spans cover 0 to 3 and the second 3 to 6. With the empty
     * text2 that every call in this adapter passes, the second spans cover the empty range 3 to 3.
     */
    fun convertText(text1: String, text2: String): SpannableString {
        val textSize = AbsoluteSizeSpan(16, true)
        val textSize2 = AbsoluteSizeSpan(12, true)
        val text = SpannableString(text1 + text2)
        text.setSpan(
            ForegroundColorSpan(getStyleColor(context, R.attr.play_color)),
            0,
            text1.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        /**
         * The size span uses the same range as the color span above, so the whole of text1 gets
         * both styles.
         */
        text.setSpan(textSize, 0, text1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        text.setSpan(
            ForegroundColorSpan(getStyleColor(context, R.attr.play_color60)),
            text1.length,
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        text.setSpan(textSize2, text1.length, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return text
    }
}
