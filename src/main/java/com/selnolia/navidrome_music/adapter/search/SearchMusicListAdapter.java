/*
 * Shows song search results and marks the song that the shared player is playing. setMusicState
 * takes player states and stores the Navidrome id of the playing song in playMusicId. It then
 * finds that song's position in the list and refreshes the old and new rows. onBindViewHolder
 * compares each song id with playMusicId to show a playing indicator, which animates while playing
 * or preparing and is static otherwise. It uses selectPosition to pick the highlight text colours.
 * lastState and lastPlayState let repeated states with the same track and play state be skipped.
 */
package com.selnolia.navidrome_music.adapter.search;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchMusicListAdapter extends BaseRecyclerAdapter<SearchResultBean.SongBean, SearchMusicListAdapter.SearchMusicViewHolder> {
    /**
     * Navidrome id of the song now playing; empty when nothing is playing or the playing music is
     * not Navidrome music.
     */
    private	String playMusicId = "";
    /**
     * Last state accepted by setMusicState, which isNotChanged compares against.
     */
    private volatile MusicState lastState = null;
    /**
     * Play-state code recorded when the playing row was last bound, not when setMusicState ran.
     */
    private volatile int lastPlayState = 0;
    /**
     * List index of the highlighted song, or -1 when no row is highlighted.
     */
    private volatile int selectPosition = -1;
    private Context mContext;


    public SearchMusicListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public SearchMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_navidrome_track, parent, false);
        return new SearchMusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchMusicViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchResultBean.SongBean song = getItem(position);
        holder.track_name.setText(song.getTitle());
        holder.track_info.setText(song.getArtist());

        int defaultCover = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_song);
        ImageUtils.loadCoverArt(song.getId(), holder.image, defaultCover);

        // Picks the indicator by matching on song id, so the row is marked even if selectPosition
        // is stale.
        if (playMusicId.equals(song.getId())) {
            MusicState state = MusicManager.getInstance().getMusicState();
            // Records the state the indicator now shows, so setMusicState can skip a later state
            // with the same play state and track.
            lastPlayState =  state.getState();
            holder.rl_playing.setVisibility(View.VISIBLE);
            if (state.isPlayingOrPreparing()) {
                holder.playing.setImageResource(R.drawable.animation_navidrome_playing_music);
                // The cast relies on the drawable resource being an animation list, and start is
                // needed because an AnimationDrawable does not run by itself.
                AnimationDrawable drawable = (AnimationDrawable) holder.playing.getDrawable();
                drawable.start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setImageResource(R.drawable.play_01);
            }
        } else {
            // Recycled rows that held the playing song lose their indicator here.
            holder.rl_playing.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }

        // Text highlight follows selectPosition, which setMusicState sets alongside playMusicId.
        holder.track_name.setTextColor( selectPosition == position ?
                ThemeManager.getInstance().getColor(mContext, R.attr.rb_playing_music_color):
                ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
        holder.track_info.setTextColor(selectPosition == position ?
                ThemeManager.getInstance().getColor(mContext, R.attr.rb_playing_music_color) :
                ThemeManager.getInstance().getColor(mContext, R.attr.play_item_subtitle_color));
    }

    public static class SearchMusicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView iv_more;
        TextView track_name;
        TextView track_info;
        ImageView playing;
        View rl_playing;

        public SearchMusicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            playing = (ImageView)itemView.findViewById(R.id.playing);
            iv_more = (ImageView)itemView.findViewById(R.id.iv_more);
            track_name = (TextView) itemView.findViewById(R.id.track_name);
            track_info = (TextView) itemView.findViewById(R.id.track_info);
            rl_playing = itemView.findViewById(R.id.rl_playing);
        }

    }
    /**
     * True only if a previous state exists, the track index is the same, both states have playing
     * music, and those songs share id and type.
     */
    private boolean isNotChanged(MusicState musicState) {
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) return false;//播放索引不一样
        Music lastMusic = lastState.getPlayingMusic();
        Music currentMusic = musicState.getPlayingMusic();
        if (currentMusic == null || lastMusic == null) return false;
        return currentMusic.getId() == lastMusic.getId() && currentMusic.getType() == lastMusic.getType();
    }

    public void setMusicState(MusicState state) {
        // Skips the update only when both the play state and the track are unchanged, since
        // neither would alter any row.
        if (lastPlayState == state.getState() && isNotChanged(state)) {
            return;
        }
        lastState = state;
        // The old highlighted row is refreshed first so its indicator matches the new state even
        // if the selection moves.
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }
        Music music = state.getPlayingMusic();
        if (music != null && music.isNavidromeMusic()){
            playMusicId =  music.getNaviId();
        } else {
            playMusicId =  "";
        }
        // No Navidrome song is playing, so the highlight is cleared and no search is needed.
        if (TextUtils.isEmpty(playMusicId)) {
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
            selectPosition = -1;
            return;
        }

        int position = -1;

        List<SearchResultBean.SongBean> mList = getList();
        // Linear search over the current items in which the first matching id wins, so a song
        // listed twice marks only its first row.
        for (int i = 0; i <  mList.size(); i++) {
            SearchResultBean.SongBean musicBean =  mList.get(i);
            if (playMusicId.equals(musicBean.getId())){
                position = i;
                break;
            }
        }

        // Example: selection at 2 and the song found at 5 refreshes rows 2 and 5 and sets
        // selectPosition to 5. If the song is not in the list, position is -1, row 2 is refreshed
        // and the selection is cleared.
        if (selectPosition !=  position) {
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
            if (position != -1) {
                notifyItemChanged(position);
            }
            selectPosition =  position;

        } else {
            // Same row as before, refreshed so its indicator can switch between animated and
            // static.
            if (position != -1) {
                notifyItemChanged(position);
            }
        }
    }
}
