/*
 * Base for this module's activities. Each instance attaches to the shared MusicManager and
 * registers on the default EventBus in onCreate, then undoes both in onDestroy. It also offers
 * toast helpers and a device lookup that falls back from the App to saved preferences.
 */
package com.zalnorel.tunein.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.bean.TuneinEvent;
import com.selnolia.evtool.ZalnorelTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class TuneinBaseActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so subclasses can post UI work from any thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.getInstance().attach(this);
        EventBus.getDefault().register(this);
    }

    protected void toast(int stringId) {
        ZalnorelTool.toast(this, getString(stringId));
    }

    protected void toast(String msg) {
        ZalnorelTool.toast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(TuneinEvent event) {

    }

    protected App getApp() {
        return (App) getApplication();
    }

    private ZcpDevice mDevice;

    /**
     * Prefers the App's device, then the one saved through SPUtil; if both are null, returns the
     * device cached by an earlier call, or null if there is none.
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
}
