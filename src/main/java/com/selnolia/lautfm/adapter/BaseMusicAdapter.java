/*
 * Base for adapters whose rows mark the track that is playing. setMusicState compares the incoming
 * state with the last one. If the track index, id and type are all unchanged, it only redraws
 * every row. Otherwise it asks the subclass, through getPlayPosition, which row holds the new
 * track, then refreshes the new row and the previously marked row. setList forgets the remembered
 * state, so the next update counts as a change.
 */
package com.selnolia.lautfm.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 此类是播放的时候需要有这几个方法
 */
public abstract class BaseMusicAdapter<G, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<G, VH> {
    private MusicState lastState = null;
    /**
     * Row of the playing item, or -1 when none is found. setList resets it.
     */
    public  int groupSelection = -1;
    /**
     * Previously marked row. It survives setList, so the first update after a new list still
     * refreshes that old index.
     */
    public  int lastSelection = -1;


    public void setMusicState(MusicState musicState) {
        if (isNotChanged(musicState)) {
            notifyDataSetChanged();
            return;
        }
        // Example: lastSelection 2 and the track found at row 5 means rows 5 and 2 are refreshed,
        // then both selections become 5.
        int nxtSelection = findMusicPosition(musicState.getPlayingMusic());
        notifyItemChanged(nxtSelection);
        lastState = musicState;
        groupSelection = nxtSelection;
        notifyItemChanged(lastSelection);
        lastSelection = groupSelection;
    }
    public MusicState getLastState() {
        return lastState;
    }
    /**
     * 判断是否状态没有改变
     *
     * @param musicState 新的音乐状态
     *
     * @return true或false
     */
    private boolean isNotChanged(MusicState musicState) {
        // With no earlier state, any update is treated as a change.
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) return false;

        Music lastMusic = lastState.getPlayingMusic();
        Music newMusic  = musicState.getPlayingMusic();
        // A null track on either side also counts as a change.
        return newMusic != null && lastMusic != null && newMusic.getId() == lastMusic.getId() && newMusic.getType() == lastMusic.getType();


    }

    /**
     * Returns the first index for which the subclass reports a match on the track id, or -1 for a
     * null track or no match.
     */
    private int findMusicPosition(Music newMusic) {
        if (newMusic == null) return -1;

        long id = newMusic.getId();

        for (int index = 0; index < getList().size(); index++) {
            if (getPlayPosition(index,id)) return index;
        }

        return -1;
    }

    /**
     * 查找歌曲
     * @param index 集合循环
     * @param id    播放ID
     * @return 判断是否找到歌曲
     */
    protected abstract boolean getPlayPosition( int index ,long id);


    @Override
    public void setList(List<G> list) {
        super.setList(list);
        clearState();
    }


    private void clearState() {
        lastState = null;
        groupSelection = -1;
    }
}
