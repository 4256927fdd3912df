package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspLhpfXYBean extends BaseRespose implements Serializable {
    private List<XyListBean> lHpfXY;

    public List<XyListBean> getLHpfXY() {
        return lHpfXY;
    }

    public void setLHpfXY(List<XyListBean> lHpfXY) {
        this.lHpfXY = lHpfXY;
    }
}
