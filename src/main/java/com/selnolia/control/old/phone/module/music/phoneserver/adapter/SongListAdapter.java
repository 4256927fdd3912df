/*
 * Shows a list of songs in a RecyclerView, colours the row whose name matches the title of the
 * currently playing music, and highlights character ranges a search has matched. The list passed
 * to the constructor is used directly and never copied or replaced here, so the screens that use
 * it build a new adapter for new data. setMusicState receives player state, skips states it judges
 * unchanged, and stores selectPosition. onBindViewHolder reads selectPosition to pick each row's
 * colour. Row taps go to the listener as the position the row was bound at.
 */
package com.selnolia.control.old.phone.module.music.phoneserver.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;

import java.util.List;
import java.util.Stack;

import org.garrotec.tool.match.KeyArray;
import org.garrotec.tool.match.KeyName;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongListViewHolder> {
    private Context context;
    private List<Song> songList;
    private onRecyclerViewItemClickListener onItemClickListener;
    private MusicState lastState = null;
    /**
     * -1 means no row has matched yet. After a match, the value stays the same when a later title
     * matches nothing.
     */
    private int selectPosition = -1;
    public SongListAdapter(Context context, List<Song> songList) {
        this.context = context;
        this.songList = songList;
    }

    /**
     * Scans every song and compares its name with the playing title, so if several songs share
     * that title the last one wins. The old row is refreshed before moving the selection so its
     * colour goes back to normal. Exceptions, such as calling getTitle on a null playing music,
     * are printed and ignored, and lastState is still recorded afterwards.
     */
    public void setMusicState(MusicState musicState) {
        if (isNotChanged(musicState)) return;
        try {
            for (int i = 0; i < songList.size(); i++) {
                Song song = songList.get(i);
                if (song.name.equals(musicState.getPlayingMusic().getTitle())) {
                    if (selectPosition != i) {
                        notifyItemChanged(selectPosition);
                    }
                    selectPosition = i;
                    notifyItemChanged(selectPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastState = musicState;
    }

    /**
     * Returns true only when an earlier state exists, the track index is equal, and both playing
     * musics are non-null with equal id and type. A null music on either side counts as a change,
     * so the list is scanned again.
     */
    private boolean isNotChanged(MusicState musicState) {
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) {
            return false;
        }
        Music one = lastState.getPlayingMusic();
        Music two = musicState.getPlayingMusic();
        if (two != null && one != null) {
            return two.getId() == one.getId() && two.getType() == one.getType();
        }
        return false;
    }

    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.old_app_layout_item_song_list, parent, false);
        return new SongListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongListViewHolder holder, final int groupPosition) {
        Song song = songList.get(groupPosition);

        // The playing row gets its own colour. Every other row is reset, because recycled holders
        // keep whatever colour they had before.
        if (selectPosition == groupPosition) {
            holder.songName.setTextColor(context.getResources().getColor(R.color.old_app_playing_music));
            holder.artist.setTextColor(context.getResources().getColor(R.color.old_app_playing_music));
        } else {
            holder.songName.setTextColor(context.getResources().getColor(R.color.white_60));
            holder.artist.setTextColor(context.getResources().getColor(R.color.white_60));
        }

        // A TextView only scrolls as a marquee while it is selected, so both views are kept
        // selected for the case where the layout turns marquee on.
        holder.songName.setSelected(true);
        holder.artist.setSelected(true);
        // KeyName is only set by the search screen, so rows in the full list show plain text.
        if (song.getKeyName() != null) {
            holder.songName.setText(toSpan(song.getName(), song.getKeyName()));
        } else {
            holder.songName.setText(song.getName());
        }
        holder.artist.setText(song.getSinger());
        // Removes every dot, because the pattern is an escaped regex dot; for example ".mp3"
        // becomes "mp3".
        holder.musicType.setText(song.getMusicType().replaceAll("\\.", ""));
        // The listener captures the position at bind time, and each rebind installs a new
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(groupPosition);
                }
            }
        });
    }

    /**
     * Each KeyArray colours the characters from start up to start + count, not including the end;
     * for example start 2 and count 3 colours characters 2, 3 and 4.
     */
    private SpannableString toSpan(String text, KeyName keyName) {
        SpannableString ss = new SpannableString(text);
        Stack<KeyArray> keyArrays = keyName.getKeyArrays();
        if (keyArrays != null) {
            for (KeyArray keyArray : keyArrays) {
                ss.setSpan(new ForegroundColorSpan(context.getColor(R.color.old_app_high_light_color)), keyArray.getStart(), keyArray.getStart() + keyArray.getCount(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public int getItemCount() {
        return songList.size();
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemClick(int groupPosition);
    }

    /**
     * Chooses the unit by thresholds of 1024, 1048576 and 1073741824, divides as a float, and
     * prints two decimals above the byte range. For example, 500 gives "500 B" and 1536 gives 1536
     * / 1024 = 1.5, so "1.50 KB". String.format uses the default locale, so the decimal separator
     * can vary.
     */
    public static String formatFileSize(long sizeFirst) {
        double sizeSecond;
        long size = sizeFirst;
        String unit = "";
        String formatedSize = "0";
        if (size < 1024) {
            formatedSize = String.valueOf(size);
            unit = " B";
        } else if (size < 1048576) {
            sizeSecond = Double.valueOf((double) (((float) size) / 1024.0f)).doubleValue();
            formatedSize = String.format("%.2f", sizeSecond);
            unit = " KB";
        } else if (size < 1073741824) {
            sizeSecond = Double.valueOf((double) (((float) size) / 1048576.0f)).doubleValue();
            formatedSize = String.format("%.2f", sizeSecond);
            unit = " MB";
        } else {
            sizeSecond = Double.valueOf((double) (((float) size) / 1.07374182E9f)).doubleValue();
            formatedSize = String.format("%.2f", sizeSecond);
            unit = " GB";
        }
        return formatedSize + unit;
    }

    class SongListViewHolder extends RecyclerView.ViewHolder {
        @BindView(7013)
        TextView musicType;
        @BindView(7294)
        TextView songName;
        @BindView(6525)
        TextView artist;

        SongListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
