package com.elvonia.sq.doctor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for each test but keeps one class loader, so state that a
 * real process holds once would outlive its test. Before each test's Application is made, this
 * lets the HTTP calls that the last test left running end, and clears what the app's start takes
 * only once per process: Glide's "a request was made" flag
 * (DoctorApplication.onCreate sets Glide's view tag id), the Application that BHCAppHolder keeps,
 * the SDKs' start that the welcome screen makes once (the IM module's among them),
 * ARouter's init with its context and the providers made with it, the event bus that the
 * modules subscribe to at start, the list of live screens and the count of started ones (what
 * tells foreground from background), whether the home's session list is on screen, the cookies
 * that the cookie jar kept (the HTTP clients keep the jar), the web bridge's domain white list, the key-value stores opened in the last test's files dir, the IM
 * SDK's binder manager with its binding to the IM
 * service, the notification manager that the app's notifier keeps from the first context it is
 * given, the chat database handle that stays open while any store holds it, the dialogs and popups
 * that the managers keep (a screen's finish dismisses all of them, from any thread), the chat sockets of
 * the message services that the last test's screens bound, and the uncaught-exception handler that
 * each start chains onto the JVM's default one.
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {
    private static final Thread.UncaughtExceptionHandler JVM_DEFAULT_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(JVM_DEFAULT_HANDLER);
        try {
            awaitCallsInFlight();
            stopChatSockets();
            dropMainThreadLeftovers();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        set("com.bumptech.glide.request.target.ViewTarget", "isTagUsedAtLeastOnce", false);
        set("com.ixverel.bhc.base.utils.BHCAppHolder", "sApplication", null);
        set("com.elvonia.sq.doctor.utils.BHCThirdSDKUtils", "isInitialized", false);
        try {
            Object callbacks = owner("com.elvonia.sq.doctor.AppActLifecycleCallbacks").getMethod("getInstance").invoke(null);
            Field started = callbacks.getClass().getDeclaredField("mStartedCount");
            started.setAccessible(true);
            started.setInt(callbacks, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        set("com.ixverel.bhc.base.ahbase.ActivityStack", "sInstance", null);
        try {
            Object sessionList = owner("com.ixverel.bhc.im.manager.HomeSessionListStateManager").getMethod("getInstance").invoke(null);
            sessionList.getClass().getMethod("setSessionVisible", boolean.class).invoke(sessionList, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        set("com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus", "mInstance", null);
        set("com.ixverel.bhc.js_bridge.JSInjectManager", "mInstance", null);
        set("com.nostra13.universalimageloader.core.ImageLoader", "instance", null);
        set("com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager", "mOurInstance", null);
        set("com.elvonia.sq.doctor.dao.DatabaseManager", "instance", null);
        set("com.elvonia.sq.doctor.widget.dialog.ElvoNiaDialogManager", "ourInstance", null);
        set("com.ixverel.bhc.base.ahwidget.dialog.ElvoNiaDialogManager", "ourInstance", null);
        set("com.elvonia.sq.doctor.widget.dialog.popupwindow.ElvoNiaPopupManager", "ourInstance", null);
        clear("com.ixverel.bhc.base.store.BHCStoreUtils", "mStoreHashMap");
        clear("com.tencent.mmkv.MMKV", "INSTANCES");
        try {
            // the bus keeps each key's last value, and earlier tests' screens observe it
            Object bus = owner("com.ixverel.bhc.base.bus.LiveDataBus").getMethod("get").invoke(null);
            Field keys = bus.getClass().getDeclaredField("mBus");
            keys.setAccessible(true);
            ((java.util.Map<?, ?>) keys.get(bus)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            Method clear = owner("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field jar = owner("com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar").getDeclaredField("instance");
            jar.setAccessible(true);
            if (jar.get(null) != null) {
                Field cookies = jar.getType().getDeclaredField("cookieList");
                cookies.setAccessible(true);
                ((java.util.List<?>) cookies.get(jar.get(null))).clear();
            }
            unbindIm();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The IM SDK's binder manager is made when its class loads, with a handler on the main looper,
     * which does not exist yet here: once it is loaded, its binding, context and lifecycle handler
     * are dropped, so that the next init binds the new Application's IM service.
     */
    private static void unbindIm() throws ReflectiveOperationException {
        Class<?> binderManager = Class.forName("com.talriro.jupiter.client.BinderManager", false,
                Thread.currentThread().getContextClassLoader());
        if (notInitialized(binderManager)) {
            return;
        }
        Object instance = binderManager.getMethod("getInstance").invoke(null);
        for (String name : new String[]{"mBinder", "mContext", "lifecycleHandler"}) {
            Field field = binderManager.getDeclaredField(name);
            field.setAccessible(true);
            field.set(instance, null);
        }
    }

    /**
     * The build binds real services, so the older screens that a test opens create the message
     * service, whose socket keeps reconnecting for a while after it closes. The last Application's
     * message services (its network listeners) stop their sockets, as the process's end would.
     */
    private static void stopChatSockets() throws ReflectiveOperationException, InterruptedException {
        Class<?> doctorApplication = Class.forName("com.elvonia.sq.doctor.DoctorApplication", false,
                Thread.currentThread().getContextClassLoader());
        if (notInitialized(doctorApplication)) {
            return;
        }
        Object last = doctorApplication.getMethod("getApp").invoke(null);
        if (last == null) {
            return;
        }
        Field listeners = doctorApplication.getSuperclass().getDeclaredField("networkListeners");
        listeners.setAccessible(true);
        for (Object listener : new java.util.ArrayList<>((java.util.List<?>) listeners.get(last))) {
            if (!listener.getClass().getName().equals("com.elvonia.sq.doctor.service.MessageService")) {
                continue;
            }
            Object connector = listener.getClass().getMethod("getNewChatConnector").invoke(listener);
            try {
                connector.getClass().getMethod("stop", boolean.class).invoke(connector, false);
            } catch (java.lang.reflect.InvocationTargetException signedOut) {
                connector.getClass().getMethod("close").invoke(connector);
            }
            // its onClose, which marks the chat database's sending texts failed, ends before that
            // database's handle is dropped (2 s at most), not in the next test on a handle it reopens
            Field closed = owner("org.java_websocket.client.WebSocketClient").getDeclaredField("closeLatch");
            closed.setAccessible(true);
            ((java.util.concurrent.CountDownLatch) closed.get(connector)).await(2, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    /**
     * The HTTP calls that the last test's screens left running, and the RxJava tasks handling their
     * answers, end before the next test's Application (5 s at most): otherwise their answers reach
     * the next test, whose server no longer knows their paths, and what they store or clear lands in
     * the next test's stores and screens.
     * What they post to the main thread is dropped next. Open web sockets are not waited for.
     */
    private static void awaitCallsInFlight() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        boolean waited = false;
        while (callInFlight() && System.currentTimeMillis() < end) {
            waited = true;
            Thread.sleep(10);
        }
        if (waited) {
            // what a call's thread does with the answer after the call (posting it to the main
            // thread) comes before that thread's leftovers are dropped
            Thread.sleep(100);
        }
    }

    private static boolean callInFlight() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean call = false;
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().contains("WebSocket")) {
                    call = false;
                    break;
                }
                // a call, or the RxJava task that handles its answer before posting it
                call |= frame.getClassName().startsWith("okhttp3.RealCall")
                        || frame.getClassName().startsWith("io.reactivex.internal.schedulers.Scheduled");
            }
            if (call) {
                return true;
            }
        }
        return false;
    }

    /**
     * What the last test's background work posted to the main thread after that test ended (a
     * dialog of a failed send, a late answer) is dropped, as the process's end would drop it.
     */
    private static void dropMainThreadLeftovers() throws ReflectiveOperationException {
        Object mainLooper = owner("android.os.Looper").getMethod("getMainLooper").invoke(null);
        if (mainLooper == null) {
            return;
        }
        Object queue = mainLooper.getClass().getMethod("getQueue").invoke(mainLooper);
        Object shadow = owner("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, queue);
        shadow.getClass().getMethod("reset").invoke(shadow);
    }

    private static boolean notInitialized(Class<?> type) throws ReflectiveOperationException {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        return (Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class).invoke(unsafe, type);
    }

    private static Class<?> owner(String className) throws ClassNotFoundException {
        return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
    }

    private static void clear(String className, String mapName) {
        try {
            Field field = owner(className).getDeclaredField(mapName);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(String className, String fieldName, Object value) {
        try {
            Field field = owner(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
