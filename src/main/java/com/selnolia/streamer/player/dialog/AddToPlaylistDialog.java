/*
 * Bottom-sheet list of the user's playlists, used to add something to the one the user picks. The
 * constructor chosen decides the mode (addType) and stores only the source that mode reads: one
 * track, an artist, an album, a composer, or the current play queue. The list is loaded by
 * BaseBottomDialog's tasks through onNewList and onLoadMore in pages of 100, sorted by the saved
 * playlist sort order. A click on a playlist row starts the matching asynchronous add in
 * MusicManager and closes the dialog, and a click on the leading row opens CreatePlaylistDialog
 * instead. The @MusicView callbacks reload the list after a playlist is created or a song is
 * added.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.playlist.PlaylistListAdapter;
import com.selnolia.streamer.player.view.CustomLinearLayoutManager;
import com.selnolia.util.SelnoliaMusic;

import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.RecycleResult;

/**
 * 加到播放列表对话框
 */

public class AddToPlaylistDialog extends BaseBottomDialog<SongList> implements BaseRecyclerAdapter.OnItemClickListener<SongList> {

    //1: 单首音频 2: 歌手 3: 专辑 5: 播放列表 6: 作曲家
    private int addType;
    //音频
    private Music mAudio;
    //歌手
    private ArtistInfo mArtist;
    //作曲家
    private ArtistInfo mComposerInfo;
    //专辑
    private AlbumInfo mAlbum;
    //播放列表
    private List<Music> mPlayQueueList;
    private List<Music> mAudioInfoList;
    private ZcpDevice device;
    /**
     * 0 means a local track. A nonzero value selects the platform branch in onItemClick, where the
     * add is handed to onPlaylistItemClickListener instead.
     */
    private int platformType = 0;
    private onPlaylistItemClickListener onPlaylistItemClickListener;

    /**
     * Single-track mode (1) for a platform source. mAudio stays null, so the add is done by the
     * listener rather than MusicManager.
     */
    public AddToPlaylistDialog(@NonNull Context context, ZcpDevice device, int platformType) {
        super(context);
        this.platformType = platformType;
        init(device, 1);
    }

    /**
     * Album mode is expected here. The artist may be null, and onItemClick then passes -1 as the
     * artist ID.
     */
    public AddToPlaylistDialog(@NonNull Context context, AlbumInfo mAlbum, ArtistInfo mArtist, ZcpDevice device, int addType) {
        super(context);
        this.mAlbum = mAlbum;
        this.mArtist = mArtist;
        init(device, addType);
    }

    public AddToPlaylistDialog(@NonNull Context context, ArtistInfo mArtist, ZcpDevice device, int addType) {
        super(context);
        this.mArtist = mArtist;
        init(device, addType);
    }

    /**
     * isComposer is not read; it only separates this signature from the artist overload, whose
     * other parameter types are the same.
     */
    public AddToPlaylistDialog(@NonNull Context context, ArtistInfo mComposerInfo, ZcpDevice device, int addType, boolean isComposer) {
        super(context);
        this.mComposerInfo = mComposerInfo;
        init(device, addType);
    }

    public AddToPlaylistDialog(@NonNull Context context, Music audio, ZcpDevice device, int addType) {
        super(context);
        this.mAudio = audio;
        init(device, addType);
    }

    /**
     * Play-queue mode (5). The add in onItemClick calls addPlayQueueToSongList with the chosen
     * playlist only.
     */
    public AddToPlaylistDialog(@NonNull Context context, List<Music> list, ZcpDevice device) {
        super(context);
        this.mPlayQueueList = list;
        init(device, 5);
    }

    public void init(ZcpDevice device, int addType) {
        this.device = device;
        this.addType = addType;
    }

