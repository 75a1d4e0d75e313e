/*
 * Runs an Alipay payment inside an observable built by BHCRxJavaUtils and reports the outcome
 * through IPayCallback. doPay creates a PayTask in the subscribe step and emits the raw result
 * map. onNext wraps that map in PayResult and decides success by its status code. An error from
 * the observable reports a failure with a fixed message.
 */
package com.ixverel.bhc.my.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCRxJavaUtils;

import io.reactivex.ObservableEmitter;

import java.util.Map;

public class AlipayUtils {

    private static final String TAG = "AlipayUtils";

    public interface IPayCallback {

        void onPaySuccess();

        void onPayFail(String errMsg);
    }

    public static void doPay(final Activity activity, final String signature, final IPayCallback iPayCallback) {
        BHCRxJavaUtils.createObservable(new BHCRxJavaUtils.SimpleRxJavaCallback<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                PayTask alipay = new PayTask(activity);
                // payV2 returns only after the payment flow ends, and its map is emitted as the
                // single value that onNext handles.
                Map<String, String> result = alipay.payV2(signature, true);
                e.onNext(result);
            }

            @Override
            public void onNext(Map<String, String> map) {
                PayResult payResult = new PayResult(map);
                ElvoNiaLog.i(TAG, "支付返回数据:" + payResult);
                // Only status "9000" counts as success; any other status, including a missing
                // (null) one, goes to onPayFail with memo, which may itself be null.
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    iPayCallback.onPaySuccess();
                } else {
                    iPayCallback.onPayFail(payResult.memo);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The parent handler runs first, then the caller gets a fixed failure text instead
                // of the throwable's message.
                super.onError(throwable);
                iPayCallback.onPayFail("支付失败");
            }
        });
    }

    /**
     * Holds the three values read from the payV2 map; other keys in the map are ignored.
     */
    public static class PayResult {
        public String resultStatus;
        public String result;
        public String memo;

        public PayResult(Map<String, String> rawResult) {

            // A null map leaves all three fields null, so doPay treats it as a failure with a null
            // message.
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }
    }
}
