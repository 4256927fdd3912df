package org.garrotec.tool.match;

/**
 * One run of matched characters in a {@link KeyName}: {@code count} characters from index
 * {@code start} of the filter name.
 */
public class KeyArray {
    private int start;
    private int count;

    KeyArray(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }
}
