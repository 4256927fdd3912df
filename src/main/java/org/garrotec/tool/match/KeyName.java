package org.garrotec.tool.match;

import java.util.Stack;

/**
 * Where a search key was found in a name (the device sends the same shape as JSON): the name,
 * the index of the first matched character, the number of separate runs the key was split into
 * (1 = found as one piece) and the runs themselves. Fewer runs and an earlier start make a
 * better match.
 */
public class KeyName {
    private String filterName;
    private int start;
    private int keyNumber;
    private Stack<KeyArray> keyArrays;

    KeyName(String filterName, Stack<KeyArray> keyArrays) {
        this.filterName = filterName;
        this.keyArrays = keyArrays;
        this.keyNumber = keyArrays.size();
        this.start = keyArrays.isEmpty() ? 0 : keyArrays.firstElement().getStart();
    }

    public String getFilterName() {
        return filterName;
    }

    public int getStart() {
        return start;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public Stack<KeyArray> getKeyArrays() {
        return keyArrays;
    }
}
