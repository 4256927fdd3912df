/*
 * Lists QQ Music SongInfo tracks and marks the one that is playing. setMusicState takes playback
 * updates, works out the playing QQ song id, finds its row by a linear search and refreshes the
 * old and new rows. onBindViewHolder then compares each row's song id with that id to show either
 * an animated or a static playing icon. playMusicId, selectPosition and the two last-state fields
 * are shared by these two paths. The more button opens a track menu dialog that receives
 * allSearchClickListener.
 */
package com.selnolia.control.phone.module.favorite.adapter.qqmusic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicTrackMenuDialog;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.selnolia.control.phone.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicTrackListAdapter extends BaseRecyclerAdapter<SongInfo, QQMusicTrackListAdapter.MusicListViewHolder> {
    protected Context context;
    /**
     * Kept as a string and compared with each row's song id converted the same way; it is empty
     * while no QQ Music item is playing.
     */
    private String playMusicId = "";
    /**
     * Index of the row currently marked as playing, or -1 for none.
     */
    private int selectPosition = -1;
    /**
     * lastState is the last state accepted by setMusicState, and lastPlayState is written in
     * onBindViewHolder when the playing row binds. Both are volatile, so a write made on one
     * thread is visible to another.
     */
    private volatile MusicState lastState = null;
    private volatile int lastPlayState = 0;
    private QQAllSearchClickListener allSearchClickListener;

    public QQMusicTrackListAdapter(Context context) {
        this.context = context;
    }

    public void setAllSearchClickListener(QQAllSearchClickListener allSearchClickListener) {
        this.allSearchClickListener = allSearchClickListener;
    }

    public void setMusicState(MusicState musicState) {
        // Skips the update only when the play state equals the one recorded at the last
        // playing-row bind and isNotChanged finds the same track index and music.
        if (lastPlayState == musicState.getState() && isNotChanged(musicState)) return;
        lastState = musicState;

        // Refreshes the previously marked row first, so its indicator is redrawn with the new
        // state.
        if (selectPosition != -1)
            notifyItemChanged(selectPosition);
        Music music = musicState.getPlayingMusic();
        // A non-QQ item or no item clears playMusicId, which leads to the branch below that
        // unmarks the row.
        if (music != null && music.isQQMusic())
            playMusicId = music.getQqmusicSongId() + "";
        else
            playMusicId = "";
        if (!TextUtils.isEmpty(playMusicId)) {
            List<SongInfo> list = getList();
            int index = -1;
            // Example: with ids 101, 205 and 330 and 205 playing, starting from selectPosition -1,
            // the search gives index 1, so row 1 is refreshed and becomes selectPosition. If 330
            // plays next, row 1 is refreshed, then row 2 is refreshed and selected.
            for (int i = 0; i < list.size(); i++) {
                if (playMusicId.equals(list.get(i).getSongId() + "")) {
                    index = i;
                    break;
                }
            }
            if (selectPosition != index) {

                if (selectPosition != -1) {
                    notifyItemChanged(selectPosition);
                }

                if (index != -1) {
                    notifyItemChanged(index);
                    selectPosition = index;
                }
            } else {
                // The same row is still playing, so it is refreshed to let a pause or resume swap
                // its icon.
                if (index != -1) notifyItemChanged(index);
            }
        } else {
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
            selectPosition = -1;
        }
    }

    /**
     * Returns true only when a previous state exists, both track indexes match and both playing
     * items are non-null with equal id and type. A null item on either side counts as changed.
     */
    private boolean isNotChanged(MusicState state) {
        if (lastState == null) {
            return false;
        }
        int trackIndex = lastState.getTrackIndex();
        int trackIndex1 = state.getTrackIndex();
        if (trackIndex != trackIndex1) {
            return false;
        }
        Music playingMusic = lastState.getPlayingMusic();
        Music playingMusic1 = state.getPlayingMusic();
        if (playingMusic1 != null && playingMusic != null) {
            if (playingMusic1.getId() == playingMusic.getId() &&
                    playingMusic1.getType() == playingMusic.getType()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public QQMusicTrackListAdapter.MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.favorite_item_local_track_list, parent, false);
        return new MusicListViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        SongInfo data = getItem(position);

        // Any unplayable code other than the three listed dims the whole row to 0.65 alpha. Both
        // branches set alpha, so a recycled row never keeps the old value.
        int unplay = data.getUnPlayableCode();
        if (unplay == 0 || unplay == 2 || unplay == 110) {
            // playable codes
            holder.itemView.setAlpha(1.0f);
        } else {
            holder.itemView.setAlpha(0.65f);
        }

        // The favor icon is hidden on every row.
        holder.favor.setVisibility(View.GONE);
        String trackId = data.getSongId() + "";

        holder.name.setText(data.getSongName());
        String singers = data.getSingerName();
        // An empty singer name falls back to a fixed placeholder label, and an album name, when
        // present, follows after a dash.
        if (TextUtils.isEmpty(singers)) {
            singers = data.getSingerName();
            if (TextUtils.isEmpty(singers))
                singers = "未知";
        }
        String albumName = data.getAlbumName();
        if (!TextUtils.isEmpty(albumName))
            holder.artist.setText(String.format("%s - %s", singers, albumName));
        else
            holder.artist.setText(singers);
        GlideApp.with(context).load(QQNormalUtils.getSongPic(data)).placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon)).into(holder.coverImage);

        // On the playing row, the global state is read from MusicManager and its play state is
        // stored in lastPlayState for setMusicState's early return.
        if (playMusicId.equals(trackId)) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            lastPlayState = musicState.getState();
            holder.playingLayout.setVisibility(View.VISIBLE);
            if (musicState.isPlayingOrPreparing()) {
                // This drawable must be an AnimationDrawable, because it is cast and started right
                // after.
                holder.playing.setImageResource(R.drawable.netease_playing_music);
                ((AnimationDrawable) holder.playing.getDrawable()).start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setImageResource(R.drawable.wyy_play1);
            }
        } else {
            // Non-playing rows hide the indicator, so a recycled holder never shows a stale one.
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }

        // The dialog is built on each click from this row's SongInfo and the adapter's current
        // allSearchClickListener.
        holder.more.setOnClickListener(v -> new QQMusicTrackMenuDialog(context).setIsAlbum(true).setTrackInfo(data).setAllSearchListener(allSearchClickListener).show());
    }

    public static class MusicListViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView artist;
        public ImageView favor;
        public ImageView coverImage;
        public ImageView playing;
        public View playingLayout;
        public ImageView more;

        /**
         * Finds the seven row views once for each inflated track row.
         */
        public MusicListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title);
            artist = view.findViewById(R.id.artist);
            favor = view.findViewById(R.id.favor);
            coverImage = view.findViewById(R.id.coverImage);
            playing = view.findViewById(R.id.playing);
            playingLayout = view.findViewById(R.id.playingLayout);
            more = view.findViewById(R.id.more);
        }
    }
}
