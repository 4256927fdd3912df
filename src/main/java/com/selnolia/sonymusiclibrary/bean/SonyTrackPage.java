package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** One page of tracks. */
public class SonyTrackPage implements Serializable {
    private List<SonyTrackBean> content;
    private boolean last;
    private int totalElements;
    private int totalPages;
    private int number;

    public List<SonyTrackBean> getContent() {
        return content;
    }

    public void setContent(List<SonyTrackBean> content) {
        this.content = content;
    }

    public boolean isLast() {
        return last;
    }


    /** The same flag, under the name some screens read. */

    public boolean isLastPage() {

        return last;

    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
