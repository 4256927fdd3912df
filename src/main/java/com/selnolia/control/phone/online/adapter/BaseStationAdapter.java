/*
 * Tracks which row holds the item the player is on, and that item's playback state, so subclasses
 * can draw a playing marker while binding. setMusicState takes a player snapshot and finds the
 * matching row through the subclass's getPlayPosition(i, id). It then notifies only the rows whose
 * marker has to change. currentPosition and currentState are shared with subclasses, and replacing
 * the list resets the position.
 */
package com.selnolia.control.phone.online.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 设置播放器状态
 */
public abstract class BaseStationAdapter<G, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<G, VH> {
    /**
     * -1 means no row is marked; subclasses compare this with the position being bound.
     */
    protected int currentPosition = -1;
    protected int currentState = -1;

    public void setMusicState(MusicState musicState) {
        if (musicState == null) {
            return;
        }
        try {
            Music music = musicState.getPlayingMusic();
            if (music == null) {
                return;
            }
            int positionNew = findMusicPosition(music);
            // The playing item is not in the list, so the old marked row is redrawn without a
            // marker; currentPosition is then -1, so the equality branch below is the one taken.
            if (positionNew == -1) {
                currentState = -1;
                int tmp = currentPosition;
                currentPosition = -1;
                notifyItemChanged(tmp);
            }

            // Same row as before: only a state change, such as playing to paused, redraws it, and
            // only that one row.
            if (positionNew == currentPosition) {
                if (musicState.getState() != currentState) {
                    currentState = musicState.getState();
                    notifyItemChanged(currentPosition);
                }
            } else {
                // The marker moves; e.g. going from row 2 to row 5 redraws row 2 without it and
                // row 5 with it.
                currentState = musicState.getState();
                int tmp = currentPosition;
                currentPosition = positionNew;
                notifyItemChanged(tmp);
                notifyItemChanged(currentPosition);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected boolean getPlayPosition(int i) {
        return false;
    }

    protected abstract boolean getPlayPosition(int i, long id);

    /**
     * Linear scan that returns the first row the subclass accepts, or -1 when none does.
     */
    private int findMusicPosition(Music music) {
        if (music != null) {
            long id = music.getId();
            for (int i = 0; i < getList().size(); i++) {
                if (getPlayPosition(i, id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void setList(List<G> list) {
        super.setList(list);
        // Indexes from the old list mean nothing for the new one, so the marker is dropped;
        // currentState is left as it was.
        clearState();
    }

    /**
     * 刷新item
     *
     * @param item
     */
    public void refreshItem(G item) {
        List<G> list = getList();
        for (int i = 0; i < list.size(); i++) {
            G g = list.get(i);
            // Rows are matched with equals, so the replacement only needs to be equal to the old
            // entry; only the first match is replaced and redrawn.
            if (g.equals(item)) {
                list.set(i, item);
                notifyItemChanged(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    private void clearState() {
        currentPosition = -1;
    }

}
