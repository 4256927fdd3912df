/*
 * Holds status, unit, main and sub distance, main and sub delay text, and a selection title. Gson
 * can fill it from JSON, with each @SerializedName key matching its field name. Fields use boxed
 * Integer, so a key missing from the JSON stays null, and unboxing such a getter result into int
 * throws NullPointerException. Implementing Serializable lets an instance be written with Java
 * serialization as a whole.
 */
package com.selnolia.control.phone.module.setting.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubSourceBean implements Serializable
{
    @SerializedName("status")
    private Integer status;
    @SerializedName("unit")
    private Integer unit;
    @SerializedName("subDistance")
    private Integer subDistance;
    @SerializedName("mainDistance")
    private Integer mainDistance;
    /**
     * Both delay values are carried as strings, unlike the numeric distances above.
     */
    @SerializedName("mainDelayStr")
    private String mainDelayStr;
    @SerializedName("subDelayStr")
    private String subDelayStr;
    @SerializedName("selectTitle")
    private String selectTitle;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public Integer getSubDistance() {
        return subDistance;
    }

    public void setSubDistance(Integer subDistance) {
        this.subDistance = subDistance;
    }

    public Integer getMainDistance() {
        return mainDistance;
    }

    public void setMainDistance(Integer mainDistance) {
        this.mainDistance = mainDistance;
    }

    public String getMainDelayStr() {
        return mainDelayStr;
    }

    public void setMainDelayStr(String mainDelayStr) {
        this.mainDelayStr = mainDelayStr;
    }

    public String getSubDelayStr() {
        return subDelayStr;
    }

    public void setSubDelayStr(String subDelayStr) {
        this.subDelayStr = subDelayStr;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
    }
}
