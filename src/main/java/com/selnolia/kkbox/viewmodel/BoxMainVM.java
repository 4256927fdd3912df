package com.selnolia.kkbox.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the pad KKBox screens of one activity: mainData is the home tab to select.
 */
public class BoxMainVM extends ViewModel {
    private final MutableLiveData<Integer> mainData = new MutableLiveData<>();

    public MutableLiveData<Integer> getMainData() {
        return mainData;
    }
}
