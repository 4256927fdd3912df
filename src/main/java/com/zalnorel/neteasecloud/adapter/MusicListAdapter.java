/*
 * Binds a list of MusicInfo tracks into RecyclerView rows and marks the row whose id matches the
 * cloud song now playing. Callers push playback updates through setMusicState, which stores the
 * playing song id in playMusicId and its row in selectPosition, then asks RecyclerView to rebind
 * only the old and new rows. onBindViewHolder reads those fields, plus the live state from
 * MusicManager, to choose between a track number and a playing indicator. listType picks the row
 * layout, colours and visible views, and the boolean setters change the subtitle format, rank
 * colouring and the options dialog opened from the more button. favorMusicInfo and deleteMusicInfo
 * edit the backing list in place and notify just the affected row.
 */
package com.zalnorel.neteasecloud.adapter;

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
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicListAdapter extends BaseRecyclerAdapter<MusicInfo, MusicListAdapter.MusicListViewHolder> {
    private Context context;
    private ZcpDevice device;
    private int listType;
    /**
     * Cloud song id of the track now playing, or empty when nothing or a non-cloud song plays;
     * every bind calls equals on it, so it must never be null.
     */
    private String playMusicId = "";
    /**
     * Position last marked as playing, or -1 for none; setMusicState keeps it so the previous row
     * can be rebound when playback moves. Declared volatile so writes are visible across threads.
     */
    private volatile int selectPosition = -1;
    /**
     * When true, the liked marker is hidden on every row; otherwise it shows only for liked
     * tracks.
     */
    private boolean isUserFavoredTracks;
    /**
     * When true, the more button opens the dialog with mPlaylist attached.
     */
    private boolean isUserCreatePlaylistTrack = false;
    private Playlist mPlaylist = null;
    /**
     * Last state accepted by setMusicState; isNotChanged compares each new state against it to
     * drop repeated updates.
     */
    private volatile MusicState lastState = null;
    /**
     * State code seen when the playing row was last bound. It is written in onBindViewHolder, not
     * in setMusicState, so a new code is only recorded once that row has been rebound.
     */
    private volatile int lastPlayState = 0;
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;
    private boolean isAlbumDetail = false;
    private boolean isArtistDetail = false;
    private boolean isArtistTopTrack;
    private boolean isPlaylistTopTrack;
    private boolean isAlbumTrack;

    /**
     * Leaves mPlaylist null and both favoured and user-created flags false, so the more button
     * uses the four-argument dialog form.
     */
    public MusicListAdapter(Context context, ZcpDevice device, int listType) {
        this.context = context;
        this.device = device;
        this.listType = listType;
        isUserFavoredTracks = false;
    }

    /**
     * mPlaylist only reaches the dialog when isUserCreatePlaylistTrack is true.
     */
    public MusicListAdapter(Context context, ZcpDevice device, int listType, Playlist playlist, boolean isUserFavoredTracks, boolean isUserCreatePlaylistTrack) {
        this.context = context;
        this.device = device;
        this.listType = listType;
        mPlaylist = playlist;
        this.isUserFavoredTracks = isUserFavoredTracks;
        this.isUserCreatePlaylistTrack = isUserCreatePlaylistTrack;
    }

    public void setAlbumDetail(boolean albumDetail) {
        isAlbumDetail = albumDetail;
    }

    public void setArtistDetail(boolean artistDetail) {
        isArtistDetail = artistDetail;
    }

    public void setArtistTopTrack(boolean isArtistTopTrack) {
        this.isArtistTopTrack = isArtistTopTrack;
    }

    public void setPlaylistTopTrack(boolean playlistTopTrack) {
        isPlaylistTopTrack = playlistTopTrack;
    }

    /**
     * 设置为专辑的歌曲
     */
    public void setAlbumTrack(boolean isAlbumTrack) {
        // When set, bind shows the artist alone and leaves out the album name.
        this.isAlbumTrack = isAlbumTrack;
    }

    /**
     * Sets the liked flag on the first track whose id equals songId and rebinds only that row; an
     * unknown id changes nothing.
     */
    public void favorMusicInfo(String songId, boolean isFavor) {
        List<MusicInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(songId)) {
                list.get(i).setLiked(isFavor);
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Removes the first track with songId and posts a removal for its position, then hands the
     * same list back through setList; an unknown id removes nothing.
     */
    public void deleteMusicInfo(String songId) {
        List<MusicInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(songId)) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setList(list);
    }

    /**
     * True only when a previous state exists, the track index is equal and both states have a
     * playing Music with the same id and type. If either Music is null it returns false, so such
     * updates are never skipped.
     */
    private boolean isNotChanged(MusicState musicState) {
        if (lastState == null) {
            return false;
        }
        if (lastState.getTrackIndex() != musicState.getTrackIndex()) {
            return false;
        }
        Music lastPlayingMusic = lastState.getPlayingMusic();
        Music currentPlayingMusic = musicState.getPlayingMusic();
        if (currentPlayingMusic != null && lastPlayingMusic != null && currentPlayingMusic.getId() == lastPlayingMusic.getId() && currentPlayingMusic.getType() == lastPlayingMusic.getType()) {
            return true;
        }
        return false;
    }

    /**
     * Returns early only when both the state code and the track match the last ones. Example:
     * selectPosition 2 and the new song found at index 5 rebinds rows 2 and 5 and sets
     * selectPosition to 5. If the song is not in this list, row 2 is rebound and selectPosition
     * stays 2. A missing or non-cloud song clears playMusicId, rebinds the old row and resets
     * selectPosition to -1.
     */
    public void setMusicState(MusicState musicState) {
        if (lastPlayState == musicState.getState() && isNotChanged(musicState)) {
            return;
        }
        lastState = musicState;
        // notifyItemChanged only schedules a rebind for the next layout pass, so this row is drawn
        // with the playMusicId set below.
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }
        Music currentMusic = musicState.getPlayingMusic();
        if (currentMusic != null && currentMusic.isNeteaseCloudSong()) {
            playMusicId = currentMusic.getNeteaseSongId();
        } else {
            playMusicId = "";
        }
        if (!TextUtils.isEmpty(playMusicId)) {
            List<MusicInfo> list = getList();
            int index = -1;
            // Linear scan for the first row whose id matches; index stays -1 when the playing song
            // is not in this list.
            for (int i = 0; i < list.size(); i++) {
                if (playMusicId.equals(list.get(i).getId())) {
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
                // Same row still playing: rebind it so its indicator follows the new play or pause
                // state.
                if (index != -1) notifyItemChanged(index);
            }
        } else {
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
            selectPosition = -1;
        }
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // listType 0, 3 and 4 each have their own layout, and types 1 and 2 share the detail
        // layout.
        int layoutId = -1;
        if (listType == 0) {
            layoutId = R.layout.netease_item_music_list;
        } else if (listType == 1 || listType == 2) {
            layoutId = R.layout.netease_item_music_detail_list;
        } else if (listType == 3) {
            layoutId = R.layout.netease_item_hires_music_list;
        } else if (listType == 4) {
            layoutId = R.layout.netease_item_music_favorite_list;
        }
        return new MusicListViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MusicInfo data = getItem(position);
        final String id = data.getId();
        holder.name.setText(data.getName());
        // Rows that are neither visible nor playable get play_color20 on both lines. Otherwise
        // types 0 and 3 use the item title and subtitle colours, type 4 uses play_color80 and
        // play_color40, and types 1 and 2 use play_color80 and play_color30.
        if (data.isVisible() || data.isCanPlay()) {
            if (listType == 0 || listType == 3 || listType == 4) {
                holder.name.setTextColor(ThemeManager.getInstance().getColor(context, listType == 4?R.attr.play_color80:R.attr.play_item_title_color));
                holder.artist.setTextColor(ThemeManager.getInstance().getColor(context,listType == 4?R.attr.play_color40:R.attr.play_item_subtitle_color));
            } else {
                holder.name.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color80));
                holder.artist.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_color30));
            }
        } else {
            holder.name.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color20));
            holder.artist.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_color20));
        }
        // Artist text falls back from the joined artists list to the plain artist name, then to
        // the fixed text 未知.
        String artistName = MusicUtil.getArtistName(data.getArtists());
        if (TextUtils.isEmpty(artistName)) {
            artistName = data.getArtistName();
            if (TextUtils.isEmpty(artistName)) {
                artistName = "未知";
            }
        }
        // Type 3 rows and album tracks show the artist alone. Other rows append the album name,
        // taken from the Album object or else from the plain album name, as "artist - album", and
        // show the artist alone when neither exists.
        if (listType == 3 || isAlbumTrack) {
            holder.artist.setText(artistName);
        } else {
            Album album = data.getAlbum();
            if (album != null) {
                holder.artist.setText(String.format("%s - %s", artistName, album.getName()));
            } else {
                String albumName = data.getAlbumName();
                if (!TextUtils.isEmpty(albumName)) {
                    holder.artist.setText(String.format("%s - %s", artistName, albumName));
                } else {
                    holder.artist.setText(artistName);
                }
            }
        }

        // Visible tracks show the VIP marker when VIP-playable and a quality tag chosen from the
        // max bitrate level string; any other level hides the tag. Invisible tracks hide both
        // markers and show the not-available tag instead.
        if (data.isVisible()) {
            holder.isFavored.setVisibility(!data.isLiked() || isUserFavoredTracks ? View.GONE : View.VISIBLE);
            holder.isVip.setVisibility(data.isCanVipPlay() ? View.VISIBLE : View.GONE);
            String maxBrLevel = data.getMaxBrLevel();
            // Hidden first so a recycled holder does not keep the previous row's tag.
            holder.maxQuality.setVisibility(View.GONE);
            switch (maxBrLevel) {
                case "hires":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_hires);
                    break;
                case "sky":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_spatial);
                    break;
                case "jyeffect":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_surround);
                    break;
                case "jymaster":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_master);
                    break;
                case "dolby":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_dolby);
                    break;
                case "lossless":
                    holder.maxQuality.setVisibility(View.VISIBLE);
                    ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_sq);
                    break;
                default:
                    holder.maxQuality.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.isFavored.setVisibility(View.GONE);
            holder.isVip.setVisibility(View.GONE);
            holder.maxQuality.setVisibility(View.VISIBLE);
            ThemeManager.getInstance().setImageResource(holder.maxQuality,R.attr.wyyphone_track_tag_not);
        }
        // Cover art is loaded for every type except 1, which hides the image area.
        if (listType == 0 || listType == 2 || listType == 3 || listType == 4) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(data.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }
        // Playing row: hide the number and show one indicator, the number-slot one for type 1 and
        // the side one otherwise. It animates while playing or preparing and shows a static icon
        // otherwise.
        if (playMusicId.equals(id)) {
            holder.number.setVisibility(View.GONE);
            MusicState musicState = MusicManager.getInstance().getMusicState();
            // Records the state seen at bind time; setMusicState compares the next state code with
            // this value.
            lastPlayState = musicState.getState();
            if (listType == 1) {
                holder.numberPlayingLayout.setVisibility(View.VISIBLE);
                holder.playingLayout.setVisibility(View.GONE);
                if (musicState.isPlayingOrPreparing()) {
                    holder.numberPlaying.setImageResource(R.drawable.netease_playing_music_red);
                    // The drawable set just above is cast to AnimationDrawable and started, so
                    // that resource has to be an animation list.
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.numberPlaying.getDrawable();
                    animationDrawable.start();
                    holder.numberPlaying.setVisibility(View.VISIBLE);
                } else {
                    holder.numberPlaying.clearAnimation();
                    holder.numberPlaying.setVisibility(View.VISIBLE);
                    holder.numberPlaying.setImageResource(R.drawable.wyy_red_play1);
                }
            } else {
                holder.numberPlayingLayout.setVisibility(View.GONE);
                holder.playingLayout.setVisibility(View.VISIBLE);
                if (musicState.isPlayingOrPreparing()) {
                    holder.playing.setImageResource(R.drawable.netease_playing_music);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.playing.getDrawable();
                    animationDrawable.start();
                    holder.playing.setVisibility(View.VISIBLE);
                } else {
                    holder.playing.clearAnimation();
                    holder.playing.setVisibility(View.VISIBLE);
                    holder.playing.setImageResource(R.drawable.wyy_play1);
                }
            }
        } else {
            // Other rows: only type 1 shows the track number, and both indicators are hidden with
            // their animations cleared, because the holder may be recycled from the playing row.
            holder.number.setVisibility(listType == 1 ? View.VISIBLE : View.GONE);
            holder.numberPlayingLayout.setVisibility(View.GONE);
            holder.numberPlaying.clearAnimation();
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }
        // Numbers are 1-based: position 0 shows 1.
        holder.number.setText("" + (position + 1));

        // Top-track lists colour ranks 1 to 3 with fixed colours and the rest with play_color30;
        // other lists leave the number colour untouched.
        if (isArtistTopTrack || isPlaylistTopTrack) {
            switch (position) {
                case 0:
                    holder.number.setTextColor(context.getResources().getColor(R.color.netease_number_1));
                    break;
                case 1:
                    holder.number.setTextColor(context.getResources().getColor(R.color.netease_number_2));
                    break;
                case 2:
                    holder.number.setTextColor(context.getResources().getColor(R.color.netease_number_3));
                    break;
                default:
                    holder.number.setTextColor(ThemeManager.getInstance().getColor(context,R.attr.play_color30));
                    break;
            }
        }

        // A new listener is set on every bind so it captures this row's MusicInfo. With
        // isUserCreatePlaylistTrack the dialog also gets mPlaylist and true, otherwise false. Both
        // forms get the album and artist detail flags and the fragment listener.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUserCreatePlaylistTrack) {
                    NeteaseMusicDialog musicDialog = new NeteaseMusicDialog(context, device, data, mPlaylist, true);
                    musicDialog.setAlbumDetail(isAlbumDetail);
                    musicDialog.setArtistDetail(isArtistDetail);
                    musicDialog.setFragmentListener(fragmentListener);
                    musicDialog.show();
                } else {
                    NeteaseMusicDialog musicDialog = new NeteaseMusicDialog(context, device, data, false);
                    musicDialog.setAlbumDetail(isAlbumDetail);
                    musicDialog.setArtistDetail(isArtistDetail);
                    musicDialog.setFragmentListener(fragmentListener);
                    musicDialog.show();
                }
            }
        });
    }

    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView artist;
        private TextView number;
        private ImageView isVip;
        private ImageView maxQuality;
        private ImageView isFavored;
        private ImageView coverImage;
        private ImageView playing;
        private ImageView numberPlaying;
        private ImageView more;
        private View playingLayout;
        private View numberPlayingLayout;
        private View imageLayout;
        private View rootView;

        public MusicListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            number = itemView.findViewById(R.id.number);
            coverImage = itemView.findViewById(R.id.coverImage);
            isVip = itemView.findViewById(R.id.isVip);
            maxQuality = itemView.findViewById(R.id.maxQuality);
            rootView = itemView.findViewById(R.id.root_view);
            isFavored = itemView.findViewById(R.id.isFavor);
            imageLayout = itemView.findViewById(R.id.image_layout);
            playing = itemView.findViewById(R.id.playing);
            numberPlaying = itemView.findViewById(R.id.numberPlaying);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            numberPlayingLayout = itemView.findViewById(R.id.numberPlayingLayout);
            more = itemView.findViewById(R.id.more);
        }
    }
}
