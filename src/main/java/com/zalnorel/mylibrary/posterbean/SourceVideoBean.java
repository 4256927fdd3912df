package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of a source folder of the poster wall.
 */
public class SourceVideoBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public boolean isBackup;
        public boolean isDirectory;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
