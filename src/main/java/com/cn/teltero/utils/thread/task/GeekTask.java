package com.cn.teltero.utils.thread.task;

import com.cn.teltero.utils.thread.ThreadPriority;

import java.util.concurrent.FutureTask;

/**
 * A cancelable task for the app's thread pools; it runs with its priority and yields result when
 * done.
 */
public class GeekTask<T> extends FutureTask<T> {
    private final ThreadPriority priority;

    public GeekTask(Runnable runnable, T result, ThreadPriority priority) {
        super(runnable, result);
        this.priority = priority == null ? ThreadPriority.NORMAL : priority;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        int old = thread.getPriority();
        thread.setPriority(priority.value);
        try {
            super.run();
        } finally {
            thread.setPriority(old);
        }
    }
}
