package com.selnolia.lautfm.bean;

import java.util.List;

/**
 * One page of the stations of a genre: the page's items, how many there are in all and where the
 * next page starts.
 */
public class StationGenresListBean {
    private int total;
    private int next_offset;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public void setNext_offset(int next_offset) {
        this.next_offset = next_offset;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** One station of the genre. */
    public static class ItemsBean {
        private String name;
        private String display_name;
        private String description;
        private String format;
        private String location;
        private String stream_url;
        private String page_url;
        private List<String> top_artists;
        private ImagesBean images;
        private ApiUrlsBean api_urls;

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

        public List<String> getTop_artists() {
            return top_artists;
        }

        public void setTop_artists(List<String> top_artists) {
            this.top_artists = top_artists;
        }

        public ImagesBean getImages() {
            return images;
        }

        public void setImages(ImagesBean images) {
            this.images = images;
        }

        public ApiUrlsBean getApi_urls() {
            return api_urls;
        }

        public void setApi_urls(ApiUrlsBean api_urls) {
            this.api_urls = api_urls;
        }

        /** The station's pictures; station is its logo. */
        public static class ImagesBean {
            private String station;

            public String getStation() {
                return station;
            }

            public void setStation(String station) {
                this.station = station;
            }

        }

        /** The API addresses of the station; station is its own entry. */
        public static class ApiUrlsBean {
            private String station;

            public String getStation() {
                return station;
            }

            public void setStation(String station) {
                this.station = station;
            }

        }
    }
}
