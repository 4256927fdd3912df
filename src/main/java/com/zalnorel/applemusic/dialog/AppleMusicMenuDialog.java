/*
 * Builds the action menu for one Apple Music song described by a DialogInfo, fills the header with
 * its name, description and cover, and runs the chosen action. createMenus picks entries from the
 * DialogInfo flags and tags each with an integer type. onItemClick dispatches on that same type,
 * so the two methods must agree on the codes. Playback and local-playlist additions go through
 * SelnoliaApi with the song's DataDto. Artist and album views either open an activity or hand a
 * fragment to the ToFragmentListener, depending on AppleUtils.isVertical, and the library addition
 * runs on a worker thread that reports back on the main thread.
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

public class AppleMusicMenuDialog extends MenuDialog {


    private static final String TAG = "AppleMusicMenuDialog";

    /**
     * Set after construction through setToFragmentListener; while it is null, the artist and album
     * entries do nothing in the non-vertical layout except dismiss the dialog.
     */
    private ToFragmentListener mToFragmentListener;
    private final DialogInfo mDialogInfo;
    /**
     * Copied once in the constructor, so later changes to the DialogInfo flags do not change which
     * artist and album entries appear.
     */
    private final boolean mShowArtist;
    private final boolean mShowAlbum;

    public AppleMusicMenuDialog(Context context, DialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
        mShowArtist = dialogInfo.isShowArtist();
        mShowAlbum = dialogInfo.isShowAlbum();
    }

    @Override
    public void showContent() {
        // The header fields are filled after the base class content is shown, and the same themed
        // placeholder icon is used both while the cover loads and when it fails to load.
        super.showContent();
        mBinding.title.setText(mDialogInfo.getSongName());
        mBinding.subInfo.setText(mDialogInfo.getDescription());
        int resourceId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.applemusic_placeholder_icon);
        Glide.with(mContext)
                .load(mDialogInfo.getCoverUrl())
                .placeholder(resourceId)
                .error(resourceId)
                .into(mBinding.icon);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        // Display name of the web platform, inserted into the web-playlist entry label through
        // String.format.
        String webPlatformNameByTag = WebMusicUtils.getWebPlatformNameByTag("applemusicsdks");
        List<MenuInfo> menuInfos = new ArrayList<>();
        // Entries are added in this fixed order; the three playback entries are optional per
        // DialogInfo flag, while the local and web playlist entries are always present.
        if (!mDialogInfo.isHideNowPlay()) {
            menuInfos.add(new MenuInfo(10, mContext.getString(R.string.applemusic_play_track_now)));
        }
        if (!mDialogInfo.isHideNextPlay()) {
            menuInfos.add(new MenuInfo(8, mContext.getString(R.string.applemusic_add_track_to_play_next)));
        }
        if (!mDialogInfo.isHideAddToPlayQueueLasPlay()) {
            menuInfos.add(new MenuInfo(9, mContext.getString(R.string.applemusic_add_track_to_end_of_play_queue)));
        }
        menuInfos.add(new MenuInfo(11, getContext().getString(R.string.add_local_playlist), true));
        menuInfos.add(new MenuInfo(13, String.format(mContext.getString(R.string.menu_web_add_playlist), webPlatformNameByTag)));
        // The add-to-library entry is offered only for items that do not already come from the
        // library.
        if (!mDialogInfo.isLibrary()) {
            menuInfos.add(new MenuInfo(12, mContext.getString(R.string.applemusic_add_resource_to_library)));
        }
        if (mShowArtist) {
            menuInfos.add(new MenuInfo(6, mContext.getString(R.string.applemusic_view_artist)));
        }
        if (mShowAlbum) {
            menuInfos.add(new MenuInfo(7, mContext.getString(R.string.applemusic_view_album)));
        }
        return menuInfos;
    }

    @Override
    public void onItemClick(View view, List<MenuInfo> menuInfos, int position) {
        // The entry's type code, not its position, selects the action, because hidden entries
        // shift positions; for example, with play-now hidden, position 0 is type 8 (play next).
        MenuInfo menuInfo = menuInfos.get(position);
        if (menuInfo.getType() == 10) {
            // Types 10, 8 and 9 make the same call and differ only in the last argument: 3, 1 and
            // 2 respectively.
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), null, 6, -1, 3);
        } else if (menuInfo.getType() == 8) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), null, 6, -1, 1);
        } else if (menuInfo.getType() == 9) {
            SelnoliaApi.playAppleMusicSong(mDialogInfo.getDataDto(), null, 6, -1, 2);
        } else if (menuInfo.getType() == 6) {
            // The vertical layout opens a separate DetailActivity; otherwise the detail fragment,
            // keyed by the play id, is passed to the listener.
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
            // Only opens a playlist picker; the song is added later, in the picker's selection
            // callback.
            new AddToLocalPlaylistTask(getContext(), mDialogInfo).showDialog();
        } else if (menuInfo.getType() == 13) {
            // Reads the type and id from the DataDto, so this entry needs the DataDto to be set.
            new AddToPlaylistAppleMusicDialog(getContext(), mDialogInfo.getDataDto().getType(), mDialogInfo.getDataDto().getId()).show();
        } else if (menuInfo.getType() == 12) {
            // The request runs on a new thread, and the dismiss below does not wait for it; the
            // outcome arrives later as a toast.
            new Thread(new AddToLibraryTask(mDialogInfo)).start();
        }
        // Every click dismisses the menu, including a type that matches no branch.
        dismiss();
    }

    /**
     * Holds its own context and DialogInfo so the picker callback can still add the song after
     * this menu has been dismissed.
     */
    private static class AddToLocalPlaylistTask {

        private static final String TAG = "AddToLocalPlaylistTask";

        private final Context mContext;
        private final DialogInfo mDialogInfo;

        public AddToLocalPlaylistTask(Context context, DialogInfo dialogInfo) {
            mContext = context;
            mDialogInfo = dialogInfo;
        }

        void showDialog() {
            AddToLocalPlaylistDialog addToLocalPlaylistDialog = new AddToLocalPlaylistDialog(mContext);
            addToLocalPlaylistDialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                @Override
                public void onSelected(SongList songListDto) {
                    // The chosen playlist's id is the target; the other arguments match the
                    // playback calls.
                    SelnoliaApi.addToLocalPlaylist(mDialogInfo.getDataDto(), null, 6, -1, songListDto.getId());
                }
            });
            addToLocalPlaylistDialog.show();
        }
    }

    public void setToFragmentListener(ToFragmentListener listener) {
        this.mToFragmentListener = listener;
    }

    public interface ToFragmentListener {
        void toFragment(Fragment fragment);
    }

    /**
     * Non-static so that sendResult can call this dialog's toast method.
     */
    private class AddToLibraryTask implements Runnable {

        private final DialogInfo mDialogInfo;

        private AddToLibraryTask(DialogInfo dialogInfo) {
            mDialogInfo = dialogInfo;
        }

        @Override
        public void run() {
            // A missing DialogInfo or an empty play id reports failure without making a network
            // call.
            if (mDialogInfo == null || TextUtils.isEmpty(mDialogInfo.getPlayId())) {
                sendResult(false);
                return;
            }
            Response<Void> response;
            try {
                // execute() is a blocking Retrofit call, which is why this task runs off the main
                // thread.
                response = AppleMusicApi.addSongsToLibrary(mDialogInfo.getPlayId()).execute();
            } catch (Exception e) {
                Log.e(TAG, "addSongsToLibrary: ", e);
                sendResult(false);
                return;
            }
            // Only HTTP 202 Accepted counts as success; any other status, including 200, shows the
            // failure toast.
            sendResult(response.code() == 202);
        }

        private void sendResult(final boolean success) {
            // Posts to the main looper so the toast is shown on the UI thread rather than on the
            // worker thread.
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
}
