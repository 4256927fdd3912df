package com.zalnorel.mylibrary.bean.rb;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.mylibrary.bean.BaseRespose;

/**
 * Reply of favouring or unfavouring a radio station: the station with its new state.
 */
public class FavorBean extends BaseRespose {
    @SerializedName("data")
    private RBHomeListDetailBean.DataRadioStation dataRadioStation;

    public RBHomeListDetailBean.DataRadioStation getDataRadioStation() {
        return dataRadioStation;
    }

    public void setDataRadioStation(RBHomeListDetailBean.DataRadioStation dataRadioStation) {
        this.dataRadioStation = dataRadioStation;
    }
}
