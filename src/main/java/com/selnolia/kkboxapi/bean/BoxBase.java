package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * Answer of the service's write calls (playlist edits, favourites, deauthorize): a message on
 * success or failure.
 */
public class BoxBase implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
