/*
 * Builds the long-press menu for one album: it shows the album's cover and name, then offers play
 * now, play next, play last and add to a local playlist. The base dialog calls initView and
 * createMenus, and passes the type of the tapped entry to onMenu. The optional artist, composer or
 * genre given at construction limits which tracks addAudioToPlayQueue sends to MusicManager. With
 * none of them set, the album's own track list is queued.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.SelnoliaMusic;

import java.util.ArrayList;
import java.util.List;

public class BottomAlbumDialog extends BottomMenuDialog {
    /**
     * At most one scope below is used when queueing, checked in the order artist, composer, genre;
     * the first non-null one wins.
     */
    private AlbumInfo mAlbum;
    private ArtistInfo mArtist;
    private ArtistInfo mComposerInfo;
    private GenreInfo mGenreInfo;

    public BottomAlbumDialog(Context context, ZcpDevice device, AlbumInfo album) {
        super(context, device);
        mAlbum = album;
    }

    public BottomAlbumDialog(Context context, ZcpDevice device, AlbumInfo album, ArtistInfo artist) {
        super(context, device);
        mAlbum = album;
        mArtist = artist;
    }

    /**
     * Only the order of the arguments, ArtistInfo before AlbumInfo, sets this composer overload
     * apart from the artist overload above.
     */
    public BottomAlbumDialog(Context context, ZcpDevice device, ArtistInfo composerInfo, AlbumInfo album) {
        super(context, device);
        mAlbum = album;
        mComposerInfo = composerInfo;
    }

    public BottomAlbumDialog(Context context, ZcpDevice device, AlbumInfo album, GenreInfo genreInfo) {
        super(context, device);
        mAlbum = album;
        mGenreInfo = genreInfo;
    }

    /**
     * Both artist and composer are stored, but addAudioToPlayQueue checks the artist first, so the
     * composer is ignored when queueing.
     */
    public BottomAlbumDialog(Context context, ZcpDevice device, AlbumInfo album, ArtistInfo artist, ArtistInfo composerInfo) {
        super(context, device);
        mAlbum = album;
        mArtist = artist;
        mComposerInfo = composerInfo;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageUtils.loadAlbumCover(getContext(), device, mBinding.icon, mAlbum);
        mBinding.title.setText(mAlbum.getName());
        // Album menus have no second line, so the sub-info row is hidden.
        mBinding.subInfo.setVisibility(View.GONE);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // Each MenuInfo type number is the case onMenu switches on, so a type changed here must be
        // changed there too.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(24, R.string.menu_all_tracks_play_now));
        list.add(new MenuInfo(4, R.string.menu_all_tracks_add_to_nextplay));
        list.add(new MenuInfo(20, R.string.menu_all_tracks_add_to_lastplay, true));
        list.add(new MenuInfo(3, R.string.menu_add_to_local_playlist));
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        // All queue entries pass 1 as the first argument; the second picks the mode: 24 gives 3, 4
        // gives 1 and 20 gives 2.
        switch (menu.getType()) {
            case 24:
                addAudioToPlayQueue(1, 3);
                break;
            case 4:
                addAudioToPlayQueue(1, 1);
                break;
            case 20:
                addAudioToPlayQueue(1, 2);
                break;
            case 17:
                new BottomEditDialog(mContext, device, mAlbum).show();
                break;
            case 1:
            case 2:
                // The current favorite flag is negated, so one call toggles it whichever of the
                // two entries was tapped.
                MusicManager.getAsync().favorAlbum(mAlbum.getId(), !mAlbum.isFavor());
                break;
            case 3:
                // mArtist may be null here when the dialog was built without an artist.
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(getContext(),
                        mAlbum, mArtist, device, 3);
                dialog.show();
                break;
        }
    }

    /**
     * Fills the scope arguments from the first non-null field. With artist id 7, artistType is 0
     * and both id2 and id3 are 7. With composer id 9, artistType is 1, id2 is -1 and id3 is 9.
     * With a genre, artistType is 2 and id3 is its type ID. With none set, artistType, id2 and id3
     * all stay -1.
     */
    private void addAudioToPlayQueue(int type, int playType) {
        // The album's saved song sort order is read on each call, so a change to it applies to the
        // next queue action.
        int sort = SelnoliaMusic.getAlbumSongSort(mContext);
        long id1 = mAlbum.getId();
        long id2 = -1, id3 = -1;
        int artistType = -1;
        if (mArtist != null) {
            artistType = 0;
            id2 = mArtist.getId();
            id3 = mArtist.getId();
        } else if (mComposerInfo != null) {
            artistType = 1;
            id2 = -1;
            id3 = mComposerInfo.getId();
        } else if (mGenreInfo != null) {
            artistType = 2;
            id2 = -1;
            id3 = mGenreInfo.getTypeID();
        }
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, id1, sort, id2, type, playType, artistType, id3, -1, false);
    }
}
