package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoAlbumTracks {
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
        private List<PrestoWork> works;

        public List<PrestoWork> getWorks() {
            return works;
        }

        public void setWorks(List<PrestoWork> works) {
            this.works = works;
        }
    }
}
