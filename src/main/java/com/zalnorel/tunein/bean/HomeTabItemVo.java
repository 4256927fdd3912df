package com.zalnorel.tunein.bean;

import com.zalnorel.tuneinapi.bean.ChildrenDTO;

/**
 * One tab of the home screen: its title and the root category it opens.
 */
public class HomeTabItemVo {
    private String title;
    private ChildrenDTO childrenDto;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChildrenDTO getChildrenDto() {
        return childrenDto;
    }

    public void setChildrenDto(ChildrenDTO childrenDto) {
        this.childrenDto = childrenDto;
    }
}
