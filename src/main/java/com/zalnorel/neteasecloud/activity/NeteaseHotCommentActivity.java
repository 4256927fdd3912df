/*
 * Shows hot comments for the song passed in the intent, and follows the player to whatever NetEase
 * song starts next. A track change makes onStateChanged fetch the song's details on a pool thread.
 * It then queues a REFRESH_COMMENT message on the main-thread handler with a 5-second delay. When
 * that message is handled, it rebuilds the header, adapter and scroll listener and reloads the
 * comments, unless the user is dragging the list, in which case it is queued again. onDestroy
 * detaches from MusicManager and drops every pending message and retry.
 */
package com.zalnorel.neteasecloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.CommentsDTO;
import com.zalnorel.neteaseapi.bean.HotCommentResult;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicCommentListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityCommentBinding;
import com.selnolia.util.ThreadPoolFactory;

import java.util.List;

public class NeteaseHotCommentActivity extends NeteaseBaseAcitivity {

    private NeteaseActivityCommentBinding mBinding;

    private MusicCommentListAdapter mMusicCommentListAdapter;

    /**
     * Set to true on DRAGGING and back to false only on IDLE. SETTLING leaves it unchanged, so a
     * fling after a drag still counts as scrolling.
     */
    private boolean isScroll = false;

    private RecyclerView.OnScrollListener mScrollListener;

    public static final int REFRESH_COMMENT = 1000;

    /**
     * Tied to the main looper, so initComment always runs on the UI thread, even though
     * sendMusicInfo is called from a pool thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_COMMENT) {
                MusicInfo mInfo = (MusicInfo) msg.obj;
                if (mInfo == null) {
                    return;
                }
                // While the user is dragging, the refresh is pushed back another 5 seconds instead
                // of replacing the comments being read.
                if (isScroll) {
                    sendMusicInfo(mInfo);
                    return;
                }

                initComment(mInfo);
            }
        }
    };

    /**
     * The last state passed to onStateChanged, which isNotChanged compares against.
     */
    private MusicState lastState = null;

    /**
     * The song travels as a Serializable extra under "musicInfo", and initView reads it back with
     * the same key.
     */
    public static void start(Context context, MusicInfo musicInfo) {
        Intent intent = new Intent(context, NeteaseHotCommentActivity.class);
        intent.putExtra("musicInfo", musicInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityCommentBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        MusicManager.getInstance().attach(this);
        initView();
    }


    @Override
    public void initView() {

        mBinding.back.setOnClickListener(v -> finish());

        if (getIntent() != null) {
            MusicInfo mInfo = (MusicInfo) getIntent().getSerializableExtra("musicInfo");
            initComment(mInfo);
        }
    }

    private void initComment(MusicInfo mMusicInfo) {
        try {
            if (mMusicInfo == null) {
                return;
            }

            // Delayed handler messages can arrive after the activity closes, so views are not
            // touched once it is destroyed.
            if (isDestroyed()) {
                return;
            }

            mBinding.tvSongName.setText(mMusicInfo.getName());
            // Falls back from the joined artists to the artistName field, then to "未知".
            String artistName = MusicUtil.getArtistName(mMusicInfo.getArtists());
            if (TextUtils.isEmpty(artistName)) {
                artistName = mMusicInfo.getArtistName();
                if (TextUtils.isEmpty(artistName)) {
                    artistName = "未知";
                }
            }
            mBinding.tvArtistName.setText(artistName);
            String coverUrlSize = mMusicInfo.getCoverImgUrl();
            // A new adapter is created on every call, so the previous song's comments are dropped
            // before the new ones load.
            mMusicCommentListAdapter = new MusicCommentListAdapter(this);
            mBinding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mBinding.list.setAdapter(mMusicCommentListAdapter);
            // Removes the listener added by the previous call before adding a new one, so only one
            // listener stays attached.
            mBinding.list.removeOnScrollListener(mScrollListener);
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            isScroll = true;

                            break;
                        case RecyclerView.SCROLL_STATE_IDLE:
                            isScroll = false;

                            break;
                    }
                }
            };
            mBinding.list.addOnScrollListener(mScrollListener);

            GlideApp.with(this)
                    .load(coverUrlSize)
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .into(mBinding.coverImage);
            loadCommentData(mMusicInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendMusicInfo(MusicInfo musicInfo) {
        // Clears any queued refresh first, so only the most recent song is shown; the delay is
        // 5000 ms.
        mHandler.removeMessages(REFRESH_COMMENT);
        Message message = new Message();
        message.what = REFRESH_COMMENT;
        message.obj = musicInfo;
        mHandler.sendMessageDelayed(message, 1000 * 5);
    }

    private void loadCommentData(MusicInfo mMusicInfo) {
        NeteaseCloudApiCallback<ApiResult<HotCommentResult>> mApiResultNeteaseCloudApiCallback = new NeteaseCloudApiCallback<ApiResult<HotCommentResult>>() {
            @Override
            public void onNext(ApiResult<HotCommentResult> hotCommentResult) {
                try {
                    if (hotCommentResult == null || isDestroyed()) {
                        return;
                    }
                    // A code of -446 retries the same song after 1500 ms, and repeats each time
                    // that code comes back. The retry is posted on mHandler, so onDestroy cancels
                    // it.
                    if (hotCommentResult.getCode() == -446) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCommentData(mMusicInfo);
                            }
                        }, 1500);
                        return;
                    }
                    if (hotCommentResult.getData() != null) {
                        List<CommentsDTO> comments = hotCommentResult.getData().getComments();
                        // A null list counts as 0, giving a header of "热门评论(0)" and showing
                        // noResult.
                        int cmtCount = comments == null ? 0 : comments.size();
                        mBinding.tvComment.setText("热门评论(" + cmtCount + ")");
                        mBinding.noResult.setVisibility(cmtCount != 0 ? View.GONE : View.VISIBLE);
                        if (comments != null && !comments.isEmpty()) {
                            mMusicCommentListAdapter.setList(comments);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The progress bar shown in onStart is hidden on completion or on error.
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
            }
        };
        NeteaseApi.getInstance(this).getCommentApiModel().getSongHotComments(mApiResultNeteaseCloudApiCallback, mMusicInfo.getId());
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (isNotChanged(musicState)) {
            return;
        }
        Music music = musicState.getPlayingMusic();
        if (music != null && music.isNeteaseCloudSong()) {
            // fetchMusicInfoDetailSync blocks, so it runs on the pool. The destroyed check stops a
            // late result from queuing a refresh.
            ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                MusicInfo musicInfo = NeteaseApi.getInstance(NeteaseHotCommentActivity.this).getSongApiModel().fetchMusicInfoDetailSync(music.getNeteaseSongId());
                if (isDestroyed()) {
                    return;
                }
                if (musicInfo != null) {
                    sendMusicInfo(musicInfo);
                }
            });
        }

        lastState = musicState;

    }

    /**
     * Returns false for the first state, for a different track index, or when either song is null.
     * It returns true only when the index, song id and type all match.
     */
    private boolean isNotChanged(MusicState musicState) {
        if (lastState == null) {
            return false;
        }

        if (lastState.getTrackIndex() != musicState.getTrackIndex()) {
            return false;
        }

        Music lastMusic = lastState.getPlayingMusic();
        Music currentMusic = musicState.getPlayingMusic();
        return currentMusic != null && lastMusic != null
                && currentMusic.getId() == lastMusic.getId()
                && currentMusic.getType() == lastMusic.getType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        if (mHandler != null) {
            // Passing null removes both queued REFRESH_COMMENT messages and the -446 retry
            // runnables.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


}
