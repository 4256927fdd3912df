package org.garrotec.tool.recycle;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads a new list off the main thread and compares it, item key by item key, with the list the
 * adapter shows, then hands the new list and the row changes to {@link #onResult(RecycleResult)}
 * on the main thread.
 * <p>
 * {@link #execute()} starts a run unless one is still going (so repeated triggers, such as a
 * load-more fired by each attached row, load once); {@link #executeImmediately()} drops a run in
 * progress and starts afresh. Only the latest run's result is delivered, and none after
 * {@link #cancel()}. When more than {@code maxVisibleItemCount} rows
 * would change, the result says "all old rows removed, all new rows inserted" instead.
 *
 * @param <K> type of the item key
 * @param <T> item type
 */
public abstract class RecycleTask<K, T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "RecycleTask");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RecyclerView recyclerView;
    private final TaskAdapter<T> adapter;
    private final int maxVisibleItemCount;
    private final AtomicInteger generation = new AtomicInteger();
    /** Generation of the run not yet delivered, or -1. */
    private volatile int running = -1;

    public RecycleTask(RecyclerView recyclerView, TaskAdapter<T> adapter, int maxVisibleItemCount) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.maxVisibleItemCount = maxVisibleItemCount;
    }

    /** Runs on a worker thread. */
    protected abstract List<T> getNewList();

    /** Items with equal keys are the same item; a key change means remove plus insert. */
    protected abstract K getKey(T item);

    /** Whether a kept item must be redrawn. */
    protected abstract boolean isChanged(T oldItem, T newItem);

    /** Runs on the main thread. */
    protected abstract void onResult(RecycleResult<T> result);

    /**
     * Starts loading, unless a run is still in progress.
     */
    public void execute() {
        if (running != -1 && running == generation.get()) {
            return;
        }
        start();
    }

    /**
     * Starts loading now; a run in progress is dropped.
     */
    public void executeImmediately() {
        start();
    }

    private void start() {
        final int run = generation.incrementAndGet();
        running = run;
        // Snapshot of what the adapter shows now; the changes are computed against it.
        List<T> current = adapter.getList();
        final List<T> oldList = current == null ? Collections.<T>emptyList() : new ArrayList<>(current);
        EXECUTOR.execute(() -> {
            if (run != generation.get()) return;
            List<T> loaded;
            try {
                loaded = getNewList();
            } catch (RuntimeException e) {
                e.printStackTrace();
                MAIN.post(() -> {
                    if (running == run) running = -1;
                });
                return;
            }
            final List<T> newList = loaded == null ? new ArrayList<T>() : loaded;
            KeyDiff<T> diff = new KeyDiff<T>() {
                @Override
                Object key(T item) {
                    return getKey(item);
                }

                @Override
                boolean contentChanged(T oldItem, T newItem) {
                    return isChanged(oldItem, newItem);
                }
            }.run(oldList, newList);
            final RecycleResult<T> result;
            if (diff.size() > maxVisibleItemCount) {
                List<PositionCount> removed = new ArrayList<>();
                List<PositionCount> inserted = new ArrayList<>();
                if (!oldList.isEmpty()) removed.add(new PositionCount(0, oldList.size()));
                if (!newList.isEmpty()) inserted.add(new PositionCount(0, newList.size()));
                result = new RecycleResult<>(newList, removed, inserted, new ArrayList<Integer>(), 0);
            } else {
                result = new RecycleResult<>(newList, diff.removedRuns(), diff.insertedRuns(), diff.changed, 0);
            }
            MAIN.post(() -> {
                if (running == run) running = -1;
                if (run != generation.get()) return;
                // Row positions must not move under the changes while a fling is running.
                if (recyclerView != null) recyclerView.stopScroll();
                onResult(result);
            });
        });
    }

    /** Drops the running load's result; the load itself finishes in the background. */
    public void cancel() {
        generation.incrementAndGet();
        running = -1;
    }
}
