package org.garrotec.tool.recycle;

/**
 * A run of adapter rows: {@code count} rows starting at {@code position}, e.g. (4, 2) is rows 4
 * and 5. {@link RecycleResult} keeps its removed and inserted rows as such runs.
 */
public class PositionCount {
    final int position;
    final int count;

    public PositionCount(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
