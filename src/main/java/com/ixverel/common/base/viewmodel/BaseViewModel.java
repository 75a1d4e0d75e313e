/*
 * ViewModel that tracks OkHttp calls and cancels them when the ViewModel is cleared.
 */
package com.ixverel.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ixverel.bhc.base.utils.ElvoNiaLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BaseViewModel extends ViewModel {

    private static final String TAG = "BaseViewModel";

    protected List<Call> callList;
    protected Call call;

    @Override
    protected void onCleared() {
        cancelCallRequest();
    }

    public void addCall(Call call) {
        if (callList == null) {
            callList = new ArrayList<>();
        }
        callList.add(call);
    }

    public void cancelCallRequest() {
        // The single call field and each listed call are cancelled only if not already cancelled.
        // The list is created lazily by addCall, so a null list means nothing was added.
        if (null != call && !call.isCanceled()) {
            ElvoNiaLog.i(TAG, "取消call请求--->cancelCallRequest()");
            call.cancel();
        }
        if (null == callList) {
            return;
        }
        for (Call call1 : callList) {
            if (!call1.isCanceled()) {
                call1.cancel();
            }
        }
    }
}
