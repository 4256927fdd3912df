package org.garrotec.tool.recycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the list for a parameter (a directory, a query...) and compares it by item key with the
 * list shown now ({@link #getScrapList()}), then hands a {@link FilterResult} to
 * {@link #onResult(FilterResult)} on the main thread. Kept items whose {@code equals} fails count
 * as changed. Only the latest {@link #filter} call delivers.
 *
 * @param <K> item key type
 * @param <P> parameter type
 * @param <T> item type
 */
public abstract class FilterTaskX<K, P, T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FilterTaskX");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicInteger generation = new AtomicInteger();

    /** Runs on a worker thread unless filter was asked to run at once. */
    protected abstract List<T> getNewList(P param);

    /** The list shown now; read on the calling thread of {@link #filter}. */
    protected abstract List<T> getScrapList();

    protected abstract K getKey(T data);

    /** Runs on the main thread. */
    protected abstract void onResult(FilterResult<T> result);

    /**
     * @param param       what to build the list for
     * @param immediately true: build and deliver on the calling thread (which must be the main
     *                    thread); false: build on a worker thread
     * @param doAnimation whether the adapter may announce single row changes instead of redrawing
     */
    public void filter(final P param, boolean immediately, final boolean doAnimation) {
        final int run = generation.incrementAndGet();
        List<T> scrap = getScrapList();
        final List<T> oldList = scrap == null ? Collections.<T>emptyList() : new ArrayList<>(scrap);
        Runnable work = () -> {
            if (run != generation.get()) return;
            List<T> loaded = getNewList(param);
            final List<T> newList = loaded == null ? new ArrayList<T>() : loaded;
            KeyDiff<T> diff = new KeyDiff<T>() {
                @Override
                Object key(T item) {
                    return getKey(item);
                }

                @Override
                boolean contentChanged(T oldItem, T newItem) {
                    return !Objects.equals(oldItem, newItem);
                }
            }.run(oldList, newList);
            final FilterResult<T> result = new FilterResult<>(newList, diff.removedDescending(),
                    diff.inserted, diff.changed, -1, doAnimation);
            Runnable deliver = () -> {
                if (run == generation.get()) onResult(result);
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver.run();
            } else {
                MAIN.post(deliver);
            }
        };
        if (immediately) {
            work.run();
        } else {
            EXECUTOR.execute(work);
        }
    }
}
