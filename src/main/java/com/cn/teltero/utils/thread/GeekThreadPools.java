/*
 * Wraps a Runnable in a GeekTask with a priority and submits it to the shared GeekThreadManager
 * under a thread type, returning an id. That id can later be passed to cancelWork; negative ids
 * mean nothing was submitted.
 */
package com.cn.teltero.utils.thread;

import com.cn.teltero.utils.thread.task.GeekTask;

public class GeekThreadPools {

    /**
     * 往应用通用线程执行一个普通任务
     * @param runnable 普通任务类
     * @return 任务id
     */
    public static int executeWithGeekThreadPool(final Runnable runnable) {
        return executeWithGeekThreadPool(runnable, ThreadType.NORMAL_THREAD, ThreadPriority.NORMAL);
    }

    /**
     * 往应用通用线程池执行一个任务
     * @param runnable 具体任务类
     * @param type     线程类型（可以放null，为null时使用NORMAL_THREAD）
     * @param priority 优先级（可以放null，为null时使用NORMAL）
     * @return 返回线程id(小于0未创建成功)
     */
    public static int executeWithGeekThreadPool(final Runnable runnable, ThreadType type, ThreadPriority priority) {
        if (runnable == null) {
            // -1 marks a task that was never submitted; cancelWork turns it away without asking
            // the manager.
            return -1;
        }
        if (type == null) {
            type = ThreadType.NORMAL_THREAD;
        }
        if (priority == null) {
            priority = ThreadPriority.NORMAL;
        }
        GeekTask<?> task = new GeekTask<>(runnable, null, priority);
        return GeekThreadManager.getInstance().submitCancelable(task, type);
    }

    /**
     * 取消任务
     */
    public static boolean cancelWork(int workId) {
        // Short-circuit: an id of -1 from a null runnable returns false and never reaches the
        // manager.
        return workId >= 0 && GeekThreadManager.getInstance().cancelWork(workId);
    }

}
