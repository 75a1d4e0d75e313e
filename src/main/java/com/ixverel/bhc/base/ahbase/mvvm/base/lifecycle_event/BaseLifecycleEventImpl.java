/*
 * Ties RxBus event subscriptions to a LifecycleOwner so they end when the owner is destroyed. The
 * constructor registers the instance as a lifecycle observer. subscribeEvent works out the event
 * class from the listener's generic superclass, subscribes on RxBus and records each Disposable it
 * is handed. On ON_DESTROY, disposeAll unregisters the observer and disposes every recorded
 * subscription that is still live.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.lifecycle_event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseLifecycleEventImpl implements LifecycleObserver {
    private LifecycleOwner mLifecycleOwner;

    private List<Disposable> mDisposableList;

    public BaseLifecycleEventImpl(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
        // A null owner is accepted, but then nothing triggers disposeAll, so subscriptions stay
        // live.
        if (null != mLifecycleOwner) {
            this.mLifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * The list is created on the first subscription and set back to null in disposeAll, so a later
     * subscribe starts a fresh list.
     */
    private void addDisposable(Disposable disposable) {
        if (null == mDisposableList) {
            mDisposableList = new ArrayList<>();
        }
        mDisposableList.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void disposeAll() {
        if (null != mLifecycleOwner) {
            // Unregistering first means a destroyed owner will not call this observer again.
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (null == mDisposableList) {
            return;
        }

        for (Disposable disposable : mDisposableList) {
            if (!disposable.isDisposed()) {
                RxBus.getInstance().dispose(disposable);
            }
        }
        mDisposableList.clear();
        mDisposableList = null;
    }

    /**
     * The listener's runtime class must have a parameterized superclass whose first type argument
     * is a plain class, as an anonymous subclass such as new SimpleReceivedListener<Foo>() {}
     * gives. A raw type fails the cast to ParameterizedType, and a type variable or nested generic
     * argument fails the cast to Class.
     */
    public <Event> void subscribeEvent(final RxBus.SimpleReceivedListener<Event> onReceiveListener) {
        //反射拿到Event真实类型
        // 通过反射获取 Event 的参数类型
        Type superClass = onReceiveListener.getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) superClass;
        Type[] typeArguments = parameterizedType.getActualTypeArguments();
        Type eventType = typeArguments[0];

        Class<Event> eventClass = (Class<Event>) eventType;
        RxBus.getInstance().subscribe(eventClass, new RxBus.OnReceivedListener<Event>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // RxBus reports the subscription's Disposable here, which is how disposeAll can
                // reach it.
                addDisposable(disposable);
            }

            @Override
            public void onReceived(Event event) {
                onReceiveListener.onReceived(event);
            }
        });
    }

}
