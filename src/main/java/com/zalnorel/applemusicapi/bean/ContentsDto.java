package com.zalnorel.applemusicapi.bean;

import java.util.List;

/**
 * The contents relationship of a resource.
 */
public class ContentsDto {
    private List<DataDto> data;

    public List<DataDto> getData() {
        return data;
    }

    public void setData(List<DataDto> data) {
        this.data = data;
    }
}
