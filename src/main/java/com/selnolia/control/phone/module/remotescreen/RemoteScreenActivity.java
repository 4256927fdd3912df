/*
 * Mirrors a remote device's screen into a SurfaceView and sends touches, proximity readings,
 * volume, text input and media keys back to it. When the surface is created, a delayed runnable
 * asks the device over HTTP for an address, port and video size, fits the view to that size and
 * starts a Scrcpy stream on the surface; surfaceChanged then polls the socket and leaves the
 * activity if it never connects. closeService, reached from finish and surfaceDestroyed, cancels a
 * pending start, sends the stop request and drops the stream. Music states pushed through
 * MusicManager drive the nav play icon and the volume bar, and the nav buttons choose video or
 * music commands by whether a video status was last seen.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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

public class RemoteScreenActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener {
    /**
     * Cleared only when checkSocketConnection sees the socket come up; nothing in this class reads
     * it.
     */
    public boolean first_time = true;
    private SurfaceView surfaceView;
    private Surface surface;
    private Scrcpy scrcpy;
    /**
     * Starts as the "host" extra and is replaced by the ip from the start response, so later stop
     * and input requests go to that address.
     */
    private String serverAdr = "";
    private SurfaceHolder surfaceHolder;
    private RelativeLayout content;
    private ImageButton close;
    private ZcpDevice mDevice;
    private long timestamp = 0;
    /**
     * Computed in changeVideoSize and handed to touchEvent with every touch, so touch positions
     * are read against the view's drawn size.
     */
    private int surfaceWidth, surfaceHeight;
    /**
     * Holds 0 until a start response arrives, so a stop request sent before that carries port 0.
     */
    private int port;
    /**
     * Main-thread handler that delays the stream start and the volume send, and posts icon updates
     * from pool threads.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Lets only a fresh surface schedule a start: the start runnable clears it and
     * surfaceDestroyed sets it again.
     */
    private boolean isFirst = true;
    private VerticalSeekBar volume_seek;
    private ImageView volume_icon;
    private TextView tv_volum;
    private LinearLayout ll_volume;
    private boolean audioPlaying = false;

    private SurfaceBinding binding;
    /**
     * Volatile because the status query writes it on videoThreadPool while the main thread reads
     * it for the icon and the play button.
     */
    private volatile boolean videoPlaying = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language goes on the base context before it is attached; the font override comes
        // after attach, while resources are not yet in use, which applyOverrideConfiguration
        // requires.
        LocaleHelper.applyAppLanguage(newBase);
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }
    /**
     * Sets fontScale to 1.0 on the configuration read from the context and applies it as this
     * activity's override, so text sizes do not follow the system font size setting.
     */
    private void overrideFontScale(Context context) {
        if (context == null) return;
        Configuration configuration = context.getResources().getConfiguration();
        // 强制字体缩放为1.0（正常大小）
        configuration.fontScale = 1.0f;
        // 应用新的配置到当前Activity
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("zxs", "RemoteScreenActivity - onCreate: ");
        binding = SurfaceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        serverAdr = getIntent().getStringExtra("host");

        // Reads the device straight from App, without the SP fallback that getDevice adds.
        MusicManager.reset(((App) getApplication()).getDevice());
        surfaceView = findViewById(R.id.decoder_surface);
        // Draws the surface above the window; with the transparent format set below, parts the
        // stream leaves unpainted stay see-through.
        surfaceView.setZOrderOnTop(true);
        // Stays hidden unless the start response carries isShowMenu set to true.
        binding.navLayout.setVisibility(View.GONE);
        initNav();
        content = findViewById(R.id.content);
        volume_seek = findViewById(R.id.volume_seek);
        volume_icon = findViewById(R.id.volume_icon);
        tv_volum = findViewById(R.id.tv_volum);
        ll_volume = findViewById(R.id.ll_volume);
        findViewById(R.id.volume_down).setOnClickListener(this);
        findViewById(R.id.volume_up).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.input).setOnClickListener(this);
        findViewById(R.id.change).setOnClickListener(this);
        // Both visibility checks call getAppCode on getDevice, which returns null when neither App
        // nor SP holds a device.
        findViewById(R.id.change).setVisibility(getDevice().getAppCode()>=7885? View.VISIBLE:View.GONE);
        findViewById(R.id.input).setVisibility(SupportedFeaturesUtil.canSyncEdit(this) || getDevice().getAppCode()>=7872? View.VISIBLE:View.GONE);
        volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(callback);
        // 设置背景透明
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Kept as a field, but the stream is started later on surfaceHolder.getSurface() instead.
        surface = holder.getSurface();
        // Installed before any stream exists; until one is started the listener returns false.
        setDisplayNdTouch();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor mProximiny = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Registered here and unregistered only in onDestroy, so readings keep going to the stream
        // while paused.
        sensorManager.registerListener(this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);

        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // Uses whatever Scrcpy.screenWidth and screenHeight hold before any start response; the
        // response reruns it only if the size differs.
        changeVideoSize();
    }

    /**
     * Besides wiring the nav buttons, creates the VideoPresenter that onStateChanged, the nav
     * buttons and VolumeRunnable all need, so it must run before music states or volume changes
     * arrive.
     */
    private void initNav() {
        binding.navInfo.setOnClickListener(this);
        binding.navPlay.setOnClickListener(this);
        binding.navHome.setOnClickListener(this);
        binding.navNext.setOnClickListener(this);
        binding.navPrevious.setOnClickListener(this);
        mPresenter = new VideoPresenter(getDevice());
    }

    @Override
    public void finish() {
        // closeService runs before super.finish while serverAdr and port are still set for the
        // stop request; the requested orientation follows OrientationUtil afterwards.
        closeService();
        super.finish();
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    SensorManager sensorManager;

    /**
     * Confirming finishes the activity; any dismissal, confirmed or not, reapplies the background
     * colour and the same immersive flags onResume sets.
     */
    private void showDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this).setMessage(R.string.sure_exit).setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConform(View view, Object o) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                View decorView = getWindow().getDecorView();
                decorView.setBackgroundColor(ContextCompat.getColor(RemoteScreenActivity.this, R.color.tidal_bg_color_2));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
        dialog.show();
    }

    /**
     * Caches the first device it finds, trying App first and then SP; when both are absent it
     * returns null and the next call tries again.
     */
    public ZcpDevice getDevice() {
        if (mDevice == null) {
            ZcpDevice device = ((App) getApplication()).getDevice();
            if (device != null) {
                mDevice = device;
            } else {
                // 如果从 Application 获取不到 Device，尝试从本地存储中恢复
                ZcpDevice savedDevice = SPUtil.getDevice(getApplicationContext());
                if (savedDevice != null) {
                    Log.i("zxs", "getDevice: 从SP中提取的Device信息");
                    mDevice = savedDevice;
                    return mDevice;
                }
            }
        }
        return mDevice;
    }

    /**
     * Runs on the main thread 500 ms after surfaceCreated and is cancelled by closeService; it
     * clears isFirst at once so another surfaceCreated cannot queue a second start before this one
     * finishes.
     */
    Runnable runnableSurfaceCreate = new Runnable() {
        @Override
        public void run() {
            isFirst = false;
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The start request goes out from a pool thread; its response supplies the
                    // stream address and port that replace the host from the intent.
                    OkGo.get(ScrcpyApi.getStartUrl(RemoteScreenActivity.this, serverAdr)).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // A missing port, ip, videoWidth or videoHeight key throws
                            // JSONException, which is only logged, so no stream starts and the
                            // view keeps its old size.
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int port = jsonObject.getInt("port");
                                String ip = jsonObject.getString("ip");
                                if (jsonObject.has("isShowMenu") && jsonObject.getBoolean("isShowMenu")) {
                                    binding.navLayout.setVisibility(View.VISIBLE);
                                }
                                // A changed videoWidth or videoHeight triggers a relayout.
                                if (Scrcpy.screenWidth != jsonObject.getInt("videoWidth")
                                        || Scrcpy.screenHeight != jsonObject.getInt("videoHeight")) {
                                    Scrcpy.screenWidth = jsonObject.getInt("videoWidth");
                                    Scrcpy.screenHeight = jsonObject.getInt("videoHeight");
                                    changeVideoSize();
                                }
                                serverAdr = ip;
                                RemoteScreenActivity.this.port = port;
                                // Each successful start builds a new Scrcpy on the returned port,
                                // drawing on the surface saved in surfaceCreated.
                                scrcpy = new Scrcpy(RemoteScreenActivity.this.port);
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
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("zxs", "surfaceCreated: ");
            // A surface created again without surfaceDestroyed between them does not schedule a
            // second start.
            if (isFirst) {
                surfaceHolder = holder;
                mHandler.postDelayed(runnableSurfaceCreate, 500);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i("zxs", "surfaceChanged: ");
            // Each change starts a new poll; if the start response has not yet set scrcpy, that
            // poll ends at once.
            checkSocketConnection();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("zxs", "surfaceDestroyed: ");
            // Tears the stream down with the surface and rearms isFirst so the next surface starts
            // a new stream.
            closeService();
            isFirst = true;
        }
    };

    /**
     * Polls up to 50 times at 100 ms, about five seconds; connected on the third check, count ends
     * at 48 and first_time is cleared. At 0 it closes and finishes only if scrcpy is still the
     * instance it polled, so an old poll cannot end a stream that replaced it.
     */
    private void checkSocketConnection() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Scrcpy current = scrcpy;
                if (current != null) {
                    int count = 50;
                    while (count != 0 && !current.checkSocketConnection()) {
                        count--;
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (count == 0) {
                        if (scrcpy == current) {
                            closeService();
                            finish();
                        }
                    } else {
                        first_time = false;
                    }
                }
            }
        });
    }

    /**
     * Cross-multiplying compares aspect ratios without dividing: a 2400x1080 screen with 95 dp at
     * 250 px gives w 2146, h 1076; for 1920x1080 video, 2146*1080 exceeds 1076*1920, so height
     * binds, giving 1912x1076 and content 1914x1078 around it.
     */
    public void changeVideoSize() {
        int align = Utils.dip2px(this, 95);
        int sw = ScreenUtils.getScreenWidth(this);
        int sh = ScreenUtils.getScreenHeight(this);
        int w = sw - align - 4;
        int h = sh - 4;
        float width = (float) w * Scrcpy.screenHeight;
        float height = (float) h * Scrcpy.screenWidth;
        // When both video dimensions are 0 the products are equal, the else branch runs, and w/0
        // times 0 is NaN, so surfaceHeight becomes 0 and surfaceWidth is w.
        if (width > height) {
            surfaceWidth = (int) ((float) h / (float) Scrcpy.screenHeight * Scrcpy.screenWidth);
            surfaceHeight = h;
        } else {
            surfaceHeight = (int) ((float) w / (float) Scrcpy.screenWidth * Scrcpy.screenHeight);
            surfaceWidth = w;
        }
        // The content box is 2 px larger than the surface on each axis, leaving a 1 px edge on
        // every side of the centred surface.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(surfaceWidth + 2, surfaceHeight + 2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.setLayoutParams(params);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(surfaceWidth, surfaceHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(lp);
        close.setVisibility(View.VISIBLE);
    }

    /**
     * Without a stream the touch is not consumed, since the listener returns false.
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
        // scrcpy stays set after both calls, so onResume calls resume on that same object.
        if (scrcpy != null) {
            scrcpy.pause();
        }
        if (scrcpy != null) {
            scrcpy.StopService();
        }
    }

    @Override
    protected void onResume() {
        // The immersive flags are set before super.onResume on every resume, not only the first.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
        if (scrcpy != null) {
            scrcpy.resume();
        }
        // Registers this activity for the @MusicView callback; it is detached only in onDestroy,
        // so states still arrive while paused.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A zero reading and any other reading each send one of two fixed key codes to the
            // remote.
            if (event.values[0] == 0) {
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
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        sensorManager.unregisterListener(this);
    }

    /**
     * The pending start is cancelled first so a queued runnable cannot build a stream after
     * teardown. The stop request is fire-and-forget, and clearing scrcpy makes touch, sensor and
     * poll paths see no stream. finish and surfaceDestroyed can both call it; the second call only
     * repeats the request.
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
     * Stops and restarts only after the stop request reports success; if it fails, the old stream
     * stays and no start is scheduled.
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

    /**
     * A cached pool, so every music state gets its own status query even while earlier ones are
     * still running.
     */
    private ExecutorService videoThreadPool = Executors.newCachedThreadPool();

    @MusicView
    public void onStateChanged(MusicState state) {
        // The status query finishes later on a pool thread and then updates the icon itself, so
        // the icon below first uses videoBean and videoPlaying as left by an earlier call.
        videoThreadPool.execute(() -> {
            VideoStatus playStatus = mPresenter.getPlayStatus();
            if (playStatus != null) {
                VideoStatus.VideoBean video = playStatus.getVideo();
                videoBean = video;
                if (video != null) {
                    final boolean playing = video.getStatus() == 1;
                    videoPlaying = playing;
                    mHandler.post(() -> binding.navPlay.setImageResource(playing ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p));
                }
            }
        });
        if (videoBean != null) {
            binding.navPlay.setImageResource(videoPlaying ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p);
        } else {
            // Without a video status from an earlier query, the icon follows the music state code
            // instead.
            binding.navPlay.setImageResource((state.getState() == 3) ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p);
        }
        MusicManager.getInstance().setMusicState(state);
        // Taken from every state, whether or not volume data is present.
        audioPlaying = state.getZalnoRelPlayInfo().isPlaying();
        MusicState.VolumeDataBean volumeData = state.getVolumeData();
        if (volumeData != null) {
            int max = volumeData.getMaxVolume();
            int currenttVolume = volumeData.getCurrenttVolume();
            int minVolume = volumeData.getMinVolume();
            // mMargin is both the divisor here and the multiplier in onProgressChanged, so bar
            // positions are volume steps: max 100, current 35 and margin 5 give a bar of 20 at 7,
            // and dragging to 7 sends 35.
            mMargin = volumeData.getMMargin();
            boolean isMute = volumeData.isIsMute();
            boolean isLock = volumeData.isIsLock();
            String display = volumeData.getDisplay();
            // INVISIBLE rather than GONE keeps the volume column's space in the layout.
            ll_volume.setVisibility(volumeData.isVolumeEnable() ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(display);
            // While the user drags, incoming states leave the bar alone so the thumb does not jump
            // back.
            if (isCanChangeProgress) {
                volume_seek.setMax(max / mMargin);
                volume_seek.setProgress(currenttVolume / mMargin);
            }
            volume_icon.setImageResource(isMute ? R.drawable.app_control_icon_volume_off : R.drawable.app_control_icon_volume_on);
        }
    }

    private int mMargin;
    private boolean isCanChangeProgress = true;
    /**
     * Debounces drags: each change cancels the pending send and schedules a new one 30 ms later,
     * so a quick drag sends only its last position, scaled back by mMargin, with negative progress
     * clamped to 0.
     */
    VerticalSeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new VerticalSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(VerticalSeekBar seekBar, int progress) {
            if (progress < 0) {
                progress = 0;
            }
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
    private VolumeRunnable mVolumeRunnable;

    @Override
    public void onClick(View v) {
        // Key buttons each build a new ControlPresenter for the current device; the nav media
        // buttons choose video commands when the last status query found a video, and music
        // commands otherwise.
        switch (v.getId()) {
            case R.id.volume_down:
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
            case R.id.ib_back:
                new ControlPresenter(getDevice()).controlKey("Back");
                break;
            case R.id.input:
                CastInputEditDialog castDialog = new CastInputEditDialog<>(this).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit sends the whole current text, URL-encoded; if encoding
                        // throws, the raw text is sent.
                        String string = s.toString();
                        try {
                            string = URLEncoder.encode(string, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("zxs", "RemoteScreenActivity - afterTextChanged: string = " + string);
                        OkGo.get("http://" + serverAdr + ":" + App.ZCP_PORT + "/SelnoliaControlCenter/inputtext?text=" + string).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
                    }
                });
                castDialog.setTitleRes(R.string.sync_edit);
                castDialog.setHint("");
                castDialog.setCount(300);
                castDialog.setCountVis(false);
                castDialog.show();
                break;
            case R.id.change:
            case R.id.nav_change:
                new ConfirmDialog(this).setMessage(R.string.dmp_cast_vertical_screen_title).setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConform(View view, Object o) {
                        // The orientation preference is saved before switching; the vertical
                        // activity gets the device host, not the stream ip held in serverAdr, and
                        // finish then runs closeService.
                        com.selnolia.control.phone.tool.SPUtil.setRemoteScreenOrientation(RemoteScreenActivity.this, 1);
                        Intent intent = new Intent(RemoteScreenActivity.this, RemoteScreenVActivity.class).putExtra("host", getDevice().getHost());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }).show();
                break;
            case R.id.nav_info:
                // The Info key is sent only when SPUtil.isSelnolia reports false; otherwise the
                // button does nothing.
                if (!SPUtil.isSelnolia(this)) {
                    new ControlPresenter(getDevice()).controlKey("Info");
                }
                break;
            case R.id.nav_home:
                new ControlPresenter(getDevice()).controlKey("Home");
                break;
            case R.id.nav_previous:
                if (videoBean != null) {
                    mPresenter.previous();
                } else {
                    MusicManager.getAsync().last();
                }
                break;
            case R.id.nav_play:
                if (videoBean != null) {
                    // Passes the playing flag from the last status query, so the command is based
                    // on that state rather than the icon.
                    setPlayOrPause(videoPlaying);
                } else {
                    MusicManager.getAsync().playOrPause();
                }
                break;
            case R.id.nav_next:
                if (videoBean != null) {
                    mPresenter.next();
                } else {
                    MusicManager.getAsync().next();
                }
                break;
        }
    }

    /**
     * Playing sends play(0) and not playing sends play(1), so one button toggles the video.
     */
    private void setPlayOrPause(boolean videoPlaying) {
        if (!videoPlaying) {
            mPresenter.play(1);
        } else {
            mPresenter.play(0);
        }
    }

    /**
     * Created in initNav and used by the status queries, nav buttons and volume sends.
     */
    private VideoPresenter mPresenter;
    /**
     * Volatile for the same reason as videoPlaying: written on the pool thread, read on the main
     * thread to choose video or music commands.
     */
    private volatile VideoStatus.VideoBean videoBean;
    /**
     * Carries the absolute volume already multiplied by mMargin and runs on the main thread
     * through mHandler; the device volume is set through MusicManager's async access.
     */
    class VolumeRunnable implements Runnable {
        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override
        public void run() {
            VideoStatus playStatus = mPresenter.getPlayStatus();
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }
}
