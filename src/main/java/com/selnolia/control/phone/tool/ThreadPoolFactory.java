/*
 * Lazily builds one process-wide thread pool on the first getInstance call and hands it out
 * through getThreadPool. Tasks run on 2 core threads first, then wait in a queue of up to 1024.
 * Only when that queue is full are extra threads started, up to 20 in all. Beyond that,
 * CallerRunsPolicy runs the task on the submitting thread.
 */
package com.selnolia.control.phone.tool;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
    private static ThreadPoolExecutor threadPoolExecutor;
    public static volatile ThreadPoolFactory threadPoolFactory;

    public static ThreadPoolFactory getInstance() {
        if (threadPoolFactory == null) {
            synchronized (ThreadPoolFactory.class) {
                if (threadPoolFactory == null) {
                    threadPoolFactory = new ThreadPoolFactory();
                    ThreadFactory threadFactory = new ThreadFactoryBuilder()
                            .setNameFormat("phone-control-pool-%d").build();
                    // A keep-alive of 0 ms ends surplus threads above the 2 core threads as soon
                    // as they go idle. Threads are named phone-control-pool-0,
                    // phone-control-pool-1 and so on.
                    threadPoolExecutor = new ThreadPoolExecutor(
                            2,
                            20,
                            0L,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(1024),
                            threadFactory,
                            new ThreadPoolExecutor.CallerRunsPolicy());
                }
            }
        }
        return threadPoolFactory;
    }

    public ExecutorService getThreadPool() {
        return threadPoolExecutor;
    }

    /**
     * Stops new submissions while tasks already queued still finish.
     */
    public void shutdown() {
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdown();
        }
    }

}
