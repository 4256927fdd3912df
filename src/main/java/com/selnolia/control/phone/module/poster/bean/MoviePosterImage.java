package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MoviePosterImage implements Serializable {
    private Config config;
    private Images images;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public static class Image implements Serializable {
        private String filePath;
        private int width;
        private int height;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static class Config implements Serializable {
        private String baseUrl;

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public static class Images implements Serializable {
        private List<MoviePosterImage.Image> poster;
        private List<MoviePosterImage.Image> backdrop;

        public List<MoviePosterImage.Image> getPoster() {
            return poster;
        }

        public void setPoster(List<MoviePosterImage.Image> poster) {
            this.poster = poster;
        }

        public List<MoviePosterImage.Image> getBackdrop() {
            return backdrop;
        }

        public void setBackdrop(List<MoviePosterImage.Image> backdrop) {
            this.backdrop = backdrop;
        }
    }
}
