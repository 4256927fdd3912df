/*
 * Runs onLoad for one key at a time on a fresh thread and posts the result to onResult through a
 * shared Handler, cancelling any earlier task first so only the newest result arrives. A
 * non-forced load of the current task's key is skipped, even after that task has finished.
 */
package com.selnolia.streamer.player.tools;

import android.os.Handler;

/**
 * 后台数据加载器
 *
 * */
public abstract class TaskLoader<K, V> {

    /**
     * Bound to the looper of whichever thread first initialises the class, so that thread needs a
     * looper, and onResult runs on it.
     */
    private static final Handler sHandler = new Handler();

    private Task task;

    public void load(K k) {
        load(k, false);
    }

    public void load(K k, boolean force) {
        if (!force && null != task) {
            if (task.isLoad(k)) {
                return;
            }
        }
        cancel();
        task = new Task(k);
        task.start();
    }

    public void cancel() {
        if (null != task) {
            task.cancel();
        }
    }

    protected abstract V onLoad(K k);

    protected abstract void onResult(V v);

    private class Task extends Thread {

        private ResultRunnable runnable = null;
        private K k;
        private boolean cancel = false;

        private Task(K k) {
            this.k = k;
        }

        boolean isLoad(K k) {
            return this.k.equals(k);
        }

        @Override public void run() {
            V v = onLoad(k);
            // Posting and cancel share this lock, so a cancelled task never posts, and a result
            // that is posted but not yet run gets removed.
            synchronized (this) {
                if (!cancel) {
                    runnable = new ResultRunnable(v);
                    sHandler.post(runnable);
                }
            }
        }

        public void cancel() {
            try {
                synchronized (this) {
                    cancel = true;
                    if (null != runnable) {
                        sHandler.removeCallbacks(runnable);
                    }
                }
                // The interrupt only stops onLoad if it blocks or checks the flag; otherwise
                // onLoad finishes and its result is discarded.
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ResultRunnable implements Runnable {

        private V v;

        private ResultRunnable(V v) {
            this.v = v;
        }

        @Override public void run() {
            onResult(v);
        }
    }
}
