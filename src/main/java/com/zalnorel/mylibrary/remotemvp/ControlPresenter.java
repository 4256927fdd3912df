package com.zalnorel.mylibrary.remotemvp;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;

/**
 * Sends remote-control keys to a device: controlKey("VolumeUp") requests
 * http://host:port/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.VolumeUp on a background
 * thread. The reply is not read.
 */
public class ControlPresenter {
    private static final String SEND_KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";

    private final ZcpDevice mDevice;
    private ControlView mView;

    public ControlPresenter(ZcpDevice device) {
        mDevice = device;
    }

    public void attachView(ControlView view) {
        mView = view;
    }

    /**
     * Forgets the view if it is the one attached.
     */
    public void detachView(ControlView view) {
        if (mView == view) {
            mView = null;
        }
    }

    /**
     * Without a device nothing is sent.
     */
    public void controlKey(String key) {
        if (mDevice == null || key == null) {
            return;
        }
        final String url = Utils.toUrl(mDevice, SEND_KEY + key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.connect(url);
            }
        }).start();
    }
}
