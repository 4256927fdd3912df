package com.selnolia.control.phone.module.poster.pad.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the poster settings pages of one screen share: the wallpaper mode last chosen (0 default,
 * 1 system, 2 custom), which the settings list shows.
 */
public class SettingVm extends ViewModel {
    private final MutableLiveData<Integer> mode = new MutableLiveData<>();

    public MutableLiveData<Integer> getMode() {
        return mode;
    }
}
