/*
 * Listener variant whose onCancel BaseRequest.cancel invokes when a request is cancelled manually.
 */
package com.talvetor.talriro.common.server.okhttp;

public abstract class CancellableJSONListener<R> implements SimplifyJSONListener<R> {

    public abstract void onCancel();
}
