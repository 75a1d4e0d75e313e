/*
 * Routes incoming push messages, each a JSON object plus a module name, to annotated methods on
 * registered ViewModels. register walks a ViewModel's class chain once and stores each
 * SubscribePushMsg method as a SubscribeMethod record, in a map keyed by the ViewModel; unRegister
 * removes that entry. dispatchPushMsg works on a copy of the map. It picks the records whose
 * module equals the incoming one, converts the JSON to each record's accept type, and passes the
 * call to invokeSubscribeMethod, which chooses the thread from the record's ThreadMode. The
 * instance lock guards the map, but delivery runs outside it.
 */
package com.ixverel.bhc.base.im;

import android.os.Looper;

import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCUIExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 消息分发总线
 */
public class MsgObservableBus {
    /**
     * Each registered ViewModel mapped to the subscriber methods found by register;
     * dispatchPushMsg reads it only through a copy.
     */
    private Map<ViewModel, List<SubscribeMethod>> mObservableListMap;
    /**
     * Cached thread pool for WORK-mode deliveries that arrive on the main thread; it starts
     * threads on demand and reuses idle ones.
     */
    private Executor mExecutor;

    public static MsgObservableBus get() {
        return Holder.MSG_OBSERVABLE_BUS;
    }

    /**
     * The JVM initialises this nested class on the first get() call, so the single bus is created
     * lazily, and class initialisation supplies the locking.
     */
    private static class Holder {
        private static final MsgObservableBus MSG_OBSERVABLE_BUS = new MsgObservableBus();
    }

    private MsgObservableBus() {
        mObservableListMap = new HashMap<>();
        mExecutor = Executors.newCachedThreadPool();
    }

    /**
     * 注册所有观察者和事件接收方法
     */
    public synchronized void register(ViewModel viewModel) {
        // A ViewModel already in the map is skipped, so registering it twice neither rescans nor
        // duplicates its methods. A null argument is never in the map, so it reaches the throw
        // below.
        if (!mObservableListMap.containsKey(viewModel)) {
            if (viewModel == null) {
                throw new RuntimeException("viewModel parameter of register must be null!");
            }

            //当前查询解析的class
            Class clazz = viewModel.getClass();
            List<SubscribeMethod> subscribeMethods = new ArrayList<>();
            //查找所有ViewModel子类的方法，不包含java/android系统类的方法
            while (true) {
                // These name checks end the walk at platform classes; the "java" and "android"
                // prefixes already cover "javax" and "androidx".
                if (clazz == null || clazz.getName().startsWith("java") || clazz.getName().startsWith("javax")
                        || clazz.getName().startsWith("android") || clazz.getName().startsWith("androidx")) {
                    break;
                }

                // getDeclaredMethods returns only the methods declared in this class, of any
                // visibility, so the loop itself climbs to superclasses and subclass methods are
                // collected first.
                for (Method method : clazz.getDeclaredMethods()) {
                    SubscribePushMsg annotation = method.getAnnotation(SubscribePushMsg.class);
                    if (annotation != null) {
                        Class acceptType = annotation.acceptType();//获取接收类型
                        //参数解析检查
                        Class[] params = method.getParameterTypes();
                        if (params.length != 1) {
                            throw new RuntimeException("SubscribePushMsg annotation method " +
                                    method.getName() + " parameter must be one!");
                        }
                        // The parameter type must be the accept type or one of its supertypes. An
                        // Object parameter with the default JSONObject accept type passes; a
                        // String parameter with JSONObject throws.
                        if (!params[0].isAssignableFrom(acceptType)) {
                            throw new RuntimeException("SubscribePushMsg annotation acceptType must be same as " +
                                    method.getName() + " parameter!");
                        }
                        String module = annotation.module();//模块名
                        // The stored acceptType is the annotation's acceptType, so dispatch
                        // parses into that type.
                        SubscribeMethod subscribeMethod = new SubscribeMethod(method, annotation.threadMode(), acceptType, module);
                        subscribeMethods.add(subscribeMethod);
                    }
                }
                clazz = clazz.getSuperclass();
                // The walk also stops once the superclass is no longer a ViewModel subtype;
                // ViewModel itself is a platform class, so its own methods are never scanned.
                if (!ViewModel.class.isAssignableFrom(clazz)) {
                    break;
                }
            }
            //保存
            mObservableListMap.put(viewModel, subscribeMethods);
        }
    }

