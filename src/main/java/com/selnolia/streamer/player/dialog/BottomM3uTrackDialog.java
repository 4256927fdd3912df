/*
 * Menu dialog for a single track, with a header showing the track cover, title and artist when one
 * is present. The entries are play now, play next, add to the end and add to a local play list,
 * plus remove-from-song-list when a play list was passed in. Queue entries go through
 * addAudioToPlayQueue with source 0 and a join mode of 1, 2 or 3, together with the play list id,
 * or -1. onCreate inflates its own binding after the base class has already built one, so initView
 * runs twice and the second binding is the one left on screen.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.databinding.DialogBottomMenuBinding;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomM3uTrackDialog extends BottomMenuDialog {
    private Music mIMusic;
    private Activity mActivity;
    private ZcpDevice device;
    private SongList mPlaylist;
    /**
     * Created lazily by showProgressDialog and cleared by dismissProgressDialog.
     */
    private LoadingM3uDialog progressDialog = null;

    public BottomM3uTrackDialog(Activity context, ZcpDevice device, Music imusic, SongList playlist) {
        super(context, device);
        this.mActivity = context;
        this.mIMusic = imusic;
        this.device = device;
        this.mPlaylist = playlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogBottomMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        float density = getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = mBinding.rootView.getLayoutParams();
        // Repeats the base height rule. This class builds only four or five entries, so the branch
        // always takes WRAP_CONTENT.
        if (createMenus().size() > 5) {
            params.height = (int) (545 * density);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mBinding.rootView.setLayoutParams(params);
        ImageUtils.loadTrackCover(getContext(), device, mBinding.icon, mIMusic);
        mBinding.title.setText(mIMusic.getTitle());
        // When there is no artist, subInfo is left as the layout has it.
        if (!TextUtils.isEmpty(mIMusic.getArtist())) {
            mBinding.subInfo.setText(mIMusic.getArtist());
        }
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(24, R.string.menu_play_now));// 马上播放
        list.add(new MenuInfo(4, R.string.next_play));//下一首播放
        list.add(new MenuInfo(20, R.string.add_to_playlist_end_play, true));//添加到播放列表末尾
        // Removal is offered only when the dialog was opened from a song list.
        if (mPlaylist != null) {
            list.add(new MenuInfo(7, R.string.remove_from_song_list));
        }
        list.add(new MenuInfo(3, R.string.add_local_playlist));// 添加到歌单
        return list;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menu) {
        // Type 4 (next) maps to join mode 1, type 20 (end) to 2 and type 24 (now) to 3. In case 7,
        // mPlaylist is non-null because that entry is only listed when a play list exists.
        switch (menu.getType()) {
            case 3:
                new AddToPlaylistDialog(getContext(), mIMusic, device, 1).show();
                break;
            case 4:
                addAudioToPlayQueue(0, 1);
                break;
            case 7:
                MusicManager.getAsync().removeSongFromSongList(mPlaylist.getId(), mIMusic.getId());
                break;
            case 20:
                addAudioToPlayQueue(0, 2);
                break;
            case 24:
                addAudioToPlayQueue(0, 3);
                break;
        }
    }

    private void showProgressDialog() {
        // Dismisses and clears any earlier instance first, so each call shows a new dialog. Both
        // helpers do nothing once the activity is finishing or destroyed, so no window work runs
        // against a dead activity.
        dismissProgressDialog();
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            if (progressDialog == null) {
                progressDialog = new LoadingM3uDialog(mActivity, R.string.refresh_source_data_loading_tips);
            }
            progressDialog.show();
        }
    }
    private void dismissProgressDialog() {
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
    private void addAudioToPlayQueue(int from, int howToJoin) {
        long id = mIMusic.getId();
        // -1L stands for no play list when the track menu was not opened from one.
        long playlistId = mPlaylist != null ? mPlaylist.getId() : -1L;
        MusicManager.getInstance().addLocalSongsToPlayQueue(mContext, id, -1, -1L, from, howToJoin, -1, -1L, playlistId, false);
    }
}
