package com.selnolia.sonymusiclibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread pool for the Sony calls that block (device login info, logout).
 */
public class NetworkExecutor {
    private static NetworkExecutor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized NetworkExecutor getInstance() {
        if (instance == null) {
            instance = new NetworkExecutor();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
