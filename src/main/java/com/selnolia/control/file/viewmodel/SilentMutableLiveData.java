/*
 * Wraps a MutableLiveData with a separately stored value. Every setter updates storedValue, but
 * only setValue and postValue forward it to the inner LiveData. Silent writes are therefore
 * visible through getValue, yet reach observers of getLiveData only with the next notifying write.
 */
package com.selnolia.control.file.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class SilentMutableLiveData<T> {
    private final MutableLiveData<T> liveData = new MutableLiveData<>();
    private T storedValue;

    public LiveData<T> getLiveData() {
        return liveData;
    }

    // 获取当前存储的值，但不会通知观察者
    public T getValue() {
        return storedValue;
    }

    // 设置新值但不通知观察者
    public void setSilentValue(T value) {
        this.storedValue = value;
    }

    // 设置新值并通知观察者（如果是在主线程）
    public void setValue(T value) {
        this.storedValue = value;
        liveData.setValue(value);
    }

    // 设置新值但不通知观察者（这是核心功能）
    public void postSilentValue(T value) {
        this.storedValue = value;
    }

    // 设置新值并通知观察者（可以在任何线程调用）
    public void postValue(T value) {
        this.storedValue = value;
        liveData.postValue(value);
    }
}
