/*
 * Supplies one Application object for the whole process, cached in a static field. getApplication
 * returns the cached object or, when none is cached, gets it by reflection from the framework's
 * current activity thread and stores it through setApplication. setApplication keeps the first
 * value it stores, and later calls change nothing. A caught reflection failure is printed and then
 * turned into a NullPointerException.
 */
package com.talriro.android.utils;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class WYCoreUtils {

    private WYCoreUtils() {
        //工具类不允许实例化
    }

    //====================== 获取Application对象 ======================//

    private static Application application;

    /**
     * 获取Application对象
     *
     * @return Application对象
     */
    public static Application getApplication() {

        if (application != null) {
            return application;
        }

        // This result is never null, because getApplicationByReflection throws instead of
        // returning null.
        Application appByReflection = getApplicationByReflection();
        setApplication(appByReflection);

        return appByReflection;
    }

    /**
     * 初始化Application
     *
     * @param app Application对象
     */
    public static void setApplication(Application app) {

        // The first value wins, so passing a different Application later is ignored.
        if (application != null) {
            return;
        }

        // Null input falls back to reflection, which throws if no Application can be found.
        if (app == null) {
            application = getApplicationByReflection();
        } else {
            application = app;
        }
    }

    /**
     * 通过反射获取Application
     *
     * @return Application对象
     */
    private static Application getApplicationByReflection() {
        try {
            //1.得到ActivityThread的class对象
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            //2.得到activity线程的静态方法
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            //3.得到Application的对象
            Object app = activityThreadClass.getMethod("getApplication").invoke(activityThread);
            // A null Application is treated as a failure, and this exception is not one of the
            // caught types below.
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught reflection exceptions above.
        throw new NullPointerException("u should init first");
    }

    //====================== 获取Application对象 ======================//
}
