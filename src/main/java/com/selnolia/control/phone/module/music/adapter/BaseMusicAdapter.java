package com.selnolia.control.phone.module.music.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.tool.ItemTouchHelperCallback;

import org.garrotec.tool.recycle.ExpandableAdapter;

/**
 * The device's music lists as groups whose children are songs (a list or folder opens into its
 * songs), marking the row of the playing song. groupSelection is the index of the playing group
 * (-1: not in the list), childSelection the index of the playing song among that group's loaded
 * songs (-1: the group row itself plays).
 */
public abstract class BaseMusicAdapter<G, VH extends RecyclerView.ViewHolder> extends ExpandableAdapter<G, Music, VH>
        implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    public int groupSelection = -1;
    public int childSelection = -1;
    private MusicState lastState = null;

    /**
     * Redraws the row that played before and the row that plays now.
     */
    public void setMusicState(MusicState musicState) {
        if (isNotChanged(musicState)) return;
        int last = groupSelection;
        int position = findMusicPosition(musicState.getPlayingMusic());
        lastState = musicState;
        groupSelection = position;
        if (last != -1 && last < getGroupCount()) notifyItemChanged(getGroupPosition(last));
        if (position != -1) notifyItemChanged(getGroupPosition(position));
    }

    public MusicState getLastState() {
        return lastState;
    }

    /**
     * Unchanged when the track index is the same and both states play a song of the same id and
     * type.
     */
    protected boolean isNotChanged(MusicState musicState) {
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) return false;
        Music lastMusic = lastState.getPlayingMusic();
        Music newMusic = musicState.getPlayingMusic();
        return newMusic != null && lastMusic != null && newMusic.getId() == lastMusic.getId()
                && newMusic.getType() == lastMusic.getType();
    }

    /**
     * The group that holds the song: the group itself (childSelection -1) or the group among
     * whose loaded songs it stands (childSelection its index); -1 when none.
     */
    protected int findMusicPosition(Music music) {
        childSelection = -1;
        if (music == null) return -1;
        long id = music.getId();
        for (int i = 0; i < getGroupCount(); i++) {
            if (isGroup(i, id)) return i;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            for (int j = 0; j < getChildCount(i); j++) {
                Music child = getChild(i, j);
                if (child != null && child.getId() == id) {
                    childSelection = j;
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Whether the group at this index is the song of this id.
     */
    protected abstract boolean isGroup(int position, long condition);

    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
    }

    @Override
    public void onSwipe(int position) {
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder viewHolder) {
    }
}
