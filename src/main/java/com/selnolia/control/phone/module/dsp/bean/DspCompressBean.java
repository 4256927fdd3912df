package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class DspCompressBean extends BaseRespose implements Serializable {
    private List<XyListBean> compressXY;
    private List<XyListBean> entryPointList;
    private List<String> entryPointColorList;

    public List<XyListBean> getCompressXY() {
        return compressXY;
    }

    public void setCompressXY(List<XyListBean> compressXY) {
        this.compressXY = compressXY;
    }

    public List<XyListBean> getEntryPointList() {
        return entryPointList;
    }

    public void setEntryPointList(List<XyListBean> entryPointList) {
        this.entryPointList = entryPointList;
    }

    public List<String> getEntryPointColorList() {
        return entryPointColorList;
    }

    public void setEntryPointColorList(List<String> entryPointColorList) {
        this.entryPointColorList = entryPointColorList;
    }
}
