/*
 * Shows the hot comments of one song, with its cover and a blurred copy as background, starting
 * from the MusicInfo passed in the arguments. While attached, it receives MusicManager state
 * changes. When the playing track differs from the last one seen and is a Netease song, a pool
 * thread fetches its MusicInfo, and sendMusicInfo queues it on the main-thread handler with a 5
 * second delay. The handler reloads the page through initComment, unless the list is being
 * dragged, in which case it queues the info again.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.CommentsDTO;
import com.zalnorel.neteaseapi.bean.HotCommentResult;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicCommentListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentCommentBinding;
import com.selnolia.util.ThreadPoolFactory;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 网易云, 歌曲热门评论
 */
public class NeteaseHotCommentFragment extends NeteaseBaseFragment {
    private NeteaseFragmentCommentBinding mBinding;
    private MusicCommentListAdapter mMusicCommentListAdapter;
    /**
     * True from a drag until the list returns to idle; a fling that settles after a drag keeps it
     * true.
     */
    private boolean isScroll = false;
    private RecyclerView.OnScrollListener mScrollListener;
    public static final int REFRESH_COMMENT = 1000;
    /**
     * Bound to the main looper, so messages sent from the pool thread in onStateChanged are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_COMMENT) {
                MusicInfo musicInfo = (MusicInfo) msg.obj;
                if (musicInfo != null) {
                    // Reloading during a drag would replace the list the user is moving, so the
                    // info is pushed back another 5 seconds instead.
                    if (isScroll) {
                        sendMusicInfo(musicInfo);
                    } else {
                        initComment(musicInfo);
                    }
                }
            }
        }
    };
    /**
     * Last state whose track was treated as new; isNotChanged compares each incoming state against
     * it.
     */
    private MusicState lastState = null;

    /**
     * The MusicInfo travels as a Serializable argument under "musicInfo", which initView reads
     * back.
     */
    public static NeteaseHotCommentFragment newInstance(MusicInfo musicInfo) {

        Bundle args = new Bundle();
        args.putSerializable("musicInfo", musicInfo);

        NeteaseHotCommentFragment fragment = new NeteaseHotCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = NeteaseFragmentCommentBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach and removed in onDetach, so state callbacks arrive only while the
        // fragment is attached.
        MusicManager.getInstance().attach(this);

    }

    private void initView() {
        mBinding.back.setOnClickListener(view -> remove());
        Bundle arguments = getArguments();
        if (arguments != null) {
            initComment((MusicInfo) arguments.getSerializable("musicInfo"));
        }
    }

    /**
     * Rebuilds the whole screen for one song: both images, a new adapter and layout manager, and a
     * new scroll listener, then requests the comments. Exceptions are printed rather than passed
     * on.
     */
    private void initComment(MusicInfo mMusicInfo) {
        try {
            if (mMusicInfo == null || isDetached()) return;
            GlideApp.with(this)
                    .load(mMusicInfo.getCoverImgUrl())
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .into(mBinding.ivCover);
            // Same cover with a blur of radius 15 and sampling 50, cross-faded in as the
            // background.
            GlideApp.with(this)
                    .load(mMusicInfo.getCoverImgUrl())
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBinding.artistBg);
            mMusicCommentListAdapter = new MusicCommentListAdapter(getContext());
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mBinding.recyclerView.setAdapter(mMusicCommentListAdapter);
            // Removes the listener from any earlier call before adding the new one, so listeners
            // do not pile up when the same view is reloaded for another song.
            mBinding.recyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            isScroll = false;
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            isScroll = true;
                            break;
                    }
                }
            };
            mBinding.recyclerView.addOnScrollListener(mScrollListener);
            loadCommentData(mMusicInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMusicInfo(MusicInfo musicInfo) {
        // Dropping any pending message means that when the track changes several times within 5
        // seconds, only the latest song is loaded.
        mHandler.removeMessages(REFRESH_COMMENT);
        Message message = new Message();
        message.what = REFRESH_COMMENT;
        message.obj = musicInfo;
        mHandler.sendMessageDelayed(message, 5 * 1000);
    }

    /**
     * Stores every incoming state in MusicManager before the change check, so the saved state
     * stays current even when the track is the same.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        // 保存状态
        MusicManager.getInstance().setMusicState(state);

        if (isNotChanged(state)) return;


        Music playingMusic = state.getPlayingMusic();
        if (playingMusic != null && playingMusic.isNeteaseCloudSong()) {
            // The detail fetch is synchronous, so it runs on the thread pool; only its result goes
            // back through the handler.
            ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                MusicInfo musicInfo = NeteaseApi.getInstance(getLifecycleActivity()).getSongApiModel().fetchMusicInfoDetailSync(playingMusic.getNeteaseSongId());
                if (musicInfo != null) {
                    if (isDetached()) return;
                    sendMusicInfo(musicInfo);
                }
            });
        }
        // Reached only after a change was detected, so a repeated state leaves lastState as it
        // was.
        lastState = state;
    }

    /**
     * The first state counts as a change, and so does any change of track index. With equal
     * indexes, it reports no change only if both states have a playing music with the same id and
     * type; if either is null, the state counts as changed.
     */
    private boolean isNotChanged(MusicState state) {
        if (lastState == null) {
            return false;
        }

        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }

        Music srcMusic = lastState.getPlayingMusic();
        Music music = state.getPlayingMusic();

        return music != null && srcMusic != null &&
                music.getId() == srcMusic.getId() &&
                music.getType() == srcMusic.getType();
    }

    /**
     * Requests hot comments by song id. A result code of -446 schedules the same request again
     * after 1500 ms on mHandler, and this repeats for as long as that code comes back.
     */
    private void loadCommentData(final MusicInfo mMusicInfo) {
        NeteaseCloudApiCallback<ApiResult<HotCommentResult>> callback = new NeteaseCloudApiCallback<ApiResult<HotCommentResult>>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(ApiResult<HotCommentResult> result) {
                try {
                    if (result == null || isDetached()) {
                        return;
                    }
                    if (result.getCode() == -446) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCommentData(mMusicInfo);
                            }
                        }, 1500);

                    } else {
                        if (result.getData() != null) {
                            List<CommentsDTO> comments = result.getData().getComments();
                            // A missing comment list counts as zero, which shows the no-result
                            // view. For example, a song named X with 20 comments gets the title
                            // X的热门评论(20).
                            int commentCount = comments == null ? 0 : comments.size();
                            mBinding.noResult.setVisibility(commentCount == 0 ? View.VISIBLE : View.GONE);
                            mBinding.tvTitle.setText(mMusicInfo.getName() + "的热门评论(" + commentCount + ")");
                            // The adapter is filled only for a non-empty list; since initComment
                            // created a new adapter, an empty result leaves the list blank.
                            if (comments != null && !comments.isEmpty()) {
                                mMusicCommentListAdapter.setList(comments);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        };
        NeteaseApi.getInstance(getContext()).getCommentApiModel().getSongHotComments(callback, mMusicInfo.getId());
    }


    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
        // Clearing all callbacks and messages cancels both a pending REFRESH_COMMENT and any
        // scheduled -446 retry.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
