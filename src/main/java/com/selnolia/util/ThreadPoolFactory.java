/*
 * Builds named ThreadPoolExecutors, each backed by a 1024-slot LinkedBlockingQueue and the
 * discard-oldest policy. getInstance lazily creates one shared executor with threads named
 * audio_player-pool-N, which getThreadPool then returns. The createThreadPoolExecutor overloads
 * build a new pool on each call, which nothing here keeps or shuts down.
 */
package com.selnolia.util;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
    public static ThreadPoolFactory threadPoolFactory;
    private static ThreadPoolExecutor threadPoolExecutor;
    public static ThreadPoolFactory getInstance() {
        if(threadPoolFactory==null){
            threadPoolFactory = new ThreadPoolFactory();
            ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("audio_player-pool-%d").build();
            // With a bounded queue, only 2 threads run until 1024 tasks are waiting; only then are
            // more threads started, up to 100. Once those are busy too, the oldest queued task is
            // dropped without notice. A keep-alive of 0 means extra threads end as soon as they
            // fall idle.
            threadPoolExecutor = new ThreadPoolExecutor(2, 100, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory,
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        return threadPoolFactory;
    }

    public ExecutorService getThreadPool() {
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor createThreadPoolExecutor(String name) {
        ThreadFactory t = new ThreadFactoryBuilder().setNameFormat(name+"-pool-%d").build();
        return new ThreadPoolExecutor(2, 10, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), t,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static ThreadPoolExecutor createThreadPoolExecutor(String name, int corePoolSize, int maxPoolSize) {
        ThreadFactory t = new ThreadFactoryBuilder().setNameFormat(name+"-pool-%d").build();
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), t,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

}
