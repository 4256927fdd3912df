/*
 * Keeps one shared MutableLiveData per event class, so a value posted for a type reaches the
 * observers of that type. observe counts registrations per type and follows the owner's lifecycle:
 * the observer is attached on resume, detached on pause, and on destroy the count drops and the
 * LiveData is discarded when it reaches zero. with, the counting in observe and the destroy
 * clean-up all lock the bus instance, keeping the two maps consistent across threads.
 */
package com.selnolia.livedata;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {

    private final Map<Class<?>, MutableLiveData<?>> eventMap = new HashMap<>();
    private final Map<Class<?>, Integer> ownerCount = new HashMap<>();
    private LiveDataBus() {}

    public static LiveDataBus getInstance() {
        return InstanceHolder.INSTANCE;
    }
    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation thread-safe.
     */
    private static class InstanceHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    /**
     * Synchronized so two threads asking for a new type get the same instance; the unchecked cast
     * holds because each key maps to a LiveData created for that same class.
     */
    public synchronized <T> MutableLiveData<T> with(Class<T> type) {
        if (!eventMap.containsKey(type)) {
            eventMap.put(type, new MutableLiveData<T>());
        }
        return (MutableLiveData<T>) eventMap.get(type);
    }

    public <T> void postEvent(Class<T> type, T data) {
        // postValue may be called from any thread and delivers on the main thread; values posted
        // before delivery collapse into the last one.
        with(type).postValue(data);
    }

    public <T> void observe(LifecycleOwner owner, Class<T> type, Observer<? super T> observer) {
        final MutableLiveData<T> liveData;
        synchronized (this) {
            liveData = with(type);
            Integer count = ownerCount.get(type);
            // Two owners observing one type leave a count of 2; the first destroy lowers it to 1
            // and the second removes the entry.
            ownerCount.put(type, count == null ? 1 : count + 1);
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer is attached only for a visible Fragment; LiveData hands its
                    // latest value to a newly added observer, so each resume redelivers the last
                    // event.
                    if (source instanceof Fragment && ((Fragment) source).isVisible()) {
                        liveData.observe(owner, observer);
                    }
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    // Detaching on pause means events posted while paused are not seen, except the
                    // last, which arrives on the next resume.
                    liveData.removeObserver(observer);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    liveData.removeObserver(observer);
                    owner.getLifecycle().removeObserver(this);
                    // Drops the type's LiveData once no owner uses it, so later with(type) calls create a new instance.
                    synchronized (LiveDataBus.this) {
                        Integer count = ownerCount.get(type);
                        if (count == null || count <= 1) {
                            ownerCount.remove(type);
                            eventMap.remove(type);
                        } else {
                            ownerCount.put(type, count - 1);
                        }
                    }
                }
            }
        });
    }
}
