package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoComposerGroup {
    private String status;
    private int code;
    private String message;
    private List<PrestoHomeExplore.ExploreItem> payload;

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

    public List<PrestoHomeExplore.ExploreItem> getPayload() {
        return payload;
    }

    public void setPayload(List<PrestoHomeExplore.ExploreItem> payload) {
        this.payload = payload;
    }
}
