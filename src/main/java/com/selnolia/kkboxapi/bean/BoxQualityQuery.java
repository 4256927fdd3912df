package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The stream qualities the device offers for KKBox and the index of the one in use.
 */
public class BoxQualityQuery implements Serializable {
    private int status;
    private int selectIndex;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String name;
        private String quality;

        public String getName() {
            return name;
        }

        public String getQuality() {
            return quality;
        }
    }
}
