/*
 * Reads code and flag from each JSON response and decides whether it is accepted, retried or
 * passed on to LoginRetryHandler. One singleton holds a retry counter shared by every request that
 * uses it. A success (code 0, flag 0) refills the counter to 5, and each retryable failure spends
 * one by throwing TokenExpiredException. Once the counter is at zero, further retryable failures
 * trigger a login instead of throwing.
 */
package talriro.com.login.token;

import talriro.com.login.callback.ResponseCallback;
import talriro.com.login.error.ApiException;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.TokenExpiredException;
import talriro.com.login.net.LoginRetryHandler;

import org.json.JSONObject;

public class ErrorHandler implements ResponseCallback {
    private final int maxRetries;

    /**
     * Remaining retries; it starts full at maxRetries.
     */
    private volatile int retryCount;

    private static ErrorHandler instance;

    private ErrorHandler() {
        this.maxRetries = 5;
        this.retryCount = 0;
        // The net effect of the two assignments is that the counter starts at maxRetries, 5.
        this.retryCount = maxRetries;
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ErrorHandler getInstance() {
        if (instance == null) {
            instance = new ErrorHandler();
        }
        return instance;
    }

    @Override
    public void onResponse(JSONObject json) throws ServerException, ApiException, TokenExpiredException {
        // A missing code reads as 0 and a missing flag as 0, so a response with neither field
        // counts as a success.
        int code = json.optInt("code", 0);
        String errorInfo = code + "";
        // errorInfo falls back to the code as text; for example, code -6 with no errorInfo field
        // gives "-6".
        errorInfo = json.optString("errorInfo", errorInfo);
        int flag = json.optInt("flag", 0);

        switch (code) {
            case 0:
                if (flag == 0) {
                    retryCount = maxRetries;
                    return;
                }
                // 剩余次数用尽前抛出异常，之后触发重新登录
                if (retryCount > 0) {
                    retryCount--;
                    throw new TokenExpiredException(errorInfo);
                }
                LoginRetryHandler.getInstance().triggerLogin();
                LoginRetryHandler.getInstance().handleResponse(json, false);
                break;
            // These codes go straight to handleResponse and leave the counter unchanged.
            case -13:
            case -6:
            case -4:
                LoginRetryHandler.getInstance().handleResponse(json, false);
                break;
            case -95:
            case -97:
            case -94:
            case -96:
                LoginRetryHandler.getInstance().handleResponse(json, false);
                break;
            default:
                // 剩余次数用尽前抛出异常，之后触发重新登录
                if (retryCount > 0) {
                    retryCount--;
                    throw new TokenExpiredException(errorInfo);
                }
                LoginRetryHandler.getInstance().triggerLogin();
                break;
        }
    }
}
