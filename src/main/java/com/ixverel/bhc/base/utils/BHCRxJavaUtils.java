package com.ixverel.bhc.base.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a task on a background thread and hands its results to the same callback on the main
 * thread.
 */
public class BHCRxJavaUtils {

    public static <T> void createObservable(RxJavaCallback<T> callback) {
        Observable.create(callback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Calls back on the main thread after the delay.
     */
    public static Disposable delayTask(long delayMillis, Callback callback) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> callback.onFinish(), throwable -> ElvoNiaLog.logException(throwable));
    }

    /**
     * subscribe runs in the background; onNext and onError on the main thread.
     */
    public abstract static class RxJavaCallback<T> implements ObservableOnSubscribe<T>, Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * An RxJavaCallback whose errors are only logged unless the caller overrides onError.
     */
    public abstract static class SimpleRxJavaCallback<T> extends RxJavaCallback<T> {
        @Override
        public void onError(Throwable e) {
            ElvoNiaLog.logException(e);
        }
    }

    public interface Callback {
        void onFinish();
    }
}
