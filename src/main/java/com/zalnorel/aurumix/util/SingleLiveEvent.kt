package com.zalnorel.aurumix.util

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * <p> 用于提供解决原生LiveData 插入数据 detach view 之后 attach 数据还存在 带来不好的用户体验以及数据脏问题<br>
 * 在activity或者fragment做页面跳转时，放回按钮不小心按了2次返回时，
 *  上次跳转的activity|fragment实例会被复用，且会再收到设置一次该liveData值(第一次通知粘性数据)，从而引发第二次页面跳转
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by every setValue and cleared by the first delivery, so each value reaches at most one
     * observer.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only a warning. Later observers are still registered, but whichever observer runs first
        // consumes the value.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        // Observe the internal MutableLiveData
        super.observe(owner) {
                t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, because super dispatches to observers synchronously.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun call() {
        // Goes through setValue, so it must be called on the main thread.
        value = null
    }
}
