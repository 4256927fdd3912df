package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspResetBean extends BaseRespose implements Serializable {
    private DspConfigListBean.DspConfigBean dspConfig;

    public DspConfigListBean.DspConfigBean getDspConfig() {
        return dspConfig;
    }

    public void setDspConfig(DspConfigListBean.DspConfigBean dspConfig) {
        this.dspConfig = dspConfig;
    }
}
