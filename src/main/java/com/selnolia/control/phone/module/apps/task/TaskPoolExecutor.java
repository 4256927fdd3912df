package com.selnolia.control.phone.module.apps.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the short device requests the device screens fire and forget (reboot,
 * power-off keys).
 */
public class TaskPoolExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void run(Runnable task) {
        POOL.execute(task);
    }
}
