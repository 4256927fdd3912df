package com.selnolia.calmradioapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the stream qualities the device offers for Calm Radio and the index of the one in
 * use.
 */
public class CalmRadioQuality implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("selectIndex")
    private int selectIndex;

    @SerializedName("data")
    private List<DataDTO> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One quality: the label shown and the value sent back to setAirAbleStreamQuality.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("quality")
        private String quality;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }
    }
}
