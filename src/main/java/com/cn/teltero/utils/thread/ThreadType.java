package com.cn.teltero.utils.thread;

/**
 * Kinds of pool a task can go to; null means NORMAL_THREAD.
 */
public enum ThreadType {
    NORMAL_THREAD,
    SERIAL_THREAD,
    REAL_TIME_THREAD
}
