/*
 * Mirrors a remote device's screen into a SurfaceView and sends touch, key, text and volume
 * commands back to it. onCreateView runs initView, which reads the arguments, wires the buttons
 * and proximity sensor, and builds the SurfaceView one second later. The surface callbacks drive
 * the session: creation posts runnableSurfaceCreate, which asks the server over HTTP for ip, port
 * and video size and starts a Scrcpy on the surface. A surface change posts a connection check
 * that closes everything if it fails, and destruction closes the session and re-arms isFirst.
 * MusicManager pushes state into onStateChanged, which updates the play icon and volume bar.
 * scrcpy, surface, serverAdr, port and the fitted surface size are shared by these paths.
 */
package com.selnolia.control.phone.module.remotescreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnorel.bluetooth.utils.OrientationUtil;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.CastInputEditDialog;
import com.selnolia.control.phone.module.remotescreen.dialog.CastSettingDialog;
import com.selnolia.control.phone.module.remotescreen.view.VerticalSeekBar;
import com.selnolia.control.phone.module.video.bean.VideoStatus;
import com.selnolia.control.phone.module.video.mvp.VideoPresenter;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远控屏幕
 */
public class RemoteScreenFragmentAndroid15 extends Fragment implements SensorEventListener, View.OnClickListener {

    private static final String TAG = "RemoteScreenFragment";
    private View mContentView;

