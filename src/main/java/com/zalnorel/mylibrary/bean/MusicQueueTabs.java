package com.zalnorel.mylibrary.bean;

import java.util.List;

/**
 * The tabs of the play queue page (current queue and saved histories).
 */
public class MusicQueueTabs {
    private List<Tab> data;

    public List<Tab> getData() {
        return data;
    }

    public void setData(List<Tab> data) {
        this.data = data;
    }

    public static class Tab {
        private String title;
        private String fileName;

        public Tab() {
        }

        public Tab(String title, String fileName) {
            this.title = title;
            this.fileName = fileName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
