package com.selnolia.navidrome_musicapi.bean;

/**
 * The "error" of a failed subsonic-response: the Subsonic error code and its message.
 */
public class ErrorInfo {
    private int code;
    private String message;

    public String getMessage() {
        return message;
    }
}
