package com.zalnorel.mylibrary.tool;

import android.annotation.SuppressLint;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Records 16-bit mono PCM at 48 kHz from the microphone (or the USB microphone / input device set
 * on the Builder) on a background thread. Each buffer read is handed to the RecordCallback on that
 * thread; state changes reach the OnStateListener on the main thread.
 */
public class DAudioRecord implements IAudioRecord {
    private static final String TAG = "DAudioRecord";
    public static final int SAMPLE_RATE = 48000;
    public static final int ERROR_INIT = 1;
    public static final int ERROR_READ = 2;

    private final AudioDeviceInfo mPreferredDevice;
    private final boolean mUsbMic;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AudioRecord mAudioRecord;
    private Thread mThread;
    private volatile boolean mRecording;
    private volatile boolean mPaused;
    private RecordCallback mRecordCallback;
    private OnStateListener mOnStateListener;

    private DAudioRecord(Builder builder) {
        mPreferredDevice = builder.deviceInfo;
        mUsbMic = builder.usbMic;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    public void setOnStateListener(OnStateListener listener) {
        mOnStateListener = listener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void start() {
        if (mRecording) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 10 * 2);
        // A USB microphone is taken raw (no voice processing), the built-in one as a plain mic.
        int source = mUsbMic ? MediaRecorder.AudioSource.UNPROCESSED : MediaRecorder.AudioSource.MIC;
        try {
            mAudioRecord = new AudioRecord(source, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
            if (mPreferredDevice != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAudioRecord.setPreferredDevice(mPreferredDevice);
            }
            mAudioRecord.startRecording();
        } catch (Exception e) {
            Log.e(TAG, "start", e);
            releaseRecord();
            if (mRecordCallback != null) {
                mRecordCallback.onError(ERROR_INIT, e);
            }
            return;
        }
        mRecording = true;
        mPaused = false;
        postState(0);
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                while (mRecording) {
                    AudioRecord record = mAudioRecord;
                    if (record == null) {
                        break;
                    }
                    int read = record.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        if (mRecordCallback != null) {
                            mRecordCallback.onError(ERROR_READ, new IllegalStateException("read " + read));
                        }
                        break;
                    }
                    if (read > 0 && !mPaused && mRecordCallback != null) {
                        byte[] data = new byte[read];
                        System.arraycopy(buffer, 0, data, 0, read);
                        mRecordCallback.onSuccess(data);
                    }
                }
            }
        }, TAG);
        mThread.start();
    }

    @Override
    public synchronized void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        if (mThread != null) {
            try {
                mThread.join(500);
            } catch (InterruptedException ignored) {
            }
            mThread = null;
        }
        releaseRecord();
        postState(3);
    }

    /**
     * Buffers keep being read but are not delivered until resume.
     */
    @Override
    public void pause() {
        if (mRecording && !mPaused) {
            mPaused = true;
            postState(1);
        }
    }

    @Override
    public void resume() {
        if (mRecording && mPaused) {
            mPaused = false;
            postState(2);
        }
    }

    @Override
    public void destroy() {
        release();
    }

    public void release() {
        stop();
        mRecordCallback = null;
        mOnStateListener = null;
    }

    private void releaseRecord() {
        if (mAudioRecord != null) {
            try {
                mAudioRecord.stop();
            } catch (Exception ignored) {
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    private void postState(final int state) {
        final OnStateListener listener = mOnStateListener;
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 0:
                        listener.onStart();
                        break;
                    case 1:
                        listener.onPause();
                        break;
                    case 2:
                        listener.onResume();
                        break;
                    default:
                        listener.onStop();
                        break;
                }
            }
        });
    }

    public static class Builder {
        private AudioDeviceInfo deviceInfo;
        private boolean usbMic;

        /**
         * The input device to record from (null: the system's default).
         */
        public Builder setAudioPlaybackCaptureConfig(AudioDeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setIsUsbMic(boolean usbMic) {
            this.usbMic = usbMic;
            return this;
        }

        public DAudioRecord build() {
            return new DAudioRecord(this);
        }
    }

    public interface RecordCallback {
        /**
         * One buffer of PCM data, on the recording thread.
         */
        void onSuccess(byte[] data);

        void onError(int code, Exception e);
    }

    public interface OnStateListener {
        void onStart();

        void onPause();

        void onResume();

        void onStop();
    }
}
