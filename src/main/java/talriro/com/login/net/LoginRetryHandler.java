/*
 * Shared response validator. It passes each JSON response to the ResponseCallback installed
 * through NetworkConfig.setJsonCallback, and decides whether a rejection stays an ApiException,
 * which callers treat as a retry signal, or becomes a final ServerException. triggerLogin feeds a
 * built response to the same callback.
 */
package talriro.com.login.net;

import talriro.com.login.callback.ResponseCallback;
import talriro.com.login.error.ApiException;
import talriro.com.login.error.ServerException;
import talriro.com.login.error.TokenExpiredException;

import org.json.JSONObject;

public class LoginRetryHandler {

    private static LoginRetryHandler instance;
    private ResponseCallback listener;

    public synchronized static LoginRetryHandler getInstance() {
        if (null == instance) {
            instance = new LoginRetryHandler();
        }
        return instance;
    }

    /**
     * Replaces the singleton. An instance obtained from getInstance before init has no listener
     * and accepts every response.
     */
    synchronized static void init(ResponseCallback listener) {
        instance = new LoginRetryHandler();
        instance.listener = listener;
    }

    public void handleResponse(JSONObject response, boolean needRetry) throws ServerException, ApiException, TokenExpiredException {
        NetLog.log("needRetry:" + needRetry);
        try {
            if (listener != null) {
                listener.onResponse(response);
            }
        } catch (ApiException e) {
            // Example: BaseRequest2 passes true on a first attempt that has a token, so the
            // ApiException escapes and a retry follows. On the second attempt it passes false, and
            // the caller gets a ServerException.
            if (needRetry) {
                throw e;
            } else {
                throw new ServerException(e);
            }
        }
    }

    /**
     * Builds a response with code -13 and flag 0 and hands it to the listener; any exception is
     * swallowed.
     */
    public void triggerLogin() {
        NetLog.log("trigger login!!!");
        try {
            JSONObject resp = new JSONObject();
            resp.put("code", -13);
            resp.put("flag", 0);
            if (listener != null) {
                listener.onResponse(resp);
            }
        } catch (Exception ignored) {

        }
    }
}
