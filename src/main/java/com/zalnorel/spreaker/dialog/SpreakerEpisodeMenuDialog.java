/*
 * Episode action menu built on MenuDialog. createList turns the DialogInfo flags into rows, and
 * onItemClick runs the action for the tapped row's type (play now, play next, queue, like, unlike
 * or open the description) and then dismisses. Between onStart and onStop the dialog observes
 * mLikeEpisodeLiveData: GetEpisodeLikeState asks on a worker thread whether the user likes the
 * episode, and onChanged switches the like row. SetShowLikeStateTask sends the like change on its
 * own thread and shows the outcome as a toast on the main thread.
 */
package com.zalnorel.spreaker.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;

import java.util.ArrayList;
import java.util.List;

public class SpreakerEpisodeMenuDialog extends MenuDialog implements Observer<Boolean> {
    private static final String TAG = "SpreakerEpisodeMenuDial";
    private DialogInfo mDialogInfo;
    /**
     * Written from the worker thread with postValue, read on the main thread by onChanged.
     */
    private final MediatorLiveData<Boolean> mLikeEpisodeLiveData = new MediatorLiveData<>();

    public SpreakerEpisodeMenuDialog(Context context, DialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
    }

    @Override
    public List<MenuVo> createList() {
        List<MenuVo> list = new ArrayList<>();
        // Now-play, play-next and queue-end rows are shown unless DialogInfo hides them; the
        // Spreaker queue row appears only when DialogInfo asks for it.
        if (!mDialogInfo.isHideNowPlay()) {
            list.add(new MenuVo(MenuVo.TYPE_NOW_PLAY, mContext.getString(R.string.spreaker_play_track_now)));
        }

        if (!mDialogInfo.isHideNextPlay()) {
            list.add(new MenuVo(MenuVo.TYPE_NEXT_PLAY, mContext.getString(R.string.spreaker_add_track_to_play_next)));
        }

        if (!mDialogInfo.isHideAddToPlayQueueEndPlay()) {
            list.add(new MenuVo(MenuVo.TYPE_ADD_PLAY_QUEUE_END, mContext.getString(R.string.spreaker_add_track_to_end_of_play_queue), true));
        }

        if (mDialogInfo.isShowSpreakerAddToQueue()) {
            list.add(new MenuVo(MenuVo.TYPE_SPREAKER_ADD_TO_QUEUE, mContext.getString(R.string.spreaker_add_queue)));
        }

        // The like row always starts in the not-liked form; the like query may switch it
        // afterwards.
        list.add(new MenuVo(MenuVo.TYPE_LIKE_NO, getContext().getString(R.string.spreaker_menu_like)));
        list.add(new MenuVo(MenuVo.TYPE_OPEN_EPISODE_DESCRIPTION, getContext().getString(R.string.spreaker_menu_open_episode_description)));
        return list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // observeForever has no lifecycle owner, so onStop must remove this observer.
        mLikeEpisodeLiveData.observeForever(this);
        long userId = SPUtils.getUserId(getContext(), 0L);
        // The user id comes from SPUtils and the query runs on a plain thread so the main thread
        // is not blocked.
        new Thread(new GetEpisodeLikeState(userId, mDialogInfo.getEpisode().getEpisodeId())).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this mDialogInfo is null, so nothing that reads it may run once the dialog has
        // stopped.
        mDialogInfo = null;
        mLikeEpisodeLiveData.removeObserver(this);
    }

