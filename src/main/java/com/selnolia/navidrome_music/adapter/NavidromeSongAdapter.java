/*
 * Lists NavidroSongBean tracks with cover art, title and artist, marks the track now playing, and
 * opens a per-track menu dialog from the more button. The player pushes state in through
 * setMusicState, which records the playing Navidrome track id, finds that id's row and asks for
 * the old and new rows to be rebound. onBindViewHolder then compares each row's id with that
 * recorded id to show the playing animation or a paused icon, plus the highlight colours.
 * resetPlayState clears this shared state. uiType is fixed at construction and picks the row
 * layout; type and playlistInfoBean are handed on to the menu dialog.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.dialog.NavidromeTrackMenuDialog;
import com.selnolia.navidrome_music.pad.PadListener;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistInfoBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeSongAdapter extends BaseRecyclerAdapter<NavidroSongBean, NavidromeSongAdapter.SongListViewHolder> {

    private Context mContext;
    private PadListener listener;
    private FragmentManager fragmentManager;
    private int uiType = 0;//0:item_navidrome_track，其他：item_navidrome_track_v2
    private int type = 0;

    public NavidromeSongAdapter(Context context, int uiType, int type, PadListener listener, FragmentManager fragmentManager) {
        mContext = context;
        this.uiType = uiType;
        this.type = type;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Same as the five-argument constructor with uiType fixed to 0, so rows use
     * item_navidrome_track.
     */
    public NavidromeSongAdapter(Context context, int type, PadListener listener, FragmentManager fragmentManager) {
        mContext = context;
        this.uiType = 0;
        this.type = type;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The more-button lambda reads type and playlistInfoBean through the adapter when tapped. A
     * change made here therefore applies to the next dialog opened, even on rows that are already
     * bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    private PlaylistInfoBean playlistInfoBean;

    public void setPlaylistInfoBean(PlaylistInfoBean playlistInfoBean) {
        this.playlistInfoBean = playlistInfoBean;
    }

    @Override
    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (uiType == 0) {
            return new SongListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_navidrome_track, parent, false));
        } else {
            return new SongListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_navidrome_track_v2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(SongListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NavidroSongBean song = getItem(position);
        holder.track_name.setText(song.getTitle());
        holder.track_info.setText(song.getArtist());
        // The fallback icon is resolved from the current theme attribute on every bind and passed
        // to loadCoverArt with the song id.
        int defIcon = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_song);
        ImageUtils.loadCoverArt(song.getId(), holder.image, defIcon);
        // The lambda captures this bind's song and position. The dialog also receives the fragment
        // manager and PadListener given to the constructor.
        holder.iv_more.setOnClickListener(v -> {
            NavidromeTrackMenuDialog dialog = new NavidromeTrackMenuDialog(mContext, song, type, playlistInfoBean, position, fragmentManager, listener);
            dialog.show();
        });

        // Only the row whose id equals playMusicId counts as selected. That id is empty at start
        // and after resetPlayState, so no row with a non-empty id matches until setMusicState
        // records a Navidrome track.
        boolean isSelect = playMusicId != null && playMusicId.equals(song.getId());
        if (isSelect) {
            MusicState mMusicState = MusicManager.getInstance().getMusicState();
            // Storing the state code here lets setMusicState skip a later update that has the same
            // code and the same track.
            lastPlayState = mMusicState.getState();
            holder.rl_playing.setVisibility(View.VISIBLE);
            // While playing or preparing, the animation resource must be set before the drawable
            // can be cast to AnimationDrawable and started. Any other state shows the static
            // play_01 icon instead.
            if (mMusicState.isPlayingOrPreparing()) {
                holder.playing.setImageResource(R.drawable.animation_navidrome_playing_music);
                AnimationDrawable ad = (AnimationDrawable) holder.playing.getDrawable();
                ad.start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setImageResource(R.drawable.play_01);
            }
        } else {
            // Rows that are not selected hide the indicator, so a recycled row that showed it does
            // not keep it.
            holder.rl_playing.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }
        // Title and artist switch together between the playing colour and the normal item colours,
        // all taken from the current theme.
        holder.track_name.setTextColor(isSelect ? ThemeManager.getInstance().getColor(mContext, R.attr.rb_playing_music_color)
                : ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
        holder.track_info.setTextColor(isSelect ? ThemeManager.getInstance().getColor(mContext, R.attr.rb_playing_music_color)
                : ThemeManager.getInstance().getColor(mContext, R.attr.play_item_subtitle_color));

    }

    /**
     * 播放状态设置
     */
    private volatile MusicState lastState = null;
    /**
     * State code recorded when the playing row was last bound; reset to 0 by resetPlayState.
     */
    private volatile int lastPlayState = 0;
    /**
     * Adapter index of the row last marked as playing, or -1 when there is none.
     */
    private volatile int selectPosition = -1;
    private String playMusicId = "";

    public void resetPlayState() {
        playMusicId = "";
        selectPosition = -1;
        lastState = null;
        lastPlayState = 0;
    }

    /**
     * Returns true only when a previous state exists, its track index equals the new one, and both
     * states have a non-null playing music whose id and type match under ==. A first call, a null
     * music on either side, or any difference returns false.
     */
    private boolean isNotChanged(MusicState info) {
        if (lastState == null) {
            return false;
        }
        if (lastState.getTrackIndex() != info.getTrackIndex()) {
            return false;
        }

        Music musicLast = lastState.getPlayingMusic();
        Music musicCurrent = info.getPlayingMusic();
        return musicCurrent != null
                && musicLast != null
                && musicCurrent.getId() == musicLast.getId()
                && musicCurrent.getType() == musicLast.getType();
    }


    /**
     * Returns early only when the state code equals lastPlayState and isNotChanged holds; any new
     * state code always goes through. Otherwise it stores info and recomputes playMusicId. The id
     * is empty when nothing is playing or the music is not a Navidrome track.
     */
    public void setMusicState(MusicState info) {
        if (lastPlayState == info.getState()) {
            if (isNotChanged(info)) {
                return;
            }
        }
        lastState = info;
        Music playMusic = info.getPlayingMusic();
        if (playMusic != null && playMusic.isNavidromeMusic()) {
            playMusicId = playMusic.getNaviId();
        } else {
            playMusicId = "";
        }
        if (!TextUtils.isEmpty(playMusicId)) {
            //查询该音乐是否在本页列表中，如果在，更新此条目的ui
            List<NavidroSongBean> list = getList();
            // This local variable shadows the field. It ends up as the index of the first row
            // whose id equals playMusicId, or -1 if no row matches.
            int selectPosition = -1;
            for (int i = 0; i < list.size(); i++) {
                if (playMusicId == null) {
                    break;
                }
                if (playMusicId.equals(list.get(i).getId())) {
                    selectPosition = i;
                    break;
                }
            }

            // When the match moves, for example from row 3 to row 7, both rows are rebound: row 3
            // loses its indicator and row 7 shows it.
            if (this.selectPosition != selectPosition) {
                if (this.selectPosition != -1) {
                    this.notifyItemChanged(this.selectPosition);
                }
                if (selectPosition != -1) {
                    this.notifyItemChanged(selectPosition);
                    this.selectPosition = selectPosition;
                }
            } else {
                // The playing row is the same as before, but it is rebound anyway so its icon
                // follows a change such as playing to paused.
                if (selectPosition != -1) {
                    this.notifyItemChanged(selectPosition);
                }
            }
        } else {
            // No Navidrome track is playing, so the previously marked row is rebound to clear its
            // indicator.
            if (this.selectPosition != -1) {
                this.notifyItemChanged(this.selectPosition);
            }
            this.selectPosition = -1;
        }
    }

    /**
     * Holds one row's cover, playing icon and its container, more button, title and artist views.
     * They are looked up once from whichever track layout onCreateViewHolder inflated.
     */
    public static class SongListViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView playing;
        ImageView iv_more;
        TextView track_name;
        TextView track_info;

        View rl_playing;


        public SongListViewHolder(View w) {
            super(w);
            image = w.findViewById(R.id.image);
            playing = w.findViewById(R.id.playing);
            iv_more = w.findViewById(R.id.iv_more);

            track_name = w.findViewById(R.id.track_name);
            track_info = w.findViewById(R.id.track_info);
            rl_playing = w.findViewById(R.id.rl_playing);
        }
    }
}
