/*
 * Keeps one process-wide Application reference for static helpers. It is filled by either init
 * overload, or lazily by getApp through a reflective call to the framework's ActivityThread. When
 * no source yields an Application, a NullPointerException is thrown.
 */
package com.ixverel.bhc.base.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class BHCAppHolder {
    private static Application sApplication;

    private BHCAppHolder() {
    }

    /**
     * A non-null context always replaces the stored application. A null one falls back to the
     * reflective lookup, which fills the field only if it is still empty.
     */
    public static void init(Context context) {
        if (context == null) {
            init(getApplicationByReflect());
        } else {
            sApplication = (Application) context.getApplicationContext();
        }
    }

    /**
     * Only the first value is kept; later calls leave an existing application in place.
     */
    public static void init(Application app) {
        if (sApplication == null) {
            if (app == null) {
                sApplication = getApplicationByReflect();
            } else {
                sApplication = app;
            }
        }
    }

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        // getApplicationByReflect throws rather than returning null, so this path either returns
        // an application or throws.
        Application app = getApplicationByReflect();
        init(app);
        return app;
    }

    private static Application getApplicationByReflect() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            ElvoNiaLog.logException(e);
        } catch (IllegalAccessException e) {
            ElvoNiaLog.logException(e);
        } catch (InvocationTargetException e) {
            ElvoNiaLog.logException(e);
        } catch (ClassNotFoundException e) {
            ElvoNiaLog.logException(e);
        }
        throw new NullPointerException("u should init first");
    }


}
