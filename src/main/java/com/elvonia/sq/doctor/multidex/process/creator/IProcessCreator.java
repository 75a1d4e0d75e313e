/*
 * Per-process initializer contract: lifecycle hooks plus three task-posting methods whose
 * scheduling each implementation decides.
 */
package com.elvonia.sq.doctor.multidex.process.creator;

public interface IProcessCreator {
    void attachBaseContext();

    void onCreate();

    void onTerminate();

    void postBlock(Runnable runnable);

    void postImmediately(Runnable runnable);

    void postDelay(Runnable runnable);
}
