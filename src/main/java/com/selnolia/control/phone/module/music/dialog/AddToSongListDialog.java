/*
 * A bottom dialog that lets the user pick a song list to receive a single track, an album, artist
 * or composer, the whole play queue, or a track taken from another song list. The constructors
 * only record which of these modes applies. onCreate sets the title, lays out the list, attaches
 * the dialog to MusicManager and asks for the favorite count and the song lists, whose results
 * come back through the @MusicView callbacks. Row 0 of the adapter opens a name editor for a new
 * list, and every other row dispatches the add call that fits the mode. dismiss detaches the
 * dialog, pairing the attach made in onCreate.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.IMusicPresenter;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.music.adapter.FavoriteSongListAdapter;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

public class AddToSongListDialog extends BaseThemeBottomDialog {

    private FavoriteSongListAdapter mAdapter;
    private RecyclerView mListView;
    private Music mMusic;
    /**
     * Passed through only to addToSongList in single-track mode.
     */
    private boolean isDevicePlay = false;
    /**
     * A value of -1 in mId means no album, artist or composer mode; artistId is read only for
     * album adds.
     */
    private long mId = -1, artistId = -1;
    private boolean isAlbum;
    private SongList mSongList;
    /**
     * Set only by the constructor that takes just a Fragment, and checked only when mId is -1.
     */
    private boolean addQueueToPlaylist;
    private boolean isComposer;

    /**
     * Source-list mode: with mSongList set, a tap copies the track from that list through
     * addM3uPlaylistSongToPlaylist.
     */
    public AddToSongListDialog(Fragment context, SongList songList,
                               Music music) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        mSongList = songList;
        mMusic = music;
    }

    /**
     * isAlbum wins over isComposer in both the title and the click handler; when both are false
     * the dialog works in artist mode.
     */
    public AddToSongListDialog(Fragment context, long albumId, long artistId, boolean isComposer, boolean isAlbum) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        this.mId = albumId;
        this.isComposer = isComposer;
        this.artistId = artistId;
        this.isAlbum = isAlbum;
    }

    /**
     * Same as the composer variant, but isComposer stays false, so the choice is only album or
     * artist.
     */
    public AddToSongListDialog(Fragment context, long albumId, long artistId, boolean isAlbum) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        this.mId = albumId;
        this.artistId = artistId;
        this.isAlbum = isAlbum;
    }

    /**
     * Single-track mode with isDevicePlay left false.
     */
    public AddToSongListDialog(Fragment context, Music music) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        mMusic = music;
    }
    /**
     * Play-queue mode: no track or id is stored, only the addQueueToPlaylist flag.
     */
    public AddToSongListDialog(Fragment context) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        addQueueToPlaylist = true;
    }

    public AddToSongListDialog(Fragment context, Music music, boolean isDevicePlay) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        this.mMusic = music;
        this.isDevicePlay = isDevicePlay;
    }

    public AddToSongListDialog(Fragment context, SongList songList, Music music, boolean isDevicePlay) {
        super(context.requireActivity(), R.style.BottomDialog);

        setContentView(R.layout.dialog_add_to_song_list);
        mAdapter = new FavoriteSongListAdapter(context);
        mSongList = songList;
        mMusic = music;
        this.isDevicePlay = isDevicePlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        // The title is picked in the same order the click handler uses: album, then composer, then
        // artist.
        if (mId > -1) {
            if (isAlbum){
                title.setText(R.string.add_album_to_song_list);
            }else if (isComposer){
                title.setText(R.string.add_composer_to_song_list);
            }else{
                title.setText(R.string.add_artist_to_song_list);
            }
        } else {
            // In single-track and source-list modes the layout's own title text stays.
            if (addQueueToPlaylist){
                title.setText(R.string.add_queue_to_song_list);
            }
        }
        mListView = findViewById(R.id.list);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(linearLayout);
        mListView.setAdapter(mAdapter);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When getOrientation() returns true the dialog spans the full width; otherwise it
            // wraps its content. Both cases sit at the bottom center.
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(attributes);
        }
        // Attaching before refresh lets the asynchronous replies reach the @MusicView methods of
        // this dialog.
        MusicManager.getInstance().attach(this);
        refresh();
    }

    /**
     * Both requests are asynchronous; their results arrive later in onFavoriteCount and
     * onSongLists, which fill the adapter.
     */
    private void refresh() {
        IMusicPresenter presenter = MusicManager.getAsync();
        presenter.getFavoriteCount();
        presenter.getSongLists(0, 50, 0);
    }

    @MusicView
    public void onFavoriteCount(int total) {
        mAdapter.setFavoriteCount(total);
    }

    @MusicView
    public void onSongLists(List<SongList> list) {
        mAdapter.setList(list);
    }

    /**
     * A navId of 0 means the new list was created, so the song lists are fetched again to show it;
     * any other value shows the failure toast.
     */
    @MusicView
    public void onAddSongList(int navId, SongList songList) {
        switch (navId) {
            case 1:
                ToastUtil.showToast(getContext(), R.string.operate_fail);
                break;
            case 0:
                refresh();
                break;
            default:
                ToastUtil.showToast(getContext(), R.string.operate_fail);
                break;
        }
    }

    /**
     * Row 0 is the "new list" row, so the song lists are offset by one. For example, tapping
     * position 3 targets list.get(2).
     */
    private BaseRecyclerAdapter.OnItemClickListener<SongList> mOnItemClickListener = (v, list, position) -> {
        if (position == 0) {
            new EditDialog<>(getContext(), mMusic)
                    .setTitleRes(R.string.song_list_name)
                    .setCount(30)
                    .setOnEditListener(new EditDialog.OnEditListener<Music>() {
                        @Override
                        public boolean onEdit(Music music, String content) {
                            // An empty name is rejected with a toast. A non-empty name goes to
                            // addSongList, and its outcome comes back in onAddSongList.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.showToast(getContext(), R.string.msg_song_list_name_empty);
                                return false;
                            } else {
                                MusicManager.getAsync().addSongList(content);
                                return true;
                            }
                        }
                    }).show();
        } else {
            // The mode is chosen in this order: album, composer or artist when mId is set;
            // otherwise queue, then source list, then single track.
            if (mId > -1) {
                if (isAlbum){
                    MusicManager.getAsync().addAlbumToSongList(mId, artistId, list.get(position - 1));
                }else if (isComposer){
                    MusicManager.getAsync().addComposerToSongList(mId, list.get(position - 1));
                }else{
                    MusicManager.getAsync().addArtistToSongList(mId,list.get(position - 1));
                }
            } else {
                if (addQueueToPlaylist){
                    MusicManager.getAsync().addPlayQueueToSongList(list.get(position - 1));
                }else if (mSongList != null) {
                    SongList songList = list.get(position - 1);
                    // Passes the source list id, the chosen target list id and the track id.
                    MusicManager.getAsync().addM3uPlaylistSongToPlaylist(mSongList.getId(), songList.getId(), mMusic.getId());
                } else {
                    MusicManager.getAsync().addToSongList(mMusic, list.get(position - 1), isDevicePlay);
                }
            }
            // The success toast appears right after the asynchronous call is sent, before any
            // result. dismiss then detaches the dialog, so later callbacks no longer reach it.
            ToastUtil.showToast(getContext(), R.string.operate_success);
            dismiss();
        }
    };

    /**
     * Detaching here keeps MusicManager from holding or calling this dialog after it closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MusicManager.getInstance().detach(this);
    }
}
