package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** A column's detail. */
public class SonyColumnBean implements Serializable {
    private int id;
    private String name;
    private String description;
    private List<SonyPeriodBean> resourceList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<SonyPeriodBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<SonyPeriodBean> resourceList) {
        this.resourceList = resourceList;
    }

}
