/*
 * Stand-in for the Alipay SDK's PayTask (not served): a payment service, not rebuilt. No Alipay
 * client or server is reached; every payment answers unpaid (resultStatus 6001, the user left the
 * payment). Only a test's own call to answer(...) sets another outcome.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";
    private static String resultStatus = UNPAID;
    private static String memo = "用户中途取消";

    public PayTask(Activity activity) {
    }

    /** For tests: the status and memo that the following payments answer. */
    public static void answer(String status, String message) {
        resultStatus = status;
        memo = message;
    }

    /** For tests: payments answer unpaid again. */
    public static void reset() {
        answer(UNPAID, "用户中途取消");
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", memo);
        result.put("result", "");
        return result;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }
}
