/*
 * Gives access to two EventBus instances: the library's global default bus and a separate bus,
 * created on first request and kept in a static field. clear drops the sticky events from both
 * buses.
 */
package com.zalnorel.applemusic.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一管理EventBus
 */

public class AppleEventBus {

    private static EventBus sMvpEventBus;

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getMpvEventBus() {

        if (null == sMvpEventBus) {
            sMvpEventBus = new EventBus();
        }
        return sMvpEventBus;
    }

    /**
     * 清除所有粘性事件
     */
    public static void clear() {
        EventBus.getDefault().removeAllStickyEvents();
        if (null != sMvpEventBus) {
            sMvpEventBus.removeAllStickyEvents();
            // After this, the next getMpvEventBus call creates a new bus, and subscribers
            // registered on the old bus no longer get its events.
            sMvpEventBus = null;
        }
    }
}
