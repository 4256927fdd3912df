package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a channel's resources. The items stay untyped (Gson maps); callers convert each one
 * into the bean its channel holds (HomeVM.convertBean).
 */
public class ResourcePage implements Serializable {
    private List<Object> content;
    private boolean last;
    private int totalElements;

    public List<Object> getContent() {
        return content;
    }

    public void setContent(List<Object> content) {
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
