package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoComposerIndex {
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
        private List<PrestoHomeExplore.ExploreItem> data;

        public List<PrestoHomeExplore.ExploreItem> getData() {
            return data;
        }

        public void setData(List<PrestoHomeExplore.ExploreItem> data) {
            this.data = data;
        }
    }
}
