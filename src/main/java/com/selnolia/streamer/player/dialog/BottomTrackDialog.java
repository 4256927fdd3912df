/*
 * Shows a bottom menu for one track, with its cover, title and artist as a header, and builds the
 * menu entries from the track's favourite state, album id and artist ids. It also uses the
 * optional playlist, the fromTag value and the recently-played flag. A picked entry's type number
 * decides the action: a MusicManager async call, another dialog such as a confirmation, or an
 * album or artist lookup on a thread pool that opens a detail activity when the lookup finds
 * something.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.activity.child.AlbumDetailActivity;
import com.selnolia.streamer.player.activity.child.ArtistDetailActivity;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.databinding.DialogBottomMenuBinding;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

public class BottomTrackDialog extends BottomMenuDialog {

    /**
     * Track the menu acts on; initView and createMenus read it without a null check, so every
     * constructor needs a non-null track.
     */
    private Music mAudio;

    /**
     * Set only by the first constructor; when it stays null the remove-from-song-list entry is
     * left out, so case 7 never sees a null playlist.
     */
    private SongList mPlaylist;

    /**
     * Compared with "album_detail" and "artist_music" to hide the see-album and see-artist
     * entries, and passed on to the detail activities as the "fromTag" extra.
     */
    private String fromTag = "";

    /**
     * Set only by the third constructor; it adds the delete-from-recent entry and is passed to the
     * play-queue and remove-from-recent calls.
     */
    private boolean isRecentlyPlay;

    public BottomTrackDialog(@NonNull Context context, ZcpDevice device, Music audio,
                             SongList playlist, String fromTag) {
        super(context, device);
        mAudio = audio;
        mPlaylist = playlist;
        this.fromTag=fromTag;
    }

    public BottomTrackDialog(@NonNull Context context, ZcpDevice device, Music audio,String fromTag) {
        super(context, device);
        mAudio = audio;
        this.fromTag = fromTag;
    }

    public BottomTrackDialog(@NonNull Context context, ZcpDevice device, Music audio, boolean isRecentlyPlay,String fromTag) {
        super(context, device);
        mAudio = audio;
        this.isRecentlyPlay = isRecentlyPlay;
        this.fromTag=fromTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before initView runs, because initView writes the cover, title
        // and artist into it.
        mBinding = DialogBottomMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        // The base setup runs first, then this class fills the header with the track's cover,
        // title and artist.
        super.initView();
        ImageUtils.loadTrackCover(mContext, device, mBinding.icon, mAudio);
        mBinding.title.setText(mAudio.getTitle());
        mBinding.subInfo.setText(mAudio.getArtist());
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // Entries are added in a fixed order, which is the display order. For example, a
        // favourited track with album id 5, artist ids "12", no playlist and fromTag "" gives:
        // play now, next, add to end, add to local playlist, cancel favourite, see album, see
        // artist, remove from library.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(24, R.string.menu_play_now));
        list.add(new MenuInfo(4, R.string.next_play));
        list.add(new MenuInfo(20, R.string.add_to_playlist_end_play, true));
        if (mPlaylist != null) {
            list.add(new MenuInfo(7, R.string.remove_from_song_list));
        }
        list.add(new MenuInfo(3, R.string.add_local_playlist));
        // Exactly one of the two favourite entries is added, so the label matches the track's
        // current state.
        if (mAudio.isFavor()) {
            list.add(new MenuInfo(2, R.string.cancel_favorite));
        } else {
            list.add(new MenuInfo(1, R.string.favorite));
        }
        if (mAudio.getAlbumId() != 0) {
            if(!fromTag.equals("album_detail")) {
                list.add(new MenuInfo(21, R.string.menu_see_album));
            }
        }
        // more than one artist id: no single artist page to open
        boolean byArtist = false;
        String artistId = mAudio.getArtistIds();
        if (!TextUtils.isEmpty(artistId)) {
            // Splits on single spaces, so "3 7" gives two parts and hides the artist entry, while
            // "12" gives one part and keeps it.
            byArtist = artistId.split(" ").length > 1;
        }
        if (!TextUtils.isEmpty(mAudio.getArtistIds())) {
            if (!fromTag.equals("artist_music") && !byArtist) {
                list.add(new MenuInfo(22, R.string.menu_see_artist));
            }
        }
        if(isRecentlyPlay){
            list.add(new MenuInfo(14,R.string.menu_delete_recently_played));
        }
        list.add(new MenuInfo(27, R.string.remove_from_music_library));
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        // Each case matches a type number built in createMenus.
        switch (menu.getType()) {
            case 16:
                new BottomEditDialog(mContext, device, mAudio).show();
                break;
            case 1:
            case 2:
                // Both favourite entries run the same call and pass the negated current flag, so
                // the call always flips the state.
                MusicManager.getAsync().favor(mAudio, !mAudio.isFavor());
                break;
            case 24:
                // All three play entries pass position 0 and differ only in the action code: 3 for
                // play now, 1 for next, 2 for add to end.
                addAudioToPlayQueue(0, 3);
                break;
            case 4:
                addAudioToPlayQueue(0, 1);
                break;
            case 20:
                addAudioToPlayQueue(0, 2);
                break;
            case 7:
                MusicManager.getAsync().removeSongFromSongList(mPlaylist.getId(), mAudio.getId());
                break;
            case 3:
                new AddToPlaylistDialog(getContext(), mAudio, getDevice(),1).show();
                break;
            case 27:
                // Removing from the library waits for the user to confirm; the confirm callback
                // ignores its view and info arguments.
                new ConfirmDialog<>(getContext(), getContext().getString(R.string.msg_delete_audio),
                        getContext().getString(R.string.msg_delete_audio_info), (view, o) -> {
                    MusicManager.getAsync().removeSingleSong(mAudio.getId());
                }).show();
                break;
            case 14:
                new ConfirmDialog<>(getContext(), getContext().getString(R.string.msg_delete_rencetly_played),
                        (view, o) -> {
                            MusicManager.getAsync().removeSingleSongFromRecent(mAudio.getId(),isRecentlyPlay);
                        }).show();
                break;
            case 21:
                // The album lookup runs on a pool thread, and the activity start or "no album"
                // toast happens from that thread; any exception is only printed.
                ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AlbumInfo album = MusicManager.getInstance().getAlbumInfo(mAudio.getAlbumId());
                            if (album != null) {
                                Intent intent = new Intent(mContext, AlbumDetailActivity.class);
                                intent.putExtra("album", album);
                                intent.putExtra("fromTag",fromTag);
                                mContext.startActivity(intent);
                            } else {
                                toast(R.string.msg_no_album_infos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 22:
                // Artist ids are read again here rather than reused from createMenus, so a change
                // to the track after the menu was built is seen.
                String artistId = mAudio.getArtistIds();
                boolean byArtist = false;
                if (!TextUtils.isEmpty(artistId)) {
                    try {
                        String[] ss;
                        if ((ss = artistId.split(" ")).length > 1) {
                            byArtist = true;
                            break;
                        }
                        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parses the single id, so "12" becomes 12L; a non-numeric id
                                    // throws inside the worker and is caught by its generic catch.
                                    long id = Long.parseLong(ss[0]);
                                    ArtistInfo artist = MusicManager.getInstance().getArtistInfo(id);
                                    if (artist != null) {
                                        Intent intent = new Intent(mContext, ArtistDetailActivity.class);
                                        intent.putExtra("artist", artist);
                                        intent.putExtra("fromTag",fromTag);
                                        mContext.startActivity(intent);
                                    } else {
                                        toast(R.string.msg_no_artist_infos);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty id string leads to the "no artist info" toast below.
                    byArtist = true;
                }
                if (byArtist) {
                    toast(R.string.msg_no_artist_infos);
                }
                break;
        }
    }

    /**
     * Sends only the track id to the play queue with the given position and action; the other
     * numeric arguments are fixed at -1, and the recently-played flag is passed through.
     */
    private void addAudioToPlayQueue(int position, int action) {
        long id = mAudio.getId();
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, id, -1, -1L, position, action, -1, -1L, -1L, isRecentlyPlay);
    }
}
