package com.selnolia.control.phone.module.setting.bean;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Whether the resolution is locked, as the device answers it: the key "switch" is read into
 * switchX.
 */
public class LockResolutionBean extends BaseBean implements Serializable {
    @SerializedName("switch")
    private boolean switchX;

    public boolean isSwitchX() {
        return switchX;
    }

    public void setSwitchX(boolean switchX) {
        this.switchX = switchX;
    }
}
