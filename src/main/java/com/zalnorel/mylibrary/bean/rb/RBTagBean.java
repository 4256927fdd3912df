package com.zalnorel.mylibrary.bean.rb;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.mylibrary.bean.BaseRespose;
import java.util.List;

/**
 * A page of radio browser categories (tags).
 */
public class RBTagBean extends BaseRespose {
    private int offset;
    @SerializedName("data")
    private List<DataCategory> dataX;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<DataCategory> getDataX() {
        return dataX;
    }

    public void setDataX(List<DataCategory> dataX) {
        this.dataX = dataX;
    }

    public static class DataCategory {
        private String name;
        private int stationcount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStationcount() {
            return stationcount;
        }

        public void setStationcount(int stationcount) {
            this.stationcount = stationcount;
        }
    }
}
