package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The URL of the next page of a list; empty on the last page.
 */
public class PagingDTO implements Serializable {
    @SerializedName("Next")
    private String next;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
