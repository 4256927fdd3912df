/*
 * Shows a portrait mirror of a remote device's screen and lets the phone control it. When the
 * SurfaceView's surface is created, a delayed task asks the device over HTTP to start a session.
 * It reads back the stream port, the address and the video size, resizes the view and hands the
 * surface to a Scrcpy instance; closeService tears the session down with a stop request. Touches,
 * proximity readings and button presses go to that Scrcpy instance, to VideoPresenter,
 * MusicManager or ControlPresenter, or straight to HTTP endpoints on the device. Playback and
 * volume state arrive through onStateChanged, which refreshes the play icon and volume bar, while
 * volume drags are debounced before being sent.
 */
package com.selnolia.control.phone.module.remotescreen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.tool.LocaleHelper;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.CastInputEditDialog;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.SurfaceBinding;
import com.selnolia.control.phone.databinding.SurfaceVBinding;
import com.selnolia.control.phone.module.remotescreen.view.VerticalSeekBar;
import com.selnolia.control.phone.module.video.bean.VideoStatus;
import com.selnolia.control.phone.module.video.mvp.VideoPresenter;
import com.zalnorel.mylibrary.tool.OrientationUtil;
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
 * Implements SensorEventListener for the proximity sensor registered in onCreate, and
 * View.OnClickListener for the volume, back, navigation, orientation and text-input buttons, which
 * onClick dispatches by view id.
 */
public class RemoteScreenVActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener {
    /**
     * Set to false by checkSocketConnection once a socket check succeeds.
     */
    public boolean first_time = true;
    /**
     * Starts as the intent's host and is replaced by the ip returned from the start request. The
     * stop URL and the key and text endpoints all use its current value.
     */
    private String serverAdr = "";
    /**
     * Stream port from the start response. closeService puts it in the stop URL, so it is still 0
     * if no session has started.
     */
    private int port;
    private Surface surface;
    /**
     * Current session. It is null before the start response arrives and after closeService, and
     * every handler checks for null before using it.
     */
    private Scrcpy scrcpy;
    private long timestamp = 0;
    /**
     * Main-thread handler for the delayed session start, the debounced volume tasks and play icon
     * updates posted from background threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards surfaceCreated so that only one delayed start is scheduled. runnableSurfaceCreate
     * clears it and surfaceDestroyed sets it again.
     */
    private boolean isFirst = true;
    private boolean audioPlaying = false;
    /**
     * videoPlaying and videoBean are written on videoThreadPool by the status poll and read on the
     * main thread by onClick and onStateChanged, so both are volatile. A non-null videoBean sends
     * play, next and previous to VideoPresenter instead of MusicManager.
     */
    private volatile boolean videoPlaying = false;
    /**
     * Runs the blocking getPlayStatus calls off the main thread.
     */
    private ExecutorService videoThreadPool = Executors.newCachedThreadPool();
    private RelativeLayout content;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private ImageButton close;
    private VideoPresenter mPresenter;
    private volatile VideoStatus.VideoBean videoBean;
    /**
     * Surface size in pixels, set by changeVideoSize and passed to Scrcpy with every touch event.
     */
    private int surfaceHeight;
    private int surfaceWidth;
    /**
     * Only assigned at its declaration, so the SurfaceVBinding layout and the plain SeekBar
     * branches are the ones taken, and binding stays null.
     */
    private boolean secondDisplay = true;
    private ZcpDevice mDevice;
    private SurfaceVBinding bindingV;
    private SurfaceBinding binding;

