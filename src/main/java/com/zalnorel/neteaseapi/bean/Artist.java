package com.zalnorel.neteaseapi.bean;

import java.util.List;

import java.io.Serializable;

public class Artist implements Serializable {
    private String nationality;
    private List<RolesDTO> roles;
    private String id;
    private String name;
    private String transName;
    private String coverImgUrl;
    private String briefDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public String getNationality() {
        return nationality;
    }

    public List<RolesDTO> getRoles() {
        return roles;
    }
}
