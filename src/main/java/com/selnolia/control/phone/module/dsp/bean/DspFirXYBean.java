package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspFirXYBean extends BaseRespose implements Serializable {
    private int type;
    private List<XyListBean> fir;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<XyListBean> getFir() {
        return fir;
    }

    public void setFir(List<XyListBean> fir) {
        this.fir = fir;
    }
}
