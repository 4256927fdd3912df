/*
 * Menu dialog for a whole local play list. The header shows the play list cover and name. The
 * entries play all tracks now, next or at the end, rename the list or delete it. Delete asks for
 * confirmation first, rename opens CreatePlaylistDialog, and the three play entries go through
 * addAudioToPlayQueue with source 3 and the current song sort order.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Activity;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.SelnoliaMusic;

import java.util.ArrayList;
import java.util.List;

public class BottomPlaylistDialog extends BottomMenuDialog {

    private SongList mPlaylist;
    /**
     * Read once at construction; addAudioToPlayQueue reads a fresh value into a local variable, so
     * a sort change made after the dialog opened is still used.
     */
    private int playlistSongSort;

    public BottomPlaylistDialog(Activity context, ZcpDevice device, SongList playlist) {
        super(context, device);
        this.mPlaylist = playlist;
        playlistSongSort = SelnoliaMusic.getPlaylistSongSort(getContext());
    }

    @Override
    protected void initView() {
        super.initView();
        ImageUtils.loadPlaylistCover(mContext, device, mBinding.icon, mPlaylist);
        mBinding.title.setText(mPlaylist.getName());
        mBinding.subInfo.setVisibility(View.GONE);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(24, R.string.menu_all_tracks_play_now));
        list.add(new MenuInfo(4, R.string.menu_all_tracks_add_to_nextplay));
        list.add(new MenuInfo(20, R.string.menu_all_tracks_add_to_lastplay, true));
        list.add(new MenuInfo(8, R.string.rename));
        list.add(new MenuInfo(6, R.string.delete));
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        switch (menu.getType()) {
            case 4:// 下一首播放
                addAudioToPlayQueue(3, 1);
                break;
            case 6: // 删除
                // The list is deleted only inside the confirm callback, after the user agrees.
                new ConfirmDialog<>(getContext(), getContext().getString(R.string.msg_delete_song_list), (view, value) -> {
                    MusicManager.getAsync().deleteSongList(mPlaylist);
                }).show();
                break;
            case 8: // 重命名
                // Reuses the create dialog, passing the existing play list and true.
                new CreatePlaylistDialog(getContext(), device, mPlaylist, true).show();
                break;
            case 20: // 添加到末尾播放
                addAudioToPlayQueue(3, 2);
                break;
            case 24:// 马上播放
                addAudioToPlayQueue(3, 3);
                break;
        }
    }

    /**
     * Join modes match the track dialog: 1 next, 2 end, 3 now. The play list id is passed both as
     * the song source and as the play list argument.
     */
    private void addAudioToPlayQueue(int from, int howToJoin) {
        int playlistSongSort = SelnoliaMusic.getPlaylistSongSort(mContext);
        long playlistId = mPlaylist.getId();
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, playlistId, playlistSongSort, -1L, from, howToJoin, -1, -1L, playlistId, false);
    }
}
