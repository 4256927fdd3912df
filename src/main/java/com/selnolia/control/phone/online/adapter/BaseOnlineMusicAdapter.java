/*
 * Tracks which row of a music list is playing and redraws only the rows whose playing state
 * changes. setMusicState compares the new state with lastState, finds the new row through the
 * subclass's getPlayPosition, and then notifies both that row and the row saved in lastSelection.
 * setList clears lastState and groupSelection, so the next state after a new list always counts as
 * a change.
 */
package com.selnolia.control.phone.online.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class BaseOnlineMusicAdapter<G,V extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<G,V> {
    public MusicState lastState = null;
    public int groupSelection = -1;
    public int lastSelection = -1;
    public boolean isHasHeader = false;

    /**
     * Subclasses say whether the item at position holds the music with this id; findMusicPosition
     * asks this for each index in turn.
     */
    protected abstract boolean getPlayPosition(int position,long musicId);

    protected boolean getPlayPosition(int position) {
        return false;
    }

    /**
     * Refreshes the previously and currently playing rows when the playing track changes.
     */
    public void setMusicState(MusicState mMusicState){
        if (mMusicState == null) return;
        if (isNotChanged(mMusicState))return;
        int groupPosition =findMusicPosition(mMusicState.getPlayingMusic());
        if (isHasHeader){
           // With a header, rows shift down by one: a track found at index 2 becomes row 3. A
           // track not found (-1) becomes 0, the header row, and the method returns before any
           // state changes.
           if (++groupPosition == 0)return;
        }
        notifyItemChanged(groupPosition);
        lastState =mMusicState;
        groupSelection = groupPosition;
        // Redraws the row that was playing before; on the first call lastSelection is still -1.
        notifyItemChanged(lastSelection);
        lastSelection = groupSelection;
    }

    /**
     * States count as unchanged only when the track index matches and both playing items share id
     * and type; a null item on either side counts as a change.
     */
    private boolean isNotChanged(MusicState state){
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != state.getTrackIndex()){
            return false;
        }
        Music old = lastState.getPlayingMusic();
        Music mus =state.getPlayingMusic();
        if (mus == null || old == null){
            return false;
        }
        if (mus.getId() == old.getId() && mus.getType() == old.getType()){
            return true;
        }
        return false;
    }

    private int findMusicPosition(Music item){
        if (item != null) {
            long id = item.getId();
            // Returns the first matching index, or -1 when there is no match or the item is null.
            for (int i = 0; i < getList().size(); i++) {
                if (getPlayPosition(i, id))
                    return i;
            }
        }
        return -1;
    }
    @Override
    public void setList(List<G> list) {
        super.setList(list);
        // groupSelection and lastState are reset; lastSelection survives a new list.
        clearState();
    }

    private void clearState(){
        groupSelection = -1;
        lastState = null;
    }
}
