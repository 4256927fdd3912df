/*
 * Groups genres under a title, keeping a main list and a separate top list, each filled through
 * its own add method. Both lists start empty and are never null. They are returned as the live
 * lists, so callers' changes affect the bean, and the isTopList flag is only stored and does not
 * change where items go.
 */
package com.selnolia.lautfm.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装成组信息
 */
public class GenreGroupBean {
    //分组的title
    private String title;
    //分组的list
    private List<StationGenresBean> list;
    //分组的顶部list
    private List<StationGenresBean> topList;
    //是否是拥有头部list的对象
    private boolean isTopList;
    public GenreGroupBean(String title, boolean isTopList){
        this.title=title;
        this.list=new ArrayList<>();
        this.topList=new ArrayList<>();
        this.isTopList=isTopList;
    }

    public String getTitle() {
        return title;
    }

    public List<StationGenresBean> getGenresList() {
        return list;
    }

    public void addItem(StationGenresBean stationGenresBean){
        list.add(stationGenresBean);
    }

    public List<StationGenresBean> getTopList() {
        return topList;
    }

    public void addTopItem(StationGenresBean stationGenresBean){
        topList.add(stationGenresBean);
    }

    public boolean isTopList() {
        return isTopList;
    }
}
