/*
 * Process-wide event bus. One lazily created instance wraps a serialized PublishSubject, post
 * pushes any object into it, and each subscription filters the stream down to one event class.
 * Subscribers only get events posted after they subscribe. The Disposable handed to a listener's
 * onSubscribe is its handle for unsubscribing later, which dispose can release.
 */
package com.ixverel.bhc.base.ahbase.mvvm.utils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.ParameterizedType;

public class RxBus {

    private static final String TAG = "RxBus";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile RxBus mInstance;
    private Subject<Object> mBus;

    private RxBus() {
        // Serialized so posts from several threads reach subscribers one at a time.
        mBus = PublishSubject.create().toSerialized();
    }

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 被观察者是否有观察者
     */
    public boolean hasObservable() {
        // True if any subscriber of any event type is attached.
        return mBus.hasObservers();
    }

    /**
     * 订阅,事件类型取自接收器的泛型参数
     *
     * @param onReceivedListener 未指定的接收器
     */
    public <Event> void subscibe(final OnReceivedListener<Event> onReceivedListener) {
        subscibe(onReceivedListener, false);
    }

    /**
     * 订阅,事件类型取自接收器的泛型参数
     *
     * @param onReceivedListener 未指定的接收器
     */
    public <Event> void subscibe(final OnReceivedListener<Event> onReceivedListener,final boolean isDisposable) {
        // Reads the event type from the listener's generic superclass, so the listener must be a
        // subclass that fixes it to a concrete class; new OnReceivedListener<String>(){} yields
        // String.
        Class<Event> eventClass = (Class) ((ParameterizedType) onReceivedListener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        toObservable(eventClass).subscribe(new Observer<Event>() {
            private Disposable disposable;
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                onReceivedListener.onSubscribe(d);
            }

            @Override
            public void onNext(Event event) {
                ElvoNiaLog.i(TAG,"rxBux事件:"+event.toString());

                // In one-shot mode the subscription is disposed before delivery, so the listener
                // receives only this first matching event.
                if(isDisposable) {
                    if(disposable!=null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                // A listener's exception is logged here instead of propagating out of the
                // delivery.
                try {
                    onReceivedListener.onReceived(event);
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                ElvoNiaLog.e("bustag","rxbus报错:"+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 订阅
     *
     * @param eventClass class
     * @param onReceivedListener 接收器
     */
    public <Event> void subscribe(Class<Event> eventClass,final OnReceivedListener<Event> onReceivedListener) {

        // The event class is given explicitly, so no reflection is needed; there is no one-shot
        // mode here.
        toObservable(eventClass).subscribe(new Observer<Event>() {
            @Override
            public void onSubscribe(Disposable d) {
                onReceivedListener.onSubscribe(d);
            }

            @Override
            public void onNext(Event event) {
                ElvoNiaLog.i(TAG,"rxBux事件:"+event.toString());
                try {
                    onReceivedListener.onReceived(event);
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                ElvoNiaLog.e("bustag","rxbus报错:"+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 发送事件
     */
    public void post(Object object) {
        ElvoNiaLog.i(TAG,"发送RxBus事件:"+object.toString());
        // The object must be non-null since it is logged through toString; with no subscriber for
        // its type it is simply dropped, as a PublishSubject keeps nothing for later subscribers.
        mBus.onNext(object);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    private <T> Observable<T> toObservable(Class<T> type) {
        // ofType keeps events that are instances of the type, subclasses included, and casts them
        // to it.
        return mBus.ofType(type);
    }

    public void dispose(Disposable disposable) {
        // Null or already disposed handles are ignored.
        if(disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 基本OnReceivedListener
     */
    public static abstract class OnReceivedListener<Event> {
        /**
         * 接收到订阅的事件
         *
         * @param event 接收的事件
         */
        public abstract void onReceived(Event event);
        /**
         * Called with the subscription's Disposable before any event arrives.
         */
        public abstract void onSubscribe(Disposable d);
    }

    public static abstract class SimpleReceivedListener<Event>{
        public abstract void onReceived(Event event);
    }
}
