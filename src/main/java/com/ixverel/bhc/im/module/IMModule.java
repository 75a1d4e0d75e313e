/*
 * Holds an empty mount hook for the IM module; calling it has no effect.
 */
package com.ixverel.bhc.im.module;

import android.app.Application;

/**
 * Description:模块初始化
 */

public class IMModule {
    public void mount(Application application) {
    }

}
