/*
 * Wraps a single list of laut.fm stations for a favorites result. The list is null until
 * setStationBeanList is called and is stored by reference.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.selnolia.lautfm.bean.LautStationBean;

import java.util.List;

public class LautFmResult {

    private List<LautStationBean> stationBeanList;

    public List<LautStationBean> getStationBeanList() {
        return stationBeanList;
    }

    public void setStationBeanList(List<LautStationBean> stationBeanList) {
        this.stationBeanList = stationBeanList;
    }
}
