package org.garrotec.tool.recycle;

import java.util.Collections;
import java.util.List;

/**
 * The new list of a {@link RecycleTask} with the row changes that turn the old list into it.
 * The changes are meant to be announced in this order: removed runs (positions valid one after
 * the other, so later runs come first), then inserted runs (ascending, in the new list's
 * positions), then changed rows (positions in the new list).
 */
public class RecycleResult<T> {
    private final List<T> list;
    private final List<PositionCount> removedPositions;
    private final List<PositionCount> insertedPositions;
    final List<Integer> changedPositions;
    /**
     * The row the list should show or focus after the change; 0 for the top. The adapter does not
     * read it.
     */
    final int focusPosition;
    private boolean doAnimation = true;

    public RecycleResult(List<T> list, List<PositionCount> removedPositions, List<PositionCount> insertedPositions,
                         List<Integer> changedPositions, int focusPosition) {
        this.list = list;
        this.removedPositions = removedPositions == null ? Collections.<PositionCount>emptyList() : removedPositions;
        this.insertedPositions = insertedPositions == null ? Collections.<PositionCount>emptyList() : insertedPositions;
        this.changedPositions = changedPositions == null ? Collections.<Integer>emptyList() : changedPositions;
        this.focusPosition = focusPosition;
    }

    public List<T> getList() {
        return list;
    }

    public List<PositionCount> getRemovedPositions() {
        return removedPositions;
    }

    public List<PositionCount> getInsertedPositions() {
        return insertedPositions;
    }

    /**
     * False makes the adapter redraw the whole list instead of announcing the row changes (for
     * when the rows' meaning changed, e.g. a new search). True unless set.
     */
    public void setDoAnimation(boolean doAnimation) {
        this.doAnimation = doAnimation;
    }

    boolean isDoAnimation() {
        return doAnimation;
    }
}
