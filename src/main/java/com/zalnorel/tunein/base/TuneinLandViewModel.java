/*
 * Holds the latest Uri for observers. setUri uses postValue, so it may be called from any thread,
 * and observers receive the value later on the main thread.
 */
package com.zalnorel.tunein.base;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TuneinLandViewModel extends ViewModel {
    private final MutableLiveData<Uri> mUriLiveData = new MutableLiveData<>();

    public void setUri(Uri uri) {
        mUriLiveData.postValue(uri);
    }

    public LiveData<Uri> getUriLiveData() {
        return mUriLiveData;
    }
}
