package com.selnolia.control.phone.online.hotmix.bean;

import java.io.Serializable;
import java.util.List;

/** A row of the BBC home: its title and its stations. */
public class BBCCategoryInfo implements Serializable {
    private String name;
    private List<HotMixData> dataList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HotMixData> getDataList() {
        return dataList;
    }

    public void setDataList(List<HotMixData> dataList) {
        this.dataList = dataList;
    }
}
