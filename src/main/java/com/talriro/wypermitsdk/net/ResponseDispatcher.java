/*
 * Singleton that passes each response to a globally installed ResponseHandler and decides how an
 * ErrorResponse from it escapes.
 */
package com.talriro.wypermitsdk.net;

import org.json.JSONObject;

import com.talriro.wypermitsdk.callback.ResponseHandler;
import com.talriro.wypermitsdk.exception.ApiException;
import com.talriro.wypermitsdk.exception.ErrorResponse;
import com.talriro.wypermitsdk.exception.NetworkException;

public class ResponseDispatcher {

    private static ResponseDispatcher instance;

    private ResponseHandler handler;

    public static synchronized ResponseDispatcher getInstance() {
        if (instance == null) {
            instance = new ResponseDispatcher();

        }
        return instance;
    }

    /**
     * Creates a fresh instance instead of changing the old one; a caller still holding the
     * previous instance keeps the old handler.
     */
    static synchronized void init(ResponseHandler handler) {
        instance = new ResponseDispatcher();
        instance.handler = handler;
    }

    /**
     * Without a handler, every response passes. An ErrorResponse is rethrown as is when needRetry
     * is true, so the caller can resend; otherwise it is wrapped in ApiException, which
     * BaseRequest2 treats as final. ApiException and NetworkException from the handler pass
     * through unchanged.
     */
    public void dispatch(JSONObject response, boolean needRetry) throws ApiException, ErrorResponse, NetworkException {
        NetConfig.log("needRetry:" + needRetry);
        try {
            if (handler != null) {
                handler.handle(response);
            }
        } catch (ErrorResponse e) {
            if (needRetry) {
                throw e;
            }
            throw new ApiException(e);
        }
    }

    /**
     * Feeds the handler a synthetic response with fixed code and flag values; any exception,
     * including one from the handler, is swallowed.
     */
    public void triggerLogin() {
        NetConfig.log("trigger login!!!");
        try {
            JSONObject response = new JSONObject();
            response.put("code", -13);
            response.put("flag", 0);
            if (handler != null) {
                handler.handle(response);
            }
        } catch (Exception e) {

        }
    }
}
