package org.garrotec.tool.recycle;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Compares an old and a new list by item key (moves count as a removal plus an insertion) and
 * keeps the rows that went away, the rows that came in and the kept rows whose content changed.
 * Shared by {@link RecycleTask} and {@link FilterTaskX}.
 */
abstract class KeyDiff<T> {
    /** Old positions that are gone, ascending. */
    final List<Integer> removed = new ArrayList<>();
    /** New positions that are new, ascending. */
    final List<Integer> inserted = new ArrayList<>();
    /** New positions of kept items whose content changed, ascending. */
    final List<Integer> changed = new ArrayList<>();

    abstract Object key(T item);

    abstract boolean contentChanged(T oldItem, T newItem);

    KeyDiff<T> run(final List<T> oldList, final List<T> newList) {
        final int oldSize = oldList == null ? 0 : oldList.size();
        final int newSize = newList == null ? 0 : newList.size();
        if (oldSize == 0 || newSize == 0) {
            for (int i = 0; i < oldSize; i++) removed.add(i);
            for (int i = 0; i < newSize; i++) inserted.add(i);
            return this;
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldSize;
            }

            @Override
            public int getNewListSize() {
                return newSize;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return Objects.equals(key(oldList.get(oldItemPosition)), key(newList.get(newItemPosition)));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return !contentChanged(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }
        }, false);
        for (int i = 0; i < oldSize; i++) {
            if (result.convertOldPositionToNew(i) == DiffUtil.DiffResult.NO_POSITION) {
                removed.add(i);
            }
        }
        for (int i = 0; i < newSize; i++) {
            int old = result.convertNewPositionToOld(i);
            if (old == DiffUtil.DiffResult.NO_POSITION) {
                inserted.add(i);
            } else if (contentChanged(oldList.get(old), newList.get(i))) {
                changed.add(i);
            }
        }
        return this;
    }

    int size() {
        return removed.size() + inserted.size() + changed.size();
    }

    /** Removed rows as runs, the last run first, so each run's start is still valid when it is announced. */
    List<PositionCount> removedRuns() {
        List<PositionCount> runs = toRuns(removed);
        List<PositionCount> reversed = new ArrayList<>(runs.size());
        for (int i = runs.size() - 1; i >= 0; i--) reversed.add(runs.get(i));
        return reversed;
    }

    /** Inserted rows as ascending runs in the new list's positions. */
    List<PositionCount> insertedRuns() {
        return toRuns(inserted);
    }

    /** Removed rows one by one, highest first. */
    List<Integer> removedDescending() {
        List<Integer> list = new ArrayList<>(removed.size());
        for (int i = removed.size() - 1; i >= 0; i--) list.add(removed.get(i));
        return list;
    }

    private static List<PositionCount> toRuns(List<Integer> ascending) {
        List<PositionCount> runs = new ArrayList<>();
        int start = -1;
        int count = 0;
        for (int pos : ascending) {
            if (count > 0 && pos == start + count) {
                count++;
            } else {
                if (count > 0) runs.add(new PositionCount(start, count));
                start = pos;
                count = 1;
            }
        }
        if (count > 0) runs.add(new PositionCount(start, count));
        return runs;
    }
}
