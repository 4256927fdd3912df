package com.selnolia.control.file.browse.vm;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped result of the file picker (BrowseFragment): the chosen url in liveData, and url,
 * name and the caller's requestCode in bundle. Callers reset the bundle with an empty one once read.
 */
public class BrowserVM extends ViewModel {

    private final MutableLiveData<String> liveData = new MutableLiveData<>();
    private final MutableLiveData<Bundle> bundle = new MutableLiveData<>();

    public MutableLiveData<String> getLiveData() {
        return liveData;
    }

    public void setLiveData(String url) {
        liveData.setValue(url);
    }

    public MutableLiveData<Bundle> getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle.setValue(bundle);
    }
}
