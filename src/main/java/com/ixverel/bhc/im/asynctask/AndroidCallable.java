/*
 * Base class for background tasks: run() starts a new thread that hands this callable to an
 * AndroidCallableWrapper, and onPreCall and onFinally default to no-ops that subclasses may
 * override.
 */
package com.ixverel.bhc.im.asynctask;

/**
 * 异步任务基类，run() 时在新线程中通过 AndroidCallableWrapper 执行任务
 */
public abstract class AndroidCallable<ResultT> implements AndroidCallableI<ResultT>, Runnable {
    protected StackTraceElement[] creationLocation = null;
    /**
     * 前置执行代码
     */
    public void onPreCall() throws Exception{}

    /**
     * 后置执行代码
     */
    public void onFinally() {


    }

    @Override
    public void run() {
        new Thread( new AndroidCallableWrapper ( null , this ,
                creationLocation )).start();
    }
}
