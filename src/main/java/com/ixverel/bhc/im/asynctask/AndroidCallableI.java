package com.ixverel.bhc.im.asynctask;

/**
 * Only onPreCall and doInBackground may throw checked exceptions; onSuccess, onException and
 * onFinally cannot.
 */
public interface AndroidCallableI<ResultT> {
    /**
     * 执行任务前置代码
     */
    abstract void onPreCall() throws Exception;

    /**
     * 执行任务
     *
     * @return 执行结果
     */
    abstract ResultT doInBackground() throws Exception;

    /**
     * 执行任务成功后的回调
     *
     * @param result 执行结果
     */
    abstract void onSuccess(ResultT result);

    /**
     * 执行任务遇到异常后的回调
     *
     * @param e 异常属性
     */
    abstract void onException(Exception e);

    /**
     * 任务结束后执行操作，主要用于关闭进度框等操作
     */
    abstract void onFinally();
}