    @Override
    public void onItemClick(View itemView, List<MenuVo> data, int position) {
        MenuVo album = data.get(position);
        if (album.getType() == MenuVo.TYPE_NOW_PLAY) {
            PlayUtils.playNow(mDialogInfo.getEpisode());
        } else if (album.getType() == MenuVo.TYPE_NEXT_PLAY) {
            PlayUtils.nextPlay(mDialogInfo.getEpisode());
        } else if (album.getType() == MenuVo.TYPE_ADD_PLAY_QUEUE_END) {
            PlayUtils.addToPlayQueueEnd(mDialogInfo.getEpisode());
        } else if (album.getType() == MenuVo.TYPE_ADD_TO_LOCAL_PLAYLIST) {
            // No action for local playlist entries
        } else if (album.getType() == MenuVo.TYPE_SPREAKER_ADD_TO_QUEUE) {
            PlayUtils.addToPlayQueueEnd(mDialogInfo.getEpisode());
        } else if (album.getType() == MenuVo.TYPE_LIKE_NO) {
            // A LIKE_NO row sends true (like), a LIKE_YES row sends false (unlike).
            new Thread(new SetShowLikeStateTask(getContext(), mDialogInfo.getEpisode(), true)).start();
        } else if (album.getType() == MenuVo.TYPE_LIKE_YES) {
            new Thread(new SetShowLikeStateTask(getContext(), mDialogInfo.getEpisode(), false)).start();
        } else if (album.getType() == MenuVo.TYPE_OPEN_EPISODE_DESCRIPTION) {
            long episodeId = mDialogInfo.getEpisode().getEpisodeId();
            new EpisodeDescriptionDialog(mContext, episodeId).show();
        }

        // Reached after every branch, so any tap closes the menu.
        dismiss();
    }

    @Override
    public void showContent() {
        super.showContent();
        mBinding.title.setText(mDialogInfo.getEpisode().getTitle());
        mBinding.subInfo.setText(mDialogInfo.getEpisode().getDescription());

        // The placeholder comes from the current theme's spreaker_placeholder_icon attribute and
        // also serves as the error image, so a failed load shows the same icon.
        int placeholderResId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.spreaker_placeholder_icon);
        GlideApp.with(mContext).load(mDialogInfo.getEpisode().getImageUrl()).placeholder(placeholderResId).error(placeholderResId).into(mBinding.icon);
    }

    private static class AddToLocalPlaylistTask {
        private static final String TAG = "AddToLocalPlaylistTask";
        private final DialogInfo mDialogInfo;
        private final Context mContext;

        public AddToLocalPlaylistTask(Context context, DialogInfo dialogInfo) {
            mContext = context;
            mDialogInfo = dialogInfo;
        }

        void showDialog() {
        }
    }

    @Override
    public void onChanged(Boolean isLike) {
        if (isLike)
            refreshMenuVo(MenuVo.TYPE_LIKE_NO, new MenuVo(MenuVo.TYPE_LIKE_YES, getContext().getString(R.string.spreaker_menu_remove_like)));
        else
            refreshMenuVo(MenuVo.TYPE_LIKE_YES, new MenuVo(MenuVo.TYPE_LIKE_NO, getContext().getString(R.string.spreaker_menu_like)));
    }

    /**
     * Holds the application context rather than the dialog, since the dialog is dismissed right
     * after the thread starts.
     */
    static class SetShowLikeStateTask implements Runnable {
        private final Context mContext;
        private final Episode mEpisode;
        private final boolean mValue;

        public SetShowLikeStateTask(Context context, Episode episode, boolean value) {
            mContext = context.getApplicationContext();
            mEpisode = episode;
            mValue = value;
        }

        @Override
        public void run() {
            boolean result = SelnoliaApi.setEpisodeLikeState(String.valueOf(mEpisode.getEpisodeId()), mValue);
            // Toasts and the MusicManager call are posted to the main looper; the MusicManager
            // call happens only on success.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (result) {
                        MusicManager.getInstance().onSpreakerUserChanged(3);
                        ToastUtil.showToast(mContext, mContext.getString(R.string.spreaker_action_success));
                    } else {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.spreaker_action_failure));
                    }
                }
            });
        }
    }

    /**
     * An inner class, so run can reach the enclosing dialog's mLikeEpisodeLiveData.
     */
    private class GetEpisodeLikeState implements Runnable {

        private final long mUserId;
        private final long mEpisodeId;

        public GetEpisodeLikeState(long userId, long episodeId) {
            mUserId = userId;
            mEpisodeId = episodeId;
        }

        @Override
        public void run() {
            boolean episodeInLikes = SpreakerApi.episodeInUserLikes(mUserId, mEpisodeId);
            mLikeEpisodeLiveData.postValue(episodeInLikes);
        }
    }
}
