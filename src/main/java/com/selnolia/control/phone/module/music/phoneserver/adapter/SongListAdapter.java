/*
 * Shows a list of songs in a RecyclerView, colouring the row whose name equals the playing track's
 * title and highlighting the characters a search matched. setMusicState keeps the playing row
 * index in selectPosition and asks the old and new rows to rebind. onBindViewHolder reads that
 * index, plus each song's KeyName, to choose colours and spans. Row taps leave as positions
 * through the registered listener.
 */
package com.selnolia.control.phone.module.music.phoneserver.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.phoneserver.bean.Song;

import java.util.List;
import java.util.Stack;

import org.garrotec.tool.match.KeyArray;
import org.garrotec.tool.match.KeyName;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongListViewHolder> {

    private Context context;
    private List<Song> songList;
    private onRecyclerViewItemClickListener onItemClickListener;
    /**
     * Last state applied by setMusicState; it stays null until the first call, so the first state
     * is always applied.
     */
    private MusicState lastState = null;
    /**
     * Index of the row drawn in the playing colour, or -1 while no title has matched.
     */
    private int selectPosition = -1;
    /**
     * Keeps the caller's list itself rather than a copy, so rows show whatever that list holds
     * when they bind.
     */
    public SongListAdapter(Context context, List<Song> songList){
        this.context = context;
        this.songList = songList;
    }

    /**
     * Scans every song for a name equal to the playing title. For each hit it rebinds the previous
     * row if it differs, then the new one, so with duplicate titles the last hit wins. Example:
     * selectPosition 3 and a match at 7 notify rows 3 and 7 and store 7. A missing playing music
     * ends the scan through the caught exception, and lastState is updated whether or not a row
     * matched.
     */
    public void setMusicState(MusicState state) {
        if (isNotChanged(state)) {
            return;
        }
        try {
            for (int i = 0; i < songList.size(); i++) {
                if (songList.get(i).name.equals(state.getPlayingMusic().getTitle())) {
                    if (selectPosition != i){
                        notifyItemChanged(selectPosition);
                    }
                    selectPosition = i;
                    notifyItemChanged(selectPosition);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        lastState = state;
    }

    /**
     * True only when both states share the track index and both have a playing music with the same
     * id and type; a null playing music on either side counts as a change.
     */
    private boolean isNotChanged(MusicState state) {
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != state.getTrackIndex()) return false;
        Music lastPlayingMusic = lastState.getPlayingMusic();
        Music playingMusic = state.getPlayingMusic();
        if (playingMusic == null || lastPlayingMusic == null) return false;
        return playingMusic.getId() == lastPlayingMusic.getId()
                && playingMusic.getType() == lastPlayingMusic.getType();
    }

    class SongListViewHolder extends RecyclerView.ViewHolder{

        TextView songName;
        TextView artist;
        TextView musicType;
        SongListViewHolder(View itemView){
            super(itemView);
            songName = itemView.findViewById(R.id.songName);
            artist=itemView.findViewById(R.id.artist);
            musicType = itemView.findViewById(R.id.musicType);
        }
    }

    @Override
    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_song_list,parent,false);
        return new SongListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SongListViewHolder holder, final int position) {
        Song song = songList.get(position);
        // Both branches set colours on every bind because recycled holders keep the colour of the
        // row they showed before.
        if (selectPosition == position) {
            holder.songName.setTextColor(context.getResources().getColor(R.color.playing_music));
            holder.artist.setTextColor(context.getResources().getColor(R.color.playing_music));
        } else {
            holder.songName.setTextColor(context.getResources().getColor(R.color.text_color_1));
            holder.artist.setTextColor(context.getResources().getColor(R.color.text_color_1));
        }
        // A TextView only runs marquee scrolling while it is selected.
        holder.songName.setSelected(true);
        holder.artist.setSelected(true);
        // A KeyName is present only after a search match; without one the plain name is shown.
        if (song.getKeyName() != null) {
            holder.songName.setText(toSpan(song.getName(), song.getKeyName()));
        } else {
            holder.songName.setText(song.getName());
        }
        holder.artist.setText(song.getSinger());
        // Dots are stripped from the type text, so ".mp3" shows as "mp3".
        holder.musicType.setText(song.getMusicType().replaceAll("\\.", ""));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Paints each matched run of the title in the highlight colour: a KeyArray with start 2 and
     * count 3 colours characters 2 to 4. A null stack gives back the plain title.
     */
    private SpannableString toSpan(String title, KeyName keyName) {
        SpannableString spannableString = new SpannableString(title);
        Stack<KeyArray> keyArrays = keyName.getKeyArrays();
        if (keyArrays != null) {
            for (KeyArray keyArray : keyArrays) {
                spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.high_light_color)), keyArray.getStart(), keyArray.getStart() + keyArray.getCount(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface onRecyclerViewItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Picks the largest unit the size reaches, 1024 per step, with two decimals above bytes: 500
     * gives "500 B", and 1536 gives 1536 / 1024 = "1.50 KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2f", (float) size / 1024) + " KB";
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f", (float) size / (1024 * 1024)) + " MB";
        } else {
            return String.format("%.2f", (float) size / (1024 * 1024 * 1024)) + " GB";
        }
    }
}
