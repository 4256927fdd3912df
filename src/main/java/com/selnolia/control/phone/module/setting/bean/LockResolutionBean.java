package com.selnolia.control.phone.module.setting.bean;

import com.zalnorel.mylibrary.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class LockResolutionBean extends BaseBean implements Serializable {
    private boolean switchX;

    public boolean isSwitchX() {
        return switchX;
    }

    public void setSwitchX(boolean switchX) {
        this.switchX = switchX;
    }
}
