package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class PodcastCategoryList {
    private List<Podcast> list;

    public List<Podcast> getList() {
        return list;
    }

    public void setList(List<Podcast> list) {
        this.list = list;
    }
}
