/*
 * Result callback that is also told when its request is cancelled.
 */
package com.talriro.wypermitsdk.net;

public abstract class CancellableCallback<R> implements ResultCallback<R> {

    public abstract void onCancel();
}
