/*
 * Lazily builds one EventBus kept apart from EventBus.getDefault(); synchronized so concurrent
 * first calls share one instance.
 */
package com.selnolia.control.phone.newui.eventbus;

import org.greenrobot.eventbus.EventBus;

public class HomeEventBus {

    private static EventBus sEventBus;

    public static synchronized EventBus getDefault() {
        if (sEventBus == null) {
            sEventBus = new EventBus();
        }
        return sEventBus;
    }
}
