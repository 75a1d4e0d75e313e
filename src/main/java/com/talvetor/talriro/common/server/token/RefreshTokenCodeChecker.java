/*
 * Checks token refresh responses and limits how many times a failed refresh can be retried before
 * a new login is forced. One shared instance keeps a retry budget of five. Each failing response
 * spends one retry and throws TokenRefreshFailedException; once the budget is spent, it triggers
 * login instead. Some error codes are passed to CodeCheckDelegate unchanged, and
 * TokenChecker.saveToken refills the budget after a successful save.
 */
package com.talvetor.talriro.common.server.token;

import com.talvetor.talriro.common.server.exception.TokenRefreshFailedException;
import com.talvetor.talriro.common.server.module.ICodeCheck;
import com.talvetor.talriro.common.server.okhttp.CodeCheckDelegate;

import org.json.JSONObject;

public class RefreshTokenCodeChecker implements ICodeCheck {

    private final int maxRetryCount = 5;
    private volatile int remainingRetries = 0;
    private static RefreshTokenCodeChecker instance;

    private RefreshTokenCodeChecker() {
        remainingRetries = maxRetryCount;
    }

    public static synchronized RefreshTokenCodeChecker getInstance() {
        if (instance == null) {
            instance = new RefreshTokenCodeChecker();
        }
        return instance;
    }

    public void resetRetryCount() {
        remainingRetries = maxRetryCount;
    }

    /**
     * Synchronized so that two threads cannot both take the last retry. Starting from five, it
     * returns true five times, then false until resetRetryCount runs.
     */
    private synchronized boolean tryConsumeRetry() {
        if (remainingRetries > 0) {
            remainingRetries--;
            return true;
        }
        return false;
    }

    @Override
    public void checkGlobalCode(JSONObject resp) throws Exception {
        // A missing code and a missing flag both default to 0, so a response with neither passes
        // as a success.
        int code = resp.optInt("code", 0);
        String errorInfo = resp.optString("errorInfo", "服务器返回未知参数:" + code);

        int flag = resp.optInt("flag", 0);

        String msg = "刷新token失败，" + errorInfo;

        // These codes and the -97 to -94 group go to CodeCheckDelegate.checkResponse without
        // spending a retry.
        if (code == -13
                || code == -6
                || code == -4) {
            CodeCheckDelegate.getInstance().checkResponse(resp, false);
        } else if (code == 0) {
            if (flag == 0) {
                return;
            } else {
                if (tryConsumeRetry()) {
                    throw new TokenRefreshFailedException(msg);
                } else {
                    CodeCheckDelegate.getInstance().triggerLogin();
                    CodeCheckDelegate.getInstance().checkResponse(resp, false);
                }
            }
        } else if (code != -97
                && code != -96
                && code != -95
                && code != -94) {
            // Any other code spends a retry. After five retries are spent, the next such failure
            // triggers login and throws nothing.
            if (tryConsumeRetry()) {
                throw new TokenRefreshFailedException(msg);
            } else {
                CodeCheckDelegate.getInstance().triggerLogin();
            }
        } else {
            CodeCheckDelegate.getInstance().checkResponse(resp, false);
        }
    }

    @Override
    public void checkFrameworkException(Throwable t) throws Exception {

    }
}
