package com.zalnorel.mylibrary.bean.rb;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.mylibrary.bean.BaseRespose;

/**
 * Reply of adding or editing a custom radio station.
 */
public class AddRadioBean extends BaseRespose {
    @SerializedName("data")
    private RBHomeListDetailBean.DataRadioStation dataRadioStation;

    public RBHomeListDetailBean.DataRadioStation getDataRadioStation() {
        return dataRadioStation;
    }

    public void setDataRadioStation(RBHomeListDetailBean.DataRadioStation dataRadioStation) {
        this.dataRadioStation = dataRadioStation;
    }
}
