/*
 * Shows Music items as grid rows, each with title, artist and album line, cover, MQA badge,
 * favourite button and a play indicator for the inherited selectedPosition. The play indicator
 * reads the shared MusicManager state on every full bind and again in onPlayMusicViewHolder, which
 * refreshes only that indicator and the tag. Clicks on the more and favourite buttons go to the
 * inherited onItemMenuListener with the whole list and the row's position at click time.
 * updateAudio and both deleteAudio methods edit the inherited list in place by id and notify the
 * RecyclerView themselves.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

public class MusicListGridAdapter extends BaseMusicAdapter<Music, MusicListGridAdapter.MusicListGridViewHolder> {

    private final Context context;
    /**
     * Passed with each item to ImageUtils.loadTrackCover on every bind.
     */
    private ZcpDevice device;

    public MusicListGridAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public MusicListGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params in the row XML be resolved.
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_track_list_grid, parent, false);
        // 创建 ViewHolder
        return new MusicListGridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MusicListGridViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final Music audio = getItem(position);
        holder.title.setText(audio.getTitle());
        // Only the row at selectedPosition can show an indicator: animated when the state is
        // playing or preparing, or its play info says playing; a static play icon otherwise;
        // hidden when no state exists yet. Every other row is hidden, which also clears an
        // indicator left on a recycled view.
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if (musicState.isPlayingOrPreparing() || isPlaying) {
                    holder.setPlaying();
                } else {
                    holder.setPlay();
                }
            } else {
                holder.setNotPlay();
            }
        } else {
            holder.setNotPlay();
        }
        // With artist "A" and album "B" the line reads "A  -  B", with no album just "A". An empty
        // artist hides the line even when an album exists, and the text is cleared so a recycled
        // row shows nothing old.
        String artist = audio.getArtist();
        if (!TextUtils.isEmpty(artist)) {
            String album = audio.getAlbum();
            if (TextUtils.isEmpty(album)) {
                holder.artist.setText(artist);
            } else {
                holder.artist.setText(String.format("%s  -  %s", artist, album));
            }
            holder.artist.setVisibility(View.VISIBLE);
        } else {
            holder.artist.setText("");
            holder.artist.setVisibility(View.GONE);
        }
        // Keeps the bound position on the row view; onPlayMusicViewHolder rewrites it too.
        holder.itemView.setTag(position);
        // The position is read when the click happens, not captured at bind time, because
        // deletions shift rows without rebinding them. The range check drops clicks while the row
        // has no position (-1) or after the list has shrunk.
        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), adapterPosition);
                }
            }
        });
        // type 4 tracks have no favourite button
        if (audio.getType() == 4) {
            holder.favor.setVisibility(View.GONE);
        } else {
            holder.favor.setVisibility(View.VISIBLE);
            holder.favor.setImageResource(audio.isFavor() ? R.drawable.audio_internal_track_tag_like_s
                    : R.drawable.audio_internal_track_tag_like_d);
            // The listener is only attached while the button is visible; a GONE button gets no
            // clicks.
            holder.favor.setOnClickListener(v -> {
                if (onItemMenuListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                        onItemMenuListener.onItemFavorClick(v, getList(), adapterPosition);
                    }
                }
            });
        }
        ImageUtils.loadTrackCover(context,device,holder.icon, audio);
        // Visibility is set both ways so a recycled row does not keep the badge.
        holder.isMQA.setVisibility(audio.isMQA() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onItemFocusChange(View v, MusicListGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // Focus is copied into the selected state of the row and texts so selector drawables
        // follow it, and the texts switch to brighter whites while focused.
        holder.mainLayout.setSelected(hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setSelected(hasFocus);
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white80 : R.color.white60));
    }

    static class MusicListGridViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView info;
        RoundedImageView icon;
        View playingLayout;
        ImageView playing;
        ImageView favor;
        ImageView more;
        TextView artist;
        ImageView isMQA;
        ImageView arrow;
        View mainLayout;

        public MusicListGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            icon = itemView.findViewById(R.id.icon);
            playing = itemView.findViewById(R.id.playing);
            favor = itemView.findViewById(R.id.favor);
            more = itemView.findViewById(R.id.more);
            artist = itemView.findViewById(R.id.artist);
            isMQA = itemView.findViewById(R.id.isMQA);
            arrow = itemView.findViewById(R.id.arrow);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            mainLayout = itemView.findViewById(R.id.main_layout);
        }

        /**
         * The background must be an AnimationDrawable for the cast to work; it is set and started
         * on each call, so reused views animate too.
         */
        private void setPlaying() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            AnimationDrawable animationDrawable = (AnimationDrawable) playing.getBackground();
            animationDrawable.start();
            playing.setVisibility(View.VISIBLE);
        }

        /**
         * Puts a static icon into the same slot, replacing the animated background that setPlaying
         * set.
         */
        private void setPlay() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
        }

        private void setNotPlay() {
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
        }

    }

    /**
     * Casts the generic holder, so it must only receive this adapter's holders.
     */
    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MusicListGridViewHolder holder = (MusicListGridViewHolder) viewHolder;
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if (musicState.isPlayingOrPreparing() || isPlaying) {
                    holder.setPlaying();
                } else {
                    holder.setPlay();
                }
            } else {
                holder.setNotPlay();
            }
        } else {
            holder.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the first item whose id matches audioInfo. It rebinds that row at once only if it
     * is on screen; rows off screen pick up the new object on their next bind. With no match
     * nothing changes.
     */
    public void updateAudio(Music audioInfo, RecyclerView recyclerView) {
        List<Music> list = getList();
        for (int pos = 0; pos < list.size(); pos++) {
            Music audio = list.get(pos);
            if (audio.getId() == audioInfo.getId()) {
                list.set(pos, audioInfo);
                // 通过RecyclerView获取当前可见的ViewHolder
                MusicListGridViewHolder holder = (MusicListGridViewHolder) recyclerView
                        .findViewHolderForAdapterPosition(pos);
                if (holder != null) {
                    onBindViewHolder(holder, pos);
                }
                break; // 找到后退出循环
            }
        }
    }

    /**
     * Removes the first item with a matching id, animates the removal with notifyItemRemoved, then
     * passes the edited list to setListWithoutRefresh.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> list = getList();
        for (int pos = 0; pos < list.size(); pos++) {
            Music audio = list.get(pos);
            if (audio.getId() == audioInfo.getId()) {
                list.remove(pos);
                notifyItemRemoved(pos);
                break; // 找到后退出循环
            }
        }
        setListWithoutRefresh(list);
    }

    /**
     * Each entry searches the current list again from the start because every removal shifts later
     * rows down by one. For example, removing rows 2 and 5 reports 2 and then 4.
     */
    public void deleteAudio(List<Music> audioInfoList) {
        for (Music audioInfo : audioInfoList) {
            List<Music> list = getList();
            for (int pos = 0; pos < list.size(); pos++) {
                Music audio = list.get(pos);
                if (audio.getId() == audioInfo.getId()) {
                    Log.i("zxs", "deleteAudio: i  =  " + pos);
                    list.remove(pos);
                    notifyItemRemoved(pos);
                    break; // 找到后退出循环
                }
            }
            setListWithoutRefresh(list);
        }
    }

    /**
     * Compares the upper-cased first letter of each pinyin name with sectionIndex as a character
     * code, so 66 matches a name that starts with "b" or "B". Names that are null or empty throw
     * and are skipped. The result is -1 when no row matches.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                String pinyinName = getItem(i).getPinyinName();
                char firstChar = pinyinName.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

}
