package com.zalnorel.mylibrary.exception;

/**
 * An online request answered 403. Carries the clock offset taken from the server's Date header,
 * the public address the server reported and the refused url.
 */
public class ForbiddenException extends Exception {
    private final long offset;
    private final String publicIp;
    private final String url;

    public ForbiddenException(long offset, String publicIp, String url) {
        super("403 Forbidden: " + url);
        this.offset = offset;
        this.publicIp = publicIp;
        this.url = url;
    }

    public long getOffset() {
        return offset;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public String getUrl() {
        return url;
    }
}