    /**
     * Stores only the host, so initView falls back to the field's default of false for isApp.
     */
    public static RemoteScreenFragmentAndroid15 newInstance(String host) {
        RemoteScreenFragmentAndroid15 fragment = new RemoteScreenFragmentAndroid15();
        Bundle args = new Bundle();
        args.putString("host", host);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isApp is also kept in the arguments, so a fragment recreated from its arguments keeps it.
     */
    public static RemoteScreenFragmentAndroid15 newInstance(String host, boolean isApp) {
        RemoteScreenFragmentAndroid15 fragment = new RemoteScreenFragmentAndroid15();
        Bundle args = new Bundle();
        args.putString("host", host);
        args.putBoolean("isApp", isApp);
        fragment.setArguments(args);
        // The field is set too, and initView reads the argument back with this field as its
        // default.
        fragment.isApp = isApp;
        return fragment;
    }


    private SurfaceView surfaceView;
    private ZcpDevice mDevice;
    private LinearLayout ll_volume;
    private VerticalSeekBar volume_seek;
    private ImageView volume_icon;
    private TextView tv_volum;
    private ImageButton close;
    /**
     * Registered in initView and unregistered only in closeService, so after a close it stays off
     * until initView runs again.
     */
    SensorManager sensorManager;
    /**
     * Replaced by initSurfaceView, surfaceCreated and surfaceChanged, and handed to Scrcpy.start
     * when a session begins.
     */
    private Surface surface;
    /**
     * Cleared by the connection check once its polling loop ends before running out of tries.
     */
    public boolean first_time = true;
    private RelativeLayout content;
    /**
     * Fitted size of the video area from changeVideoSize; the touch listener passes it to
     * scrcpy.touchEvent with every event.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Null until a start response arrives; set back to null by closeService and restartScrcpy, and
     * read from worker threads in checkSocketConnection.
     */
    private Scrcpy scrcpy;
    /**
     * Written on the video status pool thread and read on the main thread; a non-null value routes
     * the play, next and previous buttons to the video presenter instead of music.
     */
    private volatile VideoStatus.VideoBean videoBean;
    private VideoPresenter mPresenter;

    /**
     * Starts as the host argument and is overwritten with the ip from the start response, so later
     * stop and text requests go to that ip.
     */
    private String serverAdr = "";
    /**
     * Port of the running session from the start response; stays 0 until one arrives, and the stop
     * URL is built with it.
     */
    private int port;
    private long timestamp = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View mView;
    private VolumeRunnable mVolumeRunnable;
    /**
     * Gates runnableSurfaceCreate so it is posted only on the first surfaceCreated; cleared when
     * that runnable runs and set again on surfaceDestroyed.
     */
    private boolean isFirst = true;
    private boolean isApp = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_surface_android_15, container, false);
        Log.i("zxs", "RemoteScreenFragmentAndroid15 - onCreateView: ");
        // initView runs before the view is returned, so getView() is still null here; mView is
        // filled later in onViewCreated.
        initView();
        return mContentView;
    }

    private void initView() {
        Log.d(TAG, "initView: ");
        if (!isAdded()) {
            return;
        }
        // Expects the arguments set by one of the newInstance factories.
        serverAdr = getArguments().getString("host");
        isApp = getArguments().getBoolean("isApp", isApp);
        MusicManager.reset(((App) App.context).getDevice());

        // The null check keeps the back button wiring off when the inflated layout has no iv_back;
        // the button shows only when isApp is true.
        if (mContentView.findViewById(R.id.iv_back) != null) {
            ImageView ivBack = mContentView.findViewById(R.id.iv_back);
            ivBack.setVisibility(isApp ? View.VISIBLE : View.GONE);
            ivBack.setOnClickListener(v -> {
                // commitNow removes this fragment at once, with only an exit animation.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(0, R.anim.right_out)
                        .remove(this)
                        .commitNow();
            });
        }
        content = mContentView.findViewById(R.id.rl_surface_content);
        volume_seek = mContentView.findViewById(R.id.volume_seek);
        volume_icon = mContentView.findViewById(R.id.volume_icon);
        tv_volum = mContentView.findViewById(R.id.tv_volum);
        ll_volume = mContentView.findViewById(R.id.ll_volume);

        mContentView.findViewById(R.id.volume_down).setOnClickListener(this);
        mContentView.findViewById(R.id.volume_up).setOnClickListener(this);

        volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);

        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        // The proximity sensor feeds onSensorChanged, which turns near and far readings into key
        // events.
        Sensor mLightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);

        close = mContentView.findViewById(R.id.close);// 关闭按钮
        close.setOnClickListener(view -> showDialog());

        // The navigation bar stays hidden unless a start response carries isShowMenu as true.
        mContentView.findViewById(R.id.nav_layout).setVisibility(View.GONE);

        mContentView.findViewById(R.id.nav_play).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_next).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_previous).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_home).setOnClickListener(this);
        mContentView.findViewById(R.id.ib_back).setOnClickListener(this);
        mContentView.findViewById(R.id.input).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_info).setOnClickListener(this);
        mPresenter = new VideoPresenter(getDevice());

        // Shows the sync-edit button when SupportedFeaturesUtil allows it or the device's app code
        // is at least 7872.
        mContentView.findViewById(R.id.input).setVisibility(SupportedFeaturesUtil.canSyncEdit(getContext())
                || (getDevice() != null && getDevice().getAppCode() >= 7872) ? View.VISIBLE : View.GONE);

        // The surface view is built one second later on the main looper;
        // removeCallbacksAndMessages in onPause or closeService drops this post if it is still
        // pending.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSurfaceView();
            }
        }, 1000);
    }

    private void initSurfaceView() {
        Log.i("zxs", "RemoteScreenActivity - initSurfaceView: ");
        surfaceView = new SurfaceView(getContext());
        // Puts the surface above the window's other content, and the holder format below is made
        // transparent.
        surfaceView.setZOrderOnTop(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // -1 is RelativeLayout.TRUE, so the view is centred in its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        surfaceView.setLayoutParams(layoutParams);
        ((RelativeLayout) mContentView.findViewById(R.id.decoder_surface_content)).addView(surfaceView);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // Taken before any callback so a surface reference exists at once; the callbacks replace
        // it with the holder's current surface.
        surface = surfaceHolder.getSurface();
        surfaceHolder.addCallback(callback);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Sizes the new view and binds its touch listener straight away, since the pre-draw pass
        // in onViewCreated may already have run.
        changeVideoSize();
        setDisplayNdTouch();
    }


    /**
     * Only the setting action does anything: it restarts the mirroring session; onChange is empty.
     */
    private void showDialog() {
        new CastSettingDialog(getContext(), R.string.dmp_cast_vertical_screen_setting)
                .setOnActionListener(new CastSettingDialog.OnActionListener() {
                    @Override
                    public void onSetting() {
                        restartScrcpy();
                    }

                    @Override
                    public void onChange() {
                    }
                })
                .show();
    }

    /**
     * Caches the first device found, trying the App's device first and then the one saved in
     * SPUtil; if both are null it returns null and tries again on the next call.
     */
    public ZcpDevice getDevice() {
        if (mDevice == null) {
            ZcpDevice mApp = ((App) App.context).getDevice();
            if (mApp != null) {
                mDevice = mApp;
            } else {//App中没有Device时，从Sp中提取Device

                ZcpDevice mSp = SPUtil.getDevice(App.context);
                if (mSp != null) {
                    Log.i("zxs", "getDevice: 从SP中提取的Device信息");

                    mDevice = mSp;
                    return mSp;
                }
            }
        }
        return mDevice;
    }

    private boolean audioPlaying = false;
    private volatile boolean videoPlaying = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = getView();
        // The listener runs once, on the first draw after layout, when mView has real width and
        // height, and then removes itself.
        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                changeVideoSize();
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Clears isFirst so later surfaceCreated calls do not post it again, then requests the start
     * URL from a new thread.
     */
    Runnable runnableSurfaceCreate = new Runnable() {
        @Override
        public void run() {
            isFirst = false;

            Log.i("zxs", "RemoteScreenActivity - run: runnableSurfaceCreate");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.i("zxs", "RemoteScreenActivity - run: 开始");
                    OkGo.get(ScrcpyApi.getStartUrl(getContext(), serverAdr))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        Log.i("zxs", "RemoteScreenActivity - onSuccess: ");
                                        JSONObject jsonObject = new JSONObject(s);
                                        // The response must hold port, ip, videoWidth and
                                        // videoHeight; a missing key throws JSONException, which
                                        // is caught below and leaves scrcpy null.
                                        int mPort = jsonObject.getInt("port");
                                        String ip = jsonObject.getString("ip");
                                        if (jsonObject.has("isShowMenu") && jsonObject.getBoolean("isShowMenu")) {
                                            mContentView.findViewById(R.id.nav_layout).setVisibility(View.VISIBLE);
                                        }

                                        // A width or height change triggers the resize and touch
                                        // rebind. Both are updated together.
                                        if (Scrcpy.screenWidth != jsonObject.getInt("videoWidth")
                                                || Scrcpy.screenHeight != jsonObject.getInt("videoHeight")) {
                                            Scrcpy.screenWidth = jsonObject.getInt("videoWidth");
                                            Scrcpy.screenHeight = jsonObject.getInt("videoHeight");
                                            changeVideoSize();
                                            setDisplayNdTouch();
                                        }
                                        // From here on the stop and text-input requests go to the
                                        // returned ip, not the original host.
                                        serverAdr = ip;
                                        port = mPort;

                                        // A new Scrcpy is made for every start and drawn onto the
                                        // surface current at this moment.
                                        scrcpy = new Scrcpy(port);
                                        scrcpy.start(surface, serverAdr);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }).start();
        }
    };

    /**
     * Posted by surfaceChanged to check after a pause that the session's socket is connected.
     */
    Runnable runnableSurfaceChange = new Runnable() {
        @Override
        public void run() {
            checkSocketConnection();
        }
    };


    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        // 在Surface创建后被调用。
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surface = holder.getSurface();
            Log.i("zxs", "surfaceCreated: ");
            // removeCallbacks before postDelayed leaves one start pending even if the surface is
            // created several times within 500 ms.
            if (isFirst) {
                mHandler.removeCallbacks(runnableSurfaceCreate);
                mHandler.postDelayed(runnableSurfaceCreate, 500);
            }
        }

        // 在Surface内容发生变化后被调用。
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i("zxs", "surfaceChanged: ");
            // The touch listener is rebound on every change, and the 600 ms connection check is
            // debounced the same way as the start.
            setDisplayNdTouch();
            surface = holder.getSurface();
            if (surface != null && surface.isValid()) {
                mHandler.removeCallbacks(runnableSurfaceChange);
                mHandler.postDelayed(runnableSurfaceChange, 600);
            }
        }

        // 在Surface即将被销毁前调用。
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("zxs", "surfaceDestroyed: ");
            // Closes the remote and local session, then re-arms isFirst so the next surfaceCreated
            // starts a new one.
            closeService();
            isFirst = true;
        }
    };


    /**
     * Polls on a pooled thread up to 50 times, 100 ms apart, for about five seconds. If the socket
     * answers on the third try, count is 48 and first_time is cleared. If scrcpy becomes null
     * during polling, the loop also breaks with count above 0. Only after all 50 checks fail does
     * it call closeService, from the pool thread.
     */
    private void checkSocketConnection() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
            if (scrcpy != null) {
                int count = 50;
                while (count != 0) {
                    if (scrcpy == null || scrcpy.checkSocketConnection()) {
                        break;
                    }
                    count--;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (count == 0) {
                    closeService();
                    return;
                }
                first_time = false;
            }
        });
    }

    /**
     * 切换视频大小
     */
    public void changeVideoSize() {
        try {
            // 55 dp are kept free at the side for the settings column, and 2 px per edge on top of
            // that.
            int settingsW = Utils.dip2px(App.context, 55);
            int surfaceWidth_ = 0, surfaceHeight_ = 0;
            // Uses the full screen size when OrientationUtil reports true, otherwise the root
            // view's size, which is 0 before layout; hence the extra call from the pre-draw
            // listener.
            if (OrientationUtil.getOrientation()) {
                surfaceWidth_ = ScreenUtils.getScreenWidth(requireActivity());
                surfaceHeight_ = ScreenUtils.getScreenHeight(requireActivity());
            } else {
                if (mView == null) {
                    mView = getView();
                }
                surfaceWidth_ = mView.getWidth();
                surfaceHeight_ = mView.getHeight();
            }
            Log.d(TAG, "changeVideoSize: -" + OrientationUtil.getOrientation() + surfaceWidth_ + "-height:" + surfaceHeight_);
            surfaceWidth_ = surfaceWidth_ - settingsW - 2 * 2;
            surfaceHeight_ = surfaceHeight_ - 2 * 2;


            // Cross-multiplied ratio test. With 1000×1800 px free and a 1080×1920 remote screen,
            // 1,920,000 is not greater than 1,944,000, so width stays 1000 and height becomes 1000
            // / 1080 × 1920 = 1777.
            if (((float) surfaceWidth_ * Scrcpy.screenHeight) > (float) surfaceHeight_ * Scrcpy.screenWidth) {
                this.surfaceWidth = (int) ((float) surfaceHeight_ / Scrcpy.screenHeight * Scrcpy.screenWidth);
                this.surfaceHeight = surfaceHeight_;
            } else {
                this.surfaceHeight = (int) ((float) surfaceWidth_ / Scrcpy.screenWidth * Scrcpy.screenHeight);
                this.surfaceWidth = surfaceWidth_;
            }
            // The content frame is 2 px larger than the video in each direction, leaving a 1 px
            // border around it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(surfaceWidth + 1 * 2, surfaceHeight + 1 * 2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            content.setLayoutParams(params);

            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(surfaceWidth, surfaceHeight);
            surfaceView.setLayoutParams(params0);
            if (OrientationUtil.getOrientation()) {
                close.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * touch事件
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setDisplayNdTouch() {
        // While no session exists it returns false, so the event is not consumed.
        surfaceView.setOnTouchListener((view, event) -> {
            if (scrcpy != null) {
                return scrcpy.touchEvent(view, event, surfaceWidth, surfaceHeight);
            }
            return false;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        Log.i("zxs", "onPause: ");

        // Drops every pending post: surface creation, start and connection check, volume sends and
        // icon updates.
        mHandler.removeCallbacksAndMessages(null);

        if (scrcpy != null) {
            // The session is paused and its service stopped, but scrcpy stays non-null so onResume
            // can call resume on it.
            scrcpy.pause();
        }

        if (scrcpy != null) {
            scrcpy.StopService();
        }

    }


    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        if (scrcpy != null) {
            scrcpy.resume();
        }
        // Registers this fragment so MusicManager delivers state to the @MusicView method
        // onStateChanged; onDestroy detaches it.
        MusicManager.getInstance().attach(this);

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int sensor_type = sensorEvent.sensor.getType();
        if (sensor_type == Sensor.TYPE_PROXIMITY) {
            // A reading of exactly 0 sends key code 28, and any other reading sends 29, only while
            // a session exists.
            if (sensorEvent.values[0] == 0) {
                if (scrcpy != null) {
                    scrcpy.sendKeyEvent(28);
                }
            } else {
                if (scrcpy != null) {
                    scrcpy.sendKeyEvent(29);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        MusicManager.getInstance().detach(this);

    }

    /**
     * Cancels all handler posts and unregisters the sensor. It fires the stop request without
     * waiting for or checking its result, then stops and drops the local session.
     */
    private void closeService() {

        mHandler.removeCallbacksAndMessages(null);

        sensorManager.unregisterListener(this);

        OkGo.get(ScrcpyApi.getStopUrl(serverAdr, port))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
        if (scrcpy != null) {
            scrcpy.StopService();
            scrcpy = null;
        }
    }

    /**
     * Unlike closeService, it restarts only after the stop request succeeds; it posts
     * runnableSurfaceCreate directly, so isFirst does not block the restart.
     */
    private void restartScrcpy() {

        OkGo.get(ScrcpyApi.getStopUrl(serverAdr, port))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (scrcpy != null) {
                            scrcpy.StopService();
                            scrcpy = null;
                        }
                        mHandler.postDelayed(runnableSurfaceCreate, 500);
                    }
                });
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Called whenever MusicManager delivers a new state; it refreshes both the play icon and
        // the volume controls.
        MusicManager.getInstance().setMusicState(state);
        state.getZalnoRelPlayInfo();
        // The status query finishes after the icon below is set and then updates the icon itself,
        // so the icon below first reflects the previous query's videoBean and videoPlaying.
        videoThreadPool.execute(() -> {
            VideoStatus playStatus = mPresenter.getPlayStatus();
            if (playStatus != null) {
                VideoStatus.VideoBean video = playStatus.getVideo();
                videoBean = video;
                if (video != null) {
                    // A video status of 1 counts as playing; the icon update is posted to the main
                    // handler because this code runs on a pool thread.
                    final boolean playing = video.getStatus() == 1;
                    videoPlaying = playing;
                    mHandler.post(() -> ((ImageView) mContentView.findViewById(R.id.nav_play)).setImageResource(playing ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p));
                }
            }
        });
        if (videoBean != null)
            ((ImageView) mContentView.findViewById(R.id.nav_play)).setImageResource(videoPlaying ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p);
        else
            ((ImageView) mContentView.findViewById(R.id.nav_play)).setImageResource(state.getState() == PlaybackState.STATE_PLAYING ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p);

        MusicState.VolumeDataBean mVolumeDataBean = state.getVolumeData();
        if (mVolumeDataBean != null) {
            int mMaxVolume = mVolumeDataBean.getMaxVolume();
            int mCurrentVolume = mVolumeDataBean.getCurrenttVolume();
            int mMinVolume = mVolumeDataBean.getMinVolume();
            // mMargin is the volume step; the bar works in steps, so with max 100, current 35 and
            // step 5 it shows 7 of 20.
            mMargin = mVolumeDataBean.getMMargin();
            boolean mIsMute = mVolumeDataBean.isIsMute();
            boolean mIsLock = mVolumeDataBean.isIsLock();
            String mDisplay = mVolumeDataBean.getDisplay();
            ll_volume.setVisibility(mVolumeDataBean.isVolumeEnable() ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(mDisplay);

            // Skipped while the user drags, so pushed states do not move the thumb under their
            // finger.
            if (isCanChangeProgress) {
                volume_seek.setMax(mMaxVolume / mMargin);
                volume_seek.setProgress(mCurrentVolume / mMargin);
            }

            volume_icon.setImageResource(mIsMute ? R.drawable.app_control_icon_volume_off : R.drawable.app_control_icon_volume_on);
        }

    }

    /**
     * Step size shared with the seek listener, which multiplies progress by it to get back an
     * absolute volume.
     */
    private int mMargin;
    /**
     * False from the start to the end of a drag on the bar.
     */
    private boolean isCanChangeProgress = true;
    /**
     * seekbar滑动监听
     */
    VerticalSeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new VerticalSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(VerticalSeekBar verticalSeekBar, int i) {
            if (i < 0) {
                i = 0;
            }
            if (mVolumeRunnable != null) {
                mHandler.removeCallbacks(mVolumeRunnable);
            }
            mVolumeRunnable = new VolumeRunnable(i * mMargin);
            mHandler.postDelayed(mVolumeRunnable, 30);
        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar verticalSeekBar) {
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(VerticalSeekBar verticalSeekBar) {
            isCanChangeProgress = true;
        }
    };

    /**
     * Static, so a pending post holds only the volume value and no reference to the fragment.
     */
    static class VolumeRunnable implements Runnable {

        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override
        public void run() {
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }

    //视频状态查询线程池
    private ExecutorService videoThreadPool = Executors.newCachedThreadPool();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public void onClick(View v) {
        // Key buttons make a new ControlPresenter for the current device on each click.
        switch (v.getId()) {
            case R.id.ib_back:
                new ControlPresenter(getDevice()).controlKey("Back");
                break;
            case R.id.input://软键盘输入
                // Every edit sends the whole current text, URL-encoded (so "a b" becomes "a+b");
                // if encoding fails the raw text is sent.
                CastInputEditDialog castInputEditDialog = new CastInputEditDialog<>(getContext())
                        .addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String s = editable.toString();
                                try {
                                    //对文字进行编码
                                    s = URLEncoder.encode(s, "utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Text goes to App.ZCP_PORT on the server, not to the mirroring
                                // port.
                                OkGo.get("http://" + serverAdr + ":" + App.ZCP_PORT + "/SelnoliaControlCenter/inputtext?text=" + s)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {

                                            }
                                        });
                            }
                        });
                castInputEditDialog.setTitleRes(R.string.sync_edit);
                castInputEditDialog.setHint("");
                castInputEditDialog.setCount(300);
                castInputEditDialog.setCountVis(false);
                castInputEditDialog.show();

                break;
            case R.id.nav_home:
                new ControlPresenter(getDevice()).controlKey("Home");
                break;
            case R.id.nav_info:
                boolean mIsSelnolia = SPUtil.isSelnolia(getContext());
                // The Info key is sent only when SPUtil.isSelnolia is false.
                if (!mIsSelnolia) {
                    new ControlPresenter(getDevice()).controlKey("Info");
                }
                break;
            case R.id.nav_next:
                // Next, play and previous act on the video while a status query has found one,
                // otherwise on music.
                if (videoBean != null) {
                    mPresenter.next();
                } else {
                    //下一曲
                    MusicManager.getAsync().next();
                }
                break;
            case R.id.nav_play:
                if (videoBean != null) {
                    // Uses the playing flag from the latest finished status query.
                    setPlayOrPause(videoPlaying);
                } else {//播放暂停
                    MusicManager.getAsync().playOrPause();
                }
                break;
            case R.id.nav_previous:
                if (videoBean != null) {
                    mPresenter.previous();
                } else {
                    //上一曲
                    MusicManager.getAsync().last();
                }
                break;
            case R.id.volume_down:
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
        }
    }

    /**
     * 播放暂停
     */
    private void setPlayOrPause(boolean playing) {
        // Sends play(1) when the last status was not playing and play(0) when it was.
        if (!playing)
            mPresenter.play(1);
        else
            mPresenter.play(0);
    }
}
