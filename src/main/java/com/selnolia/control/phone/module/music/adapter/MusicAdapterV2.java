/*
 * Shows a list of Music tracks in a RecyclerView, with an optional header row, group titles by
 * album or artist, disk headers with track numbers, source badges, a favourite toggle and a menu
 * button. Setter flags choose the row layout and which parts of a row are visible. When isPlay is
 * set, a separate layout and binder (setPlayHolder) are used instead. A header occupies adapter
 * position 0, so getItemCount, removeItem, findPositionById, onMove and the main binder shift
 * positions by one against the data list. titleMap is shared across binds and records where each
 * group title is shown.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Members used here but not declared, such as isHasHeader, groupSelection, getList, getItem and
 * onItemLongClick, are inherited from BaseOnlineMusicAdapter.
 */
public class MusicAdapterV2 extends BaseOnlineMusicAdapter<Music, MusicAdapterV2.MusicViewHolder> {

    /**
     * Values accepted by setType: onBindViewHolder groups 2 and 3 by album and 4 to 7 by artist;
     * the default 0 shows no group titles.
     */
    public final static int ALBUM_TYPE_1 = 2;
    public final static int ALBUM_TYPE_2 = 3;

    public final static int ARTIST_TYPE_3 = 4;
    public final static int ARTIST_TYPE_4 = 5;

    public final static int ALBUM_ARTIST_TYPE_5 = 6;
    public final static int ALBUM_ARTIST_TYPE_6 = 7;

    private final MusicImageLoader imageLoader;
    private Context context;
    private OnMenuClickListener onMenuClickListener;
    private int type = 0;
    /**
     * Maps a trimmed group title to the adapter position of the row that displays it; cleared by
     * setType.
     */
    private Map<String, Integer> titleMap = new HashMap<>();
    private boolean isPlay = false;
    private boolean isLike = false;
    private boolean isDevicePlay = false;
    private boolean showIcon = true;
    private SongList songList;
    private boolean isPlaylistHide = false;
    private boolean needFavor = true;
    private boolean isShowArtist = false;
    private ZcpDevice mZcpDevice;
    private boolean showDisk = false;
    private boolean showNumber;
    /**
     * Data index of the most recently bound row that opened a new disk, used as the divisor when
     * deriving track numbers.
     */
    private int diskPosition;
    private BaseFragment fragment;
    /**
     * Set by addHeader and returned as the itemView for every view of type 1.
     */
    private View mHeaderView;
    /**
     * Leaves showIcon true and showNumber false.
     */
    public MusicAdapterV2(BaseFragment fragment) {
        imageLoader = MusicImageLoader.create(fragment);
        this.context = fragment.getContext();
        this.fragment = fragment;
    }
    /**
     * Unlike the one-argument constructor, this also turns on showNumber, which only has an effect
     * together with setShowDisk(true).
     */
    public MusicAdapterV2(BaseFragment fragment, boolean showIcon) {
        imageLoader = MusicImageLoader.create(fragment);
        this.context = fragment.getContext();
        this.showIcon = showIcon;
        showNumber = true;
        this.fragment = fragment;
    }

    /**
     * Clears titleMap so group titles are worked out again for the new grouping; no notify is
     * sent, so rows already on screen keep their old titles until they are rebound.
     */
    public void  setType(int sort) {
        this.type = sort;
        titleMap.clear();
    }

    public void setSongList(SongList songList) {
        this.songList = songList;
    }

    public void setDevice(ZcpDevice device) {
        this.mZcpDevice = device;
    }

