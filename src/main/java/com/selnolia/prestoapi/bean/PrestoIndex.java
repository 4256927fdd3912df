package com.selnolia.prestoapi.bean;

import java.util.Map;

public class PrestoIndex {
    private String status;
    private int code;
    private String message;
    /**
     * Keyed by the index letter; a letter may hold a sample name (first and last).
     */
    private Map<String, Index> payload;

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

    public Map<String, Index> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, Index> payload) {
        this.payload = payload;
    }

    public static class Index {
        private String firstName;
        private String lastName;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }
    }
}
