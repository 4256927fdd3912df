package org.garrotec.tool.recycle;

import java.util.Collections;
import java.util.List;

/**
 * The new list of a {@link FilterTaskX} (or of an adapter edit) with the single rows that
 * changed. Adapters announce them in order: removals (positions valid one after the other, so
 * the highest comes first), insertions (ascending, positions in the new list), then changes
 * (positions in the new list). Without {@link #isDoAnimation()} the whole list is redrawn.
 */
public class FilterResult<T> {
    private final List<T> list;
    private final List<Integer> removedPositions;
    private final List<Integer> insertPositions;
    private final List<Integer> changePositions;
    /**
     * The row to show or focus after the change, -1 for none. The adapters do not read it.
     */
    final int focusPosition;
    private final boolean doAnimation;

    public FilterResult(List<T> list, List<Integer> removedPositions, List<Integer> insertPositions,
                        List<Integer> changePositions, int focusPosition, boolean doAnimation) {
        this.list = list;
        this.removedPositions = removedPositions == null ? Collections.<Integer>emptyList() : removedPositions;
        this.insertPositions = insertPositions == null ? Collections.<Integer>emptyList() : insertPositions;
        this.changePositions = changePositions == null ? Collections.<Integer>emptyList() : changePositions;
        this.focusPosition = focusPosition;
        this.doAnimation = doAnimation;
    }

    public List<T> getList() {
        return list;
    }

    public List<Integer> getRemovedPositions() {
        return removedPositions;
    }

    public List<Integer> getInsertPositions() {
        return insertPositions;
    }

    public List<Integer> getChangePositions() {
        return changePositions;
    }

    public boolean isDoAnimation() {
        return doAnimation;
    }
}
