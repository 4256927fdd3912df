/*
 * Event that carries the connected MediaBrowserCompat to subscribers through its getter.
 */
package com.zalnorel.applemusic.event;

import android.support.v4.media.MediaBrowserCompat;

/**
 * 事件-媒体浏览器已连接
 */

public class MediaBrowserConnectedEvent {

    MediaBrowserCompat mediaBrowser;

    public MediaBrowserConnectedEvent(MediaBrowserCompat mediaBrowser) {
        this.mediaBrowser = mediaBrowser;
    }

    public MediaBrowserCompat getMediaBrowser() {
        return mediaBrowser;
    }
}
