/*
 * Episode action menu built on MenuBottomDialog. createList builds rows from the DialogInfo flags,
 * and onItemClick maps the tapped row's type to a playback call, a like or unlike request, or a
 * description dialog, then dismisses. While started, the dialog observes mLikeEpisodeLiveData: a
 * background GetEpisodeLikeState query posts whether the episode is liked, and onChanged switches
 * the like row's type and title. Like changes run on a background SetShowLikeStateTask, which
 * reports back on the main thread with a toast.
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
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;

import java.util.ArrayList;
import java.util.List;

public class SpreakerEpisodeMenuBottomDialog extends MenuBottomDialog implements Observer<Boolean> {
    private static final String TAG = "SpreakerEpisodeMenuBott";
    private DialogInfo mDialogInfo;
    /**
     * Carries the like state from the worker thread; postValue hands it to onChanged on the main
     * thread.
     */
    private final MediatorLiveData<Boolean> mLikeEpisodeLiveData = new MediatorLiveData<>();

    public SpreakerEpisodeMenuBottomDialog(Context context, DialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
    }

    @Override
    public List<MenuVo> createList() {
        List<MenuVo> list = new ArrayList<>();
        // The first three rows are opt-out through DialogInfo, while the Spreaker queue row is
        // opt-in.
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

        // The like row always starts as LIKE_NO with the like title; onChanged turns it into
        // LIKE_YES once the query reports the episode as liked.
        list.add(new MenuVo(MenuVo.TYPE_LIKE_NO, getContext().getString(R.string.spreaker_menu_like)));
        list.add(new MenuVo(MenuVo.TYPE_OPEN_EPISODE_DESCRIPTION, getContext().getString(R.string.spreaker_menu_open_episode_description)));
        return list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with removeObserver in onStop, because observeForever is not tied to any
        // lifecycle owner.
        mLikeEpisodeLiveData.observeForever(this);
        long userId = SPUtils.getUserId(getContext(), 0L);
        // The lookup runs off the main thread; only its boolean result comes back, through
        // postValue.
        new Thread(new GetEpisodeLikeState(userId, mDialogInfo.getEpisode().getEpisodeId())).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mDialogInfo is null from here on, so code that reads it must run before the dialog
        // stops.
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
            // LIKE_NO means the episode is not liked yet, so tapping it requests true; LIKE_YES
            // requests false.
            new Thread(new SetShowLikeStateTask(getContext(), mDialogInfo.getEpisode(), true)).start();
        } else if (album.getType() == MenuVo.TYPE_LIKE_YES) {
            new Thread(new SetShowLikeStateTask(getContext(), mDialogInfo.getEpisode(), false)).start();
        } else if (album.getType() == MenuVo.TYPE_OPEN_EPISODE_DESCRIPTION) {
            long episodeId = mDialogInfo.getEpisode().getEpisodeId();
            new EpisodeDescriptionBottomDialog(mContext, episodeId).show();
        }

        // Every branch ends by closing the menu, including the one with no action.
        dismiss();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Header text and cover come from the episode after the base setup; a fixed placeholder
        // drawable shows while the image loads.
        mBinding.title.setText(mDialogInfo.getEpisode().getTitle());
        mBinding.subInfo.setText(mDialogInfo.getEpisode().getDescription());
        GlideApp.with(mContext).load(mDialogInfo.getEpisode().getImageUrl()).placeholder(R.drawable.spreaker__common__placeholder).into(mBinding.icon);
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
     * Static and holding only the application context, so the worker thread keeps no reference to
     * the dialog, which is dismissed right after the thread starts.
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
            // The request runs on the worker thread; the MusicManager call and the toast are
            // posted to the main looper. A failed request only shows the failure toast.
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
     * Non-static so it can post into the enclosing dialog's LiveData.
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
