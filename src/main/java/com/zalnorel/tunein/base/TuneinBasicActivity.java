/*
 * Base activity without the MusicManager or EventBus hookup. It offers a toast helper, the same
 * App-then-preferences device lookup, and isNotChange, which filters out repeated music-state
 * updates.
 */
package com.zalnorel.tunein.base;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.evtool.ZalnorelTool;

public abstract class TuneinBasicActivity extends AppCompatActivity {

    protected void toast(String msg) {
        ZalnorelTool.toast(this, msg);
    }

    private ZcpDevice mDevice;
    private MusicState mMusicState;

    protected App getApp() {
        return (App) getApplication();
    }

    /**
     * When both the App and SPUtil yield null, the device cached by an earlier call is returned,
     * possibly null.
     */
    protected ZcpDevice getDevice() {
        ZcpDevice device = getApp().getDevice();
        if (device != null) {
            mDevice = device;
        } else {
            device = SPUtil.getDevice(getApplicationContext());
            if (device != null) {
                mDevice = device;
                return mDevice;
            }
        }
        return mDevice;
    }

    /**
     * Returns true only when the cached and new states both have a playing Music with equal guide
     * ids and equal state; the cache is replaced on every call. The first call caches and returns
     * false. For example, two updates for the same station that are both playing give true on the
     * second call, while a change of state gives false.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (mMusicState == null) {
            mMusicState = musicState;
        } else {
            Music cacheMusic = mMusicState.getPlayingMusic();
            Music mediaDataBean = musicState.getPlayingMusic();
            if (cacheMusic != null && mediaDataBean != null) {
                boolean isEqId = TextUtils.equals(cacheMusic.getTuneinGuideId(), mediaDataBean.getTuneinGuideId());
                boolean isEqState = mMusicState.getState() == musicState.getState();
                if (isEqId && isEqState) {
                    mMusicState = musicState;
                    return true;
                } else {
                    mMusicState = musicState;
                    return false;
                }
            } else {
                mMusicState = musicState;
                return false;
            }
        }
        return false;
    }
}
