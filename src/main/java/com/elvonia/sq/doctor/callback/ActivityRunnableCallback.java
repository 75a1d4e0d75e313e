/*
 * Single callback method that takes no arguments and returns nothing.
 */
package com.elvonia.sq.doctor.callback;

public interface ActivityRunnableCallback {
    void onRun();
}
