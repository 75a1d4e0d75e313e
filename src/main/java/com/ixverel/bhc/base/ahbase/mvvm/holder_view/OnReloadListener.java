/*
 * A no-argument callback that FailView calls when its retry button is clicked.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

public interface OnReloadListener {
    void onReload();
}
