/*
 * Holds one lazily created cached thread pool shared across the process. getPool and shutdown both
 * synchronize on the class, and after shutdown the next getPool call builds a new pool.
 */
package com.valbedex.androidx.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TidyThreadUtils {

    private static ExecutorService sExecutorService;

    public static synchronized ExecutorService getPool() {
        if (sExecutorService != null) {
            return sExecutorService;
        }
        sExecutorService = Executors.newCachedThreadPool();
        return sExecutorService;
    }

    public static synchronized void shutdown() {
        if (sExecutorService != null) {
            sExecutorService.shutdown();
            sExecutorService = null;
        }
    }

}
