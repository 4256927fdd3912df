package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;

/**
 * The Sony music API's envelope: a header with the result code ("1" is success) and the body.
 */
public class SonyBaseBean<T> implements Serializable {
    private Header header;
    private T body;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    /** The result code and its message. */
    public static class Header implements Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
