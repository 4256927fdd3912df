/*
 * Shows a vertical list of category rows, each hosting its own nested HotMixDataAdapter list, and
 * passes item and more clicks from those nested lists to listeners set on this adapter. Favorite
 * and play-state changes arrive through setItemFavorite, setMusicState and setMusicNull. Those
 * methods only record fields and call notifyItemChanged, and the change reaches a nested adapter
 * later, in onBindViewHolder. findAdapterPositionIn maps a track id to the first row whose data
 * list contains it, and currentPos remembers which row shows the play mark.
 */
package com.selnolia.control.phone.online.bbc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.hotmix.HotMixDataAdapter;
import com.selnolia.control.phone.online.hotmix.bean.BBCCategoryInfo;
import com.selnolia.control.phone.online.hotmix.bean.HotMixData;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * One row per category, each holding a nested vertical HotMixDataAdapter. Favorite and clear
 * requests are kept as pending values. The next row bind applies them to its nested adapter and
 * then resets them. The latest play state is applied whenever the playing row binds.
 */
public class BBCHomeAdapter extends BaseRecyclerAdapter<BBCCategoryInfo, BBCHomeAdapter.ViewHolder> {
    private HotMixDataAdapter.OnItemMoreListener moreListener;
    private OnItemClickListener                  clickListener;
    /**
     * Id whose favorite flag the next row bind must apply; -1 means nothing is pending.
     */
    private long                                 itemFavoriteId = -1;
    private boolean                              isFavorite;
    /**
     * Last state given to setMusicState, replayed into the nested adapter whenever the row at
     * currentPos rebinds.
     */
    private MusicState                           state;
    /**
     * Row holding the playing track, or -1 when no row shows it; currentState and currentMusicId
     * hold what that row was last redrawn for.
     */
    private int                                  currentPos     = -1;
    private int                                  currentState   = -1;
    private long                                 currentMusicId = -1;
    /**
     * Set by setMusicNull and consumed by the next bind, which clears the play mark in that row's
     * nested adapter.
     */
    private boolean                              isSetNull      = false;

    public void setMoreListener(HotMixDataAdapter.OnItemMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.clickListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbc_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BBCCategoryInfo info = getItem(position);
        holder.title.setText(info.getName());
        // The nested adapter is created once per holder and survives recycling. Its listeners read
        // clickListener and moreListener at click time, so listeners set after binding still take
        // effect.
        HotMixDataAdapter adapter = (HotMixDataAdapter) holder.rlContent.getAdapter();
        if (adapter == null) {
            adapter = new HotMixDataAdapter();
            holder.rlContent.setLayoutManager(new LinearLayoutManager(holder.rlContent.getContext(), RecyclerView.VERTICAL, false));
            holder.rlContent.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
                @Override
                public void onItemClick(View view, List<HotMixData> items, int position) {
                    if (clickListener != null) {
                        clickListener.onItemClick(items.get(position), position);
                    }
                }
            });
            adapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
                @Override
                public void onItemMoreClick(HotMixData item, int position) {
                    if (moreListener != null) {
                        moreListener.onItemMoreClick(item, position);
                    }
                }
            });
        } else {
            // A recycled holder can still carry the play mark of the row it showed before, so that
            // mark is cleared before the new row's list goes in.
            adapter.setMusicNull();
        }
        // The list is replaced first, so the pending favorite, the clear and the play state below
        // all act on this row's items.
        adapter.setList(info.getDataList());
        if (itemFavoriteId != -1) {
            // The id is narrowed to int for the nested adapter. Whichever row binds first consumes
            // the pending value, which need not be the row holding the item.
            adapter.setItemFavorite((int) itemFavoriteId, isFavorite);
            itemFavoriteId = -1;
        }
        // This runs before setPlayState, so a clear left pending from an earlier update does not
        // wipe the mark of the row now playing.
        if (isSetNull) {
            adapter.setMusicNull();
            isSetNull = false;
        }
        // Only the row recorded in currentPos gets the state; every other row stays cleared.
        if (state != null && position == currentPos) {
            adapter.setPlayState(state);
        }
    }

    /**
     * Records the change and redraws only the first row whose list holds the id, stopping at that
     * match. If no row holds it, nothing is redrawn and the pending value waits for whichever row
     * binds next.
     */
    public void setItemFavorite(long id, boolean favorite) {
        isFavorite = favorite;
        itemFavoriteId = id;
        for (int i = 0; i < getItemCount(); i++) {
            BBCCategoryInfo info = getItem(i);
            List<HotMixData> list = info.getDataList();
            for (HotMixData data : list) {
                if (data.getId() == id) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void setMusicState(MusicState state) {
        this.state = state;
        // -1 covers both a null playing track and a track found in no row, and both lead to
        // setMusicNull.
        int pos = findAdapterPositionIn(state.getPlayingMusic());
        if (pos != -1) {
            // For the same row, rebind only when the state value or the track changed, so repeated
            // identical updates do not redraw it.
            long musicId = state.getPlayingMusic().getId();
            if (currentPos == pos) {
                if (currentState != state.getState() || currentMusicId != musicId) {
                    currentState = state.getState();
                    currentMusicId = musicId;
                    notifyItemChanged(currentPos);
                }
            } else {
                // Example: the track moves from row 0 to row 2. Row 0 is redrawn, and when it
                // binds currentPos is already 2, so it gets no play state and its recycled nested
                // adapter is cleared. Row 2 then binds with the new state.
                if (currentPos != -1) {
                    notifyItemChanged(currentPos);
                }
                // currentState keeps its older value here, so the next same-row update redraws the
                // row again if its state differs from that value.
                currentPos = pos;
                currentMusicId = musicId;
                notifyItemChanged(pos);
            }
        } else {
            setMusicNull();
        }
    }

    private int findAdapterPositionIn(Music music) {
        if (music == null) {
            return -1;
        }
        long id = music.getId();
        for (int i = 0; i < getItemCount(); i++) {
            BBCCategoryInfo info = getItem(i);
            List<HotMixData> list = info.getDataList();
            for (HotMixData data : list) {
                if (data.getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setMusicNull() {
        // The flag is set even when no row is marked, so the next row to bind clears its nested
        // adapter anyway.
        isSetNull = true;
        if (currentPos != -1) {
            int pos = currentPos;
            currentPos = -1;
            notifyItemChanged(pos);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView     title;
        private LinearLayout more;
        private TextView     moreText;
        private ImageView    moreIcon;
        private RecyclerView rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            moreText = itemView.findViewById(R.id.more_text);
            moreIcon = itemView.findViewById(R.id.more_icon);
            rlContent = itemView.findViewById(R.id.rl_content);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(HotMixData item, int position);
    }
}
