package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** One page of artists. */
public class SonyArtistPage implements Serializable {
    private List<SonyArtistBean> content;
    private boolean last;
    private int totalElements;

    public List<SonyArtistBean> getContent() {
        return content;
    }

    public void setContent(List<SonyArtistBean> content) {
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

}
