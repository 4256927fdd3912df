/*
 * Bottom menu for one Apple Music song, with entries chosen from the DialogInfo flags and each
 * tagged by a numeric type that onItemClick dispatches on. The entries play the song now, next or
 * at the end of the queue, open its artist or album, add it to a local playlist, to an Apple Music
 * playlist or to the library. Artist and album open as an activity in vertical mode and otherwise
 * as a fragment handed to ToFragmentListener. The library add runs on a worker thread and reports
 * through a toast on the main thread. The dialog dismisses itself after every click.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.WebMusicUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AppleMusicMenuBottomDialog extends MenuBottomDialog {
    private static final String TAG = "AppleMusicMenuDialog";

    private final DialogInfo mDialogInfo;
    private final boolean mShowArtist;
    private final boolean mShowAlbum;
    private ToFragmentListener mToFragmentListener;

    /**
     * The artist and album flags are copied once; the other flags are read from DialogInfo each
     * time createMenus runs.
     */
    public AppleMusicMenuBottomDialog(Context context, DialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
        mShowArtist = dialogInfo.isShowArtist();
        mShowAlbum = dialogInfo.isShowAlbum();

    }

    @Override
    public void showContent() {
        super.showContent();
        mBinding.title.setText(mDialogInfo.getSongName());
        mBinding.subInfo.setText(mDialogInfo.getDescription());
        int placeholder = ThemeManager.getInstance().getResourceId(getContext(), R.attr.applemusic_placeholder_icon);
        Glide.with(mContext).load(mDialogInfo.getCoverUrl())
                .placeholder(placeholder)
                .error(placeholder)
                .into(mBinding.icon);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // The platform name is formatted into the label of the add-to-playlist entry, type 13.
        String name = WebMusicUtils.getWebPlatformNameByTag("applemusicsdks");
        // List order is display order, and each type code must match a branch in onItemClick or
        // clicking that entry only dismisses the dialog.
        List<MenuInfo> menus = new ArrayList<>();
        if (!mDialogInfo.isHideNowPlay()) {
            menus.add(new MenuInfo(10, mContext.getString(R.string.applemusic_play_track_now)));
        }
        if (!mDialogInfo.isHideNextPlay()) {
            menus.add(new MenuInfo(8, mContext.getString(R.string.applemusic_add_track_to_play_next)));
        }
        if (!mDialogInfo.isHideAddToPlayQueueLasPlay()) {
            menus.add(new MenuInfo(9, mContext.getString(R.string.applemusic_add_track_to_end_of_play_queue)));
        }
        menus.add(new MenuInfo(11, getContext().getString(R.string.add_local_playlist), true));
        menus.add(new MenuInfo(13, String.format(mContext.getString(R.string.menu_web_add_playlist), name)));
        // The add-to-library entry is left out for songs that are already in the library.
        if (!mDialogInfo.isLibrary()) {
            menus.add(new MenuInfo(12, mContext.getString(R.string.applemusic_add_resource_to_library)));
        }
        if (mShowArtist) {
            menus.add(new MenuInfo(6, mContext.getString(R.string.applemusic_view_artist)));
        }
        if (mShowAlbum) {
            menus.add(new MenuInfo(7, mContext.getString(R.string.applemusic_view_album)));
        }
        return menus;
    }

    @Override
    public void onItemClick(View view, List<MenuInfo> select, int position) {
        MenuInfo menuInfo = select.get(position);
        if (menuInfo.getType() == 10) {
            // The three play entries make the same call and differ only in the last argument: 3
            // for type 10, 1 for type 8, 2 for type 9.
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), null, 6, -1, 3);
        } else if (menuInfo.getType() == 8) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), null, 6, -1, 1);
        } else if (menuInfo.getType() == 9) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), null, 6, -1, 2);
        } else if (menuInfo.getType() == 6) {
            // When not vertical and no listener is set, the click only dismisses the dialog.
            if (AppleUtils.isVertical()) {
                DetailActivity.startSongArtistDetailActivity(mContext, mDialogInfo.getPlayId());
            } else {
                if (mToFragmentListener != null) {
                    mToFragmentListener.toFragment(DetailFragmentFactory.newSongArtistDetailFragment(mDialogInfo.getPlayId()));
                }
            }
        } else if (menuInfo.getType() == 7) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startSongAlbumDetailActivity(mContext, mDialogInfo.getPlayId());
            } else {
                if (mToFragmentListener != null) {
                    mToFragmentListener.toFragment(DetailFragmentFactory.newSongAlbumDetailFragment(mDialogInfo.getPlayId()));
                }
            }
        } else if (menuInfo.getType() == 11) {
            new AddToLocalPlaylistTask(getContext(), mDialogInfo).showDialog();
        } else if(menuInfo.getType() == 13){
            // Passes the song's type and id from the data DTO, the same pair
            // AddToPlaylistAppleMusicDialog sends with its add request.
            new AddToPlaylistAppleMusicBottomDialog(getContext(),mDialogInfo.getDataDto().getType(),mDialogInfo.getDataDto().getId()).show();
        } else if(menuInfo.getType() == 12){
            new Thread(new AddToLibraryTask(mDialogInfo)).start();
        }
        // Runs for every click, after any dialog or thread above has been started.
        dismiss();
    }

    public void setToFragmentListener(ToFragmentListener toFragmentListener) {
        mToFragmentListener = toFragmentListener;
    }

    /**
     * Adds the song to the library on a worker thread. A missing play id counts as a failure
     * without any request; otherwise only status 202 counts as success.
     */
    private class AddToLibraryTask implements Runnable{
        private final DialogInfo mDialogInfo;

        private AddToLibraryTask(DialogInfo dialogInfo){
            mDialogInfo = dialogInfo;
        }

        @Override
        public void run() {
            boolean success;
            if (mDialogInfo == null || TextUtils.isEmpty(mDialogInfo.getPlayId())) {
                success = false;
            }else{
                Response<Void> response;
                try {
                    response = AppleMusicApi.addSongsToLibrary(mDialogInfo.getPlayId()).execute();
                    success = response.code() == 202;
                } catch (Exception e) {
                    success = false;
                    Log.e(TAG, "addSongsToLibrary: ",e );
                    // The exception path reports failure right away and returns, with the same
                    // result as falling through.
                    sendResult(success);
                    return;
                }
            }
            sendResult(success);
        }

        /**
         * The toast is posted to the main looper because this method is called from the worker
         * thread.
         */
        private void sendResult(boolean success){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        toast(R.string.applemusic_execute_success);
                    }else{
                        toast(R.string.applemusic_execute_fail);
                    }
                }
            });
        }
    }

    /**
     * Receives artist and album detail fragments when the device is not in vertical mode.
     */
    public interface ToFragmentListener {
        void toFragment(Fragment fragment);
    }


    /**
     * Shows the local playlist picker; choosing a playlist adds the song to that playlist's id.
     */
    private static class AddToLocalPlaylistTask {
        private static final String TAG = "AddToLocalPlaylistTask";
        private final DialogInfo mDialogInfo;
        private final Context mContext;

        public AddToLocalPlaylistTask(Context context, DialogInfo dialogInfo) {
            mContext = context;
            mDialogInfo = dialogInfo;
        }

        void showDialog() {
            AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(mContext);
            dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                @Override
                public void onSelected(SongList songList) {
                    SelnoliaApi.addToLocalPlaylist(mDialogInfo.getDataDto(), null, 6, -1, songList.getId());
                }
            });
            dialog.show();
        }
    }
}