    /**
     * 移除viewModel所有订阅
     */
    public synchronized void unRegister(ViewModel viewModel) {
        mObservableListMap.remove(viewModel);
    }

    /**
     * 接收消息分发
     */
    public void dispatchPushMsg(JSONObject jsonObject, String moudle) {
        Map<ViewModel, List<SubscribeMethod>> snapshot;
        synchronized (this) {
            // The map is copied under the lock so that registrations or removals made by
            // subscribers during delivery do not disturb this iteration; such changes take effect
            // from the next message.
            snapshot = new HashMap<>(mObservableListMap);
        }
        for (Map.Entry<ViewModel, List<SubscribeMethod>> entry : snapshot.entrySet()) {
            ViewModel viewModel = entry.getKey();
            for (SubscribeMethod subscribeMethod : entry.getValue()) {
                // Module names must match exactly, so methods left at the default module "" only
                // receive messages dispatched with "".
                if (moudle.equals(subscribeMethod.module)) {
                    // A failure while parsing or delivering to one subscriber is logged, and the
                    // loop goes on with the remaining subscribers.
                    try {
                        Class acceptType = subscribeMethod.acceptType;
                        Object args;
                        // With the default JSONObject accept type the original object is passed
                        // through unchanged; any other type is re-serialised to a string and
                        // parsed into a bean.
                        if (JSONObject.class.isAssignableFrom(acceptType)) {
                            args = jsonObject;
                        } else {
                            args = JsonUtils.parseJson2Bean(jsonObject.toString(), acceptType);
                        }
                        //线程控制方法调用
                        invokeSubscribeMethod(viewModel, subscribeMethod, args);
                    } catch (Exception e) {
                        ElvoNiaLog.logException(e);
                    }
                }
            }
        }
    }

    /**
     * 根据线程控制的方式调用订阅的方法
     */
    private void invokeSubscribeMethod(ViewModel viewModel, SubscribeMethod subscribeMethod, Object args) {
        try {
            switch (subscribeMethod.threadMode) {
                case MAIN://切到主线程，如果不是当前线程，则发送到主线程队列，在主线程中执行
                    // Comparing the current looper with the main looper shows whether this call is
                    // already on the main thread. If so, the method runs inline before dispatch
                    // continues; otherwise it is queued on the UI executor.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        subscribeMethod.method.invoke(viewModel, args);
                    } else {
                        BHCUIExecutor.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    subscribeMethod.method.invoke(viewModel, args);
                                } catch (IllegalAccessException e) {
                                    ElvoNiaLog.logException(e);
                                } catch (InvocationTargetException e) {
                                    ElvoNiaLog.logException(e);
                                }
                            }
                        });
                    }
                    break;
                case WORK://切到工作线程，如果当前是主线程，则任务到工作线程中执行，否则直接运行该任务
                    // WORK switches threads only when called on the main thread; from any other
                    // thread the method runs inline on the caller's thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        mExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    subscribeMethod.method.invoke(viewModel, args);
                                } catch (IllegalAccessException e) {
                                    ElvoNiaLog.logException(e);
                                } catch (InvocationTargetException e) {
                                    ElvoNiaLog.logException(e);
                                }
                            }
                        });
                    } else {
                        subscribeMethod.method.invoke(viewModel, args);
                    }
                    break;
                case SOURCE://直接执行，不需要切换线程
                    // SOURCE runs the method on whatever thread called dispatchPushMsg.
                    subscribeMethod.method.invoke(viewModel, args);
                    break;
            }
        } catch (IllegalAccessException e) {
            // Only inline calls reach these catches, since queued calls log their own failures
            // inside their runnables. An InvocationTargetException wraps an exception thrown by
            // the subscriber method itself.
            ElvoNiaLog.logException(e);
        } catch (InvocationTargetException e) {
            ElvoNiaLog.logException(e);
        }
    }
}
