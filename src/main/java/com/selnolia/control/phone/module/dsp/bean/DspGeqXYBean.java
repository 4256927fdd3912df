/*
 * Holds a parsed response with a status string, a boolean side flag and nested lists of XyListBean
 * entries. Gson maps the JSON key status onto statusX.
 */
package com.selnolia.control.phone.module.dsp.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DspGeqXYBean extends BaseRespose {

    private boolean isRight;
    @SerializedName("status")
    private String statusX;
    /**
     * The outer list holds groups and each inner list holds XyListBean entries; the field is null
     * when the key is absent.
     */
    private List<List<XyListBean>> xyList;

    public String getStatusX() {
        return statusX;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public List<List<XyListBean>> getXyList() {
        return xyList;
    }

    public void setXyList(List<List<XyListBean>> xyList) {
        this.xyList = xyList;
    }
}
