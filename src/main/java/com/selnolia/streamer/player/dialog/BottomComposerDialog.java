/*
 * Builds the long-press menu for one composer: it shows the composer's round-style cover and name
 * and offers play now, play next, play last and add to a local playlist. Queue entries go to
 * addAudioToPlayQueue with type 4. There is no favorite entry, and onMenu has no favorite case.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Activity;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.SelnoliaMusic;

import java.util.ArrayList;
import java.util.List;

public class BottomComposerDialog extends BottomMenuDialog {
    private ArtistInfo mComposer;

    public BottomComposerDialog(Activity activity, ZcpDevice device, ArtistInfo composer) {
        super(activity, device);
        mComposer = composer;
    }

    @Override
    protected void initView() {
        super.initView();
        // The trailing true selects the composer variant of the artist cover loader.
        ImageUtils.loadArtistCover(getContext(), device, mBinding.icon, mComposer, true);
        mBinding.title.setText(mComposer.getName());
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
        // Type 4 marks a composer-wide queue; the second argument is 3 for play now, 1 for next
        // and 2 for last.
        switch (menu.getType()) {
            case 24:
                addAudioToPlayQueue(4, 3);
                break;
            case 4:
                addAudioToPlayQueue(4, 1);
                break;
            case 20:
                addAudioToPlayQueue(4, 2);
                break;
            case 26:
                // true makes the edit dialog treat this ArtistInfo as a composer (edit type 4).
                new BottomEditDialog(mContext, device, mComposer, true).show();
                break;
            case 3:
                // Playlist type 6 with the trailing true marks the item as a composer rather than
                // an artist.
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(getContext(), mComposer, device, 6, true);
                dialog.show();
                break;
        }
    }

    /**
     * Queues all of the composer's tracks in the saved composer-detail sort order, with no extra
     * scope, so the scope arguments are -1.
     */
    private void addAudioToPlayQueue(int type, int playType) {
        int sort = SelnoliaMusic.getComposerDetailTrackSort(mContext);
        long id1 = mComposer.getId();
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, id1, sort, -1, type, playType, -1, -1, -1, false);
    }
}
