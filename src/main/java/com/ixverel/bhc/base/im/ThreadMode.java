package com.ixverel.bhc.base.im;

/**
 * 线程控制
 */
public enum ThreadMode {
    MAIN,//在主线程执行
    /**
     * The call moves to a pool thread only when dispatched from the main thread.
     */
    WORK,//在后台线程执行
    SOURCE;//在消息来的线程执行
}
