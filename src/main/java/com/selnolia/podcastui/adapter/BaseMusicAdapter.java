/*
 * Tracks which row shows the currently playing item so subclasses can highlight it. setMusicState
 * finds the playing music through the subclass's getPlayPosition, shifts the result by one when a
 * header row is present and refreshes both the new and the previous row. Subclasses compare
 * groupSelection with the adapter position in onBindViewHolder. setList drops the remembered
 * state, so the next state update is always applied.
 */
package com.selnolia.podcastui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public abstract class BaseMusicAdapter <G, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<G, VH> {

    @Nullable
    private MusicState lastState = null;
    /**
     * Adapter position of the highlighted row, or -1 for none; lastSelection is the previously
     * highlighted row, which the next change refreshes.
     */
    public int groupSelection = -1;
    public int lastSelection = -1;
    public boolean isHasHeader = false;

    public void setMusicState(@NonNull MusicState musicState) {
        if (isNotChanged(musicState)) {
            return;
        }
        // Example: with a header and a match at list index 4, groupPosition becomes 5; when
        // nothing matches, -1 becomes 0 and the method returns without storing the state.
        int groupPosition = findMusicPosition(musicState.getPlayingMusic());
        if (isHasHeader) {
            groupPosition = groupPosition + 1;
            if (groupPosition == 0) return;
        }
        notifyItemChanged(groupPosition);

        lastState = musicState;
        groupSelection = groupPosition;
        notifyItemChanged(lastSelection);
        lastSelection = groupSelection;
    }

    @Nullable
    public MusicState getLastState() {
        return lastState;
    }

    private boolean isNotChanged(MusicState musicState){
        // With no stored state every update counts as a change; a null music on either side also
        // counts as changed, and otherwise the track index, id and type must all match.
        if(lastState == null){
            return false;
        }
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) {
            return false;
        }
        Music currentMusic = lastState.getPlayingMusic();
        Music playingMusic = musicState.getPlayingMusic();
        if (playingMusic == null || currentMusic == null)
            return false;
        return playingMusic.getId() == currentMusic.getId() &&
                playingMusic.getType() == currentMusic.getType();
    }

    private int findMusicPosition(Music playingMusic){
        if (playingMusic != null) {
            long id = playingMusic.getId();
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
        clearState();
    }

    /**
     * lastSelection is kept, so the next setMusicState still refreshes the row that was
     * highlighted before the list was replaced.
     */
    private void clearState(){
        lastState = null;
        groupSelection = -1;
    }

    /**
     * 判断position位置Item的数据，是否播放中的歌曲。相同的音乐判断方式
     */
    protected abstract boolean getPlayPosition(int position, long id);
}
