/*
 * Forwards the PermissionActivity request callback to the stored Action, and does nothing while
 * action is null.
 */
package com.talvetor.talriro.permission.writesettings;

import com.talvetor.talriro.permission.PermissionActivity;
import com.talvetor.talriro.permission.runtime.setting.Setting;

/**
 * 修改系统设置权限的设置页，返回后通知 Setting.Action
 */
public class WriteSettingsPage implements PermissionActivity.RequestListener, Setting {

    protected Action action;

    @Override
    public void onRequestCallback() {
        if (action != null) {
            action.onAction();
        }
    }
}
