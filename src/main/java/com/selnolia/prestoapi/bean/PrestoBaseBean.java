package com.selnolia.prestoapi.bean;

/**
 * Common answer of the Presto web API: status text, a result code (0 is success; 28, 29, 30 and
 * 37 ask for a fresh token, see TokenInterceptor) and a message.
 */
public class PrestoBaseBean {
    private String status;
    private int code;
    private String message;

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
}
