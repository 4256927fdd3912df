package com.selnolia.control.phone.module.allsearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SearchTypeInfoBean implements Serializable {
    private List<SearchTypeInfoBean.SearchTypeBean> data;

    public List<SearchTypeInfoBean.SearchTypeBean> getData() {
        return data;
    }

    public void setData(List<SearchTypeInfoBean.SearchTypeBean> data) {
        this.data = data;
    }

    public static class SearchTypeBean implements Serializable {
        private int searchType;
        private String title;

        public int getSearchType() {
            return searchType;
        }

        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
