package com.cn.teltero.utils.thread;

import com.cn.teltero.utils.thread.task.GeekTask;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One thread pool per ThreadType. Submitted tasks get an id (>= 0) by which they can be cancelled
 * until they finish.
 */
public class GeekThreadManager {
    private static GeekThreadManager instance;

    private final Map<ThreadType, ThreadPoolExecutor> pools = new EnumMap<>(ThreadType.class);
    private final Map<Integer, GeekTask<?>> works = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();

    public static synchronized GeekThreadManager getInstance() {
        if (instance == null) {
            instance = new GeekThreadManager();
        }
        return instance;
    }

    private GeekThreadManager() {
        int cpu = Runtime.getRuntime().availableProcessors();
        pools.put(ThreadType.NORMAL_THREAD, createPool(params(cpu, cpu * 2, 30, 128)));
        // One thread: tasks run one after another in submission order.
        pools.put(ThreadType.SERIAL_THREAD, createPool(params(1, 1, 30, Integer.MAX_VALUE)));
        // No queueing to speak of: each task gets a thread at once.
        pools.put(ThreadType.REAL_TIME_THREAD, createPool(params(cpu, 64, 10, 1)));
    }

    private static ThreadPoolParams params(int core, int max, int keepAliveSec, int queueSize) {
        ThreadPoolParams params = new ThreadPoolParams();
        params.corePoolSize = core;
        params.maxPoolSize = max;
        params.keepAliveTimeSec = keepAliveSec;
        params.poolQueueSize = queueSize;
        return params;
    }

    private ThreadPoolExecutor createPool(ThreadPoolParams params) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(params.corePoolSize, params.maxPoolSize,
                params.keepAliveTimeSec, TimeUnit.SECONDS, new LinkedBlockingQueue<>(params.poolQueueSize)) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                super.afterExecute(r, t);
                works.values().remove(r);
            }
        };
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * @return the task's id, or -1 when the pool refused it
     */
    public int submitCancelable(GeekTask<?> task, ThreadType type) {
        int id = nextId.getAndIncrement() & Integer.MAX_VALUE;
        works.put(id, task);
        try {
            pools.get(type == null ? ThreadType.NORMAL_THREAD : type).execute(task);
        } catch (RejectedExecutionException e) {
            works.remove(id);
            return -1;
        }
        return id;
    }

    /**
     * Cancels a task that has not finished (interrupting it if running).
     */
    public boolean cancelWork(int workId) {
        GeekTask<?> task = works.remove(workId);
        return task != null && task.cancel(true);
    }
}
