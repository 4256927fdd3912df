/*
 * Holds the data for one chart in one of two forms: a list of XY points with a type, or a type
 * with a left/right flag and an input stream. Each constructor leaves the other form's fields at
 * their defaults.
 */
package com.selnolia.control.phone.module.drc.bean;

import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public class ChartData implements Serializable {
    public boolean isLeft() {
        return isLeft;
    }

    /**
     * Defaults to false, and only the stream constructor sets it.
     */
    private boolean isLeft = false;

    public InputStream getFile() {
        return file;
    }

    private InputStream file;

    public List<RecordLineXY> getLine() {
        return line;
    }

    public ChartData(List<RecordLineXY> line, int type) {
        this.line = line;
        this.type = type;
    }

    public ChartData(int type, boolean isLeft, InputStream file) {
        this.type = type;
        this.isLeft = isLeft;
        this.file = file;
    }

    private List<RecordLineXY> line;
    private int type = 0;

    public int getType() {
        return type;
    }
}
