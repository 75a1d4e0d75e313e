/*
 * Callback pair fired when a view is attached to or detached from a window.
 */
package com.ixverel.bhc.base.callback;

/**
 * @description：view生命周期回调
 */

public interface ViewAttachStateChangeListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
