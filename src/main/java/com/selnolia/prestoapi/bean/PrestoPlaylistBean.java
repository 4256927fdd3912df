package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoPlaylistBean {
    private String status;
    private int code;
    private String message;
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {
        private Object id;
        private String title;
        private String image;
        private String description;
        private String curatedBy;
        private String duration;
        private boolean isInCollection;
        private List<PrestoWork> works;

        public int getId() {
            if (id instanceof Number) {
                return ((Number) id).intValue();
            }
            try {
                return id == null ? 0 : Integer.parseInt(id.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * The id as text: the user's own playlists have text ids, Presto's playlists numbers.
         */
        public String getIdStr() {
            if (id instanceof Number) {
                return String.valueOf(((Number) id).longValue());
            }
            return id == null ? "" : id.toString();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCuratedBy() {
            return curatedBy;
        }

        public void setCuratedBy(String curatedBy) {
            this.curatedBy = curatedBy;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public boolean isIsInCollection() {
            return isInCollection;
        }

        public void setIsInCollection(boolean isInCollection) {
            this.isInCollection = isInCollection;
        }

        public List<PrestoWork> getWorks() {
            return works;
        }

        public void setWorks(List<PrestoWork> works) {
            this.works = works;
        }
    }
}
