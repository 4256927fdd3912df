/*
 * Shows a menu dialog for one QQ Music track and carries out the entry the user taps. Callers set
 * the context fields (singerId, isAlbum, userFolderId, listeners) first, then supply the track
 * through setTrackInfo, setLyricInfo or setWebMusic. The last two fetch the SongInfo over the
 * network and only then call initView, which reads those fields to decide which typed entries to
 * list. onItemClick switches on the entry type to queue playback, open other dialogs, navigate to
 * album or artist screens, or send collect and folder-removal requests. Those request callbacks
 * toast the result and report the type to mListener. When OrientationUtil.getOrientation() is true
 * the dialog sits at the bottom and navigation uses activities; otherwise it is centered and
 * navigation goes through the search listener or the pad main fragment.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.adapter.QQMenuAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogTrackMenuBinding;
import com.zalnorel.qqmusic.pad.QQMusicLyricInfoFragment;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQBaseResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQMenuInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.LyricInfo;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQMusicTrackMenuDialog extends QQMusicBaseDialog implements BaseRecyclerAdapter.OnItemClickListener<QQMenuInfo>{

    /**
     * Inflated once in the constructor, so the views exist before any setter touches them,
     * including the progress bar used by the fetching setters.
     */
    private QqmusicDialogTrackMenuBinding binding;

    /**
     * Track every menu action works on; it is replaced when a fetch in setLyricInfo or setWebMusic
     * returns data.
     */
    private SongInfo mTrack;

    /**
     * Singer whose page the dialog was opened from. Left at -1, any ordinary singer id differs
     * from it, so the artist entry is offered.
     */
    private long singerId = -1L;

    private boolean isAlbum = false;

    /**
     * Set only together with a non-empty userFolderId; it enables the remove entry and the removal
     * request.
     */
    private boolean isUserFolder = false;

    private String userFolderId = "";

    /**
     * Snapshot of the track's hot flag, with 1 meaning collected; it picks the collect or
     * uncollect entry and the direction of collectOrCancel.
     */
    private boolean isCollect = false;

    private QQDialogClickListener<Integer> mListener;

    private QQAllSearchClickListener allSearchListener;

    private QQMenuAdapter adapter;

    /**
     * Set only by setLyricInfo; the lyric-info entry and showAllLyricDialog both depend on it.
     */
    private LyricInfo mLyric;

    public QQMusicTrackMenuDialog(@NonNull Context context) {
        super(context, R.style.QQMusicDialogThemeDefault);
        binding = QqmusicDialogTrackMenuBinding.inflate(getLayoutInflater());
        // The same orientation flag is read again in onCreate, and the two must agree for the
        // background shape to match the window placement.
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
            WindowManager.LayoutParams wl = window.getAttributes();
            // When the flag is true the window spans the full width at the bottom, matching the
            // bottom background set in the constructor; otherwise it wraps its content and is
            // centered.
            if (OrientationUtil.getOrientation()) {
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wl.gravity = Gravity.CENTER;
            }
            window.setAttributes(wl);
        }
        // A tap outside the window closes the dialog, in addition to the cancel button wired in
        // initView.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Must be called before the track setters, because initView reads singerId when it builds the
     * list; setting it afterwards only affects showArtistDialog.
     */
    public QQMusicTrackMenuDialog setSingerId(long singerId) {
        this.singerId = singerId;
        return this;
    }

    /**
     * Read only by initView, so it has to precede the track setter for the view-album entry to
     * appear.
     */
    public QQMusicTrackMenuDialog setIsAlbum(boolean isAlbum) {
        this.isAlbum = isAlbum;
        return this;
    }

    /**
     * Null or empty ids are ignored and leave isUserFolder false; a later empty call does not
     * clear an id already set.
     */
    public QQMusicTrackMenuDialog setUserFolderId(String userFolderId) {
        if (!TextUtils.isEmpty(userFolderId)) {
            this.userFolderId = userFolderId;
            this.isUserFolder = true;
        }
        return this;
    }

    public QQMusicTrackMenuDialog setListener(QQDialogClickListener<Integer> listener) {
        mListener = listener;
        return this;
    }

    public QQMusicTrackMenuDialog setAllSearchListener(QQAllSearchClickListener allSearchListener) {
        this.allSearchListener = allSearchListener;
        return this;
    }

    /**
     * Builds the menu at once from the given track, which must be non-null, treating it as neither
     * web music nor lyric.
     */
    public QQMusicTrackMenuDialog setTrackInfo(SongInfo track) {
        mTrack = track;
        isCollect = mTrack.getHot() == 1;
        initView(false, false);
        return this;
    }

    /**
     * Unlike setTrackInfo, this returns before the menu exists. It shows the progress bar,
     * requests the song by the lyric's id and mid, and calls initView with isLyric true only when
     * a non-empty result arrives.
     */
    public QQMusicTrackMenuDialog setLyricInfo(LyricInfo lyric) {
        mLyric = lyric;
        binding.pbLoad.setVisibility(View.VISIBLE);
        QQDeviceApi.getInstance(getContext()).getQQMusicSongInfoBatch(Collections.singletonList(lyric.getSongId()), Collections.singletonList(lyric.getSongMid()))
                .enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                        // Hidden on every response, so a null body, null data or an empty list
                        // leaves the dialog with no menu and no progress indicator.
                        binding.pbLoad.setVisibility(View.GONE);
                        OpenApiResponse<List<SongInfo>> body = response.body();
                        if (body != null) {
                            if (body.getData() != null) {
                                List<SongInfo> songInfo = body.getData();
                                if (songInfo != null && !songInfo.isEmpty()) {
                                    // Only the first returned song is used; the batch carries a
                                    // single requested song.
                                    mTrack = songInfo.get(0);
                                    isCollect = mTrack.getHot() == 1;
                                    initView(false, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable throwable) {
                        // A network failure only hides the progress bar; no message is shown.
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
        return this;
    }

    public QQMusicTrackMenuDialog setWebMusic(Music music) {
        binding.pbLoad.setVisibility(View.VISIBLE);
        // The long music id is cast to int, keeping only its low 32 bits, and no mid is sent, so
        // the lookup relies on that id alone.
        QQDeviceApi.getInstance(getContext()).getQQMusicSongInfoBatch(Collections.singletonList((int) music.getId()), new ArrayList<>())
                .enqueue(new Callback<OpenApiResponse<List<SongInfo>>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<List<SongInfo>>> call, Response<OpenApiResponse<List<SongInfo>>> response) {
                        binding.pbLoad.setVisibility(View.GONE);
                        OpenApiResponse<List<SongInfo>> body = response.body();
                        if (body != null) {
                            if (body.getData() != null) {
                                List<SongInfo> songInfo = body.getData();
                                if (songInfo != null && !songInfo.isEmpty()) {
                                    mTrack = songInfo.get(0);
                                    isCollect = mTrack.getHot() == 1;
                                    // isWebMusic true drops the three play-queue entries and the
                                    // collect entry from the menu.
                                    initView(true, false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<List<SongInfo>>> call, Throwable throwable) {
                        binding.pbLoad.setVisibility(View.GONE);
                    }
                });
        return this;
    }

    /**
     * Rebuilds the whole list and adapter on each call, so a later fetch fully replaces the
     * entries. The add order below fixes the display order, and each entry's type number is what
     * onItemClick switches on.
     */
    public void initView(boolean isWebMusic, boolean isLyric) {
        binding.title.setText(mTrack.getSongName());
        binding.subInfo.setText(mTrack.getSingerName());
        // The 150x150 album image loads into the header, with the themed default track icon as
        // placeholder.
        Glide.with(getContext())
                .load(mTrack.getAlbumPic150x150())
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_track_default_icon))
                .centerCrop()
                .into(binding.icon);
        List<QQMenuInfo> menuInfos = new ArrayList<>();
        if (!isWebMusic) {
            menuInfos.add(new QQMenuInfo(0, R.string.box_play_now));
            menuInfos.add(new QQMenuInfo(1, R.string.box_play_next));
            menuInfos.add(new QQMenuInfo(2, R.string.box_add_play_queue));
        }
        menuInfos.add(new QQMenuInfo(7, getContext().getString(R.string.add_local_playlist), true));
        // Long-audio tracks and web music get no collect entry; otherwise isCollect picks type 4
        // for uncollect or 3 for collect.
        if (!mTrack.isLongAudioSong() && !isWebMusic) {
            if (isCollect) {
                menuInfos.add(new QQMenuInfo(4, R.string.qq_un_collect_track));
            } else {
                menuInfos.add(new QQMenuInfo(3, R.string.qq_collect_track));
            }
        }
        menuInfos.add(new QQMenuInfo(5, String.format(getContext().getString(R.string.menu_web_add_playlist), "QQMusic")));
        // Example: opened from a lyric with albumId 0 and an empty mid, the album entry is left
        // out; with albumId 123 it is shown whether or not the mid is set.
        if ((isAlbum || isLyric || isWebMusic) && (mTrack.getAlbumId() != 0 || !TextUtils.isEmpty(mTrack.getAlbumMid()))) {
            menuInfos.add(new QQMenuInfo(9, R.string.box_view_album));
        }
        // Offered when the track has extra singers, or when its main singer differs from singerId;
        // with singerId left at -1, that holds for any ordinary id.
        if ((mTrack.getOtherSingerList() != null && !mTrack.getOtherSingerList().isEmpty())
        || mTrack.getSingerId() != singerId) {
            menuInfos.add(new QQMenuInfo(8, R.string.qq_see_singer));
        }
        if (isUserFolder) {
            menuInfos.add(new QQMenuInfo(6, R.string.box_remove_playlist));
        }
        if (isLyric) {
            menuInfos.add(new QQMenuInfo(12, R.string.qq_lyric_info));
        }
        adapter = new QQMenuAdapter(getContext(), menuInfos);
        adapter.setOnItemClickListener(this);
        binding.menuList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        // Cancel closes the dialog without notifying mListener.
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = binding.menuList.getLayoutParams();
        // Height is capped at six rows. Example: a plain uncollected track, opened from its own
        // singer page, lists types 0, 1, 2, 7, 3 and 5 for exactly six rows. With album and remove
        // entries added there are eight, but the list stays six rows tall.
        float height = getContext().getResources().getDimension(R.dimen.sw_46dp);
        layoutParams.height = (int) (Math.min(menuInfos.size(),6) * height);
        binding.menuList.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }

    @Override
    public void onItemClick(View view, List<QQMenuInfo> list, int position) {
        // The switch keys on the entry type rather than its position, so reordering menuInfos does
        // not change what a tap does.
        int menuType = list.get(position).getType();
        switch (menuType) {
            case 0: // 立即播放
                // When the VIP check shows its message and returns true, the method returns before
                // dismiss, leaving this dialog open.
                if (QQMusicVipUtils.showMsg(getContext(), mTrack)) {
                    return;
                }
                QQMusicPlayTool.addSingleMusicToPlayQueue(getContext(), mTrack, 3);
                break;
            case 1: // 下一首播放
                if (QQMusicVipUtils.showMsg(getContext(), mTrack)) {
                    return;
                }
                QQMusicPlayTool.addSingleMusicToPlayQueue(getContext(), mTrack, 1);
                break;
            case 2:
                if (QQMusicVipUtils.showMsg(getContext(), mTrack)) {
                    return;
                }
                QQMusicPlayTool.addSingleMusicToPlayQueue(getContext(), mTrack, 2);
                break;
            case 7: // 添加到本地播放列表
                if (QQMusicVipUtils.showMsg(getContext(), mTrack)) {
                    return;
                }
                showAddToLocalPlayListDialog();
                break;
            case 5: // 添加到QQMusic播放列表
                // This entry has no VIP check, unlike the play and local-playlist entries.
                showAddToPlayDialog();
                break;
            case 6: // 从歌单移除
                showRemoveQuestionDialog();
                // Returns instead of breaking so the menu stays open behind the confirmation;
                // removeTrack closes it after a successful removal.
                return;
            case 3: // 收藏歌曲
            case 4: // 取消收藏歌曲
                // The request is only queued here. The dismiss after the switch closes the dialog
                // before the reply arrives, and the callback then toasts and notifies mListener.
                collectOrCancel();
                break;
            case 8: // 查看艺人
                showArtistDialog();
                break;
            case 9: // 查看专辑
                // The album id is passed as a decimal string. The activity path gets only the id,
                // while the listener and pad paths also get the mid.
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(getContext(), QQMusicAlbumActivity.class);
                    intent.putExtra("albumId", String.valueOf(mTrack.getAlbumId()));
                    getContext().startActivity(intent);
                } else {
                    if (allSearchListener != null) {
                        allSearchListener.onClickViewAlbum(mTrack.getAlbumId()+"", mTrack.getAlbumMid());
                    } else {
                        try {
                            // Any exception from reaching the pad main fragment is printed and
                            // swallowed, so the tap just closes the dialog.
                            QQPadMainFragment.getInstance().addFragment(QQPadAlbumFragment.newInstance(0, mTrack.getAlbumId()+"", mTrack.getAlbumMid()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 12:
                // Does nothing unless setLyricInfo supplied mLyric, which is also the only way
                // this entry gets listed.
                showAllLyricDialog();
                break;
            default:
                break;
        }
        dismiss();
    }
    private void showAddToLocalPlayListDialog() {
        // The chosen playlist receives the current mTrack after onItemClick has already dismissed
        // this menu.
        new AddToLocalPlaylistDialog(getContext()).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList songList) {
                QQMusicPlayTool.addSingleMusicToPlaylist(getContext(), mTrack, songList);
            }
        }).show();
    }
    private void showArtistDialog() {
        if (mTrack != null) {
            // The main singer is rebuilt from the track's own singer fields, with empty strings
            // for fields the track does not supply.
            Singer mainSinger = new Singer(mTrack.getSingerId(), mTrack.getSingerMid(),
                    mTrack.getSingerName(), mTrack.getSingerTitle(),
                    "", "",
                    mTrack.getSingerPic(), mTrack.getSingerPic150x150(),
                    mTrack.getSingerPic300x300(), mTrack.getSingerPic500x500(), "");
            // With extra singers, the list dialog shows the main singer first and then the others,
            // and receives singerId and the search listener for its own navigation.
            if (mTrack.getOtherSingerList() != null && !mTrack.getOtherSingerList().isEmpty()) {
                List<Singer> singerList = new ArrayList<>();
                singerList.add(mainSinger);
                singerList.addAll(mTrack.getOtherSingerList());
                QQMusicSingerListDialog singerListDialog = new QQMusicSingerListDialog(getContext());
                singerListDialog.setSingerList(singerList).setSingerId(singerId).setAllSearchClickListener(allSearchListener).show();
            } else if (mTrack.getSingerId() != singerId) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(getContext(), QQMusicArtistActivity.class);
                    intent.putExtra("singer", mainSinger);
                    getContext().startActivity(intent);
                } else {
                    if (allSearchListener != null) {
                        allSearchListener.onClickViewSinger(mainSinger);
                    } else {
                        try {
                            QQPadMainFragment.getInstance().addFragment(QQPadArtistFragment.newInstance(mainSinger));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void showAddToPlayDialog() {
        QQMusicAddToPlaylistDialog addToPlaylistDialog = new QQMusicAddToPlaylistDialog(getContext());
        // The playlist dialog gets the current mTrack, which for the fetching setters is the copy
        // returned by the server.
        addToPlaylistDialog.setTrack(mTrack).show();
    }

    private void showRemoveQuestionDialog() {
        QQQuestionDialog questionDialog = new QQQuestionDialog(getContext());
        questionDialog.setTitleRes(R.string.tip).setContentRes(R.string.box_remove_playlist_tip).setOnDialogClickListener(new QQDialogClickListener<String>() {
            @Override
            public void onClick(boolean isRight, String data) {
                // Only the right-hand result starts the removal; the other choice just closes the
                // question.
                if (isRight) {
                    removeTrack();
                }
            }
        }).show();
    }
    private void removeTrack() {
        // Sends the song id for userFolderId with the first argument false and null for the last
        // two arguments.
        QQDeviceApi.getInstance(getContext()).addQQMusicSongToFolder(false, userFolderId, Collections.singletonList(mTrack.getSongId()),
                null, null).enqueue(new Callback<OpenApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Boolean>> call, Response<OpenApiResponse<Boolean>> response) {
                OpenApiResponse<Boolean> body = response.body();
                boolean isSuccess = false;
                if (body != null) {
                    if (body.getData() != null) {
                        isSuccess = body.getData();
                    }
                }
                // The toast always appears, and it reports success only when the data is true; a
                // null body or null data counts as failure.
                ToastUtil.showToast(getContext(), getContext().getString(isSuccess ? R.string.box_remove_success : R.string.box_remove_fail));
                // Only on success is mListener told with type 6 and the dialog closed. A network
                // failure shows the failure text.
                if (isSuccess && mListener != null) {
                    // Without a listener, a successful removal shows its toast but leaves this
                    // dialog open.
                    mListener.onClick(true, 6);
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Boolean>> call, Throwable throwable) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.box_remove_fail));
            }
        });
    }

    public void collectOrCancel() {
        // Sends !isCollect as the first argument, so a collected track (hot 1) and an uncollected
        // one send opposite values, each with its song id, its mid and an empty third list.
        QQDeviceApi.getInstance(getContext()).operQQMusicSongOfMyLikeSongList(!isCollect, Collections.singletonList(mTrack.getSongId()), 
                Collections.singletonList(mTrack.getSongMid()), new ArrayList<>()).enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(Call<QQBaseResponse> call, Response<QQBaseResponse> response) {

                        try {
                            QQBaseResponse body = response.body();
                            boolean isOpSuccess = false;
                            // Only a non-null body with status 200 counts as success; other
                            // statuses and null bodies fall to the failure texts.
                            if (body != null && body.getStatus() == 200) {
                                isOpSuccess = true;
                            }
                            // The hot flag on the track toggles only on a 200 status. isCollect is
                            // not changed, so the branch below still reflects the state before the
                            // request.
                            if (isOpSuccess) {
                                // Example: with isCollect true and status 200, hot becomes 0, the
                                // cancel-success text shows and mListener receives type 4.
                                mTrack.setHot(isCollect ? 0 : 1);
                            }
                            if (isCollect) {
                                ToastUtil.showToast(getContext(), getContext().getString(isOpSuccess ? R.string.box_cancel_collect_success : R.string.box_cancel_collect_fail));
                                if (isOpSuccess && mListener != null) {
                                    mListener.onClick(true, 4);
                                    dismiss();
                                }
                            } else {
                                ToastUtil.showToast(getContext(), getContext().getString(isOpSuccess ? R.string.box_collect_success : R.string.box_collect_fail));
                                if (isOpSuccess && mListener != null) {
                                    mListener.onClick(true, 3);
                                    dismiss();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while handling the reply is printed and not
                            // rethrown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<QQBaseResponse> call, Throwable throwable) {
                        // The failure text follows isCollect, which this class does not change
                        // after queuing the request, so it matches the operation that was tried.
                        ToastUtil.showToast(getContext(), getContext().getString(isCollect ? R.string.box_cancel_collect_fail : R.string.box_collect_fail));
                    }
                });
    }

    private void showAllLyricDialog() {
        if (mLyric != null) {
            // Follows the same orientation flag: a separate lyric dialog when true, a pad fragment
            // otherwise, with fragment errors printed and ignored.
            if (OrientationUtil.getOrientation()) {
                QQMusicLyricInfoDialog lyricInfoDialog = new QQMusicLyricInfoDialog(getContext());
                lyricInfoDialog.setLyricInfo(mLyric).show();
            } else {
                try {
                    QQPadMainFragment.getInstance().addFragment(QQMusicLyricInfoFragment.newInstance(mLyric));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
