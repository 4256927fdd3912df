/*
 * Builds thread pools with named threads, a queue bounded at 1024 tasks and a discard-oldest
 * policy. getInstance lazily creates the shared factory together with one static executor, which
 * getThreadPool then hands out; the static createThreadPoolExecutor overloads build a new
 * independent pool on each call.
 */
package com.selnolia.podcastui.utils;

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
        if (threadPoolFactory == null) {
            threadPoolFactory = new ThreadPoolFactory();
            // Threads are named audio_player-pool-0, audio_player-pool-1 and so on.
            ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("audio_player-pool-%d").build();
            // With a bounded queue, work beyond the 2 core threads waits in the queue; extra
            // threads up to 100 start only once 1024 tasks are queued, and when all 100 are busy
            // with a full queue the oldest queued task is dropped for the new one. Keep-alive 0 ms
            // lets the extra threads end as soon as they go idle.
            threadPoolExecutor = new ThreadPoolExecutor(
                    2,
                    100,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(1024),
                    namedThreadFactory,
                    new ThreadPoolExecutor.DiscardOldestPolicy()
            );
        }
        return threadPoolFactory;
    }


    /**
     * Returns the static executor created by the first getInstance call, so every instance shares
     * it.
     */
    public ExecutorService getThreadPool() {
        return threadPoolExecutor;
    }


    public static ThreadPoolExecutor createThreadPoolExecutor(String taskName) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat(taskName + "-pool-%d").build();
        // Same queueing rules as the shared pool but capped at 10 threads; a taskName of
        // "download" gives threads download-pool-0, download-pool-1 and so on.
        return new ThreadPoolExecutor(
                2,
                10,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024),
                namedThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );
    }
    /**
     *工厂类，可以生成标记了线程池名称的线程池，和自定义核数的线程池，拒绝策略为：
     *当线程池都忙且队列满时，丢掉最老的。
     *@param taskName 线程池名称
     *@param corePoolSize 核心池大小
     *@param maxPoolSize 最大池大小
     *@return 线程池
     */

    public static ThreadPoolExecutor createThreadPoolExecutor(String taskName,int corePoolSize,int maxPoolSize) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat(taskName + "-pool-%d").build();
        return new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024),
                namedThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
