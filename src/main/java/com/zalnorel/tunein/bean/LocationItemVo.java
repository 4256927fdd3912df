package com.zalnorel.tunein.bean;

import java.util.List;

/**
 * The "Regions" row: one tab per region, each with the browse URL that lists its stations.
 */
public class LocationItemVo extends TuneinItemVo {
    private List<TabVo> tabVoList;

    public LocationItemVo() {
        viewType = VIEW_TYPE_LOCATION;
    }

    public List<TabVo> getTabVoList() {
        return tabVoList;
    }

    public void setTabVoList(List<TabVo> tabVoList) {
        this.tabVoList = tabVoList;
    }

    public static class TabVo {
        private String title;
        private String url;
        private Object data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
