/*
 * Initializer for the main process: on create it queues common setup, network client setup and
 * router setup, in that order, on a LaunchTaskPool at blocking priority.
 */
package com.elvonia.sq.doctor.multidex.process.creator;

import android.app.Application;

import com.elvonia.sq.doctor.multidex.pool.LaunchTaskPool;
import com.elvonia.sq.doctor.multidex.pool.TaskPriority;

public class MainProcessCreator extends AbsProcessCreator {

    /**
     * One pool per creator, made in the constructor, receives every posted task.
     */
    private LaunchTaskPool mTaskPool;
    public MainProcessCreator(Application application) {
        super(application);
        mTaskPool = new LaunchTaskPool();
    }

    @Override
    public void attachBaseContext() {

    }

    @Override
    public void onCreate() {
        postBlock(initCommon());
        postBlock(initNetClient());
        postBlock(initRouter());

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void postBlock(Runnable runnable) {
        mTaskPool.runTask(TaskPriority.BLOCK,runnable,0);
    }

    @Override
    public void postImmediately(Runnable runnable) {
        mTaskPool.runTask(TaskPriority.IMMEDIATELY,runnable,0);
    }

    @Override
    public void postDelay(Runnable runnable) {
        // Delayed tasks use the background-delay priority with 2 as the last argument, where the
        // other two post methods pass 0.
        mTaskPool.runTask(TaskPriority.BACKGROUND_DELAY,runnable,2);
    }

}
