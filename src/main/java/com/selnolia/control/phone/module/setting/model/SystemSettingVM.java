package com.selnolia.control.phone.module.setting.model;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;

/**
 * Shared by the settings pages of one screen (pad layout): a detail page posts the row it changed
 * (liveData) or a bundle of values (bundleMutableLiveData), and the list page shows it.
 */
public class SystemSettingVM extends ViewModel {
    private final MutableLiveData<SystemSettingBean> liveData = new MutableLiveData<>();
    private final MutableLiveData<Bundle> bundleMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<SystemSettingBean> getLiveData() {
        return liveData;
    }

    public void setLiveData(SystemSettingBean bean) {
        liveData.setValue(bean);
    }

    public MutableLiveData<Bundle> getBundleMutableLiveData() {
        return bundleMutableLiveData;
    }
}
