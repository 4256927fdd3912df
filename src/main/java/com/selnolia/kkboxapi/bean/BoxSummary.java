package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * How many items the whole list holds (not only the page that came back).
 */
public class BoxSummary implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
