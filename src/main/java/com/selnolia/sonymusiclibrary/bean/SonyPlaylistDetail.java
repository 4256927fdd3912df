package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** An editorial playlist with a page of its tracks (detail_plus, type playlist). */
public class SonyPlaylistDetail implements Serializable {
    private Resource resource;

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /** The playlist record. */
    public static class Resource implements Serializable {
        private int id;
        private String title;
        private String name;
        private String icon;
        private String iconUrl;
        private String description;
        private String createTime;
        private int trackCount;
        private SonyTrackPage trackResourcePage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTrackCount() {
            return trackCount;
        }

        public void setTrackCount(int trackCount) {
            this.trackCount = trackCount;
        }

        public SonyTrackPage getTrackResourcePage() {
            return trackResourcePage;
        }

        public void setTrackResourcePage(SonyTrackPage trackResourcePage) {
            this.trackResourcePage = trackResourcePage;
        }

    }

}
