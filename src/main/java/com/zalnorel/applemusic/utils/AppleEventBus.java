/*
 * Hands out the process-wide default EventBus and a separate UI bus that is built lazily, and
 * clear() empties sticky events on both.
 */
package com.zalnorel.applemusic.utils;

import org.greenrobot.eventbus.EventBus;

public class AppleEventBus {

    private static EventBus sUiEventBus;

    public static EventBus getDefault(){
        return EventBus.getDefault();
    }

    /**
     * UI 为主界面使用的 EventBus
     */
    public static synchronized EventBus getUiEventBus(){
        if(sUiEventBus == null){
            sUiEventBus = new EventBus();
        }
        return sUiEventBus;
    }

    public static void clear() {
        EventBus.getDefault().removeAllStickyEvents();
        if(sUiEventBus != null){
            sUiEventBus.removeAllStickyEvents();
            // Dropping the reference makes the next getUiEventBus() call build a new bus instead
            // of reusing this one.
            sUiEventBus = null;
        }
    }
}
