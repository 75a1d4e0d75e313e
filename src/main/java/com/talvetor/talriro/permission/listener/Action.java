package com.talvetor.talriro.permission.listener;

/**
 * The outcome of a permission request: all granted, or some denied.
 */
public interface Action<T> {

    void onGranted(T data);

    void onDenied(T data);
}
