/*
 * Builds the long-press menu for an album reached through a composer: it shows the album's cover
 * and name and offers play now, play next, play last and add to a local playlist. Queue entries
 * send the album id with type 1. When a composer was given, the queue is limited to that
 * composer's tracks on the album. The playlist entry passes no artist to AddToPlaylistDialog.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.SelnoliaMusic;

import java.util.ArrayList;
import java.util.List;

public class BottomComposerAlbumDialog extends BottomMenuDialog {
    private AlbumInfo mAlbum;
    /**
     * Null when the one-composer constructor was used; then the whole album is queued.
     */
    private ArtistInfo mComposer;

    public BottomComposerAlbumDialog(Context context, ZcpDevice device, AlbumInfo album) {
        super(context, device);
        mAlbum = album;
    }

    public BottomComposerAlbumDialog(Context context, ZcpDevice device, AlbumInfo album, ArtistInfo composer) {
        super(context, device);
        mAlbum = album;
        mComposer = composer;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageUtils.loadAlbumCover(getContext(), device, mBinding.icon, mAlbum);
        mBinding.title.setText(mAlbum.getName());
        mBinding.subInfo.setVisibility(View.GONE);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(24, R.string.menu_all_tracks_play_now));
        list.add(new MenuInfo(4, R.string.menu_all_tracks_add_to_nextplay));
        list.add(new MenuInfo(20, R.string.menu_all_tracks_add_to_lastplay, true));
        list.add(new MenuInfo(3, R.string.add_local_playlist));
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        // Queue entries always pass 1 as the first argument; the second is 3 for play now, 1 for
        // next and 2 for last.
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
                // Toggles the album favorite by passing the negated current flag.
                MusicManager.getAsync().favorAlbum(mAlbum.getId(), !mAlbum.isFavor());
                break;
            case 3:
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(getContext(), mAlbum, null, device, 3);
                dialog.show();
                break;
        }
    }

    /**
     * Puts the composer id in the eighth argument with artistType 1 and -1 in the fourth, the same
     * layout as BottomAlbumDialog's composer branch. For composer id 5 the call ends with 1, 5,
     * -1, false. Without a composer, artistType and both ids stay -1.
     */
    private void addAudioToPlayQueue(int type, int playType) {
        // Uses the album song sort setting, the same one BottomAlbumDialog reads.
        int sort = SelnoliaMusic.getAlbumSongSort(mContext);
        long id1 = mAlbum.getId();
        int artistType = -1;
        long id2 = -1, id3 = -1;
        if (mComposer != null) {
            artistType = 1;
            id2 = mComposer.getId();
        }
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, id1, sort, -1, type, playType, artistType, id2, id3, false);
    }
}