    @Override
    protected void attachBaseContext(Context context) {
        LocaleHelper.applyAppLanguage(context);
        super.attachBaseContext(context);
        overrideFontScale(context);
    }
    /**
     * Changes the configuration object in place and applies it as this activity's override. A null
     * context leaves the system scale in effect.
     */
    private void overrideFontScale(Context context) {
        if (context == null) return;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f; // 忽略系统字体缩放
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("zxs", "RemoteScreenActivity - onCreate: ");
        // Optional package forwarded as openPkg in the start URL. When the extra is absent this is
        // null, which TextUtils.isEmpty treats like empty, so the parameter is skipped.
        packageName = getIntent().getStringExtra("packageName");
        if (secondDisplay){
            bindingV = SurfaceVBinding.inflate(getLayoutInflater());
            setContentView(bindingV.getRoot());
        }else {
            binding = SurfaceBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        serverAdr = getIntent().getStringExtra("host");
        MusicManager.reset(((App) getApplication()).getDevice());
        surfaceView = findViewById(R.id.decoder_surface);
        // Places the surface above the activity window, so the decoded video is drawn over the
        // views behind it.
        surfaceView.setZOrderOnTop(true);
        if (!secondDisplay){
            binding.navLayout.setVisibility(View.GONE);
        }
        initNav();
        content = (RelativeLayout) findViewById(R.id.content);
        volume_icon = (ImageView) findViewById(R.id.volume_icon);
        tv_volum = (TextView) findViewById(R.id.tv_volum);
        ll_volume = (LinearLayout) findViewById(R.id.ll_volume);
        findViewById(R.id.volume_down).setOnClickListener(this);
        findViewById(R.id.volume_up).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.nav_change).setOnClickListener(this);
        findViewById(R.id.nav_input).setOnClickListener(this);
        // The text-input button is shown when the feature check passes or the device reports an
        // app code of at least 7872.
        findViewById(R.id.nav_input).setVisibility(SupportedFeaturesUtil.canSyncEdit(this) || getDevice().getAppCode() >= 7872 ? View.VISIBLE : View.GONE);
        if (secondDisplay){
            volume_seek_v = findViewById(R.id.volume_seek);
            volume_seek_v.setOnSeekBarChangeListener(onSeekBarVChangeListener);
        }else {
            volume_seek = findViewById(R.id.volume_seek);
            volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        }

        SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
        surfaceHolder.addCallback(callback);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surface = surfaceHolder.getSurface();
        setDisplayNdTouch();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The listener is removed in onDestroy. Readings become key events in onSensorChanged.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        close = (ImageButton) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        changeVideoSize();
    }

    /**
     * Binds the nav buttons of whichever layout was inflated; in the vertical layout no home
     * button is bound. The VideoPresenter is created once here and reused by onClick and the
     * status polls.
     */
    private void initNav() {
        if (secondDisplay){
            bindingV.navPlay.setOnClickListener(this);
            bindingV.navNext.setOnClickListener(this);
            bindingV.navPrevious.setOnClickListener(this);
        }else {
            binding.navPlay.setOnClickListener(this);
            binding.navHome.setOnClickListener(this);
            binding.navNext.setOnClickListener(this);
            binding.navPrevious.setOnClickListener(this);
        }
        mPresenter = new VideoPresenter(getDevice());
    }

