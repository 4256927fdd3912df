/*
 * Mirrors a remote device's screen onto a SurfaceView and adds remote-control buttons, a volume
 * slider, text input that is sent to the device, and proximity-sensor key events. Once the surface
 * exists, a delayed task asks the device over HTTP for a mirroring port, an IP and a video size.
 * It then resizes the surface to that aspect ratio and starts a Scrcpy session, which also
 * receives the surface's touches. Surface destruction and pause stop the session, while the
 * settings dialog stops it and reposts the same start task. Music state pushed through
 * MusicManager, together with a background video-status query, drives the play icon and the volume
 * slider; clicks go to the video presenter, to MusicManager or to key commands.
 */
package com.selnolia.control.phone.module.remotescreen;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class RemoteScreenFragment extends Fragment implements SensorEventListener, View.OnClickListener {
    private static final String TAG = "RemoteScreenFragment";
    /**
     * Becomes false once checkSocketConnection sees a connected socket within its polling window.
     */
    public boolean first_time = true;
    private SurfaceView surfaceView;
    /**
     * Starts as the host argument. After a successful start response it is replaced by the
     * returned IP, so later stop, restart and input requests go to that IP.
     */
    private String serverAdr = "";
    /**
     * Mirroring port from the start response; it is 0 until the first response and is used in the
     * stop URL.
     */
    private int port;
    /**
     * Null until the start response arrives, and null again after closeService or a restart.
     * Handlers check it for null, and background readers copy it to a local first.
     */
    private Scrcpy scrcpy;
    private long timestamp = 0;
    SensorManager sensorManager;
    private ImageButton close;
    private RelativeLayout content;
    private Surface surface;
    private VerticalSeekBar volume_seek;
    private VideoPresenter mPresenter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isFirst = true;
    private boolean isApp = false;
    private boolean audioPlaying = false;
    /**
     * Volatile because it is written on videoThreadPool and read on the main thread by the play
     * click and by onStateChanged.
     */
    private volatile boolean videoPlaying = false;
    private ExecutorService videoThreadPool = Executors.newCachedThreadPool();
    /**
     * Set by the background status query; once it is non-null, the play, next and previous buttons
     * go through the video presenter.
     */
    private volatile VideoStatus.VideoBean videoBean;
    private View mContentView;

    private ImageView volume_icon;

    private TextView tv_volum;
    private LinearLayout ll_volume;
    /**
     * Volume step from the latest volume data: device volumes are divided by it into slider
     * positions, and slider positions are multiplied by it back.
     */
    private int mMargin;
    /**
     * The pending debounced volume send, replaced on each slider move.
     */
    private VolumeRunnable mVolumeRunnable;
    private View mView;
    private ZcpDevice mDevice;
    /**
     * Builds a fragment with only the host argument, so isApp falls back to the field's default of
     * false when initView reads the arguments.
     */
    public static RemoteScreenFragment newInstance(String host) {
        RemoteScreenFragment remoteScreenFragment = new RemoteScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("host", host);
        remoteScreenFragment.setArguments(bundle);
        return remoteScreenFragment;
    }
    /**
     * isApp is also kept in the arguments, so a fragment recreated by the system keeps the back
     * arrow.
     */
    public static RemoteScreenFragment newInstance(String host, boolean isApp) {
        RemoteScreenFragment remoteScreenFragment = new RemoteScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("host", host);
        bundle.putBoolean("isApp", isApp);
        remoteScreenFragment.setArguments(bundle);
        remoteScreenFragment.isApp = isApp;
        return remoteScreenFragment;
    }



    @
    Nullable
    @
    Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before the view is returned, so every view is wired by the time the
        // fragment receives it.
        mContentView=inflater.inflate(R.layout.fragment_surface, container, false);
        Log.i("zxs", "RemoteScreenFragment - onCreateView: ");
        initView();
        return mContentView;
    }


    /**
     * Reads the arguments, wires every view and listener, and registers the proximity listener and
     * the surface callback. All lookups go through mContentView, so this must run after inflation.
     * When the fragment is not added it returns at once and leaves every field null.
     */
    private void initView() {
        Log.d(TAG, "initView: ");
        if (!isAdded()) return;
        serverAdr = getArguments().getString("host");
        // The stored argument wins, and the field's value is only the default when the key is
        // absent.
        isApp = getArguments().getBoolean("isApp", isApp);
        MusicManager.reset(((App) App.context).getDevice());
        if ( mContentView.findViewById(R.id.iv_back)!=null){
            ImageView iv_back = mContentView.findViewById(R.id.iv_back);
            iv_back.setVisibility(isApp ? View.VISIBLE : View.GONE);
            // Removes this fragment with only an exit animation; commitNow applies the removal
            // synchronously.
            iv_back.setOnClickListener(v -> {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(0, R.anim.right_out)
                        .remove(RemoteScreenFragment.this)
                        .commitNow();
            });
        }

        surfaceView = (SurfaceView) mContentView.findViewById(R.id.decoder_surface);
        surfaceView.setZOrderOnTop(false);
        content = (RelativeLayout) mContentView.findViewById(R.id.rl_surface_content);
        volume_seek = (VerticalSeekBar) mContentView.findViewById(R.id.volume_seek);
        volume_icon = (ImageView) mContentView.findViewById(R.id.volume_icon);
        tv_volum = (TextView) mContentView.findViewById(R.id.tv_volum);
        ll_volume = (LinearLayout) mContentView.findViewById(R.id.ll_volume);

        mContentView.findViewById(R.id.volume_down).setOnClickListener(this);
        mContentView.findViewById(R.id.volume_up).setOnClickListener(this);

        volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        surface = holder.getSurface();
        setDisplayNdTouch();
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // This registration is undone only in closeService, so the sensor stays active until the
        // surface is destroyed or the socket check gives up.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        close = (ImageButton) mContentView.findViewById(R.id.close);
        close.setOnClickListener(v -> {

            showDialog();
        });
        holder.addCallback(callback);
        // The navigation buttons stay hidden until a start response carries isShowMenu set to
        // true.
        mContentView.findViewById(R.id.nav_layout).setVisibility(View.GONE);
        mContentView.findViewById(R.id.nav_play).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_next).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_previous).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_home).setOnClickListener(this);
        mContentView.findViewById(R.id.ib_back).setOnClickListener(this);
        mContentView.findViewById(R.id.input).setOnClickListener(this);
        mContentView.findViewById(R.id.nav_info).setOnClickListener(this);
        // The presenter is bound to whatever getDevice returns at this moment, which may be null.
        mPresenter = new VideoPresenter(getDevice());

        // The sync-input button shows when the feature utility reports support or the device's app
        // code is at least 0x1ec0. The null check keeps the second test from running without a
        // device.
        mContentView.findViewById(R.id.input).setVisibility(
                SupportedFeaturesUtil.canSyncEdit(getContext()) || (getDevice() != null && getDevice().getAppCode() >= 0x1ec0) ? View.VISIBLE : View.GONE);

    }


    /**
     * Only onSetting acts, and it restarts mirroring; onChange does nothing.
     */
    private void showDialog() {
       new  CastSettingDialog(getContext(),R.string.dmp_cast_vertical_screen_setting)
               .setOnActionListener(new CastSettingDialog.OnActionListener() {
                   @Override
                   public void onSetting() {
                       restartScrcpy();
                   }
                   @Override
                   public void onChange() {
                   }
               }
               ).show();
    }

    /**
     * Prefers the device held by App, then falls back to the one stored through SPUtil, caching
     * whichever is found. When both are null it returns null and tries again on the next call.
     */
    public ZcpDevice getDevice() {
        if (mDevice == null) {
            ZcpDevice device = ((App) App.context).getDevice();
            if (device != null) {
                mDevice = device;
            } else {
                device = SPUtil.getDevice(App.context);
                if (device != null) {
                    Log.i("zxs", "getDevice: 从SP中提取的Device信息");
                    mDevice = device;
                    return device;
                }
            }
        }
        return mDevice;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored so that changeVideoSize can measure the root view when no full-screen size is
        // used.
        mView = getView();
        // Runs changeVideoSize once, at the first pre-draw after layout when the root has a
        // measured size, then removes itself. Returning true lets that frame draw.
        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                changeVideoSize();
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i("zxs", "surfaceCreated: ");
            // Kept so that the start task draws into this holder's surface.
            surfaceHolder = holder;
            /*延迟500ms执行，如果在500ms内调用了surfaceDestroyed，就不执行刚才的任务*/
            mHandler.postDelayed(runnableSurfaceCreate, 500);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.i("zxs", "surfaceChanged: ");
            // Runs on each size or format change. The check acts only when a Scrcpy already
            // exists, so a change that arrives before the start response does nothing.
            checkSocketConnection();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i("zxs", "surfaceDestroyed: ");
            // closeService removes every callback from mHandler, which is how a destroy within 500
            // ms cancels the pending start task.
            closeService();
            isFirst = true;
        }
    };

    private SurfaceHolder surfaceHolder;


    /**
     * Polls on a pool thread up to 50 times, 100 ms apart (about 5 seconds), and stops as soon as
     * the socket reports connected. If it never connects, closeService tears the session down. The
     * local copy keeps the loop on one session even if the field is cleared meanwhile.
     */
    private void checkSocketConnection() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
            Scrcpy scrcpy = this.scrcpy;
            if (scrcpy != null) {
                //最多循环50次
                int loopCount = 50;
                while (loopCount != 0 && !scrcpy.checkSocketConnection()) {
                    loopCount--;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // loopCount reaches 0 only after 50 failed checks; a success on any check leaves
                // it positive.
                if (loopCount == 0) {
                    closeService();
                } else {
                    first_time = false;
                }
            }
        });
    }

    /**
     * Requests the start URL for serverAdr. On success it parses the port, IP and video size, then
     * creates and starts a new Scrcpy on the current surface. A JSON error is only printed and
     * leaves no session.
     */
    Runnable runnableSurfaceCreate = new Runnable() {
        @Override
        public void run() {
            isFirst = false;
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    OkGo.< String > get(ScrcpyApi.getStartUrl(getContext(), serverAdr)).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            int scrcpyPort;
                            String ip;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                scrcpyPort = jsonObject.getInt("port");
                                ip = jsonObject.getString("ip");
                                // The menu is shown only when isShowMenu is present and true;
                                // otherwise the current visibility stays, either GONE from init or
                                // VISIBLE from an earlier response.
                                if (jsonObject.has("isShowMenu") && jsonObject.getBoolean("isShowMenu")){
                                    mContentView.findViewById(R.id.nav_layout).setVisibility(View.VISIBLE);
                                }
                                // The layout is recomputed when the width or the height changes.
                                if (Scrcpy.screenWidth != jsonObject.getInt("videoWidth")
                                        || Scrcpy.screenHeight != jsonObject.getInt("videoHeight")) {
                                    Scrcpy.screenWidth = jsonObject.getInt("videoWidth");
                                    Scrcpy.screenHeight = jsonObject.getInt("videoHeight");
                                    changeVideoSize();
                                }
                                // Because serverAdr is overwritten here, a restart's next start
                                // request also goes to this IP.
                                serverAdr = ip;
                                port = scrcpyPort;
                                scrcpy = new Scrcpy(port);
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
     * Final mirror size in pixels, passed with every touch to Scrcpy.touchEvent; both values stay
     * 0 until changeVideoSize runs.
     */
    private int surfaceWidth, surfaceHeight;

    public void changeVideoSize() {
        try {
            // 55 dp is taken from the available width, and a further 4 pixels from each axis.
            int size = Utils.dip2px(App.context, 55f);
            int width;
            int height;
            // When getOrientation is true, the full screen size is used; otherwise the fragment
            // root's measured size is used, fetched lazily if onViewCreated has not stored it.
            if (OrientationUtil.getOrientation()) {
                width = ScreenUtils.getScreenWidth(requireActivity());
                height = ScreenUtils.getScreenHeight(requireActivity());
            } else {
                if (mView == null) {
                    mView = getView();
                }
                width = mView.getWidth();
                height = mView.getHeight();
            }
            Log.d(TAG, "changeVideoSize: -" + OrientationUtil.getOrientation() + width + "-height:" + height);
            //1.比较两个分辨率的焦点，分别乘于盒子，取较大值，无视图小边
            if (Scrcpy.screenHeight * (float) (width - size - 4) > Scrcpy.screenWidth * (float) (height - 4)) {
                surfaceWidth = (int) ((height - 4) / (float) Scrcpy.screenHeight * Scrcpy.screenWidth);
                surfaceHeight = height - 4;
            } else {
                surfaceWidth = width - size - 4;
                surfaceHeight = (int) (surfaceWidth / (float) Scrcpy.screenWidth * Scrcpy.screenHeight);
            }


            // The container is 2 pixels larger than the surface on each axis and centred in its
            // parent, while the surface gets the exact computed size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(surfaceWidth + 2, surfaceHeight + 2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            content.setLayoutParams(params);
            RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(surfaceWidth, surfaceHeight);
            surfaceView.setLayoutParams(surfaceParams);
            // The close button is shown only in this mode and is never hidden here.
            if (OrientationUtil.getOrientation()) {
                close.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Touches go to the current session along with the mirror size; with no session they are not
     * consumed.
     */
    public void setDisplayNdTouch() {
        surfaceView.setOnTouchListener((v, event) -> {
            Scrcpy scrcpy = this.scrcpy;
            if (scrcpy != null) {
                return scrcpy.touchEvent(v, event, surfaceWidth, surfaceHeight);
            }
            return false;
        });
    }


    @
    Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        Log.i("zxs", "onPause: ");
        // Pause and StopService act on the same session, but neither the HTTP stop nor clearing
        // the field happens here, so onResume calls resume on that same object.
        if (scrcpy != null) {
            scrcpy.pause();
        }
        //这里触发生命周期onPause的时候，就取消连接
        if (scrcpy != null) {
            scrcpy.StopService();
        }
    }

    @
    Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        if (scrcpy != null) {
            scrcpy.resume();
        }
        // Registers this fragment for @MusicView callbacks such as onStateChanged; the matching
        // detach is in onDestroy.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // A reading of exactly 0 sends key code 28 and any other reading sends 29, in both cases
        // only while a session exists.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (sensorEvent.values[0] == 0) {//如果有物体靠近
                if (scrcpy != null) {
                    scrcpy.sendKeyEvent(28);

                }
            } else {//如果有物体离开
                if (scrcpy != null) {
                    scrcpy.sendKeyEvent(29);

                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        MusicManager.getInstance().detach(this);
    }

    /**
     * Cancels everything queued on mHandler (the pending start task, the debounced volume send and
     * icon updates), unregisters the sensor, asks the device to stop using the last address and
     * port, then stops and drops the local session. It is called both from surfaceDestroyed and
     * from the socket check's pool thread.
     */
    private void closeService() {
        mHandler.removeCallbacksAndMessages(null);
        sensorManager.unregisterListener(this);
        OkGo.< String > get(ScrcpyApi.getStopUrl(serverAdr, port)).execute(new StringCallback() {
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
     * The local session is stopped only after the device answers the stop request. The start task
     * is then reposted after 500 ms and fetches a new port and size. If the stop request fails,
     * nothing restarts.
     */
    private void restartScrcpy(){
        OkGo.< String > get(ScrcpyApi.getStopUrl(serverAdr, port)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (scrcpy != null) {
                    scrcpy.StopService();
                    scrcpy = null;
                }
                mHandler.postDelayed(runnableSurfaceCreate,500);
            }
        });
    }

    /**
     * Called with each music state. It stores the state in MusicManager, starts a background
     * video-status query, then sets the play icon from video state left by an earlier query, or
     * from the music state when no video is known.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        state.getZalnoRelPlayInfo();
        // The query finishes later, so this call sees its result only through the posted icon
        // update; later calls see it through videoBean and videoPlaying.
        videoThreadPool.execute(() -> {
            VideoStatus playStatus = mPresenter.getPlayStatus();
            if (playStatus != null) {
                VideoStatus.VideoBean video = playStatus.getVideo();
                videoBean = video;
                if (video != null) {
                    // A status of 1 counts as playing and selects the play drawable.
                    final boolean playing = video.getStatus() == 1;
                    videoPlaying = playing;
                    // Posted to the main looper because this code runs on a videoThreadPool
                    // thread.
                    mHandler.post(() -> ((ImageView) mContentView.findViewById(R.id.nav_play)).setImageResource(playing ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p));
                }
            }
        });

        // Once any video bean has been seen, the icon follows the video flag; otherwise a music
        // state value of 3 selects the play drawable.
        if (videoBean != null) {
            ((ImageView) mContentView.findViewById(R.id.nav_play)).setImageResource(videoPlaying ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p);
        } else {
            ((ImageView) mContentView.findViewById(R.id.nav_play)).setImageResource(state.getState() == 3 ? R.drawable.home_cast_t8_play_p : R.drawable.home_cast_t8_pause_p);
        }
        MusicState.VolumeDataBean volumeData = state.getVolumeData();
        if (volumeData != null) {
            int volume = volumeData.getMaxVolume();
            int currenttVolume = volumeData.getCurrenttVolume();
            int minVolume = volumeData.getMinVolume();
            mMargin = volumeData.getMMargin();
            boolean isMute = volumeData.isIsMute();
            boolean lock = volumeData.isIsLock();
            String display = volumeData.getDisplay();
            boolean max = volumeData.isVolumeEnable();
            // When volume is disabled the whole volume group becomes INVISIBLE, which keeps its
            // space in the layout.
            ll_volume.setVisibility(max ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(display);
            // Skipped while the user drags, so pushed state does not move the thumb. Values are
            // divided by the step: max 100 and current 37 with a step of 5 give a max of 20 and a
            // progress of 7. A step of 0 throws ArithmeticException.
            if (isCanChangeProgress) {
                volume_seek.setMax(volume / mMargin);
                volume_seek.setProgress(currenttVolume / mMargin);
            }
            volume_icon.setImageResource(isMute ? R.drawable.app_control_icon_volume_off : R.drawable.app_control_icon_volume_on);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.nav_play:
                // Video controls take over once any video status has been seen; until then
                // MusicManager handles playback.
                if (videoBean != null) {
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
            case R.id.nav_previous:
                if (videoBean != null) {
                    mPresenter.previous();
                } else {
                    MusicManager.getAsync().last();
                }
                break;
            case R.id.nav_home:
                new ControlPresenter(getDevice()).controlKey("Home");
                break;
            case R.id.ib_back:
                new ControlPresenter(getDevice()).controlKey("Back");
                break;
            case R.id.volume_down:
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
            case R.id.input:
                // Every edit sends the whole current text, URL-encoded as UTF-8, to the device's
                // inputtext endpoint on App.ZCP_PORT. If encoding throws, the raw text is sent
                // instead.
                CastInputEditDialog dialog = new CastInputEditDialog(getContext()).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String string = editable.toString();
                        try {
                            string = URLEncoder.encode(string, "utf-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("zxs", "RemoteScreenActivity - afterTextChanged: string = " + string);
                        OkGo.< String > get("http://" + serverAdr + ":" + App.ZCP_PORT + "/SelnoliaControlCenter/inputtext?text=" + string).execute(new StringCallback() {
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
            case R.id.nav_info:
                // The Info key is sent only when SPUtil.isSelnolia returns false.
                if (!SPUtil.isSelnolia(getContext()))
                    new ControlPresenter(getDevice()).controlKey("Info");
                break;

        }
    }

    /**
     * False while the slider thumb is held, which blocks progress updates driven by pushed state.
     */
    private boolean isCanChangeProgress = true;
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

    /**
     * Static, so it holds no reference to the fragment. It carries an absolute device volume and
     * sends it through MusicManager when run on the main handler.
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

    /**
     * The flag is the current state, so a playing video sends play(0) and a paused one sends
     * play(1).
     */
    private void setPlayOrPause(boolean videoPlaying) {
        if (!videoPlaying) {
            mPresenter.play(1);
        } else {
            mPresenter.play(0);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
