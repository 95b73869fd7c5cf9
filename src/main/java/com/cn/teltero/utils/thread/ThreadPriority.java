package com.cn.teltero.utils.thread;

/**
 * Thread priority a GeekTask runs with.
 */
public enum ThreadPriority {
    NORMAL(Thread.NORM_PRIORITY);

    public final int value;

    ThreadPriority(int value) {
        this.value = value;
    }
}