    @Override
    public void finish() {
        super.finish();
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Back and the close button both ask for confirmation here, and confirming finishes the
     * activity. Any dismissal restores the background colour and reapplies the immersive flags
     * that onResume sets.
     */
    private void showDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.sure_exit).setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConform(View view, Object data) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                View decorView = getWindow().getDecorView();
                decorView.setBackgroundColor(getResources().getColor(R.color.tidal_bg_color_2));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });
        dialog.show();
    }

    /**
     * Resolves the device lazily and caches it. The application's device is preferred and SPUtil's
     * stored copy is the fallback. When both are null it returns null without caching, so the next
     * call tries again.
     */
    public ZcpDevice getDevice() {
        if (mDevice == null) {
            ZcpDevice device = ((App) getApplication()).getDevice();
            if (device != null) {
                mDevice = device;
            } else {
                device = SPUtil.getDevice(getApplicationContext());
                if (device != null) {
                    Log.i("zxs", "getDevice: 从SP中提取的Device信息");
                    mDevice = device;
                    return device;
                }
            }
        }
        return mDevice;
    }

    /**
     * The surface lifecycle drives the session: creation schedules a start, a change triggers the
     * socket check, and destruction tears the session down.
     */
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            Log.i("zxs", "surfaceCreated: ");
            if (isFirst) {
                RemoteScreenVActivity.this.surfaceHolder = surfaceHolder;
                // The start is delayed 500 ms, and the holder is kept so runnableSurfaceCreate can
                // hand its surface to Scrcpy. If teardown comes first, closeService removes this
                // pending callback.
                mHandler.postDelayed(runnableSurfaceCreate, 500);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            Log.i("zxs", "surfaceChanged: ");
            // Runs on each size or format change. If the session has not started yet, scrcpy is
            // null and the check does nothing.
            checkSocketConnection();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.i("zxs", "surfaceDestroyed: ");
            closeService();
            // Reset so that a recreated surface, for example after returning from the background,
            // schedules a fresh start.
            isFirst = true;
        }
    };

    /**
     * Clears isFirst on the main thread, then builds the start URL on a pooled thread and requests
     * a session; the URL always asks for vertical mode at 1080 by 1920. The response must carry
     * port, ip, videoWidth and videoHeight. A missing key or malformed body throws JSONException,
     * which is only printed, so scrcpy stays null.
     */
    Runnable runnableSurfaceCreate = new Runnable() {
        @Override
        public void run() {
            isFirst = false;
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    String url = ScrcpyApi.getStartUrl(RemoteScreenVActivity.this, serverAdr) + "&isVerticalScreen=1&w=1080&h=1920";
                    if (!TextUtils.isEmpty(packageName)) {
                        url = url + "&openPkg=" + packageName;
                    }
                    OkGo.get(url).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int port = object.getInt("port");
                                String ip = object.getString("ip");
                                // Both dimensions are compared and replaced together. The layout
                                // is recomputed only when the server reports a different size
                                // from the one the static Scrcpy fields already hold.
                                if (Scrcpy.screenWidth != object.getInt("videoWidth")
                                        || Scrcpy.screenHeight != object.getInt("videoHeight")) {
                                    Scrcpy.screenWidth = object.getInt("videoWidth");
                                    Scrcpy.screenHeight = object.getInt("videoHeight");
                                    changeVideoSize();
                                }
                                Log.i("zxs", "RemoteScreenVActivity - onSuccess: Scrcpy.screenWidth = " + Scrcpy.screenWidth + "      Scrcpy.screenHeight = " + Scrcpy.screenHeight);
                                // The returned ip replaces the intent host, so later stop, key and
                                // text requests go to the address the server reported.
                                serverAdr = ip;
                                RemoteScreenVActivity.this.port = port;
                                scrcpy = new Scrcpy(RemoteScreenVActivity.this.port);
                                // Uses the holder saved in surfaceCreated. From here on the
                                // session receives touches, key codes and pause or resume calls.
                                scrcpy.start(surfaceHolder.getSurface(), serverAdr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * check the connection status of the socket
     * if the socket connection is disconnected, finish activity
     */
    private void checkSocketConnection() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The field is read once into a local, so a concurrent closeService that nulls it
                // does not change which session this loop checks.
                final Scrcpy current = scrcpy;
                if (current != null) {
                    // Allows up to 50 failed checks 100 ms apart, about five seconds, before
                    // giving up. The first successful check breaks out of the loop with retry
                    // still positive.
                    int retry = 50;
                    while (retry != 0) {
                        if (!current.checkSocketConnection()) {
                            retry--;
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                    // retry is zero only when every check failed. In that case the session is
                    // stopped and the activity finished from this worker thread; otherwise
                    // first_time is cleared.
                    if (retry == 0) {
                        closeService();
                        finish();
                    } else {
                        first_time = false;
                    }
                }
            }
        });
    }


    /**
     * Sizes the surface from the stream dimensions held in the static Scrcpy fields, keeping their
     * aspect ratio against the screen minus 4 px of width and a bottom band of 120 dp plus 40 px.
     * Cross-multiplying avoids division in the comparison. For example, with 1076 by 2000 px
     * available and a 1080 by 1920 stream, 1920*1076 = 2,065,920 is less than 1080*2000 =
     * 2,160,000, so height stays 2000 and width becomes 2000/1920*1080 = 1125.
     */
    public void changeVideoSize() {
        ///使解码区域适应视频尺寸
        int bottomHeight = Utils.dip2px(this, 120);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = screenWidth - 4;
        screenHeight = screenHeight - bottomHeight - 40;
        if (Scrcpy.screenHeight * (float) screenWidth < Scrcpy.screenWidth * (float) screenHeight) {
            surfaceWidth = (int) ((float) screenHeight / Scrcpy.screenHeight * Scrcpy.screenWidth);
            surfaceHeight = screenHeight;
        } else {
            surfaceHeight = (int) ((float) screenWidth / Scrcpy.screenWidth * Scrcpy.screenHeight);
            surfaceWidth = screenWidth;
        }
        // The content frame is 2 px larger in each dimension than the surface, which is centred in
        // it, leaving a 1 px border. The frame is placed below the tip view of the vertical
        // layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(surfaceWidth + 2, surfaceHeight + 2);
        lp.addRule(RelativeLayout.BELOW, bindingV.tip.getId());
        content.setLayoutParams(lp);
        lp = new RelativeLayout.LayoutParams(surfaceWidth, surfaceHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(lp);
        // The close button is made visible only here, once a size has been applied.
        close.setVisibility(View.VISIBLE);
    }

    /**
     * Touches are forwarded with the current surface size. Without a session the listener returns
     * false, so the event is not consumed.
     */
    public void setDisplayNdTouch() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (scrcpy != null) {
                    return scrcpy.touchEvent(v, event, surfaceWidth, surfaceHeight);
                }
                return false;
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.i("zxs", "onPause: ");
        if (scrcpy != null) {
            scrcpy.pause();
        }
        if (scrcpy != null) {
            scrcpy.StopService();
        }
    }


    @Override
    protected void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onResume();
        if (scrcpy != null) {
            scrcpy.resume();
        }
        // Attach is repeated on every resume, while detach happens once, in onDestroy.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Kept so that onDestroy can unregister the proximity listener.
     */
    SensorManager sensorManager;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // A reading of exactly 0.0 sends key code 28 to the session, and any other reading sends
        // 29. Without a session both are dropped.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (sensorEvent.values[0] == 0.0) {// 贴近手机
                if (scrcpy != null) {
                    scrcpy.sendKeyEvent(28);
                }
            } else {// 远离手机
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
    protected void onDestroy() {
        super.onDestroy();
        // closeService may already have run from surfaceDestroyed. A second call sends another
        // stop request and finds scrcpy null.
        sensorManager.unregisterListener(this);
        closeService();
        MusicManager.getInstance().detach(this);
    }

    /**
     * The pending start is removed first, so a delayed runnableSurfaceCreate cannot open a session
     * after teardown. The stop request is sent without waiting for its reply, and the local
     * session is stopped and cleared at once so the touch, sensor and pause handlers skip it.
     */
    private void closeService() {
        mHandler.removeCallbacks(runnableSurfaceCreate);
        OkGo.get(ScrcpyApi.getStopUrl(serverAdr, port)).execute(new StringCallback() {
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
     * Unlike closeService, local teardown here waits for the stop request to succeed, and only
     * then is a new start posted 500 ms later. If onSuccess is never called, nothing is torn down
     * or scheduled.
     */
    private void restartScrcpy() {
        OkGo.get(ScrcpyApi.getStopUrl(serverAdr, port)).execute(new StringCallback() {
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

    private LinearLayout ll_volume;
    private ImageView volume_icon;
    private TextView tv_volum;
    private VerticalSeekBar volume_seek;
    private SeekBar volume_seek_v;
    private String packageName = "";

    /**
     * Carries an absolute volume that is already multiplied by mMargin. When its debounce delay
     * expires on the main thread, it queues a status poll on videoThreadPool and sends the volume
     * through the asynchronous MusicManager.
     */
    class VolumeRunnable implements Runnable {
        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override
        public void run() {
            videoThreadPool.execute(() -> mPresenter.getPlayStatus());
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }

    /**
     * Volume step from the last state. The seek bar counts steps, so a maximum of 100 with a step
     * of 5 gives 20 positions, and position 7 is sent as 35.
     */
    private int mMargin;
    private VolumeRunnable mVolumeRunnable;

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The status is polled on a background thread and is not awaited; it then updates the play
        // icon itself. The play icon below therefore first uses videoBean and videoPlaying from an
        // earlier poll.
        videoThreadPool.execute(() -> {
            VideoStatus videoStatus = mPresenter.getPlayStatus();
            if (videoStatus != null) {
                VideoStatus.VideoBean video = videoStatus.getVideo();
                videoBean = video;
                if (video != null) {
                    final boolean playing = video.getStatus() == 1;
                    videoPlaying = playing;
                    mHandler.post(() -> (secondDisplay ? bindingV.navPlay : binding.navPlay).setImageResource(playing ? R.drawable.cast_nav_pause_d : R.drawable.cast_nav_play_d1));
                }
            }
        });
        // A known video takes priority for the play icon. Otherwise music state 3 shows the pause
        // icon and any other state shows the play icon.
        if (secondDisplay){
            if (videoBean != null) {
                bindingV.navPlay.setImageResource(videoPlaying ? R.drawable.cast_nav_pause_d : R.drawable.cast_nav_play_d1);
            } else {
                bindingV.navPlay.setImageResource(musicState.getState() == 3 ? R.drawable.cast_nav_pause_d : R.drawable.cast_nav_play_d1);
            }
        }else {
            if (videoBean != null) {
                binding.navPlay.setImageResource(videoPlaying ? R.drawable.cast_nav_pause_d : R.drawable.cast_nav_play_d1);
            } else {
                binding.navPlay.setImageResource(musicState.getState() == 3 ? R.drawable.cast_nav_pause_d : R.drawable.cast_nav_play_d1);
            }
        }
        // The state is stored in MusicManager before the volume controls are refreshed.
        MusicManager.getInstance().setMusicState(musicState);
        audioPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
        MusicState.VolumeDataBean volumeDataBean = musicState.getVolumeData();
        if (volumeDataBean != null) {
            int maxVolume = volumeDataBean.getMaxVolume();
            int currenttVolume = volumeDataBean.getCurrenttVolume();
            int minVolume = volumeDataBean.getMinVolume();
            mMargin = volumeDataBean.getMMargin();
            boolean isMute = volumeDataBean.isIsMute();
            boolean isLock = volumeDataBean.isIsLock();
            String display = volumeDataBean.getDisplay();
            // Uses INVISIBLE rather than GONE, so the volume row keeps its space in the layout
            // when volume control is disabled.
            ll_volume.setVisibility(volumeDataBean.isVolumeEnable() ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(display);
            // Skipped while the user drags the bar, so incoming state does not move the thumb
            // during a drag. The label and mute icon still update.
            if (isCanChangeProgress) {
                if (secondDisplay){
                    volume_seek_v.setMax(maxVolume / mMargin);
                    volume_seek_v.setProgress(currenttVolume / mMargin);
                }else {
                    volume_seek.setMax(maxVolume / mMargin);
                    volume_seek.setProgress(currenttVolume / mMargin);
                }
            }
            volume_icon.setImageResource(isMute ? R.drawable.app_control_icon_volume_off : R.drawable.app_control_icon_volume_on);
        }
    }

    /**
     * Both listeners clear this when tracking starts and set it again when tracking stops.
     */
    private boolean isCanChangeProgress = true;
    VerticalSeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new VerticalSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress) {
            // Negative progress is clamped to 0. Each change cancels the previous pending
            // VolumeRunnable and posts a new one 30 ms later, so a quick drag sends only its last
            // position.
            progress = progress < 0 ? 0 : progress;
            if (mVolumeRunnable != null) {
                mHandler.removeCallbacks(mVolumeRunnable);
            }
            mVolumeRunnable = new VolumeRunnable(progress * mMargin);
            mHandler.postDelayed(mVolumeRunnable, 30);
        }

        @Override
        public void onStartTrackingTouch(VerticalSeekBar seekBar) {
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(VerticalSeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };
    SeekBar.OnSeekBarChangeListener onSeekBarVChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user moves are sent, so setProgress calls from onStateChanged do not echo the
            // server's volume back to it.
            if (fromUser){
                progress = progress < 0 ? 0 : progress;
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                mVolumeRunnable = new VolumeRunnable(progress * mMargin);
                mHandler.postDelayed(mVolumeRunnable, 30);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    @Override
    public void onClick(View v) {
        // Volume keys go through ControlPresenter. Play, next and previous target VideoPresenter
        // while a video bean is known, and MusicManager otherwise.
        switch (v.getId()) {
            case R.id.volume_down:
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
            case R.id.ib_back:
                // In this layout, back is sent as a cast key to the address from the start
                // response, on the fixed control port.
                if (secondDisplay){
                    OkGo.get("http://" + serverAdr + ":" + App.ZCP_PORT + "/SelnoliaControlCenter/sendcastkey?key=Key.Back").execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i("zxs", "RemoteScreenActivity - onSuccess: " + s);
                        }
                    });
                }else {
                    new ControlPresenter(getDevice()).controlKey("Back");
                }
                break;
            case R.id.nav_play:
                if (videoBean != null){
                    setPlayOrPause(videoPlaying);
                }else {
                    MusicManager.getAsync().playOrPause();
                }
                break;
            case R.id.nav_next:
                if (videoBean != null){
                    mPresenter.next();
                }else {
                    MusicManager.getAsync().next();
                }
                break;
            case R.id.nav_previous:
                if (videoBean != null){
                    mPresenter.previous();
                }else {
                    MusicManager.getAsync().last();
                }
                break;
            case R.id.nav_change:
                new ConfirmDialog<>(this)
                        .setMessage(R.string.dmp_cast_horizontal_screen_title)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                            @Override
                            public void onConform(View view, Object data) {
                                // Saves orientation 0, opens RemoteScreenActivityAndroid15 for the
                                // device's host rather than serverAdr, and finishes this activity.
                                com.selnolia.control.phone.tool.SPUtil.setRemoteScreenOrientation(RemoteScreenVActivity.this,0);
                                Intent intent = new Intent(RemoteScreenVActivity.this,RemoteScreenActivityAndroid15.class).putExtra("host",getDevice().getHost());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.nav_input:
                CastInputEditDialog dialog = new CastInputEditDialog(this).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit sends the whole current text, URL-encoded as UTF-8, so spaces
                        // become plus signs. If encoding throws, the raw text is sent.
                        String string = s.toString();
                        try {
                            string = URLEncoder.encode(string, "utf-8");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Log.i("zxs", "RemoteScreenActivity - afterTextChanged: string = " + string);
                        OkGo.get("http://" + serverAdr + ":" + App.ZCP_PORT + "/SelnoliaControlCenter/inputtext?text=" + string).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                    }
                });
                dialog.setTitleRes(R.string.sync_edit);
                dialog.setHint("");
                dialog.setCount(300);
                dialog.setCountVis(false);
                dialog.show();
                break;
        }
    }
    /**
     * The flag is the last polled playing state, so true sends play(0) and false sends play(1).
     */
    private void setPlayOrPause(boolean play) {
        if (play) {
            mPresenter.play(0);
        } else {
            mPresenter.play(1);
        }
    }
}
