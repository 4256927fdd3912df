package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieSourceData implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Item implements Serializable {
        private String title;
        private String date;
        private double voteAverage;
        private String image;
        private int isTv;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getVoteAverage() {
            return voteAverage;
        }

        public void setVoteAverage(double voteAverage) {
            this.voteAverage = voteAverage;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsTv() {
            return isTv;
        }

        public void setIsTv(int isTv) {
            this.isTv = isTv;
        }
    }

    public static class Data implements Serializable {
        private String dataId;
        private String api;
        private List<MovieSourceData.Item> data;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public List<MovieSourceData.Item> getData() {
            return data;
        }

        public void setData(List<MovieSourceData.Item> data) {
            this.data = data;
        }
    }
}
