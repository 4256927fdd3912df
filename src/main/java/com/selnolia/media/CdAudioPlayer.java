/*
 * Wraps a native CD audio engine in one player per flag string, with playback, track listing and
 * ripping. Most public calls check isPrepared first, which becomes true only when the prepared
 * event reaches the handler, so earlier calls are ignored or return 0, false or null. Native code
 * reports events through postEventFromNative, which queues them on an EventHandler bound to the
 * creating thread's looper or the main looper. That handler updates state and calls the registered
 * listeners. setDataSource starts native preparation, and getTrackInfo decodes metadata through
 * CdAudioInfo.fromParcel.
 */
package com.selnolia.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class CdAudioPlayer {
    static private final String TAG = "CdAudioPlayer";

    /**
     * The boolean results of the rip callbacks are ignored by the event handler.
     */
    public interface OnRipStartListener {
        boolean onRipStart(CdAudioPlayer player, int track);
    }

    public interface OnRipUpdateListener {
        boolean onRipUpdate(CdAudioPlayer mp, int track, int progress);
    }

    public interface OnRipCompleteListener {
        boolean onRipComplete(CdAudioPlayer player);
    }

    //flag for cd player
    public static final int INFO_FLAG = 0;//only open
    public static final int RIP_FLAG = 1;//rip process
    public static final int PLAY_FLAG = 2;//if cd player play, must send flag

    /**
     * Event codes delivered by the native layer through postEventFromNative; they must match the
     * values the native side sends.
     */
    private static final int CDAUDIO_NOP = 0;
    private static final int CDAUDIO_PREPARED = 1;
    private static final int CDAUDIO_PLAYBACK_COMPLETE = 2;
    private static final int CDAUDIO_SEEK_COMPLETE = 3;
    private static final int CDAUDIO_STARTED = 4;
    private static final int CDAUDIO_PAUSED = 5;
    private static final int CDAUDIO_STOPPED = 6;
    private static final int CDAUDIO_CHANGE_TRACK = 7;

    private static final int CDAUDIO_ERROR = 100;

    //following is for cdda rip.

    private static final int CDAUDIO_CDRIP_START = 300;
    private static final int CDAUDIO_CDRIP_UPDATE = 301;
    private static final int CDAUDIO_CDRIP_COMPLETE = 302;

    /**
     * One player per flag string, created on first request; nothing in this class removes entries,
     * so a cached player stays reachable.
     */
    private static HashMap<String, CdAudioPlayer> sHaspMap = new HashMap<String, CdAudioPlayer>();
    /**
     * Returns null for a null flag; otherwise equal flags always get the same instance.
     */
    public static CdAudioPlayer getInstance(String cdFlag){
        if(cdFlag == null) return null;
        Log.v("vera","getInstance  = " + cdFlag);
        if(sHaspMap.containsKey(cdFlag)){
            return sHaspMap.get(cdFlag);
        }
        CdAudioPlayer player = new CdAudioPlayer(cdFlag);
        sHaspMap.put(cdFlag, player);
        return player;
    }

    /**
     * Binds the handler to the calling thread's looper if it has one, else the main looper, so
     * listener callbacks run on that thread. Native code receives only a weak reference, which
     * postEventFromNative unwraps, so native events do not keep the player alive.
     */
    public CdAudioPlayer(String cdFlag) {
        mCDFlag = cdFlag;
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        native_setup(new WeakReference<CdAudioPlayer>(this));
    }

    /**
     * Set only by the prepared event and cleared by setDataSource; it gates nearly every playback
     * call.
     */
    private boolean isPrepared = false;
    /**
     * Path last handed to native code; null forces the next setDataSource to reload.
     */
    private String mCurrentPath = null;
    public void setDataSource(String path) {
        Log.v("vera", "setDataSource mCurrentPath = " + mCurrentPath + "   path = " + path);
        int i = 0;
        int count = 2;
        // At most two attempts: an exception clears mCurrentPath and the loop retries once, and a
        // second failure falls through silently with nothing prepared.
        while(i < count) {
            try {
                // Same path as before skips the native work and only re-posts the prepared event,
                // so the prepared listener fires again.
                if (mCurrentPath != null && mCurrentPath.equals(path)) {
                    mEventHandler.sendEmptyMessage(CDAUDIO_PREPARED);
                    return;
                }
                mCurrentPath = path;
                // Cleared before the native stop and reload so that calls made during preparation
                // are ignored until the prepared event arrives.
                isPrepared = false;
                native_stop();
                native_setDataSource(path);
                Log.v("vera", "setDataSource native_prepareAsync = ");
                native_prepareAsync();
                return;
            } catch (Exception e) {
                Log.v("vera", "cd setDataSource error = " + e.getMessage());
                mCurrentPath = null;
                e.printStackTrace();
            }
            i++;
        }
    }

    public void prepareAsync() throws IllegalStateException {
    }

    /**
     * Forgets the remembered path only when it equals this node, so the next setDataSource for
     * that node reloads instead of short-circuiting.
     */
    public void resetPlayPath(String devNode) {
        Log.v("vera", "resetPlayPath ------------   devNode = " + devNode + "   mCDFlag = " + mCDFlag);
        if (devNode != null && mCurrentPath != null && mCurrentPath.equals(devNode)) {
            mCurrentPath = null;
        }
    }
    public void start() throws IllegalStateException {
        if(!isPrepared) return;
        Log.v("vera","native_start");
        native_start();

    }

    public void pause() throws IllegalStateException {
        if(!isPrepared) return;
        Log.v("vera","native_pause");
        native_pause();
    }

    public boolean isPlaying() {
        if(!isPrepared) return false;
        Log.v("vera","native_isPlaying");
        return native_isPlaying();
    }

    /**
     * Zero means no flag has been recorded yet.
     */
    private int stopFlag = 0;
    /**
     * The first flag is only recorded; a later, different flag replaces it and stops native
     * playback if prepared. Example: from 0, cdStop(2) stores 2; cdStop(2) again returns at once;
     * cdStop(1) stores 1 and then stops.
     */
    public void cdStop(int flag) {
        Log.v("vera","cdStop ------------  this.stopFlag =  " + stopFlag + "   stopFlag = " + flag);
        if(stopFlag == flag) return;
        if(stopFlag == 0){
            stopFlag = flag;
            return;
        }
        stopFlag = flag;
        if(!isPrepared) return;
        Log.v("vera","native_stop");
        native_stop();
    }

    public void stop() throws IllegalStateException {
        if(!isPrepared) return;
        Log.v("vera","native_pause");
        native_pause();
    }

    public void reset() {

    }

    /**
     * Only these four listeners are cleared; native state is not touched here.
     */
    public void release() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
    }

    public void seekTo(int msecs) throws IllegalStateException {
        if(!isPrepared) return;
        native_seekTo(msecs);
    }

    public int getDuration() {
        if(!isPrepared) return 0;
        return native_getDuration();
    }

    public int getCurrentPosition() {
        if(!isPrepared) return 0;
        return native_getCurrentPosition();
    }

    public int getTrackCount() throws IllegalStateException {
        if(!isPrepared) return 0;
        return native_getTrackCount();
    }

    /**
     * Hands native code an empty parcel to fill; a zero return means success and the parcel is
     * decoded, otherwise null is returned. The parcel is recycled on both paths once it is no
     * longer read.
     */
    public List<CdAudioInfo> getTrackInfo() throws IllegalStateException {
        if(!isPrepared) return null;
        Parcel p = Parcel.obtain();
        int ret = native_getTrackInfo(p);
        if (ret == 0) {
            List<CdAudioInfo> audioInfos = CdAudioInfo.fromParcel(p);
            p.recycle();
            return audioInfos;
        } else {
            p.recycle();
            return null;
        }
    }

    public  int playSubTrack(int index) throws IllegalStateException{
        Log.v("vera","playSubTrack  trackIndex = " + index + "   isPrepared = " + isPrepared);
        if(!isPrepared) return 0;
        return native_playSubTrack(index);
    }

    //CDDA RIP start
    public void rip(String dir) throws IllegalStateException {
        // Progress arrives later through the rip start, update and complete listeners, not through
        // this call.
        Log.v("vera","rip isPrepared = " + isPrepared);
        if(!isPrepared) return;
        Log.v("vera", "native_rip");
        native_rip(dir);
    }

    protected OnRipStartListener mOnRipStartListener;

    public void setOnRipStartListener(OnRipStartListener l) {
        mOnRipStartListener = l;
    }

    protected OnRipUpdateListener mOnRipUpdateListener;

    public void setOnRipUpdateListener(OnRipUpdateListener l) {
        mOnRipUpdateListener = l;
    }

    protected OnRipCompleteListener mOnRipCompleteListener;

    public void setOnRipCompleteListener(OnRipCompleteListener l) {
        mOnRipCompleteListener = l;
    }

    protected OnErrorListener mOnErrorListener;
    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public interface OnErrorListener {
        boolean onError(CdAudioPlayer cdaudio, int what, int extra);
    }

    private native int native_getTrackInfo(Parcel p);

    private native void native_prepareAsync();

    private native int native_playSubTrack(int index);

    private native int native_getCurrentPosition();

    private native void native_start();

    private native void native_stop();

    private final native void native_setup(Object cdaudio_this);

    private final native void native_finalize();

    private native void native_release();

    private native void native_pause();

    private native void native_seekTo(int i);

    private native int native_reset();

    private native boolean native_isPlaying();

    private native int native_getDuration();

    private native int native_getTrackCount();

    private native void native_setDataSource(String dataFlag);

    private native void native_rip(String outputDir);


    /**
     * The handler treats zero as meaning the native side is gone and drops pending events.
     */
    private long mNativeContext;
    private String mCDFlag;
    private static final native void native_init();
    static{
        // The library must load before native_init and every other native call, so this runs once
        // when the class is first used.
        System.loadLibrary("zidoocdaudio");
        native_init();
    }

    private EventHandler mEventHandler;

    /**
     * Inner, non-static class: besides mCdPlayer it reads and writes the outer player's isPrepared
     * and listener fields directly.
     */
    private class EventHandler extends Handler {
        private CdAudioPlayer mCdPlayer;

        public EventHandler(CdAudioPlayer cdap, Looper looper) {
            super(looper);
            this.mCdPlayer = cdap;
        }

        @Override
        public void handleMessage(Message msg) {
            // Guards every event, so no listener runs once the native context reads zero.
            if (mCdPlayer.mNativeContext == 0) {
                Log.w(TAG, "cd audio player went away with unhandled events");
                return;
            }

            switch (msg.what) {
                case CDAUDIO_PREPARED:
                    // The only place isPrepared becomes true.
                    isPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(mCdPlayer);
                    }
                    return;

                case CDAUDIO_PLAYBACK_COMPLETE:
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mCdPlayer);
                    }
                    return;

                case CDAUDIO_SEEK_COMPLETE:
                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete(mCdPlayer);
                    }
                    return;

                // An error listener returning true suppresses the completion callback; with no
                // error listener, or a false return, completion still fires.
                case CDAUDIO_ERROR:
                    Log.v("vera","Error CDAUDIO_ERROR   ");
                    Log.e(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    boolean error_was_handled = false;
                    if (mOnErrorListener != null) {
                        error_was_handled = mOnErrorListener.onError(mCdPlayer, msg.arg1, msg.arg2);
                    }

                    if (mOnCompletionListener != null && !error_was_handled) {
                        mOnCompletionListener.onCompletion(mCdPlayer);
                    }
                    return;

                // arg1 carries the new track index.
                case CDAUDIO_CHANGE_TRACK:
                    if(mOnChangeTrackListener != null) {
                        mOnChangeTrackListener.onChangeTrack(mCdPlayer, msg.arg1);
                    }
                    break;
                case CDAUDIO_CDRIP_START: //for cdda rip start
                    if (mOnRipStartListener != null) {
                        mOnRipStartListener.onRipStart(mCdPlayer, msg.arg1);
                    }
                    return;
                // arg1 is the track and arg2 the progress value.
                case CDAUDIO_CDRIP_UPDATE: //for cdda rip update
                    if (mOnRipUpdateListener != null) {
                        mOnRipUpdateListener.onRipUpdate(mCdPlayer, msg.arg1, msg.arg2);
                    }
                    return;
                case CDAUDIO_CDRIP_COMPLETE: //for cdda rip complete;
                    if (mOnRipCompleteListener != null) {
                        mOnRipCompleteListener.onRipComplete(mCdPlayer);
                    }
                    return;

                // Start, pause and stop events are acknowledged with no callback.
                case CDAUDIO_STARTED:
                case CDAUDIO_PAUSED:
                case CDAUDIO_STOPPED:
                    return;
                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }

    /**
     * Called from native code with the weak reference passed to native_setup; it returns silently
     * if the player was collected or has no handler. Because the message is queued, listeners run
     * later on the handler's looper thread, not on the native caller's thread.
     */
    private static void postEventFromNative(Object mediaplayer_ref, int what, int arg1, int arg2, Object obj) {
        CdAudioPlayer d = (CdAudioPlayer) ((WeakReference) mediaplayer_ref).get();
        if (d == null) return;

        if (d.mEventHandler != null) {
            Message msg = (Message) d.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            d.mEventHandler.sendMessage(msg);
        }
    }

    public interface OnPreparedListener {
        void onPrepared(CdAudioPlayer cdaudio);
    }

    private OnPreparedListener mOnPreparedListener;

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public interface OnCompletionListener {
        void onCompletion(CdAudioPlayer cdaudio);
    }

    private OnCompletionListener mOnCompletionListener;

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(CdAudioPlayer cdaudio);
    }

    private OnSeekCompleteListener mOnSeekCompleteListener;

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public interface OnChangeTrackListener {
        void onChangeTrack(CdAudioPlayer cdaudio, int audioTrackIndex);
    }

    private OnChangeTrackListener mOnChangeTrackListener;

    public void setOnChangeTrackListener(OnChangeTrackListener listener) {
        mOnChangeTrackListener = listener;
    }

    /**
     * Releases the native side only when the player is garbage collected; players held in the
     * instance map stay reachable, so this does not run for them.
     */
    @Override
    protected void finalize() {
        native_finalize();
    }
}
