/*
 * Mini player bar: shows the current track's title, artist, circular progress and a rotating album
 * image, with play/pause, next and queue controls. The fragment registers with MusicManager in
 * onResume and unregisters in onPause, and while registered onStateChanged receives each
 * MusicState. Each state is compared with the previous one kept in mState, so title, artwork and
 * control enabling are redone only when MusicUtils.compare reports a change. The spin runs on at
 * most one ObjectAnimator held in mAlbumAnimation, started for playing states and cancelled for
 * stopped ones. Tapping the bar opens MusicPlayingActivity with the bar's screen position and
 * size.
 */
package com.selnolia.control.old.phone.module.music.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.module.music.dialog.PlayQueueDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.old.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.old.phone.module.music.utils.MusicUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;

import org.garrotec.tool.anim.AnimationHelper;

public class PlaybackFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private TextView mTitle;
    private TextView mArtist;
    private CircleProgressView progress;
    private ImageView mControlAlbum;
    private ObjectAnimator mAlbumAnimation;
    private ImageView mPlayOrPause;
    private ImageView mNext;
    /**
     * Last handled state: null before the first callback, and read by the next button to look for
     * a skip message.
     */
    private MusicState mState;
    private View queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.old_app_fragment_playback, container, false);

        mTitle = mView.findViewById(R.id.title);
        mArtist = mView.findViewById(R.id.artist);
        progress = mView.findViewById(R.id.progress);
        mControlAlbum = mView.findViewById(R.id.music_control_album);
        // Starts unrotated; startAlbumAnim spins from whatever rotation the image currently has.
        mControlAlbum.setRotation(0.00f);
        mPlayOrPause = mView.findViewById(R.id.play_or_pause);
        mNext = mView.findViewById(R.id.next);
        mPlayOrPause.setOnClickListener(this);
        queue = mView.findViewById(R.id.play_queue);

        mView.findViewById(R.id.next).setOnClickListener(this);
        queue.setOnClickListener(this);
        // The listener is set on mView, so view and mView are the same here. The second
        // getLocationOnScreen overwrites the same array, and the position sent is mView's
        // on-screen origin.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] locationFrom = new int[2];
                view.getLocationOnScreen(locationFrom);
                mView.getLocationOnScreen(locationFrom);
                int fromX = locationFrom[0];
                int fromY = locationFrom[1];
                int fromWidth = view.getWidth();
                int fromHeight = view.getHeight();

                Intent intent = new Intent(getContext(), MusicPlayingActivity.class).putExtra("SHOW_DETAIL", true);
                intent.putExtra("fromX", fromX);
                intent.putExtra("fromY", fromY);
                intent.putExtra("fromWidth", fromWidth);
                intent.putExtra("fromHeight", fromHeight);
                // SINGLE_TOP reuses MusicPlayingActivity if it is already on top of the task
                // instead of stacking another instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                requireActivity().startActivity(intent);
            }
        });
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // reset runs before attach on every resume, so the fragment registers with the manager as
        // it stands after the reset.
        MusicManager.reset(getDevice());
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // States 1 to 3 count as playing and start the spin; 0 and 4 count as stopped. Any other
        // value leaves the button icon and animation as they were.
        switch (state.getState()) {
            case 1:
            case 2:
            case 3: {
                setPlayOrPause(true);
                break;
            }
            case 0:
            case 4: {
                setPlayOrPause(false);
                break;
            }
        }
        state.getZalnoRelPlayInfo();
        Music cm = state.getPlayingMusic();
        // Refresh level: above 0 redraws title and artist, and above 1 also reloads the artwork
        // and resets control enabling.
        int action = MusicUtils.compare(mState, state);
        long state_prog = state.getPosition();
        long state_total = state.getDuration();
        if (state_prog >= 0 && state_total > 0) {
            int musicProgress = (int) state.getPosition();
            int musicTotal = (int) state.getDuration();
        }
        // Mixes hide the queue button.
        if (cm != null && cm.getIsMix()){
            queue.setVisibility(View.GONE);
        }else{
            queue.setVisibility(View.VISIBLE);
        }

        // Fraction played, for example 30000 / 120000 gives 0.25. With float division a zero
        // duration yields NaN or infinity instead of throwing.
        float process = (float) state.getPosition() / state.getDuration();
        progress.setProgress(process);

        if (action > 0) {
            MusicUtils.setupTitleArtist(mTitle, mArtist, state);
            if (action > 1) {
                // Records whether the disc was spinning, so after the image changes the spin
                // restarts from rotation 0 only in that case.
                boolean spinning = mAlbumAnimation != null;
                stopAlbumAnim();
                if (cm != null) {
                    mControlAlbum.setRotation(0.00f);
                    // Without an art URL MusicImageLoader loads the album from the track;
                    // otherwise Glide loads the URL. Both fall back to the record drawable.
                    if (TextUtils.isEmpty(cm.getAlbumArt())) {
                            MusicImageLoader.create(this)
                                    .music(cm)
                                    .placeholder(R.drawable.old_app_music_record)
                                    .error(R.drawable.old_app_music_record)
                                    .loadAlbum()
                                    .into(mControlAlbum);
                    } else {
                        Glide.with(mControlAlbum).load(cm.getAlbumArt()).placeholder(R.drawable.old_app_music_record)
                                .error(R.drawable.old_app_music_record).into(mControlAlbum);
                    }
                    if (spinning) {
                        startAlbumAnim();
                    }
                } else {
                    mControlAlbum.setImageResource(R.drawable.old_app_music_record);
                }
                // For type 3 tracks with source type 9 or higher, the JSON behaviour decides the
                // controls. pause false disables and dims play/pause, while skip.forward false
                // only dims next, which stays clickable. Every other case restores both controls
                // to full opacity.
                if (cm != null && cm.getType() ==3 && cm.getSourceType() >= 9) {
                    Gson gson = new Gson();
                    BehaviourBean behaviour = gson.fromJson(cm.getBehaviour(), BehaviourBean.class);
                    if (behaviour != null) {
                        behaviour.getSeek();
                        BehaviourBean.SkipBean skip = behaviour.getSkip();
                        boolean pause = behaviour.isPause();
                        behaviour.isStop();
                        if (pause) {
                            mPlayOrPause.setEnabled(true);
                            mPlayOrPause.setAlpha(1f);
                        } else {
                            mPlayOrPause.setEnabled(false);
                            mPlayOrPause.setAlpha(0.3f);
                        }

                        if (skip != null) {
                            if (skip.isForward()) {
                                mNext.setAlpha(1f);
                            } else {
                                mNext.setAlpha(0.3f);
                            }
                        } else {
                            mNext.setAlpha(1f);
                        }
                    } else {
                        mPlayOrPause.setEnabled(true);
                        mPlayOrPause.setAlpha(1f);
                        mNext.setAlpha(1f);
                    }
                } else {
                    mPlayOrPause.setEnabled(true);
                    mPlayOrPause.setAlpha(1f);
                    mNext.setAlpha(1f);
                }
            }
        }
        // Stored last, so the next compare treats this state as the previous one.
        mState = state;
    }

    private void startAlbumAnim() {
        // Skips creation when an animator already exists, so repeated playing states do not stack
        // animations. One full turn takes 50 s and repeats forever, starting from the current
        // angle.
        if (mAlbumAnimation == null) {
            float rotation = mControlAlbum.getRotation();
            mAlbumAnimation = AnimationHelper.create(mControlAlbum)
                    .ofFloat("rotation", rotation, rotation + 360f)
                    .setRepeatCount(ObjectAnimator.INFINITE)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(50_000)
                    .setAutoCancel(true)
                    .start();
        }
    }

    private void stopAlbumAnim() {
        if (mAlbumAnimation != null) {
            mAlbumAnimation.cancel();
            // Clearing the field lets startAlbumAnim create a fresh animator next time.
            mAlbumAnimation = null;
        }
    }

    private void setPlayOrPause(boolean isPlay) {
        if (isPlay) {
            startAlbumAnim();
            mPlayOrPause.setImageResource(R.drawable.video_playui_icon_pause_d);
        } else {
            stopAlbumAnim();
            mPlayOrPause.setImageResource(R.drawable.video_playui_icon_play_d);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.music_control_tag) {
            ((MusicActivity) requireActivity()).showDetails();
        } else if (id == R.id.play_or_pause) {
            MusicManager.getAsync().playOrPause();
        } else if (id == R.id.next) {
            // Next is replaced by a toast when the playing track carries an info message whose id
            // contains skip-limit; otherwise the skip request is sent.
            Music.MessageBean messageBean = mState != null && mState.getPlayingMusic() != null
                    ? mState.getPlayingMusic().getAmazonMusicMsg() : null;
            if (messageBean != null && messageBean.getIdX().contains("skip-limit") && messageBean.getType().equals("info")) {
                ToastUtil.showToast(getContext(), messageBean.getDescription());
            } else {
                MusicManager.getAsync().next();
            }
        } else if (id == R.id.play_queue) {
            new PlayQueueDialog(requireActivity()).show();
        }
    }

}
