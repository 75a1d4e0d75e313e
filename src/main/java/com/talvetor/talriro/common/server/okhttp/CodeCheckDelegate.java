/*
 * Routes server responses and framework errors through one pluggable ICodeCheck held in a
 * process-wide instance. While no checker is installed, checkResponse, handleFrameworkError and
 * triggerLogin do nothing beyond logging. init installs a checker by replacing the instance.
 */
package com.talvetor.talriro.common.server.okhttp;

import com.talvetor.talriro.common.server.exception.OperationFailedException;
import com.talvetor.talriro.common.server.exception.TokenInvalidException;
import com.talvetor.talriro.common.server.module.ICodeCheck;

import org.json.JSONObject;

public class CodeCheckDelegate {

    private ICodeCheck codeCheck;

    private static CodeCheckDelegate instance;

    /**
     * Lazily creates an instance with no checker when init was never called; synchronized so two
     * threads cannot each create one.
     */
    public static synchronized CodeCheckDelegate getInstance() {
        if (null == instance) {
            instance = new CodeCheckDelegate();
        }
        return instance;
    }

    /**
     * Replaces the instance outright, so a reference fetched earlier keeps the old checker.
     */
    static synchronized void init(ICodeCheck codeCheck) {
        instance = new CodeCheckDelegate();
        instance.codeCheck = codeCheck;
    }

    /**
     * Only TokenInvalidException is translated: it is rethrown as is when needRetry is true and
     * wrapped in OperationFailedException otherwise, while other exceptions from the checker pass
     * through unchanged.
     */
    public void checkResponse(JSONObject response, boolean needRetry) throws Exception {
        RuntimeHelper.logDebug("needRetry:" + needRetry);
        try {
            if (codeCheck != null) {
                codeCheck.checkGlobalCode(response);
            }
        } catch (TokenInvalidException e) {
            if (needRetry) {
                throw e;
            } else {
                throw new OperationFailedException(e);
            }
        }

    }

    /**
     * Any exception the checker raises here is printed and swallowed, so callers never see it.
     */
    public void handleFrameworkError(Throwable throwable) {
        try {
            if (codeCheck != null) {
                codeCheck.checkFrameworkException(throwable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The synthetic response goes to the checker, and any exception that building or checking it
     * throws is discarded.
     */
    public void triggerLogin() {
        RuntimeHelper.logDebug("trigger login!!!");
        try {
            JSONObject tokenInvalidError = new JSONObject();
            // Hand an invalid-token response to the code check so that it triggers login
            tokenInvalidError.put("code", -13);
            tokenInvalidError.put("flag", 0);
            if (codeCheck != null) {
                codeCheck.checkGlobalCode(tokenInvalidError);
            }
        } catch (Exception ignored) {
        }

    }
}
