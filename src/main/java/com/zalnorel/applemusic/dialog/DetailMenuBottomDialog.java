/*
 * Shows a bottom-sheet action menu for a resource with tracks. A header shows the title, an
 * optional description and a cover, all taken from the DetailDialogInfo passed in. Each row
 * carries a numeric type, and onItemClick maps it to an action: one of three SelnoliaApi playback
 * modes, a local-playlist picker, or a library-add request run on a worker thread. The library
 * request reports its result by posting a toast to the main looper. The dialog dismisses itself
 * after any tap, so the picker and the toast outlive it.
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
public class DetailMenuBottomDialog extends MenuBottomDialog {
    private static final String TAG = "DetailMenuBottomDialog";

    private final DetailDialogInfo mDialogInfo;

    public DetailMenuBottomDialog(Context context, DetailDialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
    }

    @Override
    public void showContent() {
        super.showContent();

        mBinding.title.setText(mDialogInfo.getTitle());

        // A null or empty description hides the sub-line so no blank row is left. The text is
        // still set below, so visibility alone decides what shows.
        if (TextUtils.isEmpty(mDialogInfo.getDescription())) {
            mBinding.subInfo.setVisibility(View.GONE);
        } else {
            mBinding.subInfo.setVisibility(View.VISIBLE);
        }
        mBinding.subInfo.setText(mDialogInfo.getDescription());

        // One themed drawable serves as both placeholder and error image, so a null or failing
        // cover URL still leaves the icon filled.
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
        // The base onCreate also calls showContent, so on the first show it runs twice. On later
        // starts it rebuilds the header and rows from mDialogInfo.
        showContent();
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // Rows come in a fixed order: play now (10), play next (8), queue end (9), local playlist
        // (11), then library (12) only when isShowAddToLibrary allows. For an album not yet in the
        // library this gives five rows; if it is already in the library, four.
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
        // Does not call the base handler, so an OnMenuListener set on this dialog is never
        // notified. Menu types and playback modes differ: type 10 sends mode 3, 8 sends 1, and 9
        // sends 2.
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
            // Retrofit's execute blocks on the network, which the main thread may not do, so the
            // request gets its own thread.
            new Thread(new AddToLibraryTask(mDialogInfo)).start();
        }
        // Runs for every row, including an unknown type, so the menu always closes. The picker
        // opened for type 11 is a separate dialog and stays up.
        dismiss();
    }

    /**
     * The library row needs a resource not already in the library and a dialog menu type of 1 or
     * 2. Any other type, such as 0, hides it.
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
     * Non-static so that sendResult can reach the outer dialog's toast. It keeps its own info
     * reference, which shadows the outer field.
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

                // Only types 1 and 2 send a request. Any other type leaves response null, and that
                // is reported as a failure below.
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
                // Only HTTP 202 counts as success; any other status, 200 included, gives the
                // failure toast.
                success = response.code() == 202;
                sendResult(success);
            } else {
                sendResult(false);
            }
        }

        /**
         * A toast needs a looper thread, so the result is posted to the main looper instead of
         * being shown on this worker thread.
         */
        private void sendResult(boolean success) {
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
