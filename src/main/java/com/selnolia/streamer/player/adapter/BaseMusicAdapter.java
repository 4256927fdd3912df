/*
 * Base adapter for music lists that tracks which row holds the playing track and refreshes only
 * the rows that change. selectedPosition holds that row, or -1. lastState caches the last
 * MusicState handled, so a repeated identical update is skipped; setList and resetState clear it.
 * There are three entry points: a state-based one that restyles a visible holder directly, a plain
 * one that notifies single rows, and a play-queue one that notifies ranges from row 0. The
 * searches cast each item to Music, so they need a list of Music items. onCreateViewHolder returns
 * null and the drag and swipe callbacks are empty, so a displayed subclass supplies its own
 * holders.
 */
package com.selnolia.streamer.player.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.streamer.player.tools.ItemTouchHelperCallback;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.FilterResult;

public class BaseMusicAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseRecyclerAdapter<T, VH>
        implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    public Music playingMusic;
    /**
     * Index of the playing row, or -1 when nothing is playing or the track is not in the list.
     */
    public int selectedPosition = -1;
    /**
     * Set only by setPlayingMusic(MusicState, ...). A null value makes the next call do the full
     * search.
     */
    public MusicState lastState = null;
    /**
     * When true, the state-based update hands off to setPlayingMusic(Music), which notifies the
     * row instead of restyling its visible holder.
     */
    public boolean isHomeRecentlyPlay = false;
    public OnItemMenuListener<T> onItemMenuListener;

    public void setOnItemMenuListener(OnItemMenuListener<T> onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

    public void setHomeRecentlyPlay(boolean homeRecentlyPlay) {
        isHomeRecentlyPlay = homeRecentlyPlay;
    }

    /**
     * Returns true only when a state is cached, a row is selected, and the track index, play
     * state, and the playing music's id and type all match the new state. state is dereferenced
     * only after the two cache checks pass. A missing playing music on either side counts as
     * changed.
     */
    public boolean isNotChanged(MusicState state) {
        if (lastState == null || selectedPosition == -1) {
            return false;
        }

        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }
        if (lastState.getState() != state.getState()) {
            return false;
        }

        Music music = lastState.getPlayingMusic();
        Music lastMusic = state.getPlayingMusic();
        if (lastMusic == null || music == null) {
            return false;
        }
        if (lastMusic.getId() == music.getId() && lastMusic.getType() == music.getType()) {
            return true;
        }
        return false;
    }

    /**
     * The cache is cleared because positions from the old list no longer apply, so the next state
     * update is not skipped.
     */
    public void setList(List<T> list) {
        resetState();
        super.setList(list);
    }

    public void setList(FilterResult<T> list) {
        resetState();
        super.setList(list);
    }

    public void resetState() {
        lastState = null;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * A null music clears the selection and notifies the old row, then returns before lastState is
     * stored, so the next call is not treated as a repeat.
     */
    public void setPlayingMusic(MusicState state, RecyclerView musicList, Music music) {
        if (isNotChanged(state)) {
            return;
        }
        if (music == null) {
            int oldColor = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(oldColor);
            return;
        }

        if (isHomeRecentlyPlay) {
            setPlayingMusic(music);
        } else {
            // Linear search that stops at the first match. playingMusic changes only on a match,
            // so it keeps the previous track when none is found.
            int newColor = -1;
            List<T> list = getList();

            if (!list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Music m = (Music) list.get(i);
                    if (m == null) {
                        continue;
                    }

                    if (eq(music, m)) {
                        playingMusic = music;
                        newColor = i;
                        break;
                    }
                }
            }
            // The old row is notified only if it was valid and differs from the new one. The new
            // row is not notified; its attached holder, if any, goes straight to
            // onPlayMusicViewHolder. Example: the selection moves from 4 to 7, so row 4 is rebound
            // and the holder at 7 is restyled.
            if ((newColor != selectedPosition) && selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = newColor;
            RecyclerView.ViewHolder holder = musicList.findViewHolderForAdapterPosition(newColor);
            if (holder != null) {
                onPlayMusicViewHolder(holder, newColor);
            }

        }

        // Both branches reach this line, so the cache always reflects the last non-null music
        // handled.
        lastState = state;
    }

    private boolean eq(Music music, Music m) {
        // Matches on equal id and type, or when the list item's type is 1 and the playing track
        // has a non-null path equal to the item's path. m must be non-null; callers skip null
        // items before calling this.
        return music != null && music.getId() == m.getId() && music.getType() == m.getType() || music != null && m.getType() == 1 && music.getPath() != null && music.getPath().equals(m.getPath());
    }

    /**
     * Hook with an empty default. Subclasses restyle the playing row's holder here without a full
     * rebind.
     */
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int pos) {

    }

    /**
     * Same search as the state-based method, but without the cache. The old row and the new row
     * are both refreshed through notifyItemChanged.
     */
    public void setPlayingMusic(Music music) {
        if (music == null) {
            int playingPos = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(playingPos);
            return;
        }

        int playPos = -1;
        List<T> musicList = getList();

        if (!musicList.isEmpty()) {
            for (int i = 0; i < musicList.size(); i++) {
                Music m = (Music) musicList.get(i);
                if (m == null) {
                    continue;
                }
                if (eq(music, m)) {
                    playingMusic = music;
                    playPos = i;
                    break;
                }
            }
        }

        if (playPos != selectedPosition && selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }

        selectedPosition = playPos;

        notifyItemChanged(playPos);
    }

    /**
     * Notifies ranges from row 0 with payload 1 instead of single rows. The count is index + 2, so
     * rows 0 through index + 1 are covered. Example: if the selection moves from 3 to 5, rows 0–4
     * and then rows 0–6 are refreshed. With no prior selection or no match, the count is 1 and
     * only row 0 is covered.
     */
    public void setPlayQueuePlayingMusic(Music music) {
        if (music == null) {
            int playingPos = selectedPosition;
            selectedPosition = -1;
            notifyItemRangeChanged(0, playingPos + 2, 1);
            return;
        }

        int playPos = -1;
        List<T> musicList = getList();

        if (!musicList.isEmpty()) {
            for (int i = 0; i < musicList.size(); i++) {
                Music m = (Music) musicList.get(i);
                if (m == null) {
                    continue;
                }
                if (eq(music, m)) {
                    playingMusic = music;
                    playPos = i;
                    break;
                }
            }
        }

        if (playPos != selectedPosition && selectedPosition != -1) {
            int oldIndex = selectedPosition;
            notifyItemRangeChanged(0, oldIndex + 2, 1);
        }

        selectedPosition = playPos;

        int newIndex = playPos + 2;
        notifyItemRangeChanged(0, newIndex, 1);
    }


    /**
     * The item-touch callbacks do nothing here. Subclasses that support reordering or swipe
     * removal override them.
     */
    @Override
    public void onDrag(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
    }

    @Override
    public void onSwipe(int position) {
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder holder) {
    }

    /**
     * Receives the clicked view, the whole list and the row index, so a listener can act on
     * neighbouring items as well.
     */
    public interface OnItemMenuListener<T> {

        void onItemMenuClick(View view, List<T> list, int index);


        void onItemFavorClick(View view, List<T> list, int index);
    }
}
