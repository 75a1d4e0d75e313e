/*
 * Contract for the brand classes: getPageIntent returns the Intent of their settings page and may
 * throw, which callers catch in order to fall back.
 */
package com.talvetor.talriro.permission.support.manufacturer;

import android.content.Intent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 提供权限界面跳转接口
 *
 */
public interface PermissionsPage {

    Intent getPageIntent() throws Exception;

    @Retention(RetentionPolicy.SOURCE)
    @interface PageType {}
}
