package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoMyCollection2 {
    private String status;
    private int code;
    private String message;
    private List<PrestoMyCollection.Data> payload;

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

    public List<PrestoMyCollection.Data> getPayload() {
        return payload;
    }

    public void setPayload(List<PrestoMyCollection.Data> payload) {
        this.payload = payload;
    }
}
