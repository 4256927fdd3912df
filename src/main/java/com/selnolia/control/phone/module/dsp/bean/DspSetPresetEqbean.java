/*
 * Wraps one DspConfigListBean.DspConfigBean with a status string and an isPeq flag, so a single
 * configuration arrives in the same shape the list response uses. Both this class and the wrapped
 * bean are Serializable.
 */
package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;

public class DspSetPresetEqbean extends BaseRespose implements Serializable {
    private String status;
    private boolean isPeq;
    private DspConfigListBean.DspConfigBean dspConfig;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gson keys this field by its name isPeq, whatever the isIsPeq accessor is called.
     */
    public boolean isIsPeq() {
        return isPeq;
    }

    public void setIsPeq(boolean isPeq) {
        this.isPeq = isPeq;
    }

    public DspConfigListBean.DspConfigBean getDspConfig() {
        return dspConfig;
    }

    public void setDspConfig(DspConfigListBean.DspConfigBean dspConfig) {
        this.dspConfig = dspConfig;
    }
}
