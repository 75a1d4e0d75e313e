/*
 * Callback pair reporting either a typed result or a NetResponseInfo failure.
 */
package com.ixverel.bhc.base.router;

import com.ixverel.bhc.base.net.NetResponseInfo;

public interface RouterServiceCallBack<T> {
    void onSuccess(T object);

    void onFailed(NetResponseInfo info);
}
