package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A section of the home page (channel_page): its code tells the kind (recommend, latest,
 * topBanner, middleBanner, free, recommend_track_S, playlist, ...column), resourcePage holds its
 * items. A column's period holds its items in resourceList.
 */
public class Content implements Serializable {
    private int id;
    private String code;
    private String name;
    private String description;
    private String updateTime;
    private ResourcePage resourcePage;
    private List<SonyPeriodBean> resourceList;

    public Content() {
    }

    public Content(List<SonyPeriodBean> resourceList) {
        this.resourceList = resourceList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public ResourcePage getResourcePage() {
        return resourcePage;
    }

    public void setResourcePage(ResourcePage resourcePage) {
        this.resourcePage = resourcePage;
    }

    public List<SonyPeriodBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<SonyPeriodBean> resourceList) {
        this.resourceList = resourceList;
    }
}
