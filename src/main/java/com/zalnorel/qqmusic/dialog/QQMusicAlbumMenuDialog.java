/*
 * Shows a menu dialog for one music collection (an album, artist, playlist, chart, area, newest
 * songs, daily picks or favorites) and turns each menu pick into a call on QQMusicPlayTool. A
 * caller first picks the collection with one of the set...Info methods, which fill the header
 * (title, optional subtitle, Glide-loaded cover) and store the object and the type code that the
 * click handlers later switch on. setSort and setLongAudioAudio only tune album and artist
 * requests and are read when an item is tapped. Play entries enqueue songs with a mode, the
 * local-playlist entry opens AddToLocalPlaylistDialog, and the delete entry asks for confirmation,
 * calls QQDeviceApi and reports success through the listener. Layout follows OrientationUtil: a
 * bottom sheet when it returns true, a centered box otherwise.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQMenuAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogTrackMenuBinding;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQMenuInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.Rank;
import com.tencent.qqmusic.openapisdk.model.Singer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQMusicAlbumMenuDialog extends QQMusicBaseDialog implements BaseRecyclerAdapter.OnItemClickListener<QQMenuInfo> {

    /**
     * Type codes kept in the type field; onItemClick and the local-playlist callback branch on
     * them to decide which stored object or id to read. IS_USER_FOLDER takes the same play and add
     * branches as IS_FOLDER, and it is the only type whose menu also offers deletion.
     */
    public static final int IS_ALBUM = 0;
    public static final int IS_ARTIST = 1;
    public static final int IS_FOLDER = 2;
    public static final int IS_USER_FOLDER = 3;
    public static final int IS_RANK = 4;
    public static final int IS_AREA = 5;
    public static final int IS_NEW_SONG = 6;
    public static final int IS_DAILY_SONG = 7;
    public static final int IS_COLLECT_SONG = 8;


    private QqmusicDialogTrackMenuBinding binding;

    /**
     * Only the object that matches the current type is set by its setter; the others stay null, so
     * each click branch reads only its own field.
     */
    private Album albumResult;
    private Singer singer;
    private Folder folder;
    private Rank rank;
    /**
     * Filled only by setAreaInfo; area requests use both ids, while newest-song requests use only
     * itemId.
     */
    private int itemId;
    private String itemMId;
    /**
     * Defaults to IS_ALBUM, so a dialog shown without any set...Info call takes the album
     * branches.
     */
    private int type = 0;

    /**
     * Replaced by a new instance each time setAdapter runs.
     */
    private QQMenuAdapter adapter;

    /**
     * Passed through unchanged to album, long-audio and artist requests; other types ignore it. It
     * is read at click time, so it may be set before or after the info setter.
     */
    private int sort;

    /**
     * 是否是有声书资源
     */
    private boolean longAudioAlbum = false;

    /**
     * Told about a folder only after the server confirms it was deleted.
     */
    private QQDialogClickListener<Folder> mListener;


    /**
     * The background is picked here and the window geometry in onCreate; both test the same
     * orientation flag, so the bottom background pairs with the bottom-anchored full-width window
     * and the center background with the centered one.
     */
    public QQMusicAlbumMenuDialog(Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        binding = QqmusicDialogTrackMenuBinding.inflate(getLayoutInflater());
        if (OrientationUtil.getOrientation()) {
            binding.rLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
        } else {
            binding.rLayout.setBackgroundResource(R.drawable.dialog_center_bg);
        }

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // True gives a full-width sheet pinned to the bottom edge; false gives a wrap-sized
            // box in the middle of the screen.
            if (OrientationUtil.getOrientation()) {
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attr.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attr.gravity = Gravity.CENTER;
            }
            window.setAttributes(attr);
        }

        // Tapping outside closes the menu without running any action.
        setCanceledOnTouchOutside(true);
    }

    public QQMusicAlbumMenuDialog setListener(QQDialogClickListener<Folder> listener) {
        mListener = listener;
        return this;
    }

    /**
     * The subtitle shows the album's singers joined by QQNormalUtils; the cover placeholder is
     * taken from the current theme attribute, so it follows theme changes.
     */
    public QQMusicAlbumMenuDialog setAlbumInfo(Album album) {
        albumResult = album;
        type = IS_ALBUM;
        binding.title.setText(albumResult.getName());
        binding.subInfo.setText(QQNormalUtils.getSingerName(albumResult.getSingers()));
        Glide.with(getContext()).load(album.getPic150x150())
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon))
                .centerCrop()
                .into(binding.icon);
        setAdapter();
        return this;
    }

    /**
     * Artists have no subtitle line, and the icon is drawn oval for the portrait.
     */
    public QQMusicAlbumMenuDialog setArtistInfo(Singer singer) {
        this.singer = singer;
        type = IS_ARTIST;
        binding.title.setText(singer.getName());
        binding.subInfo.setVisibility(View.GONE);
        binding.icon.setOval(true);
        Glide.with(getContext()).load(singer.getSingerPic150x150())
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                .centerCrop()
                .into(binding.icon);
        setAdapter();
        return this;
    }

    /**
     * isUserPlaylist selects IS_USER_FOLDER so that setAdapter adds the delete entry; the folder's
     * id is what both play requests and deleteFolder send.
     */
    public QQMusicAlbumMenuDialog setFolderInfo(Folder folder, boolean isUserPlaylist) {
        this.folder = folder;
        type = isUserPlaylist ? IS_USER_FOLDER : IS_FOLDER;
        binding.title.setText(this.folder.getName());
        binding.subInfo.setVisibility(View.GONE);
        Glide.with(getContext()).load(folder.getPicUrl())
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon))
                .centerCrop()
                .into(binding.icon);
        List<QQMenuInfo> qqMenuInfos = new ArrayList<>();
        qqMenuInfos.add(new QQMenuInfo(0, R.string.online_play_all_now));
        qqMenuInfos.add(new QQMenuInfo(1, R.string.online_play_all_next));
        qqMenuInfos.add(new QQMenuInfo(2, R.string.online_add_all_play_queue));
        qqMenuInfos.add(new QQMenuInfo(7, getContext().getString(R.string.add_all_local_playlist), true));
        if (isUserPlaylist) {
            qqMenuInfos.add(new QQMenuInfo(14, "删除歌单"));
        }
        setAdapter();
        return this;
    }

    /**
     * The chart's banner picture is used as the cover; its id is turned into a string only when an
     * item is tapped.
     */
    public QQMusicAlbumMenuDialog setRankInfo(Rank rank) {
        this.rank = rank;
        type = IS_RANK;
        binding.title.setText(this.rank.getName());
        binding.subInfo.setVisibility(View.GONE);
        Glide.with(getContext()).load(rank.getTopBannerPic())
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon))
                .centerCrop()
                .into(binding.icon);
        setAdapter();
        return this;
    }

    /**
     * The parameter type shadows the field, hence this.type; the caller decides whether the ids
     * feed the area branches or the newest-song branches.
     */
    public QQMusicAlbumMenuDialog setAreaInfo(String title, String carousel, int id, String mId, int type) {
        this.type = type;
        itemId = id;
        itemMId = mId;
        binding.title.setText(title);
        binding.subInfo.setVisibility(View.GONE);
        Glide.with(getContext()).load(carousel)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon))
                .centerCrop()
                .into(binding.icon);
        setAdapter();
        return this;
    }

    /**
     * Stores no object or id, which suits the daily-pick and favorites branches, since those
     * requests need nothing but the context and mode or playlist.
     */
    public QQMusicAlbumMenuDialog setFolderInfo(String title, String carousel, int type) {
        this.type = type;
        binding.title.setText(title);
        binding.subInfo.setVisibility(View.GONE);
        Glide.with(getContext()).load(carousel)
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon))
                .centerCrop()
                .into(binding.icon);
        setAdapter();
        return this;
    }

    /**
     * Every setter calls this after setting type, because the delete entry depends on it; calling
     * a second setter rebuilds the list and adapter from scratch and re-binds the cancel button.
     */
    private void setAdapter() {
        List<QQMenuInfo> list = new ArrayList<>();
        // Entry ids 0, 1, 2, 7 and 14 are the values onItemClick switches on, so any new entry
        // needs a matching case there.
        list.add(new QQMenuInfo(0, R.string.online_play_all_now));
        list.add(new QQMenuInfo(1, R.string.online_play_all_next));
        list.add(new QQMenuInfo(2, R.string.online_add_all_play_queue));
        list.add(new QQMenuInfo(7, getContext().getString(R.string.add_all_local_playlist), true));
        if (type == IS_USER_FOLDER) {
            list.add(new QQMenuInfo(14, getContext().getString(R.string.qq_menu_delete_playlist)));
        }

        adapter = new QQMenuAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        binding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = binding.menuList.getLayoutParams();
        // Shows at most five rows without scrolling: a user playlist has 5 entries, giving 5 ×
        // sw_46dp; other types have 4, giving 4 × sw_46dp, and a longer list would stay at the
        // 5-row height and scroll.
        layoutParams.height = (int) (Math.min(list.size(), 5) * getContext().getResources().getDimension(R.dimen.sw_46dp));
        binding.menuList.setLayoutParams(layoutParams);
    }


    /**
     * Dispatches on the tapped entry's id, not its position, and within each play case on the
     * stored type; every path except deletion closes the menu afterwards.
     */
    @Override
    public void onItemClick(View itemView, List<QQMenuInfo> rawData, int position) {
        // Menu ids 0/1/2 (play now / play next / append) map to queue add modes 3/1/2
        switch (rawData.get(position).getType()) {
            case 0:
                if (type == IS_ALBUM) {
                    if (longAudioAlbum) {
                        QQMusicPlayTool.addLongAudioToPlayQueue(getContext(), albumResult.getId(), sort, null, 3);
                    } else {
                        // A null album type from the API is sent as 0.
                        QQMusicPlayTool.addAlbumSongToPlayQueue(getContext(), albumResult.getId(), albumResult.getMid(), sort, albumResult.getAlbumType() == null ? 0 : albumResult.getAlbumType(), null, 3);
                    }
                } else if (type == IS_ARTIST) {
                    // The artist's numeric id is sent as a string together with its mid and the
                    // sort value.
                    QQMusicPlayTool.addSingerSongToPlayQueue(getContext(), String.valueOf(singer.getId()), singer.getMid(), sort, null, 3);
                } else if (type == IS_FOLDER || type == IS_USER_FOLDER) {
                    QQMusicPlayTool.addPlaylistSongToPlayQueue(getContext(), folder.getId(), null, 3);
                } else if (type == IS_RANK) {
                    QQMusicPlayTool.addRankSongToPlayQueue(getContext(), String.valueOf(rank.getId()), null, 3);
                } else if (type == IS_AREA) {
                    QQMusicPlayTool.addAreaSongToPlayQueue(getContext(), itemId, itemMId, null, 3);
                } else if (type == IS_NEW_SONG) {
                    QQMusicPlayTool.addNewestSongToPlayQueue(getContext(), itemId, null, 3);
                } else if (type == IS_DAILY_SONG) {
                    QQMusicPlayTool.addDailyRecommendSongToPlayQueue(getContext(), null, 3);
                } else if (type == IS_COLLECT_SONG) {
                    QQMusicPlayTool.addFavoriteSongToPlayQueue(getContext(), null, 3);
                }
                break;
            case 1:
                if (type == IS_ALBUM) {
                    if (longAudioAlbum) {
                        QQMusicPlayTool.addLongAudioToPlayQueue(getContext(), albumResult.getId(), sort, null, 1);
                    } else {
                        QQMusicPlayTool.addAlbumSongToPlayQueue(getContext(), albumResult.getId(), albumResult.getMid(), sort, albumResult.getAlbumType() == null ? 0 : albumResult.getAlbumType(), null, 1);
                    }
                } else if (type == IS_ARTIST) {
                    QQMusicPlayTool.addSingerSongToPlayQueue(getContext(), String.valueOf(singer.getId()), singer.getMid(), sort, null, 1);
                } else if (type == IS_FOLDER || type == IS_USER_FOLDER) {
                    QQMusicPlayTool.addPlaylistSongToPlayQueue(getContext(), folder.getId(), null, 1);
                } else if (type == IS_RANK) {
                    QQMusicPlayTool.addRankSongToPlayQueue(getContext(), String.valueOf(rank.getId()), null, 1);
                } else if (type == IS_AREA) {
                    QQMusicPlayTool.addAreaSongToPlayQueue(getContext(), itemId, itemMId, null, 1);
                } else if (type == IS_NEW_SONG) {
                    QQMusicPlayTool.addNewestSongToPlayQueue(getContext(), itemId, null, 1);
                } else if (type == IS_DAILY_SONG) {
                    QQMusicPlayTool.addDailyRecommendSongToPlayQueue(getContext(), null, 1);
                } else if (type == IS_COLLECT_SONG) {
                    QQMusicPlayTool.addFavoriteSongToPlayQueue(getContext(), null, 1);
                }
                break;
            case 2:
                if (type == IS_ALBUM) {
                    if (longAudioAlbum) {
                        QQMusicPlayTool.addLongAudioToPlayQueue(getContext(), albumResult.getId(), sort, null, 2);
                    } else {
                        QQMusicPlayTool.addAlbumSongToPlayQueue(getContext(), albumResult.getId(), albumResult.getMid(), sort, albumResult.getAlbumType() == null ? 0 : albumResult.getAlbumType(), null, 2);
                    }
                } else if (type == IS_ARTIST) {
                    QQMusicPlayTool.addSingerSongToPlayQueue(getContext(), String.valueOf(singer.getId()), singer.getMid(), sort, null, 2);
                } else if (type == IS_FOLDER || type == IS_USER_FOLDER) {
                    QQMusicPlayTool.addPlaylistSongToPlayQueue(getContext(), folder.getId(), null, 2);
                } else if (type == IS_RANK) {
                    QQMusicPlayTool.addRankSongToPlayQueue(getContext(), String.valueOf(rank.getId()), null, 2);
                } else if (type == IS_AREA) {
                    QQMusicPlayTool.addAreaSongToPlayQueue(getContext(), itemId, itemMId, null, 2);
                } else if (type == IS_NEW_SONG) {
                    QQMusicPlayTool.addNewestSongToPlayQueue(getContext(), itemId, null, 2);
                } else if (type == IS_DAILY_SONG) {
                    QQMusicPlayTool.addDailyRecommendSongToPlayQueue(getContext(), null, 2);
                } else if (type == IS_COLLECT_SONG) {
                    QQMusicPlayTool.addFavoriteSongToPlayQueue(getContext(), null, 2);
                }
                break;
            // The picker dialog is separate, so it stays open after this menu is dismissed below
            // and its callback still reads this dialog's fields.
            case 7:
                showAddToLocalPlayListDialog();
                break;
            case 5:
                showAddToPlayDialog();
                break;
            // Returns before dismiss so the menu stays open behind the confirmation; it closes
            // only after a confirmed successful delete.
            case 14:
                showDeleteQuestionDialog();
                return;
            case 10:
                showAlbumInfoDialog();
                break;
        }
        // Reached by the play, add-to-local-playlist and other non-delete entries.
        dismiss();
    }

    private void showAddToPlayDialog() {
    }

    /**
     * Uses the same type branches as the play cases, but each call gets the chosen SongList in
     * place of a queue mode.
     */
    private void showAddToLocalPlayListDialog() {
        AddToLocalPlaylistDialog addToLocalPlaylistDialog = new AddToLocalPlaylistDialog(getContext());
        addToLocalPlaylistDialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList songList) {
                if (type == IS_ALBUM) {
                    if (longAudioAlbum) {
                        // Long-audio albums send only the id and sort, without the mid or album
                        // type.
                        QQMusicPlayTool.addLongAudioToPlaylist(getContext(), albumResult.getId(), sort, null, songList);
                    } else {
                        QQMusicPlayTool.addAlbumSongToPlaylist(getContext(), albumResult.getId(), albumResult.getMid(), sort, albumResult.getAlbumType() == null ? 0 : albumResult.getAlbumType(), null, songList);
                    }
                } else if (type == IS_ARTIST) {
                    QQMusicPlayTool.addSingerSongToPlaylist(getContext(), String.valueOf(singer.getId()), singer.getMid(), sort, null, songList);
                } else if (type == IS_FOLDER || type == IS_USER_FOLDER) {
                    QQMusicPlayTool.addPlaylistSongToPlaylist(getContext(), folder.getId(), null, songList);
                } else if (type == IS_RANK) {
                    QQMusicPlayTool.addRankSongToPlaylist(getContext(), String.valueOf(rank.getId()), null, songList);
                } else if (type == IS_AREA) {
                    QQMusicPlayTool.addAreaSongToPlaylist(getContext(), itemId, itemMId, null, songList);
                } else if (type == IS_NEW_SONG) {
                    QQMusicPlayTool.addNewestSongToPlaylist(getContext(), itemId, null, songList);
                } else if (type == IS_DAILY_SONG) {
                    QQMusicPlayTool.addDailyRecommendSongToPlaylist(getContext(), null, songList);
                } else if (type == IS_COLLECT_SONG) {
                    QQMusicPlayTool.addFavoriteSongToPlaylist(getContext(), null, songList);
                }
            }
        });
        addToLocalPlaylistDialog.show();

    }

    /**
     * Deletion starts only on the positive button; a negative answer or dismissing the question
     * leaves the folder and this menu as they are.
     */
    private void showDeleteQuestionDialog() {
        QQQuestionDialog dialog = new QQQuestionDialog(getContext());
        dialog.setTitleRes(R.string.tip)
                .setContentRes(R.string.box_delete_playlist_tip)
                .setOnDialogClickListener(new QQDialogClickListener<String>() {
                    @Override
                    public void onClick(boolean positive, String itemData) {
                        if (positive) {
                            deleteFolder();
                        }
                    }
                }).show();
    }

    /**
     * Sends the single folder id as a one-element list; Retrofit's enqueue runs the request
     * asynchronously, so the result arrives in the callbacks below.
     */
    private void deleteFolder() {
        QQDeviceApi.getInstance(getContext()).deleteQQMusicFolder(Collections.singletonList(folder.getId()))
                .enqueue(new Callback<OpenApiResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<Boolean>> call, Response<OpenApiResponse<Boolean>> response) {
                        OpenApiResponse<Boolean> body = response.body();
                        // Success requires a body, non-null data and data equal to true; a missing
                        // body, null data or false all count as failure.
                        boolean isSuccess = (body != null && body.getData() != null && body.getData());
                        ToastUtil.showToast(getContext(), getContext().getString(isSuccess ? R.string.box_delete_success : R.string.box_delete_fail));
                        // The menu is dismissed only together with the listener call, so without a
                        // listener it stays open after a successful delete.
                        if (isSuccess) {
                            if (mListener != null) {
                                mListener.onClick(true, folder);
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<Boolean>> call, Throwable t) {
                        // Network or parsing failures only show the failure toast; the menu stays
                        // open, so the user can try again.
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.box_delete_fail));
                    }
                });
    }


    /**
     * Relies on albumResult, which only setAlbumInfo sets.
     */
    private void showAlbumInfoDialog() {
        QQMusicAlbumInfoDialog dialog = new QQMusicAlbumInfoDialog(getContext());
        dialog.setAlbumInfo(albumResult)
                .show();
    }

    public QQMusicAlbumMenuDialog setSort(int sort) {
        this.sort = sort;
        return this;
    }

    /**
     * Only the IS_ALBUM branches read this flag; when true they call the long-audio methods
     * instead of the album ones.
     */
    public QQMusicAlbumMenuDialog setLongAudioAudio(boolean longAudio) {
        this.longAudioAlbum = longAudio;
        return this;
    }

    /**
     * Returns true in both orientations, including the centered layout.
     */
    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
