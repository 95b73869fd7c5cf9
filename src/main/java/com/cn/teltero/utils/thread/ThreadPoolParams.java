package com.cn.teltero.utils.thread;

/**
 * 线程池构造的初始值
 */
public class ThreadPoolParams {
    // 线程池的核心线程数
    public int corePoolSize;
    // 线程池的最大线程数
    public int maxPoolSize;
    // 闲置线程的存活时间
    public int keepAliveTimeSec;
    // 任务队列的大小
    public int poolQueueSize;
}
