/*
 * Loads a user identity, fetches that user's channel list into a horizontal carousel, and forwards
 * play and pause requests to the shared music manager. getAuth reads a stored user id, or fetches
 * and saves a default account from the device API when none is stored. Either way it then calls
 * updateView, which requests the channels and paints the user name and avatar. Every network
 * outcome except an accepted login response ends in showControls, which hides the spinner and
 * reveals the buttons. Playback state reaches the adapter through onStateChanged, and an EventBus
 * "1" message reruns getAuth.
 */
package com.selnolia.radioparadise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.view.CenterHorizontalRecyclerView;
import com.selnolia.view.NoScrollLinearLayoutManager;
import com.selnolia.radioparadise.R;
import com.selnolia.radioparadise.adapter.ChannelAdapter;
import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.api.RPDeviceApi;
import com.selnolia.radioparadise.bean.ChannelBean;
import com.selnolia.radioparadise.bean.RatingResult;
import com.selnolia.radioparadise.dialog.MusicLoginDialog;
import com.selnolia.radioparadise.dialog.MusicLogoutDialog;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RadioMainActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout layoutRefresh;
    private CenterHorizontalRecyclerView recyclerView;
    private ChannelAdapter channelAdapter;
    private RelativeLayout layoutHistory;
    private RelativeLayout layoutUser;
    /**
     * Current user id, taken from preferences or from a default or logout response; passed to the
     * adapter and to the history screen.
     */
    private String uid;
    private ImageView ivHead;
    private TextView tvUser;
    private ProgressBar pb;
    /**
     * Uptime in milliseconds of the first back press; zero means no press is pending.
     */
    private long timestamp = 0L;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the exact string "1" triggers re-authentication; other String events are ignored, and
     * MAIN delivery lets getAuth touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String msg) {
        if (TextUtils.equals(msg, "1")) {
            getAuth();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_main);
        MusicManager.getInstance().attach(this);
        // Paired with unregister in onDestroy; EventBus holds a reference to registered
        // subscribers, so skipping that would keep a destroyed activity receiving events.
        EventBus.getDefault().register(this);
        initViewData();
    }

    /**
     * initView must come first because getAuth's callbacks write to the adapter and views it
     * creates.
     */
    private void initViewData() {
        initView();
        getAuth();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    private void getAuth() {
        // An empty value means no account is stored yet, which selects the default-account request
        // below.
        uid = SharePreferencesUtil.getString(this, "user_id", "");
        if (TextUtils.isEmpty(uid)) {
            RPDeviceApi.getInstance(this, SPUtil.getDevice(this))
                    .getRPDefaultAuth(this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RPUserBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Showing the controls on failure leaves the refresh button reachable
                            // so the user can retry.
                            ToastUtil.showToast(RadioMainActivity.this, R.string.connect_error);
                            showControls();
                        }

                        @Override
                        public void onNext(RPUserBean token) {
                            // A response missing its data or uid is dropped without updating
                            // anything.
                            if (token != null && token.getData() != null && token.getData().getUid() != null) {
                                uid = token.getData().getUid();
                                // Saved before updateView because updateView reads the user name
                                // and image back from preferences.
                                SharePreferencesUtil.saveLoginInfo(RadioMainActivity.this, token.getData());
                                updateView();
                            }
                        }
                    });
        } else {
            updateView();
        }
    }

    private void updateView() {
        getChannel(uid);
        String userName = SharePreferencesUtil.getString(this, "user_name", "");
        String userImg = SharePreferencesUtil.getString(this, "user_img", "");
        SharePreferencesUtil.getString(this, "user_level", "1");
        tvUser.setText(userName);
        // The avatar URL is the image host, then "avatars/", then the stored file name; the login
        // drawable shows while loading and if the load fails.
        String url = RPClient.getImageHost() + "avatars/" + userImg;
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.rp_login)
                .error(R.drawable.rp_login)
                .centerCrop()
                .into(ivHead);
    }

    private void getChannel(String uid) {
        // Clearing first means stale channels from a previous user are not shown while the new
        // request is in flight.
        channelAdapter.clear();
        channelAdapter.setUid(uid);
        RPClient.getInstance().getChannel(uid).enqueue(new Callback<List<ChannelBean>>() {
            @Override
            public void onResponse(Call<List<ChannelBean>> call, Response<List<ChannelBean>> response) {
                List<ChannelBean> list = response.body();
                // A null or empty body leaves the adapter empty after the earlier clear, but the
                // controls are still revealed.
                if (list != null && list.size() != 0) {
                    channelAdapter.setList(list);
                }
                showControls();

                // Queued on the view's message queue, so the current playback state is applied
                // after this callback has finished setting the list.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        channelAdapter.setMusicState(MusicManager.getInstance().getMusicState());
                    }
                });

            }

            @Override
            public void onFailure(Call<List<ChannelBean>> call, Throwable t) {
                ToastUtil.showToast(RadioMainActivity.this, R.string.connect_error);
                showControls();
            }
        });
    }

    /**
     * The common end point of loading: every path that shows the spinner relies on a later call
     * here or in logout to hide it.
     */
    private void showControls() {
        pb.setVisibility(View.GONE);
        layoutHistory.setVisibility(View.VISIBLE);
        layoutRefresh.setVisibility(View.VISIBLE);
        layoutUser.setVisibility(View.VISIBLE);
    }

    private void initView() {
        layoutRefresh = (LinearLayout) findViewById(R.id.layout_refresh);
        recyclerView = (CenterHorizontalRecyclerView) findViewById(R.id.recycler_view);
        layoutHistory = (RelativeLayout) findViewById(R.id.layout_history);
        layoutUser = (RelativeLayout) findViewById(R.id.layout_user);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvUser = (TextView) findViewById(R.id.tv_user);
        pb = (ProgressBar) findViewById(R.id.pb);

        layoutHistory.setOnClickListener(this);
        layoutRefresh.setOnClickListener(this);
        layoutUser.setOnClickListener(this);

        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        channelAdapter = new ChannelAdapter(this);
        recyclerView.setAdapter(channelAdapter);
        // With no item animator, state changes redraw items without animation.
        recyclerView.setItemAnimator(null);
        // With isPlay true and an empty id the current stream is toggled; with isPlay true and an
        // id that station is requested; with isPlay false the current stream is toggled.
        channelAdapter.setOnPlayListener(new ChannelAdapter.OnPlayListener() {
            @Override
            public void onPlay(boolean isPlay, String id) {
                if (isPlay) {
                    if (TextUtils.isEmpty(id)) {
                        MusicManager.getAsync().playOrPause();
                    } else {
                        playRp(id);
                    }
                } else {
                    MusicManager.getAsync().playOrPause();
                }
            }
        });
        layoutHistory.setOnFocusChangeListener((v, hasFocus) -> setFocusView(v, hasFocus));
        layoutUser.setOnFocusChangeListener((v, hasFocus) -> setFocusView(v, hasFocus));
    }

    /**
     * Asks the device API to play the given station; the response and any error are ignored, so
     * playback feedback arrives only through onStateChanged.
     */
    private void playRp(String id) {
        RPDeviceApi.getInstance(this, SPUtil.getDevice(this))
                .playRPStation(this, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRespose>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseRespose rpSongRatingBean) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_history) {
            Intent intent = new Intent(this, RadioHistoryActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("pos", channelAdapter.getCheckPos());
            // The cast throws ClassCastException if the adapter's list is not a Serializable
            // implementation.
            intent.putExtra("list", (Serializable) channelAdapter.getList());
            startActivity(intent);

        } else if (i == R.id.layout_refresh) {
            // Only history and user are hidden; refresh stays visible, and showControls restores
            // the rest when loading ends.
            pb.setVisibility(View.VISIBLE);
            layoutHistory.setVisibility(View.GONE);
            layoutUser.setVisibility(View.GONE);
            initViewData();

        } else if (i == R.id.layout_user) {
            // A stored password is treated as a logged-in account, so it chooses the logout dialog
            // over the login dialog.
            String userPass = SharePreferencesUtil.getString(this, "user_password", "");
            if (TextUtils.isEmpty(userPass)) {
                showLoginDialog();
            } else {
                showLogoutDialog();
            }
        }
    }

    private void showLogoutDialog() {
        new MusicLogoutDialog.Builder(this)
                .setOnButtonClickListener(new MusicLogoutDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        logout();
                    }
                }).create().show();
    }

    private void showLoginDialog() {
        new MusicLoginDialog.Builder(this)
                .create().show();
    }

    /**
     * The spinner is hidden on completion or error; a response with a uid replaces the current
     * user and reloads channels and profile.
     */
    private void logout() {
        pb.setVisibility(View.VISIBLE);
        RPDeviceApi.getInstance(this, SPUtil.getDevice(this))
                .logoutRP(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RPLoginBean>() {
                    @Override
                    public void onCompleted() {
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(RPLoginBean token) {
                        if (token != null && token.getData() != null && token.getData().getUid() != null) {
                            uid = token.getData().getUid();
                            SharePreferencesUtil.saveLoginInfo(RadioMainActivity.this, token.getData());
                            updateView();
                        }

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2500 ms exit: a press at uptime 10000 arms the timer, a press at
        // 11500 finishes, but a press at 13000 only resets to zero, so the next press starts over
        // with the toast.
        if (timestamp == 0) {
            timestamp = SystemClock.uptimeMillis();
            ToastUtil.showToast(this, getString(R.string.press_again));
        } else {
            if (SystemClock.uptimeMillis() < timestamp + 2500) {
                timestamp = 0L;
                finish();
            }
            timestamp = 0L;
        }
    }

    private void setFocusView(View v, boolean hasFocus) {
        // Focused views grow to 105 percent and take the focus background; losing focus restores
        // full size and the plain background.
        AnimationUtil.setScaleViewAnimation(v, hasFocus ? 1.05f : 1.0f);
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.layout_round_bg_focus);
        } else {
            v.setBackgroundResource(R.drawable.layout_round_bg);
        }
    }

    /**
     * Stores the state in the manager first so getChannel's posted runnable can read it later; the
     * adapter gets it only when it holds items.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (channelAdapter != null && channelAdapter.getItemCount() > 0) {
            channelAdapter.setMusicState(musicState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreRefresh(RatingResult result) {
    }

    /**
     * The activity is looked up by name at runtime; if that class is absent the stack trace is
     * printed and nothing opens.
     */
    public void goDetails() {
        try {
            Intent intent = new Intent(this, Class.forName("com.selnolia.control.phone.module.music.activity.MusicActivity"));
            // The true SHOW_DETAIL extra asks the opened screen to show its detail view.
            intent.putExtra("SHOW_DETAIL", true);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
