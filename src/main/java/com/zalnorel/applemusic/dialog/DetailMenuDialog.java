/*
 * Shows the same track-resource menu as DetailMenuBottomDialog, hosted by MenuDialog. A header of
 * title, optional description and cover comes from the DetailDialogInfo passed in. Each row's
 * numeric type picks an action in onItemClick: a SelnoliaApi playback mode, a local-playlist
 * picker, or a library-add request on a worker thread. The library request reports back by posting
 * a toast to the main looper. Every tap ends with dismiss, so the picker and the toast outlive
 * this dialog.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 专辑/歌单这种带 tracks 的资源的菜单：
 * 立即播放全部曲目 / 添加所有曲目到下一首播放 / 添加所有曲目到播放队列末尾 / 添加所有曲目到本地歌单 / 添加到资料库
 */
public class DetailMenuDialog extends MenuDialog {
    private static final String TAG = "DetailMenuDialog";

    private final DetailDialogInfo mDialogInfo;

    public DetailMenuDialog(Context context, DetailDialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
    }

    @Override
    public void showContent() {
        super.showContent();

        mBinding.title.setText(mDialogInfo.getTitle());

        // A null or empty description hides the sub-line. The text is still assigned, so
        // visibility alone decides what shows.
        if (TextUtils.isEmpty(mDialogInfo.getDescription())) {
            mBinding.subInfo.setVisibility(View.GONE);
        } else {
            mBinding.subInfo.setVisibility(View.VISIBLE);
        }
        mBinding.subInfo.setText(mDialogInfo.getDescription());

        // The themed drawable is used for both placeholder and error, so a missing or failing
        // cover still shows an icon.
        int resId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.applemusic_placeholder_icon);
        Glide.with(mContext)
                .load(mDialogInfo.getCoverUrl())
                .placeholder(resId)
                .error(resId)
                .into(mBinding.icon);

        mBinding.layoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the header and rows from mDialogInfo each time the dialog starts.
        showContent();
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // Rows come in a fixed order: play now (10), play next (8), queue end (9), local playlist
        // (11), and library (12) only when isShowAddToLibrary allows. A playlist not yet in the
        // library gets five rows; one already in the library gets four.
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(10, mContext.getString(R.string.applemusic_play_all_tracks_now)));
        list.add(new MenuInfo(8, mContext.getString(R.string.applemusic_add_all_tracks_to_play_next)));
        list.add(new MenuInfo(9, mContext.getString(R.string.applemusic_add_all_tracks_to_end_of_play_queue)));
        list.add(new MenuInfo(11, getContext().getString(R.string.add_all_local_playlist)));
        if (isShowAddToLibrary()) {
            list.add(new MenuInfo(12, mContext.getString(R.string.applemusic_add_resource_to_library)));
        }
        return list;
    }


    @Override
    public void onItemClick(View view, List<MenuInfo> data, int position) {
        // Does not call the superclass handler, so any listener it serves is not notified. Menu
        // types map to playback modes: type 10 sends mode 3, 8 sends 1, and 9 sends 2.
        MenuInfo menuInfo = data.get(position);
        // 播放模式：3 立即播放，1 下一首播放，2 播放队列末尾
        if (menuInfo.getType() == 10) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), mDialogInfo.getParentId(),
                    mDialogInfo.getPlayType(), -1, 3);
        }else if (menuInfo.getType() == 8) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), mDialogInfo.getParentId(),
                    mDialogInfo.getPlayType(), -1, 1);
        }else if (menuInfo.getType() == 9) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), mDialogInfo.getParentId(),
                    mDialogInfo.getPlayType(), -1, 2);
        }else if (menuInfo.getType() == 11) {
            new AddToLocalPlaylistTask(getContext(), mDialogInfo).showDialog();
        }else if (menuInfo.getType() == 12) {
            // execute is a blocking Retrofit call, so the library request runs on its own thread
            // instead of the main thread.
            new Thread(new AddToLibraryTask(mDialogInfo)).start();
        }
        // Reached for every row, unknown types included. The picker from type 11 is its own dialog
        // and stays open.
        dismiss();
    }

    /**
     * The library row appears only for a resource not yet in the library whose dialog menu type is
     * 1 or 2. Any other type, such as 0, hides it.
     */
    private boolean isShowAddToLibrary() {
        if (mDialogInfo.isLibrary()) {
            return false;
        }
        // 1: 专辑, 2: 歌单
        return mDialogInfo.getDialogMenuType() == 1
                || mDialogInfo.getDialogMenuType() == 2;
    }

    /**
     * An inner class so that sendResult can call the dialog's toast. Its own info reference
     * shadows the outer field.
     */
    private class AddToLibraryTask implements Runnable {
        private final DetailDialogInfo mDialogInfo;
        private AddToLibraryTask(DetailDialogInfo dialogInfo) {
            mDialogInfo = dialogInfo;
        }

        @Override
        public void run() {
            boolean success = false;
            if (mDialogInfo != null && mDialogInfo.getDataDto() != null) {
                String id = mDialogInfo.getParentId();
                int type = mDialogInfo.getDialogMenuType();

                Response<Void> response = null;

                // Types other than 1 and 2 send nothing, leave response null and end as a failure.
                if (type == 1) {
                    try {
                        response = AppleMusicApi.addAlbumsToLibrary(id).execute();
                    } catch (Exception e) {
                        Log.e(TAG, "addToLibrary: type=" + type + " id=" + id, e);
                        sendResult(false);
                        return;
                    }
                } else if (type == 2) {
                    try {
                        response = AppleMusicApi.addPlaylistToLibrary(id).execute();
                    } catch (Exception e) {
                        Log.e(TAG, "addToLibrary: type=" + type + " id=" + id, e);
                        sendResult(false);
                        return;
                    }
                }
                if (response == null) {
                    Log.w(TAG, "addToLibrary: response == null");
                    sendResult(false);
                    return;
                }
                // Success means exactly HTTP 202; a 200 or any other status shows the failure
                // toast.
                success = response.code() == 202;
                sendResult(success);
            } else {
                sendResult(false);
            }
        }

        private void sendResult(boolean success) {
            // A toast needs a looper thread, so the outcome is posted to the main looper and not
            // shown from this worker.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        toast(R.string.applemusic_execute_success);
                    } else {
                        toast(R.string.applemusic_execute_fail);
                    }
                }
            });
        }
    }

    private static class AddToLocalPlaylistTask {
        private static final String TAG = "AddToLocalPlaylistTask";

        private final Context mContext;
        private final DetailDialogInfo mDialogInfo;

        public AddToLocalPlaylistTask(Context context, DetailDialogInfo dialogInfo) {
            mContext = context;
            mDialogInfo = dialogInfo;
        }

        void showDialog() {
            AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(mContext);
            dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                @Override
                public void onSelected(SongList songList) {
                    SelnoliaApi.addToLocalPlaylist(mDialogInfo.getDataDto(), mDialogInfo.getParentId(), mDialogInfo.getPlayType(), -1, songList.getId());
                }
            });
            dialog.show();
        }
    }

}
