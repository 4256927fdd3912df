package com.selnolia.control.phone.tool;

import com.selnolia.control.phone.module.setting.base.ObserveInerface;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device-settings screens that are open (they register themselves) so that one screen
 * can ask another to read its values again after a change: notifyRefreshSpecialPage refreshes the
 * registered screens of the class named.
 */
public class ActivityObserveManager {
    private static final ActivityObserveManager INSTANCE = new ActivityObserveManager();
    private final List<ObserveInerface> observers = new ArrayList<>();

    public static ActivityObserveManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserve(ObserveInerface observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserve(ObserveInerface observer) {
        observers.remove(observer);
    }

    public synchronized void clearObserve() {
        observers.clear();
    }

    public void notifyRefreshSpecialPage(String className) {
        List<ObserveInerface> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers);
        }
        for (ObserveInerface observer : targets) {
            if (observer.getClass().getName().equals(className)) {
                observer.refreshData();
            }
        }
    }
}
