/*
 * Turns a list of search-result songs into rows that show the title, the artist and album, badges
 * for favourite, VIP and top quality, and a marker on the song that is playing. setMusicState
 * takes the player state and works out the NetEase song id of the playing music. It finds that row
 * and asks the RecyclerView to rebind the rows that lose or gain the marker. onBindViewHolder
 * compares each row's id with playMusicId and reads the live state from MusicManager to pick an
 * animated or a paused icon. lastState and lastPlayState let setMusicState skip updates that
 * change nothing, and resetPlayState clears that tracking.
 */
package com.zalnorel.neteasecloud.adapter.search;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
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
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchMusicListAdapter extends BaseRecyclerAdapter<MusicInfo, SearchMusicListAdapter.SearchMusicListViewHolder> {
    private Context context;
    private ZcpDevice device;
    /**
     * NetEase id of the song now playing, or empty when the playing music is not a NetEase song;
     * every bind compares its row id with it.
     */
    private String playMusicId = "";
    /**
     * Adapter position of the row that carries the playing marker, or -1 when no row does.
     */
    private int selectPosition = -1;
    private MusicState lastState = null;
    /**
     * State code from the last bind of the playing row. It is written in onBindViewHolder, not in
     * setMusicState, so the skip check can only match after that row has been bound at least once.
     */
    private int lastPlayState = 0;

    public SearchMusicListAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Sets the liked flag on the first row whose id equals songId and rebinds only that row. If no
     * row matches, nothing changes.
     */
    public void favorMusicInfo(String songId, boolean isFavor) {
        List<MusicInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(songId)) {
                list.get(i).setLiked(isFavor);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Returns true only when an earlier state exists, its track index is the same, and both states
     * carry playing music with equal id and type. A null playing music on either side counts as a
     * change.
     */
    private boolean isNotChanged(MusicState state) {
        if (lastState == null)
            return false;
        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }
        Music o = lastState.getPlayingMusic();
        Music n = state.getPlayingMusic();
        if (n != null && o != null && n.getId() == o.getId() && n.getType() == o.getType()) {
            return true;
        }
        return false;
    }

    public void setMusicState(MusicState state) {
        // Skips the update only when both the play state code and the track are the same as
        // before, so a play/pause toggle on the same song still gets through.
        if (lastPlayState == state.getState() && isNotChanged(state))
            return;
        // Rebinds the old marked row first, so its indicator is redrawn even if the playing song
        // has left this list.
        if (selectPosition != -1)
            notifyItemChanged(selectPosition);
        lastState = state;
        Music music = state.getPlayingMusic();
        // Music that is not a NetEase song leaves the id empty, which clears every marker in the
        // else branch below.
        if (music != null && music.isNeteaseCloudSong())
            playMusicId = music.getNeteaseSongId();
        else
            playMusicId = "";
        if (!TextUtils.isEmpty(playMusicId)) {
            List<MusicInfo> list = getList();
            int position = -1;
            // Linear search; the first row with the playing id wins.
            for (int i = 0; i < list.size(); i++) {
                String songId = list.get(i).getId();
                if (playMusicId.equals(songId)) {
                    position = i;
                    break;
                }
            }
            // Example: the marker moves from row 3 to row 7, so rows 3 and 7 are rebound and
            // selectPosition becomes 7. If the song stays at the same row, that row is rebound
            // again so its icon can switch between playing and paused.
            if (selectPosition != position) {
                if (selectPosition != -1)
                    notifyItemChanged(selectPosition);
                if (position != -1) {
                    notifyItemChanged(position);
                    selectPosition = position;
                }
            } else if (position != -1) {
                notifyItemChanged(position);
            }
        } else {
            if (selectPosition != -1)
                notifyItemChanged(selectPosition);
            selectPosition = -1;
        }
    }

    /**
     * Clears the tracking without notifying, so rows already on screen keep their indicator until
     * they are next rebound.
     */
    public void resetPlayState() {
        playMusicId = "";
        selectPosition = -1;
        lastState = null;
        lastPlayState = 0;
    }

    @Override
    public SearchMusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMusicListViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_search_music_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchMusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MusicInfo info = getItem(position);
        String songId = info.getId();
        holder.name.setText(info.getName());
        // Greys out the title and artist only when the track is neither visible nor playable.
        if (!info.isVisible() && !info.isCanPlay()) {
            holder.name.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color20));
            holder.artist.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color20));
        } else {
            holder.name.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_item_title_color));
            holder.artist.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_item_subtitle_color));
        }
        // The artist falls back in this order: the joined artist list, then the single artist-name
        // field, then a fixed placeholder word.
        String art = MusicUtil.getArtistName(info.getArtists());
        if (TextUtils.isEmpty(art)) {
            art = info.getArtistName();
            if (TextUtils.isEmpty(art))
                art = "未知";
        }

        // Example: artist "A" with album "B" shows "A - B". With no Album object and no album
        // name, only "A" is shown.
        Album album = info.getAlbum();
        if (album != null) {
            holder.artist.setText(String.format("%s - %s", art, album.getName()));
        } else {
            String albumName = info.getAlbumName();
            if (!TextUtils.isEmpty(albumName))
                holder.artist.setText(String.format("%s - %s", art, albumName));
            else
                holder.artist.setText(art);
        }

        if (info.isVisible()) {
            holder.isFavored.setVisibility(info.isLiked() ? View.VISIBLE : View.GONE);

            holder.isVip.setVisibility(info.isCanVipPlay() ? View.VISIBLE : View.GONE);

            String level = info.getMaxBrLevel();
            // Hidden first so that a recycled row, or a level not named below, shows no stale
            // badge.
            holder.maxQuality.setVisibility(View.GONE);
            switch (level) {
                case "jyeffect":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_surround);
                    break;
                case "dolby":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_dolby);
                    break;
                case "lossless":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_sq);
                    break;
                case "hires":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_hires);
                    break;
                case "jymaster":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_master);
                    break;
                case "sky":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_spatial);
                    break;
            }

        } else {
            // Tracks that are not visible show only the "not available" tag, with no favourite or
            // VIP badge.
            holder.isFavored.setVisibility(View.GONE);
            holder.isVip.setVisibility(View.GONE);
            holder.maxQuality.setVisibility(View.VISIBLE);
            ThemeManager.getInstance().setImageResource(holder.maxQuality, R.attr.wyyphone_track_tag_not);
        }

        // Only the row whose id equals playMusicId gets the playing indicator; all other rows hide
        // it, which resets recycled views.
        if (playMusicId.equals(songId)) {
            MusicState state = MusicManager.getInstance().getMusicState();
            // Records the state shown, which setMusicState later compares against to skip a
            // refresh that would change nothing.
            lastPlayState = state.getState();
            holder.playingLayout.setVisibility(View.VISIBLE);
            if (state.isPlayingOrPreparing()) {
                holder.playing.setImageResource(R.drawable.netease_playing_music_red);
                // The cast depends on the animated resource set just above being an
                // AnimationDrawable; start() then runs its frames.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.playing.getDrawable();
                animationDrawable.start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                // When paused, the static play icon replaces the animated drawable, so the
                // animation frames are no longer shown.
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setImageResource(R.drawable.wyy_red_play1);
            }
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }

        // The click handler captures this row's info, so the dialog always opens for the song that
        // was bound.
        holder.more.setOnClickListener(view -> {
            NeteaseMusicDialog dialog = new NeteaseMusicDialog(context, device, info, false);
            dialog.setFragmentListener(fragmentListener);
            dialog.show();
        });
    }

    /**
     * Looks up the child views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class SearchMusicListViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView artist;
        private ImageView coverImage;
        private ImageView isVip;
        private ImageView maxQuality;
        private ImageView isFavored;
        private View imageLayout;
        private ImageView playing;
        private View playingLayout;
        private ImageView more;

        public SearchMusicListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            coverImage = itemView.findViewById(R.id.coverImage);
            isVip = itemView.findViewById(R.id.isVip);
            maxQuality = itemView.findViewById(R.id.maxQuality);
            isFavored = itemView.findViewById(R.id.isFavor);
            imageLayout = itemView.findViewById(R.id.image_layout);
            playing = itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Read each time a row's more button is clicked, so setting it later affects only dialogs
     * opened after that.
     */
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;

    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
}
