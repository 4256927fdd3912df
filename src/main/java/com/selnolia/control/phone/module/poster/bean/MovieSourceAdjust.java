package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieSourceAdjust implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Adjust implements Serializable {
        private int operate;
        private String name;
        private int seasonNumber;
        private int episodeNumber;

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSeasonNumber() {
            return seasonNumber;
        }

        public void setSeasonNumber(int seasonNumber) {
            this.seasonNumber = seasonNumber;
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }

        public void setEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
        }
    }

    public static class Data implements Serializable {
        private List<MovieSourceAdjust.Adjust> adjusts;

        public List<MovieSourceAdjust.Adjust> getAdjusts() {
            return adjusts;
        }

        public void setAdjusts(List<MovieSourceAdjust.Adjust> adjusts) {
            this.adjusts = adjusts;
        }
    }
}