    @Override
    protected BaseRecyclerAdapter<SongList, ?> createAdapter() {
        return new PlaylistListAdapter(getContext(), device,true);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.add_local_playlist);
    }

    @Override
    protected void initView() {
        setListLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onRecycleResult(RecycleResult<SongList> result) {
        // Item animations are switched off and every row is rebound, so reordered or renamed
        // playlists redraw at once without animation.
        mBinding.list.setItemAnimator(null);
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        // More than three playlists gives a fixed height of 592 dp converted to pixels, e.g. 1184
        // px at density 2.0. Three or fewer lets the sheet wrap its content.
        float density = getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = mBinding.rootView.getLayoutParams();
        if (result.getList().size() > 3) {
            layoutParams.height = (int) (592 * density);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mBinding.rootView.setLayoutParams(layoutParams);
        try {
            // The post delays the focus request until the list has laid out its children, so the
            // first child exists when it runs.
            mBinding.list.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.list.getLayoutManager().getChildAt(0).requestFocus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onItemChanged(SongList item, SongList newItem) {
        // Rows count as changed whenever the two playlists are not equal under equals.
        return !Objects.equals(item, newItem);
    }

    @Override
    protected Long getItemKey(SongList item) {
        // The playlist ID, boxed as a Long, is the identity used to match old and new rows.
        return Long.valueOf(item.getId());
    }

    @Override
    protected List<SongList> onNewList() {
        int sort = SelnoliaMusic.getMyPlaylistSort(getContext());
        // The first page covers 100 playlists from offset 0, in the order set by the user's saved
        // sort preference.
        return MusicManager.getInstance().loadMoreSongList(0,100,sort);
    }

    @Override
    protected List<SongList> onLoadMore(int start) {
        int sort = SelnoliaMusic.getMyPlaylistSort(getContext());
        // start is the adapter's current item count, so each call fetches the next 100 after what
        // is shown.
        return MusicManager.getInstance().loadMoreSongList(start, 100,sort);
    }

    @Override
    public void onItemClick(View v, List<SongList> list, int position) {
        // Adapter row 0 is not a playlist, so playlist rows are shifted by one. For example,
        // position 3 maps to list.get(2).
        if (position > 0) {
            int index = position - 1;
            SongList songList = list.get(index);
            switch (addType) {
                case 1:
                    // For nonzero platform types, only the listed values reach the listener; any
                    // other value adds nothing, but the dialog is still dismissed below.
                    if (platformType != 0) {
                        switch (platformType) {
                            case 12:
                            case 20:
                            case 22:
                            case 9:
                            case 10:
                            case 17:
                            case 18:
                            case 26:
                            case 27:
                            case 31:
                            case 32:
                                if (onPlaylistItemClickListener != null) {
                                    onPlaylistItemClickListener.onItemClick(songList);
                                }
                                break;
                        }
                    } else {
                        MusicManager.getAsync().addToSongList(mAudio, songList);
                    }
                    break;
                case 2:
                    MusicManager.getAsync().addArtistToSongList(mArtist.getId(), songList);
                    break;
                case 3:
                    // -1 stands for no artist when the album was opened without one.
                    int artistId = -1;
                    if (mArtist != null) {
                        artistId = mArtist.getId();
                    }
                    MusicManager.getAsync().addAlbumToSongList(mAlbum.getId(), artistId, songList);
                    break;
                case 5:
                    MusicManager.getAsync().addPlayQueueToSongList(songList);

                    break;
                case 6:
                    MusicManager.getAsync().addComposerToSongList(mComposerInfo.getId(), songList);
                    break;
            }
            // The dialog closes after any playlist click, even when addType matches no case. The
            // add itself completes asynchronously.
            dismiss();
        } else {
            // The create dialog opens on top while this one stays open. Its result comes back
            // through onAddSongList.
            CreatePlaylistDialog dialog = new CreatePlaylistDialog(getContext(), device, false);
            dialog.show();
        }
    }

    /**
     * Called by MusicManager while this dialog is attached (see BaseBottomDialog). Code 0 means
     * success and reloads the list so the new playlist appears; any other code shows a failure
     * toast.
     */
    @MusicView
    public void onAddSongList(int code, SongList list) {
        if (code != 0) {
            ToastUtil.showToast(getContext(), R.string.operate_fail);
        } else {
            update();
        }
    }

    /**
     * Refreshes the playlist list after a song is added, e.g. so updated playlist contents show.
     */
    @MusicView
    public void onSongListSongAdded() {
        update();
    }

    /**
     * Receives the chosen playlist in single-track mode when platformType is one of the listed
     * platform values.
     */
    public interface onPlaylistItemClickListener {
        void onItemClick(SongList songList);
    }
}
