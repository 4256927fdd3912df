/*
 * Adapts a list of BaseItemVo rows to a RecyclerView, choosing each row's layout and holder from
 * the item's view type. onCreateViewHolder builds the holders and hands each one this adapter and
 * the click, more, menu, child-view and video listeners. Binding passes the item at each position
 * to its holder, with or without payloads. setList supplies the list and addList grows it;
 * appendList announces rows the caller already appended directly. Two setters adapt the valbedex
 * listener interfaces onto the adapter's own click and menu listeners.
 */
package com.zalnorel.applemusic.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vh.AlbumHeaderViewHolder;
import com.zalnorel.applemusic.common.vh.AlbumItemViewHolder;
import com.zalnorel.applemusic.common.vh.ArtistHeaderViewHolder;
import com.zalnorel.applemusic.common.vh.ArtistItemViewHolder;
import com.zalnorel.applemusic.common.vh.EmptyItemViewHolder;
import com.zalnorel.applemusic.common.vh.FeaturedAlbumItemViewHolder;
import com.zalnorel.applemusic.common.vh.FeaturedAlbumListViewHolder;
import com.zalnorel.applemusic.common.vh.HorizontalGridItemViewHolder;
import com.zalnorel.applemusic.common.vh.HorizontalGridViewHolder;
import com.zalnorel.applemusic.common.vh.HorizontalListItemViewHolder;
import com.zalnorel.applemusic.common.vh.HorizontalListViewHolder;
import com.zalnorel.applemusic.common.vh.PlaylistHeaderViewHolder;
import com.zalnorel.applemusic.common.vh.SongItemViewHolder;
import com.zalnorel.applemusic.common.vh.SongNoCoverItemViewHolder;
import com.zalnorel.applemusic.common.vh.SongsHeaderViewHolder;
import com.zalnorel.applemusic.common.vh.VerticalGridItemViewHolder;
import com.zalnorel.applemusic.common.vh.VerticalGridViewHolder;
import com.zalnorel.applemusic.common.vh.VerticalListItemViewHolder;
import com.zalnorel.applemusic.common.vh.VerticalListViewHolder;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int ACTION_PLAY_ALL = 0;
    public static final int ACTION_SHUFFLE_PLAY = 1;
    public static final int ACTION_OPEN_LIBRARY_ARTIST = 2;
    public static final int ACTION_OPEN_CATALOG_ARTIST = 3;
    public static final int ACTION_OPEN_ALBUM_DESCRIPTION = 4;
    public static final int ACTION_OPEN_PLAYLIST_DESCRIPTION = 5;

    /**
     * The list is held by reference, not copied: setList adopts the caller's list and addList
     * appends into it. It must therefore be mutable, and any caller still holding it sees every
     * append.
     */
    protected List<BaseItemVo> mList;

    /**
     * The listener fields are read only in onCreateViewHolder, which gives each new holder the
     * values current at that moment. A listener set after holders exist does not reach those
     * holders.
     */
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemMoreListener mOnItemMoreListener;
    protected OnItemMenuListener mOnItemMenuListener;
    protected OnItemChildViewClickListener mOnItemChildViewClickListener;
    protected OnItemVideoListener mOnItemVideoListener;
    protected com.valbedex.androidx.adapter.OnItemFocusChangeListener<BaseItemVo> mOnItemFocusChangeListener;
    /**
     * Each adapter gets one pool, created in the constructor and returned by
     * getShareRecycledViewPool. Nothing in this class attaches it to a RecyclerView.
     */
    private final RecyclerView.RecycledViewPool mShareRecycledViewPool;

    public interface OnItemClickListener {
        void onItemClick(View item, List<BaseItemVo> list, int position);
    }

    public interface OnItemMoreListener {
        void onItemMore(View item, List<BaseItemVo> list, int position);
    }

    public interface OnItemChildViewClickListener {
        void onItemSubViewClick(View item, List<BaseItemVo> list, int position, int subPosition);
    }

    public interface OnItemMenuListener {
        void onItemMenu(View item, List<BaseItemVo> list, int position);
    }

    public interface OnItemVideoListener {
        void onItemVideo(View item, List<BaseItemVo> list, int position);
    }

    public ItemAdapter() {
        super();
        mShareRecycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemViewType(int position) {
        // With no list, getItemCount is 0, so RecyclerView asks for no type. Otherwise the item's
        // own getViewType() selects the case in onCreateViewHolder.
        return mList == null ? 0 : mList.get(position).getViewType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final BaseViewHolder viewHolder;

        // Each view type inflates one layout and wraps it in its holder; types 1 and 46 share a
        // layout but get different holders. Any type not listed throws, including the 0 returned
        // for a missing list, so every item's getViewType() must be one of these values.
        switch (viewType) {
            case 1: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__horizontrol_list, parent, false);
                viewHolder = new HorizontalListViewHolder(view);
                break;
            }
            case 2: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__horizontrol_grid, parent, false);
                viewHolder = new HorizontalGridViewHolder(view);
                break;
            }
            case 3: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__vertical_list, parent, false);
                viewHolder = new VerticalListViewHolder(view);
                break;
            }
            case 4: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__vertical_grid, parent, false);
                viewHolder = new VerticalGridViewHolder(view);
                break;
            }
            case 10: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__horizontrol_list_item, parent, false);
                viewHolder = new HorizontalListItemViewHolder(view);
                break;
            }
            case 11: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__horizontrol_grid_item, parent, false);
                viewHolder = new HorizontalGridItemViewHolder(view);
                break;
            }
            case 12: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__vertical_list_item, parent, false);
                viewHolder = new VerticalListItemViewHolder(view);
                break;
            }
            case 13: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__vertical_grid_item, parent, false);
                viewHolder = new VerticalGridItemViewHolder(view);
                break;
            }
            case 21: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item, parent, false);
                viewHolder = new SongItemViewHolder(view);
                break;
            }
            case 22: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__no_cover_item, parent, false);
                viewHolder = new SongNoCoverItemViewHolder(view);
                break;
            }
            case 23: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__more__artist_item, parent, false);
                viewHolder = new ArtistItemViewHolder(view);
                break;
            }
            case 24: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_album, parent, false);
                viewHolder = new AlbumItemViewHolder(view);
                break;
            }
            case 46: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__common__horizontrol_list, parent, false);
                viewHolder = new FeaturedAlbumListViewHolder(view);
                break;
            }
            case 47: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_featured_album, parent, false);
                viewHolder = new FeaturedAlbumItemViewHolder(view);
                break;
            }
            case 45: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_empty, parent, false);
                viewHolder = new EmptyItemViewHolder(view);
                break;
            }
            case 41: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_header_artist, parent, false);
                viewHolder = new ArtistHeaderViewHolder(view);
                break;
            }
            case 44: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_header_album, parent, false);
                viewHolder = new AlbumHeaderViewHolder(view);
                break;
            }
            case 43: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_header_playlist, parent, false);
                viewHolder = new PlaylistHeaderViewHolder(view);
                break;
            }
            case 42: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applemusic__detail__item_header_songs, parent, false);
                viewHolder = new SongsHeaderViewHolder(view);
                break;
            }
            default: {
                throw new RuntimeException("viewType=" + viewType);
            }
        }

        viewHolder.setAdapter(this);
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        viewHolder.setOnItemMoreListener(mOnItemMoreListener);
        viewHolder.setOnItemChildViewCLickListener(mOnItemChildViewClickListener);
        viewHolder.setOnItemMenuListener(mOnItemMenuListener);
        viewHolder.setOnItemVideoListener(mOnItemVideoListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind: the base class forwards to the two-argument
        // onBindViewHolder below. With payloads, for example from notifyItemChanged(position,
        // payload), the holder receives them alongside the item.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.onBindViewHolder(mList.get(position), payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBindViewHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the adapter, since
     * getItemCount then returns 0.
     */
    public void setList(List<BaseItemVo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Meant for callers that already added count items to the end of the shared list. With 8 items
     * after adding 3, it reports 3 rows inserted at position 5. count must not exceed the list
     * size, or the start goes negative.
     */
    public void appendList(int count) {
        if (mList == null) {
            return;
        }

        notifyItemRangeInserted(mList.size() - count, count);
    }

    public List<BaseItemVo> getList() {
        return mList;
    }

    public RecyclerView.RecycledViewPool getShareRecycledViewPool() {
        return mShareRecycledViewPool;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemMoreListener(OnItemMoreListener onItemMoreListener) {
        this.mOnItemMoreListener = onItemMoreListener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        this.mOnItemChildViewClickListener = onItemChildViewClickListener;
    }

    public void setOnItemMenuListener(OnItemMenuListener mOnItemMenuListener) {
        this.mOnItemMenuListener = mOnItemMenuListener;
    }

    public void setOnItemVideoListener(OnItemVideoListener onItemVideoListener) {
        this.mOnItemVideoListener = onItemVideoListener;
    }

    /**
     * The detail screens' listeners (valbedex form): a row click reaches onItemClick; a row's menu
     * reaches onItemAction with action 2, the action those screens open the song menu for.
     */
    public void setOnItemClickListener(com.valbedex.androidx.adapter.OnItemClickListener<BaseItemVo> listener) {
        // This shares mOnItemClickListener with the other overload, so whichever setter is called
        // last wins.
        this.mOnItemClickListener = listener::onItemClick;
    }

    public void setOnItemActionListener(com.valbedex.androidx.adapter.OnItemActionListener<BaseItemVo> listener) {
        // This replaces mOnItemMenuListener, so it and setOnItemMenuListener override each other.
        // The last argument passed on is always null.
        this.mOnItemMenuListener = (item, list, position) -> listener.onItemAction(item, list, position, 2, null);
    }

    /**
     * Kept for the detail screens; the rows of this adapter report no focus changes.
     */
    public void setOnItemFocusChangeListener(com.valbedex.androidx.adapter.OnItemFocusChangeListener<BaseItemVo> listener) {
        this.mOnItemFocusChangeListener = listener;
    }

    /**
     * Appends a page of rows to the list set before (or starts one).
     */
    public void addList(List<BaseItemVo> list) {
        // Without a list, the page itself becomes the list, so later pages are appended into that
        // same object.
        if (mList == null) {
            setList(list);
            return;
        }
        // The start is read before addAll: with 5 rows and a page of 3, rows 5 to 7 are reported
        // as inserted.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