    public void setShowArtist(boolean isShowArtist) {
        this.isShowArtist = isShowArtist;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setDevicePlay(boolean isDevicePlay) {
        this.isDevicePlay = isDevicePlay;
    }

    public void setPlaylistHide(boolean isPlaylistHide) {
        this.isPlaylistHide = isPlaylistHide;
    }

    public void onDrag(RecyclerView.ViewHolder viewHolder) {

    }

    public void onSwipe(int position) {

    }

    public void onIdle(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read before the isPlay check but used only in the showIcon branch.
        boolean defaultTheme = ThemeManager.getInstance().isDefaultTheme(parent.getContext());
        // isPlay is checked first, so the play layout is used even for position 0 when a header
        // exists.
        if(isPlay) {
            return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_item_music, parent, false));
        }
        // The same header View instance is handed out every time a header holder is created.
        if (viewType == 1 && mHeaderView != null) {
            return new MusicViewHolder(mHeaderView);
        }
        if (showIcon) {
            return new MusicViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            defaultTheme ? R.layout.item_music : R.layout.play_fragment_item_music, parent, false));

        } else {
            return new MusicViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_music_noicon, parent, false));

        }
    }
    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header row and type 0 marks a track row; onCreateViewHolder switches on
        // this value.
        if (isHasHeader && position == 0) {
            return 1;
        }
        return 0;
    }
    /**
     * Takes an adapter position: the bound check uses the count that includes the header, and the
     * data index is one lower when a header exists, so with a header, position 3 removes list
     * element 2.
     */
    public void removeItem(int position) {
        if (position > -1 && position < getItemCount()) {
            if (isHasHeader) {
                getList().remove(position - 1);
            } else {
                getList().remove(position);
            }
            notifyItemRemoved(position);
        }
    }

    public void hideHeader() {

    }

    /**
     * Scans the data rows only, because super.getItemCount leaves out the header, and returns the
     * adapter position of the first matching id; for example, a match at data index 4 with a
     * header gives 5. Returns -1 when no id matches.
     */
    public int findPositionById(long audioId) {
        for (int i = 0; i < super.getItemCount(); i++) {
            if (getItem(i).getId() == audioId) {
                return (isHasHeader ? i + 1 : i);
            }
        }
        return -1;
    }
    public boolean isHasHeader() {
        return isHasHeader;
    }
    @Override
    public void onBindViewHolder(final MusicViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int defaultImage = ThemeManager.getInstance().getResourceId(holder
                .itemView.getContext(), R.attr.play_img_track_default_icon);
        if(isPlay) {
            setPlayHolder(holder, position);
            return;
        }
        // The header view is supplied already built, so there is nothing to bind for it.
        if (isHasHeader && position == 0) {
            return;
        }
        // Index into the data list, shifted past the header row when present
        int index = position;
        if (isHasHeader) {
            index = position - 1;
        }
        // The tag holds the data index, not the adapter position.
        holder.itemView.setTag(index);
        final Music music = getItem(index);
        // Holders are recycled, so the title and line are hidden first and shown again only on the
        // row that owns a group title.
        holder.line.setVisibility(View.GONE);
        holder.tvTitle.setVisibility(View.GONE);
        // The first bind of a title value records its position and shows the title; later rows
        // with the same value show it only if they are that recorded position. Example: albums A,
        // A, B at positions 0, 1, 2 bound in order give 0 recorded and shown, 1 hidden, 2 recorded
        // and shown, and rebinding 0 after scrolling shows A again.
        if (type == ALBUM_TYPE_1 || type == ALBUM_TYPE_2) {
            String value = keyIsEmpty(music.getAlbum());
            Integer v = titleMap.get(value);
            if (v != null) {
                if (v == position) {
                    titleMap.put(value, position);
                    holder.tvTitle.setText(value);
                    // A title that is blank after trimming has its text set but stays hidden
                    // together with the line.
                    if (!value.trim().isEmpty()) {
                        holder.line.setVisibility(View.VISIBLE);
                        holder.tvTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                titleMap.put(value, position);
                holder.tvTitle.setText(value);
                if (!value.trim().isEmpty()) {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == ARTIST_TYPE_3 || type == ARTIST_TYPE_4
                || type == ALBUM_ARTIST_TYPE_5 || type == ALBUM_ARTIST_TYPE_6) {
            // Same first-seen logic as the album branch, keyed on the artist for types 4 to 7.
            String value = keyIsEmpty(music.getArtist());
            Integer v = titleMap.get(value);
            if (v != null) {
                if (v == position) {
                    titleMap.put(value, position);
                    holder.tvTitle.setText(value);
                    if (!value.trim().isEmpty()) {
                        holder.line.setVisibility(View.VISIBLE);
                        holder.tvTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                titleMap.put(value, position);
                holder.tvTitle.setText(value);
                if (!value.trim().isEmpty()) {
                    holder.line.setVisibility(View.VISIBLE);
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        }

        // Falls back to the row's context when the fragment had none at construction time.
        if (this.context == null) {
            this.context = holder.itemView.getContext();
        }

        if (showIcon) {
            // A non-empty album art URL is loaded directly with Glide; otherwise MusicImageLoader
            // resolves the artwork from the track. The themed default image is used while loading
            // and, in the loader path, on error.
            String albumArt = music.getAlbumArt();
            if (!TextUtils.isEmpty(albumArt)) {
                GlideApp.with(context)
                        .load(albumArt)
                        .placeholder(defaultImage)
                        .into(holder.image);
            } else {
                imageLoader.music(music).loadAlbum().placeholder(defaultImage).error(defaultImage).into(holder.image);
            }
            // The source badge appears only inside a song list or in device play. Source type 0
            // uses a bundled drawable, and any other type loads a URL built by Utils.toUrl from
            // the stored device and that type.
            if (songList != null || isDevicePlay) {
                if (holder.icon != null) {
                    holder.icon.setVisibility(View.VISIBLE);
                    final int sourceType = music.getSourceType();
                    if (sourceType == 0) {
                        holder.icon.setImageResource(R.drawable.playqueue_coverlogo_internal);
                    } else {
                        GlideApp.with(context)
                                .load(Utils.toUrl(SPUtil.getDevice(context), sourceType))
                                .placeholder(R.drawable.playqueue_coverlogo_d)
                                .into(holder.icon);
                    }
                }
            }
        }


        // Disk headers are shown only in the no-icon layout: on the first row and wherever the
        // disk number differs from the previous data item. Example: disks 1, 1, 2 show headers at
        // indexes 0 and 2, and diskPosition becomes 2 when index 2 is bound.
        if(!showIcon && showDisk) {
            if (index == 0 || music.getDiskNumber() != getItem(index - 1).getDiskNumber()) {
                diskPosition = index;
                holder.disk_number.setText(context.getString(R.string.cd_album) + " " + music.getDiskNumber());
                holder.disk_layout.setVisibility(View.VISIBLE);
            } else {
                holder.disk_layout.setVisibility(View.GONE);
            }
        }else {
            if (holder.disk_layout != null) {
                holder.disk_layout.setVisibility(View.GONE);
            }
        }
        // Tracks with a number of at least 1 show it as-is. Otherwise the number is derived from
        // the index: index + 1 while diskPosition is 0, else index % diskPosition + 1. For
        // example, diskPosition 2 and index 3 give 3 % 2 + 1 = 2, shown as "2. Title".
        if(showNumber && showDisk) {
            if(music.getNumber() < 1) {
                holder.title.setText(String.format("%s. %s",
                        ((diskPosition == 0) ? (index + 1) : ((index % diskPosition) + 1)), music.getTitle()));
            }else {
                holder.title.setText(String.format("%s. %s", music.getNumber(), music.getTitle()));
            }

        }else {
            holder.title.setText(music.getTitle());
        }
        if (!TextUtils.isEmpty(music.getArtist())) {
            holder.url.setText(music.getArtist());
            holder.url.setVisibility(View.VISIBLE);
        } else {
            holder.url.setVisibility(View.GONE);
        }
        holder.url.setVisibility(showIcon ? View.VISIBLE : View.GONE);

        // For source type 0, MusicUtils fills the info line and the subtitle switches from the
        // artist to the album, hidden when the album is empty; for other sources the info line
        // carries the album.
        if (music.getSourceType() == 0) {
            MusicUtils.setupAdapterInfo(holder.info, music);
            holder.url.setVisibility(TextUtils.isEmpty(music.getAlbum()) ? View.GONE : View.VISIBLE);
            holder.url.setText(music.getAlbum());
        } else {
            holder.info.setText(music.getAlbum());
        }
        holder.favor.setSelected(music.isFavor());
        if (songList == null) {
            holder.favor.setVisibility(View.VISIBLE);
        } else {
            if ((SPUtil.isSelnolia(context)
                    ? fragment.getDevice().getAppCode() >= 7857
                    : fragment.getDevice().getAppCode() >= 7828)) {
                holder.favor.setVisibility(View.GONE);
            } else {
                holder.favor.setVisibility(View.VISIBLE);
            }
        }
        holder.favor.setVisibility(isDevicePlay || isPlaylistHide ? View.GONE : View.VISIBLE);
        // groupSelection is compared with the adapter position, so it counts the header when one
        // exists.
        holder.title.setSelected(groupSelection == position);
        holder.url.setSelected(groupSelection == position);
        holder.info.setSelected(groupSelection == position);
        // The selected state reflects the current favourite, so its negation is both stored on the
        // Music and sent through MusicManager. notifyItemChanged then rebinds the row so the icon
        // follows the new value; the position is the one captured at bind time.
        holder.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                music.setFavor(!holder.favor.isSelected());
                MusicManager.getAsync().favor(music, !holder.favor.isSelected());
                notifyItemChanged(position);
            }
        });
        // The menu press is routed through the base class long-click handling, passing the menu
        // view tagged with true along with the holder.
        holder.menu.setOnClickListener(v -> {
            v.setTag(true);
            onItemLongClick(v, holder);
        });

        // Runs last, so the artist replaces any album text set into the subtitle for source type 0
        // tracks.
        if(isShowArtist) {
            holder.url.setText(music.getArtist());
        }

    }

    /**
     * Binds the play layout. The position is used directly as the data index with no header shift,
     * and the source badge depends only on isDevicePlay.
     */
    private void setPlayHolder(MusicViewHolder holder, final int position) {
        int defaultImage = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.play_img_track_default_icon);
        final Music music = getItem(position);
        String albumArt = music.getAlbumArt();
        if (!TextUtils.isEmpty(albumArt)) {
            GlideApp.with(context)
                    .load(albumArt)
                    .placeholder(defaultImage)
                    .into(holder.image);
        } else {
            imageLoader.music(music).loadAlbum().placeholder(defaultImage).error(defaultImage).into(holder.image);
        }
        holder.favor.setVisibility(isLike ? View.INVISIBLE : View.VISIBLE);
        holder.favor.setSelected(music.isFavor());
        holder.favor.setVisibility(needFavor ? View.VISIBLE : View.GONE);
        holder.title.setText(music.getTitle());
        if (!TextUtils.isEmpty(music.getArtist())) {
            holder.url.setText(music.getArtist());
            holder.url.setVisibility(View.VISIBLE);
        } else {
            holder.url.setVisibility(View.GONE);
        }
        if (music.getSourceType() == 0) {
            holder.url.setVisibility(TextUtils.isEmpty(music.getAlbum()) ? View.GONE : View.VISIBLE);
            holder.url.setText(music.getAlbum());
            MusicUtils.setupAdapterInfo(holder.info, music);
        } else {
            holder.info.setText(music.getAlbum());
        }
        holder.title.setSelected(groupSelection == position);
        holder.url.setSelected(groupSelection == position);
        holder.info.setSelected(groupSelection == position);
        holder.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                music.setFavor(!holder.favor.isSelected());
                MusicManager.getAsync().favor(music, !holder.favor.isSelected());
                notifyItemChanged(position);
            }
        });
        holder.menu.setOnClickListener(v -> {
            v.setTag(true);
            onItemLongClick(v, holder);
        });
        if (isDevicePlay) {
            if (holder.icon != null) {
                holder.icon.setVisibility(View.VISIBLE);
                final int sourceType = music.getSourceType();
                if (sourceType == 0) {
                    holder.icon.setImageResource(R.drawable.playqueue_coverlogo_internal);
                } else {
                    GlideApp.with(context)
                            .load(Utils.toUrl(SPUtil.getDevice(context), sourceType))
                            .placeholder(R.drawable.playqueue_coverlogo_d)
                            .into(holder.icon);
                }
            }
        }
        if(isShowArtist) {
            holder.url.setText(music.getArtist());
        }
    }

    private String getMusicSourceFromIcon(int sourceType) {
        String icon = "/SystemSettings/getItemSettingIcon?iconName=eversolotrack" + sourceType + ".png";
        return Utils.toUrl(mZcpDevice, icon);
    }

    /**
     * Null or empty keys become the localised "other" string, and the result is trimmed, so titles
     * that differ only by surrounding spaces fall into the same group.
     */
    public String keyIsEmpty(String key) {
        if (TextUtils.isEmpty(key)) {
            key = context.getString(R.string.other);
        }
        return key.trim();
    }
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; super.getItemCount is the data row count used by
        // findPositionById.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    public interface OnMenuClickListener {
        void onMenuClick(Music music);
    }

    /**
     * Looks up every view by id at creation. A view absent from the inflated layout is left null,
     * which is why icon and disk_layout are null-checked before use.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView url;
        private ImageView image;
        private ImageView favor;
        private ImageView menu;

        private TextView tvTitle;
        private View line;
        private View mqa;
        private ImageView icon;
        private TextView info;
        private TextView disk_number;
        private View disk_layout;
        private MusicViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            url = (TextView) view.findViewById(R.id.artist);
            image = (ImageView) view.findViewById(R.id.image);
            favor = (ImageView) view.findViewById(R.id.favor);
            menu = (ImageView) view.findViewById(R.id.menu);
            mqa = view.findViewById(R.id.mqa);
            disk_number = (TextView) view.findViewById(R.id.disk_number);
            disk_layout = view.findViewById(R.id.disk_layout);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            line = view.findViewById(R.id.line);
            icon = (ImageView) view.findViewById(R.id.icon);
            info = (TextView) view.findViewById(R.id.info);
        }
    }

    /**
     * Treats the position as a data index. Returns true only when that item's id equals audioId;
     * an out-of-range position, or any exception, which is printed, gives false.
     */
    @Override
    protected boolean getPlayPosition(int position, long audioId) {
        try {
            if(position < getList().size()) {
                return getItem(position).getId() == audioId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public void setShowDisk(boolean showDisk) {
        this.showDisk = showDisk;
    }
    /**
     * Converts adapter positions to data indexes, swaps the two elements, and notifies with the
     * adapter positions, while the listener receives the data indexes. With a header, moving 3 to
     * 1 swaps list elements 2 and 0, and a move that touches the header row (index -1) is ignored.
     */
    public void onMove(int fromPosition, int toPosition) {
        int from = fromPosition;
        int to = toPosition;
        if (isHasHeader) {
            from = fromPosition - 1;
            to = toPosition - 1;
        }
        if(from != -1 && to != -1) {
            Collections.swap(getList(), from, to);
            notifyItemMoved(fromPosition, toPosition);
            if(onMoveListener != null) {
                onMoveListener.onMove(from, to);
            }
        }
    }

    private OnMoveListener onMoveListener;
    /**
     * Returns the adapter for chaining; only setPlayHolder reads this flag.
     */
    public MusicAdapterV2 setNeedFavor(boolean needFavor) {
        this.needFavor = needFavor;
        return this;
    }
    public interface OnMoveListener {
        public void onMove(int fromPosition, int toPosition);
    }
    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * Only sets state and sends no notify, so it should be called before the list is shown or
     * followed by a refresh.
     */
    public void addHeader(View headerView) {
        isHasHeader = true;
        mHeaderView = headerView;
    }
}
