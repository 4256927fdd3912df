package com.selnolia.lautfm.bean;

import java.util.List;

/**
 * Stations the device keeps: its favourites or the ones it played last.
 */
public class StationRecordBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A station as the device keeps it (top_artists joined with a comma). */
    public static class DataBean {
        private String name;
        private String display_name;
        private String description;
        private String format;
        private String location;
        private String stream_url;
        private String page_url;
        private String imageUrl;
        private String stationUrl;
        private String top_artists;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStream_url() {
            return stream_url;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        public String getPage_url() {
            return page_url;
        }

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getStationUrl() {
            return stationUrl;
        }

        public void setStationUrl(String stationUrl) {
            this.stationUrl = stationUrl;
        }

        public String getTop_artists() {
            return top_artists;
        }

        public void setTop_artists(String top_artists) {
            this.top_artists = top_artists;
        }

    }
}
