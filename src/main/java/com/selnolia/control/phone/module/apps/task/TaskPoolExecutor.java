package com.selnolia.control.phone.module.apps.task;

import com.selnolia.control.phone.tool.ThreadPoolFactory;

/**
 * Runs a short device call (a key press, a power action) off the main thread, on the shell's
 * shared pool.
 */
public class TaskPoolExecutor {

    public static void run(Runnable runnable) {
        ThreadPoolFactory.getInstance().getThreadPool().execute(runnable);
    }
}
