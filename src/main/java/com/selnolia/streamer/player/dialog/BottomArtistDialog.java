/*
 * Builds the long-press menu for one artist: it shows the artist's cover and name and offers play
 * now, play next, play last, add to a local playlist and a favorite toggle. onMenu sends queue
 * entries to addAudioToPlayQueue with type 2. The favorite entries call the async favorite call,
 * and the playlist entry opens AddToPlaylistDialog.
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

public class BottomArtistDialog extends BottomMenuDialog {
    private ArtistInfo mArtist;

    public BottomArtistDialog(Activity activity, ZcpDevice device, ArtistInfo artist) {
        super(activity, device);
        mArtist = artist;
    }

    @Override
    protected void initView() {
        super.initView();
        ImageUtils.loadArtistCover(mContext, device, mBinding.icon, mArtist);
        mBinding.title.setText(mArtist.getName());
        // Artist menus show no second line.
        mBinding.subInfo.setVisibility(View.GONE);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(24, R.string.menu_all_tracks_play_now));
        list.add(new MenuInfo(4, R.string.menu_all_tracks_add_to_nextplay));
        list.add(new MenuInfo(20, R.string.menu_all_tracks_add_to_lastplay, true));
        list.add(new MenuInfo(3, R.string.add_local_playlist));
        // The favorite entry depends on the artist's state when the menu is built: type 2 (cancel)
        // if already a favorite, otherwise type 1. onMenu treats both types the same.
        if (mArtist.isFavor()) {
            list.add(new MenuInfo(2, R.string.cancel_favorite));
        } else {
            list.add(new MenuInfo(1, R.string.favorite));
        }
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        // Type 2 marks an artist-wide queue; the second argument gives the mode: 24 gives 3, 4
        // gives 1 and 20 gives 2.
        switch (menu.getType()) {
            case 24:
                addAudioToPlayQueue(2, 3);
                break;
            case 4:
                addAudioToPlayQueue(2, 1);
                break;
            case 20:
                addAudioToPlayQueue(2, 2);
                break;
            case 18:
                new BottomEditDialog(mContext, device, mArtist, false).show();
                break;
            case 2:
            case 1:
                // Passing the negated flag makes either favorite entry toggle the current state.
                MusicManager.getAsync().favorArtist(mArtist, !mArtist.isFavor());
                break;
            case 3:
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(getContext(), mArtist, device, 2);
                dialog.show();
                break;
        }
    }

    /**
     * Queues every track of the artist in the saved artist-detail sort order; the scope arguments
     * are all -1 because no album or genre narrows it.
     */
    private void addAudioToPlayQueue(int type, int playType) {
        int sort = SelnoliaMusic.getArtistDetailTrackSort(mContext);
        long id1 = mArtist.getId();
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, id1, sort,  -1, type, playType, -1,  -1, -1, false);
    }
}
