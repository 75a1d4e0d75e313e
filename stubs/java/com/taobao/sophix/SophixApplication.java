/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix): the stub Application that a hot-fix app
 * declares in its manifest. It creates the real Application named by the @SophixEntry class nested
 * in the subclass, hands it the base context and onCreate, and makes it the process's Application
 * (ActivityThread, LoadedApk), as the SDK does. Activities that the host attaches to this stub
 * (Robolectric attaches them to the manifest's Application) pass their lifecycle on to the real
 * Application's callbacks.
 */
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            realApplication = entryClass().getConstructor().newInstance();
            Object thread = activityThread();
            setField(thread, "mInitialApplication", realApplication);
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the @SophixEntry application", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Object thread = activityThread();
            Object loadedApk = getField(getBaseContext(), "mPackageInfo");
            if (loadedApk != null) {
                setField(loadedApk, "mApplication", realApplication);
            }
            @SuppressWarnings("unchecked")
            List<Application> all = (List<Application>) getField(thread, "mAllApplications");
            if (all != null) {
                all.remove(this);
                all.add(realApplication);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot hand the process on to the @SophixEntry application", e);
        }
        registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClassLoader(), new Class<?>[]{ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "forwarder";
                    }
                    if (args != null && args.length > 0 && args[0] instanceof Activity) {
                        for (Object callback : realCallbacks()) {
                            method.invoke(callback, args);
                        }
                    }
                    return null;
                }));
        realApplication.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        realApplication.onTerminate();
    }

    private Class<? extends Application> entryClass() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                return entry.value();
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no @SophixEntry class");
    }

    private Object[] realCallbacks() throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        List<Object> callbacks = (List<Object>) getField(realApplication, "mActivityLifecycleCallbacks");
        synchronized (callbacks) {
            return callbacks.toArray();
        }
    }

    private static Object activityThread() throws ReflectiveOperationException {
        return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object getField(Object owner, String name) throws ReflectiveOperationException {
        return field(owner.getClass(), name).get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        field(owner.getClass(), name).set(owner, value);
    }
}
