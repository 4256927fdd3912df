package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body that adds tracks to a library playlist: {"data": [{"id": ..., "type": ...}]}.
 */
public class LibraryPlaylistTracksRequestDto {
    @SerializedName("data")
    private List<Data> dataList;

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public static class Data {
        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
