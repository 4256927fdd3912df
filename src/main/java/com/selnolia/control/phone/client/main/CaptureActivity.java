/*
 * Ties the scan screen's lifecycle to the camera. The camera opens once the SurfaceView's surface
 * exists, either right away in onResume or later in surfaceCreated, and it closes in onPause and
 * surfaceDestroyed. A CaptureActivityHandler is created after the camera opens, and this activity
 * serves as its CaptureObserver for viewfinder redraws, forwarded messages and decoded results. A
 * decoded barcode plays a sound, vibrates briefly, and finishes the activity with the text in the
 * "spec" extra.
 */
package com.selnolia.control.phone.client.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.qr.camera.CameraManager;
import com.selnolia.control.phone.client.qr.decode.CaptureActivityHandler;
import com.selnolia.control.phone.client.qr.decode.CaptureObserver;
import com.selnolia.control.phone.client.qr.decode.InactivityTimer;
import com.selnolia.control.phone.client.qr.view.ViewfinderView;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera, draws a viewfinder to help the user place the barcode, and returns the
 * scanned text as the activity result.
 */
public class CaptureActivity extends BaseThemeActivity implements SurfaceHolder.Callback, CaptureObserver, View.OnClickListener {

    /**
     * Vibration length in milliseconds after a successful scan.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Tracks whether the preview surface currently exists. onResume uses it to decide whether to
     * open the camera now or wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private ViewfinderView mFinderView;
    private SoundPool mSoundPool;
    private int mSoundId;
    private CaptureActivityHandler handler;

    public CaptureActivity() {
        // Allows up to 4 simultaneous streams on the voice-call audio stream. It is created here
        // so the sound can be loaded in onCreate.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_VOICE_CALL, 5);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Must run before any CameraManager.get() call in this class.
        CameraManager.init();
        this.mFinderView = (ViewfinderView) findViewById(R.id.vfv);
        findViewById(R.id.bt_back).setOnClickListener(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mSoundId = mSoundPool.load(this, R.raw.sd, 1);
        checkPermissions(Manifest.permission.CAMERA);
    }

    @Override
    protected void onShowDialogTipUserGoToAppSetting() {
        showDialogTipUserGoToAppSetting(R.string.camera_permission_denied, R.string.msg_allow_camera);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView sfView = (SurfaceView) findViewById(R.id.sf_capture);
        // init the camera mSurfaceHolder.
        SurfaceHolder surfaceHolder = sfView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quitting and dropping the handler before the camera closes lets initCamera build a fresh
        // one after the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        mSoundPool.release();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps the camera from being opened twice if the callback added in onResume
        // fires again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void handleDecode(final Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        mSoundPool.play(mSoundId, 1, 1, 0, 0, 1);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
        // The result intent targets HomeActivity or HomeLandActivity depending on orientation and
        // carries the scanned text in "spec" with result code 0.
        Intent homeIntent = new Intent(this, OrientationUtil.getOrientation() ? HomeActivity.class : HomeLandActivity.class);
        homeIntent.putExtra("spec", rawResult.getText());
        setResult(0, homeIntent);
        finish();
    }

    @Override
    public void drawViewfinder() {
        this.mFinderView.drawViewfinder();
    }

    @Override
    public void handMessage(Message message) {
        handler.sendMessage(message);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mFinderView;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
