package com.dortano.multicriteriasdk.obscure;

/**
 * 日志消息打印接口
 */
public interface Logger{

    /**
     * 打印一个 Info 日志
     */
    void logInfo(String msg);

    /**
     * 打印一个 Error 日志
     */
    void logError(String msg, Throwable e);

    /**
     * 打印一个 Debug 日志
     */
    void logDebug(String msg);

}
